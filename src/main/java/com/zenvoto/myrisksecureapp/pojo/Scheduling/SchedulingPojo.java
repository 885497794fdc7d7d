package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cab schedule bookings of a user, sent and received as one list.
 */
@Keep
public class SchedulingPojo {
    @SerializedName("bookings")
    private List<Bookings> bookings;

    public List<Bookings> getBookings() {
        return bookings;
    }

    public void setBookings(List<Bookings> bookings) {
        this.bookings = bookings;
    }
}
