/*
 * Shows the goods orders that match a search passed in through the intent extras: origin,
 * destination and a start and end date. The extras are read into fields by initGetData, and init
 * shows the two places and runs the first fetch, so initGetData must run before init. Each fetch
 * sends the non-"不限" filters to the seek-order method and writes the results into mOrderInfoList.
 * That same list object is held by the adapter, and pulling the list runs the fetch again. A
 * broadcast saying a driver grabbed an order closes the screen.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Fragment_Find_Goods_list;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Find_Goods_list extends BaseActivity {

    private TextView startAddressTxt, endAddressTxt;
    private PullToRefreshListView findGoodsListView;
    private LinearLayout findGoodsListViewNull;

    private RotateAnimationProgressDialog mDialog;

    private Adapter_Fragment_Find_Goods_list adapter_fragment_find_goods_list;

    /**
     * The adapter is built on this exact list object, so refreshGoodList changes it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<Bean_OrderInfo> mOrderInfoList = new ArrayList<>();

    /**
     * Page number passed to refreshGoodList, where 0 means clear the list before adding results;
     * both pull handlers set it to 0 before fetching.
     */
    private int page = 0;

    private String sendPlace;

    private String receivePlace;

    private String startTime;

    private String endTime;

    @Override
    protected void showDialog() {
        // The dialog is created on first use and reused after that; the pull handlers call
        // mDialog.show() directly on this field.
        if (mDialog == null) {
            mDialog = new RotateAnimationProgressDialog(this);
        }
        mDialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_find_goods_list;
    }

    @Override
    protected void findViews() {
        startAddressTxt = (TextView) findViewById(R.id.startAddressTxt);
        endAddressTxt = (TextView) findViewById(R.id.endAddressTxt);
        findGoodsListView = (PullToRefreshListView) findViewById(R.id.findGoodsListView);
        findGoodsListViewNull = (LinearLayout) findViewById(R.id.findGoodsListView_null);
    }

    @Override
    public void initGetData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the four search fields stay null.
        if (bundle != null) {
            sendPlace = bundle.getString("sendPlace");
            receivePlace = bundle.getString("receivePlace");
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
    }

    @Override
    protected void init() {
        startAddressTxt.setText(sendPlace);
        endAddressTxt.setText(receivePlace);

        // Starts with pull-down only; onFinish switches to both directions once a reload returns
        // rows.
        findGoodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter_fragment_find_goods_list = new Adapter_Fragment_Find_Goods_list(mOrderInfoList);
        findGoodsListView.setAdapter(adapter_fragment_find_goods_list);
        // 获取找货列表数据
        refreshGoodList(page);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Registers the driver-grabbed action, which onReceive handles by finishing this screen.
        filter.addAction("com.zalnolor.bdty.action.driver_grabbed");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.driver_grabbed":
                finish();
                break;
        }
    }

    @Override
    protected void widgetListener() {
        findGoodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                // 开启旋转加载框
                mDialog.show();
                // 获取找货列表数据
                refreshGoodList(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                // 开启旋转加载框
                mDialog.show();
                // 获取找货列表数据
                refreshGoodList(page);
            }
        });

        findGoodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bean_OrderInfo bean_orderInfo = (Bean_OrderInfo) parent.getItemAtPosition(position);
                // Only orders whose status string equals "10" open the details screen, which gets
                // the cargo UUID under the key "id"; any other status shows a toast saying the
                // order was already grabbed.
                if (bean_orderInfo.getStatus().equals("10")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean_orderInfo.getCargoUuid());
                    IntentUtil.startActivity(Activity_Find_Goods_list.this, Activity_Goods_Details.class, bundle);
                } else {
                    ToastUtil.showToast(Activity_Find_Goods_list.this, "该订单已被抢!");
                }
            }
        });
    }

    /**
     * 获取找货列表数据
     *
     * @param page 页码，0 表示重新加载
     */
    public void refreshGoodList(final int page) {

        // Only the first dash-separated part of sendPlace is used as the loading address. For
        // example, "A-B-C" splits to ["A","B","C"] and sends "A", while "A" with no dash is copied
        // into slot 0 as it is.
        String[] mainPlace = new String[3];
        if (sendPlace.contains("-")) {
            mainPlace = sendPlace.split("-");
        } else {
            mainPlace[0] = sendPlace;
        }

        HashMap<String, Object> pamrs = new HashMap<>();
        // A value of "不限" adds no key for that filter, so the request carries only the constraints
        // that are set. For example, receivePlace "不限" sends no unloadAddr.
        if (!mainPlace[0].equals("不限")) {
            pamrs.put("loadingAddr", mainPlace[0]);
        }
        if (!receivePlace.equals("不限")) {
            pamrs.put("unloadAddr", receivePlace);
        }
        if (!startTime.equals("不限")) {
            pamrs.put("startDate", startTime);
        }
        if (!endTime.equals("不限")) {
            pamrs.put("endDate", endTime);
        }
        HttpUtils.doPostJava(this, MethodConfigs.Method_Seek_Order, new HttpCallbackModelListener<Bean_OrderList>() {
            @Override
            public void onFinish(Bean_OrderList response) {
                // A reload clears the old rows first and picks the layout from the result count.
                // Zero rows shows the empty layout and allows pull-down only. One or more rows
                // hides the empty layout and allows pulling in both directions.
                if (page == 0) {
                    mOrderInfoList.clear();
                    if (response.getResponse().getList().size() == 0) {
                        findGoodsListViewNull.setVisibility(View.VISIBLE);
                        findGoodsListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        findGoodsListViewNull.setVisibility(View.GONE);
                        findGoodsListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // A later page that comes back empty leaves the list as it is and only shows a
                    // "no more data" toast.
                    if (response.getResponse().getList().size() == 0) {
                        ToastUtil.showToast(Activity_Find_Goods_list.this, "没有更多的数据");
                    }
                }

                // Appends after any clear above, so a reload replaces the rows while a later page
                // adds to them.
                mOrderInfoList.addAll(response.getResponse().getList());
                adapter_fragment_find_goods_list.notifyDataSetChanged();

                // Stops the pull indicator; without this call the list stays in its refreshing
                // state.
                findGoodsListView.onRefreshComplete();

                // The null and showing checks let this run safely after the first fetch from init,
                // which does not open the dialog itself.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the list and the empty-view state keep their last values; only the
                // dialog and the pull indicator are reset before the error toast.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                findGoodsListView.onRefreshComplete();
                ToastUtil.showToast(Activity_Find_Goods_list.this, "请求找货列表失败!");
            }
        }, pamrs, Bean_OrderList.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the status bar colour each time the screen starts, including when it comes back
        // from the details screen.
        StatusBarUtils.setWindowStatusBarColor(this,R.color.bdty_main_color);
    }
}
