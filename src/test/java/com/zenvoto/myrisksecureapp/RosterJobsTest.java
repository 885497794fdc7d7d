/*
 * Signs in with open, which waits for the chosen home card to be enabled, seeds seat bookings and
 * rosters through the row, booking and roster builders, then drives the booking and roster screens
 * and checks the statusId and fields stored in backend.server. Dates are relative to TODAY: SAT is
 * the next Saturday and MON the Monday after it, so weekends and weekly-off prompts fall on fixed
 * weekdays. Seeded rows are edited in place on the objects the server returns, and those edits
 * reach what the app later reads. Each test gets a new BackendRule because JUnit builds a new
 * instance per test.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** My bookings, booking approvals and the roster tabs, from the launcher through the Schedule and Roster cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RosterJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    AppSession app;
    /**
     * next() never returns today, so a test run on a Wednesday gives SAT three days ahead and MON
     * five, while a run on a Saturday gives SAT seven days ahead and MON nine.
     */
    static final LocalDate TODAY = LocalDate.now(), SAT = TODAY.with(TemporalAdjusters.next(DayOfWeek.SATURDAY)),
            MON = SAT.plusDays(2);

    void open(String user, String password, String card) throws Exception {
        app = AppSession.signIn("acme", user, password);
        // Up to 50 rounds of 100 ms; find throws while the card is not there yet, and the tap
        // below runs even when the loop runs out.
        for (int i = 0; i < 50; i++) { // the home screen enables its cards once the role's options have come
            try { if (app.find(card).isEnabled()) break; } catch (IllegalArgumentException notYet) { }
            app.settle(100);
        }
        app.tap(card);
    }

    /**
     * The Adhoc Roster tab, reached tab by tab: a jump of two tabs keeps the Create Roster page in the screen until the
     * pager's scroll ends, which the driver does not run to its end, and its fields bear the same ids.
     */
    void adhocTab() {
        app.tap("My Roster");
        app.tap("Adhoc Roster");
    }

    /** Asks for an ad hoc roster in Tower A on that day, until 12:00. */
    void requestAdhoc(LocalDate day) {
        adhocTab();
        // The start time is left at the spinner's default.
        app.pick("spnr_tower", "Tower A");
        app.tap("tv_selecteddate");
        app.date(day.toString());
        app.pick("spnr_endtime", "12:00");
        app.tap("btn_submit");
    }

    /**
     * Unlike the polling check in the health tests, this reads the screen once and does not wait.
     */
    void see(String... texts) {
        String s = app.screen();
        for (String t : texts) assertTrue(t + " not on\n" + s, s.contains(t));
    }

    /**
     * Edits the user row backend.server returns, and the change reaches what the app is served
     * after sign-in.
     */
    void category(int user, String category) { backend.server.row("users", "id", user).getAsJsonObject("category").addProperty("category", category); }

    /**
     * kv alternates key and value; numbers are stored as numbers and everything else through
     * String.valueOf, so a LocalDate becomes its ISO text; the server fills idField on the
     * inserted object it returns.
     */
    JsonObject row(String table, String idField, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return backend.server.insert(table, o, idField);
    }

    JsonObject booking(int user, int seat, LocalDate d, String start, String end, int status) {
        // Seats below 9 are on floor 1 and the rest on floor 2; statusId 1 is labelled PENDING and
        // any other value APPROVED.
        return row("seatBookings", "bookingId", "userId", user, "seatId", seat, "floorId", seat < 9 ? 1 : 2, "siteId", 1, "date", d,
                "start", start, "end", end, "statusId", status, "status", status == 1 ? "PENDING" : "APPROVED", "bookingType", "BMS", "updatedBy", user);
    }

    JsonObject roster(int user, LocalDate d, String category, boolean adhoc) {
        // Ad hoc rosters get floorId 0 and a boolean "adhoc" flag; every roster starts as PENDING
        // with statusId 1 from 09:00 to 18:00.
        JsonObject r = row("rosters", "id", "userId", user, "date", d, "startHour", "09:00", "endHour", "18:00", "floorId", adhoc ? 0 : 1,
                "towerId", 1, "siteId", 1, "category", category, "statusId", 1, "status", "PENDING", "createdById", user);
        if (adhoc) r.addProperty("adhoc", true);
        return r;
    }

    /** The user's ad-hoc roster, or null (the seeds hold other users' ad-hoc rosters). */
    JsonObject adhoc(int user) {
        // Returns the first of the user's rows that carries the adhoc flag.
        for (JsonObject r : backend.server.rows("rosters", "userId", user)) if (r.has("adhoc")) return r;
        return null;
    }

    /**
     * Re-reads the stored row by the id the builder was given, so the status reflects what the app
     * changed.
     */
    int status(String table, String idField, JsonObject r) { return backend.server.row(table, idField, r.get(idField).getAsInt()).get("statusId").getAsInt(); }

    JsonObject stored(JsonObject booking) { return backend.server.row("seatBookings", "bookingId", booking.get("bookingId").getAsInt()); }

    @Test
    public void myBookingsEditAndCancel() throws Exception {
        // Seeded: Nisha (Category 4) has B1-03 today and B1-04 tomorrow, both 09:00-18:00.
        open("nisha.kapoor", "Nisha@1234", "cv_schedule");
        // Selects tomorrow in the calendar so that booking 2 is listed.
        app.day("compactcalendar_view", TODAY.plusDays(1).toString());
        see("Seat No : B1-04", "tv_slots: 09:00-18:00");
        app.tap("btn_edit_booking");
        see("Select Slot");
        app.pick("np_slots", "11:00-20:00");
        app.tap("btn_submit_bottom");
        see("You want to change Slots from 09:00-18:00 to 11:00-20:00");
        // The button text carries a trailing space, and the match includes it.
        app.tap("Yes ");
        JsonObject tomorrow = backend.server.row("seatBookings", "bookingId", 2);
        assertEquals("11:00-20:00", tomorrow.get("start").getAsString() + "-" + tomorrow.get("end").getAsString());
        app.day("compactcalendar_view", TODAY.plusDays(1).toString());
        app.tap("btn_cancel_booking");
        app.tap("Yes,cancel it!");
        assertEquals(3, backend.server.row("seatBookings", "bookingId", 2).get("statusId").getAsInt());
        // Cancelling tomorrow's booking leaves today's booking 1 approved.
        assertEquals(2, backend.server.row("seatBookings", "bookingId", 1).get("statusId").getAsInt());
        // Selecting the day again reloads the list, which now shows the cancellation.
        app.day("compactcalendar_view", TODAY.plusDays(1).toString());
        see("Status : CANCELLED");
    }

    @Test
    public void todaysSeatPassesFromHome() throws Exception {
        // Two approved bookings for Asha today, on seats 1 and 3, both on floor 1.
        booking(1, 1, TODAY, "08:00", "12:00", 2);
        booking(1, 3, TODAY, "13:00", "17:00", 2);
        open("asha.rao", "Asha@1234", "tv_viewmore_bookseat");
        see("== MyRisk_SeatBookingList", "tv_headers: BMS Pass", "Seat No : A1-01", "Seat No : A1-03");
        app.tap("ll_mybookings#2");
        // find throws when btn_close is absent, so this asserts that the pass opened.
        app.find("btn_close");
        see("13:00-17:00");
    }

    @Test
    public void managerApprovesAndRejectsTeamBookings() throws Exception {
        // Seeded: Priya's team asks for seats, Rohan today (booking 3), Kavya tomorrow (booking 4).
        open("priya.menon", "Priya@1234", "cv_schedule");
        app.tap("Booking Approvals");
        see("Name : Rohan Das", "tv_date: " + TODAY);
        // The date is shown without any time part.
        assertFalse(app.screen().contains(TODAY + "T"));
        app.tap("btn_approve");
        assertEquals(2, backend.server.row("seatBookings", "bookingId", 3).get("statusId").getAsInt());
        app.day("compactcalendar_view#2", TODAY.plusDays(1).toString()); // #1 is the calendar of the page beside it (My Bookings)
        see("Name : Kavya Reddy");
        app.tap("btn_cancel");
        assertEquals(4, backend.server.row("seatBookings", "bookingId", 4).get("statusId").getAsInt());
    }

    @Test
    public void everyTeamBookingOfTheDayIsListed() throws Exception {
        booking(23, 6, TODAY, "09:00", "18:00", 1); // Kavya today too, beside Rohan's seeded booking
        open("priya.menon", "Priya@1234", "cv_schedule");
        app.tap("Booking Approvals");
        see("Name : Rohan Das", "Name : Kavya Reddy");
    }

    @Test
    public void viewAndCancelOwnRoster() throws Exception {
        // Category 3 is the only one allowed to cancel its own roster, as the rules test below
        // checks.
        category(1, "Category 3");
        open("asha.rao", "Asha@1234", "cv_roster");
        app.tap("My Roster");
        // The listed category is the roster's own, Category 1, not the user's.
        see(MON + "", MON.plusDays(1) + "", "Category : Category 1");
        app.tap("btn_cancel_roster#1");
        app.tap("Yes ");
        // ISO date strings sort chronologically, so the smallest one is the earliest roster.
        JsonObject first = backend.server.rows("rosters", "userId", 1).stream().min((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString())).get();
        assertEquals("CANCELLED", first.get("status").getAsString());
        see("Roster cancelled !");
    }

    @Test
    public void createRoster() throws Exception {
        category(3, "Category 3");
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.tap("tv_fromdate");
        app.date(MON.toString());
        app.tap("tv_todate");
        app.date(MON.plusDays(2).toString());
        app.tap("btn_submit");
        // Submitting with dates but no tower, floor or hours is refused.
        see("toast: Please Check input data...");
        app.pick("spnr_tower", "Tower A");
        app.pick("spnr_floor", "2");
        app.pick("spnr_starttime", "09:00");
        app.pick("spnr_endtime", "18:00");
        app.tap("btn_submit");
        // MON through MON+2 gives three rosters.
        see("toast: Roster created for 3 day(s)");
        assertEquals(3, backend.server.rows("rosters", "userId", 3).size());
        assertEquals(2, backend.server.rows("rosters", "floorId", 2).get(0).get("statusId").getAsInt());
    }

    @Test
    public void anotherTowerDropsTheFloorPickedBefore() throws Exception {
        category(3, "Category 3");
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.pick("spnr_tower", "Tower A");
        app.pick("spnr_floor", "2");
        // Changing the tower clears the floor picked before, so the submit below is refused.
        app.pick("spnr_tower", "Tower B");
        app.pick("spnr_starttime", "09:00");
        app.pick("spnr_endtime", "18:00");
        app.tap("tv_fromdate");
        app.date(MON.toString());
        app.tap("tv_todate");
        app.date(MON.plusDays(1).toString());
        app.tap("btn_submit");
        see("toast: Please Check input data...");
        assertEquals(0, backend.server.rows("rosters", "userId", 3).size());
    }

    @Test
    public void managerApprovesAndCancelsTeamRosters() throws Exception {
        // Two pending rosters, user 1 on Saturday and user 2 on Sunday.
        JsonObject sat = roster(1, SAT, "Category 3", false), sun = roster(2, SAT.plusDays(1), "Category 3", false);
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.tap("Team Roster");
        app.day("compactcalendar_view", SAT.toString());
        see("Category : Category 3", "Status : PENDING");
        app.tap("btn_approve");
        assertEquals(2, status("rosters", "id", sat));
        app.day("compactcalendar_view", SAT.plusDays(1).toString());
        see("Name : Rahul Kulkarni");
        app.tap("btn_cancel");
        // A manager's cancel stores status 5.
        assertEquals(5, status("rosters", "id", sun));
    }

    @Test
    public void requestAdhocRoster() throws Exception {
        open("asha.rao", "Asha@1234", "cv_roster");
        adhocTab();
        app.tap("btn_submit");
        see("toast: Please Check input data...");
        app.pick("spnr_tower", "Tower B");
        app.tap("tv_selecteddate");
        app.date(SAT.toString());
        app.pick("spnr_starttime", "10:00");
        app.pick("spnr_endtime", "14:00");
        app.tap("btn_submit");
        see("sent for approval");
        JsonObject r = adhoc(1);
        // Tower B is stored as towerId 2, and the request stays pending with statusId 1.
        assertEquals(SAT + " 10:00 2 1", r.get("date").getAsString() + " " + r.get("startHour").getAsString() + " " + r.get("towerId") + " " + r.get("statusId"));
    }

    @Test
    public void anotherSiteDropsTheTowerPickedBefore() throws Exception {
        open("asha.rao", "Asha@1234", "cv_roster");
        adhocTab();
        app.pick("spnr_tower", "Tower B");
        // Changing the site clears the tower picked before.
        app.pick("spnr_site", "Hinjewadi Campus");
        app.tap("tv_selecteddate");
        app.date(SAT.toString());
        app.pick("spnr_starttime", "10:00");
        app.pick("spnr_endtime", "14:00");
        app.tap("btn_submit");
        see("toast: Please Check input data...");
        assertNull(adhoc(1));
    }

    @Test
    public void approveAdhocRosterWithBufferSeatOrReject() throws Exception {
        JsonObject asha = roster(1, SAT, "Category 1", true), rahul = roster(2, SAT.plusDays(1), "Category 1", true);
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.tap("Approve Adhoc Roster");
        see("Name : Asha Rao", "Name : Rahul Kulkarni");
        // The first entry is Asha's; after she is rejected, Rahul's entry becomes #1.
        app.tap("adhoc_approval_reject#1");
        app.tap("Yes");
        assertEquals(5, status("rosters", "id", asha));
        app.tap("adhoc_approval_approve#1");
        backend.server.row("seats", "seatId", 16).remove("buffer"); // floor 2 has no buffer seat
        ((View) app.find("2").getParent()).performClick(); // the sheet is closed while floor 2's seats load
        app.find("cancel_adhoc_btn").performClick();
        // Gives the floor's seat load time to finish before the sheet is opened again.
        app.settle(1500);
        app.tap("adhoc_approval_approve#1");
        app.tap("1");
        // Seat A1-08 is seatId 8, the value checked below.
        app.tap("A1-08");
        app.find("submit_adhoc_btn").performClick(); // the first of two quick taps: its save is still running
        assertFalse(app.find("submit_adhoc_btn").isEnabled());
        app.settle(1500);
        assertEquals(2, status("rosters", "id", rahul));
        JsonObject seat = backend.server.row("seatBookings", "rosterId", rahul.get("id").getAsInt());
        assertEquals(8, seat.get("seatId").getAsInt());
    }

    // ---- the rules these jobs rest on

    @Test
    public void onlyCategory4EditsBookingsAndOnlyCategory3CancelsOwnRoster() throws Exception {
        // Vikram's approved booking today on seat 9, floor 2, gives him an edit button to tap.
        booking(3, 9, TODAY, "08:00", "10:00", 2);
        roster(3, MON, "Category 2", false);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        app.tap("btn_edit_booking");
        // Vikram is not Category 4, so editing is refused.
        see("You are Not allowed to edit. Please contact admin.");
        app.back();
        app.tap("cv_roster");
        app.tap("My Roster");
        // The roster is Category 2, so its cancel button is shown disabled.
        see(MON + "", "Status : PENDING", "btn_cancel_roster: Cancel (disabled)");
    }

    @Test
    public void approvingABookingWhoseSeatIsTakenFails() throws Exception {
        JsonObject asha = booking(1, 1, TODAY, "09:00", "18:00", 1);
        // User 2's approved booking on the same seat overlaps 12:00 to 14:00, so approving Asha's
        // fails and her booking stays pending.
        booking(2, 1, TODAY, "12:00", "14:00", 2);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        app.tap("Booking Approvals");
        app.tap("btn_approve");
        see("toast: Server Error..");
        assertEquals(1, status("seatBookings", "bookingId", asha));
    }

    @Test
    public void weeklyOffAnsweredNoLeavesWeeklyOffsOut() throws Exception {
        category(3, "Category 3");
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.pick("spnr_tower", "Tower A");
        app.pick("spnr_floor", "1");
        app.pick("spnr_starttime", "10:00");
        app.pick("spnr_endtime", "12:00");
        app.tap("tv_fromdate");
        app.date(SAT.toString());
        app.tap("tv_todate");
        app.date(MON.toString());
        app.tap("btn_submit");
        // SAT to MON spans the weekend, and the app asks whether to create rosters on weekly offs.
        see("Selected Date has WeeklyOff still do you want to create roster on Weeklyoff");
        app.tap("No ");
        // Answering No leaves only the Monday.
        assertEquals(MON.toString(), backend.server.row("rosters", "userId", 3).get("date").getAsString());
        assertEquals(1, backend.server.rows("rosters", "userId", 3).size());
    }

    @Test
    public void adhocRosterOnARosteredDayIsRefused() throws Exception {
        open("asha.rao", "Asha@1234", "cv_roster");
        // Asha already has a roster on MON in the seed data, so the request is refused.
        requestAdhoc(MON);
        see("toast: Booking Already Exists or Multiple Booking on Same Day");
        // The refusal keeps the app on the home screen.
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertNull(adhoc(1));
    }

    @Test
    public void selfSeatCategoryPicksItsOwnBufferSeat() throws Exception {
        open("arjun.nair", "Arjun@1234", "cv_roster");
        // Arjun's category picks a seat himself, so the seat sheet opens right after the request.
        requestAdhoc(SAT);
        app.tap("1");
        app.tap("A1-08");
        // Switching floors clears the seat picked on floor 1, so submit stays disabled until a
        // floor 2 seat is picked.
        app.tap("2"); // another floor: the seat picked on floor 1 is not booked with it
        see("submit_adhoc_btn: Submit (disabled)");
        app.tap("A2-08");
        app.tap("submit_adhoc_btn");
        see("toast: Adhoc roster approved: " + SAT + " seat A2-08");
        JsonObject r = adhoc(25), b = backend.server.row("seatBookings", "rosterId", r.get("id").getAsInt());
        // A2-08 is seatId 16, and the booking made for the roster is typed ADHOC.
        assertEquals("APPROVED 16 ADHOC", r.get("status").getAsString() + " " + b.get("seatId") + " " + b.get("bookingType").getAsString());
        app.tap("cv_roster");
        app.tap("My Roster");
        see("tv_date: " + SAT, "Floor : 2", "Category : Category 2", "Status : APPROVED");
    }

    @Test
    public void todaysAdhocRosterIsApprovedOnlyBeforeTheCutOff() throws Exception {
        // A cut-off of 0 minutes closes approval once a roster's start time has passed.
        backend.server.row("bmsSetups", "projectId", 1).addProperty("cutoffMinutes", 0);
        JsonObject closed = roster(1, TODAY, "Category 1", true), open = roster(2, TODAY, "Category 1", true);
        // Edits the stored rosters in place after insertion: closed started at midnight, and open
        // starts at 23:58, later than almost any run time.
        closed.addProperty("startHour", "00:00");
        closed.addProperty("endHour", "01:00");
        open.addProperty("startHour", "23:58");
        open.addProperty("endHour", "23:59");
        open("vikram.mehta", "Manager@123", "cv_roster");
        app.tap("Approve Adhoc Roster");
        app.tap("adhoc_approval_approve#1");
        // Approving the closed roster is refused and the list still shows Rahul's.
        see("toast: Booking closed", "Name : Rahul Kulkarni");
        app.tap("adhoc_approval_approve#2");
        app.tap("1");
        // Rahul's roster opens the seat sheet, and floor 1 lists A1-08.
        see("A1-08");
    }
}
