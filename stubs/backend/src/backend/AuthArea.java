package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import static backend.BackendServer.*;

/** Stand-in for the server's sign-in, account and device endpoints (tables companies, users, roles ...). */
public class AuthArea {
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        Set<Integer> secondFactorDue = new HashSet<>();

        s.api("POST", "login", r -> {
            JsonObject b = r.obj();
            JsonObject company = company(s, str(b, "clientCode"));
            if (company == null) throw fail(401, "Authentication Failed: Not able to find tenant DB");
            JsonObject u = findUser(s, company, str(b, "userName"));
            String pw = str(b, "password");
            boolean otp = "OTP".equalsIgnoreCase(r.header("Request-Type"));
            boolean ok = u != null && !pw.isEmpty() && (otp
                    ? pw.equals(str(u, "otp")) && System.currentTimeMillis() - u.get("otpIssued").getAsLong() < 10 * 60_000
                    : pw.equals(str(u, "password")));
            if (!ok) throw fail(401, "Authentication Failed: Bad credentials");
            int id = num(u, "id");
            if (otp) u.remove("otp");
            Reply rep = reply(200, msg("Authentication Successful"));
            // A company with AUTH_TYPE C asks the app for a second login with the password (TwoFactorLoginActivity).
            if ("C".equals(str(company, "authType")) && (otp || !secondFactorDue.remove(id))) {
                secondFactorDue.add(id);
                rep.header("AUTH_TYPE", "C");
            }
            u.addProperty("lastLoginDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            return rep.header("Authorization", s.issueToken(u));
        });

        s.api("POST", "newuser/get-login-otp", r -> {
            JsonObject company = company(s, r.header("Client_Code"));
            if (company == null) throw fail(400, "Invalid client code");
            JsonObject u = findUser(s, company, r.text());
            if (u == null) throw fail(404, "User not registered");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            u.addProperty("otp", code);
            u.addProperty("otpIssued", System.currentTimeMillis());
            JsonObject d = u.getAsJsonObject("details");
            String to = str(d, "contactNumber");
            send(s, to, "Your login OTP is " + code);
            return msg("We have sent OTP to your registered mobile number ******" + to.substring(Math.max(0, to.length() - 4)));
        });

        s.api("POST", "newuser/forgotpassword", r -> {
            JsonObject company = company(s, r.q("Client_Code"));
            JsonObject u = company == null ? null : findUser(s, company, r.text());
            if (u == null) return reply(204, null);
            send(s, str(u.getAsJsonObject("details"), "emailAddress"),
                    "Your user name is " + str(u, "userName") + " and your password is " + str(u, "password"));
            return msg("Password has been sent to your registered e-mail address");
        });

        // The SSO page LoginWithSSOActivity's WebView opens: a sign-in form checked against the tenant's users.
        s.api("GET", "saml/login", r -> page("<h3>Single sign-on</h3><form method='post'>"
                + "<p>Client code <input name='clientCode'></p><p>User name <input name='userName'></p>"
                + "<p>Password <input name='password' type='password'></p><button>Sign in</button></form>"));
        s.api("POST", "saml/login", r -> {
            java.util.Map<String, String> f = BackendServer.parseQuery(r.body);
            JsonObject c = company(s, f.get("clientCode")), u = c == null ? null : findUser(s, c, f.getOrDefault("userName", ""));
            boolean ok = u != null && str(u, "password").equals(f.get("password"));
            return ok ? page("<p>Signed in as " + str(u.getAsJsonObject("details"), "displayName") + "</p>")
                    : reply(401, page("<p>Sign-in failed</p>").body).header("Content-Type", "text/html");
        });

        s.api("GET", "user/currentuserinfo", r -> userInfo(s, r.user()));

        s.api("GET", "role/getrolepermissions", r -> {
            r.user();
            JsonObject role = s.row("roles", "id", r.qi("roleid"));
            if (role == null) throw fail(404, "Role not found");
            return role.get("permissions");
        });

        s.api("GET", "user/getprofile", r -> {
            JsonObject me = r.user(), u = s.row("users", "id", r.qi("id"));
            if (u == null || num(u, "companyId") != num(me, "companyId")) throw fail(404, "User not found");
            JsonObject p = new JsonObject();
            p.addProperty("id", num(u, "id"));
            p.add("userInfoDetails", userInfo(s, u).get("userInfoDetails"));
            return p;
        });

        s.api("PUT", "user/changepassword", r -> {
            JsonObject me = r.user();
            if (r.qi("id") != num(me, "id")) throw fail(403, "Not your account");
            java.util.Map<String, String> f = BackendServer.parseQuery(r.body);
            if (!str(me, "password").equals(f.get("currentpassword"))) throw fail(400, "Current password is wrong");
            String np = f.getOrDefault("newpassword", "");
            if (!np.matches("[A-Za-z0-9!@#$]{8,24}")) throw fail(400, "Password must be 8-24 characters of A-Z, a-z, 0-9, !@#$");
            me.addProperty("password", np);
            return msg("Password changed");
        });

        s.api("POST", "subscription/issubscribed", r -> {
            r.user();
            for (JsonObject sub : s.rows("subscriptions", "userId", r.qi("userid")))
                if ("subscribed".equalsIgnoreCase(str(sub, "status"))) return sub;
            throw fail(400, "User is not subscribed");
        });

        s.api("POST", "notificationfcm/adduserfcmdevicetoken", r -> {
            JsonObject me = r.user(), b = r.obj();
            String token = str(b, "token");
            if (token.isEmpty()) throw fail(400, "token missing");
            for (JsonObject t : s.rows("fcmTokens", "token", token)) s.remove("fcmTokens", t);
            JsonObject row = new JsonObject();
            row.addProperty("userId", b.has("userId") ? num(b, "userId") : num(me, "id"));
            row.addProperty("token", token);
            s.insert("fcmTokens", row, "id");
            return null;
        });

        s.api("POST", "notificationfcm/deleteuserfcmdevicetoken", r -> {
            r.user();
            for (JsonObject t : s.rows("fcmTokens", "userId", r.qi("userId"))) s.remove("fcmTokens", t);
            return null;
        });

        s.api("PUT", "employeeAppUser/addempapploggeddetails", r -> upsertByUser(s, r, "appLoggedDetails", "imeiNumber"));
        s.api("POST", "dashboard/addMobileUser", r -> upsertByUser(s, r, "mobileUsers", "mobileUuid"));
        s.api("POST", "dashboard/addMobileStatus", r -> upsertByUser(s, r, "mobileStatus", null));
    }

