/*
 * Keeps one process-wide holder for analytics trackers. initialize2 must be called exactly once
 * before getInstance2: a second call to initialize2, or a call to getInstance2 before it, throws
 * IllegalStateException. Trackers are created on first request for each TrackerTarget and cached,
 * so repeated calls return the same Tracker.
 */
package com.zenvoto.myrisksecureapp.app;

import android.content.Context;

import com.zenvoto.myrisksecureapp.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;

    /**
     * Synchronized together with getInstance2, so concurrent callers can never create two holders.
     */
    public static synchronized void initialize2(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance2() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private final Context context;

    public enum TrackerTarget {
        // Add a line for each app tracker
        APP
    }

    private final Map<TrackerTarget, Tracker> trackers = new HashMap<TrackerTarget, Tracker>();

    private AnalyticsTrackers(Context context) {
        // Keeps the application context, so the holder, which lives for the whole process, does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so that two threads asking for the same target share one new Tracker rather
     * than each creating one.
     */
    public synchronized Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context)
                            .newTracker(R.xml.app_tracker);
                    break;
                // Add a case for each app tracker
                default:
                    // This line is reached only by an enum constant that has no case above.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
