package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The adhoc setup of a booking request: its id and the one adhoc type chosen.
 */
@Keep
public class AdhocSetUp {
    @SerializedName("id")
    private Integer id;
    @SerializedName("type")
    private Type type;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
