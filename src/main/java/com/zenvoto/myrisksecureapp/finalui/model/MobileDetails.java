/*
 * Builds a request body that describes the device. The caller sets the uuid, model, OS type,
 * last-login text, an action string and a UserRef, and then Gson serializes the exposed fields.
 * The class has setters only and, unlike several other models, is not Serializable.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileDetails {

    @Expose
    @SerializedName(value = "mobileUuid")
    private String mobileUuid;
    @Expose
    @SerializedName(value = "mobileModel")
    private String mobileModel;
    @Expose
    @SerializedName(value = "osType")
    private String osType;
    @Expose
    @SerializedName(value = "lastLoggedIn")
    private String lastLoggedIn;
    @Expose
    @SerializedName(value = "action")
    private String action;
    /**
     * Serialized as a nested object: a UserRef with id 7 becomes "user":{"id":7}. A null user is
     * left out under Gson's default handling of nulls.
     */
    @Expose
    @SerializedName(value = "user")
    private UserRef user;

    public void setAction(String action) {
        this.action = action;
    }

    public void setLastLoggedIn(String lastLoggedIn) {
        this.lastLoggedIn = lastLoggedIn;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileUuid(String mobileUuid) {
        this.mobileUuid = mobileUuid;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setUser(UserRef user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "MobileDeails{"
                + "mobileUuid='" + mobileUuid + '\''
                + ", mobileModel='" + mobileModel + '\''
                + ", osType='" + osType + '\''
                + ", lastLoggedIn='" + lastLoggedIn + '\''
                + ", action='" + action + '\''
                + ", user=" + user
                + '}';
    }
}
