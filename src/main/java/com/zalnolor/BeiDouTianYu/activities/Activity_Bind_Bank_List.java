/*
 * Lets the user pick a bank from a list fetched from the server, then passes that bank's code and
 * name on to Activity_BindCard. getBankList fills bankList and rebuilds the adapter. The row click
 * listener and onClick read the choice from selectedCode and selectedName, which each load and
 * each tap overwrite. The screen closes itself when the card-bind success broadcast arrives, so a
 * completed bind also closes this picker.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Acticity_BankList;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_ParamList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_Bind_Bank_List extends BaseActivity implements View.OnClickListener {

    private TitleBarView activity_bank_list_titleBarView;
    private PullToRefreshListView activity_bank_list_lv;
    private Adapter_Acticity_BankList adapter_acticity_bankList;
    private TextView activity_bank_list_next;
    private ProgressDialog mDialog;
    /**
     * The ticked bank that Next passes on: row 0 once the list has loaded, then the row tapped.
     * These defaults are sent only while no bank is listed.
     */
    private String selectedCode = "0";
    private String selectedName = "邮政储蓄总局";
    /**
     * Cleared and refilled in place by getBankList, so the adapter built on it and the click
     * listener index the same list.
     */
    private List<Bean_ParamList.ResponseBean.ListBean> bankList = new ArrayList<>();

    @Override
    protected void showDialog() {
        // getBankList calls show() on this without a null check, so the dialog must exist before
        // init starts the first load.
        mDialog = new ProgressDialog(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void findViews() {
        activity_bank_list_titleBarView = (TitleBarView) findViewById(R.id.activity_bank_list_titleBarView);
        activity_bank_list_lv = (PullToRefreshListView) findViewById(R.id.activity_bank_list_lv);
        activity_bank_list_next = (TextView) findViewById(R.id.activity_bank_list_next);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only the bind-success action is handled here; any other action falls through the switch
        // and does nothing in this class.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.actioncard_bind_success":
                finish();
                break;
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Registering this action is what lets onReceive close the picker once a card has been
        // bound.
        filter.addAction("com.zalnolor.bdty.actioncard_bind_success");
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        activity_bank_list_titleBarView.setBackButtonEnable(true);
        activity_bank_list_titleBarView.setTvTitle("选择银行卡");
        // Pull-to-refresh is switched off, so the list is loaded only by the call below.
        activity_bank_list_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        //获取银行列表
        getBankList("privateBankList");
    }

    @Override
    protected void widgetListener() {
        activity_bank_list_next.setOnClickListener(this);
        activity_bank_list_titleBarView.setTitleBarListener(new TitleBarView.ITitleBarListener() {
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
        activity_bank_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Single choice: every row's flag is cleared before the tapped one is set. For
                // example, tapping the third of three rows sets rows 0, 1 and 2 to false, then row
                // 2 to true, so only one bank stays ticked.
                for (int i = 0; i < adapter_acticity_bankList.getCount(); i++) {
                    adapter_acticity_bankList.getmIsSelectedMap().put(i, false);
                }
                adapter_acticity_bankList.getmIsSelectedMap().put((int) id, true);
                adapter_acticity_bankList.notifyDataSetChanged();
                // The same index picks the bank from bankList, so the code and name sent by Next
                // match the ticked row.
                selectedCode = bankList.get((int) id).getEnum_code();
                selectedName = bankList.get((int) id).getEnum_value();
            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getBankList(String paramType) {
        // The request sends typeDesc (init passes privateBankList), and the reply is mapped to
        // Bean_ParamList.
        mDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("typeDesc", paramType);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Paramter_List, new HttpCallbackModelListener<Bean_ParamList>() {
            @Override
            public void onFinish(Bean_ParamList bean_paramList) {
                // Only code 200 replaces the list; any other code leaves the previous list and
                // selection as they were and shows the server's msg.
                if (bean_paramList.getCode() == 200) {
                    bankList.clear();
                    bankList.addAll(bean_paramList.getResponse().getList());
                    // A new adapter on each load ticks row 0, so that bank is the one passed on.
                    adapter_acticity_bankList = new Adapter_Acticity_BankList(bankList);
                    activity_bank_list_lv.setAdapter(adapter_acticity_bankList);
                    // With an empty response the previous selection, or the field defaults, stays,
                    // and get(0) is not attempted.
                    if (!bankList.isEmpty()) {
                        selectedCode = bankList.get(0).getEnum_code();
                        selectedName = bankList.get(0).getEnum_value();
                    }
                } else {
                    ToastUtil.showToast(Activity_Bind_Bank_List.this, bean_paramList.getMsg());
                }
                // The dialog is closed after both a success code and a failed code, and again in
                // onError.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Bind_Bank_List.this, "获取银行列表失败");
            }
        }, param, Bean_ParamList.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onClick(View v) {
        // Next sends whatever selectedCode and selectedName hold when it is tapped, under the keys
        // code and name; it does not check that the list has loaded.
        switch (v.getId()) {
            case R.id.activity_bank_list_next:
                Bundle bundle = new Bundle();
                bundle.putString("code", selectedCode);
                bundle.putString("name", selectedName);
                IntentUtil.startActivity(this, Activity_BindCard.class, bundle);
                break;
        }
    }
}
