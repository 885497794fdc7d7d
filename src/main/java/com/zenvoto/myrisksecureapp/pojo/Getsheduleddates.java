package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class Getsheduleddates {
    private String BookingId;

    private String Date;

    public String getBookingId ()
    {
        return BookingId;
    }

    public void setBookingId (String BookingId)
    {
        this.BookingId = BookingId;
    }

    public String getDate ()
    {
        return Date;
    }

    /**
     * The parameter shares the field's name, so the this prefix is what makes the assignment reach
     * the field.
     */
    public void setDate (String Date)
    {
        this.Date = Date;
    }

    @Override
    public String toString()
    {
        return "Getsheduleddates{" +
                "BookingId='" + BookingId + '\'' +
                ", Date='" + Date + '\'' +
                '}';
    }
}
