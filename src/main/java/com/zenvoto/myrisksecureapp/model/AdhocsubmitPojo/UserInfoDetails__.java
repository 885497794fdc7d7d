/*
 * Holds a reduced user record of six keys that includes role but has no site and no project list,
 * read and written by Gson field by field in the same way as the other user records.
 */
package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvoto.myrisksecureapp.model.Role;

/**
 * Kept from shrinking so that Gson can still find these fields by reflection.
 */
@Keep
public class UserInfoDetails__ {

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Null when the role key is missing or set to JSON null, so callers check it before reading
     * the Role's own fields.
     */
    @SerializedName("role")
    @Expose
    private Role role;

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the boxed id, which is null for a payload without the key.
     */
    public Integer getId() {
        return id;
    }

    public Role getRole() {
        return role;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public void setRole(Role role) {
        this.role = role;
    }
}
