/*
 * Pairs a numeric id with a grade name read from the JSON keys id and gradeName; toString prints
 * the id first.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GradeInfo {
    @SerializedName("gradeName")
    @Expose
    private String gradeName;
    /**
     * Integer rather than int, so a missing id arrives as null and auto-unboxing it throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    public String getGradeName() {
        return gradeName;
    }

    public Integer getId() {
        return id;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GradeInfo{" +
                "id=" + id +
                ", gradeName='" + gradeName + '\'' +
                '}';
    }
}
