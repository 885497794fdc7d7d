/*
 * Empty class kept by @Keep; it declares no fields or methods.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class BusinessUnitCode {
}
