/*
 * Shows a live osmdroid map of one employee's cab trip, or of all shift cabs for a super admin,
 * using Retrofit calls and Play services location. On create, a super admin loads the shift trip
 * list and plots its cabs. Any other user first checks whether their trip is running; if it is,
 * trackCab fetches the cab position, route, ETA and panic state. A self-rescheduling runnable
 * repeats trackCab or plotAdminCabs every few seconds while the screen is visible, steered by the
 * isBoarded, isAdminCab and static boardedFlag fields that the network callbacks set. Lifecycle
 * methods start and stop that loop, device location updates and connectivity monitoring.
 */
package com.zenvoto.myrisksecureapp.track;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.UserHome;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.app.AppController;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.newactivity.LocationTracker;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.model.PanicmsgModel;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionInput;
import com.zenvoto.myrisksecureapp.pojo.AdminPositionOutPut;
import com.zenvoto.myrisksecureapp.pojo.CabPositionPojo;
import com.zenvoto.myrisksecureapp.pojo.CheckPanicPojo;
import com.zenvoto.myrisksecureapp.pojo.Copassengers.CopassengersPojo;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.PanicIn;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.TripId;
import com.zenvoto.myrisksecureapp.pojo.Inpojo.UserId;
import com.zenvoto.myrisksecureapp.pojo.ShiftwisetripPojo;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.bonuspack.routing.OSRMRoadManager;
import org.osmdroid.bonuspack.routing.Road;
import org.osmdroid.bonuspack.routing.RoadManager;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as its own Play services connection callback and location listener, so locationApiClient
 * reports straight to onConnected and onLocationChanged. Retrofit callbacks and fused-location
 * success listeners run on the main thread, and they write the shared fields below without
 * locking.
 */
