package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

/**
 * A site of a cab schedule or shift: the special booking Site (siteId, siteName).
 */
@Keep
public class Site extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
