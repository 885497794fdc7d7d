/*
 * Shows the signed-in employee's booked days on a month calendar, loads the booking for a tapped
 * day, and lets the user change its shifts and send the change back to the server. A tap sets off
 * a chain of asynchronous Retrofit requests: booking details, then the site list, then location
 * shift times, then per-site timings. A fixed delay then builds a list adapter over the bookings
 * that have both login and logout shift times. These callbacks share state through fields:
 * bookings, validBookings, isValid, siteIds, siteShiftMap and the timing lists. Checkboxes switch
 * selection and filter modes on the adapter once it exists, and Submit sends the checked bookings
 * in one roster request.
 */
package com.zenvoto.myrisksecureapp.newactivity.Sheduling;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.newadapter.ScheduleAlterAdapter;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.model.Siteshift;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.AltershedulingBooking;
import com.zenvoto.myrisksecureapp.pojo.Getsheduleddates;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.SchedulingPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingPojo;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every network callback runs on the main thread and writes straight into the fields below, so the
 * order in which responses arrive decides what the adapter is built from.
 */
public class AlterSchedule_Activity extends AppCompatActivity {
    ActionBar actionBar;
    Toolbar toolbar;
    Button submitButton;
    RecyclerView recyclerView;
    LoadingDialog2 progressHelper;
    CompactCalendarView compactCalendarView;
    CoordinatorLayout coordinatorLayout;
    ScheduleAlterAdapter bookingAdapter;
    LinearLayout buttonLayout;
    LinearLayout showAllLayout;
    LinearLayout weekOffLayout;
    /**
     * Used only as a target for postDelayed; no messages are sent to it.
     */
    final ActivityHandler handler = new ActivityHandler(AlterSchedule_Activity.this);
    /**
     * Parses and formats the day strings exchanged with the server, so scheduled dates must match
     * this pattern exactly to be placed on the calendar or matched on click.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy");
    AppPreferences prefs;
    ApiService apiService;
    Retrofit retrofit;
    /**
     * Booking list from the most recently loaded booking details; stays null until a day has been
     * tapped and its details have arrived.
     */
    List<Bookings> bookings;
    public List<Siteshift> siteShifts;
    CheckBox weeklyCheckBox;
    CheckBox siteCheckBox;
    CheckBox loginCheckBox;
    CheckBox logoutCheckBox;
    CheckBox allCheckBox;
    /**
     * Filled asynchronously by loadTimings, one entry per successful timing response, in whatever
     * order the responses arrive.
     */
    ArrayList<List<TimingPojo>> timingLists = new ArrayList<List<TimingPojo>>();
    public List<SiteIdPojo> siteIds = new ArrayList<>();
    /**
     * Keyed by the numeric site id from the location's shift list; a later entry with the same id
     * overwrites an earlier one, and the map is not cleared between loads.
     */
    Map<Integer, Siteshift> siteShiftMap;
    LinearLayout mainLayout;
    /**
     * Raw server list kept so a calendar click can be mapped back to its booking id.
     */
    List<Getsheduleddates> scheduledDates;
    TextView messageView;

    ArrayList<Bookings> pendingBookings = new ArrayList<>();
    /**
     * Set when at least one loaded booking has both shift times; loadShifts checks it together
     * with validBookings before building the alter view.
     */
    boolean isValid = false;
    /**
     * Bookings from the current booking that have both a login and a logout shift time; only these
     * reach the adapter.
     */
    ArrayList<Bookings> validBookings = new ArrayList<>();
    Date currentDate;

