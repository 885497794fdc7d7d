/*
 * Holds a latitude and longitude pair plus a panic flag, bound by Gson to JSON keys of the same
 * names, with getters, setters and a string form for logging.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GeoPosition {

    /**
     * Boxed types let an absent JSON key stay null instead of turning into 0.0 or false, so
     * callers must check for null before unboxing.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("panicStatus")
    @Expose
    private Boolean panicStatus;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getPanicStatus() {
        return panicStatus;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPanicStatus(Boolean panicStatus) {
        this.panicStatus = panicStatus;
    }

    @Override
    public String toString() {
        return "GeoPosition{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", panicStatus=" + panicStatus +
                '}';
    }
}
