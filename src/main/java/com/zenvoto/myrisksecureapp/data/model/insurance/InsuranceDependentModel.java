/*
 * Holds a dependent's relation type, name and id as Gson maps them from JSON, with plain getters
 * and setters and a toString for logs.
 */
package com.zenvoto.myrisksecureapp.data.model.insurance;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class InsuranceDependentModel implements Serializable  {

    @SerializedName("relationType")
    @Expose
    private String relationType;
    @SerializedName("empName")
    @Expose
    private String empName;
    /**
     * Boxed Integer, so a missing or null JSON id stays null here; getId callers that unbox it
     * into an int will throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    public InsuranceDependentModel(String relationType, String empName, Integer id) {
        this.relationType = relationType;
        this.empName = empName;
        this.id = id;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "InsuranceDependentModel{" +
                "relationType='" + relationType + '\'' +
                ", empName='" + empName + '\'' +
                ", id=" + id +
                '}';
    }
}
