/*
 * A popup of up to three linked wheels for choosing a province, a city and an area, which reports
 * the choice through OnConfirmBtnClickListernner. Province names come from
 * TApplication.sProvinceDatas, city lists from sCitisDatasMap keyed by province name, and area
 * lists from sAreaDatasMap keyed by city name. The constructor inflates and sets up the wheels in
 * init, filling cities and areas for the province wheel's current item, and then sets the popup
 * properties. As the wheels change, onChanged rebuilds the lower wheels and keeps the three
 * current-name fields in step; confirm passes those names to the listener.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.view.WheelWidget.OnWheelChangedListener;
import com.zalnolor.BeiDouTianYu.view.WheelWidget.WheelView;
import com.zalnolor.BeiDouTianYu.view.WheelWidgetAdapter.ArrayWheelAdapter;

/**
 * 选择城市、区域、实现最终选择结果回调{@link OnConfirmBtnClickListernner}该接口
 */
@SuppressLint("InflateParams")
public class ChooseCityPopupWindow extends PopupMenu implements View.OnClickListener, OnWheelChangedListener {
	/**
	 * 自定义回调接口实现此接口中的方法获取选择的省市区
	 */
	public interface OnConfirmBtnClickListernner {
		void confirm(String province, String city, String area);
	}

	/**
	 * 级别
	 */
	public static int LEVEL_FIRST = 1, LEVEL_TWO = 2, LEVEL_THREE = 3;
	private OnConfirmBtnClickListernner mListenner;
	/**
	 * 级别
	 */
	private int mode = LEVEL_THREE;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 省级
	 */
	private WheelView view_Cityselector_Id_Province;
	/**
	 * 城市级
	 */
	private WheelView view_Cityselector_Id_City;
	/**
	 * 区域级
	 */
	private WheelView view_Cityselector_Id_Area;
	/**
	 * 取消按钮
	 */
	private TextView view_Cityselector_Cancel;
	/**
	 * 确定按钮
	 */
	private TextView view_Cityselector_Confirm;
	/**
	 * 父类视图
	 */
	private View mPopView;
	/**
	 * 当前省
	 */
	private String mCurrentProviceName = "null";
	/**
	 * 当前市
	 */
	private String mCurrentCityName = "null";
	/**
	 * 当前区域
	 */
	private String mCurrentAreaName = "null";
	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 * @param view
	 *            父类视图
	 * @param mode
	 *            几级联动
	 */
	public ChooseCityPopupWindow(Activity activity, View view, int mode) {
		// mode and context are assigned before init because init reads mode to pick the wheels and
		// updateCities builds its adapters with context; init must run before setPopupWindow,
		// which needs the inflated mPopView.
		super(activity, view);
		this.mode = mode;
		context = activity;
		init(activity);
		setPopupWindow();
	}
	/**
	 * 设置弹窗属性
	 */
	private void setPopupWindow() {
		setContentView(mPopView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.mypopwindow_anim_style);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 点击弹窗内容上方区域时关闭
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch is compared with the top of id_pop_layout: with a top of 400, an up
				// event at y 250 lies above the content and closes the popup, while one at y 500
				// does not.
				int y = (int) event.getY();
				int top = mPopView.findViewById(R.id.id_pop_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}

				// Returning true consumes every touch on the popup view, including touches that do
				// not close it.
				return true;
			}
		});
	}
	/**
	 * 初始化
	 * 
	 * @param activity
	 *            Activity
	 */
	private void init(Activity activity) {
		mPopView = LayoutInflater.from(activity).inflate(R.layout.view_cityselector, null);
		view_Cityselector_Id_Province = (WheelView) mPopView.findViewById(R.id.view_Cityselector_Id_Province);
		view_Cityselector_Id_City = (WheelView) mPopView.findViewById(R.id.view_Cityselector_Id_City);
		view_Cityselector_Id_Area = (WheelView) mPopView.findViewById(R.id.view_Cityselector_Id_Area);
		view_Cityselector_Cancel = (TextView) mPopView.findViewById(R.id.view_Cityselector_Cancel);
		view_Cityselector_Confirm = (TextView) mPopView.findViewById(R.id.view_Cityselector_Confirm);
		view_Cityselector_Id_Province.setVisibleItems(5);
		view_Cityselector_Id_City.setVisibleItems(5);
		view_Cityselector_Id_Area.setVisibleItems(5);
		view_Cityselector_Id_Province.setDrawShadows(false);
		view_Cityselector_Id_Province.setWheelBackground(R.color.bdty_bg_color);
		view_Cityselector_Id_City.setDrawShadows(false);
		view_Cityselector_Id_City.setWheelBackground(R.color.bdty_bg_color);
		view_Cityselector_Id_Area.setDrawShadows(false);
		view_Cityselector_Id_Area.setWheelBackground(R.color.bdty_bg_color);
		// LEVEL_FIRST shows only the province wheel and registers no change listener, LEVEL_TWO
		// hides the area wheel, and LEVEL_THREE shows and listens to all three wheels.
		if (mode == LEVEL_FIRST) {
			view_Cityselector_Id_Province.setVisibility(View.VISIBLE);
			view_Cityselector_Id_City.setVisibility(View.GONE);
			view_Cityselector_Id_Area.setVisibility(View.GONE);

			view_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(activity, TApplication.sProvinceDatas));

		} else if (mode == LEVEL_TWO) {
			view_Cityselector_Id_Province.setVisibility(View.VISIBLE);
			view_Cityselector_Id_City.setVisibility(View.VISIBLE);
			view_Cityselector_Id_Area.setVisibility(View.GONE);

			view_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(activity, TApplication.sProvinceDatas));
			view_Cityselector_Id_Province.addChangingListener(this);
			view_Cityselector_Id_City.addChangingListener(this);
		} else if (mode == LEVEL_THREE) {
			view_Cityselector_Id_Province.setVisibility(View.VISIBLE);
			view_Cityselector_Id_City.setVisibility(View.VISIBLE);
			view_Cityselector_Id_Area.setVisibility(View.VISIBLE);

			view_Cityselector_Id_Province.setViewAdapter(new ArrayWheelAdapter<String>(activity, TApplication.sProvinceDatas));
			view_Cityselector_Id_Province.addChangingListener(this);
			view_Cityselector_Id_City.addChangingListener(this);
			view_Cityselector_Id_Area.addChangingListener(this);
		}
		view_Cityselector_Cancel.setOnClickListener(this);
		view_Cityselector_Confirm.setOnClickListener(this);
		updateCities();
		updateAreas();
	}
	/**
	 * 更新城市
	 */
	private void updateCities() {
		// The province index picks a name from sProvinceDatas, and that name is the key into
		// sCitisDatasMap; index 2 gives sProvinceDatas[2] and its city list, whose first entry
		// becomes the current city.
		int pCurrent = view_Cityselector_Id_Province.getCurrentItem();
		mCurrentProviceName = TApplication.sProvinceDatas[pCurrent];
		String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
		// A province with no city list gets a wheel with one empty item, and the city name becomes
		// the literal string "null", which the listener receives on confirm.
		if (cities == null) {
			cities = new String[] { "" };
			mCurrentCityName = "null";
		} else {
			mCurrentCityName = cities[0];
		}
		view_Cityselector_Id_City.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
		// The city wheel is reset to its first item before updateAreas reads its index, so a new
		// province never keeps an index from the previous city list.
		view_Cityselector_Id_City.setCurrentItem(0);
		updateAreas();
	}
	/**
	 * 更新区域
	 */
	private void updateAreas() {
		int cCurrent = view_Cityselector_Id_City.getCurrentItem();
		// The city name is re-read from the wheel index, replacing the value set in updateCities;
		// a province with no cities keeps the name "null".
		String[] cities = TApplication.sCitisDatasMap.get(mCurrentProviceName);
		mCurrentCityName = cities == null ? "null" : cities[cCurrent];
		// Areas are keyed by city name alone, so the name must match a key of sAreaDatasMap; a
		// missing entry gives one empty item and the name "null".
		String[] areas = TApplication.sAreaDatasMap.get(mCurrentCityName);
		if (areas == null) {
			areas = new String[] { "" };
			mCurrentAreaName = "null";
		} else {
			mCurrentAreaName = areas[0];
		}
		view_Cityselector_Id_Area.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
		view_Cityselector_Id_Area.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// Confirm calls mListenner, so setOnConfirmBtnClickListernner must be called before the
		// popup is used. Cancel only closes the popup: the wheels keep their items, and so do the
		// names, which a reopened popup confirms. It never calls the listener.
		if (v == view_Cityselector_Cancel) {
			// 取消
			if (this.isShowing()) {
				this.dismiss();
			}
		} else if (v == view_Cityselector_Confirm) {
			// 确定
			mListenner.confirm(mCurrentProviceName, mCurrentCityName, mCurrentAreaName);
			if (this.isShowing()) {
				this.dismiss();
			}
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change rebuilds the cities and then the areas, a city change rebuilds the
		// areas, and an area change only updates the stored area name.
		if (wheel == view_Cityselector_Id_Province) {
			updateCities();
		} else if (wheel == view_Cityselector_Id_City) {
			updateAreas();
		} else if (wheel == view_Cityselector_Id_Area) {
			// newValue indexes the area list of the current city, which is the same array
			// updateAreas gave the wheel.
			mCurrentAreaName = TApplication.sAreaDatasMap.get(mCurrentCityName)[newValue];
		}

	}
	/**
	 * 设置确定按钮监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setOnConfirmBtnClickListernner(OnConfirmBtnClickListernner listener) {
		this.mListenner = listener;
	}
}
