/*
 * The id and the type are both plain strings. The request side uses an Integer id and a Type
 * object instead.
 */
package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The adhoc setup of a booking: its id and type.
 */
@Keep
public class AdhocSetUp {
    /**
     * A string even though the request side's id is an Integer.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
