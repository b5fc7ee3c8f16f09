/*
 * Runs a phone-number login with an SMS code. initGetData prefills the phone field from the
 * "FileLogin" preferences. The get-code button checks the number, starts a 60-second countdown
 * that locks the button, and posts the number to "user/sendSMS". The login button checks both
 * fields, shows a spinner dialog and posts mobile and verifyCode. On a reply with code 200 it
 * stores the user id in TApplication and preferences, then opens Activity_Main and finishes this
 * screen.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetMiXQueryFreeNumber;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.SystemUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Login extends BaseActivity implements View.OnClickListener {

    private TextView mActivity_Login_Txt_Login, activity_Login_Txt_Get_VerificationCode, activity_Login_Txt_LinkWaiter;
    private EditText mActivity_Login_Txt_PhoneNumber, activity_Login_Txt_Input_VerificationCode;
    private TextView activity_Login_Txt_Version;

    private RotateAnimationProgressDialog dialog;

    /**
     * Countdown length in milliseconds; with DELAY at 1000 ms, onTick fires about once per second
     * for about a minute.
     */
    private static int TOTAL_REGULARLY_TIME = 60000;  //定时的总时间
    private static int DELAY = 1000;

    /**
     * Drives the get-code button label. onClick makes the button non-clickable when it starts the
     * timer, and onFinish makes it clickable again, so the button and this timer stay in step.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_REGULARLY_TIME, DELAY) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms remaining shows as "59秒".
            activity_Login_Txt_Get_VerificationCode.setText((int) (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability so another code can be requested.
            activity_Login_Txt_Get_VerificationCode.setText("获取验证码");
            activity_Login_Txt_Get_VerificationCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    /**
     * Login_New calls dialog.show() without a null check, so this hook must have created the
     * dialog before the login button is tapped.
     */
    @Override
    protected void showDialog() {
        dialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findViews() {
        mActivity_Login_Txt_Login = (TextView) findViewById(R.id.activity_Login_Txt_Login);
        mActivity_Login_Txt_PhoneNumber = (EditText) findViewById(R.id.activity_Login_Txt_PhoneNumber);

        activity_Login_Txt_Input_VerificationCode = (EditText) findViewById(R.id.activity_Login_Txt_Input_VerificationCode);
        activity_Login_Txt_Get_VerificationCode = (TextView) findViewById(R.id.activity_Login_Txt_Get_VerificationCode);

        activity_Login_Txt_LinkWaiter = (TextView) findViewById(R.id.activity_Login_Txt_LinkWaiter);
        activity_Login_Txt_Version = (TextView) findViewById(R.id.activity_Login_Txt_Version);
    }

    @Override
    protected void init() {
        // Builds the label from the installed version name, so version "1.2.0" shows as "v1.2.0".
        activity_Login_Txt_Version.setText("v" + SystemUtil.getCurrentVersionName(this));
    }


    @Override
    protected void initGetData() {
        // Reads "phone" from the "FileLogin" prefs file in private mode. The field is prefilled only
        // when a non-empty value is stored; a successful login stores it.
        String phone = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            mActivity_Login_Txt_PhoneNumber.setText(phone);
        }
    }

    @Override
    protected void widgetListener() {
        // All three listeners go to this activity's onClick, which picks the action by view id.
        mActivity_Login_Txt_Login.setOnClickListener(this);
        activity_Login_Txt_Get_VerificationCode.setOnClickListener(this);
        activity_Login_Txt_LinkWaiter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_Login_Txt_Get_VerificationCode: //发送验证码

                // While the countdown runs the button is non-clickable, so this check stops
                // repeated taps from restarting the timer or sending another SMS request.
                if (activity_Login_Txt_Get_VerificationCode.isClickable()) {

                    String phoneNumber_G = mActivity_Login_Txt_PhoneNumber.getText().toString();

                    boolean isPhoneOk = isPhoneNumberOk(phoneNumber_G);
                    if (isPhoneOk) {
                        // The timer starts and the button locks before the request is sent.
                        // onError and a non-200 reply do not reset the timer, so the button stays
                        // locked for the full minute even after a failed send.
                        mCountDownTimer.start();
                        activity_Login_Txt_Get_VerificationCode.setClickable(false);
                        get_Phone_Code(phoneNumber_G);
                    }
                }
                break;

            case R.id.activity_Login_Txt_Login: //登录

                String phoneNumber = mActivity_Login_Txt_PhoneNumber.getText().toString();
                String phoneCode = activity_Login_Txt_Input_VerificationCode.getText().toString();

                boolean isPhoneOk = isPhoneNumberOk(phoneNumber);

                // Because && short-circuits, an invalid phone number shows only the phone toast
                // and the code is not checked.
                if (isPhoneOk && isVerificationCodeOk(phoneCode)) {
                    Login_New(phoneNumber, phoneCode);
                }
                break;

            case R.id.activity_Login_Txt_LinkWaiter:
                // Hands a fixed number to CallPhoneUtil.SystemCallPhone; no input from the form is
                // used.
                CallPhoneUtil.SystemCallPhone("400-000-0000");
                break;

            default:
                break;
        }

    }

    /**
     * Format rules live in StringUtil.isMobile. On failure this method shows the toast itself, so
     * callers only branch on the result.
     */
    private boolean isPhoneNumberOk(String phoneNumber) {

        boolean isPhoneOk = StringUtil.isMobile(phoneNumber);

        if (isPhoneOk) {
            return true;
        } else {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }

    }

    /**
     * Only empty input is rejected; length and digits are not checked, so a code such as "1"
     * passes.
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean isCodeOk = !TextUtils.isEmpty(verificationCode);
        if (isCodeOk) {
            return true;
        } else {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return false;
        }
    }

    /**
     * 获取验证码
     */
    private void get_Phone_Code(String phone) {

        // The SMS request body has the single key "phone", while the login request uses "mobile".
        HashMap<String, Object> httpParams = new HashMap<>();

        httpParams.put("phone", phone);

        HttpUtils.doPostJava(this, "user/sendSMS", new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing or non-integer "code" throws JSONException, which is only printed,
                    // so the user sees no toast in that case. Any code other than 200 shows the
                    // failure toast.
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        ToastUtil.showToast(Activity_Login.this, "发送成功");
                    } else {
                        ToastUtil.showToast(Activity_Login.this, "发送失败,请稍后重试");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(Activity_Login.this, "发送失败,请稍后重试");
            }
        }, httpParams);
    }

    private void Login_New(String phone, String phoneCode) {
        // Each outcome below dismisses this dialog: success, a non-200 code, bad JSON or a network
        // error.
        dialog.show();

        HashMap<String, Object> httpParams = new HashMap<>();

        httpParams.put("mobile", phone);
        httpParams.put("verifyCode", phoneCode);

        HttpUtils.doPostJava(this, MethodConfigs.Method_User_Login, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.getInt("code");

                    if (code == 200) {

                        // If "response" or "cont" is missing, a JSONException is thrown and the
                        // catch shows "登录失败", so no login state is written.
                        String uId = jsonObject.getJSONObject("response").getString("cont");

                        // The id is kept both in memory and in "FileLogin". The phone is saved so
                        // that initGetData prefills it on the next launch.
                        TApplication.userId = uId;
                        TApplication.isHaveLogin = true;
                        SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).putSPValue("userId", uId);
                        SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).putSPValue("phone", phone);
                        // The dialog is dismissed before the activity finishes, so it is not left
                        // showing on a finished activity.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        IntentUtil.startActivityAndFinish(Activity_Login.this, Activity_Main.class);
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Shows the server's "msg" text. If that field is absent, getString throws
                        // and the catch shows "登录失败" instead.
                        ToastUtil.showToast(Activity_Login.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_Login.this, "登录失败");
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_Login.this, "登录失败");
            }
        }, httpParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set in onStart, so the white status bar is applied again each time the screen becomes
        // visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }

    @Override
    protected void onDestroy() {
        // 离开界面时停止倒计时
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Works on a plain background thread and touches no views. It fills aparty and bparty, builds
     * the parameter map, turns it into a query string, and fetches BaseUrl plus that string.
     */
    public void test() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Biz_GetMiXQueryFreeNumber biz = new Biz_GetMiXQueryFreeNumber();
                biz.aparty = "13800000001";
                biz.bparty = "13800000002";
                HashMap<String, String> hashMap = biz.generalParams();
                String queryUrl = biz.getParams(hashMap);
                biz.getJsonByInternet(MethodConfigs.BaseUrl + queryUrl);
            }
        }.start();
    }

}
