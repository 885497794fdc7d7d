/*
 * Drives the first step of seat booking: the user picks a date range and, optionally, another
 * location and site, and the Next button sends them to the screen that fits their setup. On
 * creation the activity starts several network calls. Their replies fill the booking config,
 * predefined time slots, seat types, the project-mapping result and the block-until time, which
 * the date pickers and the Next flow read later. The chosen site is kept in the shared preferences
 * under SELECTED_SITE_BMS and SELECTED_LOCATION_BMS, not in a field, so the pickers, the toggle
 * and every request read the same value. Next parses both dates, checks access with the server,
 * and then routes to the roster, floor-plan or filter-based slot screen, or, for one client code
 * with the toggle on, submits a visitor pass directly.
 */
package com.zenvoto.myrisksecureapp.ui.seat_booking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.bookmyseatnew.activities.FilterActivity;
import com.zenvoto.myrisksecureapp.bookmyseatnew.activities.SlotsFilterActivityFloorplan;
import com.zenvoto.myrisksecureapp.bookmyseatnew.activities.SlotsFiltersActivity;
import com.zenvoto.myrisksecureapp.bookmyseatnew.rosterbms.BmsRoaterActivity;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatType;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.data.model.pass.GenerateVisitPass;
import com.zenvoto.myrisksecureapp.finalui.model.BmsStatus;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.ui.custom.LocationPickerActivity;
import com.zenvoto.myrisksecureapp.ui.custom.SitePickerActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity holding the booking form; all network replies arrive on callbacks and write into the
 * fields below, so reads elsewhere may see values not yet loaded.
 */
public class BookMySeatHomeActivity extends BaseActivity {

    private EditText fromDateInput;
    private ApiService api;
    private Button nextButton;
    private EditText toDateInput;
    private AppPreferences session;
    private LoadingDialog2 loader;
    private LinearLayout toDateRoot;
    private SwitchCompat toggleSwitch;
    private TextView locationText;
    private CardView locationCard;
    private TextView buildingSiteText;
    private TextView siteText;
    private CardView siteCard;
    private JsonObject bookingConfig;
    /**
     * Empty means no active block; otherwise a "yyyy-MM-dd HH:mm:ss" time set by loadBookingCutoff
     * that moves the pickers' earliest selectable date to one day after it.
     */
    private String blockedUntil = "";
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    private Date selectedFromDate; // date object for selected from date, used for to date restriction
    private Date today;
    private JsonArray preDefinedTimeSlots;
    /**
     * JSON text of the allowed booking types, filled either by loadBmsTypes or by loadSeatTypes;
     * openSlotFilters refuses to continue on the filter path while it is null or empty.
     */
    private String bmsTypesJson = null;
    private FloatingActionButton filterFab;
    /**
     * Towers with their floors returned by FilterActivity (request 999); their floor IDs become
     * the floor list for the filter-based slot screen.
     */
    private ArrayList<Tower> filters;
    /**
     * Seat types for the user, or null until loadSeatTypes succeeds; fetchRosterSeats will not
     * call the server while this is null.
     */
    private ArrayList<SeatType> seatTypes;
    private Boolean rosterEnabled = false;
    /**
     * Set true by checkProjectMapping when the server's message is not "TRUE"; only then does
     * onNextClick compute sameDayBooking.
     */
    private Boolean projectMismatch = false;
    /**
     * True when a project mismatch exists and the from date is today; openSlotFilters then shows
     * cutoffMessage instead of loading roster seats.
     */
    private Boolean sameDayBooking = false;
    /**
     * Default text for the same-day snackbar; replaced by the server's message when
     * checkProjectMapping finds a mismatch.
     */
    private String cutoffMessage = "Request bms cutoff exceeded";
    private ArrayList<Tower> towers;
    private TextView statusText;
    private SimpleDateFormat isoDateFormat;
    private Boolean floorPlanEnabled = false;
    /**
     * Client code from the account manager or the "tempCC" preference; comparing it with one
     * hard-coded code switches the pass-generation behaviour.
     */
    private String clientCode = "";

