/*
 * Shows the logged-in user's orders for one fixed status in a pull-to-refresh list. The list
 * reloads from the server when the tab becomes visible, when its refresh broadcast arrives, or
 * when the user pulls either end. Each of these triggers resets mPageIndex, shows the rotating
 * dialog and calls queryOrderData, which on a 200 reply replaces everything in mOrderInfoList, the
 * list given to the adapter in init. Every reply and every failure stops the pull indicator and
 * dismisses the dialog.
 */
package com.zalnolor.BeiDouTianYu.fragment.Order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Fragment_Order_Wait_List;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_OrderList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
已出车.
 */
public class Fragment_Order_Already extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    //  当前页索引(用于ListView).
    private int mPageIndex;
    //  Dialog(旋转动画).
    private RotateAnimationProgressDialog mDialog;
    //  PullToRefreshListBiew.
    private PullToRefreshListView mFragment_Order_Already_Listview;
    //  View(ListView为空时显示).
    private View emptyView;
    //  Adapter(已出常).
    private Adapter_Fragment_Order_Wait_List mAdapter_Fragment_Order_Already_List;
    //  Bean_OrderInfo
    private ArrayList<Bean_OrderInfo> mOrderInfoList = new ArrayList<>();

    @Override
    protected int getViews() {
        return R.layout.fragment_order_already;
    }

    /**
     * Looks up the list inside the inherited view_Parent. init and widgetListener both dereference
     * this field, so this lookup has to run before either of them.
     */
    @Override
    protected void findViews() {
        //  初始化控件.
        mFragment_Order_Already_Listview = (PullToRefreshListView) view_Parent.findViewById(R.id.fragment_Order_Already_Listview);
    }

    @Override
    public void initGetData() {

    }

    /**
     * The empty view is shown while the adapter has no rows. Mode.BOTH sends pulls in both
     * directions to onPullDownToRefresh and onPullUpToRefresh. The adapter is built on
     * mOrderInfoList, which queryOrderData refills later.
     */
    @Override
    protected void init() {
        // 初始化View.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_view, null);
        // 设置默认View.
        mFragment_Order_Already_Listview.setEmptyView(emptyView);
        //  设置上下拉刷新.
        mFragment_Order_Already_Listview.setMode(PullToRefreshBase.Mode.BOTH);
        //  设置Adapter(已出常)
        mAdapter_Fragment_Order_Already_List = new Adapter_Fragment_Order_Wait_List(mOrderInfoList, getActivity());
        mFragment_Order_Already_Listview.setAdapter(mAdapter_Fragment_Order_Already_List);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //  标记当前页.
            Log.e("mylog", "待接单界面可见");
            // Before reloading, asks receivers of hide_label to hide their label;
            // Fragment_Order_Wait sends the same action when it becomes visible.
            IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.hide_label");
            // Marks this tab (1) for Activity_Main, which refreshes it on returning to the order tab.
            TApplication.sLastIndex = 1;
            //  刷新订单数据
            mPageIndex = 0;
            // Built on first use and kept, so later tab switches and refresh broadcasts reuse one
            // dialog.
            if (mDialog == null) {
                mDialog = new RotateAnimationProgressDialog(getActivity());
            }
            mDialog.show();
            queryOrderData();
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Adds this tab's refresh action to the inherited filter so that a matching broadcast
        // reaches onReceive.
        filter.addAction("com.zalnolor.bdty.action.refresh_order_already_page");
    }

    @Override
    //   监听广播 收到.
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Any other action is left to super.onReceive. The refresh case repeats the reload done on
        // becoming visible, but leaves TApplication.sLastIndex unchanged.
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.refresh_order_already_page":
                Log.e("mylog", "广播刷新TApplication.sLastIndex=" + TApplication.sLastIndex);
                //  重新刷新数据(已出车列表)
                mPageIndex = 0;
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                mDialog.show();
                queryOrderData();
                break;
        }
    }

    /*
    网络请求(已出车)
     */
    private void queryOrderData() {
        // Reads the user id from the FileLogin preferences. If none is stored, the empty string is
        // posted as userId.
        String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        HashMap<String, Object> hashMap = new HashMap<>();
        //  userId 用户id.
        hashMap.put("userId", userId);
        //  status 状态.
        hashMap.put("status","80");
        // Posts userId and a fixed status to the same order-list method the other order tabs use,
        // and parses the reply as Bean_OrderList. Only the status value separates this tab's
        // orders from theirs.
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List, new HttpCallbackModelListener<Bean_OrderList>() {
            @Override
            public void onFinish(Bean_OrderList response) {
                // Any code other than 200 leaves the list as it was, ends the pull indicator
                // and the dialog and shows the server's msg.
                if (response.getCode()==200){
                    List<Bean_OrderInfo> orders = response.getResponse().getList();
                    // Clearing and then adding replaces the rows rather than extending them. With
                    // 3 rows on screen and 5 orders returned, the list holds 5, not 8, and it
                    // stays the same ArrayList object that init gave the adapter.
                    mOrderInfoList.clear();
                    mOrderInfoList.addAll(orders);
                    mAdapter_Fragment_Order_Already_List.notifyDataSetChanged();
                    mFragment_Order_Already_Listview.onRefreshComplete();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } else {
                    mFragment_Order_Already_Listview.onRefreshComplete();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(Exception exception) {
                // A failed request leaves mOrderInfoList untouched, so the rows loaded earlier
                // stay visible behind the toast.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mFragment_Order_Already_Listview.onRefreshComplete();
                ToastUtil.showToast(getActivity(),"待结款列表请求失败!");
            }
        },hashMap,Bean_OrderList.class);
    }

    @Override
    protected void showDialog() {
    }

    @Override
    protected void widgetListener() {
        mFragment_Order_Already_Listview.setOnRefreshListener(this);
    }

    /**
     * mDialog is created in setUserVisibleHint or onReceive, so this handler relies on one of
     * those having run first.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPageIndex = 0;
        mDialog.show();
        queryOrderData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Runs the same full reload as pull-down, so a pull at the bottom also replaces the rows
        // instead of adding another page.
        mPageIndex = 0;
        mDialog.show();
        queryOrderData();
    }
}
