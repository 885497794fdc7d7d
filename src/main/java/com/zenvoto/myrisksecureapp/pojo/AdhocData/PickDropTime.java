/*
 * Shift time model reused by LogShiftTimeArray and AdhocTimePojo, which add nothing. All four
 * fields are strings, with getters and setters.
 */
package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A pick-up or drop shift time: log type (IN/OUT), time, id and shift type.
 */
@Keep
public class PickDropTime {
    @SerializedName("logType")
    private String logType;
    /**
     * The time as the server's text; nothing here parses or checks its format.
     */
    @SerializedName("shiftTime")
    private String shiftTime;
    /**
     * A string id, matching the string shiftTimeId that the request-side PickDropTime sends.
     */
    @SerializedName("shiftTimeId")
    private String shiftTimeId;
    @SerializedName("shiftType")
    private String shiftType;

    public String getLogType() {
        return logType;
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

    /**
     * Setters allow a caller to build or edit a shift time in code as well as parse one.
     */
    public void setLogType(String logType) {
        this.logType = logType;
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
}
