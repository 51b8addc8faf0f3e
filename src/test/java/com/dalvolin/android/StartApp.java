package com.dalvolin.android;

import android.app.Activity;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: under Robolectric, the Application that the manifest names is created
 * and its launcher activity started; the title and each row of the screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity activity = AppDriver.launch();
		System.out.println("== " + AppDriver.text(activity, R.id.saa_header) + " ==");
		ListActivity list = (ListActivity) activity;
		String[] rows = AppDriver.rows(list.getListView(), R.id.label);
		for (int i = 0; i < rows.length; i++) {
			System.out.println((i + 1) + ". " + rows[i] + (list.getListAdapter().isEnabled(i) ? "" : " (disabled)"));
		}
	}
}
