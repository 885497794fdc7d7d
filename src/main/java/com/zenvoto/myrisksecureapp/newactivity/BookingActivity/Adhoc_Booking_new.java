/*
 * Runs the adhoc booking screen. Picking a date asks the server two questions in turn, and only
 * when both answers allow it does the booking form load its site, shift-time and type data.
 * Spinner listeners store the user's choices in fields, and submitBooking sends them. A second
 * path lists the user's bookings in a RecyclerView whose adapter cancels or edits pending ones
 * after a server cutoff check. All requests are asynchronous Retrofit callbacks that share
 * adhocList, the IN/OUT time lists and the selected fields, so the form works only after
 * loadBookingsForDate has filled them.
 */
package com.zenvoto.myrisksecureapp.newactivity.BookingActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.adapter.AdhocTypeAdapter;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.Adhoctypefinal;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocBooking;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Adhocidmodel;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Adhocsubmit;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.BookedBy;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.BookedFor;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Site__;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Subscription;
import com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Type;
import com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.AdhocType;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocPojo;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.AdhocSetUp;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.LogShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.PickDropTime;
import com.zenvoto.myrisksecureapp.pojo.AdhocData.Site;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Android delivers enqueue callbacks on the main thread, so fields written in one
 * callback are read by spinner listeners and later callbacks without locking. Most methods below
 * treat a non-200 reply the same way: they show a toast for 401, 404 or 500 only. Any other code
 * is silent unless that switch has a default branch, as the submit, edit and cancel handlers do.
 */
public class Adhoc_Booking_new extends AppCompatActivity {

    Retrofit retrofit;
    /**
     * Holds the auth token and the ids the requests need: Token, UserID, userInfoDetailsId, siteid
     * and subscriptionid. All are read as strings, and several are parsed to int at the call site,
     * so a missing or non-numeric value throws there before any request is queued.
     */
    AppPreferences prefs;
    ApiService apiService;
    /**
     * One loading dialog shared by every request in this class. Each callback dismisses it,
     * including loadAdhocId and loadAdhocTypeSpinner, which never show it themselves.
     */
    LoadingDialog2 progressHelper;
    /**
     * Replaced by a new adapter each time loadAdhocTypes gets a 200 reply, so the list always
     * reflects the latest fetch rather than local edits.
     */
    AdhocListAdapter adhocAdapter;
    EditText listAdhocField;
    EditText dateField;
    Button bookButton;
    Spinner pickDropSpinner;
    Spinner adhocTypeSpinner;
    Spinner timeSpinner;
    LinearLayout bookingLayout;
    Spinner siteSpinner;
    RecyclerView listRecycler;
    /**
     * Holds the site of each entry in adhocList, in response order, parallel to siteNames. The
     * site spinner listener finds the chosen site's id here by matching names.
     */
    ArrayList<Site> sites;
    Calendar calendar;
    SimpleDateFormat dateFormat;
    /**
     * Set by loadAdhocId from the server's reply for the chosen site and pickup/drop label, and
     * sent by submitBooking as the setup id. It keeps its earlier value, or null, until that reply
     * arrives.
     */
    Integer adhocId;
    List<LogShiftTimeArray> logShiftList;
    List<AdhocPojo> adhocList;
    /**
     * inShiftTimes collects the shift times whose log type is IN, compared ignoring case, and
     * feeds the PickUp choice. outShiftTimes does the same for OUT and the Drop choice. Times with
     * any other log type go into neither list.
     */
    ArrayList<String> inShiftTimes;
    ArrayList<String> outShiftTimes;
    /**
     * These selection fields are static, so their values belong to the class rather than to one
     * screen instance. A later launch of this screen in the same process starts with whatever the
     * last one left in them.
     */
    public static String firstSiteName;
    public static String selectedSiteLabel;
    /**
     * Holds the pickup/drop spinner's label: SELECT, PickUp or Drop. submitBooking maps PickUp to
     * IN and Drop to OUT before sending.
     */
    public static String selectedPickDrop;
    public static String selectedSiteName;
    /**
     * Kept as text and parsed with Integer.parseInt or Integer.valueOf by the adhoc type request,
     * the adhoc id request and submitBooking. It must therefore hold a numeric id chosen through
     * the site spinner before any of those run.
     */
    public static String selectedSiteId;
    /**
     * Reset to empty whenever pickup/drop changes. The Book button refuses to submit while it is
     * empty.
     */
    public static String selectedShiftTimeLabel;
    public static String selectedAdhocTypeId;
    public static String selectedAdhocType;
    ArrayList<String> siteNames;
/**
 * Details of the shift time whose text matches the chosen label in adhocList. Both the main time
 * spinner and the edit dialog's time spinner write these fields, so the one used last decides what
 * submitBooking or editBooking sends.
 */
String selectedShiftTimeId;
String selectedShiftTime;
    String selectedLogType;
    String selectedShiftType;
    /**
     * setupLoading is true from the start of loadBookingsForDate until its reply or failure
     * arrives. setupLoaded becomes true only when that reply was parsed without an exception. The
     * edit dialog's poller reads both flags to decide whether to wait, give up or open.
     */
    boolean setupLoading;
    boolean setupLoaded;


    /**
     * Fetches the user's bookings and shows them in the RecyclerView through a new
     * AdhocListAdapter. It runs when the list field is tapped and after an edit or cancel
     * succeeds, so the list is rebuilt from the server each time. bookFor 0 and the two empty date
     * strings are fixed arguments. The id is parsed as an int, so a non-numeric userInfoDetailsId
     * throws before the request is queued.
     */
    public void loadAdhocTypes(String userId){
        int bookFor = 0;
        String selectDate="",cDate="";
        Call<List<Adhoctypefinal>> call = apiService.getAdhocList(prefs.getString("Token"),bookFor,cDate, Integer.parseInt(userId),selectDate
                );
        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
        call.enqueue(new Callback<List<Adhoctypefinal>>() {
            @Override
            public void onResponse(Call<List<Adhoctypefinal>> call, Response<List<Adhoctypefinal>> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    List<Adhoctypefinal> list = response.body();
                    // Made visible here as well as in the click handler, because
                    // checkBookingExists may have hidden the list in between.
                    listRecycler.setVisibility(View.VISIBLE);
                    adhocAdapter = new AdhocListAdapter(list);
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    listRecycler.setLayoutManager(llm);
                    listRecycler.setAdapter(adhocAdapter);
                }
                else {
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Adhoctypefinal>> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response",t.toString());
            }
        });
    }

