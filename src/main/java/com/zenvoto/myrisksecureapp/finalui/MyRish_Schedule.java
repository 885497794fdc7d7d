/*
 * Schedule screen with two tabs in a ViewPager. The order of the string ids passed to
 * TabPagerAdapter sets the order of the tabs.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.finalui.tabs.TabPagerAdapter;

/**
 * Schedule screen: my bookings and booking approvals, one tab each.
 */
public class MyRish_Schedule extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rish_schedule);
        ViewPager viewPager = (ViewPager) findViewById(R.id.schedule_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.schedule_tabs);
        // Holds exactly two title ids, my bookings then booking approvals; adding or removing a
        // tab means changing this array.
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(),
                new int[]{R.string.my_bookings, R.string.booking_approvals}));
        // Must run after setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // pages and rebuilds them whenever the adapter changes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
