package com.zenvoto.myrisksecureapp.model.Adhoclistall;

import androidx.annotation.Keep;

import d.f.f.y.a;
import d.f.f.y.c_2;

@Keep
public class Subscription {

    /**
     * The only field. It is boxed, so a missing id stays null and toString prints
     * subscriptionId=null.
     */
    @a
    @c_2("subscriptionId")
    private Integer subscriptionId;

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public String toString() {
        return "Subscription{" +
                "subscriptionId=" + subscriptionId +
                '}';
    }
}
