package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The user who created a booking; the app reads no member of it.
 */
@Keep
public class CreatedByUser {
}
