/*
 * Shows whether the server already holds a location for the signed-in user and lets them send
 * their current one. onCreate builds the API objects and calls fetchLocation, whose HTTP status
 * sets the button and message text. The button runs LocationTask, which reads the last known
 * device location and turns it into address, state and district text in the shared fields. It then
 * asks for confirmation before sendLocation posts coordinates and text. A successful send calls
 * fetchLocation again, so the labels follow the server's latest answer.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.model.MyrisksecureGeoLocation;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRisk_Geolocation extends BaseActivity {

    /**
     * Its label is set from the fetchLocation result: Update after a 200 response, send for any
     * other status code.
     */
    Button sendButton;
    private FusedLocationProviderClient locationClient;
    AppPreferences session;
    LoadingDialog2 progress;
    /**
     * api is the one used for every call here and comes from ApiClientFactory; legacyApi is built
     * from the live-track base URL.
     */
    ApiService api,legacyApi;
    Retrofit retrofit,legacyRetrofit;
    /**
     * These start empty, so a send with no geocoder result still passes text. Each lookup clears
     * them first, so they only hold what the latest lookup stored.
     */
    String address="",state="",district="";
    TextView messageText;
    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity in a fresh task, since CLEAR_TASK with NEW_TASK drops
        // every activity beneath this one.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * onPreExecute shows the progress dialog and onPostExecute dismisses it once doInBackground
     * returns, not when the location callback below completes.
     */
    public class LocationTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // Without fine-location permission this run only asks for it, with request code 99 in
            // both branches, and reads no location; the location is read on a later press once the
            // check passes.
            if (ContextCompat.checkSelfPermission(MyRisk_Geolocation.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(MyRisk_Geolocation.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(
                            MyRisk_Geolocation.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);

                } else {
                    ActivityCompat.requestPermissions(
                            MyRisk_Geolocation.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            99);

                }
            } else {

                // getLastLocation is asynchronous; the listener tied to this activity runs after
                // doInBackground has already returned null.
                locationClient.getLastLocation().addOnSuccessListener(MyRisk_Geolocation.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {


                        // A null location, for example when the device has no cached fix, ends
                        // here with no dialog and nothing sent.
                        if (location != null) {
                            Geocoder geocoder;
                            List<Address> addresses = null;
                            // The default locale makes the returned address text follow the device
                            // language.
                            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                            try {
                                // At most one result is asked for; an IOException leaves addresses
                                // null, which the guarded block below handles.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // A null or empty list ends here, so address, state and district stay
                            // "" for this fix. Parts the Address lacks
                            // come back null and are stored as null.
                            address = "";
                            state = "";
                            district = "";
                            try {
                                address = addresses.get(0).getAddressLine(0);
                                String city = addresses.get(0).getLocality();
                                state = addresses.get(0).getAdminArea();
                                String subLocality = addresses.get(0).getPostalCode();
                                String country = addresses.get(0).getCountryName();
                                district = addresses.get(0).getSubAdminArea();
                            }catch (NullPointerException | IndexOutOfBoundsException e){
                            }
                            // Not cancelable, so the dialog closes only through Yes or No.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyRisk_Geolocation.this);
                            builder.setMessage(R.string.alert_send_location);
                            builder.setTitle(R.string.alert);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // address, state and district are read from the fields when
                                    // Yes is clicked, so they hold whatever the latest lookup
                                    // stored.
                                    sendLocation(location.getLatitude(),location.getLongitude(),address,state,district);
                                }
                            });
                            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }

                    }

                });
            }
            // Returns at once; any dialog and send happen later in the success listener.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progress.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            progress.show(MyRisk_Geolocation.this,"Please Wait...");
        }

        @Override
        protected void onPreExecute() {
            progress.show(MyRisk_Geolocation.this,"Please Wait...");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk__geolocation);
        sendButton = (Button)findViewById(R.id.btn_sendmylocation);
        messageText = findViewById(R.id.tv_myrisksecuretext);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        session = AppPreferences.getInstance(getApplicationContext());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = null;

        // One client serves both Retrofit instances: 1 minute to connect or write, 3 minutes to
        // read.
        client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        // Dates in JSON are read and written in day/month/year form.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        api = ApiClientFactory.getApi(this);

        legacyRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        legacyApi = legacyRetrofit.create(ApiService.class);

        // Built with the application context; each show call passes this activity instead.
        progress = new LoadingDialog2(getApplicationContext());

        ImageView imageView = (ImageView) findViewById(R.id.iv_menuicon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DrawerActivity(MyRisk_Geolocation.this).menucliccked(v);
            }
        });
        // Runs at startup so the labels match the server before the user presses anything; a
        // UserID that isn't a decimal integer makes parseInt throw here.
        fetchLocation(session.getString("UserID"));

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LocationTask().execute();
            }
        });
    }
    /**
     * Decides the labels only from the status code, never from the body; a network failure only
     * logs, leaving the labels from the layout.
     */
    public void fetchLocation(String reg) {
        Call<MyrisksecureGeoLocation> call = api.getMrsUserData(session.getString("Token"), Integer.parseInt(reg));
        // Shown after the call is built, so a failing parseInt above leaves no dialog open.
        progress.show(MyRisk_Geolocation.this,"Please Wait...");
        call.enqueue(new Callback<MyrisksecureGeoLocation>() {
            @Override
            public void onResponse(Call<MyrisksecureGeoLocation> call, Response<MyrisksecureGeoLocation> response) {
                progress.dismiss();
                if(response.code()==200){
                    try {

                        sendButton.setText(R.string.Update);
                        messageText.setText(R.string.updatemsg);
                    }

                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else {
                        // 204 and every other non-200 code set the same send label and safety
                        // message.
                        if(response.code()==204){
                            sendButton.setText(R.string.send);
                            messageText.setText(R.string.for_employee_safety_we_request_to_send_your_current_location);
                        }
                    else {
                            sendButton.setText(R.string.send);
                            messageText.setText(R.string.for_employee_safety_we_request_to_send_your_current_location);
                        }
                }
            }

            @Override
            public void onFailure(Call<MyrisksecureGeoLocation> call, Throwable t) {
                progress.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * The user id comes from the session, not from a parameter; the other five fields are copied
     * as given, nulls included.
     */
    public void sendLocation(double lat, double lon, String address, String state, String district) {
        MyrisksecureGeoLocation details = new MyrisksecureGeoLocation();
        // Integer.valueOf throws on a missing or non-numeric UserID before any request is made.
        details.setUserId(Integer.valueOf(session.getString("UserID")));
        details.setLatitude(lat);
        details.setLongitude(lon);
        details.setAddress(address);
        details.setState(state);
        details.setDistrict(district);

        Call<MyrisksecureGeoLocation> call = api.addEmployeeStationReport(session.getString("Token"), details);
        progress.show(MyRisk_Geolocation.this,"Sending your location.Please Wait...");
        call.enqueue(new Callback<MyrisksecureGeoLocation>() {
            @Override
            public void onResponse(Call<MyrisksecureGeoLocation> call, Response<MyrisksecureGeoLocation> response) {
                progress.dismiss();
                // On 200 the server's message is shown and fetchLocation re-runs, usually turning
                // the label to Update; if the body is null the exception is caught and printed and
                // the refetch is skipped.
                if (response.code() == 200) {
                    try {
                        Toast.makeText(MyRisk_Geolocation.this,""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        fetchLocation(session.getString("UserID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Any non-200 status gets this fixed message; the server's body is not read.
                    Toast.makeText(MyRisk_Geolocation.this,"Failed to send your location.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyrisksecureGeoLocation> call, Throwable t) {
                progress.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }
}
