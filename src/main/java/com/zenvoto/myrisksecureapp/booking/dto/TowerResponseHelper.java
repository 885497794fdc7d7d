/*
 * Wrapper for a response whose tower list sits under the JSON key data. Gson fills the field by
 * reflection, and getData returns null when that key is absent.
 */
package com.zenvoto.myrisksecureapp.booking.dto;

import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TowerResponseHelper {
    @Expose
    @SerializedName("data")
    List<Tower> data;
    
    public List<Tower> getData() {
        return data;
    }
    
    public TowerResponseHelper() {
    }
    
    @Override
    public String toString() {
        return "TowerResponceHelper{" +
                "data=" + data +
                '}';
    }
}
