/*
 * Binds one row per booking in a RecyclerView, showing a check box, the date and day, and three
 * spinners for site, login shift and logout shift. Each bind rebuilds the row's option lists and
 * preselects values from the booking, from the "fixed" modes or from the weekly-off settings, then
 * writes the on-screen choices back into the booking. Spinner listeners keep a row's lists in
 * step: picking a site rebuilds the row's login and logout options from timingLists, and picking a
 * login time narrows the logout options to a window set by startTime and endTime. The spinners are
 * enabled only while a row is checked, and getSelectedBookings returns the checked bookings.
 * Shared fields such as loginOptions, the first*Position indexes and the fixed flags carry state
 * from one row to the next.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.UserHome;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTime;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Site;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingSitePojo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * All state lives in fields of one instance and is indexed by adapter position, so a position must
 * mean the same row in bookings, checkedFlags, selectedSites and the per-row option lists.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {
    /**
     * The constructor stores this reference, and the save methods replace each booking's login
     * shift, logout shift and site objects in place, so a caller holding the same list sees the
     * choices.
     */
    private ArrayList<Bookings> bookings;
    /**
     * Reassigned at every bind to the "Site" placeholder followed by each site name;
     * setupSiteSpinner matches a booking's saved site against this field.
     */
    ArrayList<String> siteNames;
    List<SiteIdPojo> sites;
    /**
     * Set by selectAll and cleared by deselectAll. While it is true, every row that gets bound is
     * ticked and its checkedFlags entry becomes true.
     */
    boolean allChecked=false;
    private Context context;
    private Boolean scheduleFlag;
    /**
     * Both must parse as "HH:mm". The login listener adds endTime to a login time for the lower
     * bound of the logout window and startTime for the upper bound; a value that fails to parse
     * drops each logout time it is tested against.
     */
    private String startTime,endTime;
    /**
     * firstLoginPosition and firstLogoutPosition hold row 0's latest spinner indexes, which the
     * fixed modes copy to other rows; lastLoginPosition holds the login index last picked on any
     * row.
     */
    int firstLoginPosition,firstLogoutPosition,lastLoginPosition;
    /**
     * holidayLoginSet becomes true once any row is preselected as Holiday, and no code in this
     * class sets it back to false, so it also shapes the fallback choice of rows bound later.
     */
    private Boolean holidayLoginSet=false,holidayLogoutSet=false,holidayBothSet=false;
    /**
     * Set by selectAllLogin, selectAllLogout and selectSiteForAll. loginFixed and logoutFixed make
     * each bound row copy row 0's login or logout index, siteFixed copies row 0's site index, and
     * loginFixed also makes the site listener restore stored per-row lists instead of rebuilding
     * them.
     */
    boolean loginFixed=false,logoutFixed=false,siteFixed=false;
    /**
     * selectedSiteId is looked up by the site listener and kept between calls and across rows, so
     * a name with no match leaves the previous id in place.
     */
    String selectedSiteId,selectedLoginItem;

    /**
     * One flag per booking, sized in the constructor. It is the record getSelectedBookings reads,
     * and it is updated both at bind and by the check box listener.
     */
    ArrayList<Boolean> checkedFlags=new ArrayList<>();
    /**
     * The last site name seen per row, seeded from each booking's own site; the site listener
     * rebuilds a row's lists only when the picked name differs from this entry, or when the row is
     * row 0.
     */
    ArrayList<String> selectedSites=new ArrayList<>();
    /**
     * Filled once from the first bound row, then replaced with a new list each time the site
     * listener rebuilds options. Because it is replaced rather than cleared, lists already stored
     * for earlier rows stay unchanged.
     */
    ArrayList<String> loginOptions=new ArrayList<>();
    ArrayList<String> logoutOptions=new ArrayList<>();
    /**
     * Groups of TimingPojo entries, each with a log type ("IN" or "OUT"), a shift time text, an id
     * and the sites it applies to. The save methods map a spinner's text to an id by scanning
     * every group.
     */
    ArrayList<List<TimingPojo>> timingLists=new ArrayList<>();


    /**
     * Result list of getSelectedBookings, reused on each call.
     */
    ArrayList<Bookings> checkedBookings=new ArrayList<>();
    /**
     * Collects each booking passed through saveBooking; a booking is added only when contains
     * reports it absent.
     */
    ArrayList<Bookings> bookingList=new ArrayList<>();

    /**
     * Positions ticked through the check box listener. At bind, any entry equal to the row's
     * position keeps that row's box ticked even if its flag is false.
     */
    ArrayList<Integer> checkedIndexes=new ArrayList<>();
    /**
     * These lists are indexed by adapter position and are only read back while the login lock
     * is on.
     */
    ArrayList<ArrayList<String>> loginOptionsPerRow=new ArrayList<>();
    ArrayList<ArrayList<String>> logoutOptionsPerRow=new ArrayList<>();
    /**
     * Stores the given lists by reference and seeds one selectedSites entry (the booking's site
     * name) and one false flag per booking. Every booking must have a non-null site here, or
     * getSiteName cannot be reached and the call throws.
     */
    public ScheduleAdapter(ArrayList<Bookings> bookings, List<SiteIdPojo> sites, ArrayList<List<TimingPojo>> timingLists, Context activity, boolean scheduleFlag, String startTime, String endTime)
    {
        this.bookings=bookings;
        this.sites=sites;
        this.context=activity;
        this.scheduleFlag=scheduleFlag;
        this.startTime=startTime;
        this.endTime=endTime;
        this.timingLists=timingLists;
        for(int i=0;i<bookings.size();i++){
            String str=bookings.get(i).getSite().getSiteName();
            selectedSites.add(str);
            checkedFlags.add(false);
        }

    }



    /**
     * Looks up the row's views once per holder; the three spinners start disabled, and bind
     * enables them only for checked rows.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView dateText,dayText;
        public Spinner siteSpinner,loginSpinner,logoutSpinner;
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            checkBox=itemView.findViewById(R.id.ch_scheduled_row);
            dateText=itemView.findViewById(R.id.tv_scheduled_date);
            dayText=itemView.findViewById(R.id.tv_scheduled_day);
            siteSpinner=itemView.findViewById(R.id.spr_site);
            loginSpinner=itemView.findViewById(R.id.spr_login);
            logoutSpinner=itemView.findViewById(R.id.spr_logout);
            loginSpinner.setEnabled(false);
            logoutSpinner.setEnabled(false);
            siteSpinner.setEnabled(false);
        }
    }

    /**
     * Clearing a fixed flag and rebinding lets each row go back to preselecting from its own
     * booking instead of copying row 0.
     */
    public void deselectAllLogin(){
        loginFixed=false;
        notifyDataSetChanged();
    }
    public void deselectAllLogout(){
        logoutFixed=false;
        notifyDataSetChanged();
    }
    public void deselectSiteForAll(){
        siteFixed=false;
        checkedIndexes.clear();
        notifyDataSetChanged();
    }

    /**
     * While true, binding puts both shift spinners of a row on their last entry when its day
     * appears in the weekly-off settings.
     */
    boolean applyUserOff=false;
    public void deselectWeekOff() {
        applyUserOff=false;
        notifyDataSetChanged();
    }
    /**
     * Runs for each row that comes into view. Spinners are filled and preselected first, their
     * listeners are replaced next, saveBooking then copies the shown values into the booking, and
     * the final check box state decides whether the spinners are enabled.
     */
    @Override
    public void onBindViewHolder(@NonNull final ScheduleViewHolder holder, final int position) {
        // With no sites, or with sites or timingLists null, nothing is bound, so a recycled holder
        // keeps whatever it showed before.
        if(sites==null||timingLists==null)return;
        if((sites.size()!=0)) {
            final Bookings booking = bookings.get(position);
            // The box shows this row's own state. Clearing allChecked or checkedIndexes does not
            // untick a row that is already checked.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Detaching the listener first keeps setChecked from running the listener left by an
            // earlier bind of this recycled holder, which would update the flags of a different
            // position.
            holder.checkBox.setChecked(allChecked || checkedFlags.get(position));

            for(int i = 0; i< checkedIndexes.size(); i++){
                if(position== checkedIndexes.get(i)){
                    holder.checkBox.setChecked(true);
                }
            }


            // The day text is compared with the exact strings "Sat" and "Sun"; any other text is
            // drawn black.
            if(booking.getDay().equals("Sat")||booking.getDay().equals("Sun")){
                holder.dayText.setTextColor(Color.RED);
            }else{
                holder.dayText.setTextColor(Color.BLACK);
            }

            // Rebuilt on every bind from the current sites; index 0 is the placeholder, so the
            // site at index i in sites appears at spinner index i + 1.
            siteNames = new ArrayList<>();
            siteNames.add("Site");

            for (int i = 0; i < sites.size(); i++) {
                siteNames.add(sites.get(i).getSiteName());
            }

            holder.dateText.setText(booking.getFromDate());
            holder.dayText.setText(booking.getDay());

            setupSiteSpinner(holder, siteNames, position);

            // Row list layout is 0 "LogIn", 1 "Holiday", then the booking's shift times in order;
            // shifts 09:00 and 10:00 give [LogIn, Holiday, 09:00, 10:00].
            List<LoginShiftTimeArray> loginArray = Arrays.asList(bookings.get(position).getLoginShiftTimeArray());
            List<String> loginShift =new ArrayList<>();
            loginShift.add("LogIn");
            loginShift.add("Holiday");


            for (int i = 0; i < loginArray.size(); i++) {
                loginShift.add(loginArray.get(i).getShiftTime());
            }
            // loginOptions is one list shared by every row. It is filled from the first bound
            // row's shifts while it holds at most one entry. Each row's spinner is given its own
            // copy of the row's shifts.
            if (loginOptions.size() <= 1) {
                for (int j = 0; j < loginShift.size(); j++)
                    loginOptions.add(loginShift.get(j));
            }

            // setupLoginSpinner takes an ArrayList and stores it in loginOptionsPerRow, so the row
            // is handed its own list built from loginShift.
            setupLoginSpinner(holder, new ArrayList<>(loginShift), booking, position);


            List<LogoutShiftTimeArray> logoutArray = Arrays.asList(bookings.get(position).getLogoutShiftTimeArray());

            List<String> logoutShift = new ArrayList<>();

            logoutShift.add("LogOut");
            logoutShift.add("Holiday");
            for (int i = 0; i < logoutArray.size(); i++) {
                logoutShift.add(logoutArray.get(i).getShiftTime());
            }

            // Same one-time fill as loginOptions, taken from the first row bound while
            // logoutOptions holds at most one entry.
            if (logoutOptions.size() <= 1) {
                for (int j = 0; j < logoutShift.size(); j++)
                    logoutOptions.add(logoutShift.get(j));
            }

            setupLogoutSpinner(holder, new ArrayList<>(logoutShift),position);

            // Preselect the weekly-off entry for days listed in the user, company or project weekly-off settings
            if (applyUserOff) {
                try{

                    // Only the first non-empty setting is used, checked in the order user,
                    // company, project. Each is a comma-separated list of day codes from "1" for
                    // Sun to "7" for Sat, compared exactly, so a code with a space around it
                    // matches nothing.
                    if(UserHome.weeklyOffDaysUser !=null && !UserHome.weeklyOffDaysUser.equals("")){
                        String default_days[] = UserHome.weeklyOffDaysUser.split(",");
                        for (int k=0;k<default_days.length;k++){
                            if(default_days[k].equals("1")&&bookings.get(position).getDay().equals("Sun"))
                            {
                                // Index length + 1 is the last entry of the lists built above,
                                // which hold two fixed entries plus length shifts: with three
                                // shifts the list has five entries and index 4 is selected.
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("2")&&bookings.get(position).getDay().equals("Mon"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("3")&&bookings.get(position).getDay().equals("Tue"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("4")&&bookings.get(position).getDay().equals("Wed"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("5")&&bookings.get(position).getDay().equals("Thu"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("6")&&bookings.get(position).getDay().equals("Fri"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                            if(default_days[k].equals("7")&&bookings.get(position).getDay().equals("Sat"))
                            {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length+1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length+1);
                            }
                        }
                    }else if(UserHome.weeklyOffDaysCompany !=null && !UserHome.weeklyOffDaysCompany.equals("")) {
                        String default_days[] = UserHome.weeklyOffDaysCompany.split(",");
                        for (int k = 0; k < default_days.length; k++) {
                            if (default_days[k].equals("1") && bookings.get(position).getDay().equals("Sun")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("2") && bookings.get(position).getDay().equals("Mon")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("3") && bookings.get(position).getDay().equals("Tue")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("4") && bookings.get(position).getDay().equals("Wed")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("5") && bookings.get(position).getDay().equals("Thu")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("6") && bookings.get(position).getDay().equals("Fri")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("7") && bookings.get(position).getDay().equals("Sat")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                        }
                    }else if(UserHome.weeklyOffDaysProject!=null && !UserHome.weeklyOffDaysProject.equals("")) {
                        String default_days[] = UserHome.weeklyOffDaysProject.split(",");
                        for (int k = 0; k < default_days.length; k++) {
                            if (default_days[k].equals("1") && bookings.get(position).getDay().equals("Sun")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("2") && bookings.get(position).getDay().equals("Mon")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("3") && bookings.get(position).getDay().equals("Tue")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("4") && bookings.get(position).getDay().equals("Wed")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("5") && bookings.get(position).getDay().equals("Thu")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("6") && bookings.get(position).getDay().equals("Fri")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                            if (default_days[k].equals("7") && bookings.get(position).getDay().equals("Sat")) {
                                holder.loginSpinner.setSelection(bookings.get(position).getLoginShiftTimeArray().length + 1);
                                holder.logoutSpinner.setSelection(bookings.get(position).getLogoutShiftTimeArray().length + 1);
                            }
                        }
                    }
                }catch(NullPointerException e){}
            }
            // Fires whenever the login selection changes, including selections made in code. It
            // saves the choice, then rebuilds this row's logout spinner: a time (text with ':')
            // narrows the logout options, while the placeholder or Holiday restores the full list.
            holder.loginSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Row 0's choice is the index that loginFixed copies to every other row.
                    if (position == 0)
                        firstLoginPosition = itemPosition;
                    saveLoginShift(holder, position);
                    // lastLoginPosition is shared, so it ends up holding the choice from whichever
                    // row's listener ran last; the logout and login fallbacks read it.
                    lastLoginPosition= holder.loginSpinner.getSelectedItemPosition();
                    selectedLoginItem= holder.loginSpinner.getSelectedItem().toString();
                    String loginItem=null;
                    try {
                        loginItem = holder.loginSpinner.getSelectedItem().toString();
                    }catch(IndexOutOfBoundsException e){}
                    // If loginItem is still null, the contains call throws and the handler at the
                    // end swallows it, so the logout spinner keeps its current list.
                    try {
                        if (loginItem.contains(":")) {
                            List<LogoutShiftTimeArray> loOut = Arrays.asList(bookings.get(position).getLogoutShiftTimeArray());
                            ArrayList<String> lgOutList = new ArrayList<>();
                            lgOutList.add("LogOut");
                            lgOutList.add("Holiday");


                            // Only entries containing ':' are tested against the window; other
                            // logout entries are left out of the narrowed list.
                            for (int i = 0; i < loOut.size(); i++) {

                                if (loOut.get(i).getShiftTime().contains(":")) {
                                    try {
                                        String endString = endTime;
                                        DateFormat sdf = new SimpleDateFormat("HH:mm");
                                        Date d = sdf.parse(endString);
                                        Calendar endCalendar = Calendar.getInstance();
                                        endCalendar.setTime(d);
                                        endCalendar.add(Calendar.DATE, +1);


                                        String startString = startTime;
                                        DateFormat sdf2 = new SimpleDateFormat("HH:mm");
                                        Date d2 = sdf2.parse(startString);
                                        Calendar startCalendar = Calendar.getInstance();
                                        startCalendar.setTime(d2);
                                        startCalendar.add(Calendar.DATE, +1);


                                        String logInTim = loginItem;
                                        DateFormat sdfLi = new SimpleDateFormat("HH:mm");
                                        Date dLg = sdfLi.parse(logInTim);
                                        Calendar lgInCal = Calendar.getInstance();
                                        lgInCal.setTime(dLg);
                                        lgInCal.add(Calendar.DATE, +1);


                                        String logOutTim = loOut.get(i).getShiftTime();
                                        DateFormat sdfLO = new SimpleDateFormat("HH:mm");
                                        Date logOutTimDt = sdfLO.parse(logOutTim);
                                        Calendar logOutTimCl = Calendar.getInstance();
                                        logOutTimCl.setTime(logOutTimDt);
                                        logOutTimCl.add(Calendar.DATE, +1);


                                        // Only logout times between login + endTime and login + startTime are offered
                                        SimpleDateFormat stf = new SimpleDateFormat("HH:mm");
                                        // Parsing "HH:mm" in UTC yields the time of day as
                                        // milliseconds from the epoch, so adding two such values
                                        // adds the times, and formatting wraps past midnight:
                                        // login 22:00 plus endTime 05:00 gives 27 hours, formatted
                                        // as "03:00".
                                        stf.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        Date timing1 = stf.parse(loginItem);
                                        Date limitTiming = stf.parse(endString);
                                        long millsTime = timing1.getTime() + limitTiming.getTime();
                                        String lowerLimit = stf.format(new Date(millsTime));

                                        String lowerlimitString = lowerLimit;
                                        DateFormat lowerlimit = new SimpleDateFormat("HH:mm");
                                        // The sum is parsed back with the default zone, the same
                                        // way the logout time was parsed, so both fall on the same
                                        // base day before the one-day shift and compare by time of
                                        // day only.
                                        Date dLowerlimit = lowerlimit.parse(lowerlimitString);
                                        Calendar stCalendarlimit = Calendar.getInstance();
                                        stCalendarlimit.setTime(dLowerlimit);
                                        stCalendarlimit.add(Calendar.DATE, +1);


                                        SimpleDateFormat stf1 = new SimpleDateFormat("HH:mm");
                                        stf1.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        Date upper = stf1.parse(loginItem);
                                        Date upperlimitTiming = stf1.parse(startString);
                                        // Example: login 09:00 with startTime 10:00 gives an upper
                                        // limit of 19:00, and with endTime 08:00 the lower limit
                                        // is 17:00, so a logout at 18:00 is kept and one at 20:00
                                        // is dropped.
                                        long upperTime = upper.getTime() + upperlimitTiming.getTime();
                                        String upperLimit = stf1.format(new Date(upperTime));

                                        String upperlimitString = upperLimit;
                                        DateFormat upperlimit = new SimpleDateFormat("HH:mm");
                                        Date upperlimitdate = upperlimit.parse(upperlimitString);
                                        Calendar edCalendarlimit = Calendar.getInstance();
                                        edCalendarlimit.setTime(upperlimitdate);
                                        edCalendarlimit.add(Calendar.DATE, +1);
                                        // A logout time is kept when it lies between the lower
                                        // limit (login + endTime) and the upper limit (login +
                                        // startTime), both ends included. All calendars were
                                        // parsed from "HH:mm" on the same base day and moved by
                                        // the same one day, so only the time of day is compared.
                                        // When the lower limit lies after the upper, the range
                                        // runs across midnight.
                                        boolean fromLower = !logOutTimCl.getTime().before(stCalendarlimit.getTime());
                                        boolean toUpper = !logOutTimCl.getTime().after(edCalendarlimit.getTime());
                                        // Example across midnight: with limits 23:00 and 02:00, a
                                        // logout at 23:30 passes the lower test and one at 01:00
                                        // passes the upper test, so both are kept, while 12:00
                                        // passes neither and is dropped.
                                        if (stCalendarlimit.getTime().after(edCalendarlimit.getTime()) ? (fromLower || toUpper) : (fromLower && toUpper)) {
                                            lgOutList.add(loOut.get(i).getShiftTime());
                                        }
                                    } catch (ParseException e) {
                                        // A logout time that fails to parse, or an unparsable
                                        // startTime or endTime, drops only this entry; the loop
                                        // goes on with the next one.
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Fills the shared logoutOptions only while it holds at most one
                            // entry, and only with the time entries, not with the two fixed
                            // labels.
                            if (logoutOptions.size() <= 1) {
                                for (int j = 0; j < lgOutList.size(); j++) {
                                    if (lgOutList.get(j).contains(":")) {
                                        logoutOptions.add(lgOutList.get(j));
                                    }
                                }
                            }
                                // Appended after the filter, so the last index of this list is
                                // "WEEKLY OFF"; setupLogoutSpinner's fixed mode refuses to copy
                                // index 1 or the last index.
                                lgOutList.add("Cancel");
                                lgOutList.add("WEEKLY OFF");


                            // Replaces this row's logout adapter; outside the fixed mode,
                            // setupLogoutSpinner then reselects the booking's saved logout time if
                            // it is still in the narrowed list.
                            setupLogoutSpinner(holder, lgOutList, position);

                        } else {



                            // A non-time login choice restores the full logout list for the row,
                            // without the "Cancel" and "WEEKLY OFF" entries.
                            List<LogoutShiftTimeArray> loOut = Arrays.asList(bookings.get(position).getLogoutShiftTimeArray());
                            ArrayList<String> lgOutList = new ArrayList<>();
                            lgOutList.add("LogOut");
                            lgOutList.add("Holiday");

                            for (int i = 0; i < loOut.size(); i++) {
                                lgOutList.add(loOut.get(i).getShiftTime());
                            }

                            if (logoutOptions.size() <= 1) {
                                for (int j = 0; j < lgOutList.size(); j++)
                                    logoutOptions.add(lgOutList.get(j));
                            }
                            setupLogoutSpinner(holder, lgOutList, position);
                        }


                    }catch(NullPointerException e){}
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Records row 0's index for logoutFixed and saves the new choice into a checked
            // booking; it does not change the login spinner.
            holder.logoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                    if (position == 0)
                        firstLogoutPosition = itemPosition;
                    saveLogoutShift(holder, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Unless loginFixed is set, picking a site rebuilds the row's login and logout options
            // from timingLists for that site; with loginFixed, the lists stored for this row are
            // put back instead.
            holder.siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Row 0's index is the value siteFixed copies to every row.
                    if (position == 0)
                        siteSelection=itemPosition;
                    String site = holder.siteSpinner.getSelectedItem().toString();
                    if(!loginFixed) {
                        // A rebuild happens when the name differs from this row's last one and is
                        // not the placeholder; when the name is unchanged, the branch below still
                        // rebuilds row 0.
                        if (!site.equals(selectedSites.get(position))) {
                            if (!site.equals("Site")) {
                                selectedSites.set(position, site);
                                // New lists are assigned rather than cleared, so lists already
                                // given to other rows' spinners and kept in the per-row lists stay
                                // as they were.
                                loginOptions = new ArrayList<>();
                                logoutOptions = new ArrayList<>();
                                // Looks the name up in the booking's own login shifts to get a
                                // site id; the last match wins, and with no match selectedSiteId
                                // keeps an id from an earlier call, possibly from another row.
                                for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                                    for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                                        if (site.equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                                            selectedSiteId = booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId();
                                        }
                                    }
                                }

                                // Gathers every IN shift time across all groups whose site list
                                // holds that id, skipping repeats, so the order follows
                                // timingLists. Each site entry must be a TimingSitePojo or the
                                // cast throws.
                                for (int i = 0; i < timingLists.size(); i++) {
                                    for (int k = 0; k < timingLists.get(i).size(); k++) {
                                        if (timingLists.get(i).get(k).getLogType().equals("IN")) {
                                            for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {
                                                if (((TimingSitePojo) timingLists.get(i).get(k).getSite().get(l)).getSiteId().equals(selectedSiteId)) {
                                                    if (!loginOptions.contains(timingLists.get(i).get(k).getShiftTime()))
                                                        loginOptions.add(timingLists.get(i).get(k).getShiftTime());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Same scan for OUT entries, filling logoutOptions.
                                for (int i = 0; i < timingLists.size(); i++) {

                                    for (int j = 0; j < timingLists.get(i).size(); j++) {
                                        if (timingLists.get(i).get(j).getLogType().equals("OUT")) {
                                            for (int k = 0; k < timingLists.get(i).get(j).getSite().size(); k++) {
                                                if (((TimingSitePojo) timingLists.get(i).get(j).getSite().get(k)).getSiteId().equals(selectedSiteId)) {
                                                    if (!logoutOptions.contains(timingLists.get(i).get(j).getShiftTime()))
                                                        logoutOptions.add(timingLists.get(i).get(j).getShiftTime());
                                                }
                                            }
                                        }
                                    }
                                }
                                // The labels go in front after the scan, so index 0 is the
                                // placeholder and index 1 is Holiday, the two positions the
                                // spinner adapters disable.
                                loginOptions.add(0, "Login");
                                loginOptions.add(1, "Holiday");
                                logoutOptions.add(0, "Logout");
                                logoutOptions.add(1, "Holiday");

                                // putRow replaces the entry at position, growing the list when
                                // position is past its end.
                                putRow(loginOptionsPerRow, position, loginOptions);
                                putRow(logoutOptionsPerRow, position, logoutOptions);

                                setupLoginSpinner(holder, loginOptions, booking, position);
                                setupLogoutSpinner(holder, logoutOptions, position);
                                // saveRow writes only when the row is checked, so an unchecked
                                // row's booking is left alone here.
                                saveRow(holder, position);

                            }
                        } else if (position <= 0 && !site.equals("Site")) {
                            selectedSites.set(position, site);
                            loginOptions = new ArrayList<>();
                            logoutOptions = new ArrayList<>();
                            for (int i = 0; i < booking.getLoginShiftTimeArray().length; i++) {
                                for (int j = 0; j < booking.getLoginShiftTimeArray()[i].getSite().length; j++) {
                                    if (site.equals(booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteName())) {
                                        selectedSiteId = booking.getLoginShiftTimeArray()[i].getSite()[j].getSiteId();
                                    }
                                }
                            }

                            for (int i = 0; i < timingLists.size(); i++) {
                                for (int k = 0; k < timingLists.get(i).size(); k++) {
                                    if (timingLists.get(i).get(k).getLogType().equals("IN")) {
                                        for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {
                                            if (((TimingSitePojo) timingLists.get(i).get(k).getSite().get(l)).getSiteId().equals(selectedSiteId)) {
                                                if (!loginOptions.contains(timingLists.get(i).get(k).getShiftTime()))
                                                    loginOptions.add(timingLists.get(i).get(k).getShiftTime());
                                            }
                                        }
                                    }
                                }
                            }
                            for (int i = 0; i < timingLists.size(); i++) {

                                for (int j = 0; j < timingLists.get(i).size(); j++) {
                                    if (timingLists.get(i).get(j).getLogType().equals("OUT")) {
                                        for (int k = 0; k < timingLists.get(i).get(j).getSite().size(); k++) {
                                            if (((TimingSitePojo) timingLists.get(i).get(j).getSite().get(k)).getSiteId().equals(selectedSiteId)) {
                                                if (!logoutOptions.contains(timingLists.get(i).get(j).getShiftTime()))
                                                    logoutOptions.add(timingLists.get(i).get(j).getShiftTime());
                                            }
                                        }
                                    }
                                }
                            }
                            loginOptions.add(0, "Login");
                            loginOptions.add(1, "Holiday");
                            logoutOptions.add(0, "Logout");
                            logoutOptions.add(1, "Holiday");

                            putRow(loginOptionsPerRow, position, loginOptions);
                            putRow(logoutOptionsPerRow, position, logoutOptions);

                            setupLoginSpinner(holder, loginOptions, booking, position);
                            setupLogoutSpinner(holder, logoutOptions, position);
                            saveRow(holder, position);

                        }
                    }else{
                        // The loginFixed path reuses the lists recorded for this row by the setup
                        // methods or by an earlier rebuild, so the row's options stay as last
                        // built while the login choice is copied from row 0.
                        setupLoginSpinner(holder, loginOptionsPerRow.get(position), booking, position);
                        try{
                        // A missing logout entry for this position throws
                        // IndexOutOfBoundsException, which is swallowed, leaving the logout
                        // spinner as it was.
                        setupLogoutSpinner(holder, logoutOptionsPerRow.get(position), position);
                        } catch (IndexOutOfBoundsException e){}
                        saveRow(holder, position);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Copies the spinners' current selections into the booking on every bind, checked or
            // not; a placeholder or Holiday choice matches no timing entry and leaves an empty
            // shift object.
            saveBooking(holder, booking);
            // Enables the spinners to match the final box state, which can come from allChecked,
            // checkedFlags or checkedIndexes, and records that state in checkedFlags.
            if (holder.checkBox.isChecked()) {
                checkedFlags.set(position, true);
                holder.siteSpinner.setEnabled(true);
                holder.loginSpinner.setEnabled(true);
                holder.logoutSpinner.setEnabled(true);
            } else {
                checkedFlags.set(position, false);
                holder.siteSpinner.setEnabled(false);
                holder.loginSpinner.setEnabled(false);
                holder.logoutSpinner.setEnabled(false);
            }
            // Attached last, so the setChecked calls made earlier in this bind never reach it.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Ticking records the position in checkedIndexes as well as checkedFlags; only
                    // checkedFlags counts for getSelectedBookings.
                    if (holder.checkBox.isChecked()) {
                        checkedIndexes.add(position);
                        checkedFlags.set(position, true);
                        holder.siteSpinner.setEnabled(true);
                        holder.loginSpinner.setEnabled(true);
                        holder.logoutSpinner.setEnabled(true);
                    } else {
                        // The == compares an Integer from the list with the int position, which
                        // unboxes, so the values themselves are compared.
                        if (checkedIndexes.size() >= 1){
                            for (int i = 0; i < checkedIndexes.size(); i++) {
                                if(checkedIndexes.get(i) == position){
                                    checkedIndexes.remove(i);
                                }
                            }
                        }
                        checkedFlags.set(position, false);
                        holder.siteSpinner.setEnabled(false);
                        holder.loginSpinner.setEnabled(false);
                        holder.logoutSpinner.setEnabled(false);
                    }
                }

            });
        }
    }

    /**
     * Inflates the row layout without attaching it, since the RecyclerView attaches the view
     * itself.
     */
    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.activity_schedule_adapter, parent, false);
        return new ScheduleViewHolder(view);
    }

    /**
     * Ticks rows as they are bound, so a row that has not been bound since this call keeps its old
     * flag and getSelectedBookings reports it that way.
     */
    public void selectAll() {
        allChecked=true;
        notifyDataSetChanged();
    }
    /**
     * Rows bound after this copy row 0's login index, unless that index is Holiday or the last
     * entry of the row's list.
     */
    public void selectAllLogin(){
        loginFixed =true;
        notifyDataSetChanged();
    }
    /**
     * Rows bound after this copy row 0's logout index under the same rule as selectAllLogin.
     */
    public void selectAllLogout(){
        logoutFixed =true;
        notifyDataSetChanged();
    }

    /**
     * Row 0's latest site index, copied to every row while siteFixed is set; it stays 0, the
     * placeholder, until row 0's site listener first runs.
     */
    int siteSelection;
    /**
     * Rows bound after this show row 0's site index.
     */
    public void selectSiteForAll(){
        siteFixed=true;
        notifyDataSetChanged();
    }
    /**
     * Rows bound after this get their weekly-off days preselected.
     */
    public void selectWeekOff(){
        applyUserOff=true;
        notifyDataSetChanged();
    }

    /**
     * Returns the bookings whose index is flagged in checkedFlags. The same list instance is
     * cleared and refilled on every call.
     */
    public ArrayList<Bookings> getSelectedBookings() {
        System.gc();
        // Only indexes below bookings.size() are read, so checkedFlags must hold at least that
        // many entries, which the constructor guarantees for the list's size at that time.
        checkedBookings.clear();
        for (int k=0;k<bookings.size();k++) {
            if (checkedFlags.get(k)) {
                checkedBookings.add(bookings.get(k));
            }
        }
        return checkedBookings;
    }
    /**
     * Installs a new logout adapter for the row, records the list for the row, then chooses a
     * selection: row 0's index in logoutFixed mode, otherwise the booking's saved logout shift,
     * with fallbacks when that is missing.
     */
    public void setupLogoutSpinner(ScheduleViewHolder holder, ArrayList<String> logoutTimes, final int position){
        try {
            ArrayAdapter<String> logoutAdapter = new ArrayAdapter<String>(context,
                    R.layout.spnr_layout_black, logoutTimes) {
                @Override
                public boolean isEnabled(int position) {
                    // Index 0 (placeholder) and index 1 (Holiday) cannot be picked from the
                    // drop-down, though setSelection can still choose them.
                    return position!=0&&position!=1;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    // Grey marks the two entries that isEnabled refuses, so the drop-down shows
                    // which items can be picked.
                    if (position == 0||position == 1) {
                        mTextView.setTextColor(Color.GRAY);
                    }
                    else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    return mView;
                }
            };
            logoutAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            holder.logoutSpinner.setAdapter(logoutAdapter);
            // This records the row's list at its position, as in the site listener.
            putRow(logoutOptionsPerRow, position, logoutTimes);

            // holidayLogoutSet is set on every fixed-mode call, whatever index is copied.
            if(logoutFixed){
                holidayLogoutSet=true;
                // An index beyond this row's list is ignored, so no selection is made here for
                // that row.
                if(firstLogoutPosition<logoutTimes.size()){
                    // Example: with [LogOut, Holiday, 17:00, 18:00, Cancel, WEEKLY OFF], row 0 on
                    // index 3 makes this row show 18:00, while row 0 on index 1 or 5 puts this row
                    // back on the placeholder with a message.
                    if(firstLogoutPosition==1||firstLogoutPosition==logoutTimes.size()-1){
                        holder.logoutSpinner.setSelection(0);
                        Toast.makeText(context, "You can't choose multiple  Holiday and Weekly Off days",Toast.LENGTH_SHORT).show();
                    }else{
                        holder.logoutSpinner.setSelection(firstLogoutPosition);
                    }
                }
            }else{
                // Shift id "6" selects Holiday; otherwise the first entry equal to the saved time
                // is selected, and with no match the placeholder is left. For a saved 18:00 in
                // [LogOut, Holiday, 17:00, 18:00], i runs from 0 to 3 and index 3 is chosen.
                if ((bookings.get(position).getLogoutShiftTime() != null) && (bookings.get(position).getLogoutShiftTime().getShiftTime() != null)) {
                    for (int i = 0; i < logoutTimes.size(); i++) {
                        if(bookings.size()==1&&bookings.get(0).getLogoutShiftTime().toString().equals("6")){
                            holder.loginSpinner.setSelection(1);
                            holder.logoutSpinner.setSelection(1);
                            break;
                        }else{
                            if (bookings.get(position).getLogoutShiftTime().getShiftTimeId().equals("6")) {
                                holder.logoutSpinner.setSelection(1);
                                break;
                            } else if (bookings.get(position).getLogoutShiftTime().getShiftTime().equals(logoutTimes.get(i))) {
                                holder.logoutSpinner.setSelection(i);
                                break;
                            } else if (bookings.get(position).getLogoutShiftTime().getShiftTimeId().equals("6")) {
                                holder.logoutSpinner.setSelection(1);
                                break;
                            } else {
                                holder.logoutSpinner.setSelection(0);
                            }
                        }
                    }
                } else {
                    try{
                    // This branch runs when the booking has no logout shift or no time, which is
                    // what this test checks again, so the placeholder is chosen.
                    if ((bookings.get(position).getLogoutShiftTime() == null) || (bookings.get(position).getLogoutShiftTime().getShiftTime() == null)) {
                        holder.logoutSpinner.setSelection(0);
                    }else {
                        for (int i = 0; i < logoutTimes.size(); i++) {
                            if (bookings.get(position).getLogoutShiftTime().getShiftTimeId().equals("6")) {
                                holder.logoutSpinner.setSelection(1);
                                break;
                            } else if (bookings.get(position).getLogoutShiftTime().getShiftTime().equals(logoutTimes.get(i))) {
                                holder.logoutSpinner.setSelection(i);
                                break;
                            } else if (bookings.get(position).getLogoutShiftTime().getShiftTimeId().equals("6")) {
                                holder.logoutSpinner.setSelection(1);
                                break;
                            } else {
                                holder.logoutSpinner.setSelection(0);
                            }
                        }
                    }
                    }catch(NullPointerException n){
                        // When reading the booking throws, the logout follows the login:
                        // placeholder if the login is on its placeholder, otherwise Holiday when
                        // the last login picked on any row was index 1, else the placeholder.
                        if(holder.loginSpinner.getSelectedItemPosition() ==0){
                            holder.logoutSpinner.setSelection(0);
                        }else {
                            if(lastLoginPosition==1&&position==0){
                                holder.logoutSpinner.setSelection(1);
                            }else if(lastLoginPosition==1){
                                holder.logoutSpinner.setSelection(1);
                            }else{
                                holder.logoutSpinner.setSelection(0);
                            }
                        }
                    }
                }
            }
            
        }catch (IndexOutOfBoundsException e){e.printStackTrace();}

    }

    /**
     * For checked rows only, stores the selected login text as a LoginShiftTime. Any exception is
     * printed and the booking is left unchanged, because the booking is written only as the final
     * step.
     */
    public void saveLoginShift(ScheduleViewHolder holder,int position){
        try {
            if (checkedFlags.get(position)) {
                LoginShiftTime loginShiftPojo = new LoginShiftTime();
                // Scans every IN entry; a later match overwrites an earlier one, and no match, as
                // for the placeholder or Holiday, stores an empty LoginShiftTime that replaces any
                // earlier choice.
                for (int i = 0; i < timingLists.size(); i++) {
                    for (int k = 0; k < timingLists.get(i).size(); k++) {
                        if (timingLists.get(i).get(k).getLogType().equals("IN")) {
                            for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {
                                // The inner loop repeats the same test once per site of the entry,
                                // so an entry with an empty site list is never matched.
                                if (holder.loginSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                    loginShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                    loginShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                }
                            }
                        }
                    }
                }
                bookings.get(position).setLoginShiftTime(loginShiftPojo);
            }
        }
        catch( Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Installs a new login adapter for the row, records the list for the row, then chooses a
     * selection: row 0's index in loginFixed mode, otherwise the booking's saved login shift, with
     * fallbacks that may also move the logout spinner.
     */
    public void setupLoginSpinner(ScheduleViewHolder holder, ArrayList<String> loginTimes, Bookings booking,final int position) {
        try {
            ArrayAdapter<String> loginAdapter = new ArrayAdapter<String>(context,
                    R.layout.spnr_layout_black, loginTimes) {
                @Override
                public boolean isEnabled(int position) {
                    return position!=0&&position!=1;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    if (position == 0||position == 1) {
                        mTextView.setTextColor(Color.GRAY);
                    }
                    else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    return mView;
                }
            };
            loginAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            holder.loginSpinner.setAdapter(loginAdapter);
            putRow(loginOptionsPerRow, position, loginTimes);

            if(loginFixed){
                if(firstLoginPosition<loginTimes.size()){
                    // Index 1 is Holiday and the last index is the final entry of this row's list;
                    // copying either is refused, and the row is put on the placeholder.
                    if(firstLoginPosition==1||firstLoginPosition==loginTimes.size()-1){
                        Toast.makeText(context, "You can't choose multiple  Holiday and Weekly Off days",Toast.LENGTH_SHORT).show();
                        holder.loginSpinner.setSelection(0);
                    }else{
                        holder.loginSpinner.setSelection(firstLoginPosition);
                    }
                }
            }else {
                // With a saved time, shift id "5" puts both spinners on Holiday and sets the
                // holiday flags; otherwise the first entry equal to the saved time is chosen, else
                // the placeholder. For a saved 10:00 in [LogIn, Holiday, 09:00, 10:00], index 3 is
                // chosen.
                if ((bookings.get(position).getLoginShiftTime() != null) && (bookings.get(position).getLoginShiftTime().getShiftTime() != null)) {
                    for (int i = 0; i < loginTimes.size(); i++) {
                        if(bookings.size()==1&&bookings.get(0).getLoginShiftTime().toString().equals("6")){
                            holder.loginSpinner.setSelection(1);
                            holder.logoutSpinner.setSelection(1);
                            break;
                        }else{
                            // The logout spinner set here still holds its adapter from before;
                            // during bind, setupLogoutSpinner runs afterwards and may replace this
                            // logout choice.
                            if (bookings.get(position).getLoginShiftTime().getShiftTimeId().equals("5")){
                            holder.loginSpinner.setSelection(1);
                            holder.logoutSpinner.setSelection(1);
                            holidayBothSet=true;
                            holidayLoginSet=true;
                            break;
                        } else if (bookings.get(position).getLoginShiftTime().getShiftTime().equals(loginTimes.get(i))) {
                            holder.loginSpinner.setSelection(i);
                            break;
                        } else if (bookings.get(position).getLoginShiftTime().getShiftTimeId().equals("5")) {
                            holder.loginSpinner.setSelection(1);
                            holidayLoginSet=true;
                            break;
                        } else if (position == 0 && bookings.get(position).getLoginShiftTime().getShiftTimeId().equals("5")) {
                            holder.loginSpinner.setSelection(1);
                            holidayLoginSet=true;
                            break;
                        } else {
                            holder.loginSpinner.setSelection(0);
                        }
                        }
                    }
                } else {
                    // Reached when the booking has no login shift or no time, so the first test
                    // holds and the placeholder is chosen; the other paths depend on what the
                    // catch below sees.
                    try {
                        if ((bookings.get(position).getLoginShiftTime() == null) || (bookings.get(position).getLoginShiftTime().getShiftTime() == null)) {
                            holder.loginSpinner.setSelection(0);
                        } else {
                            if(position == 0 && bookings.get(position).getLoginShiftTime().getShiftTimeId().equals("5")){
                                holder.loginSpinner.setSelection(1);
                                holidayLoginSet = true;
                            } else {
                                holder.loginSpinner.setSelection(0);
                            }
                        }
                    } catch (NullPointerException n) {
                           // a is -1 when the site spinner has nothing selected. With site index 0
                           // both spinners stay on the placeholder.
                           int a =holder.siteSpinner.getSelectedItemPosition();
                           if(a==0){
                               holder.loginSpinner.setSelection(0);
                               holder.logoutSpinner.setSelection(0);
                           } else if(a >=0) {

                            // lastLoginPosition is shared by all rows, so this fallback depends on
                            // the login last picked on any row, and holidayLoginSet on whether any
                            // row was ever preselected as Holiday.
                            if (lastLoginPosition == 0) {
                                if (bookings.size() >= 1 && holidayLoginSet) {
                                    holder.loginSpinner.setSelection(1);
                                    holder.logoutSpinner.setSelection(1);
                                } else if (bookings.size() == 1) {
                                    holder.loginSpinner.setSelection(1);
                                    holder.logoutSpinner.setSelection(1);
                                } else {
                                    holder.loginSpinner.setSelection(0);
                                    holder.logoutSpinner.setSelection(0);
                                }
                            } else {
                                // A site chosen and a last login other than the placeholder put
                                // this row's login on Holiday, leaving its logout spinner as it
                                // was.
                                holder.loginSpinner.setSelection(1);
                            }
                        } else {
                            holder.loginSpinner.setSelection(1);
                        }
                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * For checked rows only, stores the selected logout text as a LogoutShiftTime, using the same
     * OUT-entry scan as saveLoginShift: the last match wins, an empty site list never matches, and
     * no match stores an empty object.
     */
    public void saveLogoutShift(ScheduleViewHolder holder,int position){
        try {
            if (checkedFlags.get(position)) {
                LogoutShiftTime logoutShiftPojo = new LogoutShiftTime();
                for (int i = 0; i < timingLists.size(); i++) {
                    for (int k = 0; k < timingLists.get(i).size(); k++) {
                        if (timingLists.get(i).get(k).getLogType().equals("OUT")) {
                            for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {

                                // getSelectedItem returns null when the spinner has no selection;
                                // the resulting exception is printed and the booking keeps its
                                // previous logout shift.
                                if (holder.logoutSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                    logoutShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                    logoutShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                }
                            }
                        }
                    }
                }
                bookings.get(position).setLogoutShiftTime(logoutShiftPojo);
            }
        }
        catch( Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * For checked rows only, writes the site, login and logout choices into the booking at this
     * position. The site name is always set, and the id only when a login shift lists that name.
     */
    public void saveRow(ScheduleViewHolder holder, int position) {
        // Any exception along the way is printed; because the booking is written step by step, a
        // failure after the login write leaves the login saved but not the logout or site.
        try {
            if (checkedFlags.get(position)) {
                Site site=new Site();
                // Site id comes from the booking's login shift sites, matched by name; the last
                // match wins, and with no match the Site carries only the name.
                for(int j=0;j<bookings.get(position).getLoginShiftTimeArray().length;j++) {
                    for (int k = 0; k < bookings.get(position).getLoginShiftTimeArray()[j].getSite().length; k++) {
                        if(holder.siteSpinner.getSelectedItem().toString().equals( bookings.get(position).getLoginShiftTimeArray()[j].getSite()[k].getSiteName()))
                        {
                            site.setSiteId(bookings.get(position).getLoginShiftTimeArray()[j].getSite()[k].getSiteId());
                        }
                    }
                }
                LoginShiftTime loginShiftPojo = new LoginShiftTime();
                // Same text-to-id lookup as saveLoginShift, so the placeholder and Holiday labels
                // produce an empty LoginShiftTime.
                for (int i = 0; i < timingLists.size(); i++) {
                    for (int k = 0; k < timingLists.get(i).size(); k++) {
                        if (timingLists.get(i).get(k).getLogType().equals("IN")) {
                            for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {

                                if (holder.loginSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                    loginShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                    loginShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                }
                            }
                        }
                    }
                }

                bookings.get(position).setLoginShiftTime(loginShiftPojo);

                LogoutShiftTime logoutShiftPojo = new LogoutShiftTime();
                for (int i = 0; i < timingLists.size(); i++) {
                    for (int k = 0; k < timingLists.get(i).size(); k++) {
                        if (timingLists.get(i).get(k).getLogType().equals("OUT")) {

                            for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {

                                // Same lookup for the logout text among OUT entries.
                                if (holder.logoutSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                    logoutShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                    logoutShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                }
                            }

                        }
                    }
                }

                bookings.get(position).setLogoutShiftTime(logoutShiftPojo);
                site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                bookings.get(position).setSite(site);
            }
        }
        catch( Exception e)
        {
            e.printStackTrace();

        }
    }

    /**
     * Installs a site adapter for the row and selects row 0's site in siteFixed mode, otherwise
     * the booking's saved site. The parameter shadows the sites field; the match loop reads the
     * siteNames field, which bind sets to this same list just before the call.
     */
    public void setupSiteSpinner(ScheduleViewHolder holder, ArrayList<String> sites, int position) {
        try {
            ArrayAdapter<String> siteAdapater = new ArrayAdapter<String>(context,
                    R.layout.spnr_layout_black, sites) {

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    if (position == 0) {
                        mTextView.setTextColor(Color.GRAY);
                    }
                    else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    return mView;
                }
                @Override
                public boolean isEnabled(int position) {
                    // Only the placeholder at index 0 is disabled here; every site name can be
                    // picked.
                    return position!=0;
                }
            };
            siteAdapater.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            holder.siteSpinner.setAdapter(siteAdapater);

            // siteSelection is row 0's last site index and is applied without a range check
            // against this row's list.
            if(siteFixed){
                holder.siteSpinner.setSelection(siteSelection);
            }else {
                // A booking needs both a logout shift and a site to be matched; the loop keeps
                // index 1, the first real site, until a name matches. Example: a saved site "B"
                // with [Site, A, B] selects 1 at i = 1, then 2 at i = 2.
                if ((bookings.get(position).getLogoutShiftTime() != null) && (bookings.get(position).getSite() != null)) {
                    for (int i = 0; i < siteNames.size(); i++) {
                        if (bookings.get(position).getSite().getSiteName().equals(siteNames.get(i))) {
                            holder.siteSpinner.setSelection(i);
                            break;
                        } else if (position == 0) {
                            holder.siteSpinner.setSelection(1);
                        } else {
                            holder.siteSpinner.setSelection(1);
                        }
                    }
                } else {
                    // With no saved site or no logout shift the placeholder is shown, and while
                    // loginFixed is off the site listener ignores the placeholder, so the row's
                    // lists are not rebuilt.
                    holder.siteSpinner.setSelection(0);
                }
            }

        }catch (IndexOutOfBoundsException e){e.printStackTrace();}

    }

    /**
     * Pads with nulls up to the position, then replaces that entry: with size 2 and position 4,
     * three nulls are added for indexes 2 to 4 and index 4 is then set to times.
     */
    private static void putRow(ArrayList<ArrayList<String>> rows, int position, ArrayList<String> times) {
        while (rows.size() <= position) rows.add(null);
        rows.set(position, times);
    }

    /**
     * Counts bookings as they are now, while checkedFlags and selectedSites were sized at
     * construction, so adding bookings later would make bind read past those lists.
     */
    @Override
    public int getItemCount() {
        return bookings.size();
    }

    /**
     * Copies the row's current spinner choices into the given booking and adds it to bookingList.
     * Any exception is printed; since the booking is written step by step, earlier fields may
     * already be saved.
     */
    public void saveBooking(ScheduleViewHolder holder, Bookings booking) {
        try {


                    // Unlike saveRow, this writes whether or not the row is checked; the lookups
                    // work like saveLoginShift and saveLogoutShift, with the last match winning
                    // and empty objects for the fixed labels.
                    LoginShiftTime loginShiftPojo = new LoginShiftTime();
                    for (int i = 0; i < timingLists.size(); i++) {
                        for (int k = 0; k < timingLists.get(i).size(); k++) {
                            if (timingLists.get(i).get(k).getLogType().equals("IN")) {
                                for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {
                                    if (holder.loginSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                        loginShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                        loginShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                    }
                                }
                            }
                        }
                    }
                    booking.setLoginShiftTime(loginShiftPojo);

                    LogoutShiftTime logoutShiftPojo = new LogoutShiftTime();
                    for (int i = 0; i < timingLists.size(); i++) {
                        for (int k = 0; k < timingLists.get(i).size(); k++) {
                            if (timingLists.get(i).get(k).getLogType().equals("OUT")) {
                                for (int l = 0; l < timingLists.get(i).get(k).getSite().size(); l++) {
                                    // A selection lookup that throws IndexOutOfBoundsException is
                                    // swallowed per entry, and the scan goes on with the next one.
                                    try{
                                    if (holder.logoutSpinner.getSelectedItem().toString().equals(timingLists.get(i).get(k).getShiftTime())) {
                                        logoutShiftPojo.setShiftTimeId(timingLists.get(i).get(k).getShiftTimeId());
                                        logoutShiftPojo.setShiftTime(timingLists.get(i).get(k).getShiftTime());
                                    }
                                    } catch (IndexOutOfBoundsException e){}
                                }
                            }
                        }
                    }

                    booking.setLogoutShiftTime(logoutShiftPojo);
                    Site site=new Site();
                    // Site id comes from the booking's login shift sites matched by the selected
                    // name; the name is stored even when no id is found, including the "Site"
                    // placeholder.
                    for(int j=0;j<booking.getLoginShiftTimeArray().length;j++) {
                        for (int k = 0; k < booking.getLoginShiftTimeArray()[j].getSite().length; k++) {
                            if(holder.siteSpinner.getSelectedItem().toString().equals( booking.getLoginShiftTimeArray()[j].getSite()[k].getSiteName()))
                            {
                                site.setSiteId(booking.getLoginShiftTimeArray()[j].getSite()[k].getSiteId());
                            }
                        }
                    }
                    site.setSiteName(holder.siteSpinner.getSelectedItem().toString());
                    booking.setSite(site);
                    booking.setBookingId(booking.getBookingId());
                    // contains uses equals, so whether a rebound booking is added again depends on
                    // how Bookings defines equality.
                    if(!bookingList.contains(booking))
                        bookingList.add(booking);

        }
        catch( Exception e)
        {
            e.printStackTrace();

        }
    }
    /**
     * Rows that are already checked stay checked, because binding keeps each row's checked state.
     */
    public void deselectAll() {
        // Rebinding stops ticking rows through allChecked, but each bound row still shows its own
        // flag and any matching checkedIndexes entry.
        allChecked=false;
        notifyDataSetChanged();
    }
}
