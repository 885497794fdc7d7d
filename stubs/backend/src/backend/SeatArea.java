/*
 * Registers seat-booking HTTP handlers on a BackendServer after loading seed data, and answers
 * them from in-memory JSON tables such as users, floors, seats and seatBookings, changing booking
 * rows in place. A booking counts as active at statusId 1, 2 or 8, and time clashes are found by
 * comparing HH:mm text, so hm must pad times before they are compared. Saving books each slot on
 * its own and skips any slot with a bad time, a past date, a holiday or weekly off when the
 * matching flag is set, a taken seat or an overlapping booking of the user. A slot is approved at
 * once when the user is rostered that day or has no reporting officer; otherwise it stays pending
 * until the reporting officer calls changebookingstatus. An approved BMS booking dated before
 * today with no QR check-in blocks the access check until 23:59:59 two days after its date.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.*;

/**
 * Stand-in for the server's seat booking (BMS) endpoints: towers, floors and seats of a site, free seats per date and
 * slot, bookings (save, list, edit, cancel, approve, reject, QR check-in, visit pass), holidays and weekly offs, the
 * floor-plan SVG of a floor, and the legacy seat-count reports. Seeded from /backend/seat.json.
 */
public class SeatArea {
    static final String[] STATUS = {"", "PENDING", "APPROVED", "CANCELLED", "REJECTED", "REJECTED", "", "", "APPROVED"};
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Days a no-show (an approved booking never checked in) blocks new bookings after its date. */
    static final int NO_SHOW_BLOCK_DAYS = 2;

    // ---- helpers (RosterArea uses them too) ---------------------------------------------------------------

    /** A date as yyyy-MM-dd, yyyy/MM/dd or dd-MM-yyyy (anything after the day is ignored); 400 when not a date. */
    static LocalDate day(String text) {
        String t = text == null ? "" : text.trim().replace('/', '-');
        if (t.length() > 10) t = t.substring(0, 10);
        try { return t.indexOf('-') == 2 ? LocalDate.parse(t, DMY) : LocalDate.parse(t); }
        catch (RuntimeException e) { throw fail(400, "Bad date " + text); }
    }
    static List<LocalDate> days(String from, String to) {
        List<LocalDate> l = new ArrayList<>();
        for (LocalDate d = day(from), e = day(to); !d.isAfter(e) && l.size() < 400; d = d.plusDays(1)) l.add(d);
        return l;
    }
    /** HH:mm with a leading zero ("9:00" -> "09:00"), so that times compare as text. */
    static String hm(String t) { t = t == null ? "" : t.trim(); return t.indexOf(':') == 1 ? "0" + t : t; }
    static boolean overlap(String s1, String e1, String s2, String e2) { return s1.compareTo(e2) < 0 && s2.compareTo(e1) < 0; }
    static boolean active(JsonObject o) { int st = num(o, "statusId"); return st == 1 || st == 2 || st == 8; }
    static void status(JsonObject o, int id) { o.addProperty("statusId", id); o.addProperty("status", STATUS[id]); }

    static JsonObject user(BackendServer s, Object id) {
        JsonObject u = s.row("users", "id", id);
        if (u == null) throw fail(404, "User not found");
        return u;
    }
    static JsonObject details(JsonObject u) { return u.getAsJsonObject("details"); }
    static String name(JsonObject u) { return u == null ? "" : str(details(u), "displayName"); }
    /** Whether manager is u's reporting officer. */
    static boolean manages(JsonObject manager, JsonObject u) { return num(details(u), "reportingOfficerId") == num(manager, "id"); }
    static JsonObject floor(BackendServer s, int id) { return s.row("floors", "floorId", id); }
    static JsonObject tower(BackendServer s, int id) { return s.row("towers", "towerId", id); }
    static int siteOfFloor(BackendServer s, int floorId) {
        JsonObject f = floor(s, floorId);
        return f == null ? 0 : num(tower(s, num(f, "towerId")), "siteId");
    }

    /** Adds the site, location, tower and floor names of the floor (else of the tower, else of the site) to o. */
    static JsonObject place(BackendServer s, JsonObject o, int floorId, int towerId, int siteId) {
        JsonObject f = floor(s, floorId);
        if (f != null) towerId = num(f, "towerId");
        JsonObject t = tower(s, towerId);
        if (t != null) siteId = num(t, "siteId");
        JsonObject site = s.row("sites", "siteId", siteId), loc = site == null ? null : s.row("locations", "locationId", num(site, "locationId"));
        o.addProperty("site", site == null ? "NA" : str(site, "siteName"));
        o.addProperty("siteId", siteId);
        o.addProperty("location", loc == null ? "NA" : str(loc, "locationName"));
        o.addProperty("tower", t == null ? "NA" : str(t, "towerName"));
        o.addProperty("towerId", towerId);
        o.addProperty("floorNumber", f == null ? "NA" : str(f, "floorName"));
        return o;
    }

