/*
 * Holds the status flags and messages that Gson maps from a JSON response. The renamed getters
 * expose only the booking-block and high-risk parts: getBlockMessage and getBlockedTill return the
 * bmsStatus text and expDate, and isBookingBlocked and isRiskRestricted return noBmsFlag and
 * highRiskFlag. The scheduling, transport and timeline fields appear only in toString.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BmsStatus {

    /**
     * Every flag is a boxed Boolean, so each one is null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName(value = "noSchedulingFlag")
    private Boolean noSchedulingFlag;
    @Expose
    @SerializedName(value = "transportStatus")
    private String transportStatus;
    @Expose
    @SerializedName(value = "noTransportFlag")
    private Boolean noTransportFlag;
    @Expose
    @SerializedName(value = "allowScheduleFlag")
    private Boolean allowScheduleFlag;
    @Expose
    @SerializedName(value = "noBmsFlag")
    private Boolean noBmsFlag;
    @Expose
    @SerializedName(value = "allowBMSFlag")
    private Boolean allowBMSFlag;
    @Expose
    @SerializedName(value = "bmsStatus")
    private String bmsStatus;
    @Expose
    @SerializedName(value = "allowTransportFlag")
    private Boolean allowTransportFlag;
    @Expose
    @SerializedName(value = "timeLine")
    private Integer timeLine;
    @Expose
    @SerializedName(value = "highRiskFlag")
    private Boolean highRiskFlag;
    @Expose
    @SerializedName(value = "expDate")
    private String expDate;
    @Expose
    @SerializedName(value = "schedulingStatus")
    private String schedulingStatus;
    @Expose
    @SerializedName(value = "riskStatus")
    private String riskStatus;

    public String getBlockMessage() {
        return bmsStatus;
    }

    public String getBlockedTill() {
        return expDate;
    }

    /**
     * Returns null when highRiskFlag was absent. Writing if (status.isRiskRestricted()) then
     * throws NullPointerException; Boolean.TRUE.equals(...) avoids that.
     */
    public Boolean isRiskRestricted() {
        return highRiskFlag;
    }

    /**
     * Returns noBmsFlag, not allowBMSFlag. The two are read from the JSON independently, and the
     * class does not check that they agree.
     */
    public Boolean isBookingBlocked() {
        return noBmsFlag;
    }

    public String getRiskMessage() {
        return riskStatus;
    }

    @Override
    public String toString() {
        return "BMSstatus{" +
                "noSchedulingFlag=" + noSchedulingFlag +
                ", transportStatus='" + transportStatus + '\'' +
                ", noTransportFlag=" + noTransportFlag +
                ", allowScheduleFlag=" + allowScheduleFlag +
                ", noBmsFlag=" + noBmsFlag +
                ", allowBMSFlag=" + allowBMSFlag +
                ", bmsStatus='" + bmsStatus + '\'' +
                ", allowTransportFlag=" + allowTransportFlag +
                ", timeLine=" + timeLine +
                ", highRiskFlag=" + highRiskFlag +
                ", expDate='" + expDate + '\'' +
                ", schedulingStatus='" + schedulingStatus + '\'' +
                ", riskStatus='" + riskStatus + '\'' +
                '}';
    }
}
