package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

/**
 * The BookedFor of an adhoc booking request: the adhoc list BookedFor.
 */
@Keep
public class BookedFor extends com.zenvoto.myrisksecureapp.model.Adhoclistall.BookedFor {
}
