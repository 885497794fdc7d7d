/*
 * Describes a tower as Gson reads it from capitalized JSON keys: its id, name, site, seat-type id
 * and name, and the list of Floor objects on it. equals compares every mapped field including the
 * floor list, which defers to Floor.equals element by element in order, while hashCode uses all of
 * them but the seat-type name, so equal towers still hash alike.
 */
package com.zenvoto.myrisksecureapp.bookingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Tower implements Serializable {

    @SerializedName("TowerId")
    @Expose
    private Integer towerId;

    @SerializedName("TowerName")
    @Expose
    private String towerName;

    @SerializedName("Floors")
    @Expose
    private List<Floor> floors;

    @SerializedName("SiteId")
    @Expose
    private Integer siteId;

    @SerializedName("SiteName")
    @Expose
    private String siteName;

    @SerializedName("BookMySeatTypeId")
    @Expose
    private Integer bookMySeatTypeId;

    @SerializedName("BookMySeatType")
    @Expose
    private String bookMySeatType;

    /**
     * Not annotated and left out of equals, hashCode and toString, so setting it never changes how
     * towers compare or print.
     */
    private long updateTime;

    public List<Floor> getFloors() {
        return floors;
    }

    public Integer getTowerId() {
        return towerId;
    }

    public String getTowerName() {
        return towerName;
    }

    /**
     * Floors, id and name feed hashCode, so changing them while the tower is a key in a hash set
     * or map leaves it in the wrong bucket.
     */
    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tower tower = (Tower) o;
        return Objects.equals(this.towerId, tower.towerId) &&
                Objects.equals(this.towerName, tower.towerName) &&
                Objects.equals(this.floors, tower.floors) &&
                Objects.equals(this.siteId, tower.siteId) &&
                Objects.equals(this.siteName, tower.siteName) &&
                Objects.equals(this.bookMySeatTypeId, tower.bookMySeatTypeId) &&
                Objects.equals(this.bookMySeatType, tower.bookMySeatType);
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTowerId(Integer towerId) {
        this.towerId = towerId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(towerId, towerName, floors, siteId, siteName, bookMySeatTypeId);
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public String toString() {
        // The seat-type name is not printed.
        return "Tower{" +
                "towerId=" + towerId +
                ", towerName='" + towerName + '\'' +
                ", floors=" + floors +
                ", siteId=" + siteId +
                ", siteName='" + siteName + '\'' +
                ", bookMySeatTypeId=" + bookMySeatTypeId +
                '}';
    }
}
