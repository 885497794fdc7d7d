/*
 * Upload item built by EmployeeBackgroundService for each fix and sent in batches.
 */
package com.zenvoto.myrisksecureapp.employeelocationupdate.model;

/**
 * One tracked position sent by EmployeeBackgroundService, with the time it was taken
 * (dd/MM/yyyy HH:mm:ss).
 */
public class LocationUpdateModel {
    /**
     * The coordinates are primitives and default to 0.0 if never set. The address and state stay
     * null when the geocoder finds nothing or fails.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String state;
    /**
     * Stays null when the session holds no location id.
     */
    private Integer locationId;
    private String createdOn;

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public void setAddress(String address) { this.address = address; }

    public void setState(String state) { this.state = state; }

    public void setLocationId(Integer locationId) { this.locationId = locationId; }

    public void setCreatedOn(String createdOn) { this.createdOn = createdOn; }
}
