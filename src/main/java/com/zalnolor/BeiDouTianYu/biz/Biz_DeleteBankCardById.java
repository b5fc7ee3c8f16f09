/*
 * Deletes one bank card of the stored user by id. On a successful response, the result is parsed
 * into Bean_BusUserBankCard objects and then returned.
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

public class Biz_DeleteBankCardById {
	/**
	 * 说明：删除银行卡
	 */
	public static ResponseBean DeleteBankCardById(String bankCardId){
		HashMap<String, String> params = SystemBiz.getPostHeadMap(
				MethodConfigs.METHID_DELETEBANKCARDBYID);
		params.put(MethodConfigs.ATTRIBUTE_DELETEBANKCARDBYID_USERID, SpUtil.getSpUtil(
				TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue(
						"userId", ""));
		params.put(MethodConfigs.ATTRIBUTE_DELETEBANKCARDBYID_BANKCARDID, bankCardId);
		ResponseBean re = SystemBiz.sendPost(TApplication.context, 20000, params);
		// Parsing uses the same type and path as the add-card request, so after a successful
		// delete the response is handled like a card list.
		if (NetUtil.checkSuccess(re)) {
			// The parsed objects are attached through BaseBean.setResponseObjectList, and a failed
			// response is returned untouched.
			BaseBean.setResponseObjectList(TApplication.context, re, Bean_BusUserBankCard.class);
		}
		return re;
	}
}
