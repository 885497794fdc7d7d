/*
 * Carries a tower id and a list of dates, set through setters. toString prints both.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TowerSend {
    Integer towerId;
    @Expose
    @SerializedName("dates")
    private List<String> dates = null;

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setTowerId(Integer towerId) {
        this.towerId = towerId;
    }

    @Override
    public String toString() {
        return "TowerSend{" +
                "towerId=" + towerId +
                ", dates=" + dates +
                '}';
    }
}
