package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The booking an alter-schedule request is about.
 */
@Keep
public class AltershedulingBooking {
    @SerializedName("bookingId")
    private String bookingId;

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
