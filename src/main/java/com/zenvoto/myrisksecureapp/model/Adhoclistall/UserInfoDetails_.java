/*
 * Holds the same three keys as UserInfoDetails but is used for the details inside BookedFor; being
 * a separate class, values must be copied field by field to move between the two.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfoDetails_ {

    /**
     * Fields stay null when their key is absent, and with no toString, logging an instance shows
     * only class name and hash.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("employeeId")
    private String employeeId;
    @Expose
    @SerializedName("spocUserId")
    private Integer spocUserId;

    public String getEmployeeId() {
        return employeeId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSpocUserId() {
        return spocUserId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSpocUserId(Integer spocUserId) {
        this.spocUserId = spocUserId;
    }
}
