package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

/**
 * A user who approves adhoc bookings; the app reads no member of it.
 */
@Keep
public class Approver {
}
