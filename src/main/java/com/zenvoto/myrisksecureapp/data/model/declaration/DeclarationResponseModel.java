/*
 * Holds one user's answer in a declaration workflow: the response text plus the ids of the
 * workflow, master question and sub-question it answers. Gson maps each field through its
 * SerializedName key, and @Keep stops code shrinking from removing the class.
 */
package com.zenvoto.myrisksecureapp.data.model.declaration;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DeclarationResponseModel implements Serializable {
    
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * The only boxed id. It is null on an instance made by the no-arg constructor until set or
     * deserialized, whereas the int ids default to 0.
     */
    @Expose
    @SerializedName("masterQuestionId")
    private Integer masterQuestionId;
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("workflowMasterId")
    private int workflowMasterId;
    @Expose
    @SerializedName("response")
    private String response;
    @Expose
    @SerializedName("subQuestionId")
    private int subQuestionId;
    
    public int getId() {
        return id;
    }
    
    public Integer getMasterQuestionId() {
        return masterQuestionId;
    }
    
    public String getResponse() {
        return response;
    }
    
    public int getSubQuestionId() {
        return subQuestionId;
    }
    
    public int getUserId() {
        return userId;
    }
    
    public int getWorkflowMasterId() {
        return workflowMasterId;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setMasterQuestionId(Integer masterQuestionId) {
        this.masterQuestionId = masterQuestionId;
    }
    
    public void setResponse(String response) {
        this.response = response;
    }
    
    public void setSubQuestionId(int subQuestionId) {
        this.subQuestionId = subQuestionId;
    }
    
    public void setUserId(int userId) {
        this.userId = userId;
    }
    
    public void setWorkflowMasterId(int workflowMasterId) {
        this.workflowMasterId = workflowMasterId;
    }
    
    @Override
    public String toString() {
        return "DeclarationResponseModel{" +
                "id=" + id +
                ", masterQuestionId=" + masterQuestionId +
                ", userId=" + userId +
                ", workflowMasterId=" + workflowMasterId +
                ", response='" + response + '\'' +
                ", subQuestionId=" + subQuestionId +
                '}';
    }
    
    /**
     * Leaves every int at 0 and both reference fields null, for filling through the setters or by
     * Gson.
     */
    public DeclarationResponseModel() {
    }
    
    /**
     * Takes masterQuestionId as an int, which is autoboxed, so an instance built here never has a
     * null master question id.
     */
    public DeclarationResponseModel(int id, int masterQuestionId, int userId, int workflowMasterId, String response, int subQuestionId) {
        this.id = id;
        this.masterQuestionId = masterQuestionId;
        this.userId = userId;
        this.workflowMasterId = workflowMasterId;
        this.response = response;
        this.subQuestionId = subQuestionId;
    }
}
