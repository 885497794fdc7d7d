package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The user a transport subscription belongs to; the app reads no member of it.
 */
@Keep
public class SubscribedUser {
}
