/*
 * Shows a driver-information screen whose list adapter is filled with five fixed strings, "数量0"
 * through "数量4", built in init. Pulling to refresh is turned off, so the list stays as built. The
 * title bar's right icon opens Activity_Add_Driver, its back button finishes the screen, and
 * onStart sets the status bar to the main color each time the screen starts.
 */
package com.zalnolor.BeiDouTianYu.activities;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Activity_DriverInfo_List;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.BeiDouTianYu.view.TitleBarView;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机信息
 */

public class Activity_DriverInfo extends BaseActivity {
	
	private TitleBarView activity_driverInfo_titleBar;
	private PullToRefreshListView activity_driverInfo_lv;
	private Adapter_Activity_DriverInfo_List adapter_activity_driverInfo_list;
	/**
	 * Backing data for the adapter; it is filled once in init and never reloaded.
	 */
	private List<String> list = new ArrayList<>();

	@Override
	protected void showDialog() {

	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_driver_info;
	}

	@Override
	protected void findViews() {
		activity_driverInfo_titleBar = (TitleBarView) findViewById(R.id.activity_driverInfo_titleBar);
		activity_driverInfo_lv = (PullToRefreshListView) findViewById(R.id.activity_driverInfo_lv);
	}

	@Override
	protected void initGetData() {

	}

	@Override
	protected void init() {
		activity_driverInfo_titleBar.setTvTitle("司机信息");
		activity_driverInfo_titleBar.setIvRight(R.mipmap.icon_add_more);
		activity_driverInfo_titleBar.setBackButtonEnable(true);

		// Adds five entries, "数量0" to "数量4", every time init runs.
		for (int i = 0; i < 5; i++) {
			list.add("数量" + i);
		}
		adapter_activity_driverInfo_list = new Adapter_Activity_DriverInfo_List(list);
		activity_driverInfo_lv.setAdapter(adapter_activity_driverInfo_list);
		// DISABLED turns off both pull directions, so the list never triggers a refresh.
		activity_driverInfo_lv.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected void widgetListener() {
		//返回
		activity_driverInfo_titleBar.setTitleBarListener(new TitleBarView.ITitleBarListener() {
			@Override
			public void onTitlePressed() {

			}

			@Override
			public void onTitleRightButtonPressed() {
				//去添加司机
				IntentUtil.startActivity(Activity_DriverInfo.this, Activity_Add_Driver.class);
			}

			@Override
			public void onTitleBackPressed() {
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the status bar color is set again after returning from
		// Activity_Add_Driver.
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
	}
}
