package com.zenvoto.myrisksecureapp;

import backend.BackendServer;
import com.zenvoto.myrisksecureapp.network.AppConstants;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The setting of the Robolectric host, applied before the app's Application is created: the backend stand-in runs
 * on 127.0.0.1 and AppConstants' base URLs point at it; Retrofit delivers its callbacks on the main looper, as
 * on a device (it checks java.vm.name); the device's Android Keystore is the in-memory stand-in.
 */
public class BackendPlugin implements TestEnvironmentLifecyclePlugin {
    static BackendServer server;

    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
        keystore.AndroidKeyStoreProvider.install();
        try {
            if (server == null) server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        AppConstants.apiBaseUrl = server.baseUrl(BackendServer.API);
        AppConstants.liveTrackBaseUrl = server.baseUrl(BackendServer.LIVE);
        AppConstants.liveTrackApiUrl = server.baseUrl(BackendServer.TRACK);
        AppConstants.floorPlanBaseUrl = server.baseUrl("/floorplans/");
        // Each test is a new process of the app: its process-wide singletons start empty.
        for (Class<?> c : new Class<?>[]{com.zenvoto.myrisksecureapp.app.AnalyticsTrackers.class, com.zenvoto.myrisksecureapp.session.AppPreferences.class,
                com.zenvoto.myrisksecureapp.finalui.ForegroundTracker.class, com.zenvoto.myrisksecureapp.utilities.ConnectivityHelper.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
