/*
 * Shows the user's transaction details in a pull-to-refresh list, loaded with a POST that sends
 * the stored userId. The response list is merged into tradeDetailsList, which the adapter shares
 * and reads from. When the page index is 0, the list is cleared first, and an empty result swaps
 * the list for a placeholder layout. For any other index, an empty result only shows a "no more
 * data" toast. Both pull directions set the index to 0 and show the progress dialog before they
 * request.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Activity_BillList;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_TradeInfo;
import com.zalnolor.BeiDouTianYu.bean.JavaBean.Bean_TradeList;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.http.HttpCallbackModelListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易明细界面
 */
public class Activity_Asset_details extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private PullToRefreshListView activity_CashList_Listview;
	
	private LinearLayout mActivity_AccountDetail_Null;
	
	private Adapter_Activity_BillList mAdapter_Activity_BillList;
	
	private RotateAnimationProgressDialog mDialog;
	
	/**
	 * Chooses replace versus append in onFinish: 0 means clear and reload.
	 */
	private int mPageIndex;
	
	/**
	 * The adapter is built on this very list object, so the list is changed in place and then
	 * notifyDataSetChanged is called. Assigning a new list here would leave the adapter showing
	 * stale data.
	 */
	private List<Bean_TradeInfo> tradeDetailsList = new ArrayList<Bean_TradeInfo>();

	private ImageView iv_back_title_bar;//标题栏返回按钮
	private TextView tv_title_title_bar;//标题文本

	
	@Override
	protected void showDialog() {
		
	}//showDialog
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_cash_list;
	}//getContentViewId

	@Override
	protected void findViews() {
		activity_CashList_Listview = (PullToRefreshListView) findViewById(R.id.activity_CashList_Listview);
		
		mActivity_AccountDetail_Null = (LinearLayout) findViewById(R.id.mActivity_AccountDetail_Null);
		
		//设置刷新模式
		activity_CashList_Listview.setMode(PullToRefreshBase.Mode.BOTH);

		//初始化标题栏内容
		iv_back_title_bar = (ImageView) findViewById(R.id.iv_back_title_bar);
		tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
		//设置标题栏文本
		tv_title_title_bar.setText("交易明细");
		//设置标题栏文本可见
		tv_title_title_bar.setVisibility(View.VISIBLE);
		//设置返回按钮点击事件
		iv_back_title_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Asset_details.this.finish();
			}//onClick
		});
	}//findViews
	
	@Override
	protected void initGetData() {
	}//initGetData
	
	@Override
	protected void init() {
		// The adapter must be attached before the first request finishes, since onFinish calls
		// notifyDataSetChanged on it.
		mAdapter_Activity_BillList = new Adapter_Activity_BillList(tradeDetailsList);
		activity_CashList_Listview.setAdapter(mAdapter_Activity_BillList);
		
		mDialog = new RotateAnimationProgressDialog(this);
		mDialog.show();
		// Starting at 0 means the first result replaces the empty list and decides whether the
		// placeholder or the list is shown.
		mPageIndex = 0;
		refreshBillList_Request(String.valueOf(mPageIndex));
	}//init
	
	
	@Override
	protected void widgetListener() {
		activity_CashList_Listview.setOnRefreshListener(this);
	}//widgetListener
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		mDialog.show();
		mPageIndex = 0;
		refreshBillList_Request(String.valueOf(mPageIndex));
	}//onPullDownToRefresh
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Sets the index to 0 just as the pull-down path does, so this request also replaces the
		// list.
		mPageIndex = 0;
		mDialog.show();
		refreshBillList_Request(String.valueOf(mPageIndex));
	}//onPullUpToRefresh
	
	
	
	/**
	 * 刷新交易明细
	 */
	private void refreshBillList_Request(String pageIndex) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// Only the userId is sent. The pageIndex argument does not go into the request parameters.
		param.put("userId", SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", ""));
		HttpUtils.doPostJava(Activity_Asset_details.this, MethodConfigs.Method_Trade_Details,
				new HttpCallbackModelListener<Bean_TradeList>() {
					@Override
					public void onFinish(Bean_TradeList response) {
						List<Bean_TradeInfo> tempList = response.getResponse().getList();
						// On a fresh load the list is cleared before the new items are added. An
						// empty result hides the list and shows the placeholder, and a non-empty
						// one shows the list again.
						if(mPageIndex == 0){
							tradeDetailsList.clear();
							if(tempList.size() == 0){
								mActivity_AccountDetail_Null.setVisibility(View.VISIBLE);
								activity_CashList_Listview.setVisibility(View.GONE);
							}else{
								mActivity_AccountDetail_Null.setVisibility(View.GONE);
								activity_CashList_Listview.setVisibility(View.VISIBLE);
							}
						}else{
							// When appending, an empty page leaves the list as it is and only
							// tells the user nothing more came back.
							if(tempList.size() == 0){
								ToastUtil.showToast(Activity_Asset_details.this, "没有更多的数据");
							}
						}
						tradeDetailsList.addAll(tempList);
						mAdapter_Activity_BillList.notifyDataSetChanged();
						// Ends the pull-to-refresh animation. Without this the header or footer
						// would stay in its loading state.
						activity_CashList_Listview.onRefreshComplete();
						if (mDialog != null && mDialog.isShowing()) {
	    					mDialog.dismiss();
	    				}//if
					}//onFinish

					@Override
					public void onError(Exception error) {
						if (mDialog != null && mDialog.isShowing()) {
	    					mDialog.dismiss();
	    				}//if
						// This also runs on failure, so a failed refresh does not leave the list
						// stuck in its loading state.
						activity_CashList_Listview.onRefreshComplete();
						ToastUtil.showToast(Activity_Asset_details.this, "获取交易明细列表失败");
					}//onError
				}, param, Bean_TradeList.class);
	}//refreshBillList_Request
	
	
	@Override
	protected void onStart() {
		super.onStart();
		StatusBarUtils.setWindowStatusBarColor(this,
				R.color.bdty_main_color);
	}//状态栏颜色
	
}
