package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

/**
 * The UserInfoDetails of a special booking request: the special booking output UserInfoDetails.
 */
@Keep
public class UserInfoDetails extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.UserInfoDetails {
}
