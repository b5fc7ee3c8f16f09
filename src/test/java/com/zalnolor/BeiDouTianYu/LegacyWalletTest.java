package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.Activity_BankCardList;
import com.zalnolor.BeiDouTianYu.activities.Activity_DepositMoney;
import com.zalnolor.BeiDouTianYu.activities.Activity_RechargeMoney;
import com.zalnolor.BeiDouTianYu.fragment.PaymentDialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zalnolor.BeiDouTianYu.WalletTest.*;
import static org.robolectric.Shadows.shadowOf;

/** J53–J56: the legacy wallet screens nothing opens yet, started by the Intent their code reads, against the RPC methods. */
@RunWith(AppRunner.class)
public class LegacyWalletTest {

	@Test
	public void j53_rechargeThroughAlipayOnlyWhenPaid() throws Exception {
		String uid = AppHost.driver("13900060101");
		AppHost.start(intent(Activity_RechargeMoney.class).putExtra("userName", "张三").putExtra("accountNo", "13900060101").putExtra("accountBalance", "0"));
		AppHost.until(() -> "账户余额:0.00".equals(text(R.id.mActivity_RechargeMoney_Balance)));
		assertEquals("张三", text(R.id.mActivity_RechargeMoney_Name));
		click(R.id.mActivity_RechargeMoney_Confirm);
		assertEquals("请输入充值金额", toast());
		type(R.id.mActivity_RechargeMoney_RechargeMoney, "50");
		click(R.id.mActivity_RechargeMoney_Confirm);
		AppHost.until(() -> "支付失败".equals(toast()));
		assertEquals("0.0", admin(uid).getJSONObject("user").getString("balance"));
		PayTask.setNextResultForTest("9000", "{}");
		click(R.id.mActivity_RechargeMoney_Confirm);
		AppHost.until(() -> "账户余额:50.00".equals(text(R.id.mActivity_RechargeMoney_Balance)));
		assertEquals("支付成功", toast());
		assertEquals("50.0", admin(uid).getJSONObject("user").getString("balance"));
	}

	@Test
	public void j54_withdrawToAlipayWithTheSmsCode() throws Exception {
		String uid = AppHost.driver("13900060102");
		AppHost.server("_admin/credit?userId=" + uid + "&amount=100");
		AppHost.start(intent(Activity_DepositMoney.class).putExtra("mobile", "13900060102"));
		type(R.id.mActivity_DepositMoney_Account, "13812345678");
		type(R.id.mActivity_DepositMoney_UserName, "张三");
		type(R.id.mActivity_DepositMoney_RechargeMoney, "30");
		click(R.id.mActivity_DepositMoney_sendCode);
		String code = code("13900060102");
		type(R.id.mActivity_DepositMoney_Code, code.equals("0000") ? "1111" : "0000");
		click(R.id.mActivity_DepositMoney_Confirm);
		assertEquals("请完善提现信息", toast());
		type(R.id.mActivity_DepositMoney_Code, code);
		click(R.id.mActivity_DepositMoney_Confirm);
		AppHost.until(() -> "提现申请已提交".equals(toast()));
		assertEquals("70.0", admin(uid).getJSONObject("user").getString("balance"));
	}

