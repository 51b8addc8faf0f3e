/*
 * Checks the launcher's list, its options menu, the About screen and Share. The row test parses
 * the menu XML itself and compares names and icons row by row, so it follows whatever that XML
 * holds. The other tests use fixed ids and string resources. Started intents are read back with
 * AppDriver.next; only the About intent is actually started.
 */
package com.dalvolin.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The main menu, About and Share. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherShowsTitleAndARowWithIconPerTopLevelMenuItem() throws Exception {
		ListActivity main = (ListActivity) AppDriver.launch();
		assertEquals(main.getString(R.string.saa_headertext), AppDriver.text(main, R.id.saa_header));

		List<String> names = new ArrayList<String>();
		List<String> images = new ArrayList<String>();
		// The menu resource is parsed here on its own to build the expected rows.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(main.getResources().openRawResource(R.raw.menu)).getDocumentElement();
		// Only direct children of the root named menuitem count, so items deeper in the tree are
		// left out and whitespace text nodes are skipped.
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if ("menuitem".equals(n.getNodeName())) {
				names.add(((Element) n).getAttribute("name"));
				images.add(((Element) n).getAttribute("image"));
			}
		}
		assertArrayEquals(names.toArray(), AppDriver.rows(main.getListView(), R.id.label));
		for (int i = 0; i < images.size(); i++) {
			ImageView icon = (ImageView) main.getListAdapter().getView(i, null, main.getListView()).findViewById(R.id.icon);
			// getIdentifier turns each image name into its drawable id; an unknown name gives 0.
			int expected = main.getResources().getIdentifier(images.get(i), "drawable", main.getPackageName());
			assertEquals(expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void rowWithNeitherSubMenuNorLayoutIsDisabledAndStartsNothing() {
		ListActivity main = (ListActivity) AppDriver.launch();
		// FAQ is taken as the last row, so adding items after it in the XML makes this test read
		// another row.
		int faq = main.getListAdapter().getCount() - 1;
		assertEquals("FAQ", main.getListAdapter().getItem(faq).toString());
		assertFalse(main.getListAdapter().isEnabled(faq));
		assertTrue(main.getListAdapter().isEnabled(0));
		// The click is sent straight to the list, so a null next intent means the tap started no
		// activity.
		AppDriver.click(main.getListView(), faq);
		assertNull(AppDriver.next(main));
	}

	@Test
	public void optionsShowAboutAndShareAndHideTheMap() {
		Menu menu = AppDriver.optionsMenu(AppDriver.launch());
		assertTrue(menu.findItem(R.id.about_us).isVisible());
		assertTrue(menu.findItem(R.id.share_via).isVisible());
		assertFalse(menu.findItem(R.id.view_all_on_map).isVisible());
	}

	@Test
	public void aboutOpensTitledAndItsLogoEmailsTheContact() {
		Activity main = AppDriver.launch();
		AppDriver.option(main, R.id.about_us);
		// The About intent is started so that its header and contact logo can be checked.
		Activity about = AppDriver.start(AppDriver.next(main));
		assertEquals(main.getString(R.string.aboutUsText), AppDriver.text(about, R.id.default_detail_header));

		// The logo must send an email chooser to the About address with its subject, both from
		// string resources.
		about.findViewById(R.id.contact_us_logo).performClick();
		Intent chooser = AppDriver.next(about);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { main.getString(R.string.about_us_email) }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(main.getString(R.string.about_us_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsAChooserWithSubjectAndText() {
		Activity main = AppDriver.launch();
		AppDriver.option(main, R.id.share_via);
		Intent chooser = AppDriver.next(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the title, while subject, text and the text/plain type sit on the
		// wrapped share intent.
		assertEquals(main.getString(R.string.shareViaText), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(main.getString(R.string.shareViaSubjectText), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.shareViaMarketText), share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
