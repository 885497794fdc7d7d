package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class CheckPanicPojo {

    /**
     * The fields start with a capital letter while the accessors use the usual get/set prefix, so
     * each field and its bean property differ only in the case of the first letter.
     */
    private String PanicAltamStatus;

    private String TripId;

    private String TripStatus;

    public String getPanicAltamStatus ()
    {
        return PanicAltamStatus;
    }

    public void setPanicAltamStatus (String PanicAltamStatus)

    {
        this.PanicAltamStatus = PanicAltamStatus;
    }

    public String getTripId ()
    {
        return TripId;
    }

    public void setTripId (String TripId)
    {
        this.TripId = TripId;
    }

    public String getTripStatus ()
    {
        return TripStatus;
    }

    public void setTripStatus (String TripStatus)
    {
        this.TripStatus = TripStatus;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [PanicAltamStatus = "+PanicAltamStatus+", TripStatus = "+TripStatus+", TripId = "+TripId+"]";
    }
}
