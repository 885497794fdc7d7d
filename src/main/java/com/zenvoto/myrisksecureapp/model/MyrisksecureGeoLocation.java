/*
 * One type serves both directions: the setters fill the request fields, and getMessage reads the
 * reply. It has no getters for the request fields, and no setter for the message.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The station location a user reports (myrisksecure/addemployeestationreport), and the reply
 * carrying the server message.
 */
@Keep
public class MyrisksecureGeoLocation {
    @SerializedName("userId")
    private Integer userId;
    /**
     * The coordinates are boxed Doubles, so any coordinate left unset stays null and Gson omits it
     * by default.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("address")
    private String address;
    @SerializedName("state")
    private String state;
    @SerializedName("district")
    private String district;
    /**
     * Filled only from the reply; a request object leaves it null.
     */
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
