package com.zenvoto.myrisksecureapp.pojo.UpdateVersion;

import androidx.annotation.Keep;

/**
 * The site of the app user: the special booking Site (siteId).
 */
@Keep
public class Site extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