    /**
     * After loadTimings runs, this field refers to the same list object as timingLists, so
     * clearing one clears the other.
     */
    ArrayList<List<TimingPojo>> timingsBySite = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_schedule_);
        // Captured once, so the initial month title comes from the moment the screen was created.
        currentDate = new Date();
        siteShiftMap = new HashMap<>();
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // actionBar keeps the wrapper for the calendar toolbar, so month titles set through it
        // later land on my_toolbar. After toolbar_activity is installed below, getSupportActionBar
        // refers to that second toolbar instead.
        actionBar.setTitle(monthFormat.format(currentDate));
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setFirstDayOfWeek(2);
        compactCalendarView.setIsRtl(false);
        compactCalendarView.setCurrentSelectedDayIndicatorStyle(3);

        // Installing a second toolbar replaces the support action bar; its navigation click closes
        // the screen.
        Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar1);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Alter Schedule");
        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = AppPreferences.getInstance(getApplicationContext());

        // The loading dialog is shown with the activity as its context in each show call, while
        // this constructor gets the application context.
        progressHelper = new LoadingDialog2(getApplicationContext());
        // Gson converts request and response bodies to and from the pojo classes used by
        // ApiService.
        retrofit = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        apiService = retrofit.create(ApiService.class);
        submitButton = (Button) findViewById(R.id.btn_alter_submit);
        recyclerView = (RecyclerView) findViewById(R.id.alter_recycler_view);
        allCheckBox = (CheckBox) findViewById(R.id.ch_alter_scheduled_all);
        weeklyCheckBox = (CheckBox) findViewById(R.id.ch_alter_scheduled_Weekly);
        siteCheckBox = (CheckBox) findViewById(R.id.ch_alter_scheduled_site);
        loginCheckBox = (CheckBox) findViewById(R.id.ch_alter_scheduled_login);
        logoutCheckBox = (CheckBox) findViewById(R.id.ch_alter_scheduled_logout);
        weekOffLayout = (LinearLayout) findViewById(R.id.week_off_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        showAllLayout = (LinearLayout) findViewById(R.id.show_all_layout);
        messageView = (TextView) findViewById(R.id.text_view);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);

        // Submit runs through loadBookingsTask, so any exception thrown while building or sending
        // the request is printed rather than crashing the activity.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBookingsTask.run();
            }
        });
        // Starts loading booked days as soon as the screen is created; the calendar stays empty
        // until that response arrives.
        loadScheduledDates();
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAllBookings();
            }
        });

        loginCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLoginFilter();
            }
        });
        logoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLogoutFilter();
            }
        });

        siteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSiteFilter();
            }
        });
        weeklyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleWeeklyFilter();
            }
        });

    }

    /**
     * Static so it does not hold the activity strongly; handleMessage only looks the activity up
     * and takes no action.
     */
    private static class ActivityHandler extends Handler
    {
        private WeakReference<AlterSchedule_Activity> activityWeakReference;

        public ActivityHandler(AlterSchedule_Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AlterSchedule_Activity activity = activityWeakReference.get();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts a connectivity monitor for as long as the screen is visible; every report of lost
        // connectivity opens NoInternetActivity.
        com.androidstudy.networkmanager.Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int i, boolean isConnected, boolean isFast) {

                if (!isConnected) {
                    Intent sinc = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(sinc);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Stops the monitor started in onStart, so the listener stops firing after the screen is
        // hidden.
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        super.onStop();
    }


    /**
     * Each checkbox handler returns without effect until setupAdapterTask has created the adapter,
     * so ticking boxes before a booking is loaded changes only the checkbox itself.
     */
    public void toggleAllBookings() {
        if (bookingAdapter == null) {
            return;
        }
        if (allCheckBox.isChecked()) {
            bookingAdapter.selectAll();
        } else {
            bookingAdapter.disableSelectAll();
        }
    }

    /**
     * Ticking applies the saved login values in the adapter; unticking clears them and asks the
     * user to resubmit to reload.
     */
    public void toggleLoginFilter() {
        if (bookingAdapter == null) {
            return;
        }
        if (loginCheckBox.isChecked()) {
            bookingAdapter.useSavedLogin();
        } else {
            // Unticking does not reload anything itself; the toast tells the user to press Submit.
            bookingAdapter.clearSavedLogin();
            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleLogoutFilter() {
        if (bookingAdapter == null) {
            return;
        }
        if (logoutCheckBox.isChecked()) {
            bookingAdapter.useSavedLogout();
        } else {
            bookingAdapter.clearSavedLogout();
            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The site box also gates the login and logout boxes: they can be used only while the site
     * filter is on.
     */
    public void toggleSiteFilter() {
        if (bookingAdapter == null) {
            return;
        }
        if (siteCheckBox.isChecked()) {
            bookingAdapter.useSavedSite();
            // Re-enables the login and logout boxes so the saved login and logout values can be
            // applied again.
            loginCheckBox.setEnabled(true);
            logoutCheckBox.setEnabled(true);
        } else {
            bookingAdapter.clearSavedSite();
            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", Toast.LENGTH_SHORT).show();
            // With the site filter cleared, login and logout filters cannot be toggled until the
            // site box is ticked again.
            loginCheckBox.setEnabled(false);
            logoutCheckBox.setEnabled(false);
        }
    }

    /**
     * The weekly box switches the adapter's holiday mode on or off.
     */
    public void toggleWeeklyFilter() {
        if (bookingAdapter == null) {
            return;
        }
        if (weeklyCheckBox.isChecked()) {
            bookingAdapter.enableHolidayMode();
        } else {
            bookingAdapter.disableHolidayMode();
        }
    }

    /**
     * Does nothing until the adapter exists. Otherwise it wraps all checked bookings in one
     * SchedulingPojo inside a one-element list, which is the body the roster endpoint receives.
     */
    public void submitAlteration() {
        if (bookingAdapter != null) {
            ArrayList<Bookings> bookings = bookingAdapter.getCheckedBookings();
            SchedulingPojo schedulingPojo1 = new SchedulingPojo();
            // With no checked booking, no request is sent and the user is told to pick at least
            // one.
            if (bookings.size() > 0) {
                // Disabled while the request is in flight so repeated taps cannot send the same
                // alteration twice; both callbacks turn it back on.
                submitButton.setEnabled(false);
                schedulingPojo1.setBookings(bookings);
                List<SchedulingPojo> schedulingPojoList = new ArrayList<>();
                schedulingPojoList.add(schedulingPojo1);
                // The stored token goes with each request; an empty checked list never reaches
                // this call.
                apiService.submitWeeklyRosterAsObject(prefs.getString("Token"), schedulingPojoList).enqueue(new retrofit2.Callback<Object>() {

                    @Override
                    public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                        // Re-enabled before the result is checked, so a failed submit can be
                        // retried at once.
                        submitButton.setEnabled(true);
                        progressHelper.dismiss();
                        // Only a 2xx response shows the success dialog, which closes the screen
                        // when confirmed.
                        if (response.isSuccessful()) {
                            showSuccessDialog();
                        } else {
                            Toast.makeText(getApplicationContext(), "Booking Failed", Toast.LENGTH_LONG).show();
                        }
                    }


                    @Override
                    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                        submitButton.setEnabled(true);
                        progressHelper.dismiss();
                        Toast.makeText(getApplicationContext(), "Booking Failed", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                progressHelper.dismiss();
                Toast.makeText(getApplicationContext(), "Please Select Atleast One CheckBox.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Clears the shared timing list, fetches the site ids for the given site, then starts
     * loadShifts and picks out the usable bookings. The returned true only means the request was
     * queued.
     */
    public boolean loadSite(String siteid) {
        // Because timingsBySite may be the same object as timingLists, this also drops timings
        // gathered for an earlier booking.
        timingsBySite.clear();


        apiService.getSiteIdsByLocation(prefs.getString("Token"), siteid).enqueue(new retrofit2.Callback<List<SiteIdPojo>>() {

            @Override
            public void onResponse(retrofit2.Call<List<SiteIdPojo>> call, Response<List<SiteIdPojo>> response) {

                // Only 200 and 201 count as success; any other status just shows a toast and
                // leaves siteIds unchanged.
                if (response.code() == 200 || response.code() == 201) {
                    siteIds = response.body();
                    // loadShifts only enqueues its request. Its callback runs later on the main
                    // thread, after the loop below has filled validBookings, which that callback
                    // depends on.
                    loadShifts();
                    // Rebuilt for each loaded booking. For example, with three bookings where only
                    // the second lacks a logout shift time, the first and third are kept and
                    // isValid becomes true.
                    validBookings.clear();
                    if (bookings != null && bookings.size() > 0) {
                        for (int i = 0; i < bookings.size(); i++) {
                            // A booking counts as usable only when both shift times are present.
                            if (bookings.get(i).getLoginShiftTime() != null && bookings.get(i).getLogoutShiftTime() != null) {
                                validBookings.add(bookings.get(i));
                                isValid = true;
                            }
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Site not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<SiteIdPojo>> call, Throwable t) {
                Log.d("response", t.toString());
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });
        return true;
    }

    /**
     * Starts one "General" shift request per site and returns timingLists at once, before any
     * response has arrived. Callers get a list that fills in later, so they must wait before
     * reading it.
     */
    public ArrayList<List<TimingPojo>> loadTimings(List<SiteIdPojo> siteIds) {
        for (int i = 0; i < siteIds.size(); i++) {
            String sitename = siteIds.get(i).getSiteId();
            // The site id string is sent as the site name parameter, and the shift type is fixed
            // to "General".
            apiService.getShiftsBySiteAndShiftType(prefs.getString("Token"), sitename, "General")
                    .enqueue(new retrofit2.Callback<List<TimingPojo>>() {
                        @Override
                        public void onResponse(retrofit2.Call<List<TimingPojo>> call, Response<List<TimingPojo>> response) {
                            if (response.body() != null) {
                                // Null bodies are skipped, so the list can hold fewer entries than
                                // there are sites, and its order follows response arrival rather
                                // than siteIds order.
                                timingLists.add(response.body());
                            }
                            Log.d("jfjf", timingLists.toString());
                        }

                        @Override
                        public void onFailure(retrofit2.Call<List<TimingPojo>> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    });

        }

        // Returns the shared field itself, not a copy, so assigning the result makes both fields
        // point at one list.
        return timingLists;
    }


    /**
     * Fetches the user's booked days and turns each into a minimal Bookings holding only the id
     * and date, which is all setupCalendar needs to mark days.
     */
    public void loadScheduledDates() {

        progressHelper.show(AlterSchedule_Activity.this, "Loading.....");
        apiService.getEmployeeBookings(prefs.getString("Token"), prefs.getString("UserID"))
                .enqueue(new retrofit2.Callback<List<Getsheduleddates>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<Getsheduleddates>> call, Response<List<Getsheduleddates>> response) {

                        if (response.code() == 200 || response.code() == 201) {
                            // The raw list is kept in scheduledDates as well, so clicks can be
                            // resolved to booking ids without another request.
                            List<Getsheduleddates> getShedledacte_list = response.body();
                            List<Bookings> bookings = new ArrayList<>();
                            Bookings bookings1;
                            // An empty list gives an empty calendar with no error; a 2xx response
                            // with a null body would fail in this loop.
                            for (Getsheduleddates s : getShedledacte_list) {
                                bookings1 = new Bookings();
                                bookings1.setBookingId(s.getBookingId());
                                bookings1.setFromDate(s.getDate());
                                bookings.add(bookings1);
                            }
                            // Assigned before setupCalendar installs the click listener, so the
                            // listener never sees this field null.
                            scheduledDates = getShedledacte_list;
                            setupCalendar(bookings);
                            progressHelper.dismiss();
                        } else {
                            progressHelper.dismiss();
                            // The literal 1 is the value of Toast.LENGTH_LONG.
                            Toast.makeText(getApplicationContext(), "error", 1).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<Getsheduleddates>> call, Throwable t) {
                        progressHelper.dismiss();
                        Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Requests details for one booking id and, on success, stores them in bookings and moves on to
     * loadSite. It returns the field as it is at call time, which is null or the previous booking,
     * because the response only arrives later.
     */
    public List<Bookings> loadBooking(String bookingId) {
        progressHelper.show(AlterSchedule_Activity.this, "Geting Booking.....");
        AltershedulingBooking altershedulingBooking = new AltershedulingBooking();
        altershedulingBooking.setBookingId(bookingId);
        List<AltershedulingBooking> altershedulingBookingList = new ArrayList<>();
        altershedulingBookingList.add(altershedulingBooking);
        System.out.println("Bookings:" + bookings);
        // Only the id goes into the request; the first SchedulingPojo in the response supplies the
        // booking list.
        apiService.getBookingDetails(prefs.getString("Token"), bookingId)
                .enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {

                        if (response.code() == 200 || response.code() == 201) {
                            List<SchedulingPojo> schedulingPojoList = response.body();
                            // An empty response list or an empty booking list would throw here and
                            // inside the next line, in the main-thread callback.
                            bookings = schedulingPojoList.get(0).getBookings();
                            // The site of the first booking decides which site ids and shifts are
                            // loaded for all bookings in the group.
                            loadSite(bookings.get(0).getSite().getSiteId());
                            progressHelper.dismiss();
                            progressHelper.dismiss();
                        } else {
                            progressHelper.dismiss();
                            Toast.makeText(getApplicationContext(), "error", 1).show();

                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                        progressHelper.dismiss();
                        Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection  " + t, Toast.LENGTH_LONG).show();
                    }
                });

        // Callers cannot rely on this value to reflect the booking just requested.
        return bookings;
    }


    /**
     * Fetches shift times for the stored location, indexes them by site id, and, if usable
     * bookings exist, gathers timings and builds the adapter after a pause. The returned false
     * carries no result.
     */
    public boolean loadShifts() {
        // Integer.valueOf throws NumberFormatException before any request is made if the stored
        // location id is missing or not a decimal integer.
        final retrofit2.Call<List<Siteshift>> list = apiService.getSiteShiftTimesByLocation(prefs.getString("Token"), Integer.valueOf(prefs.getString("locationid")));
        progressHelper.show(this, "Getting Shifts...");
        list.enqueue(new retrofit2.Callback<List<Siteshift>>() {
            @Override
            public void onResponse(retrofit2.Call<List<Siteshift>> call, Response<List<Siteshift>> response) {

                // Only 200 is success here, unlike the 200 or 201 accepted by the other requests.
                if (response.code() == 200) {
                    try {
                        siteShifts = response.body();
                        progressHelper.dismiss();
                        // The map is filled before the delayed step reads it, because that step
                        // runs three seconds later on the same thread.
                        for (Siteshift s : siteShifts) {
                            siteShiftMap.put(s.getSiteId(), s);
                        }
                        System.out.println("Valida??:" + isValid + " " + validBookings);
                        // With no usable booking, the main layout is hidden and the message view
                        // is shown instead of the alter list.
                        if (isValid && validBookings.size() > 0) {
                            mainLayout.setVisibility(View.VISIBLE);
                            messageView.setVisibility(View.GONE);
                            progressHelper.show(AlterSchedule_Activity.this, "Preparing Alter View...");
                            // Each call appends to the same shared list again, so repeated day
                            // taps without a reload can add duplicate timing entries.
                            timingsBySite = loadTimings(siteIds);
                            // delay so the timing requests started above can return first
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressHelper.dismiss();
                                    // Requires at least one timing list and a non-empty first one.
                                    // If the timing responses have not arrived within three
                                    // seconds, nothing below runs and no adapter is created.
                                    if (validBookings.size() > 0 && siteIds.size() > 0 && !timingsBySite.isEmpty() && timingsBySite.get(0).size() > 0) {
                                        buttonLayout.setVisibility(View.VISIBLE);
                                        showAllLayout.setVisibility(View.GONE);
                                        weekOffLayout.setVisibility(View.GONE);
                                        for (Bookings b : validBookings) {
                                            // siteShiftMap is keyed by the numeric site id. A
                                            // booking whose site is not in the location's shift
                                            // list has no shifts to alter, so no adapter is built.
                                            Siteshift siteShift = siteShiftMap.get(Integer.valueOf(b.getSite().getSiteId()));
                                            if (siteShift == null) {
                                                messageView.setVisibility(View.VISIBLE);
                                                mainLayout.setVisibility(View.GONE);
                                                return;
                                            }
                                            // Copies the site's available login and logout shift
                                            // choices into the booking so the adapter can offer
                                            // them per row.
                                            b.setLoginShiftTimeArray(siteShift.getLoginShiftTimeArray());
                                            b.setLogoutShiftTimeArray(siteShift.getLogoutShiftTimeArray());
                                        }
                                        // Runs directly on the main thread; only bookings that
                                        // passed the site lookup reach this point.
                                        setupAdapterTask.run();
                                    }
                                }
                            }, 3000);
                        } else {
                            // Also reached when the first isValid check fails, so the screen shows
                            // the message view instead of the list.
                            messageView.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    // Maps common HTTP failures to short messages; the loading dialog shown above
                    // stays up on these paths.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<List<Siteshift>> call, Throwable t) {

                progressHelper.dismiss();
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        // The result is always false because the outcome is only known inside the callback.
        return false;
    }

    /**
     * Wraps submitAlteration so any thrown exception is printed instead of propagating to the
     * click handler.
     */
    public Runnable loadBookingsTask = new Runnable() {
        @Override
        public void run() {
            try {
                submitAlteration();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a fresh adapter over validBookings, siteIds and the shared timing list on every call,
     * replacing any previous adapter and its selections.
     */
    public Runnable setupAdapterTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The adapter receives the live lists, not copies, so later changes to these
                // fields can show up in it.
                bookingAdapter = new ScheduleAlterAdapter(validBookings, AlterSchedule_Activity.this, siteIds,
                        timingsBySite);

                // RecyclerView setup
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Keeps no spare views of view type 0 in the recycled pool, so rows that are
                // scrolled away are dropped instead of rebound later.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                recyclerView.setAdapter(bookingAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Adds one blue calendar event per booked day and installs the click and scroll listener; a
     * date that fails to parse stops the loop, but the listener is still set.
     */
    public void setupCalendar(List<Bookings> scheduledFacilityPojoList) {
        try {

            for (int i = 0; i < scheduledFacilityPojoList.size(); i++) {
                // A booking without an id produces no event, only a connectivity toast.
                if (scheduledFacilityPojoList.get(i).getBookingId() != null) {
                    String datestrngs = scheduledFacilityPojoList.get(i).getFromDate();
                    // Trimmed before parsing, so surrounding spaces are tolerated; the event time
                    // is the start of that day in the device's default time zone.
                    long eventsl = dateFormat.parse(datestrngs.trim()).getTime();
                    com.github.sundeepk.compactcalendarview.domain.Event event = new com.github.sundeepk.compactcalendarview.domain.Event(getResources().getColor(R.color.md_blue_500), eventsl, "Scheduling is there..... ");

                    compactCalendarView.addEvent(event);
                    // Called once per event with the current siteIds; before any site has loaded,
                    // that list is empty, so no requests start.
                    timingsBySite = loadTimings(siteIds);

                } else {
                    // Shown once for each booking without an id, so several such entries give
                    // several toasts.
                    Toast.makeText(getApplicationContext(), "Check  Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set once after the events are added; clicks and month scrolls rely on scheduledDates and
        // actionBar being set by then.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Formats the clicked day with the same pattern and compares the strings ignoring
                // case; every matching entry starts its own loadBooking.
                for (int i = 0; i < scheduledDates.size(); i++) {
                    String clickedDATe = dateFormat.format(dateClicked);
                    if (scheduledDates.get(i).getDate().equalsIgnoreCase(clickedDATe)) {
                        // Starts the request chain that ends in the alter list for this booking.
                        loadBooking(scheduledDates.get(i).getBookingId());

                    }

                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Updates the calendar toolbar title, for example to a three-letter month and year
                // such as "Mar" plus the year.
                actionBar.setTitle(monthFormat.format(firstDayOfNewMonth));
            }
        });
    }

    /**
     * Shown only after a 2xx roster response; confirming it also closes the activity.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);

        // set dialog message
        builder.setMessage("Alter Scheduling done successfully.");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Closing the screen means the next visit reloads the calendar from the
                        // server.
                        finish();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
