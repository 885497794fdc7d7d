/*
 * Renders one selectable cell per floor for a single date in a grid. Each cell is coloured from
 * that floor's availability on the date and from the floor already chosen for the date in
 * AppConstants.towerDetailsCache. Tapping an available cell stores that floor in the cache under
 * the date, shows its seat type, and asks the grid to redraw both the previously booked cell and
 * the new one. Tapping a full floor only shows a snackbar.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookingmodel.DateWiseData;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class FloorListAdapter extends RecyclerView.Adapter<FloorListAdapter.FloorHolder>{
  /**
   * Adapter positions of the cell tapped in this grid and of the cell holding the cached choice;
   * -1 means none yet.
   */
  int selectedPosition = -1;
  int bookedPosition = -1;

  private List<Floor> floors;
  private String date;
  public FloorListAdapter(List<Floor> floors, String date) {
    this.floors = floors;
    this.date = date;
  }
  @Override
  public int getItemCount() {
    return floors.size();
  }

  @Override
  public void onBindViewHolder(FloorHolder holder, int position) {
    Floor floor = floors.get(holder.getAdapterPosition());
    holder.floorName.setBackgroundResource(R.drawable.item_background);

    holder.floorName.setText(floor.getFloorName());
    // The cache is keyed by the date string this adapter was built with, so each date row keeps
    // its own chosen floor.
    Floor existingBooking = AppConstants.towerDetailsCache.get(date);
    if (holder.getAdapterPosition() == selectedPosition) {
      holder.floorName.setBackgroundResource(R.drawable.select_floor_background);
      holder.idText.setText(floor.getBookMySeatType()+"");
    } else {
      holder.idText.setText("");

    }
    // Backgrounds are applied in order and later ones win: default, then selection, then green for
    // an available date, then the selection look again for the cached floor. A floor with no entry
    // matching the date keeps the default or selection look.
    for (DateWiseData dateWiseData : floor.getDateWiseData()) {
      if (dateWiseData.getDate().equalsIgnoreCase(date)) {
        if (dateWiseData.getAvailability().equalsIgnoreCase("GREEN")) {
          holder.floorName.setBackgroundResource(R.drawable.item_bg_green);

        }
        if (existingBooking!=null&&existingBooking.getFloorId()==floor.getFloorId()) {
          holder.floorName.setBackgroundResource(R.drawable.select_floor_background);
          holder.idText.setText(existingBooking.getBookMySeatType()+"");
          bookedPosition = holder.getAdapterPosition();
        }

      }

    }

    holder.floorName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        for (DateWiseData dateWiseData : floor.getDateWiseData()) {
          if (dateWiseData.getDate().equalsIgnoreCase(date)) {

            if (dateWiseData.getAvailability().equalsIgnoreCase("GREEN")) {
              holder.floorName.setBackgroundResource(R.drawable.select_floor_background);
              holder.idText.setText(floor.getBookMySeatType()+"");
              selectedPosition = holder.getAdapterPosition();
              AppConstants.towerDetailsCache.put(date, floor);
              // On the first pick there is no older cell to clear. Otherwise the old booked cell
              // is redrawn, and because the cache now holds the new floor, that cell falls back to
              // its plain or green look.
              if (bookedPosition == -1) {
                bookedPosition = selectedPosition;
              } else {
                notifyItemChanged(bookedPosition);
                bookedPosition = selectedPosition;
              }
              notifyItemChanged(selectedPosition);

            } else {

              Snackbar snackbar = Snackbar
                      .make(view, "Seats are full on this floor for date " + date, Snackbar.LENGTH_SHORT);
              snackbar.show();

            }


          }
        }


      }
    });
  }

  @Override
  public FloorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.floors_item, viewGroup, false);
    return new FloorHolder(view);
  }

  public class FloorHolder extends RecyclerView.ViewHolder {
    TextView floorName;
    TextView idText;
    LinearLayout container;

    public FloorHolder(View itemView) {
      super(itemView);
      floorName = itemView.findViewById(R.id.tv_floor_itme);
      idText = itemView.findViewById(R.id.tv_id);

      container = itemView.findViewById(R.id.ll_tower_item);

    }
  }
}
