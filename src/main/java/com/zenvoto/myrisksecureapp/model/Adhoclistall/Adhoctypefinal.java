package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

/**
 * One booking record. It nests its setup, the booking and booked-for users, the site, the time
 * slot and the subscription, and every field here may be null.
 */
@Keep
public class Adhoctypefinal {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("bookedBy")
    private BookedBy bookedBy;
    @a
    @c_2("bookedFor")
    private BookedFor bookedFor;
    /**
     * Holds a full AdhocSetUp whose own lists may be null even when this field is not.
     */
    @a
    @c_2("adhocSetUp")
    private AdhocSetUp adhocSetUp;
    @a
    @c_2("site")
    private Site site;
    /**
     * Typed Object, so callers must check the runtime type before casting. The same holds for
     * origination, destination and comment.
     */
    @a
    @c_2("approvedBy")
    private Object approvedBy;
    /**
     * Dates and times stay as raw strings. Nothing here parses them or checks their format.
     */
    @a
    @c_2("travelDate")
    private String travelDate;
    @a
    @c_2("bookedDate")
    private String bookedDate;
    @a
    @c_2("pickDropTime")
    private PickDropTime pickDropTime;
    /**
     * This is separate from adhocSetUp.pickdrop, and this class does not keep the two in step.
     */
    @a
    @c_2("pickDrop")
    private String pickDrop;
    @a
    @c_2("subscription")
    private Subscription subscription;
    @a
    @c_2("origination")
    private Object origination;
    @a
    @c_2("destination")
    private Object destination;
    @a
    @c_2("reason")
    private String reason;
    @a
    @c_2("comment")
    private Object comment;
    @a
    @c_2("status")
    private String status;

    public AdhocSetUp getAdhocSetUp() {
        return adhocSetUp;
    }

    public Object getApprovedBy() {
        return approvedBy;
    }

    public BookedBy getBookedBy() {
        return bookedBy;
    }

    public String getBookedDate() {
        return bookedDate;
    }

    public BookedFor getBookedFor() {
        return bookedFor;
    }

    public Object getComment() {
        return comment;
    }

    public Object getDestination() {
        return destination;
    }

    public Integer getId() {
        return id;
    }

    public Object getOrigination() {
        return origination;
    }

    public String getPickDrop() {
        return pickDrop;
    }

    public PickDropTime getPickDropTime() {
        return pickDropTime;
    }

    public String getReason() {
        return reason;
    }

    public Site getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setAdhocSetUp(AdhocSetUp adhocSetUp) {
        this.adhocSetUp = adhocSetUp;
    }

    public void setApprovedBy(Object approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setBookedBy(BookedBy bookedBy) {
        this.bookedBy = bookedBy;
    }

    public void setBookedDate(String bookedDate) {
        this.bookedDate = bookedDate;
    }

    public void setBookedFor(BookedFor bookedFor) {
        this.bookedFor = bookedFor;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrigination(Object origination) {
        this.origination = origination;
    }

    public void setPickDrop(String pickDrop) {
        this.pickDrop = pickDrop;
    }

    public void setPickDropTime(PickDropTime pickDropTime) {
        this.pickDropTime = pickDropTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    @Override
    public String toString() {
        // Prints the whole nested graph, including adhocSetUp with its lists, so the output can be
        // long. Object fields print through their own toString, and null ones print as null.
        return "Adhoctypefinal{" +
                "id=" + id +
                ", bookedBy=" + bookedBy +
                ", bookedFor=" + bookedFor +
                ", adhocSetUp=" + adhocSetUp +
                ", site=" + site +
                ", approvedBy=" + approvedBy +
                ", travelDate='" + travelDate + '\'' +
                ", bookedDate='" + bookedDate + '\'' +
                ", pickDropTime=" + pickDropTime +
                ", pickDrop='" + pickDrop + '\'' +
                ", subscription=" + subscription +
                ", origination=" + origination +
                ", destination=" + destination +
                ", reason='" + reason + '\'' +
                ", comment=" + comment +
                ", status='" + status + '\'' +
                '}';
    }
}
