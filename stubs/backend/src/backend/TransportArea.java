/*
 * Serves the transport API routes that register attaches to the BackendServer after loading the
 * transport.json seed, answering from and writing to its tables of sites, shifts, cab, ad hoc,
 * late-night and special bookings, subscriptions and questionnaire forms. Most handlers call
 * r.user() first, then shape stored rows into the JSON the app reads through helpers such as site,
 * shift, booking and adhocView, which rebuild objects from stored ids rather than returning the
 * rows as they are. Saves either change stored rows in place with addProperty or add new rows
 * through insert, so later reads see them. Every cut-off rule goes through beforeCutoff, which
 * compares the current time plus a site or setup number of minutes with the shift's start from at;
 * a late-night time before noon counts as the next morning, and a Holiday shift always passes.
 * Dates are accepted as d/M/yyyy or yyyy-MM-dd and are stored and returned as dd/MM/yyyy, so
 * lookups on stored dates are string matches in that form.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.*;

/**
 * Stand-in for the server's transport scheduling: sites and shifts, holidays, cab schedules (weekly roster, alter),
 * ad hoc, late-night and special cab bookings with their cut-off times, help desk, and the Lupin questionnaire.
 */
public class TransportArea {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** A date as the app writes it: d/M/yyyy (perhaps with a trailing space) or yyyy-MM-dd. */
    static LocalDate day(String text) {
        String t = text == null ? "" : text.trim();
        try {
            return t.contains("-") ? LocalDate.parse(t) : LocalDate.parse(t, DateTimeFormatter.ofPattern("d/M/yyyy"));
        } catch (RuntimeException e) { throw fail(400, "Bad date " + t); }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject error400(String message) { return obj("error", obj("message", message)); }

    static JsonObject user(BackendServer s, int id) {
        JsonObject u = s.row("users", "id", id);
        if (u == null) throw fail(404, "User not found");
        return u;
    }
    static JsonObject details(JsonObject u) { return u.getAsJsonObject("details"); }
    static int idOf(JsonObject o, String field) { return o != null && o.has(field) && o.get(field).isJsonObject() ? num(o.getAsJsonObject(field), "id") : 0; }

    static JsonObject site(BackendServer s, int siteId) {
        JsonObject r = s.row("sites", "siteId", siteId);
        if (r == null) throw fail(404, "Site not found");
        return obj("siteId", siteId, "siteName", str(r, "siteName"), "status", "Active", "nightShiftStart", "22:00", "nightShiftEnd", "06:00");
    }
    static List<JsonObject> sitesOfLocation(BackendServer s, int siteId) {
        JsonObject r = s.row("sites", "siteId", siteId);
        if (r == null) throw fail(404, "Site not found");
        return s.rows("sites", "locationId", num(r, "locationId"));
    }

    static JsonObject shift(BackendServer s, String id) {
        JsonObject r = id == null || id.trim().isEmpty() ? null : s.row("shifts", "shiftTimeId", id.trim());
        return r == null ? null : obj("shiftTimeId", num(r, "shiftTimeId"), "logType", str(r, "logType"), "shiftTime", str(r, "shiftTime"),
                "shiftType", str(r, "shiftType"), "status", "Active");
    }
    static List<JsonObject> shifts(BackendServer s, int siteId, String type, String logType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.rows("shifts", "siteId", siteId))
            if ((type == null || str(r, "shiftType").equalsIgnoreCase(type)) && (logType == null || str(r, "logType").equalsIgnoreCase(logType)))
                out.add(shift(s, str(r, "shiftTimeId")));
        return out;
    }

    /** The site's shifts, each naming its site (and no projects). */
    static List<JsonObject> sited(BackendServer s, int siteId, String type, String logType) {
        JsonArray sites = new JsonArray();
        sites.add(site(s, siteId));
        List<JsonObject> out = shifts(s, siteId, type, logType);
        for (JsonObject o : out) { o.add("site", sites); o.add("projects", new JsonArray()); }
        return out;
    }

