package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The adhoc setup id of a site and pick-up/drop.
 */
@Keep
public class Adhocidmodel {
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
