/*
 * Hosts the main screen: a FragmentTabHost with three fragment tabs, kept in
 * TApplication.fragmentTabHost so other classes can reach it. The middle tab draws no icon or
 * label of its own; two overlay views show the search icon and a label, and both switch to that
 * tab. Broadcasts raise or clear a badge count on the first tab and change the overlay label. Tab
 * changes recolor the labels and send refresh broadcasts. Back needs two presses within one second
 * to quit, and activity results are forwarded to UMShareAPI.
 */
package com.zalnolor.BeiDouTianYu.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.BeiDouTianYu.fragment.Fragment_Find_Goods;
import com.zalnolor.BeiDouTianYu.fragment.Fragment_My;
import com.zalnolor.BeiDouTianYu.fragment.Fragment_Order;
import com.zalnolor.BeiDouTianYu.utils.StatusBarUtils;
import com.zalnolor.baseproject.fragmentActivity.BaseFragmentActivity;
import com.zalnolor.baseproject.util.IntentUtil;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.jauker.widget.BadgeView;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主Activity
 */
public class Activity_Main extends BaseFragmentActivity implements View.OnClickListener {

    private LayoutInflater layoutInflater;

    private ImageView main_image_center;
    private TextView main_tv_final;

    /**
     * Parallel arrays indexed by tab position. The tab loop runs to imageArray.length, so
     * fragmentArray and textArray need at least as many entries.
     */
    private Class fragmentArray[];
    private int imageArray[];
    private String textArray[];

    /**
     * Set by the first back press and cleared one second later from the Timer's own thread.
     */
    private boolean isQuit = false;
    private Timer timer = new Timer();
    private BadgeView mBadgeView;
    /**
     * Index of the tab whose label was last highlighted. setTabColor updates it, and onTabChanged
     * uses it to grey out the previous tab.
     */
    private int oldTabIndex = 0;
    private int count = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        layoutInflater = LayoutInflater.from(this);
        main_image_center = (ImageView) findViewById(R.id.main_image_center);
        main_tv_final = (TextView) findViewById(R.id.main_tv_final);

        // Stored statically before init runs, since init and the listeners all go through this
        // field.
        TApplication.fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    protected void init() {
        Log.e("", "");

        fragmentArray = new Class[]{Fragment_Order.class, Fragment_Find_Goods.class, Fragment_My.class};
        // The entry at index 1 is never read as a drawable, because getTabView handles index 1
        // separately.
        imageArray = new int[]{R.drawable.order_tab, 1, R.drawable.my_tab};
        // These strings become the tab tags, and onTabChanged compares the tags against "接单" and
        // "我的", so the resource text and those literals must match.
        textArray = ResourceUtil.getStringArray(this, R.array.txt_tab);

        // setup has to come before addTab, or the host has no fragment manager or container for
        // the tabs.
        TApplication.fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.activity_main_realtabcontent);

