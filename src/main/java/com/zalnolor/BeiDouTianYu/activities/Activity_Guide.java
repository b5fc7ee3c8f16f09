/*
 * Shows a set of full-screen guide images in a ViewPager with a row of dot indicators, and moves
 * on only through an enter button that appears on the last page. init builds one page ImageView
 * and one indicator per image resource, so the page list and the indicator array share length and
 * index. The page-change listener from widgetListener relies on that match to highlight the
 * current dot and show or hide the button. The button stores the guide flag as false in the
 * "FileGuide" preferences and opens Activity_Login. Back uses a double-press scheme: the first
 * press shows a hint and sets mIsQuit, and a Timer task clears it one second later.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Fragment_Guide_Page;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.SpUtil;
import com.zalnolor.baseproject.util.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Guide extends BaseActivity {

    private Adapter_Fragment_Guide_Page mAdapter_Guide;
    /**
     * The order of this array is the page order, and its length sets the number of pages and dots;
     * with these four entries the pages are 0 to 3 and the enter button appears on page 3.
     */
    private int[] mImageRes = new int[]{R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};
    private ArrayList<View> mList;
    private ViewPager mViewPager;
    private ImageView[] mIndicators;
    private LinearLayout mIndicatorLayout;
    private Button mButton;
    /**
     * Set by the first back press and cleared one second later. A second press while it is set
     * exits. Volatile, because the Timer's thread clears it.
     */
    private volatile boolean mIsQuit = false;
    /**
     * One Timer with its own background thread serves every back press and is cancelled in
     * onDestroy.
     */
    private Timer mTimer = new Timer();
    private Handler mHandler = new Handler();

    @Override
    protected void showDialog() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void findViews() {
        mViewPager = (ViewPager) findViewById(R.id.activity_guide_vp);
        mButton = (Button) findViewById(R.id.activity_guide_enter);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.activity_guide_indicator);
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        // Sized from mImageRes so that each page index also indexes its dot.
        mIndicators = new ImageView[mImageRes.length];
        for (int i = 0; i < mImageRes.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(mImageRes[i]);
            mList.add(imageView);

            mIndicators[i] = new ImageView(this);
            mIndicators[i].setBackgroundResource(R.mipmap.indicators_default);
            // Page 0 is shown first, so its dot starts highlighted; after that only onPageSelected
            // repaints the dots.
            if (i == 0) {
                mIndicators[i].setBackgroundResource(R.mipmap.indicators_now);
            }
            mIndicatorLayout.addView(mIndicators[i]);
        }
        mAdapter_Guide = new Adapter_Fragment_Guide_Page(mList);
        mViewPager.setAdapter(mAdapter_Guide);

    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void widgetListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button. INVISIBLE rather than GONE keeps its
                // layout space, so the indicator row does not shift between pages.
                if (position == mIndicators.length - 1) {
                    mButton.setVisibility(Button.VISIBLE);
                } else {
                    mButton.setVisibility(Button.INVISIBLE);
                }
                // Paints the selected dot as current and resets every other dot to default, so
                // exactly one dot is highlighted after each page change.
                for (int i = 0; i < mIndicators.length; i++) {
                    mIndicators[position].setBackgroundResource(R.mipmap.indicators_now);
                    if (position != i) {
                        mIndicators[i].setBackgroundResource(R.mipmap.indicators_default);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入按钮，将guide值，改为false，表示再也不进入引导页面
                SpUtil.getSpUtil(TApplication.context, "FileGuide", MODE_PRIVATE).putSPValue("isGuide", false);
                // Writing the flag before leaving is what makes Activity_Loading, which reads
                // "isGuide" with a default of true, skip the guide on later launches.
                IntentUtil.startActivityAndFinish(Activity_Guide.this, Activity_Login.class);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Returning true for back consumes the key, so the default back handling never finishes
        // the activity here; it only exits on the second press within the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsQuit) {
                //退出时杀死进程
                finish();
                System.exit(0);
            } else {
                mIsQuit = true;
                ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        mIsQuit = false;
                    }
                };
                // The one-second delay is the window for the second press; after it the flag is
                // cleared and the next press only shows the hint again.
                mTimer.schedule(task, 1000);
            }
        } else {
            // Keys other than back keep the superclass behaviour and result.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, so the color is set again each time the screen becomes visible.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread and drops any pending reset task, so nothing runs after the
        // activity is gone.
        mTimer.cancel();    //结束定时器线程
        super.onDestroy();
    }
}
