/*
 * Holds one message string; with no annotations, Gson binds it to the JSON key MSG.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class PanicmsgModel {

    private String MSG;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }
}
