/*
 * Shows one bound bank card's holder, bank, masked number and masked phone, and lets the user
 * unbind it. initGetData takes cardId from the launching intent and loads the details with
 * getCardInfo. The title's right button opens RemoveBindDialog, and its confirm calls
 * removeBindCard with the same cardId. A successful unbind broadcasts the remove-bind success
 * action and closes the screen; Activity_CardInfo listens for that action and reloads its list.
 * Both requests share the one progress dialog.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CardInfo;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RemoveBindDialog;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看银行卡信息界面
 */

public class Activity_CardDetails extends BaseActivity {

    private TitleBarView activity_card_details_titleBar;
    private TextView activity_card_details_name, activity_card_details_num, activity_card_details_bank, activity_card_details_phone;
    private RotateAnimationProgressDialog dialog;
    /**
     * Set from the cardId extra. It stays empty when there are no extras and becomes null when the
     * key is missing; the unbind guard rejects both.
     */
    private String cardId = "";

    @Override
    protected void showDialog() {
        // getCardInfo and removeBindCard call show() without a null check, so this dialog must be
        // created before initGetData starts the first request.
        dialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_details;
    }

    @Override
    protected void findViews() {
        activity_card_details_titleBar = (TitleBarView) findViewById(R.id.activity_card_details_titleBar);
        activity_card_details_name = (TextView) findViewById(R.id.activity_card_details_name);
        activity_card_details_num = (TextView) findViewById(R.id.activity_card_details_num);
        activity_card_details_bank = (TextView) findViewById(R.id.activity_card_details_bank);
        activity_card_details_phone = (TextView) findViewById(R.id.activity_card_details_phone);

    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no card id is known, so no details are requested and the text views keep
        // their layout text.
        if (bundle != null) {
            cardId = bundle.getString("cardId");
            getCardInfo(cardId);
        }
    }

    @Override
    protected void init() {
        activity_card_details_titleBar.setTvTitle("查看银行卡");
        activity_card_details_titleBar.setBackButtonEnable(true);
        activity_card_details_titleBar.setTvRight("解除绑定");
    }

    @Override
    protected void widgetListener() {
        activity_card_details_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {
                RemoveBindDialog removeBindDialog = new RemoveBindDialog(Activity_CardDetails.this);
                removeBindDialog.setOnRemoveBindListener(new RemoveBindDialog.OnRemoveBindListener() {
                    @Override
                    public void removeBind() {
                        // TextUtils.isEmpty is true for both null and an empty string, so
                        // confirming the dialog without a card id sends nothing.
                        if (!TextUtils.isEmpty(cardId)) {
                            removeBindCard(cardId);
                        }
                    }
                });
                removeBindDialog.show();
            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });
    }

    /**
     * 获取银行卡信息
     */
    public void getCardInfo(String id) {
        dialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Card_Info, new HttpCallbackModelListener<Bean_CardInfo>() {
            @Override
            public void onFinish(Bean_CardInfo response) {
                // Only code 200 fills the fields; any other code shows the server's msg and leaves
                // them as they were.
                if (response.getCode() == 200) {
                    activity_card_details_bank.setText(response.getResponse().getCont().getBankname());
                    activity_card_details_name.setText(response.getResponse().getCont().getName());
                    String cardNo = response.getResponse().getCont().getBankcardno();
                    // Everything but the last four characters is replaced with a fixed mask. For
                    // 6222020000001234, substring(0, 12) is 622202000000, and the text becomes
                    // **** **** **** 1234. The mask has three groups of stars however many
                    // characters it hides.
                    activity_card_details_num.setText(cardNo.replace(cardNo.substring(0, cardNo.length() - 4), "**** **** **** "));
                    // The first three and last four digits of an eleven-digit match are kept, so
                    // 13812345678 shows as 138****5678; a number with no such run of digits is
                    // shown unchanged.
                    activity_card_details_phone.setText(response.getResponse().getCont().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                } else {
                    ToastUtil.showToast(Activity_CardDetails.this, response.getMsg());
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_CardDetails.this, "银行卡信息获取失败!");
            }
        }, param, Bean_CardInfo.class);
    }

    /**
     * 解绑银行卡
     */
    private void removeBindCard(String id) {
        dialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        // This call uses the string listener, so the reply is parsed by hand below rather than
        // into a bean.
        HttpUtils.doPostJava(this, MethodConfigs.Method_Remove_Bind, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when code is absent, so such a reply takes the failure branch
                    // and shows msg, which optString makes empty if it is absent too.
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 200) {
                        // The broadcast goes out before finish so the card list screen, which
                        // registers this action, reloads without the removed card.
                        IntentUtil.sendBroadcast(Activity_CardDetails.this, "com.zalnolor.bdty.actioncard_remove_bind_success");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToast(Activity_CardDetails.this, msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object lands here and is reported with the same
                    // message as a network error.
                    e.printStackTrace();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtil.showToast(Activity_CardDetails.this, "解除银行卡绑定失败!");
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_CardDetails.this, "解除银行卡绑定失败!");
            }
        }, param);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
