package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvoto.myrisksecureapp.activities.Views.AppService;
import com.zenvoto.myrisksecureapp.bluetoothlist.ForeGroundStarter;
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService;

import org.altbeacon.beacon.service.BeaconService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** J24-J30: declaration, location report, wellbeing, My Space, live tracking, device status and push token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp", shadows = HealthJobsTest.PlaceGeocoder.class)
public class HealthJobsTest {
    /** The device's geocoder: the place of every fix is the one the test sets. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static List<Address> places = new ArrayList<>();
        @Implementation protected static boolean isPresent() { return true; }
        @Implementation protected List<Address> getFromLocation(double lat, double lng, int max) { return places; }
    }

    @Rule public BackendRule backend = new BackendRule();
    final Context ctx = RuntimeEnvironment.getApplication();
    AppSession app;

    void open(String user, String password, String card) throws Exception {
        app = AppSession.signIn("acme", user, password);
        if (card != null) app.tap(card);
    }

    /** The texts are on the screen, within a few seconds. */
    void see(String... texts) {
        String s = app.screen();
        for (int i = 0; i < 50 && !Arrays.stream(texts).allMatch(s::contains); i++, s = app.screen()) app.settle(100);
        for (String t : texts) assertTrue(t + " not on\n" + s, s.contains(t));
    }

