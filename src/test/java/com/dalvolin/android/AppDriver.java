package com.dalvolin.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would: starts the launcher the manifest names, taps rows and options,
 * and starts the activity that each resulting intent resolves to.
 */
public class AppDriver {

	/** Starts the activity that the manifest marks MAIN/LAUNCHER. */
	public static Activity launch() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
	}

	/** Starts the launcher and taps the row at each position of the path in turn. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(int... path) {
		Activity activity = launch();
		for (int position : path) {
			activity = tap(activity, ((ListActivity) activity).getListView(), position);
		}
		return (T) activity;
	}

	/** Starts the activity that the intent resolves to, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("no activity for " + intent, info);
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
			return (T) Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent the activity started last, or null. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps a row of a list and starts the activity that it asks for. */
	public static <T extends Activity> T tap(Activity activity, ListView list, int position) {
		click(list, position);
		Intent intent = next(activity);
		assertNotNull("tap started nothing", intent);
		return start(intent);
	}

	/** Taps a row of a list the way the list view does. */
	public static void click(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** The text of a view in each row of the list. */
	public static String[] rows(ListView list, int textId) {
		ListAdapter adapter = list.getAdapter();
		String[] rows = new String[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = ((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString();
		}
		return rows;
	}

	/** The text of the view with the id, in the window (the custom title included). */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
	}

	/** The options menu as the activity creates and prepares it. */
	public static Menu optionsMenu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Selects the option with the id. */
	public static void option(Activity activity, int id) {
		activity.onOptionsItemSelected(optionsMenu(activity).findItem(id));
	}

	/** Turns the active network off. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Sends a GPS fix at the position, if given, and waits until the location lookup is over. */
	public static void locate(Double lat, Double lon) throws InterruptedException {
		if (lat != null) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(lat);
			location.setLongitude(lon);
			location.setTime(System.currentTimeMillis());
			LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
			shadowOf(lm).simulateLocation(location);
		}
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
