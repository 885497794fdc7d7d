/*
 * Carries the details of one trip as fifteen string fields, among them driver name and contact
 * number, vehicle number, pickup address, scheduled and actual times, log type, trip status and a
 * trip password. It has only getters, setters and a toString and does no parsing, so all times and
 * dates stay as text, exactly as set.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class DetailPojo {

    /**
     * Field names mix lower-case and capitalised first letters, while the accessors are uniform;
     * for example, VehicleNo is read through getVehicleNo.
     */
    private String driverContactNumber;

    private String VehicleNo;

    private String PickUpTypePoint;

    private String ScheduledArrivalTime;

    /**
     * Time and Date are free text; nothing here checks their format.
     */
    private String Time;

    private String PickUpAddress;

    private String ScheduledPickUpTime;

    private String Date;

    private String tripId;

    private String DriverName;

    private String ActualPunchInTime;

    private String TripStatus;

    private String LogType;

    /**
     * Held as plain text, and toString below prints it along with the other fields.
     */
    private String tripPassword;

    private String ActualPunchOutTime;

    public String getDriverContactNumber() {
        return driverContactNumber;
    }

    public void setDriverContactNumber(String driverContactNumber) {
        this.driverContactNumber = driverContactNumber;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        // This assignment works without a this prefix only because the parameter vehicleNo differs
        // in case from the field VehicleNo. Naming the parameter VehicleNo would make this line
        // assign the parameter to itself and leave the field unchanged. The same holds for every
        // capitalised field.
        VehicleNo = vehicleNo;
    }

    public String getPickUpTypePoint() {
        return PickUpTypePoint;
    }

    public void setPickUpTypePoint(String pickUpTypePoint) {
        PickUpTypePoint = pickUpTypePoint;
    }

    public String getScheduledArrivalTime() {
        return ScheduledArrivalTime;
    }

    public void setScheduledArrivalTime(String scheduledArrivalTime) {
        ScheduledArrivalTime = scheduledArrivalTime;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getPickUpAddress() {
        return PickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        PickUpAddress = pickUpAddress;
    }

    public String getScheduledPickUpTime() {
        return ScheduledPickUpTime;
    }

    public void setScheduledPickUpTime(String scheduledPickUpTime) {
        ScheduledPickUpTime = scheduledPickUpTime;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        // Lower-case fields such as tripId need the this prefix, because the parameter has the
        // same name as the field.
        this.tripId = tripId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getActualPunchInTime() {
        return ActualPunchInTime;
    }

    public void setActualPunchInTime(String actualPunchInTime) {
        ActualPunchInTime = actualPunchInTime;
    }

    public String getTripStatus() {
        return TripStatus;
    }

    public void setTripStatus(String tripStatus) {
        TripStatus = tripStatus;
    }

    public String getLogType() {
        return LogType;
    }

    public void setLogType(String logType) {
        LogType = logType;
    }

    public String getTripPassword() {
        return tripPassword;
    }

    public void setTripPassword(String tripPassword) {
        this.tripPassword = tripPassword;
    }

    public String getActualPunchOutTime() {
        return ActualPunchOutTime;
    }

    public void setActualPunchOutTime(String actualPunchOutTime) {
        ActualPunchOutTime = actualPunchOutTime;
    }

    @Override
    public String toString() {
        // Prints every field, but in an order that differs from their declaration, with each value
        // in single quotes, so null prints as 'null'.
        return "DetailPojo{" +
                "driverContactNumber='" + driverContactNumber + '\'' +
                ", ScheduledArrivalTime='" + ScheduledArrivalTime + '\'' +
                ", Time='" + Time + '\'' +
                ", PickUpAddress='" + PickUpAddress + '\'' +
                ", ScheduledPickUpTime='" + ScheduledPickUpTime + '\'' +
                ", Date='" + Date + '\'' +
                ", tripId='" + tripId + '\'' +
                ", DriverName='" + DriverName + '\'' +
                ", ActualPunchInTime='" + ActualPunchInTime + '\'' +
                ", TripStatus='" + TripStatus + '\'' +
                ", VehicleNo='" + VehicleNo + '\'' +
                ", LogType='" + LogType + '\'' +
                ", tripPassword='" + tripPassword + '\'' +
                ", ActualPunchOutTime='" + ActualPunchOutTime + '\'' +
                ", PickUpTypePoint='" + PickUpTypePoint + '\'' +
                '}';
    }
}
