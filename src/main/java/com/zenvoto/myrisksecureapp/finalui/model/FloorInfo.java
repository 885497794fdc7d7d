/*
 * Pairs a numeric floor id with its display floor number string, read from JSON by Gson and
 * printed by toString.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloorInfo implements Serializable {

  /**
   * floorId reads 0 when the JSON omits it.
   */
  @Expose
  @SerializedName(value = "floorId")
  private int floorId;
  @Expose
  @SerializedName(value = "floorNumber")
  private String floorNumber;

  public int getFloorId() {
    return floorId;
  }

  public String getFloorNumber() {
    return floorNumber;
  }

  @Override
  public String toString() {
    return "FloorInfo{" +
        "floorId=" + floorId +
        ", floorNumber='" + floorNumber + '\'' +
        '}';
  }
}
