/*
 * Holds a project id and its weekly off days; the off days are kept as one string exactly as the
 * JSON sends it, so callers must split it into individual days themselves.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Projects {

    @SerializedName("weeklyOffDays")
    @Expose
    private String weeklyOffDays;
    /**
     * Boxed, so a missing projectId is null.
     */
    @SerializedName("projectId")
    @Expose
    private Integer projectId;

    public Integer getProjectId() {
        return projectId;
    }

    public String getWeeklyOffDays() {
        return weeklyOffDays;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setWeeklyOffDays(String weeklyOffDays) {
        this.weeklyOffDays = weeklyOffDays;
    }
}
