/*
 * Holds one ticket record that Gson reads from JSON: date, site, tower, floor, slot, ticket type,
 * a generated-ticket value and a message. Every field except date and ticketType has two getters
 * that return it under different names, and callers may use either one.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketModule {

  @Expose
  @SerializedName(value = "date")
  private String date;
  @Expose
  @SerializedName(value = "floorNumber")
  private String floorNumber;
  @Expose
  @SerializedName(value = "siteName")
  private String siteName;
  @Expose
  @SerializedName(value = "ticketType")
  private String ticketType;
  @Expose
  @SerializedName(value = "towerName")
  private String towerName;
  @Expose
  @SerializedName(value = "slot")
  private String slot;
  @Expose
  @SerializedName(value = "ticketGenerated")
  private String ticketGenerated;
  @Expose
  @SerializedName(value = "message")
  private String message;

  public String getDate() {
    return date;
  }

  public String getFloorNumber() {
    return floorNumber;
  }

  public String getFloor() {
    return floorNumber;
  }

  public String getMessage() {
    return message;
  }

  /**
   * getDescription returns the message field.
   */
  public String getDescription() {
    return message;
  }

  public String getSiteName() {
    return siteName;
  }

  public String getSite() {
    return siteName;
  }

  public String getSlot() {
    return slot;
  }

  /**
   * getSlots returns the single slot string, the same value as getSlot.
   */
  public String getSlots() {
    return slot;
  }

  public String getTicketGenerated() {
    return ticketGenerated;
  }

  /**
   * getActive returns ticketGenerated as the raw string; no conversion to a boolean happens here.
   */
  public String getActive() {
    return ticketGenerated;
  }

  public String getTicketType() {
    return ticketType;
  }

  public String getTowerName() {
    return towerName;
  }

  public String getTower() {
    return towerName;
  }

  @Override
  public String toString() {
    return "TicketModuleNew{" +
        "date='" + date + '\'' +
        ", floorNumber='" + floorNumber + '\'' +
        ", siteName='" + siteName + '\'' +
        ", ticketType='" + ticketType + '\'' +
        ", towerName='" + towerName + '\'' +
        ", slot='" + slot + '\'' +
        ", ticketGenerated='" + ticketGenerated + '\'' +
        ", message='" + message + '\'' +
        '}';
  }
}
