package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

/**
 * The BookedBy of a special booking request: the special booking output BookedBy.
 */
@Keep
public class BookedBy extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.BookedBy {
}
