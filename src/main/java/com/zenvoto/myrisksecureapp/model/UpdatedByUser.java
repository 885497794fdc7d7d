package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The user who last updated a booking; the app reads no member of it.
 */
@Keep
public class UpdatedByUser {
}
