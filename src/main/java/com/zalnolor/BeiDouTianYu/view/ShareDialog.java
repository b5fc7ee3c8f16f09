/*
 * Bottom-anchored dialog with four share targets and a cancel entry. The constructor pins the
 * window to the bottom, onCreate inflates the layout and wires every entry to onClick, and show
 * stretches the window to the screen width when the context is an Activity. Each tap is only
 * forwarded to the OnShareListener. The dialog does not dismiss itself on a tap, so closing it is
 * left to the listener, an outside tap or the back key.
 */
package com.zalnolor.BeiDouTianYu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private OnShareListener onShareListener;
    private LinearLayout share_ll;
    private TextView share_to_wechat;
    private TextView share_to_timeline;
    private TextView share_to_qq;
    private TextView share_to_weibo;
    private TextView share_cancel;
    private Context context;


    public ShareDialog(@NonNull Context context) {
        // Falls back to a theme taken from the app's styles.
        this(context, R.style.RotateAnimationProgressDialog);
    }

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Dialog creates its window in its constructor, so getWindow() can be used here; this
        // gravity keeps the dialog at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
    }

    @Override
    public void show() {
        // The width is set after super.show(), once onCreate has run and the window is laid out,
        // and the display width in pixels replaces the theme's width. For a context that is not an
        // Activity, the theme's width stays.
        super.show();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
            params.width = display.getWidth();
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entry views exist only from this point, and this runs on the first show, so onClick
        // never meets an unset field.
        setContentView(R.layout.view_share_dialog);

        share_ll = (LinearLayout) findViewById(R.id.share_ll);
        share_to_wechat = (TextView) findViewById(R.id.share_to_wechat);
        share_to_timeline = (TextView) findViewById(R.id.share_to_timeline);
        share_to_qq = (TextView) findViewById(R.id.share_to_qq);
        share_to_weibo = (TextView) findViewById(R.id.share_to_weibo);
        share_cancel = (TextView) findViewById(R.id.share_cancel);

        share_to_wechat.setOnClickListener(this);
        share_to_timeline.setOnClickListener(this);
        share_to_qq.setOnClickListener(this);
        share_to_weibo.setOnClickListener(this);
        share_cancel.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Routes each entry's id to one listener callback; with no listener set, a tap does
        // nothing.
        switch (v.getId()) {
            case R.id.share_to_wechat:
                if (onShareListener != null) {
                    onShareListener.onWeChat();
                }
                break;
            case R.id.share_to_timeline:
                if (onShareListener != null) {
                    onShareListener.onTimeLine();
                }
                break;
            case R.id.share_to_qq:
                if (onShareListener != null) {
                    onShareListener.onQQ();
                }
                break;
            case R.id.share_to_weibo:
                if (onShareListener != null) {
                    onShareListener.onWeiBo();
                }
                break;
            case R.id.share_cancel:
                if (onShareListener != null) {
                    onShareListener.onCancel();
                }
                break;
        }
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Callbacks for the four share targets and for the cancel entry.
     */
    public interface OnShareListener {
        void onWeChat();
        void onTimeLine();
        void onQQ();
        void onWeiBo();
        void onCancel();
    }

}
