package com.zenvoto.myrisksecureapp.model.Adhoctypepojonew;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adhoc types available to a user at a site (adhocsetup/getadhocbysiteidanduserid).
 */
@Keep
public class Adhoctypefinal {
    @SerializedName("adhocTypes")
    private List<AdhocType> adhocTypes;

    public List<AdhocType> getAdhocTypes() {
        return adhocTypes;
    }
}
