/*
 * Gson model for one declaration question; it has getters only.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One declaration question of myrisksecure/getdeclarationquestions: {id, question}.
 */
@Keep
public class DeclarationModel {
    /**
     * Boxed, so it is null when the reply omits the id.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("question")
    private String question;

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
