package com.dalvolin.android.activity.detail;

import android.os.Bundle;

import com.dalvolin.android.R;

/**
 * Shows a fixed layout; only the title comes from the intent.
 */
public class ImportantDaysDetailActivity extends BaseDetailActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.important_days);
	}
}
