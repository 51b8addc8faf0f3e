/*
 * Checks a place's detail screen, its options menu and its products grid by driving the app from
 * the launcher through AppDriver. Four tests open main-menu row 0, then submenu row 1, a place
 * with two numbers, an email, coordinates and products. One test instead sends a GPS fix and taps
 * row 1 of submenu row 0 to reach a place lacking most of these. Fired intents are read back
 * rather than started, except the products intent.
 */
package com.dalvolin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.activity.detail.DetailActivity;
import com.dalvolin.android.activity.detail.ProductGridDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A place's detail, its options and its products. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	@Test
	public void placeDetailShowsItsFieldsAsStyledText() {
		// Where to Stay > Sample Seaside House: two numbers, email, coordinates and products.
		DetailActivity detail = AppDriver.open(0, 1);
		assertEquals("Sample Seaside House", AppDriver.text(detail, R.id.default_detail_header));
		TextView desc = (TextView) detail.findViewById(R.id.detail_desc);
		assertEquals("Rooms facing the sea.", desc.getText().toString());
		// Exactly one StyleSpan must cover the description, so its bold or italic styling has to
		// survive into the view rather than be set as a plain string.
		assertEquals(1, ((Spanned) desc.getText()).getSpans(0, desc.length(), StyleSpan.class).length);
		assertEquals("Office: 7 am to 9 pm", AppDriver.text(detail, R.id.timings_info));
		assertEquals("1 Example Street,\nSample Town - 000000", AppDriver.text(detail, R.id.addr_info));
		assertEquals("0123 400004, 0123 400005", AppDriver.text(detail, R.id.call_info));
		assertEquals("sea@example.com", AppDriver.text(detail, R.id.email_info));
		ImageView image = (ImageView) detail.findViewById(R.id.detail_image);
		// getCreatedFromResId compares the resource the drawable was loaded from, not its pixels.
		assertEquals(R.drawable.where_to_stay_seaside_guest_house_detail, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void callOffersEveryNumberAndDialsTheChosenOne() {
		DetailActivity detail = AppDriver.open(0, 1);
		Menu menu = AppDriver.optionsMenu(detail);
		assertTrue(menu.findItem(R.id.call).isEnabled());
		assertTrue(menu.findItem(R.id.view_products).isVisible());
		AppDriver.option(detail, R.id.call);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "0123 400004", "0123 400005" }, shadowOf(picker).getItems());
		assertEquals(R.drawable.call_icon_white, shadowOf(picker).getIconId());
		// Picking item 1 must dial the second number; the tel: URI keeps the space unencoded.
		shadowOf(picker).clickOnItem(1);
		Intent call = AppDriver.next(detail);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0123 400005", call.getDataString());
	}

	@Test
	public void emailAndDirectionsSendTheirIntents() {
		DetailActivity detail = AppDriver.open(0, 1);
		AppDriver.option(detail, R.id.email);
		// The email goes out wrapped in a chooser, so the send intent is its EXTRA_INTENT.
		Intent email = AppDriver.next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "sea@example.com" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(detail.getString(R.string.sendEmailSubject) + " Sample Seaside House", email.getStringExtra(Intent.EXTRA_SUBJECT));

		AppDriver.option(detail, R.id.get_directions);
		Intent directions = AppDriver.next(detail);
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// saddr stays empty and the coordinates are formatted with six decimals, so 11.94 becomes
		// 11.940000.
		assertEquals("http://maps.google.com/maps?saddr=&daddr=11.940000,79.840000", directions.getDataString());
	}

	@Test
	public void placeWithoutNameCoordinatesEmailOrProductsLimitsItsOptions() throws Exception {
		ListActivity guestHouses = AppDriver.open(0, 0);
		// The lookup is brought to its end before the tap, so the tap acts on the list as it
		// stands after the fix.
		AppDriver.locate(11.93, 79.84);
		DetailActivity detail = AppDriver.tap(guestHouses, guestHouses.getListView(), 1);
		assertEquals("Example Garden House", AppDriver.text(detail, R.id.default_detail_header));

		Menu menu = AppDriver.optionsMenu(detail);
		// Missing email and coordinates leave those options present but disabled, while products
		// are hidden outright, hence separate isEnabled and isVisible checks.
		assertFalse(menu.findItem(R.id.email).isEnabled());
		assertFalse(menu.findItem(R.id.view_map).isEnabled());
		assertFalse(menu.findItem(R.id.get_directions).isEnabled());
		assertFalse(menu.findItem(R.id.view_products).isVisible());
		assertTrue(menu.findItem(R.id.call).isEnabled());

		// A single number is dialled at once.
		AppDriver.option(detail, R.id.call);
		assertEquals("tel:0123 400003", AppDriver.next(detail).getDataString());
	}

	@Test
	public void productsGridShowsEveryProductAndOpensTheTappedOne() {
		DetailActivity detail = AppDriver.open(0, 1);
		AppDriver.option(detail, R.id.view_products);
		// This intent is started so that the grid screen itself can be checked.
		ProductGridDetailActivity products = AppDriver.start(AppDriver.next(detail));
		assertEquals("Sample Seaside House - " + detail.getString(R.string.products_title_suffix_label),
				AppDriver.text(products, R.id.default_detail_header));

		GridView grid = (GridView) products.findViewById(R.id.productsGrid);
		String[] names = { "Sample Candle", "Sample Paper", "Sample Soap" };
		assertEquals(names.length, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
			BitmapDrawable image = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.grid_image)).getDrawable();
			// Each cell must hold a BitmapDrawable 96 pixels wide; the cast fails if the image is
			// set any other way.
			assertEquals(96, image.getBitmap().getWidth());
		}

		View paper = grid.getAdapter().getView(1, null, grid);
		// Position 1 and id 1 agree because the grid's adapter uses the position as the item id.
		grid.performItemClick(paper, 1, 1);
		View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Sample Paper", ((TextView) dialog.findViewById(R.id.fullimage_title)).getText().toString());
		// assertSame requires the dialog to reuse the cell's very drawable object, not an equal
		// copy.
		assertSame(((ImageView) paper.findViewById(R.id.grid_image)).getDrawable(),
				((ImageView) dialog.findViewById(R.id.fullimage)).getDrawable());
	}
}
