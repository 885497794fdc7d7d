/*
 * Feeds a list of AdhocType entries to a spinner and shows each entry's adhoc type in black. The
 * element type of the adapter is List<AdhocType>, so ArrayAdapter gets a single list that wraps
 * the whole list. Because getCount and getItem are overridden to read the kept list directly, each
 * spinner position still maps to one AdhocType.
 */
package com.zenvoto.myrisksecureapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvoto.myrisksecureapp.model.Adhoctypepojonew.AdhocType;

import java.util.Collections;
import java.util.List;

public class AdhocTypeAdapter extends ArrayAdapter<List<AdhocType>> {

    // Your sent context
    private Context context;
    // Your custom values for the spinner
    private List<AdhocType> items;

    public AdhocTypeAdapter(Context context, int textViewResourceId,
                            List<AdhocType> items) {
        // The wrapper list has one element, which is the whole items list. Row count and lookups
        // come from the overrides below, not from this wrapper.
        super(context, textViewResourceId, Collections.singletonList(items));
        this.context = context;
        this.items = items;
    }

    @Override
    public List<AdhocType> getItem(int position) {
        // Wraps the single AdhocType at position in an immutable one-element list so it matches
        // the adapter's element type.
        return Collections.singletonList(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        // String concatenation turns whatever getAdhocType returns into text, and a null value
        // appears as "null".
        label.setText(""+items.get(position).getAdhocType());
        return label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        label.setText(""+items.get(position).getAdhocType());

        return label;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