    /** The moment a shift starts on a date; a late-night time before noon is the next morning. */
    static LocalDateTime at(LocalDate d, JsonObject shift) {
        LocalTime t = LocalTime.parse(str(shift, "shiftTime"));
        return d.plusDays("LateNight".equals(str(shift, "shiftType")) && t.getHour() < 12 ? 1 : 0).atTime(t);
    }
    static boolean beforeCutoff(LocalDate d, JsonObject shift, int minutes) {
        return "Holiday".equals(str(shift, "shiftType")) || LocalDateTime.now().plusMinutes(minutes).isBefore(at(d, shift));
    }

    static JsonObject subscriptionOf(BackendServer s, int userId) {
        for (JsonObject sub : s.rows("subscriptions", "userId", userId))
            if ("subscribed".equalsIgnoreCase(str(sub, "status"))) return obj("subscriptionId", num(sub, "subscriptionId"));
        return null;
    }

    // ---- cab schedules

    /** A schedule row as the app's Bookings: the stored booking of user and date, or an empty one to fill in. */
    static JsonObject booking(BackendServer s, JsonObject u, LocalDate d) {
        JsonObject b = null;
        for (JsonObject r : s.rows("cabBookings", "userId", num(u, "id"))) if (str(r, "date").equals(d.format(DAY))) b = r;
        JsonObject o = obj("bookingId", b == null ? null : str(b, "bookingId"), "fromDate", d.format(DAY), "toDate", d.format(DAY),
                "day", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "isWeekend", d.getDayOfWeek().getValue() > 5 ? "true" : "false",
                "site", site(s, b == null ? num(u, "siteId") : num(b, "siteId")), "status", b == null ? "" : str(b, "status"),
                "subscription", subscriptionOf(s, num(u, "id")), "createdDateTime", b == null ? null : str(b, "createdDateTime"),
                "lastUpdatedDateTime", b == null ? null : str(b, "lastUpdatedDateTime"));
        JsonObject in = b == null ? null : shift(s, str(b, "loginId")), out = b == null ? null : shift(s, str(b, "logoutId"));
        o.add("loginShiftTime", in == null ? new JsonObject() : in);
        o.add("logoutShiftTime", out == null ? new JsonObject() : out);
        return o;
    }

    static JsonArray schedule(List<JsonObject> bookings) {
        JsonArray bs = new JsonArray(), out = new JsonArray();
        for (JsonObject b : bookings) bs.add(b);
        out.add(obj("bookings", bs));
        return out;
    }

