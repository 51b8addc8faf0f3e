/*
 * Shows the about-us screen under a custom title bar whose text is the "window_title" intent
 * extra, and starts an email with fixed address and subject strings when the contact logo is
 * tapped. onCreate calls setWindowTitle before setting the about_us layout, so the title bar is
 * set up first and its layout is then replaced as the content.
 */
package com.dalvolin.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.util.SAAUtil;

public class AboutUsActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setWindowTitle();
		setContentView(R.layout.about_us);
		
		// Add click events to email
		ImageView emailImageView = (ImageView) findViewById(R.id.contact_us_logo);
		emailImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SAAUtil.sendEmail(AboutUsActivity.this, getResources().getString(R.string.about_us_email),getResources().getString(R.string.about_us_email_subject));
			}
		});	
	}
	
	/**
	 * Sets the window title on the specified TextView.
	 */
	protected void setWindowTitle() {
		Intent sender = getIntent();
		// The custom title feature must be requested before any content view is set, which is why
		// this runs first in onCreate.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.detail_window_title);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.detail_window_title);
		String detailWindowTitle = sender.getExtras().getString(
				"window_title");
		TextView detailWindowTitleView = (TextView) findViewById(R.id.default_detail_header);
		detailWindowTitleView.setText(detailWindowTitle);
	}
}
