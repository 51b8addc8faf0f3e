/*
 * Shows the selected node's products in a grid and enlarges one in a dialog when it is tapped.
 * onCreate pulls the parallel "productImages" and "productNames" arrays from mAppMenus and hands
 * them to ProductGridImageAdapter. onItemClick reads the image and caption back from the tapped
 * cell view, not from the arrays.
 */
package com.dalvolin.android.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.adapter.ProductGridImageAdapter;

import java.util.HashMap;

public class ProductGridDetailActivity extends BaseDetailActivity implements AdapterView.OnItemClickListener {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_products_grid_detail);

		GridView prodGrid = (GridView) findViewById(R.id.productsGrid);

		HashMap<String, String[]> map = mAppMenus
				.getProducts(getSelectedMenuNode());
		
		String[] productImages = map.get("productImages");
		String[] productImageNames = map.get("productNames");

		prodGrid.setAdapter(new ProductGridImageAdapter(this, productImages,
				productImageNames));
		// The activity itself is the click listener, handled in onItemClick.
		prodGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Assumes each grid cell is a LinearLayout whose first child is the ImageView and whose
		// second is the caption TextView, as the adapter must build it; any other layout throws
		// ClassCastException.
		LinearLayout view = (LinearLayout) v;
		loadPhoto((ImageView) view.getChildAt(0), ((TextView) view.getChildAt(1)).getText());
	}

	private void loadPhoto(ImageView imageView, CharSequence title) {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.product_image_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		TextView info = (TextView) layout.findViewById(R.id.fullimage_title);
		info.setText(title);

		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);

		// Reuses the cell's already loaded drawable, so the dialog shows the same image as the
		// grid cell.
		image.setImageDrawable(imageView.getDrawable());
		imageDialog.setView(layout);

        imageDialog.setPositiveButton(getResources().getString(R.string.close_button_label),
	                new DialogInterface.OnClickListener() {

	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	                    }
	            });
		imageDialog.create();
		imageDialog.show();
	}
}
