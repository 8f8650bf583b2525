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
 * Attendance report tile of the teacher dashboard: two tabs, a class and section on one date
 * (Daywisereport_Attendence) and one student over a from/to range (Sectionwise_Attendence).
 */
public class Teacher_attandence_report extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_attandence_report, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Attendance Report");

        // The pages are children of this fragment, so they go when it is replaced.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Daywisereport_Attendence() : new Sectionwise_Attendence();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Day Wise" : "Student Wise";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