    /**
     * Asks the server for the setup id that matches a site and the PickUp or Drop label, and
     * stores it in adhocId. It runs at the same time as loadAdhocTypeSpinner. submitBooking reads
     * adhocId directly, so a booking sent before this reply arrives carries whatever adhocId held
     * before.
     */
    public void loadAdhocId(String id,String pickdrop){
        String authToken = prefs.getString("Token");
        final Call<Adhocidmodel> call = apiService.getAdhocId(authToken,
                Integer.parseInt(id), pickdrop);

        call.enqueue(new Callback<Adhocidmodel>() {
            @Override
            public void onResponse(Call<Adhocidmodel> call, Response<Adhocidmodel> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {

                    try {
                        Adhocidmodel adhocSetUp = response.body();
                        // If a 200 reply has no body, getId throws and the catch leaves adhocId
                        // unchanged.
                        adhocId = adhocSetUp.getId();
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else {
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Adhocidmodel> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response",t.toString());
            }
        });
    }

    /**
     * First of two checks after a date is picked. The subscription id comes from preferences, and
     * Integer.valueOf throws if it is absent or not numeric. userId is not part of this request;
     * it is only passed on to checkBookingExists. subDate is the dd/MM/yyyy text the date picker
     * wrote.
     */
    @SuppressLint("SimpleDateFormat")
    public void checkActiveBookings(String userId,String subDate){
        final Call<Object> call = apiService.checkActiveBooking(prefs.getString("Token"),Integer.valueOf( prefs.getString("subscriptionid")), subDate
        );
        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    // A 200 reply leads on to the second check. A 202 reply stops the flow with
                    // the message below, and the form stays hidden.
                    checkBookingExists(userId);

                } else if(response.code() == 202){
                    Toast.makeText(Adhoc_Booking_new.this,"No active bookings found ! Please schedule." ,Toast.LENGTH_SHORT).show();
                }
                else {
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response",t.toString());
            }
        });
    }

    /**
     * Second check, whose status codes work the other way round from checkActiveBookings. A 200
     * reply blocks a new booking and hides both the form and the list. A 202 reply opens the form
     * and loads its data for the picked date.
     */
    public void checkBookingExists(String userId){
        final Call<Object> call = apiService.checkAdhocExists(prefs.getString("Token"), Integer.parseInt(userId)
        );
        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    try {
                        Toast.makeText(Adhoc_Booking_new.this,"You Cant add,Please Edit Booking",Toast.LENGTH_SHORT).show();
                        bookingLayout.setVisibility(View.GONE);
                        listRecycler.setVisibility(View.GONE);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else if(response.code() == 202){
                    // The list is hidden while the form is open, so only one of the two panels
                    // shows at a time.
                    bookingLayout.setVisibility(View.VISIBLE);
                    listRecycler.setVisibility(View.GONE);
                    // dateFormat is created only in the date picker's listener, which is the only
                    // path that reaches this method through checkActiveBookings, so it is set by
                    // now. It formats the same calendar date the user picked.
                    loadBookingsForDate(dateFormat.format(calendar.getTime()));

                }
                else {
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response",t.toString());
            }
        });
    }
/**
 * Loads the adhoc types for a site and the current user into adhocTypeSpinner, and wires a
 * listener that stores the chosen type name and id. Both ids are parsed as ints before the call,
 * so a null or non-numeric selectedSiteId throws NumberFormatException and nothing is queued.
 */
