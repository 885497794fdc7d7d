/*
 * Maps a shift record whose JSON keys are upper case (SHIFT, STATUS, SHIFT_TYPE, SHIFTID) onto
 * Java fields, and offers getters, setters and a string form for logging.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Holidayshift {
    @SerializedName("SHIFT")
    @Expose
    private String sHIFT;
    @SerializedName("STATUS")
    @Expose
    private String sTATUS;
    @SerializedName("SHIFT_TYPE")
    @Expose
    private String sHIFTTYPE;
    /**
     * Boxed, so a record without SHIFTID gives null from getSHIFTID, and unboxing that null
     * throws.
     */
    @SerializedName("SHIFTID")
    @Expose
    private Integer sHIFTID;

    public String getSHIFT() {
        return sHIFT;
    }

    public Integer getSHIFTID() {
        return sHIFTID;
    }

    public String getSHIFTTYPE() {
        return sHIFTTYPE;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSHIFT(String sHIFT) {
        this.sHIFT = sHIFT;
    }

    public void setSHIFTID(Integer sHIFTID) {
        this.sHIFTID = sHIFTID;
    }

    public void setSHIFTTYPE(String sHIFTTYPE) {
        this.sHIFTTYPE = sHIFTTYPE;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    @Override
    public String toString() {
        return "Holidayshift{" +
                "sHIFT='" + sHIFT + '\'' +
                ", sTATUS='" + sTATUS + '\'' +
                ", sHIFTTYPE='" + sHIFTTYPE + '\'' +
                ", sHIFTID=" + sHIFTID +
                '}';
    }
}
