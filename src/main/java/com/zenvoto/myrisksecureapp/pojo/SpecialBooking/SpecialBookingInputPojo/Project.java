package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

/**
 * The Project of a special booking request: the special booking output Project.
 */
@Keep
public class Project extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Project {
}
