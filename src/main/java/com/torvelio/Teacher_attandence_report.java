package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Attendance report tile of the teacher dashboard: two tabs, a class and section on one date
 * (Daywisereport_Attendence) and one student over a from/to range (Sectionwise_Attendence).
 */
public class Teacher_attandence_report extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_attandence_report, container, false);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Attendance Report");
        TabPages.setUp(this, view, "Day Wise", "Student Wise", position -> position == 0 ? new Daywisereport_Attendence() : new Sectionwise_Attendence());
        return view;
    }
}
