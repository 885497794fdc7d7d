/*
 * Request body for one employee's adhoc booking on one date. It wraps an AdhocBooking with the
 * date, display name, employee id, status and user id, and has setters only.
 */
package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An adhoc booking request of one employee for a date (adhocbooking/submitadhocbookings).
 */
@Keep
public class Adhocsubmit {
    @SerializedName("adhocBooking")
    private AdhocBooking adhocBooking;
    @SerializedName("date")
    private String date;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("empId")
    private String empId;
    @SerializedName("status")
    private String status;
    /**
     * Integer here, while the matching AdhocPojo reply holds userId as a String.
     */
    @SerializedName("userId")
    private Integer userId;

    public void setAdhocBooking(AdhocBooking adhocBooking) {
        this.adhocBooking = adhocBooking;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
