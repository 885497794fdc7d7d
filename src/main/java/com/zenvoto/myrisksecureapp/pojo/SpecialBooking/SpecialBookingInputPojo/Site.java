package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

/**
 * The Site of a special booking request: the special booking output Site.
 */
@Keep
public class Site extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
