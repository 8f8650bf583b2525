/*
 * Principal's home screen inside PrincipalDrawer. It shows the principal and school names from the
 * "Session" preferences and turns six tiles into navigation. Each tile replaces whatever is in
 * main_fragment_container with its own screen and adds that step to the back stack, so Back
 * returns to the dashboard. The options menu is rebuilt from menu_principal, and any item except
 * notification opens the student search in the same way.
 */
package com.torvelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class PrincipalDashboard extends Fragment {
     LinearLayout lilviewattendence,lilviewnotification,lilviewholiday,lilviewschoolevent,lilstuhomework,active_parent_lay;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    TextView txtattareport, txtnotification, txtholidays, txtevents, txtprincipal, homework;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_principal_dashboard, container, false);
        // Required for onCreateOptionsMenu and onOptionsItemSelected below to be called for this
        // fragment.
        setHasOptionsMenu(true);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("DashBoard");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dosis-Regular.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dosis-Bold.ttf");
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Dosis-Medium.ttf");
        txtattareport = v.findViewById(R.id.txtattareport);
        txtnotification = v.findViewById(R.id.txtnotification);
        txtholidays = v.findViewById(R.id.txtholidays);
        txtevents = v.findViewById(R.id.txtevents);
        lilviewattendence = v.findViewById(R.id.lilviewattendence);
        lilviewnotification = v.findViewById(R.id.lilviewnotification);
        lilviewholiday = v.findViewById(R.id.lilprincipalholiday);
        lilviewschoolevent = v.findViewById(R.id.lilviewschoolevent);
        lilstuhomework = v.findViewById(R.id.lilstuhomework);
        active_parent_lay=v.findViewById(R.id.active_parent_lay);

        txtprincipal = v.findViewById(R.id.tvprincipal);

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        Log.e("teachername =", eschool.getString("principalname", " "));
        // Name and school are upper-cased and separated by a blank line; a missing key falls back
        // to a single space.
        txtprincipal.setText(eschool.getString("principalname", " ").toUpperCase() + "\n\n" + eschool.getString("schoolname", " ").toUpperCase());
        lilviewattendence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // addToBackStack(null) lets Back undo this replace and bring the dashboard back;
                // every tile below follows the same pattern with its own target fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new Principal_view_attandance())
                        .addToBackStack(null)
                        .commit();

            }
        });
        lilviewnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new PrincipalViewnotification())
                        .addToBackStack(null)
                        .commit();
            }
        });
        lilviewholiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new PrincipalViewholiday())
                        .addToBackStack(null)
                        .commit();
            }
        });
        lilviewschoolevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new PrincipalViewEvent())
                        .addToBackStack(null)
                        .commit();
            }
        });
        lilstuhomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new Viewhomework())
                        .addToBackStack(null)
                        .commit();
            }
        });
        active_parent_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new ActiveParent())
                        .addToBackStack(null)
                        .commit();
            }
        });
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears the items already in the menu before inflating this fragment's own, so only
        // menu_principal's entries show while it is active.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_principal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any selected item whose id is not notification opens SearchStudentdetail; notification
        // itself falls through to the default handling.
        if (id != R.id.notification) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_container, new SearchStudentdetail())
                    .addToBackStack(null)
                    .commit();
        }
        // Returns the superclass result rather than true, so the event is not reported as consumed
        // here even after navigating.
        return super.onOptionsItemSelected(item);
    }
}
