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

        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Measuring uses the specs from the parent unchanged, so the grid sizes itself as a plain
        // GridView does.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
    
}
