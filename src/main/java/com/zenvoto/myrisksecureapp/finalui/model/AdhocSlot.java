/*
 * Request item for one adhoc seat booking. The caller fills it through setters and Gson serializes
 * the exposed fields under their JSON keys. It has no getters, so toString is the only way to read
 * its values back.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdhocSlot implements Serializable {

  /**
   * int fields that are never set serialize as 0, because Gson writes primitive fields even at
   * their default value.
   */
  @Expose
  @SerializedName(value = "bookMySeatType")
  private int bookMySeatType;
  @Expose
  @SerializedName(value = "bookingSlots")
  private ArrayList < String > bookingSlots;
  @Expose
  @SerializedName(value = "date")
  private String date;
  @Expose
  @SerializedName(value = "floorId")
  private int floorId;
  @Expose
  @SerializedName(value = "seatId")
  private int seatId;
  @Expose
  @SerializedName(value = "towerName")
  private String towerName;

  public void setBookMySeatType(int bookMySeatType) {
    this.bookMySeatType = bookMySeatType;
  }

  /**
   * Stores the given list by reference, so later changes to that list show up in this slot when it
   * is serialized.
   */
  public void setBookingSlots(ArrayList < String > bookingSlots) {
    this.bookingSlots = bookingSlots;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setFloorId(int floorId) {
    this.floorId = floorId;
  }

  public void setSeatId(int seatId) {
    this.seatId = seatId;
  }

  public void setTowerName(String towerName) {
    this.towerName = towerName;
  }

  @Override
  public String toString() {
    return "AdhocSlots{" + "bookMySeatType=" + bookMySeatType + ", bookingSlots=" + bookingSlots
        + ", date='" + date + '\'' + ", floorId=" + floorId + ", seatId=" + seatId
        + ", towerName='" + towerName + '\'' + '}';
  }
}
