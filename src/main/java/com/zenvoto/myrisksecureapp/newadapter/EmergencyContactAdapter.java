/*
 * Lists help-desk contacts in a RecyclerView, one row per HelpDeskPojo showing a name, two phone
 * numbers and an email, and dials a number when it is tapped. onCreateViewHolder inflates each
 * row, and the holder constructor stores the row's Context in the adapter's shared context field.
 * The tap handlers later use that field both to check the CALL_PHONE permission and to start the
 * call. The list is held by reference.
 */
package com.zenvoto.myrisksecureapp.newadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.pojo.HelpDeskPojo;

import java.util.List;

public class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.EmergencyContactViewHolder> {
    private List<HelpDeskPojo> helpDeskList;
    /**
     * Set by each EmergencyContactViewHolder constructor rather than by the adapter, so it stays
     * null until the first row has been created.
     */
    private Context context;


    public EmergencyContactAdapter(List<HelpDeskPojo> helpDeskList) {
        this.helpDeskList = helpDeskList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return helpDeskList.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(EmergencyContactViewHolder holder, int position) {

        // Final so that the tap listeners below capture this row's entry; each bind replaces both
        // listeners, so a recycled row dials the numbers of the item it now shows.
        final HelpDeskPojo e = helpDeskList.get(position);

        holder.personNameView.setText(e.getContactPersonName());
        // The two leading spaces are for display only; the tap handlers dial the raw value.
        holder.contactNumber1View.setText("  "+e.getContactNumber1());
        holder.contactNumber2View.setText("  "+e.getContactNumber2());
        holder.emailView.setText(e.getEmailAddress());

        holder.contactNumber1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without CALL_PHONE, a tap only requests the permission with request code 1 and
                // places no call, so the user must tap again once it is granted. The cast requires
                // the row's context to be an Activity.
                if (ContextCompat.checkSelfPermission(context,android.Manifest.permission.CALL_PHONE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,new String[]{android.Manifest.permission.CALL_PHONE},1);
                } else {
                    // ACTION_CALL dials at once instead of opening the dialer, which is why the
                    // permission check comes first; for example, the number 100 becomes the URI
                    // tel:100.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (e.getContactNumber1())));
                    context.startActivity(intent);
                }
            }
        });

        holder.contactNumber2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the first number, but for contactNumber2.
                if (ContextCompat.checkSelfPermission(context,android.Manifest.permission.CALL_PHONE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,new String[]{android.Manifest.permission.CALL_PHONE},1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (e.getContactNumber2())));
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public EmergencyContactAdapter.EmergencyContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_emergency_contact_adapter, parent, false);

        return new EmergencyContactViewHolder(itemView);
    }


    public class EmergencyContactViewHolder extends RecyclerView.ViewHolder {
        public TextView personNameView;
        public TextView contactNumber1View;
        public TextView contactNumber2View;
        public TextView emailView;
        public EmergencyContactViewHolder(View view) {
            super(view);
            // Rows are inflated from parent.getContext(), so this stores the RecyclerView's
            // context for use by the tap handlers.
            EmergencyContactAdapter.this.context=view.getContext();
            personNameView = (TextView) view.findViewById(R.id.tv_contactPersonName);
            contactNumber1View = (TextView) view.findViewById(R.id.tv_contactNumber1);
            contactNumber2View = (TextView) view.findViewById(R.id.tv_contactNumber2);
            emailView = (TextView) view.findViewById(R.id.tv_emailAddress);
        }



    }
}
