/*
 * Groups a site's id and name with two arrays of login and logout shift time entries, taken from
 * the JSON keys loginShiftTimeArray and logoutShiftTimeArray. The array element types come from
 * the Scheduling pojo package, not from the LoginShiftTime and LogoutShiftTime classes in this
 * package.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.zenvoto.myrisksecureapp.pojo.Scheduling.LoginShiftTimeArray;
import com.zenvoto.myrisksecureapp.pojo.Scheduling.LogoutShiftTimeArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Siteshift {

    /**
     * The explicit null matches the default. When the key is absent, the getter returns null
     * rather than an empty array, so check before looping.
     */
    @SerializedName("loginShiftTimeArray")
    @Expose
    private LoginShiftTimeArray[] loginShiftTimeArray = null;
    @SerializedName("logoutShiftTimeArray")
    @Expose
    private LogoutShiftTimeArray[] logoutShiftTimeArray = null;
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    @SerializedName("siteName")
    @Expose
    private String siteName;

    public LoginShiftTimeArray[] getLoginShiftTimeArray() {
        return loginShiftTimeArray;
    }

    public LogoutShiftTimeArray[] getLogoutShiftTimeArray() {
        return logoutShiftTimeArray;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * Stores the caller's array reference directly, so later edits to that array show through the
     * getter.
     */
    public void setLoginShiftTimeArray(LoginShiftTimeArray[] loginShiftTimeArray) {
        this.loginShiftTimeArray = loginShiftTimeArray;
    }

    public void setLogoutShiftTimeArray(LogoutShiftTimeArray[] logoutShiftTimeArray) {
        this.logoutShiftTimeArray = logoutShiftTimeArray;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

}
