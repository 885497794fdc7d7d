/*
 * Mutable record describing one project: departmentName, billingType, costCenter, projectName,
 * projectId, userProject and status, all as strings. Setters overwrite without checks and getters
 * return the stored value, so any field may be null until set. @Keep keeps the class and its field
 * names intact under code shrinking. A Scheduling Projects class with the same simple name also
 * exists, and each file's package or imports decide which one it uses.
 */
package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

@Keep
public class Projects {

    private String departmentName;

    private String billingType;

    private String costCenter;

    private String projectName;

    /**
     * userProject is a plain String like the other fields, not a nested object.
     */
    private String   userProject;

    private String projectId;

    private String status;

    public String getBillingType() {
        return billingType;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public String getDepartmentName() {
        return departmentName;
    }



    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }

    public String getUserProject() {
        return userProject;
    }



    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserProject(String userProject) {
        this.userProject = userProject;
    }

    @Override
    public String toString() {
        // Every field is printed, with unset values shown as "null".
        return "ClassPojo [departmentName = " + departmentName + ", billingType = " + billingType + ", costCenter = " + costCenter + ", projectName = " + projectName + ", userProject = " + userProject + ", projectId = " + projectId + ", status = " + status + "]";
    }
}
