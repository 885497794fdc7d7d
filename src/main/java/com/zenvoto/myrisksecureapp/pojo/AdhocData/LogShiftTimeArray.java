package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

/**
 * A shift time offered for an adhoc booking: a PickDropTime.
 */
@Keep
public class LogShiftTimeArray extends PickDropTime {
}
