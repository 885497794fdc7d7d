/*
 * Groups a seat type name and id with the list of Seat entries of that type, as Gson reads them
 * from a nested JSON array.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatInfo {

  @Expose
  @SerializedName(value = "seatType")
  private String seatType;
  @Expose
  @SerializedName(value = "seatTypeId")
  private int seatTypeId;
  @Expose
  @SerializedName(value = "seats")
  private List < Seat > seats;

  public String getSeatType() {
    return seatType;
  }

  /**
   * Returns the stored list itself, or null if the JSON had no seats key.
   */
  public List < Seat > getSeats() {
    return seats;
  }

  @Override
  public String toString() {
    return "SeatInfo{" +
        "seatType='" + seatType + '\'' +
        ", seatTypeId=" + seatTypeId +
        ", seats=" + seats +
        '}';
  }
}
