/*
 * Holds one reporting time as a string, which Gson binds to the key reportingTime.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class SpecialBooking {
    private String reportingTime;

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }
}
