/*
 * Mutable Gson model for one logout shift time: an id, log type, time text, shift type, status and
 * a list of Site entries. It has the same fields and keys as AlterLoginShiftTime; only the class
 * name printed by toString differs. @Keep keeps the class intact under code shrinking for
 * reflection-based binding.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AlterLogoutShiftTime {

    @Expose
    @SerializedName("shiftTimeId")
    private Integer shiftTimeId;
    @Expose
    @SerializedName("logType")
    private String logType;
    @Expose
    @SerializedName("shiftTime")
    private String shiftTime;
    @Expose
    @SerializedName("shiftType")
    private String shiftType;
    /**
     * Null when the JSON has no site key. getSite hands back this same list, so changes a caller
     * makes to it show up here.
     */
    @Expose
    @SerializedName("site")
    private List<Site> site = null;
    @Expose
    @SerializedName("status")
    private String status;

    public String getLogType() {
        return logType;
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

    /**
     * Prints fields in declaration order with strings quoted; a missing site list prints as null.
     */
    @Override
    public String toString() {
        return "AlterLogoutShiftTime{" +
                "shiftTimeId=" + shiftTimeId +
                ", logType='" + logType + '\'' +
                ", shiftTime='" + shiftTime + '\'' +
                ", shiftType='" + shiftType + '\'' +
                ", site=" + site +
                ", status='" + status + '\'' +
                '}';
    }
}
