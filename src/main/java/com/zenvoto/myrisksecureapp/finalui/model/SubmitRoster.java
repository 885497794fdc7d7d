/*
 * Request body for a roster: start and end hours, the creator id, a list of date strings, a floor
 * id, the employee ids, and holiday and weekly-off flags, filled through setters and serialized by
 * Gson. Setter names differ from the JSON keys, so match each setter by the field it assigns.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitRoster {

  @Expose
  @SerializedName(value = "bookingEndHour")
  private String bookingEndHour;
  @Expose
  @SerializedName(value = "bookingStartHour")
  private String bookingStartHour;
  /**
   * Boxed fields left null are omitted from the JSON under Gson's default settings.
   */
  @Expose
  @SerializedName(value = "createdById")
  private Integer createdById;
  @Expose
  @SerializedName(value = "dates")
  private List < String > dates;
  @Expose
  @SerializedName(value = "floorId")
  private Integer floorId;
  @Expose
  @SerializedName(value = "userIds")
  private List < Integer > userIds;
  @Expose
  @SerializedName(value = "holidayFlag")
  private Boolean holidayFlag;
  @Expose
  @SerializedName(value = "weeklyOffFlag")
  private Boolean weeklyOffFlag;

  /**
   * setEndTime and setStartTime write bookingEndHour and bookingStartHour.
   */
  public void setEndTime(String bookingEndHour) {
    this.bookingEndHour = bookingEndHour;
  }

  public void setStartTime(String bookingStartHour) {
    this.bookingStartHour = bookingStartHour;
  }

  /**
   * Writes createdById, which is sent as "createdById". The roster's users go through
   * setEmployeeIds into "userIds" instead.
   */
  public void setUserId(Integer createdById) {
    this.createdById = createdById;
  }

  public void setDates(List < String > dates) {
    this.dates = dates;
  }

  public void setFloorId(Integer floorId) {
    this.floorId = floorId;
  }

  public void setHoliday(Boolean holidayFlag) {
    this.holidayFlag = holidayFlag;
  }

  public void setEmployeeIds(List < Integer > userIds) {
    this.userIds = userIds;
  }

  public void setWeeklyOff(Boolean weeklyOffFlag) {
    this.weeklyOffFlag = weeklyOffFlag;
  }

  @Override
  public String toString() {
    return "SubmitRoaster{" + "bookingEndHour='" + bookingEndHour + '\'' + ", bookingStartHour='"
        + bookingStartHour + '\'' + ", createdById=" + createdById + ", dates=" + dates
        + ", floorId=" + floorId + ", userIds=" + userIds + ", holidayFlag=" + holidayFlag
        + ", weeklyOffFlag=" + weeklyOffFlag + '}';
  }
}
