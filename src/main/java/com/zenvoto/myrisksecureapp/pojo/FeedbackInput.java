package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class FeedbackInput {
    /**
     * The rating is held as a string, not a number, so any conversion is left to whoever reads it.
     */
    private String rating;
    private String feedBack;
    /**
     * Holds a reference to the caller's TripUsers object, not a copy, so later changes to that
     * object show up here too.
     */
    private TripUsers tripUsers;
    private String updated_status;

    public String getFeedBack() {
        return feedBack;
    }

    public String getRating() {
        return rating;
    }

    public TripUsers getTripUsers() {
        return tripUsers;
    }

    public String getUpdated_status() {
        return updated_status;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTripUsers(TripUsers tripUsers) {
        this.tripUsers = tripUsers;
    }

    public void setUpdated_status(String updated_status) {
        this.updated_status = updated_status;
    }
}
