// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (not served by any registry here).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	/**
	 * The resource id is ignored here; the SDK decodes that drawable into the icon.
	 */
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}
}
