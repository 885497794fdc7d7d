/*
 * Gson model holding the server message of an OTP request.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of newuser/get-login-otp: {message}.
 */
@Keep
public class GetOTPMessage {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
