/*
 * Mutable record of one shift entry held by Bookings as logoutShiftTime, with logType, shiftTime,
 * shiftTimeId, shiftType, status, and Site and Projects arrays. Setters store what they get
 * without checks or copies, and getters return those same references, so fields stay null until
 * set and arrays are shared with the caller.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

@Keep
public class LogoutShiftTime {
    private String logType;

    private String shiftTime;

    private Site[] site;

    private String shiftType;

    /**
     * The fully qualified name points to the same Scheduling Projects that the bare name would
     * reach from this package; it keeps the type unambiguous beside the LateNightCab Projects.
     */
    private com.zenvoto.myrisksecureapp.pojo.Scheduling.Projects[] projects;

    private String shiftTimeId;

    private String status;

    public String getLogType() {
        return logType;
    }

    public com.zenvoto.myrisksecureapp.pojo.Scheduling.Projects[] getProjects() {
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

    public void setProjects(com.zenvoto.myrisksecureapp.pojo.Scheduling.Projects[] projects) {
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
        // Arrays print as type-and-hash text, not their elements.
        return "ClassPojo [site = " + site + ", projects = " + projects + ", shiftType = " + shiftType + ", status = " + status + ", shiftTime = " + shiftTime + ", shiftTimeId = " + shiftTimeId + ", logType = " + logType + "]";
    }
}
