/*
 * Holds one site's name, id, seat counts and dates as mapped from JSON by Gson, plus a local
 * selection flag.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteModel {

    @Expose
    @SerializedName("displayDate")
    private String displayDate;
    @Expose
    @SerializedName("siteName")
    private String siteName;
    @Expose
    @SerializedName("siteId")
    private Integer siteId;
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
     * Has no JSON annotations and is changed only through setSelected.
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

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Unlike FloorModel and TowerModel, includes the selection flag (as isSelected) and prints
     * allocatedSeatCount, which has no getter.
     */
    @Override
    public String toString() {
        return "SiteModel{" +
                "displayDate='" + displayDate + '\'' +
                ", siteName='" + siteName + '\'' +
                ", siteId=" + siteId +
                ", allocatedSeatCount=" + allocatedSeatCount +
                ", availableSeatsCount=" + availableSeatsCount +
                ", bookingDate='" + bookingDate + '\'' +
                ", bookedSeatCount=" + bookedSeatCount +
                ", isSelected=" + selected +
                '}';
    }
}
