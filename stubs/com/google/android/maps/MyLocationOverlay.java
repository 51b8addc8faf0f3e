/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

import android.content.Context;

/** The device's own position on the map; this stand-in has no device, so no fix ever comes. */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return false;
	}

	public boolean enableCompass() {
		return false;
	}

	/** Runs the runnable on the first fix, which never comes here. */
	public boolean runOnFirstFix(Runnable runnable) {
		return false;
	}

	public GeoPoint getMyLocation() {
		return null;
	}
}
