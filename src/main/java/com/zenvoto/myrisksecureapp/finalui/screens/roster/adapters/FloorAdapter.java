/*
 * Lists floors as tappable rows and highlights the one last tapped. A tap records its position and
 * reports the floor's id as a string through RosterApprovalListener.showMessage. It then redraws
 * every row, so only the new choice keeps the amber background with white text.
 */
package com.zenvoto.myrisksecureapp.finalui.screens.roster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.RosterApprovalListener;
import com.zenvoto.myrisksecureapp.finalui.model.FloorInfo;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<FloorAdapter.FloorViewHolder> {

    private final List<FloorInfo> floors;
    private final Context context;
    private final RosterApprovalListener listener;
    /**
     * -1 means no floor has been chosen yet, so every row starts white with black text.
     */
    private int selectedPosition = -1;

    public FloorAdapter(List<FloorInfo> floors, Context context, RosterApprovalListener listener) {
        this.floors = floors;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FloorViewHolder holder, int position) {
        FloorInfo floor = floors.get(position);
        holder.floorNameText.setText(floor.getFloorNumber());

        // Both colours are set in each branch, so a recycled row never keeps the highlight of the
        // floor it showed before.
        if (selectedPosition == position) {
            holder.floorLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.md_amber_900));
            holder.floorNameText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.floorLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.floorNameText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        holder.floorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the redraw, and notifyDataSetChanged rebinds all
                // rows, which clears the previous highlight. Example: with row 2 chosen, tapping
                // row 0 sets selectedPosition to 0 and the rebind turns row 2 white again.
                selectedPosition = position;
                listener.showMessage(String.valueOf(floor.getFloorId()));
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public FloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_floor_adhoc, parent, false);
        return new FloorViewHolder(view);
    }

    public static class FloorViewHolder extends RecyclerView.ViewHolder {
        public TextView floorNameText;
        public LinearLayout floorLayout;

        public FloorViewHolder(@NonNull View itemView) {
            super(itemView);
            floorNameText = itemView.findViewById(R.id.floor_name_tv);
            floorLayout = itemView.findViewById(R.id.floor_linear_layout);
        }
    }
}
