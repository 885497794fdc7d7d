/*
 * Represents the user in a booking's bookedFor object, mirroring BookedBy field for field except
 * that its nested details use UserInfoDetails_. Gson fills all three fields from the keys named in
 * @SerializedName.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BookedFor {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userInfoDetails")
    private UserInfoDetails_ userInfoDetails;

    public Integer getId() {
        return id;
    }

    public UserInfoDetails_ getUserInfoDetails() {
        return userInfoDetails;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserInfoDetails(UserInfoDetails_ userInfoDetails) {
        this.userInfoDetails = userInfoDetails;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The nested UserInfoDetails_ has no toString, so it renders as class name and hash code
     * rather than its values.
     */
    @Override
    public String toString() {
        return "BookedFor{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", userInfoDetails=" + userInfoDetails +
                '}';
    }
}
