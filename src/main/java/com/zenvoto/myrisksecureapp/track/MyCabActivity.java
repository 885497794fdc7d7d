/*
 * Displays a live map of cab positions for the signed-in user. A stored userType of "Super Admin"
 * loads the site's shift-wise trips and draws colored markers for every vehicle in that trip list.
 * Any other user checks for a running trip of their own, tracks that one cab and can open its
 * co-passenger list. A Handler-driven runnable, started in onStart and restarted in onResume,
 * reruns whichever fetch the tripRunning and adminCabActive flags enable. Location permission, a
 * settings check and a Play-services location client supply the user's own position to the map
 * that onMapReady stores.
 */
package com.zenvoto.myrisksecureapp.track;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.app.AppController;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionInput;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionOutPut;
import com.zenvoto.myrisksecureapp.pojo.CabPositionPojo;
import com.zenvoto.myrisksecureapp.pojo.CheckPanicPojo;
import com.zenvoto.myrisksecureapp.pojo.Copassengers.CopassengersPojo;
import com.zenvoto.myrisksecureapp.pojo.ShiftwisetripPojo;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Serves as its own map-ready, connection, fused-location and settings-result listener, so
 * getMapAsync, buildGoogleApiClient and requestLocationUpdates report back to methods of this
 * instance.
 */
public class MyCabActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback<LocationSettingsResult> {

    /**
     * Log tag used by the location-settings callback in checkLocationSettings.
     */
    private static final String TAG = MyCabActivity.class.getSimpleName();
    /**
     * Rebuilt in onConnected on every connection; it holds the 1-second balanced-power request
     * passed to requestLocationUpdates.
     */
    LocationRequest locationRequest;
    /**
     * Set only by buildGoogleApiClient, which runs after fine location is granted; until then it
     * is null, which is why onResume, onLocationChanged and onPause check it first.
     */
    GoogleApiClient googleApiClient;
    /**
     * Latest fix from the fused provider, written by onConnected and onLocationChanged;
     * fetchCabPosition reads it before drawing the cab.
     */
    Location lastLocation;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private LoadingDialog loadingDialog;

    SweetAlertDialog cancelDialog;
    /**
     * Replaced by a fresh Handler in onStart and onResume; refreshRunnable reposts itself on
     * whatever instance this field holds, so clearing this field's queue stops the loop.
     */
    Handler handler;
    /**
     * Filled from the trip-users response in fetchCopassengers and read by CopassengersAdapter by
     * row position.
     */
    List<CopassengersPojo> copassengers;
    /**
     * Built on the live-tracking base URL; adminTripApi below is created from it.
     */
    Retrofit adminRetrofit;
    String token;
    /**
     * Carries the vehicle-position and fleet geo-position calls, as opposed to tripApi, which
     * handles trip lookups.
     */
    ApiService adminTripApi;
    /**
     * Shown by checkRunningTrip and hidden in both of its callbacks; onDestroy releases it.
     */
    LoadingDialog2 progressHelper;
    AppPreferences sessionManager;
    LinearLayout tripSearchLayout;

    EditText tripSearchInput;

    TextView tripSearchButton;
    FloatingActionButton copassengersButton, adminCabColorButton;
    Retrofit retrofit;
    /**
     * Obtained from ApiClientFactory; used for the running-trip check, shift-wise trip lists, trip
     * search and trip users.
     */
    ApiService tripApi;
    LinearLayout etaLayout;

    /**
     * Raw trip-id text taken from the first shift-wise trip entry; fetchAdminCabPositions drops
     * its first and last character and splits the rest on commas.
     */
    String tripIds = "";
    GoogleMap googleMap;
    SupportMapFragment mapFragment;
    double adminLatitude;
    double adminLongitude;
    double currentLatitude;
    double currentLongitude;

