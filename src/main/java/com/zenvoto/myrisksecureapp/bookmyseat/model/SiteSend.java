/*
 * Carries a site id and a list of dates, both set only through setters.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteSend {
    Integer siteId;
    @Expose
    @SerializedName("dates")
    private List<String> dates = null;

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

}
