/*
 * Lets an employee raise a panic alarm for the trip they are on. onCreate sets up the session and
 * service and calls checkPanicStatus, which asks the server whether a trip is running and fills
 * tripId, canPanic and the status label; the alarm icon's click handler reads those fields and,
 * when allowed, calls raisePanicAlarm, which takes the device location from LocationTracker and
 * posts a panic record. Both requests are asynchronous Retrofit calls that show a wait dialog and
 * dismiss it in every callback, so a tap before the first response sees canPanic false.
 */
package com.zenvoto.myrisksecureapp.newactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.pojo.CheckPanicPojo;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.PanicIn;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.TripId;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.UserId;
import com.zenvoto.myrisksecureapp.pojo.OutPojo.PanicOut;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.GsonBuilder;

import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class PanicActivity extends AppCompatActivity {
    ApiService apiService;
    AppPreferences session;
    ImageView alarmIcon;
    TextView statusText;
    /**
     * Empty until a running trip is reported; raisePanicAlarm sends whatever value it holds.
     */
    String tripId = "";
    LoadingDialog2 progressHelper;
    /**
     * Starts false and becomes true only once checkPanicStatus finds a running trip and sets
     * tripId.
     */
    Boolean canPanic = false;
    String token;
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Panic");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        alarmIcon = (ImageView) findViewById(R.id.iv_panic_alarm);
        statusText = (TextView) findViewById(R.id.tv_panic_msg);

        session = AppPreferences.getInstance(getApplicationContext());
        token = session.getString("Token");
        progressHelper = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().build();
        // Dates in JSON handled by this Gson are read and written as day/month/four-digit year.
        com.google.gson.Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .build();
        // Requests go through the service that ApiClientFactory builds for this activity.
        apiService = ApiClientFactory.getApi(PanicActivity.this);
        // The session is fetched again with the activity itself as context, before the first
        // request; onDestroy calls releaseContext on this instance.
        session = AppPreferences.getInstance(this);
        checkPanicStatus();


        alarmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: no running trip gives a toast, a label reading ACTIVE in any
                // case or padding gives the already-activated toast, anything else raises the
                // alarm.
                if (canPanic) {
                    if (statusText.getText().toString().trim().equalsIgnoreCase("ACTIVE")) {
                        Toast.makeText(PanicActivity.this, "Panic Alarm is already Activated.", Toast.LENGTH_LONG).show();
                    } else {
                        raisePanicAlarm();
                    }
                } else {
                    Toast.makeText(PanicActivity.this, "No running trip found.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void checkPanicStatus() {
        // Sends the stored token and user ID; the dialog opens as the request is queued and closes
        // in either callback.
        retrofit2.Call<CheckPanicPojo> call = apiService.isTripStarted(session.getString("Token"), session.getString("UserID"));
        progressHelper.showDialog(this, "Please Wait..");
        call.enqueue(new retrofit2.Callback<CheckPanicPojo>() {
            @Override
            public void onResponse(retrofit2.Call<CheckPanicPojo> call, Response<CheckPanicPojo> response) {
                progressHelper.dismissDialog();
                // Only 200 is parsed; codes other than 200, 401, 404 and 500 close the dialog and
                // show nothing.
                if (response.code() == 200) {
                    // A null body, trip status or alarm status throws inside this try and is only
                    // printed, leaving canPanic and the label unchanged.
                    try {
                        CheckPanicPojo pojo = response.body();
                        if (pojo.getTripStatus().equalsIgnoreCase("running")) {
                            String panicStatus = pojo.getPanicAltamStatus();
                            tripId = pojo.getTripId();
                            // canPanic is set for any running trip; repeat alarms are then blocked
                            // by the label, not by this flag.
                            canPanic = true;

                            // The alarm state arrives as a string and matches only true, compared
                            // ignoring case.
                            if (panicStatus.equalsIgnoreCase("true")) {
                                Toast.makeText(PanicActivity.this, "Panic Alarm is already Activated.", Toast.LENGTH_LONG).show();
                                statusText.setText("ACTIVE");
                                alarmIcon.setBackground(getResources().getDrawable(R.drawable.ic_alarm_icon_red));
                            }
                        } else {
                            canPanic = false;
                            Toast.makeText(PanicActivity.this, "No running trip found.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (response.code() == 401) {
                    Toast.makeText(PanicActivity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(PanicActivity.this, "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(PanicActivity.this, "Server broken", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CheckPanicPojo> call, Throwable t) {
                progressHelper.dismissDialog();
                // A network failure is only logged; canPanic stays false, so taps report that no
                // trip is running.
                Log.d("response", t.toString());
            }
        });
    }

    private void raisePanicAlarm() {

        // Both coordinates default to 0.0, so without a location the request carries "0.0" for
        // each.
        Double lat = 0.0, Long = 0.0;
        // The constructor runs startLocationUpdates at once, which reads the last known location,
        // so latitude and longitude are already set or availability is false when checked here.
        LocationTracker locationTracker = new LocationTracker(getApplicationContext());
        if (locationTracker.isLocationAvailable())
        {
            lat = locationTracker.latitude;
            Long = locationTracker.longitude;
        }
        PanicIn in = new PanicIn();

        TripId tripId1 = new TripId();
        UserId userId = new UserId();

        tripId1.setTripId(tripId);
        userId.setId(session.getString("UserID"));

        in.setImei(AppConstants.pendingAction);
        // String.valueOf renders the Double in decimal form, e.g. 12.9716 becomes "12.9716".
        in.setLatitude(String.valueOf(lat));
        in.setLongitude(String.valueOf(Long));
        in.setStatus("Active");
        in.setTripId(tripId1);
        in.setUserId(userId);

        // The token is read from the session again rather than from the token field.
        retrofit2.Call<PanicOut> call = apiService.addEmployeePanic(session.getString("Token"), in);
        progressHelper.showDialog(this, "Please Wait..");
        call.enqueue(new retrofit2.Callback<PanicOut>() {
            @Override
            public void onResponse(retrofit2.Call<PanicOut> call, Response<PanicOut> response) {
                progressHelper.dismissDialog();
                // Success here is 201 only; a 200 reply closes the dialog without any message or
                // label change.
                if (response.code() == 201) {
                    try {

                        Toast.makeText(PanicActivity.this, "Panic Alarm is Activated Successfully.", Toast.LENGTH_LONG).show();
                        PanicOut out = response.body();
                        String status = out.getStatus();
                        // The label takes the server's status; if it echoes the Active status sent
                        // above, the click handler's ACTIVE check refuses a second alarm.
                        statusText.setText(status);
                        alarmIcon.setBackground(getResources().getDrawable(R.drawable.ic_alarm_icon_red));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (response.code() == 401) {
                    Toast.makeText(PanicActivity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(PanicActivity.this, "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(PanicActivity.this, "Server broken", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<PanicOut> call, Throwable t) {
                // A failed request is only logged and the label keeps its old text, so the user
                // can tap again.
                progressHelper.dismissDialog();
                Log.d("response", t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the session's context and the dialog helper once the activity is gone.
        super.onDestroy();
        session.releaseContext();
        progressHelper.release();
    }
}
