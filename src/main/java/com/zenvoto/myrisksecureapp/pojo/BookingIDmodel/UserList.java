package com.zenvoto.myrisksecureapp.pojo.BookingIDmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A user whose bookings are asked for.
 */
@Keep
public class UserList {
    @SerializedName("id")
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }
}
