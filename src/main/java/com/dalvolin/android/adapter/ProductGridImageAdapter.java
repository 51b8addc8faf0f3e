package com.dalvolin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.util.SAAUtil;

/**
 * Grid cells of product images, read from the assets folder, each with its name below.
 *
 */
public class ProductGridImageAdapter extends BaseAdapter {

	private final Context mContext;
	private final String[] mImages;
	private final String[] mNames;

	public ProductGridImageAdapter(Context context, String[] images, String[] names) {
		mContext = context;
		mImages = images;
		mNames = names;
	}

	public int getCount() {
		return mImages.length;
	}

	public Object getItem(int position) {
		return mNames[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each cell is the grid_detail LinearLayout: the image at child 0 and the name at child 1.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(mContext).inflate(R.layout.grid_detail, parent, false);
		}
		ImageView image = (ImageView) cell.findViewById(R.id.grid_image);
		image.setImageBitmap(SAAUtil.getImageBitMap(mContext, mImages[position]));
		TextView text = (TextView) cell.findViewById(R.id.grid_text);
		text.setText(mNames[position]);
		return cell;
	}
}
