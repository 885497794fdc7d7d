/*
 * Wraps exactly one Projects object from the model package with a plain getter and setter, and
 * holds no list.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;
import com.zenvoto.myrisksecureapp.model.Projects;

@Keep
public class UserProjectList {

	private Projects projects;

	public Projects getProjects ()
	{
		return projects;
	}

	public void setProjects (Projects projects){
		this.projects = projects;
	}
}
