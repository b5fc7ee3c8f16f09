/*
 * Checkable row for a payment choice, made of an icon, a title, an explanation text and a status
 * image that shows a selected or unselected radio picture. The row keeps its own checked flag and
 * swaps the status image in setChecked; toggle flips the flag through that same method. A tap on
 * the explanation text is passed on to an optional onBindListener.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.squareup.picasso.Picasso;

/**
 * 支付选择组件
 */

public class ItemPayView extends RelativeLayout implements Checkable {

    private LinearLayout llPayView;
    private ImageView ivIcon;
    private ImageView ivStatus;
    private onBindListener onBindListener;

    /**
     * Starts false, but the status image keeps whatever the layout defines until setChecked is
     * first called.
     */
    private boolean isChecked;

    private TextView tvTitle;
    private TextView tvExplain;

    private Context context;

    public ItemPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public ItemPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ItemPayView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pay_view, this);
        llPayView = (LinearLayout) contentView.findViewById(R.id.ll_item_pay_view);
        ivIcon = (ImageView) contentView.findViewById(R.id.ivicon_item_pay_view);
        ivStatus = (ImageView) contentView.findViewById(R.id.ivstatus_item_pay_view);
        tvTitle = (TextView) contentView.findViewById(R.id.tvtitle_item_pay_view);
        tvExplain = (TextView) contentView.findViewById(R.id.tvexplain_item_pay_view);
    }

    public void setTvTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * color is a color resource id resolved through the resources, not an ARGB value. Each call
     * installs a fresh click listener that reads onBindListener only when the tap happens, so the
     * listener may be set before or after this call.
     */
    public void setTvExplain(String explain,int color){
        tvExplain.setText(explain);
        tvExplain.setTextColor(context.getResources().getColor(color));
        tvExplain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBindListener!=null){
                    onBindListener.onBind();
                }
            }
        });
    }

    /**
     * Picasso loads the image from path in the background and fills ivIcon when the load finishes;
     * the int overload below sets a local resource at once.
     */
    public void setIvIcon(String path) {
        Picasso.with(context).load(path).into(this.ivIcon);
    }

    public void setIvIcon(int id){
        this.ivIcon.setImageResource(id);
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        if (checked) {
            ivStatus.setImageResource(R.mipmap.btn_radio_selected_1_nomal);
        } else {
            ivStatus.setImageResource(R.mipmap.btn_radio_1_nomal);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    public void setOnBindListener(onBindListener onBindListener){
        this.onBindListener = onBindListener;
    }

    public interface onBindListener{
        void onBind();
    }

}
