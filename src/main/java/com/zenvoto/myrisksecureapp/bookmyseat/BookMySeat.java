/*
 * Lets a user pick a from/to date range and then narrow seat bookings down through a chain of
 * bottom sheets before opening FinalSlot. With the switch on, the next button checks the dates and
 * loads towers directly. With it off, a location list is fetched; picking a location loads sites,
 * and the checked site dates load towers for that site. Both paths end in the tower sheet, whose
 * checked booking dates fetch floors, and the floor sheet stores its selection in two static
 * fields before starting FinalSlot. Each sheet groups server rows by name in a spinner and shows
 * the chosen name's rows in a three-column grid, where checkboxes set each model's selected flag.
 */
package com.zenvoto.myrisksecureapp.bookmyseat;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookmyseat.model.FloorModel;
import com.zenvoto.myrisksecureapp.bookmyseat.model.LocationName;
import com.zenvoto.myrisksecureapp.bookmyseat.model.SiteModel;
import com.zenvoto.myrisksecureapp.bookmyseat.model.SiteSend;
import com.zenvoto.myrisksecureapp.bookmyseat.model.TowerModel;
import com.zenvoto.myrisksecureapp.bookmyseat.model.TowerSend;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Retrofit delivers its callbacks on the Android main thread, which is why the callbacks below can
 * dismiss dialogs, show toasts and open sheets directly.
 */
public class BookMySeat extends AppCompatActivity {
    /**
     * Both date fields hold yyyy-MM-dd text written by the picker dialogs; that text is sent to
     * the server as it stands and is parsed again by the next button.
     */
    EditText fromDateField, toDateField;
    Switch modeSwitch;
    Spinner locationSpinner;
    CardView spinnerCard;
    Button nextButton;
    LoadingDialog2 loader;
    ApiService api;
    AppPreferences session;
    Retrofit retrofit;
    /**
     * Each adapter field is replaced whenever its sheet's spinner changes selection, and the
     * sheet's next button reads the field at click time, so it sees the group currently shown.
     */
    TowerAdapter towerAdapter;
    FloorAdapter floorAdapter;
    SiteAdapter siteAdapter;

    /**
     * Set to today's date just before each picker opens and used as that dialog's initial
     * selection.
     */
    private int pickYear;
    private int pickMonth;
    private int pickDay;

