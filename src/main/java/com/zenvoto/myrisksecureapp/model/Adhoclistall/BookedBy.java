package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

/**
 * All three fields may be null.
 */
@Keep
public class BookedBy {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("userName")
    private String userName;
    /**
     * UserInfoDetails has no toString, so this class's toString shows it only as a class name and
     * identity hash, not its fields.
     */
    @a
    @c_2("userInfoDetails")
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

    @Override
    public String toString() {
        return "BookedBy{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", userInfoDetails=" + userInfoDetails +
                '}';
    }
}
