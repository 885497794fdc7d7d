/*
 * Holds a location's name and numeric id, mapped by Gson from the "locationName" and "locationId"
 * keys, with getters and a toString that prints both.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationName {

    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("locationId")
    private Integer locationId;

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    @Override
    public String toString() {
        return "LocationName{" +
                "locationName='" + locationName + '\'' +
                ", locationId=" + locationId +
                '}';
    }

}