public void loadAdhocTypeSpinner(String siteid,final String pickupdrop){
    final Call<com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal> call = apiService.getAdhocTypes(prefs.getString("Token"),
            Integer.parseInt(siteid),Integer.parseInt(prefs.getString("userInfoDetailsId")));

    call.enqueue(new Callback<com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal>() {
        @Override
        public void onResponse(Call<com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal> call, Response<com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal> response) {
            progressHelper.dismiss();
            if (response.code() == 200) {

                try {
                    com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal adhocType = response.body();
                    // Spinner positions follow the order of this list, which the listener below
                    // relies on when it indexes by position.
                    final List<AdhocType> allAdhoctypes = response.body().getAdhocTypes();
                    final ArrayAdapter<List<AdhocType>> spinnerArrayAdapter = new AdhocTypeAdapter(Adhoc_Booking_new.this,
                            android.R.layout.simple_spinner_item, allAdhoctypes);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    adhocTypeSpinner.setAdapter(spinnerArrayAdapter);

                    adhocTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The listener reads the body again at each selection. A Spinner
                            // reports its initial item once it is laid out, so the first type is
                            // normally stored without the user touching it.
                            com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal adhocType = response.body();
                            final List<AdhocType> allAdhoctypes = adhocType.getAdhocTypes();
                            selectedAdhocType = allAdhoctypes.get(position).getAdhocType();
                            selectedAdhocTypeId = allAdhoctypes.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            } else {
                switch (response.code()) {
                    case 401:
                        Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                        break;
                    case 500:
                        Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }

        @Override
        public void onFailure(Call<com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.Adhoctypefinal> call, Throwable t) {
            progressHelper.dismiss();
            Log.d("response",t.toString());
        }});
}
    /**
     * Loads the form's data for one date. Each returned entry carries a site and an array of shift
     * times, and a good reply rebuilds siteNames, sites, the IN/OUT time lists and the site and
     * pickup/drop spinners. The site id sent comes from the siteid preference, not from any
     * selection. It is called from checkBookingExists for the picked date and from the edit path
     * with a booking's travel date, and in both cases the date text is sent as given.
     */
    public void loadBookingsForDate(String date){
        // Both flags are reset first. The edit dialog's poller waits while setupLoading is true
        // and then trusts setupLoaded, so a success left over from an earlier load must not count
        // for this one.
        setupLoading = true;
        setupLoaded = false;

        final Call<List<AdhocPojo>> call = apiService.getAdhocSetup(prefs.getString("Token"),
                prefs.getString("userInfoDetailsId"), date,prefs.getString("siteid")
        );
        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
        call.enqueue(new Callback<List<AdhocPojo>>() {
            @Override
            public void onResponse(Call<List<AdhocPojo>> call, Response<List<AdhocPojo>> response) {
                progressHelper.dismiss();
                // Cleared before any parsing, so the poller stops waiting even when the parsing
                // below throws. In that case setupLoaded stays false.
                setupLoading = false;
                if (response.code() == 200) {
                    try {

                        adhocList = response.body();
                        // get(0) throws on an empty list. The catch below hides the form and
                        // shows a message.
                        AdhocPojo firstAdhoc = response.body().get(0);
                        // Only the first entry's site name is kept in this static field. The
                        // spinner below lists every entry's site.
                        firstSiteName = firstAdhoc.getAdhocBooking().getSite().getSiteName();
                        final String siteId = firstAdhoc.getAdhocBooking().getSite().getSiteId();
                        adhocList = response.body();
                        // New lists are made on each load, so a second load replaces the data
                        // rather than appending to it. The spinners get new adapters over these
                        // lists further down.
                        siteNames =new ArrayList<>();
                        sites = new ArrayList<Site>();
                        inShiftTimes = new ArrayList<>();
                        outShiftTimes = new ArrayList<>();
                        logShiftList = new ArrayList<>();
                        // Adds one site per entry and keeps duplicates, so two entries for the
                        // same site give two identical spinner rows.
                        for (int i = 0 ; i < adhocList.size();i++){
                            sites.add(adhocList.get(i).getAdhocBooking().getSite());
                            siteNames.add(adhocList.get(i).getAdhocBooking().getSite().getSiteName());

                        }
                        // Flattens every entry's shift array, across all sites, into the two
                        // lists. For example, an entry with IN 09:00 and OUT 18:00 followed by one
                        // with IN 10:00 gives inShiftTimes [09:00, 10:00] and outShiftTimes
                        // [18:00].
                        for(int i = 0 ; i < adhocList.size();i++){


                            for (int j = 0; j < adhocList.get(i).getLogShiftTimeArray().length; j++) {
                                logShiftList.add(adhocList.get(i).getLogShiftTimeArray()[j]);
                                // A null log type throws here. The exception lands in the catch
                                // below, which hides the form.
                                if(adhocList.get(i).getLogShiftTimeArray()[j].getLogType().equalsIgnoreCase("IN"))
                                    inShiftTimes.add(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime());
                                else if(adhocList.get(i).getLogShiftTimeArray()[j].getLogType().equalsIgnoreCase("OUT"))
                                    outShiftTimes.add(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime());
                            }
                        }
                        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                android.R.layout.simple_spinner_item, siteNames);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Once laid out, the site spinner reports its first row, which sets
                        // selectedSiteId before the user chooses pickup/drop. loadAdhocTypeSpinner
                        // and loadAdhocId need that id.
                        siteSpinner.setAdapter(spinnerArrayAdapter);

                        siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Finds the site by its name rather than by its position. When two
                                // sites share a name, the last match's id and name are kept.
                                selectedSiteLabel = parent.getItemAtPosition(position).toString();
                                for (int j = 0 ; j < sites.size();j++){
                                    if(selectedSiteLabel.equalsIgnoreCase(sites.get(j).getSiteName())){
                                        selectedSiteId = sites.get(j).getSiteId();
                                        selectedSiteName = sites.get(j).getSiteName();
                                    }
                                }
                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                       // SELECT sits at position 0, so the spinner starts on it, and the Book
                       // button treats it as no choice.
                       List<String> types = new ArrayList<String>();
                        types.add("SELECT");
                        types.add("PickUp");
                        types.add("Drop");

                        final ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                android.R.layout.simple_spinner_item, types);
                        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        pickDropSpinner.setAdapter(reasonAdapter);


                        pickDropSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Clears the chosen shift time label, so Book is refused until the
                                // time spinner reports a selection again.
                                selectedPickDrop = parent.getItemAtPosition(position).toString();
                                selectedShiftTimeLabel = "";


                                // Matches the labels ignoring case. Choosing SELECT loads nothing
                                // and leaves the time spinner on whatever list it already had.
                                if(selectedPickDrop.equalsIgnoreCase("PickUp")){
                                    // Both calls use the site chosen in siteSpinner. They run
                                    // concurrently and may finish in either order.
                                    loadAdhocTypeSpinner(selectedSiteId,selectedPickDrop);
                                    loadAdhocId(selectedSiteId,selectedPickDrop);

                                    // PickUp offers only IN shift times.
                                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                            android.R.layout.simple_spinner_item, inShiftTimes);
                                    timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    timeSpinner.setAdapter(timeAdapter);


                                    timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            selectedShiftTimeLabel = parent.getItemAtPosition(position).toString();

                                            // Searches every entry's shift array by time text and
                                            // keeps the last match. If two entries share a time
                                            // label, the later entry's id, log type and shift type
                                            // are stored. The search is not limited to IN times.
                                            for(int i = 0 ; i < adhocList.size();i++){
                                                for (int j = 0; j < adhocList.get(i).getLogShiftTimeArray().length; j++) {
                                                     if(selectedShiftTimeLabel.equalsIgnoreCase(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime())) {
                                                         selectedShiftTimeId = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTimeId();
                                                         selectedShiftTime = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime();
                                                         selectedLogType = adhocList.get(i).getLogShiftTimeArray()[j].getLogType();
                                                         selectedShiftType = adhocList.get(i).getLogShiftTimeArray()[j].getShiftType();
                                                     }

                                                }


                                            }

                                        }
                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                }
                                else if(selectedPickDrop.equalsIgnoreCase("Drop")){


                                    loadAdhocTypeSpinner(selectedSiteId,selectedPickDrop);
                                    loadAdhocId(selectedSiteId,selectedPickDrop);

                                    // Drop offers only OUT shift times. The listener below uses
                                    // the same search as the PickUp branch.
                                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                            android.R.layout.simple_spinner_item, outShiftTimes);
                                    timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    timeSpinner.setAdapter(timeAdapter);


                                    timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                            selectedShiftTimeLabel = parent.getItemAtPosition(position).toString();

                                            for(int i = 0 ; i < adhocList.size();i++){
                                                for (int j = 0; j < adhocList.get(i).getLogShiftTimeArray().length; j++) {
                                                    if(selectedShiftTimeLabel.equalsIgnoreCase(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime())) {
                                                        selectedShiftTimeId = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTimeId();
                                                        selectedShiftTime = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime();
                                                        selectedLogType = adhocList.get(i).getLogShiftTimeArray()[j].getLogType();
                                                        selectedShiftType = adhocList.get(i).getLogShiftTimeArray()[j].getShiftType();
                                                    }

                                                }

                                            }

                                        }
                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                }
                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Set only when every step above finished without throwing, which is what
                        // lets the edit dialog open.
                        setupLoaded = true;

                    }
                    catch (Exception ex){
                        // setupLoaded stays false here, so a waiting edit dialog shows its retry
                        // message instead of opening.
                        ex.printStackTrace();
                        bookingLayout.setVisibility(View.GONE);
                        Toast.makeText(Adhoc_Booking_new.this, "Unable to load adhoc details for this date.",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-200 reply leaves setupLoaded false and the form exactly as it was
                    // before this load.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AdhocPojo>> call, Throwable t) {
                progressHelper.dismiss();
                // Ends the poller's wait. setupLoaded is still false from the reset, so the edit
                // path reports a retry instead of opening.
                setupLoading = false;
                Log.d("response",t.toString());
            }
        });

    }
    /**
     * The dialog cannot be cancelled, so the user has to press OK, and OK closes this activity.
     */
    public void showSuccessDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Adhoc Booking created successfully.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Adhoc_Booking_new.this.finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }
    /**
     * Builds and posts a new booking from the form's selections. adhocList must be non-empty,
     * because the user, employee, date, booked-by and booked-for ids, subscription, booking id and
     * the travel and booked dates all come from its first entry. The selected fields and adhocId
     * supply the site, type, pickup/drop and shift time.
     */
    public void submitBooking(){
        Adhocsubmit adhocsubmit = new Adhocsubmit();
       String pickup_drop = "";
        // PickUp becomes IN and Drop becomes OUT, the log types the shift arrays use. Any other
        // label leaves the value empty. selectedPickDrop must be non-null at this point.
        if(selectedPickDrop.equals("PickUp"))
            pickup_drop = "IN";
        else if(selectedPickDrop.equals("Drop"))
            pickup_drop = "OUT";
        // These writes change the cached first entry of adhocList in place. The request below is
        // built from new objects and reads only ids and dates from that entry, not these values.
        adhocList.get(0).getAdhocBooking().getSite().setSiteId(selectedSiteId);
        adhocList.get(0).getAdhocBooking().getSite().setSiteName(selectedSiteName);
        AdhocSetUp adhocSetUp = new AdhocSetUp();
        adhocSetUp.setId(selectedAdhocTypeId);
        adhocSetUp.setType(selectedAdhocType);
        adhocList.get(0).getAdhocBooking().setAdhocSetUp(adhocSetUp);


        adhocList.get(0).getAdhocBooking().setPickDrop(pickup_drop);

        PickDropTime pickDropTime = new PickDropTime();
        pickDropTime.setShiftType(selectedShiftType);
        pickDropTime.setShiftTime(selectedShiftTime);
        pickDropTime.setShiftTimeId(selectedShiftTimeId);
        pickDropTime.setLogType(selectedLogType);
        adhocList.get(0).getAdhocBooking().setPickDropTime(pickDropTime);
        adhocsubmit.setDisplayName(adhocList.get(0).getDisplayName());
        // getUserId returns text that is parsed with Integer.valueOf. A non-numeric value throws
        // here, before any request is made, and this method does not catch it.
        adhocsubmit.setUserId(Integer.valueOf(adhocList.get(0).getUserId()));
        adhocsubmit.setEmpId(adhocList.get(0).getEmpId());
        adhocsubmit.setDate(adhocList.get(0).getDate());
       adhocsubmit.setStatus("Pending");
        BookedBy bookedBy = new BookedBy();
        bookedBy.setId(Integer.valueOf(adhocList.get(0).getAdhocBooking().getBookedBy().getId()));
        BookedFor bookedFor = new BookedFor();
        bookedFor.setId(Integer.valueOf(adhocList.get(0).getAdhocBooking().getBookedFor().getId()));
        Type type = new Type();
        // The chosen type name is sent twice: in the setup's type here and as the reason further
        // down.
        type.setAdhocType(selectedAdhocType);
        com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp adhocSetUp1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp();
       adhocSetUp1.setType(type);
        // The setup id sent is adhocId from loadAdhocId, not selectedAdhocTypeId from the type
        // spinner.
        adhocSetUp1.setId(adhocId);

        Site__ site1 = new Site__();
        // selectedSiteId must be a numeric string, or Integer.valueOf throws.
        site1.setSiteId(Integer.valueOf(selectedSiteId));
        site1.setSiteName(selectedSiteName);
        com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime pickDropTime1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime();
        // Of the shift time details, only the id is placed in the request object, and it is sent
        // as text.
        pickDropTime1.setShiftTimeId(""+selectedShiftTimeId);
        Subscription subscription = new Subscription();
        subscription.setSubscriptionId(Integer.valueOf(adhocList.get(0).getAdhocBooking().getSubscription().getSubscriptionId()));
        AdhocBooking adhocBooking = new AdhocBooking();
        adhocBooking.setId(adhocList.get(0).getAdhocBooking().getId());
        adhocBooking.setBookedBy(bookedBy);
        adhocBooking.setBookedFor(bookedFor);
        adhocBooking.setAdhocSetUp(adhocSetUp1);
        adhocBooking.setSite(site1);
        adhocBooking.setSubscription(subscription);
        adhocBooking.setApprovedBy(null);
        adhocBooking.setTravelDate(adhocList.get(0).getAdhocBooking().getTravelDate());
        adhocBooking.setBookedDate(adhocList.get(0).getAdhocBooking().getBookedDate());
        adhocBooking.setPickDropTime(pickDropTime1);
        adhocBooking.setPickDrop(pickup_drop);
        adhocBooking.setOrigination(null);
        adhocBooking.setDestination(null);
       adhocBooking.setReason(selectedAdhocType);
        adhocBooking.setComment(null);
        adhocBooking.setStatus(null);
        adhocsubmit.setAdhocBooking(adhocBooking);

        final Call<Void> call = apiService.submitAdhocBooking(prefs.getString("Token"),
               Collections.singletonList(adhocsubmit)
        );
        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressHelper.dismiss();

                String b= response.message().toString();

                if (response.code() == 200) {
                    try {

                        showSuccessDialog();

                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
                else if(response.code() == 400 && (response.message().equals("ATOM EXCEPTION") || response.message()==null)){
                   try{
                       JSONObject jObjError = new JSONObject(response.errorBody().string());
                       try {
                           Toast.makeText(Adhoc_Booking_new.this, jObjError.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
                   catch (JSONException ex){
                       ex.printStackTrace();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
                }

                else if(response.code() == 400){

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        try {
                            Toast.makeText(Adhoc_Booking_new.this, jObjError.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
                else {

                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            // Codes not handled above show the HTTP reason phrase from the
                            // response.
                            Toast.makeText(Adhoc_Booking_new.this, ""+response.message().toString(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressHelper.dismiss();
                Log.d("response",t.toString());
            }
        });

    }


    /**
     * Sets up the views and the handlers that start each flow. The form and the list stay hidden
     * until the date checks or the list field reveal them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhoc__booking_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Adhoc Booking");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        siteSpinner = (Spinner)findViewById(R.id.spnr_site);
        listRecycler = (RecyclerView)findViewById(R.id.rv_listadhoc);
        listAdhocField = (EditText)findViewById(R.id.list_adhoc);
        pickDropSpinner = (Spinner)findViewById(R.id.spnr_pickup_drop);
        adhocTypeSpinner = (Spinner)findViewById(R.id.spnr_adhoc_type);
        timeSpinner = (Spinner)findViewById(R.id.spnr_time);
        bookButton = (Button)findViewById(R.id.btn_book_now);
        dateField = (EditText)findViewById(R.id.et_select_date);
        bookingLayout = (LinearLayout)findViewById(R.id.ll_booking_layout);
        bookingLayout.setVisibility(View.GONE);
        listRecycler.setVisibility(View.GONE);

        // Connectivity monitoring starts before any request. onStop ends it and onRestart starts
        // it again.
        startConnectivityMonitor();

        prefs = AppPreferences.getInstance(getApplicationContext());

        progressHelper = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().build();
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        // Every request in this class goes through this apiService.
        apiService = ApiClientFactory.getApi(this);

        // Holds the date picked most recently. The picker reopens on it, and checkBookingExists
        // formats it for the setup load.
        calendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // dateFormat is first created here. Calendar months count from 0, so a monthOfYear
                // of 0 is stored as January and dd/MM/yyyy prints it as 01, with the day padded to
                // two digits the same way.
                dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                dateField.setText(dateFormat.format(calendar.getTime()));
                // Starts the two-step check for the date just shown, sending it as the dd/MM/yyyy
                // text and the UserID preference.
                checkActiveBookings(prefs.getString("UserID"),dateField.getText().toString());
            }

        };
        // Switches to the list view and refreshes the bookings. This does not depend on a date
        // having been picked.
        listAdhocField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookingLayout.setVisibility(View.GONE);
                listRecycler.setVisibility(View.VISIBLE);
                loadAdhocTypes(prefs.getString("userInfoDetailsId"));
            }
        });

        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(Adhoc_Booking_new.this,
                        date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum date is the current time less one second, so today stays selectable
                // while earlier days are disabled.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                dialog.show();
            }
        });

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in order and stop at the first failure. siteNames stays null until a
                // setup load succeeds. Once the pickup/drop spinner has reported its first row,
                // selectedPickDrop holds SELECT, which the second check catches through the
                // spinner's current item. selectedAdhocType and selectedShiftTimeLabel must be
                // non-null for the equals calls.
                if (siteNames == null || siteNames.isEmpty()) {
                    Toast.makeText(Adhoc_Booking_new.this, "Please Select Site.",Toast.LENGTH_SHORT).show();
                } else if (selectedPickDrop.equals("") || pickDropSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select")) {
                    Toast.makeText(Adhoc_Booking_new.this, "Please Select Pickup/Drop.",Toast.LENGTH_SHORT).show();
                }
                else if (selectedAdhocType.equals("")) {
                    Toast.makeText(Adhoc_Booking_new.this, "Please Select Adhoc Type.",Toast.LENGTH_SHORT).show();
                }
                else if (selectedShiftTimeLabel.equals("")) {
                    Toast.makeText(Adhoc_Booking_new.this, "Please Select Time.",Toast.LENGTH_SHORT).show();
                }
                else{
                  submitBooking();
                }
            }
        });
    }

    /**
     * Shows the user's bookings. Only rows whose status is Pending, compared ignoring case, get
     * the action button and the edit icon. Both actions first ask checkCutoffTime about the
     * booking and go on only on a 200 reply whose body reads true. The context field is captured
     * in onCreateViewHolder and used for toasts and for the edit dialog.
     */
    public class AdhocListAdapter extends RecyclerView.Adapter<AdhocListAdapter.AdhocViewHolder> {

        List<Adhoctypefinal> bookings;
        Context context;

        public AdhocListAdapter(List<Adhoctypefinal> adhocListParam) {
            this.bookings = adhocListParam;
        }

        public class AdhocViewHolder extends RecyclerView.ViewHolder {

            public TextView travelDateText;
            public TextView reasonText;
            public TextView pickDropText;
            public TextView shiftTimeText;
            public TextView siteNameText;
            public ImageView editIcon;
            public TextView statusText;
            public Button getStatusButton;

            public AdhocViewHolder(View v) {
                super(v);
                travelDateText = (TextView) v.findViewById(R.id.tv_traveldate);
                reasonText = (TextView) v.findViewById(R.id.tv_reason);
                pickDropText = (TextView) v.findViewById(R.id.tv_pickupdrop);
                shiftTimeText = (TextView) v.findViewById(R.id.tv_shifttime);
                siteNameText = (TextView) v.findViewById(R.id.tv_shiftname);
                statusText = (TextView) v.findViewById(R.id.tv_status);
                getStatusButton = (Button) v.findViewById(R.id.btn_getstatus);
                editIcon = (ImageView) v.findViewById(R.id.iv_editadhoc);

            }
        }

        @Override
        public int getItemCount() {
            return bookings.size();
        }

        @Override
        public void onBindViewHolder(AdhocViewHolder holder, final int position) {
            // Each row's handlers capture the booking bound here. The position is also captured,
            // so it refers to the row as it was when bound.
            final Adhoctypefinal adhoctypefinal = bookings.get(position);
            holder.travelDateText.setText("Travel Date : "+ adhoctypefinal.getTravelDate());
            holder.reasonText.setText("Reason : "+adhoctypefinal.getReason());
            holder.pickDropText.setText("PickDrop : "+adhoctypefinal.getPickDrop());
            holder.shiftTimeText.setText("Shift : "+adhoctypefinal.getPickDropTime().getShiftTime());
            holder.siteNameText.setText("Site Name : "+adhoctypefinal.getSite().getSiteName());
            holder.statusText.setText("Status : "+adhoctypefinal.getStatus());

            // Visibility is set in both branches because rows are recycled, so a view reused from
            // a Pending row must lose the controls.
            if(!adhoctypefinal.getStatus().equalsIgnoreCase("Pending")){
                holder.getStatusButton.setVisibility(View.GONE);
                holder.editIcon.setVisibility(View.GONE);
            }
            else {
                holder.getStatusButton.setVisibility(View.VISIBLE);
                holder.editIcon.setVisibility(View.VISIBLE);
            }

            // This button's handler cancels the booking, but only after the cutoff check passes.
            holder.getStatusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adhoctypefinal.getStatus().equalsIgnoreCase("Pending")){
                        if(adhoctypefinal.getStatus().equalsIgnoreCase("Pending")){
                        Adhoctypefinal adhoctypefinal = bookings.get(position);
                        List<Adhoctypefinal> selectedAdhoc = Collections.singletonList(adhoctypefinal);
                        // The whole booking object is sent to the cutoff check.
                        final Call<Object> call = apiService.checkCutoffTime(prefs.getString("Token"),adhoctypefinal
                        );
                        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                progressHelper.dismiss();
                                if (response.code() == 200) {

                                    // With an Object body type, Gson turns a JSON true into a
                                    // Boolean and a JSON string into a String, and either one
                                    // prints as true here. Any other body, like a 202 reply, is
                                    // reported as past cutoff.
                                    if (response.body().toString().equalsIgnoreCase("true")) {
                                        try {
                                            List<Adhoctypefinal> selectedAdhoc =
                                                    Collections.singletonList(bookings
                                                            .get(position));
                                                        // Cancels using the booking at the captured
                                                        // position, wrapped as a one-element list.
                                                        cancelBooking(selectedAdhoc,position);
                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();
                                        }
                                    }
                                    else {
                                        Toast.makeText(Adhoc_Booking_new.this, "Cutoff time exceeded..", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else if(response.code() == 202){
                                    Toast.makeText(Adhoc_Booking_new.this, "Cutoff time exceeded..", Toast.LENGTH_SHORT).show();
                                }
                                else if(response.code() == 400 && (response.message().equals("ATOM EXCEPTION") || response.message()==null)){
                                    Toast.makeText(Adhoc_Booking_new.this, "Unable to cancel booking.", Toast.LENGTH_SHORT).show();
                                }
                                else if(response.code() == 400){
                                    Toast.makeText(Adhoc_Booking_new.this, "Unable to cancel booking.", Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    switch (response.code()) {
                                        case 401:
                                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();break;
                                        case 404:
                                            Toast.makeText(Adhoc_Booking_new.this, "Service not found", Toast.LENGTH_SHORT).show();break;
                                        case 500:
                                            Toast.makeText(Adhoc_Booking_new.this, "Server broken", Toast.LENGTH_SHORT).show(); break;
                                        default:
                                            Toast.makeText(Adhoc_Booking_new.this, ""+response.message().toString(), Toast.LENGTH_LONG).show(); break;
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                progressHelper.dismiss();
                                Log.d("response",t.toString());
                            }
                        });
                        }
                    }
                    else Toast.makeText(context, "Cannot Cancel..", Toast.LENGTH_SHORT).show();

                }
            });

            // Edit follows the same cutoff check as cancel. It then reloads the shift times for
            // the booking's travel date before offering a new time.
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adhoctypefinal.getStatus().equalsIgnoreCase("Pending")){
                        Adhoctypefinal adhoctypefinal = bookings.get(position);
                        List<Adhoctypefinal> selectedAdhoc = Collections.singletonList(adhoctypefinal);
                        final Call<Object> call = apiService.checkCutoffTime(prefs.getString("Token"),adhoctypefinal
                        );
                        progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
                        call.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                progressHelper.dismiss();
                                if (response.code() == 200) {

                                    if (response.body().toString().equalsIgnoreCase("true")) {
                                        try {
                                                final Adhoctypefinal adhoctypefinal = bookings
                                                        .get(position);
                                            // Reloads adhocList and the IN/OUT time lists for this
                                            // booking's travel date. The dialog below waits until
                                            // that response has arrived and opens only if the
                                            // load succeeded. The same call also rebinds the main
                                            // form's site, pickup/drop and time spinners.
                                            loadBookingsForDate(adhoctypefinal.getTravelDate());
                                            // This progress dialog stays up while the setup load
                                            // runs. The poller below dismisses it.
                                            final ProgressDialog progress = new ProgressDialog(Adhoc_Booking_new.this);
                                            progress.setMessage("Please Wait..");

                                            progress.setCancelable(false);
                                            progress.show();
                                            // wait for the shift times requested above before showing the edit dialog
                                            new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Stops if the activity is closing, since the dialog
                                                            // needs a live window. Otherwise it posts itself
                                                            // again every 3000 ms while the load is running. For
                                                            // example, a reply arriving at 4.5 s is missed by
                                                            // the check at 3 s and found at 6 s, so the dialog
                                                            // opens 6 s after the tap.
                                                            if (Adhoc_Booking_new.this.isFinishing() || Adhoc_Booking_new.this.isDestroyed()) return;
                                                            if (setupLoading) {
                                                                new Handler().postDelayed(this, 3000);
                                                                return;
                                                            }
                                                            progress.dismiss();
                                                            // A failed, non-200 or unparsable load leaves
                                                            // setupLoaded false, so the user gets a retry
                                                            // message and no dialog.
                                                            if (!setupLoaded) {
                                                                Toast.makeText(context, "Please try again..", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                    // The dialog uses the context captured from the
                                                    // RecyclerView's parent.
                                                    final Dialog contentDialog = new Dialog(context);
                                                    contentDialog.requestWindowFeature(
                                                            Window.FEATURE_NO_TITLE);
                                                    contentDialog.setCancelable(false);
                                                    contentDialog.setContentView(R.layout.dialogadhoc);
                                                    final TextView employeeName = (TextView) contentDialog.findViewById(R.id.tv_employeename);
                                                    final TextView employeeId = (TextView) contentDialog.findViewById(R.id.tv_employeeid);
                                                    final TextView sitename = (TextView) contentDialog.findViewById(R.id.tv_site);
                                                    final TextView pickDrop = (TextView) contentDialog.findViewById(R.id.tv_pickupdrop);
                                                    final TextView reason = (TextView) contentDialog.findViewById(R.id.tv_adhoctype);
                                                    final Spinner dialogTimeSpinner = (Spinner)contentDialog.findViewById(R.id.sp_timedropdown);
                                                    final Button cancelButton = (Button) contentDialog.findViewById(R.id.btn_cancel);
                                                    final Button bookAdhoc = (Button) contentDialog.findViewById(R.id.btn_bookadhov);
                                                    // The header fields come from the booking as listed,
                                                    // not from the reloaded setup data.
                                                    employeeName.setText(""+adhoctypefinal.getBookedBy().getUserName());
                                                    employeeId.setText(""+adhoctypefinal.getBookedBy().getUserInfoDetails().getEmployeeId());
                                                    sitename.setText(""+adhoctypefinal.getSite().getSiteName());
                                                    pickDrop.setText(""+adhoctypefinal.getPickDrop());
                                                    reason.setText(""+adhoctypefinal.getReason());

                                                   // Bookings store pickup/drop as IN or OUT, the
                                                   // values submitBooking sends, so IN uses the IN time
                                                   // list. Any other value leaves the dialog's time
                                                   // spinner empty.
                                                   if(adhoctypefinal.getPickDrop().equalsIgnoreCase("IN")){
                                                       // The dialog opens only after a load has built the lists.
                                                       if(inShiftTimes!=null){

                                                           final ArrayAdapter<String> shiftTimeAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                                                   android.R.layout.simple_spinner_item, inShiftTimes);
                                                          shiftTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                          dialogTimeSpinner.setAdapter(shiftTimeAdapter);
                                                          dialogTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                            @Override
                                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                                selectedShiftTimeLabel = parent.getItemAtPosition(position).toString();

                                                                // Uses the same last-match search over the reloaded
                                                                // adhocList. It writes the same shared fields the
                                                                // main form's time spinner writes.
                                                                for(int i = 0 ; i < adhocList.size();i++){
                                                                    for (int j = 0; j < adhocList.get(i).getLogShiftTimeArray().length; j++) {
                                                                        if(selectedShiftTimeLabel.equalsIgnoreCase(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime())) {
                                                                            selectedShiftTimeId = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTimeId();
                                                                            selectedShiftTime = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime();
                                                                            selectedLogType = adhocList.get(i).getLogShiftTimeArray()[j].getLogType();
                                                                            selectedShiftType = adhocList.get(i).getLogShiftTimeArray()[j].getShiftType();
                                                                        }

                                                                    }

                                                                }

                                                            }
                                                            @Override
                                                            public void onNothingSelected(AdapterView<?> parent) {

                                                            }
                                                        });
                                                       }
                                                       else{
                                                           Toast.makeText(context, "Please try again..", Toast.LENGTH_SHORT).show();
                                                       }
                                                   }
                                                   else if(adhoctypefinal.getPickDrop().equalsIgnoreCase("OUT")){
                                                        // OUT bookings are offered only OUT shift times from
                                                        // the reloaded data.
                                                        if(outShiftTimes!=null){
                                                            final ArrayAdapter<String> shiftTimeAdapter = new ArrayAdapter<String>(Adhoc_Booking_new.this,
                                                                    android.R.layout.simple_spinner_item, outShiftTimes);
                                                            shiftTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                            dialogTimeSpinner.setAdapter(shiftTimeAdapter);
                                                            dialogTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                                    selectedShiftTimeLabel = parent.getItemAtPosition(position).toString();

                                                                    for(int i = 0 ; i < adhocList.size();i++){
                                                                        for (int j = 0; j < adhocList.get(i).getLogShiftTimeArray().length; j++) {
                                                                            if(selectedShiftTimeLabel.equalsIgnoreCase(adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime())) {
                                                                                selectedShiftTimeId = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTimeId();
                                                                                selectedShiftTime = adhocList.get(i).getLogShiftTimeArray()[j].getShiftTime();
                                                                                selectedLogType = adhocList.get(i).getLogShiftTimeArray()[j].getLogType();
                                                                                selectedShiftType = adhocList.get(i).getLogShiftTimeArray()[j].getShiftType();
                                                                            }

                                                                        }

                                                                    }

                                                                }
                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> parent) {

                                                                }
                                                            });
                                                        }
                                                     else{
                                                         Toast.makeText(context, "Please try again..", Toast.LENGTH_SHORT).show();
                                                       }
                                                   }
                                                    // The progress dialog was already dismissed by the
                                                    // poller, so the second dismiss has no further
                                                    // effect.
                                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {
                                                            contentDialog.dismiss();
                                                            progress.dismiss();
                                                        }
                                                    });

                                                    bookAdhoc.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(View v) {

                                                           final List<Adhoctypefinal> bookIt = Collections
                                                                    .singletonList(adhoctypefinal);
                                                            // Sends whatever selectedShiftTimeId holds when the
                                                            // button is pressed. The dialog spinner's listener
                                                            // normally sets it from its initial row; otherwise
                                                            // an earlier selection remains. The setup id comes
                                                            // from the booking itself, not from adhocId.
                                                            editBooking(selectedShiftTimeId,selectedShiftTime,bookIt,position,adhoctypefinal.getAdhocSetUp().getId(),adhoctypefinal.getStatus());
                                                            contentDialog.dismiss();
                                                            progress.dismiss();

                                                        }
                                                    });
                                                    contentDialog.show();
                                                        }
                                                    }, 3000);

                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();
                                        }

                                }
                                else {
                                        // A 200 reply whose body is not true is treated the same
                                        // as a 202.
                                        Toast.makeText(Adhoc_Booking_new.this, "Cutoff time exceeded..", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else if(response.code() == 202){
                                    Toast.makeText(Adhoc_Booking_new.this, "Cutoff time exceeded..", Toast.LENGTH_SHORT).show();
                                }
                                else if(response.code() == 400 && (response.message().equals("ATOM EXCEPTION") || response.message()==null)){
                                    Toast.makeText(Adhoc_Booking_new.this, "Unable to edit booking.", Toast.LENGTH_SHORT).show();
                                }
                                else if(response.code() == 400){
                                    Toast.makeText(Adhoc_Booking_new.this, "Unable to edit booking.", Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    switch (response.code()) {
                                        case 401:
                                            Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();break;
                                        case 404:
                                            Toast.makeText(Adhoc_Booking_new.this, "Service not found", Toast.LENGTH_SHORT).show();break;
                                        case 500:
                                            Toast.makeText(Adhoc_Booking_new.this, "Server broken", Toast.LENGTH_SHORT).show(); break;
                                        default:
                                            Toast.makeText(Adhoc_Booking_new.this, ""+response.message().toString(), Toast.LENGTH_LONG).show(); break;
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                progressHelper.dismiss();
                                Log.e("response",t.toString());
                            }
                        });
                    }
                }
            });
        }



        @Override
    public AdhocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adhoclistallitem,
                    parent, false);
                // Captured from the parent because this adapter is created with only the list. The
                // toasts and the edit dialog depend on it.
                context = parent.getContext();
                AdhocViewHolder viewHolder = new AdhocViewHolder(view);
                return viewHolder;

        }
        /**
         * Updates an existing booking with a new shift time. The booking's own values are copied
         * across, except the shift time id, setup id and status, which come from the arguments.
         * The setup's type name is taken from the first element of its type list, so an empty list
         * throws before any request.
         */
        public void editBooking(String shitTimeId,String shiftTime,List<Adhoctypefinal> adhocListParam,int position,Integer id,String status) {

            Adhocsubmit adhocsubmit = new Adhocsubmit();
            adhocsubmit.setDisplayName(adhocListParam.get(0).getBookedBy().getUserName());
            adhocsubmit.setUserId(adhocListParam.get(0).getId());
            adhocsubmit.setEmpId(adhocListParam.get(0).getBookedBy().getUserInfoDetails().getEmployeeId());
            adhocsubmit.setDate(adhocListParam.get(0).getTravelDate());
            adhocsubmit.setStatus(adhocListParam.get(0).getStatus());
            BookedBy bookedBy = new BookedBy();
           bookedBy.setId(adhocListParam.get(0).getBookedBy().getId());
            BookedFor bookedFor = new BookedFor();
          bookedFor.setId(adhocListParam.get(0).getBookedFor().getId());

            // An empty type list makes get(0) throw before any request is built.
            com.zenvoto.myrisksecureapp.model.Adhoclistall.Type type = adhocListParam.get(0).getAdhocSetUp()
                    .getType().get(0);
            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Type type1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Type();
            type1.setAdhocType(type.getAdhocType());
            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp adhocSetUp1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp();
            adhocSetUp1.setType(type1);
            adhocSetUp1.setId(id);

            Site__ site1 = new Site__();
            site1.setSiteId(adhocListParam.get(0).getSite().getSiteId());
            site1.setSiteName(adhocListParam.get(0).getSite().getSiteName());
            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime pickDropTime1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime();
            pickDropTime1.setShiftTimeId(""+shitTimeId);
            Subscription subscription = new Subscription();
            subscription.setSubscriptionId(adhocListParam.get(0).getSubscription().getSubscriptionId());
            AdhocBooking adhocBooking = new AdhocBooking();
            adhocBooking.setId(adhocListParam.get(0).getId());
            adhocBooking.setBookedBy(bookedBy);
            adhocBooking.setBookedFor(bookedFor);
            adhocBooking.setAdhocSetUp(adhocSetUp1);
            adhocBooking.setSite(site1);
            adhocBooking.setSubscription(subscription);
            adhocBooking.setApprovedBy(null);
            adhocBooking.setTravelDate(adhocListParam.get(0).getTravelDate());
            adhocBooking.setBookedDate(adhocListParam.get(0).getBookedDate());
            adhocBooking.setPickDropTime(pickDropTime1);
            adhocBooking.setPickDrop(adhocListParam.get(0).getPickDrop());
            adhocBooking.setOrigination(null);
            adhocBooking.setDestination(null);
            adhocBooking.setReason(adhocListParam.get(0).getReason());
            adhocBooking.setComment(null);
            adhocBooking.setStatus(status);
            adhocsubmit.setAdhocBooking(adhocBooking);

            // The edit endpoint receives the AdhocBooking object directly rather than a list.
            final Call<Void> call = apiService.editAdhocBooking(prefs.getString("Token"),
                    adhocBooking

            );
            progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    progressHelper.dismiss();

                    if (response.code() == 200) {
                        try {
                            Toast.makeText(Adhoc_Booking_new.this, "Edited Successsfully..", Toast.LENGTH_SHORT).show();
                            // On success the list is fetched again so the row shows the server's
                            // current values.
                            loadAdhocTypes(prefs.getString("userInfoDetailsId"));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else if (response.code() == 400 && (response.message().equals("ATOM EXCEPTION") || response.message()==null)) {
                        Toast.makeText(Adhoc_Booking_new.this, "Unable to edit booking.", Toast.LENGTH_SHORT).show();
                    } else if (response.code() == 400) {
                        Toast.makeText(Adhoc_Booking_new.this, "Unable to edit booking.", Toast.LENGTH_SHORT).show();
                    } else {

                        switch (response.code()) {
                            case 401:
                                Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                                break;
                            case 404:
                                Toast.makeText(Adhoc_Booking_new.this, "Service not found", Toast.LENGTH_SHORT).show();
                                break;
                            case 500:
                                Toast.makeText(Adhoc_Booking_new.this, "Server broken", Toast.LENGTH_SHORT).show();
                                break;

                            default:
                                Toast.makeText(Adhoc_Booking_new.this, ""+response.message().toString(), Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                }


                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    progressHelper.dismiss();
                    Log.d("response",t.toString());
                }
            });
        }
        /**
         * Asks the server to cancel a booking. It resends the booking's own site, dates,
         * pickup/drop, reason and original shift time id, with a null status. Unlike editBooking,
         * the setup id comes from the first type entry's id rather than from the setup itself. A
         * 200 reply reloads the list so the row shows its new status.
         */
        public void cancelBooking(List<Adhoctypefinal> adhocListParam,int position) {

            Adhocsubmit adhocsubmit = new Adhocsubmit();
            adhocsubmit.setDisplayName(adhocListParam.get(0).getBookedBy().getUserName());
            adhocsubmit.setUserId(adhocListParam.get(0).getId());
            adhocsubmit.setEmpId(adhocListParam.get(0).getBookedBy().getUserInfoDetails().getEmployeeId());
            adhocsubmit.setDate(adhocListParam.get(0).getTravelDate());
            adhocsubmit.setStatus("Canceled");
            BookedBy bookedBy = new BookedBy();
            bookedBy.setId(adhocListParam.get(0).getBookedBy().getId());
            BookedFor bookedFor = new BookedFor();
            bookedFor.setId(adhocListParam.get(0).getBookedFor().getId());


            com.zenvoto.myrisksecureapp.model.Adhoclistall.Type type = adhocListParam.get(0).getAdhocSetUp()
                    .getType().get(0);
            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Type type1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.Type();
            type1.setAdhocType(type.getAdhocType());


            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp adhocSetUp1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.AdhocSetUp();
            adhocSetUp1.setType(type1);
            // The setup id here is the type entry's id, which differs from editBooking, where the
            // caller passes the setup's own id.
            adhocSetUp1.setId(type.getId());

            Site__ site1 = new Site__();
            site1.setSiteId(adhocListParam.get(0).getSite().getSiteId());
            site1.setSiteName(adhocListParam.get(0).getSite().getSiteName());
            com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime pickDropTime1 = new com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo.PickDropTime();
            // Keeps the booking's original shift time id, since cancelling changes no time.
            pickDropTime1.setShiftTimeId(""+adhocListParam.get(0).getPickDropTime().getShiftTimeId());
            Subscription subscription = new Subscription();
            subscription.setSubscriptionId(adhocListParam.get(0).getSubscription().getSubscriptionId());
            AdhocBooking adhocBooking = new AdhocBooking();
            adhocBooking.setId(adhocListParam.get(0).getId());
            adhocBooking.setBookedBy(bookedBy);
            adhocBooking.setBookedFor(bookedFor);
            adhocBooking.setAdhocSetUp(adhocSetUp1);
            adhocBooking.setSite(site1);
            adhocBooking.setSubscription(subscription);
            adhocBooking.setApprovedBy(null);
            adhocBooking.setTravelDate(adhocListParam.get(0).getTravelDate());
            adhocBooking.setBookedDate(adhocListParam.get(0).getBookedDate());
            adhocBooking.setPickDropTime(pickDropTime1);
            adhocBooking.setPickDrop(adhocListParam.get(0).getPickDrop());
            adhocBooking.setOrigination(null);
            adhocBooking.setDestination(null);
            adhocBooking.setReason(adhocListParam.get(0).getReason());
            adhocBooking.setComment(null);
            adhocBooking.setStatus(null);
            adhocsubmit.setAdhocBooking(adhocBooking);

            final Call<String> call = apiService.cancelAdhocBooking(prefs.getString("Token"),
                    adhocBooking
            );
            progressHelper.show(Adhoc_Booking_new.this, "Please Wait...");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressHelper.dismiss();

                    String b= response.message().toString();

                    if (response.code() == 200) {
                        try {
                            loadAdhocTypes(prefs.getString("userInfoDetailsId"));
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }

                    }
                    else if(response.code() == 400 && (response.message().equals("ATOM EXCEPTION") || response.message()==null)){
                        Toast.makeText(Adhoc_Booking_new.this, "Unable to cancel booking.", Toast.LENGTH_SHORT).show();
                    }
                    else if(response.code() == 400){
                        Toast.makeText(Adhoc_Booking_new.this, "Unable to cancel booking.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        switch (response.code()) {
                            case 401:
                                Toast.makeText(Adhoc_Booking_new.this, "Invalid Credentials",Toast.LENGTH_SHORT).show();
                                break;
                            case 404:
                                Toast.makeText(Adhoc_Booking_new.this, "Service not found",Toast.LENGTH_SHORT).show();
                                break;
                            case 500:
                                Toast.makeText(Adhoc_Booking_new.this, "Server broken",Toast.LENGTH_SHORT).show();
                                break;

                            default:
                                Toast.makeText(Adhoc_Booking_new.this, ""+response.message().toString(), Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure only closes the progress dialog, with no message or log.
                    progressHelper.dismiss();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        super.onDestroy();
    }

    /**
     * Stops monitoring while the screen is not visible.
     */
    @Override
    protected void onStop() {
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        super.onStop();
    }

    /**
     * Runs when the screen comes back after onStop and restarts the monitor that onStop ended.
     * onCreate starts it on the first launch.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startConnectivityMonitor();
    }

    /**
     * Registers a listener that opens NoInternetActivity each time it reports no connection. This
     * screen is not finished, so it stays in the back stack.
     */
    private void startConnectivityMonitor() {
        com.androidstudy.networkmanager.Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int state, boolean isConnected, boolean available) {

                if(!isConnected){
                    Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
}
