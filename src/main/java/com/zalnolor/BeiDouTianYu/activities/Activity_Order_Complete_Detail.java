/*
 * Shows the nodes of one dispatched order in a pull-to-refresh list. The order Id comes from the
 * launching Intent, one background request fetches all its dispatch nodes, and the result is bound
 * through a new adapter. A rotating progress dialog covers the load and is dismissed on both
 * success and failure; the back view closes the screen.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.view.View;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Activity_CompleteDetail;
import com.zalnolor.BeiDouTianYu.bean.Bean_NodeName;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetDispatchAllNodes;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class Activity_Order_Complete_Detail extends BaseActivity implements View.OnClickListener {

	// 联网dialog
	private RotateAnimationProgressDialog mDialog;
	// 返回img
	private View mActivity_Order_Complete_Back;
	private PullToRefreshListView mActivity_ComppleteDetail_Listview;
	private Adapter_Activity_CompleteDetail mAdapter_Activity_CompleteDetail;
	private String mId;
	private ArrayList<Bean_NodeName> mBean_NodeNameList = new ArrayList<>();

	@Override
	protected void showDialog() {
		mDialog = new RotateAnimationProgressDialog(this);
		mDialog.show();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_order_complete_detial_test;
	}

	@Override
	protected void findViews() {
		mActivity_Order_Complete_Back = findViewById(R.id.mActivity_Order_Complete_Back);
		mActivity_ComppleteDetail_Listview = (PullToRefreshListView) findViewById(
				R.id.mActivity_ComppleteDetail_Listview);
	}

	@Override
	protected void initGetData() {
		// The Id read here is the only input to detail_Request, so it must be set before init
		// sends the request.
		mId = getIntent().getExtras().getString("Id");
	}

	@Override
	protected void init() {
		detail_Request();
	}

	@Override
	protected void widgetListener() {
		mActivity_Order_Complete_Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mActivity_Order_Complete_Back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取已调度所有节点
	 */
	private void detail_Request() {
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				return Biz_GetDispatchAllNodes.GetDispatchAllNodes(mId);
			}

			@Override
			public void onSuccess(ResponseBean result) {
				// 获取已调度所有节点的集合
				ListBean listBean = (ListBean) result.getData();
				// The cast expects the ListBean to hold Bean_NodeName items in an ArrayList; the
				// field is replaced, not appended, so a repeated request shows only the newest
				// nodes.
				mBean_NodeNameList = (ArrayList<Bean_NodeName>) listBean.getModelList();
				// 设置Adapter
				mAdapter_Activity_CompleteDetail = new Adapter_Activity_CompleteDetail(mBean_NodeNameList);
				mActivity_ComppleteDetail_Listview.setAdapter(mAdapter_Activity_CompleteDetail);
				// The null check is needed because the dialog exists only if showDialog ran;
				// dismissing on both paths keeps it from staying on screen.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}

			@Override
			public void onFail(ResponseBean result) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, not just once, so the colour is set again each time the screen
		// becomes visible.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

}