    /** Stores body as the row of its user (user.id) and key field, replacing the earlier one. */
    static Object upsertByUser(BackendServer s, BackendServer.Req r, String table, String key) {
        r.user();
        JsonObject b = r.obj();
        int uid = num(b.has("user") && b.get("user").isJsonObject() ? b.getAsJsonObject("user") : b, "id");
        if (s.row("users", "id", uid) == null) throw fail(400, "Unknown user");
        for (JsonObject old : s.rows(table, "userId", uid))
            if (key == null || str(old, key).equals(str(b, key))) s.remove(table, old);
        b.addProperty("userId", uid);
        b.addProperty("receivedOn", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        s.insert(table, b, null);
        return null;
    }

    static Reply page(String body) {
        return reply(200, "<html><body>" + body + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
    }

    static JsonObject company(BackendServer s, String clientCode) {
        for (JsonElement e : s.table("companies"))
            if (str(e.getAsJsonObject(), "clientCode").equalsIgnoreCase(clientCode == null ? "" : clientCode.trim())) return e.getAsJsonObject();
        return null;
    }

    static JsonObject findUser(BackendServer s, JsonObject company, String userName) {
        for (JsonObject u : s.rows("users", "companyId", num(company, "companyId")))
            if (!userName.isEmpty() && str(u, "userName").equalsIgnoreCase(userName.trim())) return u;
        return null;
    }

    /** A message the server would send by SMS or e-mail, kept in table outbox and printed (the phone's inbox). */
    static void send(BackendServer s, String to, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("text", text);
        s.insert("outbox", m, "id");
        System.out.println("[sms/e-mail to " + to + "] " + text);
    }

    /** The UserInfo shape of user/currentuserinfo, built from the user, site, location, company, role and projects. */
    public static JsonObject userInfo(BackendServer s, JsonObject u) {
        JsonObject d = u.getAsJsonObject("details").deepCopy();
        d.addProperty("id", num(u, "id"));
        JsonObject site = s.row("sites", "siteId", num(u, "siteId")).deepCopy();
        JsonObject loc = s.row("locations", "locationId", num(site, "locationId")).deepCopy();
        JsonObject comp = s.row("companies", "companyId", num(u, "companyId"));
        loc.add("company", comp);
        site.add("location", loc);
        d.add("site", site);
        JsonObject role = s.row("roles", "id", num(u, "roleId")).deepCopy();
        role.remove("permissions");
        d.add("role", role);
        d.addProperty("authType", str(comp, "authType"));
        JsonArray projects = new JsonArray();
        for (JsonElement pid : u.getAsJsonArray("projectIds")) {
            JsonObject up = new JsonObject();
            up.addProperty("id", pid.getAsInt());
            up.add("projects", s.row("projects", "projectId", pid.getAsInt()));
            projects.add(up);
        }
        d.add("userProject", projects);
        JsonObject info = new JsonObject();
        info.addProperty("id", num(u, "id"));
        info.addProperty("userName", str(u, "userName"));
        info.addProperty("clientCode", str(comp, "clientCode"));
        info.addProperty("lastLoginDate", str(u, "lastLoginDate"));
        info.add("category", u.get("category"));
        info.add("userInfoDetails", d);
        return info;
    }
}
