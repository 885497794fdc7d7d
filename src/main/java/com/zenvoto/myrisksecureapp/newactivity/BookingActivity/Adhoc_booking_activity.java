/*
 * Lets an employee pick a date, fetches their adhoc bookings for that date, and fills the site,
 * IN/OUT and shift-time spinners, either from the first existing booking or with defaults. Control
 * runs from the date picker through SelectedDateListener into loadAdhocBookings. That call then
 * starts loadSites for the site spinner and rebuilds the IN/OUT spinner, and a choice there calls
 * loadShiftTimes for the time spinner. Values from the booking response reach the later spinner
 * setups through shared fields (pickDropType, shiftTimeText, pendingShiftSelection), and each
 * spinner's listener writes the chosen values back into fields. The book button reads those fields
 * and shows a toast naming the first missing choice.
 */
package com.zenvoto.myrisksecureapp.newactivity.BookingActivity;

import android.app.DatePickerDialog;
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
import com.zenvoto.myrisksecureapp.adapter.AdhocTimeAdapter;
import com.zenvoto.myrisksecureapp.adapter.SiteIdAdapter;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocPojo;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocTimePojo;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class Adhoc_booking_activity extends AppCompatActivity {
    Retrofit retrofit;
    ApiService apiService;
    AppPreferences session;
    LoadingDialog2 progressDialog;
    EditText dateEditText;
    LinearLayout bookingLayout;
    Spinner siteSpinner;
    Spinner pickupDropSpinner;
    Spinner adhocTypeSpinner;
    Spinner timeSpinner;
    Button bookButton;

    /**
     * Selection fields start as "" rather than null, so the book button's equals("") checks can
     * run before any spinner has reported a choice; the site and shift listeners overwrite them.
     */
    String siteId = "";
    String siteName = "";
    String pickupDropChoice = "";
    String adhocType = "";
    String pickupPoint = "";
    String dropPoint = "";
    String shiftType = "";
    String shiftTime = "";
    String shiftTimeId = "";
    String logType = "";
    String pickDropType = "";
    String adhocSetupType = "";
    /**
     * Shift time text of an existing booking, matched against the shift list that loadShiftTimes
     * loads next.
     */
    String shiftTimeText = "";
    String selectedDate;
    Boolean hasExistingBooking = false;
    /**
     * Set when a booking is loaded and cleared once a shift list has applied the preselection, so
     * only the first shift list after a booking load restores the saved time.
     */
    Boolean pendingShiftSelection = false;

    ArrayList<String> inOutOptions = new ArrayList<>();
    ArrayList<String> pickUpDropOptions = new ArrayList<>();

    List<AdhocTimePojo> shiftTimes;
    List<AdhocPojo> adhocBookings;
    List<AdhocPojo> adhocPojos;
    ArrayList<String> shiftTimeIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhoc_booking_activity);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Adhoc Booking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session = AppPreferences.getInstance(getApplicationContext());
        progressDialog = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging = logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().build();
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();
        apiService = ApiClientFactory.getApi(this);
        dateEditText = (EditText) findViewById(R.id.et_select_date);
        bookingLayout = (LinearLayout) findViewById(R.id.ll_booking_layout);
        siteSpinner = (Spinner) findViewById(R.id.spnr_site);
        adhocTypeSpinner = (Spinner) findViewById(R.id.spnr_adhoc_type);
        pickupDropSpinner = (Spinner) findViewById(R.id.spnr_pickup_drop);
        timeSpinner = (Spinner) findViewById(R.id.spnr_time);
        bookButton = (Button) findViewById(R.id.btn_book_now);

        // The form stays hidden until a date is chosen; SelectedDateListener makes it visible.
        bookingLayout.setVisibility(View.GONE);
        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(
                        Adhoc_booking_activity.this,
                        new SelectedDateListener(), year, month, day);
                // A minimum one second before now keeps today selectable while blocking earlier
                // days.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first empty value, so only one toast appears
                // per tap. Choosing position 0 in the IN/OUT spinner stores "Select" (not "") in
                // pickupDropChoice, so the second check also tests the spinner's text to catch
                // that case.
                if (siteName.equals("")) {
                    Toast.makeText(Adhoc_booking_activity.this, "Please Select Site.", Toast.LENGTH_SHORT).show();
                } else if (pickupDropChoice.equals("") || pickupDropSpinner.getSelectedItem().toString().trim().equals("Select")) {
                    Toast.makeText(Adhoc_booking_activity.this, "Please Select Pickup/Drop.", Toast.LENGTH_SHORT).show();
                } else if (adhocType.equals("")) {
                    Toast.makeText(Adhoc_booking_activity.this, "Please Select Adhoc Type.", Toast.LENGTH_SHORT).show();
                } else if (shiftTime.equals("")) {
                    Toast.makeText(Adhoc_booking_activity.this, "Please Select Time.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fills the IN/OUT spinner with no preselection, because pickDropType is still "", and
        // attaches the listener that loads shift times.
        setupPickupDropSpinner();
    }

    /**
     * Requests the site list for the given id with the session token and binds it to the site
     * spinner. It preselects the entry whose name equals name, or index 0 when none matches; with
     * an empty name, as on a date without bookings, index 0 is used. The shiftTimeIds argument is
     * not read here.
     */
    public void loadSites(String site, final String name, final ArrayList<String> shiftTimeIds) {
        retrofit2.Call<List<SiteIdPojo>> sites = apiService.getSiteIdsForLocation(session.getString("Token"), site);
        sites.enqueue(new retrofit2.Callback<List<SiteIdPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<SiteIdPojo>> call, Response<List<SiteIdPojo>> response) {
                // Dismissed before the status switch so that every response code closes the
                // dialog.
                progressDialog.dismissDialog();
                int status = response.code();
                // Codes other than the four listed, such as 403, fall through the switch with no
                // message.
                switch (status) {
                    case 200:
                        // A null body or a failure inside the adapter ends up in the catch, which
                        // leaves the spinner as it was.
                        try {
                            final List<SiteIdPojo> pojos = response.body();
                            final SiteIdAdapter adapter = new SiteIdAdapter(Adhoc_booking_activity.this, android.R.layout.simple_spinner_item, pojos);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            siteSpinner.setAdapter(adapter);
                            int index = 0;
                            // The loop does not break, so with duplicate names the last match
                            // wins; for example, matches at 1 and 3 select 3.
                            for (int i = 0; i < pojos.size(); i++) {
                                if (pojos.get(i).getSiteName().equals(name))
                                    index = i;
                            }
                            siteSpinner.setSelection(index);
                            // The listener copies the chosen site into siteId and siteName, which
                            // the book button tests through siteName.
                            siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    SiteIdPojo pojo = adapter.getItem(i);
                                    siteId = pojo.getSiteId();
                                    siteName = pojo.getSiteName();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        break;

                    case 401:
                        Toast.makeText(Adhoc_booking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        break;

                    case 404:
                        Toast.makeText(Adhoc_booking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                        break;

                    case 500:
                        Toast.makeText(Adhoc_booking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<SiteIdPojo>> call, Throwable t) {
                progressDialog.dismissDialog();
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Requests the adhoc bookings of the session user for myDate and the session site id. On 200,
     * an empty list falls back to defaults; otherwise the first booking fills the form, and
     * shift-time ids are gathered from every booking.
     */
    public void loadAdhocBookings(final String myDate) {
        Log.d("userdetailsjjjs", myDate + session.getString("userInfoDetailsId") + session.getString("siteid"));
        retrofit2.Call<List<AdhocPojo>> call = apiService.getAdhocBookingsOnEmployee(session.getString("Token"), session.getString("userInfoDetailsId"), myDate, session.getString("siteid"));
        // Shown before the request; each callback path dismisses it.
        progressDialog.showDialog(Adhoc_booking_activity.this, "Please Wait...");
        call.enqueue(new retrofit2.Callback<List<AdhocPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<AdhocPojo>> call, Response<List<AdhocPojo>> response) {
                progressDialog.dismissDialog();
                int status = response.code();
                switch (status) {
                    case 200:
                        try {
                            adhocPojos = response.body();
                            // A date with no bookings leaves the form unfilled and loads the
                            // sites for the session's site id.
                            if (adhocPojos.isEmpty()) {
                                loadSites(session.getString("siteid"), "", new ArrayList<String>());
                                // This break leaves the switch, so the form setup below is
                                // skipped.
                                break;
                            }
                            // Only the first booking drives the form; the rest contribute only
                            // their shift-time ids.
                            AdhocPojo pojo = response.body().get(0);
                            // These locals shadow the fields of the same names, so the siteName,
                            // adhocType and siteId fields are not changed here; the spinner
                            // listeners set them later.
                            String siteName = pojo.getAdhocBooking().getSite().getSiteName();
                            // Missing setup, pick/drop or time objects become "", which leaves the
                            // matching spinner at index 0.
                            String adhocType = pojo.getAdhocBooking().getAdhocSetUp() != null ? pojo.getAdhocBooking().getAdhocSetUp().getType() : "";
                            String pickdrop = pojo.getAdhocBooking().getPickDrop() != null ? pojo.getAdhocBooking().getPickDrop() : "";
                            String shiftTimeText = pojo.getAdhocBooking().getPickDropTime() != null ? pojo.getAdhocBooking().getPickDropTime().getShiftTime() : "";
                            String siteId = pojo.getAdhocBooking().getSite().getSiteId();
                            // pickDropType must be set before setupPickupDropSpinner runs, because
                            // that method reads it to preselect IN or OUT.
                            pickDropType = pickdrop;
                            adhocSetupType = adhocType;
                            hasExistingBooking = true;
                            Adhoc_booking_activity.this.shiftTimeText = shiftTimeText;
                            // Tells the next loadShiftTimes response to select the entry matching
                            // shiftTimeText.
                            pendingShiftSelection = true;
                            setupPickupDropSpinner();
                            adhocBookings = response.body();
                            shiftTimeIds = new ArrayList<String>();
                            // Flattens the logShiftTimeArray of every booking; for example, two
                            // bookings holding 2 and 1 entries yield 3 ids in booking order.
                            for (int i = 0; i < adhocBookings.size(); i++) {
                                for (int j = 0; j < adhocBookings.get(i).getLogShiftTimeArray().length; j++) {
                                    shiftTimeIds.add(adhocBookings.get(i).getLogShiftTimeArray()[j].getShiftTimeId());
                                }
                            }

                            loadSites(siteId, siteName, shiftTimeIds);

                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        break;

                    case 401:
                        Toast.makeText(Adhoc_booking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        break;

                    case 404:
                        Toast.makeText(Adhoc_booking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                        break;

                    case 500:
                        Toast.makeText(Adhoc_booking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<AdhocPojo>> call, Throwable t) {
                progressDialog.dismissDialog();
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Requests shift times for a log type (the IN/OUT text) and an adhoc type, binds them to the
     * time spinner, and applies a pending preselection at most once.
     */
    public void loadShiftTimes(String inOut, String adhocType) {
        retrofit2.Call<List<AdhocTimePojo>> call = apiService.getShiftByLogType(session.getString("Token"), inOut, adhocType);
        call.enqueue(new retrofit2.Callback<List<AdhocTimePojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<AdhocTimePojo>> call, Response<List<AdhocTimePojo>> response) {
                progressDialog.dismissDialog();
                int status = response.code();
                switch (status) {
                    case 200:
                        try {
                            shiftTimes = response.body();
                            AdhocTimeAdapter adapter = new AdhocTimeAdapter(Adhoc_booking_activity.this, android.R.layout.simple_spinner_item, shiftTimes);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            timeSpinner.setAdapter(adapter);

                            // With no matching time the index stays 0; with duplicates the last
                            // match wins. For example, if shiftTimeText equals the time at
                            // position 2, position 2 is selected.
                            if (pendingShiftSelection) {
                                int selectedIndex = 0;
                                for (int i = 0; i < shiftTimes.size(); i++) {
                                    if (shiftTimes.get(i).getShiftTime().equals(shiftTimeText)) {
                                        selectedIndex = i;
                                    }
                                }
                                timeSpinner.setSelection(selectedIndex);
                                pendingShiftSelection = false;
                            }
                            // The listener copies the chosen shift into the fields; a non-empty
                            // shiftTime satisfies the last book check.
                            timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    AdhocTimePojo pojo = adapter.getItem(i);
                                    shiftType = pojo.getShiftType();
                                    shiftTime = pojo.getShiftTime();
                                    shiftTimeId = pojo.getShiftTimeId();
                                    logType = pojo.getLogType();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                        break;

                    case 401:
                        Toast.makeText(Adhoc_booking_activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        break;

                    case 404:
                        Toast.makeText(Adhoc_booking_activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                        break;

                    case 500:
                        Toast.makeText(Adhoc_booking_activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<AdhocTimePojo>> call, Throwable t) {
                progressDialog.dismissDialog();
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Rebuilds both option lists, which share positions (Select, IN/PickUp, OUT/Drop). Clearing
     * first stops entries from doubling when the method runs again after a booking loads.
     * pickDropType "IN" selects 1, "OUT" selects 2, and any other value leaves position 0.
     */
    public void setupPickupDropSpinner() {
        inOutOptions.clear();
        inOutOptions.add("Select");
        inOutOptions.add("IN");
        inOutOptions.add("OUT");

        pickUpDropOptions.clear();
        pickUpDropOptions.add("Select");
        pickUpDropOptions.add("PickUp");
        pickUpDropOptions.add("Drop");
        ArrayAdapter<String> inOutAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, inOutOptions);
        inOutAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pickupDropSpinner.setAdapter(inOutAdapter);
        if(pickDropType.equals("IN")){
            pickupDropSpinner.setSelection(1);
        }else if(pickDropType.equals("OUT")){
            pickupDropSpinner.setSelection(2);
        }

        pickupDropSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner shows IN/OUT; the PickUp/Drop entry at the same position is stored
                pickupDropChoice = pickUpDropOptions.get(i);
                // Sends the displayed IN/OUT text as the log type, with the adhoc type fixed to
                // "General"; position 0 sends "Select".
                loadShiftTimes(inOutOptions.get(i), "General");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Formats the picked date as day/month/year without zero padding; for example, day 5 of month
     * index 2 gives "5/3/" followed by the year. It then reveals the form and loads bookings for
     * that date.
     */
    class SelectedDateListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            // DatePicker months are zero-based, hence the +1; the trailing space is removed by the
            // trim below.
            String date = i2 + "/" + (i1 + 1) + "/" + i + " ";
            dateEditText.setText(date);
            bookButton.setVisibility(View.VISIBLE);
            bookingLayout.setVisibility(View.VISIBLE);
            // selectedDate is taken from the trimmed field text, so the request never carries the
            // trailing space.
            selectedDate = dateEditText.getText().toString().trim();
            loadAdhocBookings(selectedDate);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared preferences context and the loading dialog when the activity is
        // destroyed.
        session.releaseContext();
        progressDialog.releaseDialog();
    }
}
