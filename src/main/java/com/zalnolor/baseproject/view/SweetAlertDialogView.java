/*
 * Builds a title-less dialog from view_sweet_alert_dialog, sets its icon glyph and color from the
 * alert type, and routes both buttons' clicks through its own onClick. The setters return this, so
 * calls chain before show(). A click runs the matching listener, which receives the dialog and
 * must dismiss it itself; with no listener set, the dialog simply dismisses.
 */
package com.zalnolor.baseproject.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalnolor.baseproject.R;

/**
 * 提示框：类型 1 错误、2 成功、3 警告；未设置确认监听时点确认即关闭
 */
public class SweetAlertDialogView extends android.app.Dialog implements View.OnClickListener {

	private TextView mTitle;
	private Button mCancel, mConfirm;
	private OnSweetClickListener mCancelListener, mConfirmListener;

	public SweetAlertDialogView(Context context, int alertType) {
		super(context);
		// requestWindowFeature must come before setContentView, because the platform throws if a
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_sweet_alert_dialog);
		TextView icon = (TextView) findViewById(R.id.view_sweet_alert_icon);
		mTitle = (TextView) findViewById(R.id.view_sweet_alert_title);
		mCancel = (Button) findViewById(R.id.view_sweet_alert_cancel);
		mConfirm = (Button) findViewById(R.id.view_sweet_alert_confirm);
		// Types other than 1, 2 and 3 leave the icon as the layout defines it.
		switch (alertType) {
			case 1:
				icon.setText("✖");
				icon.setTextColor(Color.parseColor("#F27474"));
				break;
			case 2:
				icon.setText("✔");
				icon.setTextColor(Color.parseColor("#A5DC86"));
				break;
			case 3:
				icon.setText("!");
				icon.setTextColor(Color.parseColor("#F8BB86"));
				break;
		}
		mCancel.setOnClickListener(this);
		mConfirm.setOnClickListener(this);
	}

	public SweetAlertDialogView setTitleText(String text) {
		mTitle.setText(text);
		return this;
	}

	public SweetAlertDialogView setCancelText(String text) {
		mCancel.setText(text);
		return this;
	}

	public SweetAlertDialogView setConfirmText(String text) {
		mConfirm.setText(text);
		return this;
	}

	public SweetAlertDialogView showCancelButton(boolean show) {
		mCancel.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Passing null restores the default of dismissing on click.
	 */
	public SweetAlertDialogView setCancelClickListener(OnSweetClickListener listener) {
		mCancelListener = listener;
		return this;
	}

	public SweetAlertDialogView setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmListener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the cancel button counts as confirm.
		OnSweetClickListener listener = v == mCancel ? mCancelListener : mConfirmListener;
		if (listener != null) {
			listener.onClick(this);
		} else {
			dismiss();
		}
	}

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialogView sweetAlertDialog);
	}
}
