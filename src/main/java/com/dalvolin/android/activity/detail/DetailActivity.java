/*
 * Shows one place's detail page and the actions on it. onCreate reads map coordinates and the
 * user's current position from the intent, fetches the node's fields from mAppMenus, and keeps the
 * name, phone, email and address in fields that the options menu uses later. onPrepareOptionsMenu
 * hides or disables actions whose data is absent, and onOptionsItemSelected dispatches to calling,
 * emailing, the product grid, the in-app map or an external directions view. Both map actions
 * check the application's network state first and show a dialog instead when offline.
 */
package com.dalvolin.android.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.SAAUtil;

import java.util.HashMap;

import org.w3c.dom.Node;

public class DetailActivity extends BaseDetailActivity {
	/**
	 * Set from mAppMenus.hasProducts; when false the products item is hidden rather than disabled.
	 */
	private boolean mHasProducts;
	private String mTelNo;
	private String mEmail;
	private String mAddress;
	private String mName;
	protected String mLatitude;
	protected String mLongitude;
	protected double mCurrentLat;
	protected double mCurrentLon;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_detail);

		// Store active position from intent
		Intent sender = getIntent();
		mLatitude = sender.getExtras().getString("latitude");
		mLongitude = sender.getExtras().getString("longitude");
		// Missing "currentLat" or "currentLon" extras read as 0.0, getDouble's default, and are
		// passed on to the map screen unchanged.
		mCurrentLat = sender.getExtras().getDouble("currentLat");
		mCurrentLon = sender.getExtras().getDouble("currentLon");
		
		Node detailNode = getSelectedMenuNode();
		HashMap<String, String> map = mAppMenus.getBaseDetail(detailNode);
		mHasProducts = mAppMenus.hasProducts(detailNode);
		mName = map.get("detailName");
		String description = map.get("detailDescription");
		String timings = map.get("detailTimings");
		mAddress = map.get("detailAddress");
		mTelNo = map.get("detailTelNo");
		mEmail = map.get("detailEmail");		
		String image = map.get("detaiImage");
		
		// A null or empty name makes setWindowTitleText fall back to the intent's "window_title".
		setWindowTitleText(mName);
		
		TextView descriptionView = (TextView) this.findViewById(R.id.detail_desc);
		Spanned spDesc = Html.fromHtml(description);
		descriptionView.setText(spDesc);
		
		TextView timingsView = (TextView) this.findViewById(R.id.timings_info);
		Spanned spTimings = Html.fromHtml(timings);
		timingsView.setText(spTimings);
		
		TextView addressView = (TextView) this.findViewById(R.id.addr_info);
		Spanned spAddress = Html.fromHtml(mAddress);
		addressView.setText(spAddress);
		
		TextView callView = (TextView) this.findViewById(R.id.call_info);
		Spanned spCall = Html.fromHtml(mTelNo);
		callView.setText(spCall);
		
		TextView emailView = (TextView) this.findViewById(R.id.email_info);
		Spanned spEmail = Html.fromHtml(mEmail);
		emailView.setText(spEmail);
		
		ImageView imageView = (ImageView) this.findViewById(R.id.detail_image);
		int resId = getResources().getIdentifier(image, "drawable", getPackageName());
		imageView.setImageResource(resId);
		
		// Tapping anywhere on this layout opens the same options menu that the menu key shows.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});	
						
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.detail_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.view_products:
			viewProducts();
			return true;
		case R.id.call:
			SAAUtil.call(this, mTelNo);
			return true;
		case R.id.email:
			SAAUtil.sendEmail(this, mEmail,
					getResources().getString(R.string.sendEmailSubject) + " " + mName);
			return true;
		case R.id.view_map:
			viewOnMap();
			return true;
		case R.id.get_directions:
			getDirections();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is shown; items are only hidden or disabled here, never
		// re-enabled, and the fields checked are set only in onCreate.
		if (!mHasProducts) {
			menu.findItem(R.id.view_products).setVisible(false);
		}

		// A lone "-", an empty string or null all count as no phone number.
		if ("-".equals(mTelNo) || "".equals(mTelNo) || mTelNo == null) {
			menu.findItem(R.id.call).setEnabled(false);
		}
		if ("-".equals(mEmail) || "".equals(mEmail) || mEmail == null) {
			menu.findItem(R.id.email).setEnabled(false);
		}
		// Both map actions need coordinates, so a null or empty value for either one disables both
		// actions.
		if (mLatitude == null || mLongitude == null || "".equals(mLatitude) || "".equals(mLongitude)) {
			menu.findItem(R.id.view_map).setEnabled(false);
			menu.findItem(R.id.get_directions).setEnabled(false);
		}
		return true;
	}

	private void viewProducts() {
		Intent sender = getIntent();
		// Passes on the same position path so the product grid resolves the same menu node; the
		// title becomes the name, " - ", then the suffix label.
		int[] selectedPosition = sender.getExtras().getIntArray(
				"selected_positions");
		Intent i = new Intent("com.dalvolin.android.activity.PRODUCT_GRID_DETAIL");
		i.putExtra("window_title", mName + " - " + getResources().getString(R.string.products_title_suffix_label));
		i.putExtra("selected_positions", selectedPosition);
		startActivity(i);
	}

	private void getDirections() {
		SAAApp app = (SAAApp)getApplicationContext();
		if (!app.isNetworkConnectionOnline()) {
			showAlertDialg();
			return;
		}	
		
		String startAddr = "";
		// The start address is left empty and the destination is "lat,lon"; for example latitude
		// "12.9" and longitude "77.6" give saddr=&daddr=12.9,77.6.
		String destAddr = mLatitude + "," + mLongitude;
		String url = "http://maps.google.com/maps?" + "saddr=" + startAddr
				+ "&daddr=" + destAddr;
		// Sent as a generic ACTION_VIEW, so whichever installed app handles the URL shows the
		// route.
		startActivity(new Intent(android.content.Intent.ACTION_VIEW).setData(Uri
				.parse(url)));
	}
	
	private void viewOnMap() {
		SAAApp app = (SAAApp)getApplicationContext();
		if (!app.isNetworkConnectionOnline()) {
			showAlertDialg();
			return;
		}
		
		// Starts the in-app map screen by its action string, passing the end point coordinates as
		// strings and the current position as doubles.
		Intent i = new Intent("com.dalvolin.android.activity.VIEW_MAP_DETAIL");
		i.putExtra("latitude", mLatitude);
		i.putExtra("longitude", mLongitude);
		i.putExtra("currentLat", mCurrentLat);
		i.putExtra("currentLon", mCurrentLon);
		i.putExtra("endPointName", mName);
		i.putExtra("endPointAddress", mAddress);
		startActivity(i);
	}
	
    /**
     * Used by both map actions when the application reports no network connection; the close
     * button only dismisses the dialog.
     */
    private void showAlertDialg() {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		imageDialog.setTitle(getResources().getString(R.string.viewOnMapErrorTextTitle));
		imageDialog.setMessage(getResources().getString(R.string.viewOnMapErrorTextDesc));
		imageDialog.setPositiveButton(getResources().getString(R.string.close_button_label),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		imageDialog.create();
		imageDialog.show();
     }
}
