/*
 * Robolectric tests drive the driver's wallet screens by tapping views and typing into fields,
 * then check both the screen and the server's record of the user. Each test first creates the
 * server-side state it needs through AppHost.post and AppHost.server, usually through certify,
 * credit and bindCard. It then walks the app to a screen, or starts one directly with an Intent
 * built from the extras that screen reads. Waits go through AppHost.until because balances, lists
 * and listeners appear only after server answers arrive. The static helpers at the bottom always
 * act on AppHost.current(), so every lookup follows whichever screen the last tap opened.
 */
package com.zalnolor.BeiDouTianYu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalnolor.BeiDouTianYu.activities.*;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.fragment.PaymentDialogFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J44–J52: the wallet, its withdraws, the Alipay account and the bank cards, from the 我的 tab as a certified driver;
 * J53–J56: the legacy wallet screens nothing opens yet, started by the Intent their code reads, against the RPC methods.
 */
@RunWith(AppRunner.class)
public class WalletTest {

	/**
	 * The certified driver starts with 100, so the balance and usable fields both read ¥100.00 and
	 * the withdraw hint caps the amount at 100.0.
	 */
	@Test
	public void j44_walletShowsTheBalanceAndOpensItsScreens() throws Exception {
		certify(AppHost.driver("13900060001"), "100");
		wallet();
		AppHost.until(() -> "¥100.00".equals(text(R.id.mActivity_AccountDetail_Balance)));
		assertEquals("¥100.00", text(R.id.mActivity_AccountDetail_useable));
		// buttons and screens are paired by index, so the two arrays must keep the same length and
		// order.
		int[] buttons = {R.id.mActivity_AccountDetail_Recharge, R.id.mActivity_AccountDetail_BindAlipay, R.id.mActivity_AccountDetail_BindCard};
		Class<?>[] screens = {Activity_Asset_details.class, Activity_AlipayInfo.class, Activity_CardInfo.class};
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			assertEquals(screens[i], AppHost.current().getClass());
			// Going back after each screen returns to the wallet, so the next button in the loop
			// is looked up on it again.
			back();
		}
		click(R.id.mActivity_AccountDetail_Withdraw);
		assertEquals("本次最多转出100.0元", ((TextView) AppHost.current().findViewById(R.id.mActivity_Deposit_New_Money)).getHint().toString());
	}

	/**
	 * The first visit has no trades and checks the empty view. The second follows a credit of 100
	 * and a withdraw of 30, so two rows are expected, with the withdraw first.
	 */
	@Test
	public void j45_transactionsAreListedNewestFirstWithAnEmptyView() throws Exception {
		String uid = certify(AppHost.driver("13900060002"), null);
		my();
		// The balance entry on the 我的 tab opens the trade list directly, without going through the
		// wallet helper.
		click(R.id.fragment_My_Layout_Balance_recharge);
		AppHost.until(() -> AppHost.current().findViewById(R.id.mActivity_AccountDetail_Null).getVisibility() == View.VISIBLE);
		back();
		AppHost.server("_admin/credit?userId=" + uid + "&amount=100");
		// The withdraw is posted straight to the server rather than made through the UI, so only
		// the listing is under test here.
		AppHost.post("order/aliWithdrawals", "userId=" + uid + "&payAmount=30&payeeAccount=13812345678&payerRealName=张三");
		click(R.id.fragment_My_Layout_Balance_recharge);
		ListView lv = ((PullToRefreshListView) AppHost.current().findViewById(R.id.activity_CashList_Listview)).getRefreshableView();
		// rows() subtracts header and footer views, so this waits for two data rows whatever the
		// pull-to-refresh list adds around them.
		AppHost.until(() -> rows(lv) == 2);
		assertEquals("提现", rowText(lv, 0, R.id.mItem_BillInfo_TypeName));
		assertEquals("-30.0元", rowText(lv, 0, R.id.mItem_BillInfo_Amount));
		assertTrue(rowText(lv, 0, R.id.mItem_BillInfo_Remark).startsWith("订单号:TX"));
		assertEquals("100.0元", rowText(lv, 1, R.id.mItem_BillInfo_Amount));
		assertEquals(View.GONE, AppHost.current().findViewById(R.id.mActivity_AccountDetail_Null).getVisibility());
	}

	@Test
	public void j46_withdrawToTheAlipayAccountBoundOnTheWay() throws Exception {
		// Starts with 100 and no Alipay account. Withdrawing 30 must leave 70, both on the wallet
		// and in the server's user record.
		String uid = certify(AppHost.driver("13900060003"), "100");
		wallet();
		click(R.id.mActivity_AccountDetail_Withdraw);
		View alipay = AppHost.current().findViewById(R.id.mActivity_Deposit_New_Type1);
		// The 'bind now' line gets its click listener only once the bound-account request has
		// answered, so tapUntil keeps tapping until the bind screen opens.
		tapUntil(alipay.findViewById(R.id.tvexplain_item_pay_view), Activity_BindAlipay.class); // 还未绑定支付宝？立即绑定
		type(R.id.activity_bindalipay_alipayNum, "13812345678");
		type(R.id.activity_bindalipay_name, "张三");
		click(R.id.activity_bindalipay_bind);
		// After binding, the app must return to the withdraw screen on its own and refresh the
		// Alipay row with the masked account.
		AppHost.until(() -> AppHost.current() instanceof Activity_Deposit_New);
		AppHost.until(() -> "138****5678".equals(((TextView) alipay.findViewById(R.id.tvexplain_item_pay_view)).getText().toString()));
		type(R.id.mActivity_Deposit_New_Money, "30");
		// The row must be tapped to choose Alipay before paying; otherwise the screen asks for a
		// payment method.
		click(R.id.mActivity_Deposit_New_Type1);
		click(R.id.mActivity_Deposit_New_Pay);
		AppHost.until(() -> AppHost.current() instanceof Activity_CashList);
		assertEquals("提现申请已提交", toast());
		AppHost.until(() -> "¥70.00".equals(text(R.id.mActivity_AccountDetail_Balance)));
		assertEquals("70.0", admin(uid).getJSONObject("user").getString("balance"));
	}

	@Test
	public void j47_withdrawToTheFirstBoundCard() throws Exception {
		// The card is bound on the server before the wallet opens, so the withdraw screen shows it
		// as the first card: masked to its last four digits, under the bank name sent by bindCard.
		// 100 minus 40 leaves 60.
		String uid = certify(AppHost.driver("13900060004"), "100");
		bindCard(uid, "6222021234567894");
		wallet();
		click(R.id.mActivity_AccountDetail_Withdraw);
		View bank = AppHost.current().findViewById(R.id.mActivity_Deposit_New_Type2);
		AppHost.until(() -> "**** **** **** 7894".equals(((TextView) bank.findViewById(R.id.tvexplain_item_pay_view)).getText().toString()));
		assertEquals("招商银行", ((TextView) bank.findViewById(R.id.tvtitle_item_pay_view)).getText().toString());
		type(R.id.mActivity_Deposit_New_Money, "40");
		click(R.id.mActivity_Deposit_New_Type2);
		click(R.id.mActivity_Deposit_New_Pay);
		AppHost.until(() -> AppHost.current() instanceof Activity_CashList);
		assertEquals("提现申请已提交", toast());
		assertEquals("60.0", admin(uid).getJSONObject("user").getString("balance"));
	}

	@Test
	public void withdrawChecksEachHaveTheirToast() throws Exception {
		String uid = certify(AppHost.driver("13900060005"), "50");
		my();
		click(R.id.fragment_My_Layout_Balance_optMoney);
		String[][] tries = {{"", "请输入充值金额"}, {".", "请输入充值金额"}, {"80", "账户余额不足,无法提现"}, {"20", "请选择支付方式"}};
		for (String[] t : tries) {
			type(R.id.mActivity_Deposit_New_Money, t[0]);
			click(R.id.mActivity_Deposit_New_Pay);
			assertEquals(t[1], toast());
		}
		for (int item : new int[]{R.id.mActivity_Deposit_New_Type1, R.id.mActivity_Deposit_New_Type2}) {
			click(item);
			click(R.id.mActivity_Deposit_New_Pay);
			assertEquals("请先绑定", toast());
		}
		// The 'all' link fills in the whole balance as 50.0. Tapping the bank row's explanation
		// line then opens the card list, since no card is bound.
		click(R.id.mActivity_Deposit_New_All_Money);
		assertEquals("50.0", text(R.id.mActivity_Deposit_New_Money));
		tapUntil(AppHost.current().findViewById(R.id.mActivity_Deposit_New_Type2).findViewById(R.id.tvexplain_item_pay_view), Activity_CardInfo.class);
		// None of the refused attempts may move money, so the server balance is still 50.0.
		assertEquals("50.0", admin(uid).getJSONObject("user").getString("balance"));
		// 提现 tapped on the wallet before its balance arrived: the extra is null
		AppHost.start(intent(Activity_Deposit_New.class).putExtra("accountBalance", (String) null));
		// With a null balance extra, even 20 is refused as more than the balance.
		type(R.id.mActivity_Deposit_New_Money, "20");
		click(R.id.mActivity_Deposit_New_Pay);
		assertEquals("账户余额不足,无法提现", toast());
	}

	@Test
	public void withdrawShowsTheServersRefusalAndForgetsAnUnboundCard() throws Exception {
		// Both an Alipay account and a card are bound on the server, so each withdraw method has
		// something to pay to.
		String uid = certify(AppHost.driver("13900060012"), "100");
		AppHost.post("carrier/usual/boundAlipay", "userId=" + uid + "&alipayUsername=13812345678&alipayRealname=张三");
		bindCard(uid, "6222021234567894");
		wallet();
		click(R.id.mActivity_AccountDetail_Withdraw);
		Activity deposit = AppHost.current();
		View alipay = deposit.findViewById(R.id.mActivity_Deposit_New_Type1), bank = deposit.findViewById(R.id.mActivity_Deposit_New_Type2);
		// Both rows must show their masked accounts before the loop, or a tap could hit a method
		// whose data has not loaded.
		AppHost.until(() -> "138****5678".equals(((TextView) alipay.findViewById(R.id.tvexplain_item_pay_view)).getText().toString())
				&& "**** **** **** 7894".equals(((TextView) bank.findViewById(R.id.tvexplain_item_pay_view)).getText().toString()));
		// An amount of 0 passes the client checks and reaches the server, whose refusal must show
		// as a toast. The progress dialog must close, and the app must stay on the withdraw
		// screen.
		type(R.id.mActivity_Deposit_New_Money, "0");
		for (int item : new int[]{R.id.mActivity_Deposit_New_Type1, R.id.mActivity_Deposit_New_Type2}) {
			// Clearing the toasts keeps the wait in the second pass from matching the toast left
			// by the first.
			ShadowToast.reset();
			click(item);
			click(R.id.mActivity_Deposit_New_Pay);
			AppHost.until(() -> "请输入正确的提现金额".equals(toast()));
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
			assertEquals(deposit, AppHost.current());
		}
		// the card is unbound elsewhere; back on this screen the bank withdraw needs a card again
		AppHost.post("lakala/cacelBankCard", "id=" + admin(uid).getJSONArray("cards").getJSONObject(0).getString("id"));
		// Opening the card list and going back makes the withdraw screen reload its bound methods,
		// so the bank row falls back to the 'bind now' text.
		AppHost.start(intent(Activity_CardInfo.class));
		back();
		AppHost.until(() -> "还未绑定银行卡？立即绑定".equals(((TextView) bank.findViewById(R.id.tvexplain_item_pay_view)).getText().toString()));
		type(R.id.mActivity_Deposit_New_Money, "20");
		click(R.id.mActivity_Deposit_New_Pay);
		assertEquals("请先绑定", toast());
		// Nothing was withdrawn in any attempt, so the balance stays at the credited 100.0.
		assertEquals("100.0", admin(uid).getJSONObject("user").getString("balance"));
	}

	@Test
	public void j48_alipayInfoShowsTheMaskedAccountAndOpensBindOrChange() throws Exception {
		// The right title button reads 绑定 while no account is bound and opens an empty bind form.
		// After a server-side bind it reads 修改, the account is masked to its first and last
		// characters before the domain, and the name keeps only its last two characters.
		String uid = certify(AppHost.driver("13900060006"), null);
		wallet();
		click(R.id.mActivity_AccountDetail_BindAlipay);
		AppHost.until(() -> "绑定".equals(text(R.id.tv_right_title_bar)));
		click(R.id.tv_right_title_bar);
		assertEquals("", text(R.id.activity_bindalipay_alipayNum));
		AppHost.post("carrier/usual/boundAlipay", "userId=" + uid + "&alipayUsername=abcdef@qq.com&alipayRealname=王小王");
		back();
		// Coming back from the bind form reloads the info screen, which now finds the account
		// bound by the server call.
		AppHost.until(() -> "修改".equals(text(R.id.tv_right_title_bar)));
		assertEquals("a****f@qq.com", text(R.id.activity_alipay_alipayNum));
		assertEquals("*小王", text(R.id.activity_alipay_name));
		// In change mode the bind form is filled with the unmasked account and name.
		click(R.id.tv_right_title_bar);
		assertEquals("abcdef@qq.com", text(R.id.activity_bindalipay_alipayNum));
		assertEquals("王小王", text(R.id.activity_bindalipay_name));
	}

	@Test
	public void j49_bindAlipayChecksThenBindsOrChanges() throws Exception {
		String uid = certify(AppHost.driver("13900060007"), null);
		Activity bind = AppHost.start(intent(Activity_BindAlipay.class));
		// Rows are account, name and expected toast: a missing field, an account that is neither
		// phone- nor mail-like, and a name in Latin letters.
		String[][] tries = {{"", "张三", "信息填写不完整"}, {"12345", "张三", "请填写正确的支付宝账号"}, {"ab@qq.com", "Tom", "请填写正确的姓名"}};
		for (String[] t : tries) {
			type(R.id.activity_bindalipay_alipayNum, t[0]);
			type(R.id.activity_bindalipay_name, t[1]);
			click(R.id.activity_bindalipay_bind);
			assertEquals(t[2], toast());
		}
		assertTrue(!admin(uid).getJSONObject("user").has("alipayUsername"));
		type(R.id.activity_bindalipay_alipayNum, "ab@qq.com");
		type(R.id.activity_bindalipay_name, "阿依·买买提");
		click(R.id.activity_bindalipay_bind);
		// The bind screen closes itself on success; isFinishing is polled because the server
		// answer arrives later.
		AppHost.until(bind::isFinishing);
		assertEquals("绑定成功", toast());
		assertEquals("阿依·买买提", admin(uid).getJSONObject("user").getString("alipayRealname"));
		Activity change = AppHost.start(intent(Activity_BindAlipay.class)
				.putExtra("account", "ab@qq.com").putExtra("name", "阿依·买买提"));
		assertEquals("阿依·买买提", text(R.id.activity_bindalipay_name));
		type(R.id.activity_bindalipay_alipayNum, "13912345678");
		click(R.id.activity_bindalipay_bind);
		AppHost.until(change::isFinishing);
		assertEquals("13912345678", admin(uid).getJSONObject("user").getString("alipayUsername"));
	}

	@Test
	public void j50_cardListShowsTheCardsOrAnEmptyHeader() throws Exception {
		String uid = certify(AppHost.driver("13900060008"), null);
		wallet();
		click(R.id.mActivity_AccountDetail_BindCard);
		ListView lv = AppHost.current().findViewById(R.id.activity_card_lv);
		// The first visit must finish loading before back; otherwise the empty header could still
		// be missing.
		AppHost.until(() -> lv.getAdapter() != null && lv.getHeaderViewsCount() == 1);
		assertEquals(1, lv.getAdapter().getCount());
		back();
		bindCard(uid, "6222021234567894");
		bindCard(uid, "6217000000001236");
		click(R.id.mActivity_AccountDetail_BindCard);
		ListView lv2 = AppHost.current().findViewById(R.id.activity_card_lv);
		AppHost.until(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() == 2);
		assertEquals(0, lv2.getHeaderViewsCount());
		assertEquals("**** **** **** 1236", rowText(lv2, 1, R.id.tvnum_item_card_list));
		assertEquals("招商银行", rowText(lv2, 0, R.id.tvtitle_item_card_list));
		// clickRow adds the header offset itself, so index 1 is the second card; its detail screen
		// shows the same masked number.
		clickRow(lv2, 1);
		assertTrue(AppHost.current() instanceof Activity_CardDetails);
		AppHost.until(() -> "**** **** **** 1236".equals(text(R.id.activity_card_details_num)));
	}

	@Test
	public void j51_bindACardThroughTheBankChooser() throws Exception {
		String uid = certify(AppHost.driver("13900060009"), null);
		wallet();
		click(R.id.mActivity_AccountDetail_BindCard);
		Activity cards = AppHost.current();
		click(R.id.tv_right_title_bar); // 添加
		ListView banks = ((PullToRefreshListView) AppHost.current().findViewById(R.id.activity_bank_list_lv)).getRefreshableView();
		AppHost.until(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 5);
		// The chooser is a pull-to-refresh list, so the refreshable inner ListView is the one
		// clicked, and only once more than five banks have loaded.
		clickRow(banks, 4);
		click(R.id.activity_bank_list_next);
		assertEquals("招商银行", text(R.id.activity_bindcard_bank));
		back();
		// Two backs leave the bind form and the chooser, returning to the card list where the
		// right title button is 添加 again.
		back();
		click(R.id.tv_right_title_bar); // the chooser again: 下一步 at once takes the ticked first row
		ListView again = ((PullToRefreshListView) AppHost.current().findViewById(R.id.activity_bank_list_lv)).getRefreshableView();
		AppHost.until(() -> again.getAdapter() != null && again.getAdapter().getCount() > 5);
		click(R.id.activity_bank_list_next);
		assertEquals("工商银行", text(R.id.activity_bindcard_bank));
		type(R.id.activity_bindcard_name, "张三");
		type(R.id.activity_bindcard_num, "6222021234567894");
		type(R.id.activity_bindcard_phone, "13800001111");
		click(R.id.activity_bindcard_bind);
		AppHost.until(() -> AppHost.current() == cards);
		ListView lv = cards.findViewById(R.id.activity_card_lv);
		AppHost.until(() -> lv.getAdapter().getCount() == 1 && lv.getHeaderViewsCount() == 0);
		JSONObject card = admin(uid).getJSONArray("cards").getJSONObject(0);
		// The server keeps the code and name of the chosen bank apart; they are joined here to
		// check both at once.
		assertEquals("ICBC 工商银行", card.getString("bankCode") + " " + card.getString("bankname"));
		assertEquals("6222021234567894", card.getString("bankcardno"));
	}

	@Test
	public void cardChecksRefuseTheFormBeforeBinding() throws Exception {
		// Each row holds name, card number, phone and expected toast. The name is checked before
		// the phone, and the phone before the card number. Two numbers that differ from the
		// accepted one only in their first or last digit are both refused, and no card may reach
		// the server.
		String uid = certify(AppHost.driver("13900060010"), null);
		AppHost.start(intent(Activity_BindCard.class).putExtra("code", "ICBC").putExtra("name", "工商银行"));
		String[][] tries = {{"", "6222021234567894", "13800001111", "姓名不能为空"}, {"张三", "6222021234567894", "1380000111", "请输入正确的手机号"},
				{"张三", "", "13800001111", "银行卡号不能为空"}, {"张三", "0222021234567897", "13800001111", "请输入正确的银行卡号"},
				{"张三", "6222021234567890", "13800001111", "请输入正确的银行卡号"}};
		for (String[] t : tries) {
			type(R.id.activity_bindcard_name, t[0]);
			type(R.id.activity_bindcard_num, t[1]);
			type(R.id.activity_bindcard_phone, t[2]);
			click(R.id.activity_bindcard_bind);
			assertEquals(t[3], toast());
		}
		assertEquals(0, admin(uid).getJSONArray("cards").length());
	}

	@Test
	public void j52_cardDetailsShowTheCardAndUnbindIt() throws Exception {
		// The detail screen shows the phone masked to its first three and last four digits.
		// Cancelling the unbind dialog must do nothing; only confirming it returns to the list,
		// which shows its empty header again.
		String uid = certify(AppHost.driver("13900060011"), null);
		bindCard(uid, "6217000000001236");
		wallet();
		click(R.id.mActivity_AccountDetail_BindCard);
		Activity cards = AppHost.current();
		ListView lv = cards.findViewById(R.id.activity_card_lv);
		AppHost.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		clickRow(lv, 0);
		AppHost.until(() -> "138****1111".equals(text(R.id.activity_card_details_phone)));
		assertEquals("招商银行", text(R.id.activity_card_details_bank));
		assertEquals("张三", text(R.id.activity_card_details_name));
		click(R.id.tv_right_title_bar); // 解除绑定
		ShadowDialog.getLatestDialog().findViewById(R.id.view_remove_bind_cancel).performClick();
		// After cancelling, the wait lets the dialog go before the unbind button is tapped again.
		AppHost.settle(300);
		click(R.id.tv_right_title_bar);
		ShadowDialog.getLatestDialog().findViewById(R.id.view_remove_bind_confirm).performClick();
		AppHost.until(() -> AppHost.current() == cards);
		AppHost.until(() -> lv.getHeaderViewsCount() == 1);
		assertEquals(0, admin(uid).getJSONArray("cards").length());
	}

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
		// setNextResultForTest sets only the result of the next pay; the earlier attempt above ran
		// without it and failed.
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
		// The wrong code is picked to differ from the real one: "1111" if the real code is "0000",
		// otherwise "0000".
		type(R.id.mActivity_DepositMoney_Code, code.equals("0000") ? "1111" : "0000");
		click(R.id.mActivity_DepositMoney_Confirm);
		AppHost.until(() -> "验证码错误".equals(toast())); // the server checks the code
		// A wrong code must leave the 100 untouched; the right code then takes 30, leaving 70.0.
		assertEquals("100.0", admin(uid).getJSONObject("user").getString("balance"));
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
		// n counts from 1 so that, after saving card n, the list must hold exactly n rows.
		for (int n = 1; n <= cards.length; n++) {
			String[] card = cards[n - 1];
			click(R.id.activity_BankCardList_Add);
			Activity info = AppHost.current();
			click(R.id.mActivity_Add_BankCardInfo_BankNameClick);
			AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			// The bank picker is a dialog, so its list is found on the latest dialog rather than
			// on the current activity.
			ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.view_Simple_Selector_Listview);
			clickRow(banks, 5);
			assertEquals("招商银行", text(R.id.mActivity_Add_BankCardInfo_BankName));
			type(R.id.mActivity_Add_BankCardInfo_AcountName, card[1]);
			String[][] tries = {{"6222021234567890", "1234", "银行卡号格式不正确"},
					{card[0], "", "信息填写不完全"}, {card[0], "123", "请输入正确的验证码"}};
			for (String[] t : tries) {
				type(R.id.mActivity_Add_BankCardInfo_BankCardNumber, t[0]);
				type(R.id.mActivity_Add_BankCardInfo_InputVerificationCode, t[1]);
				click(R.id.mActivity_Save_BankCardInfo_Confirm);
				assertEquals(t[2], toast());
			}
			save(list, info, card[0]);
			// The lambda needs an effectively final copy of the loop counter.
			int count = n;
			AppHost.until(() -> rows(lv) == count);
		}
		assertEquals("(6217000000001236)", rowText(lv, 1, R.id.item_bankcardnumber_txt_bankcardnumber));
		// delete the first card, then open the row left: it is the second card
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_Bankcardnumber_Txt_Delete).performClick();
		// The confirm button lives in another module's resources, hence the fully qualified R
		// class.
		ShadowDialog.getLatestDialog().findViewById(com.zalnolor.baseproject.R.id.view_sweet_alert_confirm).performClick();
		AppHost.until(() -> rows(lv) == 1);
		assertEquals(1, admin(uid).getJSONArray("cards").length());
		clickRow(lv, 0);
		Activity info = AppHost.current();
		AppHost.until(() -> "6217000000001236".equals(text(R.id.mActivity_Add_BankCardInfo_BankCardNumber)));
		assertEquals("李四", text(R.id.mActivity_Add_BankCardInfo_AcountName));
		// Editing reuses save, so the new number needs a fresh SMS code; the row and the server
		// both show it afterwards.
		save(list, info, "6200000000000005");
		AppHost.until(() -> "(6200000000000005)".equals(rowText(lv, 0, R.id.item_bankcardnumber_txt_bankcardnumber)));
		assertEquals("6200000000000005", admin(uid).getJSONArray("cards").getJSONObject(0).getString("bankcardno"));
		// a code the server didn't send: the server refuses the change
		clickRow(lv, 0);
		Activity again = AppHost.current();
		AppHost.until(() -> "6200000000000005".equals(text(R.id.mActivity_Add_BankCardInfo_BankCardNumber)));
		type(R.id.mActivity_Add_BankCardInfo_AcountName, "王五");
		confirm(list, again, "1234");
		AppHost.until(() -> "更新银行卡列表数据请求失败".equals(toast()));
		assertEquals("李四", admin(uid).getJSONArray("cards").getJSONObject(0).getString("name"));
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
		// The wait lets the dialog be created, so getDialog() returns the shown dialog and its pay
		// button.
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

	// ---- a driver who passed the personal certification, the 我的 tab and the wallet

	private static String certify(String uid, String credit) {
		AppHost.post("busUser/save", "userId=" + uid + "&driverName=张三&idNumber=110101199003074514&idImage1=a.jpg&idImage2=b.jpg");
		AppHost.server("_admin/approve?userId=" + uid + "&kind=person");
		if (credit != null) {
			AppHost.server("_admin/credit?userId=" + uid + "&amount=" + credit);
		}
		return uid;
	}

	private static void bindCard(String uid, String no) {
		// Every card bound this way gets the same holder name, phone and bank, which is why tests
		// expect that bank name and the 138****1111 phone.
		AppHost.post("lakala/bindBankCard", "userId=" + uid + "&name=张三&bankCardNo=" + no + "&mobile=13800001111&bankCode=CMB&bankName=招商银行");
	}

	/** what the server holds for the driver: user (balance, Alipay), cards, trades */
	private static JSONObject admin(String uid) throws Exception {
		return new JSONObject(AppHost.server("_admin/user?userId=" + uid));
	}

	private static void my() {
		// Opens the app's main screen and switches to the third tab. It waits until the
		// certification view exists and the balance text is non-empty, so later taps see loaded
		// data.
		AppHost.launch();
		AppHost.until(() -> AppHost.current() instanceof Activity_Main);
		// The tab host is reached through a static field on TApplication; child index 2 is the 我的
		// tab.
		TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(2).performClick();
		AppHost.until(() -> AppHost.current().findViewById(R.id.fragment_My_Txt_Dentification) != null
				&& !"".equals(text(R.id.fragment_My_Txt_Balance)));
		AppHost.settle(300);
	}

	private static void wallet() {
		// The account-detail entry must open the trade list, which serves as the wallet screen in
		// these tests.
		my();
		click(R.id.fragment_My_Txt_AccountDetail);
		assertTrue(AppHost.current() instanceof Activity_CashList);
	}

	private static void click(int id) {
		// Every click is followed by a fixed settle, so lookups through AppHost.current() in the
		// next step see the screen the click led to.
		AppHost.current().findViewById(id).performClick();
		AppHost.settle(300);
	}

	/** taps a view until it opens the screen (its listener is set when the server's answer arrives) */
	private static void tapUntil(View v, Class<?> screen) {
		// Each try taps, waits briefly and checks the current screen. The lambda keeps running
		// until the tap has opened the wanted class, and isInstance also accepts subclasses.
		AppHost.until(() -> {
			v.performClick();
			AppHost.settle(100);
			return screen.isInstance(AppHost.current());
		});
	}

	private static void back() {
		// Goes back through the activity's own onBackPressed, so any override of it runs.
		AppHost.current().onBackPressed();
		AppHost.settle(300);
	}

	/** the SMS code the gateway holds for the phone, once the app's request has made it and had its answer */
	private static String code(String phone) throws Exception {
		// The first read only waits until a code exists. The settle then lets the app take in its
		// own answer before the code is read again and returned.
		AppHost.until(() -> !new JSONObject(AppHost.server("_admin/sms?phone=" + phone)).isNull("code"));
		AppHost.settle(300);
		return new JSONObject(AppHost.server("_admin/sms?phone=" + phone)).getString("code");
	}

	private static Intent intent(Class<?> cls) {
		// Built against the Robolectric application context, so it can be started outside any
		// running activity.
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	private static String toast() {
		// Returns the latest toast even if it came from an earlier step; callers that need a fresh
		// one reset ShadowToast first.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(int id, String s) {
		((TextView) AppHost.current().findViewById(id)).setText(s);
	}

	private static String text(int id) {
		// Assumes the view is a TextView; any other view throws a ClassCastException.
		return ((TextView) AppHost.current().findViewById(id)).getText().toString();
	}

	private static int rows(ListView lv) {
		// With no adapter yet this gives 0, so polls can wait for rows. For example, a count of 3
		// with one header and no footer gives 2 rows.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static String rowText(ListView lv, int i, int id) {
		// The row is rebuilt through getView with no recycled view, so its text reflects the
		// adapter's data, not what is on screen.
		return ((TextView) lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView lv, int i) {
		int p = lv.getHeaderViewsCount() + i;
		// Goes through performItemClick with the adapter's position and id, as a real tap would,
		// so the list's item-click listener gets the header-offset position.
		lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, lv.getAdapter().getItemId(p));
		AppHost.settle(300);
	}

	/** saves with the SMS code */
	private static void save(Activity list, Activity info, String no) throws Exception {
		// Requesting the code makes the gateway hold one for the fixed phone used in j55; confirm
		// then waits for it.
		type(R.id.mActivity_Add_BankCardInfo_BankCardNumber, no);
		click(R.id.mActivity_Add_BankCardInfo_GetVerificationCode);
		confirm(list, info, code("13900060103"));
	}

	/** saves with the typed code, then hands the result back as Android does for startActivityForResult */
	private static void confirm(Activity list, Activity info, String code) {
		// Waits until the list is the current screen again. Then the finished screen's result code
		// and data are given to the list, so it can react as it would to a real activity result.
		type(R.id.mActivity_Add_BankCardInfo_InputVerificationCode, code);
		click(R.id.mActivity_Save_BankCardInfo_Confirm);
		AppHost.until(() -> AppHost.current() == list);
		shadowOf(list).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		AppHost.settle(300);
	}
}
