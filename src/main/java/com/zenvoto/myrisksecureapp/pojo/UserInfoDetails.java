package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

import java.util.List;

/**
 * Each field carries the same two annotations, with the field's own name as the quoted string. New
 * fields should follow the same pattern.
 */
@Keep
public class UserInfoDetails {

    @a
    @c_2("displayName")
    private String displayName;
    @a
    @c_2("employeeId")
    private String employeeId;
    @a
    @c_2("contactNumber")
    private String contactNumber;
    @a
    @c_2("emergencyContactNumber")
    private String emergencyContactNumber;
    @a
    @c_2("address")
    private String address;
    @a
    @c_2("emailAddress")
    private String emailAddress;
    @a
    @c_2("reportingOfficerId")
    private String reportingOfficerId;
    @a
    @c_2("reportingOfficerName")
    private String reportingOfficerName;
    /**
     * site and pickUpDrop may be null, so chained reads such as getSite().getLocation() need a
     * null check at each step.
     */
    @a
    @c_2("site")
    private Site site;
    @a
    @c_2("gender")
    private String gender;
    @a
    @c_2("image")
    private String image;
    @a
    @c_2("spocUserId")
    private String spocUserId;
    @a
    @c_2("spocUserName")
    private String spocUserName;
    @a
    @c_2("pickUpDrop")
    private PickUpDrop pickUpDrop;
    /**
     * Starts as null, not as an empty list. Callers must check for null before iterating.
     */
    @a
    @c_2("userProject")
    private List<UserProjectList> userProject = null;

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public PickUpDrop getPickUpDrop() {
        return pickUpDrop;
    }

    public String getReportingOfficerId() {
        return reportingOfficerId;
    }

    public String getReportingOfficerName() {
        return reportingOfficerName;
    }

    public Site getSite() {
        return site;
    }

    public String getSpocUserId() {
        return spocUserId;
    }

    public String getSpocUserName() {
        return spocUserName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's state.
     */
    public List<UserProjectList> getUserProject() {
        return userProject;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmergencyContactNumber(String emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPickUpDrop(PickUpDrop pickUpDrop) {
        this.pickUpDrop = pickUpDrop;
    }

    public void setReportingOfficerId(String reportingOfficerId) {
        this.reportingOfficerId = reportingOfficerId;
    }

    public void setReportingOfficerName(String reportingOfficerName) {
        this.reportingOfficerName = reportingOfficerName;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setSpocUserId(String spocUserId) {
        this.spocUserId = spocUserId;
    }

    public void setSpocUserName(String spocUserName) {
        this.spocUserName = spocUserName;
    }

    /**
     * Keeps the given reference rather than a copy. Passing null restores the unset state.
     */
    public void setUserProject(List<UserProjectList> userProject) {
        this.userProject = userProject;
    }

    @Override
    public String toString() {
        // site, pickUpDrop and each project entry have no toString of their own, so they appear as
        // ClassName@hash. userProject prints 'null' when unset. Fields appear here in a different
        // order from their declarations.
        return "UserInfoDetails{" +
                "gender='" + gender + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", address='" + address + '\'' +
                ", reportingOfficerId='" + reportingOfficerId + '\'' +
                ", reportingOfficerName='" + reportingOfficerName + '\'' +
                ", image='" + image + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", emergencyContactNumber='" + emergencyContactNumber + '\'' +
                ", site=" + site +
                ", spocUserId='" + spocUserId + '\'' +
                ", spocUserName='" + spocUserName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", pickUpDrop=" + pickUpDrop +
                ", userProject=" + userProject +
                '}';
    }
}
