/*
 * Plain data holder pairing an id string with a UserInfoDetails object; setters store the given
 * reference as is and getters return it, with no validation or defaults.
 */
package com.zenvoto.myrisksecureapp.pojo.LateNightCab;

import androidx.annotation.Keep;

@Keep
public class BookedBy {
    private String id;

    private UserInfoDetails userInfoDetails;

    public String getId() {
        return id;
    }

    public UserInfoDetails getUserInfoDetails() {
        return userInfoDetails;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserInfoDetails(UserInfoDetails userInfoDetails) {
        this.userInfoDetails = userInfoDetails;
    }

    @Override
    public String toString() {
        // UserInfoDetails prints through its own toString, and an unset field appears as "null".
        return "ClassPojo [id = " + id + ", userInfoDetails = " + userInfoDetails + "]";
    }
}
