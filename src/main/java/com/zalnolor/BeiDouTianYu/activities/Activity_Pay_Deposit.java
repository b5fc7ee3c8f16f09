/*
 * Collects a fixed deposit of 200 from a carrier for one order. The user toggles an Alipay or
 * WeChat Pay row, or opens a bank card list instead. Confirm sends a pre-pay request with the
 * chosen payType. For Alipay, the returned order string goes to the Alipay SDK on a worker thread,
 * the result comes back through mHandler, and payResult reports it to the server. For WeChat, the
 * response becomes a PayReq, and its tradeNo is kept until a driver_pay_success broadcast triggers
 * truckSign. orderId and cargoUuid from the launching Intent feed every request, and each success
 * broadcasts refresh actions and finishes the activity.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.Bean_AlipayResult;
import com.zalnolor.BeiDouTianYu.bean.Bean_WxPrePay;
import com.zalnolor.BeiDouTianYu.bean.PayResult;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.ItemPayView;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付保证金
 */

public class Activity_Pay_Deposit extends BaseActivity implements View.OnClickListener{

    //自定义标题栏
    private TitleBarView Activity_Pay_Deposit_TitleBar;
    //支付宝支付
    private ItemPayView mView_Activity_Pay_Deposit_Type1;
    //微信支付
    private ItemPayView mView_Activity_Pay_Deposit_Type2;
    //银行卡支付
    private ItemPayView mView_Activity_Pay_Deposit_Type3;
    //确认支付
    private TextView Activity_Pay_Deposit_Confirm;
    //订单id
    private String orderId;
    //货物id
    private String cargoUuid;
    //签约进度条
    private RotateAnimationProgressDialog mDialog;

    /**
     *  微信api
     */
    private IWXAPI api;

    //交易单号
    private String tradeNo;

    /**
     * 支付标识
     */
    private String payTag = "";

    /**
     * mDialog is assigned only here, and onReceive calls show() on it without a null check. It
     * must therefore exist before the first driver_pay_success broadcast arrives.
     */
    @Override
    protected void showDialog() {
        //相当于进度条
        this.mDialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected void findViews() {
        Activity_Pay_Deposit_TitleBar = (TitleBarView) findViewById(R.id.Activity_Pay_Deposit_TitleBar);
        mView_Activity_Pay_Deposit_Type1 = (ItemPayView) findViewById(R.id.mView_Activity_Pay_Deposit_Type1);
        mView_Activity_Pay_Deposit_Type2 = (ItemPayView) findViewById(R.id.mView_Activity_Pay_Deposit_Type2);
        mView_Activity_Pay_Deposit_Type3 = (ItemPayView) findViewById(R.id.mView_Activity_Pay_Deposit_Type3);
        Activity_Pay_Deposit_Confirm = (TextView) findViewById(R.id.Activity_Pay_Deposit_Confirm);
    }

    @Override
    protected void initGetData() {
        // The extras keys "orderId" and "cargoUuid" are the same keys this screen forwards to
        // Activity_Bank_List. Both fields are left null when the Intent is null.
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getExtras().getString("orderId");
            cargoUuid = intent.getExtras().getString("cargoUuid");
        }
    }

