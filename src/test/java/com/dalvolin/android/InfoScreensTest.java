/*
 * Checks the overview, important-days and publication screens. Each is reached from the launcher
 * by main-menu row 1, 2 or 3, then submenu row 0. Text is read with AppDriver.text, and images
 * with imageOf by resource id. The publication test goes one level deeper by tapping a volume row.
 * The options test reads the call and email intents back without starting them.
 */
package com.dalvolin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvolin.android.activity.detail.AnOverviewDetailActivity;
import com.dalvolin.android.activity.detail.ImportantDaysDetailActivity;
import com.dalvolin.android.activity.detail.PublicationDetailActivity;
import com.dalvolin.android.activity.detail.PublicationListItemDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Overview, important days and publications. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static int imageOf(Activity activity, int id) {
		// Gives the resource id the view's drawable was loaded from, so an image is identified by
		// id, not pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void overviewShowsItsTextAndImage() {
		AnOverviewDetailActivity overview = AppDriver.open(1, 0);
		assertEquals("Sample Town", AppDriver.text(overview, R.id.default_detail_header));
		assertEquals("Sample Town is a small town by the sea.", AppDriver.text(overview, R.id.overview_detail_info));
		assertEquals(R.drawable.main_menu_an_overview, imageOf(overview, R.id.overview_detail_image));
	}

	@Test
	public void importantDaysShowsItsTableUnderTheRowsTitle() {
		ImportantDaysDetailActivity days = AppDriver.open(2, 0);
		assertEquals("Days of the Year", AppDriver.text(days, R.id.default_detail_header));
		// The day and significance cells are compared with string resources, so the test follows
		// the strings file rather than fixed text.
		assertEquals(days.getString(R.string.important_day2), AppDriver.text(days, R.id.important_day2));
		assertEquals(days.getString(R.string.significance2), AppDriver.text(days, R.id.significance2));
	}

	@Test
	public void publicationListsItsVolumesAndOpensTheTappedOne() {
		PublicationDetailActivity publication = AppDriver.open(3, 0);
		assertEquals(R.drawable.main_menu_publication, imageOf(publication, R.id.publication_detail_image));
		// The same info text is expected again on the volume screen, so it is held in one
		// variable.
		String info = "The Sample Collected Works in three volumes, from Example Publisher.";
		assertEquals(info, AppDriver.text(publication, R.id.publication_detail_info));
		ListView volumes = (ListView) publication.findViewById(R.id.volumesListView);
		// List rows show the prefix, a space and the number, while the volume screen shows the
		// bare number, "2".
		assertArrayEquals(new String[] { "Volume 1", "Volume 2", "Volume 3" }, AppDriver.rows(volumes, R.id.volNo));
		assertArrayEquals(new String[] { "Early Writings", "Later Writings", "Index" }, AppDriver.rows(volumes, R.id.volName));
		ImageView volImage = (ImageView) volumes.getAdapter().getView(2, null, volumes).findViewById(R.id.volImage);
		assertEquals(R.drawable.ma_volume3, shadowOf(volImage.getDrawable()).getCreatedFromResId());

		// Tapping row 1 opens the second volume under the publication's own header, image and
		// info.
		PublicationListItemDetailActivity volume = AppDriver.tap(publication, volumes, 1);
		assertEquals("Sample Collected Works", AppDriver.text(volume, R.id.default_detail_header));
		assertEquals(R.drawable.main_menu_publication, imageOf(volume, R.id.publication_detail_image));
		assertEquals(info, AppDriver.text(volume, R.id.publication_detail_info));
		assertEquals("2", AppDriver.text(volume, R.id.volNo));
		assertEquals("Later Writings", AppDriver.text(volume, R.id.volName));
		assertEquals("Talks and notes.", AppDriver.text(volume, R.id.volDescription));
	}

	@Test
	public void publicationOptionsCallWithAPickerAndEmailThePublisher() {
		PublicationDetailActivity publication = AppDriver.open(3, 0);
		AppDriver.option(publication, R.id.call);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// With two numbers, call shows a picker; picking item 0 dials the first.
		assertArrayEquals(new CharSequence[] { "01234567890", "01234567891" }, shadowOf(picker).getItems());
		shadowOf(picker).clickOnItem(0);
		assertEquals("tel:01234567890", AppDriver.next(publication).getDataString());

		AppDriver.option(publication, R.id.email);
		// The email is wrapped in a chooser, so the send intent is read from EXTRA_INTENT.
		Intent email = AppDriver.next(publication).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "contact@publisher.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
