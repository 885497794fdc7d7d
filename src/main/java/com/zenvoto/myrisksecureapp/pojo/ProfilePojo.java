/*
 * Pairs a numeric id with a nested UserInfoDetails object, and toString prints both by calling
 * UserInfoDetails.toString.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class ProfilePojo {

	private UserInfoDetails userInfoDetails;

	/**
	 * id is a primitive int, so it reads 0 until set and is never null.
	 */
	private int id;

	public UserInfoDetails getUserInfoDetails ()
	{
		return userInfoDetails;
	}

	public void setUserInfoDetails (UserInfoDetails userInfoDetails){this.userInfoDetails = userInfoDetails;}

	public int getId ()
	{
		return id;
	}

	public void setId (int id){this.id = id;}

	@Override
	public String toString()
	{
		return "ProfilePojo{" +
				"id=" + id +
				", userInfoDetails=" + userInfoDetails +
				'}';
	}
}
