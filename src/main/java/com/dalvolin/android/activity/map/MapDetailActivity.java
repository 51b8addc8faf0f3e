package com.dalvolin.android.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.dalvolin.android.R;

import java.util.List;

/**
 * Class which overlays markers for selected positions over Google Map.
 *
 */
public class MapDetailActivity extends BaseMapActivity {

	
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
        
        // The latitude and longitude extras must be decimal strings, because Double.parseDouble
        // throws on null or malformed text.
        Intent intent = getIntent();
        
        //Retrieve latitude, longitude, endpoint name and address for current view.
        String latitude = intent.getExtras().getString("latitude");
        String longitude = intent.getExtras().getString("longitude");
        String endPointName = intent.getExtras().getString("endPointName");
        String endPointAddress = intent.getExtras().getString("endPointAddress");
                
        // The address may hold HTML markup, which is reduced to plain text for the marker snippet.
        Spanned spAddress = Html.fromHtml(endPointAddress);
        List<Overlay> mapOverlays = mapView.getOverlays();
        
			// The reference point marker is added first and the end point second. Both count
			// towards the fitted bounds below.
			MapViewItemizedOverlay pointOverlay = getPointOverlay(Double.parseDouble(kRefPointLatitude), Double.parseDouble(kRefPointLongitude)
							, kRefPointName, kRefPointAddress, R.drawable.maps_pin_orange);
			mapOverlays.add(pointOverlay);
			
			MapViewItemizedOverlay endPointoverlay = getPointOverlay(Double.parseDouble(latitude), Double.parseDouble(longitude)
					, endPointName, spAddress.toString(), R.drawable.maps_pin_red);
			mapOverlays.add(endPointoverlay);

			
			// Bounds start at the opposite extremes so the first point sets both min and max. With
			// only two points, they end up as the two coordinates.
			int minLat = Integer.MAX_VALUE;
			int maxLat = Integer.MIN_VALUE;

			int minLon = Integer.MAX_VALUE;
			int maxLon = Integer.MIN_VALUE;

			int endPointLat = (int) (Double.parseDouble(latitude)*1E6);
			int endPointLon = (int) (Double.parseDouble(longitude)*1E6);
			
			maxLat = Math.max(endPointLat, maxLat);
			minLat = Math.min(endPointLat, minLat);

			maxLon = Math.max(endPointLon, maxLon);
			minLon = Math.min(endPointLon, minLon);
			
			int pointLat = (int) (Double.parseDouble(kRefPointLatitude)*1E6);
			int pointLon = (int) (Double.parseDouble(kRefPointLongitude)*1E6);
			
			maxLat = Math.max(pointLat, maxLat);
			minLat = Math.min(pointLat, minLat);

			maxLon = Math.max(pointLon, maxLon);
			minLon = Math.min(pointLon, minLon);

			// The span is scaled by kFitFactor to leave a margin around both markers, and the
			// centre is the integer midpoint of the two points.
	        //Zoom to fit both markers
	        mapView.getController().zoomToSpan((int)(Math.abs(maxLat - minLat)* kFitFactor), (int)(Math.abs(maxLon - minLon) * kFitFactor));
	        //Move to calculated center position
	        mapView.getController().animateTo( new GeoPoint( (maxLat + minLat)/2, (maxLon + minLon)/2 ));

    }
}
