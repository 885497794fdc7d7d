/*
 * Keeps one process-wide helper that answers whether a network is connected by passing its stored
 * application context to NetworkUtils. release() clears the shared instance and the context, after
 * which a fresh getInstance call builds a new one.
 */
package com.zenvoto.myrisksecureapp.utilities;

import android.content.Context;

/** One shared connectivity checker for the application. */
public class ConnectivityHelper {
    private static ConnectivityHelper instance;
    private Context context;

    private ConnectivityHelper(Context context) {
        // Holds the application context rather than the one passed in, so the shared instance does
        // not keep a screen alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ConnectivityHelper getInstance(Context context) {
        // Only the first caller's context is used; later calls get the existing instance and their
        // argument is ignored.
        if (instance == null) instance = new ConnectivityHelper(context);
        return instance;
    }

    public boolean isConnected() {
        // Reports false after release(), because release sets the context to null.
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    public void release() {
        synchronized (ConnectivityHelper.class) {
            // Clears the shared slot only if it still points at this object, so releasing an old
            // instance leaves a newer one in place.
            if (instance == this) instance = null;
        }
        context = null;
    }
}
