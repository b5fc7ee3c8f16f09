// Stand-in for the Baidu Map SDK's LatLngBounds (not served by any registry here): the box around some points.
package com.baidu.mapapi.model;

public class LatLngBounds {
	public final LatLng northeast;
	public final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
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
			return new LatLngBounds(new LatLng(maxLat, maxLng), new LatLng(minLat, minLng));
		}
	}
}
