/*
 * Drives the app from its launcher through the client code, sign-in, forgotten password and home
 * screens, checking screens, stored preferences and backend tables. launch starts a new
 * AppSession, and enterCode and signIn build on it, so each call replaces the previous session.
 * ctx is the same application context the app uses, so preferences read or cleared here are the
 * app's own. otp reads a code back from the backend outbox, the way a user would read an SMS.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvoto.myrisksecureapp.model.User;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/** The start, client code, sign-in, forgot password and home, driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Shared with the app, so the prefs checked below reflect what the app saved.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    AppSession app;

    String launch() throws Exception {
        app = new AppSession(System.out);
        // Returns the simple class name of the activity the launch settles on.
        return app.launch().getClass().getSimpleName();
    }

    String enterCode(String code, boolean remember) throws Exception {
        launch();
        app.type("client_client_code_et", code);
        // Ticks remember-me before verifying, so that the code is saved.
        if (remember) app.tap("client_remember_me");
        app.tap("client_verify");
        return app.screen();
    }

    String signIn(String code, String user, String password) throws Exception {
        enterCode(code, false);
        app.type("username", user);
        app.type("password", password);
        app.tap("login");
        return app.screen();
    }

    String otp(String to) {
        List<JsonObject> out = backend.server.rows("outbox", "to", to);
        // Takes the newest message sent to that address. No message raises
        // IndexOutOfBoundsException.
        String text = out.get(out.size() - 1).get("text").getAsString();
        // The OTP is the last six characters of the text, so a text shorter than six characters
        // fails here.
        return text.substring(text.length() - 6);
    }

    @Test
    public void startRoutesBySavedState() throws Exception {
        assertEquals("ClientCodeActivity", launch());
        // The launcher activity is MainActivity, which sends the user on to the client-code
        // screen.
        assertTrue(app.firstScreen, app.firstScreen.startsWith("== MainActivity"));
        app.type("client_client_code_et", "lupin");
        app.tap("client_remember_me");
        app.tap("client_verify");
        // With a remembered client code, a relaunch lands on sign-in; after sign-in it lands on
        // that client's own home page.
        assertEquals("LoginWithUsernameandPasswordActivity", app.relaunch(null).getClass().getSimpleName());
        app.type("username", "kiran.desai");
        app.type("password", "Kiran@1234");
        app.tap("login");
        assertEquals("Lupin_Homepage", app.relaunch(null).getClass().getSimpleName());
        // A null active network makes the app see no connection, so it stays on MainActivity with
        // the offline message.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("MainActivity", app.relaunch(null).getClass().getSimpleName());
        assertTrue(app.screen().contains("NO Internet Connection."));
    }

    @Test
    public void clientCodeIsCheckedWithTheServer() throws Exception {
        // A code of only blanks counts as empty.
        assertTrue(enterCode("  ", false).contains("toast: Client Code cannot be empty"));
        app.type("client_client_code_et", "nosuch");
        app.tap("client_verify");
        assertTrue(app.screen().contains("toast: Invalid Client Code"));
        assertTrue(enterCode("zenbank", true).startsWith("== LoginWithUsernameandPasswordActivity"));
        assertEquals("zenbank", new UserAccountManager().getClient(ctx));
    }

    @Test
    public void passwordSignInAndRememberMe() throws Exception {
        enterCode("acme", true);
        app.type("username", "asha.rao");
        app.tap("login");
        assertTrue(app.screen().contains("toast: Please enter the credentials!"));
        app.type("password", "wrong");
        app.tap("login");
        assertTrue(app.screen().contains("toast: Invalid Credentials!!"));
        app.type("password", "Asha@1234");
        app.tap("login_remember_me");
        app.tap("login");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertEquals("HomeActivity", app.relaunch(null).getClass().getSimpleName());
        assertEquals("acme", AppPreferences.getInstance(ctx).getString("clientcodecal"));
        // Clearing the token forces sign-in on the next launch, and the remembered username and
        // password are filled in.
        AppPreferences.getInstance(ctx).putString("Token", "");
        assertEquals("LoginWithUsernameandPasswordActivity", launch());
        assertTrue(app.screen().contains("username: asha.rao\n[field] password: Asha@1234"));
    }

    @Test
    public void rememberMeUntickedAfterAFailedTrySavesNothing() throws Exception {
        enterCode("acme", false);
        app.type("username", "asha.rao");
        app.type("password", "wrong");
        app.tap("login_remember_me");
        app.tap("login");
        // The second tap unticks remember-me before the successful try, so nothing is stored in
        // "user_info".
        app.tap("login_remember_me");
        app.type("password", "Asha@1234");
        app.tap("login");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertFalse(ctx.getSharedPreferences("user_info", 0).contains("password"));
    }

    @Test
    public void mobileNumberSignsInWithTheIssuedOtp() throws Exception {
        enterCode("acme", false);
        app.type("username", "9876543210");
        // A username made of digits hides the login button until an OTP has been requested, and
        // the toast masks all but the last four digits.
        assertFalse(app.screen().contains("[button] login:"));
        app.tap("Get OTP");
        assertTrue(app.screen().contains("toast: We have sent OTP to your registered mobile number ******3210"));
        app.type("otp", otp("9876543210"));
        app.tap("login");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertEquals("Rahul Kulkarni", AppPreferences.getInstance(ctx).getString("displayname"));
    }

    @Test
    public void otpRequestsAreCountedAndTheThirdIsRefused() throws Exception {
        enterCode("acme", false);
        for (int i = 1; i <= 2; i++) {
            app.type("username", "9876543210");
            app.tap("btn_getotp");
            // Each request adds one to "count" in the MY_PREFS_DATE preferences.
            assertEquals(i, ctx.getSharedPreferences("MY_PREFS_DATE", 0).getInt("count", 0));
        }
        // Changing the number and typing it again triggers the check, which at a count of 2 shows
        // the limit dialog instead of sending a third OTP.
        app.type("username", "98765");
        app.type("username", "9876543210");
        assertTrue(app.screen().contains("Resend otp limit exceeded!!"));
        app.tap("OK");
        assertFalse(app.screen().startsWith("== LoginWithUsernameandPasswordActivity"));
        // Only the two allowed requests reached the outbox.
        assertEquals(2, backend.server.rows("outbox", "to", "9876543210").size());
    }

    @Test
    public void otpCountOutlivesTheScreenUntilSignIn() throws Exception {
        enterCode("acme", false);
        app.type("username", "9876543210");
        app.tap("btn_getotp");
        // The count lives in preferences, so it survives the activity being recreated; a
        // successful sign-in then resets it to 0.
        app.current().recreate();
        app.type("username", "9876543210");
        app.tap("btn_getotp");
        assertEquals(2, ctx.getSharedPreferences("MY_PREFS_DATE", 0).getInt("count", 0));
        app.type("otp", otp("9876543210"));
        app.tap("login");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertEquals(0, ctx.getSharedPreferences("MY_PREFS_DATE", 0).getInt("count", 0));
    }

    @Test
    public void signInScreenSpeaksTheChosenLanguage() throws Exception {
        enterCode("acme", false);
        app.tap("tv_changelanguage");
        // Choosing a language relabels the sign-in screen at once, without a relaunch.
        app.pick("spinner", "हिन्दी");
        String s = app.screen();
        assertTrue(s, s.startsWith("== LoginWithUsernameandPasswordActivity") && s.contains("username: (उपयोगकर्ता नाम / मोबाइल नंबर)")
                && s.contains("login: लॉग इन करें") && s.contains("tv_changelanguage: भाषा बदलें"));
        app.tap("tv_changelanguage");
        assertTrue(app.screen().contains("\nभाषा बदलें\n") && app.screen().contains(": भाषा चुनें"));
        app.pick("spinner", "मराठी");
        s = app.screen();
        assertTrue(s, s.contains("login_remember_me: मला लक्षात ठेवा") && s.contains("login: लॉग इन करा") && s.contains("tv_forgot_password: पासवर्ड विसरलात?"));
    }

    @Test
    public void secondFactorCompanyAsksForThePasswordAgain() throws Exception {
        // This client needs a second password step after sign-in, and the username is carried over
        // to it.
        assertTrue(signIn("zenbank", "neha.shah", "Neha@1234").startsWith("== TwoFactorLoginActivity"));
        assertTrue(app.screen().contains("username: neha.shah"));
        app.type("password", "Wrong@123");
        app.tap("login_btn");
        assertTrue(app.screen().contains("toast: Invalid Credentials"));
        app.type("password", "Neha@1234");
        app.tap("login_btn");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertEquals("zenbank", AppPreferences.getInstance(ctx).getString("clientcodecal"));
    }

    @Test
    public void otherServerAnswersAndSso() throws Exception {
        enterCode("acme", false);
        app.tap("login_with_sso");
        assertTrue(app.screen().contains("web: " + AppConstants.apiBaseUrl + "saml/login?disco=true"));
        app.back();
        String base = AppConstants.apiBaseUrl;
        // The API client is cached in a static field, so it is cleared to make the next call use
        // the changed base URL. The finally block restores both values so later tests start from
        // the normal URL.
        java.lang.reflect.Field cached = ApiClientFactory.class.getDeclaredField("cachedApi");
        cached.setAccessible(true);
        try {
            // A base URL under "/retired/" makes sign-in answer "Service not found".
            AppConstants.apiBaseUrl = backend.server.baseUrl("/retired/");
            cached.set(null, null);
            app.current().recreate();
            app.type("username", "asha.rao");
            app.type("password", "Asha@1234");
            app.tap("login");
            assertTrue(app.screen().contains("toast: Service not found"));
        } finally {
            AppConstants.apiBaseUrl = base;
            cached.set(null, null);
        }
    }

    /** Taps, and the screen shows the text during the step (a snackbar goes again after a while). */
    boolean tapShows(String id, String text) throws Exception {
        // The screen is read right after the tap, because the snackbar goes away after a while.
        app.tap(id);
        return app.screen().contains(text);
    }

    @Test
    public void forgotPasswordMailsKnownUsersOnly() throws Exception {
        enterCode("acme", false);
        app.tap("tv_forgot_password");
        assertTrue(tapShows("btn_reset_pass", "Please enter User Name !!!"));
        app.type("username", "asha.rao");
        app.type("clientcode", "acme");
        assertTrue(tapShows("btn_reset_pass", "We have sent the credentials to your registered Email Id."));
        // One mail went to the user's registered address.
        assertEquals(1, backend.server.rows("outbox", "to", "asha.rao@acme.example").size());
        app.type("username", "nobody");
        assertTrue(tapShows("btn_reset_pass", "Please check Email Id it is not register with us."));
    }

    @Test
    public void homeOffersTheStoresNewerVersion() throws Exception {
        // Setting the store listing's version to 1.1 makes the home screen offer an update.
        backend.server.row("storeListings", "package", ctx.getPackageName()).addProperty("currentVersion", "1.1");
        String home = signIn("acme", "asha.rao", "Asha@1234");
        assertTrue(home, home.contains("message: New version of application is available.") && home.contains("snackbar: New version of app is available."));
        app.tap("UPDATE");
        // UPDATE opens a VIEW intent for this package's store listing.
        assertTrue(app.screen().contains("opens: android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.zenvoto.myrisksecureapp"));
    }

    @Test
    public void homeShowsTheUserAndTheCardsTheRoleAllows() throws Exception {
        // Adds a booking for today, so the home card has a seat number to show.
        backend.server.insert("seatBookings", JsonParser.parseString("{userId: 1, seatId: 3, floorId: 1, siteId: 1, start: '09:00', end: '18:00',"
                + " statusId: 2, status: 'APPROVED', bookingType: 'BMS', date: '" + LocalDate.now() + "'}").getAsJsonObject(), "bookingId");
        signIn("acme", "asha.rao", "Asha@1234");
        // The seat loads asynchronously, so this polls up to 50 times with 100 ms of settling
        // each, about 5 seconds at most.
        for (int i = 0; i < 50 && !app.screen().contains("Seat No : A1-03"); i++) app.settle(100);
        assertTrue(app.screen().contains("Name: Asha Rao\nEmployee ID: AC1001\nSite : Pune Tech Park Seat No : A1-03"));
        // Draws the avatar onto a canvas to check its initials, drawn centred: the text's x must
        // be within 0.5 px of half the view's width.
        Canvas canvas = new Canvas();
        ImageView avatar = (ImageView) app.find("iv_nameround");
        avatar.draw(canvas);
        assertEquals("AS", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertEquals(avatar.getWidth() / 2f, shadowOf(canvas).getDrawnTextEvent(0).x, 0.5f);
        // This role enables these cards and disables the schedule and cafeteria cards.
        for (String on : new String[]{"cv_geolocation", "cv_wellbeing", "cv_declaration", "cv_bookkmyseat", "cv_myspace", "cv_roster"})
            assertTrue(on, app.find(on).isEnabled());
        for (String off : new String[]{"cv_schedule", "cv_cafeteria"}) assertFalse(off, app.find(off).isEnabled());
        assertEquals("0", ((TextView) app.find("count")).getText().toString());
        // Each push adds one to the badge, taking it from 0 to 2.
        for (int i = 0; i < 2; i++) app.device(() -> app.device.push("Seat", "Your seat is confirmed"));
        assertEquals("2", ((TextView) app.find("count")).getText().toString());
    }
}
