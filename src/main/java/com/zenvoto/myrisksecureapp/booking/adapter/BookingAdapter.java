/*
 * Shows one card per booked slot with its date, tower and floor, a fixed pending status, a pass
 * checkbox and a nested three-column grid of that slot's seats. Each bind builds a fresh inner
 * SeatAdapter over the seats that have a seat number and stores it in the seatAdapter field. Taps
 * in any inner grid write into the outer selectedSlots map, keyed by the slot's date and holding
 * the tapped seat id, so a later tap for the same date replaces the earlier seat. Checking the
 * pass box only recolours the box.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookingmodel.SeatData;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> {
    Context context;
    /**
     * Maps a booking date string to the seat id last tapped for that date. It starts empty and is
     * shared by every SeatAdapter through its click handler and getSelectedSeatsMap.
     */
    public Map<String, Integer> selectedSlots;
    List<Slots> bookings;
    /**
     * Overwritten on every bind, so it refers to the grid adapter of whichever card was bound
     * last, not to any particular card.
     */
    public SeatAdapter seatAdapter;

    public BookingAdapter(Context context, List<Slots> bookingList) {
        this.context = context;
        this.bookings = bookingList;
        selectedSlots = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, final int position) {
        // Uses the holder's current adapter position rather than the position argument; the same
        // index is reused below for the date-wise data and for the inner adapter.
        final Slots booking = bookings.get(holder.getAdapterPosition());


        holder.dateText.setText(booking.getDate());
        holder.floorText.setText(" Tower "+booking.getTowerName() + " Floor "+booking.getFloorName());

        // The status text is fixed here and is not read from the booking.
        holder.statusButton.setText("STATUS " + "PENDING");
        // The same holder.getAdapterPosition() value indexes both bookings and this booking's
        // date-wise data, so getDateWiseData() must have an entry at that index.
        List<SeatData> allSeats=booking.getDateWiseData().get(holder.getAdapterPosition()).getSeatData();
        // only seats that carry a seat number are shown
        List<SeatData> amList=new ArrayList<>();
        for(int i=0;i<allSeats.size();i++) {
            if(allSeats.get(i).getSeatNo() != null && !allSeats.get(i).getSeatNo().isEmpty()) {
                amList.add(allSeats.get(i));
            }
                }

        // The inner adapter gets the filtered seats, this card's index and the booking, whose date
        // becomes the selectedSlots key when a seat is tapped.
        seatAdapter = new SeatAdapter(amList, holder.getAdapterPosition(),booking);
        holder.seatList.setHasFixedSize(true);
        // Three seats per row.
        holder.seatList.setLayoutManager(new GridLayoutManager(context,3));
        // Keeps no recycled views of view type 1 in this grid's pool.
        holder.seatList.getRecycledViewPool().setMaxRecycledViews(1, 0);
        // Registered on the new adapter before it is attached. onChanged runs on a whole-data-set
        // change; item-level notifications such as notifyItemChanged from a seat tap go to other
        // observer callbacks.
        seatAdapter.registerAdapterDataObserver( new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Visibility follows the seat count: with 0 seats the grid is hidden, otherwise it
                // is shown.
                if (seatAdapter.getItemCount() == 0) {
                    holder.seatList.setVisibility(View.GONE);
                    holder.seatsMessage.setText("Seats Available");
                }
                else {
                    holder.seatList.setVisibility(View.VISIBLE);
                    holder.seatsMessage.setText("No Seats Are Available");
                }
            }
        });
        holder.seatList.setAdapter(seatAdapter);


        // setOnCheckedChangeListener keeps a single listener, so each bind replaces the previous
        // one. The handler only recolours the box, green when checked and white otherwise; the
        // choice is not recorded in this adapter.
        holder.generatePassCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    holder.generatePassCheckBox.setBackgroundColor(Color.GREEN);
                }else {
                    holder.generatePassCheckBox.setBackgroundColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_slots_item,parent,false);
        BookingViewHolder holder= new BookingViewHolder(view);
        return holder;
    }

    /**
     * Non-static inner class, so every instance writes into the outer adapter's selectedSlots.
     * Each grid tracks one highlighted seat through selectedPosition, and previousPosition lets a
     * tap redraw the old highlight.
     */
    public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatViewHolder> {
        private final List<SeatData> seats;
        private final List<SeatData> selectedSeats;
        /**
         * -1 means no seat in this grid has been tapped yet.
         */
        int selectedPosition = -1;
        int previousPosition = -1;
        int bookingPosition;
        Slots booking;

        public SeatAdapter(List<SeatData> seats, int bookingPosition,Slots booking) {
            this.seats = seats;
            this.bookingPosition = bookingPosition;
            this.selectedSeats = new ArrayList<>();
            this.booking=booking;
        }

        @Override
        public int getItemCount() {
            return seats.size();
        }

        /**
         * Returns the outer shared map, not a per-grid one, so the caller sees the selections for
         * every date.
         */
        public Map<String, Integer> getSelectedSeatsMap() {
            return selectedSlots;
        }


        @Override
        public void onBindViewHolder(SeatViewHolder holder, final int position) {
            final SeatData seat = seats.get(holder.getAdapterPosition());
            if(seat!=null) {
                try {
                    // Matching is case-insensitive. Green, orange and purple seats keep the layout
                    // enabled, and red disables it. A null or any other type sets no text or
                    // colours here.
                    if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("green")) {
                        holder.seatText.setText(seat.getSeatNo());
                        holder.seatText.setBackgroundColor(Color.parseColor("#228B22"));
                        holder.seatText.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);
                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("orange")) {
                        holder.seatText.setText(seat.getSeatNo());
                        holder.seatText.setBackgroundColor(Color.parseColor("#FFA500"));
                        holder.seatText.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);
                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("red")) {
                        holder.seatText.setText(seat.getSeatNo());
                        holder.seatText.setBackgroundColor(Color.parseColor("#FF0000"));
                        holder.seatText.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(false);

                    } else if (seat.getSeatAvailabilityType() != null && seat.getSeatAvailabilityType().equalsIgnoreCase("purple")) {
                        holder.seatText.setText(seat.getSeatNo());
                        holder.seatText.setBackgroundColor(Color.parseColor("#EE82EE"));
                        holder.seatText.setTextColor(Color.parseColor("#ffffff"));
                        holder.seatLayout.setEnabled(true);

                    }

                    // The selection highlight goes on the layout background, orange for the tapped
                    // seat and light gray for the others. It is separate from the text background
                    // set above.
                    if (holder.getAdapterPosition() == selectedPosition) {
                        holder.seatLayout.setBackgroundColor(Color.parseColor("#FFA500"));
                    } else {
                        holder.seatLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
                    }
                    holder.seatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // refresh the previously and newly selected seats, then remember the seat for this date
                            selectedPosition = holder.getAdapterPosition();
                            // Example: a first tap on seat 2 sets both positions to 2 and redraws
                            // seat 2. A later tap on seat 5 redraws seat 2, which loses its
                            // highlight because selectedPosition is now 5, and then redraws seat
                            // 5.
                            if (previousPosition == -1) {
                                previousPosition = selectedPosition;
                            } else {
                                notifyItemChanged(previousPosition);
                                previousPosition = selectedPosition;
                            }
                            notifyItemChanged(selectedPosition);
                            // Keyed by the booking's date, so there is at most one seat per date
                            // across all grids.
                            selectedSlots.put(booking.getDate(), seat.getSeatId());
                        }
                    });

                } catch (Exception e) {
                    // Any exception while binding is printed and swallowed, which leaves the row
                    // partly bound.
                    e.printStackTrace();
                }
            }
        }


        @Override
        public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_item, parent, false);
            return new SeatViewHolder(view);
        }


        public class SeatViewHolder extends RecyclerView.ViewHolder {
            public TextView seatText;
            LinearLayout seatLayout;

            public SeatViewHolder(View itemView) {
                super(itemView);
                seatText = (TextView) itemView.findViewById(R.id.tv_tower_itmes);
                seatLayout = (LinearLayout) itemView.findViewById(R.id.ll_full_seat_item);
                setIsRecyclable(true);
            }
        }
    }

    /**
     * Static holder whose views are looked up once from booking_slots_item when the holder is
     * created.
     */
    public static class BookingViewHolder extends RecyclerView.ViewHolder {
        TextView floorText;
        Button statusButton;
        TextView dateText;
        CheckBox generatePassCheckBox;
        RecyclerView seatList;
        TextView seatsMessage;

        public BookingViewHolder(View itemView) {
            super(itemView);
            floorText = (TextView) itemView.findViewById(R.id.tv_booking_floor);
            statusButton = (Button) itemView.findViewById(R.id.btn_booking_status);
            dateText = (TextView) itemView.findViewById(R.id.tv_booking_date);
            generatePassCheckBox = (CheckBox) itemView.findViewById(R.id.btn_generate_pass);
            seatList = (RecyclerView) itemView.findViewById(R.id.rv_seatlist);

            setIsRecyclable(true);
        }
    }
}
