/*
 * Describes one logout shift entry in a booking's logoutShiftTimeArray list, filled by Gson from
 * JSON. Its fields and keys are the same as the login entry's, but the two classes are separate
 * types: a change to one is not reflected in the other, and their lists cannot be swapped.
 */
package com.zenvoto.myrisksecureapp.model.WeeklyRoster;

import androidx.annotation.Keep;

import com.zenvoto.myrisksecureapp.model.Site;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class LogoutShiftTimeArray {

    @Expose
    @SerializedName("logType")
    private String logType;
    /**
     * The projects and site lists stay null when their keys are missing. Each project is typed
     * Object, so by default Gson keeps JSON objects as maps and numbers as Double.
     */
    @Expose
    @SerializedName("projects")
    private List<Object> projects = null;
    @Expose
    @SerializedName("shiftTime")
    private String shiftTime;
    /**
     * This is null when absent, and unboxing it throws NullPointerException.
     */
    @Expose
    @SerializedName("shiftTimeId")
    private Integer shiftTimeId;
    @Expose
    @SerializedName("shiftType")
    private String shiftType;
    @Expose
    @SerializedName("site")
    private List<Site> site = null;
    @Expose
    @SerializedName("status")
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
