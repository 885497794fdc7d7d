/*
 * Pairs an id with a nested Projects object, which Gson binds from the JSON keys id and projects.
 * UserInfoDetails holds a list of these, and a missing key leaves its field null.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserProject {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("projects")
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
