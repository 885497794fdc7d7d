package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a late-night cab booking: its status.
 */
@Keep
public class LateNightCabOutput {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
