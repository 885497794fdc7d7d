/*
 * Empty type with no fields, kept from code shrinking by @Keep.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class UserCategory {
}
