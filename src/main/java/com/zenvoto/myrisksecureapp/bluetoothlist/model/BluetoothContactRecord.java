/*
 * Gson-mapped contact record. Every field carries @Expose and @SerializedName, so a Gson built to
 * skip fields lacking @Expose still reads and writes it, under the JSON key named in the
 * annotation. Values arrive through the setters or by deserialization. employeeId,
 * contactEmployeeId and durationEnd have setters but no getters, so only serialization and
 * toString read them. Because the class is Serializable, a whole record can also pass through Java
 * serialization.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BluetoothContactRecord implements Serializable {

    /**
     * The JSON key is id while the field is recordId; renaming one without the other leaves the
     * value null, since Gson ignores unknown keys. The boxed Integer stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName("id")
    private Integer recordId;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("employeeName")
    private String employeeName;
    @Expose
    @SerializedName("contactEmployeeId")
    private String contactEmployeeId;
    @Expose
    @SerializedName("contactName")
    private String contactName;
    @Expose
    @SerializedName("durationStart")
    private String durationStart;
    @Expose
    @SerializedName("durationEnd")
    private String durationEnd;
    @Expose
    @SerializedName("bluetoothAddress")
    private String bluetoothAddress;
    /**
     * Boxed Double, so an absent distance deserializes as null, and callers of getDistance must
     * check for that before unboxing.
     */
    @Expose
    @SerializedName("distance")
    private Double distance;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }


    public String getContactName() {
        return contactName;
    }


    public Double getDistance() {
        return distance;
    }


    public String getDurationStart() {
        return durationStart;
    }


    public String getEmployeeName() {
        return employeeName;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setContactEmployeeId(String contactEmployeeId) {
        this.contactEmployeeId = contactEmployeeId;
    }


    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDurationEnd(String durationEnd) {
        this.durationEnd = durationEnd;
    }

    public void setDurationStart(String durationStart) {
        this.durationStart = durationStart;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }


    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    /**
     * Lists all nine fields, including those with no getter; null values print as the text null.
     */
    @Override
    public String toString() {
        return "BluetoothModelInsetUpdate{" +
                "id=" + recordId +
                ", employeeId='" + employeeId + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", contactEmployeeId='" + contactEmployeeId + '\'' +
                ", contactName='" + contactName + '\'' +
                ", durationStart='" + durationStart + '\'' +
                ", durationEnd='" + durationEnd + '\'' +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                ", distance=" + distance +
                '}';
    }
}
