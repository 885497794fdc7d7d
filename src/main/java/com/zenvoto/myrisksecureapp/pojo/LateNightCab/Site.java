package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

/**
 * A site of a late-night shift or booking: the special booking Site (siteId, siteName).
 */
@Keep
public class Site extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
