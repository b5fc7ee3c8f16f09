// Stand-in for the Baidu Map SDK's LatLngBounds (not served by any registry here): the box around some points.
package com.baidu.mapapi.model;

/**
 * Keeps only the centre, while the SDK's LatLngBounds also keeps its northeast and southwest
 * corners.
 */
public class LatLngBounds {
	private final LatLng mCenter;

	LatLngBounds(LatLng center) {
		mCenter = center;
	}

	public LatLng getCenter() {
		return mCenter;
	}

	public static class Builder {
		private double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;

		public Builder include(LatLng p) {
			minLat = Math.min(minLat, p.latitude);
			minLng = Math.min(minLng, p.longitude);
			maxLat = Math.max(maxLat, p.latitude);
			maxLng = Math.max(maxLng, p.longitude);
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2));
		}
	}
}
