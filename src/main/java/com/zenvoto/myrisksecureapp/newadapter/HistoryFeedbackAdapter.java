/*
 * Lists past trips in a RecyclerView and opens a detail screen for the tapped trip.
 * onCreateViewHolder inflates each row and stores the parent's context in the shared context
 * field. onBindViewHolder fills the row from a HistoryPojo, showing N/A for any time that is an
 * empty string. It also attaches a click listener that copies the trip's fields into an Intent for
 * HistoryFeedback_Details. Because rows are always created before they are bound, context is set
 * before any tap can happen.
 */
package com.zenvoto.myrisksecureapp.newadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.newactivity.HistoryFeedback_Details;
import com.zenvoto.myrisksecureapp.pojo.HistoryPojo;

import java.util.List;

public class HistoryFeedbackAdapter extends RecyclerView.Adapter<HistoryFeedbackAdapter.HistoryViewHolder> {

    private List<HistoryPojo> historyList;
    /**
     * Set in onCreateViewHolder and used only to launch the detail screen.
     */
    private Context context;

    public HistoryFeedbackAdapter(List<HistoryPojo> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {

        final HistoryPojo e = historyList.get(position);

        // The header joins date, time and log type with single spaces, so D, T and L give D T L.
        holder.dateTimeView.setText(e.getDate() + " " + e.getTime() + " " + e.getLogType());
        // This check tolerates null, which then shows as the text null through the string
        // concatenation. The three checks below call equals on the value itself, so they need it
        // to be non-null.
        if ("".equals(e.getScheduledPickUpTime()))
            holder.scheduledPickUpView.setText("N/A");
        else
            holder.scheduledPickUpView.setText(""+e.getScheduledPickUpTime());
        if (e.getActualPunchInTime().equals(""))
            holder.actualPunchInView.setText("N/A");
        else
            holder.actualPunchInView.setText(""+e.getActualPunchInTime());
        holder.pickUpAddressView.setText(e.getPickUpAddress());
        if (e.getScheduledArrivalTime().equals(""))
            holder.scheduledArrivalView.setText("N/A");
        else
            holder.scheduledArrivalView.setText(""+e.getScheduledArrivalTime());
        if (e.getActualPunchOutTime().equals(""))
            holder.actualPunchOutView.setText("N/A");
        else
            holder.actualPunchOutView.setText(""+e.getActualPunchOutTime());
        holder.dropAddressView.setText(e.getDropAddress());

        // Each bind replaces the listener, so a recycled row opens the trip it currently shows,
        // captured through the final e.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extra keys must match the ones HistoryFeedback_Details reads. Values are
                // passed unchanged, including empty times that the row shows as N/A and the pickup
                // and drop coordinates that the row never shows.
                Intent i = new Intent(context, HistoryFeedback_Details.class);
                i.putExtra("DriverName", e.getDriverName());
                i.putExtra("VehicleNo", e.getVehicleNo());
                i.putExtra("Date", e.getDate());
                i.putExtra("Time", e.getTime());
                i.putExtra("LogType", e.getLogType());
                i.putExtra("ScheduledPickUpTime", e.getScheduledPickUpTime());
                i.putExtra("ScheduledArrivalTime", e.getScheduledArrivalTime());
                i.putExtra("ActualPunchInTime", e.getActualPunchInTime());
                i.putExtra("ActualPunchOutTime", e.getActualPunchOutTime());
                i.putExtra("PickUpAddress", e.getPickUpAddress());
                i.putExtra("DropAddress", e.getDropAddress());
                i.putExtra("LatpickupAddress", e.getLatpickupAddress());
                i.putExtra("LonpickupAddress", e.getLonpickupAddress());
                i.putExtra("LatdropAddress", e.getLatdropAddress());
                i.putExtra("LongdropAddress", e.getLongdropAddress());

                context.startActivity(i);
            }
        });

    }

    @Override
    public HistoryFeedbackAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_history_feedback_adapter, parent, false);
        // Stored here so the click listener can start the detail activity; every row shares this
        // one context.
        context = parent.getContext();
        return new HistoryViewHolder(itemView);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTimeView;
        public TextView scheduledPickUpView;
        public TextView actualPunchInView;
        public TextView pickUpAddressView;
        public TextView scheduledArrivalView;
        public TextView actualPunchOutView;
        public TextView dropAddressView;

        public HistoryViewHolder(View view) {
            super(view);
            dateTimeView = (TextView) view.findViewById(R.id.tv_date_time);
            scheduledPickUpView = (TextView) view.findViewById(R.id.tv_scheduled_pickup);
            actualPunchInView = (TextView) view.findViewById(R.id.tv_actual_punchin);
            pickUpAddressView = (TextView) view.findViewById(R.id.tv_pickup_address);
            scheduledArrivalView = (TextView) view.findViewById(R.id.tv_scheduled_arr);
            actualPunchOutView = (TextView) view.findViewById(R.id.tv_actual_punchout);
            dropAddressView = (TextView) view.findViewById(R.id.tv_drop_address);

        }
    }
}
