/*
 * Wraps a user id so it serializes as a nested {"id": ...} object, as MobileDetails does with its
 * user field.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRef {

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    /**
     * A null id is left out of the JSON under Gson's default settings.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                '}';
    }
}
