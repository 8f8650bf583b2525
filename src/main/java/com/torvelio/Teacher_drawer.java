/*
 * Teacher's drawer activity: onCreate gives DrawerHost the layout, drawer id and four entry
 * labels, and drawerFragment returns the page for a chosen entry.
 */
package com.torvelio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The teacher's home: TeacherDashbord first; the drawer reaches notifications and queries. */
public class Teacher_drawer extends DrawerHost {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpDrawer(savedInstanceState, R.layout.activity_teacher_drawer, R.id.drawer_layout1,
                new String[]{"Dashboard", "Notification", "Write Query", "Log out"});
    }

    @Override
    Fragment drawerFragment(int position) {
        // Positions 1 and 2 pick notifications and queries; any other value, 0 included, falls
        // back to the dashboard.
        switch (position) {
            case 1: return new Teacher_notification();
            case 2: return new Teacher_WriteQueryFragement();
            default: return new TeacherDashbord();
        }
    }
}
