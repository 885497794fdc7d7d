/*
 * Click handler for the confirm button of the holiday warning dialog: it submits the activity's
 * booking with the holiday flag false and the callback's weekly-off flag, then closes the dialog.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmBookingListener implements SweetAlertDialog.OnSweetClickListener {
    final HolidayCallback holidayCallback;

    ConfirmBookingListener(HolidayCallback holidayCallback) {
        this.holidayCallback = holidayCallback;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        holidayCallback.activity.sendBooking(holidayCallback.activity.booking, false, holidayCallback.weeklyOffBooking);
        sDialog.cancel();
    }
}
