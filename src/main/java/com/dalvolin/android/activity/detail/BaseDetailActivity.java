package com.dalvolin.android.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dalvolin.android.R;
import com.dalvolin.android.app.SAAApp;
import com.dalvolin.android.util.NavigationMenu;

import org.w3c.dom.Node;

/**
 * Base for detail screens: loads the shared navigation menus and sets the custom title; subclasses
 * set their own content view after super.onCreate.
 */
public class BaseDetailActivity extends Activity {

    protected NavigationMenu mAppMenus;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SAAApp app = (SAAApp) getApplicationContext();
        mAppMenus = app.getNavigationMenus();
        // Runs after mAppMenus is set. The title layout set here is only placeholder content; the
        // subclass's setContentView replaces it and keeps the custom title bar.
        setWindowTitle();
    }

    /**
     * Set up the window title
     */
    protected void setWindowTitle() {
        Intent sender = getIntent();
        // Must be requested before the first setContentView, or the custom title cannot be used.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.detail_window_title);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.detail_window_title);

        String detailWindowTitle = sender.getExtras().getString(
                "window_title");
        setWindowTitleText(detailWindowTitle);
    }

    /*
     * Sets the window title with the passed title for windows which may show
     * multiple items in the window title
     *
     * If a blank titleName is passed, the default title is set.
     */
    protected void setWindowTitleText(String titleName) {
        Intent sender = getIntent();
        TextView detailWindowTitleView = (TextView) findViewById(
                R.id.default_detail_header);
        // A null or empty title falls back to the "window_title" extra, so callers may pass a name
        // that is missing.
        if (titleName == null || "".equals(titleName)) {
            detailWindowTitleView
                    .setText(sender.getExtras()
                            .getString("window_title"));
        } else {
            detailWindowTitleView.setText(titleName);
        }
    }

    /**
     * Returns the menu nodes.
     */
    protected NavigationMenu getNavigationMenus() {
        return mAppMenus;
    }

    /**
     * Returns the menu node selected by the positions passed in the intent.
     */
    protected Node getSelectedMenuNode() {
        Intent sender = getIntent();
        // The positions passed in "selected_positions" pick out the node this screen shows; every
        // subclass reads its data from that node.
        int[] selectedPosition = sender.getExtras().getIntArray(
                "selected_positions");
        return mAppMenus.getSelectedMenuNode(selectedPosition);
    }
}
