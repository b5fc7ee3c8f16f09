// Stand-in for the Baidu Map SDK's MyLocationData (not served by any registry here): the my-location dot's data,
// which the stand-in map does not draw, so nothing is kept.
package com.baidu.mapapi.map;

public class MyLocationData {
	public static class Builder {
		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public Builder latitude(double lat) {
			return this;
		}

		public Builder longitude(double lng) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData();
		}
	}
}
