/*
 * Lists one card per booking slot, each showing its time range and date and holding a nested
 * FloorListAdapter grid of the tower's floors for that date. Floor choices made in the nested
 * grids land in the shared AppConstants.towerDetailsCache, which getSelectedSlots exposes keyed by
 * date.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.network.AppConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SlotDatesAdapter extends RecyclerView.Adapter<SlotDatesAdapter.SlotDateHolder> {
  private List<Slots> slots;
  private Tower bookingSource;
  private Context context;

  public SlotDatesAdapter(List<Slots> slots, Tower bookingSource, Context context) {
    this.slots = slots;
    this.bookingSource = bookingSource;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return slots.size();
  }

  public Map<String, Floor> getSelectedSlots() {
    return AppConstants.towerDetailsCache;
  }

  @Override
  public void onBindViewHolder(SlotDateHolder holder, int i) {

    Slots data = slots.get(i);
    // Expects at least two booking slot entries, using the first as the start and the second as
    // the end of the range.
    holder.dateRange.setText(data.getBookingSlots().get(0) + " to " + data.getBookingSlots().get(1));
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      // Parsing and reformatting with the same pattern gives canonical yyyy-MM-dd text. The nested
      // grid uses that text both to match floor dates and as its cache key.
      date = fmt.parse(data.getDate());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    String dateOutput = fmt.format(date);
    holder.dateText.setText(dateOutput + "");
    // A new grid adapter is built on every bind, so its tapped position starts at -1 and only the
    // cache carries choices across rebinds.
    FloorListAdapter adapter = new FloorListAdapter(bookingSource.getFloors(), dateOutput);
    holder.slotGrid.setHasFixedSize(true);
    holder.slotGrid.setLayoutManager(new GridLayoutManager(context, 3));
    holder.slotGrid.getRecycledViewPool().setMaxRecycledViews(1, 0);
    holder.slotGrid.setAdapter(adapter);
  }

  @Override
  public SlotDateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.booking_slots, viewGroup, false);
    return new SlotDateHolder(view);
  }

  /**
   * Copies into the list given at construction, so that list must be mutable and is changed in
   * place.
   */
  public void setSlots(List<Slots> slots) {
    this.slots.clear();
    this.slots.addAll(slots);
    notifyDataSetChanged();
  }

  public void setDataSource(Tower bookingSource, List<Slots> slots) {
    this.bookingSource = bookingSource;
    notifyDataSetChanged();
  }


  public static class SlotDateHolder extends RecyclerView.ViewHolder {
    TextView dateRange;
    TextView dateText;
    RecyclerView slotGrid;
    CardView card;

    public SlotDateHolder(View view) {
      super(view);
      dateRange = view.findViewById(R.id.tv_slots);
      dateText = (TextView) view.findViewById(R.id.tv_date);
      slotGrid = view.findViewById(R.id.grid_view);
      card = view.findViewById(R.id.ll_booking_slots);
    }
  }
}
