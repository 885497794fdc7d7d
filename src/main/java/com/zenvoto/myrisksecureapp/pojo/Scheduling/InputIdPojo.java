package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A user, by id, whose bookings are asked for.
 */
@Keep
public class InputIdPojo {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