    /** Stores every booking of the posted schedule (new or changed), after checking shifts and cut-off; 400 on the first fault. */
    static Object saveSchedule(BackendServer s, BackendServer.Req r) {
        JsonObject me = r.user();
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement p : r.arr()) {
            JsonArray bs = p.getAsJsonObject().has("bookings") && p.getAsJsonObject().get("bookings").isJsonArray() ? p.getAsJsonObject().getAsJsonArray("bookings") : new JsonArray();
            for (JsonElement e : bs) {
                JsonObject b = e.getAsJsonObject();
                JsonObject sub = b.has("subscription") && b.get("subscription").isJsonObject() ? s.row("subscriptions", "subscriptionId", num(b.getAsJsonObject("subscription"), "subscriptionId")) : null;
                JsonObject u = sub == null ? me : user(s, num(sub, "userId"));
                JsonObject old = str(b, "bookingId").isEmpty() ? null : s.row("cabBookings", "bookingId", str(b, "bookingId"));
                if (old != null && num(old, "userId") != num(u, "id")) throw fail(403, "Not your booking");
                LocalDate d = day(str(b, "fromDate"));
                if (old == null) for (JsonObject r2 : s.rows("cabBookings", "userId", num(u, "id"))) if (str(r2, "date").equals(d.format(DAY))) old = r2;
                int siteId = b.has("site") && b.get("site").isJsonObject() ? num(b.getAsJsonObject("site"), "siteId") : num(u, "siteId");
                site(s, siteId);
                String[] ids = new String[2];
                String[] keys = {"loginShiftTime", "logoutShiftTime"}, logs = {"IN", "OUT"};
                JsonObject setup = s.row("bookingSetups", "siteId", siteId);
                for (int i = 0; i < 2; i++) {
                    ids[i] = b.has(keys[i]) && b.get(keys[i]).isJsonObject() ? str(b.getAsJsonObject(keys[i]), "shiftTimeId") : "";
                    if (ids[i].isEmpty() || ids[i].equals("null")) { ids[i] = ""; continue; }
                    JsonObject sh = s.row("shifts", "shiftTimeId", ids[i]);
                    if (sh == null || !logs[i].equals(str(sh, "logType")) || (num(sh, "siteId") != 0 && num(sh, "siteId") != siteId))
                        return reply(400, error400("Shift " + ids[i] + " is not an " + logs[i] + " shift of this site"));
                    boolean same = old != null && ids[i].equals(str(old, i == 0 ? "loginId" : "logoutId")) && num(old, "siteId") == siteId;
                    if (!same && !beforeCutoff(d, sh, num(setup, "cutOffMinutes")))
                        return reply(400, error400("Cut-off time is over for the " + str(sh, "shiftTime") + " " + logs[i] + " shift on " + d.format(DAY)));
                }
                if (ids[0].isEmpty() && ids[1].isEmpty()) return reply(400, error400("Select a login or logout shift for " + d.format(DAY)));
                String now = LocalDateTime.now().format(STAMP);
                if (old == null) {
                    old = obj("userId", num(u, "id"), "date", d.format(DAY), "createdDateTime", now);
                    s.insert("cabBookings", old, "bookingId");
                }
                old.addProperty("siteId", siteId);
                old.addProperty("loginId", ids[0]);
                old.addProperty("logoutId", ids[1]);
                old.addProperty("status", ids[0].equals("5") && ids[1].equals("6") ? "Week Off" : "Booked");
                old.addProperty("lastUpdatedDateTime", now);
                saved.add(booking(s, u, d));
            }
        }
        if (saved.isEmpty()) return reply(400, error400("No bookings selected"));
        return reply(201, schedule(saved));
    }

    static boolean hasCab(BackendServer s, int userId, String date) {
        for (JsonObject b : s.rows("cabBookings", "userId", userId))
            if (str(b, "date").equals(date) && "Booked".equals(str(b, "status"))) return true;
        return false;
    }

    // ---- ad hoc

    static JsonObject adhocView(BackendServer s, JsonObject a) {
        JsonObject setup = s.row("adhocSetups", "id", num(a, "setupId")).deepCopy(), type = null;
        for (JsonElement t : setup.getAsJsonArray("types")) if (str(t.getAsJsonObject(), "adhocType").equals(str(a, "adhocType"))) type = t.getAsJsonObject();
        JsonArray types = new JsonArray();
        types.add(type == null ? obj("id", 0, "adhocType", str(a, "adhocType")) : type);
        setup.add("type", types);
        setup.remove("types");
        setup.addProperty("status", "Active");
        JsonObject st = site(s, num(a, "siteId"));
        return obj("id", num(a, "id"), "bookedBy", person(s, num(a, "bookedById")), "bookedFor", person(s, num(a, "userId")), "adhocSetUp", setup,
                "site", obj("siteId", num(a, "siteId"), "siteName", str(st, "siteName")), "approvedBy", null, "travelDate", str(a, "travelDate"),
                "bookedDate", str(a, "bookedDate"), "pickDropTime", shift(s, str(a, "shiftTimeId")), "pickDrop", str(a, "pickDrop"),
                "subscription", subscriptionOf(s, num(a, "userId")), "reason", str(a, "reason"), "status", str(a, "status"));
    }
    static JsonObject person(BackendServer s, int id) {
        JsonObject u = user(s, id), d = details(u);
        return obj("id", id, "userName", str(u, "userName"), "userInfoDetails", obj("id", id, "employeeId", str(d, "employeeId"), "spocUserId", num(d, "reportingOfficerId")));
    }

    /** Request cut-off of a new or changed ad hoc trip; null when fine, else the reason. */
    static String adhocFault(BackendServer s, JsonObject setup, JsonObject shift, LocalDate d) {
        if (setup == null) return "Select pick-up or drop and the ad hoc type";
        if (shift == null || !"Adhoc".equals(str(shift, "shiftType")) || !str(shift, "logType").equals("PickUp".equals(str(setup, "pickdrop")) ? "IN" : "OUT"))
            return "Select a " + str(setup, "pickdrop") + " time of this site";
        if (!beforeCutoff(d, shift, Integer.parseInt(str(setup, "requestCutOff")))) return "Request ad-hoc cutoff exceeded.";
        return null;
    }
    static JsonObject ownAdhoc(BackendServer s, BackendServer.Req r) {
        JsonObject me = r.user(), a = s.row("adhocBookings", "id", num(r.obj(), "id"));
        if (a == null) throw fail(404, "Booking not found");
        if (num(a, "userId") != num(me, "id") && num(a, "bookedById") != num(me, "id")) throw fail(403, "Not your booking");
        return a;
    }
    static boolean cancellable(BackendServer s, JsonObject a) {
        JsonObject setup = s.row("adhocSetups", "id", num(a, "setupId"));
        return !"Cancelled".equals(str(a, "status")) && beforeCutoff(day(str(a, "travelDate")), s.row("shifts", "shiftTimeId", num(a, "shiftTimeId")), Integer.parseInt(str(setup, "cancelCutOff")));
    }

    static void register(BackendServer s) {
        s.loadSeed("/backend/transport.json");

        // ---- sites, shifts, holidays
        s.api("GET", "site/sitesByLocation", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sitesOfLocation(s, r.qi("siteId"))) out.add(site(s, num(x, "siteId")));
            return out;
        });
        s.api("GET", "shift/getbysiteshifttype", r -> {
            r.user();
            return sited(s, r.qi("siteid"), r.need("shifttype"), null);
        });
        s.api("GET", "site/getsiteshifttimesbylocationid", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.rows("sites", "locationId", r.qi("locationId"))) {
                int id = num(x, "siteId");
                out.add(obj("siteId", id, "siteName", str(x, "siteName"), "loginShiftTimeArray", GSON.toJsonTree(sited(s, id, "General", "IN")),
                        "logoutShiftTimeArray", GSON.toJsonTree(sited(s, id, "General", "OUT"))));
            }
            return out;
        });
        s.api("GET", "shift/getShiftByLogType", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.table("shifts")) {
                JsonObject x = e.getAsJsonObject();
                if ((r.q("logType") == null || str(x, "logType").equalsIgnoreCase(r.q("logType"))) && (r.q("shiftType") == null || str(x, "shiftType").equalsIgnoreCase(r.q("shiftType"))))
                    out.add(shift(s, str(x, "shiftTimeId")));
            }
            return out;
        });
        s.api("GET", "shift/latenightshift", r -> {
            r.user();
            return sited(s, r.qi("siteid"), "LateNight", null);
        });
        s.api("GET", "employeeleave/getholidayshifts", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : s.rows("shifts", "shiftType", "Holiday"))
                out.add(obj("SHIFT", str(x, "shiftTime"), "STATUS", "Active", "SHIFT_TYPE", str(x, "logType"), "SHIFTID", num(x, "shiftTimeId")));
            return out;
        });
        s.api("GET", "employeedevice/getholidaylist", r -> {
            r.user();
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate"));
            JsonArray dates = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (SeatArea.holiday(s, r.qi("siteId"), d)) dates.add(d.format(DAY));
            JsonArray out = new JsonArray();
            if (dates.size() > 0) out.add(obj("holidayDates", dates));
            return out;
        });
        s.api("GET", "bookingsetup/getBookingSetupById", r -> {
            r.user();
            JsonObject b = s.row("bookingSetups", "siteId", r.qi("siteId"));
            if (b == null) throw fail(404, "No booking setup for site");
            return obj("workingHrMin", str(b, "workingHrMin"), "workingHrMax", str(b, "workingHrMax"));
        });

        // ---- schedules
        s.api("POST", "employeedevice/getbookingsbyusers", r -> {
            r.user();
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate"));
            if (to.isBefore(from) || from.plusDays(62).isBefore(to)) throw fail(400, "Choose a range of at most two months");
            List<JsonObject> out = new ArrayList<>();
            JsonObject b = r.obj();
            for (JsonElement e : b.has("userList") ? b.getAsJsonArray("userList") : new JsonArray()) {
                JsonObject u = user(s, num(e.getAsJsonObject(), "id"));
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) out.add(booking(s, u, d));
            }
            if (out.isEmpty()) throw fail(400, "No users given");
            return reply(201, schedule(out));
        });
        s.api("POST", "booking/submitbookings", r -> saveSchedule(s, r));
        s.api("POST", "employeedevice/submitweeklyroastermobile", r -> saveSchedule(s, r));
        s.api("GET", "employeedevice/getweeklyroastermobile", r -> {
            r.user();
            JsonObject u = user(s, r.qi("userid"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < 7; i++) out.add(booking(s, u, LocalDate.now().plusDays(i)));
            return schedule(out);
        });
        s.api("GET", "employeedevice/getempbookings", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("cabBookings", "userId", r.qi("userId")))
                if (!day(str(b, "date")).isBefore(LocalDate.now())) out.add(obj("BookingId", str(b, "bookingId"), "Date", str(b, "date")));
            out.sort(Comparator.comparing(o -> day(str(o, "Date"))));
            return out;
        });
        s.api("GET", "employeedevice/getbookingdetails", r -> {
            JsonObject me = r.user(), b = s.row("cabBookings", "bookingId", r.need("bookingId"));
            if (b == null) throw fail(404, "Booking not found");
            if (num(b, "userId") != num(me, "id") && num(details(user(s, num(b, "userId"))), "reportingOfficerId") != num(me, "id")) throw fail(403, "Not your booking");
            List<JsonObject> one = new ArrayList<>();
            one.add(booking(s, user(s, num(b, "userId")), day(str(b, "date"))));
            return schedule(one);
        });

        // ---- ad hoc bookings
        s.api("GET", "adhocsetup/getadhocsetupbysiteidandpickupdrop", r -> {
            r.user();
            for (JsonObject x : s.rows("adhocSetups", "siteId", r.qi("siteid")))
                if (str(x, "pickdrop").equalsIgnoreCase(r.need("pickupdrop"))) return obj("id", num(x, "id"));
            return reply(204, null);
        });
        s.api("GET", "adhocsetup/getadhocbysiteidanduserid", r -> {
            r.user();
            user(s, r.qi("userid"));
            JsonArray types = new JsonArray();
            for (JsonObject x : s.rows("adhocSetups", "siteId", r.qi("siteid"))) types.addAll(x.getAsJsonArray("types"));
            return obj("adhocTypes", types);
        });
        s.api("GET", "adhocbooking/getbookingsforempforvalid", r -> {
            r.user();
            JsonObject sub = s.row("subscriptions", "subscriptionId", r.qi("subId"));
            if (sub == null) throw fail(404, "Subscription not found");
            return hasCab(s, num(sub, "userId"), day(r.need("travelDate")).format(DAY)) ? (Object) true : reply(202, msg("No active bookings found"));
        });
        s.api("GET", "adhocbooking/getadhocsforemp", r -> {
            r.user();
            for (JsonObject a : s.rows("adhocBookings", "userId", r.qi("userId")))
                if (!"Cancelled".equals(str(a, "status")) && !day(str(a, "travelDate")).isBefore(LocalDate.now())) return adhocView(s, a);
            return reply(202, msg("No ad hoc bookings"));
        });
        s.api("GET", "adhocbooking/getAdhocBookingsOnEmp", r -> {
            r.user();
            JsonObject u = user(s, r.qi("id")), d = details(u);
            String date = day(r.need("travelDate")).format(DAY);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sitesOfLocation(s, r.qi("siteId"))) {
                int id = num(x, "siteId");
                if (s.rows("adhocSetups", "siteId", id).isEmpty()) continue;
                JsonObject b = obj("id", null, "bookedBy", person(s, num(u, "id")), "bookedFor", person(s, num(u, "id")), "adhocSetUp", null,
                        "site", site(s, id), "travelDate", date, "bookedDate", LocalDate.now().format(DAY), "pickDrop", "", "subscription", subscriptionOf(s, num(u, "id")));
                out.add(obj("adhocBooking", b, "date", date, "displayName", str(d, "displayName"), "empId", str(d, "employeeId"), "userId", String.valueOf(num(u, "id")),
                        "logShiftTimeArray", GSON.toJsonTree(shifts(s, id, "Adhoc", null))));
            }
            return out;
        });
        s.api("POST", "adhocbooking/submitadhocbookings", r -> {
            JsonObject me = r.user();
            for (JsonElement e : r.arr()) {
                JsonObject in = e.getAsJsonObject(), b = in.getAsJsonObject("adhocBooking");
                int uid = idOf(b, "bookedFor") != 0 ? idOf(b, "bookedFor") : num(me, "id");
                user(s, uid);
                JsonObject setup = s.row("adhocSetups", "id", b.has("adhocSetUp") && b.get("adhocSetUp").isJsonObject() ? num(b.getAsJsonObject("adhocSetUp"), "id") : 0);
                JsonObject shift = s.row("shifts", "shiftTimeId", b.has("pickDropTime") && b.get("pickDropTime").isJsonObject() ? str(b.getAsJsonObject("pickDropTime"), "shiftTimeId") : "");
                LocalDate d = day(str(b, "travelDate"));
                String fault = adhocFault(s, setup, shift, d);
                int siteId = b.has("site") && b.get("site").isJsonObject() ? num(b.getAsJsonObject("site"), "siteId") : 0;
                if (fault == null && (siteId != num(setup, "siteId") || num(shift, "siteId") != siteId)) fault = "Pick-up/drop setup and time must be of the chosen site";
                int n = 0;
                for (JsonObject a : s.rows("adhocBookings", "userId", uid)) if (str(a, "travelDate").equals(d.format(DAY)) && !"Cancelled".equals(str(a, "status"))) n++;
                if (fault == null && n >= num(setup, "maxRequestPerDay")) fault = "Only " + num(setup, "maxRequestPerDay") + " ad hoc request(s) allowed per day";
                if (fault != null) return reply(400, error400(fault));
                String type = b.has("adhocSetUp") && b.getAsJsonObject("adhocSetUp").has("type") && b.getAsJsonObject("adhocSetUp").get("type").isJsonObject()
                        ? str(b.getAsJsonObject("adhocSetUp").getAsJsonObject("type"), "adhocType") : str(b, "reason");
                s.insert("adhocBookings", obj("userId", uid, "bookedById", idOf(b, "bookedBy") != 0 ? idOf(b, "bookedBy") : num(me, "id"), "setupId", num(setup, "id"),
                        "adhocType", type, "siteId", siteId, "travelDate", d.format(DAY), "bookedDate", LocalDate.now().format(DAY), "shiftTimeId", num(shift, "shiftTimeId"),
                        "pickDrop", str(shift, "logType"), "reason", str(b, "reason"), "status", "Yes".equals(str(setup, "approval")) ? "Pending" : "Approved"), "id");
            }
            return null;
        });
        s.api("GET", "adhocbooking/getalladhocbookingsviewmobile", r -> {
            r.user();
            String key = r.q("searchkey") == null ? "" : r.q("searchkey").toLowerCase();
            int page = r.q("page") == null || r.q("page").isEmpty() ? 0 : r.qi("page");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : s.rows("adhocBookings", "userId", r.qi("empId")))
                if ((str(a, "travelDate") + " " + str(a, "status") + " " + str(a, "adhocType")).toLowerCase().contains(key)) all.add(adhocView(s, a));
            all.sort(Comparator.comparing((JsonObject o) -> day(str(o, "travelDate"))).reversed());
            return all.subList(Math.min(all.size(), page * 20), Math.min(all.size(), page * 20 + 20));
        });
        s.api("POST", "adhocbooking/validatecutoff", r -> cancellable(s, ownAdhoc(s, r)));
        s.api("POST", "adhocbooking/submitadhocbookings1", r -> {
            JsonObject a = ownAdhoc(s, r), b = r.obj();
            if (!"Pending".equals(str(a, "status"))) return reply(400, error400("Only pending bookings can be edited"));
            if (!cancellable(s, a)) return reply(400, error400("Cutoff time exceeded.."));
            JsonObject setup = s.row("adhocSetups", "id", num(a, "setupId"));
            JsonObject shift = s.row("shifts", "shiftTimeId", b.has("pickDropTime") && b.get("pickDropTime").isJsonObject() ? str(b.getAsJsonObject("pickDropTime"), "shiftTimeId") : "");
            String fault = adhocFault(s, setup, shift, day(str(a, "travelDate")));
            if (fault == null && num(shift, "siteId") != num(a, "siteId")) fault = "Select a time of this site";
            if (fault != null) return reply(400, error400(fault));
            a.addProperty("shiftTimeId", num(shift, "shiftTimeId"));
            return null;
        });
        s.api("PUT", "adhocbooking/cancelbooking", r -> {
            JsonObject a = ownAdhoc(s, r);
            if ("Cancelled".equals(str(a, "status"))) return reply(400, error400("Booking is already cancelled"));
            if (!cancellable(s, a)) return reply(400, error400("Cutoff time exceeded.."));
            a.addProperty("status", "Cancelled");
            return new JsonPrimitive("Booking cancelled");
        });

        // ---- late-night and special bookings
        s.api("GET", "latenightcab/getlatenightbookingforapp", r -> {
            r.user();
            String date = day(r.need("travelDate")).format(DAY);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("lateNightBookings", "userId", r.qi("empId")))
                if (num(b, "siteId") == r.qi("siteId") && str(b, "travelDate").equals(date)) out.add(obj("shift", shift(s, str(b, "shiftTimeId")), "status", str(b, "status")));
            return out;
        });
        s.api("POST", "latenightcab", r -> {
            JsonObject me = r.user(), b = r.obj();
            int uid = idOf(b, "bookedFor") != 0 ? idOf(b, "bookedFor") : num(me, "id");
            JsonObject u = user(s, uid);
            JsonObject shift = s.row("shifts", "shiftTimeId", b.has("shift") && b.get("shift").isJsonObject() ? str(b.getAsJsonObject("shift"), "shiftTimeId") : "");
            int siteId = b.has("site") && b.get("site").isJsonObject() ? num(b.getAsJsonObject("site"), "siteId") : num(u, "siteId");
            if (shift == null || !"LateNight".equals(str(shift, "shiftType")) || num(shift, "siteId") != siteId) return obj("status", "Select a late-night shift of your site");
            if (!"Female".equalsIgnoreCase(str(details(u), "gender"))) return obj("status", "Late-night cab booking is for female employees only");
            LocalDate d = day(str(b, "travelDate"));
            if (!beforeCutoff(d, shift, 60)) return reply(400, msg("Request ad-hoc cutoff exceeded."));
            for (JsonObject x : s.rows("lateNightBookings", "userId", uid))
                if (str(x, "travelDate").equals(d.format(DAY)) && !"Cancelled".equals(str(x, "status"))) return obj("status", "A late-night cab is already booked for " + d.format(DAY));
            s.insert("lateNightBookings", obj("userId", uid, "bookedById", idOf(b, "bookedBy") != 0 ? idOf(b, "bookedBy") : num(me, "id"), "siteId", siteId,
                    "travelDate", d.format(DAY), "shiftTimeId", num(shift, "shiftTimeId"), "pickDrop", str(b, "pickDrop"), "status", "Booked"), "id");
            return obj("status", "Booked Successfully");
        });
        s.api("GET", "specialbooking/bookingtype", r -> { r.user(); return s.table("bookingTypes"); });
        s.api("POST", "specialbooking", r -> {
            JsonObject me = r.user(), b = r.obj();
            int uid = idOf(b, "bookedFor") != 0 ? idOf(b, "bookedFor") : num(me, "id");
            JsonObject u = user(s, uid);
            if (s.row("bookingTypes", "bookingType", str(b, "bookingType")) == null) throw fail(400, "Unknown booking type");
            if (str(b, "pickDrop").isEmpty()) throw fail(400, "Select pick-up or drop");
            LocalDateTime when;
            try { when = day(str(b, "travelDate")).atTime(LocalTime.parse(str(b, "reportingTime").trim())); } catch (RuntimeException e) { throw fail(400, "Bad reporting time"); }
            if (!when.isAfter(LocalDateTime.now())) throw fail(400, "Travel time must be in the future");
            int siteId = b.has("site") && b.get("site").isJsonObject() ? num(b.getAsJsonObject("site"), "siteId") : num(u, "siteId");
            int projectId = b.has("project") && b.get("project").isJsonObject() ? num(b.getAsJsonObject("project"), "projectId") : 0;
            JsonObject project = s.row("projects", "projectId", projectId), st = site(s, siteId);
            JsonObject row = obj("userId", uid, "bookedById", num(me, "id"), "bookingType", str(b, "bookingType"), "travelDate", when.toLocalDate().format(DAY),
                    "reportingTime", when.toLocalTime().toString(), "pickDrop", str(b, "pickDrop"), "reason", str(b, "reason"), "contactNo", str(b, "contactNo"),
                    "escortRequired", str(b, "escortRequired"), "bookedDate", LocalDate.now().format(DAY), "status", "SENT_FOR_ADMIN_APPROVAL", "siteId", siteId, "projectId", projectId);
            s.insert("specialBookings", row, "id");
            JsonObject out = row.deepCopy();
            out.add("site", st);
            out.add("project", project == null ? null : obj("projectId", projectId, "projectName", str(project, "projectName"), "status", "Active"));
            out.add("bookedBy", obj("id", num(me, "id"), "userName", str(me, "userName")));
            out.add("bookedFor", obj("id", uid, "userName", str(u, "userName"), "userInfoDetails", obj("id", uid, "displayName", str(details(u), "displayName"))));
            return reply(201, out);
        });
        s.api("GET", "helpdesk", r -> s.rows("helpDesk", "companyId", num(r.user(), "companyId")));

        // ---- Lupin questionnaire
        s.api("GET", "lupin/getuserstudycode", r -> {
            r.user();
            for (JsonElement e : s.table("lupinStudies"))
                if (e.getAsJsonObject().getAsJsonArray("userIds").contains(new JsonPrimitive(r.qi("userId")))) return obj("id", num(e.getAsJsonObject(), "id"), "studyCode", str(e.getAsJsonObject(), "studyCode"));
            return reply(204, null);
        });
        s.api("GET", "lupin/question-pool", r -> {
            r.user();
            JsonObject st = s.row("lupinStudies", "id", r.qi("study_codeID"));
            if (st == null || !st.getAsJsonArray("userIds").contains(new JsonPrimitive(r.qi("user_Id")))) return obj("status", "No forms exist", "questList", new JsonArray());
            JsonObject last = null;
            for (JsonObject f : s.rows("lupinForms", "userId", r.qi("user_Id"))) if (num(f, "studyCodeId") == num(st, "id")) last = f;
            JsonArray qs = new JsonArray();
            for (JsonElement id : st.getAsJsonArray("questionIds")) qs.add(s.row("lupinQuestions", "id", id.getAsInt()));
            String status = last == null || "Approved".equals(str(last, "status")) ? "Success" : str(last, "status");
            return obj("status", status, "clauseId", num(st, "clauseId"), "questList", "Success".equals(status) ? qs : new JsonArray());
        });
        s.api("POST", "lupin/submit-form", r -> {
            r.user();
            JsonObject st = s.row("lupinStudies", "id", r.qi("study_codeID"));
            int uid = r.qi("user_Id");
            if (st == null || !st.getAsJsonArray("userIds").contains(new JsonPrimitive(uid))) throw fail(404, "No form for this user");
            for (JsonObject f : s.rows("lupinForms", "userId", uid))
                if (num(f, "studyCodeId") == num(st, "id") && !"Approved".equals(str(f, "status"))) throw fail(409, "A form is already " + str(f, "status"));
            String answers = r.q("ans_questions") == null ? "" : r.q("ans_questions").replaceAll("[\\[\\] ]", "");
            for (String id : answers.split(","))
                if (!id.isEmpty() && (!id.matches("\\d+") || !st.getAsJsonArray("questionIds").contains(new JsonPrimitive(Integer.parseInt(id))))) throw fail(400, "Question " + id + " is not in this study");
            s.insert("lupinForms", obj("studyCodeId", num(st, "id"), "userId", uid, "answers", answers, "clauseId", r.q("clause_id") == null ? num(st, "clauseId") : r.qi("clause_id"),
                    "status", "Pending", "submittedOn", LocalDate.now().format(DAY)), "id");
            return null;
        });
    }
}
