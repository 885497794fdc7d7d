package com.zenvoto.myrisksecureapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.altbeacon.beacon.service.BeaconService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The start's host part: what a phone does for the app. A location fix and a geocoder, Bluetooth on, the services
 * the app starts or binds run as Android runs them, alarms fire when the clock passes them, sounds have data,
 * colleagues' phones nearby advertise, pushes arrive, and the user can swipe the app away.
 */
public class Device {
    /** The geocoder's places (a small gazetteer): the address of a fix is the nearest of them. */
    static final Object[][] PLACES = {
            {"Shivajinagar, Pune", "Maharashtra", "Pune", 18.5308, 73.8475},
            {"Hinjewadi Phase 1, Pune", "Maharashtra", "Pune", 18.5913, 73.7389},
            {"Bandra, Mumbai", "Maharashtra", "Mumbai", 19.0596, 72.8295},
            {"Nariman Point, Mumbai", "Maharashtra", "Mumbai", 18.9256, 72.8242},
            {"Andheri East, Mumbai", "Maharashtra", "Mumbai", 19.1136, 72.8697},
            {"Whitefield, Bengaluru", "Karnataka", "Bengaluru Urban", 12.9698, 77.7500},
            {"Park Street, Kolkata", "West Bengal", "Kolkata", 22.5530, 88.3520},
            {"Connaught Place, New Delhi", "Delhi", "New Delhi", 28.6315, 77.2167}};

    /** The device's geocoder answers from PLACES. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation protected static boolean isPresent() { return true; }

        @Implementation protected List<Address> getFromLocation(double lat, double lng, int max) {
            Object[] best = PLACES[0];
            for (Object[] p : PLACES) if (distance(p, lat, lng) < distance(best, lat, lng)) best = p;
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, (String) best[0]);
            a.setAdminArea((String) best[1]);
            a.setSubAdminArea((String) best[2]);
            a.setLatitude(lat);
            a.setLongitude(lng);
            List<Address> out = new ArrayList<>();
            out.add(a);
            return out;
        }

        static double distance(Object[] p, double lat, double lng) { return Math.hypot((double) p[3] - lat, (double) p[4] - lng); }
    }

    /** The store's listing pages, which Jsoup reads, are the backend stand-in's (the host has no way to the store). */
    @Implements(org.jsoup.Jsoup.class)
    public static class StorePage {
        @Implementation protected static org.jsoup.Connection connect(String url) {
            return org.jsoup.helper.HttpConnection.connect(url.replace("https://play.google.com/", BackendPlugin.server.baseUrl("/")));
        }
    }

