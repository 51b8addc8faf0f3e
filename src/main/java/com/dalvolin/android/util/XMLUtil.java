package com.dalvolin.android.util;

import android.content.Context;

import com.dalvolin.android.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Helpers to read the menu XML document and walk its elements.
 *
 */
public class XMLUtil {

	/**
	 * Parses the menu XML held in R.raw.menu.
	 */
	public static Document getXMLDocument(Context context) throws Exception {
		InputStream in = context.getResources().openRawResource(R.raw.menu);
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns the direct child elements of parent named tagName, in document order. A null parent
	 * gives an empty list.
	 */
	public static List<Node> getListOfNodes(Node parent, String tagName) {
		List<Node> nodes = new ArrayList<Node>();
		if (parent == null) {
			return nodes;
		}
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(child.getNodeName())) {
				nodes.add(child);
			}
		}
		return nodes;
	}

	/**
	 * Returns the first direct child element of parent named tagName, or null.
	 */
	public static Node getChildNode(Node parent, String tagName) {
		List<Node> nodes = getListOfNodes(parent, tagName);
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * Returns an attribute's value or an element's text, null for a null node.
	 */
	public static String getTextValue(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
			return node.getNodeValue();
		}
		return node.getTextContent();
	}
}
