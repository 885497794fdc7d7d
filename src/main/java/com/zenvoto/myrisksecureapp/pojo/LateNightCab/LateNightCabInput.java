/*
 * Mutable holder for the parts of a late-night cab request: site, travelDate, pickDrop, shift,
 * bookedBy and bookedFor. Each setter stores its argument directly, so nothing here checks that
 * fields are filled or consistent, and callers must set every field they need before the object is
 * used. @Keep stops code shrinking from stripping or renaming the class and its fields.
 */
package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

@Keep
public class LateNightCabInput {
    private Site site;

    /**
     * travelDate and pickDrop are free-form strings; no format or allowed values are enforced
     * here.
     */
    private String travelDate;

    private String pickDrop;

    private Shift shift;

    private BookedBy bookedBy;

    private BookedFor bookedFor;

    public BookedBy getBookedBy() {
        return bookedBy;
    }

    public BookedFor getBookedFor() {
        return bookedFor;
    }

    public String getPickDrop() {
        return pickDrop;
    }

    public Shift getShift() {
        return shift;
    }

    public Site getSite() {
        return site;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setBookedBy(BookedBy bookedBy) {
        this.bookedBy = bookedBy;
    }

    public void setBookedFor(BookedFor bookedFor) {
        this.bookedFor = bookedFor;
    }

    public void setPickDrop(String pickDrop) {
        this.pickDrop = pickDrop;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and unset fields print as "null".
        return "ClassPojo [site = " + site + ", travelDate = " + travelDate + ", pickDrop = " + pickDrop + ", shift = " + shift + ", bookedBy = " + bookedBy + ", bookedFor = " + bookedFor + "]";
    }
}
