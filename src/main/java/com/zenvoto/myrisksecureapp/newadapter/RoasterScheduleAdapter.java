/*
 * Shows one row per booking in a RecyclerView, with its date, its day, a check box and three
 * spinners that pick a site, a login time and a logout time, and collects the checked bookings
 * with those picks written into them. Binding a row fills the site spinner from the shared site
 * list and the time spinners from the booking's shift arrays. Picking a site then rebuilds both
 * time lists so they hold only the shifts that list that site. Rows share state through fields:
 * the current time lists, the last matched site ids, and the indexes picked in the first row,
 * which the enable methods apply to every row on the next rebind. Each enable or disable call sets
 * one flag and rebinds all rows, and getSelectedBookings hands out the live selection list.
 */
package com.zenvoto.myrisksecureapp.newadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are bound from the bookings list given to the constructor. Both that list and the site list
 * are kept by reference and are assigned only in the constructor, but binds and check events write
 * times and sites into the booking objects themselves.
 */
public class RoasterScheduleAdapter extends RecyclerView.Adapter<RoasterScheduleAdapter.RoasterRowHolder> {

    private List<Bookings> bookings;
    /**
     * Used only to build the spinner adapters; row views are inflated with the parent's context
     * instead.
     */
    private Context context;
    /**
     * Mode flags read on every bind. An enabled flag makes every row select the index recorded by
     * the first row for that spinner, and allChecked decides whether each bound row's box is
     * checked or cleared. The methods at the end set them and rebind; writing a public field
     * directly changes nothing until the next bind.
     */
    public boolean siteEnabled, loginEnabled, logoutEnabled, allChecked;
    /**
     * Unchecking a row removes its booking from the list. A check event or bind with the box
     * checked adds the booking only when it is not already in the list.
     */
    ArrayList<Bookings> selectedBookings = new ArrayList<>();
    /**
     * Each row's site listener replaces this with a fresh list for that row's login spinner, so
     * one row's selection does not change the items other rows read. Bind-time adapters use the
     * current list. logoutTimes works the same way for logout spinners.
     */
    ArrayList<String> loginTimes = new ArrayList<>();
    ArrayList<String> logoutTimes = new ArrayList<>();
    /**
     * Site choices shared by all rows. When null, a bind sets only the date and day texts and
     * skips the spinners and the check box listener.
     */
    List<SiteIdPojo> sites = null;
    /**
     * Ids of the site whose name equals the site spinner's selected text, found while rebuilding
     * the time lists. As fields they keep their value between calls and across rows, and when
     * several entries match, the last one scanned wins.
     */
    String loginSiteId, logoutSiteId;
    /**
     * Selected indexes recorded only by the first row's spinners (adapter position 0). With the
     * matching flag enabled, every row selects the same index on bind; for example, the first row
     * picking its third site sets sitePosition to 3, because the hint sits at 0.
     */
    int loginPosition, logoutPosition, sitePosition;

    /**
     * Stores the references as given. bookings must be non-null because getItemCount and each bind
     * read it, while sites may be null.
     */
    public RoasterScheduleAdapter(List<Bookings> bookings1, List<SiteIdPojo> sites1, Context ctx) {
        bookings = bookings1;
        sites = sites1;
        context = ctx;
    }

