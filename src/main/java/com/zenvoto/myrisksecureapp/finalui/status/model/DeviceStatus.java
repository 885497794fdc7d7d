/*
 * Gson model for a device status record: a nested user, a last-update time kept as text, and
 * Bluetooth and app flags, each mapped to the JSON key in its annotation.
 */
package com.zenvoto.myrisksecureapp.finalui.status.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceStatus {

    @SerializedName("user")
    @Expose
    private UserInfo2 user;
    @SerializedName("lastUpdatedOn")
    @Expose
    private String lastUpdatedOn;
    /**
     * The flags are boxed, so they stay null until set, and Gson leaves null fields out by
     * default.
     */
    @SerializedName("bluetoothStatus")
    @Expose
    private Boolean bluetoothStatus;
    @SerializedName("appStatus")
    @Expose
    private Boolean appStatus;

    public void setUser(UserInfo2 user) {
        this.user = user;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public void setBluetoothStatus(Boolean bluetoothStatus) {
        this.bluetoothStatus = bluetoothStatus;
    }

    public void setAppStatus(Boolean appStatus) {
        this.appStatus = appStatus;
    }
}
