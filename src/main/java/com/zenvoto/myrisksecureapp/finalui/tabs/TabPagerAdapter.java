/*
 * Supplies the pages of a tabbed pager. The page count and titles come from the string resource
 * ids passed in. getItem builds a new fragment for each position: the booking list first and the
 * approval screen second.
 */
package com.zenvoto.myrisksecureapp.finalui.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvoto.myrisksecureapp.finalui.booking.BookingApprovalFragment;
import com.zenvoto.myrisksecureapp.finalui.booking.MyBookingFragment;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final int[] titleResIds;
    private final AppPreferences session;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, int[] titleResIds) {
        super(fragmentManager);
        // init
        this.context = context;
        this.titleResIds = titleResIds;
        this.session = AppPreferences.getInstance(context);
    }

    @Override
    public int getCount() {
        // One page per title id, so an empty array gives no pages.
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(titleResIds[position]);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position beyond 1 also gets MyBookingFragment, so passing more than two titles
        // repeats that screen.
        switch (position) {
            case 0:
                return new MyBookingFragment();
            case 1:
                return new BookingApprovalFragment();

            default:
                return new MyBookingFragment();
        }
    }
}
