/*
 * Collects Alipay withdrawal details and a verification code, then submits them as a withdrawal.
 * The mobile number comes from the launching intent and is used only to request the code. Tapping
 * send starts a 60-second countdown that relabels the send button and disables it until the
 * countdown ends. Confirm checks that account, name and amount are filled and that the code has
 * four characters, then queues the withdrawal task; the reply message is shown either way. The
 * timer is cancelled in onDestroy so it cannot touch views after the activity is gone.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_AliWIthdraw;
import com.zalnolor.BeiDouTianYu.biz.Biz_GenerateVerifyCode;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_DepositMoney extends BaseActivity implements View.OnClickListener{

    private TitleBarView mActivity_DepositMoney_TitleBarView;
    private EditText mActivity_DepositMoney_Account;
    private EditText mActivity_DepositMoney_UserName;
    private EditText mActivity_DepositMoney_Amount;
    private EditText mActivity_DepositMoney_Code;
    private TextView mActivity_DepositMoney_Confirm;
    private TextView mActivity_DepositMoney_sendCode;
    /**
     * Created in showDialog but not shown by either request here; both tasks report only through
     * toasts.
     */
    private RotateAnimationProgressDialog mDialog;
    private static int TOTAL_REGULARLY_TIME=60*1000;//倒计时的总时长
    private static   int DELAY=1*1000;//倒计时间隔
    /**
     * Stays null when the intent has no extras, in which case the code request is sent with a null
     * number.
     */
    private String mobile;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_depositmoney;
    }

    @Override
    protected void findViews() {
        mActivity_DepositMoney_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_DepositMoney_TitleBarView);
        mActivity_DepositMoney_Account = (EditText) findViewById(R.id.mActivity_DepositMoney_Account);
        mActivity_DepositMoney_Confirm= (TextView) findViewById(R.id.mActivity_DepositMoney_Confirm);
        mActivity_DepositMoney_sendCode= (TextView) findViewById(R.id.mActivity_DepositMoney_sendCode);
        mActivity_DepositMoney_Amount = (EditText) findViewById(R.id.mActivity_DepositMoney_RechargeMoney);
        mActivity_DepositMoney_UserName = (EditText) findViewById(R.id.mActivity_DepositMoney_UserName);
        mActivity_DepositMoney_Code= (EditText) findViewById(R.id.mActivity_DepositMoney_Code);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){
            mobile = bundle.getString("mobile");
        }
    }

    @Override
    protected void init() {

        mActivity_DepositMoney_TitleBarView.setTvTitle("提现");
        mActivity_DepositMoney_TitleBarView.setBackButtonEnable(true);

    }

    @Override
    protected void widgetListener() {
        mActivity_DepositMoney_Confirm.setOnClickListener(this);
        mActivity_DepositMoney_sendCode.setOnClickListener(this);
        mActivity_DepositMoney_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
            case R.id.mActivity_DepositMoney_sendCode:
                // The timer starts and the button is disabled before the request is queued, so the
                // button stays disabled for the full countdown even if the code request fails.
                mCountDownTimer.start();
                mActivity_DepositMoney_sendCode.setClickable(false);
                get_VerificationCode_Request(mobile);
                break;
            case R.id.mActivity_DepositMoney_Confirm:
                String Account = mActivity_DepositMoney_Account.getText().toString();
                String Name = mActivity_DepositMoney_UserName.getText().toString();
                String Amount = mActivity_DepositMoney_Amount.getText().toString();
                String Code = mActivity_DepositMoney_Code.getText().toString();
                // Checks run left to right and stop at the first failure, so isVerificationCodeOk
                // runs only when the other three fields are filled. A bad code then shows its own
                // toast, followed by the general one.
                if(!TextUtils.isEmpty(Account)&&!TextUtils.isEmpty(Name)
                        &&!TextUtils.isEmpty(Amount)&&isVerificationCodeOk(Code)){
                    get_AliWithDraw_Request(Amount,Name,Account,Code);
                }else{
                    ToastUtil.showToast(this,"请完善提现信息");
                }
            break;
        }

    }

    /**
     * Requests a code for the given number. Only failure is reported, through a fixed toast.
     */
    private void get_VerificationCode_Request(final String phoneNumber) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GenerateVerifyCode.GenerateVerifyCode(phoneNumber);
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // 验证码随提现请求发给服务器校验
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_DepositMoney.this, ResponseConfigs.VERIFICATIONCODE_RESPONSE_FIAL);
            }
        });
    }

    /**
     * Queues the withdrawal with the literal "1" followed by amount, name, account and code. Both
     * outcomes show the server's message, and the form stays filled in either case.
     */
    private void get_AliWithDraw_Request(final String Amount,final String Name,final String Account,final String Code) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_AliWIthdraw.AliWIthdraw("1",Amount,Name,Account,Code);
            }

            @Override
            public void onSuccess(ResponseBean result) {
                ToastUtil.showToast(Activity_DepositMoney.this, result.getMessage());

            }

            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_DepositMoney.this, result.getMessage());
            }
        });
    }

    /**
     * Counts down 60 s in 1 s steps. The button is read inside the callbacks, so it only has to be
     * set by findViews before the first tick.
     */
    private CountDownTimer mCountDownTimer=new CountDownTimer(TOTAL_REGULARLY_TIME,DELAY){

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 59,600 ms remaining the label reads 59.
            mActivity_DepositMoney_sendCode.setText("重新获取("+(int)(millisUntilFinished/1000)+")");
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so a new code can be
            // requested.
            mActivity_DepositMoney_sendCode.setText("发送验证码");
            mActivity_DepositMoney_sendCode.setClickable(true);
            mCountDownTimer.cancel();
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no tick or finish callback runs against the
        // destroyed activity's views.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Accepts only a non-empty code of exactly four characters of any kind: "1234" passes, while
     * "123" and "12345" fail. On failure it shows its own toast.
     */
    private boolean isVerificationCodeOk(String verificationCode) {
        boolean result = false;
        if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 4) {
            result = true;
        } else {
            ToastUtil.showToast(this, "请输入正确的验证码");
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor ( this, R.color.bdty_main_color );// 此处修改状态栏颜色
    }
}
