/*
 * Serves a fixed, caller-supplied list of Fragments to a ViewPager, where the page position equals
 * the list index.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 在途订单详情页：签约、装货、到达三页
 */
public class Adapter_Fragment_UnderDetails extends FragmentPagerAdapter {

	private List<Fragment> mFragments;

	public Adapter_Fragment_UnderDetails(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Called only when the FragmentManager holds no fragment for this position yet, so the
		// same list instance is reused afterwards.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
