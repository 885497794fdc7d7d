/*
 * Runs the home dashboard shown after sign-in. It fetches the current user's profile, copies it
 * into the session preferences, and uses those values to drive the rest of the screen. The profile
 * callback starts the ticket, VaxShield, FCM token, device registration and role permission
 * requests. Role permissions enable or grey out the feature cards. The dashboard refresh fills the
 * seat and schedule panels from either a same-day roster gate-pass call or a 30-day report, chosen
 * by the stored rosterStatus. Cards open other screens, some only after runtime permission checks
 * whose answers return through request codes 175, 1001, 1002 and 1003. A broadcast receiver keeps
 * the offline banner and notification badge current, and a background task compares the installed
 * version with the store listing.
 */
package com.zenvoto.myrisksecureapp.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.zenvoto.myrisksecureapp.R;
import com.amulyakhare.textdrawable.TextDrawable;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.activities.Views.AppService;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bluetoothlist.ListBluetooth;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.AppDatabase;
import com.zenvoto.myrisksecureapp.data.model.vaccshield.VaccShieldModel;
import com.zenvoto.myrisksecureapp.finalui.DrawerActivity;
import com.zenvoto.myrisksecureapp.finalui.MyRish_Schedule;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_CreateRoaster;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_Geolocation;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_SeatBookingList;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_TicketList;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_Wellbeing;
import com.zenvoto.myrisksecureapp.finalui.model.BmsRosterPass;
import com.zenvoto.myrisksecureapp.finalui.model.MobileDetails;
import com.zenvoto.myrisksecureapp.finalui.model.ScheduleModel;
import com.zenvoto.myrisksecureapp.finalui.model.TicketModule;
import com.zenvoto.myrisksecureapp.finalui.model.UserRef;
import com.zenvoto.myrisksecureapp.finalui.status.model.DeviceStatus;
import com.zenvoto.myrisksecureapp.finalui.status.model.UserInfo2;
import com.zenvoto.myrisksecureapp.firebase.FirebaseNotificationDrawerActivity;
import com.zenvoto.myrisksecureapp.model.ActiveOptions;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.UserInfo;
import com.zenvoto.myrisksecureapp.model.UserInfoDetails;
import com.zenvoto.myrisksecureapp.model.UserProject;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.declaration.DeclarationActivity;
import com.zenvoto.myrisksecureapp.ui.seat_booking.BookMySeatHomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.zenvoto.myrisksecureapp.utilities.RootDetector;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are looked up once in onCreate. Retrofit delivers its callbacks on the Android
 * main thread, so every callback below writes these fields and views directly, without extra
 * synchronisation.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Set from the user's site company when the profile loads, then passed to loadTickets. Being
     * public and static, it is readable without an instance; it stays 0 until the first successful
     * profile response.
     */
    public static int companyId;
    private CardView cafeteriaCard, rosterCard, declarationCard, geolocationCard, wellbeingCard, bookSeatCard,mySpaceCard, scheduleCard;
    private LinearLayout buttonsLayout;
    private ImageView noInternetView, bellIcon, qrCodeImage;
    /**
     * Shared pattern for both the request date bounds and the dates shown on the panels, so a
     * parsed yyyy-MM-dd value formats back to the same shape. It is only touched from main-thread
     * code and callbacks.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One receiver serves two actions: system connectivity changes toggle the offline banner, and
     * the app's own notification broadcast recounts the badge. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // For a connectivity change, the banner state comes from a fresh isNetworkAvailable
            // query rather than from the broadcast's extras.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
            {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                if(isNetworkAvailable())
                {
                    Log.d("BONUSPACK","We have internet connection. Good to go.");
                    noInternetView.setVisibility(View.GONE);
                }
                else
                {
                    Log.d("BONUSPACK","We have lost internet connection");
                    noInternetView.setVisibility(View.VISIBLE);
                }
            }
            else if (intent.getAction().equalsIgnoreCase("NEO_FIREBASE_NOTIFICATION") && appDatabase != null && notificationCountText != null)
            {
                // Counts stored notifications for the employee id that loadUserInfo saved. Before
                // the profile loads, this is whatever id the preferences already hold, or null.
                Integer notificationCount = appDatabase.getNotificationDao().countNotifications(sessionPrefs.getString("employeeId"));
                notificationCountText.setText("" + notificationCount);
            }
        }
    };

    private CardView bmsCard, seatBookingCard, ticketCard, qrCodeCard;
    private TextView ticketTypeText;
    private TextView ticketStatusText, viewMoreTicketsText;
    /**
     * Filled from the profile's reporting officer id and reset to null when the profile carries
     * none, so a stale id from an earlier load does not survive.
     */
    public static String reportingOfficerId;
    /**
     * Raw 30-day report from getBmsReport. refreshDashboard splits it by type into bmsSchedules
     * (type BMS) and otherSchedules (everything else). Both lists are passed as extras to the seat
     * booking list screen.
     */
    private List<ScheduleModel> allSchedules;
    private ArrayList<ScheduleModel> otherSchedules;
    private ArrayList<ScheduleModel> bmsSchedules;
    /**
     * Replaced wholesale by each gate-pass response in the roster branch. Only its first entry is
     * shown on the panel; the full list goes to the list screen.
     */
    private ArrayList<BmsRosterPass> rosterBmsSchedules;

    private TextView ticketDetailsText;

    private TextView bmsMainText, bmsOtherText, viewMoreBookSeatText, viewMoreScheduleText;
    private TextView notificationCountText, scheduleMainText, scheduleOtherText;
    private ToggleButton locationToggle, bluetoothToggle;

    private TextView vaxShieldStatusText;

    private ApiService apiService;
    private LoadingDialog2 loadingDialog;
    private AppPreferences sessionPrefs;

    private AppDatabase appDatabase;
    private String appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // permitAll switches off every main-thread policy check. This matters because the Room
        // notification counts run synchronously on the main thread in onCreate, onResume and the
        // receiver.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            // Both actions share one filter and one receiver. RECEIVER_NOT_EXPORTED keeps other
            // apps from delivering the custom notification action to it.
            IntentFilter filter = new IntentFilter();
            filter.addAction("NEO_FIREBASE_NOTIFICATION");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, filter, RECEIVER_NOT_EXPORTED);

            // versionName is later compared against the store's version by VersionCheckTask. If
            // the package lookup throws, the catch leaves it null.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Started after appVersion is assigned. The network fetch runs off the main thread, and
        // the comparison happens in onPostExecute.
        new VersionCheckTask().execute();

        // Created before any request is sent, so refreshDashboard can clear and refill them and
        // the view-more listeners never pass null extras.
        otherSchedules = new ArrayList<>();
        bmsSchedules = new ArrayList<>();
        rosterBmsSchedules = new ArrayList<>();

        declarationCard = findViewById(R.id.cv_declaration);
        qrCodeImage = findViewById(R.id.iv_top_qrcode);
        wellbeingCard = findViewById(R.id.cv_wellbeing);
        rosterCard = findViewById(R.id.cv_roster);
        cafeteriaCard = findViewById(R.id.cv_cafeteria);
        bookSeatCard = findViewById(R.id.cv_bookkmyseat);
        mySpaceCard = findViewById(R.id.cv_myspace);
        geolocationCard = findViewById(R.id.cv_geolocation);
        buttonsLayout = findViewById(R.id.ll_allbuttontwo);
        noInternetView = findViewById(R.id.no_internet_view);
        bellIcon = findViewById(R.id.iv_bellIcon);
        notificationCountText = findViewById(R.id.count);
        // The buttons row starts visible and the offline banner hidden. The receiver shows the
        // banner only after a connectivity broadcast finds no network.
        buttonsLayout.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
        scheduleCard = findViewById(R.id.cv_schedule);

        // Room builds the notification database. allowMainThreadQueries is needed because the
        // notification counts are read synchronously on the UI thread.
        // fallbackToDestructiveMigration drops and rebuilds the tables when the schema version
        // changes without a migration.
        appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database-name").fallbackToDestructiveMigration().allowMainThreadQueries().build();

        // Every feature card starts disabled and grey. loadActiveOptions later enables the ones
        // the role permits, and rosterStatus decides the roster card. A card whose flag is missing
        // from the response keeps this state.
        cafeteriaCard.setEnabled(false);
        rosterCard.setEnabled(false);
        declarationCard.setEnabled(false);
        wellbeingCard.setEnabled(false);
        bookSeatCard.setEnabled(false);
        mySpaceCard.setEnabled(false);
        geolocationCard.setEnabled(false);
        scheduleCard.setEnabled(false);
        rosterCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        cafeteriaCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        declarationCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        wellbeingCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        bookSeatCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        mySpaceCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        geolocationCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));
        scheduleCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.intercom_grey_200));

        bmsCard = findViewById(R.id.cv_roundcardbms);
        seatBookingCard = findViewById(R.id.cv_roundcardsb);
        ticketCard = findViewById(R.id.cv_roundcardticket);
        qrCodeCard = findViewById(R.id.cv_qrcode);

        ticketTypeText = findViewById(R.id.tv_tickettypeandsitename);
        ticketDetailsText = findViewById(R.id.ticket_otherdetails);
        ticketStatusText = findViewById(R.id.tv_towerandfloor);

        bmsMainText = findViewById(R.id.tv_bms_main);
        bmsOtherText = findViewById(R.id.tv_bms_other);
        viewMoreBookSeatText = findViewById(R.id.tv_viewmore_bookseat);
        // The view-more links stay hidden until a response actually fills their panel.
        // refreshDashboard and loadTickets decide when they appear.
        viewMoreBookSeatText.setVisibility(View.GONE);

        viewMoreTicketsText = findViewById(R.id.tv_viewmore_tickets);
        viewMoreTicketsText.setVisibility(View.GONE);

        scheduleMainText = findViewById(R.id.tv_schedule_main);
        scheduleOtherText = findViewById(R.id.tv_schedule_other);
        viewMoreScheduleText = findViewById(R.id.tv_viewmore_schedule);
        vaxShieldStatusText = findViewById(R.id.vaccshield_status);

        viewMoreScheduleText.setVisibility(View.GONE);

        SharedPreferences sharedPref3 = getSharedPreferences("allnotificatinon", MODE_PRIVATE);
        sharedPref3.getBoolean("well_sound", false);
        sharedPref3.getBoolean("well_vibrate", false);
        sharedPref3.getBoolean("myspace_sound", false);
        sharedPref3.getBoolean("myspace_vibrate", false);
        sharedPref3.getBoolean("well_notification", true);

        // Both toggles are hidden further down in onCreate and become visible only when
        // loadActiveOptions grants live tracking or Bluetooth. Their checked state is restored
        // from preferences in loadUserInfo.
        locationToggle = findViewById(R.id.tb_location);
        bluetoothToggle = findViewById(R.id.tb_bluetooth);


        // The bell plays the alpha animation, then opens the notification list. The badge count
        // refreshes again in onResume when the user comes back.
        bellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(HomeActivity.this.getApplicationContext(), R.anim.img_alpha);
                bellIcon.startAnimation(myAnim);
                Intent intent = new Intent(HomeActivity.this, FirebaseNotificationDrawerActivity.class);
                startActivity(intent);
            }
        });

        // The flipper holds the three summary panels: seat booking or roster, schedule, and
        // tickets. The three round cards switch between them.
        ViewFlipper viewFlipper = findViewById(R.id.myViewFlipper);

        viewFlipper.setDisplayedChild(0);
        // The id-based call overrides the numeric one just before it, so the panel shown is the
        // child with id one, whatever its position.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(R.id.one)));

        // Each round card selects its panel by id through indexOfChild. Reordering the flipper's
        // children in the layout keeps each card on its own panel.
        bmsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewFlipper.setDisplayedChild(0);
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(R.id.one)));

            }
        });
        seatBookingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewFlipper.setDisplayedChild(1);
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(R.id.two)));

            }
        });
        ticketCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewFlipper.setDisplayedChild(2);
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(findViewById(R.id.three)));

            }
        });


        // The QR icon opens the scanner only with camera access. Without it, request 175 asks for
        // the permission, and the grant branch in onRequestPermissionsResult starts the scanner
        // itself.
        qrCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_alpha);
                qrCodeImage.startAnimation(myAnim);
                // Runtime permissions exist from API 23. On older versions the camera permission
                // is granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CAMERA}, 175);
                    } else {
                        Intent i_startscanner = new Intent(HomeActivity.this, QrCodeActivity.class);
                        // Request code 101 routes the scanned text to onActivityResult, which asks
                        // the user to confirm it before submitting.
                        startActivityForResult(i_startscanner, 101);
                    }
                } else {
                    Intent i_startscanner = new Intent(HomeActivity.this, QrCodeActivity.class);
                    startActivityForResult(i_startscanner, 101);
                }
            }
        });

        viewMoreTicketsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyRisk_TicketList.class);
                startActivity(intent);
            }
        });

        // Sends both the report's BMS list and the roster pass list. Only one of them is filled by
        // refreshDashboard, depending on rosterStatus, so the list screen receives one populated
        // list and one empty list. REORDER_TO_FRONT reuses an existing instance of that screen if
        // there is one.
        viewMoreBookSeatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyRisk_SeatBookingList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("LIST", bmsSchedules);
                intent.putExtra("ROSTER_BMS_LIST", rosterBmsSchedules);
                startActivity(intent);
            }
        });

        // Opens the same list screen but passes only the non-BMS schedules under LIST, with no
        // roster list and no reorder flag.
        viewMoreScheduleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyRisk_SeatBookingList.class);
                intent.putExtra("LIST", otherSchedules);
                startActivity(intent);
            }
        });


        bluetoothToggle.setVisibility(View.GONE);
        locationToggle.setVisibility(View.GONE);

        scheduleCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MyRish_Schedule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        // Geolocation needs both coarse and fine location. If either is missing, both are
        // requested under 1002, and onRequestPermissionsResult opens the screen only when every
        // result is granted.
        geolocationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        openGeolocation();

                    } else {
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
                    }
                } else {
                    openGeolocation();
                }

            }
        });

        declarationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, DeclarationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // Follows the same pattern as geolocation, using request code 1003 and the wellbeing
        // screen.
        wellbeingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        openWellbeing();
                    } else {
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1003);
                    }
                } else {
                    openWellbeing();
                }

            }
        });
        bookSeatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, BookMySeatHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        rosterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MyRisk_CreateRoaster.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
            }
        });
        cafeteriaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // My Space needs Bluetooth, Bluetooth admin and both location permissions. If any is
        // missing, an explanation dialog is shown first, and its OK button sends the request under
        // 1001.
        mySpaceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow+
                    if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
                        openBluetoothList();

                    } else {
                        String rationale = getResources().getString(R.string.LOC_PER);
                        // On API 30 and above the request holds four permissions. Below 30 it
                        // holds five, with background location as the fifth, matching the index
                        // the 1001 result handler treats as optional.
                        showBackgroundLocationDialog((dialog, which) -> ActivityCompat.requestPermissions(HomeActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? new String[]{Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.BLUETOOTH,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION}
                                : new String[]{Manifest.permission.BLUETOOTH_ADMIN,
                                        Manifest.permission.BLUETOOTH,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                1001));

                    }
                } else {
                    // Pre-Marshmallow
                    openBluetoothList();
                }
            }
        });
        // Assigned after the click listeners are attached but before loadUserInfo and the badge
        // count. Listeners only fire after onCreate returns, so they always find it set.
        sessionPrefs = AppPreferences.getInstance(getApplicationContext());
        loadingDialog = new LoadingDialog2(getApplicationContext());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        new com.google.gson.GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        // Every request below goes through this Retrofit service. sendDeviceStatus and
        // uploadFcmToken fetch their own instance from the same factory.
        apiService = ApiClientFactory.getApi(this);

        // The profile request starts the whole chain. Its success callback stores session values
        // and then triggers tickets, VaxShield status (which refreshes the dashboard), the FCM
        // token, device registration and role permissions.
        loadUserInfo();

        // Gives the badge an initial value from the local database before any broadcast or resume
        // recount.
        Integer notificationCount = appDatabase.getNotificationDao().countNotifications(sessionPrefs.getString("employeeId"));
        notificationCountText.setText(notificationCount + "");
    }

    /**
     * Unregisters the receiver registered in onCreate and closes the Room database this activity
     * opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.connectivityReceiver != null) {
            unregisterReceiver(this.connectivityReceiver);
        }
        appDatabase.close();
    }



    /**
     * Routes permission answers by request code: 1001 My Space, 1002 geolocation, 1003 wellbeing,
     * 175 camera. An empty grantResults array, which means the request was interrupted, leaves
     * every case without action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1001: {

                if (grantResults.length > 0) {
                    // Despite its name, the flag becomes true when a denial is counted, and true
                    // leads to the settings dialog.
                    boolean isAllGranted = false;
                    int i = 0;
                    // the fifth permission (background location) is not required
                    for (int permission : grantResults) {
                        // The counter advances on each grant, and also when it already reads 4.
                        // Example: with four grants followed by a denied background location, the
                        // counter reaches 4 at the fifth result and that denial is excused, so the
                        // Bluetooth list opens.
                        if (permission == PackageManager.PERMISSION_GRANTED || i == 4) i++;
                        else isAllGranted = true;
                    }

                    if (isAllGranted) {
                        showPermissionDialog(requestCode);
                    } else {
                        openBluetoothList();

                    }
                }
                break;
            }
            case 1002: {
                if (grantResults.length > 0) {
                    // The flag turns true on any denied result. One denial is enough to show the
                    // settings dialog instead of opening geolocation.
                    boolean isAllGranted = false;

                    for (int permission : grantResults) {
                        if (permission != PackageManager.PERMISSION_GRANTED) isAllGranted = true;
                    }

                    if (isAllGranted) {
                        showPermissionDialog(requestCode);
                    } else {
                        openGeolocation();
                    }

                }
                break;
            }
            case 1003: {
                if (grantResults.length > 0) {
                    // Uses the same all-or-nothing rule as 1002, but opens wellbeing when every
                    // location permission is granted.
                    boolean isAllGranted = false;
                    for (int permission : grantResults) {
                        if (permission != PackageManager.PERMISSION_GRANTED) isAllGranted = true;
                    }

                    if (isAllGranted) {
                        showPermissionDialog(1003);
                    } else {
                        openWellbeing();
                    }

                }
                break;
            }
            case 175: {
                // Only the camera is requested under 175, so the first result decides. On a grant
                // the scanner starts with code 101, just like a direct tap.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i_startscanner = new Intent(this, QrCodeActivity.class);
                    startActivityForResult(i_startscanner, 101);
                } else {
                    showPermissionDialog(requestCode);
                }

                break;
            }


        }
    }

    /**
     * The geolocation, wellbeing and Bluetooth list screens are all opened with REORDER_TO_FRONT,
     * which brings an existing instance forward instead of stacking a new one.
     */
    private void openGeolocation() {
        Intent intent = new Intent(this, MyRisk_Geolocation.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Opens the Bluetooth list only when the device name built in loadUserInfo is present and at
     * most 8 characters long. If the adapter is off, it first asks the system to enable it, and
     * the answer returns as request 1301.
     */
    private void openBluetoothList() {
        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btAdapter = btManager.getAdapter();
        // The name is two letters of the display name plus the user id. Example: "Al" with id 42
        // gives "Al42" (4 characters), which passes. "Al" with id 1234567 gives 9 characters,
        // which shows the mismatch snackbar instead.
        if (AppConstants.deviceName != null && !AppConstants.deviceName.isEmpty() && AppConstants.deviceName.length() <= 8) {
            if (!btAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                Snackbar.make(findViewById(android.R.id.content), "Bluetooth is Enabling Please Wait... ", Snackbar.LENGTH_LONG).show();
                // The snackbar is shown while the system's enable dialog opens. onActivityResult
                // for 1301 then opens the list or reports the failure.
                startActivityForResult(enableBtIntent, 1301);
            } else {
                Intent intent = new Intent(this, ListBluetooth.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Data Mismatch for Social Distancing Please Contact Admin ", Snackbar.LENGTH_LONG).show();

        }

    }

    private void openWellbeing() {
        Intent intent = new Intent(this, MyRisk_Wellbeing.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    /**
     * Chooses a feature-specific message from the same request codes used for the permission
     * requests. Unknown codes keep the generic text.
     */
    private void showPermissionDialog(int requestCode) {

        String message = "To Use This Feature Please Allow All Requested Permission";
        switch (requestCode) {
            case 1001:
                message = "To Use My Space Please Allow All Requested Permission";
                break;
            case 1002:

                message = "To Use GEO Locatiom Please Allow All Requested Permission";
                break;
            case 1003:
                message = "To Use Well Being Please Allow All Requested Permission";

                break;
            case 175:
                message = "To Use QR Code Scanner Please Allow All Requested Permission";

                break;

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Request");
        builder.setMessage(message);
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // pick either settings or Cancel.
        builder.setCancelable(false);
        // Opens this app's own details page in system settings, addressed by a package URI, where
        // the user can grant the denied permissions by hand.
        builder.setPositiveButton("Open Setting", (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     * Shows the background-location rationale before the My Space request. Only the caller's OK
     * listener goes on to request the permissions; the dialog offers no other button.
     */
    private void showBackgroundLocationDialog(DialogInterface.OnClickListener okButtonClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml("We need your permission to enable the background location services for attendance and My Space feature work Geo Coding, <b>Please Allow All Time</b> For Better Experience."))
                .setPositiveButton("OK", okButtonClickListener).setCancelable(false)
                .create()
                .show();
    }

    /**
     * Refills the seat and schedule panels. onResume calls it whenever a user id is stored, and
     * loadVaccShieldStatus calls it after each VaxShield answer, so it can run more than once per
     * launch. The loading dialog is shown here and dismissed in each callback.
     */
    public void refreshDashboard() {
        loadingDialog.show(this, "Please Wait...");

        // The window starts today and ends 30 calendar days later. Calendar.add rolls the month
        // and year over as needed, and both bounds are formatted as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 30);
        Date thirtyDaysLater = calendar.getTime();

        String startDate = dateFormat.format(currentDate);
        String endDate = dateFormat.format(thirtyDaysLater);

        // rosterStatus is stored as the string "true" or "false" by loadUserInfo. Only "true"
        // selects the gate-pass path; anything else, including null, uses the 30-day report.
        if (sessionPrefs.getString("rosterStatus") != null && sessionPrefs.getString("rosterStatus").equals("true")) {

            String name = sessionPrefs.getString("displayname");
            String employeeID = sessionPrefs.getString("employeeId");


            // Passing startDate as both bounds limits the gate-pass query to today's passes.
            apiService.getGatePassViewByDate(sessionPrefs.getString("Token"),
                    Integer.valueOf(sessionPrefs.getString("UserID")),
                    startDate, startDate)
                    .enqueue(new Callback<List<BmsRosterPass>>() {
                        @Override
                        public void onResponse(Call<List<BmsRosterPass>> call, Response<List<BmsRosterPass>> response) {
                            loadingDialog.dismiss();
                            // The VaxShield badge appears only in the roster branch. It reads the
                            // colour and remark saved by loadVaccShieldStatus: Amber or Orange
                            // paint it orange, Red paints it red, and any other value, including
                            // an empty one, paints it green.
                            vaxShieldStatusText.setVisibility(View.VISIBLE);
                            String vaccStatusColor = (sessionPrefs.getString("vaccColor") != null) ? sessionPrefs.getString("vaccColor") : "";
                            if (vaccStatusColor.equalsIgnoreCase("Amber") || vaccStatusColor.equalsIgnoreCase("Orange")) {
                                vaxShieldStatusText.setBackgroundColor(Color.parseColor("#FFA500"));
                            } else if (vaccStatusColor.equalsIgnoreCase("Red")) {
                                vaxShieldStatusText.setBackgroundColor(Color.parseColor("#C62828"));

                            } else {
                                vaxShieldStatusText.setBackgroundColor(Color.parseColor("#43A047"));

                            }
                            vaxShieldStatusText.setText("VaxShield Status: " + sessionPrefs.getString("vaccRemark"));
                            // Only a 200 response updates the panel. Other codes only dismiss the
                            // dialog and leave the previous text in place.
                            if (response != null && response.code() == 200) {
                                rosterBmsSchedules = (ArrayList<BmsRosterPass>) response.body();
                                // Only the first pass is summarised. The date shown is today's
                                // date rather than a field of the pass, because the query covered
                                // today alone.
                                if (!rosterBmsSchedules.isEmpty()) {
                                    Date currentDate = new Date();
                                    String formattedDate = dateFormat.format(currentDate);

                                    String statusDisplay = "NA";
                                    String slotsDisplay = "NA";

                                    // Each missing field falls back to NA. The visit status, when
                                    // present, is appended in brackets after the status, for
                                    // example "Status: Approved (Checked In)".
                                    if (rosterBmsSchedules.get(0).getStatus() != null)
                                        statusDisplay = rosterBmsSchedules.get(0).getStatus();
                                    if (rosterBmsSchedules.get(0).getVisitStatus() != null)
                                        bmsMainText.setText("Date: " + formattedDate + "\n Status: " + statusDisplay + " (" + rosterBmsSchedules.get(0).getVisitStatus() + ")");
                                    else
                                        bmsMainText.setText("Date: " + formattedDate + "\n Status: " + statusDisplay);


                                    String seatDisplay;
                                    if (rosterBmsSchedules.get(0).getSeatNo() != null) {
                                        seatDisplay = " Seat No : " + rosterBmsSchedules.get(0).getSeatNo();
                                    } else seatDisplay = " Seat No: NA";

                                    String towerDisplay = rosterBmsSchedules.get(0).getTower() != null ? rosterBmsSchedules.get(0).getTower() : "NA";
                                    String floorDisplay = rosterBmsSchedules.get(0).getFloorNumber() != null ? rosterBmsSchedules.get(0).getFloorNumber() : "NA";
                                    // The slot text prefers the pass's time, then its booking
                                    // hour, and only then stays NA.
                                    if (rosterBmsSchedules.get(0).getTime() != null) {
                                        slotsDisplay = rosterBmsSchedules.get(0).getTime();
                                    } else if (rosterBmsSchedules.get(0).getBookingHour() != null) {
                                        slotsDisplay = rosterBmsSchedules.get(0).getBookingHour();
                                    }

                                    // Name and employee id come from the session values
                                    // loadUserInfo saved, not from the pass. The site is printed
                                    // as returned, with no NA fallback.
                                    bmsOtherText.setText("Name: " + name + "\nEmployee ID: " + employeeID + "\nSite : " + rosterBmsSchedules.get(0).getSite() + seatDisplay + "\nTower : " + towerDisplay + " -- Floor : " + floorDisplay + " \n Slots :" + slotsDisplay);
                                    bmsOtherText.setVisibility(View.VISIBLE);

                                    viewMoreBookSeatText.setVisibility(View.VISIBLE);

                                } else {
                                    viewMoreBookSeatText.setVisibility(View.GONE);
                                    bmsOtherText.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<BmsRosterPass>> call, Throwable t) {
                            loadingDialog.dismiss();
                        }
                    });

        } else {
            // The report request covers the 30-day window for the EMPLOYEE type and the stored
            // user id. Its entries are split below into seat bookings and other schedules.
            apiService.getBmsReport(sessionPrefs.getString("Token"),
                    "EMPLOYEE", startDate, endDate, Integer.valueOf(sessionPrefs.getString("UserID")))
                    .enqueue(new Callback<List<ScheduleModel>>() {
                        @Override
                        public void onResponse(Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> response) {
                            try {
                                if (response.code() == 200) {
                                    loadingDialog.dismiss();
                                    allSchedules = response.body();
                                    try {

                                        // Both lists are cleared before being refilled, so
                                        // repeated refreshes do not pile up duplicates. The
                                        // view-more extras therefore always reflect the latest
                                        // report.
                                        bmsSchedules.clear();
                                        otherSchedules.clear();
                                        if (allSchedules.size() > 0) {

                                            for (ScheduleModel model : allSchedules) {
                                                // Entries are split on a case-insensitive type of
                                                // BMS. An entry with a null type throws, and the
                                                // inner catch then stops further panel updates for
                                                // this response.
                                                if (model.getType().equalsIgnoreCase("BMS")) {
                                                    bmsSchedules.add(model);
                                                } else {
                                                    otherSchedules.add(model);
                                                }
                                            }

                                            if (!bmsSchedules.isEmpty()) {
                                                // Sorted by the schedule model's own ordering, and
                                                // the first entry after sorting is shown. The other
                                                // schedules are not sorted, so their panel shows the
                                                // first entry in the order received.
                                                Collections.sort(bmsSchedules);
                                                // Parsing and re-formatting with the same pattern
                                                // normalises the date text. A date that does not
                                                // match yyyy-MM-dd throws ParseException, which the
                                                // inner catch absorbs, leaving the remaining views
                                                // untouched.
                                                Date date = dateFormat.parse(bmsSchedules.get(0).getDate());
                                                String formattedDate = dateFormat.format(date);
                                                String statusTxt = bmsSchedules.get(0).getStatus() != null ? bmsSchedules.get(0).getStatus() : "NA";
                                                bmsMainText.setText("Date: " + formattedDate + "\n Status: " + statusTxt);

                                                String seatDisplay;
                                                if (bmsSchedules.get(0).getSeatNo() != null) {
                                                    seatDisplay = " Seat No : " + bmsSchedules.get(0).getSeatNo();
                                                } else seatDisplay = " Seat No: NA";

                                                bmsOtherText.setText("Site : " + bmsSchedules.get(0).getSite() + seatDisplay + "\nTower : " + bmsSchedules.get(0).getTower() + " -- Floor : " + bmsSchedules.get(0).getFloor() + " \n Slots :" + bmsSchedules.get(0).getTimings());
                                                bmsOtherText.setVisibility(View.VISIBLE);

                                                viewMoreBookSeatText.setVisibility(View.VISIBLE);
                                            } else {
                                                viewMoreBookSeatText.setVisibility(View.GONE);
                                                bmsOtherText.setVisibility(View.GONE);
                                            }

                                            // When there are no other schedules, only the link is
                                            // hidden; the schedule texts keep their previous
                                            // values.
                                            if (!otherSchedules.isEmpty()) {
                                                Date date = dateFormat.parse(otherSchedules.get(0).getDate());
                                                String formattedDate = dateFormat.format(date);
                                                scheduleMainText.setText("Date: " + formattedDate + "\n");
                                                scheduleOtherText.setText("Shift Times : " + otherSchedules.get(0).getTimings());
                                                viewMoreScheduleText.setVisibility(View.VISIBLE);

                                            } else {
                                                viewMoreScheduleText.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {
                            loadingDialog.dismiss();
                        }
                    });
        }


        // The root check runs at the end of every refresh, whatever the requests return. If the
        // detector's report contains that text, System.exit ends the whole process.
        RootDetector rootDetector = new RootDetector(this);
        if (rootDetector.getRootInfo().contains("truearc")) System.exit(0);
    }

    /**
     * Fetches the user's tickets for the given company and summarises only the first. A list whose
     * first item carries a message shows just that message instead of the ticket details.
     */
    public void loadTickets(Integer companyId) {

        Call<List<TicketModule>> call = apiService.getTicketsMobile(sessionPrefs.getString("Token"), Integer.valueOf(sessionPrefs.getString("UserID")), companyId);

        call.enqueue(new Callback<List<TicketModule>>() {
            @Override
            public void onResponse(Call<List<TicketModule>> call, Response<List<TicketModule>> response) {
                // A 200 response with an empty or null list throws inside the try. The empty catch
                // then swallows it, leaving the ticket panel as it was.
                if (response.code() == 200) {
                    try {
                        List<TicketModule> ticketModuleList = response.body();
                        if (ticketModuleList.get(0).getMessage() != null) {
                            ticketTypeText.setText(ticketModuleList.get(0).getMessage() + "");
                        } else {
                            ticketTypeText.setText(ticketModuleList.get(0).getTicketType() + " Ticket ");
                            // active arrives as a string compared with "true". Any other non-null
                            // value reads NOT ACTIVE, and a null value hides the status line.
                            if (ticketModuleList.get(0).getActive() != null) {
                                if (ticketModuleList.get(0).getActive().equals("true"))
                                    ticketStatusText.setText("ACTIVE");
                                else
                                    ticketStatusText.setText("NOT ACTIVE");
                            } else {
                                ticketStatusText.setVisibility(View.GONE);
                            }
                            // The details line is filled only when a site is present; otherwise it
                            // is hidden. The description, tower, floor and slots are printed as
                            // returned.
                            if(ticketModuleList.get(0).getSite()!= null) {
                                ticketDetailsText.setText(ticketModuleList.get(0).getDescription() + "\nTower: " + ticketModuleList.get(0).getTower() + " -- Floor: " + ticketModuleList.get(0).getFloor() + "\nSite: " + ticketModuleList.get(0).getSite() + "\nSlots: " + ticketModuleList.get(0).getSlots());
                            }
                            else
                                ticketDetailsText.setVisibility(View.GONE);

                        }
                        // The view-more link is shown after any parsed 200 response.
                        // loadActiveOptions may still hide it again if the role has no ticket
                        // access.
                        viewMoreTicketsText.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                } else {
                    // Every non-200 code shows the same no-tickets text and hides the status and
                    // link, without telling error codes apart.
                    ticketTypeText.setText("No Tickets Available");
                    ticketStatusText.setVisibility(View.GONE);
                    viewMoreTicketsText.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(Call<List<TicketModule>> call, Throwable t) {
                // Network or parsing failures only show a short toast; the panel keeps its layout
                // text.
                Toast.makeText(HomeActivity.this, "Error!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers this handset with the server under the stored user id, then reports device status
     * once registration returns 200. Any exception while building the request, for example a
     * non-numeric user id, is swallowed, and nothing is sent.
     */
    public void registerDevice() {


        try {
            // ANDROID_ID identifies the device. The model combines manufacturer and model, for
            // example "Google Pixel 7".
            String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            Calendar calendar = Calendar.getInstance();
            // The last-login stamp uses day/month/year with 24-hour time, for example 05/03/2023
            // 14:07:09, unlike the yyyy-MM-dd dates used elsewhere on this screen.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String lastLoggedIn = sdf.format(calendar.getTime());

            MobileDetails mobileDetails = new MobileDetails();
            mobileDetails.setMobileUuid(uuid);
            mobileDetails.setMobileModel(manufacturer + " " + model);
            mobileDetails.setOsType("Android");
            mobileDetails.setLastLoggedIn(lastLoggedIn);
            mobileDetails.setAction(null);

            // The server expects only a user reference carrying the id, not the full profile.
            UserRef userRef = new UserRef();
            userRef.setId(Integer.valueOf(sessionPrefs.getString("UserID")));
            mobileDetails.setUser(userRef);

            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(mobileDetails);


            Call<Void> call = apiService.addMobileUser(sessionPrefs.getString("Token"), mobileDetails);

            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Device status is sent only after a 200 registration. Failures and other
                    // codes end the chain silently.
                    if (response.code() == 200) {


                        sendDeviceStatus();
                    }

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }

            });
        } catch (Exception ex) {
        }


    }

    /**
     * Reports true when an active network exists and is either connected or still connecting, so a
     * link that is coming up already hides the offline banner.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Sends a confirmed QR scan to the floor QR endpoint and toasts the server's answer. The body
     * is expected to be a JSON array whose first object carries a message.
     */
    @Override
    public void submitSeatScan(String qrString) {
        try {


            loadingDialog.show(this, "Loading...");
            apiService.getFloorQrCodeDetails(
                            sessionPrefs.getString("Token"),
                            Integer.valueOf(sessionPrefs.getString("UserID")),
                            qrString)
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            loadingDialog.dismiss();
                            try {

                                JsonElement s = response.body();
                                // The Gson element is re-parsed with org.json to reach the
                                // message. A null body leaves the array null, and reading from it
                                // lands in the catch with the generic toast.
                                JSONArray jsonArray = s != null ? new JSONArray(s.toString()) : null;
                                if (response.code() == 200) {

                                    Toast.makeText(HomeActivity.this, "" + jsonArray.getJSONObject(0).getString("message"), Toast.LENGTH_SHORT).show();


                                } else {
                                    // Known error codes map to fixed texts. Only 204 reads the
                                    // server message, the same way a 200 does.
                                    switch (response.code()) {
                                        case 204:
                                            Toast.makeText(getApplicationContext(), "" + jsonArray.getJSONObject(0).getString("message"), Toast.LENGTH_SHORT).show();
                                            break;
                                        case 400:
                                            Toast.makeText(getApplicationContext(), "Bad Request ", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 404:
                                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 401:
                                            Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 500:
                                            Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                                            break;
                                        default:
                                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                                            break;


                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Some Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "NO Response From Server...", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Loads the signed-in user's profile with the stored token. On 200 it writes the profile into
     * preferences and static fields, then starts every dependent request. On any other code it
     * ends the session, except 403, which only shows a toast.
     */
    private void loadUserInfo() {
        Call<UserInfo> call = apiService.getCurrentUserInfo(
                sessionPrefs.getString("Token"));
        loadingDialog.show(this, "Loading...");
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, final Response<UserInfo> response) {

                // The dialog is dismissed before the code is checked, so it closes on every
                // response, whatever its code.
                UserInfo userInfo = response.body();
                loadingDialog.dismiss();
                if (response.code() == 200) {

                    try {
                        UserInfo data = response.body();
                        // These keys are the shared session state that the rest of this screen
                        // reads: UserID for request parameters, employeeId for the badge count,
                        // displayname for the avatar and device name, and so on. A missing nested
                        // object throws and skips everything after it in this try.
                        sessionPrefs.putString("Uname", data.getUserName());
                        sessionPrefs.putString("UserID", data.getId().toString());
                        sessionPrefs.putString("siteid", data.getUserInfoDetails().getSite().getSiteId().toString());
                        sessionPrefs.putString("roleid", data.getUserInfoDetails().getRole().getId().toString());
                        sessionPrefs.putString("userType", data.getUserInfoDetails().getRole().getName());
                        sessionPrefs.putString("employeeId", data.getUserInfoDetails().getEmployeeId());
                        sessionPrefs.putString("contactNumber", data.getUserInfoDetails().getContactNumber());
                        sessionPrefs.putString("displayname", data.getUserInfoDetails().getDisplayName());
                        sessionPrefs.putString("emailAddress", data.getUserInfoDetails().getEmailAddress());

                        sessionPrefs.putString("sitename", data.getUserInfoDetails().getSite().getSiteName());
                        sessionPrefs.putString("locationid", data.getUserInfoDetails().getSite().getLocation().getLocationId().toString());
                        sessionPrefs.putString("locationname", data.getUserInfoDetails().getSite().getLocation().getLocationName());

                        sessionPrefs.putString("gender", data.getUserInfoDetails().getGender());
                        sessionPrefs.putString("reportingofficer", String.valueOf(data.getUserInfoDetails().getReportingOfficerId()));
                        sessionPrefs.putString("reportingOfficerName", data.getUserInfoDetails().getReportingOfficerName());
                        sessionPrefs.putString("userInfoDetailsId", String.valueOf(data.getUserInfoDetails().getId()));

                        // rosterStatus, and floorPlanStatus below, fall back to the string "false"
                        // when the company leaves them null. This guarantees loadVaccShieldStatus
                        // and refreshDashboard always find a non-null value.
                        sessionPrefs.putString("rosterStatus", data.getUserInfoDetails().getSite().getLocation().getCompany().getRosterStatus() != null ? data.getUserInfoDetails().getSite().getLocation().getCompany().getRosterStatus() : "false");
                        // A missing category stores an empty name and id 0, so readers never find
                        // these keys absent after a successful load.
                        sessionPrefs.putString("category", data.getCategory() != null ? data.getCategory().getCategory() : "");
                        sessionPrefs.putInt("category_id", data.getCategory() != null ? data.getCategory().getId() : 0);
                        sessionPrefs.putString("weeklyoff", data.getUserInfoDetails().getWeeklyOffDays() != null ? data.getUserInfoDetails().getWeeklyOffDays() : "");
                        sessionPrefs.putString("floorPlanStatus", data.getUserInfoDetails().getSite().getLocation().getCompany().getFloorPlanStatus() != null ? data.getUserInfoDetails().getSite().getLocation().getCompany().getFloorPlanStatus() : "false");


                        if (data.getUserInfoDetails().getReportingOfficerId() != null)
                            reportingOfficerId = String.valueOf(data.getUserInfoDetails().getReportingOfficerId());
                        else reportingOfficerId = null;
                        // The device name is the first two characters of the display name followed
                        // by the user id. A display name shorter than two characters throws here,
                        // and the outer catch then skips the rest of the setup, including tickets
                        // and role permissions.
                        AppConstants.deviceName = sessionPrefs.getString("displayname").substring(0, 2) + sessionPrefs.getString("UserID");


                        String emailAddress = data.getUserInfoDetails().getEmailAddress();
                        String domain = emailAddress.substring(emailAddress.indexOf("@") + 1);
                        AppConstants.selectedTower = data.getClientCode();

                        try {
                            // The avatar shows the first two letters of the display name in upper
                            // case on a round red tile. Its own try keeps a failure here from
                            // stopping the remaining setup.
                            TextDrawable drawable1 = TextDrawable.builder().round().build(sessionPrefs.getString("displayname").substring(0, 2).toUpperCase(), Color.parseColor("#ED4343"));
                            ImageView imageView = findViewById(R.id.iv_nameround);
                            imageView.setImageDrawable(drawable1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UserInfoDetails userInfoDetails = data.getUserInfoDetails();
                        List<UserProject> userProjects = userInfoDetails.getUserProject();

                        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (btAdapter != null && btAdapter.isEnabled()) {
                            btAdapter.enable();
                        }


                        userInfoDetails.getHomePoint();
                        userInfoDetails.getPickUpDrop();
                        Site site = userInfoDetails.getSite();
                        // The company id also goes into preferences as a string, so code without
                        // access to this class's static field can still read it.
                        companyId = site.getLocation().getCompany().getCompanyId();
                        sessionPrefs.putString("companyId", String.valueOf(site.getLocation().getCompany().getCompanyId()));

                        try {
                            // The background service starts before the project id is read. An
                            // empty project list throws right after the start, skipping storage of
                            // the Bluetooth distance as well.
                            Intent intent1 = new Intent(getApplicationContext(), AppService.class);
                            startService(intent1);
                            sessionPrefs.putString("projectID", String.valueOf(data.getUserInfoDetails().getUserProject().get(0).getProjects().getProjectId()));

                            // distance is given in feet; stored in metres
                            float bluDistance = (float) (Float.parseFloat(String.valueOf(site.getLocation().getCompany().getBluetoothDistance() != null ? site.getLocation().getCompany().getBluetoothDistance() : "6")) / 3.281);
                            // With the default of 6 feet, 6 / 3.281 gives about 1.83 metres. A
                            // configured 0 yields 0 and falls back to 2, while a non-numeric value
                            // throws and stores nothing.
                            if (bluDistance != 0)
                                sessionPrefs.putFloat("bluetoothdistance", bluDistance);
                            else sessionPrefs.putFloat("bluetoothdistance", (float) 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dependent requests start only after the session values above are
                        // written, because each one reads the token, user id or rosterStatus from
                        // preferences. loadVaccShieldStatus is the step that triggers
                        // refreshDashboard.
                        loadTickets(companyId);

                        loadVaccShieldStatus();

                        uploadFcmToken();
                        registerDevice();

                        // The project id is also stored under projectId, with a lowercase final d.
                        // It is skipped when the project list is empty.
                        if (!userProjects.isEmpty()) {
                            String projectString = String.valueOf(userProjects.get(0).getProjects().getProjectId());
                            sessionPrefs.putString("projectId", projectString);
                        }


                        // The location toggle mirrors a YES flag saved in its own preference file.
                        // When set, it turns red and a DrawerActivity helper bound to this screen
                        // resumes location updates. Any other value, including the default, turns
                        // it grey.
                        SharedPreferences prefs = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE);
                        String restoredText = prefs.getString("val", "No name defined");
                        if (restoredText.equals("YES")) {

                            locationToggle.setChecked(true);
                            locationToggle.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.bg_location_red));
                            DrawerActivity drawerActivity = new DrawerActivity(HomeActivity.this);
                            drawerActivity.enableLocationUpdates();

                        } else {
                            locationToggle.setChecked(false);
                            locationToggle.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.bg_location_grey));
                        }


                        // The Bluetooth toggle mirrors a YES flag in a separate preference file,
                        // but only switches its appearance; nothing else is started here.
                        SharedPreferences prefs2 = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        String restoredText2 = prefs2.getString("val", "No name defined");
                        if (restoredText2.equals("YES")) {
                            bluetoothToggle.setChecked(true);
                            bluetoothToggle.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.bg_bluetooth_red));
                        } else {
                            bluetoothToggle.setChecked(false);
                            bluetoothToggle.setBackground(ContextCompat.getDrawable(HomeActivity.this, R.drawable.bg_bluetooth_grey));
                        }

                        // Role permissions are requested last, so the cards stay disabled until
                        // the whole profile has been processed without an exception.
                        String roleId = data.getUserInfoDetails().getRole().getId().toString();
                        loadActiveOptions(roleId);

                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The helper provides the logout used by the error branches below. Each of
                    // these codes ends the session, apart from 403.
                    DrawerActivity drawerActivity = new DrawerActivity(HomeActivity.this);
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                            drawerActivity.logout(HomeActivity.this);
                            break;
                        // 403 only shows a toast. Logout happens only if showing that toast itself
                        // throws.
                        case 403:
                            try {
                                Toast.makeText(getApplicationContext(), "Some Unknown Error!, Please Contact Admin...", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Some Unknown Error!, Please Try Again...", Toast.LENGTH_SHORT).show();
                                drawerActivity.logout(HomeActivity.this);
                            }
                            break;
                        case 400:
                            Toast.makeText(getApplicationContext(), "Bad Request ", Toast.LENGTH_SHORT).show();
                            drawerActivity.logout(HomeActivity.this);
                            break;
                        case 401:

                            Toast.makeText(getApplicationContext(), "Session time out! Please Login again", Toast.LENGTH_SHORT).show();
                            drawerActivity.logout(HomeActivity.this);
                            break;

                        case 500:
                            Toast.makeText(getApplicationContext(), "Server broken Please Try again..", Toast.LENGTH_SHORT).show();
                            drawerActivity.logout(HomeActivity.this);

                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "Some Unknown Error!, Please Try Again... ", Toast.LENGTH_SHORT).show();
                            drawerActivity.logout(HomeActivity.this);

                            break;


                    }
                }

            }

            // On a network failure, both a toast and an indefinite snackbar appear. The snackbar's
            // RETRY button calls this same method again, which re-shows the loading dialog and
            // re-sends the request.
            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                try {
                    loadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "NO Response From Server...", Toast.LENGTH_LONG).show();
                    Snackbar.make(findViewById(android.R.id.content), "NO Response From Server...", Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadUserInfo();
                                }
                            }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports whether Bluetooth is on and that the app is running, stamped with the current time,
     * for the stored user id. It runs after device registration and on each resume while a user id
     * is stored, and it ignores the server's answer.
     */
    public void sendDeviceStatus(){

           try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String lastUpdated = sdf.format(calendar.getTime());

            DeviceStatus deviceStatus=new DeviceStatus();

               try {
                   BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                   // A device without a Bluetooth adapter and an adapter that is switched off both
                   // report false. Only an enabled adapter reports true.
                   if (bluetoothAdapter == null) {
                       deviceStatus.setBluetoothStatus(false);

                   } else if (!bluetoothAdapter.isEnabled()) {
                       deviceStatus.setBluetoothStatus(false);

                   } else {
                       deviceStatus.setBluetoothStatus(true);
                   }
               }catch (Exception ex){ ex.printStackTrace();}
                deviceStatus.setAppStatus(true);
                deviceStatus.setLastUpdatedOn(lastUpdated);




            UserInfo2 uinfo=new UserInfo2();


            uinfo.setId(Integer.valueOf(sessionPrefs.getString("UserID")));


            deviceStatus.setUser(uinfo);


                // The service field is reassigned from the factory before the call, so the request
                // uses a fresh instance from this activity's context.
                apiService = ApiClientFactory.getApi(this);

                Call<Void> call = apiService.addMobileStatus(sessionPrefs.getString("Token"), deviceStatus);

                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, final Response<Void> response) {

                        if (response.code() == 200) {



                        } else {
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {}

                });
            }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Fetches the Firebase messaging token asynchronously and posts it with the user id. A failed
     * token fetch is logged and nothing is sent.
     */
    public void uploadFcmToken() {
        try {
            // A one-element array lets the anonymous listener store the token, since Java lambdas
            // and inner classes can only capture effectively final locals.
            String[] token = new String[1];
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<String>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    token[0] = task.getResult();


                    ApiService fcmApiService = ApiClientFactory.getApi(getApplicationContext());
                    JSONObject jsonParams = new JSONObject();

                    try {
                        jsonParams.put("userId", Integer.valueOf(sessionPrefs.getString("UserID")));
                        jsonParams.put("token", token[0]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The parameters are built with org.json, then re-parsed into a Gson
                    // JsonObject, the type the Retrofit method accepts as its body.
                    com.google.gson.JsonObject jsonObject = JsonParser.parseString(jsonParams.toString()).getAsJsonObject();

                    Call<Void> call = fcmApiService.addUserFcmDeviceToken(sessionPrefs.getString("Token"), jsonObject);

                    call.enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, final Response<Void> response) {
                            if (response.code() == 200) {

                            } else {

                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {}
                    });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent adata) {
        // The base class still receives every result except the QR scan. The 1301 Bluetooth result
        // reaches both the base class and the branch below.
        if (requestCode != 101) super.onActivityResult(requestCode, resultCode, adata);


        // 101 is the scanner started from the QR icon or after the camera grant. The scanned text
        // is confirmed in a dialog before submitSeatScan sends it. Missing result data is ignored
        // in both branches.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {


                if (adata == null) {
                    return;
                }
                //Getting the passed result
                String seat = adata.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");

                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setTitle("Click on OK to verify your scan.");
                // The user sees the raw scanned text and must press OK before submitSeatScan sends
                // it to the server. Any exception thrown while starting the submission shows a
                // scan-failed toast.
                dialog.setMessage("Scanned Seat Number : " + seat);
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            try {
                                submitSeatScan(seat);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(HomeActivity.this, "Scan Failed!!", Toast.LENGTH_SHORT).show();
                            }
                        });
                dialog.show();

            } else {
                if (adata == null) {
                    return;
                }
                //Getting the passed result
                String result = adata.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
                // A cancelled scan without the decoding-error extra closes quietly. Only a
                // reported decode error shows the scan error dialog.
                if (result != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("Scan Error");
                    alertDialog.setMessage("QR Code could not be scanned");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            (dialog, which) -> dialog.dismiss());
                    alertDialog.show();
                }
                return;
            }
        }


        // 1301 is the system Bluetooth enable request from openBluetoothList. On success the list
        // opens without the reorder flag used elsewhere.
        if (requestCode == 1301) {
            if (resultCode == RESULT_OK) {
                Intent go = new Intent(this, ListBluetooth.class);
                startActivity(go);
            } else {
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(findViewById(android.R.id.content), "Not Able to turn on Bluetooth Please Try again", -1).show();
            }
        }
    }

    /**
     * The badge is recounted on each return to the screen, because notifications may have been
     * read or added elsewhere in the meantime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (appDatabase != null && notificationCountText != null) {
            Integer notificationCount = appDatabase.getNotificationDao().countNotifications(sessionPrefs.getString("employeeId"));
            notificationCountText.setText(notificationCount + "");
        }

        // A user id left in preferences by an earlier session triggers the status report and
        // dashboard refresh straight away, even before loadUserInfo has returned.
        // loadVaccShieldStatus may then refresh the dashboard a second time.
        if (sessionPrefs.getString("UserID") != null && !sessionPrefs.getString("UserID").isEmpty()) {
            sendDeviceStatus();
            refreshDashboard();
        }
    }

    /**
     * Compares dotted versions part by part as numbers and returns a negative, zero or positive
     * result. Example: "1.9" against "1.10" compares 9 with 10 and returns -1. "2.0" against "2"
     * treats the missing part as 0 and returns 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digit characters are stripped from each part, so "3a" counts as 3, and a part
            // left empty counts as 0. A part with more digits than a long can hold throws
            // NumberFormatException.
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            int c = Long.compare(p.isEmpty() ? 0 : Long.parseLong(p), q.isEmpty() ? 0 : Long.parseLong(q));
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Reads the newest published version from the store page off the main thread, then, on the
     * main thread, prompts for an update when the installed version is older.
     */
    private class VersionCheckTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String latestVersion = null;
            try {
                // The request waits up to 90000 ms (90 seconds) and sends a desktop browser user
                // agent and referrer. Any network or parsing error is printed and leaves the
                // result null.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(90000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                if (doc != null) {
                    // Every element whose own text mentions Current Version is examined, and the
                    // loop keeps overwriting the result. The value returned is the own text of the
                    // last sibling of the last such element.
                    for (Element div : doc.getElementsContainingOwnText("Current Version")) {
                        if (div.siblingElements() != null) {
                            Iterator<Element> spans = div.siblingElements().iterator();
                            while (spans.hasNext()) {
                                latestVersion = spans.next().ownText();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return latestVersion;
        }

        @Override
        protected void onPostExecute(String latestVersion) {
            super.onPostExecute(latestVersion);
            // Versions are compared part by part as numbers, e.g. 1.9 against 1.10. The dialog and
            // the indefinite snackbar both open the store page.
            if (latestVersion != null && !latestVersion.isEmpty() && compareVersions(appVersion, latestVersion) < 0) {
                // The dialog cannot be cancelled by touch or back, so UPDATE is its only way out.
                // The snackbar behind it stays up as well.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

                builder.setMessage("New version of application is available.");
                builder.setTitle("Alert!");
                builder.setCancelable(false);
                builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the dialog and the snackbar open the store page for this package
                        // through ACTION_VIEW.
                        android.content.Intent intent =new android.content.Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                        startActivity(intent);
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                Snackbar.make(HomeActivity.this.findViewById(android.R.id.content), "New version of app is available.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("UPDATE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                android.content.Intent intent =new android.content.Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
                                startActivity(intent);
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
            }
        }
    }

    /**
     * Fetches the VaxShield status only for roster companies and stores its fields for the
     * dashboard badge. refreshDashboard runs after success, failure and the non-roster case alike,
     * so the dashboard always loads after this step.
     */
    private void loadVaccShieldStatus() {

        // rosterStatus is non-null here because loadUserInfo writes it, with a "false" default,
        // before calling this method.
        if (sessionPrefs.getString("rosterStatus").equalsIgnoreCase("true")) {
            Call<VaccShieldModel> call = apiService.getVaxUserAccessStatus(sessionPrefs.getString("Token"), sessionPrefs.getString("UserID"));
            call.enqueue(new Callback<VaccShieldModel>() {
                @Override
                public void onResponse(Call<VaccShieldModel> call, Response<VaccShieldModel> response) {
                    // Each field gets a default when missing. For example, the remark falls back
                    // to Not Available and the flag to "true". A non-200 response or null body
                    // leaves the previously stored values in place.
                    if (response.code() == 200 && response.body() != null) {
                        VaccShieldModel vaccShieldModel = response.body();
                        sessionPrefs.putString("vaccStatus", vaccShieldModel.getMsg() != null ? vaccShieldModel.getMsg() : "");
                        sessionPrefs.putString("vaccFlag", vaccShieldModel.getFlag() != null ? vaccShieldModel.getFlag().toString() : "true");
                        sessionPrefs.putString("vaccColor", vaccShieldModel.getColor() != null ? vaccShieldModel.getColor() : "");
                        sessionPrefs.putString("vaccRemark", vaccShieldModel.getRemark() != null ? vaccShieldModel.getRemark() : "Not Available");
                        sessionPrefs.putString("vaccStatus", vaccShieldModel.getStatus() != null ? vaccShieldModel.getStatus() : "Allowed");
                    }

                    // The refresh follows the preference writes, so the badge colour and remark
                    // reflect this response.
                    refreshDashboard();

                }

                @Override
                public void onFailure(Call<VaccShieldModel> call, Throwable t) {

                    refreshDashboard();
                }
            });
        } else {


            refreshDashboard();

        }


    }

    /**
     * Applies role permissions to the dashboard. Each flag that is present enables and whitens, or
     * disables and greys, its card. A null flag leaves the card in its current state, which is
     * disabled and grey from onCreate.
     */
    private void loadActiveOptions(String id) {
        try {

            Call<ActiveOptions> call = apiService.getRolePermissions(
                    sessionPrefs.getString("Token"),
                    Integer.parseInt(id));

            call.enqueue(new Callback<ActiveOptions>() {
                @Override
                public void onResponse(Call<ActiveOptions> call, Response<ActiveOptions> response) {

                    // isSuccessful accepts any 2xx code, so every success status reaches the flag
                    // handling.
                    if (response.isSuccessful() || response.code() == 201 || response.code() == 200) { // Code 201 for "Created"
                        try {
                            // A single flag drives both the geolocation and wellbeing cards.
                            if (response.body().getMyrisksecure() != null)
                                if (response.body().getMyrisksecure()) {
                                    geolocationCard.setEnabled(true);
                                    wellbeingCard.setEnabled(true);
                                    geolocationCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                    wellbeingCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                } else {
                                    geolocationCard.setEnabled(false);
                                    wellbeingCard.setEnabled(false);
                                    geolocationCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                    wellbeingCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }
                            // The team roster flag is written to preferences only when true. A
                            // false or missing value leaves any earlier true value stored.
                            if (response.body().getMyTeamRosterMobile() != null)
                                if (response.body().getMyTeamRosterMobile())
                                    sessionPrefs.putBoolean("myTeamRosterMobile",true);

                            if (response.body().getSchedulingmob() != null)
                                if (response.body().getSchedulingmob()) {
                                    scheduleCard.setEnabled(true);
                                    scheduleCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                }else {
                                    scheduleCard.setEnabled(false);
                                    scheduleCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }

                            if (response.body().getDeclarationmob() != null)
                                if (response.body().getDeclarationmob()) {
                                    declarationCard.setEnabled(true);
                                    declarationCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                } else {
                                    declarationCard.setEnabled(false);
                                    declarationCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }

                            // The roster card follows the company's stored rosterStatus rather
                            // than a role flag, compared case-insensitively with TRUE.
                            if (sessionPrefs.getString("rosterStatus") != null)
                                if (sessionPrefs.getString("rosterStatus").equalsIgnoreCase("TRUE")) {
                                    rosterCard.setEnabled(true);
                                    rosterCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                } else {
                                    rosterCard.setEnabled(false);
                                    rosterCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }
                            else {
                                rosterCard.setEnabled(false);
                                rosterCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                            }


                            // Seat booking also controls the QR scanner. When off, the QR card is
                            // removed from layout, while the top QR icon only becomes invisible
                            // and keeps its space.
                            if (response.body().getBookmyseatmob() != null)
                                if (response.body().getBookmyseatmob()) {
                                    bookSeatCard.setEnabled(true);
                                    qrCodeCard.setEnabled(true);
                                    qrCodeImage.setEnabled(true);
                                    qrCodeImage.setVisibility(View.VISIBLE);
                                    qrCodeCard.setVisibility(View.VISIBLE);
                                    bookSeatCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                } else {
                                    bookSeatCard.setEnabled(false);
                                    qrCodeCard.setEnabled(false);
                                    qrCodeCard.setVisibility(View.GONE);
                                    qrCodeImage.setEnabled(false);
                                    qrCodeImage.setVisibility(View.INVISIBLE);
                                    bookSeatCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }
                            // The ticket flag affects only the view-more link. loadTickets may
                            // have made it visible earlier, and this can hide it again.
                            if (response.body().getTicketsmob() != null)
                                if (response.body().getTicketsmob())
                                    viewMoreTicketsText.setVisibility(View.VISIBLE);
                                else
                                    viewMoreTicketsText.setVisibility(View.GONE);

                            // Live tracking only shows or hides the location toggle; its checked
                            // state comes from loadUserInfo.
                            if (response.body().getLiveTrackingMob() != null)
                                if (response.body().getLiveTrackingMob()) {
                                    locationToggle.setEnabled(true);
                                    locationToggle.setVisibility(View.VISIBLE);

                                } else {
                                    locationToggle.setEnabled(false);
                                    locationToggle.setVisibility(View.GONE);
                                }
                            // The Bluetooth flag enables both the My Space card and the Bluetooth
                            // toggle, and hides the toggle when false.
                            if (response.body().getBluetoothMob() != null)
                                if (response.body().getBluetoothMob()) {
                                    mySpaceCard.setEnabled(true);
                                    bluetoothToggle.setEnabled(true);
                                    bluetoothToggle.setVisibility(View.VISIBLE);
                                    mySpaceCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                } else {
                                    mySpaceCard.setEnabled(false);
                                    bluetoothToggle.setEnabled(false);
                                    bluetoothToggle.setVisibility(View.GONE);
                                    mySpaceCard.setCardBackgroundColor(ContextCompat.getColor(HomeActivity.this, R.color.intercom_grey_200));
                                }


                        } catch (NullPointerException e) {
                            // A null body or missing view surfaces as a NullPointerException. The
                            // exception text is shown as a toast, and the flags after the failing
                            // one are not applied.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Error codes map to fixed toast texts; the cards keep their disabled
                        // state.
                        if (response.code() == 400)
                            Toast.makeText(getApplicationContext(), "Service not found 400  ", Toast.LENGTH_SHORT).show();
                        else if (response.code() == 404) {
                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 401)
                            Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        else if (response.code() == 500)
                            Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ActiveOptions> call, Throwable t) {
                    // A network failure shows the raw throwable text in a long toast, and the
                    // cards stay as onCreate left them.
                    Toast.makeText(getApplicationContext(), "Something's not Right here! in issubscribed" + t.toString(), Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
