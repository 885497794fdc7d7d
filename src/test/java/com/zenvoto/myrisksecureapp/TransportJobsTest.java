package com.zenvoto.myrisksecureapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;

import link.fls.swipestack.SwipeStack;

import com.zenvoto.myrisksecureapp.initial.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

/** J31-J44: the older transport home (UserHome, reached through WelcomeActivity), its cab screens, and the Lupin home. */
@RunWith(RobolectricTestRunner.class)
public class TransportJobsTest {
    @Rule public BackendRule backend = new BackendRule();
    final Context ctx = RuntimeEnvironment.getApplication();
    AppSession app;

    String signIn(String code, String user, String password) throws Exception {
        app = AppSession.signIn(code, user, password);
        return app.screen();
    }

    /** The older home: WelcomeActivity's Skip opens UserHome. */
    void home(String user, String password) throws Exception {
        signIn("acme", user, password);
        older();
    }

    void older() {
        app.current().startActivity(new Intent(ctx, WelcomeActivity.class));
        app.settle(500);
        app.tap("btn_skip");
        app.settle(1500);
    }

    /** Picks the entry of a row's spinner by its text, as a user does from the drop-down. */
    void pick(View row, int spinner, String text) {
        Spinner s = row.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) if (text.equals(((TextView) s.getAdapter().getView(i, null, s)).getText().toString())) s.setSelection(i);
        app.settle(800);
    }

    View row(int i) { return ((RecyclerView) app.find("recycler_view")).getChildAt(i); }

    /** Picks a date in the date field's picker, as a user does. */
    void date(String field, int y, int m, int d) {
        app.tap(field);
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m - 1, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(500);
    }

    void pick(String spinner, String text) { pick(app.current().getWindow().getDecorView(), app.find(spinner).getId(), text); }

    @Test @Config(qualifiers = "h1200dp")
    public void cabScheduleNeedsSubscriptionAndSkipsExcludedHolidays() throws Exception {
        home("asha.rao", "Asha@1234");
        assertTrue(app.screen().contains("Do you want to give feedback for 16/12/2026 IN Trip ?"));
        app.tap("button2");
        assertEquals("Cancelled", backend.server.rows("feedbacks", "userId", 1).get(0).get("updated_status").getAsString());
        app.tap("ll_schedule");
        app.tap("ll_schedule");
        assertTrue(app.screen().contains("toast: Subcribe to use this feature"));
        JsonObject sub = new JsonObject();
        sub.addProperty("subscriptionId", 2); sub.addProperty("userId", 1); sub.addProperty("status", "subscribed");
        backend.server.table("subscriptions").add(sub);
        app.back(); app.back();
        older();
        app.tap("ll_schedule");
        app.tap("ll_schedule");
        app.tap("tv_submit_dates");
        assertTrue(app.screen().contains("toast: Please Select From Date."));
        app.type("et_from_date", "24/12/2026");
        app.type("et_to_date", "25/12/2026");
        app.tap("tv_submit_dates");
        app.settle(3500);
        for (int i = 0; i < 2; i++) {
            ((CompoundButton) row(i).findViewById(R.id.ch_scheduled_row)).setChecked(true);
            pick(row(i), R.id.spr_site, "Pune Tech Park");
            pick(row(i), R.id.spr_login, i == 0 ? "09:00" : "10:00");
            pick(row(i), R.id.spr_logout, i == 0 ? "18:00" : "19:00");
        }
        app.tap("btn_book_now");
        assertTrue(app.screen().contains("You have holidays on [25/12/2026] date/dates."));
        app.tap("EXCLUDE HOLIDAY");
        assertTrue(app.screen().contains("Scheduling successfully done for selected date and time."));
        List<JsonObject> booked = backend.server.rows("cabBookings", "userId", 1);
        assertEquals(2, booked.size());
        assertEquals("24/12/2026 1 2 Booked", line(booked.get(0), "date", "loginId", "logoutId", "status"));
        assertEquals("25/12/2026 5 6", line(booked.get(1), "date", "loginId", "logoutId"));
        app.tap("OK");
        app.tap("ll_alter_schedule");
        app.settle(1500);
        CompactCalendarView cal = (CompactCalendarView) app.find("compactcalendar_view");
        assertEquals(2, cal.getEventsForMonth(new java.util.GregorianCalendar(2026, 11, 1).getTime()).size());
    }

    static String line(JsonObject o, String... fields) {
        StringBuilder b = new StringBuilder();
        for (String f : fields) b.append(b.length() == 0 ? "" : " ").append(o.get(f).getAsString());
        return b.toString();
    }

    @Test
    public void specialCabBookingGoesForApproval() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("ll_booking");
        app.tap("ll_special_booking");
        date("et_select_date", 2026, 12, 28);
        pick("spnr_booking_type", "Airport Drop");
        pick("spnr_pickup_drop", "OUT");
        pick("spnr_reporting_time", "21:00");
        app.tap("btn_book_now");
        assertTrue(app.screen().contains("toast: Please Enter Reason."));
        app.type("et_reason", "Flight to Delhi at 23:30");
        app.tap("btn_book_now");
        assertTrue(app.screen().contains("Special Booking created successfully."));
        JsonObject b = backend.server.rows("specialBookings", "userId", 3).get(0);
        assertEquals("28/12/2026 21:00 Airport Drop SENT_FOR_ADMIN_APPROVAL", b.get("travelDate").getAsString() + " " + b.get("reportingTime").getAsString()
                + " " + b.get("bookingType").getAsString() + " " + b.get("status").getAsString());
    }

    @Test
    public void tripFeedbackHistoryAndVersionReport() throws Exception {
        home("vikram.mehta", "Manager@123");
        assertEquals(1, backend.server.rows("appLoggedDetails", "lastUpdatedVersion", ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName).size());
        app.tap("button1");
        app.tap("btn_submit");
        assertTrue(app.screen().contains("toast: Please rate the trip!!"));
        app.tap("Good");
        app.type("et_feedback", "Driver was on time, AC worked");
        app.tap("btn_submit");
        assertEquals("UserHome", app.current().getClass().getSimpleName());
        JsonObject f = backend.server.rows("feedbacks", "tripUserId", 4).get(0);
        assertEquals("4 Driver was on time, AC worked", f.get("rating").getAsString() + " "
                + new String(android.util.Base64.decode(f.get("feedBack").getAsString(), 0)));
        app.tap("ll_history");
        String s = app.screen();
        assertTrue(s.contains("tv_date_time: 16/12/2026") && s.contains("tv_date_time: 14/12/2026"));
        app.tap("tv_date_time");
        assertTrue(app.screen().contains("tv_driver_name: Suresh Patil\ntv_vehicle_no: MH12 AB 4521"));
    }

    @Test
    public void feedbackAddedFromTheFeedbackScreenIsListed() throws Exception {
        signIn("acme", "asha.rao", "Asha@1234");
        app.menu("Trip Feedback");
        assertTrue(app.find("iv_nodatafound").isShown());
        app.tap("fab");
        app.tap("Great");
        app.type("et_feedback", "Help desk called back at once");
        app.tap("btn_submit");
        assertTrue(app.screen().startsWith("== FeedbackActivity") && app.screen().contains("toast: Feedback Updated Successfully"));
        app.back();
        app.menu("Trip Feedback");
        assertTrue(app.screen().contains("tv_feedBack: Help desk called back at once\ntv_rating: 5"));
    }

    @Test
    public void trackMyCabAndRaisePanic() throws Exception {
        ShadowLocationManager lm = shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5400); here.setLongitude(73.8750); here.setTime(System.currentTimeMillis());
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_trackcab");
        app.settle(4500);
        assertTrue(app.screen().contains("tv_eta: 12\n min"));
        app.tap("fb_panicactivate");
        assertTrue(app.screen().contains("Do you want to activate panic button ?"));
        app.tap("Yes");
        assertEquals("101 18.54 73.875 Active", line(backend.server.rows("panics", "userId", 3).get(0), "tripId", "latitude", "longitude", "status"));
        app.tap("fb_panicactivate");
        app.tap("Yes");
        assertTrue(app.screen().contains("toast: Panic alarm is already active for trip 101. Help is on the way."));
        assertEquals(1, backend.server.table("panics").size());
    }

    @Test
    public void lupinQuestionnaire() throws Exception {
        assertTrue(signIn("lupin", "kiran.desai", "Kiran@1234").contains("tv_alertmsg: You can start answering the questions."));
        app.tap("btn_questions");
        SwipeStack stack = (SwipeStack) app.find("swipeStack");
        for (int i = 1; i <= 6; i++) {
            if (i == 1 || i == 4) stack.swipeTopViewToRight(); else stack.swipeTopViewToLeft();
            app.settle(200);
        }
        assertTrue(app.screen().contains("tv_questions: I exercised for 30 minutes on three or more days.\nrb_declaration_yes: Yes"));
        app.tap("btn_sumbitquestions");
        assertEquals("Lupin_Homepage", app.current().getClass().getSimpleName());
        assertTrue(app.screen().contains("toast: Submited Successfully!!"));
        assertEquals("1,4 Pending", line(backend.server.rows("lupinForms", "userId", 9).get(0), "answers", "status"));
        assertFalse(app.screen().contains("You can start answering"));
    }

    @Test
    public void olderHomeDeclaration() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("btn_declaration_form");
        SwipeStack stack = (SwipeStack) app.find("swipeStack");
        stack.swipeTopViewToRight(); stack.swipeTopViewToLeft(); stack.swipeTopViewToRight();
        app.settle(300);
        assertTrue(app.screen().contains("cb_click: I confirm the above answers are true\n"));
        app.tap("btn_send");
        assertTrue(app.screen().contains("Declaration submitted for today"));
        assertEquals(2, backend.server.rows("declarationAnswers", "userId", 3).size());
        assertEquals("3", line(backend.server.rows("declarationAnswers", "userId", 3).get(1), "questionId"));
    }

    @Test
    public void adhocCabNeedsAScheduledCab() throws Exception {
        home("vikram.mehta", "Manager@123");
        app.tap("button2");
        app.tap("ll_booking");
        app.tap("ll_adhoc_booking");
        date("et_select_date", 2026, 12, 28);
        assertTrue(app.screen().contains("toast: No active bookings found ! Please schedule."));
        JsonObject cab = new JsonObject();
        cab.addProperty("bookingId", 1); cab.addProperty("userId", 3); cab.addProperty("date", "28/12/2026"); cab.addProperty("siteId", 1);
        cab.addProperty("loginId", "1"); cab.addProperty("logoutId", "2"); cab.addProperty("status", "Booked");
        backend.server.table("cabBookings").add(cab);
        date("et_select_date", 2026, 12, 28);
        app.tap("btn_book_now");
        assertTrue(app.screen().contains("toast: Please Select Pickup/Drop."));
        pick("spnr_pickup_drop", "PickUp");
        pick("spnr_adhoc_type", "Client Visit");
        app.tap("btn_book_now");
        assertTrue(app.screen().contains("Adhoc Booking created successfully."));
        assertEquals("28/12/2026 16 Client Visit Pending", line(backend.server.rows("adhocBookings", "userId", 3).get(0), "travelDate", "shiftTimeId", "adhocType", "status"));
        app.tap("OK");
        app.tap("ll_adhoc_booking");
        app.tap("list_adhoc");
        assertTrue(app.screen().contains("tv_traveldate: Travel Date : 28/12/2026\ntv_reason: Reason : Client Visit"));
    }
}
