/*
 * Wraps the single subscriptionId key of a booking's subscription object; Gson fills it, and it
 * stays null when the key is missing.
 */
package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Subscription {

    @Expose
    @SerializedName("subscriptionId")
    private Integer subscriptionId;

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Prints the id unquoted, or null.
     */
    @Override
    public String toString() {
        return "Subscription{" +
                "subscriptionId=" + subscriptionId +
                '}';
    }
}
