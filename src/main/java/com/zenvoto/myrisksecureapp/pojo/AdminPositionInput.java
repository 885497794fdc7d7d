/*
 * Carries a client code, a token and a list of trip ids as a plain bean; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class AdminPositionInput {
    private String clientCode;


    private String token;

    /**
     * The setter stores the caller's own array, so later changes to that array show up here too.
     */
    private String[] tripIdList;


    public String getClientCode() {
        return clientCode;
    }

    public String getToken() {
        return token;
    }

    public String[] getTripIdList() {
        return tripIdList;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTripIdList(String[] tripIdList) {
        this.tripIdList = tripIdList;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the ids, for example [a, b], instead of the array's identity; the
        // token is printed in full.
        return "ClassPojo [tripIdList = " + java.util.Arrays.toString(tripIdList) + ", clientCode = " + clientCode + ", token = " + token + "]";
    }
}