	@Test
	public void j55_bankCardsAreAddedEditedAndDeleted() throws Exception {
		String uid = AppHost.driver("13900060103");
		Activity list = AppHost.start(intent(Activity_BankCardList.class).putExtra("mobile", "13900060103"));
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.activity_bankcardnumber_list)).getRefreshableView();
		String[][] cards = {{"6222021234567894", "张三"}, {"6217000000001236", "李四"}};
		for (int n = 1; n <= cards.length; n++) {
			String[] card = cards[n - 1];
			click(R.id.activity_BankCardList_Add);
			Activity info = AppHost.current();
			click(R.id.mActivity_Add_BankCardInfo_BankNameClick);
			AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.view_Simple_Selector_Listview);
			clickRow(banks, 5);
			assertEquals("招商银行", text(R.id.mActivity_Add_BankCardInfo_BankName));
			type(R.id.mActivity_Add_BankCardInfo_AcountName, card[1]);
			String[][] tries = {{"62220212345678", "1234", "银行卡号格式不正确"}, {"6222021234567890", "1234", "银行卡号格式不正确"},
					{card[0], "", "信息填写不完全"}, {card[0], "1234", "请输入正确的验证码"}};
			for (String[] t : tries) {
				type(R.id.mActivity_Add_BankCardInfo_BankCardNumber, t[0]);
				type(R.id.mActivity_Add_BankCardInfo_InputVerificationCode, t[1]);
				click(R.id.mActivity_Save_BankCardInfo_Confirm);
				assertEquals(t[2], toast());
			}
			save(list, info, card[0]);
			int count = n;
			AppHost.until(() -> rows(lv) == count);
		}
		assertEquals("(6217000000001236)", rowText(lv, 1, R.id.item_bankcardnumber_txt_bankcardnumber));
		// delete the first card, then open the row left: it is the second card
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_Bankcardnumber_Txt_Delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(com.zalnolor.baseproject.R.id.view_sweet_alert_confirm).performClick();
		AppHost.until(() -> rows(lv) == 1);
		assertEquals(1, admin(uid).getJSONArray("cards").length());
		clickRow(lv, 0);
		Activity info = AppHost.current();
		AppHost.until(() -> "6217000000001236".equals(text(R.id.mActivity_Add_BankCardInfo_BankCardNumber)));
		assertEquals("李四", text(R.id.mActivity_Add_BankCardInfo_AcountName));
		save(list, info, "6200000000000005");
		AppHost.until(() -> "(6200000000000005)".equals(rowText(lv, 0, R.id.item_bankcardnumber_txt_bankcardnumber)));
		assertEquals("6200000000000005", admin(uid).getJSONArray("cards").getJSONObject(0).getString("bankcardno"));
	}

	@Test
	public void j56_depositBottomSheetPaysOnlyWhenAlipayAnswersPaid() throws Exception {
		String uid = AppHost.driver("13900060104");
		String id = new JSONObject(AppHost.post("_admin/dispatch", "userId=" + uid + "&PlanedQuantity=10&Price=100&GoodsName=煤&SendPlaceMain=北京&ReceivePlaceMain=天津")).getString("Id");
		FragmentActivity host = AppHost.start(intent(FragmentActivity.class));
		String[] paid = new String[2];
		PaymentDialogFragment sheet = new PaymentDialogFragment();
		Bundle args = new Bundle();
		args.putString("mId", id);
		sheet.setArguments(args);
		sheet.setPaySuccessListernner((i, money) -> {
			paid[0] = i;
			paid[1] = money;
		});
		sheet.show(host.getFragmentManager(), "pay");
		AppHost.settle(300);
		sheet.getDialog().findViewById(R.id.btn_confirm_pay).performClick();
		AppHost.until(() -> "支付失败".equals(toast()));
		assertNull(paid[0]);
		PayTask.setNextResultForTest("9000", "{}");
		sheet.getDialog().findViewById(R.id.btn_confirm_pay).performClick();
		AppHost.until(() -> "支付成功".equals(toast()));
		assertArrayEquals(new String[]{id, "0.01"}, paid);
		PaymentDialogFragment other = new PaymentDialogFragment();
		other.setArguments(new Bundle());
		other.getArguments().putString("mId", "0"); // no such dispatch
		other.show(host.getFragmentManager(), "other");
		AppHost.settle(300);
		other.getDialog().findViewById(R.id.btn_confirm_pay).performClick();
		AppHost.until(() -> "个人信息数据请求失败".equals(toast()));
	}

	/** saves with the SMS code, then hands the result back as Android does for startActivityForResult */
	private static void save(Activity list, Activity info, String no) throws Exception {
		type(R.id.mActivity_Add_BankCardInfo_BankCardNumber, no);
		click(R.id.mActivity_Add_BankCardInfo_GetVerificationCode);
		type(R.id.mActivity_Add_BankCardInfo_InputVerificationCode, code("13900060103"));
		click(R.id.mActivity_Save_BankCardInfo_Confirm);
		AppHost.until(() -> AppHost.current() == list);
		shadowOf(list).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		AppHost.settle(300);
	}
}
