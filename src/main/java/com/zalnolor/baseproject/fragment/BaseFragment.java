/*
 * Base fragment that builds its view and runs the setup hooks in a fixed order each time the view
 * is created. It registers one broadcast receiver on the host activity only once per fragment
 * instance and unregisters it in onDestroy. A visible hint that arrives before attach is held back
 * and replayed once the view exists.
 */
package com.zalnolor.baseproject.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 把 getViews() 填充到 view_Parent，再依次 showDialog → findViews →
 * initGetData → init → widgetListener，并在宿主 Activity 上注册全局广播，onDestroy 时注销
 */
public abstract class BaseFragment extends Fragment {

	protected View view_Parent;

	protected IntentFilter filter;

	/**
	 * Activity the receiver is registered on. Non-null means registered, and onDestroy unregisters
	 * from this same context.
	 */
	private Context registeredContext;

	/**
	 * Set when a visible hint arrived while the fragment had no activity.
	 */
	private boolean hintBeforeAttach;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragment.this.onReceive(context, intent);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_Parent = inflater.inflate(getViews(), container, false);
		showDialog();
		findViews();
		initGetData();
		init();
		widgetListener();
		// A new filter is built on every view creation, but only the first is registered. Actions
		// added on later rebuilds do not reach the registered receiver.
		filter = new IntentFilter();
		setFilterActions();
		// 视图重建（切换 Tab）时不重复注册
		if (registeredContext == null) {
			registeredContext = getActivity();
			registeredContext.registerReceiver(receiver, filter);
		}
		if (hintBeforeAttach) {
			hintBeforeAttach = false;
			// The flag is cleared before the replay so the deferred hint fires only once.
			setUserVisibleHint(true);
		}
		return view_Parent;
	}

	/**
	 * ViewPager 在 Fragment attach 之前就 setUserVisibleHint(true)（此时 getActivity() 为 null）：
	 * 那时不算可见，记下来，onCreateView 完成后再通知一次
	 */
	@Override
	public boolean getUserVisibleHint() {
		if (super.getUserVisibleHint() && getActivity() == null) {
			hintBeforeAttach = true;
			return false;
		}
		return super.getUserVisibleHint();
	}

	@Override
	public void onDestroy() {
		if (registeredContext != null) {
			// Cleared after unregistering so a second onDestroy does not unregister twice.
			registeredContext.unregisterReceiver(receiver);
			registeredContext = null;
		}
		super.onDestroy();
	}

	protected abstract void showDialog();

	/** 布局 id */
	protected abstract int getViews();

	protected abstract void findViews();

	public abstract void initGetData();

	protected abstract void init();

	protected abstract void widgetListener();

	protected void setFilterActions() {
	}

	protected void onReceive(Context context, Intent intent) {
	}
}
