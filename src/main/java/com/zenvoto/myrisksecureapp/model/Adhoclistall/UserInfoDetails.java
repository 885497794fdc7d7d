package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

/**
 * There is no toString override, so printing this, directly or through BookedBy, gives only the
 * class name and identity hash.
 */
@Keep
public class UserInfoDetails {

    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("employeeId")
    private String employeeId;
    @a
    @c_2("spocUserId")
    private Integer spocUserId;

    public String getEmployeeId() {
        return employeeId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSpocUserId() {
        return spocUserId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSpocUserId(Integer spocUserId) {
        this.spocUserId = spocUserId;
    }
}
