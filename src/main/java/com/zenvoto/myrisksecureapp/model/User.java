package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

/**
 * The login request body: a UserInfo carrying only userName, password and clientCode.
 */
@Keep
public class User extends UserInfo {
}
