/*
 * Wraps a single company address string in a bean that @Keep protects from code shrinking.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class Company {
    private String companyAddress;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
}
