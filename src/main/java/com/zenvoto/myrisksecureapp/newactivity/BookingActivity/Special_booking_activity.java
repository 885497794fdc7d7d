/*
 * Builds a special-booking request from a form of spinners and text fields and posts it. On start,
 * the reporting-time spinner is filled for today and the site list is requested; the site response
 * then triggers the booking-type request. Choosing a booking type fills the pick/drop spinner, and
 * picking a date reveals the form and refills the reporting times. Each spinner listener writes
 * its choice into shared string fields. The book button checks those fields in order and calls
 * submitBooking, which combines them with values saved in preferences. Connectivity is watched
 * only between onStart and onStop.
 */
package com.zenvoto.myrisksecureapp.newactivity.BookingActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.adapter.SiteIdAdapter;
import com.zenvoto.myrisksecureapp.adapter.BookingTypeAdapter;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.BookingTypePojo;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.BookedBy;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.BookedFor;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.Project;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.Site;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.SpecialBookingInput;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo.UserInfoDetails;
import com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.SpecialBookingOutput;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Special_booking_activity extends AppCompatActivity {


    EditText dateInput, reasonInput;
    LinearLayout bookingLayout;
    Spinner siteSpinner, bookingTypeSpinner, pickDropSpinner, reportingTimeSpinner;
    Button bookButton;

    /**
     * Each selection field starts as an empty string, which the book button treats as not yet
     * chosen; the spinner listeners overwrite them, so each holds whatever was selected last.
     */
    String siteId = "", siteName = "", bookingType = "",
            bookingTypeId = "", bookingStatus = "", pickDrop = "", reportingTime = "";

    /**
     * Two parallel three-entry lists rebuilt by loadPickDropOptions: the spinner shows
     * inOutOptions, and the same position is read from pickDropOptions, so index 0 means "Select"
     * in both.
     */
    ArrayList<String> inOutOptions = new ArrayList<>();
    ArrayList<String> pickDropOptions = new ArrayList<>();
    ApiService apiService;
    LoadingDialog2 loader;
    AppPreferences prefManager;


    Retrofit retrofit;
    /**
     * Written by the pick/drop spinner listener with the label shown as selected, such as "OUT".
     */
    String inOutType;

    /**
     * Fills the reporting-time spinner with quarter-hour slots from just after now (or from 00:00
     * when a later travel date is picked) up to the last slot before midnight. reportingTime
     * follows the spinner's selection.
     */
    public void loadReportingTimes() {
        ArrayList<String> timeSlots = new ArrayList<>();
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        String pickedDate = dateInput.getText().toString().trim();
        SimpleDateFormat dayFormat = new SimpleDateFormat("d/M/yyyy");
        // Cleared first so that a time chosen for an earlier date is not kept; it is set again
        // only when the new spinner reports a selection, and the book button refuses to submit
        // while it is empty.
        reportingTime = "";
        try {
            // True only when a date has been picked and it falls on a later calendar day than
            // today. Today's date is formatted and reparsed with d/M/yyyy, which gives today's
            // midnight. On the first call from onCreate the text is empty, so this is false. Text
            // that does not parse throws ParseException, and the catch leaves the spinner
            // unchanged.
            boolean futureDate = !pickedDate.equals("")
                    && dayFormat.parse(pickedDate).after(dayFormat.parse(dayFormat.format(new Date())));
            Calendar calendar = Calendar.getInstance();
            // Formatting to HH:mm and parsing back keeps only the current hour and minute, with
            // seconds zero, on SimpleDateFormat's epoch base day; everything below works on that
            // day.
            calendar.setTime(parser.parse(currentTime));
            // round the current minute down to a quarter hour
            if (calendar.get(Calendar.MINUTE) <= 15) {
                // Rounding down to a quarter hour: 14:15 becomes 14:00 and 14:37 becomes 14:30,
                // and the loop then starts one quarter later.
                calendar.set(Calendar.MINUTE, 0);
            } else if (calendar.get(Calendar.MINUTE) <= 30 && calendar.get(Calendar.MINUTE) > 15) {
                calendar.set(Calendar.MINUTE, 15);
            } else if (calendar.get(Calendar.MINUTE) <= 45 && calendar.get(Calendar.MINUTE) > 30) {
                calendar.set(Calendar.MINUTE, 30);
            } else if (calendar.get(Calendar.MINUTE) <= 59 && calendar.get(Calendar.MINUTE) > 45) {
                calendar.set(Calendar.MINUTE, 45);
            } else {
                calendar.clear(Calendar.MINUTE);
            }
            // A later date ignores the current time and starts at midnight; "00:00" is added here
            // because the loop records a slot only after stepping forward.
            if (futureDate) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                timeSlots.add("00:00");
            }

            Calendar endTimeCalendar = Calendar.getInstance();

            // slots run until the next midnight
            endTimeCalendar.setTime(calendar.getTime());
            // Adding the hours left in the day and then clearing the smaller fields lands on the
            // next midnight. From 14:30, adding 10 hours gives 00:30 on the next day, which is
            // cleared to 00:00.
            endTimeCalendar.add(Calendar.HOUR_OF_DAY, 24 - calendar.get(Calendar.HOUR_OF_DAY));

            endTimeCalendar.clear(Calendar.MINUTE);
            endTimeCalendar.clear(Calendar.SECOND);
            endTimeCalendar.clear(Calendar.MILLISECOND);

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            // Each step adds 15 minutes before recording, so the first slot is the quarter after
            // the rounded time. At 14:37 the slots run 14:45, 15:00 … 23:45 once "00:00" is
            // removed. For a later travel date the slots run 00:00 … 23:45 instead.
            while (endTimeCalendar.after(calendar)) {
                calendar.add(Calendar.MINUTE, 15);
                timeSlots.add(sdf.format(calendar.getTime()));
            }

            // The loop's last step always records the next midnight as "00:00", so that entry is
            // dropped. At 23:50 the rounded 23:45 produces only that entry, which leaves an empty
            // list; no time can be chosen for today and reportingTime stays empty.
            timeSlots.remove(timeSlots.size() - 1);
            ArrayAdapter<String> myAdapter = new ArrayAdapter<>(Special_booking_activity.this,
                    android.R.layout.simple_spinner_item, timeSlots);
            myAdapter.
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reportingTimeSpinner.setAdapter(myAdapter);
            reportingTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index maps straight into timeSlots, the same list that backs the
                    // adapter.
                    reportingTime = timeSlots.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void loadBookingTypes() {

        // The saved Token preference is sent with the request; the loader stays up until one of
        // the two callbacks hides it.
        Call<List<BookingTypePojo>> call = apiService.getBookingTypes(prefManager.getString("Token"));
        loader.show(Special_booking_activity.this, "Please Wait...");
        call.enqueue(new Callback<List<BookingTypePojo>>() {
            @Override
            public void onResponse(Call<List<BookingTypePojo>> call, Response<List<BookingTypePojo>> response) {

                loader.hide();
                if (response.code() == 200) {
                    try {
                        List<BookingTypePojo> bookingTypePojoList = response.body();
                        BookingTypeAdapter adapter = new BookingTypeAdapter(Special_booking_activity.this,
                                android.R.layout.simple_spinner_item, bookingTypePojoList);

                        adapter.
                                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bookingTypeSpinner.setAdapter(adapter);
                        bookingTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Each pick copies the type's name, id and status into the shared
                                // fields. It then rebuilds the pick/drop spinner with a new
                                // adapter, which starts it again at "Select", so the pick/drop
                                // choice must be made again after the type changes.
                                BookingTypePojo pojo = adapter.getItem(i);
                                bookingType = pojo.getBookingType();
                                bookingTypeId = pojo.getId();
                                bookingStatus = pojo.getStatus();
                                loadPickDropOptions();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Only 401, 404 and 500 show a message. For any non-200 code, bookingType
                    // stays empty and the book button asks for a booking type.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Special_booking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;

                        case 404:
                            Toast.makeText(Special_booking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;

                        case 500:
                            Toast.makeText(Special_booking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            }

            @Override
            public void onFailure(Call<List<BookingTypePojo>> call, Throwable t) {

                // A transport failure hides the loader and logs the error; the booking-type
                // spinner stays unfilled.
                loader.hide();
                Log.d("response", t.toString());
            }
        });
    }

    public void loadSites() {

        // Sites are requested for the siteid saved in preferences, with the same token.
        Call<List<SiteIdPojo>> call = apiService.getSiteIdsForLocation(prefManager.getString("Token"), prefManager.getString("siteid"));
        loader.show(Special_booking_activity.this, "Please Wait...");
        call.enqueue(new Callback<List<SiteIdPojo>>() {
            @Override
            public void onResponse(Call<List<SiteIdPojo>> call, Response<List<SiteIdPojo>> response) {

                loader.hide();
                // Booking types are requested from here after any site response, error codes
                // included, so the two calls run one after the other. On a transport failure,
                // onFailure runs instead and booking types are not requested.
                loadBookingTypes();
                if (response.code() == 200) {
                    try {
                        List<SiteIdPojo> siteList = response.body();
                        SiteIdAdapter adapter = new SiteIdAdapter(Special_booking_activity.this,
                                android.R.layout.simple_spinner_item, siteList);
                        adapter.
                                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        siteSpinner.setAdapter(adapter);
                        siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                SiteIdPojo pojo = adapter.getItem(i);
                                // siteName is the field the book button checks; siteId is the
                                // field submitBooking sends.
                                siteId = pojo.getSiteId();
                                siteName = pojo.getSiteName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Special_booking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;

                        case 404:
                            Toast.makeText(Special_booking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;

                        case 500:
                            Toast.makeText(Special_booking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            }

            @Override
            public void onFailure(Call<List<SiteIdPojo>> call, Throwable t) {

                loader.hide();
                Log.d("response", t.toString());
            }
        });
    }


    public void loadPickDropOptions() {
        // Both lists are cleared before refilling, so repeated calls from booking-type changes
        // keep exactly three entries each.
        inOutOptions.clear();
        inOutOptions.add("Select");
        inOutOptions.add("IN");
        inOutOptions.add("OUT");

        pickDropOptions.clear();
        pickDropOptions.add("Select");
        pickDropOptions.add("PickUp");
        pickDropOptions.add("Drop");

        ArrayAdapter<String> adapterDirection = new ArrayAdapter<String>(
                Special_booking_activity.this,
                android.R.layout.simple_spinner_item,
                inOutOptions
        );
        adapterDirection.
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pickDropSpinner.setAdapter(adapterDirection);
        pickDropSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // IN/OUT positions map onto PickUp/Drop
                pickDrop = pickDropOptions.get(position);
                // For example, choosing "OUT" at position 2 sets pickDrop to "Drop" and inOutType
                // to "OUT"; position 0 sets pickDrop to "Select", which the book button rejects.
                inOutType = pickDropSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Receives the picker's chosen day and then unlocks the rest of the form.
     */
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        // date set listener for booking date
        @Override
        public void onDateSet(
                DatePicker view,
                int year,
                int monthOfYear,
                int dayOfMonth) {
            // The picker's month is zero-based, hence the +1: month index 2 and day 5 give "5/3/",
            // then the year and a trailing space. Readers trim the text. This d/M/yyyy form is
            // what loadReportingTimes parses and what submitBooking sends as the travel date.
            dateInput.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year + " ");
            // Reporting times are rebuilt for the new date, which also clears the earlier
            // reporting-time choice.
            loadReportingTimes();
            // The booking fields stay hidden until the first date pick.
            bookingLayout.setVisibility(View.VISIBLE);

        }
    }

    public void showSuccessDialog() {
        // The dialog cannot be cancelled, so the user must press OK, which closes this screen.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Special Booking created successfully.")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();

                            }
                        }).setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    public void submitBooking() {
        // Booked-by and booked-for both carry the saved UserID, so the booking is made for the
        // signed-in user; the name, email, contact number and project also come from preferences.
        BookedBy bookedBy = new BookedBy();
        bookedBy.setId(prefManager.getString("UserID"));
        UserInfoDetails userInfoDetails = new UserInfoDetails();
        userInfoDetails.setDisplayName(prefManager.getString("displayname"));
        userInfoDetails.setEmailAddress(prefManager.getString("emailAddress"));
        BookedFor bookedFor = new BookedFor();
        bookedFor.setId(prefManager.getString("UserID"));
        bookedFor.setUserInfoDetails(userInfoDetails);
        Project project = new Project();
        project.setProjectId(prefManager.getString("projectId"));
        Site site = new Site();
        // The site id here is the one chosen in the site spinner.
        site.setSiteId(siteId);
        SpecialBookingInput specialBookingInput = new SpecialBookingInput();
        specialBookingInput.setBookedBy(bookedBy);
        specialBookingInput.setBookedFor(bookedFor);
        specialBookingInput.setBookingType(bookingType);
        // An escort is never requested: no escort object is sent and the flag is the string
        // "false".
        specialBookingInput.setEscort(null);
        specialBookingInput.setEscortRequired("false");
        specialBookingInput.setContactNo(prefManager.getString("contactNumber"));
        specialBookingInput.setPickDrop(pickDrop);
        specialBookingInput.setProject(project);
        specialBookingInput.setReason(reasonInput.getText().toString().trim());
        specialBookingInput.setReportingTime(reportingTime);
        specialBookingInput.setSite(site);
        // Every new booking is sent with this fixed status and with the date text in d/M/yyyy
        // form.
        specialBookingInput.setStatus("SENT_FOR_ADMIN_APPROVAL");
        specialBookingInput.setTravelDate(dateInput.getText().toString().trim());
        Call<SpecialBookingOutput> booking = apiService.postSpecialBooking(prefManager.getString("Token"), specialBookingInput);
        // This runs only after the book button's checks pass, so none of the selection fields is
        // empty here.
        loader.show(this, "Please Wait...");
        booking.enqueue(new Callback<SpecialBookingOutput>() {
            @Override
            public void onResponse(Call<SpecialBookingOutput> call, Response<SpecialBookingOutput> response) {

                loader.hide();

                // Only 201 counts as success. A 400 is reported as a travel-time problem, other
                // codes show a generic failure message.
                if (response.code() == 201) {
                    showSuccessDialog();

                } else if (response.code() == 400) {
                    Toast.makeText(Special_booking_activity.this, "Please check travel time!", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(Special_booking_activity.this, "Booking failed, please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SpecialBookingOutput> call, Throwable t) {

                // A network failure hides the loader and leaves the form filled, so the user can
                // press the button again.
                loader.hide();
                Toast.makeText(Special_booking_activity.this, "Unable to create booking, please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_booking_activity);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Special Booking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Preferences and the loader must exist before loadSites runs below, since it uses both
        // together with apiService.
        prefManager = AppPreferences.getInstance(getApplicationContext());
        loader = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Gson gson;

        gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();

        retrofit = new Retrofit.Builder()

                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = ApiClientFactory.getApi(Special_booking_activity.this);


        dateInput = findViewById(R.id.et_select_date);
        reasonInput = findViewById(R.id.et_reason);
        bookingLayout = findViewById(R.id.ll_booking_layout);
        siteSpinner = findViewById(R.id.spnr_site);
        bookingTypeSpinner = findViewById(R.id.spnr_booking_type);
        pickDropSpinner = findViewById(R.id.spnr_pickup_drop);
        reportingTimeSpinner = findViewById(R.id.spnr_reporting_time);
        bookButton = findViewById(R.id.btn_book_now);

        bookingLayout.setVisibility(View.GONE);


        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int yyyy = c.get(Calendar.YEAR);
                int mm = c.get(Calendar.MONTH);
                int dd = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dialog = new DatePickerDialog(Special_booking_activity.this,
                        new DateSetListener(), yyyy, mm, dd);
                // The minimum is set one second before now, so today stays selectable while past
                // days are blocked.
                dialog.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));
                dialog.show();

            }
        });

        // No date has been chosen yet, so this fills the slots for the rest of today; the views
        // must be bound before this call.
        loadReportingTimes();

        // Starts the site request, whose response then triggers the booking-type request.
        loadSites();


        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in form order and stop at the first gap, so only one message is
                // shown at a time.
                if (dateInput.getText().toString().trim().equals("")) {
                    Toast.makeText(Special_booking_activity.this, "Please Select Date.", Toast.LENGTH_SHORT).show();

                } else if (siteName.equals("")) {
                    Toast.makeText(Special_booking_activity.this, "Please Select Site.", Toast.LENGTH_SHORT).show();

                } else if (bookingType.equals("")) {
                    Toast.makeText(Special_booking_activity.this, "Please Select Booking Type.", Toast.LENGTH_SHORT).show();

                } else if (pickDrop.equals("") || pickDropSpinner.getSelectedItem().toString().trim().equals("Select")) {
                    Toast.makeText(Special_booking_activity.this, "Please Select Pickup/Drop.", Toast.LENGTH_SHORT).show();

                } else if (reportingTime.equals("")) {
                    Toast.makeText(Special_booking_activity.this, "Please Select Reporting Time.", Toast.LENGTH_SHORT).show();

                } else if (reasonInput.getText().toString().trim().equals("")) {
                    Toast.makeText(Special_booking_activity.this, "Please Enter Reason.", Toast.LENGTH_SHORT).show();

                } else {
                    submitBooking();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity monitor started in onStart, as onStop also does.
        Tovuti.from(this).stop();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and stopped in onStop, so connectivity is watched only while
        // the screen is visible.
        Tovuti.from(this).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int i, boolean b, boolean b1) {

                // When b is false, the NoInternetActivity screen is started on top of this one,
                // and the form keeps its values.
                if (!b) {
                    Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        Tovuti.from(this).stop();
        super.onStop();
    }
}
