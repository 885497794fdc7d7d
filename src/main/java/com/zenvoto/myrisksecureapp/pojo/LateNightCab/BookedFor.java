package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

/**
 * The user a late-night cab is booked for: the special booking BookedFor (id).
 */
@Keep
public class BookedFor extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.BookedFor {
}
