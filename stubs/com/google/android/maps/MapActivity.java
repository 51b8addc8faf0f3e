/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

import android.app.Activity;

/** An activity that shows a MapView. */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
