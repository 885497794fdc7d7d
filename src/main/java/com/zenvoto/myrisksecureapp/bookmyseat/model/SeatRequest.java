/*
 * Request body for the slot lookup in FinalSlot.loadSlots, which fills the user id, the floor id
 * and the list of dates through the setters.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatRequest {
    Integer userId;
    Integer floorId;
    @Expose
    @SerializedName("dates")
    private List<String> dates = null;

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setFloorId(Integer floorId) {
        this.floorId = floorId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
