/*
 * Lets the user pick, for each day of a date range, an hour window, a tower, a floor and a seat
 * type, then asks the server for seat availability and opens the floor plan screen with the
 * result. onCreate parses seat types and floors from JSON intent extras, builds the inclusive list
 * of dates and hands them to SlotAdapter, which shows one row per date. Each row's range bar
 * writes its chosen hours into the adapter's shared slotDtos list, which holds one Slots entry per
 * date index. A row's next button sends that whole list, with the chosen floor and seat type,
 * through openFloorPlan. openFloorPlan resolves the floor id, plan file name and seat type id,
 * posts the request, and on HTTP 200 starts ViewFloorPlan with the decoded response and the
 * selections.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorPlanDto;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatType;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.floorplan.activities.ViewFloorPlan;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.edmodo.rangebar.RangeBar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds parsed data that the inner adapter reads directly: getSeatTypeId uses seatTypeMap, the
 * adapter searches floorList, and towerNames is handed to the adapter, which inserts its hint at
 * index 0.
 */
public class SlotsFilterActivityFloorplan extends AppCompatActivity {

    SlotAdapter adapter;
    RecyclerView recyclerView;
    ArrayList<JsonElement> jsonElements;
    Button nextButton;
    private Boolean floorPlanStatus = false;
    JSONArray floorsJson;
    /**
     * Distinct tower names in first-seen order; the adapter constructor later inserts "Tower" at
     * index 0 of this same list.
     */
    ArrayList<String> towerNames;
    ArrayList<String> floorNumbers;
    JSONArray seatTypesJson;
    /**
     * Maps seat type id to type name, filled from the bmsType extra; the seat type spinner lists
     * its values, and getSeatTypeId maps a chosen name back to an id.
     */
    HashMap<Integer,String> seatTypeMap;
    LoadingDialog2 storage;
    AppPreferences userSession;
    ApiService api;
    /**
     * The floorLists array of the first element of the jsonArray extra; each entry is read for
     * towerName, floorNumber, floorId and fileName.
     */
    JSONArray floorList;
    ArrayList<String> extraNames;
    /**
     * Returns one Date per day, starting at begin and stepping one calendar day, stopping before
     * end, so end itself is never added and each element keeps begin's time of day. Example: begin
     * 1st 00:00 and end 3rd 00:00 give the 1st and 2nd; equal dates give an empty list.
     */
    public static List<Date> datesBetween(Date begin, Date end) {
        List<Date> dates = new ArrayList<Date>();
        //now loop through each day
        Calendar calBegin = new GregorianCalendar();
        calBegin.setTime(begin);

        Calendar calEnd = new GregorianCalendar();
        calEnd.setTime(end);

        // If end's time of day is later than begin's, the day of end is also added at begin's
        // time; for example, begin 1st 09:00 and end 2nd 18:00 give the 1st 09:00 and the 2nd
        // 09:00.
        while( calBegin.before(calEnd) ) {
            dates.add(calBegin.getTime());
            // Calendar.add rolls over month and year boundaries, so a range that spans months
            // steps one day at a time.
            calBegin.add(Calendar.DATE, 1);
        }
        return dates;
    }

