/*
 * Carries one vehicle's reported position and state as twelve string properties with plain getters
 * and setters, kept intact by @Keep. Nothing is parsed or checked here, so callers must convert
 * the coordinates and speed from text themselves.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class AdminPositionOutPut {
    private String clientCode;

    /**
     * Latitude and longitude are text, unlike the Double fields in CabPositionPojo. A caller must
     * parse them, for example with Double.parseDouble, and handle null or non-numeric values.
     */
    private String latitude;

    private String longitude;

    /**
     * Speed is text, and this class fixes no unit for it.
     */
    private String speed;

    /**
     * status, tripStatus and vehicleStatus are three separate values; nothing here links or
     * validates them against each other.
     */
    private String status;

    private String tripId;

    private String tripStatus;

    private String type;

    /**
     * The spelling vehicheNo is shared by the field and both of its accessors, so keep all three
     * in step if any of them is renamed.
     */
    private String vehicheNo;

    private String vehicleColorCode;

    private String vehicleId;

    private String vehicleStatus;

    public String getClientCode() {
        return clientCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStatus() {
        return status;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getType() {
        return type;
    }

    public String getVehicheNo() {
        return vehicheNo;
    }

    public String getVehicleColorCode() {
        return vehicleColorCode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicheNo(String vehicheNo) {
        this.vehicheNo = vehicheNo;
    }

    public void setVehicleColorCode(String vehicleColorCode) {
        this.vehicleColorCode = vehicleColorCode;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    @Override
    public String toString() {
        // Lists all twelve fields, in an order that differs from their declaration.
        return "ClassPojo [clientCode = " + clientCode + ", latitude = " + latitude + ", tripId = " + tripId + ", vehicleId = " + vehicleId + ", vehicheNo = " + vehicheNo + ", type = " + type + ", vehicleColorCode = " + vehicleColorCode + ", speed = " + speed + ", tripStatus = " + tripStatus + ", longitude = " + longitude + ", vehicleStatus = " + vehicleStatus + ", status = " + status + "]";
    }
}
