// Stand-in for the iFlytek MSC SDK's SpeechUtility (not served by any registry here): nothing to set up.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
