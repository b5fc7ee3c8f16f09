/*
 * Withdraws money from the balance passed in by the caller, to either an Alipay account or the
 * first bound bank card. initGetData reads the balance, then init fires two asynchronous requests:
 * the user-info reply sets userInfo and isWithDraw and masks the Alipay account, and the card-list
 * reply sets cardInfo and labels the bank row. The two payment rows act as a toggle pair recorded
 * in payTag, and the submit button checks the amount against the balance before posting to the
 * Alipay or bank endpoint. onRestart repeats both requests, so an account bound on another screen
 * shows up on return.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CardList;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.ItemPayView;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class Activity_Deposit_New extends BaseActivity implements View.OnClickListener {

	private RotateAnimationProgressDialog mDialog;
	private TitleBarView mActivity_Deposit_New_TitleBarView;
	private EditText mActivity_Deposit_New_Money;//充值金额
	private TextView mActivity_Deposit_New_All_Money;//全部
	private ItemPayView mActivity_Deposit_New_Type1;//支付类型1
	private ItemPayView mActivity_Deposit_New_Type2;//支付类型2
	private TextView mActivity_Deposit_New_Pay;//立即充值
	/**
	 * Text of the amount field, captured on each submit tap and sent as the withdraw amount.
	 */
	private String amount;
	/**
	 * Set only when a user-info reply has code 200; the Alipay withdraw reads its real name and
	 * username from here.
	 */
	private Bean_UserInfo.ResponseBean.ContBean userInfo;
	/**
	 * Holds the "accountBalance" extra, "0" without it. It is shown in the hint, copied in by "全部"
	 * and parsed as a double when submitting.
	 */
	private String balance = "0";
	/**
	 * The empty string means no method is chosen, and submit then shows "请选择支付方式".
	 */
	private String payTag = "";//zhifubao：支付宝；bank：银行卡
	/**
	 * True only after setUi found an Alipay username that is non-empty and not the literal text
	 * "null"; it gates the Alipay withdraw.
	 */
	private boolean isWithDraw = false;
	/**
	 * Replaced by the list in each successful card-list reply; only its first element is used.
	 */
	private List<Bean_CardList.ListBean> cardList = new ArrayList<>();//银行卡列表
	/**
	 * First card from the card list. It is null while the latest list is empty, and a bank
	 * withdraw is blocked while it is null.
	 */
	private Bean_CardList.ListBean cardInfo;

	@Override
	protected void showDialog() {
		// The withdraw methods call show() on this without a null check, while the request
		// callbacks only dismiss it when it is showing.
		mDialog = new RotateAnimationProgressDialog(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_deposit_new;
	}

	@Override
	protected void findViews() {
		mActivity_Deposit_New_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_Deposit_New_TitleBarView);
		mActivity_Deposit_New_Money = (EditText) findViewById(R.id.mActivity_Deposit_New_Money);
		mActivity_Deposit_New_All_Money = (TextView) findViewById(R.id.mActivity_Deposit_New_All_Money);
		mActivity_Deposit_New_Type1 = (ItemPayView) findViewById(R.id.mActivity_Deposit_New_Type1);
		mActivity_Deposit_New_Type2 = (ItemPayView) findViewById(R.id.mActivity_Deposit_New_Type2);
		mActivity_Deposit_New_Pay = (TextView) findViewById(R.id.mActivity_Deposit_New_Pay);
	}

	@Override
	protected void initGetData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getString with a default also yields "0" when the extra is absent, so balance is
			// never null here.
			balance = bundle.getString("accountBalance", "0");
		}
	}

	@Override
	protected void init() {
		mActivity_Deposit_New_TitleBarView.setTvTitle("提现");
		mActivity_Deposit_New_TitleBarView.setBackButtonEnable(true);
		// For example, a balance of "120.5" gives the hint "本次最多转出120.5元".
		mActivity_Deposit_New_Money.setHint("本次最多转出" + balance + "元");
		mActivity_Deposit_New_Type1.setTvTitle("支付宝");
		mActivity_Deposit_New_Type1.setIvIcon(R.mipmap.zhifubao);
		mActivity_Deposit_New_Type1.setTvExplain("还未绑定支付宝？立即绑定", R.color.bdty_bg_alipay);
		//获取支付宝信息
		userInfo_Request();
		mActivity_Deposit_New_Type2.setIvIcon(R.mipmap.icon_bank);
		//获取银行卡信息
		getCardList();
	}

	@Override
	protected void widgetListener() {
		mActivity_Deposit_New_Pay.setOnClickListener(this);
		mActivity_Deposit_New_Type1.setOnClickListener(this);
		mActivity_Deposit_New_Type2.setOnClickListener(this);
		mActivity_Deposit_New_All_Money.setOnClickListener(this);
		//返回
		mActivity_Deposit_New_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleRightButtonPressed() {

			}

			@Override
			public void onTitleBackPressed() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mActivity_Deposit_New_All_Money://全部
				// Copies the balance string unchanged, so a later submit compares balance against
				// itself and passes the balance check.
				mActivity_Deposit_New_Money.setText(balance);
				break;
			case R.id.mActivity_Deposit_New_Type1://支付宝
				// payTag follows the state before the toggle: tapping a checked row clears it,
				// tapping an unchecked row selects Alipay. Unchecking the other row keeps at most
				// one row checked, and payTag matches that row.
				if (mActivity_Deposit_New_Type1.isChecked()) {
					payTag = "";
				} else {
					payTag = "zhifubao";
				}
				if (mActivity_Deposit_New_Type2.isChecked()) {
					mActivity_Deposit_New_Type2.setChecked(false);
				}
				mActivity_Deposit_New_Type1.setChecked(!mActivity_Deposit_New_Type1.isChecked());
				break;
			case R.id.mActivity_Deposit_New_Type2://银行卡
				// Mirrors the Alipay case: a checked row becomes unchecked with payTag "", an
				// unchecked row becomes checked with payTag "bank".
				if (mActivity_Deposit_New_Type2.isChecked()) {
					payTag = "";
				} else {
					payTag = "bank";
				}
				if (mActivity_Deposit_New_Type1.isChecked()) {
					mActivity_Deposit_New_Type1.setChecked(false);
				}
				mActivity_Deposit_New_Type2.setChecked(!mActivity_Deposit_New_Type2.isChecked());
				break;
			case R.id.mActivity_Deposit_New_Pay://立即充值
				amount = mActivity_Deposit_New_Money.getText().toString();
				// Rejects empty input and a lone "."; any other text goes on to be parsed as a
				// double.
				if (!TextUtils.isEmpty(amount) && !amount.equals(".")) {
					// Allowed only when the balance is non-zero and not below the amount. For
					// example, a balance of "100" passes an amount of "100" but rejects "100.01",
					// and a balance of "0" rejects every amount.
					if (!(Double.parseDouble(balance) != 0 && Double.parseDouble(balance) >= Double.parseDouble(amount))) {
						ToastUtil.showToast(this, "账户余额不足,无法提现");
					} else {
						if (payTag.equals("zhifubao")) {
							if (isWithDraw) {
								// isWithDraw becomes true only inside setUi, which receives
								// userInfo, so userInfo is set by the time this runs.
								getAlipayWithdraw(amount, userInfo.getAlipayRealname(), userInfo.getAlipayUsername());
							} else {
								ToastUtil.showToast(this, "请先绑定");
							}
						} else if (payTag.equals("bank")) {
							if (cardInfo != null) {
								// Sends the first card's holder name, card number and mobile
								// together with the entered amount.
								getBankWithdraw(cardInfo.getName(), cardInfo.getBankcardno(), amount, cardInfo.getMobile());
							} else {
								ToastUtil.showToast(this, "请先绑定");
							}
						} else {
							ToastUtil.showToast(this, "请选择支付方式");
						}
					}
				} else {
					ToastUtil.showToast(this, "请输入充值金额");
				}
				break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

	/**
	 * 支付宝提现
	 */
	private void getAlipayWithdraw(String amount, String name, String account) {
		mDialog.show();
		// The user id comes from the "FileLogin" preferences and is "" when no id is stored.
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userID);
		map.put("payAmount", amount);
		map.put("payeeAccount", account);
		map.put("payerRealName", name);
		map.put("payRemark", "提现");
		HttpUtils.doPostJava(this, MethodConfigs.Method_WithDraw, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A reply without an integer "code" or without "msg" throws JSONException,
					// which falls into the generic "提现失败" toast below.
					int code = jsonObject.getInt("code");
					// Any code dismisses the dialog and shows the server msg; only 200 closes the
					// page.
					if (code == 200) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.getString("msg"));
						finish();
					} else {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
				}
			}

			@Override
			public void onError(Exception e) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
			}
		}, map);
	}

	/**
	 * 银行卡提现
	 */
	private void getBankWithdraw(String name, String bankCardNo, String payAmount, String mobile) {
		// Same flow as the Alipay withdraw, but posted to the bank payout method with card fields.
		mDialog.show();
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userID);
		map.put("name", name);
		map.put("bankCardNo", bankCardNo);
		map.put("payAmount", payAmount);
		map.put("mobile", mobile);
		HttpUtils.doPostJava(this, MethodConfigs.Method_AGENT_PAY, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.getInt("code");
					// Code 200 shows the server msg and closes the page; any other code shows the
					// msg and stays.
					if (code == 200) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.getString("msg"));
						finish();
					} else {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
						}
						ToastUtil.showToast(Activity_Deposit_New.this, jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
				}
			}

			@Override
			public void onError(Exception e) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_Deposit_New.this, "提现失败");
			}
		}, map);
	}

	/**
	 * 银行卡列表
	 */
	private void getCardList() {
		Map<String, Object> param = new HashMap<>();
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		param.put("userId", userID);
		HttpUtils.doPostJava(this, MethodConfigs.Method_Card_List, new HttpCallbackModelListener<Bean_CardList>() {
			@Override
			public void onFinish(Bean_CardList response) {
				// Any code other than 200 leaves cardList, cardInfo and the bank row unchanged and
				// only shows the server msg.
				if (response.getCode() == 200) {
					cardList = response.getResponse().getList();
					if (cardList.size() > 0) {
						cardInfo = cardList.get(0);
						mActivity_Deposit_New_Type2.setTvTitle(cardInfo.getBankname());
						// Replaces everything except the last four characters. For example,
						// "6222020200112233" becomes "**** **** **** 2233".
						mActivity_Deposit_New_Type2.setTvExplain(cardInfo.getBankcardno().replace(cardInfo.getBankcardno().substring(0, cardInfo.getBankcardno().length() - 4), "**** **** **** "), R.color.gray);
					} else {
						// Clearing it matters on onRestart: if the card list is now empty, a bank
						// withdraw is blocked again.
						cardInfo = null;
						mActivity_Deposit_New_Type2.setTvTitle("银行卡");
						mActivity_Deposit_New_Type2.setTvExplain("还未绑定银行卡？立即绑定", R.color.bdty_bg_alipay);
						// Registers the row's bind action to open the card-binding screen.
						mActivity_Deposit_New_Type2.setOnBindListener(new ItemPayView.onBindListener() {
							@Override
							public void onBind() {
								//绑定银行卡
								IntentUtil.startActivity(Activity_Deposit_New.this, Activity_CardInfo.class);
							}
						});
					}
				} else {
					ToastUtil.showToast(Activity_Deposit_New.this, response.getMsg());
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtil.showToast(Activity_Deposit_New.this, "绑定的银行卡列表获取失败!");
			}
		}, param, Bean_CardList.class);
	}

	/*
	 *用户信息请求
	 */
	private void userInfo_Request() {
		String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
		Map<String, Object> map = new HashMap<>();
		map.put("userId", userID);
		HttpUtils.doPostJava(this, MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {

			@Override
			public void onFinish(Bean_UserInfo response) {
				// A reply that is not 200, or has no cont, leaves userInfo, isWithDraw and the
				// Alipay row as they were.
				if (response.getCode() == 200) {
					userInfo = response.getResponse().getCont();
					if (userInfo != null) {
						setUi(userInfo);
					}
				}
				// This request never shows the dialog itself; it only dismisses the shared dialog
				// if it is showing.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}

			@Override
			public void onError(Exception e) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		}, map, Bean_UserInfo.class);
	}

	//显示成员信息
	private void setUi(Bean_UserInfo.ResponseBean.ContBean mBean_appUserInfoModel) {
		//修改UI
		if (mBean_appUserInfoModel != null) {
			// The literal "null" check treats that string as unbound, just like null or "".
			if (mBean_appUserInfoModel.getAlipayUsername() != null && !TextUtils.isEmpty(mBean_appUserInfoModel.getAlipayUsername()) && !mBean_appUserInfoModel.getAlipayUsername().equals("null")) {
				isWithDraw = true;
				String account;
				if (mBean_appUserInfoModel.getAlipayUsername().contains("@")) {
					account = mBean_appUserInfoModel.getAlipayUsername().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
				} else {
					// Masks the middle four of an eleven-digit run, so "13812345678" becomes
					// "138****5678"; input that doesn't match is shown unchanged.
					account = mBean_appUserInfoModel.getAlipayUsername().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
				}
				mActivity_Deposit_New_Type1.setTvExplain(account, R.color.gray);
			} else {
				// Resets the flag so a previously bound account that is now gone blocks the Alipay
				// withdraw, and the bind action opens Activity_BindAlipay.
				isWithDraw = false;
				mActivity_Deposit_New_Type1.setTvExplain("还未绑定支付宝？立即绑定", R.color.bdty_bg_alipay);
				mActivity_Deposit_New_Type1.setOnBindListener(new ItemPayView.onBindListener() {
					@Override
					public void onBind() {
						//绑定支付宝
						IntentUtil.startActivity(Activity_Deposit_New.this, Activity_BindAlipay.class);
					}
				});
			}
		} else {
			isWithDraw = false;
			mActivity_Deposit_New_Type1.setTvExplain("还未绑定支付宝？立即绑定", R.color.bdty_bg_alipay);
			mActivity_Deposit_New_Type1.setOnBindListener(new ItemPayView.onBindListener() {
				@Override
				public void onBind() {
					//绑定支付宝
					IntentUtil.startActivity(Activity_Deposit_New.this, Activity_BindAlipay.class);
				}
			});
		}
	}

	@Override
	protected void onRestart() {
		// Reloads both bindings when the user returns from a bind screen, so the rows and the
		// withdraw gates reflect the new state.
		super.onRestart();
		//获取支付宝信息
		userInfo_Request();
		//银行卡列表
		getCardList();
	}

}
