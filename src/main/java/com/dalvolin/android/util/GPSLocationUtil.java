package com.dalvolin.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to the GPS and network providers and keeps the best location received while listening.
 *
 */
public class GPSLocationUtil {

	//A newer fix replaces a more accurate one once it is this much newer (two minutes).
	private static final long kSignificantlyNewer = 2 * 60 * 1000;

	private final LocationManager mLocationManager;

	//Best fix received while listening, read from the lookup's worker thread.
	private volatile Location mLastKnownBestLocation = null;

	private final LocationListener mLocationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			if (isBetterLocation(location)) {
				mLastKnownBestLocation = location;
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public GPSLocationUtil(Context context) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Register the location listener with the GPS and network providers.
	 */
	public void startListening() {
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener);
		mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
	}

	/**
	 * Remove the location listener.
	 */
	public void stopListening() {
		mLocationManager.removeUpdates(mLocationListener);
	}

	/**
	 * Best location received while listening, null before the first fix.
	 */
	public Location getLastKnownBestLocation() {
		return mLastKnownBestLocation;
	}

	/**
	 * Last known location of the GPS provider, else of the network provider.
	 */
	public Location getLastKnownLocation() {
		Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/**
	 * A fix is better when there is none yet, when it is at least as accurate, or when it is
	 * significantly newer.
	 */
	private boolean isBetterLocation(Location location) {
		Location best = mLastKnownBestLocation;
		return best == null || location.getAccuracy() <= best.getAccuracy()
				|| location.getTime() - best.getTime() > kSignificantlyNewer;
	}
}
