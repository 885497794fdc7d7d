package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;
import static backend.TransportArea.*;

/**
 * Stand-in for the server's cab trips and live tracking: each trip's vehicle runs along its route at its speed from
 * the time the trip started (scheduled, running, completed follow from the clock), co-passengers board as the cab
 * passes their stop; panic alarms, feedback, trip history, and the employee live-track registry.
 */
public class LiveTrackArea {
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static double km(JsonArray a, JsonArray b) {
        double la1 = Math.toRadians(a.get(0).getAsDouble()), la2 = Math.toRadians(b.get(0).getAsDouble());
        double dla = la2 - la1, dlo = Math.toRadians(b.get(1).getAsDouble() - a.get(1).getAsDouble());
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
    static JsonArray route(JsonObject t) { return t.getAsJsonArray("route"); }
    static JsonArray pt(JsonObject t, int i) { return route(t).get(i).getAsJsonArray(); }

    /** Trips start relative to the moment the state was (re)loaded: every seeded trip gets its start time at once. */
    static List<JsonObject> trips(BackendServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("startedAt")) t.addProperty("startedAt", System.currentTimeMillis() + num(t, "startOffsetMin") * 60_000L);
            out.add(t);
        }
        return out;
    }
    static JsonObject trip(BackendServer s, String id) {
        for (JsonObject t : trips(s)) if (str(t, "tripId").equals(id == null ? "" : id.trim())) return t;
        throw fail(404, "Trip not found");
    }
    static long start(JsonObject t) { return t.get("startedAt").getAsLong(); }
    /** Milliseconds from the start until the cab reaches route point i. */
    static long reach(JsonObject t, int i) {
        double d = 0;
        for (int k = 1; k <= i; k++) d += km(pt(t, k - 1), pt(t, k));
        return (long) (d / num(t, "speedKmh") * 3_600_000);
    }
    static long end(JsonObject t) { return start(t) + reach(t, route(t).size() - 1); }
    static String state(JsonObject t) {
        long now = System.currentTimeMillis();
        return now < start(t) ? "scheduled" : now < end(t) ? "running" : "completed";
    }
    /** Where the cab is now: on its route, between the points it has passed. */
    static double[] position(JsonObject t) {
        long el = Math.max(0, Math.min(System.currentTimeMillis(), end(t)) - start(t));
        for (int k = 1; k < route(t).size(); k++) {
            long a = reach(t, k - 1), b = reach(t, k);
            if (el <= b) {
                double f = b == a ? 1 : (el - a) / (double) (b - a);
                JsonArray p = pt(t, k - 1), q = pt(t, k);
                return new double[]{p.get(0).getAsDouble() + f * (q.get(0).getAsDouble() - p.get(0).getAsDouble()), p.get(1).getAsDouble() + f * (q.get(1).getAsDouble() - p.get(1).getAsDouble())};
            }
        }
        JsonArray p = pt(t, route(t).size() - 1);
        return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
    }
    static LocalDateTime time(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()); }
    static boolean in(JsonObject t) { return "IN".equals(str(t, "logType")); }
    /** Pick-up and drop point of a passenger: home stop and the office at the route's end (IN) or start (OUT). */
    static int pickup(JsonObject t, JsonObject tu) { return in(t) ? num(tu, "stop") : 0; }
    static int drop(JsonObject t, JsonObject tu) { return in(t) ? route(t).size() - 1 : num(tu, "stop"); }
    static boolean boarded(JsonObject t, JsonObject tu) {
        return !"Cancelled".equals(str(tu, "status")) && System.currentTimeMillis() >= start(t) + reach(t, pickup(t, tu));
    }
    static boolean panic(BackendServer s, JsonObject t) {
        for (JsonObject p : s.rows("panics", "tripId", str(t, "tripId"))) if ("Active".equals(str(p, "status"))) return true;
        return false;
    }
    static LocalDate date(JsonObject t) { return time(start(t)).toLocalDate(); }

    /** The passenger's trip the app should show: a running one first, else today's next one. */
    static JsonObject[] current(BackendServer s, int userId) {
        JsonObject[] best = null;
        for (JsonObject tu : s.rows("tripUsers", "userId", userId)) {
            if ("Cancelled".equals(str(tu, "status"))) continue;
            JsonObject t = trip(s, str(tu, "tripId"));
            String st = state(t);
            if (st.equals("running")) return new JsonObject[]{t, tu};
            if (st.equals("scheduled") && date(t).equals(LocalDate.now()) && (best == null || start(t) < start(best[0]))) best = new JsonObject[]{t, tu};
        }
        return best;
    }
    static List<JsonObject[]> completed(BackendServer s, int userId) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject tu : s.rows("tripUsers", "userId", userId)) {
            JsonObject t = trip(s, str(tu, "tripId"));
            if (!"Cancelled".equals(str(tu, "status")) && state(t).equals("completed")) out.add(new JsonObject[]{t, tu});
        }
        out.sort(Comparator.comparingLong((JsonObject[] p) -> start(p[0])).reversed());
        return out;
    }

    static JsonObject cab(BackendServer s, JsonObject t, String clientCode) {
        JsonObject v = s.row("vehicles", "vehicleId", num(t, "vehicleId"));
        String st = state(t);
        double[] p = st.equals("running") ? position(t) : new double[]{0, 0};
        return obj("clientCode", clientCode, "tripId", str(t, "tripId"), "vehicleId", str(v, "vehicleId"), "vehicheNo", str(v, "vehicleNo"),
                "latitude", p[0], "longitude", p[1], "speed", st.equals("running") ? str(t, "speedKmh") : "0", "tripStatus", st,
                "status", st.equals("running") ? "Running" : st.equals("scheduled") ? "Trip not started yet" : "Trip completed",
                "vehicleStatus", st.equals("running") ? "Moving" : "Stopped", "type", str(v, "vehicleType"),
                "vehicleColorCode", panic(s, t) ? "#FF503F" : st.equals("running") ? "#00FF00" : st.equals("scheduled") ? "#5F5F5F" : "#258BE8");
    }

    static List<JsonObject> shiftWise(BackendServer s, int siteId, boolean live, Map<String, String> f) {
        Map<Integer, List<JsonObject>> groups = new LinkedHashMap<>();
        String key = f.getOrDefault("searchkey", "") == null ? "" : f.getOrDefault("searchkey", "").toLowerCase();
        for (JsonObject t : trips(s)) {
            if (num(t, "siteId") != siteId || !date(t).equals(LocalDate.now()) || (live && !state(t).equals("running"))) continue;
            JsonObject v = s.row("vehicles", "vehicleId", num(t, "vehicleId"));
            StringBuilder text = new StringBuilder(str(t, "tripCode") + " " + str(t, "tripId") + " " + str(v, "vehicleNo") + " " + str(v, "driverName"));
            for (JsonObject tu : s.rows("tripUsers", "tripId", str(t, "tripId"))) text.append(' ').append(str(details(user(s, num(tu, "userId"))), "displayName"));
            if (!text.toString().toLowerCase().contains(key)) continue;
            if (!f.getOrDefault("vendorId", "").isEmpty() && !f.get("vendorId").equals(str(v, "vendorId"))) continue;
            if (!f.getOrDefault("vehicleTypeId", "").isEmpty() && !f.get("vehicleTypeId").equalsIgnoreCase(str(v, "vehicleType"))) continue;
            String shift = str(t, "shiftTimeId"), want = in(t) ? f.getOrDefault("loginShiftId", "") : f.getOrDefault("logoutShiftId", "");
            if (want != null && !want.isEmpty() && !want.equals(shift)) continue;
            groups.computeIfAbsent(num(t, "shiftTimeId"), k -> new ArrayList<>()).add(t);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> g : groups.entrySet()) {
            List<String> ids = new ArrayList<>();
            int booked = 0, female = 0;
            for (JsonObject t : g.getValue()) {
                ids.add(str(t, "tripId"));
                for (JsonObject tu : s.rows("tripUsers", "tripId", str(t, "tripId"))) {
                    if ("Cancelled".equals(str(tu, "status"))) continue;
                    booked++;
                    if ("Female".equalsIgnoreCase(str(details(user(s, num(tu, "userId"))), "gender"))) female++;
                }
            }
            JsonObject sh = s.row("shifts", "shiftTimeId", g.getKey());
            out.add(obj("SHIFTID", String.valueOf(g.getKey()), "SHIFT", str(sh, "shiftTime") + " " + str(sh, "logType"), "TRIPIDS", "[" + String.join(",", ids) + "]",
                    "TRIPS", String.valueOf(ids.size()), "BOOKING", String.valueOf(booked), "FEMALE", String.valueOf(female), "SECURITY", "0",
                    "VEHICLETYPE", str(s.row("vehicles", "vehicleId", num(g.getValue().get(0), "vehicleId")), "vehicleType")));
        }
        return out;
    }

    static Object raisePanic(BackendServer s, BackendServer.Req r) {
        JsonObject me = r.user(), b = r.obj();
        JsonObject t = trip(s, b.has("tripId") && b.get("tripId").isJsonObject() ? str(b.getAsJsonObject("tripId"), "tripId") : "");
        int uid = idOf(b, "userId") != 0 ? idOf(b, "userId") : num(me, "id");
        if (s.rows("tripUsers", "tripId", str(t, "tripId")).stream().noneMatch(tu -> num(tu, "userId") == uid)) throw fail(403, "Not a passenger of this trip");
        if (!state(t).equals("running")) throw fail(400, "The trip is not running");
        if (panic(s, t)) return obj("status", "Active", "MSG", "Panic alarm is already active for trip " + str(t, "tripId") + ". Help is on the way.");
        s.insert("panics", obj("tripId", str(t, "tripId"), "userId", uid, "imei", str(b, "imei"), "latitude", str(b, "latitude"), "longitude", str(b, "longitude"),
                "status", "Active", "raisedOn", LocalDateTime.now().format(STAMP)), "id");
        return reply(201, obj("status", "Active", "MSG", "Panic alarm raised for trip " + str(t, "tripId") + ". The control room has been informed."));
    }

    static void register(BackendServer s) {
        s.api("GET", "employeedevice/isTripStarted", r -> {
            r.user();
            JsonObject[] c = current(s, r.qi("userId"));
            if (c == null) return obj("TripId", "", "TripStatus", "No trip", "PanicAltamStatus", "false");
            return obj("TripId", str(c[0], "tripId"), "TripStatus", state(c[0]), "PanicAltamStatus", String.valueOf(panic(s, c[0])));
        });
        s.api("GET", "employeedevice/gettripuser", r -> {
            r.user();
            JsonObject t = trip(s, r.need("tripId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject tu : s.rows("tripUsers", "tripId", str(t, "tripId"))) {
                JsonObject d = details(user(s, num(tu, "userId")));
                out.add(obj("id", str(tu, "id"), "showStatus", "Cancelled".equals(str(tu, "status")) ? "CANCELLED" : boarded(t, tu) ? "SHOW" : "",
                        "tripUser", obj("id", str(tu, "userId"), "userInfoDetails", obj("displayName", str(d, "displayName"),
                                "employeeId", str(d, "employeeId"), "gender", str(d, "gender")))));
            }
            return out;
        });
        s.api("GET", "user/cancelTodayTrip", r -> {
            JsonObject me = r.user(), t = trip(s, r.need("tripId"));
            if (r.q("logType") != null && !r.q("logType").isEmpty() && !r.q("logType").equalsIgnoreCase(str(t, "logType")) && !r.q("logType").equals(str(t, "tripCode")))
                throw fail(400, "Trip " + str(t, "tripId") + " is not a " + r.q("logType") + " trip");
            JsonObject mine = null;
            for (JsonObject tu : s.rows("tripUsers", "tripId", str(t, "tripId"))) if (num(tu, "userId") == num(me, "id")) mine = tu;
            if (mine == null) throw fail(404, "You are not on this trip");
            if (!state(t).equals("scheduled") || !date(t).equals(LocalDate.now())) throw fail(400, "Only today's trips that have not started can be cancelled");
            mine.addProperty("status", "Cancelled");
            return null;
        });
        s.api("GET", "panicaction/getPanicActionStatusForMobileApp", r -> {
            r.user();
            return panic(s, trip(s, r.need("tripId"))) ? msg("Panic alarm active") : reply(204, null);
        });
        s.api("POST", "employeedevice/addemployeepanicmobile", r -> raisePanic(s, r));
        s.api("POST", "tripdetails/showshiftwisetrip", r -> { r.user(); return shiftWise(s, r.qi("siteid"), false, new LinkedHashMap<>()); });
        s.api("POST", "livetracking/showshiftwiselivetrip", r -> { r.user(); return shiftWise(s, r.qi("siteId"), true, r.query); });
        s.api("GET", "osrm/geteta", r -> {
            r.user();
            JsonArray a = new JsonArray(), b = new JsonArray();
            a.add(Double.parseDouble(r.need("srcLat"))); a.add(Double.parseDouble(r.need("srcLng")));
            b.add(Double.parseDouble(r.need("destLat"))); b.add(Double.parseDouble(r.need("destLng")));
            return km(a, b) * 1.3 / 24 * 60;
        });
        s.route("GET", TRACK + "vehicle/getvehicleposition", r -> { r.user(); return cab(s, trip(s, r.need("tripId")), r.q("clientCode")); });
        s.route("POST", TRACK + "vehicle/fetchgeoposition", r -> {
            r.user();
            JsonObject b = r.obj();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : b.has("tripIdList") ? b.getAsJsonArray("tripIdList") : new JsonArray()) {
                JsonObject c = cab(s, trip(s, id.getAsString()), str(b, "clientCode"));
                if ("running".equals(str(c, "tripStatus"))) out.add(c);
            }
            return out;
        });

        // ---- feedback and history
        s.api("GET", "employeedevice/getlasttripbyuseridtogivefeedback", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject[]> done = completed(s, r.qi("userId"));
            if (!done.isEmpty()) {
                JsonObject t = done.get(0)[0], tu = done.get(0)[1], f = s.row("feedbacks", "tripUserId", num(tu, "id"));
                out.add(obj("log_type", str(t, "logType"), "FeedbackStatus", f == null ? "" : str(f, "updated_status"), "Trip_date", date(t).format(DAY),
                        "trip_code", str(t, "tripCode"), "feedback_id", f == null ? "" : str(f, "feedbackId"), "TripUserId", str(tu, "id"), "userId", str(tu, "userId"), "TripID", str(t, "tripId")));
            }
            return out;
        });
        s.api("POST", "feedback", r -> {
            JsonObject me = r.user(), b = r.obj();
            String tripUserId = b.has("tripUsers") && b.get("tripUsers").isJsonObject() ? str(b.getAsJsonObject("tripUsers"), "id") : "";
            JsonObject tu = tripUserId.isEmpty() ? null : s.row("tripUsers", "id", tripUserId); // none named (the Feedback screen's add): the user's own feedback
            if (!tripUserId.isEmpty() && tu == null) throw fail(400, "Trip not found");
            if (tu != null && num(tu, "userId") != num(me, "id")) throw fail(403, "Not your trip");
            if (tu != null && !state(trip(s, str(tu, "tripId"))).equals("completed")) throw fail(400, "Feedback can be given after the trip");
            int rating;
            try { rating = (int) Double.parseDouble(str(b, "rating")); } catch (NumberFormatException e) { rating = -1; }
            boolean skip = "Cancelled".equals(str(b, "updated_status"));
            if (!skip && (rating < 1 || rating > 5)) throw fail(400, "Rating must be 1 to 5");
            JsonObject old = tu == null ? null : s.row("feedbacks", "tripUserId", num(tu, "id"));
            if (old != null) s.remove("feedbacks", old);
            JsonObject f = s.insert("feedbacks", obj("tripUserId", tu == null ? null : num(tu, "id"), "userId", num(me, "id"), "rating", String.valueOf(skip ? 0 : rating),
                    "feedBack", str(b, "feedBack"), "updated_status", skip ? "Cancelled" : "Updated", "createdOn", LocalDate.now().format(DAY)), "feedbackId");
            JsonObject out = f.deepCopy();
            if (tu != null) out.add("tripUsers", obj("id", str(tu, "id"), "status", str(tu, "status")));
            return reply(201, out);
        });
        s.api("GET", "feedback/getbyuserid", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : s.rows("feedbacks", "userId", r.qi("userid"))) if ("Updated".equals(str(f, "updated_status"))) out.add(f);
            return out;
        });
        s.api("GET", "user/tripDetailsOnloginUser", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject[] p : completed(s, r.qi("userId"))) {
                JsonObject t = p[0], tu = p[1], v = s.row("vehicles", "vehicleId", num(t, "vehicleId"));
                int a = pickup(t, tu), b = drop(t, tu);
                JsonArray places = t.getAsJsonArray("places");
                out.add(obj("DriverName", str(v, "driverName"), "VehicleNo", str(v, "vehicleNo"), "Date", date(t).format(DAY), "Time", time(start(t)).format(HM),
                        "LogType", str(t, "logType"), "ScheduledPickUpTime", time(start(t) + reach(t, a)).format(HM), "ScheduledArrivalTime", time(start(t) + reach(t, b)).format(HM),
                        "ActualPunchInTime", time(start(t) + reach(t, a) + 60_000).format(HM), "ActualPunchOutTime", time(start(t) + reach(t, b) + 60_000).format(HM),
                        "PickUpAddress", places.get(a).getAsString(), "DropAddress", places.get(b).getAsString(),
                        "LatpickupAddress", pt(t, a).get(0).getAsString(), "LonpickupAddress", pt(t, a).get(1).getAsString(),
                        "LatdropAddress", pt(t, b).get(0).getAsString(), "LongdropAddress", pt(t, b).get(1).getAsString()));
            }
            return out;
        });

        // ---- employee live-track registry (live-track server)
        s.route("GET", LIVE + "api/employee/isexistsemployeetrack", r -> {
            r.user();
            return s.row("trackedEmployees", "userId", r.qi("userId")) == null ? reply(202, null) : reply(204, null);
        });
        s.route("POST", LIVE + "api/employee/saveemployeeposition", r -> {
            r.user();
            JsonObject b = r.obj();
            user(s, num(b, "userId"));
            if (!b.has("positionList") || !b.get("positionList").isJsonArray() || b.getAsJsonArray("positionList").size() == 0) throw fail(400, "positionList is empty");
            JsonObject old = s.row("trackedEmployees", "userId", num(b, "userId"));
            if (old != null) s.remove("trackedEmployees", old);
            b.addProperty("registeredOn", LocalDateTime.now().format(STAMP));
            s.insert("trackedEmployees", b, null);
            return reply(202, null);
        });
        s.route("POST", LIVE + "api/employee/insertemployeegeoposition", r -> {
            r.user();
            JsonObject e = s.row("trackedEmployees", "userId", r.qi("userId"));
            if (e == null) throw fail(404, "Employee is not registered for live tracking");
            for (JsonElement p : r.arr()) e.getAsJsonArray("positionList").add(p);
            return null;
        });
    }
}
