package com.torvelio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * What the three role homes (DrawerActivity, Teacher_drawer, PrincipalDrawer) share: the drawer
 * list beside main_fragment_container, the action bar's title and toggle, and logging out.
 * The last entry of every drawer list is "Log out".
 */
public abstract class DrawerHost extends AppCompatActivity {
    public static final String MyPREF = "Session";
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;

    /** The fragment that the drawer entry at this position opens. */
    abstract Fragment drawerFragment(int position);

    void setUpDrawer(Bundle savedInstanceState, int layout, int drawerId, final String[] entries) {
        setContentView(layout);
        drawerLayout = findViewById(drawerId);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();
        ListView drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                if (position == entries.length - 1) {
                    logOut();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_fragment_container, drawerFragment(position))
                            .addToBackStack(null).commit();
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_container, drawerFragment(0)).commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /** Ends the stored session, so that Splash routes to the login screen again. */
    void logOut() {
        SharedPreferences eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        eschool.edit().clear().apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes "home", so the fragments' menu handlers don't see it.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
