/*
 * Models one question of a self-declaration form together with how it is answered: the answer
 * type, the allowed choices, a character limit, and whether it is optional or hidden once
 * answered. Instances come from JSON through Gson and sit as values in the question map of
 * SelfDeclarationModel. Each choice may carry its own sub-questions, which forms a tree. There is
 * no no-arg constructor, so Gson creates instances without running one and leaves absent
 * primitives at 0 or false.
 */
package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class QuestionListModel implements Serializable {
    
    /**
     * Character limit for a typed answer; it reads 0 when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("charLimit")
    private int charLimit;
    /**
     * Primitive boolean, so a missing key reads as false, and the same holds for optional below.
     */
    @Expose
    @SerializedName("hideIfAnswered")
    private boolean hideIfAnswered;
    @Expose
    @SerializedName("question")
    private String question;
    /**
     * Choices offered for this question; null when absent, and each entry may hold further
     * sub-questions.
     */
    @Expose
    @SerializedName("masterQuestionChoices")
    private List<QuestionChoicesModel> masterQuestionChoices;
    /**
     * Answer type object; null if the JSON leaves it out.
     */
    @Expose
    @SerializedName("answerType")
    private AnswerTypeModel answerType;
    @Expose
    @SerializedName("optional")
    private boolean optional;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Free-form string from the server; no method here parses or checks it.
     */
    @Expose
    @SerializedName("frequency")
    private String frequency;
    
    public QuestionListModel(int charLimit, boolean hideIfAnswered, String question, List<QuestionChoicesModel> masterQuestionChoices, AnswerTypeModel answerType, boolean optional, int id, String status, String frequency) {
        this.charLimit = charLimit;
        this.hideIfAnswered = hideIfAnswered;
        this.question = question;
        this.masterQuestionChoices = masterQuestionChoices;
        this.answerType = answerType;
        this.optional = optional;
        this.id = id;
        this.status = status;
        this.frequency = frequency;
    }
    
    public AnswerTypeModel getAnswerType() {
        return answerType;
    }
    
    public int getCharLimit() {
        return charLimit;
    }
    
    public String getFrequency() {
        return frequency;
    }
    
    public int getId() {
        return id;
    }
    
    public List<QuestionChoicesModel> getMasterQuestionChoices() {
        return masterQuestionChoices;
    }
    
    public String getQuestion() {
        return question;
    }
    
    public String getStatus() {
        return status;
    }
    
    public boolean isHideIfAnswered() {
        return hideIfAnswered;
    }
    
    public boolean isOptional() {
        return optional;
    }
    
    public void setAnswerType(AnswerTypeModel answerType) {
        this.answerType = answerType;
    }
    
    public void setCharLimit(int charLimit) {
        this.charLimit = charLimit;
    }
    
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
    
    public void setHideIfAnswered(boolean hideIfAnswered) {
        this.hideIfAnswered = hideIfAnswered;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setMasterQuestionChoices(List<QuestionChoicesModel> masterQuestionChoices) {
        this.masterQuestionChoices = masterQuestionChoices;
    }
    
    public void setOptional(boolean optional) {
        this.optional = optional;
    }
    
    public void setQuestion(String question) {
        this.question = question;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**
     * Prints the choices and answer type recursively, so the output grows with the size of the
     * question tree.
     */
    @Override
    public String toString() {
        return "QuestionListModel{" +
                "charLimit=" + charLimit +
                ", hideIfAnswered=" + hideIfAnswered +
                ", question='" + question + '\'' +
                ", masterQuestionChoices=" + masterQuestionChoices +
                ", answerType=" + answerType +
                ", optional=" + optional +
                ", id=" + id +
                ", status='" + status + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }
}
