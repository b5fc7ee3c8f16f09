// Stand-in for the UMeng share SDK's SHARE_MEDIA (not served by any registry here): the share platforms used.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
