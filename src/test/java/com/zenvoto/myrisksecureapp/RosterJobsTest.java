package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.zenvoto.myrisksecureapp.finalui.adhocroster.*;
import com.zenvoto.myrisksecureapp.finalui.booking.*;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

/** J16-J22: my bookings, booking approvals and the roster tabs, from the launcher through the Schedule and Roster cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RosterJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    AppSession app;
    static final LocalDate TODAY = LocalDate.now(), SAT = TODAY.with(TemporalAdjusters.next(DayOfWeek.SATURDAY)),
            MON = SAT.plusDays(2);

    void open(String user, String password, String card) throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("Token", "");
        prefs.putBoolean("myTeamRosterMobile", false);
        app = AppSession.signIn("acme", user, password);
        for (int i = 0; i < 50; i++) { // the home screen enables its cards once the role's options have come
            try { if (app.find(card).isEnabled()) break; } catch (IllegalArgumentException notYet) { }
            app.settle(100);
        }
        app.tap(card);
    }

    void tab(String title) {
        View v = app.find(title);
        while (!(v instanceof TabLayout.TabView)) v = (View) v.getParent();
        v.performClick();
        app.settle(1500);
    }

    void see(String... texts) {
        String s = app.screen();
        for (String t : texts) assertTrue(t + " not on\n" + s, s.contains(t));
    }

    void category(int user, String category) { backend.server.row("users", "id", user).getAsJsonObject("category").addProperty("category", category); }

    JsonObject row(String table, String idField, Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return backend.server.insert(table, o, idField);
    }

    JsonObject booking(int user, int seat, LocalDate d, String start, String end, int status) {
        return row("seatBookings", "bookingId", "userId", user, "seatId", seat, "floorId", seat < 9 ? 1 : 2, "siteId", 1, "date", d,
                "start", start, "end", end, "statusId", status, "status", status == 1 ? "PENDING" : "APPROVED", "bookingType", "BMS", "updatedBy", user);
    }

    JsonObject roster(int user, LocalDate d, String category, boolean adhoc) {
        JsonObject r = row("rosters", "id", "userId", user, "date", d, "startHour", "09:00", "endHour", "18:00", "floorId", adhoc ? 0 : 1,
                "towerId", 1, "siteId", 1, "category", category, "statusId", 1, "status", "PENDING", "createdById", user);
        if (adhoc) r.addProperty("adhoc", true);
        return r;
    }

    /** The user's ad-hoc roster, or null (the seeds hold other users' ad-hoc rosters). */
    JsonObject adhoc(int user) {
        for (JsonObject r : backend.server.rows("rosters", "userId", user)) if (r.has("adhoc")) return r;
        return null;
    }

    int status(String table, String idField, JsonObject r) { return backend.server.row(table, idField, r.get(idField).getAsInt()).get("statusId").getAsInt(); }

    /** The view of that id inside the shown page of the given fragment class (first row of a list). */
    View in(Class<? extends Fragment> page, String id) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(id(id));
        throw new AssertionError("no page " + page.getSimpleName());
    }

    int id(String id) { return app.current().getResources().getIdentifier(id, "id", app.current().getPackageName()); }

    void tap(Class<? extends Fragment> page, String id) { in(page, id).performClick(); app.settle(1500); }

    /** Picks the item as a user does in the drop-down (the spinner's own selection, not Robolectric's shortcut). */
    void pick(Class<? extends Fragment> page, String id, String item) {
        Spinner s = (Spinner) in(page, id);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        app.settle(1000);
    }

    void date(Class<? extends Fragment> page, String id, LocalDate d) {
        tap(page, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(500);
    }

    /** A tap on that day of the page's calendar, as the calendar reports it to its listener. */
    void day(Class<? extends Fragment> page, LocalDate d) throws Exception {
        Object controller = field(in(page, "compactcalendar_view"), CompactCalendarView.class, "compactCalendarController");
        ((CompactCalendarView.CompactCalendarViewListener) field(controller, controller.getClass(), "listener"))
                .onDayClick(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        app.settle(500);
    }

    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void j16MyBookingsEditAndCancel() throws Exception {
        category(3, "Category 4");
        JsonObject early = booking(3, 9, TODAY, "08:00", "10:00", 2), late = booking(3, 2, TODAY, "18:00", "20:00", 2);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        see("Seat No : A2-01", "Seat No : A1-02");
        tap(MyBookingFragment.class, "btn_edit_booking");
        ((NumberPicker) app.find("np_slots")).setValue(1);
        app.tap("btn_submit_bottom");
        app.tap("Yes ");
        assertEquals("09:00", backend.server.row("seatBookings", "bookingId", early.get("bookingId").getAsInt()).get("start").getAsString());
        tap(MyBookingFragment.class, "btn_cancel_booking");
        app.tap("Yes,cancel it!");
        assertEquals(3, status("seatBookings", "bookingId", early));
        assertEquals(2, status("seatBookings", "bookingId", late));
        see("Status : CANCELLED");
    }

    @Test
    public void j16TodaysSeatPassesFromHome() throws Exception {
        booking(1, 1, TODAY, "08:00", "12:00", 2);
        booking(1, 3, TODAY, "13:00", "17:00", 2);
        open("asha.rao", "Asha@1234", "tv_viewmore_bookseat");
        see("== MyRisk_SeatBookingList", "Seat No : A1-01", "Seat No : A1-03");
        ((android.view.ViewGroup) app.find("rv_seatlist")).getChildAt(1).findViewById(id("ll_mybookings")).performClick();
        app.settle(500);
        app.find("btn_close");
        see("13:00-17:00");
    }

    @Test
    public void j17ManagerApprovesAndRejectsTeamBookings() throws Exception {
        JsonObject asha = booking(1, 1, TODAY, "09:00", "18:00", 1), rahul = booking(2, 3, TODAY.plusDays(1), "09:00", "18:00", 1);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        tab("Booking Approvals");
        see("Name : Asha Rao");
        tap(BookingApprovalFragment.class, "btn_approve");
        assertEquals(2, status("seatBookings", "bookingId", asha));
        day(BookingApprovalFragment.class, TODAY.plusDays(1));
        see("Name : Rahul Kulkarni");
        tap(BookingApprovalFragment.class, "btn_cancel");
        assertEquals(4, status("seatBookings", "bookingId", rahul));
    }

    @Test
    public void j18ViewAndCancelOwnRoster() throws Exception {
        category(1, "Category 3");
        open("asha.rao", "Asha@1234", "cv_roster");
        tab("My Roster");
        see(MON + "", MON.plusDays(1) + "", "Category : Category 1");
        tap(RosterFragment.class, "btn_cancel_roster");
        app.tap("Yes ");
        JsonObject first = backend.server.rows("rosters", "userId", 1).stream().min((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString())).get();
        assertEquals("CANCELLED", first.get("status").getAsString());
        see("Roster cancelled !");
    }

    @Test
    public void j19CreateRoster() throws Exception {
        category(3, "Category 3");
        open("vikram.mehta", "Manager@123", "cv_roster");
        date(CreateRosterFragment.class, "tv_fromdate", MON);
        date(CreateRosterFragment.class, "tv_todate", MON.plusDays(2));
        tap(CreateRosterFragment.class, "btn_submit");
        see("toast: Please Check input data...");
        pick(CreateRosterFragment.class, "spnr_tower", "Tower A");
        pick(CreateRosterFragment.class, "spnr_floor", "2");
        pick(CreateRosterFragment.class, "spnr_starttime", "09:00");
        pick(CreateRosterFragment.class, "spnr_endtime", "18:00");
        tap(CreateRosterFragment.class, "btn_submit");
        see("toast: Roster created for 3 day(s)");
        assertEquals(3, backend.server.rows("rosters", "userId", 3).size());
        assertEquals(2, backend.server.rows("rosters", "floorId", 2).get(0).get("statusId").getAsInt());
    }

    @Test
    public void j20ManagerApprovesAndCancelsTeamRosters() throws Exception {
        JsonObject sat = roster(1, SAT, "Category 3", false), sun = roster(2, SAT.plusDays(1), "Category 3", false);
        open("vikram.mehta", "Manager@123", "cv_roster");
        tab("Team Roster");
        day(EmployeeRosterFragment.class, SAT);
        see("Category : Category 3", "Status : PENDING");
        tap(EmployeeRosterFragment.class, "btn_approve");
        assertEquals(2, status("rosters", "id", sat));
        day(EmployeeRosterFragment.class, SAT.plusDays(1));
        see("Name : Rahul Kulkarni");
        tap(EmployeeRosterFragment.class, "btn_cancel");
        assertEquals(5, status("rosters", "id", sun));
    }

    @Test
    public void j21RequestAdhocRoster() throws Exception {
        open("asha.rao", "Asha@1234", "cv_roster");
        tab("Adhoc Roster");
        tap(AdhocRosterFragment.class, "btn_submit");
        see("toast: Please Check input data...");
        pick(AdhocRosterFragment.class, "spnr_tower", "Tower B");
        date(AdhocRosterFragment.class, "tv_selecteddate", SAT);
        pick(AdhocRosterFragment.class, "spnr_starttime", "10:00");
        pick(AdhocRosterFragment.class, "spnr_endtime", "14:00");
        tap(AdhocRosterFragment.class, "btn_submit");
        see("sent for approval");
        JsonObject r = adhoc(1);
        assertEquals(SAT + " 10:00 2 1", r.get("date").getAsString() + " " + r.get("startHour").getAsString() + " " + r.get("towerId") + " " + r.get("statusId"));
    }

    @Test
    public void j22ApproveAdhocRosterWithBufferSeatOrReject() throws Exception {
        JsonObject asha = roster(1, SAT, "Category 1", true), rahul = roster(2, SAT.plusDays(1), "Category 1", true);
        open("vikram.mehta", "Manager@123", "cv_roster");
        tab("Approve Adhoc Roster");
        see("Name : Asha Rao", "Name : Rahul Kulkarni");
        tap(ApproveAdhocRosterFragment.class, "adhoc_approval_reject");
        app.tap("Yes");
        assertEquals(5, status("rosters", "id", asha));
        tap(ApproveAdhocRosterFragment.class, "adhoc_approval_approve");
        app.tap("1");
        app.tap("A1-08");
        app.tap("submit_adhoc_btn");
        assertEquals(2, status("rosters", "id", rahul));
        JsonObject seat = backend.server.row("seatBookings", "rosterId", rahul.get("id").getAsInt());
        assertEquals(8, seat.get("seatId").getAsInt());
    }

    // ---- the rules these jobs rest on

    @Test
    public void onlyCategory4EditsBookingsAndOnlyCategory3CancelsOwnRoster() throws Exception {
        booking(3, 9, TODAY, "08:00", "10:00", 2);
        roster(3, MON, "Category 2", false);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        in(MyBookingFragment.class, "btn_edit_booking").performClick();
        app.settle(200);
        see("You are Not allowed to edit. Please contact admin.");
        app.back();
        app.tap("cv_roster");
        tab("My Roster");
        see(MON + "", "Status : PENDING");
        assertFalse(in(RosterFragment.class, "btn_cancel_roster").isEnabled());
    }

    @Test
    public void approvingABookingWhoseSeatIsTakenFails() throws Exception {
        JsonObject asha = booking(1, 1, TODAY, "09:00", "18:00", 1);
        booking(2, 1, TODAY, "12:00", "14:00", 2);
        open("vikram.mehta", "Manager@123", "cv_schedule");
        tab("Booking Approvals");
        tap(BookingApprovalFragment.class, "btn_approve");
        see("toast: Server Error..");
        assertEquals(1, status("seatBookings", "bookingId", asha));
    }

    @Test
    public void weeklyOffAnsweredNoLeavesWeeklyOffsOut() throws Exception {
        category(3, "Category 3");
        open("vikram.mehta", "Manager@123", "cv_roster");
        pick(CreateRosterFragment.class, "spnr_tower", "Tower A");
        pick(CreateRosterFragment.class, "spnr_floor", "1");
        pick(CreateRosterFragment.class, "spnr_starttime", "10:00");
        pick(CreateRosterFragment.class, "spnr_endtime", "12:00");
        date(CreateRosterFragment.class, "tv_fromdate", SAT);
        date(CreateRosterFragment.class, "tv_todate", MON);
        tap(CreateRosterFragment.class, "btn_submit");
        see("Selected Date has WeeklyOff still do you want to create roster on Weeklyoff");
        app.tap("No ");
        assertEquals(MON.toString(), backend.server.row("rosters", "userId", 3).get("date").getAsString());
        assertEquals(1, backend.server.rows("rosters", "userId", 3).size());
    }

    @Test
    public void adhocRosterOnARosteredDayIsRefused() throws Exception {
        open("asha.rao", "Asha@1234", "cv_roster");
        tab("Adhoc Roster");
        pick(AdhocRosterFragment.class, "spnr_tower", "Tower A");
        date(AdhocRosterFragment.class, "tv_selecteddate", MON);
        pick(AdhocRosterFragment.class, "spnr_endtime", "12:00");
        tap(AdhocRosterFragment.class, "btn_submit");
        see("toast: Booking Already Exists or Multiple Booking on Same Day");
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
        assertNull(adhoc(1));
    }

    @Test
    public void selfSeatCategoryPicksItsOwnBufferSeat() throws Exception {
        category(1, "Category 2");
        backend.server.row("users", "id", 1).getAsJsonObject("details").getAsJsonObject("grade").addProperty("gradeName", "M9");
        open("asha.rao", "Asha@1234", "cv_roster");
        tab("Adhoc Roster");
        pick(AdhocRosterFragment.class, "spnr_tower", "Tower A");
        date(AdhocRosterFragment.class, "tv_selecteddate", SAT);
        pick(AdhocRosterFragment.class, "spnr_endtime", "12:00");
        tap(AdhocRosterFragment.class, "btn_submit");
        app.tap("2");
        app.tap("A2-08");
        app.tap("submit_adhoc_btn");
        JsonObject r = adhoc(1), b = backend.server.row("seatBookings", "rosterId", r.get("id").getAsInt());
        assertEquals("APPROVED 16 ADHOC", r.get("status").getAsString() + " " + b.get("seatId") + " " + b.get("bookingType").getAsString());
        assertEquals("HomeActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void todaysAdhocRosterIsApprovedOnlyBeforeTheCutOff() throws Exception {
        backend.server.row("bmsSetups", "projectId", 1).addProperty("cutoffMinutes", 0);
        JsonObject closed = roster(1, TODAY, "Category 1", true), open = roster(2, TODAY, "Category 1", true);
        closed.addProperty("startHour", "00:00");
        closed.addProperty("endHour", "01:00");
        open.addProperty("startHour", "23:58");
        open.addProperty("endHour", "23:59");
        open("vikram.mehta", "Manager@123", "cv_roster");
        tab("Approve Adhoc Roster");
        tap(ApproveAdhocRosterFragment.class, "adhoc_approval_approve");
        see("toast: Booking closed");
        app.find("Name : Rahul Kulkarni");
        View second = ((androidx.recyclerview.widget.RecyclerView) in(ApproveAdhocRosterFragment.class, "adhoc_approvals_rv")).getChildAt(1);
        second.findViewById(in(ApproveAdhocRosterFragment.class, "adhoc_approval_approve").getId()).performClick();
        app.settle(1500);
        app.tap("1");
        see("A1-08");
    }
}
