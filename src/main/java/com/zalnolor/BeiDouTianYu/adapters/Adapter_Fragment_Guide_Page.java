/*
 * Feeds a ViewPager from a caller-built list of ready-made page Views; the object returned for
 * each page is the View itself, which is why isViewFromObject only compares identity.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页适配器，每页是一个现成的 View
 */
public class Adapter_Fragment_Guide_Page extends PagerAdapter {

	private ArrayList<View> mList;

	public Adapter_Fragment_Guide_Page(ArrayList<View> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mList.get(position);
		// A View can have only one parent, so destroyItem must remove it before the same position
		// is instantiated again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
