package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class BookingTypePojo {
    private String bookingType;

    private String id;

    private String status;

    public String getBookingType ()
    {
        return bookingType;
    }

    public void setBookingType (String bookingType)
    {
        this.bookingType = bookingType;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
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
        // Prints the three fields under the generic label ClassPojo rather than the class name.
        return "ClassPojo [bookingType = "+bookingType+", id = "+id+", status = "+status+"]";
    }
}
