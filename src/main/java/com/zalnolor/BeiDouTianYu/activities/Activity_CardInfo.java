/*
 * Lists the user's bound bank cards, fetched for the userId saved in the FileLogin preferences.
 * init builds the empty-state view and calls getCardList. The bind-success and remove-bind-success
 * broadcasts call getCardList again, so the list refreshes after the picker flow binds a card or
 * Activity_CardDetails unbinds one. Tapping a row opens Activity_CardDetails with that card's id,
 * and the title's right button opens Activity_Bind_Bank_List to add a card.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Activity_CardInfo_List;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_CardList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表界面
 */

public class Activity_CardInfo extends BaseActivity {

    private ListView activity_card_lv;
    private TitleBarView activity_card_titleBar;
    private Adapter_Activity_CardInfo_List adapter_activity_cardInfo_list;
    private RotateAnimationProgressDialog dialog;
    /**
     * Replaced by the list from each successful response rather than refilled, and handed to a
     * fresh adapter each time.
     */
    private List<Bean_CardList.ListBean> cardList = new ArrayList<>();
    /**
     * Inflated once and reused, so getCardList adds and removes the same header instance.
     */
    private View emptyHeaderView;

    @Override
    protected void showDialog() {
        // getCardList calls show() on this without a null check, so the dialog must exist before
        // init makes the first request.
        dialog = new RotateAnimationProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_info;
    }

    @Override
    protected void findViews() {
        activity_card_lv = (ListView) findViewById(R.id.activity_card_lv);
        activity_card_titleBar = (TitleBarView) findViewById(R.id.activity_card_titleBar);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Both actions lead to the same reload, since either one changes which cards the server
        // reports.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.actioncard_bind_success"://绑定银行卡成功
                getCardList();
                break;
            case "com.zalnolor.bdty.actioncard_remove_bind_success"://解除银行卡绑定成功
                getCardList();//重新获取银行卡列表
                break;
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.actioncard_bind_success");
        filter.addAction("com.zalnolor.bdty.actioncard_remove_bind_success");
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        // Must be built before getCardList runs below, because its success branch adds or removes
        // this view.
        emptyHeaderView = LayoutInflater.from(this).inflate(R.layout.view_card_list_empty, null);
        activity_card_titleBar.setTvTitle("银行卡");
        activity_card_titleBar.setTvRight("添加");
        activity_card_titleBar.setBackButtonEnable(true);
        getCardList();//获取银行卡列表
    }

    @Override
    protected void widgetListener() {
        activity_card_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
            @Override
            public void onTitlePressed() {

            }

            @Override
            public void onTitleRightButtonPressed() {
                // Adding a card starts at the bank picker; when the bind succeeds, the broadcast
                // handled in onReceive reloads this list.
                IntentUtil.startActivity(Activity_CardInfo.this, Activity_Bind_Bank_List.class);
            }

            @Override
            public void onTitleBackPressed() {
                finish();
            }
        });
        activity_card_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is cast to an int and used as the adapter position to fetch the card.
                // Its id is then passed as the cardId extra that Activity_CardDetails reads.
                Bean_CardList.ListBean listBean = (Bean_CardList.ListBean) adapter_activity_cardInfo_list.getItem((int) id);
                Bundle bundle = new Bundle();
                bundle.putString("cardId", listBean.getId());
                IntentUtil.startActivity(Activity_CardInfo.this, Activity_CardDetails.class, bundle);
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void getCardList() {
        dialog.show();
        Map<String, Object> param = new HashMap<>();
        // userId falls back to an empty string when nothing is stored under that key, and that
        // empty value is still sent.
        param.put("userId", SpUtil.getSpUtil(TApplication.context, "FileLogin", MODE_PRIVATE).getSPValue("userId", ""));
        HttpUtils.doPostJava(this, MethodConfigs.Method_Card_List, new HttpCallbackModelListener<Bean_CardList>() {
            @Override
            public void onFinish(Bean_CardList response) {
                // Any code other than 200 keeps the current list and adapter and shows the
                // server's msg.
                if (response.getCode() == 200) {
                    cardList = response.getResponse().getList();
                    // An empty list shows the empty-state view as a header that cannot be selected
                    // (the false argument); a non-empty list has it removed.
                    if (cardList.size() == 0) {
                        activity_card_lv.addHeaderView(emptyHeaderView, null, false);
                    } else {
                        activity_card_lv.removeHeaderView(emptyHeaderView);
                    }
                    // A new adapter is set on each successful load rather than notifying the old
                    // one.
                    adapter_activity_cardInfo_list = new Adapter_Activity_CardInfo_List(cardList);
                    activity_card_lv.setAdapter(adapter_activity_cardInfo_list);
                } else {
                    ToastUtil.showToast(Activity_CardInfo.this, response.getMsg());
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                // On a network error the previous list stays on screen, and only the toast reports
                // the failure.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(Activity_CardInfo.this, "绑定的银行卡列表获取失败!");
            }
        }, param, Bean_CardList.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }
}
