/*
 * Lists the user's bank cards in a pull-to-refresh list and opens Activity_BankInfo to add or edit
 * a card. The card list is loaded asynchronously through RequestExecutor on start and on each
 * pull-down, and the dialog is shown before each request and dismissed when it returns. When
 * Activity_BankInfo returns a saved card, its fields are sent as an add request. A successful save
 * replaces the list with the one in the response and broadcasts a refresh action.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Acticity_BankCard_List;
import com.zalnolor.BeiDouTianYu.bean.Bean_BusUserBankCard;
import com.zalnolor.BeiDouTianYu.biz.Biz_AddBankCard;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetBankCardByUserId;
import com.zalnolor.BeiDouTianYu.configs.IntentCodeConfig;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ListBean;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 
 * @description  银行卡界面
 *
 */
public class Activity_BankCardList extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener{
	private View mActivity_BankCardList_Back, mActivity_BankCardList_Add;
	private PullToRefreshListView mActivity_bankcarnumber_list ;
	/**
	 * Read from the launching extras and handed on to every Activity_BankInfo launch.
	 */
	private String  mMobile ;
	private RotateAnimationProgressDialog   mDialog ;
	/**
	 * Replaced as a whole by each successful response, and onItemClick indexes into whichever list
	 * was loaded last.
	 */
	private ArrayList<Bean_BusUserBankCard> mBean_BusUserBankCardList
	               = new ArrayList<Bean_BusUserBankCard>() ;
	@Override
	protected void showDialog(){}
	@Override
	protected int getContentViewId()
	{
		return R.layout.activity_bankcardlist ;
	}
	@Override
	protected void findViews()
	{
		mActivity_BankCardList_Back   = findViewById(R.id.activity_BankCardList_Back) ;
		mActivity_BankCardList_Add    = findViewById(R.id.activity_BankCardList_Add) ;
		mActivity_bankcarnumber_list  = (PullToRefreshListView) findViewById(R.id.activity_bankcardnumber_list) ;
	}
	@Override
	protected void initGetData()
	{
		//得到手机号码
		Bundle  bundle = getIntent().getExtras() ;
		mMobile = bundle.getString("mobile") ;
	}
	@Override
	protected void init()
	{
		// This one dialog instance is reused for the initial load, refreshes and saves, and it is
		// also given to each new adapter.
		mDialog =  new  RotateAnimationProgressDialog(Activity_BankCardList.this);
		mDialog.show();
		bankList_Request() ;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		/**通过判断请求码和响应码判断新添加的银行卡已经保存成功，刷新列表
		 * 并判断返回数据不为null
		 */
		if(requestCode == IntentCodeConfig.REQUEST_SAVE_BANKCARD  && resultCode == IntentCodeConfig.RESULT_SAVE_BANKCARD && data != null){
			// The request uses only elements 1 to 6, so the array must hold at least seven
			// entries, and element 0 is never sent.
			String[] pargrams = (String[]) data.getSerializableExtra("bank_pargrams") ;
			upDateBankCard_Request(pargrams) ;
		}
	}
	@Override
	protected void widgetListener() {
		mActivity_BankCardList_Back.setOnClickListener(this);
		mActivity_BankCardList_Add.setOnClickListener(this) ;
		mActivity_bankcarnumber_list.setOnRefreshListener(this);
		mActivity_bankcarnumber_list.setOnItemClickListener(this);
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		mDialog.show();
		bankList_Request() ;
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Bundle bundle = new Bundle() ;
		bundle.putString("mobile", mMobile);
		bundle.putString("action","updateBankCard");
		// The clicked row's id is cast to an index into the last loaded list, so for example id 2
		// opens the third card, and the id must be smaller than the list size.
		bundle.putString("BankCardId", mBean_BusUserBankCardList.get((int)id).getId()) ;
		IntentUtil.startActivityForResult(Activity_BankCardList.this,
				Activity_BankInfo.class,
				IntentCodeConfig.REQUEST_SAVE_BANKCARD,
				bundle);
	}
	@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.activity_BankCardList_Back :
					finish() ;
					break;
				case R.id.activity_BankCardList_Add :
					Bundle bundle = new Bundle() ;
					bundle.putString("mobile", mMobile);
					IntentUtil.startActivityForResult(Activity_BankCardList.this,
							             Activity_BankInfo.class,
							             IntentCodeConfig.REQUEST_SAVE_BANKCARD,
							             bundle);
					break;
				default:
					break;
			}
		}
	/** 发送请求银行卡列表的异步请求 **/
	private void bankList_Request()
	{
		// The executor runs sendRequest and then calls onSuccess or onFail with its response.
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				return Biz_GetBankCardByUserId.GetBankCardByUserId();
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				if( mDialog != null&&mDialog.isShowing()){
					mDialog.dismiss() ;
				}
				ListBean listBean = (ListBean) responseBean.getData() ;
				// The server's model list becomes the new backing list, and a fresh adapter is
				// built around it instead of updating the old one.
				mBean_BusUserBankCardList = (ArrayList<Bean_BusUserBankCard>) listBean.getModelList() ;
				Adapter_Acticity_BankCard_List adapter = new Adapter_Acticity_BankCard_List(mBean_BusUserBankCardList,mDialog) ;
				mActivity_bankcarnumber_list.setAdapter(adapter);
				// Ends the pull-to-refresh indicator; onFail does the same, so the list never
				// stays stuck in the refreshing state.
				mActivity_bankcarnumber_list.onRefreshComplete();
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				if( mDialog != null&&mDialog.isShowing()){
					mDialog.dismiss() ;
				}
				mActivity_bankcarnumber_list.onRefreshComplete();
				ToastUtil.showToast(Activity_BankCardList.this, ResponseConfigs.BANKLIST_RESPONSE_FIAL);
			}
		});
	}
	/** 修改银行卡信息**/
	private void upDateBankCard_Request(final String[] pargrams)
	{
		mDialog.show();
		RequestExecutor.addTask(new BaseTask() {

			@Override
			public ResponseBean sendRequest() {
				// Parameters are passed by position, array index 1 through 6 in order, so the
				// array built by Activity_BankInfo must use the same layout.
				return Biz_AddBankCard.AddBankCard(
						   pargrams[1], pargrams[2],
						  pargrams[3], pargrams[4],
						  pargrams[5], pargrams[6]
						);
			}

			@Override
			public void onSuccess(ResponseBean responseBean)
			{
				// Only the code "100" counts as a saved card, and the response data then carries
				// the full updated card list; other codes change nothing here.
				if( responseBean.getCode().equals("100")){
					if( mDialog != null&&mDialog.isShowing()){
						mDialog.dismiss() ;
					}
					ListBean listBean = (ListBean) responseBean.getData() ;
					mBean_BusUserBankCardList = (ArrayList<Bean_BusUserBankCard>) listBean.getModelList() ;
					
					Adapter_Acticity_BankCard_List adapter = new Adapter_Acticity_BankCard_List(mBean_BusUserBankCardList,mDialog) ;
					mActivity_bankcarnumber_list.setAdapter(adapter);
					// Tells other screens listening for this action that the card data changed.
					IntentUtil.sendBroadcast(Activity_BankCardList.this, "com.zalnolor.bdty.action.refresh_my_page");
				}
			}

			@Override
			public void onFail(ResponseBean responseBean)
			{
				if( mDialog != null&&mDialog.isShowing()){
					mDialog.dismiss() ;
				}
				ToastUtil.showToast(Activity_BankCardList.this,ResponseConfigs.UPDATEBANKLIST_RESPONSE_FIAL);
			}
		}) ;
	}
}
