/*
 * Describes one co-passenger entry: an id, a show status string and a nested TripUser, whose
 * UserInfoDetails holds the person's name, gender and employee id.
 */
package com.zenvoto.myrisksecureapp.pojo.Copassengers;

import androidx.annotation.Keep;

@Keep
public class CopassengersPojo
{
    private String showStatus;

    private TripUser tripUser;

    private String id;

    public String getShowStatus ()
    {
        return showStatus;
    }

    public void setShowStatus (String showStatus)
    {
        this.showStatus = showStatus;
    }

    public TripUser getTripUser ()
    {
        return tripUser;
    }

    public void setTripUser (TripUser tripUser)
    {
        this.tripUser = tripUser;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        // Prints the nested TripUser through its own toString, so one call renders the whole
        // three-level chain, with any missing part shown as null.
        return "ClassPojo [showStatus = "+showStatus+", id = "+id+", tripUser = "+tripUser+"]";
    }
}
