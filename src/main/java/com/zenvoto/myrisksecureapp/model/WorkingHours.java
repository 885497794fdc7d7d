/*
 * Holds a maximum and minimum working-hour value as plain strings, with a toString that quotes
 * both.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class WorkingHours {


    private String workingHrMax;
    private String workingHrMin;

    public String getWorkingHrMax() {
        return workingHrMax;
    }

    public String getWorkingHrMin() {
        return workingHrMin;
    }

    public void setWorkingHrMax(String workingHrMax) {
        this.workingHrMax = workingHrMax;
    }

    public void setWorkingHrMin(String workingHrMin) {
        this.workingHrMin = workingHrMin;
    }


    @Override
    public String toString() {
        return "WorkingHours{" +
                "workingHrMax='" + workingHrMax + '\'' +
                ", workingHrMin='" + workingHrMin + '\'' +
                '}';
    }
}
