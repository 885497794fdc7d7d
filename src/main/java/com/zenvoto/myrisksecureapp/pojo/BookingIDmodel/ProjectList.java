package com.zenvoto.myrisksecureapp.pojo.BookingIDmodel;

import androidx.annotation.Keep;

/**
 * A project whose bookings are asked for: a model Projects (projectId).
 */
@Keep
public class ProjectList extends com.zenvoto.myrisksecureapp.model.Projects {
}
