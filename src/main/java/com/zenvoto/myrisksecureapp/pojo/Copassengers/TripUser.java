/*
 * Links a trip-user id to the UserInfoDetails record that holds the person's details;
 * CopassengersPojo nests this class one level down.
 */
package com.zenvoto.myrisksecureapp.pojo.Copassengers;

import androidx.annotation.Keep;

@Keep
    public class TripUser
    {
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
            // Delegates to UserInfoDetails.toString for the nested part, so that object's format
            // appears inline here.
            return "ClassPojo [id = "+id+", userInfoDetails = "+userInfoDetails+"]";
        }
    }
