package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

/**
 * Holds one help-desk contact: a person's name, two phone numbers and an email address.
 * EmergencyContactAdapter reads these through the getters for each of its rows.
 */
@Keep
public class HelpDeskPojo {
    /**
     * The fields have no access modifier, so classes in the same package can read and write them
     * without going through the accessors.
     */
    String contactPersonName;
    /**
     * EmergencyContactAdapter dials these numbers by putting tel: in front of them, so they should
     * hold plain dialable text.
     */
    String contactNumber1;
    String contactNumber2;
    String emailAddress;

    public String getContactNumber1() {
        return contactNumber1;
    }

    public String getContactNumber2() {
        return contactNumber2;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setContactNumber1(String contactNumber1) {
        this.contactNumber1 = contactNumber1;
    }

    public void setContactNumber2(String contactNumber2) {
        this.contactNumber2 = contactNumber2;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
