/*
 * ScrollView that reports its vertical scroll position to one listener whenever it changes, for
 * example so a tab bar can stick once the content scrolls past it.
 */
package com.zalnolor.BeiDouTianYu.viewGroup.ViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView(用于吸顶标签)。
 */
public class CustomScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Passes on only the new top offset t; the horizontal and old positions are dropped.
            // With no listener set, scrolling works as usual.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
