/*
 * Shows one row per date from the intent's fromDate through toDate for choosing booking slots,
 * then sends the chosen slots either to seat booking or to a floor plan view. The intent's
 * floorPlan flag picks the path. If it is not "True", floor ids and seat types come from the
 * intent, and Next opens SeatBookingActivity, first checking the cutoff with the server when the
 * first slot falls on today. When the flag is "True", Next asks the server for seat availability
 * on the first floor in the jsonArray extra and opens ViewFloorPlan with the result.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.booking.adapter.SlotAdapter;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorPlanDto;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.floorplan.activities.ViewFloorPlan;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotsFiltersActivity extends BaseActivity {
    RecyclerView slotsList;
    SlotAdapter slotsAdapter;
    Button nextButton;
    AppPreferences session;
    LoadingDialog2 prefs;
    ApiService apiService;
    /**
     * floorIds and bmsTypes are set only on the seat-booking path; on the floor-plan path they
     * stay null.
     */
    ArrayList<Integer> floorIds;
    JSONArray bmsTypes;
    String selectedDate;
    /**
     * Parsed from the jsonArray extra; openFloorPlan reads the floorLists array of its first
     * object.
     */
    JSONArray floorLists;


    /**
     * Passes the chosen slots and the intent's floor ids to SeatBookingActivity, along with the
     * seat types as JSON text and -1 as the selected type.
     */
    private void openSeatBooking(List<Slots> slots) {
        FloorSlots filterSlots = new FloorSlots();
        filterSlots.setSlots(slots);
        filterSlots.setFloorIds(floorIds);
        Intent intent = new Intent(this, SeatBookingActivity.class);
        intent.putExtra("floorSlots", filterSlots);
        intent.putExtra("BMS_TYPES", bmsTypes.toString());
        intent.putExtra("SELECTED_BMS_TYPES", -1);
        startActivity(intent);
    }


    // Days from start up to, but not including, end
    public static List<Date> datesBetween(Date start, Date end) {
        // For example, a start and end two days apart give two dates, the start and the next day,
        // each with the start's time of day. An end at or before the start gives an empty list.
        List<Date> dates = new ArrayList<Date>();
        Calendar startCal = new GregorianCalendar();
        startCal.setTime(start);
        Calendar endCal = new GregorianCalendar();
        endCal.setTime(end);
        while (startCal.before(endCal)) {
            dates.add(startCal.getTime());
            startCal.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private void openFloorPlan(ArrayList<Slots> slots) {
        // Defaults kept when there is no floorLists; a JSONException partway through leaves
        // whichever values were already read.
        String fileName = "NA";
        Integer floorId = 0;
        if (floorLists != null) {
            try {
                // Only the first floor of the first entry is used, so one floor plan is requested
                // whatever the list holds.
                JSONArray floorListsTemp = (JSONArray) ((JSONObject) floorLists.get(0)).get("floorLists");
                floorId = (Integer) ((JSONObject) floorListsTemp.get(0)).get("floorId");
                fileName = (String) ((JSONObject) floorListsTemp.get(0)).get("fileName");


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        FloorSlots filterSlots = new FloorSlots();
        // The request carries type 0, all chosen slots and only that one floor id.
        filterSlots.setBookMySeatType(0);
        filterSlots.setSlots(slots);
        List<Integer> intm = new ArrayList<>();
        intm.add(floorId);
        filterSlots.setFloorIds(intm);
        final String finalFileName = fileName;
        final int floorID = floorId;
        Call<JsonElement> call = apiService.getSeatsAvailabilityOnFloorPlan(session.getString("Token"), Integer.parseInt(session.getString("UserID")), filterSlots);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response != null && response.code() == 200) {
                    // Each element of the data array is mapped to a FloorPlanDto with Gson, and
                    // the list is passed on with the file name, slots and floor id.
                    JsonArray floorPlanDtoss = response.body().getAsJsonObject().get("data").getAsJsonArray();
                    Gson json = new Gson();
                    List<FloorPlanDto> floorPlanDtos = new ArrayList<>();
                    for (JsonElement floorPlanDtoElement : floorPlanDtoss) {
                        FloorPlanDto floorPlanDto = json.fromJson(floorPlanDtoElement, FloorPlanDto.class);
                        floorPlanDtos.add(floorPlanDto);
                    }
                    Intent intent = new Intent(SlotsFiltersActivity.this, ViewFloorPlan.class);
                    intent.putExtra("floorPlanDtos", (ArrayList) floorPlanDtos);
                    intent.putExtra("fileName", finalFileName);
                    intent.putExtra("slots", slots);
                    intent.putExtra("floorID", floorID);
                    startActivity(intent);

                } else {
                    // Non-200 codes only show a toast; network failures are only logged.
                    Toast.makeText(SlotsFiltersActivity.this, "Server Error : " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d("ERROR", "Network Error " + t.toString());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slots_filters);
        selectedDate = "";
        prefs = new LoadingDialog2(getApplicationContext());

        session = AppPreferences.getInstance(getApplicationContext());
        apiService = ApiClientFactory.getApi(this);
        slotsList = findViewById(R.id.rv_slots);
        nextButton = findViewById(R.id.btn_next_slots);
        Intent intent = getIntent();
        // Compared case-insensitively with "True" in both onCreate and the Next handler.
        String floorPlan = (String) intent.getStringExtra("floorPlan");

        String json = intent.getStringExtra("jsonArray");
        if (json != null) {
            try {
                floorLists = new JSONArray(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (!floorPlan.equalsIgnoreCase("True")) {
                floorIds = intent.getIntegerArrayListExtra("floorIds");
                String types = intent.getStringExtra("BMS_TYPES");
                bmsTypes = new JSONArray(types);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date fromDate = (Date) intent.getSerializableExtra("fromDate");
        Date toDate = (Date) intent.getSerializableExtra("toDate");
        // datesBetween excludes the end date, so it is appended here: a from and to two days apart
        // give three rows.
        List<Date> dateList = SlotsFiltersActivity.datesBetween(fromDate, toDate);
        dateList.add(toDate);
        slotsAdapter = new SlotAdapter(this, dateList);
        slotsList.setLayoutManager(new LinearLayoutManager(this));
        slotsList.getRecycledViewPool().setMaxRecycledViews(1, 0);
        slotsList.setAdapter(slotsAdapter);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // On the seat path, the first slot's date decides whether a same-day cutoff
                    // check is needed.
                    if (!floorPlan.equalsIgnoreCase("True")) {
                        List<Slots> slots = slotsAdapter.getSlots();
//                      open seat booking
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat OutDate = new SimpleDateFormat("yyyy/MM/dd");
                        SimpleDateFormat fmt2 = new SimpleDateFormat("dd/MM/yyyy");
                        String date = "";
                        try {
                            // Reformats the slot's yyyy-MM-dd date to dd/MM/yyyy so it can be
                            // compared with today formatted the same way. A parse failure leaves
                            // the empty string, which never equals today's text.
                            date = fmt2.format(fmt.parse(slots.get(0).getDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

                        if (df.format(new Date()).equals(date)) {

                            // The cutoff API gets the date as yyyy/MM/dd and the time from the
                            // slot list text. For a list printed as [09:00, 18:00], characters 1
                            // to 5 give 09:00.
                            String BMSdates = OutDate.format(fmt.parse(slots.get(0).getDate()));
                            // start time of the first booking slot
                            String BMSdate = slots.get(0).getBookingSlots().toString().substring(1, 6);
                            checkBookingStatus(BMSdate, BMSdates, slots);
                        } else {
                            openSeatBooking(slots);


                        }


                        // The per-date floor choices are cleared as soon as the request or
                        // navigation has started, before any server reply arrives.
                        AppConstants.towerDetailsCache.clear();
                    } else {

                        List<Slots> slots = slotsAdapter.getSlots();
                        // The cast needs SlotAdapter.getSlots to return an ArrayList; any other
                        // List throws, and the exception is caught below.
                        openFloorPlan((ArrayList<Slots>) slots);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Asks the server whether booking is still allowed for the given date and start time, using
     * the session token and the project and site ids. Seat booking opens only when the reply's
     * message is TRUE, ignoring case.
     */
    public void checkBookingStatus(String slots, String date, List<Slots> slotss) {
        try {
            apiService = ApiClientFactory.getApi(this);
            Call<JsonElement> call = apiService.validateBmsCutoff(session.getString("Token"), Integer.valueOf(session.getString("projectID")), date, slots, Integer.valueOf(session.getString("siteid")));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {
                        if (response.code() == 200) {
                            JsonElement resl = response.body();
                            JSONObject reslt = new JSONObject(resl.toString());
                            // Any other message is shown as it is in a snackbar, so the server's
                            // text is what the user reads.
                            if (reslt.get("message").toString().equalsIgnoreCase("TRUE")) {
                                openSeatBooking(slotss);

                            } else {
                                Snackbar snackbar = Snackbar
                                        .make(findViewById(android.R.id.content), "" + reslt.get("message").toString(), Snackbar.LENGTH_LONG);
                                snackbar.show();

                            }
                        } else {
                            Snackbar snackbar = Snackbar
                                    .make(findViewById(android.R.id.content), "Server Error Please Try Again", Snackbar.LENGTH_LONG);
                            snackbar.show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // A failed request gives no feedback and leaves the screen as it is.
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
