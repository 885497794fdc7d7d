package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvoto.myrisksecureapp.model.Projects;

/**
 * Same layout as UserProject, used under UserInfoDetails_. Either
 * field is null when its key is missing.
 */
@Keep
public class UserProject_ {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("projects")
    @Expose
    private Projects projects;

    public Integer getId() {
        return id;
    }

    public Projects getProjects() {
        return projects;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProjects(Projects projects) {
        this.projects = projects;
    }
}
