package com.dalvolin.android.activity.menulist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolin.android.R;
import com.dalvolin.android.adapter.MenuAdapter;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.GPSLocationUtil;

/**
 * Displays the sub menus as a list.
 *
 */
public class SubMenuListActivity extends BaseMenuListActivity {

	//Boolean flag indicating if items in ListView requires current GPS info.
	private boolean mRequireGPSUpdate = false;

	//Location lookup and its progress dialog, ended in onDestroy if the activity goes first.
	private AsyncTask<Context, Void, String> mLocationTask;
	private ProgressDialog mProgressDialog;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // These extras are filled by BaseMenuListActivity.navigateToActivity. currentLat and
        // currentLon read as 0.0 when missing.
        Intent intent = getIntent();
        
        //Get latest selected hierarchy
        mSelectedPositions = intent.getExtras().getIntArray("selected_positions");
        
        //Get latest set latitude and longitude information if required.
        mCurrentLat = intent.getExtras().getDouble("currentLat");
    	mCurrentLon = intent.getExtras().getDouble("currentLon");

    	
    	//Request a custom window title.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getListView().setCacheColorHint(Color.TRANSPARENT);
        
        //Find if items in ListView requires current GPS info.
        mRequireGPSUpdate = intent.getExtras().getBoolean("requireGPSUpdate");
        
        // Only lists tied to the current location start the listener and the lookup. Otherwise
        // mGPSManager stays null, which onDestroy relies on.
        if (mRequireGPSUpdate) {
        	mGPSManager = new GPSLocationUtil(this);
        	//Start GPS Listener
    		mGPSManager.startListening();
    		
    		//Show progress until loading complete.
    	     mLocationTask = new AsyncTask<Context, Void, String>() {
    		    private final ProgressDialog dialog = mProgressDialog = new ProgressDialog(SubMenuListActivity.this);

    			@Override
    	        protected void onPreExecute() {
    	            dialog.setMessage(getResources().getString(R.string.determiningCurrentLocationText));
    	            dialog.show();
    	        }

    			// automatically done on worker thread (separate from UI thread)
				@Override
				protected String doInBackground(final Context... args) {
					//Get current location
					String showErrorText = getResources().getString(R.string.currentLocationErrorText);

			    	SAAApp app = (SAAApp)getApplicationContext();
			    	if (!app.isNetworkConnectionOnline()) {
			    		showErrorText = getResources().getString(R.string.internetConnectionErrorText);
			    	} else {
						// Polls up to 50 times, one second apart, so the lookup can take about 50
						// seconds before falling back to the plain last known location.
						try {
							Location currentLocation = mGPSManager.getLastKnownBestLocation();
					    	int i= 0;
					    	while (currentLocation == null && i <50) {
					    		// Sleep for 1 second to get a lock on the last know location
					    		Thread.sleep(1000);
						    	currentLocation = mGPSManager.getLastKnownBestLocation();
					    		i++;
					    	}
							
							if (currentLocation == null) {
								Log.d("xxxx", "lastknown");
								currentLocation = mGPSManager.getLastKnownLocation();
							}
							
							if (currentLocation != null) {
								// These fields also feed later clicks and the map option, so views
								// opened afterwards get this fix.
								mCurrentLon = currentLocation.getLongitude();
								mCurrentLat = currentLocation.getLatitude();
								
								//Reset error flag
								showErrorText = "";
							}

							
						} catch (Exception e) {
							Log.d("xxxx", "exception");
							//GPS Error
							showErrorText = SubMenuListActivity.this.getResources().getString(R.string.currentLocationErrorText);
						}
			    	}
					// An empty string means a location was found; anything else is the message to
					// show.
					return showErrorText;
				}
					
				// can use UI thread here
				@Override
				protected void onPostExecute(final String errorText) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					
					//Handle and display errors if exist.
					if (!"".equals(errorText)) {
						Toast.makeText(SubMenuListActivity.this, errorText, Toast.LENGTH_SHORT).show();
					//No errors, reset menu list with current GPS info. 
					} else {
						// The adapter set just after execute appears first. Only on success is it
						// replaced by one built with the found position; on failure it stays with
						// 0.0, 0.0.
						setListAdapter(new MenuAdapter(SubMenuListActivity.this, R.layout.menu_list_item, mSelectedPositions, mCurrentLat, mCurrentLon));
					}
				}
    		 };
    		 
    		 //Start location lookup task.
    		 mLocationTask.execute(this);
        }
        
        //Attach custom MenuAdapter to ListActivity for items not requiring current GPS update.
        setListAdapter(new MenuAdapter(this, R.layout.menu_list_item, mSelectedPositions, 0.0, 0.0));
        
        //Set custom window title
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.sub_menu_window_title);
        String subMenuWindowTitle = intent.getExtras().getString("window_title");
        
        // This header view exists only once the custom title layout has been set just above.
        TextView subMenuWindowTitleView = (TextView) findViewById(R.id.saa_sub_menu_header);
        subMenuWindowTitleView.setText(subMenuWindowTitle);
    }
    
    /**
     * Clean up activity stop notifications from GPS Listener
     */
    @Override
    protected void onDestroy(){
    	// The manager exists only for location-based lists; stopping it ends location updates when
    	// the activity goes. The lookup is cancelled, so that it shows nothing on a closed window.
    	if (mGPSManager != null) {
        	mGPSManager.stopListening();
        	mLocationTask.cancel(true);
        	mProgressDialog.dismiss();
    	}
    	mGPSManager = null;
    	
        super.onDestroy();
    }
    
    //******************** Menu Option *********************************./
    /**
     * Handle menu item selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.about_us:
        	aboutUs();
        	break;

        case R.id.view_all_on_map:
            viewAllOnMap();
            break;
            
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    /**
     * Set which option elements are shown by this menu depending on where activated.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Sub menus hide About and Share. The map option shows only for lists tied to the current
    	// location.
    	menu.findItem(R.id.about_us).setVisible(false);
    	menu.findItem(R.id.share_via).setVisible(false);
    	
    	if (mRequireGPSUpdate) {
    		menu.findItem(R.id.view_all_on_map).setVisible(true);
    	} else {
    		menu.findItem(R.id.view_all_on_map).setVisible(false);
    	}
    	
        return true;
    }
}
