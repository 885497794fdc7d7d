/*
 * Lists bookings passed in the starting intent. The "LIST" extra is used when non-empty, in
 * seatbooking mode; otherwise "ROSTER_BMS_LIST" in rosterseatpass mode. If both are null or empty
 * no adapter is set and the list stays blank.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.finalui.adapters.BookingAdapter;

import java.util.ArrayList;

public class MyRisk_SeatBookingList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk__seat_booking_list);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.rv_seatlist);
        ArrayList list= (ArrayList) getIntent().getSerializableExtra("LIST");
        ArrayList bmsList = (ArrayList) getIntent().getSerializableExtra("ROSTER_BMS_LIST");
        BookingAdapter adapter;
        if(list!=null&&!list.isEmpty()){
            adapter=new BookingAdapter(this,list,"seatbooking");
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(bmsList!=null&&!bmsList.isEmpty()){
            adapter=new BookingAdapter(bmsList,this,"rosterseatpass");
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
