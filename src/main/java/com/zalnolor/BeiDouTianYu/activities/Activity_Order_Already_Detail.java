/*
 * Shows one accepted dispatch order, identified by the "Id" intent extra, and lets the driver
 * confirm departure or arrival through a QR code. init creates two empty dialogs and requests the
 * detail. Once the detail arrives, setUi fills the screen and onClick starts responding to taps
 * other than Back. Confirming a step fetches a base link and builds a QR code from it plus the
 * order id, step flag, location and quantity. It then starts a Timer whose MyTask posts to mHadler
 * every 5 s, and each post asks the server whether that step was confirmed. A confirmed poll stops
 * the Timer and swaps the QR dialog for a payment dialog that is also read aloud; that dialog's
 * button either refreshes the detail or closes the screen.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.bean.BaiduMap.Bean_MapPoint;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppBaseDispatchDetailModel;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetNodeConfirm;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetNodeConfirmURL;
import com.zalnolor.BeiDouTianYu.biz.Biz_GetRecvedDetail;
import com.zalnolor.BeiDouTianYu.configs.ResponseConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.CallPhoneUtil;
import com.zalnolor.BeiDouTianYu.utils.CustomDialogUtil;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.bean.ResponseBean;
import com.zalnolor.baseproject.executor.BaseTask;
import com.zalnolor.baseproject.executor.RequestExecutor;
import com.zalnolor.baseproject.util.DisplayUtil;
import com.zalnolor.baseproject.util.HideSoftInputHelperTool;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.zalnolor.baseproject.view.SweetAlertDialogView;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Order_Already_Detail extends BaseActivity implements
		android.view.View.OnClickListener {

	private View mActivity_Order_Already_Back;
	private LinearLayout mActivity_Order_Already_StartPoint,
			mActivity_Order_Already_EndPoint;
	private RelativeLayout mActivity_Order_Already_SenderPhone,
			mActivity_Order_Already_ReceiverPhone,
			mActivity_Order_Already_WeightLay;
	private TextView mActivity_Order_Already_SendPlaceMain,
			mActivity_Order_Already_ReceivePlaceMain,
			mActivity_Order_Already_GoodsName,
			mActivity_Order_Already_Price,
			mActivity_Order_Already_MeasureUnitName1,
			mActivity_Order_Already_MeasureUnitName2,
			mActivity_Order_Already_MeasureUnitName3,
			mActivity_Order_Already_PlanedQuantity,
			mActivity_Order_Already_PlanedAmount,
			mActivity_Order_Already_Requirement, // 要求
			mActivity_Order_Already_SenderContacter,
			mActivity_Order_Already_ReceiverContacter,
			mActivity_Order_Already_SubGoodsType;
	private ImageView mActivity_Order_Already_Minus,
			mActivity_Order_Already_Plus;
	private EditText mActivity_Order_Already_Weight;
	private TextView mActivity_Order_Already_Set_Out;
	/**
	 * Set from the intent in initGetData; sent with every detail request and placed in the QR
	 * link.
	 */
	private String mId; // Id
	private RotateAnimationProgressDialog mDialog;
	/**
	 * Null until the first detail request succeeds; onClick checks it to ignore every view but
	 * Back meanwhile, and refresh_Data replaces it with the newer copy.
	 */
	private Bean_AppBaseDispatchDetailModel mAppBaseDispatchDetailModel;
	private View mView_Code;
	private ImageView mView_Code_Img;
	private RelativeLayout mView_Code_Txt_Close;
	/**
	 * Both are built once in init and reused: the first holds the QR view and the second the
	 * payment confirmation view, each attached by CustomDialogUtil.createDialog.
	 */
	private AlertDialog mView_Code_Diglog, mView_Code_Confirm_Diglog;
	private View mView_Code_Confirm;
	private TextView view_Code_Confirm_Amount;
	private TextView view_Code_Confirm_Hint;
	private LinearLayout view_Code_Confirm_Click;
	/**
	 * Non-null only while polling; getNodeConfirm_Request treats null here as polling stopped, so
	 * a reply that lands after the close button or after a confirmation is dropped.
	 */
	private Timer mTimer;

	/**
	 * Timer threads can't touch views, so MyTask only posts a Message carrying the step flag here;
	 * this Handler is created with the activity on the main thread and starts each poll request
	 * from there.
	 */
	private Handler mHadler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String nodeflag = (String) msg.obj;
			getNodeConfirm_Request(nodeflag);
		};
	};
	/**
	 * Current polling task, kept so the close button can cancel it together with the Timer.
	 */
	private MyTask task;
	/**
	 * The step the user last confirmed, "startnode" or "endnode"; the confirmation dialog's button
	 * reads it to choose between refreshing and closing.
	 */
	private String nodeflag;
	/**
	 * Created anew by initTTS for each announcement; the listener below reads this field, so it
	 * acts on the most recent synthesizer.
	 */
	private SpeechSynthesizer mTts;
	private SynthesizerListener mTtsListener = new SynthesizerListener() {

		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakResumed() {
		}

		@Override
		public void onBufferProgress(int progress, int beginPos, int endPos,
				String msg) {
		}

		@Override
		public void onSpeakProgress(int progress, int beginPos, int endPos) {
		}

		@Override
		public void onCompleted(SpeechError error) {

			// Releases the synthesizer once it has stopped speaking; the next announcement builds
			// a fresh one in initTTS.
			if (!mTts.isSpeaking()) {
				mTts.stopSpeaking();
				mTts.destroy(); // 使用完毕后释放资源
			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	@Override
	protected void showDialog() {
		// Creates and shows a new spinner each time; later callbacks dismiss whichever instance
		// this field holds.
		mDialog = new RotateAnimationProgressDialog(this);
		mDialog.show();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_order_already_detial;
	}

	@Override
	protected void findViews() {
		mActivity_Order_Already_Back = findViewById(R.id.activity_Order_Already_Back);
		mActivity_Order_Already_StartPoint = (LinearLayout) findViewById(R.id.activity_Order_Already_StartPoint);
		mActivity_Order_Already_EndPoint = (LinearLayout) findViewById(R.id.activity_Order_Already_EndPoint);
		mActivity_Order_Already_SenderPhone = (RelativeLayout) findViewById(R.id.activity_Order_Already_SenderPhone);
		mActivity_Order_Already_ReceiverPhone = (RelativeLayout) findViewById(R.id.activity_Order_Already_ReceiverPhone);
		mActivity_Order_Already_WeightLay = (RelativeLayout) findViewById(R.id.activity_Order_Already_WeightLay);
		mActivity_Order_Already_Minus = (ImageView) findViewById(R.id.activity_Order_Already_Minus);
		mActivity_Order_Already_Weight = (EditText) findViewById(R.id.activity_Order_Already_Weight);
		mActivity_Order_Already_Plus = (ImageView) findViewById(R.id.activity_Order_Already_Plus);
		mActivity_Order_Already_SendPlaceMain = (TextView) findViewById(R.id.activity_Order_Already_SendPlaceMain);
		mActivity_Order_Already_ReceivePlaceMain = (TextView) findViewById(R.id.activity_Order_Already_ReceivePlaceMain);
		mActivity_Order_Already_GoodsName = (TextView) findViewById(R.id.activity_Order_Already_GoodsName);
		mActivity_Order_Already_SubGoodsType = (TextView) findViewById(R.id.activity_Order_Already_SubGoodsType);
		mActivity_Order_Already_PlanedQuantity = (TextView) findViewById(R.id.activity_Order_Already_PlanedQuantity);
		mActivity_Order_Already_MeasureUnitName1 = (TextView) findViewById(R.id.activity_Order_Already_MeasureUnitName1);
		mActivity_Order_Already_Price = (TextView) findViewById(R.id.activity_Order_Already_Price);
		mActivity_Order_Already_MeasureUnitName2 = (TextView) findViewById(R.id.activity_Order_Already_MeasureUnitName2);
		mActivity_Order_Already_PlanedAmount = (TextView) findViewById(R.id.activity_Order_Already_PlanedAmount);
		mActivity_Order_Already_Requirement = (TextView) findViewById(R.id.activity_Order_Already_Requirement);
		mActivity_Order_Already_SenderContacter = (TextView) findViewById(R.id.activity_Order_Already_SenderContacter);
		mActivity_Order_Already_ReceiverContacter = (TextView) findViewById(R.id.activity_Order_Already_ReceiverContacter);
		mActivity_Order_Already_Set_Out = (TextView) findViewById(R.id.activity_Order_Already_Set_Out);
		mActivity_Order_Already_MeasureUnitName3 = (TextView) findViewById(R.id.activity_Order_Already_MeasureUnitName3);

		// 二维码的view
		mView_Code = View.inflate(this, R.layout.view_code, null);
		mView_Code_Img = (ImageView) mView_Code.findViewById(R.id.mView_Code_Img);
		mView_Code_Txt_Close = (RelativeLayout) mView_Code.findViewById(R.id.mView_Code_Txt_Close);

		// 二维码确认的view
		mView_Code_Confirm = View.inflate(this, R.layout.view_code_confirm, null);
		view_Code_Confirm_Amount = (TextView) mView_Code_Confirm.findViewById(R.id.view_Code_Confirm_Amount);
		view_Code_Confirm_Hint = (TextView) mView_Code_Confirm.findViewById(R.id.view_Code_Confirm_Hint);
		view_Code_Confirm_Click = (LinearLayout) mView_Code_Confirm.findViewById(R.id.view_Code_Confirm_Click);
	}

	@Override
	protected void initGetData() {
		// getExtras() must be non-null; a missing "Id" leaves mId null, and that null is then sent
		// with the detail request.
		mId = getIntent().getExtras().getString("Id");
	}

	@Override
	protected void init() {
		HideSoftInputHelperTool.hideAllInput(this);

		// Created empty here and given their content views later by CustomDialogUtil.createDialog.
		mView_Code_Diglog = new AlertDialog.Builder(this).create();
		mView_Code_Confirm_Diglog = new AlertDialog.Builder(this).create();

		// 请求网络
		detail_Request();
	}

	@Override
	protected void widgetListener() {
		mActivity_Order_Already_Back.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_StartPoint.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_EndPoint.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_SenderPhone.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_ReceiverPhone.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_Set_Out.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_Minus.setOnClickListener(Activity_Order_Already_Detail.this);
		mActivity_Order_Already_Plus.setOnClickListener(Activity_Order_Already_Detail.this);
		mView_Code_Txt_Close.setOnClickListener(Activity_Order_Already_Detail.this);
		view_Code_Confirm_Click.setOnClickListener(Activity_Order_Already_Detail.this);
	}

	@Override
	public void onClick(View v) {
		// 详情未返回或请求失败时, 除返回外不响应
		if (mAppBaseDispatchDetailModel == null && v.getId() != R.id.activity_Order_Already_Back) {
			return;
		}
		switch (v.getId()) {
		case R.id.activity_Order_Already_Back:
			finish();
			break;
		case R.id.activity_Order_Already_StartPoint:
			// The geo string must hold at least two comma-separated numbers, e.g. "a,b" splits
			// into [a, b], passed in that order; a missing part throws
			// ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
			Bean_MapPoint.IntentPointInfo(
					Activity_Order_Already_Detail.this, 
					Double.parseDouble(mAppBaseDispatchDetailModel.getSendPlaceGeo().split(",")[0]), 
					Double.parseDouble(mAppBaseDispatchDetailModel.getSendPlaceGeo().split(",")[1]), 
					R.mipmap.poi_s);
			break;
		case R.id.activity_Order_Already_EndPoint:
			Bean_MapPoint.IntentPointInfo(
					Activity_Order_Already_Detail.this, 
					Double.parseDouble(mAppBaseDispatchDetailModel.getReceivePlaceGeo().split(",")[0]), 
					Double.parseDouble(mAppBaseDispatchDetailModel.getReceivePlaceGeo().split(",")[1]), 
					R.mipmap.poi_e);
			break;
		case R.id.activity_Order_Already_SenderPhone:
			CallPhoneUtil.SystemCallPhone(mAppBaseDispatchDetailModel.getPulishUserTel());
			break;
		case R.id.activity_Order_Already_ReceiverPhone:
			CallPhoneUtil.SystemCallPhone(mAppBaseDispatchDetailModel.getReceiverTelephone());
			break;
		case R.id.activity_Order_Already_Minus:
			Weight_Minus();
			break;
		case R.id.activity_Order_Already_Plus:
			Weight_Plus();
			break;
		case R.id.activity_Order_Already_Set_Out:
			// isCan "1" means departure is next and "2" means arrival is next; any other value
			// only shows a toast.
			if (mAppBaseDispatchDetailModel.getIsCan().equals("1")) {
				// 出发
				CustomDialogUtil.creatHintSweetDialog(
						Activity_Order_Already_Detail.this, 
						"确认出发?", 
						new SweetAlertDialogView.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialogView sweetAlertDialogView) {
								sweetAlertDialogView.dismiss();
							// 显示
								mDialog.show();
								// Assigns the activity field, so the confirmation button can later
								// tell which step finished; the same flag is passed on to build
								// the QR link.
								nodeflag = "startnode";
								getNodeConfirmURL_Request(nodeflag);
							}
						});
			}else if (mAppBaseDispatchDetailModel.getIsCan().equals("2")) {
				// 到达
				CustomDialogUtil.creatHintSweetDialog(
						Activity_Order_Already_Detail.this, 
						"确认抵达?", 
						new SweetAlertDialogView.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialogView sweetAlertDialogView) {
						sweetAlertDialogView.dismiss();
						// 显示
						mDialog.show();
						nodeflag = "endnode";
						getNodeConfirmURL_Request(nodeflag);
					}
				});
			}else {
				ToastUtil.showToast(Activity_Order_Already_Detail.this,
						"只能操作一次");
			}
			break;
		case R.id.mView_Code_Txt_Close:
			// 取消定时器
			if (null != mTimer) {
				// Cancelling stops further ticks, and nulling the field makes
				// getNodeConfirm_Request ignore any poll reply already in flight.
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			if (task != null) {
				task.cancel();
				task = null;
			}
			
			mView_Code_Diglog.dismiss();
			break;
		case R.id.view_Code_Confirm_Click:
			
			mView_Code_Confirm_Diglog.dismiss();
			// 跳转
			if (nodeflag.equals("startnode")) {
				// 显示
				mDialog.show();
				// Notifies the receiver registered for this action to reload. refresh_Data then
				// re-reads this order so the figures and the weight row match the new isCan.
				IntentUtil.sendBroadcast(this,
						"com.zalnolor.bdty.action.refresh_order_already_page");
				// 刷新数据
				refresh_Data();
			} else if (nodeflag.equals("endnode")) {
				// After arrival the order pager, where it exists, switches to page index 2 and this
				// screen closes.
				if (TApplication.mFragment_order_vp != null) {
					TApplication.mFragment_order_vp.setCurrentItem(2);
				}
				finish();
				// Toast
				ToastUtil.showToast(Activity_Order_Already_Detail.this, "抵达成功");
			}
			break;
		}
	}

	// 请求详情
	private void detail_Request() {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				return Biz_GetRecvedDetail.GetRecvedDetail(mId);
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// The payload is cast to the detail model, so the response data must be of that
				// type; setUi runs on it before the spinner is dismissed.
				mAppBaseDispatchDetailModel = (Bean_AppBaseDispatchDetailModel) responseBean.getData();
				// 设置详情
				setUi();
				// 关闭
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				// 关闭
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				// On failure the model stays null, so every control except Back stays inert.
				ToastUtil.showToast(Activity_Order_Already_Detail.this,
						ResponseConfigs.ORDER_ALREADY_DETAIL_RESPONSE_FIAL);
			}
		});
	}

	// 设置详情
	private void setUi() {
		mActivity_Order_Already_SendPlaceMain.setText(mAppBaseDispatchDetailModel.getSendPlaceMain());
		mActivity_Order_Already_ReceivePlaceMain.setText(mAppBaseDispatchDetailModel.getReceivePlaceMain());
		mActivity_Order_Already_GoodsName.setText(mAppBaseDispatchDetailModel.getGoodsName());
		mActivity_Order_Already_MeasureUnitName1.setText(mAppBaseDispatchDetailModel.getMeasureUnitName());
		// Price and unit are shown as two views, e.g. price 120 with unit 吨 reads "120元" then
		// "/吨".
		mActivity_Order_Already_Price.setText(mAppBaseDispatchDetailModel.getPrice() + "元");
		mActivity_Order_Already_MeasureUnitName2.setText("/" + mAppBaseDispatchDetailModel.getMeasureUnitName());
		mActivity_Order_Already_Requirement.setText(mAppBaseDispatchDetailModel.getGoodsDesc());
		mActivity_Order_Already_SenderContacter.setText(mAppBaseDispatchDetailModel.getSenderContacter());
		mActivity_Order_Already_ReceiverContacter.setText(mAppBaseDispatchDetailModel.getReceiverContacter());
		// The sub-type is appended only when present; an empty value leaves the view's layout
		// text.
		if (!TextUtils.isEmpty(mAppBaseDispatchDetailModel.getSubGoodsType())) {
			mActivity_Order_Already_SubGoodsType.setText("/"+mAppBaseDispatchDetailModel.getSubGoodsType());
		}
		
		// After departure is confirmed (isCan "2") the weight can no longer change, so the row is
		// hidden and the actual figures replace the planned ones.
		if (mAppBaseDispatchDetailModel.getIsCan().equals("2")) {
			// 重量不可输入
			mActivity_Order_Already_WeightLay.setVisibility(View.GONE);
			mActivity_Order_Already_PlanedQuantity.setText(mAppBaseDispatchDetailModel.getActualQuantity() + "");
			mActivity_Order_Already_PlanedAmount.setText(mAppBaseDispatchDetailModel.getActualAmount() + "元");
			mActivity_Order_Already_Set_Out.setText("到达");
		} else {
			// 重量可以输入
			mActivity_Order_Already_WeightLay.setVisibility(View.VISIBLE);
			mActivity_Order_Already_PlanedQuantity.setText(mAppBaseDispatchDetailModel.getPlanedQuantity() + "");
			mActivity_Order_Already_PlanedAmount.setText(mAppBaseDispatchDetailModel.getPlanedAmount() + "元");
			mActivity_Order_Already_Set_Out.setText("出发");
		}

		// The editable weight starts from the planned quantity; the int cast drops any fraction,
		// e.g. 12.7 becomes "12", which Weight_Minus and Weight_Plus can then parse.
		mActivity_Order_Already_Weight.setText((int)mAppBaseDispatchDetailModel.getPlanedQuantity()+"");
		mActivity_Order_Already_MeasureUnitName3.setText(mAppBaseDispatchDetailModel.getMeasureUnitName());
	}

	// 刷新数据
	private void refresh_Data() {
		// Sends the same request as detail_Request, but only updates quantity, amount, the weight
		// row and, for isCan "2", the button label; the other fields keep what setUi set.
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				return Biz_GetRecvedDetail.GetRecvedDetail(mId);
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}

				mAppBaseDispatchDetailModel = (Bean_AppBaseDispatchDetailModel) responseBean.getData();
				
				if (mAppBaseDispatchDetailModel.getIsCan().equals("2")) {
					// 重量不可输入
					mActivity_Order_Already_WeightLay.setVisibility(View.GONE);
					mActivity_Order_Already_PlanedQuantity.setText(mAppBaseDispatchDetailModel.getActualQuantity() + "");
					mActivity_Order_Already_PlanedAmount.setText(mAppBaseDispatchDetailModel.getActualAmount() + "元");
					mActivity_Order_Already_Set_Out.setText("到达");
				} else {
					// 重量可以输入
					mActivity_Order_Already_WeightLay.setVisibility(View.VISIBLE);
					mActivity_Order_Already_PlanedQuantity.setText(mAppBaseDispatchDetailModel.getPlanedQuantity() + "");
					mActivity_Order_Already_PlanedAmount.setText(mAppBaseDispatchDetailModel.getPlanedAmount() + "元");
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_Order_Already_Detail.this,
						ResponseConfigs.ORDER_ALREADY_DETAIL_RESPONSE_FIAL);
			}
		});
	}

	// 减重量
	private void Weight_Minus() {
		// Empty text is left alone; text that is not a plain integer, such as "2.5", makes
		// Integer.parseInt throw.
		String weightStr = mActivity_Order_Already_Weight.getText().toString();
		if (TextUtils.isEmpty(weightStr)) {
			return;
		}
		int weight = Integer.parseInt(weightStr);
		// Clamps at zero: "1" becomes "0" and "0" stays "0".
		if (weight - 1 <= 0) {
			weight = 0;
		} else {
			weight--;
		}
		mActivity_Order_Already_Weight.setText(weight + "");
		// Moves the cursor to the end of the new text, so further typing appends to it.
		mActivity_Order_Already_Weight.setSelection(mActivity_Order_Already_Weight.getText().length());
	}

	// 加重量
	private void Weight_Plus() {
		String weightStr = mActivity_Order_Already_Weight.getText().toString();
		if (TextUtils.isEmpty(weightStr)) {
			return;
		}
		int weight = Integer.parseInt(weightStr);
		// Clamps at 999999: "999998" and "999999" both end at "999999", which keeps the value to
		// six digits.
		if (weight + 1 >= 999999) {
			weight = 999999;
		} else {
			weight++;
		}
		mActivity_Order_Already_Weight.setText(weight + "");
		mActivity_Order_Already_Weight.setSelection(mActivity_Order_Already_Weight.getText().length());
	}

	// 请求 节点确认 二维码链接
	private void getNodeConfirmURL_Request(final String nodeflag) {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				return Biz_GetNodeConfirmURL.GetNodeConfirmURL();
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// The QR code is drawn only when the reply code is "100".
				if (responseBean.getCode().equals("100")) {
					// 关闭
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					// The reply data is the base address of the confirmation page, to which the
					// query below is appended.
					String codeUrl = (String) responseBean.getData();

					// TApplication.bdLocation must already hold a fix; its longitude then latitude
					// become gpsInfo.
					String lng = String.valueOf(TApplication.bdLocation
							.getLongitude());
					String lat = String.valueOf(TApplication.bdLocation
							.getLatitude());
					String addStr = TApplication.bdLocation.getAddrStr();
					// Quantity carries the edited weight only for departure; for arrival it is
					// sent empty, so the link ends in "&Quantity=".
					String quantity = nodeflag.equals("startnode") ?
							mActivity_Order_Already_Weight.getText().toString() : "";
					
					// 拼接
					StringBuilder url = new StringBuilder();
					// Produces
					// <codeUrl>?id=<mId>&nodeflag=<flag>&gpsInfo=<lng>,<lat>&PlaceDesc=<address>&Quantity=<weight>,
					// with each value appended as its string form.
					url.append(codeUrl);
					url.append("?");
					// ID
					url.append("id=");
					url.append(mId);
					url.append("&");
					// nodeflag
					url.append("nodeflag=");
					url.append(nodeflag);
					url.append("&");
					// gpsInfo
					url.append("gpsInfo=");
					url.append(lng);
					url.append(",");
					url.append(lat);
					url.append("&");
					// PlaceDesc
					url.append("PlaceDesc=");
					url.append(addStr);
					url.append("&");
					// Quantity
					url.append("Quantity=");
					url.append(quantity);

					// 画出 二维码
					int size = DisplayUtil.dip2px(Activity_Order_Already_Detail.this, 220);
					try {
						// The UTF-8 hint lets non-ASCII text such as a Chinese address be encoded.
						BitMatrix matrix = new QRCodeWriter().encode(url.toString(), BarcodeFormat.QR_CODE, size, size,
								Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
						// Pixels are stored row by row: index i maps to column i % size and row i
						// / size, e.g. with size 660 index 661 is column 1, row 1.
						int[] pixels = new int[size * size];
						for (int i = 0; i < pixels.length; i++) {
							pixels[i] = matrix.get(i % size, i / size) ? Color.BLACK : Color.WHITE;
						}
						mView_Code_Img.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
					} catch (WriterException e) {
						e.printStackTrace();
					}

					// 设置是否可以关闭
					mView_Code_Diglog.setCancelable(false);	
					// 创建 二维码
					CustomDialogUtil.createDialog(
							mView_Code_Diglog, 
							Activity_Order_Already_Detail.this,
							mView_Code, 
							DisplayUtil.dip2px(Activity_Order_Already_Detail.this, 230),
							LayoutParams.WRAP_CONTENT);
					// 启动定时器
					mTimer =new Timer();
					task = new MyTask(nodeflag);
					// First poll fires at once, then every 5000 ms. Polling stops only when the
					// close button is pressed, a confirmation returns code "100" or the screen is
					// destroyed.
					mTimer.schedule(task, 0, 5000);
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				// 关闭
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				ToastUtil.showToast(Activity_Order_Already_Detail.this,
						ResponseConfigs.CODE_URL_RESPONSE_FIAL);
			}
		});
	}

	// 请求节点确认结果
	private void getNodeConfirm_Request(final String nodeflag) {
		RequestExecutor.addTask(new BaseTask() {
			@Override
			public ResponseBean sendRequest() {
				// Asks the server whether the scanned step was confirmed, using the model's id
				// rather than mId.
				return Biz_GetNodeConfirm.GetNodeConfirm(
						mAppBaseDispatchDetailModel.getId(),
						nodeflag);
			}

			@Override
			public void onSuccess(ResponseBean responseBean) {
				// 如果没有成功，那么等待; 轮询已停止(已确认或已关闭)时不再处理
				if (responseBean.getCode().equals("100") && mTimer != null) {
					// 取消定时器
					if (null != mTimer) {
						mTimer.cancel();
						mTimer.purge();
						mTimer = null;
					}
					// 隐藏二维码
					mView_Code_Diglog.dismiss();

					// The reply data is the paid amount as a string. Departure reports a 70%
					// advance and hides the hint; arrival reports a 20% balance and shows it. The
					// shown text is then read aloud.
					if (nodeflag.equals("startnode")) {
						view_Code_Confirm_Amount
								.setText("您已经收到70%的预付款 : "
										+ (String) responseBean.getData() + "元");
						view_Code_Confirm_Hint.setVisibility(View.GONE);
						initTTS(Activity_Order_Already_Detail.this, view_Code_Confirm_Amount.getText().toString());
					} else if (nodeflag.equals("endnode")) {
						view_Code_Confirm_Hint.setVisibility(View.VISIBLE);
						view_Code_Confirm_Amount
								.setText("您已经收到20%的尾款 : "
										+ (String) responseBean.getData() + "元");
						initTTS(Activity_Order_Already_Detail.this, view_Code_Confirm_Amount.getText().toString());
					}

					// 创建对话框
					CustomDialogUtil.createDialog(
							mView_Code_Confirm_Diglog, 
							Activity_Order_Already_Detail.this,
							mView_Code_Confirm,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				}
			}

			@Override
			public void onFail(ResponseBean responseBean) {
				// A failed poll is only logged; the Timer keeps running, so the next tick five
				// seconds later asks again.
				Log.e("mylog",
						ResponseConfigs.CODE_CONFIRM_RESPONSE_FIAL);
			}
		});
	}
	
	private void initTTS(Context context,String text) {
		// Builds a new synthesizer per call, set to the xiaoyan voice at speed 50 and volume 80 on
		// the cloud engine, so speech needs network access.
		mTts = SpeechSynthesizer.createSynthesizer(context, null);
		mTts.setParameter("voice_name", "xiaoyan");
		mTts.setParameter("speed", "50");
		mTts.setParameter("volume", "80");
		mTts.setParameter("engine_type", "cloud");
		mTts.startSpeaking(text, mTtsListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}

	@Override
	protected void onDestroy() {
		// 取消定时器及已排队的轮询
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}
		// Drops polls already posted but not yet handled, so none starts a request after the
		// activity is gone.
		mHadler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Runs on the Timer's thread and only forwards its own copy of the step flag, so the flag
	 * stays fixed for this polling round even if the activity field changes.
	 */
	private class MyTask extends TimerTask {

		private String nodeflag;

		public MyTask(String nodeflag) {
			this.nodeflag = nodeflag;
		}

		@Override
		public void run() {
			Message message = new Message();
			message.obj = nodeflag;
			mHadler.sendMessage(message);
		}
	}
}
