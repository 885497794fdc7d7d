package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

/**
 * The trip user a feedback is given for: the Feedback TripUsers (id).
 */
@Keep
public class TripUsers extends com.zenvoto.myrisksecureapp.pojo.Feedback.TripUsers {
}
