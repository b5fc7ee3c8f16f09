/*
 * Shows the wallet screen. It fetches the logged-in user's info with a POST keyed by the stored
 * user id, then writes the returned balance into two text views. Taps go to the withdraw, detail,
 * Alipay and card screens. The balance request runs from init and again from onRestart, so
 * returning from any of those screens refreshes the figures. The fetched balance is kept as a
 * string and handed to the withdraw screen, and both back paths send the refresh_my_page broadcast
 * so a listener for it can reload.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_UserInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.NumberUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class Activity_CashList extends BaseActivity implements View.OnClickListener{


    private View mActivity_CashList_Back;
    private Button mActivity_AccountDetail_Withdraw;
    private Button mActivity_AccountDetail_Recharge;
    private TextView mActivity_AccountDetail_Balance;
    private TextView mActivity_AccountDetail_useable;
    private TextView mActivity_AccountDetail_unuseable;
    private TextView mActivity_AccountDetail_BindAlipay;
    private TextView mActivity_AccountDetail_BindCard;
    private TitleBarView mActivity_AccountDetail_TitleBar;
    /**
     * Created in showDialog and shown by getUserBalance_Request, which would throw if the dialog
     * did not exist yet. Both callbacks dismiss it only when it is non-null and showing.
     */
    private RotateAnimationProgressDialog mDialog;
    private Bean_UserInfo.ResponseBean.ContBean userInfo;
    private String userName;
    private String acountNo;
    /**
     * String form of the last fetched balance. It stays null until a request succeeds with a
     * non-null cont, so a withdraw tap before then passes null under accountBalance.
     */
    private String balance;
    private String moblie;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashlist;
    }

    @Override
    protected void findViews() {

        mActivity_AccountDetail_Balance = (TextView) findViewById(R.id.mActivity_AccountDetail_Balance);
        mActivity_AccountDetail_unuseable = (TextView) findViewById(R.id.mActivity_AccountDetail_unuseable);
        mActivity_AccountDetail_useable = (TextView) findViewById(R.id.mActivity_AccountDetail_useable);
        mActivity_AccountDetail_BindAlipay = (TextView)findViewById(R.id.mActivity_AccountDetail_BindAlipay);
        mActivity_AccountDetail_BindCard = (TextView)findViewById(R.id.mActivity_AccountDetail_BindCard);
        mActivity_AccountDetail_Recharge = (Button)findViewById(R.id.mActivity_AccountDetail_Recharge);
        mActivity_AccountDetail_Withdraw = (Button)findViewById(R.id.mActivity_AccountDetail_Withdraw);
        mActivity_AccountDetail_TitleBar = (TitleBarView) findViewById(R.id.mActivity_AccountDetail_TitleBar);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {

        mActivity_AccountDetail_TitleBar.setTvTitle("钱包");
        mActivity_AccountDetail_TitleBar.setBackButtonEnable(true);

        getUserBalance_Request();

    }

    @Override
    protected void widgetListener() {
        mActivity_AccountDetail_Recharge.setOnClickListener(this);
        mActivity_AccountDetail_Withdraw.setOnClickListener(this);
        mActivity_AccountDetail_BindAlipay.setOnClickListener(this);
        mActivity_AccountDetail_BindCard.setOnClickListener(this);
        mActivity_AccountDetail_TitleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {

            }

            // The title-bar back button sends the same refresh broadcast as onBackPressed before
            // finishing, so both ways out notify the same action.
            @Override
            public void onTitleBackPressed() {
                IntentUtil.sendBroadcast(Activity_CashList.this, "com.zalnolor.bdty.action.refresh_my_page");
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Passes the current balance string as "accountBalance", so the withdraw screen gets
            // the figure without requesting it again.
            case R.id.mActivity_AccountDetail_Withdraw:
                Bundle bundle1 = new Bundle();
                bundle1.putString("accountBalance", balance);
                IntentUtil.startActivity(Activity_CashList.this, Activity_Deposit_New.class,bundle1);
                break;
            case R.id.mActivity_AccountDetail_Recharge:
                IntentUtil.startActivity(Activity_CashList.this, Activity_Asset_details.class);
                break;
            case R.id.mActivity_AccountDetail_BindAlipay:
                IntentUtil.startActivity(Activity_CashList.this, Activity_AlipayInfo.class);
                break;
            case R.id.mActivity_AccountDetail_BindCard:
                IntentUtil.startActivity(Activity_CashList.this, Activity_CardInfo.class);
                break;
        }
    }


    /**
     * Loads user info and shows the balance. The progress dialog goes up first, and every path
     * through the callbacks takes it down again.
     */
    private void getUserBalance_Request() {
        mDialog.show();

        // The user id comes from the FileLogin preferences; if none is stored, the request is sent
        // with an empty userId.
        String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userID);
        HttpUtils.doPostJava(this, MethodConfigs.Method_User_Info, new HttpCallbackModelListener<Bean_UserInfo>() {
            @Override
            public void onFinish(Bean_UserInfo response) {
                // Only code 200 updates the views. Any other code shows the server's message and
                // leaves the previous figures in place.
                if (response.getCode() == 200) {
                    userInfo = response.getResponse().getCont();
                    if(userInfo != null){
                        // The balance is turned into a string and parsed back for formatting. For
                        // example, a balance of 12.5 becomes "12.5", then the double 12.5, which
                        // is passed to formatTwo and prefixed with ¥. The same value fills both
                        // the total and the usable field.
                        balance =""+userInfo.getBalance();
                        mActivity_AccountDetail_Balance.setText("¥" + NumberUtil.formatTwo(Double.parseDouble(balance)));
                        mActivity_AccountDetail_useable.setText("¥" + NumberUtil.formatTwo(Double.parseDouble(balance)));
                    }

                } else {
                    ToastUtil.showToast(Activity_CashList.this, response.getMsg());
                }

                // Dismissed after both the success branch and the error-code branch, so the dialog
                // does not stay up after a reply arrives.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Request failures show a fixed message rather than anything taken from the
                // exception.
                ToastUtil.showToast(Activity_CashList.this, ResponseConfigs.USERINFO_RESPONSE_FIAL);
            }
        }, map, Bean_UserInfo.class);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after super.onBackPressed, giving the same refresh notice as the title-bar back
        // button.
        IntentUtil.sendBroadcast(Activity_CashList.this, "com.zalnolor.bdty.action.refresh_my_page");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getUserBalance_Request();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor ( this, R.color.bdty_main_color );// 此处修改状态栏颜色
    }
}
