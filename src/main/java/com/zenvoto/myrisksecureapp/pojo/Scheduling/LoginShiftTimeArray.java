/*
 * Mutable record with the same seven fields as LoginShiftTime, kept as a distinct type; Bookings
 * stores an array of these in loginShiftTimeArray. Values are plain strings plus Site and Projects
 * arrays from this package, stored by reference with no checks, so all are null until set and
 * arrays are shared with the caller. Being a separate class, an instance cannot stand in for a
 * LoginShiftTime or the reverse, so converting needs a field-by-field copy.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

@Keep
public class LoginShiftTimeArray {
    private String logType;

    private String shiftTime;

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
        // Array fields show as type-and-hash text, not their contents.
        return "ClassPojo [site = " + site + ", projects = " + projects + ", shiftType = " + shiftType + ", status = " + status + ", shiftTime = " + shiftTime + ", shiftTimeId = " + shiftTimeId + ", logType = " + logType + "]";
    }
}
