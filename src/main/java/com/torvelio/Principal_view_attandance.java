package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The principal's attendance view: two tabs, the day-wise report of a class and section, and one
 * student's report over a date range. Both pages read the "Session" userid and schoolid, which the
 * principal's login writes.
 */
public class Principal_view_attandance extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_principal_view_attandance, container, false);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Attendance Report");
        TabPages.setUp(this, view, "Day Wise", "Student Wise", position -> position == 0 ? new Daywisereport_Attendence() : new Sectionwise_Attendence());
        return view;
    }
}
