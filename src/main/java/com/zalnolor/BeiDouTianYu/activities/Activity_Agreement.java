/*
 * Shows an agreement page. It takes a type string from the launching Intent and asks
 * Biz_GetAgreement for that type's URL on a background task, with a progress dialog showing
 * meanwhile. On success the returned data is cast to a String and loaded into the WebView. On
 * failure it shows a toast. Back presses step through the WebView's history before they close the
 * screen.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetAgreement;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.ToastUtil;

public class Activity_Agreement extends BaseActivity implements View.OnClickListener{
	
	private View mActivity_Order_Wait_Back;
	
	private WebView mActivity_Order_Wait_WebView;
	
	private RotateAnimationProgressDialog mDialog;
	
	private String mType;
	
	private WebSettings mWebSettings;//WebView设置
	
	@Override
	protected void showDialog() {
		
	}//showDialog
	
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_agreement;
	}//getContentViewId
	
	@Override
	protected void findViews() {
		mActivity_Order_Wait_Back = findViewById(R.id.mActivity_Order_Wait_Back);
		mActivity_Order_Wait_WebView = (WebView) findViewById(R.id.mActivity_Order_Wait_WebView);
	}//findViews
	
	@Override
	protected void initGetData() {
		// The "type" extra chooses which agreement gets fetched and is passed unchanged into the
		// request.
		mType = getIntent().getStringExtra("type");
	}//initGetData
	
	@Override
	protected void init() {
		mDialog = new RotateAnimationProgressDialog(this);
		// mDialog has to exist before this call, because Agreement_Request shows it right away.
		Agreement_Request();
	}//init
	
	@Override
	protected void widgetListener() {
		mActivity_Order_Wait_Back.setOnClickListener(this);
	}//widgetListener
	
	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mActivity_Order_Wait_Back:
			finish();
			break;

		default:
			break;
		}//switch
	}//onClick
	
	
	//地址的获取
    private void  Agreement_Request(){
       mDialog.show();
       RequestExecutor.addTask(new BaseTask(){
			@Override
			public ResponseBean sendRequest() {
				return Biz_GetAgreement.GetAgreement(mType);
			}//sendRequest
			
			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// The response data is taken to be the page URL as a String.
				String  HtmlUrl = (String) responseBean.getData();
				loadHtml(HtmlUrl);
			}//onSuccess
			
			@Override
			public void onFail(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_Agreement.this, ResponseConfigs.AGREEMENT_RESPONSE_FIAL);
			}//onFail
		});
    }//Agreement_Request
    
	/**
	 * 详细链接
	 */
	private void loadHtml(String htmlUrl){
		//获取设置
		mWebSettings = mActivity_Order_Wait_WebView.getSettings();
		//设置JavaScript可用
		mWebSettings.setJavaScriptEnabled(true);
		//设置允许缩放
		mWebSettings.setSupportZoom(true);
		//设置使用内置缩放机制
		mWebSettings.setBuiltInZoomControls(true);
		//设置使用宽视图
		mWebSettings.setUseWideViewPort(true);
		//设置以概览模式加载
		mWebSettings.setLoadWithOverviewMode(true);
		//设置缓存模式
		mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The settings above are applied before this call, so the first page loads with
		// JavaScript, zoom and the overview layout turned on.
		mActivity_Order_Wait_WebView.loadUrl(htmlUrl);
		mActivity_Order_Wait_WebView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading into this same view keeps followed links inside the
				// WebView instead of handing them to another app.
				view.loadUrl(url);
				return true;
			}//shouldOverrideUrlLoading
		});
	}//loadHtml
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the WebView has history, back goes one page back and the event is consumed. Otherwise
		// the activity finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(mActivity_Order_Wait_WebView.canGoBack()){
				mActivity_Order_Wait_WebView.goBack();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}//onKeyDown
			
}
