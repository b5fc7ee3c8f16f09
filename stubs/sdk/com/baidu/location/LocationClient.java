// Stand-in for the Baidu location SDK's LocationClient (not served by any registry here): no positioning service,
// so start() reports, on the main thread, one fix read from the setting bdty.location = "lat,lng[,city,province]".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void start() {
		mStarted = true;
		String[] s = System.getProperty("bdty.location", "39.915,116.404,北京市,北京市").split(",");
		String city = s.length > 2 ? s[2] : null;
		String province = s.length > 3 ? s[3] : city;
		String addr = city == null ? null : (city.equals(province) ? city : province + city);
		final BDLocation location = new BDLocation(Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim()),
				mOption.isNeedAddress ? city : null, mOption.isNeedAddress ? addr : null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mStarted) {
					for (BDLocationListener l : new ArrayList<BDLocationListener>(mListeners)) {
						l.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		mStarted = false;
	}
}
