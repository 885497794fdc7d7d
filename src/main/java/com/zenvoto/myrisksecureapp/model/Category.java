/*
 * Gson model for a user category with an id and a name; it has getters only.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The user category of user/currentuserinfo: {id, category}.
 */
@Keep
public class Category {
    @SerializedName("id")
    private Integer id;
    @SerializedName("category")
    private String category;

    public Integer getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
