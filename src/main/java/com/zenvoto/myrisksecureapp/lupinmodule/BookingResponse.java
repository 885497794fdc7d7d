/*
 * Holds the status and message pair that Gson reads from JSON. Only the message has a getter,
 * while toString prints both fields.
 */
package com.zenvoto.myrisksecureapp.lupinmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * The label printed is SuccessStatus rather than the class name, so log lines show that word.
     */
    @Override
    public String toString() {
        return "SuccessStatus{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
