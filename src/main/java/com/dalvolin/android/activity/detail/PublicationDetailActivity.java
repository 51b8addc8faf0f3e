/*
 * Shows a publication's image and HTML description with a list of its volumes, and offers call and
 * email actions for the publisher. onCreate fetches the detail map and four parallel volume arrays
 * for the selected node. Tapping a volume forwards the title, the publication image and info, and
 * that volume's number, name and description to the list-item detail screen. The contact details
 * come from fixed field values, not from the menu data.
 */
package com.dalvolin.android.activity.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.adapter.PublicationVolumeAdapter;
import com.dalvolin.android.util.SAAUtil;

import java.util.HashMap;

import org.w3c.dom.Node;

public class PublicationDetailActivity extends BaseDetailActivity {
	/**
	 * Fixed contact values; onPrepareOptionsMenu still checks them, so a "-", empty or null value
	 * would disable the matching action.
	 */
	private String mTelNo = "01234567890,01234567891";
	private String mEmail = "contact@publisher.example";
	private String mName = "Example Publisher";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.publication_detail);
		Node selectedNode = getSelectedMenuNode(); 
		HashMap<String, String> map = mAppMenus.getPublicationDetail(selectedNode);
		// Declared final so the anonymous click listener below can capture them.
		final String info = map.get("pubDetailInfo");
		final String image = map.get("pubDetailImage");
		
		ImageView imageView = (ImageView) this.findViewById(R.id.publication_detail_image);
		int resId = getResources().getIdentifier(image, "drawable", getPackageName());
		imageView.setImageResource(resId);
		
		TextView pubDetailInfo = (TextView) this.findViewById(R.id.publication_detail_info);
		Spanned spInfo = Html.fromHtml(info);  
		pubDetailInfo.setText(spInfo);
		
		HashMap<String, String[]> volMap = mAppMenus.getPublicationVolumeDetails(selectedNode);
		// The four arrays are indexed in parallel by list position; the adapter receives numbers,
		// names and images, while descriptions are read only when an item is tapped.
		final String[] volumeNos = volMap.get("volumeNos");
		final String[] volumeNames = volMap.get("volumeNames");
		final String[] volumeDescriptions = volMap.get("volumeDescriptions");
		final String[] volumeImages = volMap.get("volumeImages");
		
		final ListView volList = (ListView)findViewById(R.id.volumesListView);
		// A transparent cache color hint stops the list from drawing a solid color behind its rows
		// while scrolling over the layout background.
		volList.setCacheColorHint(Color.TRANSPARENT);
		
		volList.setAdapter(new PublicationVolumeAdapter(this, R.layout.publication_list_item, volumeNos, volumeNames, volumeImages));	
		volList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,long id) 	
			{ 
				Intent i = new Intent("com.dalvolin.android.activity.PUBLICATION_LIST_ITEM_DETAIL");
				i.putExtra("window_title",  PublicationDetailActivity.this.getIntent().getExtras().getString("window_title"));
				i.putExtra("pubDetailImage", image);
				i.putExtra("pubDetailInfo", info);
				// position indexes the same arrays the adapter was built from, so each array needs
				// at least as many entries as the list shows rows.
				i.putExtra("volumeNo", volumeNos[position]);
				i.putExtra("volumeName", volumeNames[position]);
				i.putExtra("volumeDescription", volumeDescriptions[position]);
				startActivity(i);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.publication_detail_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.call:
			SAAUtil.call(this, mTelNo);
			return true;
		case R.id.email:
			// The subject is the sendEmailSubject string, a space, then mName.
			SAAUtil.sendEmail(this, mEmail, getResources().getString(R.string.sendEmailSubject) + " " + mName);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if ("-".equals(mTelNo) || "".equals(mTelNo) || mTelNo == null) {
			menu.findItem(R.id.call).setEnabled(false);
	    }
	    if ("-".equals(mEmail) || "".equals(mEmail) || mEmail == null) {
	    	menu.findItem(R.id.email).setEnabled(false);
	    }
		return true;
	}
}
