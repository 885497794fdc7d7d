/*
 * Wraps one id that Gson reads from the JSON key id. getId returns null when that key was absent.
 */
package com.zenvoto.myrisksecureapp.lupinmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormIdResponse {

    @Expose
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

}
