/*
 * Drives the app's transport screens end to end under Robolectric against the in-process backend
 * held by BackendRule. Each test signs in through AppSession, moves through screens by tapping,
 * typing, picking and swiping view ids, reads the rendered screen text, and checks the rows the
 * backend tables stored. home() is the shared entry: it signs in, relaunches WelcomeActivity and
 * skips to UserHome, so it must run before any tap, and app is reassigned in each test. The date
 * helpers derive booking dates from the current clock and the holiday keys, so expected strings
 * are recomputed on every run rather than fixed.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;


import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * WelcomeActivity (the manifest's second launcher entry) and the older transport home
 * UserHome it opens, its cab screens, and the Lupin home; each from the start, as its user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportJobsTest {
    /**
     * Each test gets its own backend. Tests read and change its tables through backend.server,
     * both to set up cases and to check what the app posted.
     */
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Set by home() or by a test's own sign-in; every helper below reads it, so none of them may
     * run before it is assigned.
     */
    AppSession app;

    /** Signs in through the first launcher entry, then opens the second (WelcomeActivity) and skips to UserHome. */
    void home(String user, String password) throws Exception {
        // Signing in through the first launcher entry leaves a session. That session is what makes
        // the second entry's skip reach UserHome instead of the client-code screen; the
        // session-less test below shows the other route.
        app = AppSession.signIn("acme", user, password);
        app.relaunch("WelcomeActivity");
        app.tap("btn_skip");
        // The wait lets pending work after the skip complete before the caller taps or reads the
        // screen.
        app.settle(2000);
    }

    String show() {
        String s = app.screen();
        // Printing each inspected screen leaves a trace in the test output of what the assertions
        // saw.
        System.out.println(s);
        return s;
    }

    /**
     * Returns an empty string rather than throwing when no activity is current, so an assertEquals
     * reports the mismatch instead of failing with an exception.
     */
    String name() { return app.current() == null ? "" : app.current().getClass().getSimpleName(); }

    /**
     * The same day/month/year pattern formats the dates typed into fields and the dates compared
     * with stored and displayed values.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Keys are in MM-dd form; ahead() compares them with an ISO date's text from index 5, which is
     * its month-day part. This set must be declared before HOLIDAY and LATER, because static
     * fields initialise in order and ahead() would otherwise see null.
     */
    static final Set<String> HOLIDAYS = new HashSet<>(Arrays.asList("01-26", "05-01", "08-15", "10-02", "12-25")); // the seeds' (site 1)
    /** The next seeded holiday with a working day before it, and a working day some days ahead. */
    static final LocalDate HOLIDAY = ahead(2, true), LATER = ahead(10, false);

    /**
     * Starts the given number of days ahead and steps one day at a time. It stops only when the
     * day's key status equals the flag and the previous day is not a key. With true it lands on
     * the first keyed day whose eve is free; with false, on the first unkeyed day that doesn't
     * follow a key. The loop ends because the keys recur every year.
     */
    static LocalDate ahead(int days, boolean holiday) {
        LocalDate d = LocalDate.now().plusDays(days);
        while (HOLIDAYS.contains(d.toString().substring(5)) != holiday || HOLIDAYS.contains(d.minusDays(1).toString().substring(5))) d = d.plusDays(1);
        return d;
    }

    /** The day of a seeded trip that started that many minutes before the stand-in loaded its seeds. */
    static String tripDay(int minutesAgo) { return DMY.format(LocalDateTime.now().minusMinutes(minutesAgo)); }

    /**
     * Joins the named fields' string values with single spaces, in the order given, so a stored
     * row can be compared with one expected string. For example, date, loginId, logoutId and
     * status give the form "dd/MM/yyyy 1 2 Booked". If the row lacks a field, get returns null and
     * the call throws.
     */
    static String line(JsonObject o, String... fields) {
        StringBuilder b = new StringBuilder();
        for (String f : fields) b.append(b.length() == 0 ? "" : " ").append(o.get(f).getAsString());
        return b.toString();
    }

    @Test
    public void welcomePageSkipAndNextOpenTheOlderHome() throws Exception {
        // This test signs in itself instead of calling home(), because it needs to see
        // WelcomeActivity before it is skipped.
        app = AppSession.signIn("acme", "vikram.mehta", "Manager@123");
        app.relaunch("WelcomeActivity");
        assertEquals("WelcomeActivity", name());
        assertTrue(show().contains("btn_next"));
        app.tap("btn_next");
        app.settle(2000);
        assertEquals("UserHome", name());
        String s = show();
        assertTrue(s.contains("name: VIKRAM MEHTA"));
        // tripDay(1500) goes 25 hours back, so the prompted date is one or two calendar days
        // before today, depending on the hour the test runs.
        assertTrue(s.contains("Do you want to give feedback for " + tripDay(1500) + " IN Trip ?"));
        // button2 dismisses the feedback prompt; the booking tile is checked only once the dialog
        // is gone.
        app.tap("button2");
        assertTrue(app.find("ll_booking").isEnabled());
        // Skip from a fresh launch also lands on UserHome, not only Next.
        app.relaunch("WelcomeActivity");
        app.tap("btn_skip");
        assertEquals("UserHome", name());
    }

    @Test
    public void welcomeWithoutASessionGoesToTheClientCodeAndLaterRoutesAtOnce() throws Exception {
        // A session built without signing in has no stored login, so skip routes to client-code
        // entry.
        app = new AppSession(System.out);
        app.relaunch("WelcomeActivity");
        assertEquals("WelcomeActivity", name());
        app.tap("btn_skip");
        assertEquals("ClientCodeActivity", name());
        // Relaunching now goes straight to ClientCodeActivity without showing the welcome page.
        app.relaunch("WelcomeActivity");
        assertEquals("ClientCodeActivity", name());
    }

    @Test
    public void cabScheduleAndBookingNeedASubscription() throws Exception {
        home("asha.rao", "Asha@1234");
        app.tap("button2");
        // Declining the prompt is recorded on the backend: the user's feedback row is marked
        // Cancelled.
        assertEquals("Cancelled", backend.server.rows("feedbacks", "userId", 1).get(0).get("updated_status").getAsString());
        // The first tap opens ShedulingHome and the second taps the schedule tile inside it. For
        // this user the second tap stops at a toast.
        app.tap("ll_schedule");
        app.tap("ll_schedule");
        assertTrue(show().contains("toast: Subcribe to use this feature"));
        assertEquals("ShedulingHome", name());
        app.back();
        app.up();
        // Logging out and confirming clears the session, so home() can sign in a second user whose
        // schedule does open.
        app.tap("nav_log_out");
        app.tap("OK");
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_schedule");
        app.tap("ll_schedule");
        assertEquals("Schedule_Activity", name());
        // Two backs return to UserHome, where the booking tile leads on to ad hoc booking for this
        // user.
        app.back(); app.back();
        app.tap("ll_booking");
        app.tap("ll_adhoc_booking");
        assertEquals("Adhoc_Booking_new", name());
    }

    @Test
    public void feedbackAddedFromTheFeedbackScreenIsListed() throws Exception {
        // Signs in without home(), so the feedback list is reached from the menu of the screen
        // that sign-in lands on.
        app = AppSession.signIn("acme", "asha.rao", "Asha@1234");
        app.menu("Trip Feedback");
        // The list starts empty, so the no-data image shows.
        assertTrue(app.find("iv_nodatafound").isShown());
        app.tap("fab");
        app.tap("Great");
        app.type("et_feedback", "Help desk called back at once");
        app.tap("btn_submit");
        // After submitting, the user is still on FeedbackActivity, which shows the success toast.
        assertTrue(app.screen().startsWith("== FeedbackActivity") && app.screen().contains("toast: Feedback Updated Successfully"));
        app.back();
        app.menu("Trip Feedback");
        // Reopening the list shows the new entry, with rating 5 for the Great choice.
        assertTrue(app.screen().contains("tv_feedBack: Help desk called back at once\ntv_rating: 5"));
    }

    @Test @Config(qualifiers = "h1200dp")
    public void cabScheduleIsBookedAndAltered() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_schedule");
        app.tap("ll_schedule");
        // Submitting with no dates only shows a toast.
        app.tap("tv_submit_dates");
        assertTrue(show().contains("toast: Please Select From Date."));
        // The range runs from the holiday's eve through the holiday, so the scheduler lists two
        // rows and one of them falls on a holiday.
        app.type("et_from_date", DMY.format(HOLIDAY.minusDays(1)));
        app.type("et_to_date", DMY.format(HOLIDAY));
        app.tap("tv_submit_dates");
        app.settle(3500);
        app.tap("btn_book_now");
        assertTrue(show().contains("toast: Please Select Atleast One CheckBox."));
        // Rows are addressed by index; each row gets the same site and its own login and logout
        // times.
        for (int i = 1; i <= 2; i++) {
            app.tap("ch_scheduled_row#" + i);
            app.pick("spr_site#" + i, "Pune Tech Park");
            app.pick("spr_login#" + i, i == 1 ? "09:00" : "10:00");
            app.pick("spr_logout#" + i, i == 1 ? "18:00" : "19:00");
        }
        app.tap("btn_book_now");
        // Booking both rows raises the holiday dialog, which names only the holiday.
        assertTrue(show().contains("You have holidays on [" + DMY.format(HOLIDAY) + "] date/dates."));
        app.tap("EXCLUDE HOLIDAY");
        assertTrue(show().contains("Scheduling successfully done for selected date and time."));
        // Excluding the holiday leaves one stored booking, for the eve, with the picked times
        // stored as ids 1 and 2.
        assertEquals(DMY.format(HOLIDAY.minusDays(1)) + " 1 2 Booked", line(backend.server.rows("cabBookings", "userId", 3).get(0), "date", "loginId", "logoutId", "status"));
        app.tap("OK");
        app.tap("ll_alter_schedule");
        // The alter calendar is driven with ISO date text, while stored and shown dates use DMY.
        app.day("compactcalendar_view", HOLIDAY.minusDays(1).toString());
        app.tap("ch_alter_scheduled_row#1");
        app.pick("spr_alter_login#1", "10:00");
        app.tap("btn_alter_submit");
        assertTrue(show().contains("Alter Scheduling done successfully."));
        // Changing row 1's login to 10:00 updates the same booking in place: loginId becomes 3 and
        // logoutId stays 2.
        assertEquals(DMY.format(HOLIDAY.minusDays(1)) + " 3 2", line(backend.server.rows("cabBookings", "userId", 3).get(0), "date", "loginId", "logoutId"));
        app.tap("OK");
        app.tap("ll_alter_schedule");
        app.day("compactcalendar_view", HOLIDAY.toString());
        String s = show(); // the week-off day shows no shift
        assertTrue(s.contains(DMY.format(HOLIDAY)) && s.contains("text1: Pune Tech Park (disabled)\ntext1: LogIn (disabled)\ntext1: LogOut (disabled)"));
        backend.server.rows("cabBookings", "userId", 3).get(0).addProperty("siteId", 3); // a site of another location
        // Once the stored booking's site differs, the same eve no longer offers anything to alter.
        app.day("compactcalendar_view", HOLIDAY.minusDays(1).toString());
        assertTrue(show().contains("No schedule to alter on this date."));
    }

    @Test
    public void adhocCabNeedsAScheduledCabAndIsEditedAndCancelled() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_booking");
        app.tap("ll_adhoc_booking");
        app.tap("et_select_date");
        // LATER has no booking yet, so picking it is refused.
        app.date(LATER.toString());
        assertTrue(show().contains("toast: No active bookings found ! Please schedule."));
        JsonObject cab = new JsonObject();
        cab.addProperty("bookingId", 1); cab.addProperty("userId", 3); cab.addProperty("date", DMY.format(LATER)); cab.addProperty("siteId", 1);
        cab.addProperty("loginId", "1"); cab.addProperty("logoutId", "2"); cab.addProperty("status", "Booked");
        // Inserting a Booked cab row for that day directly into the table is what lets the ad hoc
        // booking proceed.
        backend.server.table("cabBookings").add(cab);
        app.tap("et_select_date");
        app.date(LATER.toString());
        // Booking without a pickup/drop choice only shows a toast.
        app.tap("btn_book_now");
        assertTrue(show().contains("toast: Please Select Pickup/Drop."));
        app.pick("spnr_pickup_drop", "PickUp");
        app.pick("spnr_adhoc_type", "Client Visit");
        app.tap("btn_book_now");
        assertTrue(show().contains("Adhoc Booking created successfully."));
        // The stored request is Pending, with shiftTimeId 16 for the chosen pickup.
        assertEquals(DMY.format(LATER) + " 16 Client Visit Pending", line(backend.server.rows("adhocBookings", "userId", 3).get(0), "travelDate", "shiftTimeId", "adhocType", "status"));
        app.tap("OK");
        app.tap("ll_adhoc_booking");
        app.tap("list_adhoc");
        assertTrue(show().contains("tv_traveldate: Travel Date : " + DMY.format(LATER) + "\ntv_reason: Reason : Client Visit"));
        // Editing to 08:00 rewrites the same row's shiftTimeId to 20, and btn_getstatus then
        // cancels that row.
        app.tap("iv_editadhoc");
        app.pick("sp_timedropdown", "08:00");
        app.tap("btn_bookadhov");
        assertEquals("20", line(backend.server.rows("adhocBookings", "userId", 3).get(0), "shiftTimeId"));
        app.tap("btn_getstatus");
        assertEquals("Cancelled", backend.server.rows("adhocBookings", "userId", 3).get(0).get("status").getAsString());
    }

    @Test
    public void lateNightCabForAWomanWhoseRoleAllowsIt() throws Exception {
        home("priya.menon", "Priya@1234"); // seeded: a woman whose role allows late-night cabs
        app.tap("ll_booking");
        // This user's home shows the late-night tile enabled, so the tap below opens booking.
        assertFalse(app.screen().contains("Late Night Cab Booking (disabled)"));
        app.tap("ll_late_night_cab_booking");
        app.pick("spnr_time", "OUT-02:30"); // a drop after midnight can be booked at any hour
        app.tap("btn_book_now");
        assertTrue(show().contains("Late Night Booking created successfully."));
        // The booking is stored under user id 21 with shiftTimeId 21 and status Booked.
        assertEquals("21 Booked", line(backend.server.rows("lateNightBookings", "userId", 21).get(0), "shiftTimeId", "status"));
        app.tap("OK");
        app.tap("ll_late_night_cab_booking");
        app.pick("spnr_time", "OUT-02:30"); // a drop after midnight can be booked at any hour
        app.tap("btn_book_now");
        // A second booking for the same slot is refused, and the table still holds one row.
        assertTrue(show().contains("toast: A late-night cab is already booked for "));
        assertEquals(1, backend.server.rows("lateNightBookings", "userId", 21).size());
    }

    @Test
    public void specialCabBookingGoesForApproval() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_booking");
        app.tap("ll_special_booking");
        app.tap("et_select_date");
        app.date(LATER.toString());
        app.pick("spnr_booking_type", "Airport Drop");
        app.pick("spnr_pickup_drop", "OUT");
        app.pick("spnr_reporting_time", "00:00"); // a later day's slots run from 00:00 to 23:45
        app.tap("btn_book_now");
        // Without a reason the booking is refused; with one, it is stored as sent for admin
        // approval.
        assertTrue(show().contains("toast: Please Enter Reason."));
        app.type("et_reason", "Flight to Delhi at 02:30");
        app.tap("btn_book_now");
        assertTrue(show().contains("Special Booking created successfully."));
        assertEquals(DMY.format(LATER) + " 00:00 Airport Drop SENT_FOR_ADMIN_APPROVAL",
                line(backend.server.rows("specialBookings", "userId", 3).get(0), "travelDate", "reportingTime", "bookingType", "status"));
    }

    @Test
    public void trackMyCabEtaToTheHomePointAndPanic() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        // The device position is set before the tracking screen opens, so the first ETA is
        // measured from it.
        app.device(() -> app.device.gps(18.5400, 73.8750));
        app.tap("ll_trackcab");
        app.settle(4500);
        assertTrue(show().contains("tv_eta: 12\n min"));
        app.tap("fb_panicactivate");
        assertTrue(show().contains("Do you want to activate panic button ?"));
        app.tap("Yes");
        // Confirming stores an Active panic tied to trip 101 at the device's coordinates.
        assertEquals("101 18.54 73.875 Active", line(backend.server.rows("panics", "userId", 3).get(0), "tripId", "latitude", "longitude", "status"));
        app.tap("fb_panicactivate");
        app.tap("Yes");
        // A second activation is refused with a toast, and no second row is added.
        assertTrue(show().contains("toast: Panic alarm is already active for trip 101. Help is on the way."));
        assertEquals(1, backend.server.table("panics").size());
        app.tap("fb_copassengers");
        app.pass(4500); // a position poll re-reads the passengers while their list is open
        app.find("lv_passengers").requestLayout(); // as on the window's next resize
        app.settle(100);
        // After the poll and the relayout, the list shows both passengers.
        assertTrue(show().contains("tv_employee_name: Vikram Mehta\ntv_employee_name: Asha Rao"));
        app.tap("tv_ok");
        backend.server.endSessions(3); // the next position poll is refused with 401
        app.pass(4500);
        // After the refused poll, the screen stays on TrackCabOSM.
        assertEquals("TrackCabOSM", name());
    }

    @Test
    public void trackCabOnMapDrawsTheMovingCabOnce() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.menu("Track Cab on Map");
        app.pass(5000); // the first poll may come before the phone's own fix
        String first = show();
        // After the first wait, the screen text describes the cab's marker.
        assertTrue(first.contains("My Cab at lat/lng"));
        app.pass(5000);
        String later = show();
        // Splitting on the marker text yields one more piece than its occurrences. This line
        // therefore checks that a single cab marker remains after further polls, while the next
        // line checks that the screen text has changed.
        assertEquals(1, later.split("My Cab at").length - 1);
        assertNotEquals(first, later);
    }

    @Test
    public void panicFromTheMenu() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.menu("Panic");
        // Before activation, the panic screen reads INACTIVE.
        assertTrue(show().contains("tv_panic_msg: INACTIVE"));
        app.tap("iv_panic_alarm");
        assertTrue(show().contains("toast: Panic Alarm is Activated Successfully."));
        // The panic row is tied to trip 101.
        assertEquals("101 Active", line(backend.server.rows("panics", "userId", 3).get(0), "tripId", "status"));
    }

    @Test
    public void emergencyContactCall() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.menu("Emergency Contacts");
        assertTrue(show().contains("tv_contactPersonName: Security Control Room"));
        app.tap("tv_contactNumber1");
        // Tapping the number fires a CALL intent with a tel: URI, which the screen reports on its
        // opens line.
        assertTrue(show().contains("opens: android.intent.action.CALL tel:02066001100"));
    }

    @Test
    public void tripFeedbackPromptPostsAndTheListShowsIt() throws Exception {
        home("vikram.mehta", "Manager@123");
        // button1 accepts the feedback prompt and opens the rating form.
        app.tap("button1");
        app.tap("btn_submit");
        // Submitting without a rating only shows a toast.
        assertTrue(show().contains("toast: Please rate the trip!!"));
        app.tap("Good");
        app.type("et_feedback", "Driver was on time, AC worked");
        app.tap("btn_submit");
        assertEquals("UserHome", name());
        JsonObject f = backend.server.rows("feedbacks", "tripUserId", 4).get(0);
        // The feedback text is stored Base64-encoded and decoded here with flag 0, which is
        // Base64.DEFAULT; the Good choice is stored as rating 4.
        assertEquals("4 Driver was on time, AC worked", f.get("rating").getAsString() + " "
                + new String(android.util.Base64.decode(f.get("feedBack").getAsString(), 0)));
        app.menu("Trip Feedback");
        assertTrue(show().contains("tv_feedBack: Driver was on time, AC worked\ntv_rating: 4"));
    }

    @Test
    public void tripHistoryAndVersionReport() throws Exception {
        home("vikram.mehta", "Manager@123");
        android.content.Context ctx = app.current();
        // Sign-in records one appLoggedDetails row whose lastUpdatedVersion equals the installed
        // versionName read from the package manager.
        assertEquals(1, backend.server.rows("appLoggedDetails", "lastUpdatedVersion", ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName).size());
        app.tap("button2");
        app.tap("ll_history");
        String s = show();
        // History lists both seeded trips, dated 1500 and 4300 minutes back.
        assertTrue(s.contains("tv_date_time: " + tripDay(1500)) && s.contains("tv_date_time: " + tripDay(4300)));
        app.tap("tv_date_time");
        // Tapping a trip shows its driver and vehicle.
        assertTrue(show().contains("tv_driver_name: Suresh Patil\ntv_vehicle_no: MH12 AB 4521"));
    }

    @Test
    public void cafeteriaTicketsWithPreviousAndNext() throws Exception {
        home("meera.iyer", "Meera@1234");
        // The first user has no tickets, so the ticket button only shows a toast.
        app.tap("fb_tcket");
        assertTrue(show().contains("toast: No active Cafteria tickets found!"));
        app.up();
        app.tap("nav_log_out");
        app.tap("OK");
        home("asha.rao", "Asha@1234");
        app.tap("button2");
        app.tap("fb_tcket");
        // The second user's tickets are paged: next moves to the second slot, and previous moves
        // back to the first.
        assertTrue(show().contains("tv_canteenname: Tower A Cafeteria"));
        assertTrue(show().contains("Time Slot Employee : 13:00 - 13:30"));
        app.tap("btn_nxtquest");
        assertTrue(show().contains("Time Slot Employee : 17:00 - 17:15"));
        app.tap("btn_prevquest");
        assertTrue(show().contains("Time Slot Employee : 13:00 - 13:30"));
    }

    @Test
    public void olderHomeDeclarationTemperatureAndLocation() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("btn_declaration_form");
        // Swipes record answers: the two right swipes give two stored answers, the second of them
        // for question id 3.
        app.swipe("swipeStack", "right");
        app.swipe("swipeStack", "left");
        app.swipe("swipeStack", "right");
        assertTrue(show().contains("[on] cb_click: I confirm the above answers are true\n"));
        app.tap("btn_send");
        assertTrue(show().contains("Declaration submitted for today"));
        assertEquals(2, backend.server.rows("declarationAnswers", "userId", 3).size());
        assertEquals("3", line(backend.server.rows("declarationAnswers", "userId", 3).get(1), "questionId"));
        assertTrue(show().contains("btn_sendtemperature: Send (disabled)")); // the temperature follows today's location
        // A device position must be sent and confirmed before the temperature can be sent; the
        // saved address comes from these coordinates.
        app.device(() -> app.device.gps(18.5913, 73.7389));
        app.tap("btn_sendmylocation");
        app.tap("Yes");
        assertTrue(show().contains("toast: Location saved successfully"));
        assertEquals("Hinjewadi Phase 1, Pune", line(backend.server.rows("stationReports", "userId", 3).get(0), "address"));
        app.tap("btn_sendtemperature");
        // Sending with no value only shows a toast.
        assertTrue(show().contains("toast: Input Temperature."));
        app.type("tv_temperatureinput", "98.4");
        app.tap("btn_sendtemperature");
        app.swipe("swipeStack", "right");
        app.swipe("swipeStack", "right");
        app.swipe("swipeStack", "right");
        app.tap("btn_send");
        assertTrue(show().contains("toast: Temperature Updated Successfully."));
        assertEquals("98.4", line(backend.server.rows("temperatures", "userId", 3).get(0), "temp"));
    }

    @Test
    public void olderHomeDeclarationSendsOnlyThisRunsAnswers() throws Exception {
        // q keeps the last inserted question, with the id that insert returns, so the single
        // expected answer can be matched to it.
        JsonObject q = null;
        for (int i = 4; i <= 12; i++) {
            q = new JsonObject();
            q.addProperty("companyId", 1);
            q.addProperty("question", "Question " + i + " holds for me today.");
            q = backend.server.insert("declarationQuestions", q, "id");
        }
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("btn_declaration_form");
        app.swipe("swipeStack", "right");
        // The first run answers one question and is cancelled; its answer must not be sent with
        // the second run.
        app.tap("btn_cancel");
        app.tap("btn_declaration_form");
        // There are twelve swipes and only the last goes right, so exactly one answer is expected.
        for (int i = 1; i <= 12; i++) app.swipe("swipeStack", i == 12 ? "right" : "left");
        app.tap("btn_send");
        assertEquals(1, backend.server.rows("declarationAnswers", "userId", 3).size());
        assertEquals(line(q, "id"), line(backend.server.rows("declarationAnswers", "userId", 3).get(0), "questionId"));
    }

    @Test
    public void lupinQuestionnaire() throws Exception {
        // A different client code signs in to its own home page, where the prompt to start
        // answering shows.
        app = AppSession.signIn("lupin", "kiran.desai", "Kiran@1234");
        assertTrue(show().contains("tv_alertmsg: You can start answering the questions."));
        app.tap("btn_questions");
        app.tap("btn_sumbitquestions");
        assertEquals("QuestionSet", name());
        // Right swipes on questions 1 and 4 answer yes; the stored answers field joins those
        // numbers with a comma.
        for (int i = 1; i <= 6; i++) app.swipe("swipeStack", i == 1 || i == 4 ? "right" : "left");
        assertTrue(show().contains("tv_questions: I exercised for 30 minutes on three or more days.\n[on] rb_declaration_yes: Yes"));
        app.tap("btn_sumbitquestions");
        assertEquals("Lupin_Homepage", name());
        assertTrue(show().contains("toast: Submited Successfully!!"));
        assertEquals("1,4 Pending", line(backend.server.rows("lupinForms", "userId", 9).get(0), "answers", "status"));
        // After submitting, the start prompt is gone.
        assertFalse(show().contains("You can start answering"));
    }
}
