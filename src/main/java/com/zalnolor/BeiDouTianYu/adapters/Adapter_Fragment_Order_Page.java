/*
 * Supplies three order pages to a ViewPager: positions 0, 1 and 2 create Fragment_Order_Wait,
 * Fragment_Order_Already and Fragment_Order_Complete. The page count is the length of the title
 * array.
 */
package com.zalnolor.BeiDouTianYu.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnolor.BeiDouTianYu.fragment.Order.Fragment_Order_Already;
import com.zalnolor.BeiDouTianYu.fragment.Order.Fragment_Order_Complete;
import com.zalnolor.BeiDouTianYu.fragment.Order.Fragment_Order_Wait;
import com.zalnolor.baseproject.fragment.BaseFragment;

public class Adapter_Fragment_Order_Page extends FragmentPagerAdapter {

	private String[] mTabTilte;
	public Adapter_Fragment_Order_Page(FragmentManager fm,String[] tabTitle) {
		super(fm);
		mTabTilte = tabTitle;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		// FragmentPagerAdapter asks for a page only when its fragment manager holds none for that
		// position, so each page is built once and then reused.
		switch (position) {
		case 0:
			fragment = new Fragment_Order_Wait();
			break;
		case 1:
			fragment = new Fragment_Order_Already();
			break;
		case 2:
			fragment = new Fragment_Order_Complete();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return mTabTilte.length;
	}

}
