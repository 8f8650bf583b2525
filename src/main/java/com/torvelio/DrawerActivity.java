/*
 * Passes three entries to DrawerHost.setUpDrawer, which handles the last one, Log out, itself, so
 * drawerFragment only ever sees positions 0 and 1. The notification menu item opens
 * NotificationActivity, and every other item goes to DrawerHost, whose drawer toggle takes the
 * home button.
 */
package com.torvelio;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/** The student's home: DashboardFragment first; the drawer reaches the feedback form. */
public class DrawerActivity extends DrawerHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpDrawer(savedInstanceState, R.layout.activity_drawer, R.id.drawer_layout,
                new String[]{"Dashboard", "Feedback", "Log out"});
    }

    @Override
    Fragment drawerFragment(int position) {
        return position == 0 ? new DashboardFragment() : new StudentFeedback();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            startActivity(new Intent(this, NotificationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
