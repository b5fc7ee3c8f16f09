/*
 * Checks where the app goes at launch. On a first run it shows the four-page guide, whose enter
 * button appears only on the last page, clears the guide flag and opens login. With a stored
 * driver it goes to the main screen, with the region tables and the location that TApplication
 * loads.
 */
package com.zalnolor.BeiDouTianYu;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnolor.BeiDouTianYu.activities.Activity_Guide;
import com.zalnolor.BeiDouTianYu.activities.Activity_Login;
import com.zalnolor.BeiDouTianYu.activities.Activity_Main;
import com.zalnolor.BeiDouTianYu.configs.TApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1 the start routes (to login: LoginTest), J2 the guide, J63–J65 what TApplication starts. */
@RunWith(AppRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsTheGuideWhoseLastPageEntersLogin() {
		Activity_Guide guide = (Activity_Guide) AppHost.launch();
		ViewPager pager = guide.findViewById(R.id.activity_guide_vp);
		// The enter button stays hidden until the last page, index 3, is reached.
		assertEquals(4, pager.getAdapter().getCount());
		View enter = guide.findViewById(R.id.activity_guide_enter);
		assertEquals(View.INVISIBLE, enter.getVisibility());
		pager.setCurrentItem(3);
		AppHost.settle(100);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		AppHost.settle(300);
		assertTrue(AppHost.current() instanceof Activity_Login);
		// The default passed is true, so reading false proves that the enter button wrote the
		// flag.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("FileGuide", 0).getBoolean("isGuide", true));
	}

	@Test
	public void storedUserGoesToMainWithCitiesAndLocationLoaded() throws Exception {
		AppHost.driver("13800000001");
		AppHost.launch();
		// One second gives the start routing and TApplication's loading time to finish.
		AppHost.settle(1000);
		assertTrue(AppHost.current() instanceof Activity_Main);
		// Size checks show that the province, city and area tables were filled in, each keyed by
		// the name one level up.
		assertTrue(TApplication.sProvinceDatas.length > 30);
		assertTrue(TApplication.sCitisDatasMap.get("河北省").length > 5);
		assertTrue(TApplication.sAreaDatasMap.get("石家庄市").length > 5);
		assertEquals("北京市", TApplication.bdLocation.getCity());
	}
}
