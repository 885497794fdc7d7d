/*
 * Request body for an adhoc booking: site, updater and user ids plus a list of AdhocSlot items. It
 * is built through setters, and Gson serializes the list as a nested array under "slots".
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitAdhoc implements Serializable {

  /**
   * The int ids serialize as 0 when never set, so each setter must be called for a real id to be
   * sent.
   */
  @Expose
  @SerializedName(value = "siteId")
  private int siteId;
  @Expose
  @SerializedName(value = "updatedById")
  private int updatedById;
  @Expose
  @SerializedName(value = "userId")
  private int userId;

  @Expose
  @SerializedName(value = "slots")
  private List < AdhocSlot > slots;

  public void setSiteId(int siteId) {
    this.siteId = siteId;
  }

  public void setSlots(List < AdhocSlot > slots) {
    this.slots = slots;
  }

  public void setUpdatedById(int updatedById) {
    this.updatedById = updatedById;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "SubmitAdhoc{" + "siteId=" + siteId + ", updatedById=" + updatedById + ", userId="
        + userId + ", slots=" + slots + '}';
  }
}