    List<String> answers(int user) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : backend.server.rows("declarationResponses", "userId", user))
            if (a.has("response")) out.add(a.get("masterQuestionId") + "/" + a.get("subQuestionId") + "=" + a.get("response").getAsString());
        return out;
    }

    void fix(double lat, double lng, String line) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, line);
        a.setAdminArea("Maharashtra");
        a.setSubAdminArea("Mumbai");
        PlaceGeocoder.places = Arrays.asList(a);
    }

    @Test
    public void declarationAnswersQuestionsAndSubQuestions() throws Exception {
        open("asha.rao", "Asha@1234", "Declaration");
        see("Please declare your health status for today.");
        app.tap("declaration_start");
        app.tap("declaration_next");
        see("Do you have any symptoms today?", "toast: Please select an option");
        app.tap("Yes");
        app.tap("declaration_next");
        app.tap("declaration_next");
        see("Which symptoms?", "toast: Please select at least one option");
        app.tap("Fever");
        app.tap("Cough");
        app.tap("declaration_next");
        app.type("declaration_free_text", "99.1");
        app.tap("declaration_next");
        see("Date of your last vaccine dose", "declaration_next: Submit");
        app.tap("declaration_date_tv");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(100);
        app.tap("declaration_next");
        app.tap("confirmation_positive_btn");
        see("Thank you, your declaration is recorded.");
        assertEquals(Arrays.asList("11/0=Yes", "11/201=Fever, Cough", "12/0=99.1", "13/0=10/01/2026"), answers(1));
        app.tap("success_home");
        app.tap("Declaration");
        see("toast: You have already submitted declaration for today");
    }

    @Test
    public void declarationSkipsOptionalAndAlreadyAnsweredQuestions() throws Exception {
        JsonObject old = new JsonObject();
        old.addProperty("userId", 1);
        old.addProperty("workflowMasterId", 9);
        old.addProperty("masterQuestionId", 13);
        old.addProperty("date", "01/01/2026");
        backend.server.insert("declarationResponses", old, "id");
        open("asha.rao", "Asha@1234", "Declaration");
        see("Please declare your health status for today.");
        app.tap("declaration_start");
        app.tap("No");
        app.tap("declaration_next");
        see("Body temperature this morning (F)", "declaration_next: Submit");
        app.tap("declaration_next");
        app.tap("confirmation_negative_btn");
        app.tap("declaration_cancel");
        see("Do you have any symptoms today?");
        app.tap("declaration_next");
        app.tap("declaration_next");
        app.tap("confirmation_positive_btn");
        see("Thank you, your declaration is recorded.");
        assertEquals(Arrays.asList("11/0=No"), answers(1));
    }

    @Test
    public void locationReportSendsTheFixWithItsAddress() throws Exception {
        open("asha.rao", "Asha@1234", "Geolocation");
        see("btn_sendmylocation: Send");
        app.tap("btn_sendmylocation");
        assertTrue(backend.server.table("stationReports").size() == 0);
        fix(18.9256, 72.8242, "Nariman Point, Mumbai");
        app.tap("btn_sendmylocation");
        app.tap("No");
        assertEquals(0, backend.server.table("stationReports").size());
        app.tap("btn_sendmylocation");
        app.tap("Yes");
        see("toast: Location saved successfully", "btn_sendmylocation: Update");
        fix(19.0760, 72.8777, "Bandra, Mumbai");
        app.tap("btn_sendmylocation");
        app.tap("Yes");
        see("toast: Location updated successfully");
        JsonObject r = backend.server.row("stationReports", "userId", 1);
        assertEquals("Bandra, Mumbai|Maharashtra|Mumbai|19.076", r.get("address").getAsString() + "|" + r.get("state").getAsString() + "|"
                + r.get("district").getAsString() + "|" + r.get("latitude").getAsDouble());
    }

    @Test
    public void wellbeingStoresTemperatureAndRemindsToSanitise() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        open("asha.rao", "Asha@1234", "Wellbeing");
        app.tap("btn_sendtemperature");
        see("toast: Input Temperature.");
        app.type("tv_temperatureinput", "97.6");
        app.tap("btn_sendtemperature");
        see("toast: Enter valid temperature!");
        app.type("tv_temperatureinput", "99.2");
        app.tap("btn_sendtemperature");
        see("toast: Temperature Updated Successfully.", "btn_sendtemperature: Update");
        assertEquals(99.2, backend.server.row("temperatures", "userId", 1).get("temp").getAsDouble(), 0);
        app.tap("iv_coin");
        app.tap("iv_coin");
        see("tv_coincount: 2");
        app.tap("btn_checkbox");
        app.tap("buttonAlarm");
        see("toast: Select Time interval!");
        ((Spinner) app.find("Spinner01")).setSelection(2);
        ((android.widget.TimePicker) app.find("timePicker")).setHour(21);
        ((android.widget.TimePicker) app.find("timePicker")).setMinute(45);
        app.settle(200);
        app.tap("buttonAlarm");
        see("toast: Sanitize alert set..");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        assertEquals(30 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());
        assertEquals(java.time.LocalDate.now().atTime(21, 45).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(),
                alarms.peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        app.tap("tv_clearme");
        assertNull(alarms.getNextScheduledAlarm());
        app.tap("sw_disablenotification");
        app.tap("sw_wellsound");
        app.back();
        app.tap("buttonAlarm");
        alarms.getNextScheduledAlarm().operation.send();
        app.settle(200);
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertTrue(shadowOf(n).getContentText().toString().startsWith("Reminder to sanitise you hands.."));
        app.back();
        app.tap("Wellbeing");
        see("tv_temperatureinput: 99.2", "tv_coincount: 2");
    }

    @SuppressWarnings("unchecked")
    <T extends Service> T started(Class<T> c) {
        for (Intent i; (i = shadowOf((Application) ctx).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(c.getName())) return (T) Robolectric.buildService(c, i).create().startCommand(0, 1).get();
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    Location at(double lat, double lng, long minutes) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis() + minutes * 60000);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + minutes * 60_000_000_000L);
        return l;
    }

    @Test
    public void liveTrackingRegistersAndUploadsEveryPosition() throws Exception {
        fix(19.0760, 72.8777, "Bandra, Mumbai");
        open("vikram.mehta", "Manager@123", null);
        app.tap("tb_location");
        see("Are you sure to enable your location?");
        app.tap("Yes");
        assertEquals("YES", ctx.getSharedPreferences("MyPrefsFilelocation", 0).getString("val", ""));
        started(EmployeeBackgroundService.class);
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(at(19.0800, 72.8800, 2));
        app.settle(1000);
        shadowOf(lm).simulateLocation(at(19.0900, 72.8900, 4));
        app.settle(1000);
        List<Double> lats = new ArrayList<>();
        for (JsonElement p : backend.server.row("trackedEmployees", "userId", 3).getAsJsonArray("positionList"))
            lats.add(p.getAsJsonObject().get("latitude").getAsDouble());
        assertEquals(Arrays.asList(19.076, 19.08, 19.09), lats);
        app.tap("tb_location");
        assertEquals("NO", ctx.getSharedPreferences("MyPrefsFilelocation", 0).getString("val", ""));
        assertEquals(EmployeeBackgroundService.class.getName(), shadowOf((Application) ctx).getNextStoppedService().getComponent().getClassName());
        app.tap("tb_location");
        see("toast: Location update is turned ON..");
        started(EmployeeBackgroundService.class);
    }

    @Test
    public void deviceStatusAndPushTokenAreReported() throws Exception {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        open("asha.rao", "Asha@1234", null);
        JsonObject device = backend.server.row("mobileUsers", "userId", 1), status = backend.server.row("mobileStatus", "userId", 1);
        assertEquals("Android", device.get("osType").getAsString());
        assertTrue(status.get("appStatus").getAsBoolean() && status.get("bluetoothStatus").getAsBoolean());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend.server.row("fcmTokens", "userId", 1).get("token").getAsString());
        shadowOf(bt).setEnabled(false);
        ctx.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        app.settle(500);
        assertFalse(backend.server.row("mobileStatus", "userId", 1).get("bluetoothStatus").getAsBoolean());
        started(AppService.class).onTaskRemoved(null);
        app.settle(500);
        assertFalse(backend.server.row("mobileStatus", "userId", 1).get("appStatus").getAsBoolean());
    }

    /** A colleague's phone nearby, advertising the app's beacon: the uuid prefix, then its device name padded with Z. */
    ScanResult colleague(String mac, String deviceName, int rssi) {
        byte[] b = {2, 1, 6, 0x1B, (byte) 0xFF, 0x18, 0x01, (byte) 0xBE, (byte) 0xAC, (byte) 0x9c, (byte) 0xc1, (byte) 0xc4, 0x38, (byte) 0xc9, (byte) 0xc1, 0x11, (byte) 0xea,
                'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 'Z', 0, 1, 0, 2, (byte) 0xC5, 0};
        for (int i = 0; i < deviceName.length(); i++) b[17 + i] = (byte) deviceName.charAt(i);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.parseFromBytes(b), rssi, SystemClock.elapsedRealtimeNanos());
    }

    /** The phones nearby advertise, as the Bluetooth stack hands their packets to the running scans, every half second while the condition holds. */
    void advertise(int times, java.util.function.BooleanSupplier until, ScanResult... phones) {
        for (int i = 0; i < times && until.getAsBoolean(); i++) {
            for (ScanCallback cb : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())
                for (ScanResult r : phones) cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
            // Half a second of the app's clock in step with the real one: AltBeacon parses the packets on its own threads.
            for (int step = 0; step < 25; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            }
        }
    }

    /** The names of the colleagues the stand-in holds contacts with. */
    Set<String> near(Set<String> names) {
        synchronized (backend.server) {
            for (JsonElement c : backend.server.table("bluetoothContacts")) names.add(c.getAsJsonObject().get("contactName").getAsString());
        }
        return names;
    }

    @Test
    public void mySpaceReportsColleaguesWithinTwoMetres() throws Exception {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowSettings.setCanDrawOverlays(true);
        // Android binds AltBeacon's scanning service when the app binds it.
        BeaconService beacons = Robolectric.buildService(BeaconService.class).create().get();
        shadowOf((Application) ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, BeaconService.class), beacons.onBind(new Intent()));
        open("asha.rao", "Asha@1234", "My Space");
        app.tap("switch1");
        assertEquals("YES", ctx.getSharedPreferences("MyPrefsFile", 0).getString("val", ""));
        started(ForeGroundStarter.class);
        app.settle(2000);
        ScanResult vikram = colleague("00:11:22:33:44:03", "VI3", -55), meera = colleague("00:11:22:33:44:06", "ME6", -58);
        Set<String> near = new HashSet<>();
        advertise(80, () -> near(near).size() < 2, vikram, meera, colleague("00:11:22:33:44:07", "RA7", -95));
        assertEquals(backend.server.table("bluetoothContacts").toString(), new HashSet<>(Arrays.asList("Vikram Mehta", "Meera Iyer")), near);
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.foundDevice1).getVisibility());
        JsonArray rows = backend.server.table("bluetoothContacts");
        JsonObject latest = rows.get(rows.size() - 1).getAsJsonObject();
        advertise(40, () -> !latest.has("durationEnd"), latest.get("bluetoothAddress").getAsString().equals("VI3") ? meera : vikram);
        assertTrue(latest.has("durationEnd"));
        app.tap("switch1");
        assertEquals("NO", ctx.getSharedPreferences("MyPrefsFile", 0).getString("val", ""));
        assertEquals(ForeGroundStarter.class.getName(), shadowOf((Application) ctx).getNextStoppedService().getComponent().getClassName());
    }
}
