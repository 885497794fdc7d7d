/*
 * Carries a user's account record: id, user name, password, client code, last login date, a server
 * message, a nested UserInfoDetails object and a Category. Gson binds each one to the key named in
 * @SerializedName and parses the nested objects from inner JSON objects in the same pass. toString
 * calls into the nested objects' own toString for logging.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfo {
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("clientCode")
    @Expose
    private String clientCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as raw text, so any date arithmetic needs explicit parsing by the caller.
     */
    @SerializedName("lastLoginDate")
    @Expose
    private String lastLoginDate;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Boxed Integer: an absent id is null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * UserInfoDetails here differs in letter case from the UserinfoDetails name used by
     * TowerListModel, and Java treats these as separate names.
     */
    @SerializedName("userInfoDetails")
    @Expose
    private UserInfoDetails userInfoDetails;
    @SerializedName("category")
    @Expose
    private Category category;

    public Category getCategory() {
        return category;
    }

    public String getClientCode() {
        return clientCode;
    }

    public Integer getId() {
        return id;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public UserInfoDetails getUserInfoDetails() {
        return userInfoDetails;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserInfoDetails(UserInfoDetails userInfoDetails) {
        this.userInfoDetails = userInfoDetails;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every field in a fixed order, from id first to message last, with string values
        // wrapped in single quotes.
        return "UserInfo{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", lastLoginDate='" + lastLoginDate + '\'' +
                ", clientCode='" + clientCode + '\'' +
                ", userInfoDetails=" + userInfoDetails +
                ", category=" + category +
                ", message='" + message + '\'' +
                '}';
    }
}
