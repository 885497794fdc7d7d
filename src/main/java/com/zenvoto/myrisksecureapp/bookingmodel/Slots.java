/*
 * Describes one booking of seats: tower, floor, seat type and seat ids, a timestamp, booking slot
 * strings and a date string, plus a seat note, seat label and date-wise data that are set in code
 * without Expose annotations. Instances sort by their date string alone through compareTo. The
 * type appears as the slots list inside FloorSlots.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Slots implements Serializable, Comparable<Slots> {

    @SerializedName("towerId")
    @Expose
    private Integer towerId;

    @SerializedName("towerName")
    @Expose
    private String towerName;

    @SerializedName("bookMySeatType")
    @Expose
    private Integer bookMySeatType;

    @SerializedName("timestamp")
    @Expose
    private Date timestamp;

    @SerializedName("seatId")
    @Expose
    private Integer seatId;

    /**
     * Seat note, seat label and dateWiseData lack Expose, so a Gson built to require it neither
     * writes nor reads them.
     */
    private String seatNote;

    private String seatLabel;
    @SerializedName("bookingSlots")
    @Expose
    private List<String> bookingSlots;

    private List<DateWiseData> dateWiseData;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("floorId")
    @Expose
    private Integer floorId;

    @SerializedName("floorName")
    @Expose
    private String floorName;

    public void setSeatId(Integer seatId) {
        this.seatId = seatId;
    }

    public void setSeatNote(String seatNote) {
        this.seatNote = seatNote;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTowerId(Integer towerId) {
        this.towerId = towerId;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public int compareTo(Slots o) {
        return this.getDate().compareTo(o.getDate());
    }


    public String getSeatLabel() {
        return seatLabel;
    }

    public List<String> getBookingSlots() {
        return bookingSlots;
    }

    public String getDate() {
        return date;
    }

    public List<DateWiseData> getDateWiseData() {
        return dateWiseData;
    }

    public Integer getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public Integer getSeatId() {
        return seatId;
    }

    public Integer getBookMySeatType() {
        return bookMySeatType;
    }


    public String getSeatNote() {
        return seatNote;
    }

    public String getTowerName() {
        return towerName;
    }

    public void setSeatLabel(String seatLabel) {
        this.seatLabel = seatLabel;
    }

    public void setBookMySeatType(Integer bookMySeatType) {
        this.bookMySeatType = bookMySeatType;
    }

    public void setBookingSlots(List<String> bookingSlots) {
        this.bookingSlots = bookingSlots;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateWiseData(List<DateWiseData> dateWiseData) {
        this.dateWiseData = dateWiseData;
    }

    public void setFloorId(Integer floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    @Override
    public String toString() {
        // Prints dateWiseData, which can nest every DateWiseData with its SeatData list, so the
        // output may be long; the seat note and label are left out.
        return "Slots{" +
                "bookingSlots=" + bookingSlots +
                ", dateWiseData=" + dateWiseData +
                ", dateString='" + date + '\'' +
                ", floorId=" + floorId +
                ", floorName='" + floorName + '\'' +
                ", towerName='" + towerName + '\'' +
                ", towerId=" + towerId +
                ", bookMySeatType=" + bookMySeatType +
                ", timestamp=" + timestamp +
                ", seatId=" + seatId +
                '}';
    }
}
