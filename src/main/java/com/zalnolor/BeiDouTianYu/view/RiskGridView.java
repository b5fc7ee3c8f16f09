/*
 * GridView that asks for all the height its rows need instead of scrolling itself, so it can sit
 * inside a scrolling parent.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class RiskGridView extends GridView {

    public RiskGridView(Context context) {
        super(context);
    }

    public RiskGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiskGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this large bound lets the grid report its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // 高度按全部内容测量，放在滚动的父布局中也显示所有项
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
    
}
