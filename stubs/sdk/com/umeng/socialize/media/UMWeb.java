// Stand-in for the UMeng share SDK's UMWeb (not served by any registry here): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
	public UMWeb(String url) {
	}

	public void setTitle(String title) {
	}

	public void setThumb(UMImage thumb) {
	}

	public void setDescription(String description) {
	}
}
