// Stand-in for the UMeng share SDK's PlatformConfig (not served by any registry here): the platform keys go nowhere.
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String appId, String appSecret) {
	}

	public static void setQQZone(String appId, String appKey) {
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
	}
}
