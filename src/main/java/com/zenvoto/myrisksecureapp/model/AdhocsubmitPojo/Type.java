package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

/**
 * The Type of an adhoc booking request: the adhoc list Type.
 */
@Keep
public class Type extends com.zenvoto.myrisksecureapp.model.Adhoclistall.Type {
}
