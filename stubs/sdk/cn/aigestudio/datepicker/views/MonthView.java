// Stand-in for the DatePicker fork's cn.aigestudio.datepicker.views.MonthView (not served by any registry
// here): a month grid of day cells; in MULTIPLE mode a tap selects a date, a second date makes a range
// (tapping a selected date removes it, a third date starts again). FirstAddDate hears the selection count.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MonthView extends LinearLayout {

    public interface FirstAddDate {
        void dateCountListener(int size);
    }

    private final List<Long> selected = new ArrayList<>();
    private FirstAddDate firstAddDate;
    private int year, month;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setFirstAddDate(FirstAddDate firstAddDate) {
        this.firstAddDate = firstAddDate;
    }

    /** month 从 1 开始 */
    void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            final int day = cell - offset + 1;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            if (day > 0) {
                tv.setText(String.valueOf(day));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            }
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        while (row.getChildCount() < 7) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
        }
        paint();
    }

    int getYear() {
        return year;
    }

    int getMonth() {
        return month;
    }

    private long millis(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    private void onDayClick(int day) {
        Long date = millis(day);
        if (!selected.remove(date)) {
            if (selected.size() >= 2) {
                selected.clear();
            }
            selected.add(date);
            Collections.sort(selected);
        }
        paint();
        firstAddDate.dateCountListener(selected.size());
    }

    /** 选中的日期(升序), 格式 "yyyy-M-d" */
    List<String> getDateSelected() {
        List<String> dates = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (Long date : selected) {
            c.setTimeInMillis(date);
            dates.add(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        }
        return dates;
    }

    /** 选中的日期深色, 区间内的日期浅色 */
    private void paint() {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (!(row.getChildAt(i) instanceof TextView) || ((TextView) row.getChildAt(i)).length() == 0) {
                    continue;
                }
                TextView tv = (TextView) row.getChildAt(i);
                long date = millis(Integer.parseInt(tv.getText().toString()));
                boolean picked = selected.contains(date);
                boolean inRange = selected.size() == 2 && date > selected.get(0) && date < selected.get(1);
                tv.setBackgroundColor(picked ? 0xFFF8B62A : inRange ? 0xFFFCE3AE : Color.TRANSPARENT);
                tv.setTextColor(picked ? Color.WHITE : Color.DKGRAY);
            }
        }
    }
}
