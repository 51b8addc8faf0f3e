package com.dalvolin.android.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.NavigationMenu;
import com.dalvolin.android.util.SAAUtil;

import java.util.HashMap;

/**
 * Rows of the main menu (no positions) or of the sub menu at the given positions: icon, name and,
 * when a current location is given, the distance to the item.
 *
 */
public class MenuAdapter extends ArrayAdapter<String> {

	private final int mLayoutId;
	private final String[] mMenuImages;
	private final String[] mMenuState;
	private final String[] mMenuLatitudes;
	private final String[] mMenuLongitudes;
	private final double mCurrentLat;
	private final double mCurrentLon;

	public MenuAdapter(Context context, int layoutId, int[] selectedPositions, double currentLat, double currentLon) {
		this(context, layoutId, getMenus(context, selectedPositions), currentLat, currentLon);
	}

	private MenuAdapter(Context context, int layoutId, HashMap<String, String[]> menus, double currentLat, double currentLon) {
		super(context, layoutId, menus.get("menuNames"));
		mLayoutId = layoutId;
		mMenuImages = menus.get("menuImages");
		mMenuState = menus.get("mainMenuState");
		mMenuLatitudes = menus.get("menuLatitudes");
		mMenuLongitudes = menus.get("menuLongitudes");
		mCurrentLat = currentLat;
		mCurrentLon = currentLon;
	}

	//Main menus for no positions, else the sub menus of the selected node.
	private static HashMap<String, String[]> getMenus(Context context, int[] selectedPositions) {
		NavigationMenu appMenus = ((SAAApp) context.getApplicationContext()).getNavigationMenus();
		if (selectedPositions == null) {
			return appMenus.getMainMenus();
		}
		return appMenus.getSubMenus(appMenus.getSelectedMenuNode(selectedPositions));
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !"Disabled".equals(mMenuState[position]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		}
		TextView label = (TextView) row.findViewById(R.id.label);
		label.setText(getItem(position));

		// Unknown image names give 0, which leaves the icon empty.
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		icon.setImageResource(SAAUtil.getImageDrawable(mMenuImages[position]));

		TextView distanceText = (TextView) row.findViewById(R.id.distanceText);
		String distance = getDistance(position);
		distanceText.setText(distance);
		distanceText.setVisibility(distance == null ? View.GONE : View.VISIBLE);
		return row;
	}

	//Distance in km from the current location, null without a location or item coordinates.
	private String getDistance(int position) {
		if ((mCurrentLat == 0.0 && mCurrentLon == 0.0) || mMenuLatitudes == null) {
			return null;
		}
		String lat = mMenuLatitudes[position];
		String lon = mMenuLongitudes[position];
		if (lat == null || lon == null || "".equals(lat) || "".equals(lon)) {
			return null;
		}
		float[] results = new float[1];
		Location.distanceBetween(mCurrentLat, mCurrentLon, Double.parseDouble(lat), Double.parseDouble(lon), results);
		return String.format("%.1f km", results[0] / 1000);
	}
}
