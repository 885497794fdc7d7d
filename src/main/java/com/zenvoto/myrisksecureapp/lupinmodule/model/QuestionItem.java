/*
 * One question as Gson reads it: a numeric id and the text from the JSON key question, both
 * read-only after parsing.
 */
package com.zenvoto.myrisksecureapp.lupinmodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionItem {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("question")
    private String questionText;

    public Integer getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }
}
