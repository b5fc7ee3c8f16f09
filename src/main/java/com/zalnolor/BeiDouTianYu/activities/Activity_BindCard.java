/*
 * Binds a bank card for the current user. The bank code and name arrive as intent extras, and only
 * the name is shown. The user types the cardholder name, card number and phone. The bind button
 * validates name, phone and card number in that order. bindCard then posts them with the stored
 * user id and selected bank; on code 200 it broadcasts a card-bind success action and closes,
 * otherwise it toasts the server message.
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
import com.zalnolor.BeiDouTianYu.utils.BankUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.StringUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BindCard extends BaseActivity {

    private TitleBarView activity_bindcard_titleBar;
    private EditText activity_bindcard_name, activity_bindcard_num, activity_bindcard_phone;
    private TextView activity_bindcard_bank,activity_bindcard_bind;

    private RotateAnimationProgressDialog dialog;

    /**
     * Set from the code and name extras; bindCard sends them as bankCode and bankName.
     */
    private String selectedCode = "";
    private String selectedName = "";

    @Override
    protected void showDialog() {
        dialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bindcard;
    }

    @Override
    protected void findViews() {
        activity_bindcard_titleBar = (TitleBarView) findViewById(R.id.activity_bindcard_titleBar);
        activity_bindcard_name = (EditText) findViewById(R.id.activity_bindcard_name);
        activity_bindcard_num = (EditText) findViewById(R.id.activity_bindcard_num);
        activity_bindcard_bank = (TextView) findViewById(R.id.activity_bindcard_bank);
        activity_bindcard_bind = (TextView) findViewById(R.id.activity_bindcard_bind);
        activity_bindcard_phone = (EditText) findViewById(R.id.activity_bindcard_phone);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            selectedCode = bundle.getString("code");
            selectedName = bundle.getString("name");
        }
    }

    @Override
    protected void init() {
        activity_bindcard_titleBar.setTvTitle("绑定银行卡");
        activity_bindcard_titleBar.setBackButtonEnable(true);

        // The bank is not chosen on this screen; only the name passed in is displayed.
        activity_bindcard_bank.setText(selectedName);
    }

    @Override
    protected void widgetListener() {
        activity_bindcard_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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

        activity_bindcard_bind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Inputs are trimmed, so surrounding spaces neither count as content nor reach the
                // server.
                String cardName = activity_bindcard_name.getText().toString().trim();
                String cardNo = activity_bindcard_num.getText().toString().trim();
                String cardPhone = activity_bindcard_phone.getText().toString().trim();
                if (TextUtils.isEmpty(cardName)) {
                    ToastUtil.showToast(Activity_BindCard.this, "姓名不能为空");
                } else if (isPhoneNumberOk(cardPhone)) {
                    if (TextUtils.isEmpty(cardNo)) {
                        ToastUtil.showToast(Activity_BindCard.this, "银行卡号不能为空");
                    } else if (!cardNo.startsWith("0") &&
                            BankUtil.checkBankCard(cardNo)) {
                        bindCard(cardName,cardNo,cardPhone);
                    }else{
                        ToastUtil.showToast(Activity_BindCard.this, "请输入正确的银行卡号");
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    /**
     * 绑定银行卡
     * @param name 姓名
     * @param bankCardNo 卡号
     * @param mobile 手机
     */
    private void bindCard(String name, String bankCardNo, String mobile) {

        // The dialog shown here is dismissed before every toast or finish in the callbacks below.
        dialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("bankCardNo", bankCardNo);
        param.put("mobile", mobile);
        // The user id is read from the FileLogin preferences, with an empty string when absent.
        param.put("userId", SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
        param.put("bankCode", selectedCode);
        param.put("bankName", selectedName);

        HttpUtils.doPostJava(Activity_BindCard.this, MethodConfigs.Method_Bind_Card, new HttpCallbackStringListener() {

            @Override
            public void onFinish(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 and optString gives an empty string when a key is missing, so
                    // a reply without code goes to the error branch. Only a body that is not a
                    // JSON object reaches the catch.
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 200) {
                        // Broadcast for any receiver registered for this action; the dialog is
                        // then dismissed before the activity finishes.
                        IntentUtil.sendBroadcast(Activity_BindCard.this,"com.zalnolor.bdty.actioncard_bind_success");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToast(Activity_BindCard.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_BindCard.this, "绑定银行卡失败!");
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_BindCard.this, "绑定银行卡失败!");
            }
        }, param);
    }

    /**
     * Returns false and toasts a phone error when StringUtil.isMobile rejects the number; the bind
     * click handler relies on that toast instead of showing its own.
     */
    private boolean isPhoneNumberOk(String phoneNumber) {
        boolean isOK = true;
        if (!StringUtil.isMobile(phoneNumber)) {
            isOK = false;
            ToastUtil.showToast(Activity_BindCard.this, "请输入正确的手机号");
        }
        return isOK;
    }

}
