/*
 * Request side of an adhoc booking, sent inside Adhocsubmit. It has setters only, and its
 * @SerializedName keys set the JSON field names.
 */
package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One adhoc cab booking as submitted, edited or cancelled.
 */
@Keep
public class AdhocBooking {
    /**
     * Boxed, so it stays null until set; Gson by default leaves null fields out of the JSON.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("bookedBy")
    private BookedBy bookedBy;
    @SerializedName("bookedFor")
    private BookedFor bookedFor;
    @SerializedName("adhocSetUp")
    private AdhocSetUp adhocSetUp;
    /**
     * Typed Site__, a subclass of model Site, so it carries the site id and name.
     */
    @SerializedName("site")
    private Site__ site;
    /**
     * Typed Object, so Gson writes whatever runtime value is set here. The same holds for
     * origination, destination and comment.
     */
    @SerializedName("approvedBy")
    private Object approvedBy;
    @SerializedName("travelDate")
    private String travelDate;
    @SerializedName("bookedDate")
    private String bookedDate;
    /**
     * Carries only a shift time id string.
     */
    @SerializedName("pickDropTime")
    private PickDropTime pickDropTime;
    /**
     * Free text chosen by the caller; nothing here restricts its values.
     */
    @SerializedName("pickDrop")
    private String pickDrop;
    @SerializedName("subscription")
    private Subscription subscription;
    @SerializedName("origination")
    private Object origination;
    @SerializedName("destination")
    private Object destination;
    @SerializedName("reason")
    private String reason;
    @SerializedName("comment")
    private Object comment;
    /**
     * A string set by the caller; the type does not check its values.
     */
    @SerializedName("status")
    private String status;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBookedBy(BookedBy bookedBy) {
        this.bookedBy = bookedBy;
    }

    public void setBookedFor(BookedFor bookedFor) {
        this.bookedFor = bookedFor;
    }

    public void setAdhocSetUp(AdhocSetUp adhocSetUp) {
        this.adhocSetUp = adhocSetUp;
    }

    public void setSite(Site__ site) {
        this.site = site;
    }

    public void setApprovedBy(Object approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setBookedDate(String bookedDate) {
        this.bookedDate = bookedDate;
    }

    public void setPickDropTime(PickDropTime pickDropTime) {
        this.pickDropTime = pickDropTime;
    }

    public void setPickDrop(String pickDrop) {
        this.pickDrop = pickDrop;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setOrigination(Object origination) {
        this.origination = origination;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
