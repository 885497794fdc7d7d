/*
 * Collects signs of root into one space-separated text: test-keys build tags, known su binary
 * paths and installed root-manager packages. Both public methods recompute it each call, and an
 * empty result means nothing was found.
 */
package com.zenvoto.myrisksecureapp.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/** Looks for the usual signs of a rooted device. */
public class RootDetector {
    /**
     * Each path counts if a file exists there; the file is not run or read.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su",
            "/system/app/Superuser.apk"};
    /**
     * Package names whose presence as installed packages counts as a sign.
     */
    private static final String[] ROOT_APPS = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser"};
    private final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    private String findings() {
        StringBuilder sb = new StringBuilder();
        // Build.TAGS may be null, hence the check before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) sb.append("tags ");
        for (String path : SU_PATHS) if (new File(path).exists()) sb.append(path).append(' ');
        PackageManager pm = context.getPackageManager();
        for (String app : ROOT_APPS) {
            try {
                // A package that is not installed throws NameNotFoundException and adds nothing;
                // only found names are appended.
                pm.getPackageInfo(app, 0);
                sb.append(app).append(' ');
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // trim drops the trailing space each entry adds, so no signs gives an empty string.
        return sb.toString().trim();
    }

    /** "true" when a sign of root is found, else "false". */
    public String getRootStatus() {
        // Returns the text "true" or "false", not a boolean.
        return String.valueOf(!findings().isEmpty());
    }

    /** The status followed by the signs found. */
    public String getRootInfo() {
        String found = findings();
        // The boolean is joined as text: with findings "tags /sbin/su" the result is "true: tags
        // /sbin/su", and with none it is just "false".
        return !found.isEmpty() + (found.isEmpty() ? "" : ": " + found);
    }
}
