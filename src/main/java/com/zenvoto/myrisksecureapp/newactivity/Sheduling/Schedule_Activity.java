/*
 * Lets the user pick a date range, loads their bookings for it, lets them choose shifts per day
 * and saves the choice as a schedule. On creation it requests the working-hour limits and the site
 * shift table. Submit checks the dates and calls submitSchedule, which fetches the bookings, fills
 * each booking's shift choices from siteShiftMap, then requests site ids with their timings,
 * holidays and holiday shifts for the first booking's site. loadScheduleData waits three seconds
 * for the timing replies, then builds the ScheduleAdapter and shows the filter boxes and Book Now.
 * The boxes make bulk selections on the adapter, and Book Now passes the selected rows to
 * bookSelected, which may ask about holidays before saving. When UserHome.employeeBookingView is
 * true the controls are disabled and the screen is view-only.
 */
package com.zenvoto.myrisksecureapp.newactivity.Sheduling;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.UserHome;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.model.Holidaylist;
import com.zenvoto.myrisksecureapp.model.Holidayshift;
import com.zenvoto.myrisksecureapp.model.Siteshift;
import com.zenvoto.myrisksecureapp.model.WorkingHours;
import com.zenvoto.myrisksecureapp.newadapter.ScheduleAdapter;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.BookingIDmodel.ProjectList;
import com.zenvoto.myrisksecureapp.pojo.BookingIDmodel.UserList;
import com.zenvoto.myrisksecureapp.pojo.BookingIDmodel.UserdetailsBooking;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.InputIdPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.SchedulingPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.TimingPojo;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.snackbar.Snackbar;

import com.androidstudy.networkmanager.Tovuti;
import com.google.gson.GsonBuilder;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import static android.widget.Toast.LENGTH_SHORT;

/**
 * Most state lives in fields that request callbacks fill: working-hour limits, holiday shift ids
 * and times, the site shift map, bookings, site ids and holidays. Later steps read these fields as
 * they stand when they run, so the order of requests started in onCreate and submitSchedule
 * matters.
 */
public class Schedule_Activity extends AppCompatActivity implements ComponentCallbacks2 {


    /**
     * Static, so every instance of this screen shares them. Only a 200 reply in loadWorkingHours
     * sets them, and each ScheduleAdapter receives them as strings. Before that reply they hold
     * what an earlier instance left, or null.
     */
    public static String maxWorkingHr, minWorkingHr;
    /**
     * Holiday IN and OUT shift ids and times, set by loadHolidayShifts. When the user excludes
     * holidays they are written into bookings that fall on a holiday. The ids are null and the
     * times empty until that reply.
     */
    public Integer inShiftId, outShiftId;
    public String inShiftTime = "", outShiftTime = "";

    /**
     * Body of the site-shift reply; loadSiteShifts also indexes its entries by site id in
     * siteShiftMap.
     */
    public List<Siteshift> siteShifts;
    /**
     * Bookings from the first SchedulingPojo that submitSchedule receives, each given its site's
     * login and logout shift arrays; loadScheduleData copies them into bookingList.
     */
    public List<Bookings> bookings;
    /**
     * Site ids returned by loadScheduleData for the first booking's site; fetchTimings sends one
     * timing request for each entry.
     */
    public List<SiteIdPojo> siteIds;
    /**
     * Holiday shift rows from loadHolidayShifts. holidayList below stays null until a 200 holiday
     * reply, and bookSelected saves without asking when it is null or empty.
     */
    List<Holidayshift> holidayShifts;
    List<Holidaylist> holidayList;

    Retrofit retrofit;
    ApiService apiService;
    AppPreferences preferences;
    LoadingDialog2 loadingDialog;
    EditText fromDateEdit, toDateEdit;
    TextView submitDates;
    RecyclerView recyclerView;
    Button bookNowButton;
    CheckBox allCheckBox, loginCheckBox, weeklyCheckBox, logoutCheckBox, siteCheckBox;
    LinearLayout weekOffLayout, showAllLayout;
    String siteId;
    /**
     * Used only to post the delayed adapter build in loadScheduleData. Inside ActivityHandler the
     * activity is held through a weak reference.
     */
    final ActivityHandler handler = new ActivityHandler(this);
    /**
     * Shared dd/MM/yyyy formatter for today's date and the range checks. SimpleDateFormat keeps
     * internal state, and here it is used only from click handlers and the main-thread handler.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Maps a site id to that site's shift definitions. loadSiteShifts fills it, and submitSchedule
     * reads it to give each booking its shift choices. When two entries share a site id, the later
     * one is kept.
     */
    Map<Integer, Siteshift> siteShiftMap = new HashMap<>();
    /**
     * Null until the delayed step in loadScheduleData builds it. The toggle methods and
     * bookSelected call it directly.
     */
    private ScheduleAdapter adapter;
    /**
     * Replaced by each call to fetchTimings. It is also the list handed to the adapter.
     */
    ArrayList<List<TimingPojo>> timingLists = new ArrayList<>();
    /**
     * Copy of bookings that the adapter shows. Book Now compares its last index with the last row
     * on screen.
     */
    ArrayList<Bookings> bookingList;