    /**
     * myLatLng is set by onLocationChanged and reused when permission is granted later; cabLatLng
     * holds the latest drawn cab position.
     */
    LatLng myLatLng, cabLatLng;
    /**
     * The single cab marker for the running trip; it is removed before each redraw so only one cab
     * is shown.
     */
    Marker cabMarker;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Id of the user's running trip, set by checkRunningTrip; used for the vehicle position and
     * trip-user calls.
     */
    String tripId = "";
    /**
     * Becomes true only when checkRunningTrip sees a "running" status; from then on every refresh
     * tick calls fetchCabPosition.
     */
    Boolean tripRunning = false;
    private int retryCount = 0;
    int errorCount = 0;

    private int pendingRequestCode = 111;

    String searchQuery = "";
    String userType = "";
    boolean isTripLoaded = false;


    boolean autoRefresh = true;
    boolean locationPermissionAsked = false;

    boolean superAdmin = false;
    /**
     * Set true on any 200 reply to fetchAdminTrips or searchTrip; from then on every tick calls
     * fetchAdminCabPositions.
     */
    boolean adminCabActive = false;
    boolean trackingStarted = false;
    boolean showCabMarkers = true;
    boolean followCamera = true;
    boolean initialRefreshDone = false;
    boolean cabTrackingEnabled = false;
    /**
     * Delay between refresh ticks. At 5000 ms each enabled fetch is started about twelve times a
     * minute.
     */
    int refreshIntervalMs = 5000;
    String vehicleNumber = "",
            tripStatus = "",
            tripDate = "",
            siteName = "",
            routeName = "",
            driverName = "",
            vehicleColor = "",
            shiftTime = "",
            passengerName = "";
    /**
     * Written only in the branch of fetchCabPosition that is taken when a coordinate's text is
     * empty.
     */
    Double cabLatitude = 0.0, cabLongitude = 0.0;

    List<String> knownTripIds = new ArrayList<>();
    List<String> pendingTripIds = new ArrayList<>();
    List<String> markerTitles = new ArrayList<>();
    /**
     * Markers from the most recent fleet response; the response handler removes them all before
     * adding new ones, so markers do not pile up across ticks.
     */
    List<Marker> adminMarkers = new ArrayList<>();

    boolean mapSetupDone = false;
    boolean cabUpdating = false;
    boolean useDefaultCamera = true;
    String deviceId = "";
    String screenTitle = "Live Tracking";
    /**
     * Request code passed to startResolutionForResult by both settings callbacks.
     */
    int locationRequestCode = 100;
    TextView etaText;


