package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

/**
 * A site of a location (site/sitesByLocation): the special booking Site (siteId, siteName).
 */
@Keep
public class SiteIdPojo extends com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo.Site {
}
