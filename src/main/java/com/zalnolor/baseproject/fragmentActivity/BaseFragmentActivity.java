/*
 * Activity base with the BaseActivity setup order and broadcast handling, where showDialog does
 * nothing so subclasses need not implement it.
 */
package com.zalnolor.baseproject.fragmentActivity;

import com.zalnolor.baseproject.activity.BaseActivity;

/**
 * 含 Fragment 的界面基类：与 BaseActivity 相同的流程，但没有 showDialog
 */
public abstract class BaseFragmentActivity extends BaseActivity {

	@Override
	protected void showDialog() {
	}
}