    /**
     * Writes the picked date as day/month/year, with no zero padding and with a trailing space.
     * monthOfYear counts from zero, hence the +1: day 5 of month index 2 gives "5/3/", then the
     * year and a space. Readers trim the text, and a dd/MM/yyyy parse still accepts the single
     * digits.
     */
    class FromDateListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            fromDateEdit.setText(dayOfMonth + "/" + (monthOfYear + 1)
                    + "/" + year + " ");

        }
    }

    /**
     * Same format as FromDateListener, written to the to-date field.
     */
    class ToDateListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            toDateEdit.setText(dayOfMonth + "/" + (monthOfYear + 1)
                    + "/" + year + " ");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_);


        Toolbar toolbar = findViewById(R.id.toolbar_activity);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Schedule");

        // The toolbar's navigation icon just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Preferences supply the Token, UserID, projectId, siteid and locationid values that the
        // requests below read.
        preferences = AppPreferences.getInstance(getApplicationContext());
        // One dialog object is reused by every request. Each request shows it and dismisses it on
        // the paths that request handles.
        loadingDialog = new LoadingDialog2(getApplicationContext());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect and write time out after one minute, and reads after three.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();
        // Gson reads and writes java.util.Date values in the dd/MM/yyyy form.
        com.google.gson.Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();



        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();




        // Every request on this screen goes through this service and passes the stored Token as
        // its first argument.
        apiService = ApiClientFactory.getApi(this);

        // initializing
        fromDateEdit = findViewById(R.id.et_from_date);
        toDateEdit = findViewById(R.id.et_to_date);
        submitDates = findViewById(R.id.tv_submit_dates);
        recyclerView = findViewById(R.id.recycler_view);
        bookNowButton = findViewById(R.id.btn_book_now);

        allCheckBox = findViewById(R.id.ch_scheduled_all);
        loginCheckBox = findViewById(R.id.ch_scheduled_login);
        weeklyCheckBox = findViewById(R.id.ch_scheduled_Weekly);
        logoutCheckBox = findViewById(R.id.ch_scheduled_logout);
        siteCheckBox = findViewById(R.id.ch_scheduled_site);


        weekOffLayout = findViewById(R.id.week_off_layout);
        showAllLayout = findViewById(R.id.show_all_layout);

        // Started first, so the working-hour limits can arrive before Submit leads to the adapter
        // build.
        loadWorkingHours();
        // Null and false both leave the controls enabled. Only true makes the screen view-only:
        // the filters, list and Book Now are disabled, and the button is dimmed to half opacity.
        if (UserHome.employeeBookingView != null) {
            if (UserHome.employeeBookingView) {
                weekOffLayout.setEnabled(false);
                showAllLayout.setEnabled(false);
                recyclerView.setEnabled(false);
                allCheckBox.setEnabled(false);
                loginCheckBox.setEnabled(false);
                weeklyCheckBox.setEnabled(false);
                logoutCheckBox.setEnabled(false);
                siteCheckBox.setEnabled(false);
                bookNowButton.setEnabled(false);
                bookNowButton.setAlpha(.5f);
            }
        }
        fromDateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Each time the picker opens, it starts on today's date.
                DatePickerDialog dlg = new DatePickerDialog(Schedule_Activity.this,
                        new FromDateListener(), year, month, day);
                // The minimum is one second before now, so earlier days cannot be picked.
                dlg.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dlg.show();
            }
        });

        toDateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dlg = new DatePickerDialog(Schedule_Activity.this,
                        new ToDateListener(), year, month, day);
                dlg.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                dlg.show();
            }
        });


        submitDates.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                // In view-only mode an indefinite snackbar warns that editing is not allowed. The
                // dates are still checked below and the schedule is still loaded for viewing.
                if (UserHome.employeeBookingView != null) {
                    if (UserHome.employeeBookingView)
                        Snackbar.make(findViewById(android.R.id.content), "You cannot edit !! You can only view Scheduling..", Snackbar.LENGTH_INDEFINITE)
                                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();


                }

                // Empty fields are rejected before any parsing happens.
                if (fromDateEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select From Date.", LENGTH_SHORT).show();
                } else if (toDateEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select To Date.", Toast.LENGTH_SHORT).show();
                } else {
                    // A fresh dd/MM/yyyy formatter parses the trimmed text. If parsing fails, the
                    // stack trace is printed and that date stays null.
                    Date fromDate = null, toDate = null;
                    SimpleDateFormat dateTemp = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        fromDate = dateTemp.parse(fromDateEdit.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        toDate = dateTemp.parse(toDateEdit.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // compareTo is negative only when the to-date is earlier, so equal dates pass.
                    // Example: from day 12 and to day 11 of the same month gives a negative result
                    // and the toast.
                    int compareDate = toDate.compareTo(fromDate);
                    if (compareDate < 0) {
                        Toast.makeText(Schedule_Activity.this, "To Date should be greater than From Date..", Toast.LENGTH_SHORT).show();
                    } else {


                        String fromD = fromDateEdit.getText().toString().trim();
                        String toD = toDateEdit.getText().toString().trim();

                        // checkDateRangeAndBook repeats the range check against today and starts
                        // the bookings request.
                        checkDateRangeAndBook(fromD, toD);


                        // The filter boxes are cleared because the list is about to be rebuilt
                        // with new rows.
                        allCheckBox.setChecked(false);
                        loginCheckBox.setChecked(false);
                        logoutCheckBox.setChecked(false);
                        siteCheckBox.setChecked(false);
                        weeklyCheckBox.setChecked(false);

                    }

                }
            }
        });


        // Each filter box calls one toggle method, which reads the box's new checked state.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAllShifts();
            }
        });
        loginCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLoginShifts();
            }
        });
        logoutCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLogoutShifts();
            }
        });

        siteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSiteShifts();
            }
        });
        weeklyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWeeklyShifts();
            }
        });
        bookNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findLastVisibleItemPosition gives the adapter index of the last row on screen.
                // With 12 rows, booking goes ahead only when it returns 11.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Booking is only allowed once the list has been scrolled to its last row
                if (position == bookingList.size() - 1) {
                    // Disabled before saving so a second tap cannot send the booking twice. Every
                    // outcome in bookSelected enables it again.
                    bookNowButton.setEnabled(false);
                    loadingDialog.showDialog(Schedule_Activity.this, "Loading...");
                    // run is called directly, so bookSelected runs now on the main thread.
                    submitRunnable.run();
                } else {
                    Toast.makeText(getApplicationContext(), "Scroll to Bottom for Booking", LENGTH_SHORT).show();


                }
            }
        });


        // adapter is always null at this point in onCreate, so the filters and Book Now start
        // hidden until loadScheduleData shows them.
        if (adapter == null) {
            showAllLayout.setVisibility(View.GONE);
            weekOffLayout.setVisibility(View.GONE);
            bookNowButton.setVisibility(View.GONE);
        }


        // siteShiftMap must be filled before submitSchedule gives bookings their site's shift
        // arrays.
        loadSiteShifts();

    }



    @Override
    protected void onDestroy() {
        // Stops connectivity monitoring, which onStop also does, then releases the preferences
        // context and destroys the loading dialog.
        Tovuti.from(this)
                .stop();

        super.onDestroy();
        preferences.releaseContext();
        loadingDialog.destroy();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Monitoring runs between onStart and onStop. Each report of a lost connection opens
        // NoInternetActivity.
        Tovuti.from(this)
                .monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
                    @Override
                    public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                        if (!isConnected) {
                            Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        Tovuti.from(this)
                .stop();
        super.onStop();
    }

    /**
     * Only passes the memory level on to the superclass.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * s_ is the first booking's site id. Only a 200 reply leads to the adapter; any other code
     * dismisses the dialog and shows a toast for that code.
     */
    public void loadScheduleData(String s_) {
        // Fetches the site ids, then builds the schedule list once the shift timings have arrived

        retrofit2.Call<List<SiteIdPojo>> call = apiService.getSiteIds(preferences.getString("Token"), s_);
        // Shown before the request. After a 200 reply only the delayed check dismisses it.
        loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<List<SiteIdPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<SiteIdPojo>> call, Response<List<SiteIdPojo>> response) {
                // Any reply code other than 200 dismisses the dialog here.
                if (response.code() != 200) {
                    loadingDialog.dismissDialog();
                }
                if (response.code() == 200) {

                    try {
                        siteIds = response.body();

                        // This returns at once with the list now held in timingLists. Its contents
                        // grow only as the per-site timing responses arrive.
                        final ArrayList<List<TimingPojo>> timingPojos = fetchTimings(siteIds);


                        // The timing calls are asynchronous, so wait before reading their results
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // All three lists must be non-empty. bookings comes from
                                // submitSchedule, and timingPojos holds only the sites whose
                                // timing reply came within the 3000 ms wait. Example: two sites
                                // with one reply so far gives a list of one, and the check passes.
                                if (bookings.size() > 0 && siteIds.size() > 0 && timingPojos.size() > 0) {

                                    loadingDialog.dismissDialog();
                                    Date currentDate = new Date();
                                    String fromDateString = dateFormat.format(currentDate);


                                    // Compares the first booking's from-date text with today in
                                    // dd/MM/yyyy. Both branches build the adapter the same way,
                                    // from a fresh copy of bookings. The boolean argument is true
                                    // when employeeBookingView is null, and its value otherwise.
                                    if (bookings.get(0).getFromDate().equals(fromDateString)) {
                                        bookingList = new ArrayList<>(bookings);
                                        if (UserHome.employeeBookingView == null)
                                            adapter = new ScheduleAdapter(bookingList, siteIds, timingPojos, getApplicationContext(), true, maxWorkingHr, minWorkingHr);
                                        else
                                            adapter = new ScheduleAdapter(bookingList, siteIds, timingPojos, getApplicationContext(), UserHome.employeeBookingView, maxWorkingHr, minWorkingHr);

                                    } else {
                                        bookingList = new ArrayList<>(bookings);
                                        if (UserHome.employeeBookingView == null)
                                            adapter = new ScheduleAdapter(bookingList, siteIds, timingPojos, getApplicationContext(), true, maxWorkingHr, minWorkingHr);
                                        else
                                            adapter = new ScheduleAdapter(bookingList, siteIds, timingPojos, getApplicationContext(), UserHome.employeeBookingView, maxWorkingHr, minWorkingHr);

                                    }

                                    // A new layout manager is set on each build. Book Now casts it
                                    // to LinearLayoutManager.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                                    recyclerView.setAdapter(adapter);


                                    showAllLayout.setVisibility(View.VISIBLE);
                                    weekOffLayout.setVisibility(View.VISIBLE);
                                    bookNowButton.setVisibility(View.VISIBLE);
                                    // The login and logout filters start disabled;
                                    // toggleSiteShifts enables them while the site box is checked.
                                    loginCheckBox.setEnabled(false);
                                    logoutCheckBox.setEnabled(false);

                                } else {

                                    loadingDialog.dismissDialog();
                                    Toast.makeText(getApplicationContext(), "Invalid Response", LENGTH_SHORT).show();

                                }


                            }
                        }, 3000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 401) {

                    // 401, 404 and 500 get fixed messages, and any other code gets a generic one.
                    Toast.makeText(getApplicationContext(), "Invalid Credentials", LENGTH_SHORT).show();


                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(retrofit2.Call<List<SiteIdPojo>> call, Throwable t) {

                // A network failure dismisses the dialog and shows a toast; no list is built.
                loadingDialog.dismissDialog();
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Issues one "General" shift-timing request per site and returns before any of them answer.
     * Results are kept in siteIdList order; the list holds the sites that have answered.
     * A failed request adds nothing. Each call starts a new list and stores it in timingLists.
     */
    public ArrayList<List<TimingPojo>> fetchTimings(List<SiteIdPojo> siteIdList) {

        // results is the list that callers read. slots keeps each site's reply at that site's
        // index, so the order does not depend on which reply arrives first.
        final ArrayList<List<TimingPojo>> results = new ArrayList<>();
        // nCopies gives a fixed-size list of nulls, and wrapping it in an ArrayList allows set.
        // Its size equals siteIdList.size(), so every index used below is in range.
        final List<List<TimingPojo>> slots = new ArrayList<>(Collections.nCopies(siteIdList.size(), (List<TimingPojo>) null));
        // Assigned before any request goes out, so timingLists and the returned list are the same
        // object.
        timingLists = results;

        for (int i = 0; i < siteIdList.size(); i++) {
            String siteId = siteIdList.get(i).getSiteId();
            // Copied into a final local so each callback writes the slot for its own site.
            final int index = i;

            retrofit2.Call<List<TimingPojo>> timingsCall = apiService.getShiftTimings(preferences.getString("Token"), siteId, "General");
            timingsCall.enqueue(new retrofit2.Callback<List<TimingPojo>>() {
                @Override
                public void onResponse(retrofit2.Call<List<TimingPojo>> call, Response<List<TimingPojo>> response) {
                    // A non-2xx reply has a null body and leaves the slot empty. Example: with
                    // sites A, B and C, a reply from C and then one from A make results [C] and
                    // then [A, C].
                    slots.set(index, response.body());
                    // results is rebuilt in place, not replaced, so the list already returned and
                    // stored stays current. Retrofit delivers these callbacks on the Android main
                    // thread, so a rebuild never overlaps the delayed read in loadScheduleData.
                    results.clear();
                    for (List<TimingPojo> timings : slots) {
                        if (timings != null) {
                            results.add(timings);
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<TimingPojo>> call, Throwable t) {
                    // A failed site gets no slot value and only a toast reports it.
                    Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
                }
            });
        }
        return results;
    }


    /**
     * Dates must be in yyyy-MM-dd form, as submitSchedule converts them. A 200 reply stores
     * holidayList for bookSelected; any other code leaves an earlier list in place.
     */
    public void loadHolidays(String fromDate, String toDate, String id_site) {

        retrofit2.Call<List<Holidaylist>> call = apiService.getHolidays(preferences.getString("Token"), id_site, fromDate, toDate);

        loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<List<Holidaylist>>() {

            @Override
            public void onResponse(retrofit2.Call<List<Holidaylist>> call, Response<List<Holidaylist>> response) {
                // The body is stored as it is. bookSelected reads each holiday's dates from it.
                if (response.code() == 200) {

                    holidayList = response.body();


                } else if (response.code() == 401) {

                    Toast.makeText(getApplicationContext(), "Invalid Credentials", LENGTH_SHORT).show();


                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(retrofit2.Call<List<Holidaylist>> call, Throwable t) {
                loadingDialog.dismissDialog();
                Log.d("response", t.toString());
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests the holiday shift definitions that bookSelected uses when holidays are excluded.
     * Other codes and failures leave the in and out fields as they were.
     */
    public void loadHolidayShifts() {
        retrofit2.Call<List<Holidayshift>> call = apiService.getHolidayShifts(preferences.getString("Token"));

        loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<List<Holidayshift>>() {

            @Override
            public void onResponse(retrofit2.Call<List<Holidayshift>> call, Response<List<Holidayshift>> response) {
                if (response.code() == 200) {

                    holidayShifts = response.body();


                    // Rows of type IN set the in-shift time and id, and every other type sets the
                    // out-shift fields. A later row of the same kind overwrites an earlier one.
                    // Example: rows IN, OUT, IN leave the third row as the in-shift.
                    for (int i = 0; i < holidayShifts.size(); i++) {
                        if (holidayShifts.get(i).getSHIFTTYPE().equals("IN")) {
                            inShiftTime = holidayShifts.get(i).getSHIFT();
                            inShiftId = holidayShifts.get(i).getSHIFTID();
                        } else {
                            outShiftTime = holidayShifts.get(i).getSHIFT();
                            outShiftId = holidayShifts.get(i).getSHIFTID();
                        }
                    }


                } else if (response.code() == 401) {

                    Toast.makeText(getApplicationContext(), "Invalid Credentials", LENGTH_SHORT).show();


                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(retrofit2.Call<List<Holidayshift>> call, Throwable t) {
                loadingDialog.dismissDialog();
                Log.d("response", t.toString());
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
            }
        });


    }

    /**
     * locationid must be stored as an integer string, because Integer.valueOf throws before the
     * request is built otherwise.
     */
    public void loadSiteShifts() {

        retrofit2.Call<List<Siteshift>> call = apiService.getSiteShifts(preferences.getString("Token"), Integer.valueOf(preferences.getString("locationid")));
        loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<List<Siteshift>>() {

            @Override
            public void onResponse(retrofit2.Call<List<Siteshift>> call, Response<List<Siteshift>> response) {
                if (response.code() == 200) {

                    try {
                        siteShifts = response.body();
                        // The dialog is dismissed before indexing. If the loop throws, the
                        // exception is printed and the map is left partly filled.
                        loadingDialog.dismissDialog();

                        // Keyed by site id; submitSchedule looks bookings up here by their site's
                        // id.
                        for (Siteshift siteshift : siteShifts) {
                            siteShiftMap.put(siteshift.getSiteId(), siteshift);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (response.code() == 401) {

                    Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(retrofit2.Call<List<Siteshift>> call, Throwable t) {
                loadingDialog.dismissDialog();
                Log.d("response", t.toString());
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Uses the stored siteid, not the site of any booking.
     */
    public void loadWorkingHours() {

        retrofit2.Call<WorkingHours> call = apiService.getWorkingHours(preferences.getString("Token"), preferences.getString("siteid"));
        loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<WorkingHours>() {

            @Override
            public void onResponse(retrofit2.Call<WorkingHours> call, Response<WorkingHours> response) {
                if (response.code() == 200) {

                    // Both limits are turned into strings from the 200 body. Other codes leave the
                    // static values unchanged.
                    maxWorkingHr = response.body().getWorkingHrMax().toString();
                    minWorkingHr = response.body().getWorkingHrMin().toString();


                } else if (response.code() == 401) {

                    Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), " Error!, Please Try Again", LENGTH_SHORT).show();

                }


            }

            @Override
            public void onFailure(retrofit2.Call<WorkingHours> call, Throwable t) {
                loadingDialog.dismissDialog();
                Log.d("response", t.toString());
                Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Checked selects every row in the adapter and unchecked clears them; the adapter must already
     * exist.
     */
    public void toggleAllShifts() {

        if (allCheckBox.isChecked()) {
            adapter.selectAll();
        } else {

            adapter.deselectAll();

        }
    }

    /**
     * Unchecking clears every login selection and asks the user to Submit again to reload the
     * rows.
     */
    public void toggleLoginShifts() {


        if (loginCheckBox.isChecked()) {
            adapter.selectAllLogin();
        } else {
            adapter.deselectAllLogin();

            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", LENGTH_SHORT).show();
        }

    }

    /**
     * Same as toggleLoginShifts, for logout selections.
     */
    public void toggleLogoutShifts() {

        if (logoutCheckBox.isChecked()) {
            adapter.selectAllLogout();
        } else {
            adapter.deselectAllLogout();
            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", LENGTH_SHORT).show();
        }

    }

    /**
     * The site box gates the login and logout boxes: they are enabled only while it is checked.
     */
    public void toggleSiteShifts() {


        if (siteCheckBox.isChecked()) {
            adapter.selectSiteForAll();
            loginCheckBox.setEnabled(true);
            logoutCheckBox.setEnabled(true);
        } else {
            adapter.deselectSiteForAll();
            Toast.makeText(getApplicationContext(), "Click on Submit to reload data", LENGTH_SHORT).show();
            loginCheckBox.setEnabled(false);
            logoutCheckBox.setEnabled(false);
        }

    }

    /**
     * Week-off and the shift selections exclude each other here. Checking week-off clears login
     * and logout for all rows, and unchecking it selects both again.
     */
    public void toggleWeeklyShifts() {


        if (weeklyCheckBox.isChecked()) {
            adapter.selectWeekOff();
            adapter.deselectAllLogout();
            adapter.deselectAllLogin();
        } else {
            adapter.deselectWeekOff();
            adapter.selectAllLogin();
            adapter.selectAllLogout();
        }

    }

    /**
     * Saves the rows the adapter reports as selected. If holidays are known for the range, the
     * user first chooses to keep the regular shifts or swap in the holiday shifts. If nothing is
     * selected, the loading dialog is dismissed, Book Now is enabled again and a toast is shown.
     */
    public void bookSelected() {

        // Every selected row goes into one SchedulingPojo, and that pojo is sent as a list of one.
        final ArrayList<Bookings> selectedBookings = adapter.getSelectedBookings();
        final SchedulingPojo schedulingPojo = new SchedulingPojo();

        if (selectedBookings.size() > 0) {
            final List<SchedulingPojo> schedulingPojoList = new ArrayList<>();

            schedulingPojo.setBookings(selectedBookings);

            schedulingPojoList.add(schedulingPojo);

            // Null means no 200 holiday reply has arrived, so the selection is saved as it is.
            if (holidayList == null) {
                retrofit2.Call<List<SchedulingPojo>> call = apiService.saveBookings(preferences.getString("Token"), schedulingPojoList);
                call.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
                        bookNowButton.setEnabled(true);
                        loadingDialog.dismissDialog();
                        // 201 means saved. The success dialog closes the screen when OK is
                        // pressed.
                        if (response.code() == 201) {

                            showSuccessDialog();


                        } else if (response.code() == 400) {
                            // For a 400, the error body is read as JSON and its error.message is
                            // shown in a long toast.
                            JSONObject jsonObject = null;
                            try {

                                jsonObject = new JSONObject(response.errorBody().string());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(Schedule_Activity.this, jsonObject.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (response.code() == 401) {

                            Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                        } else if (response.code() == 404) {
                            Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                        } else if (response.code() == 500) {
                            // A 500 here is reported to the user as a problem with the input.
                            Toast.makeText(getApplicationContext(), "Please Check the input data.", LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                        }


                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                        bookNowButton.setEnabled(true);
                        loadingDialog.dismissDialog();
                        Toast.makeText(getApplicationContext(), "Booking Failed", LENGTH_SHORT).show();
                    }
                });
            } else {
                // An empty holiday list also saves directly, in the else branch below.
                if (holidayList.size() > 0) {

                    // Every holiday's dates are flattened into one list for the message, using
                    // each date's toString.
                    final ArrayList<String> holidayDateList = new ArrayList<>();


                    for (int i = 0; i < holidayList.size(); i++) {
                        for (int j = 0; j < holidayList.get(i).getHolidayDates().size(); j++) {
                            holidayDateList.add(holidayList.get(i).getHolidayDates().get(j).toString());
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("You have holidays on " + holidayDateList.toString() + " date/dates.");
                    // The dialog cannot be cancelled, so the user must pick include or exclude to
                    // go on.
                    builder.setCancelable(false);
                    // INCLUDE HOLIDAY sends the selection unchanged, with the same save handling
                    // as above.
                    builder.setPositiveButton(
                            "INCLUDE HOLIDAY",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    Log.e("schedulingPojoincludees", schedulingPojoList.toString());
                                    retrofit2.Call<List<SchedulingPojo>> call = apiService.saveBookings(preferences.getString("Token"), schedulingPojoList);
                                    call.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
                                            bookNowButton.setEnabled(true);
                                            loadingDialog.dismissDialog();
                                            if (response.code() == 201) {
                                                showSuccessDialog();
                                            } else if (response.code() == 400) {
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(response.errorBody().string());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    Toast.makeText(Schedule_Activity.this, jsonObject.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (response.code() == 401) {

                                                Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                                            } else if (response.code() == 404) {
                                                Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                                            } else if (response.code() == 500) {
                                                Toast.makeText(getApplicationContext(), "Please Check the input data.", LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                                            }


                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                                            bookNowButton.setEnabled(true);
                                            loadingDialog.dismissDialog();
                                            Toast.makeText(getApplicationContext(), "Booking Failed", LENGTH_SHORT).show();
                                        }
                                    });


                                }
                            });
                    // EXCLUDE HOLIDAY first swaps the holiday shift times into bookings on holiday
                    // dates, then saves.
                    builder.setNegativeButton(
                            "EXCLUDE HOLIDAY",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Without a holiday shift reply there are no times to swap in,
                                    // so the save stops and the button and dialog are reset.
                                    if (holidayShifts == null) {
                                        bookNowButton.setEnabled(true);
                                        loadingDialog.dismissDialog();
                                        Toast.makeText(getApplicationContext(), "Holiday shifts not loaded, Please Try Again", LENGTH_SHORT).show();
                                        return;
                                    }


                                    // Bookings that fall on a holiday get the holiday shift times
                                    for (int i = 0; i < selectedBookings.size(); i++) {
                                        for (int j = 0; j < holidayList.size(); j++) {
                                            for (int k = 0; k < holidayList.get(j).getHolidayDates().size(); k++) {
                                                // The match is an exact string comparison between
                                                // the booking's to-date and the holiday date's
                                                // toString, so both must use the same text format. A
                                                // booking that matches more than one holiday gets
                                                // the same values again.
                                                if (selectedBookings.get(i).getToDate().equals(holidayList.get(j).getHolidayDates().get(k).toString())) {

                                                    selectedBookings.get(i).getLoginShiftTime().setShiftTime(inShiftTime);
                                                    // These values come from loadHolidayShifts,
                                                    // whose reply is checked above.
                                                    selectedBookings.get(i).getLoginShiftTime().setShiftTimeId(String.valueOf(inShiftId));
                                                    selectedBookings.get(i).getLogoutShiftTime().setShiftTime(outShiftTime);
                                                    selectedBookings.get(i).getLogoutShiftTime().setShiftTimeId(String.valueOf(outShiftId));


                                                }
                                            }
                                        }
                                    }
                                    // schedulingPojo is the object already inside
                                    // schedulingPojoList, so this update is what the save below
                                    // sends.
                                    schedulingPojo.setBookings(selectedBookings);

                                    retrofit2.Call<List<SchedulingPojo>> call = apiService.saveBookings(preferences.getString("Token"), schedulingPojoList);
                                    call.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
                                            bookNowButton.setEnabled(true);
                                            loadingDialog.dismissDialog();

                                            if (response.code() == 201) {
                                                showSuccessDialog();
                                            } else if (response.code() == 400) {
                                                JSONObject jsonObject = null;
                                                try {

                                                    jsonObject = new JSONObject(response.errorBody().string());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                try {
                                                    Toast.makeText(Schedule_Activity.this, jsonObject.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            } else if (response.code() == 401) {

                                                Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                                            } else if (response.code() == 404) {
                                                Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                                            } else if (response.code() == 500) {
                                                Toast.makeText(getApplicationContext(), "Please Check the input data.", LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                                            }


                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                                            bookNowButton.setEnabled(true);
                                            loadingDialog.dismissDialog();
                                            Toast.makeText(getApplicationContext(), "Booking Failed", LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            });


                    // From here the dialog buttons do the save. This method returns with the
                    // loading dialog still shown.
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {


                    retrofit2.Call<List<SchedulingPojo>> call = apiService.saveBookings(preferences.getString("Token"), schedulingPojoList);
                    call.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
                        @Override
                        public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
                            bookNowButton.setEnabled(true);
                            loadingDialog.dismissDialog();
                            if (response.code() == 201) {

                                showSuccessDialog();


                            } else if (response.code() == 400) {
                                JSONObject jsonObject = null;
                                try {

                                    jsonObject = new JSONObject(response.errorBody().string());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    Toast.makeText(Schedule_Activity.this, jsonObject.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else if (response.code() == 401) {

                                Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


                            } else if (response.code() == 404) {
                                Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

                            } else if (response.code() == 500) {
                                Toast.makeText(getApplicationContext(), "Please Check the input data.", LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

                            }


                        }

                        @Override
                        public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                            bookNowButton.setEnabled(true);
                            loadingDialog.dismissDialog();
                            Toast.makeText(getApplicationContext(), "Booking Failed", LENGTH_SHORT).show();
                        }
                    });

                }
            }


        } else {
            // Nothing is selected, so this undoes what Book Now did before the call.
            bookNowButton.setEnabled(true);
            loadingDialog.dismissDialog();
            Toast.makeText(getApplicationContext(), "Please Select Atleast One CheckBox.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Wraps bookSelected for Book Now, which calls run directly rather than posting it.
     */
    public Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            bookSelected();
        }
    };

    /**
     * The only way out is OK, which finishes the activity.
     */
    public void showSuccessDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(false);
        adb.setMessage("Scheduling successfully done for selected date and time.");

        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });


        // The negative button has an empty label and only dismisses the dialog.
        adb.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        adb.create().show();
    }

    /**
     * Handler bound to the looper of the thread that creates it, which is the main thread because
     * it is built as a field. It holds the activity only through a weak reference.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<Schedule_Activity> activityRef;

        public ActivityHandler(Schedule_Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Schedule_Activity activity = activityRef.get();
        }
    }

/**
 * Parses both dates and submits when the to-date is today, after the from-date, or equal to it.
 * Only an earlier to-date that is not today gets the toast: from day 12 and to day 11 submits if
 * day 11 is today. A parse failure is printed and nothing is submitted.
 */
private void checkDateRangeAndBook(String fromDate,String toDate){
    Date toD = null;
    Date fromD=null;
    try {
        toD = dateFormat.parse(toDate);
        fromD = dateFormat.parse(fromDate);
        Date todayDate=new Date();


        // Formatting and then parsing drops the time of day, so todayD is midnight and can equal a
        // parsed to-date.
        String todayDateStr = dateFormat.format(todayDate);
        Date todayD = dateFormat.parse(todayDateStr);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);

        // The branches are checked in order, so a to-date equal to today submits even when it is
        // before the from-date.
        if(toD.compareTo(todayD  )==0){
            submitSchedule(fromDate,toDate);

        }
        else if(toD.compareTo(fromD  )>0){

            submitSchedule(fromDate,toDate);
        }


        else if(toD.compareTo(fromD  )<0){

            Toast.makeText(getApplicationContext(),"To Date should be greater than From Date.",LENGTH_SHORT).show();
        }
        else if(toD.compareTo(fromD  )==0){

            submitSchedule(fromDate,toDate);
        }
    } catch (ParseException e) {
        e.printStackTrace();
    }



}

 /**
  * Requests the user's bookings in the range for the stored project id and user id, and both must
  * be integer strings. A 201 reply drives the rest of the screen: each booking gets its site's
  * shift arrays, then site ids with timings, holidays and holiday shifts are requested for the
  * first booking's site.
  */
 private void submitSchedule(String fromDate,String toDate){
     InputIdPojo idPojo = new InputIdPojo();
     idPojo.setId(preferences.getString("UserID"));
     final UserdetailsBooking userdetailsBooking = new UserdetailsBooking();
     ProjectList projectList = new ProjectList();
     projectList.setProjectId(Integer.valueOf(preferences.getString("projectId")));

     UserList userList = new UserList();
     userList.setId(Integer.valueOf(preferences.getString("UserID")));

     userdetailsBooking.setProjectList(Collections.singletonList(projectList));

     userdetailsBooking.setUserList(Collections.singletonList(userList));
     // Dates go out as the trimmed dd/MM/yyyy text from the fields.
     retrofit2.Call<List<SchedulingPojo>> bookedCall = apiService.getBookings(preferences.getString("Token"), fromDate, toDate, userdetailsBooking);
     loadingDialog.showDialog(Schedule_Activity.this, "Please Wait...");
     bookedCall.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
         @Override
         public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
             // The dialog is dismissed on every reply code, and the later requests show it again.
             loadingDialog.dismissDialog();
             if (response.code() == 201) {
                 try {
                     List<SchedulingPojo> schedulingPojoList = response.body();
                     // Success here is 201, and only the first SchedulingPojo's bookings are used.
                     bookings = schedulingPojoList.get(0).getBookings();

                     for (Bookings b : bookings) {
                         // The booking's site id is turned into an Integer key. That site must
                         // already be in siteShiftMap from loadSiteShifts; otherwise shift is
                         // null, the outer catch prints the exception, and the steps below do not
                         // run.
                         Siteshift shift = siteShiftMap.get(Integer.valueOf(b.getSite().getSiteId()));
                         b.setLoginShiftTimeArray(shift.getLoginShiftTimeArray());
                         b.setLogoutShiftTimeArray(shift.getLogoutShiftTimeArray());
                     }


                     // The first booking's site is used for every later request.
                     Bookings intent = bookings.get(0);
                     siteId = intent.getSite().getSiteId();
                     // loadScheduleData returns at once and waits three seconds for timings, so
                     // the holiday requests below run at the same time.
                     loadScheduleData(siteId);

                     SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                     SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
                     try {
                         // The holiday service takes yyyy-MM-dd, so field text for day 5 of month
                         // 3 becomes yyyy-03-05 with the year filled in.
                         String fromDateForHolidays = formatter2.format(formatter.parse(fromDate));
                         String toDateForHolidays = formatter2.format(formatter.parse(toDate));
                         loadHolidays(fromDateForHolidays, toDateForHolidays, siteId);
                         // Holiday shifts are requested each time, even when no holidays come back
                         // for the range.
                         loadHolidayShifts();


                     } catch (ParseException e) {
                         e.printStackTrace();
                     }

                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             } else if (response.code() == 401) {

                 // Error codes only show a toast; bookings and the list stay as they were.
                 Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();


             } else if (response.code() == 404) {
                 Toast.makeText(getApplicationContext(), "Service not found", LENGTH_SHORT).show();

             } else if (response.code() == 500) {
                 Toast.makeText(getApplicationContext(), "Server broken", LENGTH_SHORT).show();
             } else {
                 Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", LENGTH_SHORT).show();

             }

         }

         @Override
         public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
             loadingDialog.dismissDialog();
             Toast.makeText(getApplicationContext(), "Server Error or Poor Internet Connection", LENGTH_SHORT).show();
         }
     });

 }
}
