/*
 * Checks the map screens against what MapView keeps: the overlays added to it, and the centre and
 * spans its controller was given through animateTo and zoomToSpan. The map of one place marks the
 * place and the reference point and fits both, and tapping a marker shows its title and address in
 * a dialog. The map of all places marks each place that has coordinates, plus the reference.
 * Offline, every map option shows the map error dialog and starts no activity. All points are in
 * microdegrees.
 */
package com.dalvolin.android.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;

import com.dalvolin.android.AppDriver;
import com.dalvolin.android.R;
import com.dalvolin.android.activity.detail.DetailActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map of one place and the map of all places. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Each overlay is read as holding its marker at index 0; getItem calls createItem, so this
	 * reads the item the subclass builds.
	 */
	private static void assertMarker(Overlay overlay, String title, int lat, int lon) {
		OverlayItem item = ((MapViewItemizedOverlay) overlay).getItem(0);
		assertEquals(title, item.getTitle());
		assertEquals(lat, item.getPoint().getLatitudeE6());
		assertEquals(lon, item.getPoint().getLongitudeE6());
	}

	/**
	 * Spans and centre are compared as exact integers, so the rounding matters: halves are
	 * dropped, as 8911 and 79837029 show below.
	 */
	private static void assertFit(MapView map, int latSpan, int lonSpan, int lat, int lon) {
		assertEquals(latSpan, map.getLatitudeSpan());
		assertEquals(lonSpan, map.getLongitudeSpan());
		GeoPoint center = map.getMapCenter();
		assertEquals(lat, center.getLatitudeE6());
		assertEquals(lon, center.getLongitudeE6());
	}

	@Test
	public void mapOfOnePlaceShowsItBesideTheReferenceFitted() {
		DetailActivity detail = AppDriver.open(0, 1);
		AppDriver.option(detail, R.id.view_map);
		MapDetailActivity mapActivity = AppDriver.start(AppDriver.next(detail));
		MapView map = (MapView) mapActivity.findViewById(R.id.mapview);
		List<Overlay> overlays = map.getOverlays();
		assertEquals(2, overlays.size());
		// Sample Retreat at 11.93658, 79.834059 comes first, then the place itself at 11.94,
		// 79.84.
		assertMarker(overlays.get(0), "Sample Retreat", 11936580, 79834059);
		assertMarker(overlays.get(1), "Sample Seaside House", 11940000, 79840000);
		// Spans of 3420 and 5941 microdegrees times 1.5, centred between the two points.
		assertFit(map, 5130, 8911, 11938290, 79837029);

		((MapViewItemizedOverlay) overlays.get(1)).onTap(0);
		// Tapping the place's marker opens an alert dialog with its name as title and its address
		// as message.
		AlertDialog marker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sample Seaside House", shadowOf(marker).getTitle().toString());
		assertEquals("1 Example Street,\nSample Town - 000000", shadowOf(marker).getMessage().toString());
	}

	@Test
	public void mapOfAllPlacesMarksEachPlaceWithCoordinatesAndTheReference() throws Exception {
		ListActivity guestHouses = AppDriver.open(0, 0);
		AppDriver.locate(11.93, 79.84);
		AppDriver.option(guestHouses, R.id.view_all_on_map);
		AllMapDetailActivity mapActivity = AppDriver.start(AppDriver.next(guestHouses));
		MapView map = (MapView) mapActivity.findViewById(R.id.mapview);
		List<Overlay> overlays = map.getOverlays();
		// The garden house has no coordinates and gets no marker.
		assertEquals(2, overlays.size());
		assertMarker(overlays.get(0), "Sample Guest House", 11930000, 79830000);
		assertMarker(overlays.get(1), "Sample Retreat", 11936580, 79834059);
		// The differences 6580 and 4059 times 1.5 give 9870 and 6088 once the half is dropped, and
		// the centre is the midpoint of the two markers. The fix at 79.84 would widen the
		// longitude span past 10000 if it were fitted, so only the markers count.
		assertFit(map, 9870, 6088, 11933290, 79832029);
	}

	@Test
	public void offlineMapOptionsShowTheMapErrorInstead() throws Exception {
		ListActivity stay = AppDriver.open(0);
		DetailActivity detail = AppDriver.tap(stay, stay.getListView(), 1);
		// The detail screen opens while online; only the option taps happen offline.
		AppDriver.offline();
		String title = detail.getString(R.string.viewOnMapErrorTextTitle);
		for (int option : new int[] { R.id.view_map, R.id.get_directions }) {
			AppDriver.option(detail, option);
			assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			// Neither option starts an activity.
			assertNull(AppDriver.next(detail));
		}

		ListActivity guestHouses = AppDriver.tap(stay, stay.getListView(), 0);
		// With a null fix while offline, the all-on-map option also shows the map error and starts
		// nothing.
		AppDriver.locate(null, null);
		AppDriver.option(guestHouses, R.id.view_all_on_map);
		assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(AppDriver.next(guestHouses));
	}
}
