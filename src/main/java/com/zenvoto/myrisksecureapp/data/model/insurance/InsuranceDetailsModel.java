/*
 * Holds one insurance record (company, start and end date) tied to a relation id, as Gson maps it
 * from JSON. The fields have no @Expose, so a Gson set to require that annotation would skip all
 * of them.
 */
package com.zenvoto.myrisksecureapp.data.model.insurance;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InsuranceDetailsModel implements Serializable {

    @SerializedName("id")
    private int id;
    /**
     * Primitive int, so an absent relationId reads as 0 rather than null, and 0 cannot be told
     * apart from a real zero.
     */
    @SerializedName("relationId")
    private int relationId;
    @SerializedName("insuranceCompany")
    private String insuranceCompany;
    /**
     * Dates stay as raw strings with no parsing or format check here; comparing or sorting them
     * depends on whatever format the JSON supplies.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    /**
     * Argument order matches field order: id, relationId, company, then start and end dates.
     */
    public InsuranceDetailsModel(int id, int relationId, String insuranceCompany, String startDate, String endDate) {
        this.id = id;
        this.relationId = relationId;
        this.insuranceCompany = insuranceCompany;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        return "InsuranceDetailsModel{" +
                "id=" + id +
                ", relationId=" + relationId +
                ", insuranceCompany='" + insuranceCompany + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                '}';
    }
}
