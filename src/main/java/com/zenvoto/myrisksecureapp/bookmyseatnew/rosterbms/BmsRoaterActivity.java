/*
 * Turns a date-range roster into seat bookings. onCreate reads the date range, towers, seat types
 * and optional predefined time slots from the launching Intent, and loadRosters shows one row per
 * roster date through DateAdapter. A row's add button opens a bottom sheet whose slot, tower,
 * floor and seat-type spinners fill a single Slots object in that order; once a slot, floor and
 * seat type are known, loadSeats fetches seat availability and SeatAdapter stores the tapped seat
 * in selectedSeats under the row's date. The sheet's submit button copies that choice back into
 * the row, and the activity's roster button sends every stored choice in one request. The spinner
 * name lists, the slot list, seatTypeId and selectedSeats are activity fields shared by every
 * sheet, so each sheet rebuilds or clears them before use.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.rosterbms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots;
import com.zenvoto.myrisksecureapp.bookingmodel.RosterDto;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatData;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatType;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.booking.dto.SeatBookingSubmitDto;
import com.zenvoto.myrisksecureapp.booking.dto.TowerResponseHelper;
import com.zenvoto.myrisksecureapp.lupinmodule.BookingResponse;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BmsRoaterActivity extends BaseActivity {
    /**
     * Retrofit service used for three calls: the roster fetch, the seat availability query and the
     * booking save.
     */
    private ApiService rosterService;
    private LoadingDialog2 loader;
    /**
     * Server rows for the requested range, minus a trailing row that has no date. DateAdapter and
     * the sheet's submit and cancel handlers read and change these same objects, so edits made in
     * a sheet appear in the list on the next redraw.
     */
    private List<RosterDto> rosterEntries;
    private AppPreferences session;
    private RecyclerView datesView;
    private DateAdapter dateAdapter;

    /**
     * Tower and seat type lists arrive as serializable Intent extras. towers is walked in onCreate
     * and again by each sheet, and seatTypes is searched by name in the seat-type listener.
     */
    private ArrayList<Tower> towers;
    private ArrayList<SeatType> seatTypes;
    /**
     * Formats as yyyy-MM-dd, both for the request range and to build today's date when it is
     * compared with a roster row's date string.
     */
    SimpleDateFormat dateFormat;
    private TextView errorView;
    /**
     * Seats from the latest availability response. loadSeats clears and refills it, and the
     * sheet's submit button reads its size to decide which message to give.
     */
    private ArrayList<SeatData> seatList;
    /**
     * These name lists back the spinner adapters directly, so clearing or adding to them changes
     * what an open spinner shows.
     */
    private ArrayList<String> towerNames;
    private ArrayList<String> floorNames;
    private ArrayList<String> seatTypeNames;
    /**
     * Options for the current sheet's slot spinner. The add button clears it before each sheet and
     * showSeatSheet refills it.
     */
    private ArrayList<String> slots;
    /**
     * The sheet most recently opened; showSeatSheet replaces it, and the sheet's submit handler
     * closes it through this field.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * At most one chosen booking per roster date, keyed by the date string; choosing another seat
     * for the same date replaces the earlier entry.
     */
    public Map<String, Slots> selectedSeats;
    private Button rosterButton;
    private boolean slotFixed = false;
    private boolean floorFixed = false;
    private boolean seatTypeFixed = false;
    /**
     * Id of the seat type chosen in the open sheet. It is set to null when a floor is chosen or
     * the sheet is cancelled, and loadSeats is only called while it is non-null.
     */
    Integer seatTypeId;
    /**
     * Parsed from the preDefinedTimeSlots extra. It stays null when the extra is absent or its
     * JSON fails to parse, and then every sheet offers only the row's own slot.
     */
    private  JsonArray preDefinedSlots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bms_roater);
        // Session store read throughout for Token, UserID, category, vaccStatus and the selected
        // site id.
        session = AppPreferences.getInstance(this.getApplicationContext());
        datesView = findViewById(R.id.rv_dates);
        errorView = findViewById(R.id.error_message);
        rosterButton = findViewById(R.id.btn_roster);
        slots = new ArrayList<>();
        towerNames = new ArrayList<>();
        floorNames = new ArrayList<>();
        seatTypeNames = new ArrayList<>();
        seatList = new ArrayList<>();
        selectedSeats = new HashMap<>();
        loader = new LoadingDialog2(this.getApplicationContext());
        rosterService = ApiClientFactory.getApi(this);
        // The pattern has no locale or time zone set, so the device defaults apply both to request
        // dates and to the today check.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Intent i = getIntent();
        // The caller must supply towers and seatTypes; both are iterated below without a null
        // check.
        Date startDate = (Date) i.getSerializableExtra("fromDate");
        Date endDate = (Date) i.getSerializableExtra("toDate");
        towers = (ArrayList<Tower>) i.getSerializableExtra("towers");
        seatTypes = (ArrayList<SeatType>) i.getSerializableExtra("seatTypes");
        // This local slots holds the raw JSON text and hides the slots field for the rest of
        // onCreate.
        String slots=i.getStringExtra("preDefinedTimeSlots");
        if(slots!=null)
        {
           // A parse failure is only printed, which leaves preDefinedSlots null.
           try{
               preDefinedSlots = new Gson().fromJson(slots, JsonArray.class);
           }
           catch (Exception ex){
               ex.printStackTrace();
           }

        }

        // The placeholder check sits inside the loop, so it is inserted at index 0 on the first
        // pass and skipped afterwards. With types A (Active), B (Inactive), C (Active) the list
        // becomes placeholder, A, C. The seat-type listener relies on spinner position i matching
        // seatTypeNames.get(i). An empty seatTypes gives an empty list with no placeholder.
        for (SeatType st : seatTypes) {
            if (st.getStatus().equalsIgnoreCase("Active")) {
                seatTypeNames.add(st.getType());
            }
            if (!seatTypeNames.contains("Select Seat Type")) {
                seatTypeNames.add(0, "Select Seat Type");
            }
        }

        // floorNames starts with every floor of every tower, in tower order; each sheet later
        // rewrites both lists.
        for (Tower tower : towers) {
            towerNames.add(tower.getTowerName());
            for (Floor floor : tower.getFloors()) {
                floorNames.add(floor.getFloorName());
            }
        }
        // Asynchronous; the row list appears only when the response arrives.
        loadRosters(startDate, endDate);
        rosterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedSeats is filled only by seat taps in SeatAdapter, so submitting needs at
                // least one seat picked in some sheet.
                if (selectedSeats != null && !selectedSeats.isEmpty()) {
                    submitSelectedSeats(selectedSeats);
                } else {
                    d.g.a.a.a.a.d(getApplicationContext(), "Please Add Seats", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Requests roster rows for the inclusive range and, on 200, builds the date list. Codes 204,
     * 202 and any other code each close the activity after a message, and a network failure closes
     * it without one.
     */
    private void loadRosters(Date startDate, Date endDate) {
        String startsAt = dateFormat.format(startDate);
        String endsAt = dateFormat.format(endDate);
        loader.show(this, "Please Wait...");
        // UserID must be numeric; parseInt throws here, before the request is sent, if it is not.
        Call<List<RosterDto>> rosteringCall = rosterService.getRosteringByDate(session.getString("Token"), Integer.parseInt(session.getString("UserID")), startsAt, endsAt);
        rosteringCall.enqueue(new Callback<List<RosterDto>>() {
            @Override
            public void onResponse(Call<List<RosterDto>> call, Response<List<RosterDto>> response) {
                loader.dismiss();
                if (response.code() == 200) {
                    rosterEntries = response.body();
                    // A last row whose date is null or empty is dropped. For example, three rows
                    // whose third has no date leave two rows. Only the last row is checked.
                    if (!rosterEntries.isEmpty()) {
                        RosterDto lastEntry = rosterEntries.get(rosterEntries.size() - 1);
                        if (lastEntry.getDate() == null || lastEntry.getDate().isEmpty()) {
                            rosterEntries.remove(rosterEntries.size() - 1);
                        }
                    }
                    // The error view covers the case where removing the dateless row leaves
                    // nothing.
                    if (rosterEntries.isEmpty()) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("No Roster's Found");

                    } else {
                        errorView.setVisibility(View.GONE);
                    }
                    // A row that already names a tower gets preSelection false, and its sheet then
                    // locks slot, tower and floor to the assigned values. A row without a tower
                    // gets true, and its sheet offers a free choice.
                    for (RosterDto rosterEntry : rosterEntries) {
                        if (rosterEntry.getTowerName() != null && !rosterEntry.getTowerName().isEmpty()) {
                            rosterEntry.setPreSelection(false);
                        } else {
                            rosterEntry.setPreSelection(true);
                        }
                    }
                    // The adapter keeps references to the activity's floorNames and towerNames
                    // lists rather than copies.
                    dateAdapter = new DateAdapter("", "", rosterEntries, towers, floorNames, towerNames, BmsRoaterActivity.this);
                    datesView.setHasFixedSize(true);
                    datesView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                    datesView.getRecycledViewPool().setMaxRecycledViews(1, 0);
                    datesView.setAdapter(dateAdapter);
                } else if (response.code() == 204) {
                    d.g.a.a.a.a.d(getApplicationContext(), "Roster Not Found Or Booking is Already Done..", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.code() == 202) {
                    List<RosterDto> rosterDtos = new ArrayList<>();
                    rosterDtos = response.body();
                    d.g.a.a.a.a.d(getApplicationContext(), rosterDtos.get(0).getErrorMsg() + "", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    d.g.a.a.a.a.d(getApplicationContext(), "Server error please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<RosterDto>> call, Throwable t) {
                // A network failure only dismisses the loader and closes the activity.
                loader.dismiss();
                finish();
            }
        });

    }

    /**
     * Shows one row per roster entry with its date, slots, tower, type, seat and floor; each row's
     * add button opens the seat sheet for that date. The label and date passed in are stored but
     * not read by the shown methods.
     */
    private class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
        private String label;
        private String date;
        private List<RosterDto> rosterEntries;
        private Context context;
        private ArrayList<String> floorNames;
        private ArrayList<String> towerNames;
        private ArrayList<Tower> towerInfos;

        /**
         * Lists are kept by reference, so changes made elsewhere to the activity's lists show up
         * here.
         */
        public DateAdapter(String label, String date, List<RosterDto> rosterEntries, ArrayList<Tower> towerInfos, ArrayList<String> floorNames, ArrayList<String> towerNames, Context context) {
            this.label = label;
            this.date = date;
            this.rosterEntries = rosterEntries;
            this.context = context;
            this.towerInfos = towerInfos;
            this.towerNames = towerNames;
            this.floorNames = floorNames;

        }

        private class DateViewHolder extends RecyclerView.ViewHolder {
            TextView dateText;
            TextView typeText;
            TextView slotsText;
            TextView towerText;
            TextView seatNoText;
            TextView floorText;
            Button addButtonView;

            public DateViewHolder(View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.tv_date);
                slotsText = itemView.findViewById(R.id.tv_slots);
                towerText = itemView.findViewById(R.id.tv_tower);
                typeText = itemView.findViewById(R.id.tv_type);
                seatNoText = itemView.findViewById(R.id.tv_seatNo);
                floorText = itemView.findViewById(R.id.tv_floor);
                addButtonView = itemView.findViewById(R.id.btn_add);

            }
        }

        /**
         * Called by the sheet's submit handler with the same list it already holds, so the effect
         * is a full redraw of every row.
         */
        public void updateEntries(List<RosterDto> rosterEntries) {
            this.rosterEntries = rosterEntries;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rosterEntries.size();
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            // getAdapterPosition is read from the holder instead of the position argument; during
            // a pending layout change it can differ.
            RosterDto entry = rosterEntries.get(holder.getAdapterPosition());
            // Missing or empty fields display as Na instead of blank text.
            String towerName = "Na", seatType = "Na", seatNo = "Na", floor = "Na";
            if (entry.getTowerName() != null && !entry.getTowerName().isEmpty()) {
                towerName = entry.getTowerName();
            }
            if (entry.getSeatType() != null && !entry.getSeatType().isEmpty()) {
                seatType = entry.getSeatType();
            }
            if (entry.getFloorNo() != null && !entry.getFloorNo().isEmpty()) {
                floor = entry.getFloorNo();
            }
            if (entry.getSeatNo() != null && !entry.getSeatNo().isEmpty()) {
                seatNo = entry.getSeatNo();
            }
            // Concatenating with an empty string displays a null date or slot as the text null
            // instead of throwing.
            holder.dateText.setText(entry.getDate() + "");
            holder.slotsText.setText(entry.getBookingSlots() + "");
            holder.towerText.setText("Tower : " + towerName);
            holder.typeText.setText("Type : " + seatType);
            holder.seatNoText.setText("Seat No : " + seatNo);
            holder.floorText.setText("Floor No : " + floor);


            holder.addButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A sheet needs both a date and a slot string. slots is cleared first because
                    // showSeatSheet appends to it. isPreSelection is passed for both trailing
                    // flags, and showSeatSheet reads only the first.
                    if (entry.getDate() != null && entry.getBookingSlots() != null) {
                        slots.clear();
                        showSeatSheet(entry.getBookingSlots(), holder, entry.getDate(), entry.getTowerName(), entry.getFloorNo(), entry.getFloorId(), entry.isPreSelection(), entry.isPreSelection());
                    } else {
                        d.g.a.a.a.a.b(getApplicationContext(), "Date or time slots are not defined please contact admin..", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }


        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup vg, int i) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(vg.getContext())
                    .inflate(R.layout.roster_bms_date_item, vg, false);
            return new DateViewHolder(v);
        }

        /**
         * Builds the four spinners for one date and chains them: choosing a slot re-attaches the
         * tower adapter, choosing a tower refills floors and re-attaches the floor adapter,
         * choosing a floor resets the seat type, and choosing a seat type loads seats. When
         * isPreSelection is false and the row carries a tower or floor, those spinners are locked
         * to the row's values. Submit copies the stored seat into the row; cancel without submit
         * discards it.
         */
        private void showSeatSheet(String slot, DateViewHolder holder, String date, String towerName, String floorNo, String floorId, boolean isPreSelection, boolean selectionStatus) {


            // Without predefined slots the only option is the row's own slot string, such as
            // start-end.
            if(preDefinedSlots==null){
                slots.add(slot);
            }
            else if((preDefinedSlots!=null)&&(preDefinedSlots.size()<=0)){
                slots.add(slot);
            }
            else{

                // category 4 users choose from the predefined slot list
                if(session.getString("category").equalsIgnoreCase("category 4")){
                    // Each element contributes start and end joined by a dash, for example
                    // bookingStartHour.slot 09:00 and bookingEndHour.slot 13:00 give 09:00-13:00.
                    // Sorting is by string order, which matches time order only while hours share
                    // the same width.
                    for (int j = 0; j< preDefinedSlots.size(); j++){
                        StringBuffer buffer=new StringBuffer().append(preDefinedSlots.get(j).getAsJsonObject().get("bookingStartHour").getAsJsonObject().get("slot").getAsString())
                                .append("-")
                                .append(preDefinedSlots.get(j).getAsJsonObject().get("bookingEndHour").getAsJsonObject().get("slot").getAsString());

                        slots.add(buffer.toString());
                    }
                    // Since the caller cleared slots, the placeholder is never present yet, so
                    // sorting happens and the placeholder always lands at index 0 after the sorted
                    // slots.
                    if (!slots.contains("Select Slots")) {
                        Collections.sort(slots);
                        slots.add(0, "Select Slots");
                    }
                }
                else{
                    slots.add(slot);
                }
            }

            // A new sheet is created on every open; the field then refers to the newest one.
            bottomSheet = new BottomSheetDialog(BmsRoaterActivity.this);
            bottomSheet.setContentView(R.layout.roster_bms_bottom_sheet);
            bottomSheet.setCanceledOnTouchOutside(true);
            RecyclerView seatView = bottomSheet.findViewById(R.id.rv_bottomsheet);
            Spinner slotSpinner = bottomSheet.findViewById(R.id.spnr_slots);
            TextView bottonTitleText = bottomSheet.findViewById(R.id.tv_botton_sheet_title);
            Spinner towerSpinner = bottomSheet.findViewById(R.id.spnr_tower);
            Spinner floorSpinner = bottomSheet.findViewById(R.id.spnr_floor);
            Spinner seatTypeSpinner = bottomSheet.findViewById(R.id.spnr_seatType);
            Button rosterButton = bottomSheet.findViewById(R.id.btn_roster_submit);
            bottonTitleText.setText("Select Seat ( " + date + " )");


            //slot Spinner Code Initialization
            ArrayAdapter<String> slotAdapter = null;
            // Remembers the tower spinner position so the floor listener can find the tower as
            // towerInfos.get(position - 1).
            final AtomicInteger towerPos = new AtomicInteger();
            // Exactly one slot on a row with an assigned tower gives a locked spinner with no
            // placeholder. Every other case uses an adapter that greys position 0 in the dropdown
            // and makes it unselectable.
            if (slots != null && slots.size() == 1 && !isPreSelection) {
                slotAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, slots);
                slotSpinner.setEnabled(false);
                slotFixed = true;
            } else {
                slotAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, slots) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View mView = super.getDropDownView(position, convertView, parent);
                        TextView mTextView = (TextView) mView;
                        if (position == 0) {
                            mTextView.setTextColor(Color.GRAY);
                        } else {
                            mTextView.setTextColor(Color.BLACK);
                        }
                        return mView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                };
            }
            slotSpinner.setAdapter(slotAdapter);

            // Floor Spinner initialization

            ArrayAdapter<String> floorAdapter;
            // An assigned floor reduces the shared floor list to that single name and locks the
            // spinner. Otherwise a placeholder is put at index 0, added only if the list lacks it.
            if (floorNo != null && floorNo.length() > 0 && !isPreSelection) {
                floorNames.clear();
                floorNames.add(floorNo);
                floorSpinner.setEnabled(false);
                floorAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, floorNames);
            } else {
                if (!floorNames.contains("Please Select Floor")) {
                    floorNames.add(0, "Please Select Floor");
                }
                floorAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, floorNames) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View mView = super.getDropDownView(position, convertView, parent);
                        TextView mTextView = (TextView) mView;
                        if (position == 0) {
                            mTextView.setTextColor(Color.GRAY);
                        } else {
                            mTextView.setTextColor(Color.BLACK);
                        }
                        return mView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
            }
            // Only the slot and seat-type adapters get this dropdown layout here; the tower
            // adapter gets it further down.
            slotAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // Seat Type Spinner Initialization

            ArrayAdapter< String> seatTypeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, seatTypeNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    if (position == 0) {
                        mTextView.setTextColor(Color.GRAY);
                    } else {
                        mTextView.setTextColor(Color.BLACK);
                    }
                    return mView;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            seatTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ArrayAdapter<String> towerAdapter = null;
            // An assigned tower shows only that name and locks the spinner. For a free choice the
            // list is rebuilt from towerInfos in order with a placeholder at 0, so spinner
            // position i maps to towerInfos.get(i - 1).
            if (towerName != null && towerName.length() > 0 && !isPreSelection) {
                towerNames.clear();
                towerNames.add(towerName);
                towerAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, towerNames);
                towerSpinner.setEnabled(false);

            } else {
                towerNames.clear();
                for (Tower tower : towerInfos) {
                    towerNames.add(tower.getTowerName());
                }
                if (!towerNames.contains("Please Select Tower")) {
                    towerNames.add(0, "Please Select Tower");
                }
                towerAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_text, towerNames) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View mView = super.getDropDownView(position, convertView, parent);
                        TextView mTextView = (TextView) mView;
                        if (position == 0) {
                            mTextView.setTextColor(Color.GRAY);
                        } else {
                            mTextView.setTextColor(Color.BLACK);
                        }
                        return mView;
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                };
            }
            // Final copy so the slot listener can re-attach this adapter.
            final ArrayAdapter<String> toweradapter = towerAdapter;
            towerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


            // Holds either nothing or the single booking below. Only the floor listener fills it,
            // so a non-empty list means a floor has been chosen; cancel empties it.
            final List<Slots> bookings = new ArrayList<>();
            // The one Slots object every spinner listener writes into. loadSeats hands it to
            // SeatAdapter, and a seat tap puts this same reference into selectedSeats, so later
            // spinner changes in this sheet also change the stored entry.
            Slots booking = new Slots();
            // Floor ids sent to the availability query; the floor listener sets it to exactly one
            // id.
            final List<Integer> floorIds = new ArrayList<>();

            // Splits the chosen slot into start and end, stores them with the date in booking,
            // restarts the tower choice, and reloads seats when a floor and seat type are already
            // set.
            slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {


                        // The placeholder only exists when the list has more than one entry, so a
                        // lone slot at index 0 keeps its normal look.
                        if(i==0&&slots.size()>1){
                            view.setEnabled(false);
                            TextView selectedText=(TextView) view;
                            selectedText.setTextColor(Color.GRAY);
                            selectedText.setEnabled(false);
                        }

                        String[] split;

                       // Both branches read the same string, either through the spinner or through
                       // the list at index i. A value without a dash gives a single part and is
                       // ignored.
                       if((preDefinedSlots==null)||(preDefinedSlots!=null)&&(preDefinedSlots.size()<=0)){

                            split = slotSpinner.getSelectedItem().toString().split("-");
                        }
                        else{
                            split = slots.get(i).split("-");

                        }
                        if (split != null && split.length > 1) {
                            List<String> bookingSlots = new ArrayList<>();
                            bookingSlots.add(split[0].trim());
                            bookingSlots.add(split[1].trim());
                            // Only the hour fields are compared: the part before the first colon
                            // of the slot start and of the current time are parsed as integers,
                            // and minutes play no part.
                            String[] sTime = split[0].split(":");
                            String currentTime = AppConstants.currentTime();
                            String[] cTime = currentTime.split(":");
                            Date c = new Date();
                            String currentDate = dateFormat.format(c);

                            // The date is set here, so a seat tap can key selectedSeats only after
                            // a slot has been picked.
                            booking.setBookingSlots(bookingSlots);
                            booking.setDate(date);
                            // Re-attaching the adapter resets the tower spinner, so the tower,
                            // floor and seat-type choices run again after each slot change.
                            towerSpinner.setAdapter(toweradapter);
                            // for today's date, category 3 users cannot book a slot whose start hour has passed
                            if (date!=null && date.trim().equalsIgnoreCase(currentDate.trim())&&session.getString("category").equalsIgnoreCase("category 3")) {
                                // A start hour must be later than the current hour. At 10:40, a
                                // slot starting 11:00 passes (10 < 11), while one starting 10:00
                                // fails (10 >= 10). A failure clears the booking's slots, drops
                                // any seat stored for this date, empties the seat grid and moves
                                // the spinner back to position 0.
                                if (Integer.parseInt(cTime[0]) < Integer.parseInt(sTime[0])) {
                                    if (floorIds != null && floorIds.size() > 0 && seatTypeId != null && bookings != null && bookings.size() > 0) {
                                        loadSeats(floorIds, bookings, seatTypeId, seatView);


                                    }
                                }
                                if(Integer.parseInt(cTime[0]) >= Integer.parseInt(sTime[0]))
                                 {

                                    Toast.makeText(getApplicationContext(), split[0] + " - " + split[1] + " this time slot is passed please select another one.", Toast.LENGTH_SHORT).show();
                                    booking.setBookingSlots(null);
                                    selectedSeats.remove(date);
                                    seatView.setAdapter(null);
                                    slotSpinner.setSelection(0);
                                }
                            } else {
                                // Other dates and other categories skip the time check.
                                if (floorIds != null && floorIds.size() > 0 && seatTypeId != null && bookings != null && bookings.size() > 0) {
                                    loadSeats(floorIds, bookings, seatTypeId, seatView);


                                }
                            }

                        }

                    } catch (Exception e) {
                        // Any failure here is only printed, for example a non-numeric hour or a
                        // view that is null.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Fills the floor list for the chosen tower and writes the tower and floor into
            // booking, then re-attaches the floor adapter.
            towerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    adapterView.getItemAtPosition(i);
                    try {


                        // Clearing the shared list also empties the floor adapter built earlier,
                        // which is backed by it.
                        floorNames.clear();
                        // An assigned row takes floor and tower from the row, with a null tower
                        // id; floorId must parse as an integer or the catch below takes over.
                        if (towerName != null && towerName.length() > 0 && !isPreSelection) {
                            floorNames.add(floorNo);
                            booking.setFloorId(Integer.parseInt(floorId));
                            booking.setTowerId(null);
                            booking.setFloorName(floorNo);
                            booking.setTowerName(towerName);

                        } else if (i == 0) {
                            view.setEnabled(false);
                            TextView selectedText=(TextView) view;
                            selectedText.setTextColor(Color.GRAY);
                            selectedText.setEnabled(false);
                        } else {
                            // Floors of towerInfos.get(i - 1) whose tower name matches are listed
                            // after a placeholder. booking is overwritten for each match, so it
                            // holds the last matching floor until the user picks one.
                            floorNames.clear();
                            view.setEnabled(true);
                            floorNames.add(0, "Please Select Floors");
                            towerPos.set(i);
                            for (Floor floor : towerInfos.get(i - 1).getFloors()) {
                                if (floor.getTowerName().equalsIgnoreCase(towerInfos.get(i - 1).getTowerName())) {
                                    floorNames.add(floor.getFloorName());
                                    booking.setFloorId(floor.getFloorId());
                                    booking.setTowerId(floor.getTowerId());
                                    booking.setFloorName(floor.getFloorName());
                                    booking.setTowerName(floor.getTowerName());
                                }
                            }

                        }
                        // Re-attaching restarts the floor selection so the floor listener runs for
                        // the new list.
                        floorSpinner.setAdapter(floorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            final ArrayAdapter<String> finalSeatTypeAdapter = seatTypeAdapter;
            // Fixes the floor id for the query, resets bookings to the single booking, clears the
            // seat type and re-attaches its adapter so a seat type must be chosen again for the
            // new floor.
            floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    adapterView.getSelectedItem();
                    // An assigned floor is applied on every callback regardless of position, since
                    // the spinner is locked to that one entry.
                    if (floorNo != null && floorNo.length() > 0) {
                        if (floorId != null && floorId.length() > 0 && !isPreSelection) {
                            floorIds.clear();
                            floorIds.add(Integer.parseInt(floorId));
                            floorFixed = true;
                            bookings.clear();
                            bookings.add(0, booking);
                            seatTypeId = null;
                            seatTypeSpinner.setAdapter(finalSeatTypeAdapter);
                        }
                    }
                    // For a free choice, position 0 is the placeholder and only greys the view.
                    if (i == 0 && (floorNo == null || floorNo.length() <= 0 || isPreSelection)) {
                        view.setEnabled(false);
                        TextView selectedText=(TextView) view;
                        selectedText.setTextColor(Color.GRAY);
                        selectedText.setEnabled(false);

                    } else if (floorNo == null || floorNo.length() <= 0 || isPreSelection) {
                        // Floor spinner position i maps to getFloors().get(i - 1) of the tower at
                        // towerPos - 1. For example, tower position 2 and floor position 1 read
                        // towerInfos.get(1).getFloors().get(0).
                        int spinnerTargetIndex = i - 1;
                        if (towerInfos.get(towerPos.get() - 1).getFloors().size() > 0) {
                            floorIds.clear();
                            floorIds.add(towerInfos.get(towerPos.get() - 1).getFloors().get(spinnerTargetIndex).getFloorId());
                            booking.setFloorName(towerInfos.get(towerPos.get() - 1).getFloors().get(spinnerTargetIndex).getFloorName());
                            booking.setFloorId(towerInfos.get(towerPos.get() - 1).getFloors().get(spinnerTargetIndex).getFloorId());
                        }
                        // Resetting seatTypeId here forces a new seat-type choice before loadSeats
                        // can run for this floor.
                        floorFixed = true;
                        bookings.clear();
                        bookings.add(0, booking);
                        seatTypeId = null;
                        seatTypeSpinner.setAdapter(finalSeatTypeAdapter);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Maps the chosen name back to a SeatType and loads seats once slot, floor and type
            // are all known.
            seatTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        TextView selectedText = (TextView) view;
                        view.setEnabled(false);
                        selectedText.setTextColor(Color.GRAY);
                        selectedText.setEnabled(false);
                    } else {
                        view.setEnabled(true);
                    }

                    if (i > 0) {
                        // The first seat type whose name matches case-insensitively wins; for
                        // example position 2 looks up seatTypeNames.get(2) among seatTypes.
                        for (int j = 0; j < seatTypes.size(); j++) {
                            if (seatTypeNames.get(i).equalsIgnoreCase(seatTypes.get(j).getType())) {
                                seatTypeId = seatTypes.get(j).getId();
                                booking.setSeatLabel(seatTypes.get(j).getType());
                                booking.setBookMySeatType(seatTypes.get(j).getId());
                                seatTypeFixed = true;
                                break;
                            }
                        }
                        // booking.getBookingSlots is null after a rejected past slot, which blocks
                        // the load until a valid slot is chosen.
                        if (floorIds != null && floorIds.size() > 0 && seatTypeId != null && bookings != null && bookings.size() > 0 && booking.getBookingSlots() != null) {
                            loadSeats(floorIds, bookings, seatTypeId, seatView);

                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Set only when submit accepts a seat. cancel() below also fires the cancel listener,
            // which reads this flag to keep the choice instead of discarding it.
            AtomicBoolean flag = new AtomicBoolean();
            flag.set(false);
            // Finds the row for this sheet's date. If a seat is stored for that date, it is copied
            // into the row and the sheet closes. Otherwise the first unmet step is reported, in
            // order: no floor chosen, no floor ids, no seat type, seats listed but none tapped, no
            // seats available.
            rosterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dateAdapter != null) {
                        if (rosterEntries != null && !rosterEntries.isEmpty()) {
                            for (RosterDto dateInfo : rosterEntries) {
                                if (date.equalsIgnoreCase(dateInfo.getDate())) {

                                    Slots targetBooking = selectedSeats.get(dateInfo.getDate());


                                    if (targetBooking != null) {
                                        dateInfo.setFloorNo(targetBooking.getFloorName());
                                        dateInfo.setFloorId(targetBooking.getFloorId() + "");
                                        dateInfo.setTowerName(targetBooking.getTowerName());
                                        dateInfo.setSeatType(targetBooking.getSeatLabel());
                                        dateInfo.setSelectionStatus(true);
                                        dateInfo.setSeatNo(targetBooking.getSeatNote());
                                        // Rebuilds start-end from the two stored parts; it needs
                                        // both entries to be present.
                                        dateInfo.setBookingSlots(targetBooking.getBookingSlots().get(0) + "-" + targetBooking.getBookingSlots().get(1));
                                        flag.set( true);
                                        bottomSheet.cancel();
                                        break;
                                    } else {
                                        if (bookings != null && bookings.size() <= 0) {
                                            d.g.a.a.a.a.d(getApplicationContext(), "Please select Time Slots for booking", Toast.LENGTH_SHORT).show();
                                        } else if (floorIds != null && floorIds.size() <= 0) {
                                            d.g.a.a.a.a.d(getApplicationContext(), "Please select Tower And Floor for booking", Toast.LENGTH_SHORT).show();
                                        } else if (seatTypeId == null) {
                                            d.g.a.a.a.a.d(getApplicationContext(), "Please select Seat Type for booking", Toast.LENGTH_SHORT).show();
                                        } else if (seatList != null && seatList.size() > 0) {
                                            d.g.a.a.a.a.d(getApplicationContext(), "Please select seat for booking", Toast.LENGTH_SHORT).show();
                                        } else {
                                            d.g.a.a.a.a.d(getApplicationContext(), "Seats are not available for selected data", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                }
                            }

                            // Redraws the rows whether or not a seat was copied.
                            dateAdapter.updateEntries(rosterEntries);
                        }
                    }
                }
            });

            // Runs on any cancel, including back press, touch outside and the submit handler's
            // cancel().
            bottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener()

            {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Without an accepted submit, the seat for this date is dropped, the seat type
                    // and bookings reset, and the seat number and type on matching rows cleared.
                    if (!flag.get()) {
                        selectedSeats.remove(date);
                        seatTypeId=null;
                        bookings.clear();
                        if (rosterEntries != null && dateAdapter != null) {
                            for (int j = 0; j < rosterEntries.size(); j++) {
                                if (rosterEntries.get(j).getDate() != null && rosterEntries.get(j).getDate().equalsIgnoreCase(date)) {
                                    rosterEntries.get(j).setSeatNo(null);
                                    rosterEntries.get(j).setSeatType(null);
                                }
                            }
                            dateAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });
            bottomSheet.show();
            // preselect the first real tower once the sheet is shown
            if((towerNames.get(0).contains("Please Select Tower"))&&(towerNames.size()>0)){



                // The 100 ms delay runs the selection on the spinner's message queue after the
                // sheet is shown; position 1 is towerInfos.get(0).
                towerSpinner.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        towerSpinner.setSelection(1);
                    }
                }, 100);
            }

        }
    }

    /**
     * Builds a FloorSlots query from the floor ids, bookings and seat type and shows the returned
     * seats in a two-column grid. A non-200 reply or a failure only gives a message and leaves the
     * grid as it was.
     */
    private void loadSeats(List<Integer> floorIds, List<Slots> slots, Integer BookMySeatType, RecyclerView seatView) {
        try {

            loader.show(this, "Please Wait..");
            final FloorSlots fBooking = new FloorSlots();
            fBooking.setSlots(slots);
            fBooking.setFloorIds(floorIds);
            fBooking.setBookMySeatType(BookMySeatType);
            // UserID is converted with Integer.valueOf; a non-numeric value throws and is caught
            // below.
            Call<TowerResponseHelper> availabilityCall = rosterService.getSlotsAvailabilityOnFloors(session.getString("Token"), fBooking, Integer.valueOf(session.getString("UserID")));
            availabilityCall.enqueue(new Callback<TowerResponseHelper>() {
                @Override
                public void onResponse(Call<TowerResponseHelper> call, Response<TowerResponseHelper> response) {
                    loader.dismiss();
                    if (response != null && response.code() == 200) {
                        // Clearing first makes the sheet's submit check see only this response's
                        // seats.
                        seatList.clear();
                        // Only the first data, floor and date-wise entry of the response is read;
                        // any further entries are ignored. Entries that are null or have no seat
                        // number are skipped.
                        for (SeatData seatData : response.body().getData().get(0).getFloors().get(0).getDateWiseData().get(0).getSeatData()) {
                            if (seatData != null && seatData.getSeatNo() != null) {
                                seatList.add(seatData);
                            }
                        }
                        // An empty list still gets an adapter, which replaces any earlier grid
                        // with an empty one.
                        if ((seatList != null) && (seatList.size() <= 0)) {
                            Toast.makeText(getApplicationContext(), "No Seats available Contact Admin ..", Toast.LENGTH_SHORT).show();
                        }
                        // The adapter gets the first element of the bookings list, which is the
                        // sheet's shared booking object.
                        SeatAdapter adapter = new SeatAdapter(seatList, fBooking.getSlots().get(0));
                        seatView.setHasFixedSize(true);
                        seatView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                        seatView.getRecycledViewPool().setMaxRecycledViews(1, 0);
                        seatView.setAdapter(adapter);
                    } else {
                        Toast.makeText(getApplicationContext(), "Server Error Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TowerResponseHelper> call, Throwable t) {
                    loader.dismiss();
                    Toast.makeText(getApplicationContext(), "Server Error Or Network Error Please try again...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // Reached only for errors thrown before the request is queued, such as a failed number
            // parse.
            loader.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Shows seats coloured by availability type and tracks one selected tile. A tap records the
     * seat in the shared booking and stores it in selectedSeats under the booking's date.
     */
    public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatViewHolder> {
        private ArrayList<SeatData> seats;
        Slots booking;
        private List<SeatData> pendingSeats;
        /**
         * -1 means no tile has been tapped yet.
         */
        int selectedPosition = -1;
        int previousPosition = -1;

        public class SeatViewHolder extends RecyclerView.ViewHolder {
            public TextView seatLabel;
            LinearLayout seatLayout;

            public SeatViewHolder(View itemView) {
                super(itemView);
                seatLabel = itemView.findViewById(R.id.tv_tower_itmes);
                seatLayout = itemView.findViewById(R.id.ll_full_seat_item);
                setIsRecyclable(true);
            }
        }

        public SeatAdapter(ArrayList<SeatData> seats, Slots booking) {
            this.seats = seats;
            pendingSeats = new ArrayList<>();
            this.booking = booking;
        }

        @Override
        public int getItemCount() {

            return seats.size();
        }

        @Override
        public void onBindViewHolder(final SeatViewHolder holder, int position) {

            SeatData seat = seats.get(holder.getAdapterPosition());

            if (seat != null) {
                try {

                    // green, orange and purple leave the tile clickable, and red disables its
                    // layout. Any other value, or null, leaves the label text and colours as the
                    // reused view last had them.
                    if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("green")) {
                        holder.seatLabel.setText(seat.getSeatNo());
                        holder.seatLabel.setBackgroundColor(Color.parseColor("#228B22"));
                        holder.seatLabel.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);
                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("orange")) {
                        holder.seatLabel.setText(seat.getSeatNo().trim());
                        holder.seatLabel.setBackgroundColor(Color.parseColor("#FFA500"));
                        holder.seatLabel.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);
                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("red")) {
                        holder.seatLabel.setText(seat.getSeatNo().trim());
                        holder.seatLabel.setBackgroundColor(Color.parseColor("#FF0000"));
                        holder.seatLabel.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(false);
                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("purple")) {
                        holder.seatLabel.setText(seat.getSeatNo());
                        holder.seatLabel.setBackgroundColor(Color.parseColor("#EE82EE"));
                        holder.seatLabel.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);
                    }
                    // The selected tile's layout is highlighted and every other tile is reset, so
                    // a reused view does not keep an old highlight.
                    if (holder.getAdapterPosition() == selectedPosition) {
                        holder.seatLayout.setBackgroundColor(Color.parseColor("#FFA500"));
                    } else {
                        holder.seatLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
                    }
                    holder.seatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The old tile is redrawn to drop its highlight, then the new one.
                            // Tapping tile 3 then tile 5: the first tap sets previous to 3 and
                            // redraws 3; the second redraws 3, sets previous to 5 and redraws 5.
                            selectedPosition = holder.getAdapterPosition();
                            if (previousPosition == -1) {
                                previousPosition = selectedPosition;
                            } else {
                                notifyItemChanged(previousPosition);
                                previousPosition = selectedPosition;
                            }
                            notifyItemChanged(selectedPosition);

                            // The seat is written into the shared booking, so a later tap in this
                            // grid overwrites the earlier seat.
                            booking.setSeatNote(seat.getSeatNo());
                            booking.setSeatId(seat.getSeatId());
                            // The key is the date set by the slot listener, so each date keeps
                            // only its latest tap.
                            selectedSeats.put(booking.getDate(), booking);
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public SeatViewHolder onCreateViewHolder(ViewGroup vg, int i) {

            View v = LayoutInflater.from(vg.getContext())
                    .inflate(R.layout.seat_item, vg, false);
            return new SeatViewHolder(v);
        }
    }

    /**
     * Copies every stored booking into one request together with the user id and the selected site
     * id. The order follows HashMap iteration, not date order.
     */
    private void submitSelectedSeats(Map<String, Slots> seats) {

        SeatBookingSubmitDto req = new SeatBookingSubmitDto();
        List<Slots> submitSlots = new ArrayList<>();
        Iterator mapIterator = seats.entrySet().iterator();
        req.setUserId(Integer.parseInt(session.getString("UserID")));
        // Uses the site id saved under SELECTED_SITE_BMS in the session.
        req.setSiteId(session.getInt("SELECTED_SITE_BMS"));
        while (mapIterator.hasNext()) {
            Map.Entry<String, Slots> seat = (Map.Entry) mapIterator.next();
            submitSlots.add((Slots) seat.getValue());
        }
        req.setSlots(submitSlots);
        submitBooking(req);
    }

    /**
     * Refuses to send when vaccStatus contains Restricted. Otherwise the request is posted, and a
     * 200 or 201 opens the success dialog with the server's message.
     */
    private void submitBooking(SeatBookingSubmitDto req) {
        if (session.getString("vaccStatus") != null && session.getString("vaccStatus").contains("Restricted")) {
            Toast.makeText(BmsRoaterActivity.this, "You are not allowed to submit request, please update your vaccine info", Toast.LENGTH_LONG).show();
        } else {
            loader.show(this, "Loading...");
            // The token is sent as stored in the session, without a prefix added here.
            Call<BookingResponse> bookCall = rosterService.saveBookMySeat(session.getString("Token"), req);
            bookCall.enqueue(new Callback<BookingResponse>() {
                @Override
                public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                    loader.dismiss();
                    BookingResponse bookingResponse;
                    // Only 200 and 201 count as success; other codes, including other 2xx codes,
                    // get the error message.
                    if (response.code()==200||response.code()==201) {
                        bookingResponse = response.body();
                        showSuccessDialog(bookingResponse.getMessage());
                    }
                    else{
                        Toast.makeText(BmsRoaterActivity.this, "Server Error Please try again...", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<BookingResponse> call, Throwable t) {
                    loader.dismiss();
                    Toast.makeText(BmsRoaterActivity.this, "Server Error Please try again ...", Toast.LENGTH_SHORT).show();

                }
            });
        }

    }

    /**
     * Confirms success and routes to HomeActivity.
     */
    private void showSuccessDialog(String message) {
        SweetAlertDialog sdsd = new SweetAlertDialog(BmsRoaterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
        // Not cancelable, so the only exit is the confirm button, which starts HomeActivity and
        // finishes this activity.
        sdsd.setCancelable(false);
        sdsd.setTitleText(message);
        sdsd.setConfirmText("OK");
        sdsd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Intent i = new Intent(BmsRoaterActivity.this, HomeActivity.class);
                sweetAlertDialog.dismissWithAnimation();
                startActivity(i);
                finish();
            }
        });
        sdsd.show();
    }

}
