/*
 * Loading dialog whose image spins while shown. It cannot be cancelled by back or an outside
 * touch, so the caller must dismiss it.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zalnolor.BeiDouTianYu.R;

/**
 * 加载中对话框: 一张旋转的图片, 不可取消, 由调用方 dismiss。
 */
public class RotateAnimationProgressDialog extends Dialog {

    public RotateAnimationProgressDialog(Context context) {
        super(context, R.style.RotateAnimationProgressDialog);
        setContentView(R.layout.view_rotate_progress_dialog);
        setCancelable(false);
    }

    @Override
    public void show() {
        // The animation starts after super.show() so the content view exists, and every show
        // starts a fresh animation.
        super.show();
        // A pivot at 0.5 of the image's own size spins it about its centre, one full turn per 1000
        // ms, repeated forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        findViewById(R.id.view_rotate_progress_img).startAnimation(rotate);
    }
}
