/*
 * Holds one seat as Gson reads it inside a DateWiseData entry: its availability type, number,
 * numeric seat type and id.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatData implements Serializable {
    @SerializedName("seatAvailabilityType")
    @Expose
    private String seatAvailabilityType;

    @SerializedName("seatNo")
    @Expose
    private String seatNo;

    /**
     * Primitive ints, so a missing seatType or seatId reads as 0 rather than null, and a 0 id
     * cannot be told apart from an absent one.
     */
    @SerializedName("seatType")
    @Expose
    private int seatType;

    @SerializedName("seatId")
    @Expose
    private int seatId;

    public String getSeatAvailabilityType() {
        return seatAvailabilityType;
    }

    public int getSeatId() {
        return seatId;
    }

    public String getSeatNo() {
        return seatNo;
    }

    @Override
    public String toString() {
        return "SeatData{" +
                "seatAvailabilityType='" + seatAvailabilityType + '\'' +
                ", seatNo='" + seatNo + '\'' +
                ", seatType=" + seatType +
                ", seatId=" + seatId +
                '}';
    }
}
