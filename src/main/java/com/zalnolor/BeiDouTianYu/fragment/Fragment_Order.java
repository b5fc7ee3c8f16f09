/*
 * Hosts the order tab strip and its ViewPager of child pages, keeping tab and page selection in
 * step in both directions. The pager is stored in the static TApplication.mFragment_order_vp so
 * code outside this fragment can switch pages. findViews must fill it before init and
 * widgetListener use it.
 */
package com.zalnolor.BeiDouTianYu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zalnolor.BeiDouTianYu.R;
import com.zalnolor.BeiDouTianYu.adapters.Adapter_Fragment_Order_Page;
import com.zalnolor.BeiDouTianYu.configs.TApplication;
import com.zalnolor.baseproject.fragment.BaseFragment;

public class Fragment_Order extends BaseFragment {


    private TabLayout mFragment_order_tablayout;

    private String[] mTabtitle;


    @Override
    protected void showDialog() {

    }

    @Override
    protected int getViews() {
        return R.layout.fragment_order;
    }

    @Override
    public void initGetData() {

    }

    @Override
    protected void setFilterActions() {
        super.setFilterActions();
        // On this broadcast the pager jumps to index 1, the second tab.
        filter.addAction("com.zalnolor.bdty.actiondriver_post_receipt_success");
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        switch (intent.getAction()) {
            case "com.zalnolor.bdty.actiondriver_post_receipt_success":
                TApplication.mFragment_order_vp.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    @Override
    protected void findViews() {
        mFragment_order_tablayout = (TabLayout) view_Parent.findViewById(R.id.fragment_order_tablayout);
        // Kept in a static slot rather than a field, so each new instance of this fragment
        // overwrites it.
        TApplication.mFragment_order_vp = (ViewPager) view_Parent.findViewById(R.id.fragment_order_vp);
    }

    @Override
    protected void init() {

        // Tab titles come from one string array, and the same array is passed to the adapter, so
        // tab labels and pages are built from one source.
        mTabtitle = getResources().getStringArray(R.array.txt_order_tab);
        for (int i = 0; i < mTabtitle.length; i++) {
            mFragment_order_tablayout.addTab(mFragment_order_tablayout.newTab().setText(mTabtitle[i]));
        }

        mFragment_order_tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        //设置指示器颜色
        mFragment_order_tablayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // Unselected tab text is grey and selected text is black, matching the black indicator.
        mFragment_order_tablayout.setTabTextColors(Color.parseColor("#707070"), Color.parseColor("#000000"));

        //使用子Fragment的时候，需要使用getChildFragmentManager()
        TApplication.mFragment_order_vp.setAdapter(new Adapter_Fragment_Order_Page(getChildFragmentManager(), mTabtitle));
    }

    @Override
    protected void widgetListener() {
        // Pager swipes move the tab indicator through TabLayoutOnPageChangeListener, and
        // onTabSelected below moves the pager on tab taps; together they keep both in step.
        TApplication.mFragment_order_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mFragment_order_tablayout));
        mFragment_order_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TApplication.mFragment_order_vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
