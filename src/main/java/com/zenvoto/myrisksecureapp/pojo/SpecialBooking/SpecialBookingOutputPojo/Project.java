/*
 * Describes the project a booking is charged to as a mutable bean of seven string fields, among
 * them billing type, cost center, department and status. Setters store values unchecked and
 * getters return them as set; every field starts null.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class Project {
    private String billingType;

    private String costCenter;

    private String departmentName;

    private String projectId;

    private String projectName;

    private String status;

    private String userProject;

    public String getBillingType ()
    {
        return billingType;
    }

    public void setBillingType (String billingType)
    {
        this.billingType = billingType;
    }

    public String getCostCenter ()
    {
        return costCenter;
    }

    public void setCostCenter (String costCenter)
    {
        this.costCenter = costCenter;
    }

    public String getDepartmentName ()
    {
        return departmentName;
    }

    public void setDepartmentName (String departmentName)
    {
        this.departmentName = departmentName;
    }

    public String getProjectId ()
    {
        return projectId;
    }

    public void setProjectId (String projectId)
    {
        this.projectId = projectId;
    }

    public String getProjectName ()
    {
        return projectName;
    }

    public void setProjectName (String projectName)
    {
        this.projectName = projectName;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getUserProject ()
    {
        return userProject;
    }

    public void setUserProject (String userProject)
    {
        this.userProject = userProject;
    }

    @Override
    public String toString()
    {
        // Fields print in a different order from their declaration, starting with departmentName.
        // For example, with only projectId set to P1 the text is ClassPojo [departmentName = null,
        // billingType = null, costCenter = null, projectName = null, userProject = null, projectId
        // = P1, status = null].
        return "ClassPojo [departmentName = "+departmentName+", billingType = "+billingType+", costCenter = "+costCenter+", projectName = "+projectName+", userProject = "+userProject+", projectId = "+projectId+", status = "+status+"]";
    }
}
