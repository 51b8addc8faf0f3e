package com.dalvolin.android.activity.map;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

/**
 * Base Map class, which has common functions used by other Map activity classes.
 *
 */
public class BaseMapActivity extends MapActivity {

	protected static final boolean kOff = false;
	protected static final boolean kOn = true;
	
	//Zoom out factor.
	protected static final double kFitFactor = 1.5;
	
	//Pointer latitude.
	protected static final String kRefPointLatitude = "11.936580";
	
	//Pointer longitude.
	protected static final String kRefPointLongitude = "79.834059";
	
	//Pointer title.
	protected static final String kRefPointName = "Sample Retreat";
	
	//Pointer address.
	protected static final String kRefPointAddress = "1 Example Street,\nSample Town - 000000";
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Creates an overlay holding a single marker at the given position.
     *
     * @param lat marker latitude in degrees
     * @param lon marker longitude in degrees
     * @param title marker title
     * @param snippet marker description
     * @param rid drawable resource id of the marker pin
     * @return overlay containing the marker
     */
    protected MapViewItemizedOverlay getPointOverlay(double lat, double lon, String title, String snippet , int rid) {
    	// Converts degrees to the microdegree integers GeoPoint takes, e.g. 79.834059 gives
    	// 79834059. The cast truncates toward zero.
    	int pointLat = (int) (lat*1E6);
		int pointLon = (int) (lon*1E6);
    	GeoPoint point = new GeoPoint(pointLat, pointLon);
		OverlayItem overlayitemCurrent = new OverlayItem(point, title, snippet);
	    
		// Each call builds a new overlay holding exactly one item, so every marker is a separate
		// entry in the map's overlay list.
		Drawable drawable = this.getResources().getDrawable(rid);
		
	    MapViewItemizedOverlay pointoverlay = new MapViewItemizedOverlay(drawable, this);    
	    pointoverlay.addOverlay(overlayitemCurrent);
	    
	    return pointoverlay;
    }
    
    /**
     * Creates a my-location overlay which, on the first fix, re-fits the map to include
     * the current position along with the given bounds.
     *
     * @param mapView map to adjust
     * @param fminLat minimum latitude (E6) of existing markers
     * @param fmaxLat maximum latitude (E6) of existing markers
     * @param fminLon minimum longitude (E6) of existing markers
     * @param fmaxLon maximum longitude (E6) of existing markers
     * @return the location overlay
     */
    protected MyLocationOverlay getMyLocationOverLay(final MapView mapView, final int fminLat, final int fmaxLat, final int fminLon, final int fmaxLon) {
    	// The bounds are final because the runnable below captures them. They are the microdegree
    	// extremes of the markers already placed. The map is refitted only once, on the first fix.
    	final MyLocationOverlay myLocationItemOverLay = new MyLocationOverlay(this, mapView);
		myLocationItemOverLay.enableMyLocation();
		myLocationItemOverLay.enableCompass();
		myLocationItemOverLay.runOnFirstFix(new Runnable() {
			public void run() {
				// Without a location the runnable does nothing and the map keeps its earlier fit.
				if (myLocationItemOverLay.getMyLocation() != null) {
					//Get current location
					GeoPoint myPoint = myLocationItemOverLay.getMyLocation();
					
					int myPointLat = myPoint.getLatitudeE6();
					int myPointLon = myPoint.getLongitudeE6();
					
					//Calculate the new maximum and minimums to have fit the current position
					// The current position widens the earlier bounds rather than replacing them,
					// so all earlier markers stay in view.
					final int myMaxLat = Math.max(myPointLat, fmaxLat);
					final int myMinLat = Math.min(myPointLat, fminLat);

					final int myMaxLon = Math.max(myPointLon, fmaxLon);
					final int myMinLon = Math.min(myPointLon, fminLon);
					
					// The first fix arrives on the overlay's own thread; the map is moved on the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
					//Zoom to current position
	   		        mapView.getController().zoomToSpan((int)(Math.abs(myMaxLat - myMinLat)*kFitFactor), (int)(Math.abs(myMaxLon - myMinLon)*kFitFactor));
	   		        //Move to calculated center position
	   		        mapView.getController().animateTo( new GeoPoint( (myMaxLat + myMinLat)/2, (myMaxLon + myMinLon)/2 ));
						}
					});

				}
			}
		});

		// The overlay is returned without being added to the map. It shows only once the caller
		// adds it to the map's overlays.
		return myLocationItemOverLay;
    }

	/**
	 * No route information is displayed on these maps.
	 *
	 * @return false
	 */
	protected boolean isRouteDisplayed() {
	    return false;
	}

}
