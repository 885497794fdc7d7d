/*
 * Shows a bottom sheet where the user picks a floor, then a free seat, and submits an adhoc seat
 * booking for themselves or for another user. Floor rows from FloorAdapter call showMessage with a
 * floor id. That call fetches the floor's buffer seats and builds one SeatAdapter per seat type
 * inside a BufferSeatsAdapter. Seat rows call onRosterSelected, which stores the seat and enables
 * submit. Submit acts only once both a floor id and a seat are held, and builds a SubmitAdhoc
 * request from the launch arguments, stored preferences and the chosen seat; a successful save
 * closes the sheet and notifies the registered BookingConfirmedCallback.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.model.AdhocSlot;
import com.zenvoto.myrisksecureapp.finalui.model.FloorInfo;
import com.zenvoto.myrisksecureapp.finalui.model.Seat;
import com.zenvoto.myrisksecureapp.finalui.model.SeatInfo;
import com.zenvoto.myrisksecureapp.finalui.model.SubmitAdhoc;
import com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters.BufferSeatsAdapter;
import com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters.FloorAdapter;
import com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters.SeatAdapter;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdhocRosterBottomSheet extends BottomSheetDialogFragment implements RosterApprovalListener {

    /**
     * Log tag for the seat-loading callbacks; the save callbacks log under their own literal tag.
     */
    public static String TAG = "AdhocRoasterBottomFrag";

    private RecyclerView seatsRecycler;
    private Button submitButton, cancelButton;
    private ProgressBar progressBar;

    /**
     * selectedFloorId holds the floor id as the decimal string FloorAdapter passes, and
     * confirmSeatBooking parses it back to an int; the other fields are copied from the arguments
     * in onViewCreated.
     */
    private String selectedFloorId, department, shift, fromDate, toDate, rosterType;
    private BufferSeatsAdapter seatsAdapter;
    private BookingConfirmedCallback callback;
    private ApiService apiService;
    private AppPreferences prefs;

    /**
     * Set only by onRosterSelected and cleared each time a floor is picked; submit does nothing
     * while it is null.
     */
    private Seat selectedSeat;

    /**
     * When true, the booking is made for targetUserId, which must then be a decimal integer
     * string; the signed-in user is still recorded as the updater.
     */
    private boolean isForOtherUser;
    private String targetUserId;


    public AdhocRosterBottomSheet() {
    }

    /**
     * Packs the arguments under keys param1 to param8, which onViewCreated reads back by the same
     * keys, so both sides must change together. floorInfos is cast to Serializable, so the list
     * passed must be a serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static AdhocRosterBottomSheet newInstance(List<FloorInfo> floorInfos, String department, String shift, String fromDate, String toDate, String rosterType, boolean isForOtherUser, String targetUserId) {
        AdhocRosterBottomSheet fragment = new AdhocRosterBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("param1", (Serializable) floorInfos);
        args.putString("param2", department);
        args.putString("param3", shift);
        args.putString("param4", fromDate);
        args.putString("param5", toDate);
        args.putString("param6", rosterType);
        args.putBoolean("param7", isForOtherUser);
        args.putString("param8", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_adhoc_roaster, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* retrieving data from arguments */
        List<FloorInfo> floorInfos = (List<FloorInfo>) getArguments().getSerializable("param1");
        department = getArguments().getString("param2");
        shift = getArguments().getString("param3");
        fromDate = getArguments().getString("param4");
        toDate = getArguments().getString("param5");
        rosterType = getArguments().getString("param6");
        isForOtherUser = getArguments().getBoolean("param7");
        // targetUserId is read only for another user's booking, so it stays null for a self
        // booking and is never parsed in that case.
        if (isForOtherUser) {
            targetUserId = getArguments().getString("param8");
        }

        RecyclerView floorNameRecycler = view.findViewById(R.id.floor_name_recycler_view);
        seatsRecycler = view.findViewById(R.id.floor_seats_recycler);
        progressBar = view.findViewById(R.id.progress_bar_adhoc_roaster);
        cancelButton = view.findViewById(R.id.cancel_adhoc_btn);
        submitButton = view.findViewById(R.id.submit_adhoc_btn);

        apiService = ApiClientFactory.getApi(getActivity());
        prefs = AppPreferences.getInstance(getActivity());

        floorNameRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        seatsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The sheet itself is the listener, so a floor tap comes back into showMessage.
        FloorAdapter floorAdapter = new FloorAdapter(floorInfos, getContext(), this);
        floorNameRecycler.setAdapter(floorAdapter);

        // Submit starts disabled and only onRosterSelected turns it on, so a booking cannot start
        // before a seat is chosen.
        submitButton.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_primary_disabled));

        cancelButton.setOnClickListener(view2 -> onCancelClicked(view2));
        submitButton.setOnClickListener(view2 -> onSubmitClicked(view2));
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onSubmitClicked(View v) {
        // The guard makes a click a no-op until a floor and a seat have both been picked;
        // confirmSeatBooking relies on this because it dereferences selectedSeat and parses
        // selectedFloorId.
        if (selectedFloorId != null && selectedSeat != null) {
            confirmSeatBooking();
        }
    }

    /**
     * Receives the id of the tapped floor from FloorAdapter. Each call resets the seat choice,
     * disables submit, hides the seat list and shows the progress bar, then requests that floor's
     * buffer seats for the roster type with the stored token.
     */
    @Override
    public void showMessage(String floorName) {
        selectedFloorId = floorName;
        // A seat picked on the previous floor is dropped; submit waits for a seat of this floor.
        selectedSeat = null;
        submitButton.setEnabled(false);
        submitButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_primary_disabled));
        progressBar.setVisibility(View.VISIBLE);
        seatsRecycler.setVisibility(View.GONE);
        apiService.getBufferSeatListForApproval(prefs.getString("Token"), floorName, rosterType).enqueue(new Callback<List<SeatInfo>>() {
            @Override
            public void onResponse(Call<List<SeatInfo>> call, Response<List<SeatInfo>> response) {
                // The sheet was closed while the seats loaded: there is nothing left to show them in.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // On 200, one SeatAdapter is built per SeatInfo in the same order, so
                // BufferSeatsAdapter can pair row i with adapter i; for example, three seat types
                // give three rows, each holding its own horizontal seat list. A 200 with a null or
                // empty body returns with the list still hidden and no message.
                if (response.code() == 200) {
                    List<SeatInfo> seatTypes = response.body();
                    List<SeatAdapter> seatAdapters = new ArrayList<>();

                    if (seatTypes == null || seatTypes.isEmpty()) {
                        return;
                    }

                    for (SeatInfo seatInfo : seatTypes) {
                        SeatAdapter seatAdapter = new SeatAdapter(seatInfo.getSeats(), getContext(), AdhocRosterBottomSheet.this);
                        seatAdapters.add(seatAdapter);
                    }
                    seatsRecycler.setVisibility(View.VISIBLE);
                    seatsAdapter = new BufferSeatsAdapter(response.body(), seatAdapters, getContext());
                    seatsRecycler.setAdapter(seatsAdapter);
                } else if (response.code() == 204) {
                    Toast.makeText(getContext(), "No Seats Found", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "Failed to load buffer seats: " + response.code(), Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "onFloorSelected: non-200" + response.body());
                    Log.e(TAG, "onFloorSelected: non-200" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<SeatInfo>> call, Throwable t) {
                // Same guard as in onResponse: once the sheet is gone, no view or context is
                // touched.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "Error Loading Buffer Seats: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, "loadBufferSeats onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Builds a single-slot SubmitAdhoc request and posts it. The stored siteid and UserID
     * preferences must hold decimal integers, or Integer.parseInt throws NumberFormatException
     * before any request is sent.
     */
    private void confirmSeatBooking() {

        String userId = prefs.getString("UserID");

        SubmitAdhoc submitAdhoc = new SubmitAdhoc();
        submitAdhoc.setSiteId(Integer.parseInt(prefs.getString("siteid")));
        submitAdhoc.setUpdatedById(Integer.parseInt(userId));
        if (isForOtherUser) {
            submitAdhoc.setUserId(Integer.parseInt(targetUserId));
        } else {
            submitAdhoc.setUserId(Integer.parseInt(userId));
        }


        // The booking slots list always holds exactly two entries, fromDate then toDate, as passed
        // to newInstance.
        ArrayList<String> bookingsSlots = new ArrayList<>();
        bookingsSlots.add(fromDate);
        bookingsSlots.add(toDate);
        // The slot takes the seat type and seat id from the chosen seat and the floor id parsed
        // from selectedFloorId. department and shift come from the arguments and go into the tower
        // name and date fields.
        AdhocSlot adhocSlot = new AdhocSlot();
        adhocSlot.setBookMySeatType(selectedSeat.getSeatTypeId());
        adhocSlot.setFloorId(Integer.parseInt(selectedFloorId));
        adhocSlot.setSeatId(selectedSeat.getSeatId());
        adhocSlot.setTowerName(department);
        adhocSlot.setDate(shift);
        adhocSlot.setBookingSlots(bookingsSlots);
        List<AdhocSlot> adhocSlots = new ArrayList<>();
        adhocSlots.add(adhocSlot);
        submitAdhoc.setSlots(adhocSlots);


        Toast.makeText(getContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
        // Cancel and submit stay disabled, and back or a tap outside does not close the sheet, while
        // the save runs; all are enabled again in both callbacks.
        cancelButton.setEnabled(false);
        submitButton.setEnabled(false);
        setCancelable(false);

        // On 200, the body must be a JSON object with a string "message" field, which is shown
        // before the sheet is dismissed and the callback fired. The callback must have been set
        // through setBufferSeatsAdapter before this point. Other codes keep the sheet open with
        // the seat still chosen, so submit can be pressed again.
        apiService.saveAdhoc(prefs.getString("Token"), submitAdhoc).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("AdhocBottomSheet", "onResponse code: " + response.code());
                cancelButton.setEnabled(true);
                submitButton.setEnabled(true);
                setCancelable(true);
                if (response.code() == 200) {
                    String message = response.body().getAsJsonObject().get("message").getAsString();
                    Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
                    dismiss();
                    callback.onBookingConfirmed();
                    Log.e("AdhocBottomSheet", "onResponse body: " + response.body());
                } else {
                    Toast.makeText(getContext(), "Error while confirming seat: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network failures re-enable the controls as well and leave the sheet open for
                // another try.
                cancelButton.setEnabled(true);
                submitButton.setEnabled(true);
                setCancelable(true);
                Toast.makeText(getContext(), "Error Occurred: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("AdhocBottomSheet", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Registers the receiver of onBookingConfirmed, which is called after a save returns 200.
     */
    public void setBufferSeatsAdapter(BookingConfirmedCallback callback) {
        this.callback = callback;
    }

    public interface BookingConfirmedCallback {
        void onBookingConfirmed();
    }

    /**
     * SeatAdapter calls this only for seats whose availability type is green. The last seat picked
     * on any seat-type row replaces the earlier one, and submit is enabled with its normal
     * background.
     */
    @Override
    public void onRosterSelected(Seat seat) {
        selectedSeat = seat;
        submitButton.setEnabled(true);
        submitButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_primary));
    }
}
