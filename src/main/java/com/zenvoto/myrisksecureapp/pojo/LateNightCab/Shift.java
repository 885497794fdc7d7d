/*
 * Holds only a shiftTimeId string, which LateNightCabInput carries as its shift; nothing checks
 * that it is set.
 */
package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

@Keep
public class Shift {
    private String shiftTimeId;

    public String getShiftTimeId() {
        return shiftTimeId;
    }

    public void setShiftTimeId(String shiftTimeId) {
        this.shiftTimeId = shiftTimeId;
    }

    @Override
    public String toString() {
        return "ClassPojo [shiftTimeId = " + shiftTimeId + "]";
    }
}
