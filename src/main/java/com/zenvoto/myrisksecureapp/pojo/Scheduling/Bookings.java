/*
 * Mutable booking record combining a site, a fromDate/toDate range with day and isWeekend, a
 * subscription, single and array forms of login and logout shift entries, a status, and audit data
 * on who created and last updated it and when. Site and the shift types come from this Scheduling
 * package, while Subscription, CreatedByUser and UpdatedByUser are imported model types. Every
 * setter stores its argument by reference with no validation, so fields stay null until set and
 * arrays are shared with whoever passed them in.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.Subscription;
import com.zenvoto.myrisksecureapp.model.CreatedByUser;
import com.zenvoto.myrisksecureapp.model.UpdatedByUser;

@Keep
public class Bookings {
    /**
     * Site resolves to this Scheduling package's Site, since no other Site is imported.
     */
    private Site site;

    private String lastUpdatedDateTime;

    private UpdatedByUser updatedByUser;

    private String bookingId;

    /**
     * isWeekend is a String, not a boolean, so callers compare text; no parsing happens here.
     */
    private String isWeekend;

    private String status;

    /**
     * toDate, fromDate, createdDateTime and lastUpdatedDateTime are kept as raw strings; nothing
     * here checks their format or that fromDate comes before toDate.
     */
    private String toDate;

    private CreatedByUser createdByUser;

    private LogoutShiftTime logoutShiftTime;

    private String fromDate;

    private Subscription subscription;

    private String createdDateTime;

    /**
     * Nothing ties loginShiftTimeArray to loginShiftTime, or the logout pair to each other, so one
     * form may be filled while the other is null, and callers must check whichever they read.
     */
    private LoginShiftTimeArray[] loginShiftTimeArray;

    private LogoutShiftTimeArray[] logoutShiftTimeArray;

    private LoginShiftTime loginShiftTime;

    private String day;

    public String getBookingId() {
        return bookingId;
    }

    public CreatedByUser getCreatedByUser() {
        return createdByUser;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getDay() {
        return day;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getIsWeekend() {
        return isWeekend;
    }

    public String getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public LoginShiftTime getLoginShiftTime() {
        return loginShiftTime;
    }

    /**
     * Returns the stored array itself, not a copy, so editing its elements changes this booking.
     */
    public LoginShiftTimeArray[] getLoginShiftTimeArray() {
        return loginShiftTimeArray;
    }

    public LogoutShiftTime getLogoutShiftTime() {
        return logoutShiftTime;
    }

    public LogoutShiftTimeArray[] getLogoutShiftTimeArray() {
        return logoutShiftTimeArray;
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

    public String getToDate() {
        return toDate;
    }

    public UpdatedByUser getUpdatedByUser() {
        return updatedByUser;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCreatedByUser(CreatedByUser createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setIsWeekend(String isWeekend) {
        this.isWeekend = isWeekend;
    }

    public void setLastUpdatedDateTime(String lastUpdatedDateTime) {
        this.lastUpdatedDateTime = lastUpdatedDateTime;
    }

    public void setLoginShiftTime(LoginShiftTime loginShiftTime) {
        this.loginShiftTime = loginShiftTime;
    }

    public void setLoginShiftTimeArray(LoginShiftTimeArray[] loginShiftTimeArray) {
        this.loginShiftTimeArray = loginShiftTimeArray;
    }

    public void setLogoutShiftTime(LogoutShiftTime logoutShiftTime) {
        this.logoutShiftTime = logoutShiftTime;
    }

    public void setLogoutShiftTimeArray(LogoutShiftTimeArray[] logoutShiftTimeArray) {
        this.logoutShiftTimeArray = logoutShiftTimeArray;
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

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUpdatedByUser(UpdatedByUser updatedByUser) {
        this.updatedByUser = updatedByUser;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, while the two array fields print as
        // type-and-hash text rather than their elements.
        return "ClassPojo [site = " + site + ", lastUpdatedDateTime = " + lastUpdatedDateTime + ", updatedByUser = " + updatedByUser + ", bookingId = " + bookingId + ", isWeekend = " + isWeekend + ", status = " + status + ", toDate = " + toDate + ", createdByUser = " + createdByUser + ", logoutShiftTime = " + logoutShiftTime + ", fromDate = " + fromDate + ", subscription = " + subscription + ", createdDateTime = " + createdDateTime + ", loginShiftTimeArray = " + loginShiftTimeArray + ", logoutShiftTimeArray = " + logoutShiftTimeArray + ", loginShiftTime = " + loginShiftTime + ", day = " + day + "]";
    }
}
