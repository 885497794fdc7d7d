/*
 * Shows the signed-in user's seat bookings for the next 30 days on a calendar and in a list, and
 * lets the user cancel a booking or change its hours. onCreateView sets up the views and calls
 * loadBookings. For roster users in "Category 4" it also calls loadTimeSlots. loadBookings fills
 * bookings, marks each booked date on the calendar and lists today's entries through
 * BookingAdapter. Day clicks refill dayBookings, the same list the adapter holds. The adapter's
 * buttons call back through SelectionListener into a range-bar dialog, a slot picker with
 * confirmation, or a cancel confirmation, and each ends in an API call that restarts the host
 * activity on success.
 */
package com.zenvoto.myrisksecureapp.finalui.booking;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.listener.SelectionListener;
import com.zenvoto.myrisksecureapp.finalui.model.ScheduleModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.edmodo.rangebar.RangeBar;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("SimpleDateFormat")
public class MyBookingFragment extends Fragment implements SelectionListener {
    private CompactCalendarView calendarView;
    private TextView monthLabel;
    /**
     * Formats the month label above the calendar, e.g. "Mar 2024" style text, both at start-up and
     * on each month scroll.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM yyyy");
    /**
     * Date format used for the report request range, for matching a booking's date string against
     * a clicked day, and for parsing bookedDates back into epoch millis for calendar events.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private LoadingDialog2 loadingDialog;
    /**
     * Bookings for the selected day; this same list instance is handed to BookingAdapter, so
     * onDayClick clears and refills it in place and then only needs notifyDataSetChanged.
     */
    private List<ScheduleModel> dayBookings;
    /**
     * Every booking returned by the last successful report call; null until that response arrives,
     * which onDayClick checks before filtering.
     */
    private List<ScheduleModel> bookings;
    /**
     * Distinct yyyy-MM-dd prefixes of booking dates; the Set makes sure each day gets one calendar
     * event even when it has several bookings.
     */
    private Set<String> bookedDates;
    private ApiService apiService;
    private AppPreferences sessionPrefs;
    private RecyclerView bookingList;
    private BookingAdapter adapter;
    /**
     * With a value of 1, hour = index / 1 = index and minutes = 1 * (index % 1) = 0, so every
     * thumb position maps to a whole hour.
     */
    private final Integer slotLength =1; // range bar ticks per hour
    private CardView detailsCard;
    /**
     * Predefined slots as "start-end" strings, built by loadTimeSlots; it stays null unless that
     * call succeeds, and onSlotChanged checks this before opening the slot picker.
     */
    private String timeSlots[];

