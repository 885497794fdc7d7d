package com.zenvoto.myrisksecureapp.model.UserinfoDetails;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

@Keep
public class VendorMaster {

    /**
     * The quoted string on each field is written apart from the field name. Renaming the Java
     * field leaves the string unchanged, and the reverse is also true.
     */
    @a
    @c_2("address")
    private String address;
    /**
     * Typed as Object, so any value may be held here. Callers must check the runtime type before
     * casting, because a wrong cast fails only at runtime with ClassCastException.
     */
    @a
    @c_2("contact1")
    private Object contact1;
    @a
    @c_2("contact2")
    private Object contact2;
    @a
    @c_2("contact3")
    private Object contact3;
    /**
     * The 1 to 3 suffixes give three fixed slots. Nothing here links contactPersonName1 with
     * contact1, designation1 or email1, or keeps them filled together.
     */
    @a
    @c_2("contactPersonName1")
    private Object contactPersonName1;
    @a
    @c_2("contactPersonName2")
    private Object contactPersonName2;
    @a
    @c_2("contactPersonName3")
    private Object contactPersonName3;
    @a
    @c_2("designation1")
    private Object designation1;
    @a
    @c_2("designation2")
    private Object designation2;
    @a
    @c_2("designation3")
    private Object designation3;
    @a
    @c_2("email1")
    private Object email1;
    @a
    @c_2("email2")
    private Object email2;
    @a
    @c_2("email3")
    private Object email3;
    /**
     * This is a boxed Integer and stays null until set. Unboxing it into an int throws
     * NullPointerException.
     */
    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("licenseNo")
    private Object licenseNo;
    @a
    @c_2("name")
    private String name;
    @a
    @c_2("serviceNo")
    private Object serviceNo;
    @a
    @c_2("status")
    private String status;
    /**
     * This may be null. The child carries its own id, and nothing here checks it against this id.
     */
    @a
    @c_2("vendorMasterChild")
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
