package com.dalvolin.android.activity.menulist;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.dalvolin.android.R;
import com.dalvolin.android.adapter.MenuAdapter;

/**
 * Displays the main menu as a list.
 *
 */
public class MainMenuListActivity extends BaseMenuListActivity {
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Request a custom window title.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The custom title must be requested before the list view installs the content view, and
        // its layout is set only afterwards.
        getListView().setCacheColorHint(Color.TRANSPARENT);
        
        //Attach custom MenuAdapter to ListActivity for items not requiring current GPS update.
        setListAdapter(new MenuAdapter(this, R.layout.menu_list_item, null, 0.0, 0.0));
        
        //Set custom window title
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.main_menu_window_title);
    }

}
