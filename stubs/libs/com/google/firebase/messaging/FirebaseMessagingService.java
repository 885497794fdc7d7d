// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service handing each push (an
// Intent for com.google.firebase.MESSAGING_EVENT, or deliver()) to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Hands the push to a new instance of the app's service for ACTION_MESSAGING_EVENT, created and destroyed around it. */
    public static void deliver(Context context, RemoteMessage message) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (services.isEmpty()) throw new IllegalStateException("no service for " + ACTION_MESSAGING_EVENT + " in the manifest");
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context.getApplicationContext());
            service.onCreate();
            service.onMessageReceived(message);
            service.onDestroy();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
