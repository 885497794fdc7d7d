package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

/**
 * Pairs an id with one Projects value; both start null and nothing checks them.
 */
@Keep
public class UserProject {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("projects")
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
