package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

/**
 * Holds one cab's position report: client code, trip and vehicle ids, coordinates, speed and two
 * status strings, with getters, setters and a readable toString. The coordinates are boxed
 * Doubles, while every other value is a string.
 */
@Keep
public class CabPositionPojo {

    private String clientCode;
    /**
     * Boxed, so it is null until set. Unboxing null into a double throws NullPointerException, so
     * check it before doing arithmetic with it.
     */
    private Double latitude;
    private Double longitude;
    private String status;
    private String tripId;
    private String vehicleId;
    /**
     * Speed stays text here even though the coordinates are numeric, so callers must parse it
     * themselves.
     */
    private String speed;
    /**
     * Kept separate from status; nothing here ties the two together.
     */
    private String vehicleStatus;


    /**
     *
     * @return
     *     The clientCode
     */
    public String getClientCode() {
        return clientCode;
    }

    /**
     *
     * @param clientCode
     *     The clientCode
     */
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     *
     * @return
     *     The latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     *
     * @param latitude
     *     The latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     *
     * @return
     *     The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     *
     * @param longitude
     *     The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     *
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     *     The tripId
     */
    public String getTripId() {
        return tripId;
    }

    /**
     *
     * @param tripId
     *     The tripId
     */
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     *
     * @return
     *     The vehicleId
     */
    public String getVehicleId() {
        return vehicleId;
    }

    /**
     *
     * @param vehicleId
     *     The vehicleId
     */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and the coordinates bare, for example
        // latitude=12.5 but tripId='T1'; a null string prints as 'null'.
        return "CabPositionPojo{" +
                "clientCode='" + clientCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", tripId='" + tripId + '\'' +
                ", vehicleId='" + vehicleId + '\'' +
                ", speed='" + speed + '\'' +
                ", vehicleStatus='" + vehicleStatus + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
