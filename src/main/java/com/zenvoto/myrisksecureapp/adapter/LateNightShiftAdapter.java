/*
 * Feeds a list of LatenightShiftNew entries to a spinner and labels each one as its log type and
 * its shift time joined by a hyphen, in black. Both the collapsed view and the drop-down build the
 * same label from the list kept here.
 */
package com.zenvoto.myrisksecureapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvoto.myrisksecureapp.pojo.LateNightCab.LatenightShiftNew;

import java.util.List;

public class LateNightShiftAdapter extends ArrayAdapter<LatenightShiftNew> {

    // Your sent context
    private Context context;
    // Your custom values for the spinner
    private List<LatenightShiftNew> items;

    public LateNightShiftAdapter(Context context, int textViewResourceId,
                                 List<LatenightShiftNew> items) {
        // The layout must be a bare TextView, because both view methods cast the row to TextView.
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public LatenightShiftNew getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        // For example, a log type "Login" and a shift time "22:00" give "Login-22:00". A null part
        // prints as "null", because the leading empty-string concatenation turns each value into
        // text.
        label.setText(""+items.get(position).getLogType()+"-"+items.get(position).getShiftTime());
        return label;
    }


    // This is for the "passive" state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        label.setText(""+items.get(position).getLogType()+"-"+items.get(position).getShiftTime());

        return label;

    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift if entries are inserted or removed.
        return position;
    }
}
