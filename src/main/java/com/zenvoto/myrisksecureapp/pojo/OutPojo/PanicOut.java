package com.zenvoto.myrisksecureapp.pojo.OutPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a panic alarm: its status.
 */
@Keep
public class PanicOut {
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
