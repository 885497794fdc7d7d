package com.zenvoto.myrisksecureapp.model.WeeklyRoster;

import androidx.annotation.Keep;

import com.zenvoto.myrisksecureapp.model.CreatedByUser;
import com.zenvoto.myrisksecureapp.model.LoginShiftTime;
import com.zenvoto.myrisksecureapp.model.LogoutShiftTime;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.model.Subscription;
import com.zenvoto.myrisksecureapp.model.UpdatedByUser;

import d.f.f.y.a;
import d.f.f.y.c_2;

import java.util.List;

@Keep
public class Booking {

    /**
     * This is boxed and null until set. Unboxing it into an int throws NullPointerException.
     */
    @a
    @c_2("bookingId")
    private Integer bookingId;
    @a
    @c_2("createdByUser")
    private CreatedByUser createdByUser;
    @a
    @c_2("createdDateTime")
    private String createdDateTime;
    @a
    @c_2("day")
    private String day;
    /**
     * The dates are kept as plain text. Nothing here parses or checks them, so a fromDate later
     * than toDate is accepted.
     */
    @a
    @c_2("fromDate")
    private String fromDate;
    /**
     * This is a Boolean and may be null. Writing if (getIsWeekend()) throws NullPointerException
     * in that case, while Boolean.TRUE.equals(...) treats null as false.
     */
    @a
    @c_2("isWeekend")
    private Boolean isWeekend;
    @a
    @c_2("updatedByUser")
    private UpdatedByUser updatedByUser;
    @a
    @c_2("lastUpdatedDateTime")
    private String lastUpdatedDateTime;
    /**
     * The single loginShiftTime and loginShiftTimeArray are held side by side. Setting one never
     * updates the other, and the same goes for the logout pair.
     */
    @a
    @c_2("loginShiftTime")
    private LoginShiftTime loginShiftTime;
    /**
     * This starts as null, not as an empty list. Check it before iterating.
     */
    @a
    @c_2("loginShiftTimeArray")
    private List<LoginShiftTimeArray> loginShiftTimeArray = null;
    @a
    @c_2("logoutShiftTime")
    private LogoutShiftTime logoutShiftTime;
    @a
    @c_2("logoutShiftTimeArray")
    private List<LogoutShiftTimeArray> logoutShiftTimeArray = null;
    @a
    @c_2("site")
    private Site site;
    @a
    @c_2("status")
    private String status;
    @a
    @c_2("subscription")
    private Subscription subscription;
    @a
    @c_2("toDate")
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

    /**
     * The setter stores the caller's list reference as it is, and the getter hands back that same
     * reference. Changes through either reference show up in both places.
     */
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
