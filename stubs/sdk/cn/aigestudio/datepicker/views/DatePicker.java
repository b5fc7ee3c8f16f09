// Stand-in for the DatePicker fork's cn.aigestudio.datepicker.views.DatePicker (not served by any registry
// here): a month title with previous/next arrows, the week header, a MonthView and an ensure button that
// reports the selected dates ("yyyy-M-d") to OnDateSelectedListener. Only the members the app calls.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(List<String> date);
    }

    private final MonthView monthView;
    private final TextView tvTitle;
    private final TextView tvEnsure;
    private OnDateSelectedListener onDateSelectedListener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        TextView tvPrev = cell(context, "<");
        tvTitle = cell(context, "");
        TextView tvNext = cell(context, ">");
        titleBar.addView(tvPrev);
        titleBar.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(tvNext);
        addView(titleBar);
        tvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turn(-1);
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turn(1);
            }
        });

        LinearLayout week = new LinearLayout(context);
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(context, w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);

        monthView = new MonthView(context);
        addView(monthView);

        tvEnsure = cell(context, "");
        tvEnsure.setTextColor(0xFFF8B62A);
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateSelectedListener.onDateSelected(monthView.getDateSelected());
            }
        });
        addView(tvEnsure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView cell(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 24, 30, 24);
        tv.setText(text);
        return tv;
    }

    /** month 从 1 开始 */
    public void setDate(int year, int month) {
        tvTitle.setText(year + "年" + month + "月");
        monthView.setDate(year, month);
    }

    private void turn(int step) {
        int index = monthView.getYear() * 12 + monthView.getMonth() - 1 + step;
        setDate(index / 12, index % 12 + 1);
    }

    /** 只有 MULTIPLE 一种模式 */
    public void setMode(DPMode mode) {
    }

    public MonthView getMonthView() {
        return monthView;
    }

    public void setTvEnsureText(String text) {
        tvEnsure.setText(text);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }
}
