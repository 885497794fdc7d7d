/*
 * Screen that shows only the activity_flppr_plan_bms layout and adds no behavior of its own.
 */
package com.zenvoto.myrisksecureapp.floorplan.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;

public final class FlpprPlanBms extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flppr_plan_bms);
    }
}
