/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

/** Moves and zooms its MapView; the map keeps the centre and span it is told. */
public class MapController {

	private GeoPoint mCenter;
	private int mLatitudeSpan;
	private int mLongitudeSpan;

	public void animateTo(GeoPoint point) {
		mCenter = point;
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		mLatitudeSpan = latSpanE6;
		mLongitudeSpan = lonSpanE6;
	}

	GeoPoint getCenter() {
		return mCenter;
	}

	int getLatitudeSpan() {
		return mLatitudeSpan;
	}

	int getLongitudeSpan() {
		return mLongitudeSpan;
	}
}
