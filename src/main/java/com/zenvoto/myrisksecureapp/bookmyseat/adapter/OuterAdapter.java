/*
 * Lists one row per SlotModel, each a date label above a four-column grid driven by its own
 * InnerAdapter. addData appends floors and seat items, and bind hands the inner adapter the row's
 * slot lists, the shared seat list and, for today's first row, the hours that have already passed.
 * All inner grids take recycled cells from one shared pool.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SeatItem;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SlotModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.ViewHolder> {

   private Context context;
   private List<SlotModel> floors = new ArrayList<>();
   private List<SeatItem> seats = new ArrayList<>();
   /**
    * Shared by every inner grid so that cells can be reused across date rows.
    */
   private final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
   int position;


   @Override
   public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Context must be set before the ViewHolder constructor runs, because setupRecyclerView
      // builds the GridLayoutManager from it.
      context = viewGroup.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      ViewHolder vh = new ViewHolder(inflater.inflate(R.layout.item_outer_rv, viewGroup, false));

      vh.rvOuter.setRecycledViewPool(sharedPool);

      return vh;
   }

   @Override
   public int getItemCount() {
      return floors.size();
   }

   /**
    * Appends rather than replaces, so calling it twice keeps both batches.
    */
   public void addData(List<SlotModel> slotModels, List<SeatItem> seatItemList) {
      floors.addAll(slotModels);
      seats.addAll(seatItemList);
      notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int i) {
      holder.bind(i);
   }

   @Override
   public int getItemViewType(int position) {
      return position;
   }


   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_outer_category)
      TextView tvCategory;
      @BindView(R.id.rv_outer)
      RecyclerView rvOuter;

      private InnerAdapter innerAdapter;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         setupRecyclerView();
      }

      private void setupRecyclerView() {
         rvOuter.setHasFixedSize(true);
         GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
         rvOuter.setLayoutManager(layoutManager);
         innerAdapter = new InnerAdapter();
         rvOuter.setAdapter(innerAdapter);
      }

      public void bind(final int position) {
         SlotModel slotModel = floors.get(position);
         if (null != slotModel) {
            tvCategory.setText(slotModel.getDisplayDate());
            List<String> timeSlot = new ArrayList<>();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // todayDate uses yyyy-MM-dd, so SlotModel dates must use the same format to match it.
            String todayDate = df.format(new Date());
            // For today's row, collect the hours that have already passed
            if (position == 0 && todayDate.equals(slotModel.getDate())) {
               Calendar cal = Calendar.getInstance();
               int hour = cal.get(Calendar.HOUR_OF_DAY);
               // At 14:30 hour is 14, so the loop adds 00:00 through 13:00 and the current hour
               // stays open; between midnight and 01:00 the list stays empty.
               for (int i = 0; i < hour; i++) {
                  String date = String.valueOf(i);
                  String date1 = null;
                  // Pads single digits, so 5 becomes 05:00 while 13 stays 13:00.
                  if (date.length() == 1) {
                     date1 = "0" + date + ":00";

                  } else {
                     date1 = date + ":00";

                  }
                  timeSlot.add(date1);
               }
            }
            OuterAdapter.this.position = position;
            // The date argument is always the first row's date, not this row's, while the slot
            // lists come from this row; greenSlots is passed twice.
            innerAdapter.updateData(seats, slotModel.getDisplayDate(), slotModel.getRedSlots(), slotModel.getGreenSlots(), slotModel.getUserBookedSlots(), floors.get(0).getDate(), position, timeSlot, floors.size(), slotModel, floors, slotModel.getGreenSlots());

         }
         tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
         });

      }
   }
}
