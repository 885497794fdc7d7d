/*
 * Flat record of one user's place on a trip: booking and subscription references, routing order,
 * pickup and arrival times, boarding and arrival coordinates, several statuses, distance, rating
 * and free-text notes. Every field is a String, including coordinates, times and numbers, so any
 * arithmetic, ordering or map use needs parsing by the caller. The class only stores and returns
 * values; FeedbackPojo nests it to tie a feedback entry to its trip user.
 */
package com.zenvoto.myrisksecureapp.pojo.Feedback;

import androidx.annotation.Keep;

@Keep
public class TripUsers
{
    /**
     * booking, subscription, tripUser and tripDetails are plain strings, not nested objects like
     * the Copassengers TripUser, so no further fields are reachable from this object.
     */
    private String booking;

    /**
     * Coordinates are split across four strings, forming a boarded pair and an arrival pair. A
     * usable point needs both halves of a pair parsed, and either half may be null when the
     * payload omits it.
     */
    private String booardedLatitude;

    private String subscription;

    /**
     * The route order is text, so sorting it as strings puts "10" before "2"; parse it to a number
     * before ordering.
     */
    private String routedOrder;

    private String arrivalLongitude;

    private String transportType;

    private String id;

    /**
     * The pickup/drop time and the arrival and boarded date-times are separate unparsed strings,
     * so comparing them requires parsing each into a common format.
     */
    private String pickupDropTime;

    private String arrivalDateTime;

    private String landmark;

    private String tripUser;

    private String tripDetails;

    private String booardedLongitude;

    private String comments;

    /**
     * userTripStatus, currentStatus, status and showStatus are stored independently, and nothing
     * here keeps them consistent with each other.
     */
    private String userTripStatus;

    private String currentStatus;

    private String showStatus;

    private String boardedDateTime;

    private String deviation;

    private String tripUserPassword;

    private String noShowReason;

    private String userDropCorrect;

    /**
     * The distance is text, and this class fixes neither its unit nor its format.
     */
    private String empTripDistance;

    /**
     * The rating is text here, as in FeedbackPojo, unlike the Double used by Feedbackpost.
     */
    private String tripRating;

    private String arrivalLatitude;

    private String status;

    /**
     * Each accessor is a one-line pass-through with no default, so every getter returns null for a
     * key absent from the payload.
     */
    public String getBooking ()
    {
        return booking;
    }

    public void setBooking (String booking)
    {
        this.booking = booking;
    }

    public String getBooardedLatitude ()
    {
        return booardedLatitude;
    }

    public void setBooardedLatitude (String booardedLatitude)
    {
        this.booardedLatitude = booardedLatitude;
    }

    public String getSubscription ()
    {
        return subscription;
    }

    public void setSubscription (String subscription)
    {
        this.subscription = subscription;
    }

    public String getRoutedOrder ()
    {
        return routedOrder;
    }

    public void setRoutedOrder (String routedOrder)
    {
        this.routedOrder = routedOrder;
    }

    public String getArrivalLongitude ()
    {
        return arrivalLongitude;
    }

    public void setArrivalLongitude (String arrivalLongitude)
    {
        this.arrivalLongitude = arrivalLongitude;
    }

    public String getTransportType ()
    {
        return transportType;
    }

    public void setTransportType (String transportType)
    {
        this.transportType = transportType;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getPickupDropTime ()
    {
        return pickupDropTime;
    }

    public void setPickupDropTime (String pickupDropTime)
    {
        this.pickupDropTime = pickupDropTime;
    }

    public String getArrivalDateTime ()
    {
        return arrivalDateTime;
    }

    public void setArrivalDateTime (String arrivalDateTime)
    {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getLandmark ()
    {
        return landmark;
    }

    public void setLandmark (String landmark)
    {
        this.landmark = landmark;
    }

    public String getTripUser ()
    {
        return tripUser;
    }

    public void setTripUser (String tripUser)
    {
        this.tripUser = tripUser;
    }

    public String getTripDetails ()
    {
        return tripDetails;
    }

    public void setTripDetails (String tripDetails)
    {
        this.tripDetails = tripDetails;
    }

    public String getBooardedLongitude ()
    {
        return booardedLongitude;
    }

    public void setBooardedLongitude (String booardedLongitude)
    {
        this.booardedLongitude = booardedLongitude;
    }

    public String getComments ()
    {
        return comments;
    }

    public void setComments (String comments)
    {
        this.comments = comments;
    }

    public String getUserTripStatus ()
    {
        return userTripStatus;
    }

    public void setUserTripStatus (String userTripStatus)
    {
        this.userTripStatus = userTripStatus;
    }

    public String getCurrentStatus ()
    {
        return currentStatus;
    }

    public void setCurrentStatus (String currentStatus)
    {
        this.currentStatus = currentStatus;
    }

    public String getShowStatus ()
    {
        return showStatus;
    }

    public void setShowStatus (String showStatus)
    {
        this.showStatus = showStatus;
    }

    public String getBoardedDateTime ()
    {
        return boardedDateTime;
    }

    public void setBoardedDateTime (String boardedDateTime)
    {
        this.boardedDateTime = boardedDateTime;
    }

    public String getDeviation ()
    {
        return deviation;
    }

    public void setDeviation (String deviation)
    {
        this.deviation = deviation;
    }

    public String getTripUserPassword ()
    {
        return tripUserPassword;
    }

    public void setTripUserPassword (String tripUserPassword)
    {
        this.tripUserPassword = tripUserPassword;
    }

    public String getNoShowReason ()
    {
        return noShowReason;
    }

    public void setNoShowReason (String noShowReason)
    {
        this.noShowReason = noShowReason;
    }

    public String getUserDropCorrect ()
    {
        return userDropCorrect;
    }

    public void setUserDropCorrect (String userDropCorrect)
    {
        this.userDropCorrect = userDropCorrect;
    }

    public String getEmpTripDistance ()
    {
        return empTripDistance;
    }

    public void setEmpTripDistance (String empTripDistance)
    {
        this.empTripDistance = empTripDistance;
    }

    public String getTripRating ()
    {
        return tripRating;
    }

    public void setTripRating (String tripRating)
    {
        this.tripRating = tripRating;
    }

    public String getArrivalLatitude ()
    {
        return arrivalLatitude;
    }

    public void setArrivalLatitude (String arrivalLatitude)
    {
        this.arrivalLatitude = arrivalLatitude;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // Lists all 26 fields in declaration order and prints each unset one as null, so missing
        // values are visible but the output is long.
        return "ClassPojo [booking = "+booking+", booardedLatitude = "+booardedLatitude+", subscription = "+subscription+", routedOrder = "+routedOrder+", arrivalLongitude = "+arrivalLongitude+", transportType = "+transportType+", id = "+id+", pickupDropTime = "+pickupDropTime+", arrivalDateTime = "+arrivalDateTime+", landmark = "+landmark+", tripUser = "+tripUser+", tripDetails = "+tripDetails+", booardedLongitude = "+booardedLongitude+", comments = "+comments+", userTripStatus = "+userTripStatus+", currentStatus = "+currentStatus+", showStatus = "+showStatus+", boardedDateTime = "+boardedDateTime+", deviation = "+deviation+", tripUserPassword = "+tripUserPassword+", noShowReason = "+noShowReason+", userDropCorrect = "+userDropCorrect+", empTripDistance = "+empTripDistance+", tripRating = "+tripRating+", arrivalLatitude = "+arrivalLatitude+", status = "+status+"]";
    }
}
