/*
 * Holds one vendor record as Gson maps it from JSON. Each field is filled from the key named in
 * its SerializedName annotation, and a nested VendorMasterChild object is built from the
 * "vendorMasterChild" key. No logic runs here: getters return the stored references and setters
 * replace them, so the object's state is whatever the last parse or setter call left. Keys absent
 * from the JSON leave their fields null, and JSON keys with no matching field are ignored.
 */
package com.zenvoto.myrisksecureapp.model.UserinfoDetails;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops R8 or ProGuard from removing or renaming this class and its members, which Gson needs
 * because it finds fields by reflection. The SerializedName values, not the Java names, fix the
 * JSON keys, so renaming a field is harmless but changing an annotation value breaks parsing of
 * that key.
 */
@Keep
public class VendorMaster {

    @Expose
    @SerializedName("address")
    private String address;
    /**
     * The contact, contact person, designation, email, license and service fields are typed
     * Object. By default Gson stores whatever JSON shape arrives: a string as String, a number as
     * Double (12345 becomes 12345.0), an object as a map and JSON null as null. Callers must check
     * the runtime type before casting.
     */
    @Expose
    @SerializedName("contact1")
    private Object contact1;
    @Expose
    @SerializedName("contact2")
    private Object contact2;
    @Expose
    @SerializedName("contact3")
    private Object contact3;
    @Expose
    @SerializedName("contactPersonName1")
    private Object contactPersonName1;
    @Expose
    @SerializedName("contactPersonName2")
    private Object contactPersonName2;
    @Expose
    @SerializedName("contactPersonName3")
    private Object contactPersonName3;
    @Expose
    @SerializedName("designation1")
    private Object designation1;
    @Expose
    @SerializedName("designation2")
    private Object designation2;
    @Expose
    @SerializedName("designation3")
    private Object designation3;
    @Expose
    @SerializedName("email1")
    private Object email1;
    @Expose
    @SerializedName("email2")
    private Object email2;
    @Expose
    @SerializedName("email3")
    private Object email3;
    /**
     * This is a boxed Integer rather than int, so an absent or null id stays null, and unboxing it
     * (for example comparing it with an int) throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("licenseNo")
    private Object licenseNo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("serviceNo")
    private Object serviceNo;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * This is null when the JSON has no "vendorMasterChild" key or gives it null, so callers
     * reaching its certificate fields must check it first.
     */
    @Expose
    @SerializedName("vendorMasterChild")
    private VendorMasterChild vendorMasterChild;

    public String getAddress() {
        return address;
    }

    public Object getContact1() {
        return contact1;
    }

    public Object getContact2() {
        return contact2;
    }

    public Object getContact3() {
        return contact3;
    }

    public Object getContactPersonName1() {
        return contactPersonName1;
    }

    public Object getContactPersonName2() {
        return contactPersonName2;
    }

    public Object getContactPersonName3() {
        return contactPersonName3;
    }

    public Object getDesignation1() {
        return designation1;
    }

    public Object getDesignation2() {
        return designation2;
    }

    public Object getDesignation3() {
        return designation3;
    }

    public Object getEmail1() {
        return email1;
    }

    public Object getEmail2() {
        return email2;
    }

    public Object getEmail3() {
        return email3;
    }

    public Integer getId() {
        return id;
    }

    public Object getLicenseNo() {
        return licenseNo;
    }

    public String getName() {
        return name;
    }

    public Object getServiceNo() {
        return serviceNo;
    }

    public String getStatus() {
        return status;
    }

    public VendorMasterChild getVendorMasterChild() {
        return vendorMasterChild;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact1(Object contact1) {
        this.contact1 = contact1;
    }

    public void setContact2(Object contact2) {
        this.contact2 = contact2;
    }

    public void setContact3(Object contact3) {
        this.contact3 = contact3;
    }

    public void setContactPersonName1(Object contactPersonName1) {
        this.contactPersonName1 = contactPersonName1;
    }

    public void setContactPersonName2(Object contactPersonName2) {
        this.contactPersonName2 = contactPersonName2;
    }

    public void setContactPersonName3(Object contactPersonName3) {
        this.contactPersonName3 = contactPersonName3;
    }

    public void setDesignation1(Object designation1) {
        this.designation1 = designation1;
    }

    public void setDesignation2(Object designation2) {
        this.designation2 = designation2;
    }

    public void setDesignation3(Object designation3) {
        this.designation3 = designation3;
    }

    public void setEmail1(Object email1) {
        this.email1 = email1;
    }

    public void setEmail2(Object email2) {
        this.email2 = email2;
    }

    public void setEmail3(Object email3) {
        this.email3 = email3;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLicenseNo(Object licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceNo(Object serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVendorMasterChild(VendorMasterChild vendorMasterChild) {
        this.vendorMasterChild = vendorMasterChild;
    }
}
