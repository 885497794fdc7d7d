package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one tower's name, id, seat counts and dates as mapped from JSON by Gson, plus a local
 * selection flag. Apart from toString, there are getters for every mapped field except
 * allocatedSeatCount and one setter, for the flag.
 */
public class TowerModel {

    @Expose
    @SerializedName("displayDate")
    private String displayDate;
    @Expose
    @SerializedName("allocatedSeatCount")
    private Integer allocatedSeatCount;
    @Expose
    @SerializedName("availableSeatsCount")
    private Integer availableSeatsCount;
    @Expose
    @SerializedName("bookingDate")
    private String bookingDate;
    @Expose
    @SerializedName("towerName")
    private String towerName;
    @Expose
    @SerializedName("towerId")
    private Integer towerId;
    @Expose
    @SerializedName("bookedSeatCount")
    private Integer bookedSeatCount;
    /**
     * Has no JSON annotations and is changed only through setSelected. It is left out of toString.
     */
    boolean selected;

    public Integer getAvailableSeatsCount() {
        return availableSeatsCount;
    }

    public Integer getBookedSeatCount() {
        return bookedSeatCount;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Integer getTowerId() {
        return towerId;
    }

    public String getTowerName() {
        return towerName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints allocatedSeatCount, which has no getter, so its value appears only here.
     */
    @Override
    public String toString() {
        return "TowerModel{" +
                "displayDate='" + displayDate + '\'' +
                ", allocatedSeatCount=" + allocatedSeatCount +
                ", availableSeatsCount=" + availableSeatsCount +
                ", bookingDate='" + bookingDate + '\'' +
                ", towerName='" + towerName + '\'' +
                ", towerId=" + towerId +
                ", bookedSeatCount=" + bookedSeatCount +
                '}';
    }
}
