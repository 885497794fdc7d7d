/*
 * Carries one seat of a floor plan as Gson reads it: mapping, booking and reservation status, a
 * tag, and the seat's id, type id, number and type name, readable through getters but with no
 * setters.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloorPlanDto implements Serializable {
    @SerializedName("mappedStatus")
    @Expose
    private String mappedStatus;

    /**
     * Boxed, so it stays null when the key is absent from the JSON; unboxing it straight into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("reserveFlag")
    @Expose
    private Boolean reserveFlag;

    @SerializedName("bookStatus")
    @Expose
    private String bookStatus;

    @SerializedName("tagId")
    @Expose
    private String tagId;

    /**
     * Stays null, not zero, when seatId is missing from the JSON.
     */
    @SerializedName("seatId")
    @Expose
    private Integer seatId;

    @SerializedName("seatTypeId")
    @Expose
    private Integer seatTypeId;

    @SerializedName("seatNumber")
    @Expose
    private String seatNumber;

    /**
     * Has no getter; only toString reads this name.
     */
    @SerializedName("seatTypeName")
    @Expose
    private String seatTypeName;

    public String getBookStatus() {
        return bookStatus;
    }

    public String getMappedStatus() {
        return mappedStatus;
    }

    public Boolean getReserveFlag() {
        return reserveFlag;
    }

    public Integer getSeatId() {
        return seatId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public Integer getSeatTypeId() {
        return seatTypeId;
    }

    public String getTagId() {
        return tagId;
    }

    @Override
    public String toString() {
        return "FloorPlanDto{" +
                "mappedStatus='" + mappedStatus + '\'' +
                ", reserveFlag=" + reserveFlag +
                ", bookStatus='" + bookStatus + '\'' +
                ", tagId='" + tagId + '\'' +
                ", seatId=" + seatId +
                ", seatTypeId=" + seatTypeId +
                ", seatNumber='" + seatNumber + '\'' +
                ", seatTypeName='" + seatTypeName + '\'' +
                '}';
    }
}
