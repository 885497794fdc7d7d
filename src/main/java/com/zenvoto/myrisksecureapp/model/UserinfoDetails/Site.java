package com.zenvoto.myrisksecureapp.model.UserinfoDetails;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The site a tower belongs to (tower/getbysite); the app reads no member of it.
 */
@Keep
public class Site implements Serializable {
}
