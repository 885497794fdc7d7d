package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holidays of a site from employeedevice/getholidaylist: the holiday dates as text.
 */
@Keep
public class Holidaylist {
    @SerializedName("holidayDates")
    private List<String> holidayDates;

    public List<String> getHolidayDates() {
        return holidayDates;
    }
}
