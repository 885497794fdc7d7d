/*
 * Lists either seat bookings (ScheduleModel) or roster seat passes (BmsRosterPass) in one
 * RecyclerView, chosen by the type string given at construction. Each constructor fills only its
 * own list, and getItemCount and onBindViewHolder switch on the same type, so "seatbooking" must
 * go with the first constructor and "rosterseatpass" with the second; any other type shows no
 * rows. Binding writes a short summary into each row and sets a click listener that opens a bottom
 * sheet built from popup_ticket with the full details. The user's display name and employee ID are
 * read from AppPreferences once, at construction.
 */
package com.zenvoto.myrisksecureapp.finalui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.model.BmsRosterPass;
import com.zenvoto.myrisksecureapp.finalui.model.ScheduleModel;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {
    /**
     * One formatter is used both to parse booking dates and to format them, so stored dates are
     * shown again in this same pattern; SimpleDateFormat.parse reads from the start of the text
     * and ignores anything after the date part.
     */
    @SuppressLint("SimpleDateFormat") private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final String type;
    private List<ScheduleModel> bookings;
    private List<BmsRosterPass> seatPasses;
    private final Context context;
    /**
     * Holds the most recently opened sheet; both close handlers cancel whatever this field points
     * to, and each new popup replaces it.
     */
    private BottomSheetDialog bottomSheet;
    private final AppPreferences prefs;
    /**
     * These stay empty until loadUserInfo runs and are only printed in seat pass rows.
     */
    private String displayName = "", employeeId = "";

    public BookingAdapter(Context context, List<ScheduleModel> bookings, String type) {
        this.bookings = bookings;
        this.context = context;
        this.type = type;

        // prefs must be set before loadUserInfo, which reads from it.
        prefs = AppPreferences.getInstance(this.context);
        loadUserInfo();
    }

    public BookingAdapter(List<BmsRosterPass> seatPasses, Context context, String type) {
        this.seatPasses = seatPasses;
        this.context = context;
        this.type = type;

        prefs = AppPreferences.getInstance(this.context);
        loadUserInfo();
    }

    /**
     * Fills the ticket sheet from a seat booking, putting "NA" in place of any null field, and
     * hides the location row when there is no location.
     */
    private void showBookingPopup(ScheduleModel model, String bookingDate, View v) {
        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setContentView(R.layout.popup_ticket);
        bottomSheet.setCanceledOnTouchOutside(true);

        TextView nameTv = bottomSheet.findViewById(R.id.tv_name);
        LinearLayout locLayout = bottomSheet.findViewById(R.id.ll_loc);
        TextView locTv = bottomSheet.findViewById(R.id.tv_loc);
        Button closeBtn = bottomSheet.findViewById(R.id.btn_close);
        TextView siteTv = bottomSheet.findViewById(R.id.tv_site);
        TextView towerTv = bottomSheet.findViewById(R.id.tv_tower);
        TextView floorTv = bottomSheet.findViewById(R.id.tv_floor);
        TextView dateTv = bottomSheet.findViewById(R.id.tv_booking_date);
        TextView slotTv = bottomSheet.findViewById(R.id.tv_slots);
        TextView statusTv = bottomSheet.findViewById(R.id.tv_status);
        TextView seatNoTv = bottomSheet.findViewById(R.id.tv_seatNo);

        // The employee ID is read from preferences again here rather than taken from the
        // employeeId field; without a user name the whole line is "NA".
        nameTv.setText(model.getUserName() != null ? model.getUserName() + " - " + prefs.getString("employeeId") : "NA");

        if (model.getLocation() == null) {
            locLayout.setVisibility(View.GONE);
        }

        locTv.setText(model.getLocation() != null ? model.getLocation() : "NA");
        siteTv.setText(model.getSite() != null ? model.getSite() : "NA");
        towerTv.setText(model.getTower() != null ? model.getTower() : "NA");
        floorTv.setText(model.getFloor() != null ? model.getFloor() : "NA");
        dateTv.setText(bookingDate != null ? bookingDate : "NA");
        slotTv.setText(model.getBookingSlots() != null ? model.getBookingSlots() : "NA");
        statusTv.setText(model.getStatus() != null ? model.getStatus() : "NA");
        seatNoTv.setText(model.getSeatNumber() != null ? model.getSeatNumber() : "NA");

        // A status containing CANCELLED or REJECTED, such as "BOOKING CANCELLED", turns red; every
        // other status, including "NA", is shown in green.
        if (model.getStatus() != null && (model.getStatus().contains("CANCELLED") || model.getStatus().contains("REJECTED"))) {
            statusTv.setTextColor(Color.RED);
        } else {
            statusTv.setTextColor(Color.parseColor("#5cb85c"));
        }

        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.show();
        // The close button cancels the sheet held in the bottomSheet field, which is the one just
        // shown.
        closeBtn.setOnClickListener(this::closeBookingPopup);
    }

    /**
     * Site, tower, floor, slot and seat number arrive already defaulted to "NA" by
     * onBindViewHolder, so they are set without null checks.
     */
    private void showSeatPassPopup(BmsRosterPass model, String site, String tower, String floor, String bookingDate, String slot, String seatNo, View v) {
        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setContentView(R.layout.popup_ticket);
        bottomSheet.setCanceledOnTouchOutside(true);

        TextView nameTv = bottomSheet.findViewById(R.id.tv_name);
        LinearLayout locLayout = bottomSheet.findViewById(R.id.ll_loc);
        TextView locTv = bottomSheet.findViewById(R.id.tv_loc);
        Button closeBtn = bottomSheet.findViewById(R.id.btn_close);
        TextView siteTv = bottomSheet.findViewById(R.id.tv_site);
        TextView towerTv = bottomSheet.findViewById(R.id.tv_tower);
        TextView floorTv = bottomSheet.findViewById(R.id.tv_floor);
        TextView dateTv = bottomSheet.findViewById(R.id.tv_booking_date);
        TextView slotTv = bottomSheet.findViewById(R.id.tv_slots);
        TextView statusTv = bottomSheet.findViewById(R.id.tv_status);
        TextView seatNoTv = bottomSheet.findViewById(R.id.tv_seatNo);

        nameTv.setText(model.getUserName() != null ? model.getUserName() + " - " + prefs.getString("employeeId") : "NA");

        // Roster passes carry no location, so this row is always hidden.
        locLayout.setVisibility(View.GONE);

        locTv.setText("NA");
        siteTv.setText(site);
        towerTv.setText(tower);
        floorTv.setText(floor);
        dateTv.setText(bookingDate != null ? bookingDate : "NA");
        slotTv.setText(slot);
        statusTv.setText(model.getStatus() != null ? model.getStatus() : "NA");
        // seatNo is the row's text with its prefix, so a seat "12" shows here as " Seat No : 12".
        seatNoTv.setText(seatNo);

        if (model.getStatus() != null && (model.getStatus().contains("CANCELLED") || model.getStatus().contains("REJECTED"))) {
            statusTv.setTextColor(Color.RED);
        } else {
            statusTv.setTextColor(Color.parseColor("#5cb85c"));
        }

        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.show();
        closeBtn.setOnClickListener(this::closeSeatPopup);
    }

    /**
     * Reads the signed-in user's display name and employee ID into fields used when binding pass
     * rows.
     */
    private void loadUserInfo() {
        displayName = prefs.getString("displayname");
        employeeId = prefs.getString("employeeId");
    }

    private void closeBookingPopup(View v) {
        bottomSheet.cancel();
    }

    private void closeSeatPopup(View v) {
        bottomSheet.cancel();
    }

    // The type decides which of the two lists backs this adapter
    @Override
    public int getItemCount() {
        // The type must be non-null, since switching on a null String throws, and it must match
        // the constructor used, because the other list stays null.
        switch (type) {
            case "seatbooking":
                return bookings.size();
            case "rosterseatpass":
                return seatPasses.size();
            default:
                return 0;
        }
    }

    /**
     * Fills a row for the entry at position according to type, and makes the row open the matching
     * detail sheet when tapped.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        String headerText;
        String slots;

        switch (type) {
            case "seatbooking":
                // Any failure here, such as a null booking type or an unparsable date, is
                // logged. The row's text and click listener are then cleared.
                try {
                    ScheduleModel model = bookings.get(position);

                    // getBookingType must be non-null, or the exception is caught below; any
                    // non-BMS type gets "My Scheduling ", while BMS, compared ignoring case,
                    // restores the layout's original header.
                    if (!model.getBookingType().equalsIgnoreCase("BMS")) {
                        holder.headerTv.setText("My Scheduling ");
                    } else {
                        holder.headerTv.setText(holder.defaultHeaderText);
                    }

                    // Parsing and formatting again gives the date in the yyyy-MM-dd pattern; this
                    // same string is shown in the row and handed to the popup.
                    Date date = dateFormat.parse(model.getDate());
                    String today = dateFormat.format(date);

                    String status = model.getStatus() != null ? model.getStatus() : "NA";

                    holder.mainTv.setText("Date: " + today + "\n Status: " + status + "\n");

                    String seatNo = " Seat No: NA";

                    if (model.getSeatNumber() != null) {
                        seatNo = " Seat No : " + model.getSeatNumber();
                    }

                    // Concatenation prints null fields as the text "null" here, unlike the popup,
                    // which shows "NA".
                    holder.otherTv.setText("Site : " + model.getSite() + seatNo + "\nTower : " + model.getTower() + " -- Floor : " + model.getFloor() + " \n Slots :" + model.getBookingSlots());

                    holder.bookingsLayout.setOnClickListener(v -> showBookingPopup(model, today, v));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing text and listener keeps a recycled row from showing the previous
                    // booking or opening its popup.
                    holder.mainTv.setText("");
                    holder.otherTv.setText("");
                    holder.bookingsLayout.setOnClickListener(null);
                }
                break;
            case "rosterseatpass":
                try {
                    BmsRosterPass model = seatPasses.get(position);

                    // The header becomes the response type followed by " Pass".
                    headerText = " Pass";
                    slots = "NA";

                    holder.headerTv.setText(model.getResponseType() + headerText);
                    // Pass rows always show the current date, not a date from the pass.
                    Date date = new Date();
                    String today = dateFormat.format(date);
                    String status = model.getStatus() != null ? model.getStatus() : "NA";

                    holder.mainTv.setText("Date: " + today + "\n Status: " + status + "\n");

                    String seatNo = " Seat No: NA";
                    String site = "NA";
                    String tower = "NA";
                    String floor = "NA";

                    if (model.getSeatNo() != null) {
                        seatNo = " Seat No : " + model.getSeatNo();
                    }

                    if (model.getSite() != null) {
                        site = model.getSite();
                    }

                    if (model.getTower() != null) {
                        tower = model.getTower();
                    }

                    if (model.getFloorNumber() != null) {
                        floor = model.getFloorNumber();
                    }

                    // Slot text prefers time, then booking hour, and stays "NA" when both are
                    // null.
                    if (model.getTime() != null) {
                        slots = model.getTime();
                    } else if (model.getBookingHour() != null) {
                        slots = model.getBookingHour();
                    }

                    holder.otherTv.setText("Name: " + displayName + "\nEmployee ID: " + employeeId + "\nSite : " + site + seatNo + "\nTower : " + tower + " -- Floor : " + floor + " \n Slots :" + slots);

                    // The lambda needs effectively final values, and site, tower, floor, slots and
                    // seatNo are reassigned above, so they are copied first.
                    String finalSite = site;
                    String finalTower = tower;
                    String finalFloor = floor;
                    String finalSlots = slots;
                    String finalSeatNo = seatNo;
                    holder.bookingsLayout.setOnClickListener(v -> showSeatPassPopup(model, finalSite, finalTower, finalFloor, today, finalSlots, finalSeatNo, v));

                } catch (Exception e) {
                    // Unlike the seatbooking branch, a failure here only logs, so the row keeps
                    // whatever it was showing before.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both list types use the same row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myrisk_sliding_toodaysbooking, parent, false);
        return new BookingViewHolder(view);
    }

    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        public TextView mainTv, otherTv, headerTv;
        public LinearLayout bookingsLayout;
        private final CharSequence defaultHeaderText;

        public BookingViewHolder(View itemView) {
            super(itemView);

            mainTv = itemView.findViewById(R.id.tv_bms_main);
            otherTv = itemView.findViewById(R.id.tv_bms_other);
            headerTv = itemView.findViewById(R.id.tv_headers);
            bookingsLayout = itemView.findViewById(R.id.ll_mybookings);
            // The header is captured from the freshly inflated layout before any bind changes it,
            // so BMS bookings can restore it on a recycled holder.
            defaultHeaderText = headerTv.getText();
        }
    }
}
