/*
 * Carries one call record between JSON and Java: Gson maps each of the eight fields by the key in
 * its @SerializedName, and the getters and setters read and write them with no checks. Two fields
 * are boxed Integers and the rest are Strings. toString prints all eight for logging.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class IvrCall {

    @Expose
    @SerializedName("tripId")
    private Integer tripId;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("routedOrder")
    private Integer routedOrder;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("callingFrom")
    private String callingFrom;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The JSON key is all lowercase, virtualno, and must match the payload exactly.
     */
    @Expose
    @SerializedName("virtualno")
    private String virtualno;
    /**
     * pin is a String, so a value such as 0123 keeps its leading zero.
     */
    @Expose
    @SerializedName("pin")
    private String pin;

    public String getCallingFrom() {
        return callingFrom;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getPin() {
        return pin;
    }

    public Integer getRoutedOrder() {
        return routedOrder;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTripId() {
        return tripId;
    }

    public String getVirtualno() {
        return virtualno;
    }

    public void setCallingFrom(String callingFrom) {
        this.callingFrom = callingFrom;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRoutedOrder(Integer routedOrder) {
        this.routedOrder = routedOrder;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setVirtualno(String virtualno) {
        this.virtualno = virtualno;
    }

    /**
     * The Integers print bare, as tripId=null when unset, while the Strings are quoted, as
     * contactNumber='null'.
     */
    @Override
    public String toString() {
        return "IvrCall{" +
                "tripId=" + tripId +
                ", employeeId='" + employeeId + '\'' +
                ", routedOrder=" + routedOrder +
                ", contactNumber='" + contactNumber + '\'' +
                ", callingFrom='" + callingFrom + '\'' +
                ", status='" + status + '\'' +
                ", virtualno='" + virtualno + '\'' +
                ", pin='" + pin + '\'' +
                '}';
    }
}
