/*
 * Shows one publication volume entirely from intent extras, without looking up the menu data: the
 * publication image name and HTML info plus the volume number, name and description sent by the
 * publication list screen. Its options menu offers call and email using the same fixed contact
 * fields, disabling either when its value is "-", empty or null.
 */
package com.dalvolin.android.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.util.SAAUtil;

public class PublicationListItemDetailActivity extends BaseDetailActivity {
	private String mTelNo = "01234567890,01234567891";
	private String mEmail = "contact@publisher.example";
	private String mName = "Example Publisher";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set the content page
		setContentView(R.layout.publication_list_item_detail);
		
		// Get values from the intent that started this activity
		Intent sender = getIntent();
		// These keys must match the ones PublicationDetailActivity puts on its intent.
		final String image = sender.getExtras().getString("pubDetailImage");
		final String info = sender.getExtras().getString("pubDetailInfo");
		final String volumeNo = sender.getExtras().getString("volumeNo");
		final String volumeName = sender.getExtras().getString("volumeName");
		final String volumeDescription = sender.getExtras().getString("volumeDescription");
		
		// Set publication image
		ImageView imageView = (ImageView) this.findViewById(R.id.publication_detail_image);
		// Resolves the drawable name passed along with the publication, so the volume page shows
		// the same image as the publication page; an unknown name gives 0 and no image.
		int resId = getResources().getIdentifier(image, "drawable", getPackageName());
		imageView.setImageResource(resId);
		
		// Set publication info
		TextView pubDetailInfo = (TextView) this.findViewById(R.id.publication_detail_info);
		Spanned spInfo = Html.fromHtml(info);  
		pubDetailInfo.setText(spInfo);
		
		// Set volume no
		TextView volumeNoTV = (TextView) this.findViewById(R.id.volNo);
		// The volume number and name also go through Html.fromHtml, so any markup in them is
		// rendered instead of shown as tags.
		Spanned spInfoVno = Html.fromHtml(volumeNo);  
		volumeNoTV.setText(spInfoVno);
		
		// Set volume name
		TextView volumeNameTV = (TextView) this.findViewById(R.id.volName);
		Spanned spInfoVName = Html.fromHtml(volumeName);  
		volumeNameTV.setText(spInfoVName);
		
		// Set volume details
		TextView volumeDescTv = (TextView) this.findViewById(R.id.volDescription);
		Spanned spInfoVDesc = Html.fromHtml(volumeDescription);  
		volumeDescTv.setText(spInfoVDesc);
		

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
			// The subject is the sendEmailSubject string, a space, then the fixed mName.
			SAAUtil.sendEmail(this, mEmail, getResources().getString(R.string.sendEmailSubject) + " " + mName);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Called before each display of the menu; it can only disable items, never enable them.
		if ("-".equals(mTelNo) || "".equals(mTelNo) || mTelNo == null) {
			menu.findItem(R.id.call).setEnabled(false);
	    }
	    if ("-".equals(mEmail) || "".equals(mEmail) || mEmail == null) {
	    	menu.findItem(R.id.email).setEnabled(false);
	    }
		return true;
	}
}
