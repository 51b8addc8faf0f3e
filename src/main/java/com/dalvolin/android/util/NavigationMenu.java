/*
 * Loads a menu tree from an XML document obtained through XMLUtil and turns its nodes into arrays
 * and string maps for the app's screens. The constructor stores the document root in mRootNode,
 * and every lookup starts from that root or from a node the caller got back from an earlier call.
 * Callers reach a node by an index path: getSelectedMenuNode walks positions down from the root
 * through getSubMenuNode. List results come back as HashMaps of parallel String arrays, where
 * index i in every array under the map describes the same element.
 */
package com.dalvolin.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NavigationMenu {
	
	public static String kMenuItem							="menuitem";
	
	public static String kDetail							="detail";
	
	public static String kLayout							="layout";
	
	public static String kLayoutName						="name";
	
	public static String kDetailName						="name";
	
	public static String kDetailDescription				="description";
	
	public static String kDetailInfo						="info";
	
	public static String kDetailAddress					="address";
	
	public static String kDetailTimings					="timings";
	
	public static String kDetailTelNo						="telno";
	
	public static String kDetailEmail						="email";
	
	public static String kDetailImage						="image";
	
	public static String kOverviewDetailInfo				="info";
	
	public static String kOverviewDetailImage				="image";
	
	public static String kPublicationDetailInfo			="info";
	
	public static String kPublicationDetailDesc			="description";
	
	public static String kPublicationDetailContents		="contents";
	
	public static String kPublicationDetailImage			="image";
	
	public static String kPublicationDetailContentsVol		="volume";
	
	public static String kPublicationDetailContentsVolNo	="no";
	
	public static String kPublicationDetailContentsVolName	="name";
	
	public static String kPublicationDetailContentsVolDesc	="description";
	
	public static String kPublicationDetailContentsVolImage="image";
	
	public static String kMenuItemName						="name";
	
	public static String kMenuItemImage					="image";
	
	public static String kMenuItemLatitude					="latitude";
	
	public static String kMenuItemLongitude				="longitude";
	
	public static String kMenuItemRequiresGPSUpdate		="gpsupdate";
	
	public static String kProducts							="products";
	
	public static String kProductItem						="product";
	
	public static String kProductName						="name";
	
	public static String kProductDescription				="description";
	
	public static String kProductImage						="image";
	
	/**
	 * Root element of the loaded document; it stays null after the no-arg constructor or a failed
	 * load, and that null is then passed straight into XMLUtil by every lookup that starts from
	 * the root.
	 */
	private Node mRootNode;
	
	/**
	 * Leaves mRootNode null, so only the methods that take a node argument are usable on such an
	 * instance.
	 */
	public NavigationMenu() {
		
	}
	
	public NavigationMenu(Context context) {
		try {
			Document doc = XMLUtil.getXMLDocument(context);
			mRootNode = doc.getDocumentElement();
		} catch (Exception e) {
			// Any load or parse failure is printed and swallowed, so the object is still
			// constructed, with mRootNode left null.
			e.printStackTrace();
		}
	}
	
	public List<Node> getMainMenuNodes() {
		return XMLUtil.getListOfNodes(mRootNode, kMenuItem);
	}
	
	/**
	 * Builds three parallel arrays over the root's menuitem nodes; for example, two items where
	 * the first has a layout child and the second has neither layout nor submenus give
	 * mainMenuState ["Enabled", "Disabled"].
	 */
	public HashMap<String, String[]> getMainMenus() {
		List<Node> menuItemList = XMLUtil.getListOfNodes(mRootNode, kMenuItem);
		
		String[] mainMenuNames = new String[menuItemList.size()];
		
		String[] mainMenuImages = new String[menuItemList.size()];
		
		String[] mainMenuState = new String[menuItemList.size()];
		
		for(int i = 0; i < menuItemList.size(); i ++) {
			Node menuItemNode = menuItemList.get(i);
			// Reads the attributes directly rather than through XMLUtil.getTextValue, so every
			// top-level menuitem must carry both name and image attributes: DOM getNamedItem
			// returns null for a missing one and getNodeValue then throws NullPointerException.
			String menuItemName = menuItemNode.getAttributes().getNamedItem(kMenuItemName).getNodeValue();
			String menuItemImage = menuItemNode.getAttributes().getNamedItem(kMenuItemImage).getNodeValue();
			String menuItemState = isEnabled(menuItemNode);
			mainMenuNames[i]=menuItemName;
			mainMenuImages[i]=menuItemImage;
			mainMenuState[i]=menuItemState;
		}
		
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		map.put("menuNames", mainMenuNames);
		map.put("menuImages", mainMenuImages);
		map.put("mainMenuState", mainMenuState);
		return map;
	}
	
	public Node getRootNode() {
		return mRootNode;
	}
	
	/**
	 * The gpsupdate attribute text must equal exactly "true"; the comparison is case-sensitive, so
	 * "True" gives false.
	 */
	public boolean requiresGPSLocation(Node menuNode) {
		NamedNodeMap nodeMap = menuNode.getAttributes();
		String menuItemRequiresGPSUpdate=XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemRequiresGPSUpdate));
		return "true".equals(menuItemRequiresGPSUpdate);
	}
	
	/**
	 * Returns the attribute text as is; it is not parsed into a number.
	 */
	public String getLongitude(Node menuNode) {
		NamedNodeMap nodeMap = menuNode.getAttributes();
		return XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLongitude));
	}
	
	public String getLatitude(Node menuNode) {
		NamedNodeMap nodeMap = menuNode.getAttributes();
		return XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLatitude));
	}
	
	/**
	 * Follows the path menuitem, then detail, then products, and reports whether at least one
	 * product node is found there.
	 */
	public boolean hasProducts(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node productsNode = XMLUtil.getChildNode(detailNode, kProducts);
		List<Node> productItemList = XMLUtil.getListOfNodes(productsNode, kProductItem);
		return productItemList.size() > 0;
	}
	
	public boolean hasSubMenus(Node menuNode) {
		List<Node> menuItemList = XMLUtil.getListOfNodes(menuNode, kMenuItem);
		return menuItemList.size() > 0;
	}
	
	/**
	 * A node counts as "Enabled" when it has any child menuitem, or else any layout node; only
	 * when both are absent is it "Disabled". The result is a String so it fits into the String[]
	 * state arrays.
	 */
	public String isEnabled(Node menuNode) {
		return hasSubMenus(menuNode)?"Enabled":hasLayout(menuNode)?"Enabled":"Disabled";
	}
	
	public boolean hasLayout(Node menuNode) {
		List<Node> menuItemList = XMLUtil.getListOfNodes(menuNode, kLayout);
		return menuItemList.size() > 0;
	}
	
	/**
	 * Position is an index into the node's menuitem list; one outside 0 to size-1 makes List.get
	 * throw IndexOutOfBoundsException.
	 */
	public Node getSubMenuNode(Node menuNode, int position) {
		List<Node> menuItemList = XMLUtil.getListOfNodes(menuNode, kMenuItem);
		return menuItemList.get(position);
	}
	
	/**
	 * Variant of getSubMenus for map display: alongside names and coordinates it takes each item's
	 * address from the detail, info, address chain instead of the image attribute, and it reports
	 * no enabled state.
	 */
	public HashMap<String, String[]> getSubMenusForMap(Node menuNode) {
		List<Node> menuItemList = XMLUtil.getListOfNodes(menuNode, kMenuItem);
		
		String[] mainMenuNames = new String[menuItemList.size()];
		
		String[] mainMenuAddress = new String[menuItemList.size()];
		
		String[] mainMenuLatitudes = new String[menuItemList.size()];
		
		String[] mainMenuLongitudes = new String[menuItemList.size()];
		
		for(int i = 0; i < menuItemList.size(); i ++) {
			Node menuItemNode = menuItemList.get(i);
			NamedNodeMap nodeMap = menuItemNode.getAttributes();
			Node detailNode = XMLUtil.getChildNode(menuItemNode, kDetail);
			Node detailInfoNode = XMLUtil.getChildNode(detailNode, kDetailInfo);
			Node detailAddressNode = XMLUtil.getChildNode(detailInfoNode, kDetailAddress);
			
			String menuItemName = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemName));
			String menuItemAddress = XMLUtil.getTextValue(detailAddressNode);
			String menuItemLong = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLongitude));
			String menuItemLat = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLatitude));
			mainMenuNames[i]=menuItemName;
			mainMenuAddress[i]=menuItemAddress;
			mainMenuLongitudes[i]=menuItemLong;
			mainMenuLatitudes[i]=menuItemLat;
		}
		
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		map.put("menuNames", mainMenuNames);
		map.put("menuAddress", mainMenuAddress);
		map.put("menuLongitudes", mainMenuLongitudes);
		map.put("menuLatitudes", mainMenuLatitudes);
		
		return map;
	}
	
	/**
	 * Fills five parallel arrays per child menuitem; the state key is the same "mainMenuState"
	 * used by getMainMenus, so one reader can handle both maps.
	 */
	public HashMap<String, String[]> getSubMenus(Node menuNode) {
		List<Node> menuItemList = XMLUtil.getListOfNodes(menuNode, kMenuItem);
		
		String[] mainMenuNames = new String[menuItemList.size()];
		
		String[] mainMenuImages = new String[menuItemList.size()];
		
		String[] mainMenuLatitudes = new String[menuItemList.size()];
		
		String[] mainMenuLongitudes = new String[menuItemList.size()];
		
		String[] mainMenuState = new String[menuItemList.size()];
		
		for(int i = 0; i < menuItemList.size(); i ++) {
			Node menuItemNode = menuItemList.get(i);
			NamedNodeMap nodeMap = menuItemNode.getAttributes();
			String menuItemName = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemName));
			String menuItemImage = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemImage));
			String menuItemLong = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLongitude));
			String menuItemLat = XMLUtil.getTextValue(nodeMap.getNamedItem(kMenuItemLatitude));
			String menuItemState = isEnabled(menuItemNode);
			mainMenuNames[i]=menuItemName;
			mainMenuImages[i]=menuItemImage;
			mainMenuLongitudes[i]=menuItemLong;
			mainMenuLatitudes[i]=menuItemLat;
			mainMenuState[i]=menuItemState;
		}
		
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		map.put("menuNames", mainMenuNames);
		map.put("menuImages", mainMenuImages);
		map.put("menuLongitudes", mainMenuLongitudes);
		map.put("menuLatitudes", mainMenuLatitudes);
		map.put("mainMenuState", mainMenuState);
		return map;
	}
	
	/**
	 * Unlike menu items, a product's name, description and image are child elements rather than
	 * attributes, each read through XMLUtil.getChildNode and getTextValue.
	 */
	public HashMap<String, String[]> getProducts(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node productsNode = XMLUtil.getChildNode(detailNode, kProducts);
		List<Node> productItemList = XMLUtil.getListOfNodes(productsNode, kProductItem);
		
		String[] productNames = new String[productItemList.size()];
		
		String[] productDescriptions = new String[productItemList.size()];
		
		String[] productImages = new String[productItemList.size()];
		
		for(int i = 0; i < productItemList.size(); i ++) {
			Node productItemNode = productItemList.get(i);
			Node productNameNode = XMLUtil.getChildNode(productItemNode, kProductName);
			Node productDescNode = XMLUtil.getChildNode(productItemNode, kProductDescription);
			Node productImageNode = XMLUtil.getChildNode(productItemNode, kProductImage);
			productNames[i] = XMLUtil.getTextValue(productNameNode);
			productDescriptions[i] = XMLUtil.getTextValue(productDescNode);
			productImages[i] = XMLUtil.getTextValue(productImageNode);
		}
		
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		map.put("productNames", productNames);
		map.put("productDescriptions", productDescriptions);
		map.put("productImages", productImages);
		
		return map;
	}
	
	/**
	 * The layout name is a child element named "name" under the first layout node that
	 * XMLUtil.getChildNode returns.
	 */
	public String getLayoutName(Node menuNode) {
		Node layoutNode = XMLUtil.getChildNode(menuNode, kLayout);
		Node layoutNameNode = XMLUtil.getChildNode(layoutNode, kLayoutName);
		return XMLUtil.getTextValue(layoutNameNode);
	}
	
	/**
	 * Name, description and image sit directly under detail, while address, timings, telno and
	 * email sit one level deeper under detail, info.
	 */
	public HashMap<String, String> getBaseDetail(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node detailNameNode = XMLUtil.getChildNode(detailNode, kDetailName);
		Node detailDescNode = XMLUtil.getChildNode(detailNode, kDetailDescription);
		Node detailInfoNode = XMLUtil.getChildNode(detailNode, kDetailInfo);
		Node detailImageNode = XMLUtil.getChildNode(detailNode, kDetailImage);
		
		Node detailAddressNode = XMLUtil.getChildNode(detailInfoNode, kDetailAddress);
		Node detailTimingsNode = XMLUtil.getChildNode(detailInfoNode, kDetailTimings);
		Node detailTelNoNode = XMLUtil.getChildNode(detailInfoNode, kDetailTelNo);
		Node detailEmailNode = XMLUtil.getChildNode(detailInfoNode, kDetailEmail);
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("detailName", XMLUtil.getTextValue(detailNameNode));
		map.put("detailDescription", XMLUtil.getTextValue(detailDescNode));
		map.put("detailTimings", XMLUtil.getTextValue(detailTimingsNode));
		map.put("detailAddress", XMLUtil.getTextValue(detailAddressNode));
		map.put("detailTelNo", XMLUtil.getTextValue(detailTelNoNode));
		map.put("detailEmail", XMLUtil.getTextValue(detailEmailNode));
		// The image entry's key is spelled "detaiImage"; anything reading this map must use that
		// exact key.
		map.put("detaiImage", XMLUtil.getTextValue(detailImageNode));
		
		return map;
	}
	
	/**
	 * Here the "info" element is read as text in its own right, whereas getBaseDetail treats the
	 * same tag as a container for address and contact fields.
	 */
	public HashMap<String, String> getOverviewDetail(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node overviewDetailInfoNode = XMLUtil.getChildNode(detailNode, kOverviewDetailInfo);
		Node overviewDetailImageNode = XMLUtil.getChildNode(detailNode, kOverviewDetailImage);
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("overviewDetailInfo", XMLUtil.getTextValue(overviewDetailInfoNode));
		map.put("overviewDetailImage", XMLUtil.getTextValue(overviewDetailImageNode));
		
		return map;
	}
	
	public HashMap<String, String> getPublicationDetail(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node pubDetailInfoNode = XMLUtil.getChildNode(detailNode, kPublicationDetailInfo);
		Node pubDetailImageNode = XMLUtil.getChildNode(detailNode, kPublicationDetailImage);
		Node pubDetailDescNode = XMLUtil.getChildNode(detailNode, kPublicationDetailDesc);
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("pubDetailInfo", XMLUtil.getTextValue(pubDetailInfoNode));
		map.put("pubDetailDesc", XMLUtil.getTextValue(pubDetailDescNode));
		map.put("pubDetailImage", XMLUtil.getTextValue(pubDetailImageNode));
		return map;
	}
	
	/**
	 * Reads volumes under the detail, contents chain; each volume's no, name, description and
	 * image child elements land at the same index in the four arrays.
	 */
	public HashMap<String, String[]> getPublicationVolumeDetails(Node menuNode) {
		Node detailNode = XMLUtil.getChildNode(menuNode, kDetail);
		Node pubDetailContentsNode = XMLUtil.getChildNode(detailNode, kPublicationDetailContents);
		List<Node> volumeItemList = XMLUtil.getListOfNodes(pubDetailContentsNode, kPublicationDetailContentsVol);
		
		String[] volumeNos = new String[volumeItemList.size()];
		
		String[] volumeNames = new String[volumeItemList.size()];
		
		String[] volumeDescriptions = new String[volumeItemList.size()];
		
		String[] volumeImages = new String[volumeItemList.size()];
		
		for(int i = 0; i < volumeItemList.size(); i++) {
			Node volumeItemNode = volumeItemList.get(i);
			Node volumeNoNode = XMLUtil.getChildNode(volumeItemNode, kPublicationDetailContentsVolNo);
			Node volumeNameNode = XMLUtil.getChildNode(volumeItemNode, kPublicationDetailContentsVolName);
			Node volumeDescNode = XMLUtil.getChildNode(volumeItemNode, kPublicationDetailContentsVolDesc);
			Node volumeImageNode = XMLUtil.getChildNode(volumeItemNode, kPublicationDetailContentsVolImage);
			volumeNos[i] = XMLUtil.getTextValue(volumeNoNode);
			volumeNames[i] = XMLUtil.getTextValue(volumeNameNode);
			volumeDescriptions[i] = XMLUtil.getTextValue(volumeDescNode);
			volumeImages[i] = XMLUtil.getTextValue(volumeImageNode);
		}
		
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		map.put("volumeNos", volumeNos);
		map.put("volumeNames", volumeNames);
		map.put("volumeDescriptions", volumeDescriptions);
		map.put("volumeImages", volumeImages);
		return map;
	}
	
	/**
	 * Walks one level per array entry starting at the root: {2, 0} picks the root's third menuitem
	 * and then that item's first menuitem, while an empty array returns the root itself.
	 */
	public Node getSelectedMenuNode(int selectedPosition[]) {
		Node menuNode = getRootNode();
		for(int i = 0; i < selectedPosition.length; i++) {
			menuNode = getSubMenuNode(menuNode, selectedPosition[i]);
		}
		return menuNode;
	}
}
