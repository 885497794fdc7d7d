/*
 * Callbacks that receive a booking's reference text, scheduling id and type when the booking is
 * confirmed or cancelled.
 */
package com.zenvoto.myrisksecureapp.finalui.listener;

public interface BookingListener {
    void onBookingConfirmed(String referenceText, Integer bookingSchedulingId, String type);

    void onBookingCancelled(String referenceText, Integer bookingSchedulingId, String type);
}