    /**
     * Each sheet field is reassigned every time its show method runs; the fetch callbacks dismiss
     * whatever sheet the field holds at that moment.
     */
    BottomSheetDialog towerSheet, floorSheet, siteSheet;
    // Floor selection handed over to FinalSlot
    public static Integer selectedTowerId;
    /**
     * Reassigned to a fresh list on every floor-sheet next click, so it is left empty when that
     * click finds no checked rows, though FinalSlot is not started in that case.
     */
    public static List<String> selectedFloorNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_my_seat);
        // The loader is built with the application context, while each show call passes the
        // activity itself.
        loader = new LoadingDialog2(getApplicationContext());
        session = AppPreferences.getInstance(getApplicationContext());

        fromDateField = (EditText) findViewById(R.id.tv_fromdate);
        toDateField = (EditText) findViewById(R.id.tv_todate);
        modeSwitch = (Switch) findViewById(R.id.togglebuttom);
        locationSpinner = (Spinner) findViewById(R.id.spinner);
        spinnerCard = (CardView) findViewById(R.id.cv_spinner);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The location picker starts hidden and becomes visible only after loadLocations gets a
        // 200 response.
        locationSpinner.setVisibility(View.GONE);
        spinnerCard.setVisibility(View.GONE);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connection and write attempts give up after one minute and reads after three.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();
        // Date fields passing through this converter are read and written as day/month/year
        // separated by slashes.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();


        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Every request made in this activity goes through the service returned here.
        api = ApiClientFactory.getApi(this);


        // Both date fields open a picker on click rather than relying on typed input, so their
        // text follows the picker's output format.
        fromDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromDate();
            }
        });

        toDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickToDate();
            }
        });

        // On: the next button drives the direct tower lookup and the location picker is hidden.
        // Off: the next button is hidden and the location list is fetched again on each
        // switch-off, which shows the picker once it arrives.
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    nextButton.setVisibility(View.VISIBLE);
                    locationSpinner.setVisibility(View.GONE);
                    spinnerCard.setVisibility(View.GONE);
                } else {

                    nextButton.setVisibility(View.GONE);
                    loadLocations();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern the pickers write, so a picked date parses back; an empty field
                // throws ParseException, which is printed and leaves that Date null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date dateObj1 = null;
                Date dateObj2 = null;
                try {
                    dateObj1 = sdf.parse(fromDateField.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    dateObj2 = sdf.parse(toDateField.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A start date earlier than or equal to the end date proceeds to loadTowers; a
                // later start, or either field failing to parse, shows the same toast. For example
                // the 6th to the 5th of one month is rejected, while the 5th to the 5th is
                // accepted.
                try {
                    if (dateObj1 != null && dateObj2 != null) {
                        if (dateObj1.before(dateObj2)) {
                            System.out.println("Date1 is before Date2");
                            loadTowers();
                        } else if (dateObj1.equals(dateObj2)) {
                            System.out.println("Date1 is equal Date2");
                            loadTowers();
                        } else {
                            Toast.makeText(BookMySeat.this, "Select valid date.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BookMySeat.this, "Select valid date.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }

            }
        });

    }


    /**
     * Fetches tower rows for the current date range with the stored token. A 200 opens the tower
     * sheet, any other code shows a no-data toast, and a transport failure shows a retry message;
     * both callbacks dismiss the loader first.
     */
    void loadTowers() {

        loader.show(BookMySeat.this, "Please Wait...");

        api.getTowerWiseBookingsBySite(session.getString("Token"), 1, fromDateField.getText().toString(), toDateField.getText().toString()).enqueue(new Callback<List<TowerModel>>() {
            @Override
            public void onResponse(Call<List<TowerModel>> call, Response<List<TowerModel>> response) {

                loader.dismiss();

                // Only exactly 200 counts as success here; any other status, including other 2xx
                // codes, takes the no-data branch.
                if (response.code() == 200) {
                    List<TowerModel> towerItems = response.body();
                    showTowers(towerItems);
                } else {
                    Toast.makeText(BookMySeat.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TowerModel>> call, Throwable t) {
                loader.dismiss();
                Toast.makeText(BookMySeat.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Called from the location spinner with the chosen location's id. The dates are read from the
     * fields when the call is made, so later edits do not affect a request already sent. A 200
     * opens the site sheet.
     */
    void loadSites(Integer siteId) {

        loader.show(BookMySeat.this, "Please Wait...");

        api.getSiteWiseBookingsBasedOnLocation(siteId, fromDateField.getText().toString(), toDateField.getText().toString()).enqueue(new Callback<List<SiteModel>>() {
            @Override
            public void onResponse(Call<List<SiteModel>> call, Response<List<SiteModel>> response) {

                loader.dismiss();

                if (response.code() == 200) {
                    List<SiteModel> siteItems = response.body();
                    showSites(siteItems);
                } else {
                Toast.makeText(BookMySeat.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
            }
            }

            @Override
            public void onFailure(Call<List<SiteModel>> call, Throwable t) {
                loader.dismiss();
                Toast.makeText(BookMySeat.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds a new tower sheet from the server rows: distinct names go into the spinner, and rows
     * matching the picked name go into the grid. All of it runs inside a try whose catch ignores
     * the exception, so a missing view or a null list leaves no sheet on screen and no message.
     */
    void showTowers(List<TowerModel> towerItems) {


        try {
            towerSheet = new BottomSheetDialog(BookMySeat.this);
            towerSheet.setContentView(R.layout.select_towerview);
            towerSheet.setCanceledOnTouchOutside(true);

            RecyclerView recyclerViewtower = (RecyclerView) towerSheet.findViewById(R.id.recyclerView_tower);
            Spinner spinnerTower = (Spinner) towerSheet.findViewById(R.id.spinner_tower);

            Button button_next = (Button) towerSheet.findViewById(R.id.btn_towernext);
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the booking dates of the checked rows in the group currently shown.
                    // The id sent along is the first row's tower id in that group, whether or not
                    // that row is checked.
                    List<String> selectedItems = new ArrayList<>();
                    List<TowerModel> towerModelList = towerAdapter.getTowers();
                    if (towerModelList.size() > 0) {
                        for (int a = 0; a < towerModelList.size(); a++) {
                            TowerModel towerItem = towerModelList.get(a);
                            if (towerItem.isSelected()) {
                                selectedItems.add(towerItem.getBookingDate());
                            }
                        }

                        if (selectedItems.size() > 0) {
                            fetchFloorsForTowers(towerModelList.get(0).getTowerId(), selectedItems);
                        } else {
                            Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            // A HashSet drops duplicate names, then the list is sorted ignoring case; for example
            // rows named B, a, B give the spinner entries a and B.
            Set<String> towerdirect = new HashSet<>();

            for (int a = 0; a < towerItems.size(); a++) {
                towerdirect.add(towerItems.get(a).getTowerName());
            }


            ArrayList<String> sortedtowerList = new ArrayList<>();
            sortedtowerList.addAll(towerdirect);
            Collections.sort(sortedtowerList, String.CASE_INSENSITIVE_ORDER);

            // Every TowerAdapter made in this method wraps this one list; the spinner listener
            // clears and refills it, so getTowers returns the group filled last.
            ArrayList<TowerModel> allTowers = new ArrayList<>();
            // Until the spinner reports a selection this adapter wraps an empty list, so a next
            // click at that point shows the pick-the-tower toast.
            towerAdapter = new TowerAdapter(BookMySeat.this, allTowers);

            spinnerTower.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_text, sortedtowerList));


            spinnerTower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    System.out.println(item.toString());
                    // Matching ignores case, so if names A and a both come back they are two
                    // spinner entries, yet each of them shows the rows of both.
                    allTowers.clear();

                    for (int a = 0; a < towerItems.size(); a++) {
                        if (towerItems.get(a).getTowerName().equalsIgnoreCase(item.toString())) {
                            allTowers.add(towerItems.get(a));
                        }
                    }

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

                    // Three cells per row, one per booking row, each showing booked count, date
                    // and available count.
                    recyclerViewtower.setLayoutManager(new GridLayoutManager(BookMySeat.this, 3));

                    // The models keep their selected flags across regrouping, so rows checked
                    // under one name are still checked when that name is picked again, but only
                    // the shown group is read by the next button.
                    towerAdapter = new TowerAdapter(BookMySeat.this, allTowers);
                    recyclerViewtower.setAdapter(towerAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });
            towerSheet.show();
        } catch (Exception ex) {

        }

    }

    /**
     * Posts the tower id and the chosen booking dates. Only a 200 closes the tower sheet and opens
     * the floor sheet; no loader is shown, and any other outcome leaves the tower sheet as it is.
     */
    void fetchFloorsForTowers(Integer towerId, List<String> dates) {

        TowerSend send = new TowerSend();
        send.setTowerId(towerId);
        send.setDates(dates);

        api.getFloorWiseBookingBasedOnTower(send).enqueue(new Callback<List<FloorModel>>() {
            @Override
            public void onResponse(Call<List<FloorModel>> call, Response<List<FloorModel>> response) {
                if (response.code() == 200) {
                    // The tower sheet is dismissed only after the floor data arrives, so the user
                    // stays on it while the request is pending.
                    towerSheet.dismiss();
                    List<FloorModel> floorItems = response.body();
                    showFloors(floorItems);

                }

            }

            @Override
            public void onFailure(Call<List<FloorModel>> call, Throwable t) {

            }
        });


    }

    /**
     * Same structure as showTowers, keyed by floor number instead of tower name; its next button
     * is the last step before FinalSlot.
     */
    void showFloors(List<FloorModel> floorItems) {

        try {
            floorSheet = new BottomSheetDialog(BookMySeat.this);
            floorSheet.setContentView(R.layout.select_floorview);
            floorSheet.setCanceledOnTouchOutside(true);

            RecyclerView recyclerViewfloor = (RecyclerView) floorSheet.findViewById(R.id.recyclerView_floor);
            Spinner spinnerFloor = (Spinner) floorSheet.findViewById(R.id.spinner_floor);

            Button button_next = (Button) floorSheet.findViewById(R.id.btn_floornext);
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the booking dates of the checked rows in the shown floor group into
                    // the static list read by FinalSlot.
                    selectedFloorNames = new ArrayList<>();
                    List<FloorModel> floors = floorAdapter.getFloors();

                    if (floors.size() > 0) {
                        for (int a = 0; a < floors.size(); a++) {
                            FloorModel floorModel = floors.get(a);
                            if (floorModel.isSelected()) {
                                selectedFloorNames.add(floorModel.getBookingDate());
                            }
                        }

                        if (selectedFloorNames.size() > 0) {
                            // The id stored is the first shown row's floor id, checked or not;
                            // FinalSlot starts only when at least one row is checked.
                            selectedTowerId = floors.get(0).getFloorId();
                            Intent intent = new Intent(BookMySeat.this, FinalSlot.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            // Duplicate floor numbers collapse to one spinner entry, sorted ignoring case, in the
            // same way as the tower names.
            Set<String> floordirectory = new HashSet<>();

            for (int a = 0; a < floorItems.size(); a++) {
                floordirectory.add(floorItems.get(a).getFloorNumber());
            }


            ArrayList<String> sortedfloorList = new ArrayList<>();
            sortedfloorList.addAll(floordirectory);
            Collections.sort(sortedfloorList, String.CASE_INSENSITIVE_ORDER);

            // Shared by every FloorAdapter made here and refilled by the spinner listener, so
            // getFloors returns the group filled last.
            ArrayList<FloorModel> allFloors = new ArrayList<>();
            floorAdapter = new FloorAdapter(BookMySeat.this, allFloors);

            spinnerFloor.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_text, sortedfloorList));


            spinnerFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    System.out.println(item.toString());
                    allFloors.clear();

                    for (int a = 0; a < floorItems.size(); a++) {
                        if (floorItems.get(a).getFloorNumber().equalsIgnoreCase(item.toString())) {
                            allFloors.add(floorItems.get(a));
                        }
                    }

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

                    recyclerViewfloor.setLayoutManager(new GridLayoutManager(BookMySeat.this, 3));

                    floorAdapter = new FloorAdapter(BookMySeat.this, allFloors);
                    recyclerViewfloor.setAdapter(floorAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });
            floorSheet.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen day into the from field as
     * yyyy-MM-dd.
     */
    void pickFromDate() {
        final Calendar c = Calendar.getInstance();
        pickYear = c.get(Calendar.YEAR);
        pickMonth = c.get(Calendar.MONTH);
        pickDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. Day and month are not
                        // padded here; dd-MM-yyyy parsing accepts single digits and the target
                        // format pads them, so day 5 with month index 2 becomes year-03-05.
                        String monthText = (monthOfYear + 1) + "";
                        String dayText = dayOfMonth + "";
                        String fullDate = dayText + "-" + monthText + "-" + year;
                        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        String formattedDate = null;
                        try {
                            date = originalFormat.parse(fullDate);
                            formattedDate = targetFormat.format(date);
                        } catch (ParseException e) {

                        }
                        fromDateField.setText(formattedDate);
                    }

                }, pickYear, pickMonth, pickDay);


        // Allow picking from now up to one week ahead
        long time = System.currentTimeMillis() - 1000;
        // 7 * 24 * 60 * 60 * 1000 is evaluated in int as 604,800,000, which is below the int
        // limit, before being widened and added to the long time.
        datePickerDialog.getDatePicker().setMinDate(time);
        datePickerDialog.getDatePicker().setMaxDate(time + 7 * 24 * 60 * 60 * 1000);
        datePickerDialog.show();
    }

    /**
     * Same as pickFromDate but writes the to field. The two pickers are independent, so either
     * order of dates can be picked; the next button rejects a later start, while the location path
     * only checks that both fields are filled.
     */
    void pickToDate() {
        final Calendar c = Calendar.getInstance();
        pickYear = c.get(Calendar.YEAR);
        pickMonth = c.get(Calendar.MONTH);
        pickDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String monthText = (monthOfYear + 1) + "";
                        String dayText = dayOfMonth + "";
                        String fullDate = dayText + "-" + monthText + "-" + year;
                        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        String formattedDate = null;
                        try {
                            date = originalFormat.parse(fullDate);
                            formattedDate = targetFormat.format(date);
                        } catch (ParseException e) {

                        }
                        toDateField.setText(formattedDate);
                    }
                }, pickYear, pickMonth, pickDay);

        // Same seven-day window as the from picker, measured from the moment this dialog opens.
        long time = System.currentTimeMillis() - 1000;
        datePickerDialog.getDatePicker().setMinDate(time);
        datePickerDialog.getDatePicker().setMaxDate(time + 7 * 24 * 60 * 60 * 1000);
        datePickerDialog.show();
    }


    /**
     * Fetches locations with the stored token. On 200 it shows the picker and binds names by
     * index, so spinner position n maps to locations.get(n), which is how the listener finds the
     * id.
     */
    void loadLocations() {
        loader.show(BookMySeat.this, "Please Wait...");
        api.getLocationList(session.getString("Token")).enqueue(new Callback<List<LocationName>>() {
            @Override
            public void onResponse(Call<List<LocationName>> call, Response<List<LocationName>> response) {

                loader.dismiss();

                if (response.code() == 200) {

                    locationSpinner.setVisibility(View.VISIBLE);
                    spinnerCard.setVisibility(View.VISIBLE);
                    final List<LocationName> locations = response.body();
                    List<String> locationNames = new ArrayList<>();
                    for (int a = 0; a < locations.size(); a++) {
                        locationNames.add(locations.get(a).getLocationName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(BookMySeat.this, R.layout.spinner_text, locationNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    locationSpinner.setAdapter(adapter);
                    // A selection loads that location's sites only when both date fields are
                    // non-empty; otherwise it is ignored.
                    locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Object selectedLocation = parent.getItemAtPosition(position);
                            LocationName locationName = locations.get(position);

                            if (!fromDateField.getText().toString().equals("") && !toDateField.getText().toString().equals("")) {
                                loadSites(locationName.getLocationId());
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    Toast.makeText(BookMySeat.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<LocationName>> call, Throwable t) {
                loader.dismiss();
                Toast.makeText(BookMySeat.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Site counterpart of showTowers: spinner entries are distinct site names, the grid shows the
     * matching rows, and next sends the checked rows' booking dates with the first shown row's
     * site id to fetchTowersForSites.
     */
    void showSites(List<SiteModel> siteItems) {


        try {
            siteSheet = new BottomSheetDialog(BookMySeat.this);
            siteSheet.setContentView(R.layout.select_siteview);
            siteSheet.setCanceledOnTouchOutside(true);

            RecyclerView recyclerViewsite = (RecyclerView) siteSheet.findViewById(R.id.recyclerView_site);
            Spinner spinnerSite = (Spinner) siteSheet.findViewById(R.id.spinner_Site);

            Button button_next = (Button) siteSheet.findViewById(R.id.btn_sitenext);
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live shown group through siteAdapter, which the spinner listener
                    // replaces on each pick.
                    List<String> selectedItems = new ArrayList<>();
                    List<SiteModel> siteModelList = siteAdapter.getSites();
                    if (siteModelList.size() > 0) {
                        for (int a = 0; a < siteModelList.size(); a++) {
                            SiteModel siteItem = siteModelList.get(a);
                            if (siteItem.isSelected()) {
                                selectedItems.add(siteItem.getBookingDate());
                            }
                        }

                        if (selectedItems.size() > 0) {
                            fetchTowersForSites(siteModelList.get(0).getSiteId(), selectedItems);
                        } else {
                            Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(BookMySeat.this, "Please pick the tower!!", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            // Site names are deduplicated and sorted ignoring case before they fill the spinner.
            Set<String> sitedirect = new HashSet<>();

            for (int a = 0; a < siteItems.size(); a++) {
                sitedirect.add(siteItems.get(a).getSiteName());
            }


            ArrayList<String> sortedSiteList = new ArrayList<>();
            sortedSiteList.addAll(sitedirect);
            Collections.sort(sortedSiteList, String.CASE_INSENSITIVE_ORDER);

            // Shared by every SiteAdapter made here, so clearing and refilling it in the listener
            // is what getSites returns.
            ArrayList<SiteModel> allSites = new ArrayList<>();
            siteAdapter = new SiteAdapter(BookMySeat.this, allSites);

            spinnerSite.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spinner_text, sortedSiteList));


            spinnerSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Object item = parent.getItemAtPosition(position);
                    System.out.println(item.toString());
                    allSites.clear();

                    for (int a = 0; a < siteItems.size(); a++) {
                        if (siteItems.get(a).getSiteName().equalsIgnoreCase(item.toString())) {
                            allSites.add(siteItems.get(a));
                        }
                    }

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

                    recyclerViewsite.setLayoutManager(new GridLayoutManager(BookMySeat.this, 3));

                    siteAdapter = new SiteAdapter(BookMySeat.this, allSites);
                    recyclerViewsite.setAdapter(siteAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });


            siteSheet.show();
        } catch (Exception ex) {

        }
    }


    /**
     * Posts the site id and dates while the loader shows. On 200 the site sheet closes and the
     * tower sheet opens on the returned rows, joining the path that loadTowers reaches directly;
     * otherwise the site sheet stays open.
     */
    void fetchTowersForSites(Integer siteId, List<String> dates) {

        SiteSend send = new SiteSend();
        send.setSiteId(siteId);
        send.setDates(dates);

        loader.show(BookMySeat.this, "Please Wait...");

        api.getTowerWiseBookingsBySiteLocation(send).enqueue(new Callback<List<TowerModel>>() {
            @Override
            public void onResponse(Call<List<TowerModel>> call, Response<List<TowerModel>> response) {
                loader.dismiss();
                if (response.code() == 200) {
                    siteSheet.dismiss();
                    List<TowerModel> towerItems = response.body();
                    showTowers(towerItems);
                } else {
                    Toast.makeText(BookMySeat.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<TowerModel>> call, Throwable t) {
                loader.dismiss();
                Toast.makeText(BookMySeat.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * Grid adapter over a list owned by showSites; checkbox clicks write straight into the models,
     * which is how the sheet's next button learns the selection.
     */
    public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {
        private ArrayList<SiteModel> siteItems;
        private Context context;

        public SiteAdapter(Context context, ArrayList<SiteModel> items) {
            this.context = context;
            this.siteItems = items;
        }

        @Override
        public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All three adapters inflate the same cell layout and fill the same three text views
            // and checkbox.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tower_item, parent, false);
            return new SiteViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final SiteViewHolder holder, final int position) {
            // The available count is placed in the allocated-seats view.
            final SiteModel item = siteItems.get(position);
            holder.bookedSeatsText.setText("" + siteItems.get(position).getBookedSeatCount());
            holder.dateText.setText("" + siteItems.get(position).getDisplayDate());

            holder.allocatedSeatsText.setText("" + siteItems.get(position).getAvailableSeatsCount());
            // The box is reset from the model on each bind because holders are recycled; an
            // OnClickListener is not fired by setChecked, so binding never changes a model.
            holder.selectCheckBox.setChecked(item.isSelected());
            holder.selectCheckBox.setTag(siteItems.get(position));
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag and the list entry at the bound position are the same object when
                    // nothing has changed the list since binding, so both writes set the same
                    // flag.
                    SiteModel site = (SiteModel) holder.selectCheckBox.getTag();
                    site.setSelected(holder.selectCheckBox.isChecked());
                    siteItems.get(position).setSelected(holder.selectCheckBox.isChecked());
                }
            });

        }

        @Override
        public int getItemCount() {
            return siteItems.size();
        }

        /**
         * Returns the adapter's own list, not a copy, so the next button sees the flags the
         * checkboxes set.
         */
        public List<SiteModel> getSites() {
            return siteItems;
        }

        public class SiteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView bookedSeatsText, allocatedSeatsText, dateText;
            private CheckBox selectCheckBox;


            /**
             * Views are looked up once per holder and reused on every later bind.
             */
            public SiteViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                bookedSeatsText = (TextView) itemView.findViewById(R.id.tv_bookedseats);
                allocatedSeatsText = (TextView) itemView.findViewById(R.id.tv_allocatedseats);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
                selectCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_select);


            }

            @Override
            public void onClick(View v) {

            }
        }
    }

    /**
     * Floor grid adapter with the same binding and selection rules as SiteAdapter, over the list
     * owned by showFloors.
     */
    public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.FloorViewHolder> {
        private ArrayList<FloorModel> floorItems;
        private Context context;

        public FloorAdapter(Context context, ArrayList<FloorModel> items) {
            this.context = context;
            this.floorItems = items;
        }

        @Override
        public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tower_item, parent, false);
            return new FloorViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final FloorViewHolder holder, final int position) {
            final FloorModel item = floorItems.get(position);
            holder.bookedSeatsText.setText("" + floorItems.get(position).getBookedSeatCount());
            holder.dateText.setText("" + floorItems.get(position).getDisplayDate());

            holder.allocatedSeatsText.setText("" + floorItems.get(position).getAvailableSeatsCount());
            // Resetting the box from the model keeps a recycled cell from showing another row's
            // check state.
            holder.selectCheckBox.setChecked(item.isSelected());
            holder.selectCheckBox.setTag(floorItems.get(position));
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FloorModel floor = (FloorModel) holder.selectCheckBox.getTag();
                    floor.setSelected(holder.selectCheckBox.isChecked());
                    floorItems.get(position).setSelected(holder.selectCheckBox.isChecked());
                }
            });

        }

        @Override
        public int getItemCount() {
            return floorItems.size();
        }

        /**
         * The live list, read by the floor sheet's next button to find checked rows.
         */
        public List<FloorModel> getFloors() {
            return floorItems;
        }

        public class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView bookedSeatsText, allocatedSeatsText, dateText;
            private CheckBox selectCheckBox;


            public FloorViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                bookedSeatsText = (TextView) itemView.findViewById(R.id.tv_bookedseats);
                allocatedSeatsText = (TextView) itemView.findViewById(R.id.tv_allocatedseats);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
                selectCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_select);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }

    /**
     * Tower grid adapter with the same binding and selection rules as SiteAdapter, over the list
     * owned by showTowers.
     */
    public class TowerAdapter extends RecyclerView.Adapter<TowerAdapter.TowerViewHolder> {
        private ArrayList<TowerModel> towerItems;
        private Context context;

        public TowerAdapter(Context context, ArrayList<TowerModel> items) {
            this.context = context;
            this.towerItems = items;
        }

        @Override
        public TowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tower_item, parent, false);
            return new TowerViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final TowerViewHolder holder, final int position) {
            final TowerModel item = towerItems.get(position);
            holder.bookedSeatsText.setText("" + towerItems.get(position).getBookedSeatCount());
            holder.dateText.setText("" + towerItems.get(position).getDisplayDate());

            holder.allocatedSeatsText.setText("" + towerItems.get(position).getAvailableSeatsCount());
            // Resetting the box from the model keeps a recycled cell from showing another row's
            // check state.
            holder.selectCheckBox.setChecked(item.isSelected());
            holder.selectCheckBox.setTag(towerItems.get(position));
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TowerModel tower = (TowerModel) holder.selectCheckBox.getTag();
                    tower.setSelected(holder.selectCheckBox.isChecked());
                    towerItems.get(position).setSelected(holder.selectCheckBox.isChecked());
                }
            });

        }

        @Override
        public int getItemCount() {
            return towerItems.size();
        }

        /**
         * The live list, read by the tower sheet's next button to find checked rows and the id to
         * send.
         */
        public List<TowerModel> getTowers() {
            return towerItems;
        }

        public class TowerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView bookedSeatsText, allocatedSeatsText, dateText;
            private CheckBox selectCheckBox;


            public TowerViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                bookedSeatsText = (TextView) itemView.findViewById(R.id.tv_bookedseats);
                allocatedSeatsText = (TextView) itemView.findViewById(R.id.tv_allocatedseats);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
                selectCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_select);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }
}
