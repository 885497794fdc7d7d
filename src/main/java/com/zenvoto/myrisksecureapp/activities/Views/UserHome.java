/*
 * Drives the employee home screen. onCreate builds the views, then loadUserInfo writes the profile
 * into session preferences and starts a chain of calls in turn: declarations, role options,
 * location status, subscription, version logging and feedback. Role options decide which cards and
 * tiles are shown, dimmed or disabled. Entering a temperature opens a full-screen dialog with a
 * stack of declaration cards; right swipes collect ids, and the emptied stack passes them to a
 * radio list whose Yes answers are sent with the temperature. Location goes out either once, as a
 * station report, or through a tracking switch that runs a background service. Many instance and
 * static fields are shared between these asynchronous callbacks, so the order of the requests
 * matters.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bluetoothlist.ListBluetooth;
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.InitialLocationUpdate;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.PositionItem;
import com.zenvoto.myrisksecureapp.lupinmodule.QuestionSet;
import com.zenvoto.myrisksecureapp.model.ActiveOptions;
import com.zenvoto.myrisksecureapp.model.CafeteriaTicket;
import com.zenvoto.myrisksecureapp.model.DeclarationModel;
import com.zenvoto.myrisksecureapp.model.HomePoint;
import com.zenvoto.myrisksecureapp.model.MyrisksecureGeoLocation;
import com.zenvoto.myrisksecureapp.model.Mytemperature;
import com.zenvoto.myrisksecureapp.model.PickUpDrop;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.SubscriptionResponse;
import com.zenvoto.myrisksecureapp.model.UserInfo;
import com.zenvoto.myrisksecureapp.model.UserInfoDetails;
import com.zenvoto.myrisksecureapp.model.UserProject;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.newactivity.BookingActivity.BookingHome;
import com.zenvoto.myrisksecureapp.newactivity.FeedbackActivitypost;
import com.zenvoto.myrisksecureapp.newactivity.HistoryFeedback;
import com.zenvoto.myrisksecureapp.newactivity.Sheduling.ShedulingHome;
import com.zenvoto.myrisksecureapp.pojo.Feedback.CheckFeedbackStatusPojo;
import com.zenvoto.myrisksecureapp.pojo.Feedback.FeedbackPojo;
import com.zenvoto.myrisksecureapp.pojo.FeedbackInput;
import com.zenvoto.myrisksecureapp.pojo.TripUsers;
import com.zenvoto.myrisksecureapp.pojo.UpdateVersion.UpdateVersionInput;
import com.zenvoto.myrisksecureapp.pojo.UpdateVersion.User;
import com.zenvoto.myrisksecureapp.receiver.NetworkReceiver;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.track.TrackCabOSM;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import link.fls.swipestack.SwipeStack;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implements SwipeStack.SwipeStackListener so the question stack in either declaration dialog
 * reports each swipe and its emptying back to this activity. ComponentCallbacks2 supplies
 * onTrimMemory, which only calls the superclass.
 */
public class UserHome extends BaseActivity implements ComponentCallbacks2, SwipeStack.SwipeStackListener {

    private static final String TAG = UserHome.class.getSimpleName();
    CardView cardText, cardMyrisksecure, cardTracking, cardTemperature;
    Button sendTemperatureButton;
    TextView temperatureInput;
    TextView listBluetoothText;
    FloatingActionButton bluetoothFab;
    /**
     * Reassigned each time a declaration dialog opens. onStackEmpty checks and enables whichever
     * checkbox the most recent dialog bound here, and checking it fires the listener that enables
     * sending.
     */
    CheckBox confirmCheckBox;   // Declaration
    public String appVersion;
    Button sendButton;
    /**
     * Created only in onStackEmpty, so it stays null until a question stack has been swiped to the
     * end. Until another stack empties it keeps the answers of the last completed run, and the
     * send handlers read those answers.
     */
    DeclarationAdapter declarationAdapter;
    Button questionButton;
    TextView emailText;
    TextView contactText;
    FloatingActionButton ticketFab;
    TextView nameText;
    TextView dateText;
    private SwipeStack swipeStack;
    TextView dayText;
    private DeclarationQuestionAdapter questionAdapter;
    private RecyclerView declarationRecycler;
    AppPreferences sessionPrefs;
    String token;
    private BroadcastReceiver networkReceiver;

    private FusedLocationProviderClient locationClient;
    ApiService locationApiService;
    Retrofit retrofitMain;
    Retrofit retrofitLocation;
    long requestTimeout = 10000l;
    long retryInterval = 10000l;
    String tripCode = "";
    String tripId = "";
    TextView cancelTripText;
    /**
     * Null until loadDeclarations gets a 200 reply. The declaration button does nothing while it
     * is null, and the temperature dialog then opens without the question stack. Both the swipe
     * adapter and the answer list are built from this list.
     */
    List<DeclarationModel> declarations;
    /**
     * Holds ids collected from the question stack; it is cleared whenever a dialog with the stack
     * opens.
     */
    ArrayList<Integer> declarationIds = new ArrayList<>();
    /**
     * Reset to empty before each geocoding attempt and then filled from the first address found.
     * The confirm dialogs read these fields only when Yes is tapped, so a newer location fix
     * overwrites what an open dialog will send.
     */
    String addressLine = "", adminArea = "", subAdminArea = "";
    TextView noTripMessage;
    TextView pickupPointText;
    TextView pickupTimeText;
    TextView tipsText;
    CardView tripDetailsCard;
    Integer pendingCount = 0;
    ImageView profileImage, noTripImage;
    LinearLayout callClickLayout, trackCabLayout, scheduleLayout, bookingLayout, historyLayout, declarationFormLayout, declarationDoneLayout;
    Button declarationFormButton;
    ArrayList<Integer> selectedDeclarationIds = new ArrayList<>();
    Button sendLocationButton;
    TextView myrisksecureText;
    static TextView connectionStatusText;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Switch trackingSwitch;
    /**
     * Boxed values, null until loadActiveOptions succeeds, and copied from the server as received,
     * nulls included. restrictMyrisksecure is assigned only when the server sends true, so it
     * stays null otherwise.
     */
    public static Boolean employeeBookingView;
    public static Boolean specialBookingView;
    public static Boolean lateNightBookingView;
    public static Boolean adhocBookingView;
    public static Boolean restrictMyrisksecure;
    public static String imei = "";
    LoadingDialog2 progressHelper;

    ApiService apiService;

    /**
     * Start at 0.0. loadUserInfo overwrites the home pair or the pickup pair only when the server
     * sends a latitude for that point; otherwise the earlier values remain.
     */
    public static Double homeLatitude = 0.0, homeLongitude = 0.0, pickupLatitude = 0.0, pickupLongitude = 0.0;

    public static String cachedString1 = "", cachedString2 = "", cachedString3 = "", cachedString4 = "", cachedString5 = "", cachedString6 = "";

    /**
     * Filled by loadUserInfo from the user, the company and the first project, in that order. If
     * the user has no project, the user and company values are already set and the project value
     * keeps what it held before.
     */
    public static String weeklyOffDaysUser = "", weeklyOffDaysCompany = "", weeklyOffDaysProject = "";


    // Reads the version shown on the store listing and offers an update when it is newer
    @SuppressLint("StaticFieldLeak")
    class VersionCheckTask extends AsyncTask<Void, String, String> {

