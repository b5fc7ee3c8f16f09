/*
 * Registers a new user with a phone number, an SMS verification code and a password. The code
 * button validates the number, starts a 60-second countdown that locks the button, and requests
 * the code. The register button checks the agreement box, then the phone, code and password in
 * that order, and sends the registration request only if all pass. On a success code the new user
 * id is stored in memory and in preferences, and the main screen replaces this one. Every click
 * goes through NoDoubleClickListener, and the countdown is cancelled when the activity is
 * destroyed.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_BusUserRegister;
import com.zalnolor.BeiDouTianYu.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu.configs.AgreementConfig;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.listener.NoDoubleClickListener;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 注册界面
 */
public class Activity_Register extends BaseActivity {

    /**
     * These are the countdown length and tick interval in milliseconds: 60 000 ms at 1 000 ms
     * gives about sixty ticks before onFinish re-enables the code button.
     */
    private static int TOTAL_REGULARLY_TIME = 60 * 1000;   //点击间隔总时间
    private static int DELAY = 1000;                                    //间隔单位
    private TextView mActivity_Register_Txt_Get_VerificationCode;     //获取验证码
    private TextView mActivity_Register_Txt_Register;        //注册按钮
    private TextView mActivity_Register_Txt_Agreement;      //注册协议
    private CheckBox mActivity_Register_Txt_Agreement_Check_Box;      //同意注册协议

    private EditText mActivity_Register_Txt_PhoneNumber;        //输入手机号码
    private EditText mActivity_Register_Txt_Input_VerificationCode;       //输入验证码
    private EditText mActivity_Register_Txt_Input_PassWord;     //输入密码
    private EditText mActivity_Register_Txt_Confirm_PassWord;   //确认密码