    @NonNull
    @Override
    public RoasterRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.activity_roaster_schedule_adapter, parent, false);
        RoasterRowHolder holder = new RoasterRowHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RoasterRowHolder holder, final int position) {
        final Bookings booking = bookings.get(position);
        // This runs before the new checked listener is attached. The previous bind's listener is
        // removed first, so a change here does not touch the earlier row's booking.
        holder.checkBox.setOnCheckedChangeListener(null);
        // With allChecked set, the box is checked while no listener is attached; the booking is
        // added to the selection by the sync at the end of this bind.
        if (allChecked) {
            holder.checkBox.setChecked(true);
        }
        // With allChecked clear, every rebind unchecks the box and drops this booking. So a row
        // checked by hand loses its selection whenever it is rebound, for example when it scrolls
        // back into view or after any enable or disable call.
        if (!allChecked) {
            holder.checkBox.setChecked(false);
            selectedBookings.remove(booking);
        }
        try {
            // The texts are set before the sites check, so a row still shows its date and day when
            // the sites list is null.
            holder.dateText.setText(booking.getFromDate());
            holder.dayText.setText(booking.getDay());
            // Everything from here to the end of the try, including the check box listener,
            // depends on a non-null sites list.
            if (sites != null) {
                // Runs when the site spinner reports a selection, including the one made by
                // setting its adapter below. It rebuilds this booking's login and logout lists
                // from scratch and gives both time spinners new adapters over them.
                holder.siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                        // Only the first row records its choice; that index is then used by every
                        // row while site is enabled.
                        if (position == 0) {
                            sitePosition = selectedPosition;
                        }
                        loginTimes = new ArrayList<>();
                        loginTimes.add(0, "login..");
                        // First pass: finds the id of the site whose name equals the spinner's
                        // selected text, scanning every site of every login shift. The "Site" hint
                        // matches no name, so loginSiteId then keeps the value it already had.
                        for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                            for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                                if (holder.siteSpinner.getSelectedItem().toString().equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                                    loginSiteId = booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId();
                                }
                            }
                        }
                        // Second pass: adds the shift time of every login shift that lists the
                        // chosen id, once per matching site entry. For shifts a at S1, b at S1 and
                        // S2, and c at S2, choosing S1 gives [login.., a, b].
                        for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                            for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                                if (loginSiteId != null && loginSiteId.equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId())) {
                                    loginTimes.add(booking.getLoginShiftTimeArray()[i].getShiftTime());
                                }
                            }
                        }

                        // Three ways to pick the shown entry: the first row's recorded index when
                        // login is enabled, else the booking's saved login time, else the hint.
                        if (loginEnabled) {

                            // The adapter reads the list built above for this row. Entry 0 is
                            // blocked only from being picked in the dropdown; setSelection(0)
                            // still shows it.
                            ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                // The dropdown layout set below has a TextView root, so the cast
                                // holds. Both colors are set each time because dropdown views are
                                // reused between the hint and real entries.
                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            // The closed spinner draws with spnr_layout_black and the open list
                            // with the platform dropdown layout.
                            loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.loginSpinner.setAdapter(loginAdapter);
                            // Guards against an index recorded from a longer list; for example,
                            // loginPosition 3 with [login.., a, b] falls back to 0, the hint.
                            holder.loginSpinner.setSelection(loginPosition < loginTimes.size() ? loginPosition : 0);
                            // The list holds at least its hint, so a selected item exists here.
                            holder.loginSpinner.getSelectedItem().toString();

                        } else if (booking.getLoginShiftTime() != null) {
                            // Restores the booking's saved login time by its text. The loop does
                            // not stop early, so the last equal entry wins, and no match leaves
                            // index 0, the hint.
                            LoginShiftTime time = booking.getLoginShiftTime();
                            int index = 0;
                            for (int j = 0; j < loginTimes.size(); j++) {
                                if (time.getShiftTime().equals(loginTimes.get(j))) {
                                    index = j;
                                }
                            }

                            ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.loginSpinner.setAdapter(loginAdapter);
                            holder.loginSpinner.setSelection(index);
                            holder.loginSpinner.getSelectedItem().toString();

                        } else {
                            // No recorded index and no saved time: the login spinner starts on its
                            // hint.
                            ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.loginSpinner.setAdapter(loginAdapter);
                            holder.loginSpinner.setSelection(0);
                            holder.loginSpinner.getSelectedItem().toString();
                        }

                        // The logout list is rebuilt the same way from the logout shifts, with its
                        // own site id search, starting from the "logout.." hint.
                        logoutTimes = new ArrayList<>();
                        logoutTimes.add(0, "logout..");
                        for (int i = 0; i < booking.getLogoutShiftTimeArray().length; i++) {
                            for (int j = 0; j < booking.getLogoutShiftTimeArray()[i].getSite().length; j++) {
                                if (holder.siteSpinner.getSelectedItem().toString().equals(booking.getLogoutShiftTimeArray()[i].getSite()[j].getSiteName())) {
                                    logoutSiteId = booking.getLogoutShiftTimeArray()[i].getSite()[j].getSiteId();
                                }
                            }
                        }
                        for (int i = 0; i < booking.getLogoutShiftTimeArray().length; i++) {
                            for (int j = 0; j < booking.getLogoutShiftTimeArray()[i].getSite().length; j++) {
                                if (logoutSiteId != null && logoutSiteId.equals(booking.getLogoutShiftTimeArray()[i].getSite()[j].getSiteId())) {
                                    logoutTimes.add(booking.getLogoutShiftTimeArray()[i].getShiftTime());
                                }
                            }
                        }

                        // Same three-way choice as for login: recorded index, saved logout time,
                        // or the hint.
                        if (logoutEnabled) {
                            ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.logoutSpinner.setAdapter(logoutAdapter);
                            // Same range check as for login: an index past this list's end shows
                            // the hint.
                            holder.logoutSpinner.setSelection(logoutPosition < logoutTimes.size() ? logoutPosition : 0);
                            holder.logoutSpinner.getSelectedItem().toString();
                        } else if (booking.getLogoutShiftTime() != null) {
                            // The last matching saved logout time wins; no match keeps the hint at
                            // index 0.
                            LogoutShiftTime time = booking.getLogoutShiftTime();
                            int index = 0;
                            for (int j = 0; j < logoutTimes.size(); j++) {
                                if (time.getShiftTime().equals(logoutTimes.get(j))) {
                                    index = j;
                                }
                            }
                            ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.logoutSpinner.setAdapter(logoutAdapter);
                            holder.logoutSpinner.setSelection(index);
                            holder.logoutSpinner.getSelectedItem().toString();
                        } else {
                            // Neither enabled nor saved: the logout spinner starts on its hint.
                            ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            holder.logoutSpinner.setAdapter(logoutAdapter);
                            holder.logoutSpinner.setSelection(0);
                            holder.logoutSpinner.getSelectedItem().toString();
                        }
                    }

                    // Nothing is cleared when the selection goes away; the lists and ids keep
                    // their last contents.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            // Site choices for every row: a "Site" hint at 0, then each site name in list order,
            // so site i sits at index i + 1.
            ArrayList<String> siteTormis = new ArrayList<>();
            siteTormis.add(0, "Site");
            for (int i = 0; i < sites.size(); i++) {
                siteTormis.add(sites.get(i).getSiteName());
            }
            // With an empty sites list only the hint remains, so the shared index is reset to 0
            // and the selection below stays in range.
            if (siteTormis.size() == 1) {
                sitePosition = 0;
            }
            // Picks the site entry the same way as the time spinners: the shared index when site
            // is enabled, else the booking's own site name.
            if (siteEnabled) {

                ArrayAdapter<String> siteAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, siteTormis) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.siteSpinner.setAdapter(siteAdapter);
                // Every row shows the index recorded by the first row's site listener.
                holder.siteSpinner.setSelection(sitePosition);
                holder.siteSpinner.getSelectedItem().toString();
            } else if (booking.getLoginShiftTime() != null) {
                int index = 0;
                // The last equal name wins; a name not in the sites list leaves index 0, the hint.
                for (int j = 0; j < siteTormis.size(); j++) {
                    if (booking.getSite().getSiteName().equals(siteTormis.get(j))) {
                        index = j;
                    }
                }

                ArrayAdapter<String> siteAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, siteTormis) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.siteSpinner.setAdapter(siteAdapter);
                // This selection reaches the site listener above, which rebuilds the time lists
                // for the booking's site.
                holder.siteSpinner.setSelection(index);

            } else {
                // Only the adapter is set here. A Spinner given a non-empty adapter selects index
                // 0, so the row shows the hint.
                ArrayAdapter<String> siteAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, siteTormis) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.siteSpinner.setAdapter(siteAdapter);
            }


            // Only the first row's login pick is recorded, for use by every row while login is
            // enabled. Other rows keep their picks only in their spinners until the check box
            // reads them.
            holder.loginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                    if (position == 0) {
                        loginPosition = selectedPosition;
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The booking is read again by position and is the same object as booking above. This
            // fallback list uses "Login" as its hint, not the "login.." the site listener uses.
            List<LoginShiftTimeArray> loginTimesList = Arrays.asList(bookings.get(position).getLoginShiftTimeArray());
            ArrayList<String> details = new ArrayList<>();
            details.add(0, "Login");
            for (int i = 0; i < loginTimesList.size(); i++) {
                details.add(loginTimesList.get(i).getShiftTime());
            }
            // Fills loginTimes when no site listener has built it yet. If the list is empty, the
            // "Login" hint and every login time of the booking are appended, whatever the site.
            // Example: an empty list and times t1, t2 give [Login, t1, t2].
            if (loginTimes.isEmpty()) {
                for (int i = 0; i < details.size(); i++) {
                    loginTimes.add(details.get(i));
                }
            }
            // Only the hint left means there are no times, so the shared index is reset to 0 to
            // keep the enabled branch in range.
            if (loginTimes.size() == 1) {
                loginPosition = 0;
            }
            // Bind-time version of the three-way choice. These adapters read the loginTimes field
            // as it is now, which may be a list built by another row's site listener; this row's
            // own listener replaces it once it runs.
            if (loginEnabled) {
                ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.loginSpinner.setAdapter(loginAdapter);
                holder.loginSpinner.setSelection(loginPosition);
                holder.loginSpinner.getSelectedItem().toString();
            } else if (booking.getLoginShiftTime() != null) {
                // Same last-match search by text as in the site listener; no match selects the
                // hint.
                LoginShiftTime time = booking.getLoginShiftTime();
                int index = 0;
                for (int j = 0; j < loginTimes.size(); j++) {
                    if (time.getShiftTime().equals(loginTimes.get(j))) {
                        index = j;
                    }
                }
                ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.loginSpinner.setAdapter(loginAdapter);
                holder.loginSpinner.setSelection(index);
                holder.loginSpinner.getSelectedItem().toString();
            } else {
                // No selection call: the spinner takes index 0, the hint, from the new adapter.
                ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, loginTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                loginAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.loginSpinner.setAdapter(loginAdapter);
                holder.loginSpinner.getSelectedItem().toString();
            }


            // As with login, only the first row sets logoutPosition.
            holder.logoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                    if (position == 0) {
                        logoutPosition = selectedPosition;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Fallback logout list with a "Log Out" hint, copied into logoutTimes only when that
            // field is empty.
            List<LogoutShiftTimeArray> logoutTimesList = Arrays.asList(bookings.get(position).getLogoutShiftTimeArray());
            ArrayList<String> logoutDetails = new ArrayList<>();
            logoutDetails.add(0, "Log Out");
            for (int i = 0; i < logoutTimesList.size(); i++) {
                logoutDetails.add(logoutTimesList.get(i).getShiftTime());
            }
            if (logoutTimes.isEmpty()) {
                for (int i = 0; i < logoutDetails.size(); i++) {
                    logoutTimes.add(logoutDetails.get(i));
                }
            }
            // Only the hint left, so the shared logout index is reset to 0.
            if (logoutTimes.size() == 1) {
                logoutPosition = 0;
            }
            // Bind-time choice for logout: recorded index, saved logout time, or the hint.
            if (logoutEnabled) {
                ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.logoutSpinner.setAdapter(logoutAdapter);
                holder.logoutSpinner.setSelection(logoutPosition);
                holder.logoutSpinner.getSelectedItem().toString();
            } else if (booking.getLogoutShiftTime() != null) {
                // The last equal saved logout time wins; no match selects the hint.
                LogoutShiftTime time = booking.getLogoutShiftTime();
                int index = 0;
                for (int j = 0; j < logoutTimes.size(); j++) {
                    if (time.getShiftTime().equals(logoutTimes.get(j))) {
                        index = j;
                    }
                }
                ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.logoutSpinner.setAdapter(logoutAdapter);
                holder.logoutSpinner.setSelection(index);

            } else {
                // Neither enabled nor saved: the logout spinner starts on the hint.
                ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, logoutTimes) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                logoutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.logoutSpinner.setAdapter(logoutAdapter);
                holder.logoutSpinner.setSelection(0);
                holder.logoutSpinner.getSelectedItem().toString();
            }


            // Registered on every bind, replacing the previous listener. A change to checked
            // records the booking; unchecking removes it from the selection.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // b refers to the same object as booking, so the choices are written into the
                    // entry of the bookings list itself.
                    if (holder.checkBox.isChecked()) {
                        Bookings b = booking;
                        LoginShiftTime time = new LoginShiftTime();

                        // Stores the spinner's text as the login time and takes the id from the
                        // last login shift with the same text. With the hint shown, the hint text
                        // is stored and no id is set unless a shift's time equals it.
                        time.setShiftTime(holder.loginSpinner.getSelectedItem().toString());
                        for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                            if (holder.loginSpinner.getSelectedItem().toString().equals(((booking.getLoginShiftTimeArray()[i]).getShiftTime()))) {
                                ((time)).setShiftTimeId(booking.getLoginShiftTimeArray()[i].getShiftTimeId());
                            }
                        }
                        b.setLoginShiftTime(time);

                        // The logout time is built the same way from the logout spinner and the
                        // logout shifts.
                        LogoutShiftTime time1 = new LogoutShiftTime();
                        time1.setShiftTime(holder.logoutSpinner.getSelectedItem().toString());
                        for (int i = 0; i < booking.getLogoutShiftTimeArray().length; i++) {
                            if (holder.logoutSpinner.getSelectedItem().toString().equals(((booking.getLogoutShiftTimeArray()[i]).getShiftTime()))) {
                                (time1).setShiftTimeId(booking.getLogoutShiftTimeArray()[i].getShiftTimeId());
                            }
                        }
                        b.setLogoutShiftTime(time1);

                        // The site id is looked up by name among the login shifts' sites only. The
                        // name is the spinner's text, which is the "Site" hint when nothing has
                        // been picked.
                        Site site = new Site();
                        for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                            for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                                if (holder.siteSpinner.getSelectedItem().toString().equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                                    (site).setSiteId(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId());
                                }
                            }
                        }
                        site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                        b.setSite(site);
                        b.setBookingId(booking.getBookingId());

                        // contains and remove use Bookings.equals, so a booking checked again is
                        // listed only once.
                        if (!selectedBookings.contains(b)) {
                            selectedBookings.add(b);
                        }
                        booking.getSite().getSiteName().toString();
                        holder.siteSpinner.getSelectedItem().toString();
                    } else {
                        // Unchecking removes the booking from the selection but leaves the times
                        // and site already written into it.
                        selectedBookings.remove(booking);
                    }


                }


            });

            // Runs at bind time. With allChecked set, or a recycled box still checked, each rebind
            // updates this booking with what the spinners show now. That may be before the
            // site listener has refreshed the time lists.
            if (holder.checkBox.isChecked()) {
                // Same writes as the check listener, applied directly to booking.
                LoginShiftTime time = new LoginShiftTime();
                time.setShiftTime(holder.loginSpinner.getSelectedItem().toString());
                for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                    if (holder.loginSpinner.getSelectedItem().toString().equals(((booking.getLoginShiftTimeArray()[i]).getShiftTime()))) {
                        ((time)).setShiftTimeId(booking.getLoginShiftTimeArray()[i].getShiftTimeId());
                    }
                }
                booking.setLoginShiftTime(time);

                LogoutShiftTime time1 = new LogoutShiftTime();
                time1.setShiftTime(holder.logoutSpinner.getSelectedItem().toString());
                for (int i = 0; i < booking.getLogoutShiftTimeArray().length; i++) {
                    if (holder.logoutSpinner.getSelectedItem().toString().equals(((booking.getLogoutShiftTimeArray()[i]).getShiftTime()))) {
                        (time1).setShiftTimeId(booking.getLogoutShiftTimeArray()[i].getShiftTimeId());
                    }
                }
                booking.setLogoutShiftTime(time1);

                Site site = new Site();
                for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                    for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                        if (holder.siteSpinner.getSelectedItem().toString().equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                            (site).setSiteId(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId());
                        }
                    }
                }
                site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                booking.setSite(site);
                booking.setBookingId(booking.getBookingId());
                // Adds once. This is how enableCheckAll fills the selection, one booking per bound
                // row.
                if (!selectedBookings.contains(booking)) {
                    selectedBookings.add(booking);
                }

            }
            }


        } catch (Exception e) {
            // Any failure, such as a null shift array or site, ends the bind here; the row keeps
            // whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per booking. The list is read live, so a caller that changes it must notify the
        // adapter.
        return bookings.size();
    }


    /**
     * Holds the six row views, looked up once when the row is inflated. The ids must exist in the
     * row layout, because each bind uses these views without null checks.
     */
    public class RoasterRowHolder extends RecyclerView.ViewHolder {
        public TextView dateText, dayText;
        public Spinner siteSpinner, loginSpinner, logoutSpinner;
        public CheckBox checkBox;

        public RoasterRowHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.ch_roaster_row);
            dateText = (TextView) view.findViewById(R.id.tv_roaster_date);
            dayText = (TextView) view.findViewById(R.id.tv_roaster_day);
            siteSpinner = (Spinner) view.findViewById(R.id.spr_roaster_site);
            loginSpinner = (Spinner) view.findViewById(R.id.spr_roaster_login);
            logoutSpinner = (Spinner) view.findViewById(R.id.spr_roaster_logout);
        }
    }

    /**
     * Turns on the shared site index and rebinds all rows, so each site spinner moves to the first
     * row's pick.
     */
    public void enableSite() {
        siteEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * With site disabled, rebinding restores each row's site from its booking when it has a login
     * time, else shows the hint.
     */
    public void disableSite() {
        siteEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds with every login spinner set to loginPosition, the first row's pick.
     */
    public void enableLogin() {
        loginEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinding makes each row fall back to the booking's saved login time, or the hint.
     */
    public void disableLogin() {
        loginEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinds with every logout spinner set to logoutPosition, the first row's pick.
     */
    public void enableLogout() {
        logoutEnabled = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinding makes each row fall back to the booking's saved logout time, or the hint.
     */
    public void disableLogout() {
        logoutEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Rebinding checks every row's box, and each bind with the box checked adds that booking to
     * selectedBookings when it is not already there.
     */
    public void enableCheckAll() {
        allChecked = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinding unchecks each bound row and removes its booking; bookings whose rows are not
     * rebound stay in the selection.
     */
    public void disableCheckAll() {
        allChecked = false;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so later checks and unchecks show up in it, and
     * changes made by the caller affect the adapter.
     */
    public ArrayList<Bookings> getSelectedBookings() {
        return selectedBookings;
    }
}
