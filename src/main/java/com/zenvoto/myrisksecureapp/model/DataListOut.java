/*
 * Gson model for one shift time entry with an id, log type, time text and shift type, all
 * settable. Its fields and JSON keys match DataListIn exactly; the two differ only in the class
 * name printed by toString.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DataListOut {

    @Expose
    @SerializedName("shiftTimeId")
    private Integer shiftTimeId;
    @Expose
    @SerializedName("logType")
    private String logType;
    /**
     * Shift time kept as text; no time format is enforced here.
     */
    @Expose
    @SerializedName("shiftTime")
    private String shiftTime;
    @Expose
    @SerializedName("shiftType")
    private String shiftType;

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

    /**
     * Setters replace values in place; nothing checks that a log type or shift type comes from a
     * known set.
     */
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

    /**
     * Prints the four fields in declaration order, with strings in single quotes and a null field
     * shown as null.
     */
    @Override
    public String toString() {
        return "DataListOut{" +
                "shiftTimeId=" + shiftTimeId +
                ", logType='" + logType + '\'' +
                ", shiftTime='" + shiftTime + '\'' +
                ", shiftType='" + shiftType + '\'' +
                '}';
    }

}