public class TrackCabOSM extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private MapController mapController;
    public FusedLocationProviderClient fusedLocationClient;
    Handler handler;
    AppPreferences session;
    /**
     * Static, so it is shared by every instance and outlives a single screen. checkBoarded sets it
     * to "true" when the user's own record shows SHOW, and onStop and onDestroy reset it to the
     * empty string. Any value other than "true" lets the refresh loop keep tracking.
     */
    public static String boardedFlag = "";
    String token;
    Retrofit adminRetrofit;
    ApiService adminApiService;
    Retrofit retrofit;
    ApiService apiService;
    LoadingDialog2 loadingDialog;
    LinearLayout tripSearchLayout, etaLayout, tripDetailsLayout, noTripLayout;
    EditText tripSearchInput;
    TextView tripSearchButton, etaText;
    FloatingActionButton copassengersButton, adminCabColorButton, currentLocationButton, panicButton;
    private LocationRequest locationRequest;
    /**
     * Both the normal and the fastest update interval are 3 * 1000 = 3000 ms; startLocationUpdates
     * passes them to the LocationRequest.
     */
    private long intervalMillis = 3 * 1000, fastestIntervalMillis = 3 * 1000;
    private ArrayList permissions = new ArrayList();
    GoogleApiClient locationApiClient;
    MapView mapView = null;
    /**
     * Filled by showCurrentLocation from the last known device fix; it stays 0.0 until a non-null
     * fix arrives.
     */
    Double currentLatitude = 0.0, currentLongitude = 0.0;
    /**
     * Cab position from the last accepted trackCab response. It stays 0.0 until the first one, and
     * each new response is compared with it before anything is redrawn.
     */
    Double lastCabLatitude = 0.0, lastCabLongitude = 0.0;
    String userType = "";
    /**
     * tripId is the running trip of this user, used by tracking, panic and co-passenger calls.
     * tripIds holds the raw bracketed, comma-separated id list taken from the first shift trip
     * record, which plotAdminCabs splits.
     */
    String tripId = "", tripIds = "";
    TextView carNumberText, driverNameText, pickDropTimeText, pickDropAddressText, callDriverText;
    Location lastLocation;
    Double deviceLatitude = 0.0, deviceLongitude = 0.0;
    List<CopassengersPojo> copassengers;
    Road routeResult = null;
    ProgressBar progressBar;
    /**
     * Starts true and no method in this class assigns it, so a panic tap reaches the confirmation
     * dialog.
     */
    Boolean tripStarted = true;
    String statusText = "";
    /**
     * isSuperAdmin is set once in onCreate from userType and decides between loadAdminCabs and
     * checkTripStatus.
     */
    boolean isSuperAdmin, refreshed = false;
    /**
     * Becomes true once a shift trip list returns 200; from then on every refresh tick calls
     * plotAdminCabs.
     */
    boolean isAdminCab = false;
    /**
     * Markers from the latest trackCab draw; cabMarker is also the marker the slide animation
     * moves.
     */
    Marker homeMarker, cabMarker;
    /**
     * Markers placed by plotAdminCabs, kept so the next plot removes exactly these and not the
     * other overlays.
     */
    List<Marker> adminMarkers = new ArrayList<>();

    /**
     * True only after checkTripStatus finds a running trip; it gates trackCab in the refresh loop.
     */
    Boolean isBoarded = false;
    /**
     * Delay in milliseconds between refresh ticks.
     */
    int refreshIntervalMillis = 4000;

    /**
     * Refresh loop body. onStart and onResume run it directly, then it reposts itself on handler
     * every refreshIntervalMillis. For a boarded user whose boardedFlag is "true" it shows a
     * non-cancelable notice and finishes after 5000 ms; otherwise it calls trackCab. In admin mode
     * it replots the cabs. The repost is the last step in the try block, so an exception before it
     * stops the loop until onResume starts it again.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!refreshed) {
                    refreshed = true;
                }
                if(isBoarded){
                    if(boardedFlag.equals("true")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TrackCabOSM.this);
                        builder.setMessage("You have already boarded the cab." + new String(Character.toChars(0x1F60A)));
                        builder.setCancelable(false);
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 5000);

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }else{
                        trackCab();
                    }
                }
                if (isAdminCab) {
                    plotAdminCabs();
                }
                // Posts on the handler field as it is at this moment, which is whatever Handler
                // onStart or onResume installed last; removeCallbacksAndMessages on that same
                // Handler is what stops the loop.
                handler.postDelayed(refreshRunnable, refreshIntervalMillis);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                AppController.getInstance().logException(ex);
            }
        }
    };

    /**
     * Asks the server whether this user's trip has started, with a progress dialog until the
     * reply. A 200 whose status is "running" in any case stores the trip id and sets isBoarded so
     * the loop tracks the cab. It also reveals the co-passenger and panic buttons and trip
     * details, then shows the already-boarded notice or calls trackCab at once instead of waiting
     * for the next tick. Any other status shows a dialog whose only button closes the screen.
     * Non-200 codes only toast.
     */
    private void checkTripStatus() {
        final Call<CheckPanicPojo> call = apiService.isTripStarted(session.getString("Token"), session.getString("UserID"));
        loadingDialog.show((Context) TrackCabOSM.this, "Please Wait..");
        call.enqueue(new Callback<CheckPanicPojo>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(Call<CheckPanicPojo> call, Response<CheckPanicPojo> response) {
                // Hidden before any branch, so no reply code leaves the progress dialog on screen.
                loadingDialog.hide();
                if (response.code() == 200) {
                    try {
                        CheckPanicPojo panicPojo = response.body();
                        String status = panicPojo.getTripStatus();

                        // A null body or null status throws here and is caught below; apart from
                        // the hidden progress dialog, the screen then stays as it was.
                        if (status.equalsIgnoreCase("running")) {
                            tripId = panicPojo.getTripId();
                            isBoarded = true;
                            copassengersButton.setVisibility(View.VISIBLE);
                            panicButton.setVisibility(View.VISIBLE);
                            tripDetailsLayout.setVisibility(View.VISIBLE);
                            noTripLayout.setVisibility(View.GONE);
                            if(boardedFlag.equals("true")){
                                AlertDialog.Builder builder = new AlertDialog.Builder(TrackCabOSM.this);
                                builder.setMessage("You have already boarded the cab." + new String(Character.toChars(0x1F60A)));
                                builder.setCancelable(false);
                                final Handler handler1 = new Handler();
                                handler1.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 5000);

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }else{
                                trackCab();
                            }
                        } else {
                            showCurrentLocation();
                            tripDetailsLayout.setVisibility(View.GONE);
                            noTripLayout.setVisibility(View.VISIBLE);
                            new AlertDialog.Builder(TrackCabOSM.this)
                                    .setTitle("Trip Not Started!")
                                    .setMessage("You can track your cab when driver starts the trip.")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(TrackCabOSM.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(TrackCabOSM.this, "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(TrackCabOSM.this, "Server broken", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TrackCabOSM.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckPanicPojo> call, Throwable t) {
                // On a transport failure the reason is only logged; the user sees no message.
                loadingDialog.hide();
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Polls the panic state of the current trip. trackCab calls it on every accepted position, so
     * the button follows the server each tick. A 200 means an active panic: red tint plus an alpha
     * animation from 0 to 1 over 50 ms, after a 20 ms offset, reversing forever so it blinks. A
     * 204 means no panic: the animation is cleared and the tint turns yellow. Other codes only
     * toast, and the button keeps its last look.
     */
    private void updatePanicButton() {
        final Call<Void> call = apiService.getPanicActionStatus(session.getString("Token"), tripId, "EMPLOYEE APP");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e("fgffgf", response.code() + "");

                // A fresh animation object is built for each reply; on 200, startAnimation
                // replaces whatever an earlier tick had started.
                Animation mAnimation = new AlphaAnimation(0, 1);
                if (response.code() == 200) {
                    panicButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAppRed)));
                    mAnimation.setDuration(50);
                    mAnimation.setStartOffset(20);
                    mAnimation.setRepeatMode(Animation.REVERSE);
                    mAnimation.setRepeatCount(Animation.INFINITE);
                    panicButton.startAnimation(mAnimation);
                }
                else if(response.code() == 204){
                    panicButton.clearAnimation();
                    mAnimation.reset();
                    panicButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.md_yellow_800)));
                }
                else if (response.code() == 401) {
                    Toast.makeText(TrackCabOSM.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(TrackCabOSM.this, "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(TrackCabOSM.this, "Server broken", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                loadingDialog.hide();
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Raises a panic for the current trip. It sends the device position from LocationTracker,
     * status "Active", and the user and trip ids wrapped in their request objects. The reply's
     * message is toasted for 200 and 204, and 401, 404 and 500 get fixed texts.
     */
    private void sendPanicAlert() {
        LocationTracker tracker = new LocationTracker(getApplicationContext());
        Double longitude = 0.0;
        Double latitude = 0.0;

        // When the tracker has no fix, both coordinates stay 0.0 and are sent as the text "0.0".
        if (tracker.isLocationAvailable()) {
            latitude = tracker.latitude;
            longitude = tracker.longitude;
        }
        PanicIn panicIn = new PanicIn();
        TripId tripIdPojo = new TripId();
        UserId userId = new UserId();
        tripIdPojo.setTripId(tripId);
        userId.setId(session.getString("UserID"));
        panicIn.setImei(AppConstants.pendingAction);
        panicIn.setLatitude(String.valueOf(latitude));
        panicIn.setLongitude(String.valueOf(longitude));
        panicIn.setStatus("Active");
        panicIn.setTripId(tripIdPojo);
        panicIn.setUserId(userId);
        Gson gson = new Gson();
        gson.toJson(panicIn);
        final Call<PanicmsgModel> call = apiService.addEmployeePanicMessage(session.getString("Token"), panicIn);
        loadingDialog.show((Context) TrackCabOSM.this, "Please Wait..");
        call.enqueue(new Callback<PanicmsgModel>() {
            @Override
            public void onResponse(Call<PanicmsgModel> call, Response<PanicmsgModel> response) {
                loadingDialog.hide();
                if (response.code() == 200) {
                    PanicmsgModel panicmsgModel = response.body();
                    String msg = panicmsgModel.getMSG();
                    Toast.makeText(TrackCabOSM.this, "" + msg, Toast.LENGTH_LONG).show();
                }
                // For a 200 the block above has already toasted; this if-else chain matches none
                // of its codes for 200, so only one toast appears.
                if (response.code() == 204) {
                    PanicmsgModel panicmsgModel = response.body();
                    String msg = panicmsgModel.getMSG();
                    Toast.makeText(TrackCabOSM.this, "" + msg, Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) {
                    Toast.makeText(TrackCabOSM.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(TrackCabOSM.this, "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(TrackCabOSM.this, "Server broken", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PanicmsgModel> call, Throwable t) {
                loadingDialog.hide();
                Log.e("response", t.toString());
            }
        });
    }

    /**
     * Super-admin search: sends the trimmed text with the session site id and four blank filters
     * to the live shift-trip endpoint. On 200 it switches to admin mode, takes the trip id list of
     * the first record only, and plots it; the refresh loop then keeps replotting that list.
     */
    public void searchTrip(String searchText) {
        final Call<List<ShiftwisetripPojo>> call = apiService.showShiftWiseLiveTrip(session.getString("Token"),
                session.getString("siteid"), "",
                "", "", "", searchText);
        call.enqueue(new Callback<List<ShiftwisetripPojo>>() {
            @Override
            public void onResponse(Call<List<ShiftwisetripPojo>> call, Response<List<ShiftwisetripPojo>> response) {
                Log.d("response +/////+", response.raw().toString());
                if (response.code() == 200) {
                    isAdminCab = true;
                    try {
                        List<ShiftwisetripPojo> shiftwisetripPojoList = response.body();
                        // An empty list throws here and is only printed, but isAdminCab is already
                        // true, so the loop goes on plotting whatever tripIds held before.
                        tripIds = shiftwisetripPojoList.get(0).getTRIPIDS();
                        Toast.makeText(TrackCabOSM.this, "Admin Cab", Toast.LENGTH_SHORT).show();
                        plotAdminCabs();
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Requests a travel time between the cab and the target point and shows it as a whole number.
     * DecimalFormat "#" rounds half-even, so 7.6 gives "8" and 12.5 gives "12"; the label then
     * reads "8" and "min" on two lines. A null body or a non-200 code leaves the previous text and
     * layouts as they were.
     */
    public void fetchEta(Double startLatitude, Double startLongitude, Double destinationLatitude, Double destinationLongitude) {
        // The endpoint takes each point as longitude then latitude, hence the order swapped
        // against this method's parameters.
        final Call<Double> call = apiService.getEta(session.getString("Token"), startLongitude, startLatitude, destinationLongitude, destinationLatitude);
        call.enqueue(new Callback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                if (response.body() != null) {
                    if (response.code() == 200) {
                        etaLayout.setVisibility(View.VISIBLE);
                        tripDetailsLayout.setVisibility(View.VISIBLE);
                        noTripLayout.setVisibility(View.GONE);
                        DecimalFormat df = new DecimalFormat("#");
                        String decimal = "" + df.format(Double.valueOf(response.body().toString()));
                        etaText.setText(decimal + "\n min");
                    }
                }
            }

            @Override
            public void onFailure(Call<Double> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pending refresh ticks are dropped first, so none runs while the screen is closing.
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }


    /**
     * Runs once the Play services client connects. It reads the last known fix into the device
     * coordinates and starts 3 s updates. When neither fine nor coarse location is granted, it
     * returns before both, so no updates are requested.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationApiClient);

        if (lastLocation != null) {
            deviceLatitude = lastLocation.getLatitude();
            deviceLongitude = lastLocation.getLongitude();
        }

        startLocationUpdates();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        final Context ctx = getApplicationContext();
        // osmdroid reads its settings from the default shared preferences; loading them before
        // setContentView lets the MapView in the layout start with them.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        setContentView(R.layout.activity_track_cab_osm);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // A thread policy that permits everything, so StrictMode flags no disk or network use on
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);// Attaching the layout to the toolbar object
        setSupportActionBar(toolbar);// Setting toolbar as the ActionBar with setSupportActionBar() call
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Live Tracking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        session = AppPreferences.getInstance(getApplicationContext());
        token = session.getString("Token");
        loadingDialog = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect and write time out after 1 minute and reads after 3 minutes; the live-track
        // Retrofit below uses this same client.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // apiService comes from ApiClientFactory. trackCab and plotAdminCabs go through
        // adminApiService on the live-track base URL, and every other call here goes through
        // apiService.
        apiService = ApiClientFactory.getApi(this);

        // Live admin route
        adminRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackApiUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        adminApiService = adminRetrofit.create(ApiService.class);

        tripSearchLayout = (LinearLayout) findViewById(R.id.ll_trip_search);
        etaLayout = findViewById(R.id.ll_eta);
        tripDetailsLayout = findViewById(R.id.ll_tripdetails);
        noTripLayout = findViewById(R.id.ll_notripdound);
        tripSearchInput = (EditText) findViewById(R.id.et_trip_search);
        tripSearchButton = (TextView) findViewById(R.id.tv_search_submit);
        progressBar = (ProgressBar) findViewById(R.id.determinateBar);
        progressBar.setVisibility(View.GONE);
        etaText = (TextView) findViewById(R.id.tv_eta);
        copassengersButton = (FloatingActionButton) findViewById(R.id.fb_copassengers);
        panicButton = (FloatingActionButton) findViewById(R.id.fb_panicactivate);
        adminCabColorButton = (FloatingActionButton) findViewById(R.id.fb_admin_cab_color);
        currentLocationButton = (FloatingActionButton) findViewById(R.id.fb_current_location);
        // TripDetails
        driverNameText = (TextView) findViewById(R.id.tv_drivername);
        carNumberText = (TextView) findViewById(R.id.tv_carnumber);
        pickDropTimeText = (TextView) findViewById(R.id.tv_picdroptime);
        pickDropAddressText = (TextView) findViewById(R.id.tv_picdropaddress);
        callDriverText = (TextView) findViewById(R.id.tv_calldriver);

        // Read once from static values on UserHome; nothing in this class refreshes them later.
        driverNameText.setText("Driver: " + UserHome.cachedString1);
        carNumberText.setText(UserHome.cachedString2);
        pickDropTimeText.setText("Scheduled Time:   " + UserHome.cachedString6);
        pickDropAddressText.setText("Address:   " + UserHome.cachedString5);


        callDriverText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a READY SIM leads to a call. Unknown, absent, PIN- or PUK-locked and
                // network-locked states toast, and any other state does nothing. Without
                // CALL_PHONE the click requests it with code 1 and returns, so the call starts
                // only on a later tap after the permission is granted.
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                int simstate = tManager.getSimState();
                switch (simstate) {
                    case (TelephonyManager.SIM_STATE_UNKNOWN):
                    case (TelephonyManager.SIM_STATE_ABSENT):
                    case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                    case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                    case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                        Toast.makeText(TrackCabOSM.this, "Please Check Sim Card Connection.", Toast.LENGTH_SHORT).show();
                        break;
                    case (TelephonyManager.SIM_STATE_READY):

                        if (androidx.core.content.ContextCompat.checkSelfPermission(TrackCabOSM.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(TrackCabOSM.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + UserHome.cachedString3));
                        startActivity(intent);
                        break;
                    default:
                }
            }
        });

        mapView = (MapView) findViewById(R.id.map);

        // A custom online tile source for zoom 0 to 18 with 256-pixel ".png" tiles. The URL is the
        // base plus zoom/x/y plus the ending, so zoom 18, x 123, y 456 gives the base followed by
        // "18/123/456.png".
        mapView.setTileSource(new org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase("USGS Topo", 0, 18, 256, ".png", new String[]{
                "https://osm-tiles.example/osm/"})
        {
            @Override
            public String getTileURLString(long pMapTileIndex) {
                return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + this.mImageFilenameEnding;
            }
        });

        if(mapView != null) {
            // Starts the map with no overlays before the device marker is added.
            mapView.getOverlays().clear();
            mapView.invalidate();
        }
        mapView.setBuiltInZoomControls(true);
        mapView.setMultiTouchControls(true);
        mapController = (MapController) mapView.getController();
        // Zoom 18 is the highest level the tile source above serves.
        mapController.setZoom(18);

        // Centres on the last known device fix if Play services has one; with no fix the map keeps
        // its default centre.
        showCurrentLocation();

        /* Location setup */
        permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // Built here but connected only in onResume; onConnected then starts the location updates.
        locationApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        userType = session.getString("userType");
        // Compared case-insensitively. Only "Super Admin" gets the trip search bar, the colour
        // legend button and the admin cab flow; everyone else goes through checkTripStatus.
        if (userType.equalsIgnoreCase("Super Admin")) {
            isSuperAdmin = true;
            tripSearchLayout.setVisibility(View.VISIBLE);
            adminCabColorButton.setVisibility(View.VISIBLE);
        } else {
            isSuperAdmin = false;
        }

        if (isSuperAdmin) {
            loadAdminCabs();
        } else {
            checkTripStatus();
        }

        tripSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = tripSearchInput.getText().toString().trim();
                // Whitespace-only input was trimmed to empty above, so it also gets the prompt
                // instead of a search.
                if (searchText.equalsIgnoreCase("")) {
                    Toast.makeText(TrackCabOSM.this, "Please Enter Something to Search", Toast.LENGTH_SHORT).show();
                } else {
                    searchTrip(searchText);
                }
            }
        });

        adminCabColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorInfo();
            }
        });

        copassengersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCopassengers();
            }
        });

        panicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation comes first because sendPanicAlert raises the alert on the server
                // right away; "No" or tapping outside sends nothing.
                if (tripStarted) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TrackCabOSM.this);
                    builder.setMessage("Do you want to activate panic button ?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            sendPanicAlert();
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    Toast.makeText(TrackCabOSM.this, "Trip Not Started.", Toast.LENGTH_LONG).show();
                }
            }
        });

        currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each provider check has its own try, so an exception leaves only that flag false
                // without skipping the other. With both providers off, a dialog offers the system
                // location settings. Otherwise the map recentres on the last known fix and another
                // "You are here" marker is added.
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = false;
                boolean network_enabled = false;
                try {
                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                }

                try {
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                } catch (Exception ex) {
                }

                if (!gps_enabled && !network_enabled) {
                    // notify user
                    new AlertDialog.Builder(TrackCabOSM.this)
                            .setTitle("Alert!")
                            .setMessage("GPS Network not enabled!! ")
                            .setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                }
                            })
                            .show();
                } else {
                    showCurrentLocation();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static boardedFlag so a later instance does not inherit it, dismisses the
        // progress dialog, and stops the refresh loop and location updates. handler is non-null
        // here because onStart created it.
        super.onDestroy();
        session.releaseContext();
        boardedFlag = "";
        loadingDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
        stopLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location loc) {
        // Only stores the newest fix; the map and markers are not moved here.
        deviceLatitude = loc.getLatitude();
        deviceLongitude = loc.getLongitude();
    }


    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onPause() {
        // Stops refresh ticks and device updates while the screen is hidden. An error from
        // removing updates, for example on a client that is not connected, is printed instead of
        // thrown. onResume restarts both.
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        try {
            if (locationApiClient != null)
                LocationServices.FusedLocationApi.removeLocationUpdates(locationApiClient, this);
        } catch (Exception e) {
            e.printStackTrace();

        }
        mapView.onPause();

    }

    @Override
    public void onResume() {
        // Reconnects the location client and restarts the refresh loop on a new Handler. onStart
        // has already run the loop once on the old Handler; removing that Handler's callbacks
        // first drops the tick it queued, so only one chain of ticks survives.
        super.onResume();

        if (locationApiClient != null)
            locationApiClient.connect();

        handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        refreshRunnable.run();
        mapView.onResume();

    }


    @Override
    protected void onStart() {
        // Starts the refresh loop and connectivity monitoring; losing connectivity opens
        // NoInternetActivity on top of this screen.
        super.onStart();
        handler = new Handler();
        refreshRunnable.run();// calling the runnable with telling to run it.
        com.androidstudy.networkmanager.Tovuti.from(this)
                .monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
                    @Override
                    public void onConnectivityChanged(int type, boolean isConnected, boolean isFast) {
                        if (!isConnected) {
                            Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        // Resets boardedFlag, stops the connectivity monitor and disconnects the location client
        // if it is connected; onResume reconnects it.
        super.onStop();
        boardedFlag = "";
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        try {
            if (locationApiClient.isConnected())
                locationApiClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Shows the legend of admin cab marker colours in a title-less dialog. The dialog spans the
     * full width, is centred vertically and has a transparent window background, and its OK text
     * closes it.
     */
    public void showColorInfo() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_color_info);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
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

    /**
     * Same dialog style, listing the trip users in copassengers; it must run only after that field
     * is filled, which loadCopassengers does just before calling it.
     */
    public void showCopassengers() {
        //custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_copassengers_list);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ListView copassengersListView = (ListView) dialog.findViewById(R.id.lv_passengers);
        CopassengersAdapter adapter = new CopassengersAdapter(getApplicationContext(), copassengers);
        copassengersListView.setAdapter(adapter);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void loadCopassengers() {
        // Fetches the users of the current trip and opens the list dialog with them. Any code
        // other than 200 shows nothing, and a failure is only logged.
        Call<List<CopassengersPojo>> call = apiService.getTripUsers(session.getString("Token"), tripId);
        call.enqueue(new Callback<List<CopassengersPojo>>() {
            @Override
            public void onResponse(Call<List<CopassengersPojo>> call, Response<List<CopassengersPojo>> response) {
                if (response.code() == 200) {
                    try {
                        if (copassengers != null) {
                            copassengers.clear();
                        }

                        copassengers = response.body();
                        showCopassengers();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CopassengersPojo>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    public void checkBoarded() {
        // Marks the user as boarded when any trip user has the session's employeeId and a show
        // status of exactly "SHOW", case-sensitive unlike the list label's check. It only ever
        // sets boardedFlag to "true", never back. Once set, the next refresh tick shows the notice
        // and closes the screen. A null in any nested getter throws, is printed and ends the scan.
        Call<List<CopassengersPojo>> call = apiService.getTripUsers(session.getString("Token"), tripId);
        call.enqueue(new Callback<List<CopassengersPojo>>() {
            @Override
            public void onResponse(Call<List<CopassengersPojo>> call, Response<List<CopassengersPojo>> response) {
                if (response.code() == 200) {
                    try {
                        // A list of its own: the field's list backs an open co-passenger dialog.
                        List<CopassengersPojo> copassengers = response.body();
                        for (int i = 0; i < copassengers.size(); i++) {
                            if ((session.getString("employeeId").equals(copassengers.get(i).getTripUser().getUserInfoDetails().getEmployeeId())) && copassengers.get(i).getShowStatus().equals("SHOW")) {
                                boardedFlag = "true";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Builds an OSRM road between the given waypoints on a background thread and draws it on the
     * UI thread when done. execute expects one ArrayList of GeoPoint; trackCab passes the cab
     * point and then the target point.
     */
    private class RouteTask extends AsyncTask<Object, Void, Road> {
        @Override
        protected Road doInBackground(Object... wayPoints) {
            // Unchecked cast: any other argument type fails here with a ClassCastException on the
            // background thread.
            ArrayList<GeoPoint> waypoints = (ArrayList<GeoPoint>) wayPoints[0];
            OSRMRoadManager routeFinder = new OSRMRoadManager(TrackCabOSM.this);
            Road result = routeFinder.getRoad(waypoints);
            return result;
        }

        @Override
        protected void onPostExecute(Road result) {
            routeResult = result;
            // Only when mStatus is 0 is the road overlay built and added. Any other value keeps the
            // progress bar showing and toasts instead.
            if (routeResult.mStatus != 0) {
                progressBar.setVisibility(View.VISIBLE);
                Toast.makeText(TrackCabOSM.this, "Generating Route..", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.setVisibility(View.GONE);
                Polyline roadOverlay = RoadManager.buildRoadOverlay(routeResult);
                roadOverlay.setColor(Color.RED);
                roadOverlay.setGeodesic(true);
                roadOverlay.setWidth(8);
                // Added on top of whatever trackCab drew; the next tick's overlay clear removes it
                // together with the markers.
                mapView.getOverlays().add(roadOverlay);
                mapView.invalidate();
            }
        }
    }

    /**
     * Requests high-accuracy fixes every 3000 ms, delivered to onLocationChanged. It is called
     * from onConnected only after that method's permission check has passed.
     */
    protected void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(intervalMillis);
        locationRequest.setFastestInterval(fastestIntervalMillis);

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Enable Permissions", Toast.LENGTH_LONG).show();
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(locationApiClient, locationRequest, this);
    }

    public void stopLocationUpdates() {
        // Only acts on a connected client, so a call after onStop has disconnected it does
        // nothing.
        if (locationApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(locationApiClient, this);
            locationApiClient.disconnect();
        }
    }

    /**
     * Super-admin entry point: loads the shift trips for the session site, switches to admin mode,
     * and plots the cabs of the first record's trip id list right away. The refresh loop then
     * keeps them current. An empty list throws inside the try and is only printed, with isAdminCab
     * already true.
     */
    public void loadAdminCabs() {
        final Call<List<ShiftwisetripPojo>> call = apiService.showShiftWiseTrip(session.getString("Token"),
                session.getString("siteid"));
        call.enqueue(new Callback<List<ShiftwisetripPojo>>() {
            @Override
            public void onResponse(Call<List<ShiftwisetripPojo>> call, Response<List<ShiftwisetripPojo>> response) {
                if (response.code() == 200) {
                    isAdminCab = true;
                    try {
                        List<ShiftwisetripPojo> shiftwisetripPojoList = response.body();
                        tripIds = shiftwisetripPojoList.get(0).getTRIPIDS();
                        Toast.makeText(TrackCabOSM.this, "Admin Cab", Toast.LENGTH_SHORT).show();
                        plotAdminCabs();
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * tripIds must hold at least two characters, since the first and last are cut off. For
     * "[101,102]" this yields "101,102" and then the ids "101" and "102". A space after a comma is
     * kept, so "[101, 102]" gives "101" and " 102". Shorter values, such as the initial empty
     * string, are skipped until a trip list supplies one.
     */
    public void plotAdminCabs() {
        if (tripIds.length() < 2) {
            return;
        }
        AdminPositionInput positionInput = new AdminPositionInput();
        String cutstring = tripIds;
        // strip the enclosing brackets before splitting the id list
        cutstring = cutstring.substring(1, cutstring.length() - 1);
        String[] trips = cutstring.split(",");
        positionInput.setTripIdList(trips);
        positionInput.setClientCode(AppConstants.selectedTower);
        positionInput.setToken(session.getString("Token"));
        // Sends the token, the client code and the split id array to the live-track service.
        final Call<List<AdminPositionOutPut>> call = adminApiService.fetchGeoPosition(session.getString("Token"), positionInput);
        call.enqueue(new Callback<List<AdminPositionOutPut>>() {
            @Override
            public void onResponse(Call<List<AdminPositionOutPut>> call, Response<List<AdminPositionOutPut>> response) {
                if (response.code() == 200) {
                    try {

                        List<AdminPositionOutPut> positionOutPutList = response.body();
                        // Only the previous admin markers are removed, so the other overlays stay.
                        mapView.getOverlays().removeAll(adminMarkers);
                        adminMarkers.clear();
                        // Each cab with a numeric latitude and longitude gets a marker.
                        // Double.parseDouble throws on null or non-numeric text, which ends the
                        // loop for the remaining cabs but keeps the markers already added.
                        for (int i = 0; i < positionOutPutList.size(); i++) {
                            String clientCode = positionOutPutList.get(i).getClientCode();
                            String tripId = positionOutPutList.get(i).getTripId();
                            String tripStatus = positionOutPutList.get(i).getTripStatus();
                            String latitude = positionOutPutList.get(i).getLatitude();
                            String longitude = positionOutPutList.get(i).getLongitude();
                            String speed = positionOutPutList.get(i).getSpeed();
                            String vehicleId = positionOutPutList.get(i).getVehicleId();
                            String vehicheNo = positionOutPutList.get(i).getVehicheNo();
                            String vehicleStatus = positionOutPutList.get(i).getVehicleStatus();
                            String vehicleColorCode = positionOutPutList.get(i).getVehicleColorCode();
                            String type = positionOutPutList.get(i).getType();
                            String status = positionOutPutList.get(i).getStatus();


                            Double cabLatitude = Double.parseDouble(latitude);
                            Double cabLongitude = Double.parseDouble(longitude);

                            mapView.setBuiltInZoomControls(true);
                            mapView.setMultiTouchControls(true);
                            mapController = (MapController) mapView.getController();
                            mapController.setZoom(17);
                            GeoPoint mapPoint = new GeoPoint(cabLatitude, cabLongitude);
                            // Every cab recentres the map at zoom 17, so after the loop the view
                            // shows the last cab in the list.
                            mapController.setCenter(mapPoint);
                            Marker cabMarker = new Marker(mapView);
                            cabMarker.setPosition(mapPoint);// geopoint
                            cabMarker.setAnchor(0.5f, 1);
                            mapView.getOverlays().add(cabMarker);// plotting marker
                            adminMarkers.add(cabMarker);
                            cabMarker.setTitle(vehicheNo + ",  " + "TripID: " + tripId);// In place of description text

                            // The colour code is compared case-insensitively against nine fixed
                            // values. An unmatched code keeps the marker's default icon, and a
                            // null code throws and ends the loop.
                            if (vehicleColorCode.equalsIgnoreCase("#00FF00")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_greenlight));
                            } else if (vehicleColorCode.equalsIgnoreCase("#FF503F")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_red));
                            } else if (vehicleColorCode.equalsIgnoreCase("#843C0C")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_maroon));
                            } else if (vehicleColorCode.equalsIgnoreCase("#FFA025")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_orange));
                            } else if (vehicleColorCode.equalsIgnoreCase("#5F5F5F")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_grey));
                            } else if (vehicleColorCode.equalsIgnoreCase("#703494")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_purple));
                            } else if (vehicleColorCode.equalsIgnoreCase("#258BE8")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_blue));
                            } else if (vehicleColorCode.equalsIgnoreCase("#8DC153")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_green));
                            } else if (vehicleColorCode.equalsIgnoreCase("#F100CC")) {
                                cabMarker.setIcon(getResources().getDrawable(R.drawable.map_pink));
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AdminPositionOutPut>> call, Throwable t) {
                Log.e("response", t.toString());
            }
        });
    }

    public void showCurrentLocation() {
        // Uses the last known fix only; a null location, when no fix exists yet, changes nothing.
        // With a fix it sets zoom 18, centres the map, adds a "You are here !" marker and stores
        // the coordinates. Each success adds another marker, and earlier ones stay until trackCab
        // clears all overlays. The listener is tied to this activity, so Play services drops it
        // when the activity stops.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if(location != null) {
                    try {
                        mapView.setBuiltInZoomControls(true);
                        mapView.setMultiTouchControls(true);
                        mapController = (MapController) mapView.getController();
                        mapController.setZoom(18);
                        GeoPoint mapPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
                        mapController.setCenter(mapPoint);
                        Marker cabMarker = new Marker(mapView);
                        cabMarker.setPosition(mapPoint);// geopoint
                        cabMarker.setAnchor(0.5f, 1);
                        mapView.getOverlays().add(cabMarker);// plotting marker
                        cabMarker.setIcon(getResources().getDrawable(R.drawable.img_mycurrentlocation));
                        cabMarker.setTitle("You are here !");// In place of description text
                        currentLatitude = location.getLatitude();
                        currentLongitude = location.getLongitude();
                    } catch (NullPointerException ex) {

                    }
                }
            }
        });
    }

    /**
     * Fetches the cab position for tripId from the live-track service and redraws the trip. An
     * accepted position clears the map and draws the target and cab markers. It then starts the
     * route, asks for the ETA, polls the panic state, slides the cab marker, saves the position
     * and checks boarding.
     */
    public void trackCab() {

        final Call<CabPositionPojo> call = adminApiService.getVehiclePosition(session.getString("Token"), tripId, AppConstants.selectedTower);
        call.enqueue(new Callback<CabPositionPojo>() {
            @Override
            public void onResponse(Call<CabPositionPojo> call, Response<CabPositionPojo> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    return;
                }
                // Both coordinates must be non-zero; a 0.0 in either is treated as no position,
                // and the body's status text is toasted instead. A non-null body with a code other
                // than 200 is ignored.
                if (response.body().getLongitude() != 0 && response.body().getLatitude() != 0) {
                    if (response.code() == 200) {
                        try {

                            // The reported longitude is compared with both stored last
                            // coordinates. A match counts as no movement: a "Driver is offline.."
                            // toast, no redraw, and the saved position and boarding check stay
                            // untouched. For example, with last values 12.97 and 77.59 and a new
                            // longitude of 77.59, only the toast appears.
                            if ((response.body().getLongitude() == lastCabLatitude) || (response.body().getLongitude() == lastCabLongitude)) {
                                Toast.makeText(TrackCabOSM.this, "Driver is offline..", Toast.LENGTH_SHORT).show();
                            } else {
                                CabPositionPojo cabPositionPojo = response.body();

                                String clientCode = cabPositionPojo.getClientCode();

                                Double latitude = cabPositionPojo.getLatitude();

                                Double longitude = cabPositionPojo.getLongitude();

                                String tripId = cabPositionPojo.getTripId();
                                String vehicleId = cabPositionPojo.getVehicleId();
                                String speed = cabPositionPojo.getSpeed();
                                String vehicleStatus = cabPositionPojo.getVehicleStatus();

                                String cabLatitude = String.valueOf(latitude);
                                String cabLongitude = String.valueOf(longitude);

                                if (!cabLatitude.equalsIgnoreCase("") && !cabLongitude.equalsIgnoreCase("")) {
                                    // Removes every overlay, including admin markers, device
                                    // markers and the previous route, so each tick draws from
                                    // scratch.
                                    mapView.getOverlays().clear();// clearing all overlays
                                    mapView.invalidate();

                                    GeoPoint commonPoint;
                                    GeoPoint cabPoint;
                                    // UserHome.imei equal to "C" targets the pickup point with the
                                    // common-point icon; any other value targets the home location
                                    // with the home icon. Both branches then route from cab to
                                    // target, request the ETA for the same pair and poll the panic
                                    // state.
                                    if (UserHome.imei.equals("C")) {
                                        commonPoint = new GeoPoint(UserHome.pickupLatitude, UserHome.pickupLongitude);
                                        homeMarker = new Marker(mapView);
                                        mapView.getOverlays().add(homeMarker);// plotting marker
                                        homeMarker.setIcon(getResources().getDrawable(R.drawable.ic_commonpoint));
                                        homeMarker.setTitle("Your Common Point location.");// In place of description text
                                        homeMarker.setAnchor(0.5f, 1);
                                        homeMarker.setPosition(commonPoint);// geopoint

                                        cabPoint = new GeoPoint(latitude, longitude);
                                        cabMarker = new Marker(mapView);
                                        mapView.getOverlays().add(cabMarker);// plotting marker
                                        cabMarker.setIcon(getResources().getDrawable(R.drawable.img_cabiconnew));
                                        cabMarker.setTitle("My Cab");// In place of description text
                                        cabMarker.setAnchor(0.5f, 1);
                                        cabMarker.setPosition(cabPoint);// geopoint

                                        OSRMRoadManager routeFinder = new OSRMRoadManager(TrackCabOSM.this);
                                        ArrayList<GeoPoint> waypoints = new ArrayList<>();
                                        waypoints.add(cabPoint);
                                        waypoints.add(commonPoint);
                                        // The road is computed off the main thread and added to
                                        // the map later in onPostExecute.
                                        new RouteTask().execute(waypoints);// calling AsynTask to generate route

                                        fetchEta(latitude, longitude, UserHome.pickupLatitude, UserHome.pickupLongitude);

                                        updatePanicButton();
                                    }
                                    else {
                                        commonPoint = new GeoPoint(UserHome.homeLatitude, UserHome.homeLongitude);
                                        homeMarker = new Marker(mapView);
                                        mapView.getOverlays().add(homeMarker);// plotting marker
                                        homeMarker.setIcon(getResources().getDrawable(R.drawable.ic_homeeicon));
                                        homeMarker.setTitle("Your home location.");// In place of description text
                                        homeMarker.setAnchor(0.5f, 1);
                                        homeMarker.setPosition(commonPoint);// geopoint

                                        cabPoint = new GeoPoint(latitude, longitude);
                                        cabMarker = new Marker(mapView);
                                        mapView.getOverlays().add(cabMarker);// plotting marker
                                        cabMarker.setIcon(getResources().getDrawable(R.drawable.img_cabiconnew));
                                        cabMarker.setTitle("My Cab");// In place of description text
                                        cabMarker.setAnchor(0.5f, 1);
                                        cabMarker.setPosition(cabPoint);// geopoint

                                        OSRMRoadManager routeFinder = new OSRMRoadManager(TrackCabOSM.this);
                                        ArrayList<GeoPoint> waypoints = new ArrayList<>();
                                        waypoints.add(cabPoint);
                                        waypoints.add(commonPoint);
                                        new RouteTask().execute(waypoints);// calling AsynTask to generate route

                                        fetchEta(latitude, longitude, UserHome.homeLatitude, UserHome.homeLongitude);

                                        updatePanicButton();
                                    }

                                    LatLng lastCabLatLong = new LatLng(lastCabLatitude, lastCabLongitude);
                                    LatLng cabLatLong = new LatLng(latitude, longitude);

                                    final GeoPoint cabNextPoint = new GeoPoint(latitude, longitude);// New cab point
                                    GeoPoint lastCabPoint = new GeoPoint(lastCabLatitude, lastCabLongitude);// last cab point

                                    final Handler animHandler = new Handler();

                                    final long startTime = SystemClock.uptimeMillis();
                                    final Projection projection = mapView.getProjection();
                                    // The slide starts from the cab marker's current position,
                                    // converted to screen pixels and back, so it is snapped to the
                                    // pixel grid at the current zoom.
                                    final Point startPoint = projection.toPixels(cabMarker.getPosition(), null);
                                    final IGeoPoint startGeoPoint = projection.fromPixels(startPoint.x, startPoint.y);

                                    final long duration = 500;
                                    final Interpolator interpolator = new LinearInterpolator();

                                    // slide the cab marker from its on-screen position to the new point
                                    animHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            long elapsed = SystemClock.uptimeMillis() - startTime;
                                            // With a linear interpolator t equals elapsed/500. At
                                            // 250 ms t is 0.5 and the marker sits halfway; frames
                                            // repeat every 15 ms until t reaches 1, about 34
                                            // frames.
                                            float t = interpolator.getInterpolation((float) elapsed / duration);
                                            double lng = t * cabNextPoint.getLongitude() + (1 - t) * startGeoPoint.getLongitude();
                                            double lat = t * cabNextPoint.getLatitude() + (1 - t) * startGeoPoint.getLatitude();
                                            cabMarker.setPosition(new GeoPoint(lat, lng));
                                            if (t < 1.0) {
                                                animHandler.postDelayed(this, 15);
                                            }
                                            mapView.postInvalidate();
                                        }
                                    });
                                }

                                // Saved only after an accepted, drawn position, for the next
                                // tick's comparison.
                                lastCabLatitude = latitude;
                                lastCabLongitude = longitude;

                                // Runs on every accepted position; when it sets boardedFlag, the
                                // next refresh tick shows the notice and closes the screen.
                                checkBoarded();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Binds each trip user to a row showing the display name and, when the show status is "SHOW"
     * in any case, "Boarded " followed by a character built from a code point. The constructor
     * also points the activity's copassengers field at the given list, and getView reads rows from
     * that field. The field and the adapter's own list must therefore stay the same object.
     */
    public class CopassengersAdapter extends ArrayAdapter<CopassengersPojo> {

        private Context context;

        public CopassengersAdapter(Context context, List<CopassengersPojo> resource) {
            super(context, 0, resource);
            this.context = context;
            copassengers = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView offers no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.copassengers_listdata_layout, parent, false);
            }

            TextView textViewName = (TextView) convertView.findViewById(R.id.tv_employee_name);
            TextView statusImage = (TextView) convertView.findViewById(R.id.tv_employee_status);

            // A null in the nested getters throws here, and nothing in this method catches it.
            textViewName.setText(copassengers.get(position).getTripUser().getUserInfoDetails().getDisplayName());
            statusImage.setText((copassengers.get(position).getShowStatus().equalsIgnoreCase("SHOW")) ? "Boarded " + new String(Character.toChars(0x1F60A)) : "");
            return convertView;
        }
    }
}
