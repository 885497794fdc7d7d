/*
 * Describes one seat inside a seat-type group: its id, type id, display number and an availability
 * type string, deserialized by Gson and read through getters.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Seat implements Serializable {

  /**
   * seatId and seatTypeId are primitive, so they read 0 when their keys are missing from the JSON.
   */
  @Expose
  @SerializedName(value = "seatId")
  private int seatId;
  @Expose
  @SerializedName(value = "seatAvailabilityType")
  private String seatAvailabilityType;
  @Expose
  @SerializedName(value = "seatTypeId")
  private int seatTypeId;
  @Expose
  @SerializedName(value = "seatNumber")
  private String seatNumber;

  /**
   * Returns the raw string from the JSON; this class gives its values no meaning.
   */
  public String getSeatAvailabilityType() {
    return seatAvailabilityType;
  }

  public int getSeatId() {
    return seatId;
  }

  public String getSeatNumber() {
    return seatNumber;
  }

  public int getSeatTypeId() {
    return seatTypeId;
  }

  @Override
  public String toString() {
    return "Seats{" +
        "seatId=" + seatId +
        ", seatAvailabilityType='" + seatAvailabilityType + '\'' +
        ", seatTypeId=" + seatTypeId +
        ", seatNumber='" + seatNumber + '\'' +
        '}';
  }
}
