/*
 * Holds the app user's id as text for a request body, written under "id" once setId has filled it.
 */
package com.zenvoto.myrisksecureapp.pojo.UpdateVersion;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The app user, by id.
 */
@Keep
public class User {
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