        /**
         * Reads the seat types and floors passed by the caller, derives tower names and the date
         * list, and binds the adapter; without a bmsType extra it only shows a toast, and the list
         * gets no adapter.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_slots_filter_floorplan);
            storage=new LoadingDialog2(getApplicationContext());
            userSession= AppPreferences.getInstance(getApplicationContext());
            api= ApiClientFactory.getApi(this);

            recyclerView = findViewById(R.id.rv_slots);
            nextButton = findViewById(R.id.btn_next_slots);
            Intent intent = getIntent();
            // floorPlanStatus becomes true only when the stored preference equals TRUE, ignoring
            // case.
            floorPlanStatus = userSession.getString("floorPlanStatus").equalsIgnoreCase("TRUE");
            String seatType = intent.getStringExtra("bmsType");
            if (seatType!=null) {
                try {
                    // bmsType is a JSON array of objects with id, status and type; the id string
                    // is parsed to an int, so a non-numeric id throws NumberFormatException, which
                    // the JSONException handler below does not catch.
                    seatTypesJson = new JSONArray(seatType);
                    seatTypeMap = new HashMap<>();
                    for (int i = 0; i < seatTypesJson.length(); i++) {
                        SeatType type = new SeatType();
                        type.setId(Integer.parseInt(seatTypesJson.getJSONObject(i).getString("id")));
                        type.setStatus(seatTypesJson.getJSONObject(i).getString("status"));
                        type.setType(seatTypesJson.getJSONObject(i).getString("type"));
                        // Only id and type go into the map; a repeated id keeps the last type
                        // seen.
                        seatTypeMap.put(type.getId(),type.getType());
                    }
                } catch (JSONException e) {
                    // On a bad entry the map keeps the entries parsed before it; if the array
                    // itself cannot be parsed, seatTypeMap stays null.
                    e.printStackTrace();
                }
                jsonElements = new ArrayList<>();
                towerNames = new ArrayList<>();
                floorNumbers = new ArrayList<>();
                extraNames = new ArrayList<>();
                ArrayList<String> seatTypeIds = new ArrayList<>();

                // fromDate and toDate arrive as Serializable Date extras.
                Date fromDate = (Date) intent.getSerializableExtra("fromDate");
                String floors = intent.getStringExtra("jsonArray");
                if (floors != null) {
                    try {
                        // A malformed string leaves floorsJson null, so the block below is skipped
                        // and floorList and the tower list stay empty.
                        floorsJson = new JSONArray(floors);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (floorsJson != null) {
                    try {
                        // Only the first element's floorLists array is used; any other elements of
                        // the outer array are ignored.
                        floorList = (JSONArray) ((JSONObject) floorsJson.get(0)).get("floorLists");
                        for (int i = 0; i < floorList.length(); i++) {
                            // The contains checks keep towerNames and floorNumbers free of
                            // duplicates while preserving first-seen order; this comparison is
                            // case-sensitive.
                            if (!towerNames.contains(((JSONObject) floorList.get(i)).getString("towerName")))
                                towerNames.add(((JSONObject) floorList.get(i)).getString("towerName"));
                            if (!floorNumbers.contains(((JSONObject) floorList.get(i)).getString("floorNumber")))
                                floorNumbers.add(((JSONObject) floorList.get(i)).getString("floorNumber"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                Date toDate = (Date) intent.getSerializableExtra("toDate");
                // datesBetween excludes the end, so toDate is appended to make the range
                // inclusive: the 1st to the 3rd at the same time of day gives three rows.
                List<Date> listOfDates = datesBetween(fromDate, toDate);
                listOfDates.add(toDate);
                // The adapter receives floorList rather than the outer floorsJson, plus a new list
                // of the seat type names in HashMap iteration order.
                adapter = new SlotAdapter(this, listOfDates, floorList, towerNames,new ArrayList<>(seatTypeMap.values()));
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // A pool size of zero for view type 0 means detached rows are discarded instead of
                // pooled, so a row bound after scrolling is inflated fresh rather than rebound
                // from another date's spinners and range bar.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                recyclerView.setAdapter(adapter);
            }
            else{
                Toast.makeText(this, "No Seat Type Mapped, Please contact admin", Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Renders one row per date and owns slotDtos, the list sent to the server; its index matches
     * dates, so the row at position p edits slotDtos[p].
     */
    private class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotViewHolder> {
        List<Date> dates;
        /**
         * Pre-filled in the constructor with a 00:00 to 24:00 entry per date, so set and remove at
         * any bound position stay in range and dates never bound still carry a full-day slot.
         */
        List<Slots>  slotDtos;
        SimpleDateFormat monthFormat, dateFormat, dayFormat, yearFormat;
        Context context;
        /**
         * Divides tick indices into hours; at 1, each of the 25 ticks is a whole hour and the
         * minute part is always 0.
         */
        Integer slotMinutes = 1;
        /**
         * Shadows the activity field of the same name; it holds the floorLists array passed to the
         * constructor, and unqualified uses inside the adapter read this one.
         */
        JSONArray floorsJson;
        ArrayList<String> towerNames;
        ArrayList<String> floorNames;
        ArrayList<String > seatTypeNames;

        @Override
        public int getItemCount() {

            return dates.size();
        }

        public SlotAdapter(Context context, List<Date> dates, JSONArray jsonArray, ArrayList<String> towerNames,ArrayList<String>seatTypeNames) {
            this.context = context;
            this.dates = dates;
            floorsJson = jsonArray;
            this.towerNames = towerNames;
            floorNames = new ArrayList<>();
            this.seatTypeNames = seatTypeNames;
            floorNames.add(0, "Floor");
            // towerNames is not copied, so this insert also shifts the activity's own tower list
            // by one.
            towerNames.add(0, "Tower");
            slotDtos = new ArrayList<>();
            // yyyy-MM-dd is the date string stored in each Slots entry; the other formatters build
            // the row header from the month abbreviation, two-digit year and two-digit day.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            monthFormat = new SimpleDateFormat("MMM");
            // "yy" formats the two-digit calendar year, like the other patterns.
            yearFormat = new SimpleDateFormat("yy");
            dayFormat = new SimpleDateFormat("dd");
            // One default entry per date, in the same order as dates.
            for (Date date : dates) {
                Slots daySlots = new Slots();
                daySlots.setDate(dateFormat.format(date));
                ArrayList<String> dayTimes = new ArrayList<>();
                dayTimes.add("00:00");
                dayTimes.add("24:00");
                daySlots.setBookingSlots(dayTimes);
                slotDtos.add(daySlots);
            }
        }

