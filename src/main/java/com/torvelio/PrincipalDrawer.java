/*
 * Principal's drawer activity: onCreate gives DrawerHost the layout, drawer id and entry labels,
 * and drawerFragment supplies the page for a chosen entry; the notification menu item stacks the
 * notification list over the current page.
 */
package com.torvelio;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/** The principal's home: PrincipalDashboard first; the drawer reaches the write-query screen. */
public class PrincipalDrawer extends DrawerHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpDrawer(savedInstanceState, R.layout.activity_principal_drawer, R.id.drawer_layoutpricipal,
                new String[]{"Dashboard", "Write Query", "Log out"});
    }

    @Override
    Fragment drawerFragment(int position) {
        // Only position 0 is tested, so every other position yields the write-query page.
        return position == 0 ? new PrincipalDashboard() : new Principal_WriteQueryFragement();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            // Added to the back stack so Back returns to the page shown before.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_container, new PrincipalViewnotification())
                    .addToBackStack(null).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
