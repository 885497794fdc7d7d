package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

/**
 * A site of an adhoc booking: the special booking Site (siteId, siteName as text).
 */
@Keep
public class Site extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
