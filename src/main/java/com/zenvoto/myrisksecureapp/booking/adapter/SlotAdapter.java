/*
 * Shows one row per date with a day label, a month-year label and a 25-tick range bar for picking
 * an hour range between 00:00 and 24:00. Each bind makes a Slots entry for that row's date and
 * places it at the row's index in slots with the default full-day range. The range bar listener
 * later rewrites that entry's times as the thumbs move. putSlot keeps slots index-aligned with
 * dates, padding unbound earlier dates with full-day entries, and getSlots exposes the result.
 */
package com.zenvoto.myrisksecureapp.booking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.edmodo.rangebar.RangeBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotViewHolder> {
 Context context;
 List<Date> dates;
  List<Slots> slots;
    SimpleDateFormat monthFormat;
    SimpleDateFormat yearFormat;
    SimpleDateFormat dayFormat;
    SimpleDateFormat dateFormat;
    /**
     * Ticks per hour. At 1, the hour equals the thumb index and the minutes are always 0.
     */
    Integer stepSize = 1;

    boolean enabled = false;
    public SlotAdapter(Context context, List<Date> dates) {
    this.context=context;
    this.dates=dates;

        slots = new ArrayList<>();
        // Uses the default locale and time zone. The yyyy-MM-dd pattern is the date stored in each
        // Slots entry; the other three formats only build the labels.
        dateFormat= new SimpleDateFormat("yyyy-MM-dd");
        monthFormat= new SimpleDateFormat("MMM");
        yearFormat= new SimpleDateFormat("yy");
        dayFormat= new SimpleDateFormat("dd");
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Returns the live list, not a copy. It grows only as rows bind, so dates after the highest
     * bound index have no entry.
     */
    public List<Slots> getSlots() {
        return slots;
    }

    @Override
    public void onBindViewHolder(final SlotViewHolder holder, final int position) {
        // A new Slots object on every bind. The listener captures it, so thumb moves update the
        // same object that putSlot stores at this position.
        Slots book = new Slots();
        // This list object is the one book holds, and the listener clears and refills it, so the
        // stored entry reflects every thumb move.
        final ArrayList<String> values = new ArrayList<>();
        try{
            // 25 ticks give indices 0 to 24, one per hour boundary.
            holder.rangeBar.setTickCount(25);
            holder.rangeBar.setTickHeight(25);
            holder.rangeBar.setTickHeight(6);
            holder.rangeBar.setThumbRadius(8);
            holder.rangeBar.setConnectingLineWeight(3);
            holder.rangeBar.setThumbColorNormal(Color.RED);
            holder.rangeBar.setThumbColorPressed(Color.LTGRAY);
            holder.rangeBar.setConnectingLineColor(Color.RED);
            // Thumbs start at the full day, indices 0 and 24.
            holder.rangeBar.setThumbIndices(0, 24);

            holder.monthText.setText(monthFormat.format(dates.get(position)) + "-" + yearFormat.format(dates.get(position)));
            holder.dayText.setText(dayFormat.format(dates.get(position)));
            book.setDate(""+dateFormat.format(dates.get(position)));

            holder.leftIndexText.setText("00:00");
            holder.rightIndexText.setText("24:00");
            // Each bind replaces the holder's listener, so the active one refers to the latest
            // position and book.
            holder.rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                System.out.println("r leftThumbIndex = " + leftThumbIndex + ", rightThumbIndex = " + rightThumbIndex);
                // keep both thumbs within the 0..24 hour range
                if (leftThumbIndex <= -1)
                {
                    leftThumbIndex = 0;
                    rangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
                }

                if (rightThumbIndex <= -1)
                {
                    rightThumbIndex = 0;
                    rangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
                }
                // The top tick index is 24, so larger values are pulled back to it.
                if (leftThumbIndex >= 25)
                {
                    leftThumbIndex = 24;
                    rangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
                }


                if (rightThumbIndex >= 25)
                {
                    rightThumbIndex = 24;
                    rangeBar.setThumbIndices(leftThumbIndex, rightThumbIndex);
                }
                // "00" pads each part to two digits.
                DecimalFormat df = new DecimalFormat("00");
                holder.leftIndexText.setText("" + leftThumbIndex);
                holder.rightIndexText.setText("" + rightThumbIndex);
                // Example with stepSize 1: thumbs at 9 and 17 give l1 9, l2 0, r1 17 and r2 0, and
                // the labels end up as 09:00 and 17:00.
                int l1 = leftThumbIndex / stepSize;
                int l2 = (leftThumbIndex % stepSize) * stepSize;

                int r1 = rightThumbIndex / stepSize;
                int r2 = (rightThumbIndex % stepSize) * stepSize;
                holder.leftIndexText.setText(l1 + ":" + l2);
                holder.rightIndexText.setText(r1 + ":" + r2);

                holder.leftIndexText.setText(df.format(l1) + ":" + df.format(l2));
                holder.rightIndexText.setText(df.format(r1) + ":" + df.format(r2));

                try {
                    // Clearing before inserting at indices 0 and 1 keeps exactly two values, start
                    // then end, taken from the padded labels.
                    values.clear();
                    values.add(0, holder.leftIndexText.getText().toString());
                    values.add(1, holder.rightIndexText.getText().toString());
                    book.setBookingSlots(values);
                    // Replaces this date's entry in place, adding full-day entries for any
                    // earlier dates not yet in slots.
                    putSlot(position, book);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Read back from the labels just set to 00:00 and 24:00, so a row whose thumbs are never
        // moved books the full day.
        values.add(holder.leftIndexText.getText().toString());
        values.add(holder.rightIndexText.getText().toString());
            book.setBookingSlots(values);
            // Sets the entry at position, replacing one from an earlier bind of the same row.
            putSlot(position, book);

        }catch(Exception e){e.printStackTrace();}

    }

    /**
     * Requires position < dates.size(). Example: with slots empty and row 2 binding first, the
     * loop adds full-day entries for dates 0 and 1, then book is appended at index 2. A later bind
     * of row 1 replaces its filler.
     */
    private void putSlot(int position, Slots book) {
        // Each pass fills the next missing index from dates, so the loop ends with slots.size()
        // equal to position.
        while (slots.size() < position) {
            Slots fill = new Slots();
            fill.setDate("" + dateFormat.format(dates.get(slots.size())));
            ArrayList<String> full = new ArrayList<>();
            full.add("00:00");
            full.add("24:00");
            fill.setBookingSlots(full);
            slots.add(fill);
        }
        if (slots.size() > position) {
            slots.set(position, book);
        } else {
            slots.add(book);
        }
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.slots_item,parent,false);
        SlotViewHolder holder= new SlotViewHolder(view);
        return holder;
    }
    public static class SlotViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        TextView monthText;
        RangeBar rangeBar;
        TextView rightIndexText;
        TextView leftIndexText;


        public SlotViewHolder(View itemView) {
            super(itemView);
         dayText = (TextView) itemView.findViewById(R.id.tv_day);
         monthText = (TextView) itemView.findViewById(R.id.tv_month);
         rightIndexText = (TextView) itemView.findViewById(R.id.rightIndexValue);
         leftIndexText = (TextView) itemView.findViewById(R.id.leftIndexValue);
            rangeBar = (RangeBar) itemView.findViewById(R.id.rangeBar);
            setIsRecyclable(true);
        }
    }
}
