// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.OptionsPickerView; not served by any registry
// here): a Dialog with a title bar (cancel / title / submit) and three linked NumberPickers whose
// second and third level follow the first. Only the members the app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Both modes here use NumberPickers inside a Dialog. In its non-dialog mode the library instead
 * attaches its own wheel views to the activity's decor view.
 */
public class OptionsPickerView<T> implements View.OnClickListener {

    private final Builder builder;
    private final Dialog dialog;
    private final TextView btnSubmit;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = newText(context, builder.cancelText, builder.cancelColor, builder.subCalSize);
        TextView title = newText(context, builder.titleText, builder.titleColor, builder.titleSize);
        btnSubmit = newText(context, builder.submitText, builder.submitColor, builder.subCalSize);
        titleBar.addView(btnCancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btnSubmit);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        root.addView(titleBar);

        LinearLayout wheelBar = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextSize exists only from API 29, so below that contentTextSize has
            // no effect here, while the library's wheels always use it.
            if (Build.VERSION.SDK_INT >= 29) {
                wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // 联动: 上一级改变时下面各级回到第一项
                    if (level < 2) {
                        refresh(level + 1, 0);
                    }
                }
            });
            wheelBar.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelBar);

        dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    private static TextView newText(Context context, String text, int color, int sizeSp) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    /**
     * The library accepts null second or third level lists and hides those wheels. Here refresh
     * always fills all three levels, so a null list throws NullPointerException.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0, builder.option1);
        wheels[1].setValue(Math.min(builder.option2, wheels[1].getMaxValue()));
        refresh(2, builder.option3);
    }

    /** 按上一级的当前选择重新填充第 level 级 */
    private void refresh(int level, int select) {
        List<T> items = level == 0 ? options1Items : level == 1 ? options2Items.get(wheels[0].getValue())
                : options3Items.get(wheels[0].getValue()).get(wheels[1].getValue());
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        NumberPicker wheel = wheels[level];
        // 先清掉旧文字, 否则换成更多的项时旧数组不够长
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(builder.cyclic[level]);
        wheel.setValue(Math.min(select, values.length - 1));
        if (level < 2) {
            refresh(level + 1, 0);
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit) {
            builder.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        }
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String submitText = "确定", cancelText = "取消", titleText = "";
        private int subCalSize = 17, titleSize = 18, contentTextSize = 18;
        private int titleColor = Color.BLACK, submitColor = Color.BLUE, cancelColor = Color.BLUE;
        private int titleBgColor = Color.WHITE, bgColor = Color.WHITE;
        private boolean[] cyclic = new boolean[3];
        private int option1, option2, option3;
        private boolean outSideCancelable = true, isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setSubCalSize(int size) { subCalSize = size; return this; }

        public Builder setTitleSize(int size) { titleSize = size; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        /** 这里只有联动模式 */
        public Builder setLinkage(boolean linkage) { return this; }

        /** 本实现不带单位标签 */
        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder isDialog(boolean isDialog) { this.isDialog = isDialog; return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
