/*
 * Shows one date's hourly cells in a grid and lets the user tick them. OuterAdapter feeds each
 * instance through updateData, then RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * and bindItem paints each cell from the past, red and user-booked lists. Ticking a check box
 * flips the cell's SeatItem and keeps selectedSlots and slotRows in step. Every bind also sends
 * the whole seat list as a local broadcast with the action custom-message and a BUNDLE extra.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SeatItem;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SlotModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {
   public Context context;
   public List<List<String>> slotRows = new ArrayList<>();
   String date, displayDate;
   int position, dayCount;
   /**
    * Names of ticked cells, each held at most once; a name is added when its cell is ticked and
    * removed when it is unticked.
    */
   public List<String> selectedSlots = new ArrayList<>();
   public List<SlotModel> slotModels = new ArrayList<>();
   public List<SeatItem> seats = new ArrayList<>();
   ArrayList<?> quantityList = new ArrayList<>();
   public List<String> timeSlots = new ArrayList<>();
   List<SlotModel> floorSlots = new ArrayList<>();
   public List<String> bookedSlots = new ArrayList<>();
   OuterAdapter outerAdapter = new OuterAdapter();
   SlotModel currentSlotModel = new SlotModel();
   List<String> pastHours = new ArrayList<>();
   List<String> redSlots = new ArrayList<>();
   List<String> greenSlots = new ArrayList<>();
   List<String> userBookedSlots = new ArrayList<>();

   @Override
   public int getItemCount() {
      return seats.size();
   }

   /**
    * Appends seatItemList to seats, so earlier items stay, and keeps the given lists by reference,
    * so later changes to them show at the next bind.
    */
   public void updateData(List<SeatItem> seatItemList, String displayDate, List<String> redSlots, List<String> greenSlots, List<String> userBookedSlots, String date, int position, List<String> pastHours, int dayCount, SlotModel slotModel, List<SlotModel> slotModels, List<String> bookedSlots) {
      this.slotModels.clear();
      this.displayDate = displayDate;
      this.date = date;
      seats.addAll(seatItemList);
      this.position = position;
      this.dayCount = dayCount;
      currentSlotModel = slotModel;
      this.floorSlots = slotModels;
      this.pastHours = pastHours;
      this.redSlots = redSlots;
      this.greenSlots = greenSlots;
      this.userBookedSlots = userBookedSlots;
      notifyDataSetChanged();
   }

   @Override
   public void onBindViewHolder(ViewHolder viewHolder, int i) {
      viewHolder.bindItem(i);
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

      // Stores the parent's context, which bindItem later needs for the toast and for
      // LocalBroadcastManager; it is set here before any bind can run.
      this.context = viewGroup.getContext();

      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.item_inner_content, viewGroup, false);

      return new ViewHolder(view);
   }

   @Override
   public int getItemViewType(int position) {
      // Each position gets its own view type, so a holder is only reused for the same position.
      return position;
   }

   /**
    * Row holder for one cell; its own onClick on the row view does nothing, and taps are handled
    * by the check box listener set in bindItem.
    */
   public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      @BindView(R.id.tv_inner_content)
      TextView tvContent;
      @BindView(R.id.ll_inner_background)
      LinearLayout ll_inner_background;
      @BindView(R.id.checkBox_select)
      CheckBox checkBox_select;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         itemView.setOnClickListener(this);
      }

      public void addRow(List<String> selectedSlot) {
         slotRows.add(selectedSlot);
      }

      public void bindItem(final int position) {

         final SeatItem seatItem = seats.get(position);
         // Every bind first resets the cell to green and enabled, because a reused holder may
         // still carry a disabled or coloured state.
         ll_inner_background.setBackgroundColor(Color.parseColor("#32CD32"));
         ll_inner_background.setEnabled(true);
         for (int j = 0; j < ll_inner_background.getChildCount(); j++) {
            ll_inner_background.getChildAt(j).setEnabled(true);
         }
         // Hours already passed today are disabled and shown grey
         for (int i = 0; i < pastHours.size(); i++) {
            if (seats.get(position).getName().equals(pastHours.get(i))) {
               ll_inner_background.setEnabled(false);
               ll_inner_background.setBackgroundColor(Color.parseColor("#C0C0C0"));
               for (int j = 0; j < ll_inner_background.getChildCount(); j++) {
                  ll_inner_background.getChildAt(j).setEnabled(false);
               }

            }
         }
         // Red slots are disabled and shown red
         for (int i = 0; i < redSlots.size(); i++) {
            // The three checks run in the order grey, red, light blue, so the last match wins: a
            // name such as 10:00 that is in both pastHours and redSlots ends up red.
            if (redSlots.get(i).toString().equals(seats.get(position).getName())) {
               ll_inner_background.setEnabled(false);
               ll_inner_background.setBackgroundColor(Color.parseColor("#ED4343"));
               for (int j = 0; j < ll_inner_background.getChildCount(); j++) {
                  ll_inner_background.getChildAt(j).setEnabled(false);
               }

            }
         }
         // Slots the user already booked for the day are disabled and shown light blue
         for (int i = 0; i < userBookedSlots.size(); i++) {
            if (userBookedSlots.get(i).toString().equals(seats.get(position).getName())) {
               ll_inner_background.setEnabled(false);
               ll_inner_background.setBackgroundColor(Color.parseColor("#B0E0E6"));
               for (int j = 0; j < ll_inner_background.getChildCount(); j++) {
                  ll_inner_background.getChildAt(j).setEnabled(false);
               }

            }
         }

         tvContent.setText(seats.get(position).getName());
         tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
         });

         checkBox_select.setTag(position);
         checkBox_select.setChecked(seatItem.isSelected());
         // This second tag replaces the position tag; the click handler casts the tag to SeatItem,
         // so this call must stay the last one that sets it.
         checkBox_select.setTag(seats.get(position));


         checkBox_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


               ((SeatItem) checkBox_select.getTag()).setSelected(checkBox_select.isChecked());

               // OuterAdapter passes the floor list that holds currentSlotModel, so the entry for
               // this row matches its own date. Each match repeats the same update, and the
               // contains check keeps selectedSlots free of repeats.
               for (int i = 0; i < floorSlots.size(); i++) {
                  if (floorSlots.get(i).getDate().equals(currentSlotModel.getDate())) {


                     seats.get(position).setSelected(checkBox_select.isChecked());
                     if (seats.get(position).isSelected()) {
                        // Ticking 09:00 adds 09:00 once and shows it in a short toast; unticking
                        // removes it again.
                        if (!selectedSlots.contains(seats.get(position).getName())) {
                           selectedSlots.add(seats.get(position).getName());
                        }
                        Toast.makeText(context, "" + seats.get(position).getName(), Toast.LENGTH_SHORT).show();

                        // slotRows holds the selectedSlots list itself, not a copy, so later ticks
                        // and unticks show through that entry. Once the list is in, contains finds
                        // it and it is not added again.
                        if (!slotRows.contains(getOwner().selectedSlots)) {
                           addRow(getOwner().selectedSlots);
                        }

                     } else {
                        selectedSlots.remove(seats.get(position).getName());
                     }

                  }
               }

            }
         });

         //Creating Intent
         Intent intent = new Intent("custom-message");
         //Creating a Bundle object
         Bundle bundle = new Bundle();

         //Storing the seat list into the bundle as a Serializable object
         bundle.putSerializable("ARRAYLIST", (Serializable) seats);
         //Adding the Bundle in the Intent
         intent.putExtra("BUNDLE", bundle);
         //Adding the quantity list as text
         intent.putExtra("quantity", quantityList.toString());
         //sending local broadcast

         LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

      }


      /**
       * Gives the holder's code the enclosing adapter, so getOwner().selectedSlots is the same
       * list as selectedSlots.
       */
      final InnerAdapter getOwner() {
         return InnerAdapter.this;
      }

      @Override
      public void onClick(View v) {


      }
   }
}
