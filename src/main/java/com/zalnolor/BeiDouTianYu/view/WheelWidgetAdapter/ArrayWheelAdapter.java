/*
 * Wheel adapter over a fixed array. Each item is a single-line, centred, dark grey 16 sp TextView
 * showing the element's toString(), and data observers are ignored because the adapter never
 * changes the array.
 */
package com.zalnolor.BeiDouTianYu.view.WheelWidgetAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 用数组做数据的滚轮适配器, 每项是一个居中的 TextView(文字为 toString())。
 *
 * @param <T> 元素类型
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView. Every property is set again either way,
        // so a reused view keeps nothing from its old item.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 10 dp of vertical padding in pixels, for example 20 px at density 2.0. With WheelView,
        // this padding plus the text sets the row height.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setSingleLine();
        // Index must lie within the array, and a null element throws NullPointerException here.
        textView.setText(items[index].toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns null, so no placeholder view is given for empty positions.
        return null;
    }

    // 数据固定不变, 不需要观察者
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
