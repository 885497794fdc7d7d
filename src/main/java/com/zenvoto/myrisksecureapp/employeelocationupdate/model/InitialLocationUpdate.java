/*
 * Request body that registers an employee for tracking: the client code, user, name, employee id,
 * gender, site and a list of PositionItem. It has setters only, so its values are read only by
 * whatever serializes the object.
 */
package com.zenvoto.myrisksecureapp.employeelocationupdate.model;

import java.util.List;

/**
 * Registers an employee for live tracking together with the first position.
 */
public class InitialLocationUpdate {
    private String clientCode;
    /**
     * The user id and site id are boxed, so either stays null until it is set.
     */
    private Integer userId;
    private String employeeName;
    private String employeeId;
    private String gender;
    private Integer siteId;
    private List<PositionItem> positionList;

    public void setClientCode(String clientCode) { this.clientCode = clientCode; }

    public void setUserId(Integer userId) { this.userId = userId; }

    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }

    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }

    public void setGender(String gender) { this.gender = gender; }

    public void setSiteId(Integer siteId) { this.siteId = siteId; }

    public void setPositionList(List<PositionItem> positionList) { this.positionList = positionList; }
}
