/*
 * Gson-mapped site settings carried in TimingPojo.site: siteId, siteName, status, nightShiftStart
 * and nightShiftEnd as strings, plus two Boolean flags. @SerializedName fixes each JSON key, so
 * Java fields can be renamed without breaking parsing, and @Keep stops code shrinking from
 * removing the class that Gson builds by reflection.
 */
package com.zenvoto.myrisksecureapp.pojo.Scheduling;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TimingSitePojo {
    @SerializedName("siteId")
    @Expose
    private String siteId;
    @SerializedName("siteName")
    @Expose
    private String siteName;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * nightShiftStart and nightShiftEnd are kept as raw strings; no time parsing or ordering check
     * happens here.
     */
    @SerializedName("nightShiftStart")
    @Expose
    private String nightShiftStart;
    @SerializedName("nightShiftEnd")
    @Expose
    private String nightShiftEnd;
    /**
     * The flags are Boolean wrappers, so a key absent from the JSON leaves them null, and unboxing
     * them into boolean without a null check throws NullPointerException.
     */
    @SerializedName("isLadySecurity")
    @Expose
    private Boolean isLadySecurity;
    @SerializedName("compulsoryEscortForFemaleEmployee")
    @Expose
    private Boolean compulsoryEscortForFemaleEmployee;

    public Boolean getCompulsoryEscortForFemaleEmployee() {
        return compulsoryEscortForFemaleEmployee;
    }

    /**
     * The getter keeps the field's "Is", so callers use getIsLadySecurity rather than
     * isLadySecurity.
     */
    public Boolean getIsLadySecurity() {
        return isLadySecurity;
    }

    public String getNightShiftEnd() {
        return nightShiftEnd;
    }

    public String getNightShiftStart() {
        return nightShiftStart;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getStatus() {
        return status;
    }

    public void setCompulsoryEscortForFemaleEmployee(Boolean compulsoryEscortForFemaleEmployee) {
        this.compulsoryEscortForFemaleEmployee = compulsoryEscortForFemaleEmployee;
    }

    public void setIsLadySecurity(Boolean isLadySecurity) {
        this.isLadySecurity = isLadySecurity;
    }

    public void setNightShiftEnd(String nightShiftEnd) {
        this.nightShiftEnd = nightShiftEnd;
    }

    public void setNightShiftStart(String nightShiftStart) {
        this.nightShiftStart = nightShiftStart;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Boolean fields print unquoted as true, false or null, while string fields are
        // single-quoted.
        return "TimingSitePojo{" +
                "siteId='" + siteId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", status='" + status + '\'' +
                ", nightShiftStart='" + nightShiftStart + '\'' +
                ", nightShiftEnd='" + nightShiftEnd + '\'' +
                ", isLadySecurity=" + isLadySecurity +
                ", compulsoryEscortForFemaleEmployee=" + compulsoryEscortForFemaleEmployee +
                '}';
    }
}
