/*
 * Holds one roster entry: date, floor, site, booking slots, floor number, location, tower name and
 * an error message come from JSON, while seat type, seat number and two selection flags are set in
 * code and carry no Expose or SerializedName annotation. Date, site, location and error message
 * have no setters, so once Gson fills them they can only be read.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RosterDto implements Serializable {
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Floor id is kept as a string here, while Floor and Slots hold it as an Integer.
     */
    @SerializedName("floorId")
    @Expose
    private String floorId;

    @SerializedName("site")
    @Expose
    private String site;

    /**
     * Booking slots arrive as one string under the capitalized key BookingSlots, unlike the list
     * of strings that Slots holds.
     */
    @SerializedName("BookingSlots")
    @Expose
    private String bookingSlots;

    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;

    @SerializedName("floorNo")
    @Expose
    private String floorNo;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("towerName")
    @Expose
    private String towerName;

    /**
     * When Gson is built to handle only Expose-annotated fields, these four fields are left out of
     * JSON and keep their defaults of null and false after parsing.
     */
    private String seatType;
    private String seatNo;
    /**
     * Has a setter but no getter; toString is the only shown reader.
     */
    private boolean selectionStatus;
    private boolean preSelection;

    public String getBookingSlots() {
        return bookingSlots;
    }

    public String getDate() {
        return date;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getTowerName() {
        return towerName;
    }

    public boolean isPreSelection() {
        return preSelection;
    }

    public void setBookingSlots(String bookingSlots) {
        this.bookingSlots = bookingSlots;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setPreSelection(boolean preSelection) {
        this.preSelection = preSelection;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setSelectionStatus(boolean selectionStatus) {
        this.selectionStatus = selectionStatus;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public String toString() {
        return "RosterDto{" +
                "date='" + date + '\'' +
                ", floorId='" + floorId + '\'' +
                ", site='" + site + '\'' +
                ", bookingSlots='" + bookingSlots + '\'' +
                ", floorNo='" + floorNo + '\'' +
                ", location='" + location + '\'' +
                ", towerName='" + towerName + '\'' +
                ", seatType='" + seatType + '\'' +
                ", seatNo='" + seatNo + '\'' +
                ", selectionStatus=" + selectionStatus +
                ", preSelection=" + preSelection +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
