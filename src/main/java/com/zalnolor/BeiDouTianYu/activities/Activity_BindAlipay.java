/*
 * Lets the user bind an Alipay account. The form is prefilled from the launching intent's account
 * and name extras, and the bind button checks the entries before posting them with the stored user
 * id. The account must pass StringUtil's mobile check or the email pattern, and the name must be
 * Chinese characters with at most one separator. A rotating progress dialog created in showDialog
 * covers the request. Success toasts and closes the screen, while a server error shows its msg.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BindAlipay extends BaseActivity implements View.OnClickListener{
    private TitleBarView activity_bindalipay_titleBar;
    private EditText activity_bindalipay_alipayNum, activity_bindalipay_name;
    private TextView activity_bindalipay_bind;

    /**
     * These fields stay empty unless the launching intent carries extras. getString can set them
     * to null when a key is missing, which init guards for account.
     */
    private String account ="";
    private String name ="";

    private RotateAnimationProgressDialog mDialog;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    protected void findViews() {
        activity_bindalipay_titleBar = (TitleBarView) findViewById(R.id.activity_bindalipay_titleBar);
        activity_bindalipay_alipayNum = (EditText) findViewById(R.id.activity_bindalipay_alipayNum);
        activity_bindalipay_name = (EditText) findViewById(R.id.activity_bindalipay_name);
        activity_bindalipay_bind = (TextView) findViewById(R.id.activity_bindalipay_bind);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            account = bundle.getString("account");
            name = bundle.getString("name");
        }
    }

    @Override
    protected void init() {
        activity_bindalipay_titleBar.setTvTitle("绑定支付宝");
        activity_bindalipay_titleBar.setBackButtonEnable(true);

        // The form is only prefilled when an account exists. Both cursors move to the end of their
        // fields so that further typing appends to the prefilled text.
        if(account != null && !TextUtils.isEmpty(account)){
            activity_bindalipay_alipayNum.setText(account);
            activity_bindalipay_name.setText(name);

            activity_bindalipay_alipayNum.setSelection(account.length());
            activity_bindalipay_name.setSelection(activity_bindalipay_name.length());
        }
    }

    @Override
    protected void widgetListener() {
        activity_bindalipay_bind.setOnClickListener(this);

        activity_bindalipay_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitleRightButtonPressed() {
            }
            @Override
            public void onTitlePressed() {
            }
            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });
    }

    /**
     * 用户设置-支付宝绑定
     *
     * @param account 		:支付宝账号
     * @param name	:支付宝真实姓名
     */
    private void bindAlipay_Request(final String account, final String name) {
        // The dialog is shown before the request and dismissed in the callbacks. Code 200 toasts
        // success and closes the screen; other codes toast the server msg; a transport error
        // toasts a fixed failure text.
        mDialog.show();

        // The user id is read from the FileLogin preferences, with an empty string when absent.
        String userID = SpUtil.getSpUtil(TApplication.context, "FileLogin",Context.MODE_PRIVATE).getSPValue("userId","");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userID);
        map.put("alipayUsername", account);
        map.put("alipayRealname", name);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Bind_Alipay, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.getInt("code");
                    if(code == 200) {
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();
                        ToastUtil.showToast(Activity_BindAlipay.this, "绑定成功");
                        finish();
                    } else {
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();
                        ToastUtil.showToast(Activity_BindAlipay.this, jsonObject.getString("msg"));
                    }
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                ToastUtil.showToast(Activity_BindAlipay.this, "绑定失败");
            }
        }, map);
    }

    private boolean isPhoneNumberOk(String phoneNumber) {
        // The mobile rules live in StringUtil.isMobile.
        return StringUtil.isMobile(phoneNumber);
    }

    private boolean isEmailNumberOk(String emailNumber){
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(strPattern)) {
            return false;
        }
        return emailNumber.matches(strPattern);
    }

    /**
     * 判断是否为合法姓名
     */
    public static boolean isLegalName(String name) {
        // When a '·' or '?' is present, the name must be one run of characters in U+4E00–U+9FA5,
        // exactly one separator, then another run. 张·三 passes; 张·三·四 fails because the second
        // separator is outside the range. Otherwise every character must be in that range, so 张三
        // passes and names with Latin letters or spaces fail.
        if (name.contains("·") || name.contains("?")) {
            String regEx = "^[\\u4e00-\\u9fa5]+[·?][\\u4e00-\\u9fa5]+$";
            if (name.matches(regEx)) {
                return true;
            }
        } else {
            String regEx = "^[\\u4e00-\\u9fa5]+$";
            if (name.matches(regEx)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_bindalipay_bind:
                // The checks run in order: both fields are filled, the account is a mobile number
                // or an email, and the name is legal. The first check that fails shows its own
                // toast, and nothing is sent.
                String alipayNum = activity_bindalipay_alipayNum.getText().toString();
                String name = activity_bindalipay_name.getText().toString();

                if(!TextUtils.isEmpty(alipayNum) && !TextUtils.isEmpty(name)){
                    if(isPhoneNumberOk(alipayNum) || isEmailNumberOk(alipayNum)){
                        if(isLegalName(name)){
                            bindAlipay_Request(alipayNum,name);
                        }else{
                            ToastUtil.showToast(Activity_BindAlipay.this,"请填写正确的姓名");
                        }
                    }else{
                        ToastUtil.showToast(Activity_BindAlipay.this,"请填写正确的支付宝账号");
                    }
                }else{
                    ToastUtil.showToast(Activity_BindAlipay.this,"信息填写不完整");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Applied on every start, so the status bar colour is set again after the user returns
        // from another screen.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
