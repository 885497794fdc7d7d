/*
 * Describes one floor of a tower as Gson reads it from capitalized JSON keys, with its seat-type
 * id and name and a list of per-date DateWiseData entries. Equality and hashing use only the tower
 * id, floor id, floor name and seat-type id and name, so two floors that differ only in tower name
 * or date-wise data compare equal. Tower.equals and Tower.hashCode reach these methods through its
 * floor list.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Floor implements Serializable {

    @SerializedName("TowerId")
    @Expose
    private Integer towerId;

    @SerializedName("TowerName")
    @Expose
    private String towerName;

    @SerializedName("dateWiseData")
    @Expose
    private List<DateWiseData> dateWiseData;

    @SerializedName("BookMySeatTypeId")
    @Expose
    private Integer bookMySeatTypeId;

    @SerializedName("BookMySeatType")
    @Expose
    private String bookMySeatType;

    @SerializedName("FloorId")
    @Expose
    private Integer floorId;

    @SerializedName("FloorName")
    @Expose
    private String floorName;

    public String getBookMySeatType() {
        return bookMySeatType;
    }

    public Integer getBookMySeatTypeId() {
        return bookMySeatTypeId;
    }

    public List<DateWiseData> getDateWiseData() {
        return dateWiseData;
    }

    public Integer getFloorId() {
        return floorId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Floor floor = (Floor) o;
        return Objects.equals(this.towerId, floor.towerId) &&
                Objects.equals(this.floorId, floor.floorId) &&
                Objects.equals(this.floorName, floor.floorName) &&
                Objects.equals(this.bookMySeatTypeId, floor.bookMySeatTypeId) &&
                Objects.equals(this.bookMySeatType, floor.bookMySeatType);
    }

    public String getFloorName() {
        return floorName;
    }

    public Integer getTowerId() {
        return towerId;
    }

    @Override
    public int hashCode() {
        // same fields as equals, so equal floors hash alike
        return Objects.hash(towerId, floorId, floorName, bookMySeatTypeId, bookMySeatType);
    }

    public String getTowerName() {
        return towerName;
    }

    /**
     * Tower name is outside equals and hashCode, so setting it while a floor sits in a hash set
     * does not move the floor to another bucket.
     */
    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public String toString() {
        return "Floor{" +
                "towerId=" + towerId +
                ", towerName='" + towerName + '\'' +
                ", dateWiseData=" + dateWiseData +
                ", floorId=" + floorId +
                ", floorName='" + floorName + '\'' +
                ", bookMySeatTypeId=" + bookMySeatTypeId +
                ", bookMySeatType=" + bookMySeatType +
                '}';
    }


}
