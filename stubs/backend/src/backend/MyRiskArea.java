package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

/**
 * Stand-in for the server's health (VaxShield), tickets, declaration, MyRiskSecure (station report, temperature),
 * MySpace (Bluetooth contacts), insurance, cafeteria and lookup endpoints.
 */
public class MyRiskArea {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static String today() { return LocalDate.now().format(DAY); }

    static void register(BackendServer s) {
        s.api("GET", "vax/getuseraccessonvaxstatus", r -> {
            r.user();
            JsonObject v = s.row("vaccinations", "userId", r.qi("userId"));
            int doses = num(v, "doses");
            boolean settled = doses >= 2 && !LocalDate.parse(str(v, "lastDoseDate")).plusDays(14).isAfter(LocalDate.now());
            JsonObject o = new JsonObject();
            o.addProperty("color", settled ? "Green" : doses >= 2 ? "Amber" : doses == 1 ? "Orange" : "Red");
            o.addProperty("msg", settled ? "Fully vaccinated" : doses >= 1 ? "Partially vaccinated" : "Not vaccinated");
            o.addProperty("flag", doses >= 1);
            o.addProperty("remark", v == null ? "No vaccination record" : "Doses: " + doses + ", last on " + str(v, "lastDoseDate"));
            o.addProperty("status", doses >= 1 ? "Allowed" : "Access Restricted");
            return o;
        });

        s.api("GET", "employeedevice/getticketsmobile", r -> {
            r.user();
            int company = r.qi("companyId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("tickets", "userId", r.qi("userId"))) if (num(t, "companyId") == company) out.add(t);
            return out.isEmpty() ? reply(204, null) : out;
        });

        // ---- declarations
        s.api("GET", "mastergroup/getpublishsetuponuser", r -> {
            r.user();
            JsonObject u = s.row("users", "id", r.qi("userId"));
            if (u == null) throw fail(404, "User not found");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : s.rows("declarationSetups", "companyId", num(u, "companyId"))) {
                boolean done = false;
                for (JsonObject a : s.rows("declarationResponses", "userId", num(u, "id")))
                    done |= num(a, "workflowMasterId") == num(w, "workflowMasterId") && (!"Daily".equals(str(w, "publishType")) || today().equals(str(a, "date")));
                if (!done) out.add(w);
            }
            return out.isEmpty() ? reply(204, null) : out;
        });

        s.api("POST", "questions/addresponse", r -> {
            JsonObject me = r.user();
            JsonArray in = r.arr(), out = new JsonArray();
            for (JsonElement e : in) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (num(a, "userId") == 0) a.addProperty("userId", num(me, "id"));
                a.addProperty("id", 0);
                a.addProperty("date", today());
                out.add(s.insert("declarationResponses", a, "id"));
            }
            return out;
        });

        s.api("GET", "questionresponse/validatehideifanswered", r -> {
            r.user();
            String master = r.q("masterQuestionId"), linked = r.q("linkedQuestionId");
            boolean answered = false;
            for (JsonObject a : s.rows("declarationResponses", "userId", r.qi("userId")))
                answered |= (master != null && master.equals(str(a, "masterQuestionId")))
                        || (linked != null && (linked.equals(str(a, "masterQuestionId")) || linked.equals(str(a, "subQuestionId"))));
            return answered;
        });

        s.api("GET", "myrisksecure/getdeclarationquestions", r -> {
            r.user();
            return s.rows("declarationQuestions", "companyId", r.qi("companyId"));
        });

        s.api("POST", "myrisksecure/updateemployeedeclarationanswers", r -> {
            r.user();
            int uid = r.qi("userId");
            for (String id : r.need("id").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (s.row("declarationQuestions", "id", id.trim()) == null) throw fail(400, "Unknown question " + id);
                JsonObject a = new JsonObject();
                a.addProperty("userId", uid);
                a.addProperty("questionId", Integer.parseInt(id.trim()));
                a.addProperty("date", today());
                s.insert("declarationAnswers", a, "id");
            }
            return null;
        });

