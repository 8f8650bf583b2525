/*
 * Attendance report screen under Teacher_drawer: it sets the action bar title and puts "No Records
 * Found" in txtvattendence, with no request made.
 */
package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ViewAttendence extends Fragment {
    TextView txtvattendence;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_view_attendence, container, false);

        // Lets the fragment take part in the options menu, though it overrides none of the menu
        // callbacks.
        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Attendence Report");

        txtvattendence.setText("No Records Found");

        return view;
    }
}
