/*
 * Mutable record of one shift entry: shiftTime and shiftTimeId, shiftType, logType, status, and
 * arrays of Site and Projects. Setters keep the caller's arrays by reference and getters hand the
 * same arrays back, so changing an element through either side changes this object. No field is
 * validated or defaulted, so each starts null.
 */
package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

@Keep
public class LatenightShiftNew {
    private String logType;

    private String shiftTime;

    /**
     * Site and Projects resolve to this LateNightCab package's types, not the Scheduling ones with
     * the same names.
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
        // Array fields print as the array's type-and-hash text, not their elements.
        return "ClassPojo [logType = " + logType + ", shiftTime = " + shiftTime + ", site = " + site + ", shiftType = " + shiftType + ", projects = " + projects + ", shiftTimeId = " + shiftTimeId + ", status = " + status + "]";
    }
}
