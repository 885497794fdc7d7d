/*
 * Handles the reply to the holiday-list request made before a booking is saved. A 200 reply with a
 * non-empty list opens a warning dialog whose two buttons each call back into the activity's
 * sendBooking through the listener classes. An empty list submits straight away with the holiday
 * flag false. The weekly-off choice made earlier is held here so that it reaches sendBooking on
 * every path.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class HolidayCallback implements Callback<List<String>> {
    final SeatBookingSummaryActivity activity;
    /**
     * Set by the activity's weekly-off step and passed unchanged to sendBooking, whichever button
     * or branch submits.
     */
    final Boolean weeklyOffBooking;

    HolidayCallback(SeatBookingSummaryActivity activity, Boolean weeklyOffBooking) {
        this.activity = activity;
        this.weeklyOffBooking = weeklyOffBooking;

    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        // Any code other than 200, including other 2xx codes, is reported as a server error and
        // nothing is submitted.
        if (response.code() == 200) {
            List<String> holiday = response.body();
            if (holiday.size() > 0) {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Holiday List")
                        .setContentText("Selected Date has holiday still do you want to book the seat")
                        .setCancelText("No ")
                        .setConfirmText("Yes ")
                        .showCancelButton(true)
                        .setCancelClickListener(new CancelBookingListener(this))
                        .setConfirmClickListener(new ConfirmBookingListener(this)).show();
            } else {
//                    Not for Holiday Booking
                activity.sendBooking(activity.booking, false, weeklyOffBooking);
            }
        } else
            Toast.makeText(activity, "Server Error...Please Try Again", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        // A network failure only reports and logs; the booking is not sent, so the user must press
        // submit again.
        Toast.makeText(activity, "Network Error...Please Try Again", Toast.LENGTH_SHORT).show();
        Log.d("holiday", t.toString());
    }
}
