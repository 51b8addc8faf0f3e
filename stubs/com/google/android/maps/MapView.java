/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The map view: it draws no map, and keeps its overlays and what its controller was told. */
public class MapView extends FrameLayout {

	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public MapController getController() {
		return mController;
	}

	public GeoPoint getMapCenter() {
		return mController.getCenter();
	}

	public int getLatitudeSpan() {
		return mController.getLatitudeSpan();
	}

	public int getLongitudeSpan() {
		return mController.getLongitudeSpan();
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setSatellite(boolean on) {
	}

	public void setStreetView(boolean on) {
	}
}
