/*
 * Lists towers as tappable rows with a single highlighted row and reports taps to the context,
 * which must implement TowerSelectListener. A tap records its position for highlighting, toggles
 * the tower in selectedTowers and calls onTowerSelected with a null list and the tapped tower.
 * setTowers replaces the list contents in place and clears the selection. The listener learns of
 * the cleared selection through (null, null), either at once when the new list is empty or at the
 * next bind through needsReset.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.booking.callback.TowerSelectListener;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;

import java.util.ArrayList;
import java.util.List;

public class TowerAdapter2 extends RecyclerView.Adapter<TowerAdapter2.TowerViewHolder> {
    private Context context;
    List<Tower> towers;
    List<Tower> selectedTowers;
    private TowerSelectListener selectionListener;
    int selectedPosition = -1;
    List<Slots> bookings;
    /**
     * True after setTowers receives a non-empty list, until the next bind delivers the deferred
     * (null, null) call.
     */
    private boolean needsReset;

    public TowerAdapter2(Context context, List<Tower> towers, List<Slots> bookings) {
        this.context = context;
        this.towers = towers;
        // Throws ClassCastException if the context does not implement TowerSelectListener.
        this.selectionListener = (TowerSelectListener) context;
        this.bookings = bookings;
        selectedTowers = new ArrayList<>();
        needsReset = false;
    }

    @Override
    public int getItemCount() {

        return towers.size();
    }

    @Override
    public void onBindViewHolder(TowerViewHolder holder, final int position) {
        final Tower tower = towers.get(holder.getAdapterPosition());
        holder.towerText.setText(tower.getTowerName());
        // after the tower list was replaced, clear the listener's selection once
        if (needsReset) {
            selectionListener.onTowerSelected(null, null);
            needsReset = false;
        }
        holder.towerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind. notifyDataSetChanged rebinds every row, so
                // both the old and the new highlight are redrawn.
                selectedPosition = position;
                notifyDataSetChanged();

                // contains and remove use Tower.equals, so a second tap on the same tower removes
                // it from selectedTowers. The highlight follows selectedPosition only.
                if (selectedTowers != null) {
                    if (!selectedTowers.contains(towers.get(position))) {
                        selectedTowers.add(towers.get(position));

                    } else {
                        selectedTowers.remove(towers.get(position));

                    }
                } else {
                    selectedTowers = new ArrayList<>();
                    selectedTowers.add(towers.get(position));
                }
                // Reports just the tapped tower, not the selectedTowers list.
                selectionListener.onTowerSelected(null, tower);
            }
        });
        // Gray for the last tapped position and the default background for every other row.
        if (selectedPosition == position) {
            holder.towerLayout.setBackgroundResource(R.drawable.item_bg_gray);
        } else {
            holder.towerLayout.setBackgroundResource(R.drawable.item_background);
        }
    }

    @Override
    public TowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_tower_item, parent, false);
        TowerViewHolder holder = new TowerViewHolder(view);
        return holder;
    }


    public static class TowerViewHolder extends RecyclerView.ViewHolder {
        TextView towerText;
        LinearLayout towerLayout;

        public TowerViewHolder(View itemView) {
            super(itemView);
            towerText = (TextView) itemView.findViewById(R.id.tv_tower_itme);
            towerLayout = (LinearLayout) itemView.findViewById(R.id.ll_tower_item_list);
        }
    }

    /**
     * Copies the new towers into the existing list, which may be the list the caller passed to the
     * constructor, and does nothing if that list is null. Example: three towers set needsReset and
     * defer (null, null) to the next bind, while an empty list is reported at once.
     */
    public void setTowers(List<Tower> towers) {
        if (this.towers != null) {
            this.towers.clear();
            this.towers.addAll(towers);
            if (selectedTowers != null)
                selectedTowers.clear();
            selectedPosition = -1;
            needsReset = !this.towers.isEmpty();
            if (!needsReset)
                selectionListener.onTowerSelected(null, null);
            notifyDataSetChanged();
        }

    }
}
