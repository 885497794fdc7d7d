/*
 * Holds one sub-question as Gson maps it from JSON by the serialized names: its text, answer type,
 * character limit, choice list, status and the optional and hide-if-answered flags. All eight
 * fields carry @Expose, so they are read and written even when Gson is set to skip fields without
 * that annotation. Java serialization of an instance also serializes the nested AnswerTypeModel
 * and list elements, so those must be serializable too.
 */
package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class SubQuestionModel implements Serializable {

    @SerializedName("hideIfAnswered")
    @Expose
    private boolean hideIfAnswered;
    /**
     * Gson leaves primitive fields at their Java defaults when the JSON omits the key, so an
     * absent charLimit reads as 0 and absent flags as false.
     */
    @SerializedName("charLimit")
    @Expose
    private int charLimit;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answerType")
    @Expose
    private AnswerTypeModel answerType;
    @SerializedName("optional")
    @Expose
    private boolean optional;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null, not an empty list, when the JSON has no subQuestionChoices key.
     */
    @SerializedName("subQuestionChoices")
    @Expose
    private List<QuestionChoicesModel> subQuestionChoices;

    /**
     * Parameter order differs from field order (choices come second, not last), so positional
     * callers must follow this signature.
     */
    public SubQuestionModel(boolean hideIfAnswered, List<QuestionChoicesModel> subQuestionChoices, int charLimit, String question, AnswerTypeModel answerType, boolean optional, int id, String status) {
        this.hideIfAnswered = hideIfAnswered;
        this.subQuestionChoices = subQuestionChoices;
        this.charLimit = charLimit;
        this.question = question;
        this.answerType = answerType;
        this.optional = optional;
        this.id = id;
        this.status = status;
    }

    public boolean isHideIfAnswered() {
        return hideIfAnswered;
    }

    public void setHideIfAnswered(boolean hideIfAnswered) {
        this.hideIfAnswered = hideIfAnswered;
    }

    public int getCharLimit() {
        return charLimit;
    }

    public void setCharLimit(int charLimit) {
        this.charLimit = charLimit;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public AnswerTypeModel getAnswerType() {
        return answerType;
    }

    public void setAnswerType(AnswerTypeModel answerType) {
        this.answerType = answerType;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so changes made through it show up in this model and in its
     * toString.
     */
    public List<QuestionChoicesModel> getSubQuestionChoices() {
        return subQuestionChoices;
    }

    public void setSubQuestionChoices(List<QuestionChoicesModel> subQuestionChoices) {
        this.subQuestionChoices = subQuestionChoices;
    }

    /**
     * Nested values print through their own toString, so the output depends on AnswerTypeModel and
     * QuestionChoicesModel.
     */
    @Override
    public String toString() {
        return "SubQuestionModel{" +
                "hideIfAnswered=" + hideIfAnswered +
                ", subQuestionChoices=" + subQuestionChoices +
                ", charLimit=" + charLimit +
                ", question='" + question + '\'' +
                ", answerType=" + answerType +
                ", optional=" + optional +
                ", id=" + id +
                ", status='" + status + '\'' +
                '}';
    }
}
