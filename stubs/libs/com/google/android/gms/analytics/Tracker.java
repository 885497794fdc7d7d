// Stand-in for Google Analytics' Tracker: keeps every hit it is sent (no analytics server here)
// and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    /** The hits sent so far, oldest first, each with the tracker's own parameters. */
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    Tracker() {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        hits.add(sent);
        Log.i("GAv4", "hit " + sent);
    }
}
