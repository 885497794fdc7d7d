/*
 * Plain holder for one position in a registration list; it has setters only.
 */
package com.zenvoto.myrisksecureapp.employeelocationupdate.model;

/**
 * One position inside an InitialLocationUpdate.
 */
public class PositionItem {
    /**
     * The coordinates are primitives and default to 0.0 if never set, while the state, location id
     * and address stay null until they are set.
     */
    private double latitude;
    private double longitude;
    private String state;
    private Integer locationId;
    private String address;

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public void setState(String state) { this.state = state; }

    public void setLocationId(Integer locationId) { this.locationId = locationId; }

    public void setAddress(String address) { this.address = address; }
}
