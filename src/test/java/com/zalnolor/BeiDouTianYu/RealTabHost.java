package com.zalnolor.BeiDouTianYu;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run Android's own code under Robolectric (its default shadow keeps tabs apart from the TabWidget). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for its tab specs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
