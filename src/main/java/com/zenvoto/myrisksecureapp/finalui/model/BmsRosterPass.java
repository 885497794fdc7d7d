/*
 * Carries one roster pass record that Gson deserializes, with getters for the values shown to the
 * user: booking hour, floor, seat number, site, tower, time, user name and the status strings.
 * Fields are matched by their @SerializedName keys. There are no setters, so values come only from
 * deserialization, and toString prints every field for logging, including fields that have no
 * getter.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BmsRosterPass implements Serializable {
    @SerializedName("visitStatus")
    private String visitStatus;
    @SerializedName(value = "employeeId")
    private String employeeId;
    @SerializedName(value = "updatedBy")
    private String updatedBy;
    @SerializedName(value = "bookingHour")
    private String bookingHour;
    /**
     * Numeric ids are boxed Integer, so a missing or null JSON key leaves them null rather than 0,
     * and unboxing one without a null check throws NullPointerException.
     */
    @SerializedName(value = "seatTypeId")
    private Integer seatTypeId;
    @SerializedName(value = "seatType")
    private String seatType;
    @SerializedName(value = "bookingId")
    private Integer bookingId;
    @SerializedName(value = "rosterType")
    private String rosterType;
    @SerializedName(value = "userName")
    private String userName;
    /**
     * userId is a String here, while AdhocRosterApproval and SubmitAdhoc hold it as an int.
     */
    @SerializedName(value = "userId")
    private String userId;
    @SerializedName(value = "rosterId")
    private Integer rosterId;
    @SerializedName(value = "site")
    private String site;
    @SerializedName(value = "siteId")
    private Integer siteId;
    @SerializedName(value = "bookingStatus")
    private String bookingStatus;
    @SerializedName(value = "seatId")
    private Integer seatId;
    @SerializedName(value = "reportingOfficerName")
    private String reportingOfficerName;
    @SerializedName(value = "floorNumber")
    private String floorNumber;
    @SerializedName(value = "time")
    private String time;
    @SerializedName(value = "seatNo")
    private String seatNo;
    @SerializedName(value = "tower")
    private String tower;
    @SerializedName(value = "towerId")
    private Integer towerId;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "responseType")
    private String responseType;

    /**
     * employeeId, updatedBy, seatTypeId, seatType, bookingId, rosterType, userId, rosterId,
     * siteId, bookingStatus, seatId, reportingOfficerName and towerId have no getter and are
     * visible only through toString.
     */
    public String getBookingHour() {
        return bookingHour;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public String getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTower() {
        return tower;
    }

    public String getUserName() {
        return userName;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    /**
     * visitStatus is printed last although it is declared first; field order in this string
     * affects display only.
     */
    @Override
    public String toString() {
        return "BmsRosterPassModel{" +
                "employeeId='" + employeeId + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", bookingHour='" + bookingHour + '\'' +
                ", seatTypeId=" + seatTypeId +
                ", seatType='" + seatType + '\'' +
                ", bookingId=" + bookingId +
                ", rosterType='" + rosterType + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", rosterId=" + rosterId +
                ", site='" + site + '\'' +
                ", siteId=" + siteId +
                ", bookingStatus='" + bookingStatus + '\'' +
                ", seatId=" + seatId +
                ", reportingOfficerName='" + reportingOfficerName + '\'' +
                ", floorNumber='" + floorNumber + '\'' +
                ", time='" + time + '\'' +
                ", seatNo='" + seatNo + '\'' +
                ", tower='" + tower + '\'' +
                ", towerId=" + towerId +
                ", status='" + status + '\'' +
                ", responseType='" + responseType + '\'' +
                ", visitStatus='" + visitStatus + '\'' +
                '}';
    }
}
