/*
 * Plain holder for an employee's name, number and gender. It is either built empty and filled
 * through setters, or filled all at once by the three-argument constructor.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class EmpList {

    private String EmpName;
    private String EmpNumber;
    private String EmpGender;

    /**
     * Leaves all three fields null until the setters run.
     */
    public EmpList() {

    }

    public String getEmpGender() {
        return EmpGender;
    }

    public String getEmpName() {
        return EmpName;
    }

    public String getEmpNumber() {
        return EmpNumber;
    }

    public void setEmpGender(String empGender) {
        EmpGender = empGender;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public void setEmpNumber(String empNumber) {
        EmpNumber = empNumber;
    }

    @Override
    public String toString() {
        return "EmpList{" +
                "EmpName='" + EmpName + '\'' +
                ", EmpNumber='" + EmpNumber + '\'' +
                ", EmpGender='" + EmpGender + '\'' +
                '}';
    }

    /**
     * Sets all three fields in one step; the arguments go in name, number, gender order.
     */
    public EmpList(String empName, String empNumber, String empGender) {
        EmpName = empName;
        EmpNumber = empNumber;
        EmpGender = empGender;
    }
}
