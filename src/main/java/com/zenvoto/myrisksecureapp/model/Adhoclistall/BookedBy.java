/*
 * Represents the user in a booking's bookedBy object as Gson maps it: an id, a user name and
 * nested details, each left null when its key is absent.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BookedBy {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("userName")
    private String userName;
    /**
     * Filled from the nested JSON object under userInfoDetails.
     */
    @Expose
    @SerializedName("userInfoDetails")
    private UserInfoDetails userInfoDetails;

    public Integer getId() {
        return id;
    }

    public UserInfoDetails getUserInfoDetails() {
        return userInfoDetails;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserInfoDetails(UserInfoDetails userInfoDetails) {
        this.userInfoDetails = userInfoDetails;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * userInfoDetails prints in Object's default class-name@hash form, because UserInfoDetails
     * defines no toString of its own.
     */
    @Override
    public String toString() {
        return "BookedBy{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", userInfoDetails=" + userInfoDetails +
                '}';
    }
}
