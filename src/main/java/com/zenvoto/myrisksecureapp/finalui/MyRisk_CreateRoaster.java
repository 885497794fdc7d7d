/*
 * Roster screen with tabs in a ViewPager. Which tab set RosterTabsAdapter gets depends on the
 * stored myTeamRosterMobile flag.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.finalui.screens.roster.RosterTabsAdapter;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

/**
 * Roster screen: create, view and (for team managers, flag myTeamRosterMobile) manage rosters.
 */
public class MyRisk_CreateRoaster extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk_create_roaster);
        ViewPager viewPager = (ViewPager) findViewById(R.id.roster_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.roster_tabs);
        // With the flag true the pager gets four tabs: create, own roster, employee roster and
        // adhoc approval. With it false it gets three, and the third tab is the adhoc roster view.
        // The adapter receives the array itself, so the tab count follows its length.
        int[] titles = AppPreferences.getInstance(this).getBoolean("myTeamRosterMobile")
                ? new int[]{R.string.Create_Roster, R.string.View_Self_Roste, R.string.View_Employee_Roster, R.string.approve_adhoc_roster}
                : new int[]{R.string.Create_Roster, R.string.View_Self_Roste, R.string.View_Adhoc_Roster};
        viewPager.setAdapter(new RosterTabsAdapter(this, getSupportFragmentManager(), titles));
        // Runs after setAdapter so that the tabs reflect the chosen title set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
