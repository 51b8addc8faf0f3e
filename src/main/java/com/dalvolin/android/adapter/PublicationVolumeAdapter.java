/*
 * Builds list rows for a publication's volumes from three parallel arrays. The names go to the
 * ArrayAdapter base, which sets the row count and getItem, while numbers and image names are
 * indexed here by the same position, so they must be at least as long as the names.
 */
package com.dalvolin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.util.SAAUtil;

/**
 * Rows of a publication's volumes: image, number with its prefix, and name.
 *
 */
public class PublicationVolumeAdapter extends ArrayAdapter<String> {

	private final int mLayoutId;
	private final String[] mVolumeNos;
	private final String[] mVolumeImages;

	public PublicationVolumeAdapter(Context context, int layoutId, String[] volumeNos, String[] volumeNames, String[] volumeImages) {
		super(context, layoutId, volumeNames);
		mLayoutId = layoutId;
		mVolumeNos = volumeNos;
		mVolumeImages = volumeImages;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// A recycled row is reused when the list passes one; the layout is inflated only
			// otherwise.
			row = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
		}
		ImageView volImage = (ImageView) row.findViewById(R.id.volImage);
		volImage.setImageResource(SAAUtil.getImageDrawable(mVolumeImages[position]));
		TextView volNo = (TextView) row.findViewById(R.id.volNo);
		// With a prefix of "Volume" and number "1", the label reads "Volume 1".
		volNo.setText(getContext().getResources().getString(R.string.volume_no_prefix) + " " + mVolumeNos[position]);
		TextView volName = (TextView) row.findViewById(R.id.volName);
		volName.setText(getItem(position));
		return row;
	}
}
