// Stand-in for the Baidu location SDK's BDLocation (not served by any registry here): one position fix; city and
// address are null unless the client option asked for the address. Parcelable only so the code can put it in a
// Bundle; nothing reads it back.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
	private final double mLatitude, mLongitude;
	private final String mCity, mAddrStr;

	BDLocation(double latitude, double longitude, String city, String addrStr) {
		mLatitude = latitude;
		mLongitude = longitude;
		mCity = city;
		mAddrStr = addrStr;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getCity() {
		return mCity;
	}

	public String getAddrStr() {
		return mAddrStr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, so a parcelled copy carries no fix, unlike the SDK's BDLocation, which
	 * parcels its fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
