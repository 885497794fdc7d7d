package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

/**
 * The site of an adhoc booking request: a model Site (siteId, siteName).
 */
@Keep
public class Site__ extends com.zenvoto.myrisksecureapp.model.Site {
}
