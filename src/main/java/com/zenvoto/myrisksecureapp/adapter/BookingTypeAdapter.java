/*
 * Feeds a list of BookingTypePojo entries to a spinner and shows each entry's booking type in
 * black, both in the collapsed view and in the drop-down. ArrayAdapter gets the same list that the
 * overrides read, so the count and the labels come from one source.
 */
package com.zenvoto.myrisksecureapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvoto.myrisksecureapp.pojo.BookingTypePojo;

import java.util.List;

public class BookingTypeAdapter extends ArrayAdapter<BookingTypePojo> {

    // Your sent context
    private Context context;
    // Your custom values for the spinner
    private List<BookingTypePojo> items;

    public BookingTypeAdapter(Context context, int textViewResourceId,
                              List<BookingTypePojo> items) {
        // The layout named by textViewResourceId must be a bare TextView, because both view
        // methods cast the row to TextView.
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public BookingTypePojo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Takes the row that the framework inflated or recycled, whose text came from toString(),
        // and replaces that text with the booking type.
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        label.setText(items.get(position).getBookingType());
        return label;
    }


    // This is for the "passive" state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        label.setText(items.get(position).getBookingType());

        return label;

    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list changes.
        return position;
    }
}
