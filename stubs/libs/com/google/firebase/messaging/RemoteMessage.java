// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push's data and its notification part,
// carried as Intent extras ("gcm.notification.title", "gcm.notification.body", the rest data).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String TITLE = "gcm.notification.title", BODY = "gcm.notification.body";
    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** A message with a notification part (either may be null) and data pairs. */
    public RemoteMessage(String title, String body, Map<String, String> data) {
        bundle = new Bundle();
        if (data != null) for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
        if (title != null) bundle.putString(TITLE, title);
        if (body != null) bundle.putString(BODY, body);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String k : bundle.keySet())
            if (!k.startsWith("gcm.") && bundle.getString(k) != null) data.put(k, bundle.getString(k));
        return data;
    }

    public Notification getNotification() {
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY) ? new Notification(bundle.getString(TITLE), bundle.getString(BODY)) : null;
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
