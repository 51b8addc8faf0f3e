package com.dalvolin.android.activity.menulist;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.dalvolin.android.R;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.GPSLocationUtil;
import com.dalvolin.android.util.NavigationMenu;

import org.w3c.dom.Node;

/**
 * Base Menu List activity which handles selection of menu items and launching views.
 *
 */
public class BaseMenuListActivity extends ListActivity {

	//Currently loaded cells position as a hierarchy of positions instead of a flat value
	protected int [] mSelectedPositions;
	
	//Current longitude of position
	protected double mCurrentLon = 0.0;
	
	//Current latitude of position
	protected double mCurrentLat = 0.0;
	
	//GPS Location handling utility class reference.
	protected GPSLocationUtil mGPSManager = null;


	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    
    /**
     * Builds the position path of the clicked item, finds its menu node, and launches either
     * another sub menu or the item's own layout. If the node has neither, the click does nothing.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      
      //Get selected item string.
      // The item's text becomes the window title of the launched view.
      String keyword = this.getListAdapter().getItem(position).toString();
      
    //Get a reference to Navigation Menu data structure
      SAAApp app = (SAAApp)getApplicationContext();
      NavigationMenu appMenus = app.getNavigationMenus();
      
      Node menuNode;
      int [] selectedPosition;
      
    //Current view is a sub menu. Update current positions to selected index
      if (mSelectedPositions != null) {
    	 // Inside a sub menu the new path is the parent's path plus the clicked position, e.g. [2,
    	 // 0] and position 3 give [2, 0, 3]. Copying leaves mSelectedPositions unchanged for later
    	 // clicks.
    	 int selectedPositionsLength = mSelectedPositions.length;
      	selectedPosition =  new int[selectedPositionsLength + 1];
    	  
      	for (int i =0; i<selectedPositionsLength; i++) {
      		selectedPosition[i] = mSelectedPositions[i];
      	}
    	  
      	selectedPosition[selectedPositionsLength] = position;
    	  
      	// The clicked node is looked up as the child at that position of the node currently shown.
      	menuNode = appMenus.getSubMenuNode(appMenus.getSelectedMenuNode(mSelectedPositions), position);
      } else {
    	  //main menu
    	  // On the main menu there is no path yet, so the path is just the clicked position,
    	  // looked up under the root node.
    	  selectedPosition = new int[1];
    	  selectedPosition[0] = position;
    	  
    	  menuNode = appMenus.getSubMenuNode(appMenus.getRootNode(), position);
      }
      
      //Does current view display items passed along with current GPS info
      boolean requireGPSUpdate = appMenus.requiresGPSLocation(menuNode);
      
      //Get latitude and longitude for current view if required
      String latitude = appMenus.getLatitude(menuNode);
      String longitude = appMenus.getLongitude(menuNode);
      
      //Current view has more sub menus, Launch new SUB_MENU view. 
      if (appMenus.hasSubMenus(menuNode)) {
    	 // Sub menus always open through the SUB_MENU action, carrying the new path.
    	 String navigateToActivity = "com.dalvolin.android.activity.SUB_MENU";
    	 navigateToActivity(navigateToActivity, keyword, selectedPosition, requireGPSUpdate, latitude, longitude);
      
      //Current view leads to an end point, so launch a specific type view  
      } else if (appMenus.hasLayout(menuNode)) {
    	  
    	  //Get type of view to be launched.
    	  String navigateToActivity = appMenus.getLayoutName(menuNode);
    	  // The layout name is used directly as the intent action, so it must match an action
    	  // declared for an activity.
    	  navigateToActivity(navigateToActivity, keyword, selectedPosition, requireGPSUpdate, latitude, longitude);
      }
      
    }
    
	/**
	 * Launch a new activity, passing sub menu title, current positions and latitude and longitude
	 * if required.
	 * 
	 * @param navigateToActivity String which represents activity to be launched.
	 * @param keyword sub menu title
	 * @param selectedPosition current view's hierarchy of positions
	 * @param requireGPSUpdate does current view require GPS update.
	 * @param latitude current item's latitude.
	 * @param longitude current item's longitude.
	 */
    private void navigateToActivity(String navigateToActivity, String keyword, int[] selectedPosition, boolean requireGPSUpdate, String latitude, String longitude) {
    	// The extra keys must match those read back by SubMenuListActivity. The current location
    	// is passed on so nested views keep the last known position.
    	Intent i = new Intent(navigateToActivity);
		i.putExtra("window_title", keyword);
		i.putExtra("selected_positions", selectedPosition);
		i.putExtra("requireGPSUpdate", requireGPSUpdate);
		i.putExtra("latitude", latitude);
		i.putExtra("longitude", longitude);
		i.putExtra("currentLat", mCurrentLat);
		i.putExtra("currentLon", mCurrentLon);
		startActivity(i);
    }
    
    //******************** Menu Option *********************************./
	/**
	 * Call overridden function to create the menu
	 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list_options_menu, menu);
        return true;
    }

    /**
     * Handle menu item selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the items handled here; all others go to the superclass.
        switch (item.getItemId()) {
        case R.id.about_us:
        	aboutUs();
        	break;

        case R.id.view_all_on_map:
            viewAllOnMap();
            break;
            
        case R.id.share_via:
            shareVia();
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
    	// The main menu hides the map option; SubMenuListActivity overrides this.
    	menu.findItem(R.id.about_us).setVisible(true);
    	menu.findItem(R.id.view_all_on_map).setVisible(false);
    	
        return true;
    }
	
	/**
	 * Launch about us activity.
	 */
	protected void aboutUs() {
		Intent i = new Intent("com.dalvolin.android.activity.ABOUT_US");
		i.putExtra("window_title", getResources().getString(R.string.aboutUsText));
		startActivity(i);
	}

	/**
	 * Launch view all items map activity.
	 */
	protected void viewAllOnMap() {
		SAAApp app = (SAAApp)getApplicationContext();
    	// The map needs a network connection. When offline, an error dialog is shown instead of
    	// launching it.
    	if (!app.isNetworkConnectionOnline()) {
    		showAlertDialg();
    	} else {
			Intent i = new Intent("com.dalvolin.android.activity.VIEW_ALL_MAP_DETAIL");
			// The map view finds its menu node from this path. The option is visible only in sub
			// menus, where the path is set.
			i.putExtra("selected_positions", mSelectedPositions);
			i.putExtra("currentLat", mCurrentLat);
			i.putExtra("currentLon", mCurrentLon);
			startActivity(i);
    	}
	}
	
	/**
	 * Launch Share via activity.
	 */
    private void shareVia() {
	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.shareViaSubjectText));
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  getResources().getString(R.string.shareViaMarketText));
	    // The chooser lets the user pick the sharing app each time.
	    startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.shareViaText)));
    }


    //Dialog for Maps error.
	private void showAlertDialg() {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		imageDialog.setTitle(getResources().getString(R.string.viewOnMapErrorTextTitle));
		imageDialog.setMessage(getResources().getString(R.string.viewOnMapErrorTextDesc));
		
		imageDialog.setPositiveButton(getResources().getString(R.string.close_button_label), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel.
            	dialog.dismiss();
            }
        });
		
		imageDialog.create();
        imageDialog.show();
	}

}
