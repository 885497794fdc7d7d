/*
 * Shows each tower as a titled row holding a three-column grid of its floors, and lets the user
 * toggle floors in and out of a selection. Each tower's grid gets its own FloorGridAdapter, but
 * all of them share the one selectedFloors list created in the constructor. Choices from every
 * tower therefore collect in a single list. A selected floor is drawn gray both when tapped and
 * whenever its cell is rebound.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;

import java.util.ArrayList;
import java.util.List;

public class TowerAdapter extends RecyclerView.Adapter<TowerAdapter.TowerHolder> {
  List<Tower> towers;
  List<Floor> floors;
  Context context;
  /**
   * Holds only the grid adapter made by the most recent bind; every such adapter returns the same
   * shared selection from getSelectedFloors.
   */
  public FloorGridAdapter floorGridAdapter;
  List<Floor> selectedFloors;

  public TowerAdapter(Context context, List<Tower> towers) {
    this.towers = towers;
    this.context = context;
    selectedFloors = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    return towers.size();
  }

  @Override
  public void onBindViewHolder(TowerHolder holder, int position) {
    // Only the last assignment matters: floors ends up referring to the bound tower's own floor
    // list, which the new grid adapter reads.
    floors= null;
    floors = new ArrayList<>();
    floors = towers.get(position).getFloors();
    holder.nameView.setText("Floors of " + towers.get(position).getTowerName());
     // The row position is passed as the tower index so clicks can look floors up again through
     // towers.
     floorGridAdapter =new FloorGridAdapter(floors, selectedFloors, context, position);
    holder.floorList.setHasFixedSize(true);
    holder.floorList.setLayoutManager(new GridLayoutManager(context, 3));
    // Keeps no recycled views of view type 1 in this row's pool.
    holder.floorList.getRecycledViewPool().setMaxRecycledViews(1, 0);
    holder.floorList.setAdapter(floorGridAdapter);

  }

  @Override
  public TowerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.floor_item_list, viewGroup, false);
    return new TowerHolder(view);
  }

  public static class TowerHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    RecyclerView floorList;

    public TowerHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.tv_towe_name);
      floorList = itemView.findViewById(R.id.rv_floorlist);
      setIsRecyclable(true);


    }
  }

  /**
   * Grid of one tower's floors; it reads and writes the selection list it is given and reads the
   * enclosing adapter's towers.
   */
  public class FloorGridAdapter extends RecyclerView.Adapter<FloorGridAdapter.FloorCellHolder> {
    List<Floor> floors;
    Context context;
    List<Floor> selectedFloors;
    int towerIndex;

    public FloorGridAdapter(List<Floor> floors, List<Floor> selectedFloors, Context context, int index) {

      this.floors = floors;
      this.context = context;
      this.selectedFloors = selectedFloors;
      this.towerIndex = index;
    }

    @Override
    public int getItemCount() {
      return floors.size();
    }


    public List<Floor> getSelectedFloors() {
      return selectedFloors;
    }

    @Override
    public void onBindViewHolder(FloorCellHolder holder, int position) {
      Floor floor = floors.get(holder.getAdapterPosition());
      holder.label.setText(floors.get(holder.getAdapterPosition()).getFloorName() + "");
      holder.seatItem.setBackgroundResource(R.drawable.item_background);

      // Matches by floor id, so a selected floor stays gray after its cell scrolls away and is
      // rebound.
      for (Floor slot : selectedFloors) {
        if (floors.get(holder.getAdapterPosition()).getFloorId() == (slot.getFloorId())) {
          holder.seatItem.setBackgroundResource(R.drawable.item_bg_gray);
        }
      }


      holder.seatItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The floor is looked up through towers and towerIndex. That resolves to the same list
          // that onBindViewHolder stored in this.floors.
          if (selectedFloors.contains(towers.get(towerIndex).getFloors().get(holder.getAdapterPosition()))) {
            // contains and remove match through Floor.equals, so a second tap on the same floor
            // takes it out of the shared list and restores the default background.
            selectedFloors.remove(towers.get(towerIndex).getFloors().get(holder.getAdapterPosition()));
            holder.seatItem.setBackgroundResource(R.drawable.item_background);
          } else {
            // Selections from other towers stay in the list, because one list is shared by all
            // grids.
            selectedFloors.add(towers.get(towerIndex).getFloors().get(holder.getAdapterPosition()));
            holder.seatItem.setBackgroundResource(R.drawable.item_bg_gray);

          }

        }
      });

    }

    @Override
    public FloorCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.floor_item_new, parent, false);

      return new FloorCellHolder(itemView);
    }

    public class FloorCellHolder extends RecyclerView.ViewHolder {
      public android.widget.TextView label;
      LinearLayout seatItem;

      public FloorCellHolder(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.tv_tower_itmes);
        seatItem = view.findViewById(R.id.ll_full_seat_item);

        setIsRecyclable(true);

      }
    }

  }


}
