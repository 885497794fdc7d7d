/*
 * Shows one row per booking in a RecyclerView, with the date, the day, a tick box and three
 * spinners for site, login shift and logout shift. Binding rebuilds each row's spinner lists from
 * the booking's own shift arrays and the shared site list. It preselects either the booking's
 * stored values or, while a saved flag is on, the index row 0 last chose. Spinner selections are
 * written back into the Bookings objects by matching displayed strings against the timing lists,
 * which supply the shift ids; most of these writes only happen for ticked rows. The public toggle
 * methods flip a flag and rebind every row, and getCheckedBookings collects the ticked bookings by
 * position.
 */
package com.zenvoto.myrisksecureapp.newadapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Site;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingSitePojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ScheduleAlterAdapter extends RecyclerView.Adapter<ScheduleAlterAdapter.ScheduleViewHolder> {
    /**
     * The activity is only used as the context for the spinner ArrayAdapters. bookingList holds
     * the caller's own list reference, so every setLoginShiftTime, setLogoutShiftTime and setSite
     * below changes objects the caller can see.
     */
    private Activity activity;
    private List<Bookings> bookingList;
    /**
     * Source of the site spinner's entries. While it is null or empty, onBindViewHolder returns
     * before touching the row, so a reused holder keeps whatever the previous bind showed.
     */
    List<SiteIdPojo> siteIds;
    /**
     * Rebuilt on every bind. setupSiteSpinner reads this field, not its parameter, when it matches
     * the booking's site name, and in onBindViewHolder the two are the same list.
     */
    ArrayList<String> siteNames;
    /**
     * Each flag is set or cleared by one public method, which then calls notifyDataSetChanged so
     * every visible row rebinds under the new mode.
     */
    boolean selectAllActive = false, holidayMode = false, useSavedLogin = false, useSavedLogout = false, useSavedSite = false;
    /**
     * One entry per booking, filled in the constructor and indexed by adapter position. The update
     * methods and getCheckedBookings rely on bookingList keeping the size it had when the adapter
     * was built.
     */
    ArrayList<Boolean> checkedStates = new ArrayList<>();
    /**
     * The site name last applied to each row, seeded from each booking's own site. The site
     * listener compares against it to tell a real change from the spinner re-reporting the same
     * name.
     */
    ArrayList<String> selectedSites = new ArrayList<>();
    /**
     * Shared lists that the site listener replaces with freshly built ones. Rows bound earlier
     * keep the list object they were given.
     */
    ArrayList<String> loginOptions = new ArrayList<>();
    ArrayList<String> logoutOptions = new ArrayList<>();
    /**
     * Every shift-time lookup scans all of these lists, not only the row's own one, and matches by
     * the displayed time string.
     */
    ArrayList<List<TimingPojo>> timingsByRow = new ArrayList<>();
    /**
     * Reused by getCheckedBookings, which clears it on each call. A caller that kept an earlier
     * result therefore sees it emptied and refilled.
     */
    ArrayList<Bookings> checkedBookings = new ArrayList<>();
    /**
     * Every Bookings object that collectBooking processes is added here once, using Bookings'
     * equals to detect repeats.
     */
    ArrayList<Bookings> bookings = new ArrayList<>();
    /**
     * Positions the user ticked by hand. Binding re-ticks any row whose position appears here,
     * because a recycled holder does not remember its tick per position.
     */
    ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Row-indexed lists filled with add(index, list), so the entry at an index is the one inserted
     * there most recently, unless a later insert at a lower index pushed it along.
     */
    ArrayList<ArrayList<String>> loginOptionsByRow=new ArrayList<>();
    ArrayList<ArrayList<String>> logoutOptionsByRow=new ArrayList<>();
    /**
     * The spinner indexes last chosen on row 0. The useSaved modes copy these indexes onto every
     * other row.
     */
    int loginSelection,logoutSelection,siteSelection;
    /**
     * Holds the last site id matched by name. If no match is found on a later pass, the previous
     * id stays and is used to filter shifts.
     */
    String selectedSiteId;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * A booking's fromDate string is compared with today formatted this way, so only a fromDate
     * written as dd/MM/yyyy can count as today.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Seeds one selected site name and one unticked state per booking. Every booking must have a
     * non-null site here, or the constructor throws.
     */
    public ScheduleAlterAdapter(List<Bookings> bookingList, Activity activity, List<SiteIdPojo> siteIds, ArrayList<List<TimingPojo>> timingArray) {
        this.bookingList = bookingList;
        this.activity = activity;
        this.siteIds = siteIds;
        this.timingsByRow = timingArray;
        for (int i = 0; i < bookingList.size(); i++) {
            selectedSites.add(bookingList.get(i).getSite().getSiteName());
            checkedStates.add(false);
        }
    }

    /**
     * After rebinding, the non-holiday branch in onBindViewHolder re-enables the tick box of every
     * bound row, weekend rows included.
     */
    public void disableHolidayMode() {
        holidayMode = false;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ScheduleViewHolder holder, final int position) {
        // Nothing is bound until both the site list and the timing lists exist and at least one
        // site is known.
        if (siteIds == null || timingsByRow == null) return;
        if (siteIds.size() == 0) return;
        Bookings items = bookingList.get(position);
        // Select-all only ever ticks. Turning it off does not untick rows that are already ticked.
        if (selectAllActive) {
            holder.rowCheckBox.setChecked(true);
        }
        // Runs after select-all, so weekend rows end up unticked and disabled even when select-all
        // is on. The checkedPositions loop below can still tick them again.
        if (holidayMode) {
            String day = items.getDay();
            if (day.equals("Sat") || day.equals("Sun")) {
                holder.rowCheckBox.setChecked(false);
                holder.rowCheckBox.setEnabled(false);
            }
        } else {
            holder.rowCheckBox.setEnabled(true);
        }
        // The loop checks every stored entry, so a position stored twice simply ticks the row
        // again.
        for(int l=0;l<checkedPositions.size();l++){
            int cPosition=checkedPositions.get(l);
            if(position==cPosition){
                holder.rowCheckBox.setChecked(true);
            }
        }

        // Only the exact strings "Sat" and "Sun" are treated as weekend days.
        if (items.getDay().equals("Sat") || items.getDay().equals("Sun")) {
            holder.dayText.setTextColor(Color.RED);
        } else {
            holder.dayText.setTextColor(Color.BLACK);
        }

        // "Site" sits at index 0 as the hint, so spinner index i is siteIds.get(i - 1). For
        // example, sites A and B give ["Site", "A", "B"].
        siteNames = new ArrayList<>();
        siteNames.add("Site");
        for (int i = 0; i < siteIds.size(); i++) {
            siteNames.add(siteIds.get(i).getSiteName());
        }

        holder.dateText.setText(items.getFromDate());
        holder.dayText.setText(items.getDay());
        setupSiteSpinner(holder,siteNames,items,position);




        // Arrays.asList throws on a null array, so each booking needs a login shift array, which
        // may be empty.
        List<LoginShiftTimeArray> loginTimingArray = Arrays.asList(bookingList.get(position).getLoginShiftTimeArray());

        ArrayList<String> loginTime = new ArrayList<>();
        loginTime.add("LogIn");
        loginTime.add("Holiday");
        for (int i = 0; i < loginTimingArray.size(); i++) {
            loginTime.add(loginTimingArray.get(i).getShiftTime());
        }
        // Each row's spinner gets its own loginTime: the hint, "Holiday", then its booking's shifts,
        // e.g. three shifts give five entries. loginOptions keeps the first bound row's list until a
        // site choice replaces it.
        if(loginOptions.size()<=1) {
            for (int i = 0; i < loginTime.size(); i++) {
                loginOptions.add(loginTime.get(i));
            }
        }

        // Besides setting the adapter, this also stores the list in loginOptionsByRow and chooses
        // the row's selection.
        setupLoginSpinner(holder,loginTime,items,position);


        // Same as the login list: the hint, then "Holiday", then the booking's logout shifts.
        List<LogoutShiftTimeArray> logoutTimingArray = Arrays.asList(bookingList.get(position).getLogoutShiftTimeArray());

        ArrayList<String> logoutTime = new ArrayList<>();
        logoutTime.add("LogOut");
        logoutTime.add("Holiday");
        for (int i = 0; i < logoutTimingArray.size(); i++) {
            logoutTime.add(logoutTimingArray.get(i).getShiftTime());
        }
        // As for logins, each row's spinner gets its own logoutTime.
        if(logoutOptions.size()<=1) {
            for (int i = 0; i < logoutTime.size(); i++) {
                logoutOptions.add(logoutTime.get(i));
            }
        }




        setupLogoutSpinner(holder,logoutTime,items,position);


        // Android's Spinner also reports selections made in code once layout happens, so this runs
        // after binding as well as on user choice. The captured position is the one bound here,
        // and binding the holder again replaces this listener.
        holder.loginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only row 0's index is remembered. useSavedLogin later applies it to the
                    // other rows.
                    if (position == 0) {
                        loginSelection=i;
                    }
                    // Writes into the booking only when the row is ticked in checkedStates.
                    updateLoginShiftTime(holder,position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Mirrors the login listener, using logoutSelection and updateLogoutShiftTime.
        holder.logoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (position == 0) {
                        logoutSelection = i;
                    }
                    updateLogoutShiftTime(holder,position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // There are three paths. While useSavedLogin is on, the row's stored lists are re-applied.
        // Otherwise the options are rebuilt when the name changed and is not the hint, and row 0
        // also rebuilds when the name is unchanged.
        holder.siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(position==0){
                    siteSelection=i;
                }
                // The hint "Site" means no site is chosen, and both rebuild branches skip it.
                String selectedSite = holder.siteSpinner.getSelectedItem().toString();

                if(!useSavedLogin) {
                    if (!selectedSite.equals(selectedSites.get(position))) {
                        if (!selectedSite.equals("Site")) {
                            selectedSites.set(position, selectedSite);
                            // The rebuild makes new lists, so rows bound earlier keep theirs. They
                            // hold the hint, "Holiday", then the distinct shift times of the chosen
                            // site, in order of first appearance across timingsByRow.
                            loginOptions = new ArrayList<>(Arrays.asList("LogIn", "Holiday"));
                            logoutOptions = new ArrayList<>(Arrays.asList("LogOut", "Holiday"));
                            // Looks up the site id by name through the booking's login shift
                            // arrays. If the name appears more than once, the last match wins.
                            for (int p = 0; p < items.getLoginShiftTimeArray().length; p++) {
                                for (int q = 0; q < items.getLoginShiftTimeArray()[p].getSite().length; q++) {
                                    if (selectedSite.equals(items.getLoginShiftTimeArray()[p].getSite()[q].getSiteName())) {
                                        selectedSiteId = items.getLoginShiftTimeArray()[p].getSite()[q].getSiteId();
                                    }
                                }
                            }
                            // For example, IN timings "09:00" at the chosen site in two lists plus
                            // "10:00" at another site give ["LogIn", "Holiday", "09:00"], because
                            // duplicates are dropped by contains.
                            for (int i1 = 0; i1 < timingsByRow.size(); i1++) {
                                for (int j = 0; j < timingsByRow.get(i1).size(); j++) {
                                    if (timingsByRow.get(i1).get(j).getLogType().equals("IN")) {
                                        List<TimingSitePojo> sites = timingsByRow.get(i1).get(j).getSite();
                                        for (int k = 0; k < sites.size(); k++) {
                                            if (sites.get(k).getSiteId().equals(selectedSiteId)) {
                                                if (!loginOptions.contains(timingsByRow.get(i1).get(j).getShiftTime())) {
                                                    loginOptions.add(timingsByRow.get(i1).get(j).getShiftTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The same filter for OUT timings, feeding the logout list.
                            for (int i1 = 0; i1 < timingsByRow.size(); i1++) {
                                for (int j = 0; j < timingsByRow.get(i1).size(); j++) {
                                    if (timingsByRow.get(i1).get(j).getLogType().equals("OUT")) {
                                        List<TimingSitePojo> sites = timingsByRow.get(i1).get(j).getSite();
                                        for (int k = 0; k < sites.size(); k++) {
                                            if (sites.get(k).getSiteId().equals(selectedSiteId)) {
                                                if (!logoutOptions.contains(timingsByRow.get(i1).get(j).getShiftTime())) {
                                                    logoutOptions.add(timingsByRow.get(i1).get(j).getShiftTime());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // add(index, …) inserts and shifts later entries instead of replacing
                            // the row's entry, so the per-row lists grow with every call.
                            loginOptionsByRow.add(position,loginOptions);
                            logoutOptionsByRow.add(position,logoutOptions);
                            // Setting new adapters resets the spinners. The setup methods then
                            // pick the booking's stored times if they appear in the new lists, and
                            // otherwise fall back.
                            setupLoginSpinner(holder,loginOptions,items,position);
                            setupLogoutSpinner(holder,logoutOptions,items,position);
                            // Writes the site and both shifts into the booking, but only when the
                            // row is ticked.
                            updateSiteAndShifts(holder, position);
                        }

                    } else if (position <= 0 && !selectedSite.equals("Site")) {
                                selectedSites.set(position, selectedSite);
                                loginOptions = new ArrayList<>(Arrays.asList("LogIn", "Holiday"));
                                logoutOptions = new ArrayList<>(Arrays.asList("LogOut", "Holiday"));
                                for (int p = 0; p < items.getLoginShiftTimeArray().length; p++) {
                                    for (int q = 0; q < items.getLoginShiftTimeArray()[p].getSite().length; q++) {
                                        if (selectedSite.equals(items.getLoginShiftTimeArray()[p].getSite()[q].getSiteName())) {
                                            selectedSiteId = items.getLoginShiftTimeArray()[p].getSite()[q].getSiteId();
                                        }
                                    }
                                }
                                for (int i1 = 0; i1 < timingsByRow.size(); i1++) {
                                    for (int j = 0; j < timingsByRow.get(i1).size(); j++) {
                                        if (timingsByRow.get(i1).get(j).getLogType().equals("IN")) {
                                            List<TimingSitePojo> sites = timingsByRow.get(i1).get(j).getSite();
                                            for (int k = 0; k < sites.size(); k++) {
                                                if (sites.get(k).getSiteId().equals(selectedSiteId)) {
                                                    if (!loginOptions.contains(timingsByRow.get(i1).get(j).getShiftTime())) {
                                                        loginOptions.add(timingsByRow.get(i1).get(j).getShiftTime());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                for (int i1 = 0; i1 < timingsByRow.size(); i1++) {
                                    for (int j = 0; j < timingsByRow.get(i1).size(); j++) {
                                        if (timingsByRow.get(i1).get(j).getLogType().equals("OUT")) {
                                            List<TimingSitePojo> sites = timingsByRow.get(i1).get(j).getSite();
                                            for (int k = 0; k < sites.size(); k++) {
                                                if (sites.get(k).getSiteId().equals(selectedSiteId)) {
                                                    if (!logoutOptions.contains(timingsByRow.get(i1).get(j).getShiftTime())) {
                                                        logoutOptions.add(timingsByRow.get(i1).get(j).getShiftTime());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                loginOptionsByRow.add(position,loginOptions);
                                logoutOptionsByRow.add(position,logoutOptions);
                                setupLoginSpinner(holder,loginOptions,items,position);
                                setupLogoutSpinner(holder,logoutOptions,items,position);
                                updateSiteAndShifts(holder, position);
                    }
                }else{
                    // get(position) throws if fewer lists are stored than the row's position.
                    // Nothing in this listener catches that.
                    setupLoginSpinner(holder,loginOptionsByRow.get(position),items,position);
                    setupLogoutSpinner(holder,logoutOptionsByRow.get(position),items,position);
                    updateSiteAndShifts(holder, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Unlike the update methods, this writes the current spinner values into the booking
        // whether or not the row is ticked.
        collectBooking(holder, items);
        // checkedStates mirrors the tick after all the ticking above. The update methods write
        // into the row's booking only for rows marked true here, and unticked rows get their spinners
        // disabled.
        if (holder.rowCheckBox.isChecked()) {
            checkedStates.set(position, true);
            holder.siteSpinner.setEnabled(true);
            holder.loginSpinner.setEnabled(true);
            holder.logoutSpinner.setEnabled(true);
        } else {
            checkedStates.set(position, false);
            holder.siteSpinner.setEnabled(false);
            holder.loginSpinner.setEnabled(false);
            holder.logoutSpinner.setEnabled(false);
        }
        // Attached only after this bind's own setChecked calls, so the state those calls produce
        // is applied by the block above, not here.
        holder.rowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (holder.rowCheckBox.isChecked()) {
                    // Each tick appends the position again. Unticking removes matching entries so
                    // that binding stops re-ticking the row.
                    checkedPositions.add(position);
                    checkedStates.set(position, true);
                    holder.siteSpinner.setEnabled(true);
                    holder.loginSpinner.setEnabled(true);
                    holder.logoutSpinner.setEnabled(true);
                } else {
                    if(checkedPositions.size()>=1) {
                        for(int n=0;n<checkedPositions.size();n++){
                            int p= checkedPositions.get(n);
                            if(p==position){
                                checkedPositions.remove(n);
                            }
                        }
                    }
                    checkedStates.set(position, false);
                    holder.siteSpinner.setEnabled(false);
                    holder.loginSpinner.setEnabled(false);
                    holder.logoutSpinner.setEnabled(false);
                }

            }
        });
        // Applies only to a row dated today with a stored login shift. Because collectBooking just
        // set fresh shift objects, a shift with no time makes parse throw, and the catch leaves
        // the row as set above.
        try {
            Date date=new Date();
            String currentDate = dateFormat.format(date);
            if (items.getFromDate().equals(currentDate)) {
                if (items.getLoginShiftTime() != null) {
                    String loginTimeString = items.getLoginShiftTime().getShiftTime();
                    String logoutTimeString = items.getLogoutShiftTime().getShiftTime();
                    Date loginTimeDate = timeFormat.parse(loginTimeString);
                    Date logoutTimeDate = timeFormat.parse(logoutTimeString);
                    // When either shift time parses to a moment before now, the row's controls are
                    // all enabled whatever its tick state.
                    if (loginTimeDate.before(date) || logoutTimeDate.before(date)) {
                        holder.rowCheckBox.setEnabled(true);
                        holder.rowCheckBox.setVisibility(View.VISIBLE);
                        holder.loginSpinner.setEnabled(true);
                        holder.logoutSpinner.setEnabled(true);
                        holder.siteSpinner.setEnabled(true);
                        holder.rowLayout.setEnabled(true);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alter_schedule_list, parent, false);

        return new ScheduleViewHolder(itemView);
    }

    /**
     * Every row bound after this is ticked, which in turn enables its spinners.
     */
    public void selectAll() {
        selectAllActive = true;
        notifyDataSetChanged();

    }

    /**
     * Rows bound afterwards take row 0's login index if it is within their list's size, and the
     * site listener switches to re-applying stored lists.
     */
    public void useSavedLogin() {
        this.useSavedLogin = true;
        notifyDataSetChanged();
    }
    /**
     * Rows bound afterwards take row 0's logout index if it is within their list's size.
     */
    public void useSavedLogout() {
        this.useSavedLogout = true;
        notifyDataSetChanged();
    }

    /**
     * Rows bound afterwards take row 0's site index, with no size check before setSelection.
     */
    public void useSavedSite() {
        this.useSavedSite = true;
        notifyDataSetChanged();
    }

    /**
     * Weekend rows bound afterwards are unticked and locked.
     */
    public void enableHolidayMode() {
        holidayMode = true;
        notifyDataSetChanged();
    }

    /**
     * For example, with three rows where rows 0 and 2 are ticked, the result is [booking 0,
     * booking 2].
     */
    public ArrayList<Bookings> getCheckedBookings() {
        checkedBookings.clear();
        // checkedStates is indexed by adapter position, as bookingList is, whatever order rows
        // were bound in.
        for (int i = 0; i < bookingList.size(); i++) {
            if (checkedStates.get(i)) {
                checkedBookings.add(bookingList.get(i));
            }
        }
        return checkedBookings;
    }


    /**
     * Builds a logout adapter whose index 0 is a greyed, unselectable hint, records the list for
     * the row, and then picks a selection. In saved mode that is row 0's index. Otherwise it is
     * the index of the booking's stored logout time, or 1 when that time is absent from the list,
     * or 0 when there is no stored time.
     */
    public void setupLogoutSpinner(ScheduleViewHolder holder, ArrayList<String> logoutOption, final Bookings items, int position) {

        try {

            ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(activity, R.layout.spnr_layout_black, logoutOption) {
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
            logoutAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            holder.logoutSpinner.setAdapter(logoutAdapter);
            // add(index, …) throws IndexOutOfBoundsException when the position is beyond the
            // list's size, for example when a later row is bound first. The catch then skips the
            // selection step.
            logoutOptionsByRow.add(position,logoutOption);
            if (useSavedLogout) {
                if (logoutSelection < logoutOption.size()) {
                    holder.logoutSpinner.setSelection(logoutSelection);
                }
            } else {
                LogoutShiftTime logoutTime = bookingList.get(position).getLogoutShiftTime();
                if (logoutTime != null && bookingList.get(position).getLogoutShiftTime().getShiftTime() != null) {
                    // For example, options [LogOut, Holiday, 18:00, 20:00] with 20:00 stored
                    // select 1 at j = 0, 1 and 2, then 3, and return. A stored 22:00 ends on 1,
                    // which is "Holiday".
                    for (int j = 0; j < logoutOption.size(); j++) {
                        if (bookingList.get(position).getLogoutShiftTime().getShiftTime().equals(logoutOption.get(j))) {
                            holder.logoutSpinner.setSelection(j);
                            return;
                        } else {
                            holder.logoutSpinner.setSelection(1);
                        }
                    }
                } else {
                    holder.logoutSpinner.setSelection(0);
                }
            }

        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the login shift shown in this row into its booking, for ticked rows only. A
     * null selection lands in the catch and leaves the booking unchanged.
     */
    public void updateLoginShiftTime(ScheduleViewHolder holder,int position) {

        // All timing lists are scanned for IN entries whose time equals the spinner text, and the
        // last match's id and time win. The inner loop repeats the same test once per site, so an
        // entry with no sites never matches. Choosing "Holiday" matches nothing, and an empty
        // LoginShiftTime is written.
        try {
            if (checkedStates.get(position)) {
                LoginShiftTime loginShiftTime = new LoginShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("IN")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.loginSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    loginShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    loginShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }

                // The write happens only for ticked rows.
                bookingList.get(position).setLoginShiftTime(loginShiftTime);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Login counterpart of setupLogoutSpinner with the same selection rules. For example, options
     * [LogIn, Holiday, 09:00] with 09:00 stored end on index 2, and with no stored login they end
     * on index 0, the hint.
     */
    public void setupLoginSpinner(final ScheduleViewHolder holder, ArrayList<String> loginOption, final Bookings items, int position) {
        try {
            ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(activity, R.layout.spnr_layout_black, loginOption) {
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
            loginAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            holder.loginSpinner.setAdapter(loginAdapter);
            // This insert has the same index rule as in setupLogoutSpinner, and the catch below
            // absorbs the same failure.
            loginOptionsByRow.add(position,loginOption);
            if (useSavedLogin) {
                if (loginSelection < loginOption.size()) {
                    holder.loginSpinner.setSelection(loginSelection);
                }
            } else {
                LoginShiftTime loginTime = bookingList.get(position).getLoginShiftTime();
                if (loginTime != null && bookingList.get(position).getLoginShiftTime().getShiftTime() != null) {
                    for (int j = 0; j < loginOption.size(); j++) {
                        if (bookingList.get(position).getLoginShiftTime().getShiftTime().equals(loginOption.get(j))) {
                            holder.loginSpinner.setSelection(j);
                            return;
                        } else {
                            holder.loginSpinner.setSelection(1);
                        }
                    }
                } else {
                    holder.loginSpinner.setSelection(0);
                }
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }


    }

    /**
     * Writes the logout shift shown in this row into its booking, for ticked rows only.
     * Failures are caught and leave the booking unchanged.
     */
    public void updateLogoutShiftTime(ScheduleViewHolder holder,int position) {

        // Same matching as the login update, on OUT entries. A "Holiday" or unmatched choice
        // writes a LogoutShiftTime with no fields set.
        try {
            if (checkedStates.get(position)) {
                LogoutShiftTime logoutShiftTime = new LogoutShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("OUT")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.logoutSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    logoutShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    logoutShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }

                bookingList.get(position).setLogoutShiftTime(logoutShiftTime);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For ticked rows, rebuilds the booking's site and both shifts from the three spinners, in the
     * order site id, login, logout, then site name. A failure partway keeps the writes already
     * made.
     */
    public void updateSiteAndShifts(ScheduleViewHolder holder, int position) {
        try {
            if (checkedStates.get(position)) {
                Site site = new Site();
                // The site id is found only among sites named in the booking's own login shift
                // arrays. The hint "Site", or any other name not listed there, leaves the id unset
                // while the name is still stored.
                for (int i = 0; i < bookingList.get(position).getLoginShiftTimeArray().length; i++) {
                    for (int j = 0; j < bookingList.get(position).getLoginShiftTimeArray()[i].getSite().length; j++) {
                        if (holder.siteSpinner.getSelectedItem().toString().equals(bookingList.get(position).getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                            site.setSiteId(bookingList.get(position).getLoginShiftTimeArray()[i].getSite()[j].getSiteId());
                        }
                    }
                }
                LoginShiftTime loginShiftTime = new LoginShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("IN")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.loginSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    loginShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    loginShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }

                bookingList.get(position).setLoginShiftTime(loginShiftTime);
                LogoutShiftTime logoutShiftTime = new LogoutShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("OUT")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.logoutSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    logoutShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    logoutShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }

                bookingList.get(position).setLogoutShiftTime(logoutShiftTime);
                site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                bookingList.get(position).setSite(site);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Site counterpart of the shift setups. Outside saved mode it matches the booking's site name
     * against siteNames, falling back to 1, the first real site, when the name is absent.
     */
    public void setupSiteSpinner(final ScheduleViewHolder holder, ArrayList<String> siteNames, Bookings items, int position) {
        try{
        ArrayAdapter<String> siteAdapter = new ArrayAdapter<String>(activity, R.layout.spnr_layout_black, siteNames) {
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
        siteAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        holder.siteSpinner.setAdapter(siteAdapter);

        // The saved index comes from row 0's site listener and is applied to every row bound while
        // the flag is on.
        if(useSavedSite){
            holder.siteSpinner.setSelection(siteSelection);
        }else {
            // A stored site is shown only when the booking also has a logout shift object.
            // Otherwise the hint is selected.
            LogoutShiftTime logoutTime = bookingList.get(position).getLogoutShiftTime();
            if (logoutTime != null && bookingList.get(position).getSite() != null) {
                for (int i = 0; i < this.siteNames.size(); i++) {
                    if (bookingList.get(position).getSite().getSiteName().equals(this.siteNames.get(i))) {
                        holder.siteSpinner.setSelection(i);
                        return;
                    } else {
                        holder.siteSpinner.setSelection(1);
                    }
                }
            } else {
                holder.siteSpinner.setSelection(0);
            }
        }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return bookingList.size();
    }

    /**
     * Copies the row's current spinner values into the given booking: login, then logout, then
     * site. A null spinner selection throws, and the catch keeps whatever steps already finished.
     */
    public void collectBooking(ScheduleViewHolder holder, Bookings bookings) {
        try {
                LoginShiftTime loginShiftTime = new LoginShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("IN")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.loginSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    loginShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    loginShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }

                bookings.setLoginShiftTime(loginShiftTime);
                LogoutShiftTime logoutShiftTime = new LogoutShiftTime();
                for (int i = 0; i < timingsByRow.size(); i++) {
                    for (int j = 0; j < timingsByRow.get(i).size(); j++) {
                        if (timingsByRow.get(i).get(j).getLogType().equals("OUT")) {
                            List<TimingSitePojo> sites = timingsByRow.get(i).get(j).getSite();
                            for (int k = 0; k < sites.size(); k++) {
                                if (holder.logoutSpinner.getSelectedItem().toString().equals(timingsByRow.get(i).get(j).getShiftTime())) {
                                    logoutShiftTime.setShiftTimeId(timingsByRow.get(i).get(j).getShiftTimeId());
                                    logoutShiftTime.setShiftTime(timingsByRow.get(i).get(j).getShiftTime());
                                }
                            }
                        }
                    }
                }
                bookings.setLogoutShiftTime(logoutShiftTime);
                // The site id comes from the booking's login shift arrays, as in
                // updateSiteAndShifts. A name found nowhere there leaves only the name set.
                Site site = new Site();
                for (int i = 0; i < bookings.getLoginShiftTimeArray().length; i++) {
                    for (int j = 0; j < bookings.getLoginShiftTimeArray()[i].getSite().length; j++) {
                        if (holder.siteSpinner.getSelectedItem().toString().equals(bookings.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                            site.setSiteId(bookings.getLoginShiftTimeArray()[i].getSite()[j].getSiteId());
                        }
                    }
                }
                site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                bookings.setSite(site);
                bookings.setBookingId(bookings.getBookingId());
                // Keeps one entry per booking, as judged by Bookings' equals, however many times
                // the row is bound.
                if (!this.bookings.contains(bookings)) {
                    this.bookings.add(bookings);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
}
    /**
     * Holds the views of one inflated alter_schedule_list row, looked up once by id when the
     * holder is created.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, dayText;
        public CheckBox rowCheckBox;
        public Spinner loginSpinner, logoutSpinner, siteSpinner;
        public LinearLayout rowLayout;

        public ScheduleViewHolder(View view) {
            super(view);
            rowCheckBox = (CheckBox) view.findViewById(R.id.ch_alter_scheduled_row);
            dateText = (TextView) view.findViewById(R.id.tv_alter_scheduled_date);
            dayText = (TextView) view.findViewById(R.id.tv_alter_scheduled_day);
            siteSpinner = (Spinner) view.findViewById(R.id.spr_alter_site);
            loginSpinner = (Spinner) view.findViewById(R.id.spr_alter_login);
            logoutSpinner = (Spinner) view.findViewById(R.id.spr_alter_logout);
        }
    }

    /**
     * Rows that are already ticked stay ticked, because binding never unticks on this flag.
     */
    public void disableSelectAll() {
        this.selectAllActive = false;
        notifyDataSetChanged();
    }

    /**
     * Rows bound afterwards go back to their booking's stored login time, and the site listener
     * goes back to rebuilding lists.
     */
    public void clearSavedLogin() {
        this.useSavedLogin = false;
        notifyDataSetChanged();
    }
    /**
     * Rows bound afterwards go back to their booking's stored logout time.
     */
    public void clearSavedLogout() {
        this.useSavedLogout = false;
        notifyDataSetChanged();
    }

    /**
     * Also forgets hand-ticked positions, so rebinding no longer re-ticks them. Ticks already
     * showing stay until their holder is bound again without a reason to be ticked.
     */
    public void clearSavedSite() {
        this.useSavedSite = false;
        checkedPositions.clear();
        notifyDataSetChanged();
    }
}