    public MyBookingFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches the predefined time slots with the session token and rebuilds timeSlots from the
     * JSON array response.
     */
    private void loadTimeSlots() {
        Call<JsonElement> serviceCall = apiService.getPredefinedTimeSlotsByStatus(sessionPrefs.getString("Token"));
        serviceCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> result) {
        try {
            if(result != null &&result.code() == 200){
                JsonArray jsonArray = result.body().getAsJsonArray();
                if(jsonArray != null) {
                    // The array is sized to the response, so the picker shows exactly one entry
                    // per returned slot, in response order.
                    timeSlots = new String[jsonArray.size()];
                    for(int i=0;i<jsonArray.size();i++) {
                        StringBuffer sb = new StringBuffer();
                        // Each element is expected to hold bookingStartHour.slot and
                        // bookingEndHour.slot; they are joined as "start-end", e.g. start "09:00"
                        // and end "10:00" give "09:00-10:00", which confirmSlotChange later splits
                        // on "-".
                        sb.append(jsonArray.get(i).getAsJsonObject().get("bookingStartHour").getAsJsonObject().get("slot").getAsString());
                        sb.append("-");
                        sb.append(jsonArray.get(i).getAsJsonObject().get("bookingEndHour").getAsJsonObject().get("slot").getAsString());
                        timeSlots[i] = sb.toString();

                    }
                }

            } else {
                Log.e("TAG", "Server Error" + result.message());
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
    /**
     * Opens a modal range-bar dialog for editing a booking's hours; the two labels hold the times
     * that Save sends to editBooking.
     */
    private void showEditDialog(final Integer bookingId,String slots){
        try {
            final Dialog layout = new Dialog(getActivity());
            layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable by back or outside touch, so the dialog closes only through the
            // cancel icon or Save.
            layout.setCancelable(false);
            layout.setContentView(R.layout.edit_booking_dialog);
            layout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
            final RangeBar rangeBar = (RangeBar) layout.findViewById(R.id.rb_timeslot);
            final  Button btnSave = (Button) layout.findViewById(R.id.btn_save);
            final TextView leftTv = (TextView) layout.findViewById(R.id.leftIndexValue);
            final TextView rightTv = (TextView) layout.findViewById(R.id.rightIndexValue);

            // 25 ticks give thumb indices 0 to 24, one per hour boundary of the day, so both ends
            // of a 24-hour range can be picked.
            int tickCount = 24 + 1;
            rangeBar.setTickCount(tickCount);
            rangeBar.setTickHeight(25);
            rangeBar.setTickHeight(6);
            rangeBar.setThumbRadius(8);
            rangeBar.setConnectingLineWeight(3);
            rangeBar.setThumbColorNormal(Color.RED);
            rangeBar.setThumbColorPressed(Color.LTGRAY);
            rangeBar.setConnectingLineColor(Color.RED);

            try {
                // Prefills the labels from the current slot text, e.g. "09:00-17:00" shows "09:00"
                // and "17:00"; if Save is pressed without moving a thumb, these prefilled strings
                // are what editBooking receives.
                String[] str = slots.trim().split("-");
                String left = str[0].trim();
                String right = str[1].trim();
                leftTv.setText(left);
                rightTv.setText(right);


            }catch (Exception e){
                e.printStackTrace();
            }


            rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

                    // Clamps each thumb to the 0 to 24 index range, resetting the bar and the
                    // local variable together so the labels below use the corrected values.
                    if (leftThumbIndex <= -1) {
                        rangeBar.setThumbIndices(0, (rightThumbIndex));
                        leftThumbIndex = 0;
                    }


                    if (rightThumbIndex <= -1) {
                        rangeBar.setThumbIndices((leftThumbIndex ), 0);
                        rightThumbIndex=0;
                    }

                    if (leftThumbIndex >= 25) {
                        rangeBar.setThumbIndices(24, (rightThumbIndex));
                        leftThumbIndex=24;
                    }
                    if (rightThumbIndex >= 25) {
                        rangeBar.setThumbIndices((leftThumbIndex), 24);
                        rightThumbIndex=24;
                    }

                    // The "00" pattern pads to two digits, e.g. indices 9 and 17 become "09:00"
                    // and "17:00"; only the last two setText calls decide what the labels finally
                    // show.
                    DecimalFormat df = new DecimalFormat("00");
                    System.out.println("r leftThumbIndex = " + leftThumbIndex + ", rightThumbIndex = " + rightThumbIndex);
                    leftTv.setText(""+leftThumbIndex);
                    rightTv.setText(""+rightThumbIndex);
                    int lHour = leftThumbIndex / slotLength;
                    int lMin = slotLength * (leftThumbIndex % slotLength);
                    int rHour = rightThumbIndex / slotLength;
                    int rMin = slotLength * (rightThumbIndex % slotLength);
                    leftTv.setText(lHour+":"+lMin);
                    rightTv.setText(rHour+":"+rMin);
                    leftTv.setText(df.format(lHour) + ":" + df.format(lMin));
                    rightTv.setText(df.format(rHour) + ":" + df.format(rMin));


                }
            });
            ///// click listeners /////
            ivCancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    layout.cancel();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Sends the label texts as start and end time, then closes the dialog; the
                    // request runs on its own after this.
                    editBooking(leftTv.getText().toString(),rightTv.getText().toString(),bookingId);
                    layout.cancel();
                }
            });

            layout.show();
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shows timeSlots in a bottom-sheet picker; Save passes the chosen entry and the booking's
     * current slot text to confirmSlotChange.
     */
    private void showSlotPicker(final Integer bookingID,String slots) {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
            mBottomSheetDialog.setContentView(R.layout.bottomsheet_number_picker);
            mBottomSheetDialog.setCancelable(true);
            Button btnCancel = (Button) mBottomSheetDialog.findViewById(R.id.btn_cancel_bottom);
            Button btnSave = (Button) mBottomSheetDialog.findViewById(R.id.btn_submit_bottom);
            final NumberPicker np = (NumberPicker) mBottomSheetDialog.findViewById(R.id.np_slots);
            // Picker values 0 to length-1 index straight into timeSlots, and setDisplayedValues
            // shows the slot strings in place of the numbers.
            np.setMaxValue(timeSlots.length - 1);
            np.setMinValue(0);
            np.setWrapSelectorWheel(false);
            // A one-element array so the click listener below can store the choice in an
            // effectively final local.
            final String[] select = new String[1];
            np.setDisplayedValues(timeSlots);
            np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.cancel();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.cancel();
                    // The picker value is read after cancel() because dismissing the sheet does
                    // not reset the NumberPicker's value.
                    int index = np.getValue();
                    select[0] = timeSlots[index];
                    confirmSlotChange(bookingID,slots,select);

                }
            });

            mBottomSheetDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Asks for confirmation before changing a booking to slotsToBeChanged[0], and calls
     * editBooking with its start and end only when the user picks Yes.
     */
    private void  confirmSlotChange(final Integer bookingId, String currSlot, String[] slotsToBeChanged){
        try {

            // Splits the chosen "start-end" slot before the dialog is built, so a malformed entry
            // fails here and no dialog appears.
            String[] str = slotsToBeChanged[0].trim().split("-");
             final String start = str[0].trim();
            final String end = str[1].trim();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("You want to change Slots from "+currSlot+" to "+slotsToBeChanged[0])
                    .setCancelText("No ")
                    .setConfirmText("Yes ")
                    .showCancelButton(true)
                    .setCancelClickListener((sweetAlertDialog) -> {
                        sweetAlertDialog.cancel();

                    })
                    .setConfirmClickListener((sweetAlertDialog) -> {
                        editBooking(start,end,bookingId);
                        sweetAlertDialog.cancel();

                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Cancels one booking on the server; the user id is sent in two argument positions, and
     * project and site come from the session.
     */
    public void cancelBooking(Integer bookingId){
        try{
            // Integer.valueOf throws NumberFormatException if a stored id is missing or not
            // numeric; the outer catch absorbs it and no request is sent.
            Call<JsonElement> cancelCall = apiService.cancelBookMySeat(sessionPrefs.getString("Token"),Integer.valueOf(sessionPrefs.getString("UserID")),Integer.valueOf(sessionPrefs.getString("UserID")),
                    Integer.valueOf(sessionPrefs.getString("projectId")),Integer.valueOf(sessionPrefs.getString("siteid")),bookingId);
            cancelCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try{
                        Gson gson = new Gson();
                        if(response.code() == 200 ){
                            // Re-serialises the body to read its "message" field; toString on a
                            // JSON string keeps the quotes, which is why the check compares
                            // against "\"TRUE\"" ignoring case.
                            JsonObject jsonObject = gson.toJsonTree(response.body(), JsonElement.class).getAsJsonObject();
                            String status = jsonObject.get("message").toString();
                            if(status.equalsIgnoreCase("\"TRUE\"")){
                                Toast.makeText(getActivity(), "Booking Cancelled successfully..", Toast.LENGTH_SHORT).show();
                                // On success the activity is finished and started again with its
                                // own intent, which rebuilds this fragment and reloads the
                                // bookings.
                                Intent intent = getActivity().getIntent();
                                getActivity().finish();
                                startActivity(intent);
                            } else {
                                // Any other message value is shown to the user as the server sent
                                // it, including its surrounding quotes.
                                Toast.makeText(getActivity(),""+jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), "Cancel failed..Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Cancel failed..Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Sends the new start and end times as a JSON body for one booking, with the loading dialog
     * shown until the call returns.
     */
    public void editBooking(String startTime,String endTime,Integer bookingId){
        try{
            loadingDialog.show(getActivity(),"Loading...");
            JsonObject params = new JsonObject();
            params.addProperty("startTime",startTime);
            params.addProperty("endTime",endTime);
            Call<JsonElement> cancelCall = apiService.editBookMySeat(sessionPrefs.getString("Token"),Integer.valueOf(sessionPrefs.getString("UserID")),
                    Integer.valueOf(sessionPrefs.getString("UserID")),Integer.valueOf(sessionPrefs.getString("projectId")),
                    Integer.valueOf(sessionPrefs.getString("siteid")),bookingId,params);
            cancelCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Dismissed first so that every response path, including a failed parse,
                    // removes the spinner.
                    loadingDialog.dismiss();
                    try {
                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            JsonObject jsonObject = gson.toJsonTree(response.body(), JsonElement.class).getAsJsonObject();
                            String status = jsonObject.get("message").toString();
                            // Same success test as cancelBooking: the message field must be the
                            // JSON string TRUE in any case, after which the activity restarts to
                            // show fresh data.
                            if (status.equalsIgnoreCase("\"TRUE\"")) {
                                Toast.makeText(getActivity(), "Booking edited successfully..", Toast.LENGTH_SHORT).show();
                                Intent intent = getActivity().getIntent();
                                getActivity().finish();
                                startActivity(intent);

                            } else {
                                Toast.makeText(getActivity(), "" + jsonObject.get("message"), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), "Edit failed..Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(), "some error occurred while editing booking data", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Requests the EMPLOYEE report from today through 30 days ahead, then fills bookings, today's
     * dayBookings, the list adapter and the calendar markers.
     */
    public void loadBookings(){
       loadingDialog.show(getActivity(),"Please Wait...");
        Calendar startDate = Calendar.getInstance();

        Date startMyDate = startDate.getTime();
        // Today is captured before the add, so the range is today to today plus 30 days, e.g. a
        // start of 2024-01-15 gives an end of 2024-02-14.
        startDate.add(Calendar.DATE,30);

        Date lastDayOfFebMyDate = startDate.getTime();
       String sFromDate = dateFormat.format(startMyDate);
       String toDate = dateFormat.format(lastDayOfFebMyDate);
       Log.e("Data", "sFromDate =" + sFromDate + "  sToDate" + toDate);
       // Only enqueues the request; the response handler runs later and uses calendarView, which
       // onCreateView assigns after this call.
       Call<List<ScheduleModel>> dataCall = apiService.getBmsReport(sessionPrefs.getString("Token"), "EMPLOYEE", sFromDate, toDate, Integer.valueOf(sessionPrefs.getString("UserID")));
       dataCall.enqueue(new Callback<List<ScheduleModel>>() {
           @Override
           public void onResponse(Call<List<ScheduleModel>> call, Response<List<ScheduleModel>> response) {
               try {
                   if (response.code() == 200) {
                       loadingDialog.dismiss();
                       bookings = response.body();
                       Log.e("responce", bookings.toString());
                       detailsCard.setVisibility(View.VISIBLE);

                       for (ScheduleModel sm : bookings) {

                           // Seeds the list with entries whose date string contains today's
                           // yyyy-MM-dd, so the card opens on today's bookings.
                           if (sm.getDate().contains(sFromDate)) {
                               dayBookings.add(sm);
                           }

                           // The first ten characters are taken as the yyyy-MM-dd part of the
                           // booking date; a shorter date string throws and ends the whole loop
                           // through the outer catch.
                           bookedDates.add(sm.getDate().substring(0, 10));

                       }
                       adapter = new BookingAdapter(getContext(), dayBookings, MyBookingFragment.this);

                       bookingList.setHasFixedSize(true);
                       bookingList.setLayoutManager(new LinearLayoutManager(getContext(),
                               RecyclerView.VERTICAL,
                               false));

                       RecyclerView.RecycledViewPool recyclerViewPool = bookingList.getRecycledViewPool();
                       // Keeps no recycled views for view type 1 in the list's pool.
                       recyclerViewPool.setMaxRecycledViews(1, 0);

                       bookingList.setAdapter(adapter);

                       for (String bd : bookedDates) {
                           try {
                               // Each stored date is parsed back at local midnight and added as
                               // one green event, which is how the calendar marks booked days.
                               long bookedEpoch = dateFormat.parse(bd).getTime();
                               Event ev1
                                       = new Event(getResources().getColor(R.color.md_green_A700), bookedEpoch,
                                       "Booking is there..... ");
                               calendarView.addEvent(ev1);
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       }
                   } else {
                       loadingDialog.dismiss();
                       Toast.makeText(getActivity(), "No Schedules found.", Toast.LENGTH_SHORT).show();
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void onFailure(Call<List<ScheduleModel>> call, Throwable t) {
               loadingDialog.dismiss();
               Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_SHORT).show();
           }
       });
   }


    @Override
    public void onItemSelected(Integer bookingId) {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Cancel Booking")
                .setConfirmText("Yes,cancel it!")
                .setCancelText("NO")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        cancelBooking(bookingId);
                    }
                })

                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })


                .show();

    }

    @Override
    public void onSlotChanged(final Integer bookingId,final String slots) {
       try{
           // getString results are used directly, so a missing preference that comes back null
           // throws here and is only printed.
           if(sessionPrefs.getString("rosterStatus").equalsIgnoreCase("true")){
               if(sessionPrefs.getString("category").equalsIgnoreCase("Category 4")){
                   // timeSlots is null when loadTimeSlots was not run or failed, so a message is
                   // shown in place of an empty picker.
                   if(timeSlots != null)
                       showSlotPicker(bookingId,slots);
                   else
                       Snackbar.make(getView(),"Time slots are not defined. Please contact admin.",Snackbar.LENGTH_LONG).show();

               }else{
                   Snackbar.make(getView(),"You are Not allowed to edit. Please contact admin.",Snackbar.LENGTH_LONG).show();
               }
           }
               else
           showEditDialog(bookingId,slots);
       }catch (Exception e){
           e.printStackTrace();
       }





    }


    /**
     * Binds each booking in the list it was given; edit and cancel clicks go through the listener,
     * not straight to the fragment's methods.
     */
    public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {
        private final Context context;
        private final List<ScheduleModel> bookings;
        private final SelectionListener listener;

        public BookingAdapter(Context context, List<ScheduleModel> datas, Fragment frag) {
            this.context = context;
            this.bookings = datas;
            // The fragment passed in must implement SelectionListener, or this cast throws
            // ClassCastException when the adapter is created.
            this.listener = (SelectionListener) frag;
        }

        public class BookingViewHolder extends RecyclerView.ViewHolder {
            TextView dateText;
            TextView slotsText;
            TextView siteText;
            TextView towerText;
            TextView seatNoText;
            TextView seatTypeText;
            TextView statusText;
            TextView floorText;
            Button cancelButton;
            Button editButton;
            LinearLayout buttonLayout;

            public BookingViewHolder(View view) {
                super(view);
                dateText = (TextView) view.findViewById(R.id.tv_date);
                slotsText = (TextView) view.findViewById(R.id.tv_slots);
                siteText = (TextView) view.findViewById(R.id.tv_site);
                towerText = (TextView) view.findViewById(R.id.tv_tower);
                seatTypeText = (TextView) view.findViewById(R.id.tv_seatType);
                seatNoText = (TextView) view.findViewById(R.id.tv_seatNo);
                statusText = (TextView) view.findViewById(R.id.tv_booking_status);
                floorText = (TextView) view.findViewById(R.id.tv_floor);
                cancelButton = (Button) view.findViewById(R.id.btn_cancel_booking);
                editButton = (Button) view.findViewById(R.id.btn_edit_booking);
                buttonLayout = (LinearLayout) view.findViewById(R.id.ll_buttons);
            }
        }

        @Override
        public int getItemCount() {
            return bookings.size();
        }

        @Override
        public void onBindViewHolder(BookingViewHolder holder, int position) {
            try {
                // Reads by the holder's current adapter position; the try block logs that position
                // if binding fails.
                final ScheduleModel dataM = bookings.get(holder.getAdapterPosition());
                holder.dateText.setText(dataM.getDate().substring(0, 10) + "");
                holder.slotsText.setText(dataM.getBookingSlots() + "");
                holder.floorText.setText("Floor : "+dataM.getFloor());
                holder.towerText.setText("Tower : "+dataM.getTower());
                holder.siteText.setText("Site : "+dataM.getSite());
                // A null status is shown as "NA" and also skips the cancelled or rejected check
                // below, so the buttons stay visible.
                holder.statusText.setText(dataM.getStatus() != null ? "Status : "+  dataM.getStatus() : "Status : NA");
                holder.seatTypeText.setText("Seat Type : "+dataM.getSeatType());
                holder.seatNoText.setText("Seat No : "+ dataM.getSeatNumber());
                // contains() matches these words anywhere in the status, so both the CANCELLED and
                // CANCELED spellings, and longer statuses holding them, hide all actions.
                if (dataM.getStatus() != null && (dataM.getStatus().contains("CANCELLED") || dataM.getStatus().contains("CANCELED") ||
                        dataM.getStatus().contains("REJECTED"))) {
                    holder.editButton.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.GONE);
                } else {
                    // Visibility is set on both branches because recycled holders keep whatever
                    // the last bound booking left behind.
                    holder.editButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);

                    // Roster users in "Category 1" get no action buttons even on active bookings.
                    if(sessionPrefs.getString("rosterStatus").equalsIgnoreCase("true")){
                        if(sessionPrefs.getString("category").equalsIgnoreCase("Category 1")){
                            holder.buttonLayout.setVisibility(View.GONE);
                        }
                    }
                }

                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click listener takes the booking id and slot text from this row's
                        // bound item, which onSlotChanged then uses to pick the edit flow.
                        BookingAdapter.this.listener.onSlotChanged(dataM.getBookingId(),dataM.getBookingSlots());
                    }
                });
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookingAdapter.this.listener.onItemSelected(dataM.getBookingId());
                    }
                });
            } catch (Exception e){
                Log.e("POS", holder.getAdapterPosition() + "");
                e.printStackTrace();
            }

        }

        @Override
        public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.booking_history_item, parent, false);

            return new BookingViewHolder(item);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_booking, container, false);
        // These must exist before loadBookings, whose response handler adds to both.
        dayBookings = new ArrayList<>();
        bookedDates = new HashSet<>();
        detailsCard = (CardView) view.findViewById(R.id.cv_details);
        bookingList = (RecyclerView) view.findViewById(R.id.rv_booking_data);
        // Hidden until a report response arrives, or after a day click that finds no bookings.
        detailsCard.setVisibility(View.GONE);
        final Date dateToday = new Date();

        sessionPrefs = AppPreferences.getInstance(getContext());
        apiService = ApiClientFactory.getApi(getActivity());
        loadingDialog = new LoadingDialog2(getActivity());

        monthLabel = (TextView) view.findViewById(R.id.my_booking_month_tv);
        monthLabel.setText(monthFormat.format(dateToday));
         loadBookings();
        calendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShouldDrawDaysHeader(false);
        calendarView.setCurrentSelectedDayIndicatorStyle(3);

        // Slots are fetched under the same rosterStatus and category test that onSlotChanged uses
        // to choose the slot picker.
        if(sessionPrefs.getString("rosterStatus").equalsIgnoreCase("true")) {
            if (sessionPrefs.getString("category").equalsIgnoreCase("Category 4")) {
                loadTimeSlots();
            }
        }

        // set listener
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {


                // Formats the clicked day in the same yyyy-MM-dd form as the booking dates so
                // contains() can match them.
                String dT = dateFormat.format(date);
                Log.e("date", dT);

                // Cleared before the null check, so a click before the report arrives leaves an
                // empty list.
                dayBookings.clear();
                if (bookings != null) {

                    if (!bookings.isEmpty()) {


                        for (ScheduleModel sm : bookings) {
                            if (sm.getDate().contains(dT))
                                dayBookings.add(sm);

                        }

                        if (!dayBookings.isEmpty()) {
                            detailsCard.setVisibility(View.VISIBLE);
                            // The adapter already holds dayBookings, so notifying is enough;
                            // adapter is set in the same response that first fills bookings.
                            adapter.notifyDataSetChanged();
                        } else {
                            detailsCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Bookings are not available on selected date", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Only the label changes on a month scroll; no new request is made, so the markers
                // cover only the 30-day range loaded at start.
                monthLabel.setText(monthFormat.format(firstDayOfNewMonth));
            }
        });

        return view;
    }

}
