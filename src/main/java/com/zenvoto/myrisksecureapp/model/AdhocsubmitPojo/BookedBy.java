package com.zenvoto.myrisksecureapp.model.AdhocsubmitPojo;

import androidx.annotation.Keep;

/**
 * The BookedBy of an adhoc booking request: the adhoc list BookedBy.
 */
@Keep
public class BookedBy extends com.zenvoto.myrisksecureapp.model.Adhoclistall.BookedBy {
}
