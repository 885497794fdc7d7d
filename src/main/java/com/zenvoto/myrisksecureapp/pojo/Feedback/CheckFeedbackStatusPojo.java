/*
 * Carries the feedback status of one trip for one user: trip and trip-user identifiers, trip code
 * and date, log type, feedback id and the status itself, all as strings. Getters and setters only
 * store and return values; nothing parses the date or checks that the ids match.
 */
package com.zenvoto.myrisksecureapp.pojo.Feedback;

import androidx.annotation.Keep;

@Keep
public class CheckFeedbackStatusPojo
{
    private String log_type;

    private String FeedbackStatus;

    /**
     * Kept as a raw string, so callers that compare or sort trips by this date must parse it
     * themselves.
     */
    private String Trip_date;

    private String trip_code;

    private String feedback_id;

    private String TripUserId;

    private String userId;

    private String TripID;

    public String getLog_type ()
    {
        return log_type;
    }

    public void setLog_type (String log_type)
    {
        this.log_type = log_type;
    }

    public String getFeedbackStatus ()
    {
        return FeedbackStatus;
    }

    public void setFeedbackStatus (String FeedbackStatus)
    {
        this.FeedbackStatus = FeedbackStatus;
    }

    public String getTrip_date ()
    {
        return Trip_date;
    }

    public void setTrip_date (String Trip_date)
    {
        this.Trip_date = Trip_date;
    }

    public String getTrip_code ()
    {
        return trip_code;
    }

    public void setTrip_code (String trip_code)
    {
        this.trip_code = trip_code;
    }

    public String getFeedback_id ()
    {
        return feedback_id;
    }

    public void setFeedback_id (String feedback_id)
    {
        this.feedback_id = feedback_id;
    }

    public String getTripUserId ()
    {
        return TripUserId;
    }

    public void setTripUserId (String TripUserId)
    {
        this.TripUserId = TripUserId;
    }

    public String getUserId ()
    {
        return userId;
    }

    public void setUserId (String userId)
    {
        this.userId = userId;
    }

    public String getTripID ()
    {
        return TripID;
    }

    public void setTripID (String TripID)
    {
        this.TripID = TripID;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [log_type = "+log_type+", FeedbackStatus = "+FeedbackStatus+", Trip_date = "+Trip_date+", trip_code = "+trip_code+", feedback_id = "+feedback_id+", TripUserId = "+TripUserId+", userId = "+userId+", TripID = "+TripID+"]";
    }
}
