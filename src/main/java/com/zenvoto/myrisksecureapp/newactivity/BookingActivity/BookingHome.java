/*
 * Booking menu with three entries: adhoc, late-night cab and special booking. Each entry is
 * enabled or dimmed from static flags on UserHome, and the late-night entry is hidden for users
 * whose stored gender is "Male". The adhoc and late-night entries open their screens only when
 * AppConstants.loadingFlag is true, while special booking opens directly. Connectivity monitoring
 * starts in onCreate and again in onRestart and stops in onStop and onDestroy; a lost connection
 * opens NoInternetActivity.
 */
package com.zenvoto.myrisksecureapp.newactivity.BookingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.UserHome;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;

import com.androidstudy.networkmanager.Tovuti;

public class BookingHome extends AppCompatActivity {
    AppPreferences sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_home);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Booking");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sessionManager = AppPreferences.getInstance(this);
        LinearLayout adhocBooking = (LinearLayout) findViewById(R.id.ll_adhoc_booking);
        LinearLayout lateNightCabbooking = (LinearLayout) findViewById(R.id.ll_late_night_cab_booking);
        LinearLayout specialBooking = (LinearLayout) findViewById(R.id.ll_special_booking);
        // When all three flags are set, each false flag dims its entry. Otherwise only null flags
        // dim, so a flag that is false stays enabled; for example, adhoc false with special null
        // leaves adhoc enabled and dims special.
        if (UserHome.adhocBookingView != null && UserHome.specialBookingView != null && UserHome.lateNightBookingView != null) {
            if (!UserHome.adhocBookingView) {
                adhocBooking.setEnabled(false);
                // Disabling the entry blocks its click listener, and half alpha shows it as
                // unavailable.
                adhocBooking.setAlpha(0.5f);
            }
            if (!UserHome.specialBookingView) {
                specialBooking.setEnabled(false);
                specialBooking.setAlpha(0.5f);
            }
            if (!UserHome.lateNightBookingView) {
                lateNightCabbooking.setEnabled(false);
                lateNightCabbooking.setAlpha(0.5f);
            }
        } else {
            if (UserHome.adhocBookingView == null) {
                adhocBooking.setEnabled(false);
                adhocBooking.setAlpha(0.5f);
            }
            if (UserHome.specialBookingView == null) {
                specialBooking.setEnabled(false);
                specialBooking.setAlpha(0.5f);
            }
            if (UserHome.lateNightBookingView == null) {
                lateNightCabbooking.setEnabled(false);
                lateNightCabbooking.setAlpha(0.5f);
            }
        }
        // Hiding the late-night entry applies even if the flags above enabled it.
        if (sessionManager.getString("gender").equals("Male")) {
            lateNightCabbooking.setVisibility(View.GONE);
        }

        monitorConnectivity();

        adhocBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With loadingFlag false the user gets a toast and no screen opens; the late-night
                // entry uses the same check.
                if (!AppConstants.loadingFlag) {
                    Toast.makeText(BookingHome.this, "Subcribe to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    adhocBooking.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(BookingHome.this, Adhoc_Booking_new.class);
                    startActivity(intent);
                }
            }
        });
        lateNightCabbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConstants.loadingFlag) {
                    Toast.makeText(BookingHome.this, "Subcribe to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    adhocBooking.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(BookingHome.this, LateNight_CabBooking_activity.class);
                    startActivity(intent);
                }
            }
        });
        specialBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Special booking has no loadingFlag check and opens whenever its entry is
                // enabled.
                Intent intent = new Intent(BookingHome.this, Special_booking_activity.class);
                startActivity(intent);
            }
        });
    }

    private void monitorConnectivity() {
        // Starts a listener that opens NoInternetActivity whenever the reported state is
        // disconnected, so it can open again on each such change.
        Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isInternet) {
                if (!isConnected) {
                    Intent i = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(i);
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Monitoring was stopped in onStop, so it is restarted when the activity comes back.
        monitorConnectivity();
    }

    @Override
    protected void onDestroy() {
        Tovuti.from(this).stop();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with the restart in onRestart, so monitoring does not run while the
        // screen is not visible.
        Tovuti.from(this).stop();
        super.onStop();
    }
}
