/*
 * Drives the app under Robolectric through AppDriver to check the sub menu screens: their titles,
 * rows and option items, and the location-aware list that registers for location updates, shows a
 * progress dialog until a fix arrives, and then shows a distance per row. The tests also check
 * that destroying the list removes its listeners, that a lookup ending after the list closed shows
 * no toast, and that offline the list toasts the connection error. AppDriver.locate feeds each
 * test its fix, or a null one.
 */
package com.dalvolin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.FutureTask;

import com.dalvolin.android.activity.menulist.SubMenuListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sub menus and location-aware lists. */
@RunWith(RobolectricTestRunner.class)
public class SubMenuTest {

	@Test
	public void pathOfTwoLevelsOpensEachSubMenuWithItsTitleRowsAndOptions() throws Exception {
		ListActivity main = (ListActivity) AppDriver.launch();
		ListActivity stay = AppDriver.tap(main, main.getListView(), 0);
		assertTrue(stay instanceof SubMenuListActivity);
		assertEquals("Where to Stay", AppDriver.text(stay, R.id.saa_sub_menu_header));
		assertArrayEquals(new String[] { "Guest Houses", "Sample Seaside House" }, AppDriver.rows(stay.getListView(), R.id.label));
		Menu menu = AppDriver.optionsMenu(stay);
		// The first sub menu hides all three options, while the deeper guest-house list shows the
		// map option once it has a fix.
		assertFalse(menu.findItem(R.id.about_us).isVisible());
		assertFalse(menu.findItem(R.id.share_via).isVisible());
		assertFalse(menu.findItem(R.id.view_all_on_map).isVisible());

		ListActivity guestHouses = AppDriver.tap(stay, stay.getListView(), 0);
		// The fix is fed before the checks below, so the map option is asserted on a list that
		// already has a location.
		AppDriver.locate(11.93, 79.84);
		assertEquals("Guest Houses", AppDriver.text(guestHouses, R.id.saa_sub_menu_header));
		assertArrayEquals(new String[] { "Sample Guest House", "Example Garden House" }, AppDriver.rows(guestHouses.getListView(), R.id.label));
		assertTrue(AppDriver.optionsMenu(guestHouses).findItem(R.id.view_all_on_map).isVisible());
	}

	@Test
	public void locationAwareListShowsDistancesFromTheFixAndStopsListeningOnLeaving() throws Exception {
		ListActivity stay = AppDriver.open(0);
		AppDriver.click(stay.getListView(), 0);
		// The started intent is run through a controller rather than AppDriver.tap, so that the
		// same activity can be paused, stopped and destroyed later; setup runs create, start and
		// resume.
		ActivityController<SubMenuListActivity> controller = Robolectric.buildActivity(SubMenuListActivity.class, AppDriver.next(stay)).setup();
		LocationManager lm = (LocationManager) stay.getSystemService(Context.LOCATION_SERVICE);
		assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		// While no fix has come, the list shows a progress dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// 0.01 degree of longitude at latitude 11.93 is about 1.09 km.
		AppDriver.locate(11.93, 79.84);
		ListView list = controller.get().getListView();
		View guestHouse = list.getAdapter().getView(0, null, list);
		// The guest house at 11.93, 79.83 is 0.01 degree of longitude from the fix, and the
		// distance is shown rounded to one decimal.
		assertEquals("1.1 km", ((TextView) guestHouse.findViewById(R.id.distanceText)).getText().toString());
		View gardenHouse = list.getAdapter().getView(1, null, list);
		// The garden house has no coordinates, so its distance text is hidden rather than left
		// blank.
		assertEquals(View.GONE, gardenHouse.findViewById(R.id.distanceText).getVisibility());

		controller.pause().stop().destroy();
		// Destroying the activity must remove every location listener it registered.
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void closingTheListDuringTheLookupEndsItWithoutAToast() throws Exception {
		ListActivity stay = AppDriver.open(0);
		AppDriver.click(stay.getListView(), 0);
		Robolectric.buildActivity(SubMenuListActivity.class, AppDriver.next(stay)).setup().pause().stop().destroy();
		// Lookups run one after another, so this one ends once the closed list's lookup is over.
		FutureTask<Void> afterLookup = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(afterLookup);
		afterLookup.get();
		// Idling the main looper runs whatever the finished lookup posted back; without it, a
		// toast could still be pending and the null check would pass regardless.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineLocationAwareListShowsTheConnectionError() throws Exception {
		ListActivity stay = AppDriver.open(0);
		// Going offline before the tap and then feeding a null fix must lead to the connection
		// error toast and rows with no distance.
		AppDriver.offline();
		ListActivity guestHouses = AppDriver.tap(stay, stay.getListView(), 0);
		AppDriver.locate(null, null);
		assertEquals(guestHouses.getString(R.string.internetConnectionErrorText), ShadowToast.getTextOfLatestToast());
		View row = guestHouses.getListView().getAdapter().getView(0, null, guestHouses.getListView());
		assertEquals(View.GONE, row.findViewById(R.id.distanceText).getVisibility());
	}
}
