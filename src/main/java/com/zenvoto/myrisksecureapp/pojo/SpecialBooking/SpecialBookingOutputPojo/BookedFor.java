/*
 * Holds the account record of the user a booking was made for, as a mutable bean with the same
 * sixteen fields as BookedBy in this package. Fifteen are plain strings, including flags such as
 * enabled and dates such as lastLoginDate, which are stored and returned without any parsing. The
 * one difference is userInfoDetails, which is a nested UserInfoDetails object rather than text.
 * Every field starts null and changes only through its setter.
 */
package com.zenvoto.myrisksecureapp.pojo.SpecialBooking.SpecialBookingOutputPojo;

import androidx.annotation.Keep;

@Keep
public class BookedFor {
    private String resetCredentialsStatus;

    private String credentialsExpiryDate;

    private String credentialsNonExpired;

    private String lastLoginDate;

    /**
     * userName and username are separate fields with separate accessors; filling one does not fill
     * the other.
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
     * Typed as this package's UserInfoDetails, while BookedBy holds the same field as a String, so
     * a value cannot be copied straight from one to the other.
     */
    private UserInfoDetails userInfoDetails;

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

    /**
     * Returns the stored reference itself, so changes made through it show up in this object too;
     * null if never set.
     */
    public UserInfoDetails getUserInfoDetails ()
    {
        return userInfoDetails;
    }

    /**
     * Stores the reference as given, with no copy, so the caller and this bean share one
     * UserInfoDetails instance.
     */
    public void setUserInfoDetails (UserInfoDetails userInfoDetails)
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
        // Prints all sixteen fields in declaration order; userInfoDetails is rendered by its own
        // toString, or as null when unset.
        return "ClassPojo [resetCredentialsStatus = "+resetCredentialsStatus+", credentialsExpiryDate = "+credentialsExpiryDate+", credentialsNonExpired = "+credentialsNonExpired+", lastLoginDate = "+lastLoginDate+", userName = "+userName+", enabled = "+enabled+", authorities = "+authorities+", password = "+password+", pwdChangedDate = "+pwdChangedDate+", accountNonExpired = "+accountNonExpired+", id = "+id+", lastLogoutDate = "+lastLogoutDate+", userInfoDetails = "+userInfoDetails+", status = "+status+", accountNonLocked = "+accountNonLocked+", username = "+username+"]";
    }
}
