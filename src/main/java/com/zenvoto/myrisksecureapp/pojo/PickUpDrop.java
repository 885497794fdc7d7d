/*
 * Holds a single landmark string with a plain getter and setter, and defines no toString.
 */
package com.zenvoto.myrisksecureapp.pojo;

import androidx.annotation.Keep;

@Keep
public class PickUpDrop {

    private String landmark;

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

}
