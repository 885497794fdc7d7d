/*
 * Represents one stored feedback entry: text, rating, feedback id, creation time and an update
 * status, plus the full TripUsers record it belongs to.
 */
package com.zenvoto.myrisksecureapp.pojo.Feedback;

import androidx.annotation.Keep;

@Keep
public class FeedbackPojo
{
    private String updated_status;

    private String feedBack;

    /**
     * The rating is a string here, while Feedbackpost holds it as a Double, so code moving a value
     * between the two must convert it.
     */
    private String rating;

    private String feedbackId;

    /**
     * This is a nested object, so getTripUsers returns null when the entry carries no trip-user
     * data.
     */
    private TripUsers tripUsers;

    private String createdOn;

    public String getUpdated_status ()
    {
        return updated_status;
    }

    public void setUpdated_status (String updated_status)
    {
        this.updated_status = updated_status;
    }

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

    public TripUsers getTripUsers ()
    {
        return tripUsers;
    }

    public void setTripUsers (TripUsers tripUsers)
    {
        this.tripUsers = tripUsers;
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
        // Embeds TripUsers.toString, which lists all its fields, so this string grows long.
        return "ClassPojo [updated_status = "+updated_status+", feedBack = "+feedBack+", rating = "+rating+", feedbackId = "+feedbackId+", tripUsers = "+tripUsers+", createdOn = "+createdOn+"]";
    }
}
