/*
 * Models one place search result: id, licence text, osm type and id, bounding box, coordinates,
 * display name, class, type, importance and icon. Gson reads each field from its snake_case or
 * lower-case JSON key. Coordinates and bounding box arrive as strings, so callers parse them
 * before doing arithmetic.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Placelist {
    @SerializedName("place_id")
    @Expose
    private Integer placeId;
    @SerializedName("licence")
    @Expose
    private String licence;
    @SerializedName("osm_type")
    @Expose
    private String osmType;
    @SerializedName("osm_id")
    @Expose
    private Double osmId;
    /**
     * The explicit null matches the default. If the key is missing, the getter returns null, not
     * an empty list, so iterate only after a null check.
     */
    @SerializedName("boundingbox")
    @Expose
    private List<String> boundingbox = null;
    /**
     * Latitude and longitude stay as raw JSON text such as "52.5". Double.parseDouble is needed
     * before use and throws NumberFormatException on malformed text.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("importance")
    @Expose
    private Double importance;
    @SerializedName("icon")
    @Expose
    private String icon;

    public List<String> getBoundingbox() {
        return boundingbox;
    }

    /**
     * Named getClass_ because getClass is final on Object and cannot be redeclared here with a
     * String return type.
     */
    public String getClass_() {
        return _class;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public Double getImportance() {
        return importance;
    }

    public String getLat() {
        return lat;
    }

    public String getLicence() {
        return licence;
    }

    public String getLon() {
        return lon;
    }

    public Double getOsmId() {
        return osmId;
    }

    public String getOsmType() {
        return osmType;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public String getType() {
        return type;
    }

    public void setBoundingbox(List<String> boundingbox) {
        this.boundingbox = boundingbox;
    }

    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImportance(Double importance) {
        this.importance = importance;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setOsmId(Double osmId) {
        this.osmId = osmId;
    }

    public void setOsmType(String osmType) {
        this.osmType = osmType;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
