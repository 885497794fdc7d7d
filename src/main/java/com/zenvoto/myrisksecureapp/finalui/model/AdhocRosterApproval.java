/*
 * Holds one adhoc roster entry that Gson reads from JSON, and offers getters only. With no
 * setters, instances are filled by deserialization and then read by the caller. Several getters
 * return fields under other names, and toString prints every field for logging.
 */
package com.zenvoto.myrisksecureapp.finalui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdhocRosterApproval implements Serializable {

  @Expose
  @SerializedName("date")
  private String date;
  @Expose
  @SerializedName(value = "site")
  private String site;
  @Expose
  @SerializedName(value = "createdBy")
  private String createdBy;
  /**
   * Primitive int fields such as siteId, userId and rosterId read 0 when their key is absent from
   * the JSON, so 0 cannot be told apart from a missing value.
   */
  @Expose
  @SerializedName(value = "siteId")
  private int siteId;
  @Expose
  @SerializedName(value = "employeeId")
  private String employeeId;
  @Expose
  @SerializedName(value = "time")
  private String time;
  @Expose
  @SerializedName(value = "projectName")
  private String projectName;
  @Expose
  @SerializedName(value = "userId")
  private int userId;
  @Expose
  @SerializedName(value = "createdOn")
  private String createdOn;
  @Expose
  @SerializedName(value = "rosterId")
  private int rosterId;
  @Expose
  @SerializedName(value = "tower")
  private String tower;

  /**
   * Returns the createdBy field; there is no separate name field.
   */
  public String getName() {
    return createdBy;
  }

  public String getCreatedOn() {
    return createdOn;
  }

  public String getDate() {
    return date;
  }

  /**
   * Returns employeeId as a string; the numeric userId is read through getUserId instead.
   */
  public String getId() {
    return employeeId;
  }

  public String getProject() {
    return projectName;
  }

  public int getRosterId() {
    return rosterId;
  }

  public String getSite() {
    return site;
  }

  public int getSiteId() {
    return siteId;
  }

  public String getTime() {
    return time;
  }

  public String getTower() {
    return tower;
  }

  public int getUserId() {
    return userId;
  }

  @Override
  public String toString() {
    return "AdhocRosterApprovals{" + "date='" + date + '\'' + ", site='" + site + '\''
        + ", createdBy='" + createdBy + '\'' + ", siteId=" + siteId + ", employeeId='"
        + employeeId + '\'' + ", time='" + time + '\'' + ", projectName='" + projectName + '\''
        + ", userId=" + userId + ", createdOn='" + createdOn + '\'' + ", rosterId=" + rosterId
        + ", tower='" + tower + '\'' + '}';
  }
}
