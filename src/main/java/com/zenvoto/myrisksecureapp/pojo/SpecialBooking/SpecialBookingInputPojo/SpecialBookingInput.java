/*
 * Carries the fields of a special booking request as one mutable bean. Escort, reason, travel
 * date, booking type, pick or drop, reporting time, contact number and status are plain strings,
 * and project, site, booked-by and booked-for are nested objects. Callers fill it through the
 * setters and read it back through the getters. No method checks or converts a value, so dates and
 * times stay as whatever text was set. A fresh instance has every field null.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

@Keep
public class SpecialBookingInput {
    private String escort;

    private String escortRequired;

    private String reason;

    /**
     * Project, Site and BookedBy resolve to the types of this same package, since none is
     * imported, not to the same-named output types.
     */
    private Project project;

    private Site site;

    private String travelDate;

    private String bookingType;

    private String pickDrop;

    private String reportingTime;

    private BookedBy bookedBy;

    private BookedFor bookedFor;

    private String contactNo;

    private String status;

    public String getEscort ()
    {
        return escort;
    }

    public void setEscort (String escort)
    {
        this.escort = escort;
    }

    public String getEscortRequired ()
    {
        return escortRequired;
    }

    public void setEscortRequired (String escortRequired)
    {
        this.escortRequired = escortRequired;
    }

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public Project getProject ()
    {
        return project;
    }

    public void setProject (Project project)
    {
        this.project = project;
    }

    public Site getSite ()
    {
        return site;
    }

    public void setSite (Site site)
    {
        this.site = site;
    }

    public String getTravelDate ()
    {
        return travelDate;
    }

    public void setTravelDate (String travelDate)
    {
        this.travelDate = travelDate;
    }

    public String getBookingType ()
    {
        return bookingType;
    }

    public void setBookingType (String bookingType)
    {
        this.bookingType = bookingType;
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

    public BookedBy getBookedBy ()
    {
        return bookedBy;
    }

    public void setBookedBy (BookedBy bookedBy)
    {
        this.bookedBy = bookedBy;
    }

    public BookedFor getBookedFor ()
    {
        return bookedFor;
    }

    public void setBookedFor (BookedFor bookedFor)
    {
        this.bookedFor = bookedFor;
    }

    public String getContactNo ()
    {
        return contactNo;
    }

    public void setContactNo (String contactNo)
    {
        this.contactNo = contactNo;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // Nested objects print through their own toString, so the result holds inner ClassPojo
        // [...] blocks; null fields print as null.
        return "ClassPojo [escort = "+escort+", escortRequired = "+escortRequired+", reason = "+reason+", project = "+project+", site = "+site+", travelDate = "+travelDate+", bookingType = "+bookingType+", pickDrop = "+pickDrop+", reportingTime = "+reportingTime+", bookedBy = "+bookedBy+", bookedFor = "+bookedFor+", contactNo = "+contactNo+", status = "+status+"]";
    }
}
