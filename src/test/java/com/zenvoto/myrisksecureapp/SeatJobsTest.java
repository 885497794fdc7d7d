/*
 * Drives seat-booking flows through AppSession, starting at a signed-in user's home. Each test may
 * add rows to the rule's backend tables with insert, and checks its outcome both on screen and by
 * reading those tables back. open signs in and opens the booking card, and must come first because
 * it assigns app. dates then fills the date pickers, see asserts screen text, and booked renders
 * one user's bookings as a compact string that is compared exactly. MON and TUE fix a coming
 * Monday and Tuesday, so rules that depend on the weekday give the same result on any run.
 */
package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/** Book a seat (roster, filters, floor plan), a visit pass, a QR check-in, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SeatJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    /**
     * TemporalAdjusters.next gives a day strictly after today, so on a Monday MON is a week ahead
     * and both dates always lie in the future.
     */
    static final LocalDate MON = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)), TUE = MON.plusDays(1);
    AppSession app;

    /**
     * Assigns the session used by every other helper, so each test calls this (or signIn directly)
     * before tapping anything.
     */
    void open(String code, String user, String password) throws Exception {
        app = AppSession.signIn(code, user, password);
        app.tap("cv_bookkmyseat");
    }

    void dates(LocalDate... days) {
        // Fills the fields by position: the first day goes into the from date and the second into
        // the to date. One day fills only the from date, and a third day would overflow the array.
        String[] fields = {"tv_fromdate", "tv_todate"};
        for (int i = 0; i < days.length; i++) {
            app.tap(fields[i]);
            app.date(days[i].toString());
        }
    }

    JsonObject insert(String table, Object... kv) {
        JsonObject r = new JsonObject();
        // Takes keys and values in alternating order, and every value is stored as text through
        // String.valueOf, so MON becomes its yyyy-MM-dd form. An odd count of arguments raises
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) r.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        // seatBookings rows are keyed by bookingId and all other tables by id.
        return backend.server.insert(table, r, table.equals("seatBookings") ? "bookingId" : "id");
    }

    /** Seat number and date/time of each booking of the user, in order. */
    String booked(int user) {
        StringBuilder b = new StringBuilder();
        // A booking with a seatId shows that seat's seatNumber, looked up in the seats table. Any
        // other booking shows its bookingType, so a visit pass renders as "VISIT <date>
        // 09:00-20:00;".
        for (JsonObject o : backend.server.rows("seatBookings", "userId", user))
            b.append(o.has("seatId") ? backend.server.row("seats", "seatId", o.get("seatId").getAsInt()).get("seatNumber").getAsString() : o.get("bookingType").getAsString())
                    .append(' ').append(o.get("date").getAsString()).append(' ').append(o.get("start").getAsString()).append('-').append(o.get("end").getAsString()).append(';');
        return b.toString();
    }

    void see(String... texts) {
        String screen = app.screen();
        // Checks each text on its own, and the failure message carries the whole screen to show
        // what was there instead.
        for (String t : texts) assertTrue(t + " not in\n" + screen, screen.contains(t));
    }

    @Test
    public void rosterCompanyBooksASeatOnEachRosterDay() throws Exception {
        insert("rosters", "userId", 3, "date", MON, "startHour", "09:00", "endHour", "18:00", "floorId", 1, "statusId", 2);
        // floorId 0 gives the Tuesday roster no floor, and the screen then shows "Tower : Na" for
        // it.
        insert("rosters", "userId", 3, "date", TUE, "startHour", "09:00", "endHour", "18:00", "floorId", 0, "statusId", 2);
        open("acme", "vikram.mehta", "Manager@123");
        dates(MON, TUE);
        app.tap("btn_next");
        see("tv_tower: Tower : Tower A\ntv_floor: Floor No : 1", "tv_date: " + TUE + "\ntv_slots: 09:00-18:00\ntv_tower: Tower : Na");
        app.tap("btn_roster");
        // Submitting the roster before any seat is added is refused with a toast.
        see("toast: Please Add Seats");
        // The "#n" suffix picks the control in day n's row; here that is the Monday row.
        app.tap("btn_add#1");
        app.pick("spnr_seatType", "Workstation");
        see("tv_tower_itmes: A1-01", "tv_tower_itmes: A1-05");
        app.tap("A1-03");
        app.tap("btn_roster_submit");
        app.tap("btn_add#2");
        app.pick("spnr_floor", "2");
        app.pick("spnr_seatType", "Workstation");
        app.tap("A2-04");
        app.tap("btn_roster_submit");
        see("tv_seatNo: Seat No : A1-03", "tv_floor: Floor No : 2\ntv_type: Type : Workstation\ntv_seatNo: Seat No : A2-04");
        app.tap("btn_roster");
        see("title_text: Seat booked: " + MON + " A1-03, " + TUE + " A2-04");
        // User 3 is the signed-in user, the one the roster rows above were inserted for.
        assertEquals("A1-03 " + MON + " 09:00-18:00;A2-04 " + TUE + " 09:00-18:00;", booked(3));
        app.tap("confirm_button");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void rosterDayWithoutAFloorOffersEveryTower() throws Exception {
        insert("rosters", "userId", 3, "date", MON, "startHour", "09:00", "endHour", "18:00", "floorId", 1, "statusId", 2);
        insert("rosters", "userId", 3, "date", TUE, "startHour", "09:00", "endHour", "18:00", "floorId", 0, "statusId", 2);
        open("acme", "vikram.mehta", "Manager@123");
        dates(MON, TUE);
        app.tap("btn_next");
        app.tap("btn_add#1");
        // Opens the first day's picker and backs out of it, so the second day's picker is opened
        // fresh.
        app.back();
        app.tap("btn_add#2");
        // The floorless day lets the user choose a tower that differs from the Monday floor's
        // tower.
        app.pick("spnr_tower", "Tower B");
        app.pick("spnr_floor", "1");
        app.pick("spnr_seatType", "Workstation");
        see("tv_tower_itmes: B1-01");
    }

    @Test
    public void filtersLeadToSeatsPerDay() throws Exception {
        open("examplebank", "sara.khan", "Sara@1234");
        dates(MON, TUE);
        app.tap("btn_next");
        // Going on before any filter is chosen is refused.
        see("toast: Please Select Filters...");
        app.tap("fab_filter");
        app.tap("Anna Salai Block");
        see("tv_towe_name: Floors of Anna Salai Block\ntv_tower_itmes: 1\ntv_tower_itmes: 2");
        app.tap("1");
        app.tap("btn_apply");
        app.tap("btn_next");
        // Each day row gets its own hours, 9 to 18 and then 10 to 17. They reappear as the slots
        // below and as the times in booked.
        app.slide("rangeBar#1", 9, 18);
        app.slide("rangeBar#2", 10, 17);
        app.tap("btn_next_slots");
        app.tap("Workstation");
        app.tap("Anna Salai Block");
        see("tv_date: " + MON + "\ntv_slots: 09:00 to 18:00", "tv_date: " + TUE + "\ntv_slots: 10:00 to 17:00");
        // Taps floor "1" in each day's row so that both days get a floor plan.
        app.tap("1#1");
        app.tap("1#2");
        app.tap("btn_next_slots");
        see("tv_booking_date: " + MON + "\ntv_booking_floor:  Tower Anna Salai Block Floor 1");
        app.tap("btn_booking_submit");
        // Submitting with no seat chosen is refused.
        see("toast: Please select the seat to do booking..");
        app.tap("S1-02#1");
        app.tap("S1-01#2");
        app.tap("btn_booking_submit");
        see("title_text: Seat booked: " + MON + " S1-02, " + TUE + " S1-01");
        assertEquals("S1-02 " + MON + " 09:00-18:00;S1-01 " + TUE + " 10:00-17:00;", booked(8));
        app.tap("confirm_button");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void seatPickedAfterTheWeeklyOffWarningIsBookedToo() throws Exception {
        // The Sunday before MON falls on the weekly off, which produces the warning checked below.
        LocalDate sun = MON.minusDays(1);
        open("examplebank", "sara.khan", "Sara@1234");
        dates(sun, MON);
        app.tap("fab_filter");
        app.tap("Anna Salai Block");
        app.tap("1");
        app.tap("btn_apply");
        app.tap("btn_next");
        app.tap("btn_next_slots");
        app.tap("Workstation");
        app.tap("Anna Salai Block");
        app.tap("1#1");
        app.tap("1#2");
        app.tap("btn_next_slots");
        app.tap("S1-02#1");
        app.tap("btn_booking_submit");
        see("content_text: Selected Date has WeeklyOff");
        // Dismisses the warning and picks the second day's seat before submitting again, so the
        // seat chosen before the warning must still be kept.
        app.back();
        app.tap("S1-01#2");
        app.tap("btn_booking_submit");
        app.tap("Yes");
        see("title_text: Seat booked: " + sun + " S1-02, " + MON + " S1-01");
    }

    /** Slots for two days, then the floor plan of HQ Tower floor 5 from the row of the given day (from 1). */
    void openFloorPlan(int day) throws Exception {
        open("northbank", "anil.bose", "Anil@1234");
        dates(MON, TUE);
        app.tap("btn_next");
        app.slide("rangeBar#1", 9, 18);
        app.slide("rangeBar#2", 10, 17);
        app.pick("tower#" + day, "HQ Tower");
        app.pick("floor#" + day, "5");
        app.tap("btn_next_floorplan#" + day);
    }

    @Test
    public void floorPlanBooksTheSeatTappedOnThePlan() throws Exception {
        openFloorPlan(1);
        // The button stays disabled until a seat comes back from the web page.
        see("book_seat: Book Seat (disabled)");
        // Reads the HTML last loaded into the WebView through its Robolectric shadow, without
        // rendering it.
        String page = shadowOf((WebView) app.find("webview")).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<rect id=\"seat-42\"") && page.contains(">H5-03</text>") && page.contains("HQ Tower - Floor 5"));
        // Sends the seat number to javascript_obj.textFromWeb, as a tap on the plan would, which
        // enables Book Seat.
        app.web("javascript_obj.textFromWeb", "H5-02");
        see("seat_no: Seat No : H5-02", "[button] book_seat: Book Seat\n");
        app.tap("book_seat");
        see("content_text: Seat booked: " + MON + " H5-02, " + TUE + " H5-02");
        // The same seat is booked on both days, each at its own day's hours.
        assertEquals("H5-02 " + MON + " 09:00-18:00;H5-02 " + TUE + " 10:00-17:00;", booked(11));
        app.tap("confirm_button");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void visitPassForAnotherSite() throws Exception {
        open("northbank", "anil.bose", "Anil@1234");
        // Switches the screen to a visit pass: the button reads Generate Pass and the to-date
        // field is gone.
        app.tap("togglebuttom");
        see("[button] btn_next: Generate Pass", "location_tv: Select Location");
        assertFalse(app.screen().contains("tv_todate"));
        app.tap("btn_next");
        see("toast: Please Select Location and Site");
        app.tap("cv_location_picker");
        // The search box filters the list, and both locations contain "l".
        app.type("picker_search_et", "l");
        see("Kolkata", "Delhi");
        app.tap("Kolkata");
        app.tap("cv_site_picker");
        app.type("picker_search_et", "a");
        see("Park Street HQ", "Salt Lake Branch");
        // Only the chosen location's sites are listed, so this site stays hidden even though it
        // contains "a".
        assertFalse(app.screen().contains("Connaught Place"));
        app.tap("Salt Lake Branch");
        see("location_tv: Kolkata", "site_tv: Salt Lake Branch");
        dates(TUE);
        app.tap("btn_next");
        see("title_text: Visit pass for " + TUE + " saved", "The pass will be visible on the day of your visit on the pass screen");
        JsonObject pass = backend.server.rows("seatBookings", "userId", 11).get(0);
        assertEquals("VISIT " + TUE + " 09:00-20:00;", booked(11));
        // A visit pass stores the chosen site and is approved at once.
        assertEquals(12, pass.get("siteId").getAsInt());
        assertEquals("APPROVED", pass.get("status").getAsString());
        app.tap("confirm_button");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void holidayInTheRangeIsSkippedWhenTheUserSaysNo() throws Exception {
        // Holidays are keyed by month and day, so TUE matches in any year.
        insert("holidays", "monthDay", TUE.format(DateTimeFormatter.ofPattern("MM-dd")), "siteId", 11);
        // Opens the plan from the second day's row, while the booking still covers both days.
        openFloorPlan(2);
        app.web("javascript_obj.textFromWeb", "H5-01");
        app.tap("book_seat");
        see("title_text: Holiday List", "has holiday do you want to still book a seat");
        // The cancel button answers no, so the holiday day is left out and named in the result.
        app.tap("cancel_button");
        see("content_text: Seat booked: " + MON + " H5-01. Not booked: " + TUE + " (holiday)");
        assertEquals("H5-01 " + MON + " 09:00-18:00;", booked(11));
    }

    @Test
    public void holidayInTheRangeIsBookedWhenTheUserSaysYes() throws Exception {
        insert("holidays", "monthDay", TUE.format(DateTimeFormatter.ofPattern("MM-dd")), "siteId", 11);
        openFloorPlan(1);
        app.web("javascript_obj.textFromWeb", "H5-01");
        app.tap("book_seat");
        app.tap("confirm_button");
        see("content_text: Seat booked: " + MON + " H5-01, " + TUE + " H5-01");
    }

    @Test
    public void bookingIsRefusedToCategory1RosterUsers() throws Exception {
        // A category 1 roster user is told that bookings are made by the system and is sent back
        // home.
        open("acme", "asha.rao", "Asha@1234");
        dates(MON, TUE);
        app.tap("btn_next");
        see("Seat Bookings are done by the system on a daily basis CAT 1 users");
        app.tap("OK");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void bookingIsBlockedAfterANoShow() throws Exception {
        LocalDate missed = LocalDate.now().minusDays(1);
        // An approved booking from yesterday with no check-in counts as a seat that was not used.
        insert("seatBookings", "userId", 6, "seatId", 4, "floorId", 1, "date", missed, "start", "09:00", "end", "18:00", "statusId", 2, "status", "APPROVED", "bookingType", "BMS");
        open("acme", "meera.iyer", "Meera@1234");
        see("tv_statusval: Booking blocked: a booked seat on " + missed + " was not used. You can't book your seat till-> ");
        dates(MON, TUE);
        app.tap("btn_next");
        // The block runs until the end of the second day after the missed one: missed yesterday
        // gives a block until the end of tomorrow.
        see("toast: Booking blocked till " + missed.plusDays(2) + "T23:59:59 for not using a booked seat");
        assertEquals("BookMySeatHomeActivity", app.current().getClass().getSimpleName());
    }

    /** Scans the code with the QR icon, confirms the one dialog that shows, and gives the screen after. */
    String scan(String code, String dialog) {
        // The QR icon opens a text input standing for the scanner, and Done submits what was
        // typed.
        app.tap("iv_top_qrcode");
        app.type("input", code);
        app.tap("Done");
        see(dialog);
        app.tap("OK");
        String screen = app.screen();
        // Asserts that OK closed the dialog before the screen is returned.
        assertFalse(screen, screen.contains(dialog));
        return screen;
    }

    @Test
    public void qrScanChecksInToTodaysSeat() throws Exception {
        // Seeded: Nisha's approved seat today is B1-03 (booking 1).
        app = AppSession.signIn("acme", "nisha.kapoor", "Nisha@1234");
        // An empty code cannot be read and shows only the failure dialog.
        scan("", "QR Code could not be scanned");
        // A seat other than today's booked seat is refused, and the toast names the right seat.
        assertTrue(scan("B1-04", "Scanned Seat Number : B1-04").contains("toast: Seat B1-04 is not yours today; your seat is B1-03"));
        JsonObject mine = backend.server.row("seatBookings", "bookingId", 1);
        assertFalse(mine.has("checkedIn"));
        // Matching ignores case: "b1-03" checks in, and the toast shows the stored "B1-03".
        assertTrue(scan("b1-03", "Scanned Seat Number : b1-03").contains("toast: Checked in to seat B1-03 at "));
        assertTrue(mine.has("checkedIn"));
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }
}