        @Override
        public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.slot_item_floorplan, parent, false);
            return new SlotViewHolder(view);
        }

        @SuppressLint("NewApi")
        private Integer getSeatTypeId(String typeName){
            for(Map.Entry<Integer,String> entry:seatTypeMap.entrySet()){
                if (entry.getValue().equals(typeName))
                    return entry.getKey();
            }
            return 0;
        }

        @SuppressLint("LongLogTag")
        private void openFloorPlan(ArrayList<Slots> slots, String floorNumber,String seatType) {
            int typeId = getSeatTypeId(seatType);
            int floorID = 0;
            String fileName = "NA";
            if (SlotsFilterActivityFloorplan.this.floorsJson != null) {
                try {
                    for (int i = 0; i < floorsJson.length(); i++) {
                        JSONObject object = (JSONObject) floorsJson.get(i);
                        // The match uses floorNumber alone, ignoring case, and does not check
                        // towerName; the first entry with that number wins.
                        if (((JSONObject) floorsJson.get(i)).getString("floorNumber").equalsIgnoreCase(floorNumber)) {
                            floorID = (int) ((JSONObject) floorsJson.get(i)).get("floorId");
                            fileName = (String) ((JSONObject) floorsJson.get(i)).get("fileName");
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException part way through the scan leaves the defaults in place for
                    // any value not yet assigned.
                    e.printStackTrace();
                }

            }

            FloorSlots floorSlots = new FloorSlots();
            // Request type 0, with the floor id and seat type id each wrapped in a single-element
            // list.
            floorSlots.setBookMySeatType(0);
            floorSlots.setSlots(slots);
            List<Integer> floorIds = new ArrayList<>();
            floorIds.add(floorID);
            floorSlots.setFloorIds(floorIds);
            List<Integer> seatTypeIds = new ArrayList<>();
            seatTypeIds.add(typeId);
            floorSlots.setSeatTypeIds(seatTypeIds);
            // Copied into final locals so the anonymous callback can read them.
            final String selectedFileName = fileName;
            final int selectedFloorID = floorID;
            // Token and UserID come from the stored session, and UserID must parse as an int or
            // parseInt throws before any call is made; enqueue runs the request asynchronously and
            // reports back through the callback.
            api.getSeatsAvailabilityOnFloorPlan(userSession.getString("Token"), Integer.parseInt(userSession.getString("UserID")), floorSlots).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Only 200 decodes the body; 204 and every other code show a toast that
                    // includes the HTTP status message.
                    if (response != null && response.code() == 200) {
                        // The body is expected to be an object whose data member is an array; Gson
                        // decodes each element into a FloorPlanDto for the next screen.
                        JsonArray array = response.body().getAsJsonObject().get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        ArrayList list = new ArrayList<FloorPlanDto>();
                        ArrayList list2 = new ArrayList<SeatType>();
                        for (JsonElement e : array) {
                            list.add(gson.fromJson(e, FloorPlanDto.class));
                            list2.add(gson.fromJson(e,SeatType.class));
                        }
                        // The ArrayList extras are written as Serializable values, so their
                        // elements are serialized with them when the intent is delivered.
                        Intent intent = new Intent(context, ViewFloorPlan.class);
                        intent.putExtra("floorPlanDtos", list);
                        intent.putExtra("fileName", selectedFileName);
                        intent.putExtra("slots",slots);
                        intent.putExtra("floorID",selectedFloorID);
                        intent.putExtra("seatTypes", seatTypeNames);

                        SlotsFilterActivityFloorplan.this.startActivity(intent);
                    } else if (response.code() == 204) {
                        Toast.makeText(context, "Seat not mapped Please contact admin" + response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Server Error" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A network failure is logged and shown to the user.
                    Log.d("ERROR", "Network Error " + t.toString());
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();

                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final SlotAdapter.SlotViewHolder holder, final int position) {
            final Slots slots = new Slots();
            // Single-element arrays let the anonymous listeners below change these values, since
            // captured locals must be effectively final; both start empty until a spinner reports
            // a selection.
            final String[] selectedFloor = {""},selectedSeatType = {""};
            final ArrayList<String> sltTimes = new ArrayList<>();
            // Each row gets its own floor list, so choosing a tower in one row does not change the
            // floors offered in another.
            final ArrayList<String> floorNames = new ArrayList<>();
            floorNames.add(0, "Floor");

            try {
                // 25 ticks give indices 0 to 24, one per hour with slotMinutes at 1; the second
                // setTickHeight call replaces the first, leaving a height of 6.
                holder.slotRangeBar.setTickCount(25);
                holder.slotRangeBar.setTickHeight(25);
                holder.slotRangeBar.setTickHeight(6);
                holder.slotRangeBar.setThumbRadius(8);
                holder.slotRangeBar.setConnectingLineWeight(3);
                holder.slotRangeBar.setThumbColorNormal(0xffff0000);
                holder.slotRangeBar.setThumbColorPressed(0xffcccccc);
                holder.slotRangeBar.setConnectingLineColor(0xffff0000);
                // Thumbs start at both ends, matching the 00:00 and 24:00 defaults shown below.
                holder.slotRangeBar.setThumbIndices(0, 24);
                holder.monthText.setText(monthFormat.format(dates.get(position)) + '-' + yearFormat.format(dates.get(position)));
                holder.dayText.setText(dayFormat.format(dates.get(position)));
                slots.setDate("" + dateFormat.format(dates.get(position)));
                holder.leftIndexText.setText("00:00");
                holder.rightIndexText.setText("24:00");
                holder.slotRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                    @Override
                    public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
                        // keep both thumbs within 0..24 hours
                        if (leftPinIndex <= -1) {
                            rangeBar.setThumbIndices(0, rightPinIndex);
                            leftPinIndex = 0;
                        }
                        if (rightPinIndex <= -1) {
                            rangeBar.setThumbIndices(leftPinIndex, 0);
                            rightPinIndex = 0;
                        }

                        // An index past the last tick is clamped to 24, so a right index of 25
                        // becomes 24 and shows as 24:00.
                        if (leftPinIndex >= 25) {
                            rangeBar.setThumbIndices(24, rightPinIndex);
                            leftPinIndex = 24;
                        }
                        if (rightPinIndex >= 25) {
                            rangeBar.setThumbIndices(leftPinIndex, 24);
                            rightPinIndex = 24;
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("00");

                        holder.leftIndexText.setText(leftPinIndex + "");
                        holder.rightIndexText.setText(rightPinIndex + "");
                        // With slotMinutes at 1, hours equal the index and minutes are index % 1 *
                        // 1 = 0; for example, indices 9 and 17 end up as 09:00 and 17:00 after the
                        // padding below.
                        int leftPinHH = leftPinIndex / slotMinutes, leftPinMM = (leftPinIndex % slotMinutes * slotMinutes), rightPinHH = rightPinIndex / slotMinutes, rightPinMM = (rightPinIndex % slotMinutes * slotMinutes);

                        holder.leftIndexText.setText(leftPinHH + ":" + leftPinMM);
                        holder.rightIndexText.setText(rightPinHH + ":" + rightPinMM);

                        // DecimalFormat 00 pads to two digits, so 9 becomes 09; these texts are
                        // what gets read back into sltTimes.
                        holder.leftIndexText.setText(decimalFormat.format(leftPinHH) + ":" + decimalFormat.format(leftPinMM));
                        holder.rightIndexText.setText(decimalFormat.format(rightPinHH) + ":" + decimalFormat.format(rightPinMM));

                        try {
                            // sltTimes is the same list already set on slots, so clearing and
                            // refilling it updates that Slots entry in place; the remove then add
                            // at position replaces this date's entry without shifting the others.
                            sltTimes.clear();
                            sltTimes.add(0, holder.leftIndexText.getText().toString());
                            sltTimes.add(1, holder.rightIndexText.getText().toString());
                            slots.setBookingSlots(sltTimes);
                            slotDtos.remove(position);
                            slotDtos.add(position, slots);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Before any drag, the row stores the displayed defaults 00:00 and 24:00,
                // replacing the constructor's entry for this position.
                sltTimes.add(holder.leftIndexText.getText().toString());
                sltTimes.add(holder.rightIndexText.getText().toString());
                slots.setBookingSlots(sltTimes);
                slotDtos.set(position, slots);

                // Backed by the row's floorNames list, so floors added later by the tower listener
                // appear through this adapter; index 0 is the Floor hint.
                ArrayAdapter<String> floorAdapter = new ArrayAdapter<String>(context, R.layout.spinner_text, floorNames) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };
                floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // Seat type names come from the map values with no hint entry, so the spinner
                // starts on the first real type.
                ArrayAdapter<String> seatTypeAdapter = new ArrayAdapter<String>(context,R.layout.spinner_text,seatTypeNames){
                    @Override
                    public boolean isEnabled(int position) {
                        // The seat type list has no hint entry, so every item can be picked.
                        return true;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        tv.setTextColor(Color.BLACK);
                        return view;
                    }
                };
                seatTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.seatTypeSpinner.setAdapter(seatTypeAdapter);

                // Uses the shared towerNames list, whose index 0 is the Tower hint inserted by the
                // constructor.
                ArrayAdapter<String> towerAdapter = new ArrayAdapter<String>(context, R.layout.spnr_layout_black, towerNames) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        if (position == 0) {
                            // Set the hint text color gray
                            tv.setTextColor(Color.GRAY);
                        } else {
                            tv.setTextColor(Color.BLACK);
                        }
                        return view;
                    }
                };

                towerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                holder.towerSpinner.setAdapter(towerAdapter);


                holder.towerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Rebuilds the row's floor list from the hint plus each distinct
                        // floorNumber whose towerName matches the selected name ignoring case,
                        // then re-attaches the floor adapter.
                        String item = towerNames.get(position);
                        floorNames.clear();
                        floorNames.add(0, "Floor");
                        // Disabled first and enabled inside the loop on the first match, so the
                        // floor spinner stays disabled when the tower has no floors.
                        holder.floorSpinner.setEnabled(false);
                        holder.floorSpinner.setAdapter(floorAdapter);
                        for (int i = 0; floorsJson != null && i < floorsJson.length(); i++) {
                            try {
                                if (!floorNames.contains(((JSONObject) floorsJson.get(i)).getString("floorNumber")) &&
                                        towerNames.get(position).equalsIgnoreCase(((JSONObject) floorsJson.get(i)).getString("towerName"))) {
                                    floorNames.add(((JSONObject) floorsJson.get(i)).getString("floorNumber"));
                                    holder.floorSpinner.setEnabled(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                holder.floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Holds the floor spinner's current text, which is the Floor hint while
                        // index 0 is selected.
                        selectedFloor[0] = holder.floorSpinner.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                holder.seatTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the chosen name; openFloorPlan turns it back into an id through
                        // getSeatTypeId.
                        selectedSeatType[0] = (String) holder.seatTypeSpinner.getSelectedItem();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                holder.nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Floor hint means no floor was chosen, so no request is sent.
                        if (selectedFloor[0].toString().equals("Floor")) {
                            Toast.makeText(context, "Please select tower and floor ", Toast.LENGTH_SHORT).show();
                            Log.e("qwe", "Please select tower and floor");
                        } else {
                                    // Sends slotDtos for every date, not just this row's, with
                                    // this row's floor and seat type; the cast holds because
                                    // slotDtos was created as an ArrayList.
                                    openFloorPlan((ArrayList<Slots>) slotDtos, selectedFloor[0],selectedSeatType[0]);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while binding is printed, and the row keeps whatever setup ran
                // before it.
                e.printStackTrace();
            }
        }



        /**
         * Looks up the row's views once per inflation; onBindViewHolder reaches them through the
         * holder.
         */
        public class SlotViewHolder extends RecyclerView.ViewHolder {
            TextView dayText, monthText, rightIndexText, leftIndexText, towerText;
            RangeBar slotRangeBar;
            Spinner towerSpinner, floorSpinner, seatTypeSpinner;
            Button nextButton;

            public SlotViewHolder(View view) {
                super(view);
                dayText = (TextView) view.findViewById(R.id.tv_day);
                monthText = (TextView) view.findViewById(R.id.tv_month);
                rightIndexText = (TextView) view.findViewById(R.id.rightIndexValue);
                leftIndexText = (TextView) view.findViewById(R.id.leftIndexValue);
                slotRangeBar = (RangeBar) view.findViewById(R.id.rangeBar);
                towerText = (TextView) view.findViewById(R.id.tv_tower);
                towerSpinner = (Spinner) view.findViewById(R.id.tower);
                floorSpinner = (Spinner) view.findViewById(R.id.floor);
                seatTypeSpinner = (Spinner) view.findViewById(R.id.seatTypeIds);
                nextButton = (Button) view.findViewById(R.id.btn_next_floorplan);
                // Recycling stays on; reuse is limited instead by the zero pool size set in
                // onCreate.
                setIsRecyclable(true);
            }
        }

    }

}
