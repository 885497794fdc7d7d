/*
 * Represents a special booking as a fuller record that holds every field of SpecialBookingInput by
 * name plus eight more: id, booked date, trip details, vehicle, vehicle type, vehicle list, driver
 * and vendor. Project, Site, BookedBy and BookedFor here are the same-package types, so bookedBy
 * holds user details as a string while bookedFor holds a nested object. Like the other beans it is
 * a plain mutable holder. Setters store without checks, getters return what was stored, and every
 * field is null on a new instance.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class SpecialBookingOutput {
    private String escortRequired;

    private String escort;

    private String reason;

    /**
     * tripDetails, vehicle, driver, vendor and vehicleList are single strings, not nested objects,
     * so any structure inside them is left for the caller to read.
     */
    private String tripDetails;

    /**
     * Project and Site resolve to this package's types. They share names, but not type, with the
     * ones SpecialBookingInput uses, so values cannot be assigned across without conversion.
     */
    private Project project;

    private String vehicle;

    private Site site;

    private String driver;

    private String travelDate;

    private String pickDrop;

    private String reportingTime;

    private String vendor;

    private String bookingType;

    private String bookedDate;

    private String id;

    /**
     * bookedBy and bookedFor use this package's types, whose userInfoDetails field differs: text
     * in BookedBy, a UserInfoDetails object in BookedFor.
     */
    private BookedBy bookedBy;

    private BookedFor bookedFor;

    private String vehicleType;

    private String vehicleList;

    private String status;

    private String contactNo;

    public String getEscortRequired ()
    {
        return escortRequired;
    }

    public void setEscortRequired (String escortRequired)
    {
        this.escortRequired = escortRequired;
    }

    public String getEscort ()
    {
        return escort;
    }

    public void setEscort (String escort)
    {
        this.escort = escort;
    }

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public String getTripDetails ()
    {
        return tripDetails;
    }

    public void setTripDetails (String tripDetails)
    {
        this.tripDetails = tripDetails;
    }

    public Project getProject ()
    {
        return project;
    }

    public void setProject (Project project)
    {
        this.project = project;
    }

    public String getVehicle ()
    {
        return vehicle;
    }

    public void setVehicle (String vehicle)
    {
        this.vehicle = vehicle;
    }

    public Site getSite ()
    {
        return site;
    }

    public void setSite (Site site)
    {
        this.site = site;
    }

    public String getDriver ()
    {
        return driver;
    }

    public void setDriver (String driver)
    {
        this.driver = driver;
    }

    public String getTravelDate ()
    {
        return travelDate;
    }

    public void setTravelDate (String travelDate)
    {
        this.travelDate = travelDate;
    }

    public String getPickDrop ()
    {
        return pickDrop;
    }

    public void setPickDrop (String pickDrop)
    {
        this.pickDrop = pickDrop;
    }

    public String getReportingTime ()
    {
        return reportingTime;
    }

    public void setReportingTime (String reportingTime)
    {
        this.reportingTime = reportingTime;
    }

    public String getVendor ()
    {
        return vendor;
    }

    public void setVendor (String vendor)
    {
        this.vendor = vendor;
    }

    public String getBookingType ()
    {
        return bookingType;
    }

    public void setBookingType (String bookingType)
    {
        this.bookingType = bookingType;
    }

    public String getBookedDate ()
    {
        return bookedDate;
    }

    public void setBookedDate (String bookedDate)
    {
        this.bookedDate = bookedDate;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public BookedBy getBookedBy ()
    {
        return bookedBy;
    }

    public void setBookedBy (BookedBy bookedBy)
    {
        this.bookedBy = bookedBy;
    }

    /**
     * Returns the stored BookedFor reference, not a copy, so edits through it change this booking;
     * null if unset.
     */
    public BookedFor getBookedFor ()
    {
        return bookedFor;
    }

    public void setBookedFor (BookedFor bookedFor)
    {
        this.bookedFor = bookedFor;
    }

    public String getVehicleType ()
    {
        return vehicleType;
    }

    public void setVehicleType (String vehicleType)
    {
        this.vehicleType = vehicleType;
    }

    public String getVehicleList ()
    {
        return vehicleList;
    }

    public void setVehicleList (String vehicleList)
    {
        this.vehicleList = vehicleList;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getContactNo ()
    {
        return contactNo;
    }

    public void setContactNo (String contactNo)
    {
        this.contactNo = contactNo;
    }

    @Override
    public String toString()
    {
        // Lists all twenty-one fields in declaration order. Nested project, site, bookedBy and
        // bookedFor expand through their own toString into inner ClassPojo [...] blocks, and unset
        // values print as null.
        return "ClassPojo [escortRequired = "+escortRequired+", escort = "+escort+", reason = "+reason+", tripDetails = "+tripDetails+", project = "+project+", vehicle = "+vehicle+", site = "+site+", driver = "+driver+", travelDate = "+travelDate+", pickDrop = "+pickDrop+", reportingTime = "+reportingTime+", vendor = "+vendor+", bookingType = "+bookingType+", bookedDate = "+bookedDate+", id = "+id+", bookedBy = "+bookedBy+", bookedFor = "+bookedFor+", vehicleType = "+vehicleType+", vehicleList = "+vehicleList+", status = "+status+", contactNo = "+contactNo+"]";
    }
}
