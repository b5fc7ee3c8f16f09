// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry here).
package com.baidu.location;

public class LocationClientOption {
	boolean isNeedAddress;

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	/**
	 * Ignored here, so fixes come back exactly as read, while the SDK converts them to the
	 * requested coordinate type.
	 */
	public void setCoorType(String coorType) {
	}
}