    @Override
    protected void init() {
        //通过WXAPIFactory获取IWXAPI实例
        api = WXAPIFactory.createWXAPI(this,null);
        //将该应用注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        //标题
        Activity_Pay_Deposit_TitleBar.setTvTitle("支付保证金");
        //返回
        Activity_Pay_Deposit_TitleBar.setBackButtonEnable(true);
        //支付宝
        mView_Activity_Pay_Deposit_Type1.setTvTitle("支付宝");
        mView_Activity_Pay_Deposit_Type1.setTvExplain("支付宝安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_Pay_Deposit_Type1.setIvIcon(R.mipmap.zhifubao);
        //微信
        mView_Activity_Pay_Deposit_Type2.setTvTitle("微信");
        mView_Activity_Pay_Deposit_Type2.setTvExplain("微信安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_Pay_Deposit_Type2.setIvIcon(R.mipmap.weixin);
        //银行卡支付
        mView_Activity_Pay_Deposit_Type3.setTvTitle("银行卡");
        mView_Activity_Pay_Deposit_Type3.setTvExplain("银行卡安全支付", R.color.bdty_txt_darkgray);
        mView_Activity_Pay_Deposit_Type3.setIvIcon(R.mipmap.bank);
    }

    @Override
    protected void widgetListener() {
        mView_Activity_Pay_Deposit_Type1.setOnClickListener(this);
        mView_Activity_Pay_Deposit_Type2.setOnClickListener(this);
        mView_Activity_Pay_Deposit_Type3.setOnClickListener(this);
        Activity_Pay_Deposit_Confirm.setOnClickListener(this);
        //标题栏的监听
        Activity_Pay_Deposit_TitleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            //手指按下中间标题,在onTitlePressed方法处理
            public void onTitlePressed() {
            }
            //返回按钮点击
            public void onTitleBackPressed() {
                Activity_Pay_Deposit.this.finish();
            }

            @Override
            public void onTitleRightButtonPressed() {

            }
        });
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // These are the only extra actions handled. The first starts server-side signing and the
        // second just closes the screen.
        filter.addAction("com.zalnolor.bdty.actiondriver_pay_success");
        filter.addAction("com.zalnolor.bdty.actionpufa_success");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            // A payment success announced elsewhere starts signing: the spinner is shown first,
            // and truckSign dismisses it on every outcome, including success, a non-200 code, a
            // parse error and a network error.
            case "com.zalnolor.bdty.actiondriver_pay_success":
                //签约进度条显示
                mDialog.show();
                //车主签约
                truckSign();
                break;
            // Closes the screen with no server call and no dialog handling.
            case "com.zalnolor.bdty.actionpufa_success":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 改变状态栏颜色
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rows 1 and 2 form a toggle where at most one is checked. payTag is computed from the
            // row's state before it flips, so tapping an unchecked Alipay row sets "zhifubao" and
            // tapping it again sets "".
            case R.id.mView_Activity_Pay_Deposit_Type1:
                if (mView_Activity_Pay_Deposit_Type1.isChecked()) {
                    payTag = "";
                }else{
                    payTag = "zhifubao";
                }
                // Unchecking the WeChat row is enough here, because payTag was already overwritten
                // above and no longer says "weixin".
                if(mView_Activity_Pay_Deposit_Type2.isChecked()){
                    mView_Activity_Pay_Deposit_Type2.setChecked(false);
                }
                // The flip must come after payTag is set, since the payTag branch reads the
                // pre-flip checked state.
                mView_Activity_Pay_Deposit_Type1.setChecked(mView_Activity_Pay_Deposit_Type1.isChecked()?false:true);
                break;
            case R.id.mView_Activity_Pay_Deposit_Type2:
                if (mView_Activity_Pay_Deposit_Type2.isChecked()) {
                    payTag = "";
                }else{
                    payTag = "weixin";
                }

                if(mView_Activity_Pay_Deposit_Type1.isChecked()){
                    mView_Activity_Pay_Deposit_Type1.setChecked(false);
                }
                mView_Activity_Pay_Deposit_Type2.setChecked(mView_Activity_Pay_Deposit_Type2.isChecked()?false:true);
                break;
            // The bank card row does not use payTag or the check state. It forwards the ids and
            // the same fixed amount "200" that prePay sends.
            case R.id.mView_Activity_Pay_Deposit_Type3:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("cargoUuid",  cargoUuid);
                bundle.putString("money", "200");
                IntentUtil.startActivity(this, Activity_Bank_List.class, bundle);
                break;
            case R.id.Activity_Pay_Deposit_Confirm:
                // An empty payTag means neither row is checked, which gives the toast. Any
                // non-empty value other than "zhifubao" (in practice "weixin") maps to "wxPay".
                if (!TextUtils.isEmpty(payTag)) {
                    if (payTag.equals("zhifubao")) {
                        prePay("aliPay");
                    }else{
                        prePay("wxPay");
                    }
                }else{
                    ToastUtil.showToast(this, "请选择支付方式");
                }
                break;
        }
    }

    /**
     * 支付
     */
    private void prePay( final String payType){
        /*车主支付*/
        String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", "");
        // userId falls back to "" when the "FileLogin" preferences hold none. The request is still
        // sent with that empty value.
        HashMap<String,Object> param = new HashMap<>();
        param.put("userId",userId);//用户id
        param.put("body","车主押金");//商品信息
        param.put("orderId", orderId);//订单id
        // The amount is the fixed string "200", which matches the value given to the bank card
        // screen.
        param.put("payAmount", "200");//支付金额
        param.put("payRemark", "Bond");//保证金
        param.put("payType", payType);//支付宝或者微信
        param.put("subject","司机支付保证金");//商品名
        param.put("cargoUuid", cargoUuid);//货物id
        param.put("userType", "carrier");//用户类型

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_PrePay, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errorCode = jsonObject.getInt("code");
                    // Only code 200 starts a payment. Other codes, a JSONException and onError all
                    // leave the screen unchanged apart from a stack trace.
                    if (errorCode == 200) {
                        if (payType.equals("aliPay")) {//支付宝支付
                            // For aliPay, response.cont is read as a plain string, namely the
                            // signed order that the Alipay SDK consumes.
                            String jsonCont = jsonObject.getJSONObject("response").getString("cont");
                            //支付宝支付
                            zhiFuBaoPay(jsonCont);
                        }else if (payType.equals("wxPay")) {//微信
                            // Each return exits only this callback. No payment is started and
                            // tradeNo keeps its previous value.
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.showToast(Activity_Pay_Deposit.this,"没有安装微信");
                                return;
                            }
                            // The installed WeChat's supported API level must reach the SDK's
                            // PAY_SUPPORTED_SDK_INT, otherwise payment is refused.
                            if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                                ToastUtil.showToast(Activity_Pay_Deposit.this,"当前版本不支持支付功能");
                                return;
                            }
                            Gson gson = new Gson();
                            // For wxPay, cont is a JSON object rather than a string. It goes
                            // through toString() so that Gson can map it onto Bean_WxPrePay.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("response").getJSONObject("cont");
                            Bean_WxPrePay wxPrePay = gson.fromJson(jsonObject2.toString(), Bean_WxPrePay.class);
                            PayReq req = new PayReq();
                            // tradeNo is stored in the field because truckSign sends it later,
                            // after the broadcast arrives. This branch is the only place it is
                            // set.
                            tradeNo = wxPrePay.getOut_trade_no();
                            //============微信支付
                            req.appId = wxPrePay.getAppid();
                            req.partnerId = wxPrePay.getPartnerid();
                            req.prepayId = wxPrePay.getPrepayid();
                            req.nonceStr = wxPrePay.getNoncestr();
                            // Appending "" converts the timestamp to a String, the type PayReq
                            // uses for this field.
                            req.timeStamp =  wxPrePay.getTimestamp()+"";
                            req.packageValue = wxPrePay.getPackageX();
                            req.sign = wxPrePay.getSign();
                            req.extData = "app data";
                            // sendReq only hands the request to WeChat. No result comes back here,
                            // and completion is learned only through a broadcast in onReceive.
                            api.sendReq(req);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        },param);


    }

    /**
     * 支付宝支付
     */
    private void zhiFuBaoPay(final String order) {
        // PayTask.pay blocks until the user finishes in the Alipay flow, so it runs on a new
        // thread. The raw result is passed to the main thread as a Message with what = 1.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Activity_Pay_Deposit.this);
                // 调用支付接口，获取支付结果，支付状态通过handler返回
                String result = alipay.pay(order, true);

                Log.e("=msp=", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and can show Toasts and start requests. Only what = 1 is
     * acted on.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult splits the raw SDK string into a status code and a result payload.
                    // The payload is JSON that is parsed only on the success path.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Gson gson = new Gson();
                        Bean_AlipayResult alipayResult = gson.fromJson(resultInfo, Bean_AlipayResult.class);
                        // When the status is "9000", the trade_no and out_trade_no from
                        // alipay_trade_app_pay_response are forwarded to payResult, which reports
                        // them to the server.
                        payResult(alipayResult.getAlipay_trade_app_pay_response().getTrade_no(), alipayResult.getAlipay_trade_app_pay_response().getOut_trade_no());
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(Activity_Pay_Deposit.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(Activity_Pay_Deposit.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        };
    };

    /**
     * 支付状态告知服务器
     * @param tradeNo
     * @param outTradeNo
     */
    private void payResult( String tradeNo, String outTradeNo) {
        // Reports a completed Alipay payment to the server using orderId and the two trade
        // numbers.
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderId", orderId);//订单id;
        map.put("tradeNo", tradeNo);//交易凭证
        map.put("outTradeNo", outTradeNo);//外部交易凭证
        HttpUtils.doPostJava(Activity_Pay_Deposit.this, MethodConfigs.Method_Order_Pay_Result, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // On code 200, both refresh broadcasts are sent before finish(), so listeners
                    // are notified while this screen closes.
                    if (json.optInt("code") == 200) {
                        //刷新司机车辆签署状态
                        IntentUtil.sendBroadcast(Activity_Pay_Deposit.this, "com.zalnolor.bdty.actiondriver_signed_status");
                        //刷新当前订单状态
                        IntentUtil.sendBroadcast(Activity_Pay_Deposit.this, "com.zalnolor.bdty.actionalipay_success");
                        finish();
                    } else {
                        // getString throws if "msg" is absent. That is caught below and shown as
                        // the generic failure toast instead.
                        ToastUtil.showToast(Activity_Pay_Deposit.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_Pay_Deposit.this, "签约失败");
                }
            }

            @Override
            public void onError(Exception e) {
                // A network failure gives the same generic toast as a parse failure. The screen
                // stays open so the user can retry.
                ToastUtil.showToast(Activity_Pay_Deposit.this, "签约失败");
            }
        }, map);
    }

    /**
     * 车主签约
     */
    private void truckSign() {
        // Tells the server that signing is done after a payment reported by broadcast.
        HashMap<String,Object> map = new HashMap<>();
        map.put("cargoUuid",orderId);
        map.put("type", "carrier");
        // tradeNo holds the value from the last successful WeChat pre-pay. It is still null if
        // that branch never ran.
        map.put("tradeNo",tradeNo);
        HttpUtils.doPostJava(Activity_Pay_Deposit.this, MethodConfigs.Method_Order_Sign, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 200) {
                        // The dialog is dismissed in all four outcomes, guarded because it may
                        // already be hidden or never shown.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        //刷新当前订单状态
                        IntentUtil.sendBroadcast(Activity_Pay_Deposit.this, "com.zalnolor.bdty.actionalipay_success");
                        //刷新司机车辆签署状态
                        IntentUtil.sendBroadcast(Activity_Pay_Deposit.this, "com.zalnolor.bdty.actiondriver_signed_status");
                        // Closing happens only on code 200. The other outcomes keep the screen
                        // open with a toast.
                        finish();
                    }else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // The server's own message is shown. A missing "msg" key falls into the
                        // catch below and gives the generic toast instead.
                        ToastUtil.showToast(Activity_Pay_Deposit.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_Pay_Deposit.this, "签约失败");
                }
            }

            @Override
            public void onError(Exception e) {
                // A network error gets the same dismissal and toast as a parse failure.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Pay_Deposit.this, "签约失败");
            }
        }, map);
    }
}
