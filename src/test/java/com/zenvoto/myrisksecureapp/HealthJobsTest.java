/*
 * Signs in as seeded users through AppSession, drives the app's screens by tapping, typing and
 * picking, then checks the screen text, the rows in backend.server and what the app left on the
 * device: shared preferences, running services, alarms and notifications. JUnit builds a new test
 * instance, and with it a new BackendRule, for each test. open must run first because every helper
 * reads app. see polls because replies reach the screen asynchronously, and near, shown and
 * scanning give the My Space test readings it can wait on.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvoto.myrisksecureapp.bluetoothlist.ForeGroundStarter;
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Declaration, location report, wellbeing, My Space, live tracking, device status and push token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HealthJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Robolectric's application context, whose system services and shared preferences are the ones
     * the app under test uses, so the assertions read what the app wrote.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Null until open runs, so every helper and assertion on app must come after it.
     */
    AppSession app;

    void open(String user, String password, String card) throws Exception {
        app = AppSession.signIn("acme", user, password);
        // A null card leaves the app on the screen sign-in reaches, which the last tests then
        // drive directly.
        if (card != null) app.tap(card);
    }

    /** The texts are on the screen, within a few seconds. */
    void see(String... texts) {
        String s = app.screen();
        // Up to 50 rounds of a 100 ms settle, about five seconds, re-reading the screen after each
        // round and stopping as soon as every text is present.
        for (int i = 0; i < 50 && !Arrays.stream(texts).allMatch(s::contains); i++, s = app.screen()) app.settle(100);
        // Asserts the texts one by one, so a failure names the first missing text and prints the
        // last screen read.
        for (String t : texts) assertTrue(t + " not on\n" + s, s.contains(t));
    }

    /**
     * Lists the user's declaration answers as master/sub=response, for example "11/201=Fever,
     * Cough"; rows without a "response" field, such as the seeded one in the skip test, are left
     * out.
     */
    List<String> answers(int user) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : backend.server.rows("declarationResponses", "userId", user))
            if (a.has("response")) out.add(a.get("masterQuestionId") + "/" + a.get("subQuestionId") + "=" + a.get("response").getAsString());
        return out;
    }

    @Test
    public void declarationAnswersQuestionsAndSubQuestions() throws Exception {
        open("asha.rao", "Asha@1234", "Declaration");
        see("Please declare your health status for today.");
        app.tap("declaration_start");
        // Next with no option chosen must be refused with a toast rather than moving on.
        app.tap("declaration_next");
        see("Do you have any symptoms today?", "toast: Please select an option");
        app.tap("Yes");
        app.tap("declaration_next");
        // The first Next opens the sub-question for Yes, and the second, with no symptom ticked,
        // must be refused.
        app.tap("declaration_next");
        see("Which symptoms?", "toast: Please select at least one option");
        app.tap("Fever");
        app.tap("Cough");
        app.tap("declaration_next");
        app.type("declaration_free_text", "99.1");
        app.tap("declaration_next");
        // The date question is the last one, so the Next button is labelled Submit there.
        see("Date of your last vaccine dose", "declaration_next: Submit");
        app.tap("declaration_date_tv");
        app.date("2026-01-10");
        app.tap("declaration_next");
        app.tap("confirmation_positive_btn");
        see("Thank you, your declaration is recorded.");
        // The order is the insert order of the rows; the picked date 2026-01-10 is stored as
        // day/month/year, "10/01/2026".
        assertEquals(Arrays.asList("11/0=Yes", "11/201=Fever, Cough", "12/0=99.1", "13/0=10/01/2026"), answers(1));
        app.tap("success_home");
        app.tap("Declaration");
        // A second declaration on the same day is blocked before any question is shown.
        see("toast: You have already submitted declaration for today");
    }

    @Test
    public void declarationSkipsOptionalAndAlreadyAnsweredQuestions() throws Exception {
        JsonObject old = new JsonObject();
        old.addProperty("userId", 1);
        old.addProperty("workflowMasterId", 9);
        old.addProperty("masterQuestionId", 13);
        old.addProperty("date", "01/01/2026");
        // Seeds an earlier answer to question 13 with no response field, so the date question is
        // skipped and answers() does not list it.
        backend.server.insert("declarationResponses", old, "id");
        open("asha.rao", "Asha@1234", "Declaration");
        see("Please declare your health status for today.");
        app.tap("declaration_start");
        app.tap("No");
        app.tap("declaration_next");
        // Question 13 is skipped, so the temperature question becomes the last one and carries
        // Submit.
        see("Body temperature this morning (F)", "declaration_next: Submit");
        // The temperature is optional: Submit with it empty goes straight to the confirmation.
        app.tap("declaration_next");
        app.tap("confirmation_negative_btn");
        // Declining the confirmation keeps the form open; cancel then steps back to the first
        // question.
        app.tap("declaration_cancel");
        see("Do you have any symptoms today?");
        app.tap("declaration_next");
        app.tap("declaration_next");
        app.tap("confirmation_positive_btn");
        see("Thank you, your declaration is recorded.");
        // Neither the skipped question nor the empty optional answer is stored.
        assertEquals(Arrays.asList("11/0=No"), answers(1));
    }

    @Test
    public void declarationDropsSubAnswersOfAChangedAnswer() throws Exception {
        open("asha.rao", "Asha@1234", "Declaration");
        see("Please declare your health status for today.");
        app.tap("declaration_start");
        app.tap("Yes");
        app.tap("declaration_next");
        app.tap("Fever");
        app.tap("declaration_next");
        see("Body temperature this morning (F)");
        app.tap("declaration_cancel");
        // Going back and changing Yes to No must drop the Fever sub-answer already given, as the
        // final assertion checks.
        app.tap("No");
        app.tap("declaration_next");
        app.tap("declaration_next");
        see("Date of your last vaccine dose", "declaration_next: Submit");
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
        app.tap("No");
        // Answering No in the confirmation sends nothing.
        assertEquals(0, backend.server.table("stationReports").size());
        app.tap("btn_sendmylocation");
        app.tap("Yes");
        // After the first save the button switches from Send to Update.
        see("toast: Location saved successfully", "btn_sendmylocation: Update");
        assertEquals("Shivajinagar, Pune", backend.server.row("stationReports", "userId", 1).get("address").getAsString());
        // Moves the device's position so that the second send carries a new address and new
        // coordinates.
        app.device(() -> app.device.gps(19.0596, 72.8295));
        app.tap("btn_sendmylocation");
        app.tap("Yes");
        see("toast: Location updated successfully");
        JsonObject r = backend.server.row("stationReports", "userId", 1);
        // Joins four fields into one string, so a single assertion checks address, state, district
        // and latitude together.
        assertEquals("Bandra, Mumbai|Maharashtra|Mumbai|19.0596", r.get("address").getAsString() + "|" + r.get("state").getAsString() + "|"
                + r.get("district").getAsString() + "|" + r.get("latitude").getAsDouble());
    }

    @Test
    public void wellbeingStoresTemperatureAndRemindsToSanitise() throws Exception {
        open("asha.rao", "Asha@1234", "Wellbeing");
        app.tap("btn_sendtemperature");
        see("toast: Input Temperature.");
        app.type("tv_temperatureinput", "97.6");
        app.tap("btn_sendtemperature");
        // 97.6 is refused while 99.2 below is accepted.
        see("toast: Enter valid temperature!");
        app.type("tv_temperatureinput", "99.2");
        app.tap("btn_sendtemperature");
        see("toast: Temperature Updated Successfully.", "btn_sendtemperature: Update");
        // A delta of 0 requires the stored value to be exactly 99.2.
        assertEquals(99.2, backend.server.row("temperatures", "userId", 1).get("temp").getAsDouble(), 0);
        app.tap("iv_coin");
        app.tap("iv_coin");
        see("tv_coincount: 2");
        app.up(); // the reminder shows a notification when the settings allow it
        app.tap("nav_settings");
        // Toggles the notification setting so that the reminder is allowed to post the
        // notification checked further down.
        app.tap("sw_disablenotification");
        app.back();
        app.back();
        app.tap("btn_checkbox");
        app.tap("buttonAlarm");
        // An alarm cannot be set until an interval is chosen.
        see("toast: Select Time interval!");
        app.pick("Spinner01", "30 minutes");
        // Two minutes ahead, at whole-minute precision; the typed hour and minute are not
        // zero-padded, for example "9:5".
        java.time.LocalTime at = java.time.LocalTime.now().plusMinutes(2);
        app.type("timePicker", at.getHour() + ":" + at.getMinute());
        app.tap("buttonAlarm");
        see("toast: Sanitize alert set..");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // Thirty minutes is 1,800,000 ms.
        assertEquals(30 * 60 * 1000, alarms.peekNextScheduledAlarm().getIntervalMs());
        // Compared in seconds: if the test starts at 10:15:40, at is 10:17 and the trigger must be
        // today at 10:17:00 in the system zone.
        assertEquals(java.time.LocalDate.now().atTime(at.getHour(), at.getMinute()).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(),
                alarms.peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (at.getHour() > 0) assertEquals(0, shadowOf(nm).size()); // not yet (unless the picked time wrapped past midnight)
        // Three minutes passes the two-minute trigger.
        app.pass(3 * 60 * 1000);
        assertTrue(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString().startsWith("Reminder to sanitise you hands.."));
        app.tap("tv_clearme");
        // Clearing the reminder cancels the repeating alarm.
        assertNull(alarms.peekNextScheduledAlarm());
        app.relaunch(null);
        app.tap("Wellbeing");
        // After a relaunch the temperature and coin count are still shown.
        see("tv_temperatureinput: 99.2", "tv_coincount: 2");
    }

    @Test
    public void liveTrackingRegistersAndUploadsEveryPosition() throws Exception {
        open("vikram.mehta", "Manager@123", null);
        app.tap("tb_location");
        see("Are you sure to enable your location?");
        app.tap("Yes");
        // The toggle's state is kept under the key "val" in the preferences file
        // "MyPrefsFilelocation".
        assertEquals("YES", ctx.getSharedPreferences("MyPrefsFilelocation", 0).getString("val", ""));
        assertNotNull(app.device.running(EmployeeBackgroundService.class));
        // Each pass of 61 s is longer than a minute; the positions the device reports are appended
        // to user 3's positionList.
        app.pass(61000);
        app.device(() -> app.device.gps(19.0800, 72.8800));
        app.pass(61000);
        app.device(() -> app.device.gps(19.0900, 72.8900));
        List<Double> lats = new ArrayList<>();
        for (JsonElement p : backend.server.row("trackedEmployees", "userId", 3).getAsJsonArray("positionList"))
            lats.add(p.getAsJsonObject().get("latitude").getAsDouble());
        // The list starts with the initial position at 18.5308, followed by the two moved
        // positions in order.
        assertEquals(Arrays.asList(18.5308, 19.08, 19.09), lats);
        app.tap("tb_location");
        assertEquals("NO", ctx.getSharedPreferences("MyPrefsFilelocation", 0).getString("val", ""));
        assertNull(app.device.running(EmployeeBackgroundService.class));
        // Turning tracking back on shows a toast instead of the confirmation dialog.
        app.tap("tb_location");
        see("toast: Location update is turned ON..");
        assertNotNull(app.device.running(EmployeeBackgroundService.class));
    }

    @Test
    public void deviceStatusAndPushTokenAreReported() throws Exception {
        open("asha.rao", "Asha@1234", null);
        // Both rows are written during sign-in, before any screen is tapped.
        JsonObject device = backend.server.row("mobileUsers", "userId", 1), status = backend.server.row("mobileStatus", "userId", 1);
        assertEquals("Android", device.get("osType").getAsString());
        assertTrue(status.get("appStatus").getAsBoolean() && status.get("bluetoothStatus").getAsBoolean());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend.server.row("fcmTokens", "userId", 1).get("token").getAsString());
        app.tap("Wellbeing"); // a screen above Home opens and closes: Home's own Bluetooth receiver stays
        app.back();
        // Turning Bluetooth off must update bluetoothStatus on the server.
        app.device(() -> app.device.bluetooth(false));
        assertFalse(backend.server.row("mobileStatus", "userId", 1).get("bluetoothStatus").getAsBoolean());
        app.close();
        // Closing the app reports appStatus false.
        assertFalse(backend.server.row("mobileStatus", "userId", 1).get("appStatus").getAsBoolean());
    }

    /** The names of the colleagues the stand-in holds contacts with. */
    Set<String> near() {
        Set<String> names = new HashSet<>();
        // Holds backend.server's monitor while iterating, so the read is excluded from any code
        // that writes under the same lock.
        synchronized (backend.server) {
            for (JsonElement c : backend.server.table("bluetoothContacts")) names.add(c.getAsJsonObject().get("contactName").getAsString());
        }
        return names;
    }

    boolean shown(String id) {
        // app.find throws IllegalArgumentException when the id is not on screen, and that is read
        // here as not shown.
        try { return app.find(id) != null; } catch (IllegalArgumentException notShown) { return false; }
    }

    /** Whether the scanning service's notification is among the phone's. */
    boolean scanning() {
        for (android.app.Notification n : shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            if ("MyRiskSecure".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) return true;
        return false;
    }

    @Test
    public void mySpaceReportsColleaguesWithinTwoMetres() throws Exception {
        open("asha.rao", "Asha@1234", "My Space");
        app.tap("switch1");
        // Detection's state is kept under the key "val" in "MyPrefsFile".
        assertEquals("YES", ctx.getSharedPreferences("MyPrefsFile", 0).getString("val", ""));
        assertNotNull(app.device.running(ForeGroundStarter.class));
        assertTrue(scanning());
        app.device.phone("VI3", "-55");
        // RA7 at -95 is too weak to count as near, so the final set holds only the two stronger
        // phones.
        app.device.phone("RA7", "-95");
        // Up to 80 settles of 500 ms, about 40 seconds, for the first contact to be posted.
        for (int i = 0; i < 80 && near().isEmpty(); i++) app.settle(500);
        app.device.phone("ME6", "-58");
        for (int i = 0; i < 80 && near().size() < 2; i++) app.settle(500);
        // On failure the message prints the whole contacts table.
        assertEquals(backend.server.table("bluetoothContacts").toString(), new HashSet<>(Arrays.asList("Vikram Mehta", "Meera Iyer")), near());
        assertEquals(View.VISIBLE, app.find("foundDevice1").getVisibility());
        // Each leaves in turn, the one of the earlier insert first: both contacts are closed and their avatars go.
        JsonArray rows = backend.server.table("bluetoothContacts");
        String[][] leaving = {{"VI3", "foundDevice1"}, {"ME6", "foundDevice"}};
        for (int n = 0; n < 2; n++) {
            JsonObject contact = rows.get(n).getAsJsonObject();
            app.device.phone(leaving[n][0], "off");
            // The stand-in stores the close before the app reads its reply: wait for both.
            for (int i = 0; i < 40 && (!contact.has("durationEnd") || shown(leaving[n][1])); i++) app.settle(500);
            assertTrue(leaving[n][0], contact.has("durationEnd"));
            assertFalse(leaving[n][1], shown(leaving[n][1]));
        }
        app.device.phone("RA7", "off");
        app.device.phone("VI3", "-55"); // he comes back; detection goes off while he is seen, then Bluetooth on turns it on anew
        // Waits for the third contact row, Vikram's return.
        for (int i = 0; i < 80 && rows.size() == 2; i++) app.settle(500);
        app.settle(500);
        app.tap("switch1");
        assertEquals("NO", ctx.getSharedPreferences("MyPrefsFile", 0).getString("val", ""));
        assertNull(app.device.running(ForeGroundStarter.class));
        assertFalse(scanning());
        // Index 2 is the contact opened when VI3 came back.
        JsonObject open = rows.get(2).getAsJsonObject(); // the contact open when detection goes off is closed
        for (int i = 0; i < 20 && !open.has("durationEnd"); i++) app.settle(500);
        assertTrue(open.toString(), open.has("durationEnd"));
        int posted = rows.size();
        app.device(() -> app.device.bluetooth(true));
        assertTrue(scanning());
        // Turning Bluetooth on restarts scanning, and VI3 is still present, so a new contact row
        // must appear.
        for (int i = 0; i < 80 && rows.size() == posted; i++) app.settle(500);
        assertEquals("Vikram Mehta", rows.get(rows.size() - 1).getAsJsonObject().get("contactName").getAsString());
    }
}
