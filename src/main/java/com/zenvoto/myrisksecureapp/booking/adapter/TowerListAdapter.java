/*
 * Lists towers as multi-select rows. Each tap toggles the tower in selectedTowers, recolours that
 * row and passes the whole selection, with a null tower, to the context's TowerSelectListener.
 * Binding recomputes the background from membership, so recycled rows match the current selection.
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
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;

import java.util.ArrayList;
import java.util.List;

public class TowerListAdapter extends RecyclerView.Adapter<TowerListAdapter.TowerListViewHolder> {
  Context context;
    List<Tower> towers;
    TowerSelectListener selectionListener;
    /**
     * Kept across binds. The same list object is handed to the listener on every tap.
     */
    List<Tower> selectedTowers;

    public TowerListAdapter(Context context, List<Tower> towers) {
        this.context = context;
        this.towers = towers;
        // Throws ClassCastException if the context does not implement TowerSelectListener.
        selectionListener=(TowerSelectListener)context;
        selectedTowers= new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return towers.size();
    }

    @Override
    public void onBindViewHolder(TowerListViewHolder holder, final int position) {
        holder.towerText.setText(towers.get(position).getTowerName());
        // Membership is checked with Tower.equals.
        holder.towerLayout.setBackgroundResource(selectedTowers.contains(towers.get(position))
                ? R.drawable.item_bg_gray : R.drawable.item_background);

        holder.towerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // toggle the tower in the selection and report the whole selection
                if(selectedTowers!=null){
                    // Example: tapping tower A adds it and grays the row, and tapping A again
                    // removes it and restores the default. Each tap reports the updated list.
                    if(!selectedTowers.contains(towers.get(position))){
                        selectedTowers.add(towers.get(position));
                        // Gray marks a selected tower and the default background an unselected
                        // one; this is set on taps and on bind.
                        holder.towerLayout.setBackgroundResource(R.drawable.item_bg_gray);
                    }else{
                        selectedTowers.remove(towers.get(position));
                        holder.towerLayout.setBackgroundResource(R.drawable.item_background);
                    }
                }else {
                    selectedTowers= new ArrayList<>();
                    selectedTowers.add(towers.get(position));
                }
                // Passes the live list rather than a copy, so the receiver sees any later toggles.
                selectionListener.onTowerSelected(selectedTowers,null);
            }
        });
    }

    @Override
    public TowerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.tower_item_list,parent,false);
        TowerListViewHolder holder= new TowerListViewHolder(view);
        return holder;
    }


    public static class TowerListViewHolder extends RecyclerView.ViewHolder {
        TextView towerText;
        LinearLayout towerLayout;

        public TowerListViewHolder(View itemView) {
            super(itemView);
            towerText=(TextView)itemView.findViewById(R.id.tv_tower_itmes);
            towerLayout=(LinearLayout) itemView.findViewById(R.id.ll_tower_item_lists);
            setIsRecyclable(true);
        }
    }
}
