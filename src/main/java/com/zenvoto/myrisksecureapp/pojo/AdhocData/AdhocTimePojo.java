package com.zenvoto.myrisksecureapp.pojo.AdhocData;

import androidx.annotation.Keep;

/**
 * A shift time of a log type (shift/getShiftByLogType): a PickDropTime.
 */
@Keep
public class AdhocTimePojo extends PickDropTime {
}
