package com.torvelio;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Two pages under two tabs (a layout with tabs and viewpager), as the attendance, attendance
 * report and transport screens show them.
 */
final class TabPages {
    interface Pages {
        Fragment page(int position);
    }

    static void setUp(Fragment host, View view, final String first, final String second, final Pages pages) {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The pages are children of the host, so they go when it is replaced.
        viewPager.setAdapter(new FragmentPagerAdapter(host.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.page(position);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? first : second;
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
