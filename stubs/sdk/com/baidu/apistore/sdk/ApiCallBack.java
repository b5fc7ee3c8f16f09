// Stand-in for the Baidu API Store SDK's ApiCallBack (not served by any registry here).
package com.baidu.apistore.sdk;

public abstract class ApiCallBack {
	public abstract void onSuccess(int status, String responseString);

	public abstract void onError(int status, String responseString, Exception e);

	public abstract void onComplete();
}
