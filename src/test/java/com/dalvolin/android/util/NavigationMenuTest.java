/*
 * Checks XMLUtil and NavigationMenu directly on small menu XML parsed with the JDK's DOM parser,
 * with no Android runtime. XMLUtil must list only the direct child elements of a given name, in
 * document order, and must return null or an empty list for absent input. NavigationMenu must turn
 * the absent parts of a menu item into nulls, empty arrays, "Disabled" and no GPS.
 */
package com.dalvolin.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;

/** The rules of reading the menu XML that every screen rests on. */
public class NavigationMenuTest {

	/**
	 * Returns the root element, so the tests hand XMLUtil and NavigationMenu the menu or menuitem
	 * node itself rather than the document.
	 */
	private static Node parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	@Test
	public void onlyDirectChildElementsOfTheNameAreListedInOrder() throws Exception {
		// The nested menuitem, the text node and the layout element are all skipped, leaving a and
		// b.
		Node root = parse("<menu><menuitem name=\"a\"><menuitem name=\"nested\"/></menuitem>text<layout/>"
				+ "<menuitem name=\"b\"/></menu>");
		List<Node> items = XMLUtil.getListOfNodes(root, "menuitem");
		assertEquals(2, items.size());
		assertEquals("a", XMLUtil.getTextValue(items.get(0).getAttributes().getNamedItem("name")));
		assertEquals("b", XMLUtil.getTextValue(items.get(1).getAttributes().getNamedItem("name")));
		assertTrue(XMLUtil.getListOfNodes(null, "menuitem").isEmpty());
		assertNull(XMLUtil.getChildNode(root, "detail"));
		assertNull(XMLUtil.getTextValue(null));
	}

	@Test
	public void absentPartsReadAsNullsAndEmptyLists() throws Exception {
		NavigationMenu menu = new NavigationMenu();
		// The upper-case TRUE reads as no GPS below, while the lower-case true in the leaf reads
		// as yes, so the match is case-sensitive.
		Node bare = parse("<menuitem name=\"bare\" gpsupdate=\"TRUE\"/>");
		assertNull(menu.getBaseDetail(bare).get("detailName"));
		assertNull(menu.getBaseDetail(bare).get("detailTelNo"));
		assertNull(menu.getLayoutName(bare));
		assertFalse(menu.hasProducts(bare));
		// Missing products and volumes give empty arrays, not null.
		assertEquals(0, menu.getProducts(bare).get("productNames").length);
		assertEquals(0, menu.getPublicationVolumeDetails(bare).get("volumeNos").length);
		assertEquals("Disabled", menu.isEnabled(bare));
		assertFalse(menu.requiresGPSLocation(bare));

		Node leaf = parse("<menuitem gpsupdate=\"true\"><layout><name>ACTION</name></layout>"
				+ "<detail><name>Place</name><info><telno>1</telno></info></detail></menuitem>");
		assertEquals("Place", menu.getBaseDetail(leaf).get("detailName"));
		assertEquals("1", menu.getBaseDetail(leaf).get("detailTelNo"));
		assertEquals("ACTION", menu.getLayoutName(leaf));
		assertEquals("Enabled", menu.isEnabled(leaf));
		assertTrue(menu.requiresGPSLocation(leaf));
	}
}
