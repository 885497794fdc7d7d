/*
 * Pairs a site name with a Location object. It has no toString, so it prints in the default
 * class-name-and-hash form inside UserInfoDetails.toString.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;
import com.zenvoto.myrisksecureapp.model.Location;

@Keep
public class Site {

	private Location location;

	private String siteName;

	public Location getLocation ()
	{
		return location;
	}

	public void setLocation (Location location){
		this.location = location;
	}

	public String getSiteName ()
	{
		return siteName;
	}

	public void setSiteName (String siteName){
		this.siteName = siteName;
	}
}