    private NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.activity_Register_Txt_Get_VerificationCode:       //获取验证码
                    // The button is made unclickable for the whole countdown, so this check stops
                    // a second code request until onFinish restores it.
                    if (mActivity_Register_Txt_Get_VerificationCode.isClickable()) {
                        String phoneNumber_G = mActivity_Register_Txt_PhoneNumber.getText().toString();
                        if (isPhoneNumberOk(phoneNumber_G)) {
                            // The timer and the lock start before the request, so the button stays
                            // locked for the full minute even if the code request fails.
                            mCountDownTimer.start();
                            mActivity_Register_Txt_Get_VerificationCode.setClickable(false);
                            get_VerificationCode_Request(phoneNumber_G);
                        }
                    }
                    break;
                case R.id.activity_Register_Txt_Agreement:                 //注册协议
                    Bundle bundle = new Bundle();
                    bundle.putString("type", AgreementConfig.REGISTER);
                    IntentUtil.startActivity(Activity_Register.this, Activity_Agreement.class, bundle);
                    break;
                case R.id.activity_Register_Txt_Register:                   //注册
                    // The agreement check comes first and returns early, so no field-validation
                    // toast appears until the box is ticked.
                    if (!mActivity_Register_Txt_Agreement_Check_Box.isChecked()) {
                        ToastUtil.showToast(Activity_Register.this, "请同意后台负责协议");
                        return;
                    }
                    // The order matters: index 0 is the phone, 1 the password, 2 the code, 3 the
                    // push channel id and 4 the push user id; register_Request sends only indices
                    // 0 to 3.
                    String[] pargrams = {mActivity_Register_Txt_PhoneNumber.getText().toString(), mActivity_Register_Txt_Input_PassWord.getText().toString(),
                            mActivity_Register_Txt_Input_VerificationCode.getText().toString(), TApplication.BaiDuPush_ChannelId, TApplication.BaiDuPush_UserId};
                    String confirmPutpassWord = mActivity_Register_Txt_Confirm_PassWord.getText().toString();
                    // The && chain stops at the first failing check, so the user sees only that
                    // check's toast; for example, a bad phone number hides any password mismatch.
                    if (isPhoneNumberOk(pargrams[0]) && isVerificationCodeOk(pargrams[2]) && isPassWordOk(pargrams[1], confirmPutpassWord)) {
                        register_Request(pargrams);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: a tick at 59 400 ms shows "59秒", and one at 900
            // ms shows "0秒".
            mActivity_Register_Txt_Get_VerificationCode.setText((int) (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            mActivity_Register_Txt_Get_VerificationCode.setText("获取验证码");
            mActivity_Register_Txt_Get_VerificationCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };


    @Override
    protected void showDialog() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps onTick and onFinish from writing to the views of a destroyed
        // screen.
        mCountDownTimer.cancel();   //离开界面时停止倒计时
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews() {
        mActivity_Register_Txt_PhoneNumber = (EditText) findViewById(R.id.activity_Register_Txt_PhoneNumber);
        mActivity_Register_Txt_Input_VerificationCode = (EditText) findViewById(R.id.activity_Register_Txt_Input_VerificationCode);
        mActivity_Register_Txt_Get_VerificationCode = (TextView) findViewById(R.id.activity_Register_Txt_Get_VerificationCode);
        mActivity_Register_Txt_Input_PassWord = (EditText) findViewById(R.id.activity_Register_Txt_Input_PassWord);
        mActivity_Register_Txt_Confirm_PassWord = (EditText) findViewById(R.id.activity_Register_Txt_Confirm_PassWord);
        mActivity_Register_Txt_Register = (TextView) findViewById(R.id.activity_Register_Txt_Register);
        mActivity_Register_Txt_Agreement = (TextView) findViewById(R.id.activity_Register_Txt_Agreement);
        mActivity_Register_Txt_Agreement_Check_Box = (CheckBox) findViewById(R.id.activity_Register_Txt_Agreement_Check_Box);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        // The agreement checkbox gets no listener; its state is read only when registering.
        mActivity_Register_Txt_Get_VerificationCode.setOnClickListener(mNoDoubleClickListener);
        mActivity_Register_Txt_Register.setOnClickListener(mNoDoubleClickListener);
        mActivity_Register_Txt_Agreement.setOnClickListener(mNoDoubleClickListener);
    }

    /**
     * 判断手机号码
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        boolean flag;
        // Any text that StringUtil.isMobile rejects, including empty text, gives false after the
        // toast is shown.
        if (StringUtil.isMobile(phoneNumber)) {
            flag = true;
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
            flag = false;
        }
        return flag;
    }

    /**
     * 判断验证码
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean flag;
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            flag = false;
        } else if (verificationCode.length() != 4) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            flag = false;
        } else {
            flag = true;    //是否正确由服务端校验
        }
        return flag;
    }

    /**
     * 密码校验
     */
    private boolean isPassWordOk(String inPutPassword, String confirmPassWord) {
        boolean flag;
        // Both fields must be non-empty and equal; "abc" against "abd" fails with the same toast
        // as an empty field.
        if (TextUtils.isEmpty(inPutPassword) || TextUtils.isEmpty(confirmPassWord)) {
            ToastUtil.showToast(this, "请确认密码");
            flag = false;
        } else if (inPutPassword.equals(confirmPassWord)) {
            flag = true;
        } else {
            flag = false;
            ToastUtil.showToast(this, "请确认密码");
        }
        return flag;
    }

    /**
     * 获取验证码
     */
    private void get_VerificationCode_Request(final String phoneNumber) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_Register.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * 注册请求
     */
    private void register_Request(final String[] pargrams) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_BusUserRegister.BusUserRegister(pargrams[0], pargrams[1], pargrams[2], pargrams[3]);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // 返回数据 代码 100
                if (responseBean.getCode().equals("100")) {
                    // The login flag, the in-memory userId and the "userId" entry in the
                    // "FileLogin" preferences file are all set before the main screen starts and
                    // this one finishes. The cast assumes the data is a String.
                    TApplication.isHaveLogin = true;
                    TApplication.userId = (String) responseBean.getData();
                    SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).putSPValue("userId", TApplication.userId);
                    IntentUtil.startActivityAndFinish(Activity_Register.this, Activity_Main.class);
                    ToastUtil.showToast(Activity_Register.this, "注册成功");
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_Register.this, responseBean.getMessage());
            }
        });
    }
}
