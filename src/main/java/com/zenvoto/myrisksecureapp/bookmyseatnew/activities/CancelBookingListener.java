/*
 * Click handler for the cancel button of the holiday warning dialog: it still submits the
 * activity's booking, with the holiday flag set true and the callback's weekly-off flag, then
 * closes the dialog.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelBookingListener implements SweetAlertDialog.OnSweetClickListener{
    final HolidayCallback holidayCallback;

    CancelBookingListener(HolidayCallback holidayCallback) {
        this.holidayCallback = holidayCallback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        holidayCallback.activity.sendBooking(holidayCallback.activity.booking,true,holidayCallback.weeklyOffBooking);
        sweetAlertDialog.cancel();
    }
}
