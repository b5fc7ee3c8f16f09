// Stand-in for the iFlytek MSC SDK's SpeechSynthesizer (not served by any registry here): no speech engine, so
// startSpeaking() reports begin and completion (without error) to the listener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	private static String sLastText;
	private boolean mSpeaking;

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	/**
	 * This returns 0, the SDK's success code, at once, and unlike the SDK it sends no progress or
	 * buffer callbacks.
	 */
	public int startSpeaking(String text, final SynthesizerListener listener) {
		mSpeaking = true;
		sLastText = text;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
				mSpeaking = false;
				listener.onCompleted(null);
			}
		});
		return 0;
	}

	public boolean isSpeaking() {
		return mSpeaking;
	}

	public void stopSpeaking() {
		mSpeaking = false;
	}

	public boolean destroy() {
		return true;
	}

	// 供测试读取: the text last given to startSpeaking
	public static String lastSpokenForTest() {
		return sLastText;
	}
}
