package com.zenvoto.myrisksecureapp.pojo.Inpojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The trip a panic alarm is raised on.
 */
@Keep
public class TripId {
    @SerializedName("tripId")
    private String tripId;

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }
}
