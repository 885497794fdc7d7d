/*
 * Top-level model of a published self-declaration workflow: its id, name, description, welcome and
 * thanks notes, publication id and type, and the questions to ask. The questions arrive as a JSON
 * object keyed by string and become a map of QuestionListModel values, each holding choices that
 * may nest sub-questions. Gson fills every field through its SerializedName key. With no no-arg
 * constructor, any field missing from the JSON stays null or 0.
 */
package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@Keep
public class SelfDeclarationModel implements Serializable {
    
    @Expose
    @SerializedName("welcomeNote")
    private String welcomeNote;
    @Expose
    @SerializedName("publishType")
    private String publishType;
    @Expose
    @SerializedName("workflowMasterDescription")
    private String workflowMasterDescription;
    /**
     * Primitive ints, so workflowMasterId and publishId read as 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("workflowMasterId")
    private int workflowMasterId;
    @Expose
    @SerializedName("workflowMasterName")
    private String workflowMasterName;
    /**
     * Keyed by the JSON object's property names. When Gson builds a Map with a String key type it
     * uses an insertion-ordered map, so iteration follows the order in the JSON.
     */
    @Expose
    @SerializedName("questionList")
    private Map<String, QuestionListModel> questionList;
    @Expose
    @SerializedName("publishId")
    private int publishId;
    @Expose
    @SerializedName("thanksNote")
    private String thanksNote;
    
    /**
     * Stores the given map without copying it, so the caller's map and this model share entries.
     */
    public SelfDeclarationModel(String welcomeNote, String publishType, String workflowMasterDescription, int workflowMasterId,
                                String workflowMasterName, Map<String, QuestionListModel> questionList, int publishId, String thanksNote) {
        this.welcomeNote = welcomeNote;
        this.publishType = publishType;
        this.workflowMasterDescription = workflowMasterDescription;
        this.workflowMasterId = workflowMasterId;
        this.workflowMasterName = workflowMasterName;
        this.questionList = questionList;
        this.publishId = publishId;
        this.thanksNote = thanksNote;
    }
    
    public int getPublishId() {
        return publishId;
    }
    
    public String getPublishType() {
        return publishType;
    }
    
    /**
     * Returns the field itself rather than a copy, so changes made through it alter this model.
     */
    public Map<String, QuestionListModel> getQuestionList() {
        return questionList;
    }
    
    public String getThanksNote() {
        return thanksNote;
    }
    
    public String getWelcomeNote() {
        return welcomeNote;
    }
    
    public String getWorkflowMasterDescription() {
        return workflowMasterDescription;
    }
    
    public int getWorkflowMasterId() {
        return workflowMasterId;
    }
    
    public String getWorkflowMasterName() {
        return workflowMasterName;
    }
    
    public void setPublishId(int publishId) {
        this.publishId = publishId;
    }
    
    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }
    
    public void setQuestionList(Map<String, QuestionListModel> questionList) {
        this.questionList = questionList;
    }
    
    public void setThanksNote(String thanksNote) {
        this.thanksNote = thanksNote;
    }
    
    public void setWelcomeNote(String welcomeNote) {
        this.welcomeNote = welcomeNote;
    }
    
    public void setWorkflowMasterDescription(String workflowMasterDescription) {
        this.workflowMasterDescription = workflowMasterDescription;
    }
    
    public void setWorkflowMasterId(int workflowMasterId) {
        this.workflowMasterId = workflowMasterId;
    }
    
    public void setWorkflowMasterName(String workflowMasterName) {
        this.workflowMasterName = workflowMasterName;
    }
    
    /**
     * Prints the whole question map, and through it every nested choice and sub-question.
     */
    @Override
    public String toString() {
        return "SelfDeclarationModel{" +
                "welcomeNote='" + welcomeNote + '\'' +
                ", publishType='" + publishType + '\'' +
                ", workflowMasterDescription='" + workflowMasterDescription + '\'' +
                ", workflowMasterId=" + workflowMasterId +
                ", workflowMasterName='" + workflowMasterName + '\'' +
                ", questionList=" + questionList +
                ", publishId=" + publishId +
                ", thanksNote=" + thanksNote +
                '}';
    }
    
}
