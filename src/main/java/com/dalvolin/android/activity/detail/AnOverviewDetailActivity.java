/*
 * Shows an overview page for the selected menu node. The base class resolves the node from the
 * intent's positions, and mAppMenus supplies the "overviewDetailInfo" HTML and the
 * "overviewDetailImage" drawable name that fill the text and image views.
 */
package com.dalvolin.android.activity.detail;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;

import java.util.HashMap;

public class AnOverviewDetailActivity extends BaseDetailActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overview_detail);
		
		HashMap<String, String> map = mAppMenus.getOverviewDetail(getSelectedMenuNode());
		String info = map.get("overviewDetailInfo");
		String image = map.get("overviewDetailImage");
		
		TextView detailInfo = (TextView) this.findViewById(R.id.overview_detail_info);
		Spanned sp = Html.fromHtml(info);  
		detailInfo.setText(sp);
		
		ImageView imageView = (ImageView) this.findViewById(R.id.overview_detail_image);
		// Looks the drawable up by its name string; an unknown name gives 0, which leaves the view
		// without an image.
		int resId = getResources().getIdentifier(image, "drawable", getPackageName());
		imageView.setImageResource(resId);
	
	}
	
}
