/*
 * Shows the seats of one seat type and lets the user pick one whose availability type is "green",
 * compared without regard to case. A pick reports the seat through
 * RosterApprovalListener.onRosterSelected and redraws the list so the picked seat turns blue.
 * Tapping any other seat only shows an unavailable message. Each instance keeps its own
 * selectedPosition, and rows reuse the floor row layout and its view ids.
 */
package com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.RosterApprovalListener;
import com.zenvoto.myrisksecureapp.finalui.model.Seat;

import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatViewHolder> {

    private final List<Seat> seats;
    private final Context context;
    private final RosterApprovalListener listener;
    /**
     * Index of the picked seat in this list, or -1 when none has been picked.
     */
    private int selectedPosition = -1;

    public SeatAdapter(List<Seat> seats, Context context, RosterApprovalListener listener) {
        this.seats = seats;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        Seat seat = seats.get(position);
        holder.seatNameText.setText(seat.getSeatNumber());

        // The picked seat is blue, free seats are green with white text, and all others are white
        // with the text_color colour.
        if (selectedPosition == position) {
            holder.seatBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.seat_blue));
        } else if (seat.getSeatAvailabilityType().equalsIgnoreCase("green")) {
            holder.seatBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.seat_green));
            holder.seatNameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.seatBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.seatNameText.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }

        holder.seatBackground.setOnClickListener(view -> onSeatClicked(seat, position, view));
    }

    private void onSeatClicked(Seat seat, int position, View view) {
        // Only green seats are selectable. For any other seat the selection and the listener stay
        // unchanged and a toast is shown; for example, tapping a white seat after picking seat 3
        // leaves seat 3 blue.
        if (seat.getSeatAvailabilityType().equalsIgnoreCase("green")) {
            listener.onRosterSelected(seat);
            selectedPosition = position;
            notifyDataSetChanged();
        } else {
            Toast.makeText(context, "Selected seat unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates recycler_floor_adhoc, the same row layout FloorAdapter uses, which is why the
        // holder looks up floor_name_tv and floor_linear_layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_floor_adhoc, parent, false);
        return new SeatViewHolder(view);
    }

    public static class SeatViewHolder extends RecyclerView.ViewHolder {
        public TextView seatNameText;
        public LinearLayout seatBackground;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            seatNameText = itemView.findViewById(R.id.floor_name_tv);
            seatBackground = itemView.findViewById(R.id.floor_linear_layout);
        }
    }
}
