package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The role of the user booking a late-night cab.
 */
@Keep
public class Role {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
