/*
 * Stand-in for the old Google Maps add-on (com.google.android.maps), which no registry serves: a map
 * renderer and its server are not rebuilt here. It keeps what the app sets so that it can be read.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/** An overlay of markers drawn with one marker drawable; subclasses hand out the items. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/** Called by subclasses once their items have changed. */
	protected final void populate() {
	}

	public final Item getItem(int position) {
		return createItem(position);
	}

	/** Called when the marker at index is tapped. */
	protected boolean onTap(int index) {
		return false;
	}
}
