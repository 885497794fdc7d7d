/*
 * Feeds the roster screen's tab pager with one tab per string resource id in tabTitleIds, and
 * titles each tab from that id. getItem chooses the fragment for each tab from the position, the
 * tab count and the title id at that position. For the second tab of three or four, the stored
 * myTeamRosterMobile flag also counts. Combinations that match no branch fall back to
 * RosterFragment.
 */
package com.zenvoto.myrisksecureapp.finalui.screens.roster;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.ApproveAdhocRosterFragment;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.AdhocRosterFragment;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.CreateRosterFragment;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.EmployeeRosterFragment;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.RosterFragment;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

public class RosterTabsAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final AppPreferences prefs;
    /**
     * Its length is the tab count, and its order fixes which title, and in most cases which
     * fragment, each position gets.
     */
    private final int[] tabTitleIds;

    public RosterTabsAdapter(Context context, FragmentManager fm, int[] tabTitleIds) {
        super(fm);
        this.context = context;
        this.tabTitleIds = tabTitleIds;
        // getItem reads the myTeamRosterMobile flag from these preferences each time it builds a
        // page.
        prefs = AppPreferences.getInstance(context);
    }

    @Override
    public int getCount() {
        return tabTitleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitleIds[position]);
    }

    // The fragment for a tab depends on its position, the number of tabs and the title shown there.
    @Override
    public Fragment getItem(int position) {
        // Position 0: one tab gives RosterFragment. Two, three or four tabs give
        // CreateRosterFragment when the first title is Create_Roster; three or four also give
        // RosterFragment when it is View_Self_Roste. Five or more tabs give RosterFragment. A
        // two-tab set whose first title is not Create_Roster drops to the final return.
        if (position == 0) {
            if (tabTitleIds.length == 1) {
                return new RosterFragment();
            } else if (tabTitleIds.length == 2) {
                if (tabTitleIds[0] == R.string.Create_Roster) {
                    return new CreateRosterFragment();
                }
            } else if (tabTitleIds.length == 3) {
                if (tabTitleIds[0] == R.string.View_Self_Roste) {
                    return new RosterFragment();
                } else if (tabTitleIds[0] == R.string.Create_Roster) {
                    return new CreateRosterFragment();
                }
            } else if (tabTitleIds.length == 4) {
                if (tabTitleIds[0] == R.string.View_Self_Roste) {
                    return new RosterFragment();
                } else if (tabTitleIds[0] == R.string.Create_Roster) {
                    return new CreateRosterFragment();
                }
            } else {
                return new RosterFragment();
            }
        } else if (position == 1) {
            // Position 1 is decided by title only for three or four tabs. With myTeamRosterMobile
            // set, the title picks self, employee or (four tabs only) approval, and anything else
            // gives adhoc. Without the flag, the title picks adhoc or (four tabs only) approval,
            // and anything else gives self. Example: titles View_Self_Roste, View_Employee_Roster,
            // View_Adhoc_Roster with the flag on give RosterFragment, EmployeeRosterFragment and
            // AdhocRosterFragment at positions 0 to 2.
            if (tabTitleIds.length == 3) {
                if (prefs.getBoolean("myTeamRosterMobile")) {
                    if (tabTitleIds[1] == R.string.View_Self_Roste) {
                        return new RosterFragment();
                    } else if (tabTitleIds[1] == R.string.View_Employee_Roster) {
                        return new EmployeeRosterFragment();
                    } else {
                        return new AdhocRosterFragment();
                    }
                } else if (tabTitleIds[1] == R.string.View_Adhoc_Roster) {
                    return new AdhocRosterFragment();
                } else {
                    return new RosterFragment();
                }
            } else if (tabTitleIds.length == 4) {
                if (prefs.getBoolean("myTeamRosterMobile")) {
                    if (tabTitleIds[1] == R.string.View_Self_Roste) {
                        return new RosterFragment();
                    } else if (tabTitleIds[1] == R.string.View_Employee_Roster) {
                        return new EmployeeRosterFragment();
                    }else if (tabTitleIds[1] == R.string.approve_adhoc_roster) {
                        return new ApproveAdhocRosterFragment();
                    } else {
                        return new AdhocRosterFragment();
                    }
                } else {
                    if (tabTitleIds[1] == R.string.View_Adhoc_Roster) {
                        return new AdhocRosterFragment();
                    } else if (tabTitleIds[1] == R.string.approve_adhoc_roster) {
                        return new ApproveAdhocRosterFragment();
                    } else {
                        return new RosterFragment();
                    }
                }
            } else {
                // Two tabs, or five or more, put RosterFragment at position 1.
                return new RosterFragment();
            }
        } else if (position == 2) {
            // Positions 2 and 3 depend only on their own title; an unmatched title gives
            // EmployeeRosterFragment at position 2 and RosterFragment at position 3.
            if (tabTitleIds[2] == R.string.View_Adhoc_Roster) {
                return new AdhocRosterFragment();
            } else if (tabTitleIds[2] == R.string.approve_adhoc_roster) {
                return new ApproveAdhocRosterFragment();
            } else {
                return new EmployeeRosterFragment();
            }
        } else if (position == 3) {
            if (tabTitleIds[3] == R.string.approve_adhoc_roster) {
                return new ApproveAdhocRosterFragment();
            } else {
                return new RosterFragment();
            }
        }
        // Reached for positions past 3 and for position-0 title sets that no branch above matches.
        return new RosterFragment();
    }

}
