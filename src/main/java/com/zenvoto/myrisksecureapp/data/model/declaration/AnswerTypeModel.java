package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The answer type of a question: "Single select", "Multi select", "Free text" or "Date".
 */
@Keep
public class AnswerTypeModel {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}
