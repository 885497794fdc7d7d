/*
 * Holds one floor's seat counts and dates as mapped from JSON keys by Gson, plus a local selection
 * flag. Apart from toString, the class has getters for every mapped field except
 * allocatedSeatCount and only one setter, for the flag.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloorModel {

    @Expose
    @SerializedName("floorId")
    private Integer floorId;
    @Expose
    @SerializedName("displayDate")
    private String displayDate;
    @Expose
    @SerializedName("floorNumber")
    private String floorNumber;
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
    @SerializedName("bookedSeatCount")
    private Integer bookedSeatCount;
    /**
     * Has no JSON annotations and is changed only through setSelected. It is also left out of
     * toString.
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

    public Integer getFloorId() {
        return floorId;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Lists every mapped field, including allocatedSeatCount, which has no getter, so this is the
     * only place its value appears.
     */
    @Override
    public String toString() {
        return "FloorModel{" +
                "floorId=" + floorId +
                ", displayDate='" + displayDate + '\'' +
                ", floorNumber='" + floorNumber + '\'' +
                ", allocatedSeatCount=" + allocatedSeatCount +
                ", availableSeatsCount=" + availableSeatsCount +
                ", bookingDate='" + bookingDate + '\'' +
                ", bookedSeatCount=" + bookedSeatCount +
                '}';
    }

}
