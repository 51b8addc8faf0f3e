/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

/** A point in microdegrees. */
public class GeoPoint {

	private final int mLatitudeE6;
	private final int mLongitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		mLatitudeE6 = latitudeE6;
		mLongitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return mLatitudeE6;
	}

	public int getLongitudeE6() {
		return mLongitudeE6;
	}
}
