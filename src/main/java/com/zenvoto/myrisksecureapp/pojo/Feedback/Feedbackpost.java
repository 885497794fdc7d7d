/*
 * Holds the three values a user submits as feedback: text, a numeric rating and the user id.
 */
package com.zenvoto.myrisksecureapp.pojo.Feedback;

import androidx.annotation.Keep;

@Keep
    public class Feedbackpost
    {
        private String feedBack;

        /**
         * A boxed Double lets an unset rating stay null, but unboxing that null into a primitive
         * double throws NullPointerException. Nothing here bounds the range of the rating.
         */
        private Double rating;

        private String userId;

        public String getFeedBack ()
        {
            return feedBack;
        }

        public void setFeedBack (String feedBack)
        {
            this.feedBack = feedBack;
        }

        public Double getRating ()
        {
            return rating;
        }

        public void setRating (Double rating)
        {
            this.rating = rating;
        }

        public String getUserId ()
        {
            return userId;
        }

        public void setUserId (String userId)
        {
            this.userId = userId;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [feedBack = "+feedBack+", rating = "+rating+", userId = "+userId+"]";
        }
    }
