/*
 * Holds one entry of AdhocSetUp's type list, pairing a numeric id with its adhocType label as Gson
 * reads them from JSON.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Type {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("adhocType")
    private String adhocType;

    public String getAdhocType() {
        return adhocType;
    }

    public Integer getId() {
        return id;
    }

    public void setAdhocType(String adhocType) {
        this.adhocType = adhocType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * adhocType is quoted in the output while id is not, so a null label prints as 'null' in
     * quotes.
     */
    @Override
    public String toString() {
        return "Type{" +
                "id=" + id +
                ", adhocType='" + adhocType + '\'' +
                '}';
    }
}
