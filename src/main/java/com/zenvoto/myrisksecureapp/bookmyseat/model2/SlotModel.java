/*
 * Gson maps one date's booking JSON onto this class. The userBookedSlotsForTheDay key fills
 * userBookedSlots, and every other field uses its own name. @Expose only has an effect when the
 * Gson instance excludes fields that lack it.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlotModel {

   @SerializedName("date")
   @Expose
   private String date;
   @SerializedName("floorId")
   @Expose
   private Integer floorId;
   /**
    * The list fields stay null when the JSON lacks their key, and the getters return that null
    * unchanged.
    */
   @SerializedName("redSlots")
   @Expose
   private List<String> redSlots = null;
   @SerializedName("displayDate")
   @Expose
   private String displayDate;
   @SerializedName("greenSlots")
   @Expose
   private List<String> greenSlots = null;
   @SerializedName("userBookedSlotsForTheDay")
   @Expose
   private List<String> userBookedSlots = null;

   public String getDate() {
      return date;
   }

   public String getDisplayDate() {
      return displayDate;
   }

   public List<String> getGreenSlots() {
      return greenSlots;
   }

   public List<String> getRedSlots() {
      return redSlots;
   }

   public List<String> getUserBookedSlots() {
      return userBookedSlots;
   }

   @Override
   public String toString() {
      return "SlotModel{" +
        "date='" + date + '\'' +
        ", floorId=" + floorId +
        ", redSlots=" + redSlots +
        ", displayDate='" + displayDate + '\'' +
        ", greenSlots=" + greenSlots +
        ", userBookedSlotsForTheDay=" + userBookedSlots +
        '}';
   }
}
