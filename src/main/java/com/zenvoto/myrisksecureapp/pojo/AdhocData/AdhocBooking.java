/*
 * Read-side model of an adhoc booking parsed from the server list. It has getters for every field.
 * Only the adhoc setup, the shift time and pick/drop have setters, so those three are the only
 * fields that can change after parsing.
 */
package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.BookedBy;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.BookedFor;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.Subscription;

/**
 * An adhoc booking of an employee as the server lists it.
 */
@Keep
public class AdhocBooking {
    @SerializedName("id")
    private Integer id;
    /**
     * Reuses the Adhoclistall classes for who booked, who it is for and the subscription.
     */
    @SerializedName("bookedBy")
    private BookedBy bookedBy;
    @SerializedName("bookedFor")
    private BookedFor bookedFor;
    @SerializedName("adhocSetUp")
    private AdhocSetUp adhocSetUp;
    /**
     * The site type of this package, not model Site.
     */
    @SerializedName("site")
    private Site site;
    /**
     * Travel and booked dates are kept as the server's strings, with no parsing here.
     */
    @SerializedName("travelDate")
    private String travelDate;
    @SerializedName("bookedDate")
    private String bookedDate;
    @SerializedName("pickDropTime")
    private PickDropTime pickDropTime;
    @SerializedName("pickDrop")
    private String pickDrop;
    @SerializedName("subscription")
    private Subscription subscription;

    public Integer getId() {
        return id;
    }

    public BookedBy getBookedBy() {
        return bookedBy;
    }

    public BookedFor getBookedFor() {
        return bookedFor;
    }

    public AdhocSetUp getAdhocSetUp() {
        return adhocSetUp;
    }

    public Site getSite() {
        return site;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getBookedDate() {
        return bookedDate;
    }

    public PickDropTime getPickDropTime() {
        return pickDropTime;
    }

    public String getPickDrop() {
        return pickDrop;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Replaces the whole setup object; callers edit it by setting a new one or by changing the one
     * returned by getAdhocSetUp.
     */
    public void setAdhocSetUp(AdhocSetUp adhocSetUp) {
        this.adhocSetUp = adhocSetUp;
    }

    public void setPickDropTime(PickDropTime pickDropTime) {
        this.pickDropTime = pickDropTime;
    }

    public void setPickDrop(String pickDrop) {
        this.pickDrop = pickDrop;
    }
}
