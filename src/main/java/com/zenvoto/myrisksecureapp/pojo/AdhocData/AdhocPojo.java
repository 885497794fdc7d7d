/*
 * Gson model of one employee's adhoc entry for a date. It carries the existing booking, the
 * employee details and the shift times offered.
 */
package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Adhoc bookings of an employee for a travel date and site (adhocbooking/getAdhocBookingsOnEmp),
 * with the shift times offered.
 */
@Keep
public class AdhocPojo {
    /**
     * Null when the reply has no adhocBooking field.
     */
    @SerializedName("adhocBooking")
    private AdhocBooking adhocBooking;
    @SerializedName("date")
    private String date;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("empId")
    private String empId;
    /**
     * A String here, unlike the Integer userId of Adhocsubmit.
     */
    @SerializedName("userId")
    private String userId;
    /**
     * A plain array, null if the field is absent.
     */
    @SerializedName("logShiftTimeArray")
    private LogShiftTimeArray[] logShiftTimeArray;

    public AdhocBooking getAdhocBooking() {
        return adhocBooking;
    }

    public String getDate() {
        return date;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getUserId() {
        return userId;
    }

    public LogShiftTimeArray[] getLogShiftTimeArray() {
        return logShiftTimeArray;
    }
}
