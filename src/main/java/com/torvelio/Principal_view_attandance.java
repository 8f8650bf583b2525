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
 * The principal's attendance view: two tabs, the day-wise report of a class and section, and one
 * student's report over a date range. Both pages read the "Session" userid and schoolid, which the
 * principal's login writes.
 */
public class Principal_view_attandance extends Fragment {

    public Principal_view_attandance() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_principal_view_attandance, container, false);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Attendance Report");
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpager);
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
        ((TabLayout) v.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return v;
    }
}
