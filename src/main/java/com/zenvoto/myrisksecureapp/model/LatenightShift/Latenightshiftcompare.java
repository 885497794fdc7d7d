/*
 * Gson model of an existing late-night booking. Its shift is the Adhoclistall PickDropTime, not
 * the pojo.AdhocData one.
 */
package com.zenvoto.myrisksecureapp.model.LatenightShift;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zenvoto.myrisksecureapp.model.Adhoclistall.PickDropTime;

/**
 * A late-night cab booking already made: its shift and status.
 */
@Keep
public class Latenightshiftcompare {
    @SerializedName("shift")
    private PickDropTime shift;
    /**
     * Status as sent by the server; it is not checked here.
     */
    @SerializedName("status")
    private String status;

    public PickDropTime getShift() {
        return shift;
    }

    public String getStatus() {
        return status;
    }
}
