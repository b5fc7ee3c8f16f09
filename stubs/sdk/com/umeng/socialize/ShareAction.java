// Stand-in for the UMeng share SDK's ShareAction (not served by any registry here): sharing goes through the target
// platform's app, which is never installed here, so share() reports onStart and then onError to the callback. The
// callback of the last share is kept, so a test can answer as the platform's app would (success or cancel).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
	private SHARE_MEDIA mPlatform;
	private UMShareListener mListener;
	public static UMShareListener lastCallback;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		mPlatform = platform;
		return this;
	}

	/**
	 * The media is dropped here, while the SDK hands it to the platform's app.
	 */
	public ShareAction withMedia(UMWeb web) {
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		mListener = listener;
		return this;
	}

	public void share() {
		lastCallback = mListener;
		mListener.onStart(mPlatform);
		mListener.onError(mPlatform, new Throwable("没有安装应用"));
	}
}
