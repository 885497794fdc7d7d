/*
 * Shows a screen for booking a late-night cab for the signed-in user at their site. It starts on
 * today's date, loads the site's shift times into a spinner and then asks the server for existing
 * bookings on that date so an active one can be preselected. Picking a shift copies its fields
 * into the activity's fields, and the book button turns them into a nested booking request. Every
 * server call shows a progress dialog that its callback hides. While the screen is visible, a
 * connectivity monitor opens a no-internet screen whenever the connection drops.
 */
package com.zenvoto.myrisksecureapp.newactivity.BookingActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.adapter.LateNightShiftAdapter;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.model.LatenightShift.Latenightshiftcompare;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.BookedBy;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.BookedFor;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LateNightCabInput;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LateNightCabOutput;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LatenightShiftNew;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.Role;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.Shift;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.Site;
import com.zenvoto.myrisksecureapp.pojo.LateNightCab.UserInfoDetails;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.androidstudy.networkmanager.Tovuti;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class LateNight_CabBooking_activity extends AppCompatActivity {
    Spinner shiftSpinner;
    TextView dateField;
    Button bookButton;
    AppPreferences sessionManager;
    LoadingDialog2 loadingDialog;
    ApiService apiService;
    Retrofit retrofit;
    /**
     * Stays null until the shift-time request succeeds; it holds the list the spinner adapter
     * shows, so spinner positions and list indices match.
     */
    List<LatenightShiftNew> shiftList;
    /**
     * These four hold the selected shift and are copied from the spinner on each selection; an
     * empty shiftTime means no shift has been chosen yet, and the book button checks for that.
     */
    String shiftType = "";
    String shiftTime = "";
    String shiftTimeId = "";
    String logType = "";
    /**
     * Set once in onCreate to today's date as dd/MM/yyyy; it is the date sent with the booking.
     */
    String travelDate = "";

    /**
     * Must run only after shiftList is filled, because the response handler walks shiftList to
     * find the spinner position to select.
     */
    public void loadBookedShifts() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            sdf.parse(dateField.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The stored user detail id and site id must be numeric strings, since parseInt runs
        // before the request is sent; the date goes as the dd/MM/yyyy text in the date field.
        Call<List<Latenightshiftcompare>> call = apiService.getLateNightBookingForApp(sessionManager.getString("Token"),
                Integer.parseInt(sessionManager.getString("userInfoDetailsId")), Integer.parseInt(sessionManager.getString("siteid")),
                dateField.getText().toString().trim());
        loadingDialog.showProgress(LateNight_CabBooking_activity.this, "Please Wait...");
        call.enqueue(new Callback<List<Latenightshiftcompare>>() {
            @Override
            public void onResponse(Call<List<Latenightshiftcompare>> compareCall, Response<List<Latenightshiftcompare>> response) {
                loadingDialog.hideProgress();
                if (response.code() == 200) {
                    try {
                        List<Latenightshiftcompare> users = response.body();
                        // Preselect the shift that already has an active booking for this date
                        for (int j = 0; j < users.size(); j++) {
                            for (int i = 0; i < shiftList.size(); i++) {
                                // Bookings whose status is Cancelled or Canceled, in any letter
                                // case, are skipped, so only live bookings move the selection.
                                if (Integer.parseInt(shiftList.get(i).getShiftTimeId()) == users.get(j).getShift().getShiftTimeId() && !users.get(j).getStatus().equalsIgnoreCase("Cancelled") && !users.get(j).getStatus().equalsIgnoreCase("Canceled")) {
                                    shiftSpinner.setSelection(i);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Codes other than 200, 401, 404 and 500 give no message.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Latenightshiftcompare>> call, Throwable t) {
                loadingDialog.hideProgress();
                // Network or parse failures only hide the dialog and log; the spinner keeps its
                // current selection.
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Entry point of the load chain; the booked-shift lookup is started only from this request's
     * success path.
     */
    public void loadShiftTimes() {
        Call<List<LatenightShiftNew>> call = apiService.getLateNightShift(sessionManager.getString("Token"),
                sessionManager.getString("siteid"));
        loadingDialog.showProgress(LateNight_CabBooking_activity.this, "Please Wait...");
        call.enqueue(new Callback<List<LatenightShiftNew>>() {
            @Override
            public void onResponse(Call<List<LatenightShiftNew>> shiftListCall, Response<List<LatenightShiftNew>> response) {
                loadingDialog.hideProgress();
                if (response.code() == 200) {
                    try {
                        // shiftList is assigned before loadBookedShifts is called, so that
                        // request's callback has the list to scan.
                        shiftList = response.body();
                        final LateNightShiftAdapter adapter = new LateNightShiftAdapter(LateNight_CabBooking_activity.this,
                                android.R.layout.simple_spinner_item, shiftList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        shiftSpinner.setAdapter(adapter);
                        // Its callback runs later on the main thread, after the selection listener
                        // below is attached, so a preselected shift also fills the selection
                        // fields.
                        loadBookedShifts();
                        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Reads through the adapter built on shiftList, so the index maps
                                // to the same shift that loadBookedShifts may have selected.
                                LatenightShiftNew shiftNew = adapter.getItem(i);
                                shiftType = shiftNew.getShiftType();
                                shiftTime = shiftNew.getShiftTime();
                                shiftTimeId = shiftNew.getShiftTimeId();
                                logType = shiftNew.getLogType();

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
                            Toast.makeText(LateNight_CabBooking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<LatenightShiftNew>> call, Throwable t) {
                loadingDialog.hideProgress();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so the only way out is a button; OK
     * closes the screen.
     */
    public void showBookingSuccessDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Late Night Booking created successfully.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Builds the request from session values and the selection fields. The stored UserID fills the
     * booked-by id, the booked-for id and the nested user details id. The stored roleid sets the
     * role, and the stored siteid sets the site.
     */
    public void submitBooking() {
        Role role = new Role();
        role.setId(sessionManager.getString("roleid"));

        UserInfoDetails userInfoDetails = new UserInfoDetails();
        userInfoDetails.setId(sessionManager.getString("UserID"));
        userInfoDetails.setRole(role);

        BookedBy bookedBy = new BookedBy();
        bookedBy.setId(sessionManager.getString("UserID"));
        bookedBy.setUserInfoDetails(userInfoDetails);

        BookedFor bookedFor = new BookedFor();
        bookedFor.setId(sessionManager.getString("UserID"));

        Shift shift = new Shift();
        // shiftTimeId and logType come from the last spinner selection; the button handler only
        // calls this after shiftTime is non-empty.
        shift.setShiftTimeId(shiftTimeId);

        Site site = new Site();
        site.setSiteId(sessionManager.getString("siteid"));

        LateNightCabInput cabInput = new LateNightCabInput();
        cabInput.setBookedBy(bookedBy);
        cabInput.setBookedFor(bookedFor);
        // The shift's log type is sent as the pick-or-drop value.
        cabInput.setPickDrop(logType);
        cabInput.setShift(shift);
        cabInput.setSite(site);
        cabInput.setTravelDate(travelDate);

        Call<LateNightCabOutput> cabCall = apiService.postLateNightCab(sessionManager.getString("Token"), cabInput);
        loadingDialog.showProgress(LateNight_CabBooking_activity.this, "Please Wait...");
        cabCall.enqueue(new Callback<LateNightCabOutput>() {
            @Override
            public void onResponse(Call<LateNightCabOutput> nightCabOutputCall, Response<LateNightCabOutput> response) {
                loadingDialog.hideProgress();
                if (response.code() == 200) {
                    try {
                        LateNightCabOutput users = response.body();
                        String status = users.getStatus();
                        // A 200 reply still counts as success only if its status text is Booked
                        // Successfully, compared case-insensitively; any other status is shown to
                        // the user as-is.
                        if (status.equalsIgnoreCase("Booked Successfully")) {
                            showBookingSuccessDialog();
                        } else {
                            Toast.makeText(LateNight_CabBooking_activity.this, status, Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    switch (response.code()) {
                        // A 400 reply is shown to the user as the ad-hoc request cutoff having
                        // passed.
                        case 400:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Request ad-hoc cutoff exceeded.", Toast.LENGTH_LONG).show();
                            break;
                        case 401:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(LateNight_CabBooking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<LateNightCabOutput> call, Throwable t) {
                // The dialog is hidden before logging, so a failed request does not leave the
                // progress dialog on screen.
                loadingDialog.hideProgress();
                Log.d("response", t.toString());
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_late_night__cab_booking_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Late Night Cab Booking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The session store and loading dialog are created before loadShiftTimes, which uses both.
        sessionManager = AppPreferences.getInstance(getApplicationContext());
        loadingDialog = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The requests in this class use the service from ApiClientFactory.
        apiService = ApiClientFactory.getApi(this);
        dateField = (TextView) findViewById(R.id.tv_date);
        shiftSpinner = (Spinner) findViewById(R.id.spnr_time);
        bookButton = (Button) findViewById(R.id.btn_book_now);
        // The date field and travelDate get the same dd/MM/yyyy string. Because the date field is
        // set before loadShiftTimes, the later booked-shift lookup uses today's date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        dateField.setText(currentDateandTime);
        travelDate = currentDateandTime;
        loadShiftTimes();

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against booking before any shift has been selected, since shiftTime stays
                // empty until the spinner listener fires.
                if (shiftTime.equals("")) {
                    Toast.makeText(LateNight_CabBooking_activity.this, "Please Select Time.", Toast.LENGTH_SHORT).show();
                } else {
                    submitBooking();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity monitor before the base teardown, then releases the context held
        // by the session store and the dialog.
        Tovuti.from(this).stop();
        super.onDestroy();
        sessionManager.releaseContext();
        loadingDialog.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The monitor runs from onStart to onStop. Each change reported with no connection starts
        // the no-internet screen, so repeated drops can start it more than once.
        Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int type, boolean isConnected, boolean isFast) {
                if (!isConnected) {
                    Intent i = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(i);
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
