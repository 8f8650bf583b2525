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
 * Attendance tile of the dashboard: two tabs, one date (DailyAttendanceFragment) and a from/to
 * range (MonthlyAttendanceFragment).
 */
public class AttendanceFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_layout, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        ((DrawerActivity) getActivity()).setActionBarTitle("Attendance");

        // The pages are children of this fragment, so they go when it is replaced.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new DailyAttendanceFragment() : new MonthlyAttendanceFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Daily" : "Monthly";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
