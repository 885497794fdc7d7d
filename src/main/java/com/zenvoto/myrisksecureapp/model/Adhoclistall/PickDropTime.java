/*
 * Describes the shift slot named in a booking's pickDropTime object as Gson maps it: a numeric
 * shift id plus log type, shift time and shift type, all kept as raw strings.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PickDropTime {

    /**
     * Boxed so an absent shiftTimeId stays null instead of defaulting to 0.
     */
    @Expose
    @SerializedName("shiftTimeId")
    private Integer shiftTimeId;
    @Expose
    @SerializedName("logType")
    private String logType;
    /**
     * The time is not parsed here, so any formatting or comparison must be done by the caller on
     * the string.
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

    @Override
    public String toString() {
        return "PickDropTime{" +
                "shiftTimeId=" + shiftTimeId +
                ", logType='" + logType + '\'' +
                ", shiftTime='" + shiftTime + '\'' +
                ", shiftType='" + shiftType + '\'' +
                '}';
    }
}
