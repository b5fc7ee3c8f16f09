/*
 * Base click listener that forwards clicks to onNoDoubleClick at most once per
 * MIN_CLICK_DELAY_TIME.
 */
package com.zalnolor.BeiDouTianYu.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击：距上次生效的点击不足 1 秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    // 初值保证第一次点击总能生效
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 5000, 5600 and 6000 ms. The second is dropped and does not move
        // lastClickTime, so the third fires, because 6000 − 5000 = 1000.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
