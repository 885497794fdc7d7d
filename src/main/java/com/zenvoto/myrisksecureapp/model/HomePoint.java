package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The home point of a user: a GeoPosition (latitude, longitude).
 */
@Keep
public class HomePoint extends GeoPosition {
}
