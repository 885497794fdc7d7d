/*
 * Runs the app under Robolectric against a fake backend, driving screens through an AppSession by
 * view id or visible text and reading the rendered screen as "id: text" lines. Each test signs in,
 * walks one account feature such as the profile menu, insurance, password change, logout, inbox,
 * alert settings, tickets or older screens' popup menu, then checks the screen text, shadowed
 * system services, stored preferences and backend rows. Several tests depend on call order, for
 * example a dialog that has to be answered before the next screen appears.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import com.zenvoto.myrisksecureapp.session.AppPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The account menu, insurance, password, logout, inbox, alert settings, tickets and cafeteria. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Backend whose tables (users, fcmTokens, mobileStatus) the tests read to check what the app
     * changed on the server.
     */
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Application context, used for preferences and for the notification and vibrator services the
     * shadows inspect.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every signIn, so helpers always act on the latest session.
     */
    AppSession app;

    /**
     * Returns the simple class name of the screen reached after signing in, so tests can assert
     * where the app landed.
     */
    String signIn(String code, String user, String password) throws Exception {
        app = AppSession.signIn(code, user, password);
        return name();
    }

    /**
     * Gives an empty name when no screen is current, so assertions compare text instead of failing
     * on null.
     */
    String name() { return app.current() == null ? "" : app.current().getClass().getSimpleName(); }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    String text(String id) { return ((TextView) app.find(id)).getText().toString(); }

    /** The toolbar's up arrow, which opens the account menu. */
    void menu() { app.up(); }

    /**
     * Delivers the push through the session's device, as the system would hand it to the app.
     */
    void push(String title, String body) { app.device(() -> app.device.push(title, body)); }

    /**
     * Menu header shows the signed-in user's name, email and category; this client gets no FAQ
     * entry, and the profile offers no insurance.
     */
    @Test
    public void accountMenuProfileAboutAndRateUs() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        menu();
        assertTrue(app.screen().contains("nav_name: Asha Rao\nnav_email: asha.rao@acme.example\nnav_category: Category 1"));
        assertFalse(app.screen().contains("FAQ"));
        app.tap("nav_profile");
        assertFalse(app.screen().contains("Insurance"));
        app.tap("profile_personal_details");
        assertTrue(app.screen().contains("tv_name: Asha Rao"));
        for (String s : new String[]{"tv_gender: Female", "tv_line_manager: Vikram Mehta", "tv_emp_id: AC1001", "tv_site: Pune Tech Park"})
            assertTrue(s, app.screen().contains(s));
        // Two backs: out of personal details, then out of profile, back to the menu.
        app.back();
        app.back();
        app.tap("nav_about_us");
        assertTrue(app.screen().contains("textView_version: Version: 1.0"));
        app.back();
        app.tap("nav_rate_us");
        // Rate us opens the store page for the app's own package through a VIEW intent.
        assertTrue(app.screen().contains("opens: android.intent.action.VIEW market://details?id=" + ctx.getPackageName()));
    }

    /**
     * FAQ appears for a different client code, and the change-password entry is absent for it.
     */
    @Test
    public void faqIsOfferedToItsClientAndOpensTheVideos() throws Exception {
        signIn("examplebank", "sara.khan", "Sara@1234");
        menu();
        assertFalse(app.screen().contains("Change Password"));
        app.tap("nav_faq");
        assertTrue(app.screen().contains("faq_title: Login Helper\nfaq_title: CAT 1 Rosters & Seat bookings"));
        assertTrue(app.screen().contains("faq_title: Visit Pass"));
        // Tapping a FAQ title opens its video link outside the app.
        app.tap("Visit Pass");
        assertTrue(app.screen().contains("opens: android.intent.action.VIEW https://youtu.be/xWw38DwbWxU"));
    }

    /**
     * Insurance lists the user and dependents as self, spouse, child, and each opens its own
     * policy details.
     */
    @Test
    public void insuranceListsDependentsAndTheirPolicies() throws Exception {
        signIn("nayara", "ravi.patel", "Ravi@1234");
        menu();
        app.tap("nav_profile");
        app.tap("profile_insurance");
        assertTrue(app.screen().contains("insurance_name: Ravi Patel\ninsurance_relation: Self\ninsurance_name: Pooja Patel\n"
                + "insurance_relation: Spouse\ninsurance_name: Aarav Patel\ninsurance_relation: Child"));
        app.tap("Pooja Patel");
        assertTrue(app.screen().contains("insurance_det_name: Pooja Patel"));
        assertTrue(app.screen().contains("insurance_det_company: Vadinar Family Floater"));
        assertTrue(app.screen().contains("insurance_det_start_date: 01/07/2026"));
        app.back();
        app.tap("Aarav Patel");
        // A dependent with no policy shows the empty message and no company field at all.
        assertTrue(app.screen().contains("insurance_det_empty_view: No insurance details found"));
        assertFalse(app.screen().contains("insurance_det_company"));
    }

    /**
     * Fills the three password fields and submits; it expects the account menu to be open.
     */
    void changePassword(String current, String next, String again) {
        app.tap("nav_change_password");
        app.type("tv_currentpassword", current);
        app.type("tv_newpassword", next);
        app.type("et_repassword", again);
        app.tap("btn_submit");
    }

    /**
     * Checks run in order: an empty new password fails the complexity rule, a mismatch is caught
     * on the device, a wrong current password is refused by the server and leaves the stored
     * password unchanged.
     */
    @Test
    public void changePasswordChecksTheEntriesAndTheCurrentPassword() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        menu();
        changePassword("Asha@1234", "", "");
        assertTrue(app.screen().contains("toast: Password must contain mix"));
        app.tap("btn_cancel");
        changePassword("Asha@1234", "Neww@1234", "Neww@12345");
        assertTrue(app.screen().contains("toast: Password do not match"));
        app.tap("btn_cancel");
        changePassword("Wrong@1234", "Neww@1234", "Neww@1234");
        assertTrue(app.screen().contains("toast: Change password unsuccessfull.."));
        // Backend still holds the old password after the refused attempt.
        assertEquals("Asha@1234", backend.server.row("users", "id", 1).get("password").getAsString());
        changePassword("Asha@1234", "Neww@1234", "Neww@1234");
        assertTrue(app.screen().contains("Password Changed Successfully !!"));
        assertEquals("Neww@1234", backend.server.row("users", "id", 1).get("password").getAsString());
        // Confirming success signs the user out: back to the client code screen with the token
        // blanked.
        app.tap("OK");
        assertEquals("ClientCodeActivity", name());
        assertEquals("", AppPreferences.getInstance(ctx).getString("Token"));
        app.type("client_client_code_et", "acme");
        app.tap("client_verify");
        app.type("username", "asha.rao");
        app.type("password", "Asha@1234");
        app.tap("login");
        // The old password no longer works and the new one signs in.
        assertTrue(app.screen().contains("toast: Invalid Credentials!!"));
        app.type("password", "Neww@1234");
        app.tap("login");
        assertEquals("HomeActivity", name());
    }

    /**
     * Remember-me is ticked, so after logout the app opens the login screen rather than asking for
     * the client code.
     */
    @Test
    public void logoutAsksFirstAndEndsTheSession() throws Exception {
        app = new AppSession(System.out);
        app.launch();
        app.type("client_client_code_et", "acme");
        app.tap("client_remember_me");
        app.tap("client_verify");
        app.type("username", "asha.rao");
        app.type("password", "Asha@1234");
        app.tap("login");
        // Login registers one push token for the user.
        assertEquals(1, backend.server.rows("fcmTokens", "userId", 1).size());
        menu();
        app.tap("nav_log_out");
        assertTrue(app.screen().contains("Do you want to Logout?"));
        // Just showing the confirmation already removes the token and records a mobile status row.
        assertEquals(0, backend.server.rows("fcmTokens", "userId", 1).size());
        assertFalse(backend.server.rows("mobileStatus", "userId", 1).isEmpty());
        app.tap("Cancel");
        assertEquals("NavigationActivity", name());
        // Cancel keeps the user on the menu screen and the token is registered again.
        assertEquals(1, backend.server.rows("fcmTokens", "userId", 1).size());
        app.tap("nav_log_out");
        app.tap("OK");
        assertEquals("LoginWithUsernameandPasswordActivity", name());
        // Logout writes "NO" to this preference file, and a relaunch opens the login screen.
        assertEquals("NO", ctx.getSharedPreferences("MyPrefsFilelocation", 0).getString("val", ""));
        assertEquals("LoginWithUsernameandPasswordActivity", app.relaunch(null).getClass().getSimpleName());
    }

    /**
     * Three pushes are sent but one has title "ACTION", so the badge and the system tray show two.
     */
    @Test
    public void pushesFillTheInboxUntilDeleted() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        push("Seat", "Your seat is confirmed");
        push("ACTION", "trip");
        push("Roster", "Roster published");
        assertEquals("2", text("count"));
        assertEquals(2, shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        app.tap("iv_bellIcon");
        // Inbox lists newest first.
        assertTrue(app.screen().contains("tv_noti_title: Roster\ntv_noti_body: Roster published\ntv_noti_title: Seat\n"));
        // iv_close deletes the top entry, and the badge drops to 1 on return.
        app.tap("iv_close");
        assertFalse(app.screen().contains("tv_noti_title: Roster"));
        assertTrue(app.screen().contains("tv_noti_title: Seat"));
        app.back();
        assertEquals("1", text("count"));
        app.tap("iv_bellIcon");
        app.tap("iv_close");
        app.back();
        app.tap("iv_bellIcon");
        // With every entry deleted the inbox shows an empty dialog whose OK goes home, with the
        // badge at 0.
        assertTrue(app.screen().contains("No Notifications Found !!"));
        app.tap("OK");
        assertEquals("HomeActivity", name());
        assertEquals("0", text("count"));
    }

    /**
     * The three switches toggled on stay on when settings reopen, while sound stays off.
     */
    @Test
    public void alertSettingsAreKeptAndDriveTheReminder() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        menu();
        app.tap("nav_settings");
        app.tap("sw_wellvibrate");
        app.tap("sw_disablenotification");
        app.tap("sw_mysound");
        app.back();
        app.tap("nav_settings");
        assertTrue(app.screen().contains("sw_wellvibrate: Vibrate"));
        for (String on : new String[]{"sw_wellvibrate", "sw_disablenotification", "sw_mysound"})
            assertTrue(on, app.screen().contains("[on] " + on + ":"));
        assertTrue(app.screen().contains("[off] sw_wellsound: Sound"));
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        app.back();
        app.back();
        app.tap("Wellbeing");
        app.tap("btn_checkbox");
        app.pick("Spinner01", "15 minutes");
        app.tap("buttonAlarm"); // the reminder from now on: it fires at once, then every 15 minutes
        // The reminder fires at once: a 400 ms vibration and a notification whose text starts with
        // the sanitise reminder.
        assertEquals(400, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf(nm).getNotification(0).extras.getString("android.text").startsWith("Reminder to sanitise"));
        app.up();
        app.tap("nav_settings");
        // Toggling this switch a second time changes the setting back.
        app.tap("sw_disablenotification");
        // Old notifications are cleared so the count below measures only the next alarm.
        nm.cancelAll();
        app.back();
        app.back();
        app.tap("buttonAlarm");
        // The alarm now posts no notification.
        assertEquals(0, shadowOf(nm).size());
    }

    /**
     * Home card shows the latest ticket, the list shows both, and the tickets icon opens the list
     * screen.
     */
    @Test
    public void ticketsShowOnHomeAndInTheList() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        app.tap("cv_roundcardticket");
        assertEquals("Seat A3-14 booked", text("tv_tickettypeandsitename"));
        app.tap("tv_viewmore_tickets");
        assertTrue(app.screen().contains("tv_tickettypeandsitename: Seat A3-14 booked\ntv_tickettypeandsitename: Visit approved by Vikram Mehta"));
        app.back();
        assertEquals("HomeActivity", name());
        app.tap("iv_tickets");
        assertEquals("MyRisk_TicketList", name());
        app.back();
        // The stored token is blanked before a second user signs in.
        AppPreferences.getInstance(ctx).putString("Token", "");
        signIn("acme", "meera.iyer", "Meera@1234");
        app.tap("cv_roundcardticket");
        // A user without tickets gets the empty text on the home card.
        assertEquals("No Tickets Available", text("tv_tickettypeandsitename"));

    }

    /** Picks an item of the popup menu that the menu icon of a screen opens. */
    void popup(String key, String item) {
        // The first tap opens the popup; the second picks an item by its text.
        app.tap(key);
        app.tap(item);
    }

    /**
     * Older screens reach password change and logout through their menu icon.
     */
    @Test
    public void popupMenuOfTheOlderScreensChangesPasswordAndLogsOut() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        app.tap("cv_geolocation");
        popup("iv_menuicon", "Change Password");
        app.type("tv_currentpassword", "Asha@1234");
        app.type("tv_newpassword", "Neww@1234");
        app.type("et_repassword", "Neww@12345");
        app.tap("btn_submit");
        assertTrue(app.screen().contains("toast: Password do not match"));
        // Only the retyped field is corrected; the other entries are still in place when
        // submitting again.
        app.type("et_repassword", "Neww@1234");
        app.tap("btn_submit");
        assertEquals("Neww@1234", backend.server.row("users", "id", 1).get("password").getAsString());
        app.tap("OK");
        assertEquals("ClientCodeActivity", name());
        signIn("acme", "asha.rao", "Neww@1234");
        app.tap("cv_geolocation");
        popup("iv_menuicon", "Logout");
        // "No" keeps the user on the same screen.
        app.tap("No");
        assertEquals("MyRisk_Geolocation", name());
        popup("iv_menuicon", "Logout");
        app.tap("Yes");
        // "Yes" goes back to the client code screen and blanks the stored token.
        assertEquals("ClientCodeActivity", name());
        assertEquals("", AppPreferences.getInstance(ctx).getString("Token"));
    }
}
