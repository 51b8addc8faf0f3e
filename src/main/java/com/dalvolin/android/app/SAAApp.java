package com.dalvolin.android.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvolin.android.util.NavigationMenu;

/**
 * Application which holds the navigation menus read from the menu XML for the app's life.
 *
 */
public class SAAApp extends Application {

	//Navigation menus built once from R.raw.menu.
	private NavigationMenu mNavigationMenus;

	/**
	 * Returns the navigation menus, reading the menu XML on first use.
	 */
	public NavigationMenu getNavigationMenus() {
		if (mNavigationMenus == null) {
			mNavigationMenus = new NavigationMenu(this);
		}
		return mNavigationMenus;
	}

	/**
	 * Checks whether the active network is connected.
	 */
	public boolean isNetworkConnectionOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
