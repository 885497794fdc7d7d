package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same layout as UserProject but nests Projects_, so it is used under UserInfoDetails_. Either
 * field is null when its key is missing.
 */
@Keep
public class UserProject_ {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("projects")
    @Expose
    private Projects_ projects;

    public Integer getId() {
        return id;
    }

    public Projects_ getProjects() {
        return projects;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProjects(Projects_ projects) {
        this.projects = projects;
    }
}
