package com.zenvoto.myrisksecureapp.session;

import android.content.Context;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

/**
 * helper functions for session related functions.
 */
public final class AppUtils {
    /**
     * prepends single digits with 0 and returns a String.
     *
     * @param value integer
     * @return String
     */
    public static final String toTwoDigits(int value) {
        // Values below 10 get a leading zero, so 7 gives "07" while 12 stays "12".
        return value < 10 ? Intrinsics.stringPlus("0", value) : String.valueOf(value);
    }

    /**
     * converts density independent pixels
     * to pixels of the current device.
     *
     * @param context Context
     * @param dp value in dp
     * @return density converted dp to px
     */
    public static final int dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context,"context");
        float density = context.getResources().getDisplayMetrics().density;
        // The fraction is dropped, not rounded: 3 dp at density 2.625 is 7.875, giving 7 px.
        return (int) ( dp * density);
    }

    /**
     * returns true if password is 8 to 24 characters long and
     * consists only of alphabets, numbers or the special characters !@#$.
     *
     * @param password String
     * @return Boolean
     */
    public static final boolean isValidPassword(String password) {
        Intrinsics.checkNotNullParameter(password,"s");
        Pattern pass_regex = Pattern.compile("[a-zA-Z0-9\\!\\@\\#\\$]{8,24}");
        // matches() tests the whole string, so a space or a 25th character fails it, while
        // "abc!1234" passes.
        return !TextUtils.isEmpty(password) && pass_regex.matcher(password).matches();
    }
}
