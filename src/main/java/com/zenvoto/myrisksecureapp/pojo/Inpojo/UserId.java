package com.zenvoto.myrisksecureapp.pojo.Inpojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The user who raises a panic alarm.
 */
@Keep
public class UserId {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
