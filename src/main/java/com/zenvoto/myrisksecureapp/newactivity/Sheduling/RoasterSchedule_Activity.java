/*
 * Shows a roster of bookings in a RecyclerView and lets the user pick some of them and submit
 * them. onCreate starts loadSchedulings. On a 200, its callback takes the first roster entry's
 * bookings, calls loadSites with the first booking's site id and builds an adapter. The loadSites
 * callback then stores the site list and builds a fresh adapter from bookings and siteIds. The
 * callbacks, the four checkbox listeners and submitBooking share the adapter, bookings and siteIds
 * fields, and every user action checks adapter for null first. submitBooking posts the adapter's
 * selected bookings, and a 201 reply opens a dialog whose OK closes the screen.
 */
package com.zenvoto.myrisksecureapp.newactivity.Sheduling;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.newadapter.RoasterScheduleAdapter;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.SiteIdPojo;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.Bookings;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.SchedulingPojo;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class RoasterSchedule_Activity extends AppCompatActivity {
    Retrofit retrofit;
    ApiService apiService;
    AppPreferences sessionManager;
    LoadingDialog2 loadingDialog;
    /**
     * Null until a 200 roster or site-id response is handled without an exception. Each such
     * response replaces it rather than updating it, and the click handlers read the field at click
     * time, so they act on the newest adapter.
     */
    private RoasterScheduleAdapter adapter;
    CheckBox checkAll,checkSite,checkLogin,checkLogout;
    Button bookNowButton;
    RecyclerView recyclerView;
    /**
     * Assigned only in the loadSites callback, so it stays null until that response arrives with a
     * 200.
     */
    public List<SiteIdPojo> siteIds;
    /**
     * Bookings of the first roster entry from the last 200 roster response; the loadSites callback
     * reuses this list for its adapter.
     */
    public List<Bookings> bookings;

    /**
     * Delegates to the adapter, which exists only after a roster response with a 200 has been
     * handled; before that a click does nothing.
     */
    private void initAllCheckBoxListener() {
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                if (checkAll.isChecked())
                    adapter.enableCheckAll();
                else
                    adapter.disableCheckAll();
            }
        });
    }
    /**
     * Requests the weekly roster with the session token and the literal "2". The loading dialog is
     * shown while the call runs.
     */
    private void loadSchedulings() {
        String token= sessionManager.getString("Token");
        retrofit2.Call<List<SchedulingPojo>> call=apiService.getWeeklyRoster(token,"2");
        loadingDialog.show(this,"Please Wait...");
        call.enqueue(new retrofit2.Callback<List<SchedulingPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<SchedulingPojo>> call, Response<List<SchedulingPojo>> response) {
                // Dismissed before anything else so the dialog closes on every status code;
                // loadSites below shows it again for the second request.
                loadingDialog.dismiss();
                if (response.code()==200) {
                    try{
                     List<SchedulingPojo> weeklyRosters= response.body();
                     // A null body or an empty list throws here and lands in the catch, which only
                     // prints the trace, so adapter keeps its old value and no new list is shown.
                     bookings=weeklyRosters.get(0).getBookings();
                     // Only the first booking's site id is used, and it is sent to loadSites for
                     // the whole list.
                     String siteId=bookings.get(0).getSite().getSiteId();
                     loadSites(siteId);
                     // loadSites only enqueues its call, so siteIds here holds its earlier value,
                     // which is null on the first load; this adapter is shown until the site-id
                     // response replaces it.
                     adapter = new RoasterScheduleAdapter(bookings,siteIds, getApplicationContext());
                     LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                     recyclerView.setLayoutManager(layoutManager);
                     recyclerView.setItemAnimator(new DefaultItemAnimator());
                     recyclerView.setAdapter(adapter);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else
                {

                    // Only 401, 404 and 500 get their own message; any other non-200 code, such as
                    // 204 or 403, shows the generic one.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(RoasterSchedule_Activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(RoasterSchedule_Activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(RoasterSchedule_Activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(RoasterSchedule_Activity.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }


                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<SchedulingPojo>> call, Throwable t) {
                loadingDialog.dismiss();

                // A failure with no HTTP response is only logged; the user sees no message and the
                // list is left as it was.
                Log.d("response",t.toString());
            }
        });
    }
    /**
     * Not cancelable, so back or an outside tap will not close it; OK ends this activity.
     */
    private void showBookingSuccessDialog() {
        AlertDialog alertDialog=new AlertDialog.Builder(RoasterSchedule_Activity.this).setTitle(R.string.app_name).setCancelable(false).setMessage("Booking Created Successfully.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        alertDialog.show();
    }
    /**
     * Mirrors the login checkbox state into the adapter. Does nothing before the adapter exists.
     */
    public void initLoginCheckBoxListener() {
        checkLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                if (checkLogin.isChecked())
                    adapter.enableLogin();
                else
                    adapter.disableLogin();
            }
        });
    }
    /**
     * Mirrors the logout checkbox state into the adapter. Does nothing before the adapter exists.
     */
    public void initLogoutCheckBoxListener() {
        checkLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                if (checkLogout.isChecked())
                    adapter.enableLogout();
                else
                    adapter.disableLogout();
            }
        });
    }
    /**
     * Mirrors the site checkbox state into the adapter. Does nothing before the adapter exists.
     */
    public void initSiteCheckBoxListener() {
        checkSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) return;
                if (checkSite.isChecked())
                    adapter.enableSite();
                else
                    adapter.disableSite();
            }
        });
    }
    /**
     * Fetches the site ids for one site id with the session token, stores them in siteIds and
     * rebuilds the adapter from them and the current bookings. It is called from the
     * loadSchedulings callback after bookings is set.
     */
    public void loadSites(String siteId) {
        String token= sessionManager.getString("Token");
        retrofit2.Call<List<SiteIdPojo>> call=apiService.getSiteIdsForLocation(token,siteId);
        loadingDialog.show(this,"Please Wait...");
        call.enqueue(new retrofit2.Callback<List<SiteIdPojo>>() {
            @Override
            public void onResponse(retrofit2.Call<List<SiteIdPojo>> call, Response<List<SiteIdPojo>> response) {
                loadingDialog.dismiss();
                if (response.code()==200) {
                    try{
                        siteIds=response.body();
                        // Replaces the adapter made in loadSchedulings; the new one gets the same
                        // bookings list together with the fetched siteIds.
                        adapter = new RoasterScheduleAdapter(bookings,siteIds, getApplicationContext());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else
                {

                    // Same status-to-message mapping as the roster request.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(RoasterSchedule_Activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(RoasterSchedule_Activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(RoasterSchedule_Activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(RoasterSchedule_Activity.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }


                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<SiteIdPojo>> call, Throwable t) {
                loadingDialog.dismiss();

                // As with the roster call, a failure is only logged and the adapter built from the
                // roster response, with siteIds unset, stays in place.
                Log.d("response",t.toString());
            }
        });
    }
    /**
     * Reads the selection from the adapter, so before a completed roster load it does nothing. The
     * request body is a one-element roster list.
     */
    public void submitBooking(){
        if (adapter == null) return;
        // The dialog is shown only after the null check, so a click before loading neither shows
        // it nor leaves it open.
        loadingDialog.show(this,"Please Wait...");
        // The adapter decides which bookings count as selected; an empty selection is still
        // posted, as a roster entry with no bookings.
        ArrayList<Bookings> bookingsList=adapter.getSelectedBookings();
        SchedulingPojo schedulingPojo=new SchedulingPojo();
        // the selected bookings go in the request's one roster entry
        Bookings[] bookingsObj=bookingsList.toArray(new Bookings[bookingsList.size()]);
        schedulingPojo.setBookings(bookingsList);
        List<SchedulingPojo> roaster = new ArrayList<>();
        roaster.add(schedulingPojo);
        // The token is read again for each request, so it reflects the session value at submit
        // time.
        String sharedToken=sessionManager.getString("Token");
        Call<ResponseBody> call=apiService.submitWeeklyRoster(sharedToken,roaster);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                loadingDialog.dismiss();
                // Only 201 counts as success; a 200 from this endpoint falls to the default branch
                // and shows the generic error.
                if(response.code()==201) {
                    try {
                        showBookingSuccessDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {

                    switch (response.code()) {
                        case 401:
                            Toast.makeText(RoasterSchedule_Activity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(RoasterSchedule_Activity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(RoasterSchedule_Activity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(RoasterSchedule_Activity.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.dismiss();
                // Logged under the "fail" tag with no message to the user; the screen stays open,
                // so book can be pressed again.
                Log.d("fail",t.toString());
            }
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaster_schedule_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("RoasterSchedule");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkAll = findViewById(R.id.ch_roaster_all);
        checkSite = findViewById(R.id.ch_roaster_site);
        checkLogin = findViewById(R.id.ch_roaster_login);
        checkLogout = findViewById(R.id.ch_roaster_logout);
        bookNowButton = findViewById(R.id.btn_roasterbook_now);
        sessionManager = AppPreferences.getInstance(getApplicationContext());
        // Built with the application context; each show call passes this activity, and onDestroy
        // releases the dialog.
        loadingDialog = new LoadingDialog2(getApplicationContext());
        recyclerView=findViewById(R.id.recycler_view);
        HttpLoggingInterceptor interceptorX = new HttpLoggingInterceptor();
        interceptorX.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // This Gson reads and writes dates in the day/month/year pattern.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Every request in this activity goes through this ApiService, which comes from
        // ApiClientFactory for this activity.
        apiService = ApiClientFactory.getApi(this);
        // The load starts before the listeners are set. Retrofit delivers its Android callbacks on
        // the main thread, so no response is handled before onCreate returns.
        loadSchedulings();
        initAllCheckBoxListener();
        initLoginCheckBoxListener();
        initLogoutCheckBoxListener();
        initSiteCheckBoxListener();
        bookNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBooking();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands back what onCreate obtained from AppPreferences and LoadingDialog2.
        sessionManager.releaseContext();
        loadingDialog.release();
    }
}
