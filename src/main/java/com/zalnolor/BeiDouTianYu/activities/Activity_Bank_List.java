/*
 * Lists the banks returned by the parameter-list service, lets the user pick one, and forwards
 * that choice with orderId, cargoUuid and money from the launching intent to Activity_Bank_Web.
 * init sets up the title bar and requests the list with typeDesc "bankList", and the HTTP callback
 * installs a fresh adapter. A row tap clears the adapter's selection map, marks one row and stores
 * that bank's enum code in selectedBank. The screen finishes itself when the broadcast action
 * added in setFilterActions arrives.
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

/**
 * 选择银行卡列表
 */
public class Activity_Bank_List extends BaseActivity implements View.OnClickListener {
    private TitleBarView activity_bank_list_titleBarView;
    private PullToRefreshListView activity_bank_list_lv;
    private TextView activity_bank_list_next;

    private Adapter_Acticity_BankList adapter_acticity_bankList;
    private List<Bean_ParamList.ResponseBean.ListBean> bankList;

    /**
     * Holds the bank's enum code, not its display name. The constructor presets it to "cmb", so
     * Next works without any tap.
     */
    private String selectedBank;//选中银行
    private String orderId;
    private String cargoUuid;
    private String money;

    private ProgressDialog mDialog;

    public Activity_Bank_List() {
        selectedBank = "cmb";
        bankList = new ArrayList<>();
    }

    @Override
    protected void showDialog() {
        // getBankList in init calls mDialog.show(), so mDialog must be created here before init
        // runs.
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
        activity_bank_list_next =  (TextView) findViewById(R.id.activity_bank_list_next);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            // This action string is registered in setFilterActions below; receiving it closes the
            // screen.
            case "com.zalnolor.bdty.actionpufa_success": {
                finish();
                break;
            }
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.actionpufa_success");
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() is used without a null check whenever an intent is present, so the
            // launcher must supply extras.
            orderId = intent.getExtras().getString("orderId");
            cargoUuid = intent.getExtras().getString("cargoUuid");
            money = intent.getExtras().getString("money");
        }
    }

    @Override
    protected void init() {
        activity_bank_list_titleBarView.setBackButtonEnable(true);
        activity_bank_list_titleBarView.setTvTitle("选择银行卡");

        //设置模式为禁用上拉下拉刷新
        activity_bank_list_lv.setMode(PullToRefreshBase.Mode.DISABLED);

        getBankList("bankList");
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
                Activity_Bank_List.this.finish();
            }
        });

        activity_bank_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag and then sets one, so at most one row is marked. The row id
                // serves as the index into both the selection map and bankList.
                for (int i = 0; i < adapter_acticity_bankList.getCount(); i++) {
                    adapter_acticity_bankList.getmIsSelectedMap().put(i, false);
                }

                // adapter_acticity_bankList exists only after the first successful response, so
                // taps rely on the list having loaded.
                adapter_acticity_bankList.getmIsSelectedMap().put((int) id, true);
                adapter_acticity_bankList.notifyDataSetChanged();

                // This code is sent as the "bank" extra when Next is pressed.
                selectedBank = bankList.get((int) id).getEnum_code();
            }
        });
    }

    /**
     * 获取银行卡名称列表
     */
    private void getBankList(String paramType) {
        mDialog.show();
        Map<String, Object> param = new HashMap<>();
        param.put("typeDesc",paramType);
        HttpUtils.doPostJava(this, MethodConfigs.Method_Paramter_List, new HttpCallbackModelListener<Bean_ParamList>() {
            @Override
            public void onFinish(Bean_ParamList bean_paramList) {
                // Only code 200 replaces the list. Any other code shows the server's message and
                // keeps the previous list, and the dialog is dismissed in both branches.
                if (bean_paramList.getCode() == 200) {
                    bankList.clear();
                    bankList.addAll(bean_paramList.getResponse().getList());
                    // A new adapter is built for every successful response rather than the old one
                    // being refreshed.
                    adapter_acticity_bankList = new Adapter_Acticity_BankList(bankList);
                    activity_bank_list_lv.setAdapter(adapter_acticity_bankList);
                } else {
                    ToastUtil.showToast(Activity_Bank_List.this,bean_paramList.getMsg());
                }
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtil.showToast(Activity_Bank_List.this,"获取银行列表失败");
            }
        }, param, Bean_ParamList.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so the status bar color is applied again each time the screen returns to
        // the foreground.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_bank_list_next: {
                // The three order values pass through unchanged from the launching intent, and the
                // chosen bank code travels under "bank".
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("cargoUuid", cargoUuid);
                bundle.putString("money", money);
                bundle.putString("bank", selectedBank);
                IntentUtil.startActivity(this, Activity_Bank_Web.class, bundle);
                break;
            }
        }
    }
}
