package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Transport tile of the teacher dashboard: two tabs, bus attendance (BusAttfragment) and the
 * bus-delay message (Busdelaysms).
 */
public class Teacher_Transport_detail extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_transport_fragment, container, false);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Transport");
        TabPages.setUp(this, view, "Bus Attendance", "Bus Delay", position -> position == 0 ? new BusAttfragment() : new Busdelaysms());
        return view;
    }
}
