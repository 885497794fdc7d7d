/*
 * Mutable record of one shift entry in the Scheduling package: logType, shiftTime and shiftTimeId,
 * shiftType, status, and arrays of Site and Projects, held by Bookings as its single
 * loginShiftTime. Setters keep array references as given and getters return them unchanged, so
 * edits through either side are shared. Nothing is validated and every field starts null.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

@Keep
public class LoginShiftTime {
    private String logType;

    private String shiftTime;

    /**
     * Site and Projects resolve to this package's types, not the LateNightCab ones with the same
     * names.
     */
    private Site[] site;

    private String shiftType;

    private Projects[] projects;

    private String shiftTimeId;

    private String status;

    public String getLogType() {
        return logType;
    }

    public Projects[] getProjects() {
        return projects;
    }

    public String getShiftTime() {
        return shiftTime;
    }

    public String getShiftTimeId() {
        return shiftTimeId;
    }

    public String getShiftType() {
        return shiftType;
    }

    public Site[] getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setProjects(Projects[] projects) {
        this.projects = projects;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public void setShiftTimeId(String shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public void setSite(Site[] site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Arrays print as type-and-hash text rather than their elements.
        return "ClassPojo [site = " + site + ", projects = " + projects + ", shiftType = " + shiftType + ", status = " + status + ", shiftTime = " + shiftTime + ", shiftTimeId = " + shiftTimeId + ", logType = " + logType + "]";
    }
}
