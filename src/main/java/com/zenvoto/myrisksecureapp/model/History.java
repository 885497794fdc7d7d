/*
 * Carries one trip record (date, driver name, trip id, distance and rating), mapped from JSON by
 * Gson.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class History {
    @SerializedName("trip_date")
    private String tripDate;
    @SerializedName("driver_name")
    private String driverName;

    @SerializedName("trip_id")
    private Long tripId;
    @Expose
    private Double distance;

    /**
     * A primitive int, so a missing rating reads as 0, not null, unlike the boxed distance.
     */
    @Expose
    private int rating;

    public String getTripDate() {
        return tripDate;
    }

    public String getDriverName() {
        return driverName;
    }

    public Long getTripId() {
        return tripId;
    }

    public Double getDistance() {
        return distance;
    }

    public int getRating() {
        return rating;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
