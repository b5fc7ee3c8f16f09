/*
 * Shows the user's orders for another fixed status in a pull-to-refresh list. It refreshes on
 * becoming visible, on the refresh_order_complete_page broadcast, or on a pull at either end. Each
 * trigger shows the rotating dialog, resets mPageIndex and calls queryOrderData, which posts the
 * stored userId with status 90 and swaps in the returned orders on a 200 reply. Becoming visible
 * sets TApplication.sLastIndex to 2, and unlike the other two order tabs it sends no hide_label
 * broadcast.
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
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
已完成.
 */
public class Fragment_Order_Complete extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
    //  PullToRefreshListBiew.
    private PullToRefreshListView mFragment_Order_Completed_Listview;
    //  当前页索引(用于ListView).
    private int mPageIndex;
    //  View(ListView为空时显示).
    private View emptyView;
    //  Adapter(已完成).
    private Adapter_Fragment_Order_Wait_List mAdapter_Fragment_Order_Completed_List;
    /**
     * The rows behind the adapter. queryOrderData empties and refills this same object rather than
     * assigning a new list.
     */
    private ArrayList<Bean_OrderInfo> mOrderInfoList = new ArrayList<>();
    //  Dialog(旋转动画).
    private RotateAnimationProgressDialog mDialog;

    @Override
    protected int getViews() {
        return R.layout.fragment_order_completed;
    }

    /**
     * init and widgetListener dereference the list found here, so this lookup must come first.
     */
    @Override
    protected void findViews() {
        //  初始化控件.
        mFragment_Order_Completed_Listview = (PullToRefreshListView) view_Parent.findViewById(R.id.fragment_Order_Completed_Listview);
    }

    @Override
    public void initGetData() {

    }

    /**
     * The empty view covers the case of zero orders, and Mode.BOTH routes pulls at both ends to
     * the two refresh callbacks below.
     */
    @Override
    protected void init() {
        // 初始化View.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_view, null);
        // 设置默认View.
        mFragment_Order_Completed_Listview.setEmptyView(emptyView);
        //  设置上下拉刷新.
        mFragment_Order_Completed_Listview.setMode(PullToRefreshBase.Mode.BOTH);
        //  设置Adapter(已完成)
        mAdapter_Fragment_Order_Completed_List = new Adapter_Fragment_Order_Wait_List(mOrderInfoList, getActivity());
        mFragment_Order_Completed_Listview.setAdapter(mAdapter_Fragment_Order_Completed_List);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //  标记当前页为已完成订单.
            Log.e("mylog", "已完成界面可见");
            // Fragment_Order_Wait sets 0 and Fragment_Order_Already sets 1, so 2 marks this tab as
            // the one last shown.
            TApplication.sLastIndex = 2;
            //  重新刷新数据(已完成列表)
            mDialog = new RotateAnimationProgressDialog(getActivity());
            mDialog.show();
            mPageIndex = 0;
            queryOrderData();
        }
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // Registers the refresh action so the broadcast reaches onReceive.
        filter.addAction("com.zalnolor.bdty.action.refresh_order_complete_page");
    }

    @Override
    //   监听广播 收到.
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.action.refresh_order_complete_page":
                Log.e("mylog", "广播刷新TApplication.sLastIndex=" + TApplication.sLastIndex);
                // Needed here because the broadcast can arrive before the tab was ever visible,
                // when no dialog exists yet.
                if (mDialog == null) {
                    mDialog = new RotateAnimationProgressDialog(getActivity());
                }
                mDialog.show();
                //  重新刷新数据(已完成列表)
                mPageIndex = 0;
                queryOrderData();
                break;
        }
    }

    /*
    网络请求(已完成)
     */
    private void queryOrderData() {
        // The userId comes from the FileLogin preferences, with an empty string when nothing is
        // stored.
        String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
        HashMap<String, Object> hashMap = new HashMap<>();
        //  userId 用户id.
        hashMap.put("userId", userId);
        //  status 状态.
        hashMap.put("status","90");
        // Same order-list method as the other tabs. Only the posted status value selects which
        // orders come back.
        HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_List, new HttpCallbackModelListener<Bean_OrderList>() {
            @Override
            public void onFinish(Bean_OrderList response) {
                // For non-200 codes the rows are left unchanged; the pull indicator and the
                // dialog end and the server's msg is shown.
                if (response.getCode()==200){
                    List<Bean_OrderInfo> orders = response.getResponse().getList();
                    // A successful reply replaces the rows. If 4 orders are shown and 2 come back,
                    // 2 remain.
                    mOrderInfoList.clear();
                    mOrderInfoList.addAll(orders);
                    mAdapter_Fragment_Order_Completed_List.notifyDataSetChanged();
                    // Ends the pull animation whether this reload came from a pull, a broadcast or
                    // becoming visible.
                    mFragment_Order_Completed_Listview.onRefreshComplete();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } else {
                    mFragment_Order_Completed_Listview.onRefreshComplete();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(Exception exception) {
                // On a failed request the rows stay as they were. Only the dialog and the pull
                // indicator are cleared before the toast.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mFragment_Order_Completed_Listview.onRefreshComplete();
                ToastUtil.showToast(getActivity(),"已结款列表请求失败!");
            }
        },hashMap,Bean_OrderList.class);
    }

    @Override
    protected void showDialog() {
    }

    @Override
    protected void widgetListener() {
        mFragment_Order_Completed_Listview.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //  重新刷新数据(已完成列表)
        mPageIndex = 0;
        // Depends on mDialog having been created by setUserVisibleHint or onReceive beforehand.
        mDialog.show();
        queryOrderData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up does the same whole-list reload as pull-down and never appends.
        mPageIndex = 0;
        mDialog.show();
        queryOrderData();
    }
}
