/*
 * Request body for a seat booking. Gson turns its slots, per-date data, user and site ids and the
 * holiday and weekly-off flags into JSON keys named by each SerializedName. Callers fill it
 * through the setters before sending it, and any field left unset stays null.
 */
package com.zenvoto.myrisksecureapp.booking.dto;

import com.zenvoto.myrisksecureapp.bookingmodel.DateWiseData;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatBookingSubmitDto implements Serializable {
    
    /**
     * Package-visible and null until setSlots runs, so getSlots returns null on a fresh instance.
     */
    @Expose
    @SerializedName("slots")
    List<Slots> slots = null;
    @Expose
    @SerializedName("dateWiseData")
    List<DateWiseData> dateWiseData = null;
    @Expose
    @SerializedName("userId")
    private Integer userId;
    @Expose
    @SerializedName("siteId")
    private Integer siteId;
    /**
     * Boxed Boolean, so an unset flag is null rather than false; with Gson's default settings a
     * null field is left out of the JSON entirely.
     */
    @Expose
    @SerializedName("holidayBookingFlag")
    private Boolean holidayBookingFlag;
    @Expose
    @SerializedName("weeklyOffBookingFlag")
    private Boolean weeklyOffBookingFlag;
    
    public SeatBookingSubmitDto() {
    }
    
    public Integer getSiteId() {
        return siteId;
    }
    
    public List<Slots> getSlots() {
        return slots;
    }
    
    public void setHolidayBookingFlag(Boolean holidayBookingFlag) {
        this.holidayBookingFlag = holidayBookingFlag;
    }
    
    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
    
    public void setSlots(List<Slots> slots) {
        this.slots = slots;
    }
    
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
    
    public void setWeeklyOffBookingFlag(Boolean weeklyOffBookingFlag) {
        this.weeklyOffBookingFlag = weeklyOffBookingFlag;
    }
    
    @Override
    public String toString() {
        return "SeatBookingSubmitDto{" +
                "slotsList=" + slots +
                ", dateWiseData=" + dateWiseData +
                ", userId=" + userId +
                ", siteId=" + siteId +
                ", holidayBookingFlag=" + holidayBookingFlag +
                ", weeklyOffBookingFlag=" + weeklyOffBookingFlag +
                '}';
    }
}
