package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The user details of who books a late-night cab: id and role.
 */
@Keep
public class UserInfoDetails {
    @SerializedName("id")
    private String id;
    @SerializedName("role")
    private Role role;

    public void setId(String id) {
        this.id = id;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
