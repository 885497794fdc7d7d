package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.*;
import static backend.SeatArea.*;

/**
 * Stand-in for the server's roster endpoints: rosters saved, listed (own and team), approved and cancelled; ad-hoc
 * rosters requested and approved with a buffer seat; the roster days left to book. Standing rosters (table
 * rosterPlans of seat.json) become dated roster rows when first looked at.
 */
public class RosterArea {
    /** Categories whose ad-hoc rosters pick their own buffer seat (the server answers 202). */
    static final Set<String> SELF_SEAT = Set.of("Category 2", "Category 1AB", "Category 1AW");

    static JsonObject newRoster(BackendServer s, JsonObject u, String date, String start, String end, int floorId, int towerId, String category, int statusId, int by) {
        JsonObject f = floor(s, floorId), ro = new JsonObject();
        if (f != null) towerId = num(f, "towerId");
        ro.addProperty("userId", num(u, "id"));
        ro.addProperty("date", date);
        ro.addProperty("startHour", hm(start));
        ro.addProperty("endHour", hm(end));
        ro.addProperty("floorId", floorId);
        ro.addProperty("towerId", towerId);
        ro.addProperty("siteId", num(tower(s, towerId), "siteId"));
        ro.addProperty("category", category);
        status(ro, statusId);
        ro.addProperty("createdById", by);
        ro.addProperty("createdOn", LocalDateTime.now().withNano(0).toString());
        return s.insert("rosters", ro, "id");
    }

