// Stand-in for Google Analytics (play-services-analytics) GoogleAnalytics: makes Trackers from a
// tracker configuration XML resource.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context.getApplicationContext());
        return instance;
    }

    /** The tracker takes its tracking id from the resource's ga_trackingId string. */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker();
        try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
            String name = null;
            for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                // Only ga_trackingId is read; Google Analytics also applies the file's other
                // tracker settings, such as ga_autoActivityTracking and
                // ga_reportUncaughtExceptions.
                if (e == XmlPullParser.START_TAG) name = xml.getAttributeValue(null, "name");
                else if (e == XmlPullParser.TEXT && "ga_trackingId".equals(name)) tracker.set("&tid", xml.getText().trim());
            }
        } catch (Exception e) {
            Log.w("GAv4", "tracker configuration " + configResId + " not read: " + e);
        }
        return tracker;
    }
}
