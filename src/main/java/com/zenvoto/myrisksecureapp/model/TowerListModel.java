/*
 * Describes a tower by id and name together with the site it belongs to. It is read from JSON and
 * marked Serializable so Java serialization can write it.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TowerListModel implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("towerName")
    @Expose
    private String towerName;
    /**
     * Uses the fully qualified UserinfoDetails.Site because this package also has its own Site
     * class. Java serialization of a tower throws NotSerializableException unless that Site type
     * is Serializable too.
     */
    @SerializedName("site")
    @Expose
    private com.zenvoto.myrisksecureapp.model.UserinfoDetails.Site site;

    public int getId() {
        return id;
    }

    public com.zenvoto.myrisksecureapp.model.UserinfoDetails.Site getSite() {
        return site;
    }

    public String getTowerName() {
        return towerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSite(com.zenvoto.myrisksecureapp.model.UserinfoDetails.Site site) {
        this.site = site;
    }

    public void setTowerName(String towerName) {
        this.towerName = towerName;
    }

    @Override
    public String toString() {
        return "TowerModel{" +
                "id=" + id +
                ", towerName='" + towerName + '\'' +
                ", site=" + site +
                '}';
    }
}
