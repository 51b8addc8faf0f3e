package com.dalvolin.android.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.dalvolin.android.R;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.NavigationMenu;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Class which overlays markers for all loaded positions over Google Map.
 *
 */
public class AllMapDetailActivity extends BaseMapActivity {

	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview);
        
        //Creating MapView. Zoom controls enabled and satellite off.
        MapView mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapView.setSatellite(false);
        mapView.setStreetView(true);
        
        Intent intent = getIntent();
        
        //Retrieve selected navigation hierarchy for current view.
        int [] selectedPositions = intent.getExtras().getIntArray("selected_positions");
        
        //Get a reference to Navigation Menu data structure
        SAAApp app = (SAAApp)getApplicationContext();
    	NavigationMenu appMenus = app.getNavigationMenus();
    	
    	//Get XML Node for the selected item on the view.
		Node menuNode = appMenus.getSelectedMenuNode(selectedPositions);
		
		//Get all submenus of type map, for this selected item. 
		HashMap<String,String [] > map = appMenus.getSubMenusForMap(menuNode);
		// These keys must match the ones filled by getSubMenusForMap. The four arrays are read in
		// parallel by index, so each must be at least as long as menuLabels.
		String [] menuLabels = map.get("menuNames");
		String [] menuAddress = map.get("menuAddress");
		String [] menuLatitudes = map.get("menuLatitudes");
		String [] menuLongitudes = map.get("menuLongitudes");
		List<Overlay> mapOverlays = mapView.getOverlays();
		
		// Bounds start at the opposite extremes so the first point sets both min and max. The
		// reference point is always added below, so the bounds are set even when no sub item has
		// coordinates.
		int minLat = Integer.MAX_VALUE;
		int maxLat = Integer.MIN_VALUE;

		int minLon = Integer.MAX_VALUE;
		int maxLon = Integer.MIN_VALUE;
		
		//Display markers for each sub item
		for (int i =0; i<menuLabels.length; i++) {
			//If all data available, create markers and add to MapView.
			if (menuLatitudes[i] != null && menuLongitudes[i] != null && !"".equals(menuLatitudes[i]) && !"".equals(menuLongitudes[i])) {
				// Items without a latitude or longitude get no marker and do not widen the bounds.
				// The address may hold HTML, so it is reduced to plain text for the marker.
				Spanned spAddress = Html.fromHtml(menuAddress[i]);
				MapViewItemizedOverlay endPointoverlay = getPointOverlay(Double.parseDouble(menuLatitudes[i]), Double.parseDouble(menuLongitudes[i])
						, menuLabels[i], spAddress.toString(), R.drawable.maps_pin_red);
				mapOverlays.add(endPointoverlay);
								
				//Keep calculating maximums and minimums for proper positioning on the map
				// Degrees become the microdegree integers GeoPoint expects, e.g. 11.936580 gives
				// 11936580. The cast truncates toward zero.
				int endPointLat = (int) (Double.parseDouble(menuLatitudes[i])*1E6);
				int endPointLon = (int) (Double.parseDouble(menuLongitudes[i])*1E6);
				
				maxLat = Math.max(endPointLat, maxLat);
				minLat = Math.min(endPointLat, minLat);

				maxLon = Math.max(endPointLon, maxLon);
				minLon = Math.min(endPointLon, minLon);
			}
		}
		
		//Create a marker for the common reference point.
		MapViewItemizedOverlay pointOverlay = getPointOverlay(Double.parseDouble(kRefPointLatitude), Double.parseDouble(kRefPointLongitude)
						, kRefPointName, kRefPointAddress, R.drawable.maps_pin_orange);
		// The reference marker is added to every map and counts towards the fitted span.
		mapOverlays.add(pointOverlay);
				
		int pointLat = (int) (Double.parseDouble(kRefPointLatitude)*1E6);
		int pointLon = (int) (Double.parseDouble(kRefPointLongitude)*1E6);
				
		maxLat = Math.max(pointLat, maxLat);
		minLat = Math.min(pointLat, minLat);

		maxLon = Math.max(pointLon, maxLon);
		minLon = Math.min(pointLon, minLon);

		// The span is then widened by kFitFactor so edge markers are not cut off, e.g. a span of
		// 2000000 becomes 3000000. The centre is the integer midpoint, and for valid coordinates
		// the sums stay within int range.
        //Zoom to fit all markers
        mapView.getController().zoomToSpan((int)(Math.abs(maxLat - minLat)* kFitFactor), (int)(Math.abs(maxLon - minLon) * kFitFactor));
        //Move to calculated center position
        mapView.getController().animateTo(new GeoPoint( (maxLat + minLat)/2, (maxLon + minLon)/2 ));

    }
}
