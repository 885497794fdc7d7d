/*
 * Wraps one shift time id, which Gson reads from the key shiftTimeId, taken directly from the
 * field name.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class LogoutShiftTime {
    /**
     * An int, so a missing key yields 0, not null.
     */
    @Expose
    private int shiftTimeId;

    public int getShiftTimeId() {
        return shiftTimeId;
    }

    public void setShiftTimeId(int shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    @Override
    public String toString() {
        return "LogoutShiftTime{" +
                "shiftTimeId=" + shiftTimeId +
                '}';
    }
}
