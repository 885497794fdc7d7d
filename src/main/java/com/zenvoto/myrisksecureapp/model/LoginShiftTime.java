/*
 * Wraps one shift time id, read from the JSON key shiftTimeId, which is the field name Gson uses
 * when no @SerializedName is given.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public class LoginShiftTime {
    /**
     * Primitive, so an absent key leaves 0.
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
        return "LoginShiftTime{" +
                "shiftTimeId=" + shiftTimeId +
                '}';
    }
}