    /**
     * Each screen's registration of a receiver is its own, as on a phone, where each has its own context: unregistering
     * drops one registration of the receiver, the others stay (the host gives every screen the application's context).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class OwnReceivers extends ShadowContextImpl {
        @RealObject Context self;

        @Implementation @Override protected void unregisterReceiver(BroadcastReceiver receiver) {
            List<ShadowApplication.Wrapper> kept = new ArrayList<>();
            boolean dropped = false;
            for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
                if (w.broadcastReceiver == receiver && !dropped && w.context == self) dropped = true;
                else if (w.broadcastReceiver == receiver) kept.add(w);
            super.unregisterReceiver(receiver); // the host drops every registration of it: the others come back
            for (ShadowApplication.Wrapper w : kept) w.context.registerReceiver(receiver, w.intentFilter, w.broadcastPermission, w.scheduler, w.flags);
        }

        /** Android creates AltBeacon's scanning service when the app first binds it, after the app has configured it. */
        @Implementation @Override protected boolean bindService(Intent intent, android.content.ServiceConnection conn, int flags) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(BeaconService.class.getName())) current.beaconService();
            return super.bindService(intent, conn, flags);
        }
    }

    /** The phone the app runs on now (the shadows reach it here). */
    static Device current;

    final Application ctx = RuntimeEnvironment.getApplication();
    final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    final Map<String, Integer> phones = new HashMap<>();
    /** AltBeacon's scanning service while it lives (none before the app's first bind or start); whether the app has it bound. */
    private ServiceController<BeaconService> beacons;
    private boolean beaconsBound;
    private long lastAdvert;
    private int startId;
    /** How far the phone's wall clock is ahead of the real one: what the user waited (`wait`), as the app's Calendar reads the real one. */
    long waited;

    /** As a phone is when the app starts: a fix near the seeded sites, Bluetooth on, overlays allowed, alarms armed. */
    Device() {
        LocationManager lm = (LocationManager) ctx.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(18.5308, 73.8475));
        bluetooth(true);
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        current = this;
    }

    /** AltBeacon's scanning service, created when the app binds or starts it: a new one after the last one was destroyed. */
    private ServiceController<BeaconService> beaconService() {
        if (beacons == null) {
            beacons = Robolectric.buildService(BeaconService.class).create();
            shadowOf(ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, BeaconService.class), beacons.get().onBind(new Intent()));
        }
        return beacons;
    }

    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** `gps LAT LNG`: the device moves there; its listeners get the new fix. */
    public void gps(double lat, double lng) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix(lat, lng));
    }

    /** `bluetooth on|off`: the adapter switches as the system settings switch it, and says so. */
    public void bluetooth(boolean on) {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (bt.isEnabled() == on) return;
        shadowOf(bt).setEnabled(on);
        ctx.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /** `phone NAME RSSI`: a colleague's phone comes near and advertises NAME (`phone NAME off`: it goes away). */
    public void phone(String name, String rssi) {
        if (rssi.equals("off")) phones.remove(name);
        else phones.put(name, Integer.parseInt(rssi));
    }

    /** `push TITLE|BODY`: a message reaches the app as Firebase delivers one. */
    public void push(String title, String body) {
        FirebaseMessagingService.deliver(ctx, new RemoteMessage(title, body, new HashMap<>()));
    }

    /** `close`: the user swipes the app away from the recent apps; its running services are told. */
    public void close() {
        for (ServiceController<? extends Service> s : new ArrayList<>(running.values())) s.get().onTaskRemoved(null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T running(Class<T> c) {
        ServiceController<? extends Service> s = running.get(c.getName());
        return s == null ? null : (T) s.get();
    }

    /** One tick of the host: services started or stopped since the last one, and the nearby phones' packets. */
    @SuppressWarnings("unchecked")
    void tick() {
        for (Intent i; (i = shadowOf(ctx).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> s = running.get(i.getComponent().getClassName());
            if (s == null && i.getComponent().getClassName().equals(BeaconService.class.getName())) running.put(BeaconService.class.getName(), s = beaconService());
            try {
                if (s == null) running.put(i.getComponent().getClassName(), s = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            s.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(ctx).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> s = running.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (ServiceController<? extends Service> s : new ArrayList<>(running.values()))
            if (shadowOf(s.get()).isStoppedBySelf()) running.remove(s.get().getClass().getName()).destroy();
        // When the app unbinds it last, the scanning service stops itself and Android destroys it.
        boolean bound = !shadowOf(ctx).getBoundServiceConnections().isEmpty();
        if (beaconsBound && !bound && beacons != null) {
            running.remove(BeaconService.class.getName());
            beacons.unbind().destroy();
            beacons = null;
        }
        beaconsBound = bound;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Application.ALARM_SERVICE));
        long wall = System.currentTimeMillis() + waited;
        for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms()))
            if (a.getTriggerAtMs() <= (a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP ? wall : SystemClock.elapsedRealtime()))
                alarms.fireAlarm(a);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (!bt.isEnabled()) // Bluetooth off ends the LE scans (an app starts its own again) and receives nothing
            for (ScanCallback cb : new ArrayList<>(shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks())) bt.getBluetoothLeScanner().stopScan(cb);
        else if (!phones.isEmpty() && SystemClock.uptimeMillis() - lastAdvert >= 500) {
            lastAdvert = SystemClock.uptimeMillis();
            for (Map.Entry<String, Integer> p : phones.entrySet()) {
                int h = p.getKey().hashCode();
                ScanResult r = advert(bt, String.format("00:11:22:%02X:%02X:%02X", (h >> 16) & 255, (h >> 8) & 255, h & 255), p.getKey(), p.getValue());
                for (ScanCallback cb : shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks())
                    cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
            }
        }
    }

    /** The app's beacon as its advertiser sends it: the uuid prefix, then the upper-case device name padded with Z. */
    static ScanResult advert(BluetoothAdapter bt, String mac, String name, int rssi) {
        byte[] b = {2, 1, 6, 0x1B, (byte) 0xFF, 0x18, 0x01, (byte) 0xBE, (byte) 0xAC, (byte) 0x9c, (byte) 0xc1, (byte) 0xc4, 0x38, (byte) 0xc9, (byte) 0xc1, 0x11, (byte) 0xea,
                'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 0, 1, 0, 2, (byte) 0xC5, 0};
        String upper = name.toUpperCase(Locale.ROOT);
        for (int i = 0; i < upper.length() && i < 8; i++) b[17 + i] = (byte) upper.charAt(i);
        return new ScanResult(bt.getRemoteDevice(mac), ScanRecord.parseFromBytes(b), rssi, SystemClock.elapsedRealtimeNanos());
    }
}
