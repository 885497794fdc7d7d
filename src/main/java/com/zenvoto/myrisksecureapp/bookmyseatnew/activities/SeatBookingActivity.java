/*
 * Builds a seat booking for the FloorSlots request passed in by the caller. Seat types from the
 * "BMS_TYPES" JSON extra appear as horizontal chips. Tapping a chip writes that type's id into
 * floorSlots and requests seat availability for it. The returned towers go into TowerAdapter2.
 * onTowerSelected then shows the date slots for the chosen tower through SlotDatesAdapter. The
 * next button turns that adapter's date-to-Floor selections into a sorted list of Slots and opens
 * SeatBookingSummaryActivity. floorSlots is shared state: loadSeats changes its seat type, and
 * onTowerSelected copies its slots. So a seat type has to be loaded before towers show up, and a
 * tower has to be chosen before proceeding works.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.booking.adapter.SlotDatesAdapter;
import com.zenvoto.myrisksecureapp.booking.adapter.TowerAdapter2;
import com.zenvoto.myrisksecureapp.booking.callback.TowerSelectListener;
import com.zenvoto.myrisksecureapp.booking.dto.DateWiseDataHelper;
import com.zenvoto.myrisksecureapp.booking.dto.SeatBookingSubmitDto;
import com.zenvoto.myrisksecureapp.booking.dto.TowerResponseHelper;
import com.zenvoto.myrisksecureapp.bookingmodel.DateWiseData;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.FloorSlots;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatType;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatBookingActivity extends BaseActivity implements TowerSelectListener {

    LoadingDialog2 loadingDialog;
    RecyclerView towerList;
    RecyclerView dateSlotList;
    RecyclerView seatTypeList;
    List<SeatType> seatTypes;
    LinearLayoutManager towerLayoutManager;
    Button nextButton;
    ApiService api;
    FloorSlots floorSlots;
    TowerAdapter2 seatSlotAdapter;
    SlotDatesAdapter floorSlotAdapter;
    AppPreferences session;
    JSONArray seatTypesJson;
    /**
     * Seat type id chosen by the caller; 0 when the extra is missing. The chip adapter uses it to
     * pre-highlight a chip.
     */
    Integer selectedBmsType;
    /**
     * Towers from the latest availability response, each stamped with the time it was received.
     */
    ArrayList<Tower> towers;
    /**
     * Always the same list instance; onTowerSelected refills it in place, so SlotDatesAdapter,
     * which was built with this instance, sees the new contents.
     */
    List<Slots> selectedSlots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_booking);

        Intent intent = getIntent();
        loadingDialog = new LoadingDialog2(getApplicationContext());
        api = ApiClientFactory.getApi(this);
        // floorSlots carries the slot dates and request fields that are later posted to the
        // availability call.
        floorSlots = (FloorSlots) intent.getSerializableExtra("floorSlots");
        String bms = intent.getStringExtra("BMS_TYPES");
        selectedBmsType = intent.getIntExtra("SELECTED_BMS_TYPES",0);

        try {
            seatTypesJson = new JSONArray(bms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        seatTypeList = findViewById(R.id.rv_seattype);
        // Each element must have "id", "type" and "status". An element that throws JSONException
        // is skipped after a stack trace, so seatTypes can end up shorter than the array.
        if (seatTypesJson.length() > 0) {
            seatTypes = new ArrayList<>();
            seatTypes.clear();
            for (int i = 0; i < seatTypesJson.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = seatTypesJson.getJSONObject(i);
                    SeatType st = new SeatType();
                    // The id is read through toString and parsed, so it is accepted whether the
                    // JSON holds it as a number or as a numeric string.
                    st.setId(Integer.valueOf(jsonObject.get("id").toString()));
                    st.setType(jsonObject.get("type").toString());
                    st.setStatus(jsonObject.get("status").toString());
                    seatTypes.add(st);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter gets the parsed list together with the preselected type id, which it
            // highlights until the user taps a chip.
            SeatTypeAdapter sta = new SeatTypeAdapter(seatTypes,selectedBmsType);
            seatTypeList.setHasFixedSize(true);
            LinearLayoutManager ln = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            seatTypeList.setLayoutManager(ln);
            seatTypeList.setAdapter(sta);
        }


        session = AppPreferences.getInstance(getApplicationContext());
        dateSlotList = findViewById(R.id.rv_date_slots);
        towerList = findViewById(R.id.rv_tower_list);
        nextButton = findViewById(R.id.btn_next_slots);
        List<DateWiseDataHelper> dateWiseDataHelpers = new ArrayList<>();
        for (Slots slots : floorSlots.getSlots()) {
            DateWiseDataHelper dateWiseDataHelper = new DateWiseDataHelper();
            dateWiseDataHelper.setDateString(slots.getDate());
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToSummary();
            }
        });
    }

    /**
     * Shows one tappable chip per seat type. selectedPosition marks the tapped chip, and
     * userSelected decides whether the caller's preselected type is still highlighted.
     */
    public class SeatTypeAdapter extends RecyclerView.Adapter<SeatTypeAdapter.SeatTypeViewHolder> {
        /**
         * -1 means no chip has been tapped yet, so no position matches.
         */
        int selectedPosition = -1;
        private List<SeatType> seatTypes;
        private Integer selectedType ;
        /**
         * Stays false until the first tap. From then on, only the tapped position is highlighted.
         */
        private Boolean userSelected;

        public SeatTypeAdapter(List<SeatType> seatTypes, Integer st){
            this.seatTypes = seatTypes;
            this.selectedType = st;
            userSelected = false;
        }


        public class SeatTypeViewHolder extends RecyclerView.ViewHolder {
            public TextView seatTypeText;

            public SeatTypeViewHolder(View view) {
                super(view);
                seatTypeText = (TextView) view.findViewById(R.id.tv_seattype);
            }
        }


        @Override
        public SeatTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_type_item, parent, false);
            
            return new SeatTypeViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull SeatTypeViewHolder holder, int position) {
            SeatType s = seatTypes.get(holder.getAdapterPosition());
                holder.seatTypeText.setText(s.getType());
            // A tap records the position, asks the server for seats of that type by name, and
            // rebinds every chip so the previous highlight is cleared.
            holder.seatTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userSelected = true;
                    selectedPosition = holder.getAdapterPosition();
                    loadSeats(s.getType());
                    SeatTypeAdapter.this.notifyDataSetChanged();
                }
            });
            // Every bind sets the colours explicitly, because a reused holder would otherwise keep
            // the highlight from the item it showed before.
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.seatTypeText.setBackgroundColor(Color.parseColor("#567845"));
                holder.seatTypeText.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                holder.seatTypeText.setBackgroundColor(Color.parseColor("#EFEFEF"));
                holder.seatTypeText.setTextColor(Color.parseColor("#000000"));
            }    
            // Until the user picks a type, highlight the preselected one
            if (!userSelected) {
                if (s.getId() == selectedType){
                    holder.seatTypeText.setBackgroundColor(Color.parseColor("#567845"));
                    holder.seatTypeText.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            
        }

        @Override
        public int getItemCount() {
            return seatTypes.size();
        }
    }

    private void loadSeats(String bms) {

            try {
                loadingDialog.show(this,"Please Wait..");
                for (int i=0; i<seatTypesJson.length() ; i++) {

                    JSONObject jsonObject = seatTypesJson.getJSONObject(i);
                    // Looks up the tapped name among active types and sets that id on floorSlots.
                    // If several match, the last one wins; if none match, floorSlots keeps its
                    // earlier type, and that type is requested.
                    if (jsonObject.get("type").equals(bms) && jsonObject.get("status").equals("Active") ){
                        floorSlots.setBookMySeatType((Integer) jsonObject.get("id"));
                    }
                }
                // floorSlots is posted with the token and the user id parsed from the "UserID"
                // string. A non-numeric id throws before the call is queued and is caught below.
                api.getSlotsAvailabilityOnFloors(session.getString("Token"), floorSlots,Integer.valueOf(session.getString("UserID"))).enqueue(new Callback<TowerResponseHelper>() {
                    @Override
                    public void onResponse(Call<TowerResponseHelper> call, Response<TowerResponseHelper> response) {
                        loadingDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            TowerResponseHelper towerResponseHelper = response.body();
                            if (towerResponseHelper != null) {
                                towers = (ArrayList) towerResponseHelper.getData();
                                // Every tower gets the same receipt time in milliseconds, taken as
                                // each is visited.
                                for (Tower tower : towers) {
                                    tower.setUpdateTime(Calendar.getInstance().getTimeInMillis());
                                }
                                // The first response creates the adapter and the horizontal
                                // layout. Later responses, from later chip taps, only hand the new
                                // towers to the existing adapter.
                                if (seatSlotAdapter != null) {
                                    seatSlotAdapter.setTowers(towers);
                                } else {
                                    seatSlotAdapter = new TowerAdapter2(SeatBookingActivity.this, towers, floorSlots.getSlots());
                                    SeatBookingActivity.this.towerLayoutManager = new LinearLayoutManager(SeatBookingActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    SeatBookingActivity.this.towerList.setLayoutManager(towerLayoutManager);
                                    SeatBookingActivity.this.towerList.getRecycledViewPool().setMaxRecycledViews(1, 0);
                                    SeatBookingActivity.this.towerList.setAdapter(seatSlotAdapter);
                                }
                            } else {
                                Toast.makeText(SeatBookingActivity.this, "INTERNAL SERVER ERROR 2 ", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SeatBookingActivity.this, "INTERNAL SERVER ERROR", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TowerResponseHelper> call, Throwable t) {
                        loadingDialog.dismiss();
                        Toast.makeText(SeatBookingActivity.this, "Unable to load seats. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    private void proceedToSummary() {
        // floorSlotAdapter exists only after a tower has been selected, so this guard also catches
        // the case where no tower has been chosen.
        if (floorSlotAdapter == null || floorSlotAdapter.getSelectedSlots() == null) {
            Toast.makeText(this, "Please select Tower and Floor !!", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Floor> slots = new ArrayList<>();
        Map<String, Floor> allSelectedData;
        allSelectedData = floorSlotAdapter.getSelectedSlots();

        if (allSelectedData == null || allSelectedData.isEmpty()) {
            Toast.makeText(this, "Please Select Floors..", Toast.LENGTH_SHORT).show();
            return;
        }

        List<Slots> selectedData = new ArrayList<>();
        try {
            // Each map key is a date string and its value is the Floor picked for that date, so
            // the list gets one Slots entry per selected date.
            for (Map.Entry<String, Floor> empData : allSelectedData.entrySet()) {

                Slots slots1 = new Slots();
                slots1.setDate(empData.getKey());
                slots1.setFloorId(empData.getValue().getFloorId());
                slots1.setFloorName(empData.getValue().getFloorName());
                slots1.setTowerId(empData.getValue().getTowerId());
                slots1.setTowerName(empData.getValue().getTowerName());
                slots1.setBookMySeatType(empData.getValue().getBookMySeatTypeId());
                slots1.setDateWiseData(empData.getValue().getDateWiseData());

                // The booking slots come from the DateWiseData whose date matches the key,
                // ignoring case. If several match, the last one wins; if none match, the booking
                // slots are left unset.
                for (DateWiseData d : empData.getValue().getDateWiseData()) {
                    if (d.getDate().equalsIgnoreCase(empData.getKey())) {
                        slots1.setBookingSlots(d.getSlots());
                    }
                }

                selectedData.add(slots1);
            }
            if (!selectedData.isEmpty()) {
                // The order comes from Slots' own compareTo, so the summary receives the entries
                // sorted by that rule rather than in map order.
                Collections.sort(selectedData);
                Intent intent = new Intent(this, SeatBookingSummaryActivity.class);
                SeatBookingSubmitDto seatBookingSubmitDto = new SeatBookingSubmitDto();
                seatBookingSubmitDto.setSlots(selectedData);
                seatBookingSubmitDto.setUserId(Integer.parseInt(session.getString("UserID")));
                seatBookingSubmitDto.setSiteId(session.getInt("SELECTED_SITE_BMS"));
                // The DTO carries the sorted slots, the user id parsed from the session, and the
                // site id. "alldataa" is only the map's toString text. Any exception while
                // building these is caught, and the summary screen is then not opened.
                intent.putExtra("data", seatBookingSubmitDto);
                intent.putExtra("alldataa", floorSlotAdapter.getSelectedSlots().toString());

                startActivity(intent);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTowerSelected(List<Tower> towers, Tower tower) {

        // The slots are refilled from floorSlots on every selection, so edits from an earlier
        // tower do not carry over into this list.
        selectedSlots.clear();
        selectedSlots.addAll(floorSlots.getSlots());
            // Marks the first slot with the selection time. This requires floorSlots to hold at
            // least one slot.
            selectedSlots.get(0).setTimestamp(new Date());
        if (tower != null) {

            String towerName = tower.getTowerName();
            // The tower name is copied onto each Floor because proceedToSummary reads the tower
            // name from the selected Floor, not from the Tower.
            for (Floor f : tower.getFloors()) {
                f.setTowerName(towerName);
            }
            try {
                // The adapter is built on the first selection and fed the new tower and slots
                // afterwards. Exceptions are caught and printed, so a failure leaves the previous
                // list on screen.
                if (floorSlotAdapter == null) {
                    floorSlotAdapter = new SlotDatesAdapter(selectedSlots, tower, this);

                    dateSlotList.setLayoutManager(new LinearLayoutManager(this));
                    dateSlotList.getRecycledViewPool().setMaxRecycledViews(1, 0);
                    dateSlotList.setAdapter(floorSlotAdapter);
                } else {

                    floorSlotAdapter.setDataSource(tower, selectedSlots);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null tower only resets the slots on an existing adapter; before any tower has been
            // chosen, nothing happens.
            if (floorSlotAdapter != null)
                floorSlotAdapter.setSlots(selectedSlots);
        }
    }
}
