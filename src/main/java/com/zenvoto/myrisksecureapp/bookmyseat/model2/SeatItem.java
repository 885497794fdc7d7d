/*
 * Holds one hourly cell's label and a drawable id, plus a mutable selected flag that InnerAdapter
 * flips from its check box; toString leaves that flag out.
 */
package com.zenvoto.myrisksecureapp.bookmyseat.model2;

public class SeatItem {
   private String name;
   private int drawableId;
   boolean selected;

   public SeatItem(int drawableId, String name) {
      this.drawableId = drawableId;
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   @Override
   public String toString() {
      return "Inner{" +
         "drawableId=" + drawableId +
         ", name='" + name + '\'' +
         '}';
   }
}
