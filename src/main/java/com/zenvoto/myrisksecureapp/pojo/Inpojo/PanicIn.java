/*
 * Holds the body of a panic alarm request, filled only through its setters. The trip and the user
 * go in as small nested objects, not plain strings, so the JSON carries "tripId" and "userId" as
 * objects each with its own id field, next to the flat imei, coordinates and status.
 */
package com.zenvoto.myrisksecureapp.pojo.Inpojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A panic alarm raised on a trip (employeedevice/addemployeepanicmobile).
 */
@Keep
public class PanicIn {
    @SerializedName("imei")
    private String imei;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("status")
    private String status;
    /**
     * Serializes as an object whose own field is also named "tripId", giving a nested tripId
     * inside tripId.
     */
    @SerializedName("tripId")
    private TripId tripId;
    /**
     * Serializes as an object holding "id", not as a bare id value.
     */
    @SerializedName("userId")
    private UserId userId;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripId(TripId tripId) {
        this.tripId = tripId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }
}
