/*
 * Describes a seat type with an id, type name and status, each readable and settable, plus a floor
 * mapping field that has neither getter nor setter.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatType implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Gson maps this key to a single String, so the JSON value has to be a string or null for
     * parsing to succeed; only toString reads it.
     */
    @SerializedName("floorSeatTypeMappingsList")
    @Expose
    private String floorSeatTypeMappingsList;

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SeatType{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", floorSeatTypeMappingsList='" + floorSeatTypeMappingsList + '\'' +
                '}';
    }
}
