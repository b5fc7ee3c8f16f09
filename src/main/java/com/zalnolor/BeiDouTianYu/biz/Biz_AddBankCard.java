/*
 * Binds a bank card for the stored user by posting the card fields and a verification code. If the
 * response checks as successful, it is parsed into Bean_BusUserBankCard objects before being
 * returned.
 */
package com.zalnolor.BeiDouTianYu.biz;

import android.content.Context;

import com.zalnolor.BeiDouTianYu.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.bean.BaseBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.biz.SystemBiz;
import com.zalnolor.baseproject.util.NetUtil;
import com.zalnolor.baseproject.util.SpUtil;

import java.util.HashMap;

public class Biz_AddBankCard {
	/**
	 * 说明：绑定银行卡
	 */
	public static ResponseBean AddBankCard(String bankCardId,String bankCardNo,String accountNo,String bankName,String defaultFlag,String derifyCode){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_ADDBANKCARD);
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKCARDID, bankCardId);
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKCARDNO, bankCardNo);
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_ACCOUNTNO, accountNo);
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_BANKNAME, bankName);
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_DEFAULTFLAG, defaultFlag);
		// The parameter named derifyCode is the verification code and goes under the VERIFYCODE
		// key.
		params.put(MethodConfigs.ATTRIBUTE_ADDBANKCARD_VERIFYCODE, derifyCode);
		ResponseBean re = SystemBiz.sendPost(TApplication.context, 20000, params);
		// Parsing runs only when NetUtil.checkSuccess accepts the response, so a failed or empty
		// response is returned as it came and callers must check it themselves.
		if (NetUtil.checkSuccess(re)) {
			// Bean_BusUserBankCard is the target type for the list, the same type the delete-card
			// request uses, so both produce results of the same shape.
			BaseBean.setResponseObjectList(TApplication.context, re, Bean_BusUserBankCard.class);
		}
		return re;
	}
}
