/*
 * Plain holder that pairs a date string with a list of towers; it has no Gson annotations, and
 * only its date can be set from outside.
 */
package com.zenvoto.myrisksecureapp.booking.dto;

import com.zenvoto.myrisksecureapp.bookingmodel.Tower;

import java.util.List;

public class DateWiseDataHelper {

    private String dateString ;
    private List<Tower> towers;

    public DateWiseDataHelper() {
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    @Override
    public String toString() {
        return "DateWiseDataHelperDto{" +
                "stringDate='" + dateString + '\'' +
                ", towers=" + towers +
                '}';
    }
}
