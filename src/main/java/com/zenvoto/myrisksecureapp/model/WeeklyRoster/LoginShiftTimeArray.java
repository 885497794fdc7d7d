package com.zenvoto.myrisksecureapp.model.WeeklyRoster;

import androidx.annotation.Keep;

import com.zenvoto.myrisksecureapp.model.Site;

import d.f.f.y.a;
import d.f.f.y.c_2;

import java.util.List;

/**
 * This has the same fields as LogoutShiftTimeArray but shares no type with it. Any change must be
 * made in both classes.
 */
@Keep
public class LoginShiftTimeArray {

    @a
    @c_2("logType")
    private String logType;
    /**
     * This is null until set, not an empty list. Its elements are untyped Objects, so check each
     * one before casting.
     */
    @a
    @c_2("projects")
    private List<Object> projects = null;
    @a
    @c_2("shiftTime")
    private String shiftTime;
    @a
    @c_2("shiftTimeId")
    private Integer shiftTimeId;
    @a
    @c_2("shiftType")
    private String shiftType;
    /**
     * Here site is a list that starts as null, whereas Booking holds a single Site.
     */
    @a
    @c_2("site")
    private List<Site> site = null;
    @a
    @c_2("status")
    private String status;

    public String getLogType() {
        return logType;
    }

    public List<Object> getProjects() {
        return projects;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    public Integer getShiftTimeId() {
        return shiftTimeId;
    }

    public String getShiftType() {
        return shiftType;
    }

    public List<Site> getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setProjects(List<Object> projects) {
        this.projects = projects;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public void setShiftTimeId(Integer shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public void setSite(List<Site> site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
