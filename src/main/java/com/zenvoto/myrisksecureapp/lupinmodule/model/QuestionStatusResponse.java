/*
 * Gson view of a response that carries a clause id, a status string and the list of questions
 * under the key questList. questList stays null when the key is missing, so callers must check it
 * before use.
 */
package com.zenvoto.myrisksecureapp.lupinmodule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionStatusResponse{
    @Expose
    @SerializedName("clauseId")
    private Integer clauseId;

    @Expose
    @SerializedName("questList")
    private List<QuestionItem> questList = null;
    @Expose
    @SerializedName("status")
    private String status;

    public Integer getClauseId() {
        return clauseId;
    }

    public List<QuestionItem> getQuestList() {
        return questList;
    }

    public String getStatus() {
        return status;
    }
}
