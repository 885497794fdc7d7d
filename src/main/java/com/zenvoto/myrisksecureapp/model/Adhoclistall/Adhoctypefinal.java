/*
 * Models one ad hoc booking as Gson parses it, linking the BookedBy and BookedFor users, the
 * AdhocSetUp it was made under, the Site, its PickDropTime shift and its Subscription. Gson builds
 * each nested object from the matching JSON object, so reading the booker's employee id takes
 * getBookedBy().getUserInfoDetails().getEmployeeId(), and any link in that chain may be null when
 * its key was missing. Dates, pickDrop, reason and status stay raw strings.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvoto.myrisksecureapp.model.Site;

@Keep
public class Adhoctypefinal {

    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * bookedBy and bookedFor use different detail types, UserInfoDetails and UserInfoDetails_,
     * which hold the same three keys, so code reading one cannot take the other without copying
     * fields.
     */
    @Expose
    @SerializedName("bookedBy")
    private BookedBy bookedBy;
    @Expose
    @SerializedName("bookedFor")
    private BookedFor bookedFor;
    @Expose
    @SerializedName("adhocSetUp")
    private AdhocSetUp adhocSetUp;
    @Expose
    @SerializedName("site")
    private Site site;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: an object becomes a map, a
     * number a Double, a string a String, and JSON null stays null. Callers must check the type
     * before casting; origination, destination and comment follow the same rule.
     */
    @Expose
    @SerializedName("approvedBy")
    private Object approvedBy;
    /**
     * Kept as the raw string sent in the JSON; no date parsing happens here, and bookedDate is
     * handled the same way.
     */
    @Expose
    @SerializedName("travelDate")
    private String travelDate;
    @Expose
    @SerializedName("bookedDate")
    private String bookedDate;
    @Expose
    @SerializedName("pickDropTime")
    private PickDropTime pickDropTime;
    @Expose
    @SerializedName("pickDrop")
    private String pickDrop;
    @Expose
    @SerializedName("subscription")
    private Subscription subscription;
    @Expose
    @SerializedName("origination")
    private Object origination;
    @Expose
    @SerializedName("destination")
    private Object destination;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("comment")
    private Object comment;
    @Expose
    @SerializedName("status")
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

    /**
     * Nested objects print through their own toString, so the whole booking tree appears on one
     * line, while the Object fields print in their map or value form.
     */
    @Override
    public String toString() {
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
