/*
 * Carries a user's profile through Gson annotations: fifteen fields, each bound to the key in its
 * @SerializedName, with plain getters and setters. Most fields are Strings, but site, pickUpDrop
 * and userProject hold the nested Site, PickUpDrop and UserProjectList types, so one parse fills
 * the whole tree. ProfilePojo holds an instance of this class. toString prints every field,
 * including the output of the nested objects.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserInfoDetails {

    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("emergencyContactNumber")
    private String emergencyContactNumber;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("emailAddress")
    private String emailAddress;
    @Expose
    @SerializedName("reportingOfficerId")
    private String reportingOfficerId;
    @Expose
    @SerializedName("reportingOfficerName")
    private String reportingOfficerName;
    /**
     * The nested objects are built from their JSON objects. If the key is absent or null, the
     * getter returns null, so callers must check before calling getSiteName or getLocation.
     */
    @Expose
    @SerializedName("site")
    private Site site;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("spocUserId")
    private String spocUserId;
    @Expose
    @SerializedName("spocUserName")
    private String spocUserName;
    @Expose
    @SerializedName("pickUpDrop")
    private PickUpDrop pickUpDrop;
    /**
     * This starts as null, not as an empty list, so getUserProject returns null when the key is
     * missing and callers must check before iterating.
     */
    @Expose
    @SerializedName("userProject")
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
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setUserProject(List<UserProjectList> userProject) {
        this.userProject = userProject;
    }

    /**
     * Fields print in a different order from the declarations, with gender first. Site and
     * PickUpDrop have no toString of their own, so they appear as class name and hash. userProject
     * prints as the list's bracketed form, or as null.
     */
    @Override
    public String toString() {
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
