/*
 * Holds one feedback record: text, rating, feedback id, user id and creation time, all as strings.
 * Unlike FeedbackPojo, it refers to the user by a plain userId rather than a nested TripUsers
 * object.
 */
package com.zenvoto.myrisksecureapp.pojo.Feedback;

import androidx.annotation.Keep;

@Keep
    public class Feedbackget
    {
        private String feedBack;

        /**
         * The rating stays a string, so showing it as a number or averaging it requires parsing,
         * which fails on null or non-numeric text.
         */
        private String rating;

        private String feedbackId;

        private String userId;

        /**
         * The creation time is unparsed text, and this class fixes no format for it.
         */
        private String createdOn;

        public String getFeedBack ()
        {
            return feedBack;
        }

        public void setFeedBack (String feedBack)
        {
            this.feedBack = feedBack;
        }

        public String getRating ()
        {
            return rating;
        }

        public void setRating (String rating)
        {
            this.rating = rating;
        }

        public String getFeedbackId ()
        {
            return feedbackId;
        }

        public void setFeedbackId (String feedbackId)
        {
            this.feedbackId = feedbackId;
        }

        public String getUserId ()
        {
            return userId;
        }

        public void setUserId (String userId)
        {
            this.userId = userId;
        }

        public String getCreatedOn ()
        {
            return createdOn;
        }

        public void setCreatedOn (String createdOn)
        {
            this.createdOn = createdOn;
        }

        @Override
        public String toString()
        {
            return "ClassPojo [feedBack = "+feedBack+", rating = "+rating+", feedbackId = "+feedbackId+", userId = "+userId+", createdOn = "+createdOn+"]";
        }
    }
