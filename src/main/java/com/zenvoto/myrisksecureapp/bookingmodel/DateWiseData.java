/*
 * Holds one date's booking state as Gson reads it: an availability string, the date as text, the
 * slot strings and a list of per-seat SeatData records, all read back only through getters.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DateWiseData implements Serializable {

    @SerializedName("availability")
    @Expose
    private String availability;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Gson fills this list from the singular key slot, not slots, because of the annotation.
     */
    @SerializedName("slot")
    @Expose
    private List<String> slots;

    @SerializedName("seatData")
    @Expose
    private List<SeatData> seatData;

    public String getAvailability() {
        return availability;
    }

    public List<SeatData> getSeatData() {
        return seatData;
    }

    public List<String> getSlots() {
        return slots;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        // The date is printed under the label stringDate, not under its JSON key.
        return "DateWiseData{" +
                "availability='" + availability + '\'' +
                ", stringDate='" + date + '\'' +
                ", slots=" + slots +
                ", seatData=" + seatData +
                '}';
    }


}
