package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The cab pick-up/drop point of a user: a GeoPosition (latitude, longitude).
 */
@Keep
public class PickUpDrop extends GeoPosition {
}
