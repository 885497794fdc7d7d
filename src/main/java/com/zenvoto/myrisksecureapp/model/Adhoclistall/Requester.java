package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

/**
 * A user allowed to request an adhoc booking; the app reads no member of it.
 */
@Keep
public class Requester {
}
