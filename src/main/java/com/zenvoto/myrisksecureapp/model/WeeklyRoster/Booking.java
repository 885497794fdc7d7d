/*
 * Represents one weekly-roster booking as Gson reads it from JSON, linking a site, a subscription,
 * the creating and updating users, and the login and logout shift data. The single loginShiftTime
 * and logoutShiftTime objects and the loginShiftTimeArray and logoutShiftTimeArray lists come from
 * separate keys, and nothing here keeps them consistent with each other. Getters hand back the
 * stored references and setters replace them, so a caller that edits a returned list changes this
 * booking.
 */
package com.zenvoto.myrisksecureapp.model.WeeklyRoster;

import androidx.annotation.Keep;

import com.zenvoto.myrisksecureapp.model.CreatedByUser;
import com.zenvoto.myrisksecureapp.model.LoginShiftTime;
import com.zenvoto.myrisksecureapp.model.LogoutShiftTime;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.Subscription;
import com.zenvoto.myrisksecureapp.model.UpdatedByUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keep preserves the class and field names that Gson reaches by reflection. The JSON keys are
 * fixed by the SerializedName values, so they must match the server's keys exactly, including
 * case.
 */
@Keep
public class Booking {

    @Expose
    @SerializedName("bookingId")
    private Integer bookingId;
    @Expose
    @SerializedName("createdByUser")
    private CreatedByUser createdByUser;
    /**
     * Dates and times here are kept as the raw strings from the JSON, with no parsing or format
     * check. Sorting or comparing them as strings only gives date order if the server's format
     * orders correctly as text.
     */
    @Expose
    @SerializedName("createdDateTime")
    private String createdDateTime;
    @Expose
    @SerializedName("day")
    private String day;
    @Expose
    @SerializedName("fromDate")
    private String fromDate;
    /**
     * This is a boxed Boolean, so it is null when the key is absent. Writing if
     * (booking.getIsWeekend()) then throws NullPointerException, while
     * Boolean.TRUE.equals(booking.getIsWeekend()) treats null as false.
     */
    @Expose
    @SerializedName("isWeekend")
    private Boolean isWeekend;
    @Expose
    @SerializedName("updatedByUser")
    private UpdatedByUser updatedByUser;
    @Expose
    @SerializedName("lastUpdatedDateTime")
    private String lastUpdatedDateTime;
    @Expose
    @SerializedName("loginShiftTime")
    private LoginShiftTime loginShiftTime;
    /**
     * The explicit null initializer matches the default. A missing "loginShiftTimeArray" key
     * leaves the field null rather than empty, so loops over it need a null check, while an empty
     * JSON array gives an empty list.
     */
    @Expose
    @SerializedName("loginShiftTimeArray")
    private List<LoginShiftTimeArray> loginShiftTimeArray = null;
    @Expose
    @SerializedName("logoutShiftTime")
    private LogoutShiftTime logoutShiftTime;
    @Expose
    @SerializedName("logoutShiftTimeArray")
    private List<LogoutShiftTimeArray> logoutShiftTimeArray = null;
    @Expose
    @SerializedName("site")
    private Site site;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Subscription is the type imported from the Adhoclistall package, reused here rather than
     * defined for the roster.
     */
    @Expose
    @SerializedName("subscription")
    private Subscription subscription;
    @Expose
    @SerializedName("toDate")
    private String toDate;

    public Integer getBookingId() {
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

    public Boolean getIsWeekend() {
        return isWeekend;
    }

    public String getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public LoginShiftTime getLoginShiftTime() {
        return loginShiftTime;
    }

    public List<LoginShiftTimeArray> getLoginShiftTimeArray() {
        return loginShiftTimeArray;
    }

    public LogoutShiftTime getLogoutShiftTime() {
        return logoutShiftTime;
    }

    public List<LogoutShiftTimeArray> getLogoutShiftTimeArray() {
        return logoutShiftTimeArray;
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

    public void setBookingId(Integer bookingId) {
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

    public void setIsWeekend(Boolean isWeekend) {
        this.isWeekend = isWeekend;
    }

    public void setLastUpdatedDateTime(String lastUpdatedDateTime) {
        this.lastUpdatedDateTime = lastUpdatedDateTime;
    }

    public void setLoginShiftTime(LoginShiftTime loginShiftTime) {
        this.loginShiftTime = loginShiftTime;
    }

    public void setLoginShiftTimeArray(List<LoginShiftTimeArray> loginShiftTimeArray) {
        this.loginShiftTimeArray = loginShiftTimeArray;
    }

    public void setLogoutShiftTime(LogoutShiftTime logoutShiftTime) {
        this.logoutShiftTime = logoutShiftTime;
    }

    public void setLogoutShiftTimeArray(List<LogoutShiftTimeArray> logoutShiftTimeArray) {
        this.logoutShiftTimeArray = logoutShiftTimeArray;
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
}
