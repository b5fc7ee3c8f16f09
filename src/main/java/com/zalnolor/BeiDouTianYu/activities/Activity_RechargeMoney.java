/*
 * Runs an account top-up through Alipay and shows the balance before and after it. A tap on the
 * confirm button reads the amount, asks the server for a signed order string, and hands that
 * string to the Alipay PayTask on a worker thread. The raw result is then posted back to mHandler
 * on the main thread. When the status is 9000, the server is told the recharge succeeded and the
 * balance is fetched again; status 8000 and every other status only raise a toast. The amount
 * field links the tap to the later confirmation.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.PayResult;
import com.zalnolor.BeiDouTianYu.biz.Biz_AliReChargeByUserId;
import com.zalnolor.BeiDouTianYu.biz.Biz_AliReChargeSuccessByUserId;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetUserBalance;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;

/**
 * 充值界面
 */
public class Activity_RechargeMoney extends BaseActivity implements View.OnClickListener {

    /**
     * These are filled from the intent extras. userName is shown in the name field, while balance
     * is replaced by the server value once getUserBalance_Request succeeds.
     */
    private String userName;
    private String acountNo;
    private String balance;

    private TitleBarView mActivity_RechargeMoney_TitleBarView;
    private TextView mActivity_RechargeMoney_Balance; // 当前余额显示
    private TextView mActivity_RechargeMoney_Confirm; // 充值按钮
    private TextView mActivity_RechargeMoney_Name;  // 充值人姓名
    private EditText mActivity_RechargeMoney_RechargeMoney; //充值金额

    private RotateAnimationProgressDialog mDialog;
    /**
     * Holds the last order string returned by the server, kept only so onSuccess can pass it on to
     * zhiFuBaoPay.
     */
    private String orderInfo;
    /**
     * Holds the amount typed at the last confirm tap. mHandler reads it after payment completes,
     * so a second tap before the first payment returns changes the amount reported to the server.
     */
    private String amount;

    @Override
    protected void showDialog() {
        mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rechargemoney;
    }

    @Override
    protected void findViews() {
        mActivity_RechargeMoney_TitleBarView = (TitleBarView) findViewById(R.id.mActivity_RechargeMoney_TitleBarView);
        mActivity_RechargeMoney_Balance = (TextView) findViewById(R.id.mActivity_RechargeMoney_Balance);
        mActivity_RechargeMoney_Confirm = (TextView) findViewById(R.id.mActivity_RechargeMoney_Confirm);
        mActivity_RechargeMoney_Name = (TextView) findViewById(R.id.mActivity_RechargeMoney_Name);
        mActivity_RechargeMoney_RechargeMoney = (EditText) findViewById(R.id.mActivity_RechargeMoney_RechargeMoney);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("userName");
            acountNo = bundle.getString("accountNo");
            balance = bundle.getString("accountBalance");
        }
    }

    @Override
    protected void init() {
        mActivity_RechargeMoney_TitleBarView.setTvTitle("充值");
        mActivity_RechargeMoney_TitleBarView.setBackButtonEnable(true);
        // Relies on findViews having bound the views and on initGetData having read userName; the
        // balance label stays empty until the request below succeeds.
        mActivity_RechargeMoney_Name.setText(userName);
        getUserBalance_Request();
    }

    @Override
    protected void widgetListener() {
        mActivity_RechargeMoney_Confirm.setOnClickListener(this);
        mActivity_RechargeMoney_TitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
            case R.id.mActivity_RechargeMoney_Confirm:
                ToastUtil.showToast(this, "充值");
                // Only emptiness is checked, so any non-empty text is sent as typed, for example
                // "0" or "12.50".
                amount = mActivity_RechargeMoney_RechargeMoney.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    aliReChargeByUserId(amount);
                } else {
                    ToastUtil.showToast(this, "请输入充值金额");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝生成支付订单
     */
    private void aliReChargeByUserId(final String Amount) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                ResponseBean mResponseBean = Biz_AliReChargeByUserId.AliReChargeByUserId("1", Amount);
                return mResponseBean;
            }

            @Override
            public void onSuccess(ResponseBean result) {
                // The server's data object becomes the order string through toString, so the
                // string has whatever form that object prints.
                orderInfo = result.getData().toString();
                zhiFuBaoPay(orderInfo);
            }

            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this, result.getMessage());
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void zhiFuBaoPay(final String order) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and the result
        // travels back through mHandler instead of touching views here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Activity_RechargeMoney.this);
                // Removes every "amp;" so HTML-escaped separators become plain ones; for example
                // "a=1&amp;b=2" becomes "a=1&b=2".
                String res = order.replace("amp;", "");
                // 调用支付接口
                String result = alipay.pay(res, true);
                Log.e("=res=", res);
                Log.e("=msp=", result.toString());
                // what = 1 is the only case mHandler handles; obj carries the raw result string
                // for PayResult to parse.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed, so it binds to the main thread's Looper and
     * handleMessage may update views and start requests.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only this branch reaches the server confirmation; a status of 8000
                        // leaves the outcome pending and nothing further is requested here.
                        VerifyResult(amount);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(Activity_RechargeMoney.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(Activity_RechargeMoney.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * 充值完成确认
     */
    private void VerifyResult(String amount) {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                // Confirms the recharge with the amount only; the order string is not sent.
                ResponseBean mResponseBean = Biz_AliReChargeSuccessByUserId.AliReChargeSuccessByUserId(amount);
                return mResponseBean;
            }

            @Override
            public void onSuccess(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this, "支付成功");
                // Refreshes the label so the new balance shows without leaving the screen.
                getUserBalance_Request();
            }

            @Override
            public void onFail(ResponseBean result) {
                ToastUtil.showToast(Activity_RechargeMoney.this, result.getMessage());
            }
        });
    }

    /**
     * 请求账户余额
     */
    private void getUserBalance_Request() {
        RequestExecutor.addTask(new BaseTask() {
            @Override
            public ResponseBean sendRequest() {
                return Biz_GetUserBalance.GetUserBalance();
            }

            @Override
            public void onSuccess(ResponseBean responseBean) {
                // 返回数据 代码 100
                if (responseBean.getCode().equals("100")) {
                    balance = (String) responseBean.getData();
                    mActivity_RechargeMoney_Balance.setText("账户余额:" + balance);
                }
            }

            @Override
            public void onFail(ResponseBean responseBean) {
                ToastUtil.showToast(Activity_RechargeMoney.this, "余额请求失败");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the colour is applied again after returning from the Alipay
        // screen.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
