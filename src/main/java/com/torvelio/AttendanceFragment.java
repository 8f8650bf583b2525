package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Attendance tile of the dashboard: two tabs, one date (DailyAttendanceFragment) and a from/to
 * range (MonthlyAttendanceFragment).
 */
public class AttendanceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_layout, container, false);
        ((DrawerActivity) getActivity()).setActionBarTitle("Attendance");
        TabPages.setUp(this, view, "Daily", "Monthly", position -> position == 0 ? new DailyAttendanceFragment() : new MonthlyAttendanceFragment());
        return view;
    }
}
