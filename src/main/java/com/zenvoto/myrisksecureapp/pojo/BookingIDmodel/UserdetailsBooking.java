/*
 * Holds two lists read from JSON: users under the key userList and projects under projectList.
 * Each list has a plain getter and setter pair that does no copying or validation.
 */
package com.zenvoto.myrisksecureapp.pojo.BookingIDmodel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserdetailsBooking {


    @SerializedName("userList")
    @Expose
    private List<UserList> userList = null;
    @SerializedName("projectList")
    @Expose
    private List<ProjectList> projectList = null;

    /**
     * Returns null rather than an empty list when the payload lacks the key, so callers must check
     * before iterating.
     */
    public List<ProjectList> getProjectList() {
        return projectList;
    }

   public List<UserList> getUserList() {
        return userList;
    }

    public void setProjectList(List<ProjectList> projectList) {
        this.projectList = projectList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        return "UserdetailsBooking{" +
                "userList=" + userList +
                ", projectList=" + projectList +
                '}';
    }
}