        // ---- MyRiskSecure
        s.api("GET", "myrisksecure/getmrsuserdatabyuserid", r -> {
            r.user();
            JsonObject g = s.row("stationReports", "userId", r.qi("userId"));
            return g == null ? reply(204, null) : g;
        });

        s.api("POST", "myrisksecure/addemployeestationreport", r -> {
            JsonObject me = r.user(), b = r.obj();
            int uid = num(b, "userId") == 0 ? num(me, "id") : num(b, "userId");
            JsonObject old = s.row("stationReports", "userId", uid);
            if (old != null) s.remove("stationReports", old);
            b.addProperty("userId", uid);
            b.addProperty("reportedOn", today());
            b.addProperty("message", old == null ? "Location saved successfully" : "Location updated successfully");
            return s.insert("stationReports", b, "id");
        });

        s.api("GET", "myrisksecure/getemployeetemperature", r -> {
            r.user();
            JsonObject t = s.row("temperatures", "userId", r.qi("userId"));
            JsonObject o = new JsonObject();
            o.addProperty("temp", t == null ? 0.0 : t.get("temp").getAsDouble());
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });

        s.api("POST", "myrisksecure/updateusertempdetails", r -> {
            r.user();
            int uid = r.qi("userId");
            double temp;
            try { temp = Double.parseDouble(r.need("userTemp")); } catch (NumberFormatException e) { throw fail(400, "Bad temperature"); }
            if (temp <= 97.6 || temp >= 105) throw fail(400, "Temperature out of range");
            JsonObject t = s.row("temperatures", "userId", uid);
            if (t == null) { t = new JsonObject(); t.addProperty("userId", uid); s.insert("temperatures", t, null); }
            t.addProperty("temp", temp);
            t.addProperty("date", today());
            return null;
        });

        // ---- MySpace: Bluetooth proximity contacts
        s.api("POST", "bluetoothdata", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("id", 0);
                c.addProperty("employeeName", nameOf(s, str(c, "employeeId")));
                c.addProperty("contactName", nameOf(s, str(c, "contactEmployeeId")));
                out.add(s.insert("bluetoothContacts", c, "id"));
            }
            return out;
        });

        s.api("PUT", "bluetoothdata", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject in = e.getAsJsonObject(), c = s.row("bluetoothContacts", "id", num(in, "id"));
                if (c == null) throw fail(404, "No contact record " + num(in, "id"));
                for (Map.Entry<String, JsonElement> f : in.entrySet())
                    if (!f.getValue().isJsonNull() && !f.getKey().equals("id")) c.add(f.getKey(), f.getValue());
                out.add(c);
            }
            return out;
        });

        // ---- insurance, cafeteria, lookup
        s.api("GET", "insurance/getalldependentrelationsonuser", r -> {
            r.user();
            return s.rows("insuranceRelations", "userId", r.qi("userId"));
        });

        s.api("GET", "insurance/getinsurancedetailbasedonrelation", r -> {
            r.user();
            JsonObject p = s.row("insurancePolicies", "relationId", r.qi("relationId"));
            return p == null ? reply(204, null) : p;
        });

        s.api("GET", "floor/getschedulingcanteendetailsbyuserid", r -> {
            r.user();
            List<JsonObject> out = s.rows("canteenTickets", "userId", r.qi("userId"));
            return out.isEmpty() ? reply(204, null) : out;
        });

        s.api("GET", "search/getlocationlist", r -> s.rows("locations", "companyId", num(r.user(), "companyId")));

        s.api("GET", "search/getsiteslist", r -> {
            JsonObject me = r.user(), loc = s.row("locations", "locationId", r.qi("locationId"));
            if (loc == null || num(loc, "companyId") != num(me, "companyId")) throw fail(404, "Location not found");
            return s.rows("sites", "locationId", num(loc, "locationId"));
        });
    }

    /** Display name of the user with that employee id (the id itself when none). */
    static String nameOf(BackendServer s, String employeeId) {
        for (JsonElement e : s.table("users")) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("details");
            if (str(d, "employeeId").equalsIgnoreCase(employeeId) || str(e.getAsJsonObject(), "id").equals(employeeId)) return str(d, "displayName");
        }
        return employeeId;
    }
}
