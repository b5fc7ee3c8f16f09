/*
 * Confirmation dialog for removing a binding. Both buttons share one onClick, which calls the
 * listener only for the confirm button and dismisses in every case.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalnolor.BeiDouTianYu.R;

/**
 * 解除绑定确认框: 确定时回调 removeBind() 并关闭, 取消只关闭。
 */
public class RemoveBindDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. When it is null, confirm simply closes the dialog, like cancel.
     */
    private OnRemoveBindListener onRemoveBindListener;

    public RemoveBindDialog(Context context) {
        super(context, R.style.RotateAnimationProgressDialog);
        setContentView(R.layout.view_remove_bind_dialog);
        findViewById(R.id.view_remove_bind_cancel).setOnClickListener(this);
        findViewById(R.id.view_remove_bind_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_remove_bind_confirm && onRemoveBindListener != null) {
            onRemoveBindListener.removeBind();
        }
        // Dismiss runs after the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    public void setOnRemoveBindListener(OnRemoveBindListener onRemoveBindListener) {
        this.onRemoveBindListener = onRemoveBindListener;
    }

    public interface OnRemoveBindListener {
        void removeBind();
    }
}
