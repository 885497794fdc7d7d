/*
 * Reports whether an instance of the given service class is running in the foreground, by scanning
 * the system's list of running services.
 */
package com.zenvoto.myrisksecureapp.network;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                // A match running in the background is skipped, so on its own it yields false.
                if(service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }
}
