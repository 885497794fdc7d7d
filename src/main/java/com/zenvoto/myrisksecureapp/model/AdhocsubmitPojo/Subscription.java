package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

/**
 * The Subscription of an adhoc booking request: the adhoc list Subscription.
 */
@Keep
public class Subscription extends com.zenvoto.myrisksecureapp.model.Adhoclistall.Subscription {
}
