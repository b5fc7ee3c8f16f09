/*
 * Runs a bank payment inside a WebView. The order details from the launching intent are posted to
 * the prepay endpoint, and the HTML page the server returns is loaded into the WebView. Every
 * request the page makes is checked against a fixed notification URL. When that URL appears,
 * payResult posts the termSsn stored from the prepay reply, broadcasts success actions and closes
 * the screen. The progress dialog is created in showDialog, shown in init before prePay starts,
 * and dismissed when the prepay call ends either way.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_BankInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Bank_Web extends BaseActivity {

    private WebView bankWebView;

    private ProgressDialog dialog;

    private TitleBarView bankTitleBarView;

    /**
     * Filled from intent extras in initGetData and sent by prePay; payResult also sends the
     * orderId value.
     */
    private String orderId;
    private String cargoUuid;
    private String money;
    private String bank;

    // the bank page navigates here once payment is done
    private String verifyUrl = "http://srv.payment.example/order/pay/pufaNotify";
    /**
     * Stays empty until a prepay reply with code 200 stores its termSsn; payResult sends whatever
     * value is here when the notification URL is seen.
     */
    private String termSsn = "";

    @Override
    protected void showDialog() {
        // This only creates the dialog and init shows it, so this method must run before init or
        // dialog.show() would act on null.
        dialog = new ProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_location_view;
    }

    @Override
    protected void findViews() {
        bankWebView = (WebView) findViewById(R.id.location_webView);

        // JavaScript is enabled so that the bank page loaded from the prepay reply can run its
        // scripts.
        bankWebView.getSettings().setJavaScriptEnabled(true);

        bankWebView.setWebChromeClient(new WebChromeClient() {
        });

        // Both shouldInterceptRequest overloads only watch URLs; returning null lets the WebView
        // load every request normally, including the notification URL itself.
        bankWebView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // The request URL is rebuilt through java.net.URL and turned back into a string,
                // then compared with verifyUrl by exact string equality, so an added query string,
                // fragment or scheme difference means no match. A URL that java.net.URL cannot
                // parse is logged and ignored.
                try {
                    Log.e("=web1=",String.valueOf(new URL(request.getUrl().toString())));
                    if (verifyUrl.equals(String.valueOf(new URL(request
                            .getUrl().toString())))) {
                        payResult();


                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                return null;
            }


            // This is the overload that receives the URL as a plain string. It uses the same exact
            // match against verifyUrl, without the URL parse step.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                Log.e("=web2=",url);

                if (verifyUrl.equals(url)) {
                    payResult();


                }
                return null;
            }
        });

        bankTitleBarView = (TitleBarView) findViewById(R.id.location_titleBar);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // These four extras become the prepay parameters; a missing key leaves its field null.
            orderId = intent.getExtras().getString("orderId");
            cargoUuid = intent.getExtras().getString("cargoUuid");
            money = intent.getExtras().getString("money");
            bank = intent.getExtras().getString("bank");
        }
    }

    @Override
    protected void init() {
        // Shown before the prepay request and dismissed in its callbacks, so the user waits on the
        // dialog until the bank page arrives or the request fails.
        dialog.show();
        bankTitleBarView.setTvTitle("银行支付");
        bankTitleBarView.setBackButtonEnable(true);
        prePay();
    }

    @Override
    protected void widgetListener() {
        bankTitleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {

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

    private void prePay() {
        HashMap<String, Object> param = new HashMap<>();
        // The user id is read from the FileLogin preferences, with an empty string when absent.
        param.put("userId", SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        param.put("body", "货方运费");
        param.put("orderId", orderId);
        param.put("payAmount", money);
        param.put("payRemark", "Freight");
        // payType, userType, body, subject and payRemark are fixed values; bankCode carries the
        // bank extra from the launching intent.
        param.put("payType", "pufaPay");
        param.put("subject", "货主支付运费");
        param.put("cargoUuid", cargoUuid);
        param.put("userType", "shipper");
        param.put("bankCode", bank);

        HttpUtils.doPostJava(this, MethodConfigs.Method_Order_PrePay, new HttpCallbackModelListener<Bean_BankInfo>() {
            @Override
            public void onFinish(Bean_BankInfo response) {
                // On code 200 the termSsn is saved before the HTML is loaded, so it is already set
                // when the page later reaches the notification URL. With a null base URL, relative
                // links in the HTML resolve against about:blank.
                if (response.getCode() == 200) {
                    termSsn = response.getResponse().getCont().getTermSsn();
                    bankWebView.loadDataWithBaseURL(null,
                            response.getResponse().getCont().getHtml(),
                            "text/html", "utf-8", null);
                } else {
                    ToastUtil.showToast(Activity_Bank_Web.this, response.getMsg());
                }
                // Runs after both the success branch and the error-message branch, so the dialog
                // never outlives the reply.
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_Bank_Web.this, "银行页面请求失败");
            }
        }, param, Bean_BankInfo.class);
    }

    /**
     * Confirms the payment with the server once the notification URL is seen. On code 200 it
     * broadcasts three action strings for any registered receivers, then finishes. Other codes
     * show the server msg. A reply that is not JSON or has no code shows a fixed failure toast.
     */
    public void payResult() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("cargoUuid", orderId);
        param.put("termSsn", termSsn);


        HttpUtils.doPostJava(this, MethodConfigs.Method_Pufa_PayResult, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        IntentUtil.sendBroadcast(Activity_Bank_Web.this, "com.zalnolor.bdty.actionpufa_success");
                        IntentUtil.sendBroadcast(Activity_Bank_Web.this, "com.zalnolor.bdty.actionalipay_success");
                        IntentUtil.sendBroadcast(Activity_Bank_Web.this, "com.zalnolor.bdty.actiondriver_signed_status");
                        finish();
                    }else {
                        ToastUtil.showToast(Activity_Bank_Web.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(Activity_Bank_Web.this, "签约失败");
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showToast(Activity_Bank_Web.this, "支付失败");
            }
        }, param);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-applied each time the activity starts, so the status bar keeps the app colour after
        // the user returns from another screen.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
