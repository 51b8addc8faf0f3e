/*
 * Static helpers for Android screens that share no state: they resolve a drawable resource id from
 * its name by reflection on R.drawable, decode a bitmap from the app's assets, start a phone call
 * and open an email chooser.
 */
package com.dalvolin.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalvolin.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.StringTokenizer;

public class SAAUtil {
	
	/**
	 * Looks up a public static field of R.drawable by its exact name, so "call_icon_white" yields
	 * the same int as R.drawable.call_icon_white.
	 */
	public static int getImageDrawable(String imageName) {
		int imageId = 0;
		try {
			Class<R.drawable> res = R.drawable.class;
			Field drawableId = res.getField(imageName);
			imageId = drawableId.getInt(null);
		} catch (Exception e) {
			// unknown drawable names resolve to 0
		}
		return imageId;
	}
	
	public static Bitmap getImageBitMap(final Context context, String imgFilePath){
	    Bitmap bitmap = null;
	    // The path is relative to the assets folder; try-with-resources closes the stream even
	    // when decoding fails, and the method returns null on an IOException.
	    try (InputStream imgStream = context.getResources().getAssets().open(imgFilePath)) {
	       bitmap = BitmapFactory.decodeStream(imgStream);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return bitmap;
	}
	
	/**
	 * Splits telNo on commas: "111, 222" gives the trimmed items "111" and "222", and with more
	 * than one item the user picks a number in a dialog. ACTION_CALL dials without a confirm step
	 * and needs the CALL_PHONE permission.
	 */
	public static void call(final Context context, String telNo) {
		StringTokenizer stok=new StringTokenizer(telNo, ",");
		int size=stok.countTokens();
		final String[] telephoneNoItems =new String[size];
		int i=0;
		while(stok.hasMoreTokens()) {
			String tel=stok.nextToken();
			telephoneNoItems[i]=tel.trim();
			i++;
		}
		
		if(size>1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(context.getResources().getString(R.string.selectNoToDial));
			builder.setIcon(R.drawable.call_icon_white);

			builder.setItems(telephoneNoItems, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	Intent sIntent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + telephoneNoItems[item]));
			    	context.startActivity(sIntent);
			    }
			});
			builder.create();
			builder.show();
		} else {
			// With a single number the whole telNo string is dialed as given, without the trim
			// applied to list items.
			Intent sIntent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + telNo));
	    	context.startActivity(sIntent);
		}
	}
	
	/**
	 * The body is left empty, and the message/rfc822 type steers the chooser toward email apps;
	 * the chooser title comes from the emailText string resource.
	 */
	public static void sendEmail(Context context, String email, String subject) {
		Intent sendEmailIntent = new Intent(android.content.Intent.ACTION_SEND);
		String[] recipients = new String[] { email };
		sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendEmailIntent.putExtra(Intent.EXTRA_TEXT, "");
		sendEmailIntent.setType("message/rfc822");
		context.startActivity(Intent.createChooser(sendEmailIntent, context.getResources().getString(R.string.emailText)));
	}
}
