/*
 * Gson-mapped shift timing entry in which each field's @SerializedName fixes its JSON key, so
 * renaming a Java field does not change the wire format. Unlike the array-based shift records,
 * site and projects are Lists, with site typed as TimingSitePojo and projects left as raw Object.
 * @Keep stops code shrinking from removing the class that Gson fills by reflection.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TimingPojo {
    @SerializedName("shiftTimeId")
    @Expose
    private String shiftTimeId;
    @SerializedName("logType")
    @Expose
    private String logType;
    @SerializedName("shiftTime")
    @Expose
    private String shiftTime;
    @SerializedName("shiftType")
    @Expose
    private String shiftType;
    @SerializedName("site")
    @Expose
    private List<TimingSitePojo> site = null;
    /**
     * Because projects is List<Object>, Gson fills it with generic values such as maps for JSON
     * objects and doubles for numbers, so callers must check and cast each element.
     */
    @SerializedName("projects")
    @Expose
    private List<Object> projects = null;
    @SerializedName("status")
    @Expose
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

    public String getShiftTimeId() {
        return shiftTimeId;
    }

    public String getShiftType() {
        return shiftType;
    }

    public List<TimingSitePojo> getSite() {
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

    public void setShiftTimeId(String shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    public void setSite(List<TimingSitePojo> site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists print their elements, each site through TimingSitePojo.toString, and string fields
        // are wrapped in single quotes, so a missing value appears as 'null'.
        return "TimingPojo{" +
                "shiftTimeId='" + shiftTimeId + '\'' +
                ", logType='" + logType + '\'' +
                ", shiftTime='" + shiftTime + '\'' +
                ", shiftType='" + shiftType + '\'' +
                ", site=" + site +
                ", projects=" + projects +
                ", status='" + status + '\'' +
                '}';
    }
}
