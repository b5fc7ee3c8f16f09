package com.zalnolor.BeiDouTianYu.base;

import android.widget.PopupWindow;

/**
 * PopupWindow 基类
 * <br>
 * <br>封装初始化方法
 */
public abstract class BasePopupWindow extends PopupWindow {

	/**
	 * 设置PopupWindow配置
	 */
	protected abstract void setPopConfig();

	/**
	 * 设置控件监听
	 */
	protected abstract void widgetListener();
}
