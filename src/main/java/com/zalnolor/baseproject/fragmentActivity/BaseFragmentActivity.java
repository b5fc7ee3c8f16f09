package com.zalnolor.baseproject.fragmentActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 含 Fragment 的界面基类：与 BaseActivity 相同的流程，但没有 showDialog
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

	protected IntentFilter filter;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragmentActivity.this.onReceive(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewId());
		findViews();
		initGetData();
		init();
		widgetListener();
		filter = new IntentFilter();
		setFilterActions();
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	protected abstract int getContentViewId();

	protected abstract void findViews();

	protected abstract void initGetData();

	protected abstract void init();

	protected abstract void widgetListener();

	protected void setFilterActions() {
	}

	protected void onReceive(Context context, Intent intent) {
	}
}
