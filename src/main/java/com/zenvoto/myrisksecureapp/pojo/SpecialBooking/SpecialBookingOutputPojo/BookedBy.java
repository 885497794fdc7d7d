/*
 * Holds the account record of the user who made a booking as a mutable bean of sixteen string
 * fields. They cover login name, credential and account flags, login and logout dates, authorities
 * and status. Each setter just stores its argument and each getter returns it, with no parsing.
 * Flags such as enabled or accountNonLocked and every date therefore stay as raw text that a
 * caller must interpret. A new instance has all fields null. Unlike the BookedFor type beside it,
 * userInfoDetails here is a plain string, not a nested object.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class BookedBy {
    private String resetCredentialsStatus;

    private String credentialsExpiryDate;

    private String credentialsNonExpired;

    private String lastLoginDate;

    /**
     * userName and the username field further down are two separate fields. Setting one leaves the
     * other unchanged, so a reader must know which one was filled.
     */
    private String userName;

    private String enabled;

    private String authorities;

    private String password;

    private String pwdChangedDate;

    private String accountNonExpired;

    private String id;

    private String lastLogoutDate;

    /**
     * Held as a string, so any user details kept here are one text value, not a nested object with
     * its own getters.
     */
    private String userInfoDetails;

    private String status;

    private String accountNonLocked;

    private String username;

    public String getResetCredentialsStatus ()
    {
        return resetCredentialsStatus;
    }

    public void setResetCredentialsStatus (String resetCredentialsStatus)
    {
        this.resetCredentialsStatus = resetCredentialsStatus;
    }

    public String getCredentialsExpiryDate ()
    {
        return credentialsExpiryDate;
    }

    public void setCredentialsExpiryDate (String credentialsExpiryDate)
    {
        this.credentialsExpiryDate = credentialsExpiryDate;
    }

    public String getCredentialsNonExpired ()
    {
        return credentialsNonExpired;
    }

    public void setCredentialsNonExpired (String credentialsNonExpired)
    {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    public String getLastLoginDate ()
    {
        return lastLoginDate;
    }

    public void setLastLoginDate (String lastLoginDate)
    {
        this.lastLoginDate = lastLoginDate;
    }

    public String getUserName ()
    {
        return userName;
    }

    public void setUserName (String userName)
    {
        this.userName = userName;
    }

    public String getEnabled ()
    {
        return enabled;
    }

    public void setEnabled (String enabled)
    {
        this.enabled = enabled;
    }

    public String getAuthorities ()
    {
        return authorities;
    }

    public void setAuthorities (String authorities)
    {
        this.authorities = authorities;
    }

    public String getPassword ()
    {
        return password;
    }

    public void setPassword (String password)
    {
        this.password = password;
    }

    public String getPwdChangedDate ()
    {
        return pwdChangedDate;
    }

    public void setPwdChangedDate (String pwdChangedDate)
    {
        this.pwdChangedDate = pwdChangedDate;
    }

    public String getAccountNonExpired ()
    {
        return accountNonExpired;
    }

    public void setAccountNonExpired (String accountNonExpired)
    {
        this.accountNonExpired = accountNonExpired;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getLastLogoutDate ()
    {
        return lastLogoutDate;
    }

    public void setLastLogoutDate (String lastLogoutDate)
    {
        this.lastLogoutDate = lastLogoutDate;
    }

    public String getUserInfoDetails ()
    {
        return userInfoDetails;
    }

    public void setUserInfoDetails (String userInfoDetails)
    {
        this.userInfoDetails = userInfoDetails;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getAccountNonLocked ()
    {
        return accountNonLocked;
    }

    public void setAccountNonLocked (String accountNonLocked)
    {
        this.accountNonLocked = accountNonLocked;
    }

    public String getUsername ()
    {
        return username;
    }

    public void setUsername (String username)
    {
        this.username = username;
    }

    @Override
    public String toString()
    {
        // Lists all sixteen fields in declaration order, each as name = value. A null field prints
        // as null, and the ClassPojo prefix is the same as in the other beans here.
        return "ClassPojo [resetCredentialsStatus = "+resetCredentialsStatus+", credentialsExpiryDate = "+credentialsExpiryDate+", credentialsNonExpired = "+credentialsNonExpired+", lastLoginDate = "+lastLoginDate+", userName = "+userName+", enabled = "+enabled+", authorities = "+authorities+", password = "+password+", pwdChangedDate = "+pwdChangedDate+", accountNonExpired = "+accountNonExpired+", id = "+id+", lastLogoutDate = "+lastLogoutDate+", userInfoDetails = "+userInfoDetails+", status = "+status+", accountNonLocked = "+accountNonLocked+", username = "+username+"]";
    }
}
