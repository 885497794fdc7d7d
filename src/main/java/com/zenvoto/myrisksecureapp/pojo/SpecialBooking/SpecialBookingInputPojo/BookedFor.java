/*
 * Mutable bean naming who a booking is for: an id string and a nested UserInfoDetails, both null
 * until their setters run.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingInputPojo;

import androidx.annotation.Keep;

@Keep
public class BookedFor {
    private String id;

    private UserInfoDetails userInfoDetails;

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public UserInfoDetails getUserInfoDetails ()
    {
        return userInfoDetails;
    }

    public void setUserInfoDetails (UserInfoDetails userInfoDetails)
    {
        this.userInfoDetails = userInfoDetails;
    }

    @Override
    public String toString()
    {
        // Null fields print as the text null, and the nested object prints through its own
        // toString.
        return "ClassPojo [id = "+id+", userInfoDetails = "+userInfoDetails+"]";
    }
}