    /** The user's rosters from..to, by date; days of a standing roster plan become roster rows first. */
    static List<JsonObject> rosters(BackendServer s, JsonObject u, LocalDate from, LocalDate to) {
        int uid = num(u, "id");
        for (JsonObject p : s.rows("rosterPlans", "userId", uid))
            for (LocalDate d : days(from.toString(), to.toString())) {
                boolean has = !str(p, "weekdays").contains(d.getDayOfWeek().name()) || weeklyOff(u, d) || holiday(s, siteOfFloor(s, num(p, "floorId")), d);
                for (JsonObject ro : s.rows("rosters", "userId", uid)) has |= num(ro, "planId") == num(p, "planId") && str(ro, "date").equals(d.toString());
                if (!has) newRoster(s, u, d.toString(), str(p, "startHour"), str(p, "endHour"), num(p, "floorId"), 0, str(p, "category"), 2, 0)
                        .addProperty("planId", num(p, "planId"));
            }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ro : s.rows("rosters", "userId", uid)) {
            LocalDate d = day(str(ro, "date"));
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(ro);
        }
        out.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        return out;
    }

    static JsonObject activeRoster(BackendServer s, int userId, String date) {
        for (JsonObject ro : s.rows("rosters", "userId", userId)) if (active(ro) && str(ro, "date").equals(date)) return ro;
        return null;
    }

    /** One roster as the app's roster lists read it. */
    static JsonObject view(BackendServer s, JsonObject ro) {
        JsonObject u = s.row("users", "id", num(ro, "userId")), by = s.row("users", "id", num(ro, "createdById"));
        JsonObject o = place(s, new JsonObject(), num(ro, "floorId"), num(ro, "towerId"), num(ro, "siteId"));
        JsonObject b = mine(s, num(ro, "userId"), str(ro, "date"), "00:00", "24:00");
        JsonObject seat = b == null ? null : s.row("seats", "seatId", num(b, "seatId"));
        JsonArray projects = u.getAsJsonArray("projectIds");
        o.addProperty("id", num(ro, "id"));
        o.addProperty("rosterId", num(ro, "id"));
        o.addProperty("date", str(ro, "date"));
        o.addProperty("time", str(ro, "startHour") + "-" + str(ro, "endHour"));
        o.addProperty("category", str(ro, "category"));
        o.addProperty("status", str(ro, "status"));
        o.addProperty("seatNo", seat == null ? "NA" : str(seat, "seatNumber"));
        o.addProperty("userId", num(ro, "userId"));
        o.addProperty("employeeName", name(u));
        o.addProperty("employeeId", str(details(u), "employeeId"));
        o.addProperty("createdBy", by == null ? "System" : name(by));
        o.addProperty("createdOn", str(ro, "createdOn"));
        o.addProperty("projectName", projects == null || projects.size() == 0 ? "NA" : str(s.row("projects", "projectId", projects.get(0).getAsInt()), "projectName"));
        return o;
    }

    static JsonObject roster(BackendServer s, Req r, String param) {
        JsonObject ro = s.row("rosters", "id", r.qi(param));
        if (ro == null) throw fail(404, "Roster not found");
        return ro;
    }

    static void register(BackendServer s) {
        s.api("GET", "scheduling/getallbookmyseathours", r -> { r.user(); return s.table("bmsHours"); });

        s.api("POST", "scheduling/save-roster", r -> {
            JsonObject me = r.user();
            List<String> made = new ArrayList<>(), skipped = new ArrayList<>();
            for (JsonElement e : r.arr()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject f = floor(s, num(in, "floorId"));
                String st = hm(str(in, "bookingStartHour")), en = hm(str(in, "bookingEndHour"));
                if (f == null) throw fail(400, "Please select a floor");
                if (!st.matches("\\d\\d:\\d\\d") || st.compareTo(en) >= 0) throw fail(400, "Start time should be less than end time");
                boolean skipHoliday = in.has("holidayFlag") && in.get("holidayFlag").getAsBoolean();
                boolean skipOff = in.has("weeklyOffFlag") && in.get("weeklyOffFlag").getAsBoolean();
                JsonArray users = ints(in, "userIds");
                if (users.size() == 0) users.add(num(me, "id"));
                for (JsonElement ue : users) {
                    JsonObject u = user(s, ue.getAsInt());
                    if (num(u, "id") != num(me, "id") && !manages(me, u)) throw fail(403, "Not your team");
                    for (JsonElement de : ints(in, "dates")) {
                        LocalDate d = day(de.getAsString());
                        String why = d.isBefore(LocalDate.now()) ? "past"
                                : skipHoliday && holiday(s, siteOfFloor(s, num(f, "floorId")), d) ? "holiday"
                                : skipOff && weeklyOff(u, d) ? "weekly off"
                                : activeRoster(s, num(u, "id"), d.toString()) != null ? "already rostered" : null;
                        if (why != null) { skipped.add(d + " (" + why + ")"); continue; }
                        newRoster(s, u, d.toString(), st, en, num(f, "floorId"), 0, "Category 3", num(details(u), "reportingOfficerId") == 0 ? 2 : 1, num(me, "id"));
                        made.add(d.toString());
                    }
                }
            }
            return msg((made.isEmpty() ? "No roster created" : "Roster created for " + made.size() + " day(s)")
                    + (skipped.isEmpty() ? "" : "; skipped " + String.join(", ", skipped)));
        });

        s.api("GET", "bookmyseat/rosteremployeereportmobile", r -> {
            r.user();
            JsonArray out = new JsonArray();
            int category = r.q("categoryId") == null ? 0 : r.qi("categoryId");
            JsonObject u = user(s, r.need("userId"));
            for (JsonObject ro : rosters(s, u, day(r.need("fromDate")), day(r.need("toDate")))) out.add(view(s, ro));
            JsonObject o = new JsonObject();
            o.addProperty("categoryId", category);
            o.add("rosterdetails", out);
            return o;
        });

        s.api("GET", "bookmyseat/rosterreportformob", r -> {
            JsonObject me = r.user(), manager = user(s, r.need("userId"));
            if (num(manager, "id") != num(me, "id")) throw fail(403, "Not your team");
            int category = r.q("categoryId") == null ? 0 : r.qi("categoryId");
            LocalDate from = day(r.need("fromDate")), to = day(r.need("toDate"));
            Map<String, JsonArray> byDate = new LinkedHashMap<>();
            for (LocalDate d : days(from.toString(), to.toString())) byDate.put(d.toString(), new JsonArray());
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!manages(manager, u) || category != 0 && num(u.getAsJsonObject("category"), "id") != category) continue;
                for (JsonObject ro : rosters(s, u, from, to)) byDate.get(str(ro, "date")).add(view(s, ro));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", e.getKey());
                o.add("schedules", e.getValue());
                out.add(o);
            }
            return out;
        });

        s.api("GET", "bookmyseat/approveroster", r -> {
            JsonObject me = r.user(), ro = roster(s, r, "id");
            if (r.qi("updatedById") != num(me, "id") || !manages(me, user(s, num(ro, "userId")))) throw fail(403, "Only the reporting officer can approve this roster");
            if (num(ro, "statusId") != 1) throw fail(400, "Roster is " + str(ro, "status"));
            status(ro, 2);
            ro.addProperty("updatedById", num(me, "id"));
            JsonObject o = msg("Roster approved");
            o.addProperty("status", str(ro, "status"));
            return o;
        });

        s.api("GET", "bookmyseat/cancelroster", r -> {
            JsonObject me = r.user(), ro = roster(s, r, "id");
            int st = r.q("statusId") == null ? 3 : r.qi("statusId");
            if (r.qi("updatedById") != num(me, "id") || num(ro, "userId") != num(me, "id") && !manages(me, user(s, num(ro, "userId"))))
                throw fail(403, "Not your roster");
            if (!active(ro)) throw fail(400, "Roster is already " + str(ro, "status"));
            if (st != 3 && st != 4 && st != 5) throw fail(400, "Bad status " + st);
            status(ro, st);
            ro.addProperty("updatedById", num(me, "id"));
            for (JsonObject b : s.rows("seatBookings", "rosterId", num(ro, "id"))) if (active(b)) status(b, 3);
            JsonObject o = msg("Roster " + STATUS[st].toLowerCase());
            o.addProperty("status", "Roster " + STATUS[st].toLowerCase());
            return o;
        });

        s.api("POST", "bookmyseat/adhocrostering1A", r -> {
            JsonObject me = r.user(), u = user(s, r.need("userId")), t = tower(s, r.qi("towerId"));
            if (num(u, "id") != num(me, "id") && !manages(me, u)) throw fail(403, "Not your team");
            if (t == null) throw fail(400, "Please select a tower");
            LocalDate d = day(r.need("date"));
            String st = hm(r.need("startTime")), en = hm(r.need("endTime"));
            if (d.isBefore(LocalDate.now())) throw fail(400, "The date is past");
            if (st.compareTo(en) >= 0) throw fail(400, "Start time should be less than end time");
            if (activeRoster(s, num(u, "id"), d.toString()) != null || mine(s, num(u, "id"), d.toString(), "00:00", "24:00") != null) {
                JsonObject err = new JsonObject();
                err.addProperty("error", "Booking Already Exists or Multiple Booking on Same Day");
                return reply(400, err);
            }
            String category = str(u.getAsJsonObject("category"), "category");
            JsonObject ro = newRoster(s, u, d.toString(), st, en, 0, num(t, "towerId"), category, 1, num(me, "id"));
            ro.addProperty("adhoc", true);
            if (!SELF_SEAT.contains(category)) return msg("Adhoc roster for " + d + " sent for approval");
            JsonObject o = msg("Adhoc roster saved, please choose your seat");
            o.addProperty("rosterId", num(ro, "id"));
            o.addProperty("towerId", num(t, "towerId"));
            return reply(202, o);
        });

        s.api("GET", "bookmyseat/getadhocpendingrosters", r -> {
            JsonObject me = r.user(), manager = user(s, r.need("userId"));
            if (num(manager, "id") != num(me, "id")) throw fail(403, "Not your team");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ro : s.rows("rosters", "adhoc", true)) {
                JsonObject u = s.row("users", "id", num(ro, "userId"));
                if (num(ro, "statusId") == 1 && u != null && manages(manager, u)) out.add(view(s, ro));
            }
            return out;
        });

        s.api("GET", "bookmyseat/getbufferseatlistforapproval", r -> {
            JsonObject me = r.user(), ro = roster(s, r, "rosterId");
            Map<Integer, JsonObject> byType = new LinkedHashMap<>();
            for (JsonObject seat : seats(s, r.qi("floorId"), null, true)) {
                JsonObject type = s.row("seatTypes", "id", num(seat, "seatTypeId")), o = new JsonObject();
                JsonObject group = byType.computeIfAbsent(num(type, "id"), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("seatType", str(type, "type"));
                    g.addProperty("seatTypeId", k);
                    g.add("seats", new JsonArray());
                    return g;
                });
                o.addProperty("seatId", num(seat, "seatId"));
                o.addProperty("seatNumber", str(seat, "seatNumber"));
                o.addProperty("seatTypeId", num(seat, "seatTypeId"));
                o.addProperty("seatAvailabilityType", colour(s, seat, num(ro, "userId"), str(ro, "date"), str(ro, "startHour"), str(ro, "endHour")));
                group.getAsJsonArray("seats").add(o);
            }
            return byType.isEmpty() ? reply(204, null) : new ArrayList<>(byType.values());
        });

        s.api("POST", "bookmyseat/saveAdhoc", r -> {
            JsonObject me = r.user(), b = r.obj(), u = user(s, num(b, "userId"));
            if (num(b, "updatedById") != num(me, "id") || num(u, "id") != num(me, "id") && !manages(me, u)) throw fail(403, "Not your team");
            List<String> made = new ArrayList<>();
            for (JsonElement se : ints(b, "slots")) {
                JsonObject slot = se.getAsJsonObject(), seat = s.row("seats", "seatId", num(slot, "seatId"));
                String date = day(str(slot, "date")).toString();
                JsonObject ro = null;
                for (JsonObject x : s.rows("rosters", "userId", num(u, "id"))) if (x.has("adhoc") && num(x, "statusId") == 1 && str(x, "date").equals(date)) ro = x;
                if (ro == null) throw fail(400, "No pending adhoc roster on " + date);
                if (seat == null || !seat.has("buffer") || num(seat, "floorId") != num(slot, "floorId")) throw fail(400, "Please select a buffer seat of the floor");
                if (!colour(s, seat, num(u, "id"), date, str(ro, "startHour"), str(ro, "endHour")).equals("green")) throw fail(400, "Seat " + str(seat, "seatNumber") + " is taken");
                JsonObject booking = book(s, u, seat, date, str(ro, "startHour"), str(ro, "endHour"), 2, "ADHOC", num(me, "id"));
                booking.addProperty("rosterId", num(ro, "id"));
                status(ro, 2);
                ro.addProperty("floorId", num(seat, "floorId"));
                ro.addProperty("updatedById", num(me, "id"));
                made.add(date + " seat " + str(seat, "seatNumber"));
            }
            if (made.isEmpty()) throw fail(400, "No seat given");
            return msg("Adhoc roster approved: " + String.join(", ", made));
        });

        s.api("GET", "bookmyseat/getrosteringbydate", r -> {
            r.user();
            JsonObject u = user(s, r.qi("userId"));
            LocalDateTime till = blockedTill(s, num(u, "id"));
            if (till != null) {
                JsonObject e = new JsonObject();
                e.addProperty("errorMsg", "Booking blocked till " + till + " for not using a booked seat");
                return reply(202, List.of(e));
            }
            LocalDate from = day(r.need("fromDate")), today = LocalDate.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ro : rosters(s, u, from.isBefore(today) ? today : from, day(r.need("toDate")))) {
                if (num(ro, "statusId") != 2 || mine(s, num(u, "id"), str(ro, "date"), "00:00", "24:00") != null) continue;
                JsonObject v = view(s, ro), o = new JsonObject();
                boolean hasFloor = num(ro, "floorId") != 0;
                o.addProperty("date", str(ro, "date"));
                o.addProperty("site", str(v, "site"));
                o.addProperty("location", str(v, "location"));
                o.addProperty("towerName", hasFloor ? str(v, "tower") : "");
                o.addProperty("floorNo", hasFloor ? str(v, "floorNumber") : "");
                o.addProperty("floorId", hasFloor ? String.valueOf(num(ro, "floorId")) : "");
                o.addProperty("BookingSlots", str(v, "time"));
                out.add(o);
            }
            return out.isEmpty() ? reply(204, null) : out;
        });
    }
}
