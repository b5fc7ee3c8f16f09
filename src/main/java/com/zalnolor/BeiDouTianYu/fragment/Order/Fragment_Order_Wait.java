/*
 * Shows the user's orders for status 70 in a pull-to-refresh list. It reloads when the tab becomes
 * visible, on two refresh broadcasts, or on a pull at either end. Every reload goes through
 * queryOrderData, which posts the stored userId with that status and, on a 200 reply, replaces the
 * contents of mOrderInfoList, the list given to the adapter in init. Becoming visible, the
 * refresh_order_wait_page broadcast and both pulls show the rotating dialog first; the
 * static_refresh_order_wait_page broadcast reloads without it. Becoming visible also broadcasts
 * hide_label and sets TApplication.sLastIndex to 0.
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
待接单.
 */
public class Fragment_Order_Wait extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    //  PullToRefreshListBiew.
    private PullToRefreshListView mFragment_Order_Wait_Listview;
    //  当前页索引(用于ListView).
    private int mPageIndex = 0;
    //  View(ListView为空时显示).
    private View emptyView;
    //  Adapter(待接单).
    private Adapter_Fragment_Order_Wait_List mAdapter_Fragment_Order_Wait_List;
    //  Bean_OrderInfo(待接单).
    private ArrayList<Bean_OrderInfo> mOrderInfoList = new ArrayList<>();
    //  Dialog(旋转动画).
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected int getViews() {
        return R.layout.fragment_order_wait;
    }

    /**
     * init and widgetListener both use the list found here, so this lookup has to run before them.
     */
    @Override
    protected void findViews() {
        //  初始化控件.
        mFragment_Order_Wait_Listview = (PullToRefreshListView) view_Parent.findViewById(R.id.fragment_Order_Wait_Listview);
    }

    @Override
    public void initGetData() {

    }

    /**
     * The empty view appears when no orders are loaded. Mode.BOTH lets both pull directions reach
     * the listener methods, and the adapter is built on mOrderInfoList.
     */
    @Override
    protected void init() {
        // 初始化View.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_view, null);
        // 设置默认View.
        mFragment_Order_Wait_Listview.setEmptyView(emptyView);
        //  设置上下拉刷新.
        mFragment_Order_Wait_Listview.setMode(PullToRefreshBase.Mode.BOTH);
        //  设置Adapter(待接单)
        mAdapter_Fragment_Order_Wait_List = new Adapter_Fragment_Order_Wait_List(mOrderInfoList, getActivity());
        mFragment_Order_Wait_Listview.setAdapter(mAdapter_Fragment_Order_Wait_List);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //  标记当前页为待接单订单.
            Log.e("mylog", "待接单界面可见");
            //  通知隐藏提示标签.
            IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.action.hide_label");
            // 0 marks this tab; Fragment_Order_Already sets 1 and Fragment_Order_Complete sets 2.
            TApplication.sLastIndex = 0;
            //  重新刷新数据(待接单列表)
            mPageIndex = 0;
            // Created once and reused by the broadcast refresh and the pull handlers.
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
        filter.addAction("com.zalnolor.bdty.action.refresh_order_wait_page");
        // Registers two actions. The first reloads behind the dialog and the second reloads
        // silently; onReceive tells them apart.
        filter.addAction("com.zalnolor.bdty.action.static_refresh_order_wait_page");
    }

    @Override
    //   监听广播 收到.
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.refresh_order_wait_page":
                Log.e("mylog", "广播刷新TApplication.sLastIndex=" + TApplication.sLastIndex);
                mPageIndex = 0;
                //  重新刷新数据(待接单列表)
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                mDialog.show();
                queryOrderData();
                break;
            // The silent refresh skips the dialog. It can even arrive before any dialog exists,
            // because queryOrderData checks mDialog for null before dismissing. If a dialog from
            // an earlier refresh is still showing, this reply dismisses it.
            case "com.zalnolor.bdty.action.static_refresh_order_wait_page":
                mPageIndex = 0;
                //  静默刷新数据(待接单列表), 不显示Dialog.
                queryOrderData();
                break;
        }
    }

    /*
    网络请求(待接车)
     */
    private void queryOrderData() {
        // The userId is read from the FileLogin preferences, defaulting to an empty string.
        String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        HashMap<String, Object> hashMap = new HashMap<>();
        //  userId 用户id.
        hashMap.put("userId", userId);
        //  status 状态.
        hashMap.put("status","70");
        // Posts userId and status to the order-list method shared with the other order tabs. The
        // reply is parsed as Bean_OrderList.
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List, new HttpCallbackModelListener<Bean_OrderList>() {
            @Override
            public void onFinish(Bean_OrderList response) {
                // A code other than 200 leaves the rows in place, ends the pull indicator and
                // the dialog and shows the server's msg.
                if (response.getCode()==200){
                    List<Bean_OrderInfo> orders = response.getResponse().getList();
                    // Replaces rows rather than adding to them: 6 rows shown and 2 orders returned
                    // leave 2 rows, in the same ArrayList the adapter was given.
                    mOrderInfoList.clear();
                    mOrderInfoList.addAll(orders);
                    mAdapter_Fragment_Order_Wait_List.notifyDataSetChanged();
                    mFragment_Order_Wait_Listview.onRefreshComplete();
                    // The null check matters on this path, since a silent refresh can finish
                    // before any dialog was built.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } else {
                    mFragment_Order_Wait_Listview.onRefreshComplete();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(Exception exception) {
                // A failure keeps the earlier rows. It only clears the dialog and the pull
                // indicator and then shows a toast.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mFragment_Order_Wait_Listview.onRefreshComplete();
                ToastUtil.showToast(getActivity(),"回执单待寄回列表请求失败!");
            }
        },hashMap,Bean_OrderList.class);

    }

    @Override
    protected void showDialog() {
    }

    @Override
    protected void widgetListener() {
        mFragment_Order_Wait_Listview.setOnRefreshListener(this);
    }

    /**
     * Unlike the other two tabs, the pull handlers leave mPageIndex as it is. mDialog must already
     * exist from setUserVisibleHint or the refresh_order_wait_page broadcast.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //  重新刷新数据(待接单列表)
        mDialog.show();
        queryOrderData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //  重新刷新数据(待接单列表)
        //  每个列表都是刷新所有之前已显示的数据.
        mDialog.show();
        queryOrderData();
    }
}