    /**
     * Asks the trip API whether the stored UserID has a started trip, with a progress dialog up
     * until either callback runs. A 200 reply whose status reads "running" (case ignored) stores
     * the trip id, sets tripRunning so the refresh loop keeps polling, shows the co-passengers
     * button and fetches the cab once right away. Any other status produces a toast and leaves
     * tracking off.
     */
    private void checkRunningTrip() {
        final Call<CheckPanicPojo> call = tripApi.isTripStarted(sessionManager.getString("Token"), sessionManager.getString("UserID"));
        progressHelper.show(this, "Please Wait..");
        call.enqueue(new Callback<CheckPanicPojo>() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onResponse(Call<CheckPanicPojo> call, Response<CheckPanicPojo> response) {
                progressHelper.hide();
                if (response.code() == 200) {
                    try {
                        CheckPanicPojo tripId = response.body();
                        // A null body or a null status throws here; the catch below leaves
                        // tripRunning false.
                        if (tripId.getTripStatus().equalsIgnoreCase("running")) {
                            // The local named tripId shadows the field, so the field is written
                            // through MyCabActivity.this.
                            MyCabActivity.this.tripId = tripId.getTripId();
                            tripRunning = true;
                            copassengersButton.setVisibility(View.VISIBLE);
                            fetchCabPosition();
                        } else {
                            Toast.makeText(MyCabActivity.this, "No running trip found.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 401, 404 and 500 each get their own message; any other non-200 code, such as
                    // 403, gets the generic one.
                    int Code = response.code();
                    switch (Code) {
                        case 401:
                            Toast.makeText(MyCabActivity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(MyCabActivity.this, "Service not found", Toast.LENGTH_SHORT).show();

                            break;
                        case 500:
                            Toast.makeText(MyCabActivity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(MyCabActivity.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPanicPojo> call, Throwable t) {
                // A network failure only hides the dialog and logs it; there is no retry and no
                // toast.
                progressHelper.hide();
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Builds a separate one-off client, not the field, only to ask Play services whether the
     * device settings meet a 2-second request with priority value 100. Outside onCreate's GPS-off
     * branch it is not called.
     */
    private void checkLocationSettings(Context context) {


        // This local shadows the googleApiClient field; it is disconnected inside the callback
        // once the result arrives.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow asks Play services to show the resolution dialog when the settings fall
        // short.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // The client was needed only for this one check, so it is disconnected before the
                // status is acted on.
                googleApiClient.disconnect();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog " +
                                "to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(MyCabActivity.this, locationRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // No dialog can fix this case, so it is only logged and the screen carries on
                    // with its current settings.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                }
            }

        });
    }

    /**
     * Checks only the GPS provider, so a device with network-only location counts as disabled and
     * onCreate starts the settings check.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Fixed fallback view at zoom 10. onMapReady applies it last, so the map starts here until a
     * location fix or a cab marker moves the camera.
     */
    private void moveCameraToDefault() {
        LatLng defaultLatLng = new LatLng(12.9716, 77.5946);
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(defaultLatLng, 10)
        );
    }

    /**
     * Registers this activity for connection callbacks; connecting leads to onConnected, which
     * starts fused location updates. Each call replaces the field with a new client.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Returns true when fine location is already granted. Otherwise both branches send the same
     * request with code 99, which onRequestPermissionsResult handles, and the method returns
     * false; onCreate ignores the return value.
     */
    public boolean requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();

        if (status.getStatusCode() == 6) {
            try {
                status.startResolutionForResult(MyCabActivity.this, locationRequestCode);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Follows the same flow as fetchAdminTrips but calls the live-trip search endpoint with four
     * blank filters and the search term. On a 200 reply it turns on fleet polling before reading
     * the body, takes TRIPIDS from the first entry only and draws the positions at once.
     */
    public void searchTrip(String searchTerm) {
        final Call<List<ShiftwisetripPojo>> call = tripApi.showShiftWiseLiveTrip(sessionManager.getString("Token"), sessionManager.getString("siteid"), "", "", "", "", searchTerm);
        call.enqueue(new Callback<List<ShiftwisetripPojo>>() {

            @Override
            public void onResponse(Call<List<ShiftwisetripPojo>> call, Response<List<ShiftwisetripPojo>> response) {

                if (response.code() == 200) {
                    adminCabActive = true;
                    try {
                        List<ShiftwisetripPojo> tripPojo = response.body();

                        // An empty list throws on get(0) and is caught below. adminCabActive stays
                        // true and tripIds keeps its earlier value, so later ticks keep polling
                        // that earlier list.
                        tripIds = tripPojo.get(0).getTRIPIDS();
                        Toast.makeText(MyCabActivity.this, "Admin Cab", Toast.LENGTH_SHORT).show();
                        fetchAdminCabPositions();
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShiftwisetripPojo>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Opens a titleless dialog from layout_color_info. It spans the full width, is centred
     * vertically and has a transparent window background, so only the layout's own drawing shows.
     * Its OK view cancels it.
     */
    public void showColorInfoDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_color_info);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes first keeps its other settings while only the
        // width, height and gravity are changed.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Pending refresh ticks are cleared before leaving, so no fetch starts while the screen
        // closes.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();

    }

    @Override
    public void onConnected(Bundle bundle) {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions().position(latLng).title("New Marker"));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_demo);
        // The device's ANDROID_ID is kept in deviceId.
        deviceId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(screenTitle);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sessionManager = AppPreferences.getInstance(getApplicationContext());
        token = sessionManager.getString("Token");

        progressHelper = new LoadingDialog2(getApplicationContext());


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // One client with 1-minute connect and write timeouts and a 3-minute read timeout backs
        // both Retrofit instances below.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        // Dates in responses are parsed with the dd/MM/yyyy pattern.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();


        tripApi = ApiClientFactory.getApi(MyCabActivity.this);

        // A second base URL, for live tracking; it reuses the same client and Gson settings.
        adminRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackApiUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        adminTripApi = adminRetrofit.create(ApiService.class);

        cancelDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        cancelDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        // A progress-style dialog titled "Cancelling..." that back presses and outside touches
        // cannot dismiss.
        cancelDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        cancelDialog.setTitleText("Cancelling...");
        cancelDialog.setCancelable(false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        // The settings check starts only when GPS is off. It runs asynchronously and does not hold
        // up the rest of setup.
        if (!isGpsEnabled()) {
            checkLocationSettings(this);
        }
        tripSearchLayout = (LinearLayout) findViewById(R.id.ll_trip_search);
        tripSearchInput = (EditText) findViewById(R.id.et_trip_search);
        tripSearchButton = (TextView) findViewById(R.id.tv_search_submit);
        copassengersButton = (FloatingActionButton) findViewById(R.id.fb_copassengers);
        adminCabColorButton = (FloatingActionButton) findViewById(R.id.fb_admin_cab_color);
        etaLayout = (LinearLayout) findViewById(R.id.ll_eta);
        etaText = (TextView) findViewById(R.id.tv_eta);
        userType = sessionManager.getString("userType");
        // The role comes from the stored userType; only "Super Admin" (case ignored) reveals the
        // search bar and the color-legend button.
        if (userType.equalsIgnoreCase("Super Admin")) {
            superAdmin = true;
            tripSearchLayout.setVisibility(View.VISIBLE);
            adminCabColorButton.setVisibility(View.VISIBLE);
        } else {
            superAdmin = false;

        }
        // Exactly one initial fetch runs, the fleet trip list for admins or the own-trip check for
        // everyone else. The refresh loop then repeats whichever fetch that reply's flag enables.
        if (superAdmin) {

            fetchAdminTrips();
        } else {
            checkRunningTrip();
        }
        loadingDialog = new LoadingDialog(MyCabActivity.this, R.drawable.loading);
        // Runtime permission requests exist only from API 23; earlier versions grant location at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            requestLocationPermission();
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady receives the map once it is loaded and stores it for every drawing method.
        mapFragment.getMapAsync(this);

        tripSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchTerm = tripSearchInput.getText().toString().trim();
                // Input that is blank after trimming shows a hint instead of calling the search
                // API.
                if (searchTerm.equalsIgnoreCase("")) {
                    Toast.makeText(MyCabActivity.this, "Please Enter Something to Search", Toast.LENGTH_SHORT).show();
                } else {
                    searchTrip(searchTerm);
                }
            }
        });
        adminCabColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorInfoDialog();
            }
        });

        copassengersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses tripId, which checkRunningTrip sets at the same time that it makes this
                // button visible.
                fetchCopassengers();
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed( ConnectionResult connectionResult) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionManager.releaseContext();
        progressHelper.release();
        handler.removeCallbacksAndMessages(null);
        loadingDialog.cancel();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        new MarkerOptions().position(myLatLng);
        googleMap.addMarker(new MarkerOptions().position(myLatLng).title("Your Location"));

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(myLatLng));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));

        googleMap.setTrafficEnabled(true);

        if (googleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onMapReady( GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(1);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.googleMap.setMyLocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat
                    .checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                this.googleMap.setMyLocationEnabled(true);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                this.googleMap.getUiSettings().isCompassEnabled();

                this.googleMap.getUiSettings().setAllGesturesEnabled(true);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setCompassEnabled(true);

            }

        } else {
            buildGoogleApiClient();
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            this.googleMap.getUiSettings().isCompassEnabled();

            this.googleMap.getUiSettings().setAllGesturesEnabled(true);
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            this.googleMap.getUiSettings().setCompassEnabled(true);
        }

        moveCameraToDefault();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item goes through onBackPressed, so refresh ticks are cleared the same
        // way as with the back key.
        if (id == android.R.id.home) {


            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        try {
            if (googleApiClient != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {

                    // Permission was granted: start the location client and show the user's position.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        googleMap.setMyLocationEnabled(true);
                        if (myLatLng != null) {
                            googleMap.addMarker(new MarkerOptions().position(myLatLng).title("Your Location"));
                        }
                    }

                } else {

                    // Permission denied: ask again unless the user chose not to be asked.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestLocationPermission();
                    }
                    // A denial that the system still allows to be asked again requests the
                    // permission again straight away.
                    Toast.makeText(getApplicationContext(), "Kindly allow SafeTravel to access location", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleApiClient != null) {
            // connect is repeated here because onStop disconnects the client; a fresh connection
            // fires onConnected, which asks for location updates again.
            googleApiClient.connect();
        }

        // A new Handler replaces the field before the first tick. The runnable reposts on whatever
        // the field holds, so onPause, onBackPressed and onDestroy clear this one. The chain
        // started in onStart is cleared first.
        handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        refreshRunnable.run();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler = new Handler();
        refreshRunnable.run();


    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same window setup as the color dialog and lists copassengers through
     * CopassengersAdapter. The adapter's constructor also points the copassengers field at the
     * list it receives.
     */
    public void showCopassengersDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_copassengers_list);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancelButton = (TextView) dialog.findViewById(R.id.tv_ok);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_passengers);

        CopassengersAdapter adapter = new CopassengersAdapter(getApplicationContext(), copassengers);
        listView.setAdapter(adapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Each tick polls the running trip's cab, the admin fleet or both, depending on the two flags,
     * and then reposts itself. With both flags false, for example while checkRunningTrip is still
     * waiting, a tick only reposts. Because the repost sits inside the try, an exception before it
     * ends the chain until onStart or onResume starts a new one.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Section: Initial refresh
                if (!initialRefreshDone) {
                    initialRefreshDone = true;
                }

                // Section: Trip vehicle position refresh
                if (tripRunning) {
                    fetchCabPosition();
                }

                // Section: Admin fleet positions refresh
                if (adminCabActive) {
                    fetchAdminCabPositions();
                }

                // Loop back
                handler.postDelayed(this, refreshIntervalMs);

            } catch (Exception e) {
                e.printStackTrace();
                // Besides printing, the exception is passed to the app-wide AppController logger.
                AppController.getInstance().logException(e);
            }
        }
    };

    /**
     * Loads the users of tripId and opens the list dialog on each 200 reply; a failure only logs.
     */
    public void fetchCopassengers() {

        Call<List<CopassengersPojo>> call = tripApi.getTripUsers(sessionManager.getString("Token"), tripId);
        call.enqueue(new Callback<List<CopassengersPojo>>() {

            @Override
            public void onResponse(Call<List<CopassengersPojo>> call, Response<List<CopassengersPojo>> response) {
                Log.d("response", response.raw().toString());
                if (response.code() == 200) {


                    try {
                        // The old list is emptied before the field is pointed at the new body.
                        if (copassengers != null)
                            copassengers.clear();
                        copassengers = response.body();
                        showCopassengersDialog();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CopassengersPojo>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }


    /**
     * Loads shift-wise trips for the stored site id. On a 200 reply it enables fleet polling,
     * takes the TRIPIDS text of the first entry only and draws positions right away instead of
     * waiting for the next tick.
     */
    public void fetchAdminTrips() {
        Call<List<ShiftwisetripPojo>> call1 = tripApi.showShiftWiseTrip(sessionManager.getString("Token"), sessionManager.getString("siteid"));
        call1.enqueue(new Callback<List<ShiftwisetripPojo>>() {

            @Override
            public void onResponse(Call<List<ShiftwisetripPojo>> call, Response<List<ShiftwisetripPojo>> response) {
                Log.d("response", response.raw().toString());
                if (response.code() == 200) {
                    adminCabActive = true;

                    try {
                        List<ShiftwisetripPojo> tripPojo = response.body();

                        // An empty list throws on get(0) and is caught below, with adminCabActive
                        // already true and tripIds unchanged.
                        tripIds = tripPojo.get(0).getTRIPIDS();
                        Toast.makeText(MyCabActivity.this, "Admin Cab", Toast.LENGTH_SHORT).show();
                        fetchAdminCabPositions();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ShiftwisetripPojo>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Sends every id in tripIds, the selectedTower client code and the token to the live-tracking
     * API, then redraws all fleet markers from the reply. The token goes both as the first call
     * argument and inside the request body.
     */
    public void fetchAdminCabPositions() {
        AdminPositionInput adminPositionInput = new AdminPositionInput();
        // tripIds must hold at least two characters: the first and last are dropped and the rest
        // is split on commas, so "[12,34]" yields {"12", "34"}. Shorter values, such as the
        // initial empty string, are skipped until a trip list supplies one.
        if (tripIds.length() < 2) {
            return;
        }
        adminPositionInput.setTripIdList(tripIds.substring(1, tripIds.length() - 1).split(","));
        adminPositionInput.setClientCode(AppConstants.selectedTower);
        adminPositionInput.setToken(sessionManager.getString("Token"));
        Call<List<AdminPositionOutPut>> call1 = adminTripApi.fetchGeoPosition(sessionManager.getString("Token"), adminPositionInput);
        call1.enqueue(new Callback<List<AdminPositionOutPut>>() {

            @Override
            public void onResponse(Call<List<AdminPositionOutPut>> call, Response<List<AdminPositionOutPut>> response) {


                if (response.code() == 200) {

                    try {
                        List<AdminPositionOutPut> adminPositionOutPuts = response.body();
                        // Old markers are removed before new ones are added, so each tick shows
                        // only the latest fleet positions.
                        for (Marker oldMarker : adminMarkers) {
                            oldMarker.remove();
                        }
                        adminMarkers.clear();
                        for (int i = 0; i < adminPositionOutPuts.size(); i++) {
                            String clientCode = adminPositionOutPuts.get(i).getClientCode();
                            String tripId = adminPositionOutPuts.get(i).getTripId();
                            String vehicleTripStatus = adminPositionOutPuts.get(i).getTripStatus();
                            String latitude = adminPositionOutPuts.get(i).getLatitude();
                            String longitude = adminPositionOutPuts.get(i).getLongitude();
                            String speed = adminPositionOutPuts.get(i).getSpeed();
                            String vehicleId = adminPositionOutPuts.get(i).getVehicleId();
                            String vehicleNo = adminPositionOutPuts.get(i).getVehicheNo();
                            String vehicleStatus = adminPositionOutPuts.get(i).getVehicleStatus();
                            String vehicleColorCode = adminPositionOutPuts.get(i).getVehicleColorCode();
                            String type = adminPositionOutPuts.get(i).getType();
                            String status = adminPositionOutPuts.get(i).getStatus();
                            // Coordinates arrive as strings. A non-numeric value throws
                            // NumberFormatException, which the catch below handles, so that
                            // vehicle and every vehicle after it are skipped while the markers
                            // already added stay.
                            adminLatitude = Double.parseDouble(latitude);
                            adminLongitude = Double.parseDouble(longitude);
                            MarkerOptions marker = new MarkerOptions()
                                    .position(new LatLng(adminLatitude, adminLongitude))
                                    .title(vehicleNo + ",  TripID: " + tripId);

                            // Nine known color codes, compared case-insensitively, each select a
                            // matching drawable, and any other code keeps the default marker icon.
                            // A null code throws and ends the loop the same way as a bad
                            // coordinate.
                            if (vehicleColorCode.equalsIgnoreCase("#00FF00")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_green));
                            } else if (vehicleColorCode.equalsIgnoreCase("#FF503F")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_red));
                            } else if (vehicleColorCode.equalsIgnoreCase("#843C0C")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_maroon));
                            } else if (vehicleColorCode.equalsIgnoreCase("#FFA025")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_orange));
                            } else if (vehicleColorCode.equalsIgnoreCase("#5F5F5F")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_grey));
                            } else if (vehicleColorCode.equalsIgnoreCase("#703494")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_purple));
                            } else if (vehicleColorCode.equalsIgnoreCase("#258BE8")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_blue));
                            } else if (vehicleColorCode.equalsIgnoreCase("#8DC153")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_greenlight));
                            } else if (vehicleColorCode.equalsIgnoreCase("#F100CC")) {
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pink));
                            }

                            adminMarkers.add(googleMap.addMarker(marker));
                            // The camera is animated toward each marker in turn, so after the loop
                            // it targets the last vehicle in the reply at zoom 11.
                            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)).zoom(11).build();
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AdminPositionOutPut>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Fetches the running trip's vehicle position from the live-tracking API using tripId and
     * selectedTower, then replaces the single cab marker.
     */
    public void fetchCabPosition() {

        Call<CabPositionPojo> call = adminTripApi.getVehiclePosition(sessionManager.getString("Token"), tripId, AppConstants.selectedTower);
        call.enqueue(new Callback<CabPositionPojo>() {

            @Override
            public void onResponse(Call<CabPositionPojo> call, Response<CabPositionPojo> response) {

                // Error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // A coordinate equal to 0 counts as no position, so the body's status text is
                // toasted instead of drawing. For example, a reply of (0.0, 77.6) goes to the
                // toast, while (12.9, 77.6) goes on to the status-code check.
                if (response.body().getLongitude() != 0 && response.body().getLatitude() != 0) {
                    if (response.code() == 200) {

                        try {
                            CabPositionPojo cabPositionPojo = response.body();
                            String clientCode = cabPositionPojo.getClientCode();
                            Double cabLatitude = cabPositionPojo.getLatitude();
                            Double cabLongitude = cabPositionPojo.getLongitude();
                            String tripId = cabPositionPojo.getTripId();
                            String vehicleId = cabPositionPojo.getVehicleId();
                            String speed = cabPositionPojo.getSpeed();
                            String status = cabPositionPojo.getVehicleStatus();

                            String strLatitude = String.valueOf(cabLatitude);
                            String strLongitude = String.valueOf(cabLongitude);

                            if (strLatitude.equalsIgnoreCase("") || strLongitude.equalsIgnoreCase("")) {
                                MyCabActivity.this.cabLatitude = cabLatitude;
                                MyCabActivity.this.cabLongitude = cabLongitude;
                            } else {
                                // lastLocation must already be set by onConnected or
                                // onLocationChanged. Without a fix the read throws, the catch
                                // handles it and the cab is not drawn on this tick.
                                currentLatitude = lastLocation.getLatitude();
                                currentLongitude = lastLocation.getLongitude();
                                LatLng fromPosition = new LatLng(currentLatitude, currentLongitude);
                                cabLatLng = new LatLng(cabLatitude, cabLongitude);
                                // The cab is drawn at its new position in place of the last tick's marker.
                                if (cabMarker != null) {
                                    cabMarker.remove();
                                }
                                cabMarker = googleMap.addMarker(new MarkerOptions().position(cabLatLng).title("My Cab").icon(BitmapDescriptorFactory.fromResource(R.drawable.img_cabiconnew)));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CabPositionPojo> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * The adapter is an inner class so that it can write to and read from the outer copassengers
     * field. Its rows are inflated from copassengers_listdata_layout and reused through
     * convertView.
     */
    public class CopassengersAdapter extends ArrayAdapter<CopassengersPojo> {
        private Context context;

        public CopassengersAdapter(Context context, List<CopassengersPojo> copassengerList) {
            super(context, 0, copassengerList);
            this.context = context;
            // Points the outer field at the list handed in, which getView then reads by position.
            copassengers = copassengerList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled one is supplied; a reused row has both of
            // its text views overwritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.copassengers_listdata_layout, parent, false);
            }

            // Find the elements of layout
            TextView employeeName = (TextView) convertView.findViewById(R.id.tv_employee_name);
            TextView status = (TextView) convertView.findViewById(R.id.tv_employee_status);

            // Set data to elements
            employeeName.setText(copassengers.get(position).getTripUser().getUserInfoDetails().getDisplayName());

            // A ShowStatus of "SHOW" (case ignored) reads "Boarded" and any other value shows
            // blank, so a reused row never keeps the previous row's label.
            status.setText(copassengers.get(position).getShowStatus().equalsIgnoreCase("SHOW") ? "Boarded" : "");
            return convertView;
        }

    }

}
