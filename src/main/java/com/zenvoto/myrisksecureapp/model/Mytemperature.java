package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Latest body temperature of a user; 0.0 when none was recorded.
 */
@Keep
public class Mytemperature {
    @SerializedName("temp")
    private Double temp;

    public Double getTemp() {
        return temp;
    }
}
