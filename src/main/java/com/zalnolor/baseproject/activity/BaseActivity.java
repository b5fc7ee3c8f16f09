/*
 * Base screen that fixes the setup order for subclasses and ties one broadcast receiver to the
 * activity's lifetime. onCreate inflates the layout and runs the hooks in order, then builds a
 * fresh filter, lets setFilterActions fill it and registers the receiver. onDestroy unregisters
 * it, and broadcasts arrive through the overridable onReceive.
 */
package com.zalnolor.baseproject.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 界面基类：onCreate 中依次 setContentView → showDialog → findViews → initGetData → init → widgetListener，
 * 然后注册全局广播（动作由 setFilterActions 添加），onDestroy 时注销
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected IntentFilter filter;

	/**
	 * Forwards to the activity's own onReceive, so subclasses override a method instead of
	 * creating receivers.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.onReceive(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewId());
		showDialog();
		findViews();
		initGetData();
		init();
		widgetListener();
		// The filter is created only after the setup hooks, so actions must be added in
		// setFilterActions, not earlier. A filter with no actions receives nothing.
		filter = new IntentFilter();
		setFilterActions();
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** 创建（或显示）进度框，在 init 之前执行 */
	protected abstract void showDialog();

	protected abstract int getContentViewId();

	protected abstract void findViews();

	protected abstract void initGetData();

	protected abstract void init();

	protected abstract void widgetListener();

	/** 子类调用 super 后向 filter 添加广播动作 */
	protected void setFilterActions() {
	}

	protected void onReceive(Context context, Intent intent) {
	}
}
