/*
 * Gson model holding only a user id under the JSON key "id", used as the user inside DeviceStatus.
 */
package com.zenvoto.myrisksecureapp.finalui.status.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo2 {

    @SerializedName("id")
    @Expose
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }

}
