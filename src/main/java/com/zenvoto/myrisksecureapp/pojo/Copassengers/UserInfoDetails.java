/*
 * Innermost record of the co-passenger chain, holding gender, display name and employee id as
 * plain strings with no checks.
 */
package com.zenvoto.myrisksecureapp.pojo.Copassengers;

import androidx.annotation.Keep;

@Keep
public class UserInfoDetails
{
    /**
     * Gender is free text; nothing here limits it to fixed values, so comparisons must use the
     * exact stored strings.
     */
    private String gender;

    private String displayName;

    private String employeeId;

    public String getGender ()
    {
        return gender;
    }

    public void setGender (String gender)
    {
        this.gender = gender;
    }

    public String getDisplayName ()
    {
        return displayName;
    }

    public void setDisplayName (String displayName)
    {
        this.displayName = displayName;
    }

    public String getEmployeeId ()
    {
        return employeeId;
    }

    public void setEmployeeId (String employeeId)
    {
        this.employeeId = employeeId;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [gender = "+gender+", displayName = "+displayName+", employeeId = "+employeeId+"]";
    }
}