    static boolean holiday(BackendServer s, int siteId, LocalDate d) {
        String md = d.format(DateTimeFormatter.ofPattern("MM-dd"));
        for (JsonElement e : s.table("holidays")) {
            JsonObject h = e.getAsJsonObject();
            if (str(h, "monthDay").equals(md) && (num(h, "siteId") == 0 || num(h, "siteId") == siteId)) return true;
        }
        return false;
    }
    /** Weekly offs as the app reads them: Calendar.DAY_OF_WEEK digits, 1 = Sunday .. 7 = Saturday ("1,7"). */
    static boolean weeklyOff(JsonObject u, LocalDate d) { return str(details(u), "weeklyOffDays").contains(String.valueOf(d.getDayOfWeek().getValue() % 7 + 1)); }

    /** Ids of the seat types the user's grade may book. */
    static Set<Integer> gradeTypes(BackendServer s, JsonObject u) {
        JsonElement g = details(u).get("grade");
        int grade = g != null && g.isJsonObject() ? num(g.getAsJsonObject(), "id") : 0;
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : s.table("seatTypes"))
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("gradeIds")) if (id.getAsInt() == grade) out.add(num(e.getAsJsonObject(), "id"));
        return out;
    }
    /** Seats of the floor of the given types (all types when null), the buffer seats or the others. */
    static List<JsonObject> seats(BackendServer s, int floorId, Collection<Integer> types, boolean buffer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject seat : s.rows("seats", "floorId", floorId))
            if (seat.has("buffer") == buffer && (types == null || types.contains(num(seat, "seatTypeId")))) out.add(seat);
        return out;
    }
    /** The active booking holding the seat on date between start and end, other than booking skip. */
    static JsonObject holder(BackendServer s, int seatId, String date, String start, String end, int skip) {
        for (JsonObject b : s.rows("seatBookings", "seatId", seatId))
            if (active(b) && num(b, "bookingId") != skip && str(b, "date").equals(date) && overlap(str(b, "start"), str(b, "end"), start, end)) return b;
        return null;
    }
    /** The user's own active booking on date overlapping start..end. */
    static JsonObject mine(BackendServer s, int userId, String date, String start, String end) {
        for (JsonObject b : s.rows("seatBookings", "userId", userId))
            if (active(b) && str(b, "date").equals(date) && overlap(str(b, "start"), str(b, "end"), start, end)) return b;
        return null;
    }
    /** green = free, purple = free and reserved for this user, red = taken or reserved for someone else. */
    static String colour(BackendServer s, JsonObject seat, int userId, String date, String start, String end) {
        int rf = num(seat, "reservedFor");
        if (rf != 0 && rf != userId || holder(s, num(seat, "seatId"), date, start, end, 0) != null) return "red";
        return rf == userId ? "purple" : "green";
    }

    static JsonObject book(BackendServer s, JsonObject u, JsonObject seat, String date, String start, String end, int statusId, String type, int by) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", num(u, "id"));
        b.addProperty("seatId", num(seat, "seatId"));
        b.addProperty("floorId", num(seat, "floorId"));
        b.addProperty("siteId", siteOfFloor(s, num(seat, "floorId")));
        b.addProperty("date", date);
        b.addProperty("start", start);
        b.addProperty("end", end);
        status(b, statusId);
        b.addProperty("bookingType", type);
        b.addProperty("updatedBy", by);
        b.addProperty("createdOn", LocalDateTime.now().withNano(0).toString());
        return s.insert("seatBookings", b, "bookingId");
    }

    /** One booking as the app's lists read it (ScheduleModel, BmsRosterPass, the approval rows). */
    static JsonObject view(BackendServer s, JsonObject b) {
        JsonObject u = s.row("users", "id", num(b, "userId")), seat = s.row("seats", "seatId", num(b, "seatId"));
        JsonObject type = seat == null ? null : s.row("seatTypes", "id", num(seat, "seatTypeId")), by = s.row("users", "id", num(b, "updatedBy"));
        JsonObject o = place(s, new JsonObject(), num(b, "floorId"), 0, num(b, "siteId"));
        String slots = str(b, "start") + "-" + str(b, "end"), seatNo = seat == null ? "NA" : str(seat, "seatNumber");
        o.addProperty("id", num(b, "bookingId"));
        o.addProperty("bookingId", num(b, "bookingId"));
        o.addProperty("bookingCode", "BMS" + num(b, "bookingId"));
        o.addProperty("date", str(b, "date") + " " + str(b, "start") + ":00");
        o.addProperty("startHour", str(b, "start"));
        o.addProperty("endHour", str(b, "end"));
        o.addProperty("bookingSlots", slots);
        o.addProperty("time", slots);
        o.addProperty("bookingHour", slots);
        o.addProperty("floor", str(o, "floorNumber"));
        o.addProperty("seatId", num(b, "seatId"));
        o.addProperty("seatNumber", seatNo);
        o.addProperty("seatNo", seatNo);
        o.addProperty("seatTypeId", seat == null ? 0 : num(seat, "seatTypeId"));
        o.addProperty("seatType", type == null ? "NA" : str(type, "type"));
        o.addProperty("status", str(b, "status"));
        o.addProperty("bookingStatus", str(b, "status"));
        o.addProperty("visitStatus", b.has("checkedIn") ? "Checked in " + str(b, "checkedIn") : "Not visited");
        o.addProperty("bookingType", str(b, "bookingType"));
        o.addProperty("BookingType", str(b, "bookingType"));
        o.addProperty("responseType", str(b, "bookingType"));
        o.addProperty("userId", num(b, "userId"));
        o.addProperty("userName", name(u));
        o.addProperty("createdByName", name(u));
        o.addProperty("employeeId", u == null ? "" : str(details(u), "employeeId"));
        o.addProperty("reportingOfficer", u == null ? "" : str(details(u), "reportingOfficerName"));
        o.addProperty("reportingOfficerName", u == null ? "" : str(details(u), "reportingOfficerName"));
        o.addProperty("updatedBy", name(by));
        o.addProperty("updatedbyName", name(by));
        return o;
    }

    /** The last no-show of the user (an approved seat booking before today never checked in), or null. */
    static LocalDate lastNoShow(BackendServer s, int userId) {
        LocalDate last = null, today = LocalDate.now();
        for (JsonObject b : s.rows("seatBookings", "userId", userId)) {
            LocalDate d = day(str(b, "date"));
            if (num(b, "statusId") == 2 && !b.has("checkedIn") && "BMS".equals(str(b, "bookingType")) && d.isBefore(today) && (last == null || d.isAfter(last))) last = d;
        }
        return last;
    }
    /** Until when a no-show blocks the user's bookings (null when not blocked). */
    static LocalDateTime blockedTill(BackendServer s, int userId) {
        LocalDate d = lastNoShow(s, userId);
        LocalDateTime till = d == null ? null : d.plusDays(NO_SHOW_BLOCK_DAYS).atTime(23, 59, 59);
        return till != null && till.isAfter(LocalDateTime.now()) ? till : null;
    }
    static String ist(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Asia/Kolkata"))
                .format(DateTimeFormatter.ofPattern("EEE MMM d HH:mm:ss z yyyy", Locale.ENGLISH));
    }

    static JsonObject setup(BackendServer s, String siteId, String projectId) {
        JsonObject o = siteId == null || siteId.isEmpty() ? null : s.row("bmsSetups", "siteId", siteId.trim());
        return o != null || projectId == null ? o : s.row("bmsSetups", "projectId", projectId.trim());
    }

    static JsonObject towerJson(BackendServer s, JsonObject t, List<JsonObject> floors) {
        JsonObject o = new JsonObject();
        o.addProperty("TowerId", num(t, "towerId"));
        o.addProperty("TowerName", str(t, "towerName"));
        o.addProperty("SiteId", num(t, "siteId"));
        o.addProperty("SiteName", str(s.row("sites", "siteId", num(t, "siteId")), "siteName"));
        JsonArray fa = new JsonArray();
        for (JsonObject f : floors) {
            JsonObject fo = new JsonObject();
            fo.addProperty("FloorId", num(f, "floorId"));
            fo.addProperty("FloorName", str(f, "floorName"));
            fo.addProperty("TowerId", num(t, "towerId"));
            fo.addProperty("TowerName", str(t, "towerName"));
            fa.add(fo);
        }
        o.add("Floors", fa);
        return o;
    }
    static JsonArray ints(JsonObject o, String field) { return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray(); }
    static String[] range(JsonObject slot) {
        JsonArray a = ints(slot, "bookingSlots");
        return new String[]{a.size() > 0 ? hm(a.get(0).getAsString()) : "00:00", a.size() > 1 ? hm(a.get(1).getAsString()) : "24:00"};
    }
    static int seatTypeIdOf(JsonObject o) { return o.has("bookMySeatType") && !o.get("bookMySeatType").isJsonNull() ? o.get("bookMySeatType").getAsInt() : 0; }

    /** Seat counts of the seats on date (legacy reports). */
    static JsonObject counts(BackendServer s, JsonObject o, List<JsonObject> seats, LocalDate d) {
        int booked = 0;
        for (JsonObject seat : seats) if (holder(s, num(seat, "seatId"), d.toString(), "00:00", "24:00", 0) != null) booked++;
        o.addProperty("bookingDate", d.toString());
        o.addProperty("displayDate", d.format(DMY));
        o.addProperty("allocatedSeatCount", seats.size());
        o.addProperty("bookedSeatCount", booked);
        o.addProperty("availableSeatsCount", seats.size() - booked);
        return o;
    }
    static List<JsonObject> seatsOfTower(BackendServer s, int towerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.rows("floors", "towerId", towerId)) out.addAll(seats(s, num(f, "floorId"), null, false));
        return out;
    }
    static List<JsonObject> seatsOfSite(BackendServer s, int siteId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.rows("towers", "siteId", siteId)) out.addAll(seatsOfTower(s, num(t, "towerId")));
        return out;
    }
    static List<String> dates(JsonObject body) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : ints(body, "dates")) out.add(day(e.getAsString()).toString());
        return out;
    }

    static void register(BackendServer s) {
        s.loadSeed("/backend/seat.json");

        // ---- places, seat types, setup
        s.api("GET", "tower/getAllTowersAndFloorsBySiteId", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("towers", "siteId", r.qi("siteId"))) out.add(towerJson(s, t, s.rows("floors", "towerId", num(t, "towerId"))));
            return out;
        });

        s.api("GET", "tower/getAllMappedTowersAndFloorsBySiteId", r -> {
            JsonObject me = r.user(), u = r.q("userId") == null ? me : user(s, r.q("userId"));
            Set<Integer> types = gradeTypes(s, u);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("towers", "siteId", r.q("siteId") == null ? num(u, "siteId") : r.qi("siteId"))) {
                List<JsonObject> floors = new ArrayList<>();
                for (JsonObject f : s.rows("floors", "towerId", num(t, "towerId"))) if (!seats(s, num(f, "floorId"), types, false).isEmpty()) floors.add(f);
                if (!floors.isEmpty()) out.add(towerJson(s, t, floors));
            }
            return out.isEmpty() ? reply(204, null) : out;
        });

        s.api("GET", "tower/getbysite", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("towers", "siteId", r.qi("siteid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", num(t, "towerId"));
                o.addProperty("towerName", str(t, "towerName"));
                o.add("site", s.row("sites", "siteId", num(t, "siteId")));
                out.add(o);
            }
            return out;
        });

        s.api("GET", "floor/getfloorsbasedonfloormanager", r -> {
            r.user();
            String manager = r.need("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.rows("floors", "towerId", r.qi("towerId")))
                if ("0".equals(manager) || manager.equals(str(f, "managerId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("floorId", num(f, "floorId"));
                    o.addProperty("floorNumber", str(f, "floorName"));
                    out.add(o);
                }
            return out.isEmpty() ? reply(204, null) : out;
        });

        s.api("GET", "seat/getSeatTypesMapperByGrade", r -> {
            r.user();
            Set<Integer> types = gradeTypes(s, user(s, r.need("userId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.table("seatTypes")) if (types.contains(num(e.getAsJsonObject(), "id"))) out.add(e.getAsJsonObject());
            return out;
        });

        s.api("GET", "bmsroletype/getallbmstypesbysiteandrole", r -> {
            r.user();
            int role = r.qi("roleId");
            JsonArray out = new JsonArray();
            for (JsonObject m : s.rows("bmsRoleTypes", "siteId", r.qi("siteId")))
                if (num(m, "roleId") == role) for (JsonElement id : m.getAsJsonArray("seatTypeIds")) out.add(s.row("seatTypes", "id", id.getAsInt()));
            return out.size() == 0 ? reply(204, null) : out;
        });

        s.api("GET", "bookmyseatsetup/fetchBMSSetUpBySiteOrProject", r -> {
            r.user();
            JsonObject o = setup(s, r.q("siteId"), r.q("projectId"));
            return o == null ? reply(204, null) : o;
        });

        s.api("GET", "bookmyseatsetup/bmsvalidatecutoff", r -> {
            r.user();
            JsonObject o = s.row("bmsSetups", "projectId", r.qi("projectId"));
            if (o == null) throw fail(404, "Project not mapped");
            LocalDateTime slot = day(r.need("date")).atTime(LocalTime.parse(hm(r.need("time"))));
            int cutoff = num(o, "cutoffMinutes");
            return msg(LocalDateTime.now().isBefore(slot.minusMinutes(cutoff)) ? "TRUE"
                    : "Booking closed: bookings for " + slot.toLocalDate() + " " + slot.toLocalTime() + " close " + cutoff + " minutes before the slot");
        });

        s.api("GET", "bookmyseataccesssetup/validatebmsaccess", r -> {
            r.user();
            JsonObject u = user(s, r.qi("userId")), o = setup(s, str(u, "siteId"), null);
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate")), today = LocalDate.now();
            LocalDateTime till = blockedTill(s, num(u, "id"));
            int advance = o == null ? 6 : num(o, "advanceBookingPeriod"), max = o == null ? 6 : num(o, "maxBookingPeriod");
            String why = from.isBefore(today) ? "From date is in the past"
                    : to.isBefore(from) ? "To date is before from date"
                    : to.isAfter(today.plusDays(advance)) ? "Seats can be booked at most " + advance + " days ahead"
                    : to.toEpochDay() - from.toEpochDay() + 1 > max ? "At most " + max + " days can be booked at once"
                    : till != null ? "Booking blocked till " + till + " for not using a booked seat" : null;
            JsonObject res = msg(why == null ? "Access granted" : why);
            res.addProperty("status", why == null ? "TRUE" : "FALSE");
            return res;
        });

        s.api("GET", "actions/getriskstatus", r -> {
            r.user();
            int uid = r.qi("userId");
            LocalDateTime till = blockedTill(s, uid);
            JsonObject v = s.row("vaccinations", "userId", uid), o = new JsonObject();
            boolean risk = num(v, "doses") == 0;
            o.addProperty("noBmsFlag", till != null);
            o.addProperty("allowBMSFlag", till == null && !risk);
            o.addProperty("bmsStatus", till == null ? "Booking allowed" : "Booking blocked: a booked seat on " + lastNoShow(s, uid) + " was not used");
            o.addProperty("highRiskFlag", risk);
            o.addProperty("riskStatus", risk ? "No vaccination on record" : "No risk");
            if (till != null || risk) o.addProperty("expDate", ist(till != null ? till : LocalDate.now().atTime(23, 59, 59)));
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });

        s.api("GET", "bookmyseat/getPredefinedTimeSlotsByStatus", r -> {
            r.user();
            return s.rows("predefinedSlots", "status", "Active");
        });

        // ---- holidays and weekly offs
        s.api("GET", "holiday/getholidaylistbydateandsiteid", r -> {
            r.user();
            List<String> out = new ArrayList<>();
            for (LocalDate d : days(r.need("fromDate"), r.need("toDate"))) if (holiday(s, r.qi("siteId"), d)) out.add(d.toString());
            return out;
        });

        s.api("GET", "holiday/getweeklyofflistbydateanduser", r -> {
            r.user();
            JsonObject u = user(s, r.need("userId"));
            List<String> out = new ArrayList<>();
            for (LocalDate d : days(r.need("fromDate"), r.need("toDate")))
                if (weeklyOff(u, d)) out.add(d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy - EEEE", Locale.ENGLISH)));
            return out;
        });

        // ---- availability
        s.api("POST", "bookmyseat/getslotsavailabilityonfloors", r -> {
            JsonObject b = r.obj(), u = r.q("userId") == null ? r.user() : user(s, r.qi("userId"));
            r.user();
            int type = seatTypeIdOf(b);
            JsonObject st = s.row("seatTypes", "id", type);
            Set<Integer> types = type > 0 ? Set.of(type) : gradeTypes(s, u);
            Map<Integer, JsonObject> towers = new LinkedHashMap<>();
            for (JsonElement fe : ints(b, "floorIds")) {
                JsonObject f = floor(s, fe.getAsInt());
                if (f == null) continue;
                JsonObject t = tower(s, num(f, "towerId"));
                JsonObject tj = towers.computeIfAbsent(num(t, "towerId"), k -> { JsonObject o = towerJson(s, t, List.of()); o.add("Floors", new JsonArray()); return o; });
                JsonObject fj = towerJson(s, t, List.of(f)).getAsJsonArray("Floors").get(0).getAsJsonObject();
                fj.addProperty("BookMySeatTypeId", type);
                fj.addProperty("BookMySeatType", str(st, "type"));
                JsonArray dw = new JsonArray();
                for (JsonElement se : ints(b, "slots")) {
                    JsonObject slot = se.getAsJsonObject(), d = new JsonObject();
                    String date = day(str(slot, "date")).toString(), rg[] = range(slot);
                    JsonArray seatData = new JsonArray();
                    boolean free = false;
                    for (JsonObject seat : seats(s, num(f, "floorId"), types, false)) {
                        JsonObject sd = new JsonObject();
                        String c = colour(s, seat, num(u, "id"), date, rg[0], rg[1]);
                        free |= !c.equals("red");
                        sd.addProperty("seatId", num(seat, "seatId"));
                        sd.addProperty("seatNo", str(seat, "seatNumber"));
                        sd.addProperty("seatType", num(seat, "seatTypeId"));
                        sd.addProperty("seatAvailabilityType", c);
                        seatData.add(sd);
                    }
                    d.addProperty("date", date);
                    d.addProperty("availability", free ? "GREEN" : "RED");
                    d.add("slot", slot.get("bookingSlots"));
                    d.add("seatData", seatData);
                    dw.add(d);
                }
                fj.add("dateWiseData", dw);
                tj.getAsJsonArray("Floors").add(fj);
            }
            JsonObject out = new JsonObject();
            out.add("data", new JsonArray());
            towers.values().forEach(out.getAsJsonArray("data")::add);
            return out;
        });

        s.api("POST", "bookmyseat/getseatsavailabilityonfloorplan", r -> {
            JsonObject b = r.obj(), u = r.q("userId") == null ? r.user() : user(s, r.qi("userId"));
            r.user();
            Set<Integer> mapped = gradeTypes(s, u), wanted = new HashSet<>();
            for (JsonElement e : ints(b, "seatTypeIds")) if (e.getAsInt() > 0) wanted.add(e.getAsInt());
            JsonArray data = new JsonArray();
            String file = null;
            for (JsonElement fe : ints(b, "floorIds")) {
                JsonObject f = floor(s, fe.getAsInt());
                if (f == null) continue;
                file = str(f, "fileName");
                for (JsonObject seat : seats(s, num(f, "floorId"), wanted.isEmpty() ? null : wanted, false)) {
                    JsonObject type = s.row("seatTypes", "id", num(seat, "seatTypeId")), o = new JsonObject();
                    boolean booked = false, reserved = num(seat, "reservedFor") != 0 && num(seat, "reservedFor") != num(u, "id");
                    for (JsonElement se : ints(b, "slots")) {
                        String[] rg = range(se.getAsJsonObject());
                        booked |= holder(s, num(seat, "seatId"), day(str(se.getAsJsonObject(), "date")).toString(), rg[0], rg[1], 0) != null;
                    }
                    o.addProperty("tagId", str(seat, "tagId"));
                    o.addProperty("seatId", num(seat, "seatId"));
                    o.addProperty("seatNumber", str(seat, "seatNumber"));
                    o.addProperty("seatTypeId", num(seat, "seatTypeId"));
                    o.addProperty("seatTypeName", str(type, "type"));
                    o.addProperty("id", num(seat, "seatTypeId"));
                    o.addProperty("type", str(type, "type"));
                    o.addProperty("status", str(type, "status"));
                    o.addProperty("mappedStatus", mapped.contains(num(seat, "seatTypeId")) ? "MAPPED" : "NOT MAPPED");
                    o.addProperty("reserveFlag", reserved);
                    o.addProperty("bookStatus", booked ? "BOOKED" : "AVAILABLE");
                    data.add(o);
                }
            }
            if (data.size() == 0) return reply(204, null);
            JsonObject out = new JsonObject();
            out.add("data", data);
            out.addProperty("fileName", file);
            return out;
        });

        s.api("GET", "floorplan/getAllMappedFloorPlanTowersAndFloors", r -> {
            r.user();
            JsonObject site = s.row("sites", "siteId", r.qi("siteId"));
            if (site == null) throw fail(404, "Site not found");
            JsonArray floors = new JsonArray();
            for (JsonObject t : s.rows("towers", "siteId", num(site, "siteId")))
                for (JsonObject f : s.rows("floors", "towerId", num(t, "towerId")))
                    if (!str(f, "fileName").isEmpty()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("towerId", num(t, "towerId"));
                        o.addProperty("towerName", str(t, "towerName"));
                        o.addProperty("floorId", num(f, "floorId"));
                        o.addProperty("floorNumber", str(f, "floorName"));
                        o.addProperty("fileName", str(f, "fileName"));
                        floors.add(o);
                    }
            if (floors.size() == 0) return reply(204, null);
            JsonObject o = new JsonObject();
            o.addProperty("siteId", num(site, "siteId"));
            o.addProperty("siteName", str(site, "siteName"));
            o.add("floorLists", floors);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });

        // The floor-plan file (https://files.example/floorplans/<fileName>): one rect per seat, its id the seat's tagId.
        s.route("GET", "/floorplans/{file}", r -> {
            JsonObject f = s.row("floors", "fileName", r.vars.get("file"));
            if (f == null) throw fail(404, "No floor plan " + r.vars.get("file"));
            List<JsonObject> seats = s.rows("seats", "floorId", num(f, "floorId"));
            int cols = 4, w = 90, h = 60, rows = (seats.size() + cols - 1) / cols;
            StringBuilder b = new StringBuilder();
            b.append(String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\">\n", 20 + cols * (w + 10), 50 + rows * (h + 10)));
            b.append(String.format("<text x=\"10\" y=\"25\" font-size=\"16\">%s - Floor %s</text>\n", str(tower(s, num(f, "towerId")), "towerName"), str(f, "floorName")));
            for (int i = 0; i < seats.size(); i++) {
                JsonObject seat = seats.get(i);
                int x = 10 + i % cols * (w + 10), y = 40 + i / cols * (h + 10);
                b.append(String.format("<rect id=\"%s\" x=\"%d\" y=\"%d\" width=\"%d\" height=\"%d\" rx=\"6\" fill=\"#BDBDBD\" stroke=\"#424242\"/>\n", str(seat, "tagId"), x, y, w, h));
                b.append(String.format("<text x=\"%d\" y=\"%d\" text-anchor=\"middle\" font-size=\"14\" pointer-events=\"none\">%s</text>\n", x + w / 2, y + h / 2 + 5, str(seat, "seatNumber")));
            }
            return b.append("</svg>\n").toString();
        });

        // ---- bookings
        s.api("POST", "bookmyseat/saveBookMySeat", r -> {
            JsonObject me = r.user(), b = r.obj(), u = num(b, "userId") == 0 ? me : user(s, num(b, "userId"));
            if (num(u, "companyId") != num(me, "companyId")) throw fail(403, "Not your company");
            boolean skipHoliday = b.has("holidayBookingFlag") && b.get("holidayBookingFlag").getAsBoolean();
            boolean skipOff = b.has("weeklyOffBookingFlag") && b.get("weeklyOffBookingFlag").getAsBoolean();
            List<String> made = new ArrayList<>(), skipped = new ArrayList<>();
            for (JsonElement se : ints(b, "slots")) {
                JsonObject slot = se.getAsJsonObject(), seat = s.row("seats", "seatId", num(slot, "seatId"));
                if (seat == null) throw fail(400, "Please select a seat");
                LocalDate d = day(str(slot, "date"));
                String date = d.toString(), rg[] = range(slot), no = str(seat, "seatNumber");
                String why = !rg[0].matches("\\d\\d:\\d\\d") || rg[0].compareTo(rg[1]) >= 0 ? "bad time slot"
                        : d.isBefore(LocalDate.now()) ? "date is past"
                        : skipHoliday && holiday(s, siteOfFloor(s, num(seat, "floorId")), d) ? "holiday"
                        : skipOff && weeklyOff(u, d) ? "weekly off"
                        : !colour(s, seat, num(u, "id"), date, rg[0], rg[1]).equals("red") ? null : "seat " + no + " is taken";
                if (why == null && mine(s, num(u, "id"), date, rg[0], rg[1]) != null) why = "you already have a booking then";
                if (why != null) { skipped.add(date + " (" + why + ")"); continue; }
                boolean rostered = false;
                for (JsonObject ro : RosterArea.rosters(s, u, d, d)) rostered |= num(ro, "statusId") == 2;
                book(s, u, seat, date, rg[0], rg[1], rostered || num(details(u), "reportingOfficerId") == 0 ? 2 : 1, "BMS", num(me, "id"));
                made.add(date + " " + no);
            }
            JsonObject res = new JsonObject();
            res.addProperty("status", made.isEmpty() ? "FAILED" : "SUCCESS");
            res.addProperty("message", made.isEmpty() ? "No Bookings Created"
                    : "Seat booked: " + String.join(", ", made) + (skipped.isEmpty() ? "" : ". Not booked: " + String.join(", ", skipped)));
            res.add("skipped", GSON.toJsonTree(skipped));
            return res;
        });

        s.api("POST", "bookmyseat/savevisitpass", r -> {
            JsonObject me = r.user(), b = r.obj(), u = num(b, "userId") == 0 ? me : user(s, num(b, "userId"));
            String date = day(str(b, "date")).toString(), rg[] = range(b);
            if (day(date).isBefore(LocalDate.now())) throw fail(400, "The visit date is past");
            if (mine(s, num(u, "id"), date, rg[0], rg[1]) != null) return msg("You already have a pass or booking on " + date);
            JsonObject v = new JsonObject();
            v.addProperty("userId", num(u, "id"));
            v.addProperty("siteId", num(b, "siteId"));
            v.addProperty("date", date);
            v.addProperty("start", rg[0]);
            v.addProperty("end", rg[1]);
            status(v, num(b, "status") == 0 ? 1 : num(b, "status"));
            v.addProperty("bookingType", "VISIT");
            v.addProperty("updatedBy", num(b, "createdByUser") == 0 ? num(me, "id") : num(b, "createdByUser"));
            s.insert("seatBookings", v, "bookingId");
            return msg("Visit pass for " + date + " saved");
        });

        s.api("GET", "bookmyseat/bmsreport", r -> {
            JsonObject me = r.user();
            int uid = r.q("userId") == null ? num(me, "id") : r.qi("userId");
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("seatBookings", "userId", uid)) {
                LocalDate d = day(str(b, "date"));
                if (!d.isBefore(from) && !d.isAfter(to)) out.add(view(s, b));
            }
            out.sort((a, c) -> str(a, "date").compareTo(str(c, "date")));
            return out;
        });

        s.api("GET", "bookmyseat/getgatepassviewbydate", r -> {
            r.user();
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.rows("seatBookings", "userId", r.qi("userId"))) {
                LocalDate d = day(str(b, "date"));
                if (active(b) && !d.isBefore(from) && !d.isAfter(to)) out.add(view(s, b));
            }
            out.sort((a, c) -> str(a, "date").compareTo(str(c, "date")));
            return out;
        });

        s.api("GET", "bookmyseat/getstatusdetails", r -> {
            JsonObject me = r.user(), manager = user(s, r.need("userId"));
            if (num(manager, "id") != num(me, "id")) throw fail(403, "Not your team");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.table("seatBookings")) {
                JsonObject b = e.getAsJsonObject(), u = s.row("users", "id", num(b, "userId"));
                if (u != null && manages(manager, u) && "BMS".equals(str(b, "bookingType"))) out.add(view(s, b));
            }
            return out.isEmpty() ? reply(204, null) : out;
        });

        s.api("GET", "bookmyseat/changebookingstatus", r -> {
            JsonObject me = r.user(), b = s.row("seatBookings", "bookingId", r.qi("bookingId"));
            int st = r.qi("status");
            if (b == null) throw fail(404, "Booking not found");
            if (r.qi("userId") != num(me, "id") || !manages(me, user(s, num(b, "userId")))) throw fail(403, "Only the reporting officer can decide this booking");
            if (st != 2 && st != 4) throw fail(400, "Status must be 2 (approve) or 4 (reject)");
            if (num(b, "statusId") != 1 && num(b, "statusId") != 2) throw fail(400, "Booking is " + str(b, "status"));
            if (st == 2 && holder(s, num(b, "seatId"), str(b, "date"), str(b, "start"), str(b, "end"), num(b, "bookingId")) != null) throw fail(400, "The seat is booked by someone else");
            status(b, st);
            b.addProperty("updatedBy", num(me, "id"));
            return msg("Booking " + STATUS[st].toLowerCase());
        });

        s.api("GET", "bookmyseat/cancel-bms", r -> {
            JsonObject me = r.user(), b = s.row("seatBookings", "bookingId", r.qi("bookingId"));
            if (b == null || num(b, "userId") != r.qi("userId")) throw fail(404, "Booking not found");
            if (num(b, "userId") != num(me, "id") && !manages(me, user(s, num(b, "userId")))) throw fail(403, "Not your booking");
            if (!active(b)) return msg("Booking is already " + str(b, "status"));
            if (day(str(b, "date")).isBefore(LocalDate.now())) return msg("A past booking cannot be cancelled");
            status(b, 3);
            b.addProperty("updatedBy", r.qi("updatedBy"));
            return msg("TRUE");
        });

        s.api("POST", "bookmyseat/edit-bms", r -> {
            JsonObject me = r.user(), b = s.row("seatBookings", "bookingId", r.qi("bookingId")), in = r.obj();
            if (b == null || num(b, "userId") != r.qi("userId")) throw fail(404, "Booking not found");
            if (num(b, "userId") != num(me, "id")) throw fail(403, "Not your booking");
            String st = hm(str(in, "startTime")), en = hm(str(in, "endTime"));
            if (!active(b)) return msg("Booking is " + str(b, "status"));
            if (!st.matches("\\d\\d:\\d\\d") || st.compareTo(en) >= 0) return msg("Start time must be before end time");
            if (holder(s, num(b, "seatId"), str(b, "date"), st, en, num(b, "bookingId")) != null) return msg("The seat is booked by someone else in " + st + "-" + en);
            b.addProperty("start", st);
            b.addProperty("end", en);
            b.addProperty("updatedBy", r.qi("updatedBy"));
            return msg("TRUE");
        });

        s.api("GET", "employeedevice/getfloorqrcodedetails", r -> {
            r.user();
            int uid = r.qi("userId");
            String scan = r.need("floorScan").trim(), today = LocalDate.now().toString(), mySeat = null;
            for (JsonObject b : s.rows("seatBookings", "userId", uid)) {
                JsonObject seat = s.row("seats", "seatId", num(b, "seatId"));
                if (seat == null || !active(b) || !str(b, "date").equals(today)) continue;
                if (scan.equalsIgnoreCase(str(seat, "seatNumber")) || scan.equalsIgnoreCase(str(seat, "tagId"))) {
                    if (num(b, "statusId") != 2) { mySeat = ""; continue; }
                    if (!b.has("checkedIn")) b.addProperty("checkedIn", LocalTime.now().withNano(0).toString());
                    return List.of(msg("Checked in to seat " + str(seat, "seatNumber") + " at " + str(b, "checkedIn")));
                }
                mySeat = str(seat, "seatNumber");
            }
            return List.of(msg(mySeat == null ? "You have no seat booked today"
                    : mySeat.isEmpty() ? "Your booking of seat " + scan + " is not approved yet" : "Seat " + scan + " is not yours today; your seat is " + mySeat));
        });

        // ---- legacy seat counts (the older BookMySeat screens)
        s.api("GET", "bookmyseat/getsitewisebookingsbasedonlocation", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject site : s.rows("sites", "locationId", r.qi("locationId")))
                for (LocalDate d : days(r.need("fromDate"), r.need("toDate"))) {
                    JsonObject o = counts(s, new JsonObject(), seatsOfSite(s, num(site, "siteId")), d);
                    o.addProperty("siteId", num(site, "siteId"));
                    o.addProperty("siteName", str(site, "siteName"));
                    out.add(o);
                }
            return out;
        });
        Handler towers = r -> {
            boolean get = r.method.equals("GET");
            if (get) r.user();
            JsonObject b = get ? null : r.obj();
            List<String> ds = new ArrayList<>();
            if (get) for (LocalDate d : days(r.need("fromDate"), r.need("toDate"))) ds.add(d.toString());
            else ds = dates(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("towers", "siteId", get ? r.qi("homeBranchId") : num(b, "siteId")))
                for (String d : ds) {
                    JsonObject o = counts(s, new JsonObject(), seatsOfTower(s, num(t, "towerId")), day(d));
                    o.addProperty("towerId", num(t, "towerId"));
                    o.addProperty("towerName", str(t, "towerName"));
                    out.add(o);
                }
            return out;
        };
        s.api("GET", "bookmyseat/gettowerwisebookingsbasedonsite", towers);
        s.api("POST", "bookmyseat/gettowerwisebookingsbasedonsitelocation", towers);
        s.api("POST", "bookmyseat/getfloorwisebookingbasedontower", r -> {
            JsonObject b = r.obj();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.rows("floors", "towerId", num(b, "towerId")))
                for (String d : dates(b)) {
                    JsonObject o = counts(s, new JsonObject(), seats(s, num(f, "floorId"), null, false), day(d));
                    o.addProperty("floorId", num(f, "floorId"));
                    o.addProperty("floorNumber", str(f, "floorName"));
                    out.add(o);
                }
            return out;
        });
        s.api("POST", "bookmyseat/gettimeslotsbasedonfloor", r -> {
            JsonObject b = r.obj();
            List<JsonObject> seats = seats(s, num(b, "floorId"), null, false), out = new ArrayList<>();
            for (String d : dates(b)) {
                JsonArray green = new JsonArray(), red = new JsonArray(), own = new JsonArray();
                for (int h = 0; h < 24; h++) {
                    String st = String.format("%02d:00", h), en = String.format("%02d:00", h + 1);
                    boolean free = false;
                    for (JsonObject seat : seats) free |= holder(s, num(seat, "seatId"), d, st, en, 0) == null;
                    (free ? green : red).add(st + "-" + en);
                }
                for (JsonObject m : s.rows("seatBookings", "userId", num(b, "userId")))
                    if (active(m) && str(m, "date").equals(d)) own.add(str(m, "start") + "-" + str(m, "end"));
                JsonObject o = new JsonObject();
                o.addProperty("date", d);
                o.addProperty("displayDate", day(d).format(DMY));
                o.addProperty("floorId", num(b, "floorId"));
                o.add("greenSlots", green);
                o.add("redSlots", red);
                o.add("userBookedSlotsForTheDay", own);
                out.add(o);
            }
            return out;
        });
    }
}
