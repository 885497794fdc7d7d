/*
 * Groups a site object and a user object with four text values (IMEI number, name, last updated
 * version and token) behind plain accessors that store and return references without checks.
 */
package com.zenvoto.myrisksecureapp.pojo.UpdateVersion;

import androidx.annotation.Keep;

@Keep
public class UpdateVersionInput
{
	private Site site;

	private String imeiNumber;

	private String name;

	private String lastUpdatedVersion;

	private User user;

	private String token;

	public Site getSite ()
	{
		return site;
	}

	public void setSite (Site site)
	{
		this.site = site;
	}

	public String getImeiNumber ()
	{
		return imeiNumber;
	}

	public void setImeiNumber (String imeiNumber)
	{
		this.imeiNumber = imeiNumber;
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	public String getLastUpdatedVersion ()
	{
		return lastUpdatedVersion;
	}

	public void setLastUpdatedVersion (String lastUpdatedVersion)
	{
		this.lastUpdatedVersion = lastUpdatedVersion;
	}

	public User getUser ()
	{
		return user;
	}

	public void setUser (User user)
	{
		this.user = user;
	}

	public String getToken ()
	{
		return token;
	}

	public void setToken (String token)
	{
		this.token = token;
	}

	@Override
	public String toString()
	{
		// Builds one line from all six fields; site and user are rendered by their own toString,
		// or as null when unset.
		return "ClassPojo [site = "+site+", imeiNumber = "+imeiNumber+", name = "+name+", lastUpdatedVersion = "+lastUpdatedVersion+", user = "+user+", token = "+token+"]";
	}
}
