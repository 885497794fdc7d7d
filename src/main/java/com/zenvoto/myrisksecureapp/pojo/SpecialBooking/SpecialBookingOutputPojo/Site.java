/*
 * Describes a site tied to a booking as a mutable bean of sixteen string fields. They cover
 * identity and contact details, location data such as boundary, geofence and landmark, escort and
 * lady-security settings, night-shift start and end, vehicle types, vendor masters and status.
 * Every field is a String, including the shift times and the plural-named vehicleTypes and
 * vendorMasters, so a caller must parse any structure itself. Setters do no checking, and every
 * field is null until set.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class Site {
    private String boundary;

    /**
     * Held as text rather than a boolean; no method here turns it into a true or false.
     */
    private String compulsoryEscortForFemaleEmployee;

    private String contactNumber;

    private String email;

    private String geofence;

    /**
     * isLadySecurity and ladySecurity further down are two distinct fields. Each has its own
     * getter and setter, and neither updates the other.
     */
    private String isLadySecurity;

    private String ladySecurity;

    private String landmark;

    private String location;

    private String nightShiftEnd;

    /**
     * Shift start and end are plain strings with no format enforced here, so any ordering or range
     * check belongs to the caller.
     */
    private String nightShiftStart;

    private String siteId;

    private String siteName;

    private String status;

    /**
     * Despite the plural names, vehicleTypes and vendorMasters each hold one string, not a list.
     */
    private String vehicleTypes;

    private String vendorMasters;

    public String getBoundary ()
    {
        return boundary;
    }

    public void setBoundary (String boundary)
    {
        this.boundary = boundary;
    }

    public String getCompulsoryEscortForFemaleEmployee ()
    {
        return compulsoryEscortForFemaleEmployee;
    }

    public void setCompulsoryEscortForFemaleEmployee (String compulsoryEscortForFemaleEmployee)
    {
        this.compulsoryEscortForFemaleEmployee = compulsoryEscortForFemaleEmployee;
    }

    public String getContactNumber ()
    {
        return contactNumber;
    }

    public void setContactNumber (String contactNumber)
    {
        this.contactNumber = contactNumber;
    }

    public String getEmail ()
    {
        return email;
    }

    public void setEmail (String email)
    {
        this.email = email;
    }

    public String getGeofence ()
    {
        return geofence;
    }

    public void setGeofence (String geofence)
    {
        this.geofence = geofence;
    }

    public String getIsLadySecurity ()
    {
        return isLadySecurity;
    }

    public void setIsLadySecurity (String isLadySecurity)
    {
        this.isLadySecurity = isLadySecurity;
    }

    public String getLadySecurity ()
    {
        return ladySecurity;
    }

    public void setLadySecurity (String ladySecurity)
    {
        this.ladySecurity = ladySecurity;
    }

    public String getLandmark ()
    {
        return landmark;
    }

    public void setLandmark (String landmark)
    {
        this.landmark = landmark;
    }

    public String getLocation ()
    {
        return location;
    }

    public void setLocation (String location)
    {
        this.location = location;
    }

    public String getNightShiftEnd ()
    {
        return nightShiftEnd;
    }

    public void setNightShiftEnd (String nightShiftEnd)
    {
        this.nightShiftEnd = nightShiftEnd;
    }

    public String getNightShiftStart ()
    {
        return nightShiftStart;
    }

    public void setNightShiftStart (String nightShiftStart)
    {
        this.nightShiftStart = nightShiftStart;
    }

    public String getSiteId ()
    {
        return siteId;
    }

    public void setSiteId (String siteId)
    {
        this.siteId = siteId;
    }

    public String getSiteName ()
    {
        return siteName;
    }

    public void setSiteName (String siteName)
    {
        this.siteName = siteName;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getVehicleTypes ()
    {
        return vehicleTypes;
    }

    public void setVehicleTypes (String vehicleTypes)
    {
        this.vehicleTypes = vehicleTypes;
    }

    public String getVendorMasters ()
    {
        return vendorMasters;
    }

    public void setVendorMasters (String vendorMasters)
    {
        this.vendorMasters = vendorMasters;
    }

    @Override
    public String toString()
    {
        // Fields print in an order unlike their declaration, beginning with boundary and geofence
        // and ending with email, nightShiftEnd and status; unset fields print as null.
        return "ClassPojo [boundary = "+boundary+", geofence = "+geofence+", ladySecurity = "+ladySecurity+", compulsoryEscortForFemaleEmployee = "+compulsoryEscortForFemaleEmployee+", vehicleTypes = "+vehicleTypes+", nightShiftStart = "+nightShiftStart+", siteName = "+siteName+", contactNumber = "+contactNumber+", siteId = "+siteId+", isLadySecurity = "+isLadySecurity+", location = "+location+", vendorMasters = "+vendorMasters+", landmark = "+landmark+", email = "+email+", nightShiftEnd = "+nightShiftEnd+", status = "+status+"]";
    }
}
