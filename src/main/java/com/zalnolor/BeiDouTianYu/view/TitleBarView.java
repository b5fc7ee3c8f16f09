/*
 * Inflates the title bar layout into this RelativeLayout, looks up its back, title and right-side
 * views, and forwards their taps to a single ITitleBarListener. The setters show and fill the
 * title, right icon and right text, attaching click handlers as they go. The back area forwards
 * taps only after setBackButtonEnable(true). The click handlers call the listener directly, so
 * setTitleBarListener must be called before the user can tap any wired view.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;

public class TitleBarView extends RelativeLayout {
    private LinearLayout llBack;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;
    private ITitleBarListener listener;
    private RelativeLayout root_relative;
    /**
     * Gates back taps. It is false by default, so the back area ignores taps until
     * setBackButtonEnable(true).
     */
    private boolean isCanClickBack = false;
    public interface ITitleBarListener {
        void onTitleBackPressed();

        void onTitlePressed();

        void onTitleRightButtonPressed();
    }

    /**
     * Each constructor runs initTitleBar, so the child view fields are set whichever constructor
     * the layout inflater picks.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTitleBar(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTitleBar(context);
    }

    public TitleBarView(Context context) {
        super(context);
        initTitleBar(context);
    }

    private void initTitleBar(Context context) {
        // Passing this as root attaches the inflated children to this view, so v is this view and
        // the lookups below search its new children.
        View v = LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
        root_relative= (RelativeLayout) v.findViewById(R.id.root_relative);
        llBack = (LinearLayout) v.findViewById(R.id.ll_back_title_bar);
        tvTitle = (TextView) v.findViewById(R.id.tv_title_title_bar);
        // Wired here as well as in setTvTitle, so the title forwards taps even if setTvTitle is
        // never called.
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitlePressed();
            }
        });
        ivBack = (ImageView) v.findViewById(R.id.iv_back_title_bar);
        llBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanClickBack)
                    listener.onTitleBackPressed();
            }
        });
        ivRight = (ImageView) v.findViewById(R.id.iv_right_title_bar);
        tvRight = (TextView) v.findViewById(R.id.tv_right_title_bar);
    }

    public void setTitleBarListener(ITitleBarListener listener) {
        this.listener = listener;
    }
    /**
     * Takes a color value such as 0xFF000000, not a color resource id.
     */
    public void setBackGround(int backGround){
        root_relative.setBackgroundColor(backGround);
    }
    public void setTvTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitlePressed();
            }
        });
    }

    public void setIvRight(int res) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(res);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleRightButtonPressed();
            }
        });
    }

    public void setTvRight(String right) {
        // Null or empty text hides the right text; any click handler attached by an earlier call
        // stays on the hidden view.
        if (!TextUtils.isEmpty(right)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTitleRightButtonPressed();
                }
            });
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void setBackButtonEnable(boolean enable) {
        isCanClickBack = enable;
        // Only the icon is hidden. llBack keeps its size, and taps on it are dropped through
        // isCanClickBack.
        ivBack.setVisibility(enable? View.VISIBLE : View.GONE);
    }

}
