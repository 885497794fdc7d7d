/*
 * Represents one scheduled booking read from JSON, and can be sorted by date and copied with
 * clone. Because compareTo orders by the date string, a list of these can be passed straight to
 * Collections.sort. Several getters are aliases that return the same field under another name.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleModel implements Cloneable, Serializable, Comparable < ScheduleModel > {

  @Expose
  @SerializedName(value = "date")
  private String date;
  @Expose
  @SerializedName(value = "bookingSlots")
  private String bookingSlots;
  @Expose
  @SerializedName(value = "site")
  private String site;
  @Expose
  @SerializedName(value = "seatType")
  private String seatType;
  @Expose
  @SerializedName(value = "reportingOfficer")
  private String reportingOfficer;
  @Expose
  @SerializedName(value = "userName")
  private String userName;
  @Expose
  @SerializedName(value = "floor")
  private String floor;
  @Expose
  @SerializedName(value = "seatNumber")
  private String seatNumber;
  @Expose
  @SerializedName(value = "bookingId")
  private Integer bookingId;
  @Expose
  @SerializedName(value = "tower")
  private String tower;
  @Expose
  @SerializedName(value = "status")
  private String status;
  @Expose
  @SerializedName(value = "bookingType")
  private String bookingType;
  @Expose
  @SerializedName(value = "location")
  private String location;

  /**
   * Compares dates with String.compareTo, which works character by character: "10" sorts before
   * "9" because '1' < '9'. When either date is null, it returns 0 and treats the pair as equal.
   */
  @Override
  public int compareTo(ScheduleModel o) {
    return getDate() != null && o.getDate() != null ?
        getDate().compareTo(o.getDate()) :
        0;
  }

  public Integer getBookingId() {
    return bookingId;
  }

  public String getBookingSlots() {
    return bookingSlots;
  }

  /**
   * Returns the same value as getBookingSlots; here bookingSlots is a single string, not a list as
   * in AdhocSlot.
   */
  public String getTimings() {
    return bookingSlots;
  }

  /**
   * Object.clone copies field by field. Every field is a String or Integer, which are immutable,
   * so the copy shares no mutable state. Implementing Cloneable is required, or Object.clone
   * throws CloneNotSupportedException.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public String getBookingType() {
    return bookingType;
  }

  /**
   * Alias of getBookingType.
   */
  public String getType() {
    return bookingType;
  }

  public String getDate() {
    return date;
  }

  public String getFloor() {
    return floor;
  }

  public String getLocation() {
    return location;
  }

  public String getSeatNumber() {
    return seatNumber;
  }

  /**
   * Alias of getSeatNumber.
   */
  public String getSeatNo() {
    return seatNumber;
  }

  public String getSeatType() {
    return seatType;
  }

  public String getSite() {
    return site;
  }

  public String getStatus() {
    return status;
  }

  public String getTower() {
    return tower;
  }

  public String getUserName() {
    return userName;
  }

  @Override
  public String toString() {
    return "ScheduleModel{" +
        "date='" + date + '\'' +
        ", bookingSlots='" + bookingSlots + '\'' +
        ", site='" + site + '\'' +
        ", seatType='" + seatType + '\'' +
        ", reportingOfficer='" + reportingOfficer + '\'' +
        ", userName='" + userName + '\'' +
        ", floor='" + floor + '\'' +
        ", seatNumber='" + seatNumber + '\'' +
        ", bookingId=" + bookingId +
        ", tower='" + tower + '\'' +
        ", location='" + location + '\'' +
        ", status='" + status + '\'' +
        '}';
  }
}
