/*
 * Gathers floor ids, a seat-type id, seat-type ids and a list of Slots into one object that
 * callers fill through setters and Gson writes under the keys shown; only the slots list can be
 * read back.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FloorSlots implements Serializable{

    @SerializedName("floorIds")
    @Expose
    private List<Integer> floorIds;

    /**
     * Unlike Floor, where BookMySeatType is a name string, this key carries an Integer id.
     */
    @SerializedName("bookMySeatType")
    @Expose
    private Integer bookMySeatType;

    @SerializedName("slots")
    @Expose
    private List<Slots> slots;

    @SerializedName("seatTypeIds")
    @Expose
    private List<Integer> seatTypeIds;

    public List<Slots> getSlots() {
        return slots;
    }

    public void setBookMySeatType(Integer bookMySeatType) {
        this.bookMySeatType = bookMySeatType;
    }

    public void setFloorIds(List<Integer> floorIds) {
        this.floorIds = floorIds;
    }

    public void setSeatTypeIds(List<Integer> seatTypeIds) {
        this.seatTypeIds = seatTypeIds;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show here too.
     */
    public void setSlots(List<Slots> slots) {
        this.slots = slots;
    }

    @Override
    public String toString() {
        return "FloorSlots{" +
                "floorIds=" + floorIds +
                ", bookMySeatType=" + bookMySeatType +
                ", slots=" + slots +
                ", seatTypeIds=" + seatTypeIds +
                '}';
    }
}
