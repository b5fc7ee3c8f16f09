// Stand-in for the UMeng share SDK's UMImage (not served by any registry here): an image given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, String url) {
	}
}
