/*
 * Compound view with three tappable action rows, each holding a label, a time label and an
 * indicator image, all inflated from one layout into this RelativeLayout. Callers fill the labels
 * and icons through the setters, register an OnActiovClickListener to hear which row was tapped,
 * and call setClickAction1, 2 or 3 to mark one row. A tap only notifies the listener and does not
 * change which indicator is shown, so the caller decides when to call the matching setClickAction
 * method.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;

public class FlowTabView extends RelativeLayout implements View.OnClickListener{

    private LinearLayout activity_underway_details_action1;
    private TextView activity_underway_details_sign;
    private TextView activity_underway_details_signTime;
    private ImageView activity_underway_details_signView;
    private LinearLayout activity_underway_details_action2;
    private TextView activity_underway_details_load;
    private TextView activity_underway_details_loadTime;
    private ImageView activity_underway_details_loadView;
    private LinearLayout activity_underway_details_action3;
    private TextView activity_underway_details_arrived;
    private TextView activity_underway_details_arrivedTime;
    private ImageView activity_underway_details_arrivedView;
    /**
     * Receives row taps; it may stay null, in which case onClick drops every tap.
     */
    private FlowTabView.OnActiovClickListener listener;

    public FlowTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FlowTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowTabView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called from every constructor. Inflating with this as the root attaches the layout's
     * children directly under this view, so contentView is this view and the lookups below search
     * its new children. Every field is assigned here, before any setter can run, and the setters
     * rely on that.
     */
    private void initView(Context context) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_flow_tab,this);

        activity_underway_details_action1 = (LinearLayout) contentView.findViewById(R.id.activity_underway_details_action1);
        activity_underway_details_sign = (TextView) contentView.findViewById(R.id.activity_underway_details_sign);
        activity_underway_details_signTime = (TextView) contentView.findViewById(R.id.activity_underway_details_signTime);
        activity_underway_details_signView = (ImageView) contentView.findViewById(R.id.activity_underway_details_signView);

        // The click listener goes on each row's container; onClick tells the three rows apart by
        // their container ids.
        activity_underway_details_action1.setOnClickListener(this);
        activity_underway_details_action2 = (LinearLayout) contentView.findViewById(R.id.activity_underway_details_action2);
        activity_underway_details_load = (TextView) contentView.findViewById(R.id.activity_underway_details_load);
        activity_underway_details_loadTime = (TextView) contentView.findViewById(R.id.activity_underway_details_loadTime);
        activity_underway_details_loadView = (ImageView) contentView.findViewById(R.id.activity_underway_details_loadView);
        activity_underway_details_action2.setOnClickListener(this);
        activity_underway_details_action3 = (LinearLayout) contentView.findViewById(R.id.activity_underway_details_action3);
        activity_underway_details_arrived = (TextView) contentView.findViewById(R.id.activity_underway_details_arrived);
        activity_underway_details_arrivedTime = (TextView) contentView.findViewById(R.id.activity_underway_details_arrivedTime);
        activity_underway_details_arrivedView = (ImageView) contentView.findViewById(R.id.activity_underway_details_arrivedView);
        activity_underway_details_action3.setOnClickListener(this);

    }

    /**
     * The six text setters write straight to the inflated TextViews: sign is the first row, load
     * the second and arrived the third.
     */
    public void setActivity_underway_details_sign(String activity_underway_details_sign) {
        this.activity_underway_details_sign.setText(activity_underway_details_sign);
    }

    public void setActivity_underway_details_signTime(String activity_underway_details_signTime) {
        this.activity_underway_details_signTime.setText(activity_underway_details_signTime);
    }

    public void setActivity_underway_details_load(String activity_underway_details_load) {
        this.activity_underway_details_load.setText(activity_underway_details_load);
    }

    public void setActivity_underway_details_loadTime(String activity_underway_details_loadTime) {
        this.activity_underway_details_loadTime.setText(activity_underway_details_loadTime);
    }

    public void setActivity_underway_details_arrived(String activity_underway_details_arrived) {
        this.activity_underway_details_arrived.setText(activity_underway_details_arrived);
    }

    public void setActivity_underway_details_arrivedTime(String activity_underway_details_arrivedTime) {
        this.activity_underway_details_arrivedTime.setText(activity_underway_details_arrivedTime);
    }

    public void setOnActionClickListener(FlowTabView.OnActiovClickListener listener){
        this.listener = listener;
    }

    /**
     * Puts the drawable resource at the left of the first row's label. setCompoundDrawables draws
     * with the drawable's own bounds, so the bounds are first set to its minimum size; with empty
     * bounds the icon would not appear. setActionIcon2 and setActionIcon3 do the same for the
     * second and third rows.
     */
    public void setActionIcon1(int id){
        Drawable icon = getResources().getDrawable(id);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
        activity_underway_details_sign.setCompoundDrawables(icon,null,null,null);
    }

    public void setActionIcon2(int id){
        Drawable icon = getResources().getDrawable(id);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
        activity_underway_details_load.setCompoundDrawables(icon,null,null,null);
    }

    public void setActionIcon3(int id){
        Drawable icon = getResources().getDrawable(id);
        icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
        activity_underway_details_arrived.setCompoundDrawables(icon,null,null,null);
    }

    /**
     * Shows iv1 and sets iv2 and iv3 to GONE, so exactly one indicator is visible. Each caller
     * below passes the chosen row's image first. For example, setClickAction2 passes the load
     * image first and hides the sign and arrived images.
     */
    private void setActionView(ImageView iv1,ImageView iv2,ImageView iv3){
        iv1.setVisibility(VISIBLE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);
    }

    /**
     * 点击1
     */
    public void setClickAction1() {
        setActionView(activity_underway_details_signView,activity_underway_details_loadView,activity_underway_details_arrivedView);
    }

    /**
     * 点击2
     */
    public void setClickAction2() {
        setActionView(activity_underway_details_loadView,activity_underway_details_signView,activity_underway_details_arrivedView);
    }

    /**
     * 点击3
     */
    public void setClickAction3() {
        setActionView(activity_underway_details_arrivedView,activity_underway_details_signView,activity_underway_details_loadView);
    }


    @Override
    public void onClick(View v) {
        // Maps the clicked container's id to the matching callback; an unknown id or a null
        // listener does nothing.
        switch (v.getId()) {
            case R.id.activity_underway_details_action1:
                if (listener != null) {
                    listener.onAction1Click();
                }
                break;
            case R.id.activity_underway_details_action2:
                if (listener != null) {
                    listener.onAction2Click();
                }
                break;
            case R.id.activity_underway_details_action3:
                if (listener != null) {
                    listener.onAction3Click();
                }
                break;
        }
    }

    /**
     * Implemented by the host to react to taps on rows one, two and three.
     */
    public interface OnActiovClickListener{
        void onAction1Click();
        void onAction2Click();
        void onAction3Click();
    }


}
