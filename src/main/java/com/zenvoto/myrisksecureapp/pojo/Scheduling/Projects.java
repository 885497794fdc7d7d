package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

/**
 * A project a shift is offered to: the late-night Projects record.
 */
@Keep
public class Projects extends com.zenvoto.myrisksecureapp.pojo.LateNightCab.Projects {
}