        TApplication.fragmentTabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < imageArray.length; i++) {
            TabHost.TabSpec tabSpec = TApplication.fragmentTabHost.newTabSpec(textArray[i]).setIndicator(getTabView(i));

            TApplication.fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        TApplication.fragmentTabHost.setCurrentTab(1);
        // This also sets oldTabIndex to 1, so the first tab change greys out the middle tab.
        setTabColor(TApplication.fragmentTabHost.getCurrentTab(), R.color.bdty_main_color);
    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        filter.addAction("com.zalnolor.bdty.action.get_notification_success");
        filter.addAction("com.zalnolor.bdty.action.get_message_success");
        filter.addAction("com.zalnolor.bdty.action.hide_label");
        filter.addAction("com.zalnolor.bdty.actionhave_order");
        filter.addAction("com.zalnolor.bdty.actionno_order");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Notifications and messages raise the same counter. hide_label resets it to 0 and hides
        // the badge. onReceive uses mBadgeView without a null check, so the badge must already
        // exist when these broadcasts arrive.
        switch (action) {
            case "com.zalnolor.bdty.action.get_notification_success":
                ++count;
                mBadgeView.setBadgeCount(count);
                break;
            case "com.zalnolor.bdty.action.get_message_success":
                ++count;
                mBadgeView.setBadgeCount(count);
                break;
            case "com.zalnolor.bdty.action.hide_label":
                count = 0;
                mBadgeView.setBadgeCount(count);
                mBadgeView.setVisibility(View.GONE);
                break;
            case "com.zalnolor.bdty.actionhave_order":
                main_tv_final.setText("进行中订单");
                break;
            case "com.zalnolor.bdty.actionno_order":
                main_tv_final.setText("找货");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        main_image_center.setOnClickListener(this);
        main_tv_final.setOnClickListener(this);

        TApplication.fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Order matters: the old tab is greyed first, then the new one is highlighted, and
                // that second call also records the new index as oldTabIndex.
                setTabColor(oldTabIndex, R.color.secondary_text);
                setTabColor(TApplication.fragmentTabHost.getCurrentTab(), R.color.bdty_main_color);

                Log.e("mylog", "tabId=" + tabId);
                if (tabId.equals("接单")) {
                    IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.hide_label");
                    // sLastIndex picks which order sub-page gets a refresh broadcast; values
                    // outside 0–2 send none.
                    switch (TApplication.sLastIndex) {
                        case 0:
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_order_wait_page");
                            break;
                        case 1:
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_order_already_page");
                            break;
                        case 2:
                            IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_order_complete_page");
                            break;
                    }
                } else if (tabId.equals("我的")) {
                    IntentUtil.sendBroadcast(Activity_Main.this, "com.zalnolor.bdty.action.refresh_my_page");
                }
            }
        });
    }

    private void setTabColor(int index, int color) {
        // Gets the indicator view built by getTabView for this index and colors its tab_tv_tab
        // text.
        TextView textView = (TextView) TApplication.fragmentTabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tab_tv_tab);
        textView.setTextColor(ResourceUtil.getColor(Activity_Main.this, color));
        oldTabIndex = index;
    }

    private View getTabView(int index) {
        View view = layoutInflater.inflate(R.layout.view_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_img_tab);
        TextView textView = (TextView) view.findViewById(R.id.tab_tv_tab);
        // For the middle tab, the overlay views get the search icon and "找货" label, while the
        // tab's own image and text stay empty.
        if (index == 1) {
            main_image_center.setBackgroundResource(R.mipmap.bar_search);
            main_tv_final.setText("找货");
        } else {
            imageView.setBackgroundResource(imageArray[index]);
            textView.setText(textArray[index]);
        }
        textView.setTextColor(ResourceUtil.getColor(this, R.color.secondary_text));
        // The badge is attached only to the first tab's icon; mBadgeView is null until this branch
        // runs.
        if (index == 0) {
            mBadgeView = new BadgeView(Activity_Main.this);
            mBadgeView.setTargetView(imageView);
            mBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        }
        return view;
    }

    /**
     * Two back presses 600 ms apart finish the activity. Presses 1500 ms apart each show the exit
     * hint, because the TimerTask has cleared isQuit by then.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isQuit) {
                finish();
            } else {
                isQuit = true;
                ToastUtil.showLongToast(this, ResourceUtil.getString(this, R.string.hint_exit_program));
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(timerTask, 1000);
            }
        } else {
            // Only back is consumed here (the method returns true); other keys get the default
            // handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        StatusBarUtils.setWindowStatusBarColor(this, R.color.bdty_main_color);
    }

    @Override
    public void onClick(View v) {
        // Both overlay views switch to the middle tab, index 1.
        if (v == main_tv_final) {
            TApplication.fragmentTabHost.setCurrentTab(1);
        } else if (v == main_image_center) {
            TApplication.fragmentTabHost.setCurrentTab(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
