package com.zenvoto.myrisksecureapp.model.Adhoctypepojonew;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One adhoc booking type offered at a site: {id, adhocType}.
 */
@Keep
public class AdhocType {
    @SerializedName("id")
    private String id;
    @SerializedName("adhocType")
    private String adhocType;

    public String getId() {
        return id;
    }

    public String getAdhocType() {
        return adhocType;
    }
}
