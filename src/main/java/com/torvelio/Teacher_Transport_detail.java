package com.torvelio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Transport tile of the teacher dashboard: two tabs, bus attendance (BusAttfragment) and the
 * bus-delay message (Busdelaysms).
 */
public class Teacher_Transport_detail extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_transport_fragment, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Transport");

        // The pages are children of this fragment, so they go when it is replaced.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new BusAttfragment() : new Busdelaysms();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Bus Attendance" : "Bus Delay";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
