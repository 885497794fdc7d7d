/*
 * Describes a subscription: its id, status text, subscribed user, and the dates it starts and
 * stops taking effect. Only @Expose is present, so Gson takes each JSON key from the field name,
 * and renaming a field changes the JSON it expects.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.Date;

@Keep
public class SubscriptionResponse {

    /**
     * Gson's date adapter parses these java.util.Date fields, so the JSON text must match the date
     * format of the Gson instance in use, or parsing fails.
     */
    @Expose
    private Date effectiveFromDate;

    @Expose
    private String status;

    @Expose
    private SubscribedUser subscribedUser;

    @Expose
    private Long subscriptionId;

    @Expose
    private Date unsubscriptionEffectiveDate;

    public Date getEffectiveFromDate() {
        return effectiveFromDate;
    }

    public String getStatus() {
        return status;
    }

    public SubscribedUser getSubscribedUser() {
        return subscribedUser;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public Date getUnsubscriptionEffectiveDate() {
        return unsubscriptionEffectiveDate;
    }

    public void setEffectiveFromDate(Date effectiveFromDate) {
        this.effectiveFromDate = effectiveFromDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribedUser(SubscribedUser subscribedUser) {
        this.subscribedUser = subscribedUser;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setUnsubscriptionEffectiveDate(Date unsubscriptionEffectiveDate) {
        this.unsubscriptionEffectiveDate = unsubscriptionEffectiveDate;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, in the device's default time zone.
        return "SubscriptionResponse{" +
                "effectiveFromDate=" + effectiveFromDate +
                ", status='" + status + '\'' +
                ", subscribedUser=" + subscribedUser +
                ", subscriptionId=" + subscriptionId +
                ", unsubscriptionEffectiveDate=" + unsubscriptionEffectiveDate +
                '}';
    }
}
