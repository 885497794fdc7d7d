/*
 * Describes one selectable choice of a declaration question, with its display name, submitted
 * value, position, status and any follow-up sub-questions. Gson builds it from JSON through the
 * SerializedName keys. There is no no-arg constructor, so Gson allocates the object without
 * running a constructor, and absent ints stay 0 while absent strings and lists stay null.
 */
package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class QuestionChoicesModel implements Serializable {
    
    /**
     * Position of the choice in its list; nothing in this class sorts by it, so ordering is left
     * to the reader.
     */
    @Expose
    @SerializedName("sequenceNumber")
    private int sequenceNumber;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Nested follow-up questions attached to this choice; null when the JSON omits the key, so
     * check it before iterating.
     */
    @Expose
    @SerializedName("subQuestions")
    private List<SubQuestionModel> subQuestions;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("status")
    private String status;
    
    public QuestionChoicesModel(int sequenceNumber, String name, List<SubQuestionModel> subQuestions, int id, String value, String status) {
        this.sequenceNumber = sequenceNumber;
        this.name = name;
        this.subQuestions = subQuestions;
        this.id = id;
        this.value = value;
        this.status = status;
    }
    
    public int getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    public int getSequenceNumber() {
        return sequenceNumber;
    }
    
    public String getStatus() {
        return status;
    }
    
    public List<SubQuestionModel> getSubQuestions() {
        return subQuestions;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setSubQuestions(List<SubQuestionModel> subQuestions) {
        this.subQuestions = subQuestions;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Includes the nested sub-questions, so logging one choice prints its whole sub-question tree;
     * the label reads subQuestion while the JSON key is subQuestions.
     */
    @Override
    public String toString() {
        return "QuestionChoicesModel{" +
                "sequenceNumber=" + sequenceNumber +
                ", name='" + name + '\'' +
                ", subQuestion=" + subQuestions +
                ", id=" + id +
                ", value='" + value + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
