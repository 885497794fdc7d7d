/*
 * Holds a token id in a public field that Gson binds to the key tokenid.
 */
package com.zenvoto.myrisksecureapp.model;

import androidx.annotation.Keep;

@Keep
public class Tokencreds {
    public String tokenid;

    public Tokencreds() {
    }

    @Override
    public String toString() {
        return "Tokencreds{" +
                "tokenid='" + tokenid + '\'' +
                '}';
    }
}
