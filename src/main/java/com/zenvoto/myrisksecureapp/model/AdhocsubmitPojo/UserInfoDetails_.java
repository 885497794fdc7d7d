/*
 * Holds a reduced user record of eight keys, mapped by Gson through the same @SerializedName keys
 * as the full record. Its getters and setters pass references through unchanged, and any field
 * whose key is missing stays null.
 */
package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.zenvoto.myrisksecureapp.model.Site;

/**
 * A smaller user shape built from UserProject_ rather than UserProject. It is
 * kept from shrinking for the same reflection reason. Gson skips JSON keys that have no matching
 * field here, so a full user payload also parses into it.
 */
@Keep
public class UserInfoDetails_ {

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * A boxed Integer, so a missing id reads as null and unboxing it into an int throws.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("site")
    @Expose
    private Site site;
    /**
     * Starts null and stays null when the key is absent. Its elements are UserProject_, so a
     * List<UserProject> cannot be assigned here, because the two generic list types are unrelated.
     */
    @SerializedName("userProject")
    @Expose
    private List<UserProject_> userProject = null;

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public Site getSite() {
        return site;
    }

    /**
     * Returns the stored list itself, so edits made through it change this record.
     */
    public List<UserProject_> getUserProject() {
        return userProject;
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

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * Stores the given reference without copying. A null argument puts the field back to the
     * absent state.
     */
    public void setUserProject(List<UserProject_> userProject) {
        this.userProject = userProject;
    }
}