        /**
         * Runs off the main thread and fetches the listing page with a 30 second timeout. For each
         * element whose own text contains "Current Version" it walks every sibling and keeps the
         * own text of the last one, so with several matches the last sibling of the last match
         * wins. An IOException, or a page with no match, returns null.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            try {
                Element document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    for (Element element : document.getElementsContainingOwnText("Current Version")) {
                        if (element.siblingElements() != null) {
                            Iterator<Element> sibElements = element.siblingElements().iterator();
                            while (sibElements.hasNext()) {
                                Element sibElement = sibElements.next();
                                newVersion = sibElement.ownText();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // A null or empty scrape result skips the comparison, so a failed fetch shows nothing.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared part by part as numbers. An installed "2.1" against a
                // listed "2.3" or "2.10" shows the prompt; an equal or lower listed value shows
                // nothing.
                if (HomeActivity.compareVersions(appVersion, onlineVersion) < 0) {
                    // Two prompts appear together. One is a non-cancelable dialog whose UPDATE
                    // button opens the listing. The other is an indefinite snackbar with the same
                    // action, and it stays on screen after the dialog closes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserHome.this);
                    builder.setMessage("New version of application is available.");
                    builder.setTitle("Alert!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(intent);
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New version of app is available.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("UPDATE", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                    startActivity(intent);
                                }
                            }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                    snackbar.show();
                }
            }
        }
    }


    /**
     * Asks the server for the user's subscription. UserID is parsed from session preferences
     * first; a missing or non-numeric id throws before the call and is caught by the outer catch.
     * Every HTTP reply, whatever its code, calls checkAppVersion first, and that call leads on to
     * checkFeedbackStatus. A transport failure only shows a toast, so neither of those steps runs
     * then.
     */
    private void fetchSubscription() {
        try {
            Call<SubscriptionResponse> call = apiService.isSubscribed(sessionPrefs.getString("Token"), Integer.parseInt(sessionPrefs.getString("UserID")));
            call.enqueue(new Callback<SubscriptionResponse>() {
                @Override
                public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                    checkAppVersion();
                    // isSuccessful already covers every 2xx code. Any successful reply sets
                    // loadingFlag to TRUE before the body is parsed, so the subscribed check below
                    // only repeats that value. Only a 400 reply sets the flag to FALSE.
                    if (response.isSuccessful() || response.code() == 201 || response.code() == 200) {
                        AppConstants.loadingFlag = Boolean.TRUE;
                        SubscriptionResponse courseResponse = null;
                        try {
                            courseResponse = response.body();
                            // A null body or a null subscription id throws here. The catch then
                            // leaves startDate, endDate and space as they were before this reply.
                            sessionPrefs.putString("subscriptionid", courseResponse.getSubscriptionId().toString());
                            AppConstants.startDate = courseResponse.getEffectiveFromDate();
                            AppConstants.endDate = courseResponse.getUnsubscriptionEffectiveDate();
                            AppConstants.space = courseResponse.getStatus();
                            // A null status makes equalsIgnoreCase throw NullPointerException,
                            // which the catch absorbs after the date fields are set.
                            if (AppConstants.space.equalsIgnoreCase("subscribed")) {
                                AppConstants.loadingFlag = Boolean.TRUE;
                            }
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 400) {
                        AppConstants.loadingFlag = Boolean.FALSE;
                        Toast.makeText(getApplicationContext(), "Not Subscribed!", Toast.LENGTH_LONG).show();
                    } else if (response.code() == 401) {
                        Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 404) {
                        Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 500) {
                        Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                    Log.d("issubscribed", t.toString());
                    Toast.makeText(getApplicationContext(), "Something's not Right here! in issubscribed" + t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at the end of the loadUserInfo success path, after the name, email and contact number
     * it reads have been stored. The name is shown in upper case and the email in lower case.
     */
    private void showProfile() {
        nameText.setText(sessionPrefs.getString("displayname").toUpperCase());
        emailText.setText(sessionPrefs.getString("emailAddress").toLowerCase());
        contactText.setText(sessionPrefs.getString("contactNumber"));
    }

    /**
     * Opens username/password login when UserAccountManager has a stored client, and client-code
     * entry otherwise. CLEAR_TASK together with NEW_TASK clears the existing task, so Back cannot
     * return to this screen.
     */
    private void navigateToLogin() {
        UserAccountManager manager = new UserAccountManager();
        if (manager.getClient(this) != null) {
            Intent i = new Intent(this, LoginWithUsernameandPasswordActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            Intent i = new Intent(this, ClientCodeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @SuppressLint("RestrictedApi")
    private void loadActiveOptions(String roleId) {
        try {
            Call<ActiveOptions> call = apiService.getRolePermissions(sessionPrefs.getString("Token"), Integer.parseInt(roleId));
            call.enqueue(new Callback<ActiveOptions>() {
                @Override
                public void onResponse(Call<ActiveOptions> call, Response<ActiveOptions> response) {
                    if (response.isSuccessful() || response.code() == 201 || response.code() == 200) {
                        try {
                            employeeBookingView = response.body().getEmployeeBookingView();
                            specialBookingView = response.body().getSpecialbooking();
                            lateNightBookingView
                                    = response.body().getLateNightBooking();
                            adhocBookingView = response.body().getAdhocBookingView();
                            if (response.body().getMyrisksecure() != null) {
                                // True shows the text card and both safety cards. False keeps the
                                // text card and hides the location and temperature cards.
                                if (response.body().getMyrisksecure()) {
                                    cardText.setVisibility(View.VISIBLE);
                                    cardMyrisksecure.setVisibility(View.VISIBLE);
                                    cardTemperature.setVisibility(View.VISIBLE);
                                } else {
                                    cardText.setVisibility(View.VISIBLE);
                                    cardMyrisksecure.setVisibility(View.GONE);
                                    cardTemperature.setVisibility(View.GONE);

                                }
                            }
                            if (response.body().getRestrictmyrisksecure() != null) {
                                // A true restriction dims the tracking, booking and history tiles
                                // to half opacity, disables them and hides the no-trip message and
                                // image. A false value changes nothing, so nothing here undoes an
                                // earlier restriction.
                                if (response.body().getRestrictmyrisksecure()) {
                                    restrictMyrisksecure = response.body().getRestrictmyrisksecure();
                                    trackCabLayout.setAlpha(0.5f);
                                    bookingLayout.setAlpha(0.5f);
                                    historyLayout.setAlpha(0.5f);
                                    trackCabLayout.setEnabled(false);
                                    bookingLayout.setEnabled(false);
                                    historyLayout.setEnabled(false);
                                    noTripMessage.setVisibility(View.GONE);
                                    noTripImage.setVisibility(View.GONE);
                                }
                            }
                            if (response.body().getLiveTrackingMob() != null) {
                                if (response.body().getLiveTrackingMob()) {
                                    cardTracking.setVisibility(View.VISIBLE);
                                    // Tracking state survives restarts as "val" in the
                                    // MyPrefsFilelocation file. "YES" checks the switch and calls
                                    // requestLocationUpdate; any other value, including the
                                    // default when the key is absent, unchecks it. The switch
                                    // listener is already attached at this point, so moving an
                                    // unchecked switch to checked also runs requestLocationUpdate
                                    // through the listener.
                                    SharedPreferences prefs1 = getSharedPreferences("MyPrefsFilelocation", Context.MODE_PRIVATE);
                                    String restoredText = prefs1.getString("val", "No name defined");
                                    if (restoredText.equals("YES")) {
                                        trackingSwitch.setChecked(true);
                                        requestLocationUpdate();
                                    } else {
                                        trackingSwitch.setChecked(false);
                                    }
                                }
                            }
                            if (response.body().getBluetoothMob() != null) {
                                if (response.body().getBluetoothMob()) {
                                    bluetoothFab.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    } else if (response.code() == 401) {
                        Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 404) {
                        Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 500) {
                        Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                    } else if (response.code() != 400) {
                        Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ActiveOptions> call, Throwable t) {
                    Log.d("issubscribed", t.toString());
                    Toast.makeText(getApplicationContext(), "Something's not Right here! in issubscribed" + t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point of the startup chain, called from onCreate and from the retry snackbar. It
     * fetches apiService again, shows the loading dialog, and on 200 stores the profile before
     * starting the dependent requests. A 401 logs the user out. A transport failure shows an
     * indefinite RETRY snackbar that calls this method again.
     */
    private void loadUserInfo() {
        apiService = ApiClientFactory.getApi(this);
        Call<UserInfo> call = apiService.getCurrentUserInfo(sessionPrefs.getString("Token"));
        progressHelper.show(this, "Loading...");
        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                response.body();
                progressHelper.dismiss();
                UserInfo info = response.body();

                // Reads user details, site, location, company and role without null checks. Grade,
                // roster status and category fall back to an empty string, "false" and 0 when they
                // are absent.
                if (response.code() == 200) {
                    sessionPrefs.putString("Uname", info.getUserName());
                    sessionPrefs.putString("UserID", info.getId().toString());
                    sessionPrefs.putString("siteid", info.getUserInfoDetails().getSite().getSiteId().toString());
                    sessionPrefs.putString("roleid", info.getUserInfoDetails().getRole().getId().toString());
                    sessionPrefs.putString("userType", info.getUserInfoDetails().getRole().getName());
                    sessionPrefs.putString("employeeId", info.getUserInfoDetails().getEmployeeId());
                    sessionPrefs.putString("contactNumber", info.getUserInfoDetails().getContactNumber());
                    sessionPrefs.putString("displayname", info.getUserInfoDetails().getDisplayName());
                    sessionPrefs.putString("emailAddress", info.getUserInfoDetails().getEmailAddress());
                    sessionPrefs.putString("sitename", info.getUserInfoDetails().getSite().getSiteName());
                    sessionPrefs.putString("locationid", info.getUserInfoDetails().getSite().getLocation().getLocationId().toString());
                    sessionPrefs.putString("locationname", info.getUserInfoDetails().getSite().getLocation().getLocationName());
                    sessionPrefs.putString("gender", info.getUserInfoDetails().getGender());
                    sessionPrefs.putString("userInfoDetailsId", String.valueOf(info.getUserInfoDetails().getId()));
                    sessionPrefs.putString("grade", (info.getUserInfoDetails().getGrade() != null && info.getUserInfoDetails().getGrade().getGradeName() != null) ? info.getUserInfoDetails().getGrade().getGradeName() : "");
                    sessionPrefs.putString("rosterStatus", info.getUserInfoDetails().getSite().getLocation().getCompany().getRosterStatus() != null ? info.getUserInfoDetails().getSite().getLocation().getCompany().getRosterStatus() : "false");
                    sessionPrefs.putString("category", info.getCategory() != null ? info.getCategory().getCategory() : "");
                    sessionPrefs.putInt("category_id", info.getCategory() != null ? info.getCategory().getId() : 0);

                    try {
                        weeklyOffDaysUser = info.getUserInfoDetails().getWeeklyOffDays();
                        weeklyOffDaysCompany = info.getUserInfoDetails().getSite().getLocation().getCompany().getWeeklyOffDays();
                        // An empty project list makes get(0) throw IndexOutOfBoundsException. The
                        // user and company values are assigned by then, and the project value
                        // keeps its earlier value.
                        weeklyOffDaysProject = info.getUserInfoDetails().getUserProject().get(0).getProjects().getWeeklyOffDays();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    String emailAddress = info.getUserInfoDetails().getEmailAddress();
                    emailAddress.substring(emailAddress.indexOf("@") + 1);
                    AppConstants.selectedTower = info.getClientCode();

                    //Gender
                    if (info.getUserInfoDetails().getGender().equals("Male")) {
                        // Gender is matched case-sensitively against "Male" and "Female". Any
                        // other value keeps the avatar the layout started with.
                        profileImage.setImageResource(R.drawable.avatharmale);
                    } else if (info.getUserInfoDetails().getGender().equals("Female")) {
                        profileImage.setImageResource(R.drawable.avatharfemale);
                    }

                    UserInfoDetails userInfoDetails = info.getUserInfoDetails();
                    List<UserProject> userProjects = userInfoDetails.getUserProject();
                    String empid = sessionPrefs.getString("employeeId");

                    // Coordinates are copied only when a latitude is present. A missing home or
                    // pickup point throws NullPointerException, which is swallowed, so the earlier
                    // values stay, 0.0 on the first load.
                    HomePoint homePoint = userInfoDetails.getHomePoint();
                    try {
                        if (homePoint.getLatitude() != null) {
                            homeLatitude = homePoint.getLatitude();
                            homeLongitude = homePoint.getLongitude();
                        }
                    } catch (NullPointerException e) {}

                    PickUpDrop pickUpPoint = userInfoDetails.getPickUpDrop();
                    try {
                        if (pickUpPoint.getLatitude() != null) {
                            pickupLatitude = pickUpPoint.getLatitude();
                            pickupLongitude = pickUpPoint.getLongitude();
                        }
                    } catch (NullPointerException e) {}

                    Site site = userInfoDetails.getSite();
                    // Stored before the declaration request, which is sent for the same company
                    // id.
                    sessionPrefs.putString("companyId", String.valueOf(site.getLocation().getCompany().getCompanyId()));

                    // These three requests are queued one after another and can complete in any
                    // order. Each writes its own fields or views, except that checkLocationStatus
                    // shares the loading dialog.
                    loadDeclarations(site.getLocation().getCompany().getCompanyId());

                    loadActiveOptions(info.getUserInfoDetails().getRole().getId().toString());
                    checkLocationStatus(info.getId().toString());

                    // Only the first project's id is stored. With no projects, any earlier
                    // projectId in preferences remains.
                    if (!userProjects.isEmpty()) {
                        String projectId = String.valueOf(userProjects.get(0).getProjects().getProjectId());
                        sessionPrefs.putString("projectId", projectId);
                    }

                    // Runs after the name, email and contact number above have been written.
                    showProfile();

                    System.gc();
                    // Queued last. Its reply starts checkAppVersion, and checkAppVersion's reply
                    // starts checkFeedbackStatus.
                    fetchSubscription();

                } else if (response.code() == 400) {
                    Toast.makeText(getApplicationContext(), "Bad Request ", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    // The server refused the stored token. logout clears the Safetravel preference
                    // file, opens login and finishes this activity.
                    Toast.makeText(getApplicationContext(), "Session time out! Please Login again", Toast.LENGTH_SHORT).show();
                    logout();
                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                progressHelper.dismiss();
                Toast.makeText(getApplicationContext(), "NO Responce From Server...", Toast.LENGTH_LONG).show();
                // The snackbar stays until its RETRY action is tapped, and the action reruns the
                // whole load chain from the start.
                Snackbar.make(findViewById(android.R.id.content), "NO Responce From Server...", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
            }
        });
    }

    /**
     * Cancels today's trip using the stored trip id and trip code. On 200 a non-cancelable dialog
     * confirms, and only its OK button sets the cancel text to CANCELLED and makes it unclickable.
     * Other codes show an error toast, and a failure is only logged.
     */
    private void cancelTrip() {
        Call<Void> call = apiService.cancelTodayTrip(sessionPrefs.getString("Token"), tripId, tripCode);
        progressHelper.show(this, "Please Wait...");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserHome.this);
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Trip is cancelled successfully.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelTripText.setText("CANCELLED");
                                    cancelTripText.setClickable(false);
                                }
                            })
                            .create()
                            .show();

                } else if (response.code() == 401) {
                    Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Keeps the company's declaration questions on a 200 reply. Any other reply or a failure
     * leaves declarations as it was, null at first, so the declaration button stays inert and the
     * temperature dialog skips the question stack.
     */
    public void loadDeclarations(Integer companyId) {
        Call<List<DeclarationModel>> call = apiService.getDeclarationQuestions(sessionPrefs.getString("Token"), companyId);
        call.enqueue(new Callback<List<DeclarationModel>>() {
            @Override
            public void onResponse(Call<List<DeclarationModel>> call, Response<List<DeclarationModel>> response) {
                if (response.code() == 200) {
                    declarations = response.body();
                }
            }

            @Override
            public void onFailure(Call<List<DeclarationModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Reached from checkAppVersion's reply. Only the first record of the user's last trip is
     * checked, and the prompt opens when its feedback status is an empty string. A null body or a
     * null status throws and ends quietly in the catch; an empty list shows nothing.
     */
    public void checkFeedbackStatus() {
        Call<List<CheckFeedbackStatusPojo>> call = apiService.getLastTripForFeedback(sessionPrefs.getString("Token"), sessionPrefs.getString("UserID"));
        call.enqueue(new Callback<List<CheckFeedbackStatusPojo>>() {
            @Override
            public void onResponse(Call<List<CheckFeedbackStatusPojo>> call, Response<List<CheckFeedbackStatusPojo>> response) {
                if (response.code() == 200) {
                    try {
                        List<CheckFeedbackStatusPojo> pojos = response.body();
                        if (pojos.size() != 0) {
                            String logType = pojos.get(0).getLog_type();
                            String feedbackStatus = pojos.get(0).getFeedbackStatus();
                            String tripDate = pojos.get(0).getTrip_date();
                            String tripCode = pojos.get(0).getTrip_code();
                            String feedbackId = pojos.get(0).getFeedback_id();
                            String tripUserId = pojos.get(0).getTripUserId();
                            String userId = pojos.get(0).getUserId();
                            String tripId = pojos.get(0).getTripID();

                            if (feedbackStatus.equals("")) {
                                showFeedbackPrompt(tripDate, logType, tripUserId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CheckFeedbackStatusPojo>> call, Throwable t) {
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Fetches the user's stored station report. On 200 the send button and text switch to the
     * update wording, the temperature button is enabled and the last temperature is loaded. A 204
     * or any other code restores the send wording and disables the temperature button at half
     * opacity. A failure only hides the loading dialog.
     */
    public void checkLocationStatus(String userId) {
        Call<MyrisksecureGeoLocation> call = apiService.getMrsUserData(sessionPrefs.getString("Token"), Integer.parseInt(userId));
        progressHelper.show(this, "Please Wait...");
        call.enqueue(new Callback<MyrisksecureGeoLocation>() {
            @Override
            public void onResponse(Call<MyrisksecureGeoLocation> call, Response<MyrisksecureGeoLocation> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    try {
                        sendLocationButton.setText(R.string.Update);
                        myrisksecureText.setText(R.string.updatemsg);
                        sendTemperatureButton.setEnabled(true);
                        sendTemperatureButton.setAlpha(1.0f);
                        loadTemperature();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 204) {
                    sendLocationButton.setText(R.string.send);
                    myrisksecureText.setText(R.string.for_employee_safety_we_request_to_send_your_current_location);
                    sendTemperatureButton.setEnabled(false);
                    sendTemperatureButton.setAlpha(0.5f);
                } else {
                    sendLocationButton.setText(R.string.send);
                    myrisksecureText.setText(R.string.for_employee_safety_we_request_to_send_your_current_location);
                    sendTemperatureButton.setEnabled(false);
                    sendTemperatureButton.setAlpha(0.5f);

                }
            }

            @Override
            public void onFailure(Call<MyrisksecureGeoLocation> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Reads the first temperature record. A value whose string form is "0.0" only labels the
     * button Send; any other value fills the input and labels it Update, so a stored 98.4 shows
     * "98.4" with Update. An empty list or a null temperature throws and is caught, leaving both
     * views unchanged.
     */
    public void loadTemperature() {
        Call<List<Mytemperature>> call = apiService.getEmployeeTemperature(sessionPrefs.getString("Token"), Integer.valueOf(sessionPrefs.getString("UserID")));
        call.enqueue(new Callback<List<Mytemperature>>() {
            @Override
            public void onResponse(Call<List<Mytemperature>> call, Response<List<Mytemperature>> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body().get(0).getTemp().toString().equals("0.0")) {
                            sendTemperatureButton.setText(R.string.send);
                        } else {
                            temperatureInput.setText("" + response.body().get(0).getTemp());
                            sendTemperatureButton.setText(R.string.Update);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Mytemperature>> call, Throwable t) {
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Starts live tracking through the tracking server. A 204 reply records YES and starts the
     * background service at once. A 202 reply first needs fine-location permission: without it the
     * permission is requested with code 99 and nothing else happens; with it the last known
     * location is geocoded and a confirm dialog sends it as the first position. Other codes and
     * failures change nothing, and the switch stays as it is.
     */
    public void requestLocationUpdate() {
        Call<Void> call = locationApiService.isEmployeeTrackExists(sessionPrefs.getString("Token"), sessionPrefs.getString("clientcodecal"), Integer.valueOf(sessionPrefs.getString("UserID")));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 202) {
                    if (ContextCompat.checkSelfPermission(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Both branches make the same request with code 99, and no rationale is
                        // shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                        } else {
                            ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                        }
                    } else {
                        // The fused provider can deliver a null last location, for example when
                        // there is no recent fix. In that case no dialog appears.
                        locationClient.getLastLocation().addOnSuccessListener(UserHome.this, new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(final Location location) {
                                if (location != null) {
                                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                    // If the geocoder throws IOException, addresses stays null and
                                    // the NullPointerException below is swallowed. The address
                                    // fields are then left empty for this fix.
                                    List<Address> addresses = null;
                                    try {
                                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    addressLine = "";
                                    adminArea = "";
                                    subAdminArea = "";
                                    try {
                                        addressLine = addresses.get(0).getAddressLine(0);
                                        String city = addresses.get(0).getLocality();
                                        adminArea = addresses.get(0).getAdminArea();
                                        String zip = addresses.get(0).getPostalCode();
                                        String country = addresses.get(0).getCountryName();
                                        subAdminArea = addresses.get(0).getSubAdminArea();
                                    } catch (NullPointerException e) {
                                    }
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(UserHome.this);
                                    builder.setMessage("Are you sure to enable your location?");
                                    builder.setTitle("Alert!");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // sendLocation Update
                                            sendLocationUpdate(location.getLatitude(), location.getLongitude(), addressLine, adminArea, subAdminArea);
                                        }
                                    });
                                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    final AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }
                        });
                    }
                } else if (response.code() == 204) {
                    SharedPreferences.Editor editor11 = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE).edit();
                    editor11.putString("val", "YES");
                    editor11.apply();
                    Intent intent = new Intent(UserHome.this, EmployeeBackgroundService.class);
                    startService(intent);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * commit writes synchronously, so the Safetravel file is already cleared when navigation
     * begins. finish then removes this screen, and the cleared task keeps it from coming back.
     */
    public void logout() {
        SharedPreferences.Editor editor = getSharedPreferences("Safetravel", MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        navigateToLogin();
        finish();
    }

    /**
     * Sends the Yes ids as a comma-joined string. For example, ids 3 and 7 are sent as "3,7", and
     * no Yes answers are sent as an empty string. On 200 today's date is stored under
     * DECLARATION_DATE, the form is replaced by the done layout and a snackbar confirms. Other
     * codes and failures leave the form on screen.
     */
    public void submitDeclaration(String questionsAnswers) {
        Call<Void> call = apiService.updateEmployeeDeclarationAnswers(sessionPrefs.getString("Token"), questionsAnswers, Integer.valueOf(sessionPrefs.getString("UserID")));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    try {
                        Date date = new Date();
                        String strDate = dateFormat.format(date);
                        sessionPrefs.putString("DECLARATION_DATE", strDate);

                        // Compares with the value just stored, so the layouts are swapped whenever
                        // the store returns what was written to it.
                        if (strDate.equalsIgnoreCase(sessionPrefs.getString("DECLARATION_DATE"))) {
                            declarationFormLayout.setVisibility(View.GONE);
                            declarationDoneLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.updatedeclaration, Snackbar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }


    /**
     * Builds the first tracking position from session values and the geocoded state and address,
     * and posts it to the tracking server. The stored user, site and location ids must be numeric,
     * because Integer.valueOf throws NumberFormatException otherwise. Only a 202 reply records YES
     * in MyPrefsFilelocation and starts the background service.
     */
    public void sendLocationUpdate(double latitude, double longitude, String address, String state, String district) {
        InitialLocationUpdate initialLocationUpdate = new InitialLocationUpdate();
        initialLocationUpdate.setClientCode(sessionPrefs.getString("clientcodecal"));
        initialLocationUpdate.setUserId(Integer.valueOf(sessionPrefs.getString("UserID")));
        initialLocationUpdate.setEmployeeName(sessionPrefs.getString("displayname"));
        initialLocationUpdate.setEmployeeId(sessionPrefs.getString("employeeId"));
        initialLocationUpdate.setGender(sessionPrefs.getString("gender"));
        initialLocationUpdate.setSiteId(Integer.valueOf(sessionPrefs.getString("siteid")));
        PositionItem positionItem = new PositionItem();
        positionItem.setLatitude(latitude);
        positionItem.setLongitude(longitude);
        positionItem.setState(state);
        positionItem.setLocationId(Integer.valueOf(sessionPrefs.getString("locationid")));
        positionItem.setAddress(address);
        initialLocationUpdate.setPositionList(Collections.singletonList(positionItem));
        Gson gson = new Gson();
        gson.toJson(initialLocationUpdate);

        Call<Void> call = locationApiService.saveEmployeePosition(sessionPrefs.getString("Token"), initialLocationUpdate);
        progressHelper.show(this, "Sending your location...");
        call.enqueue(new Callback<Void>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressHelper.dismiss();
                if (response.code() == 202) {
                    SharedPreferences.Editor editor11 = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE).edit();
                    editor11.putString("val", "YES");
                    editor11.apply();
                    Intent intent = new Intent(UserHome.this, EmployeeBackgroundService.class);
                    startService(intent);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Posts a one-off station report with coordinates, address, state and district to the main
     * server. On 200 it shows the server's message and reruns checkLocationStatus, which switches
     * the card to its update wording and enables the temperature button. Any other code shows a
     * failure toast.
     */
    public void sendLocation(double latitude, double longitude, String address, String state, String district) {
        MyrisksecureGeoLocation sendLocatioin = new MyrisksecureGeoLocation();
        sendLocatioin.setUserId(Integer.valueOf(sessionPrefs.getString("UserID")));
        sendLocatioin.setLatitude(latitude);
        sendLocatioin.setLongitude(longitude);
        sendLocatioin.setAddress(address);
        sendLocatioin.setState(state);
        sendLocatioin.setDistrict(district);
        Call<MyrisksecureGeoLocation> call = apiService.addEmployeeStationReport(sessionPrefs.getString("Token"), sendLocatioin);
        progressHelper.show(this, "Sending your location.Please Wait...");
        call.enqueue(new Callback<MyrisksecureGeoLocation>() {
            @Override
            public void onResponse(Call<MyrisksecureGeoLocation> call, Response<MyrisksecureGeoLocation> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    try {
                        Toast.makeText(UserHome.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        checkLocationStatus(sessionPrefs.getString("UserID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(UserHome.this, "Failed to send your location.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyrisksecureGeoLocation> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Double.valueOf has already succeeded on the same text in the click handler, which also
     * limits the value to above 97.6 and below 105. On 200 the button reads Update and
     * loadTemperature refreshes the shown value; any other code sets it back to Send.
     */
    public void submitTemperature(String temperature) {
        Call<Void> call = apiService.updateUserTemperature(sessionPrefs.getString("Token"), Integer.valueOf(sessionPrefs.getString("UserID")), Double.valueOf(temperature));
        progressHelper.show(this, "Please Wait...");
        call.enqueue(new Callback<Void>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    try {
                        sendTemperatureButton.setText(R.string.Update);
                        Toast.makeText(UserHome.this, "Temperature Updated Successfully.", Toast.LENGTH_SHORT).show();
                        loadTemperature();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendTemperatureButton.setText(R.string.send);
                    Toast.makeText(UserHome.this, "Temperature not updated", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Offers feedback for one trip in a dialog that can only be closed through its buttons. Yes
     * opens the feedback screen with the trip-user id. No sends a Cancelled feedback record for
     * that id through cancelFeedback.
     */
    public void showFeedbackPrompt(String tripDate, String logType, String tripUserId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage("Do you want to give feedback for " + tripDate + " " + logType + " Trip ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(UserHome.this, FeedbackActivitypost.class);
                intent.putExtra("TripUserId", tripUserId);
                startActivity(intent);
                dialog.dismiss();
            }
        })
                .setNegativeButton("No ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelFeedback(tripUserId);
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        if (alert.isShowing()) {
            return;
        }
        alert.show();
    }

    /**
     * Reports the installed version name, site id, user id, user name, token and the value of
     * AppConstants.pendingAction to the server. An unknown package leaves the version as an empty
     * string. Any HTTP reply, successful or not, continues with checkFeedbackStatus, and a
     * transport failure is only logged.
     */
    public void checkAppVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        com.zenvoto.myrisksecureapp.pojo.UpdateVersion.Site site = new com.zenvoto.myrisksecureapp.pojo.UpdateVersion.Site();
        site.setSiteId(sessionPrefs.getString("siteid"));
        User user = new User();
        user.setId(sessionPrefs.getString("UserID"));

        UpdateVersionInput updateVersionInput = new UpdateVersionInput();
        updateVersionInput.setImeiNumber(AppConstants.pendingAction);
        updateVersionInput.setLastUpdatedVersion(versionName);
        updateVersionInput.setName(sessionPrefs.getString("Uname"));
        updateVersionInput.setSite(site);
        updateVersionInput.setToken(sessionPrefs.getString("Token"));
        updateVersionInput.setUser(user);
        Call<Void> call = apiService.updateAppLoggedDetails(sessionPrefs.getString("Token"), updateVersionInput);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                checkFeedbackStatus();
                response.code();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("response", t.toString());
            }
        });
    }

    @Override
    public void onViewSwipedToRight(int position) {
        DeclarationModel declarationModel = questionAdapter.questions.get(position);
        Integer integer = declarationModel.getId();
        declarationIds.add(integer);
    }

    @Override
    public void onViewSwipedToLeft(int position) {
        DeclarationModel declarationModel = questionAdapter.questions.get(position);
        Integer integer = declarationModel.getId();
    }

    @Override
    public void onStackEmpty() {
        sendButton.setEnabled(true);
        sendButton.setAlpha(1.0f);
        confirmCheckBox.setChecked(true);
        confirmCheckBox.setEnabled(true);
        swipeStack.setVisibility(View.GONE);    // hide the swiper view

        declarationAdapter = new DeclarationAdapter(declarations, declarationIds);
        declarationRecycler.setHasFixedSize(true);
        declarationRecycler.setLayoutManager(new LinearLayoutManager(this));
        declarationRecycler.setAdapter(declarationAdapter);
        declarationRecycler.smoothScrollToPosition(declarationRecycler.getAdapter().getItemCount() - 1);
    }

    /**
     * Feeds the swipe stack one card per question and uses the position as the item id. The swipe
     * callbacks look up the swiped card in the list held here by that same position.
     */
    public class DeclarationQuestionAdapter extends BaseAdapter {
        private List<DeclarationModel> questions;

        public DeclarationQuestionAdapter(List<DeclarationModel> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is passed. Each card shows its question and a counter,
            // so with 8 questions position 2 shows "Question Number : 3/8".
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.card, parent, false);
            }
            final DeclarationModel model = questions.get(position);

            TextView textView = (TextView) convertView.findViewById(R.id.textViewCard);
            TextView questionNumber = (TextView) convertView.findViewById(R.id.tv_questionnumber);

            textView.setText(model.getQuestion());
            questionNumber.setText("Question Number : " + (position + 1) + "/" + questions.size());

            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored USER_LANGUAGE, default "en", becomes both the default locale and the resource
        // configuration before setContentView. Strings and the weekday name below then come out in
        // that language.
        SharedPreferences prefs = getSharedPreferences("com.zenvoto.myrisksecureapp.PREFERENCES", Context.MODE_PRIVATE);
        String storedLanguage = prefs.getString("USER_LANGUAGE", "en");
        Locale defaultLocale = new Locale(storedLanguage);
        Locale.setDefault(defaultLocale);
        Configuration configuration = new Configuration();
        configuration.locale = defaultLocale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_user_home);
        nameText = (TextView) findViewById(R.id.name);
        emailText = (TextView) findViewById(R.id.emailId);
        contactText = (TextView) findViewById(R.id.contactNo);
        profileImage = (ImageView) findViewById(R.id.iv_profileimagehome);
        noTripImage = (ImageView) findViewById(R.id.iv_notripfound);
        ticketFab = (FloatingActionButton) findViewById(R.id.fb_tcket);
        dateText = (TextView) findViewById(R.id.tv_date);
        pickupTimeText = (TextView) findViewById(R.id.tv_pickuptimetext);
        pickupPointText = (TextView) findViewById(R.id.tv_pickuppointtext);
        tipsText = (TextView) findViewById(R.id.tips_text);
        tipsText.setSelected(true);
        dayText = (TextView) findViewById(R.id.tv_day);
        cancelTripText = (TextView) findViewById(R.id.tv_cancel);
        callClickLayout = (LinearLayout) findViewById(R.id.ll_callclick);
        connectionStatusText = (TextView) findViewById(R.id.tv_check_connection);
        // Built with the application context. Most requests show and dismiss it, and onDestroy
        // releases it.
        progressHelper = new LoadingDialog2(getApplicationContext());
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Check Bluetooth state
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // This registration is undone in onStop, not in onDestroy. The receiver only reads the
        // action and acts on no state.
        registerReceiver(bluetoothStateReceiver, filter);

        noTripMessage = (TextView) findViewById(R.id.tv_nosheduledtripmesage);
        tripDetailsCard = (CardView) findViewById(R.id.ll_tripdetails);
        cardTracking = (CardView) findViewById(R.id.cv_tracking);
        noTripMessage.setVisibility(View.GONE);
        noTripImage.setVisibility(View.GONE);
        cardTracking.setVisibility(View.GONE);
        trackCabLayout = (LinearLayout) findViewById(R.id.ll_trackcab);
        scheduleLayout = (LinearLayout) findViewById(R.id.ll_schedule);
        bookingLayout = (LinearLayout) findViewById(R.id.ll_booking);
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        sendLocationButton = (Button) findViewById(R.id.btn_sendmylocation);
        myrisksecureText = (TextView) findViewById(R.id.tv_myrisksecuretext);
        cardText = (CardView) findViewById(R.id.cv_text);
        cardMyrisksecure = (CardView) findViewById(R.id.cv_myrisksecure);
        cardTemperature = (CardView) findViewById(R.id.cv_temperature);
        questionButton = (Button) findViewById(R.id.btn_quest);
        sendTemperatureButton = (Button) findViewById(R.id.btn_sendtemperature);
        temperatureInput = (TextView) findViewById(R.id.tv_temperatureinput);

        cardText.setVisibility(View.VISIBLE);
        cardMyrisksecure.setVisibility(View.GONE);
        cardTemperature.setVisibility(View.GONE);

        // Declaration
        declarationFormLayout = (LinearLayout) findViewById(R.id.ll_declaration_form);
        declarationDoneLayout = (LinearLayout) findViewById(R.id.ll_declaration_done);
        declarationFormButton = (Button) findViewById(R.id.btn_declaration_form);
        // Must be assigned before the declaration date check below and before any request, all of
        // which read the token and ids from it.
        sessionPrefs = AppPreferences.getInstance(getApplicationContext());
        try {
            // If today's yyyy-MM-dd key equals the stored DECLARATION_DATE, the form is replaced
            // by the done layout, so a declaration sent earlier today stays marked after a
            // restart. On a new day the keys differ and the form shows again.
            String savedDate = sessionPrefs.getString("DECLARATION_DATE");
            Date date = new Date();
            String strDate = dateFormat.format(date);
            if (strDate.equalsIgnoreCase(savedDate)) {
                declarationFormLayout.setVisibility(View.GONE);
                declarationDoneLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bluetoothFab = (FloatingActionButton) findViewById(R.id.fab);
        bluetoothFab.setVisibility(View.GONE);

        bluetoothFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // When Bluetooth is off, the system enable request is started with code 1313; when
                // it is on, the device list opens. The button is visible only when the role
                // options allow Bluetooth.
                if (!bluetoothAdapter.isEnabled()) {

                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 1313);
                } else {
                    Intent intent = new Intent(UserHome.this, ListBluetooth.class);
                    startActivity(intent);
                }
            }
        });

        // Asks for fine location at launch with request code 99. Both branches make the same
        // request.
        if (ContextCompat.checkSelfPermission(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
        }

        // When an adapter exists and is switched off, it is turned on directly, without the enable
        // request used by the button.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        //traking Switch
        trackingSwitch = (Switch) findViewById(R.id.switch1);
        // Checking the switch, whether by the user or by loadActiveOptions, runs
        // requestLocationUpdate. Unchecking it stores NO in MyPrefsFilelocation and stops the
        // background service, so the next launch starts with the switch unchecked.
        trackingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    requestLocationUpdate();
                } else {
                    SharedPreferences.Editor editor11 = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE).edit();
                    editor11.putString("val", "NO");
                    editor11.apply();
                    Intent intent = new Intent(UserHome.this, EmployeeBackgroundService.class);
                    stopService(intent);

                }
            }
        });
        questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHome.this, QuestionSet.class);
                startActivity(intent);
            }
        });

        listBluetoothText = (TextView) findViewById(R.id.tv_listbluetooth);
        listBluetoothText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHome.this, ListBluetooth.class);
                startActivity(intent);
            }
        });
        ticketFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCafeteriaTickets();
            }
        });
        try {
            // appVersion must be set before VersionCheckTask runs, because onPostExecute compares
            // it with the listed version.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        new VersionCheckTask().execute();

        // Send Temperature Updates
        sendTemperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (temperatureInput.getText().toString().equals("")) {
                    Toast.makeText(UserHome.this, "Input Temperature.", Toast.LENGTH_SHORT).show();

                } else {
                    Double temp = Double.valueOf(temperatureInput.getText().toString());
                    // Accepts only values strictly between 97.6 and 105. An input of 98.4 opens
                    // the dialog, while 97.6 or 105 shows the invalid-temperature toast.
                    if (temp > 97.6 && temp < 105) {
                        // declarationIds is cleared whenever this dialog or showDeclarationDialog
                        // opens, so no ids of an earlier run carry over.
                        declarationIds.clear();
                        final Dialog confirmDialog = new Dialog(UserHome.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmDialog.setCancelable(false);
                        confirmDialog.setContentView(R.layout.myrisksecurealert);

                        // The box starts disabled and is enabled only by onStackEmpty, so with
                        // questions loaded nothing can be confirmed until every card has been
                        // swiped.
                        confirmCheckBox = (CheckBox) confirmDialog.findViewById(R.id.cb_click);
                        confirmCheckBox.setEnabled(false);

                        final Button cancel = (Button) confirmDialog.findViewById(R.id.btn_cancel);
                        sendButton = (Button) confirmDialog.findViewById(R.id.btn_send);

                        sendButton.setEnabled(false);
                        sendButton.setAlpha(.5f);

                        // With no declarations loaded, the dialog opens without the question
                        // stack, and send is on at once to send the temperature alone.
                        if (declarations != null) {
                            declarationRecycler = (RecyclerView) confirmDialog.findViewById(R.id.rv_declaration);
                            swipeStack = (SwipeStack) confirmDialog.findViewById(R.id.swipeStack);

                            questionAdapter = new DeclarationQuestionAdapter(declarations);
                            swipeStack.setAdapter(questionAdapter);
                            // Swipes on the stack come back to this activity, which builds the
                            // answer list when the stack runs out.
                            swipeStack.setListener(UserHome.this);
                        } else {
                            sendButton.setEnabled(true);
                            sendButton.setAlpha(1.0f);
                        }

                        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    sendButton.setEnabled(true);
                                    sendButton.setAlpha(1.0f);
                                } else {
                                    sendButton.setEnabled(false);
                                    sendButton.setAlpha(.5f);
                                }
                            }
                        });

                        sendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                // With no declarations loaded there is no answer list, and only
                                // the temperature is sent.
                                if (declarationAdapter != null) {
                                    // The id list prints as "[3, 7]"; removing the brackets and
                                    // all whitespace gives "3,7".
                                    String questionsAnswers = declarationAdapter.getSelectedIds().toString()
                                            .replace("[", "")
                                            .replace("]", "")
                                            .replaceAll("\\s", "");
                                    submitDeclaration(questionsAnswers);
                                }
                                // The temperature is always sent, after the declaration request
                                // has been queued, and the two requests complete independently.
                                submitTemperature(temperatureInput.getText().toString());
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        Toast.makeText(UserHome.this, "Enter valid temperature!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        //Permission
        if (ContextCompat.checkSelfPermission(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Same permission request as earlier in onCreate, again with code 99.
            if (ActivityCompat.shouldShowRequestPermissionRationale(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {
                ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
        }

        //Send Location Update
        sendLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until permission is granted, each tap only asks for it again. With permission,
                // the last known location is geocoded and a confirm dialog offers to send it as a
                // station report.
                if (ContextCompat.checkSelfPermission(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(UserHome.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                    } else {
                        ActivityCompat.requestPermissions(UserHome.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                    }
                } else {
                    locationClient.getLastLocation().addOnSuccessListener(UserHome.this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(final Location location) {
                            if (location != null) {
                                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                List<Address> addresses = null;
                                try {
                                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                addressLine = "";
                                adminArea = "";
                                subAdminArea = "";
                                try {
                                    addressLine = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    adminArea = addresses.get(0).getAdminArea();
                                    String zip = addresses.get(0).getPostalCode();
                                    String country = addresses.get(0).getCountryName();
                                    subAdminArea = addresses.get(0).getSubAdminArea();
                                } catch (NullPointerException e) {
                                }
                                final AlertDialog.Builder builder = new AlertDialog.Builder(UserHome.this);
                                builder.setMessage(R.string.alert_send_location);
                                builder.setTitle(R.string.alert);
                                builder.setCancelable(false);
                                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // sendlocation API call
                                        sendLocation(location.getLatitude(), location.getLongitude(), addressLine, adminArea, subAdminArea);
                                    }
                                });
                                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });
                }
            }
        });

        // loadActiveOptions can disable these tiles, and a disabled view does not deliver clicks,
        // so these listeners then do not run.
        trackCabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserHome.this, TrackCabOSM.class));
            }
        });

        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserHome.this, ShedulingHome.class));
            }
        });

        bookingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserHome.this, BookingHome.class));
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserHome.this, HistoryFeedback.class));
            }
        });

        noTripMessage.setVisibility(View.GONE);
        noTripImage.setVisibility(View.GONE);
        tripDetailsCard.setVisibility(View.GONE);


        // Connectivity broadcasts go to NetworkReceiver. onDestroy unregisters it.
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        Date date = new Date();
        // The date is shown as dd-MM-yyyy and the weekday in full in the default locale set at the
        // start of onCreate.
        String strDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        Calendar calendar = Calendar.getInstance();
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        dateText.setText(strDate);
        dayText.setText(dayOfWeek);

        token = sessionPrefs.getString("Token");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // One OkHttp client serves both Retrofit instances, with 1 minute connect and write
        // timeouts and a 3 minute read timeout.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES).build();

        // Both clients parse dates in responses with the dd/MM/yyyy pattern.
        Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();

        retrofitMain = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Main-server calls go through the service from ApiClientFactory, and loadUserInfo fetches
        // it again before its request.
        apiService = ApiClientFactory.getApi(UserHome.this);

        retrofitLocation = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Tracking calls, the track-exists check and the position save, use this service on the
        // live-tracking base URL.
        locationApiService = retrofitLocation.create(ApiService.class);
        // Starts the load chain now that every dependency above exists.
        loadUserInfo();

        cancelTripText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts cancelTrip and closes this dialog right away, before the
                // server replies.
                new SweetAlertDialog(UserHome.this, 4)
                        .setTitleText("Do you want to cancel the trip?")
                        .setCustomImage(R.drawable.agile)
                        .setConfirmText("YES")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                cancelTrip();
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .setCancelButton("NO", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Notification channels exist only from API 26. Creating a channel id that already exists
        // leaves its importance as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "atom";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Northwind Mobility", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("safetravel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The button does nothing until declarations have loaded.
        declarationFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (declarations != null) {
                    showDeclarationDialog();
                }
            }
        });
    }

    // Registered for Bluetooth adapter state changes
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        sessionPrefs.releaseContext();
        progressHelper.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tovuti.from(this)
                .monitor(new Monitor.ConnectivityListener() {
                    @Override
                    public void onConnectivityChanged(int state, boolean isConnected1, boolean justConnected) {
                        if (!isConnected1) {
                            Intent intent = new Intent(UserHome.this, NoInternetActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws when the receiver is not registered, as on a second onStop
        // without a new onCreate. The empty catch absorbs that.
        try {
            Tovuti.from(this).stop();
            unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception r) {
        }
        super.onStop();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Posts a feedback record for the given trip-user id with empty text, rating "0" and status
     * Cancelled. Apart from dismissing the loading dialog, the reply changes nothing on screen.
     */
    public void cancelFeedback(String tripId) {
        TripUsers tripUsers = new TripUsers();
        tripUsers.setId(tripId);
        FeedbackInput input = new FeedbackInput();
        input.setTripUsers(tripUsers);
        input.setFeedBack("");
        input.setRating("0");
        input.setUpdated_status("Cancelled");
        Call<FeedbackPojo> call = apiService.submitFeedback(sessionPrefs.getString("Token"), input);
        progressHelper.show(this, "Please Wait...");
        call.enqueue(new Callback<FeedbackPojo>() {
            @Override
            public void onResponse(Call<FeedbackPojo> call, Response<FeedbackPojo> response) {
                progressHelper.dismiss();
                if (response.code() == 201) {
                    FeedbackPojo pojo;
                    try {
                        pojo = response.body();
                        pojo.getUpdated_status().equalsIgnoreCase("Cancelled");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackPojo> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response", t.toString());
            }
        });
    }

    /**
     * Opens the same full-screen dialog as the temperature flow, but for the declaration only and
     * always with the question stack. Send becomes available only through onStackEmpty and the
     * confirm box, and by then declarationAdapter exists. The Yes ids are sent as a comma list,
     * and an exception while building the dialog shows a support toast instead.
     */
    public void showDeclarationDialog() {
        try {
            final Dialog confirmDialog = new Dialog(UserHome.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.myrisksecurealert);

            confirmCheckBox = (CheckBox) confirmDialog.findViewById(R.id.cb_click);
            confirmCheckBox.setEnabled(false);

            final Button cancel = (Button) confirmDialog.findViewById(R.id.btn_cancel);
            sendButton = (Button) confirmDialog.findViewById(R.id.btn_send);

            sendButton.setEnabled(false);
            sendButton.setAlpha(.5f);

            declarationRecycler = (RecyclerView) confirmDialog.findViewById(R.id.rv_declaration);
            swipeStack = (SwipeStack) confirmDialog.findViewById(R.id.swipeStack);

            // Clears the previous run's ids before the stack is bound.
            declarationIds.clear();
            questionAdapter = new DeclarationQuestionAdapter(declarations);
            swipeStack.setAdapter(questionAdapter);
            swipeStack.setListener(UserHome.this);

            confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sendButton.setEnabled(true);
                        sendButton.setAlpha(1.0f);
                    } else {
                        sendButton.setEnabled(false);
                        sendButton.setAlpha(.5f);
                    }
                }
            });

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    String questionsAnswers = declarationAdapter.getSelectedIds().toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replaceAll("\\s", "");
                    submitDeclaration(questionsAnswers);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Server Broken Contact Support Desk", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the user's canteen tickets and shows them in a horizontal bottom sheet. A non-200
     * reply shows a no-tickets toast, and any exception while building the sheet is swallowed, so
     * no sheet appears.
     */
    public void showCafeteriaTickets() {
        progressHelper.show(this, "Please Wait...");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = Calendar.getInstance().getTime();
        String today = df.format(dateobj);

        Call<List<CafeteriaTicket>> call = apiService.getCanteenTicketsByUserId(sessionPrefs.getString("Token"), Integer.valueOf(sessionPrefs.getString("UserID")));
        call.enqueue(new Callback<List<CafeteriaTicket>>() {
            @Override
            public void onResponse(Call<List<CafeteriaTicket>> call, Response<List<CafeteriaTicket>> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    try {
                        List<CafeteriaTicket> tickets = response.body();
                        final BottomSheetDialog dialog = new BottomSheetDialog(UserHome.this);
                        dialog.setContentView(R.layout.cafeteriaitem);
                        dialog.setCanceledOnTouchOutside(true);

                        RecyclerView cafeteriaRecyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                        ImageButton nextQuestionButton = (ImageButton) dialog.findViewById(R.id.btn_nxtquest);
                        ImageButton prevQuestionButton = (ImageButton) dialog.findViewById(R.id.btn_prevquest);

                        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        cafeteriaRecyclerView.setLayoutManager(layoutManager);
                        cafeteriaRecyclerView.setNestedScrollingEnabled(false);
                        // Freezing the layout and intercepting touch leave the arrow buttons as
                        // the only way to move through the tickets.
                        cafeteriaRecyclerView.setLayoutFrozen(true);
                        final CafeteriaTicketAdapter adapter = new CafeteriaTicketAdapter(UserHome.this, tickets);
                        cafeteriaRecyclerView.setAdapter(adapter);

                        // Starts enabled and is then disabled, so from here on it intercepts every
                        // touch on the list.
                        TouchToggleListener touchToggleListener = new TouchToggleListener(true);
                        cafeteriaRecyclerView.addOnItemTouchListener(touchToggleListener);
                        touchToggleListener.setTouchEnabled(false);

                        nextQuestionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With 3 tickets and the first one showing, next moves to index 1.
                                // Once index 2 is first visible, the check fails and nothing
                                // moves.
                                if (layoutManager.findFirstVisibleItemPosition() < adapter.getItemCount() - 1) {
                                    layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1);
                                }
                            }
                        });

                        prevQuestionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (layoutManager.findFirstVisibleItemPosition() <= adapter.getItemCount() - 1) {
                                    layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                                }
                            }
                        });
                        dialog.show();

                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(UserHome.this, "No active Cafteria tickets found!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CafeteriaTicket>> call, Throwable t) {
                progressHelper.dismiss();
            }
        });
    }

    /**
     * Binds each ticket's canteen name, status, sanitize and employee time slots, and type. The
     * status is shown green when it equals "Active", ignoring case, and red otherwise.
     */
    public class CafeteriaTicketAdapter extends RecyclerView.Adapter<CafeteriaTicketAdapter.CafeteriaViewHolder> {
        private List<CafeteriaTicket> tickets;
        private Context context;

        public CafeteriaTicketAdapter(Context context, List<CafeteriaTicket> tickets) {
            this.context = context;
            this.tickets = tickets;
        }

        @Override
        public CafeteriaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cafteriaticket_item, parent, false);

            CafeteriaViewHolder viewHolder = new CafeteriaViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CafeteriaViewHolder holder, int position) {
            holder.canteenNameText.setText(tickets.get(position).getCanteenName());
            if (tickets.get(position).getStatus().equalsIgnoreCase("Active")) {
                holder.statusText.setTextColor(Color.GREEN);
            } else {
                holder.statusText.setTextColor(Color.RED);
            }
            holder.statusText.setText(tickets.get(position).getStatus());
            holder.sanitizeSlotText.setText("Time Slot Sanitize : " + tickets.get(position).getTimeSlotSanitize());
            holder.employeeSlotText.setText("Time Slot Employee : " + tickets.get(position).getTimeSlotEmployee());
            holder.typeText.setText(tickets.get(position).getType());
        }

        @Override
        public int getItemCount() {
            return tickets.size();
        }

        public class CafeteriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView canteenNameText;
            private TextView statusText;
            private TextView sanitizeSlotText;
            private TextView employeeSlotText;
            private TextView typeText;

            public CafeteriaViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                canteenNameText = (TextView) itemView.findViewById(R.id.tv_canteenname);
                statusText = (TextView) itemView.findViewById(R.id.tv_status);
                sanitizeSlotText = (TextView) itemView.findViewById(R.id.tv_timeslotsanitine);
                employeeSlotText = (TextView) itemView.findViewById(R.id.tv_timeslotemployeee);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);
            }

            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * selectedIds starts empty. It is filled from initialSelectedIds when rows bind and from radio
     * choices, so it holds answers only for rows that have been bound. A preselected id is taken
     * on its row's first bind only; later binds show what selectedIds holds.
     */
    public class DeclarationAdapter extends RecyclerView.Adapter<DeclarationAdapter.DeclarationViewHolder> {
        private List<DeclarationModel> declarationList;
        ArrayList<Integer> selectedIds = new ArrayList<>();
        ArrayList<Integer> initialSelectedIds;

        /**
         * Copies the ids so that removing matched entries while binding leaves declarationIds
         * untouched.
         */
        public DeclarationAdapter(List<DeclarationModel> declarations, ArrayList<Integer> ids) {
            this.declarationList = declarations;
            this.initialSelectedIds = new ArrayList<>(ids);
        }

        @Override
        public DeclarationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.declaration_list, parent, false);
            DeclarationViewHolder vh = new DeclarationViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(DeclarationViewHolder viewHolder, int position) {
            final DeclarationModel model = declarationList.get(position);
            viewHolder.questionText.setText(model.getQuestion());
            // A recycled holder still has the last row's listener and answer; both go first.
            viewHolder.optionGroup.setOnCheckedChangeListener(null);
            // With the listener detached, clearing the group cannot make the previous row's
            // listener change that row's answer.
            viewHolder.optionGroup.clearCheck();

            // Each preselected id that matches this row moves into selectedIds, and the first
            // button is checked. The index steps back after each removal so the entry that shifts
            // into that slot is still checked. With ids [3, 7] and a row id of 7, the match at i=1
            // moves 7 over and leaves [3].
            for (int i = 0; i < initialSelectedIds.size(); i++) {
                if (Objects.equals(model.getId(), initialSelectedIds.get(i))) {
                    selectedIds.add(model.getId());
                    initialSelectedIds.remove(i--);
                    RadioButton rb = (RadioButton) viewHolder.optionGroup.getChildAt(0);
                    rb.setChecked(true);
                }
            }
            // On rebinding, a row whose id is already in selectedIds gets its first button checked
            // again. The first child is taken as the Yes button here, while the listener below
            // decides by the button's text.
            if (selectedIds.contains(model.getId())) ((RadioButton) viewHolder.optionGroup.getChildAt(0)).setChecked(true);
            // Attached after the state is restored, so restoring does not fire it. A button
            // labelled "Yes" adds the id. Any other label removes every copy of the id, but only
            // on API 24 and up, where removeIf exists.
            viewHolder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    //Get text of selected RadioButton
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    boolean isChecked = rb.isChecked();
                    if (rb.getText().equals("Yes")) {
                        selectedIds.add(model.getId());
                    } else {
                        if (selectedIds.contains(model.getId())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                selectedIds.removeIf(i -> i.equals(model.getId()));
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return declarationList.size();
        }

        public class DeclarationViewHolder extends RecyclerView.ViewHolder {
            public TextView questionText;
            public RadioGroup optionGroup;
            public RadioButton checkedOption;

            public DeclarationViewHolder(View v) {
                super(v);
                questionText = v.findViewById(R.id.tv_questions);
                optionGroup = (RadioGroup) v.findViewById(R.id.radioGroup1);
                checkedOption = (RadioButton) optionGroup.findViewById(optionGroup.getCheckedRadioButtonId());
            }
        }

        public ArrayList<Integer> getSelectedIds() {
            // Returns the live list rather than a copy, so any radio change made before send is
            // included. The send handlers turn it into a comma list.
            System.gc();
            return selectedIds;
        }

    }

    // Blocks touch scrolling of a RecyclerView while touch is disabled
    public class TouchToggleListener implements RecyclerView.OnItemTouchListener {

        /**
         * While touchEnabled is false, onInterceptTouchEvent returns true, so the RecyclerView
         * routes every gesture to this listener. Its onTouchEvent ignores the gesture, and the
         * list cannot be dragged.
         */
        boolean touchEnabled = true;

        public TouchToggleListener(boolean isTouchEnabled) {
            this.touchEnabled = isTouchEnabled;
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return !touchEnabled;   // return true if you no need to touch
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }


        public void setTouchEnabled(boolean enabled) {
            this.touchEnabled = enabled;
        }
    }
}
