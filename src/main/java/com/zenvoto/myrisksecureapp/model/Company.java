/*
 * Gson model for a company record with fifteen fields: identity and contact details, agreement
 * text, map and roster settings, weekly off days and a Bluetooth distance. Every field except
 * companyId is a string, so values that look numeric, such as the distance, arrive as text that
 * callers must parse. @Keep keeps the class and its members intact under code shrinking for
 * reflection-based JSON binding, and toString prints each field in declaration order.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Company {

    @Expose
    @SerializedName("companyId")
    private Integer companyId;
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("companyAddress")
    private String companyAddress;
    /**
     * A free-text status; this class defines no fixed set of values for it.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("contactPersonName")
    private String contactPersonName;
    /**
     * Kept as a string, so a leading plus sign or leading zeros survive.
     */
    @Expose
    @SerializedName("contactPersonNumber")
    private String contactPersonNumber;
    @Expose
    @SerializedName("serviceNumber")
    private String serviceNumber;
    /**
     * The whole agreement text as one string; toString includes it in full, so its output can be
     * long.
     */
    @Expose
    @SerializedName("agreementContent")
    private String agreementContent;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("website")
    private String website;
    /**
     * Passed through as received; this class does not interpret the map type.
     */
    @Expose
    @SerializedName("mapType")
    private String mapType;
    /**
     * Stored exactly as received; this class does not split the value into days or validate it.
     */
    @Expose
    @SerializedName("weeklyOffDays")
    private String weeklyOffDays;
    /**
     * Kept as text. A value such as 5 must be parsed into a number before distances are compared,
     * and parsing non-numeric text throws.
     */
    @Expose
    @SerializedName("bluetoothDistance")
    private String bluetoothDistance;
    /**
     * A flag held as free text; callers compare the string themselves.
     */
    @Expose
    @SerializedName("rosterStatus")
    private String rosterStatus;
    /**
     * A flag held as free text, like rosterStatus.
     */
    @Expose
    @SerializedName("floorPlanStatus")
    private String floorPlanStatus;

    public String getAgreementContent() {
        return agreementContent;
    }

    public String getBluetoothDistance() {
        return bluetoothDistance;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactPersonNumber() {
        return contactPersonNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFloorPlanStatus() {
        return floorPlanStatus;
    }

    public String getMapType() {
        return mapType;
    }

    public String getRosterStatus() {
        return rosterStatus;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getWebsite() {
        return website;
    }

    public String getWeeklyOffDays() {
        return weeklyOffDays;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public void setBluetoothDistance(String bluetoothDistance) {
        this.bluetoothDistance = bluetoothDistance;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactPersonNumber(String contactPersonNumber) {
        this.contactPersonNumber = contactPersonNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFloorPlanStatus(String floorPlanStatus) {
        this.floorPlanStatus = floorPlanStatus;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setRosterStatus(String rosterStatus) {
        this.rosterStatus = rosterStatus;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWeeklyOffDays(String weeklyOffDays) {
        this.weeklyOffDays = weeklyOffDays;
    }

    /**
     * Every field goes into this string, including the contact details and the full agreement
     * text.
     */
    @Override
    public String toString() {
        return "Company{" +
                "companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", status='" + status + '\'' +
                ", contactPersonName='" + contactPersonName + '\'' +
                ", contactPersonNumber='" + contactPersonNumber + '\'' +
                ", serviceNumber='" + serviceNumber + '\'' +
                ", agreementContent='" + agreementContent + '\'' +
                ", email='" + email + '\'' +
                ", website='" + website + '\'' +
                ", mapType='" + mapType + '\'' +
                ", weeklyOffDays='" + weeklyOffDays + '\'' +
                ", bluetoothDistance='" + bluetoothDistance + '\'' +
                ", rosterStatus='" + rosterStatus + '\'' +
                ", floorPlanStatus='" + floorPlanStatus + '\'' +
                '}';
    }
}