    /**
     * Wires the views, starts the asynchronous loads and registers the click handlers. The roster
     * and floor-plan flags come from preference strings compared case-insensitively with "TRUE",
     * so any other value, including empty, turns them off.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_my_seat_home);

        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        loader = new LoadingDialog2(this.getApplicationContext());

        session = AppPreferences.getInstance(getApplicationContext());

        rosterEnabled = session.getString("rosterStatus").equalsIgnoreCase("TRUE") ? true : false;
        api = ApiClientFactory.getApi(this);
        filterFab = findViewById(R.id.fab_filter);
        fromDateInput = findViewById(R.id.tv_fromdate);
        toDateInput = findViewById(R.id.tv_todate);
        toDateRoot = findViewById(R.id.to_date_root);
        toggleSwitch = findViewById(R.id.togglebuttom);
        locationText = findViewById(R.id.location_tv);
        locationCard = findViewById(R.id.cv_location_picker);
        nextButton = findViewById(R.id.btn_next);
        buildingSiteText = findViewById(R.id.tv_buildinsite);
        bmsTypesJson = null;
        siteText = findViewById(R.id.site_tv);
        siteCard = findViewById(R.id.cv_site_picker);
        floorPlanEnabled = session.getString("floorPlanStatus").equalsIgnoreCase("TRUE") ? true : false;
        statusText = findViewById(R.id.tv_statusval);

        // Roster and floor-plan users never use the filter screen, so the button is hidden and
        // seat types are loaded up front to serve as the booking types.
        if (rosterEnabled || floorPlanEnabled) {
            filterFab.setVisibility(View.INVISIBLE);
            loadSeatTypes(session.getString("UserID"));
        }


        locationCard.setVisibility(View.GONE);
        buildingSiteText.setVisibility(View.GONE);
        // Until the toggle is used, bookings target the user's own site, so the selected site
        // starts as the numeric "siteid" preference; a non-numeric value makes parseInt throw
        // here.
        session.putIntValue("SELECTED_SITE_BMS", Integer.parseInt(session.getString("siteid")));


        // Config, project mapping, predefined slots and the cutoff status below are all fetched
        // asynchronously and may arrive after the screen shows.
        loadBookingConfig();

        // A user with no reporting officer (null or "NA") gets a dialog that cannot be cancelled,
        // and its OK closes the activity, so no booking can start.
        if (session.getString("reportingofficer") == null || session.getString("reportingofficer").equalsIgnoreCase("NA")) {
            new AlertDialog.Builder(this)
                    .setTitle("Alert!!")
                    .setMessage("You don't have Reporting officer !! You cannot book.Please contact admin.")
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, which) -> closeOnAcknowledge(dialog, which)
                    )
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }


        // today is taken here and later compared with the chosen from date to detect same-day
        // bookings.
        try {

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            today = Calendar.getInstance().getTime();
            String reportDate = df.format(today);

            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
            df2.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            // The project cutoff check runs only for roster users whose category is not "Category
            // 3"; it sends today as "yyyy/MM/dd" with a fixed "16:00" cutoff time.
            if (session.getString("rosterStatus").equalsIgnoreCase("TRUE") && !session.getString("category").equalsIgnoreCase("Category 3")) {
                checkProjectMapping(reportDate, "16:00");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both calls run in parallel with the config and mapping requests; their replies may land
        // in any order.
        loadPreDefinedSlots();
        loadBookingCutoff();

        fromDateInput.setOnClickListener(this::onFromDateClick);
        toDateInput.setOnClickListener(this::onToDateClick);
        toggleSwitch.setOnCheckedChangeListener(this::onToggleChanged);
        locationCard.setOnClickListener(this::onLocationClick);
        siteCard.setOnClickListener(this::onSiteClick);
        nextButton.setOnClickListener(this::onNextClick);
        filterFab.setOnClickListener(this::onFilterClick);

        resolveClientCode();
    }

    /**
     * Handles the three pickers this screen starts: 1000 is the location picker, 1001 the site
     * picker and 999 the filter screen.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Choosing a new location resets the site to 0 and its label to "Select Site", because
            // a site from the old location no longer applies; the site card then needs this
            // location.
            case 1000:
                if (resultCode == RESULT_OK) {
                    String locationId = data.getStringExtra("location_id");
                    String locationName = data.getStringExtra("location_name");
                    locationText.setText(locationName);
                    siteText.setText("Select Site");
                    session.putIntValue("SELECTED_LOCATION_BMS", Integer.parseInt(locationId));
                    session.putIntValue("SELECTED_SITE_BMS", 0);
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK) {
                    String siteId = data.getStringExtra("site_id");
                    String siteName = data.getStringExtra("site_name");
                    siteText.setText(siteName);
                    session.putIntValue("SELECTED_SITE_BMS", Integer.parseInt(siteId));
                }
                break;

            // The filter result is read whatever the result code; if data is null the exception is
            // caught and printed and the filters stay unchanged. After new filters, the booking
            // types are reloaded for the current site and role.
            case 999:
                try {
                    filters = (ArrayList) data.getSerializableExtra("filters");
                    loadBmsTypes(session.getInt("SELECTED_SITE_BMS"), session.getString("roleid"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used on the roster path: with seat types present, it fetches the towers and floors mapped to
     * the user for the date range and opens the roster screen. Every branch dismisses the loader
     * and enables Next again, because the caller disabled it.
     */
    private void fetchRosterSeats(Date fromDate, Date toDate) {
        if (seatTypes != null) {
            SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The time window is fixed at 09:00 to 20:00 and the dates go out as "yyyy-MM-dd",
            // whatever the user picked for times.
            Call<List<Tower>> call = api.getMappedTowersAndFloors(session.getString("Token"), session.getInt("SELECTED_SITE_BMS"), session.getString("UserID"), isoDateFormat.format(fromDate), isoDateFormat.format(toDate), "09:00", "20:00");
            call.enqueue(new Callback<List<Tower>>() {
                @Override
                public void onResponse(Call<List<Tower>> call, Response<List<Tower>> response) {
                    loader.dismiss();
                    try {
                        if (response.code() == 200 || response.code() == 201) {
                            // 200 and 201 both count as success; the body is cast to ArrayList so
                            // it can travel as a Serializable extra.
                            towers = (ArrayList) response.body();
                            Intent intent = new Intent(BookMySeatHomeActivity.this, BmsRoaterActivity.class);
                            intent.putExtra("fromDate", fromDate);
                            intent.putExtra("toDate", toDate);
                            intent.putExtra("SELECTED_SITE_BMS", session.getInt("SELECTED_SITE_BMS"));
                            intent.putExtra("towers", towers);
                            intent.putExtra("seatTypes", seatTypes);
                            // Slots are passed as JSON text; if they have not loaded yet,
                            // String.valueOf turns the null into the text "null".
                            intent.putExtra("preDefinedTimeSlots", String.valueOf(preDefinedTimeSlots));
                            startActivity(intent);
                            nextButton.setEnabled(true);

                        } else {
                            nextButton.setEnabled(true);
                            Toast.makeText(BookMySeatHomeActivity.this, "Tower or floor are missing please try again... ", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        nextButton.setEnabled(true);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<Tower>> call, Throwable t) {
                    loader.dismiss();
                    nextButton.setEnabled(true);
                    Toast.makeText(BookMySeatHomeActivity.this, "Server Error..", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            loader.dismiss();
            nextButton.setEnabled(true);
            // Without seat types, the message depends on the roster flag: roster users are told
            // their seat mapping is missing, others that no seat type exists.
            if (session.getString("rosterStatus").equalsIgnoreCase("true")) {
                Toast.makeText(BookMySeatHomeActivity.this, "Seat Mapping Not Available Contact CREM/HR for getting your Seat details Mapped", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BookMySeatHomeActivity.this, "Seat-Type not present, Please contact admin...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the booking setup for the user's site and project. Only advanceBookingPeriod and
     * maxBookingPeriod are read later, by the two date pickers.
     */
    private void loadBookingConfig() {


        Call<JsonElement> call = api.fetchBmsSetupBySiteOrProject(session.getString("Token"), session.getString("siteid"), session.getString("projectID"));

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // bookingConfig is set when the reply arrives. Until then, or on any failure,
                    // it stays null and the pickers use their 6-day defaults.
                    if (response != null) {
                        if (response.code() == 200) {
                            bookingConfig = response.body().getAsJsonObject();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Submits a one-day visitor pass for the selected site instead of going through seat
     * selection. A "vaccStatus" preference containing "Restricted" stops it before any request is
     * made.
     */
    private void submitVisitPass(Date date) {
        if (session.getString("vaccStatus") != null && session.getString("vaccStatus").contains("Restricted")) {
            Toast.makeText(this, "You are not allowed to submit request, please update your vaccine info", Toast.LENGTH_LONG).show();
            nextButton.setEnabled(true);
        } else {
            loader.show(BookMySeatHomeActivity.this, "Please Wait..");
            SimpleDateFormat new_df = new SimpleDateFormat("yyyy-MM-dd");
            List<String> list = new ArrayList<>();
            list.add("09:00");
            list.add("20:00");
            GenerateVisitPass generateVisitPass = new GenerateVisitPass();
            generateVisitPass.setDate(new_df.format(date));
            // The pass always covers 09:00 to 20:00 on the chosen date, with the user as both the
            // holder and the creator.
            generateVisitPass.setStatus(2);
            generateVisitPass.setBookingSlots(list);
            generateVisitPass.setUserId(Integer.parseInt(session.getString("UserID")));
            generateVisitPass.setCreatedByUser(Integer.parseInt(session.getString("UserID")));
            generateVisitPass.setSiteId(session.getInt("SELECTED_SITE_BMS"));

            api.saveVisitPass(session.getString("Token"), generateVisitPass).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    loader.dismiss();
                    nextButton.setEnabled(true);
                    if (response.code() == 200) {
                        // getAsString() gives the plain text of the message.
                        String msg = response.body().get("message").getAsString();
                        // On success the server's message becomes the title of the confirmation
                        // dialog, whose OK returns to the home screen.
                        showPassCreated(msg);
                    } else {
                        Toast.makeText(BookMySeatHomeActivity.this, "Something went wrong, Error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }

                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    loader.dismiss();
                    nextButton.setEnabled(true);
                    Toast.makeText(BookMySeatHomeActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches the booking types allowed for a site and role and stores them as JSON text. A
     * non-200 reply, a failure or an exception while building the call (for example a non-numeric
     * role ID) falls back to loadSeatTypes, which also sets bmsTypesJson.
     */
    private void loadBmsTypes(final Integer siteId, final String roleId) {
        try {
            loader.show(BookMySeatHomeActivity.this, "Loading...");
            Call<JsonElement> call = api.getAllBmsTypesBySiteAndRole(session.getString("Token"), siteId, Integer.parseInt(roleId));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    loader.dismiss();
                    if (response.code() == 200) {
                        JsonElement jsonElement = response.body();

                        // A 200 body that is not a JSON array leaves bmsTypesJson as it was and
                        // does not trigger the fallback.
                        try {
                            // keep the response only if it parses as a JSON array
                            new JSONArray(jsonElement.toString());
                            bmsTypesJson = jsonElement.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        loadSeatTypes(session.getString("UserID"));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadSeatTypes(session.getString("UserID"));
                    loader.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            loadSeatTypes(session.getString("UserID"));
        }
    }


    /**
     * Floor-plan path: loads the floor-plan towers and floors for the selected site and opens the
     * floor-plan slot screen with them, the dates and the booking types. Next is re-enabled as
     * soon as any reply or failure arrives.
     */
    private void openFloorPlan(final Date fromDate, final Date toDate) {
        Call<JsonElement> call = api.getMappedFloorPlanTowersAndFloors(session.getString("Token"), session.getInt("SELECTED_SITE_BMS"));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                nextButton.setEnabled(true);

                // Each error status has its own toast; 204 is only reached here because Retrofit
                // passes it as a response, not a failure.
                switch (response.code()) {
                    case 200:
                        JsonArray jsonArray = response.body().getAsJsonArray();


                        Intent intent = new Intent(BookMySeatHomeActivity.this, SlotsFilterActivityFloorplan.class);
                        intent.putExtra("jsonArray", String.valueOf(jsonArray));
                        intent.putExtra("floorPlan", "True");
                        intent.putExtra("fromDate", fromDate);
                        intent.putExtra("toDate", toDate);
                        intent.putExtra("bmsType", bmsTypesJson);

                        startActivity(intent);
                        nextButton.setEnabled(true);
                        break;
                    case 400:
                        Toast.makeText(getApplicationContext(), "Bad Request ", Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                        break;
                    case 500:
                        Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                        break;

                    case 204:
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                        break;
                    case 401:
                        Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d("Error : ", t.toString());
                nextButton.setEnabled(true);
                Snackbar.make(BookMySeatHomeActivity.this.findViewById(android.R.id.content), "Network Error Please try Again..", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Chooses the next screen in a fixed order: the roster flag first, then the floor-plan flag,
     * then the filter-based path. Both flags are read again from preferences here rather than from
     * the fields set in onCreate.
     */
    private void openSlotFilters(Date fromDate, Date toDate) {
        // Roster path needs a selected site; if the same-day cutoff applies it shows cutoffMessage
        // and stops, otherwise it loads the roster seats.
        if (session.getString("rosterStatus").equalsIgnoreCase("TRUE")) {
            if (session.getInt("SELECTED_SITE_BMS") != 0) {
                if (sameDayBooking) {
                    Snackbar.make(findViewById(android.R.id.content), cutoffMessage + "", Snackbar.LENGTH_LONG).show();
                    nextButton.setEnabled(true);
                    loader.dismiss();
                } else {
                    fetchRosterSeats(fromDate, toDate);
                }

            } else {
                loader.dismiss();
                nextButton.setEnabled(true);
                Toast.makeText(BookMySeatHomeActivity.this, "Please Select Site", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (session.getString("floorPlanStatus").equalsIgnoreCase("TRUE")) {
                openFloorPlan(fromDate, toDate);
            } else {
                // Filter path: collects every floor ID from the chosen towers. For example, towers
                // with floors 3, 5 and 5, 7 give 3, 5, 5, 7, and the set reduces that to 3, 5, 7,
                // with the order no longer kept.
                ArrayList<Integer> floorIds = new ArrayList<Integer>();
                Set<Integer> floorIdSet = new HashSet<>();

                for (Tower t : filters) {
                    for (Floor f : t.getFloors()) {
                        floorIds.add(f.getFloorId());
                    }
                }

                // remove duplicate floor ids
                floorIdSet.addAll(floorIds);
                floorIds.clear();
                floorIds.addAll(floorIdSet);
                // Both a site and at least one floor are required; the else branch tells the user
                // which one is missing, and the site is checked first.
                if (session.getInt("SELECTED_SITE_BMS") != 0 && floorIds.size() > 0) {
                    // The length test adds nothing to isEmpty but both must hold; a null or empty
                    // type list stops the flow with a message to contact admin.
                    if (bmsTypesJson != null && !bmsTypesJson.isEmpty() && bmsTypesJson.length() > 0) {
                        Intent intent = new Intent(BookMySeatHomeActivity.this, SlotsFiltersActivity.class);
                        intent.putExtra("BMS_TYPES", bmsTypesJson);
                        intent.putExtra("floorIds", floorIds);
                        intent.putExtra("fromDate", fromDate);
                        intent.putExtra("floorPlan", "False");
                        intent.putExtra("toDate", toDate);
                        startActivity(intent);
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(true);
                        Toast.makeText(BookMySeatHomeActivity.this, "Seat booking type is not defined please contact admin...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    nextButton.setEnabled(true);
                    if (session.getInt("SELECTED_SITE_BMS") == 0) {
                        Toast.makeText(BookMySeatHomeActivity.this, "Please Select Site", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BookMySeatHomeActivity.this, "Please Apply Filters ", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    /**
     * The account manager's code is used when present; only a null result falls back to the
     * "tempCC" preference.
     */
    private void resolveClientCode() {
        this.clientCode = new UserAccountManager().getClientCode(this);

        if (clientCode == null) {
            clientCode = session.getString("tempCC");
        }
    }

    /**
     * Loads the predefined time slots, which are only forwarded to the roster screen. A non-200
     * reply or failure leaves them null.
     */
    private void loadPreDefinedSlots() {
        Call<JsonElement> call = api.getPredefinedTimeSlotsByStatus(session.getString("Token"));

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {

                            preDefinedTimeSlots = response.body().getAsJsonArray();

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    /**
     * Loads seat types for the given value; every caller passes the user ID. On success the list
     * is also serialised into bmsTypesJson, so the same data serves as the booking types; a
     * non-200 reply clears the list and leaves bmsTypesJson as it was.
     */
    private void loadSeatTypes(String draw) {
        Call<List<SeatType>> call = api.getSeatTypesByGrade(session.getString("Token"), draw);
        call.enqueue(new Callback<List<SeatType>>() {
            @Override
            public void onResponse(Call<List<SeatType>> call, Response<List<SeatType>> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            seatTypes = (ArrayList) response.body();
                            bmsTypesJson = new Gson().toJson(seatTypes);
                        } else {
                            BookMySeatHomeActivity.this.seatTypes = null;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<SeatType>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Opens the from-date picker limited to a window of advanceBookingPeriod days (6 if the config
     * is missing or lacks the key). The window starts now, or one day after blockedUntil when that
     * is later than now.
     */
    public void showFromDatePicker() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> onFromDateSet(view, year, monthOfYear, dayOfMonth), pickerYear, pickerMonth, pickerDay);
        long nowMillis = System.currentTimeMillis() - 1000;
        // One day is 1000*60*60*24 = 86,400,000 ms; with the default 6 the latest date is now plus
        // 518,400,000 ms, six days ahead.
        long advancePeriod = bookingConfig != null && bookingConfig.get("advanceBookingPeriod") != null ? bookingConfig.get("advanceBookingPeriod").getAsLong() : 6;

        // With a block set, the start moves to the block time plus one day; for example, a block
        // ending at noon allows dates from noon the next day.
        if (!blockedUntil.equals("")) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date blockedUntilDate = null;
            try {
                blockedUntilDate = sdf.parse(blockedUntil);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long minDate = blockedUntilDate.getTime() + 1000 * 60 * 60 * 24;

            // A block that already ended more than a day ago is ignored, and the window starts
            // from now as if there were no block.
            if (minDate < nowMillis) {
                datePickerDialog.getDatePicker().setMinDate(nowMillis);
                datePickerDialog.getDatePicker().setMaxDate(nowMillis + advancePeriod * 1000 * 60 * 60 * 24);
            } else {

                datePickerDialog.getDatePicker().setMinDate(minDate);


                datePickerDialog.getDatePicker().setMaxDate(minDate + advancePeriod * 1000 * 60 * 60 * 24);

            }
        } else {
            datePickerDialog.getDatePicker().setMinDate(nowMillis);
            datePickerDialog.getDatePicker().setMaxDate(nowMillis + advancePeriod * 1000 * 60 * 60 * 24);

        }

        datePickerDialog.show();
    }

    /**
     * Opens the to-date picker. Without a block, the range runs from the chosen from date up to
     * maxBookingPeriod days after it (6 by default), so the to date can never fall before the from
     * date.
     */
    public void showToDatePicker() {

        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> onToDateSet(view, year, monthOfYear, dayOfMonth), pickerYear, pickerMonth, pickerDay);

        long nowMillis = System.currentTimeMillis();


        // This reads maxBookingPeriod, not advanceBookingPeriod: the from picker limits how far
        // ahead a booking can start, this one how long it can last.
        long maxBookingPeriod = bookingConfig != null && bookingConfig.get("maxBookingPeriod") != null ? bookingConfig.get("maxBookingPeriod").getAsLong() : 6;


        if (!blockedUntil.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date blockedUntilDate = null;
            try {
                blockedUntilDate = sdf.parse(blockedUntil);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long minDate = blockedUntilDate.getTime() + 1000 * 60 * 60 * 24;


            if (minDate < nowMillis) {
                datePickerDialog.getDatePicker().setMinDate(nowMillis);
                datePickerDialog.getDatePicker().setMaxDate(nowMillis + maxBookingPeriod * 1000 * 60 * 60 * 24);
            } else {
                datePickerDialog.getDatePicker().setMinDate(minDate);
                datePickerDialog.getDatePicker().setMaxDate(minDate + maxBookingPeriod * 1000 * 60 * 60 * 24);
            }
        } else {
            // selectedFromDate is non-null here, because onToDateClick opens this picker only
            // after a from date has been chosen.
            datePickerDialog.getDatePicker().setMinDate(selectedFromDate.getTime());
            datePickerDialog.getDatePicker().setMaxDate(selectedFromDate.getTime() + maxBookingPeriod * 1000 * 60 * 60 * 24);
        }

        datePickerDialog.show();
    }

    /**
     * Turns the picked day into a Date and shows it as "yyyy-MM-dd". It also stores that Date in
     * selectedFromDate for the to-date picker's range.
     */
    private void onFromDateSet(DatePicker datePicker, int year, int month, int day) {
        // Month is zero-based from the picker, hence the +1. For example day 5 with month index 2
        // gives "5-3-<year>", which parses under dd-MM-yyyy and prints as "<year>-03-05".
        String selectedDate = day + "-" + (month + 1) + "-" + year;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy"); //Specify your date format
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            selectedFromDate = myFormat.parse(selectedDate);
            selectedDate = toFormat.format(selectedFromDate);

        } catch (ParseException e) {
            e.printStackTrace();
            selectedDate = null;
        }
        fromDateInput.setText(selectedDate);

        // Changing the from date clears the to date, so the user must pick it again inside the new
        // range.
        toDateInput.setText("To Date");
        // For the special client with the toggle on, the to date is hidden and always equals the
        // from date, because a pass covers a single day.
        if (clientCode.equalsIgnoreCase("northbank") && toggleSwitch.isChecked()) {
            toDateInput.setText(selectedDate);
        }
    }

    private void onToDateSet(DatePicker datePicker, int year, int month, int day) {
        String selectedDate = day + "-" + (month + 1) + "-" + year;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy"); //Specify your date format
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date toDate = null;
        try {
            toDate = myFormat.parse(selectedDate);
            selectedDate = toFormat.format(toDate);

        } catch (ParseException e) {
            e.printStackTrace();
            selectedDate = null;
        }
        toDateInput.setText(selectedDate);

    }

    private void closeOnOk(final DialogInterface dialog, final int id) {
        finish();
    }

    private void closeOnAcknowledge(final DialogInterface dialog, final int id) {
        finish();
    }

    private void onFromDateClick(View v) {
        showFromDatePicker();
    }

    private void onToDateClick(View v) {
        if (selectedFromDate == null) {
            Toast.makeText(this, "Please Select a From Date", Toast.LENGTH_SHORT).show();
        } else {
            showToDatePicker();
        }
    }

    /**
     * The toggle switches between the user's own site (off) and a location and site picked by the
     * user (on). Both directions reset SELECTED_LOCATION_BMS to 0, so an earlier choice never
     * carries over.
     */
    private void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning it on clears the site to 0, and onNextClick then refuses to continue until a
        // location and site are picked again.
        if (isChecked) {
            if (clientCode.equalsIgnoreCase("northbank")) {
                nextButton.setText("Generate Pass");
                toDateRoot.setVisibility(View.GONE);
                toDateInput.setText(fromDateInput.getText());
            } else {
                nextButton.setText("Next");
            }
            session.putIntValue("SELECTED_LOCATION_BMS", 0);
            session.putIntValue("SELECTED_SITE_BMS", 0);
            locationCard.setVisibility(View.VISIBLE);
            siteCard.setVisibility(View.VISIBLE);
            buildingSiteText.setVisibility(View.VISIBLE);
            locationText.setText("Select Location");
            siteText.setText("Select Site");


        } else {
            // For the special client, switching off restores the seat-booking layout: Next instead
            // of Generate Pass, and a visible to date that has to be picked again.
            if (clientCode.equalsIgnoreCase("northbank")) {
                nextButton.setText("Next");
                toDateRoot.setVisibility(View.VISIBLE);
                toDateInput.setText("To Date");

            }


            locationCard.setVisibility(View.GONE);
            siteCard.setVisibility(View.GONE);
            buildingSiteText.setVisibility(View.GONE);
            session.putIntValue("SELECTED_LOCATION_BMS", 0);
            // Switching off sends bookings back to the user's home site from the "siteid"
            // preference.
            session.putIntValue("SELECTED_SITE_BMS", Integer.parseInt(session.getString("siteid")));
        }
    }

    private void onLocationClick(View view) {
        Intent intent = new Intent(this, LocationPickerActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Sites are listed for a location, so the site picker opens only after a location has been
     * chosen; the location ID goes along as an extra.
     */
    private void onSiteClick(View view) {
        int locationId = session.getInt("SELECTED_LOCATION_BMS");
        if (locationId == 0) {
            Toast.makeText(this, "Please Select a Location", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SitePickerActivity.class).putExtra("location_id", locationId);

            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Validates the form and starts the booking flow. With the toggle on a site must be picked;
     * with it off, "Category 1" roster users are blocked with a dialog whose OK closes the
     * activity.
     */
    private void onNextClick(View view) {
        if (toggleSwitch.isChecked()) {
            if (session.getInt("SELECTED_SITE_BMS") == 0) {
                Toast.makeText(this, "Please Select Location and Site", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (session.getString("rosterStatus").equalsIgnoreCase("TRUE") && session.getString("category").equalsIgnoreCase("Category 1")) {
                new AlertDialog.Builder(this)
                        .setTitle("Not Allowed!!")
                        .setMessage("Seat Bookings are done by the system on a daily basis CAT 1 users")
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, which) -> closeOnOk(dialog, which)
                        )
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
        }

        // Roster and floor-plan users skip the filter requirement; everyone else needs at least
        // one tower from the filter screen.
        boolean pFilter;
        if (rosterEnabled || floorPlanEnabled) {
            pFilter = true;
            filterFab.setVisibility(View.INVISIBLE);
        } else {
            pFilter = (filters != null && filters.size() > 0);
        }
        // Next is disabled while the checks and requests run; every failing branch below and every
        // callback enables it again.
        if (pFilter) {
            nextButton.setEnabled(false);
            Date toDate = null, fromDate = null;
            try {
                String fromDy = fromDateInput.getText().toString().trim();
                String todayDy = isoDateFormat.format(today);

                fromDate = isoDateFormat.parse(fromDateInput.getText().toString());

                // Same-day detection compares the typed from-date text with today's date in the
                // same "yyyy-MM-dd" format, and only after a project mismatch has been reported.
                if (projectMismatch) {
                    sameDayBooking = todayDy.equalsIgnoreCase(fromDy);
                }


            } catch (ParseException e) {
                nextButton.setEnabled(true);
                e.printStackTrace();
            }


            try {
                toDate = isoDateFormat.parse(toDateInput.getText().toString());
            } catch (ParseException e) {
                nextButton.setEnabled(true);
                e.printStackTrace();
            }


            // Field text that does not parse, such as the "To Date" placeholder, leaves that date
            // null and ends here with a message.
            try {
                if (fromDate == null || toDate == null) {
                    nextButton.setEnabled(true);
                    Toast.makeText(BookMySeatHomeActivity.this, "Please Select valid date.", Toast.LENGTH_SHORT).show();
                } else {

                    // A from date before or equal to the to date is accepted; a later from date is
                    // rejected with the same message as a missing date.
                    if (fromDate.before(toDate)) {
                        System.out.println("Date1 is before Date2");
                        checkBookingWindow(fromDate, toDate);

                    } else if (fromDate.equals(toDate)) {
                        System.out.println("Date1 is equal Date2");
                        checkBookingWindow(fromDate, toDate);
                    } else {
                        nextButton.setEnabled(true);
                        Toast.makeText(BookMySeatHomeActivity.this, "Please Select valid date.", Toast.LENGTH_SHORT).show();

                    }


                }
            } catch (Exception ex) {
                nextButton.setEnabled(true);
                ex.printStackTrace();
            }

        } else {
            nextButton.setEnabled(true);
            Toast.makeText(BookMySeatHomeActivity.this, "Please Select Filters...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The filter screen lists towers and floors for a site, so it opens only when a site is
     * selected.
     */
    private void onFilterClick(View view) {
        if (session.getInt("SELECTED_SITE_BMS") != 0) {
            Intent intent = new Intent(this, FilterActivity.class);
            startActivityForResult(intent, 999);
        } else {
            Toast.makeText(this, "Please Select Site Site Or Branch", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the success dialog, opens the home screen and closes this activity, so Back does
     * not return to the booking form.
     */
    private void goHome(SweetAlertDialog sweetAlertDialog) {
        Intent main = new Intent(BookMySeatHomeActivity.this, HomeActivity.class);
        sweetAlertDialog.dismissWithAnimation();
        startActivity(main);
        finish();
    }

    /**
     * Success dialog that cannot be cancelled; its only way out is OK, which goes through goHome.
     */
    private void showPassCreated(String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setContentText("The pass will be visible on the day of your visit on the pass screen");
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
            goHome(sweetAlertDialog1);
        });
        sweetAlertDialog.show();
    }

    /**
     * Last step before navigation. The special client skips the server check, going to the visitor
     * pass when the toggle is on and to the slot screens otherwise; all other clients must first
     * pass the access check for the date range.
     */
    private void checkBookingWindow(Date fromDate, Date toDate) {
        if (clientCode.equalsIgnoreCase("northbank")) {
            // with the toggle on, a visitor pass is generated
            if (toggleSwitch.isChecked()) {
                submitVisitPass(fromDate);
            } else {
                openSlotFilters(fromDate, toDate);
            }
        } else {
            final String fromDateForServer = isoDateFormat.format(fromDate);
            final String toDateForServer = isoDateFormat.format(toDate);

            loader.show(this, "Please Wait...");
            // Next is enabled again as soon as the loader shows, so it is usable while the access
            // check is still pending.
            nextButton.setEnabled(true);
            api.validateBmsAccess(session.getString("Token"), Integer.valueOf(session.getString("UserID")), fromDateForServer, toDateForServer).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    loader.dismiss();
                    try {
                        if (response.code() == 200) {

                            JsonObject jsonObject = response.body().getAsJsonObject();
                            // The reply's "status" text decides: "TRUE" (any case) continues to
                            // the slot screens, any other value shows the server's "message".
                            if (jsonObject.get("status").getAsString().equalsIgnoreCase("TRUE")) {

                                openSlotFilters(fromDate, toDate);


                            } else {

                                d.g.a.a.a.a.b(getApplicationContext(), "" + jsonObject.get("message").getAsString(), 0).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Bad response from server ", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loader.dismiss();
                    nextButton.setEnabled(true);
                    Toast.makeText(getApplicationContext(), t.toString() + "  Server Error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Loads the user's booking status, which sets blockedUntil and the status text. Only the first
     * entry of the list is read; an empty list throws and is caught, leaving the block unchanged.
     */
    public void loadBookingCutoff() {
        Call<List<BmsStatus>> call = api.getRiskStatus(session.getString("Token"), Integer.valueOf(session.getString("UserID")));
        loader.show(BookMySeatHomeActivity.this, "Please Wait...");
        call.enqueue(new Callback<List<BmsStatus>>() {
            @Override
            public void onResponse(Call<List<BmsStatus>> call, Response<List<BmsStatus>> response) {
                loader.dismiss();
                try {
                    // The body is read before the status code is checked; a null body on a 200
                    // reply fails inside the try and is caught.
                    List<BmsStatus> bmsStatuses = response.body();
                    if (response.code() == 200) {


                        try {
                            // The status is shown when booking is blocked or risk-restricted; when
                            // neither holds, the block is cleared.
                            if (bmsStatuses.get(0).isBookingBlocked() || bmsStatuses.get(0).isRiskRestricted()) {
                                // Risk restriction alone: the text shows the risk message and the
                                // converted block time.
                                if (!bmsStatuses.get(0).isBookingBlocked() && bmsStatuses.get(0).isRiskRestricted()) {
                                    statusText.setVisibility(View.VISIBLE);
                                    // The block time text, such as "Mon ... 18:00:00 IST ...", has
                                    // IST replaced with UTC, so it parses as 18:00 UTC.
                                    String inputString = bmsStatuses.get(0).getBlockedTill().replace("IST", "UTC");

                                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.getDefault());
                                    TimeZone tz = TimeZone.getTimeZone("IST");
                                    sdf.setTimeZone(tz);
                                    Date date = sdf.parse(inputString);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(date);
                                    // Subtracting 5 hours 30 minutes turns 18:00 UTC into 12:30
                                    // UTC. On a device set to UTC+5:30, the format below then
                                    // prints 18:00 again, and that string becomes blockedUntil.
                                    cal.add(Calendar.HOUR_OF_DAY, -5);
                                    cal.add(Calendar.MINUTE, -30);
                                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date outputDate = cal.getTime();
                                    blockedUntil = sdf2.format(outputDate);
                                    System.out.println("Out date =" + blockedUntil);


                                    statusText.setText(bmsStatuses.get(0).getRiskMessage() + ". You can't book your seat till-> " + blockedUntil);
                                } else {
                                    // Booking blocked, whether or not risk is also set:
                                    // blockedUntil is computed the same way, but the text shows
                                    // the block message with the raw blockedTill string.
                                    if (bmsStatuses.get(0).isBookingBlocked()) {
                                        statusText.setVisibility(View.VISIBLE);

                                        String inputString = bmsStatuses.get(0).getBlockedTill().replace("IST", "UTC");
                                        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.getDefault());
                                        TimeZone tz = TimeZone.getTimeZone("IST");
                                        sdf.setTimeZone(tz);
                                        Date date = sdf.parse(inputString);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);
                                        cal.add(Calendar.HOUR_OF_DAY, -5);
                                        cal.add(Calendar.MINUTE, -30);
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date outputDate = cal.getTime();
                                        blockedUntil = sdf2.format(outputDate);


                                        statusText.setVisibility(View.VISIBLE);
                                        statusText.setText(bmsStatuses.get(0).getBlockMessage() + ". You can't book your seat till-> " + bmsStatuses.get(0).getBlockedTill());
                                    }
                                }

                            } else {
                                // No block and no restriction: the pickers fall back to starting
                                // from now.
                                blockedUntil = "";
                                statusText.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    // an unreadable response is ignored
                }
            }

            @Override
            public void onFailure(Call<List<BmsStatus>> call, Throwable t) {
                loader.dismiss();

            }
        });
    }

    /**
     * Checks whether the user's project is mapped for the site and whether today's cutoff still
     * allows booking. The result goes into projectMismatch and cutoffMessage, which the Next flow
     * reads.
     */
    public void checkProjectMapping(String currentDate, String cutoffTime) {

        try {

            // The API client is fetched again here and stored in the shared api field that the
            // other methods use.
            api = ApiClientFactory.getApi(this);
            Call<JsonElement> call = api.validateBmsCutoff(session.getString("Token"), Integer.valueOf(session.getString("projectID")), currentDate, cutoffTime, Integer.valueOf(session.getString("siteid")));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response != null && response.code() == 200) {

                            JsonObject responseObject = response.body().getAsJsonObject();
                            // A message of "TRUE" means no mismatch; any other text both marks the
                            // mismatch and becomes the same-day snackbar text.
                            if (responseObject.get("message").getAsString().equalsIgnoreCase("TRUE")) {
                                projectMismatch = false;
                            } else {
                                projectMismatch = true;
                                cutoffMessage = response.body().getAsJsonObject().get("message").getAsString();
                            }

                        } else {

                            // A non-200 reply shows a non-cancelable dialog whose OK closes the activity. An
                            // exception or failure only shows a toast and leaves the screen open.
                            Toast.makeText(BookMySeatHomeActivity.this, "Your project has not mapped, Please contact Admin", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(BookMySeatHomeActivity.this)
                                    .setTitle("Alert!!")
                                    .setMessage("Your project has not mapped, Please contact Admin")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    finish();
                                                }
                                            }
                                    )
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(BookMySeatHomeActivity.this, "Your project has not mapped, Please contact Admin", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toast.makeText(BookMySeatHomeActivity.this, "Your project has not mapped, Please contact Admin", Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });

        } catch (Exception ex) {

            Toast.makeText(this, "Your project has not mapped, Please contact Admin", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }


}
