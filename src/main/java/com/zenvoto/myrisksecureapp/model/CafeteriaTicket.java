/*
 * Gson model for one cafeteria ticket: an id, canteen name, type, two time slot strings and a
 * status, each with a getter and setter. The time slots stay plain text, so any parsing of times
 * happens in callers.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CafeteriaTicket {
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("canteenName")
    private String canteenName;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Slot text for employees exactly as the server sends it; this class checks no format.
     */
    @Expose
    @SerializedName("timeSlotEmployee")
    private String timeSlotEmployee;

    /**
     * A separate slot string under timeSlotSanitize, held apart from the employee slot.
     */
    @Expose
    @SerializedName("timeSlotSanitize")
    private String timeSlotSanitize;

    @Expose
    @SerializedName("status")
    private String status;


    public String getCanteenName() {
        return canteenName;
    }

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeSlotEmployee() {
        return timeSlotEmployee;
    }

    public String getTimeSlotSanitize() {
        return timeSlotSanitize;
    }

    public String getType() {
        return type;
    }


    public void setCanteenName(String canteenName) {
        this.canteenName = canteenName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeSlotEmployee(String timeSlotEmployee) {
        this.timeSlotEmployee = timeSlotEmployee;
    }

    public void setTimeSlotSanitize(String timeSlotSanitize) {
        this.timeSlotSanitize = timeSlotSanitize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
