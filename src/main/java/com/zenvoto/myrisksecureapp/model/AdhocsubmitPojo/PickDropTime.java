package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The shift time of a booking request, by id.
 */
@Keep
public class PickDropTime {
    @SerializedName("shiftTimeId")
    private String shiftTimeId;

    public void setShiftTimeId(String shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }
}
