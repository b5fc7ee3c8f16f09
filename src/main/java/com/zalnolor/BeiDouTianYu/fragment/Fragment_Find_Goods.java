/*
 * Lets a user search for cargo and open their current order. The origin comes from a three-level
 * cascading picker, the destination comes back from a separate activity by broadcast, and a single
 * date or a date range comes from a calendar dialog. The confirm button passes these values to the
 * goods list, unless a current order is recorded, in which case it opens that order's detail
 * screen. Order state is fetched once on data load and, while TApplication.isRefresh is set,
 * polled every five seconds. Each response writes hasOrder, orderStatus and orderId into shared
 * static fields on TApplication, which onClick reads.
 */
package com.zalnolor.BeiDouTianYu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.aigestudio.datepicker.views.MonthView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.activities.Activity_Add_EndProvience;
import com.zalnolor.BeiDouTianYu.activities.Activity_Find_Goods_list;
import com.zalnolor.BeiDouTianYu.activities.Activity_Good_UnderWay_Details;
import com.zalnolor.BeiDouTianYu.activities.Activity_Goods_Details;
import com.zalnolor.BeiDouTianYu.bean.Bean_AppUserInfoModel;
import com.zalnolor.BeiDouTianYu.configs.MethodConfigs;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.view.RotateAnimationProgressDialog;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.fragment.BaseFragment;
import com.zalnolor.baseproject.http.HttpCallbackStringListener;
import com.zalnolor.baseproject.http.HttpUtils;
import com.zalnolor.baseproject.util.DateUtil;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Find_Goods extends BaseFragment implements View.OnClickListener {

	private TitleBarView fragment_Find_Goods_TitleBarView;

	private RelativeLayout mActivity_OwnerSeekMe_AppointmentClick;

	private TextView mActivity_OwnerSeekMe_Appointment;

	private RelativeLayout mActivity_OwnerSeekMe_StartAddrClick;

	private TextView mActivity_OwnerSeekMe_StartAddr;

	private LinearLayout findGoodsLayout;

	private LinearLayout mActivity_OwnerSeekMe_ll1;
	private LinearLayout mActivity_OwnerSeekMe_ll2;

	private RelativeLayout mActivity_OwnerSeekMe_EndAddrClick;

	private TextView mActivity_OwnerSeekMe_EndAddr;

	private Button mActivity_OwnerSeekMe_Confirm; // 查询货源

	private Button mActivity_OwnerSeekMe_Order; // 查看我的订单

	/**
	 * Set by onClick and read by AddressConfirmBiz to decide whether a picker selection fills the
	 * origin or the destination.
	 */
	private boolean mIsStartAddressClick;

	/**
	 * The literal "null" marks an empty picker level; AddressConfirmBiz compares against it and
	 * against "不限" to decide how many levels to join.
	 */
	private String mCurrentProviceName = "null"; // 县级

	private String mCurrentCityName = "null"; // 乡镇

	private String mCurrentAreaName = "null";// 村级

	private OptionsPickerView mView_Cityselector; // 省市县（乡）镇地址

	/**
	 * Three nested lists with the same shape, indexed by the picker's first, second and third
	 * column positions.
	 */
	private List<String> mProvinceDatas;

	private List<List<String>> mCitisDatasMap; // 存放省市json

	private List<List<List<String>>> mAreaDatasMap;// 存放县市json

	private RotateAnimationProgressDialog mDialog;

	/**
	 * Filled from the broadcast in onReceive; this value, not mPargramEndAddr, is what the search
	 * sends as receivePlace.
	 */
	private String receivePlace = "不限";// 终点县级区划地址
	private String mPargramStartAddr = "";
	private String mPargramEndAddr = "";

	private Bean_AppUserInfoModel mBean_AppUserInfoModel;

	/**
	 * A single picked date sets both fields to the same value; a range sets them separately.
	 */
	private String mStartDate = "不限";
	private String mEndDate = "不限";

	/**
	 * Recreated on every onResume while polling is enabled, and cancelled wherever polling stops.
	 */
	private Timer timer = null;
	private MyTimerTack task;

	@Override
	protected void showDialog() {
		mDialog = new RotateAnimationProgressDialog(getActivity());
	}

	@Override
	protected int getViews() {
		return R.layout.activity_ownerseekme;
	}

	@Override
	protected void findViews() {
		fragment_Find_Goods_TitleBarView = (TitleBarView) view_Parent.findViewById(R.id.fragment_Find_Goods_TitleBarView);
		mActivity_OwnerSeekMe_AppointmentClick = (RelativeLayout) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_AppointmentClick);
		mActivity_OwnerSeekMe_Appointment = (TextView) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_Appointment);
		mActivity_OwnerSeekMe_StartAddrClick = (RelativeLayout) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_StartAddrClick);
		mActivity_OwnerSeekMe_StartAddr = (TextView) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_StartAddr);
		mActivity_OwnerSeekMe_EndAddrClick = (RelativeLayout) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_EndAddrClick);
		mActivity_OwnerSeekMe_EndAddr = (TextView) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_EndAddr);
		mActivity_OwnerSeekMe_Confirm = (Button) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_Confirm);
		mActivity_OwnerSeekMe_Order = (Button) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_Order);
		findGoodsLayout = (LinearLayout) view_Parent.findViewById(R.id.findGoodsLayout);
		mActivity_OwnerSeekMe_ll1 = (LinearLayout) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_ll1);
		mActivity_OwnerSeekMe_ll2 = (LinearLayout) view_Parent.findViewById(R.id.mActivity_OwnerSeekMe_ll2);

	}

	@Override
	public void initGetData() {
		// The timer in onResume starts only if TApplication.isRefresh is already true, and this
		// query is what sets that flag when the server reports an order.
		queryOrderStatus();

	}

	@Override
	protected void init() {
		// Must run before any click on the origin row, because onClick calls show on the selector
		// built here.
		initCitySelecter();
		fragment_Find_Goods_TitleBarView.setTvTitle("找货");
		fragment_Find_Goods_TitleBarView.setBackButtonEnable(false);

	}

	@Override
	protected void widgetListener() {
		mActivity_OwnerSeekMe_AppointmentClick.setOnClickListener(this);
		mActivity_OwnerSeekMe_StartAddrClick.setOnClickListener(this);
		mActivity_OwnerSeekMe_EndAddrClick.setOnClickListener(this);
		mActivity_OwnerSeekMe_Confirm.setOnClickListener(this);
		mActivity_OwnerSeekMe_Order.setOnClickListener(this);

	}

	@Override
	protected void setFilterActions() {
		super.setFilterActions();
		// Registers the action that onReceive handles to receive the chosen destination.
		filter.addAction("com.zalnolor.bdty.action.get_receive_place_success");
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		switch (intent.getAction()) {
			case "com.zalnolor.bdty.action.get_receive_place_success":
				if (intent != null) {
					receivePlace = intent.getStringExtra("receivePlace");
					// Removes a single trailing comma, so "A,B," is displayed and sent as "A,B".
					if (receivePlace.endsWith(",")) {
						receivePlace = receivePlace.substring(0, receivePlace.length() - 1);
					}
					mActivity_OwnerSeekMe_EndAddr.setText(receivePlace);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mActivity_OwnerSeekMe_StartAddrClick:
				// The flag is set before the picker opens, so the selection callback knows which
				// field to fill.
				mIsStartAddressClick = true;
				mView_Cityselector.show();
				break;
			case R.id.mActivity_OwnerSeekMe_EndAddrClick:
				mIsStartAddressClick = false;
				// The destination is not chosen with the picker; its result comes back through the
				// broadcast handled in onReceive.
				IntentUtil.startActivity(getActivity(), Activity_Add_EndProvience.class);
				break;
			case R.id.mActivity_OwnerSeekMe_AppointmentClick:
				showDatePicker();
				break;
			case R.id.mActivity_OwnerSeekMe_Confirm: //查询货源
				// Takes the search path when any of the three shared order fields shows there is
				// no current order.
				if (!TApplication.hasOrder || TApplication.orderId == null || TApplication.orderStatus == null) {
					String sendPlace = mActivity_OwnerSeekMe_StartAddr.getText().toString();
					// An empty origin means no restriction and is sent as "不限".
					if (TextUtils.isEmpty(sendPlace)) {
						sendPlace = "不限";
					}
					if (!TextUtils.isEmpty(sendPlace) && !TextUtils.isEmpty(receivePlace) && !TextUtils.isEmpty(mStartDate)) {
						Bundle bundle = new Bundle();
						bundle.putString("sendPlace", sendPlace);
						bundle.putString("receivePlace", receivePlace);
						bundle.putString("startTime", mStartDate);
						bundle.putString("endTime", mEndDate);
						IntentUtil.startActivity(getActivity(), Activity_Find_Goods_list.class, bundle);
					} else {
						ToastUtil.showToast(getActivity(), "参数填写不完整!");
					}
				}else {
					Bundle orderBundle = new Bundle();
					orderBundle.putString("id", TApplication.orderId);
					// Status 10 opens the goods details and statuses 20 to 60 open the under-way
					// details. Status 70 falls back to the same search as the no-order path, and
					// any other status does nothing.
					if (TApplication.orderStatus.equals("10")) {
						IntentUtil.startActivity(getActivity(), Activity_Goods_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("20")) {
						IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("30")) {
						IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("40")) {
						IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("50")) {
						IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("60")) {
						IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class, orderBundle);
					}else if (TApplication.orderStatus.equals("70")) {
						String sendPlace = mActivity_OwnerSeekMe_StartAddr.getText().toString();
						if (TextUtils.isEmpty(sendPlace)) {
							sendPlace = "不限";
						}
						if (!TextUtils.isEmpty(sendPlace) && !TextUtils.isEmpty(receivePlace) && !TextUtils.isEmpty(mStartDate)) {
							Bundle bundle = new Bundle();
							bundle.putString("sendPlace", sendPlace);
							bundle.putString("receivePlace", receivePlace);
							bundle.putString("startTime", mStartDate);
							bundle.putString("endTime", mEndDate);
							IntentUtil.startActivity(getActivity(), Activity_Find_Goods_list.class, bundle);
						} else {
							ToastUtil.showToast(getActivity(), "参数填写不完整!");
						}
					}
				}
				break;


			case R.id.mActivity_OwnerSeekMe_Order: //查看订单详情
				// Status 10 opens the goods details and any other value opens the under-way
				// details. The status comes from the last poll.
				Bundle orderBundle = new Bundle();
				orderBundle.putString("id", TApplication.orderId);
				if (TApplication.orderStatus.equals("10")) {
					IntentUtil.startActivity(getActivity(), Activity_Goods_Details.class,orderBundle);
				}else {
					IntentUtil.startActivity(getActivity(), Activity_Good_UnderWay_Details.class,orderBundle);
				}
				break;

		}
	}

	/**
	 * 地址确认业务逻辑
	 */
	private void AddressConfirmBiz() {
		// Builds both the display text and the request value from the three selected names. For
		// example, A, B and "null" give "A-B", and A with "不限" at the second level gives "A". A
		// first level of "不限" yields just "不限". selectResult is only logged.
		String selectResult;
		String pargramAddress;
		if (mCurrentProviceName.equals("不限")) {
			selectResult = mCurrentProviceName;
			pargramAddress = mCurrentProviceName;
		} else {
			if (mCurrentCityName.equals("不限")) {
				selectResult = mCurrentProviceName;
				pargramAddress = mCurrentProviceName;
			} else {
				if (mCurrentAreaName.equals("不限") || mCurrentAreaName.equals("null")) {
					selectResult = mCurrentCityName;
					pargramAddress = mCurrentProviceName + "-" + mCurrentCityName;
				} else {
					selectResult = mCurrentAreaName;
					pargramAddress = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentAreaName;
				}
			}
		}

		if (mIsStartAddressClick) {
			Log.e("mylog", "起始地" + selectResult);
			mPargramStartAddr = pargramAddress;
			// The origin text view receives the joined value, and the confirm branch later reads
			// it back as sendPlace.
			mActivity_OwnerSeekMe_StartAddr.setText(pargramAddress);
		} else {
			if (!mIsStartAddressClick) {

				mPargramEndAddr = pargramAddress;
				Log.e("mylog", "终止地" + selectResult);
				mActivity_OwnerSeekMe_EndAddr.setText(pargramAddress);
			}
		}
	}

	/**
	 * 初始化 省市级联选择器
	 */
	private void initCitySelecter() {
		// 选项选择器
		mView_Cityselector = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

			// The three arguments are column indices into the nested lists, so the lists must keep
			// matching shapes at every level.
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// 返回的分别是一、二、三级的索引位置
				mCurrentProviceName = mProvinceDatas.get(options1);
				mCurrentCityName = mCitisDatasMap.get(options1).get(option2);
				mCurrentAreaName = mAreaDatasMap.get(options1).get(option2).get(options3);

				// An empty name comes from the "" placeholder added for a city with no areas.
				// Turning it into "null" makes AddressConfirmBiz stop at the city level, for
				// example "A-B".
				if (TextUtils.isEmpty(mCurrentCityName)) {
					mCurrentCityName = "null";
				}
				if (TextUtils.isEmpty(mCurrentAreaName)) {
					mCurrentAreaName = "null";
				}
				AddressConfirmBiz();

			}
		}).setSubmitText("完成")// 确定按钮文字
				.setCancelText("取消")// 取消按钮文字
				.setTitleText("地址选择")// 标题
				.setSubCalSize(18)// 确定和取消文字大小
				.setTitleSize(20)// 标题文字大小
				.setTitleColor(Color.BLACK)// 标题文字颜色
				.setSubmitColor(Color.parseColor("#F8B62A"))// 确定按钮文字颜色
				.setCancelColor(Color.parseColor("#F8B62A"))// 取消按钮文字颜色
				.setTitleBgColor(Color.WHITE)// 标题背景颜色 Night mode
				.setBgColor(Color.parseColor("#F5F5F5"))// 滚轮背景颜色
				// Night
				.setContentTextSize(18)// 滚轮文字大小
				.setLinkage(true)// 设置是否联动，默认true
				.isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
				.setCyclic(false, false, false)// 循环与否
				.setSelectOptions(0, 0, 0) // 设置默认选中项
				.setOutSideCancelable(false) // 点击外部dismiss default true
				.isDialog(false)// 是否显示为对话框样式
				.build();

		// The second level is looked up by province name and the third by city name alone, so two
		// provinces with a city of the same name share one area list.
		mProvinceDatas = Arrays.asList(TApplication.sProvinceDatas);
		mCitisDatasMap = new ArrayList<>();
		for (String str : mProvinceDatas) {
			mCitisDatasMap.add(Arrays.asList(TApplication.sCitisDatasMap.get(str)));
		}

		mAreaDatasMap = new ArrayList<>();
		for (List<String> strList : mCitisDatasMap) {
			List<List<String>> cityAreas = new ArrayList<>();
			for (String str : strList) {
				String[] strArray = TApplication.sAreaDatasMap.get(str);
				// The one-item placeholder keeps a third-level list at every city index, so a
				// lookup at index 0 in the selection callback always finds an entry.
				if (strArray == null) {// 市级没有乡镇,设置空字符串
					List<String> noArea = new ArrayList<>();
					noArea.add("");
					cityAreas.add(noArea);
					continue;
				}
				cityAreas.add(Arrays.asList(strArray));
			}
			mAreaDatasMap.add(cityAreas);
		}
		// Called only after all three lists are built, because the picker reads them as a linked
		// cascade.
		mView_Cityselector.setPicker(mProvinceDatas, mCitisDatasMap, mAreaDatasMap);// 三级选择器
	}

	private void showDatePicker() {
		// The dialog is shown first and its window content is replaced by the picker at the end of
		// this method.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		final DatePicker picker = new DatePicker(getActivity());
		// The button reads "取消" until dateCountListener reports at least one selected date, then
		// reads "确定".
		picker.setTvEnsureText("取消");
		picker.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth());
		// In multiple-selection mode the listener receives one or two dates. Any other count
		// leaves the fields unchanged but still closes the dialog.
		picker.setMode(DPMode.MULTIPLE);
		picker.getMonthView().setFirstAddDate(new MonthView.FirstAddDate() {
			@Override
			public void dateCountListener(int size) {
				if (size >= 1) {
					picker.setTvEnsureText("确定");
				} else {
					picker.setTvEnsureText("取消");
				}

			}
		});
		picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
			/**
			 * @param date date.size=1时候为选中单个日期,date.size=2时候为选中时间段
			 */
			@Override
			public void onDateSelected(List<String> date) {
				List<String> targetDate = new ArrayList<>();
				int length = date.size();
				for (int i = 0; i < length; i++) {
					// Each date is normalised to two-digit month and day before it is stored or
					// displayed.
					targetDate.add(dateFormat(date.get(i)));
				}

				if (length == 1) {
					Log.e("mylog", "选择日期 : " + targetDate.get(0));
					mStartDate = targetDate.get(0);
					mEndDate = targetDate.get(0);
					mActivity_OwnerSeekMe_Appointment.setText(targetDate.get(0));
				} else if (length == 2) {
					Log.e("mylog", "起始日期 : " + targetDate.get(0) + "\n" + "终止日期 : " + targetDate.get(1));
					mStartDate = targetDate.get(0);
					mEndDate = targetDate.get(1);
					mActivity_OwnerSeekMe_Appointment.setText(targetDate.get(0) + "至" + targetDate.get(1));
				}
				dialog.dismiss();
			}
		});
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(picker, params);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Splits on "-", prefixes "0" to any part below 10 and rejoins them, so "year-3-15" becomes
	 * "year-03-15". A dash follows only the first two parts, and a non-numeric part throws
	 * NumberFormatException.
	 */
	private String dateFormat(String date) {
		StringBuffer relust = new StringBuffer();
		String parts[] = date.split("-");
		for (int i = 0; i < parts.length; i++) {
			if (Integer.parseInt(parts[i]) < 10) {
				parts[i] = "0" + parts[i];
			}
			relust.append(parts[i]);
			if (i < 2) {
				relust.append("-");
			}
		}

		return relust.toString();

	}

	/**
	 * Each message, whatever its what value, triggers one status query on the thread whose looper
	 * this Handler was bound to when the fragment was constructed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//这里你的想要每多少秒执行的语句
			queryOrderStatus();
			super.handleMessage(msg);
		}
	};

	private void queryOrderStatus() {
		HashMap<String, Object> param = new HashMap<>();
		// The user id is read from the "FileLogin" preferences and defaults to an empty string
		// when none is saved.
		String userId = SpUtil.getSpUtil(TApplication.context, "FileLogin", Context.MODE_PRIVATE).getSPValue("userId", "");
		param.put("userId", userId);
		HttpUtils.doPostJava(getActivity(), MethodConfigs.Method_Order_Status, new HttpCallbackStringListener() {
			@Override
			public void onFinish(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					// Only code 200 is processed. Other codes, and the empty onError, leave the
					// layouts, flags and timer as they were.
					if (jsonObject.optInt("code") == 200) {
						JSONObject contJson = jsonObject.optJSONObject("response").optJSONObject("cont");
						// A missing "cont" object means the user has no order.
						if (contJson == null) {
							mActivity_OwnerSeekMe_ll1.setVisibility(View.VISIBLE);
							mActivity_OwnerSeekMe_ll2.setVisibility(View.GONE);
							IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.actionno_order");
							// Clearing isRefresh stops onResume from restarting polling. orderId
							// is left as it was, but the null orderStatus already sends onClick
							// down the search path.
							TApplication.isRefresh = false;
							TApplication.hasOrder = false;
							TApplication.orderStatus = null;
							// The timer is nulled after cancelling; the task cannot be
							// rescheduled, so onResume always builds a new pair.
							if(timer != null)
							{
								timer.cancel();
								timer.purge();
								timer = null;
							}
							if (task != null) {
								task.cancel();
							}
						}else {
							mActivity_OwnerSeekMe_ll1.setVisibility(View.GONE);
							mActivity_OwnerSeekMe_ll2.setVisibility(View.VISIBLE);
							IntentUtil.sendBroadcast(getActivity(), "com.zalnolor.bdty.actionhave_order");
							TApplication.isRefresh = true;
							TApplication.hasOrder = true;
							TApplication.orderStatus = contJson.optString("carrierStatus");
							TApplication.orderId = contJson.optString("cargoUuid");
							// 订单进入这些状态后停止轮询
							if (TApplication.orderStatus.equals("20") || TApplication.orderStatus.equals("30") || TApplication.orderStatus.equals("40") || TApplication.orderStatus.equals("50") || TApplication.orderStatus.equals("60") || TApplication.orderStatus.equals("70")) {
								if(timer != null)
								{
									timer.cancel();
									timer.purge();
									timer = null;
								}
								if (task != null) {
									task.cancel();
								}
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Exception e) {

			}
		},param);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(TApplication.isRefresh) {

			// The old timer and task are cancelled first, so repeated resumes do not stack several
			// polling timers.
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			if (task != null) {
				task.cancel();
			}
			task = new MyTimerTack();
			timer = new Timer();
			// The first query runs after 500 ms and then repeats every 5000 ms until cancelled.
			timer.schedule(task, 500, 5000);//5秒执行一次

		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting the shared flags means a new instance does not poll until its own query finds
		// an order.
		TApplication.hasOrder = false;
		TApplication.isRefresh = false;
		if(timer != null)
		{
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if(task!=null)
		{
			task.cancel();
		}
	}

	/**
	 * run executes on the Timer's background thread. It posts to the handler instead of querying
	 * directly, so the request and the view updates in its callback start from the handler's
	 * thread.
	 */
	class MyTimerTack extends TimerTask
	{

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

}
