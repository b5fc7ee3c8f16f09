/*
 * Popup window that shows a given content view as a dropdown below a view of the host activity.
 * Both constructors apply the same focus, touch and background settings. The first fixes the width
 * at 120 dp with wrap-content height, and the second takes the width and height in pixels.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalnolor.baseproject.util.DisplayUtil;

public class PopupMenu extends PopupWindow{

    private Activity mActivity;

    public PopupMenu(Activity context,View contentView){
        mActivity = context;
        setContentView(contentView);
        setWidth(DisplayUtil.dip2px(context,120));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is set, here a transparent one, so that a tap outside the popup can dismiss
        // it.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    public PopupMenu(Activity context,View contentView,int width, int height){
        mActivity = context;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    /**
     * Looks up resourId in the activity's views and drops the popup below that view, with no
     * horizontal offset and shifted up by 8 dp.
     */
    public void showLocation(int resourId) {
        showAsDropDown(mActivity.findViewById(resourId),
                DisplayUtil.dip2px(mActivity, 0),
                DisplayUtil.dip2px(mActivity, -8));
    }

}
