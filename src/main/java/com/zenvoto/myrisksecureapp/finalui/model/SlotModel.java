/*
 * Wraps one slot string read from JSON; getSlot and getTimeSlot return the same value.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotModel {

  @Expose
  @SerializedName(value = "slot")
  private String slot;

  public String getSlot() {
    return slot;
  }

  public String getTimeSlot() {
    return slot;
  }
}
