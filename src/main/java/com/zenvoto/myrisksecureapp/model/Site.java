/*
 * Describes a site with id, name, coordinates and a nested Location, which in turn carries a
 * Company. Gson reads this site, location and company chain from one JSON object.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Site {
    @SerializedName("siteId")
    @Expose
    private Integer siteId;
    @SerializedName("siteName")
    @Expose
    private String siteName;
    @SerializedName("location")
    @Expose
    private Location location;
    /**
     * Boxed coordinates: a site sent without latitude or longitude gives null, so check for null
     * before unboxing.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public String toString() {
        // The nested location prints through Object.toString, since Location overrides nothing,
        // giving a class name and hash code rather than its fields.
        return "Site{" +
                "siteId=" + siteId +
                ", siteName='" + siteName + '\'' +
                ", location=" + location +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
