/*
 * Shows one row per seat type, each with the type's name and a horizontal list of its seats driven
 * by a prebuilt SeatAdapter. seatTypes and seatAdapters are parallel lists: row i uses adapter i,
 * so the adapter list must be at least as long as the seat-type list.
 */
package com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.model.SeatInfo;

import java.util.List;

public class BufferSeatsAdapter extends RecyclerView.Adapter<BufferSeatsAdapter.SeatTypeViewHolder> {

    /**
     * Built by the caller in seat-type order. The nested adapters are kept here rather than
     * rebuilt on bind, so each row's selectedPosition survives rebinding.
     */
    private final List<SeatAdapter> seatAdapters;
    private final List<SeatInfo> seatTypes;
    private final Context context;

    public BufferSeatsAdapter(List<SeatInfo> seatTypes, List<SeatAdapter> adapterList, Context context) {
        this.seatTypes = seatTypes;
        this.seatAdapters = adapterList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return seatTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeatTypeViewHolder holder, int position) {
        holder.seatTypeText.setText(seatTypes.get(position).getSeatType());
        // Each bind sets a new horizontal layout manager and swaps in the adapter for this
        // position, so a recycled row shows the seats of the type now at its position.
        holder.seatRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        holder.seatRecyclerView.setAdapter(seatAdapters.get(position));
    }

    @NonNull
    @Override
    public SeatTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_buffer_seats, parent, false);
        return new SeatTypeViewHolder(view);
    }

    public static class SeatTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView seatTypeText;
        public RecyclerView seatRecyclerView;

        public SeatTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            seatTypeText = itemView.findViewById(R.id.seat_type);
            seatRecyclerView = itemView.findViewById(R.id.seat_recycler_view);
        }
    }
}
