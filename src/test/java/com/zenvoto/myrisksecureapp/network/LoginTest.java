/*
 * Calls the login endpoints through the ApiService built by ApiClientFactory, against the
 * BackendRule server, and checks status codes, response headers and stored rows. Each test builds
 * User credentials and sends them through backend.call; the token from a successful login
 * authorises the later calls.
 */
package com.zenvoto.myrisksecureapp.network;

import static org.junit.Assert.*;

import android.app.Application;

import com.google.gson.JsonObject;
import com.zenvoto.myrisksecureapp.BackendRule;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Requests the ApiService from the factory, with the Robolectric application context, on each
     * use.
     */
    private ApiService api() { return ApiClientFactory.getApi(RuntimeEnvironment.getApplication()); }

    private static User user(String clientCode, String name, String password) {
        User u = new User();
        u.setClientCode(clientCode);
        u.setUserName(name);
        u.setPassword(password);
        return u;
    }

    @Test
    public void rightPasswordGivesTokenAndXsrfRoundTrips() throws Exception {
        Response<Void> login = backend.call(api().loginWithRequestType(null, user("acme", "asha.rao", "Asha@1234")));
        String token = login.headers().get("Authorization");
        assertEquals(200, login.code());
        // The XSRF value the server last issued must appear in the token the client kept.
        assertTrue(AppConstants.xsrfToken.contains(backend.server.lastXsrf));
        assertEquals("asha.rao", backend.call(api().getCurrentUserInfo(token)).body().getUserName());
        JsonObject fcm = new JsonObject();
        fcm.addProperty("userId", 1);
        fcm.addProperty("token", "fcm-1");
        // The login token authorises both the user lookup and the FCM token post, which stores one
        // row.
        assertEquals(200, backend.call(api().addUserFcmDeviceToken(token, fcm)).code());
        assertEquals(1, backend.server.rows("fcmTokens", "userId", 1).size());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Response<Void> login = backend.call(api().loginWithRequestType(null, user("acme", "asha.rao", "wrong")));
        assertEquals(401, login.code());
        // A refused login carries no Authorization header.
        assertNull(login.headers().get("Authorization"));
    }

    @Test
    public void unknownClientCodeIsRefused() throws Exception {
        // Empty credentials separate the two cases: a known client code fails on credentials, and
        // an unknown one fails on tenant lookup.
        String known = backend.call(api().authenticateClient(user("acme", "", ""))).errorBody().string();
        String unknown = backend.call(api().authenticateClient(user("nosuch", "", ""))).errorBody().string();
        assertTrue(known.contains("Authentication Failed: Bad credentials"));
        assertTrue(unknown.contains("Authentication Failed: Not able to find tenant DB"));
    }

    @Test
    public void otpThenPasswordForSecondFactorCompany() throws Exception {
        assertTrue(backend.call(api().getOtp("zenbank", "9123456780")).body().getMessage().contains("We have sent OTP to your registered"));
        String sms = backend.server.rows("outbox", "to", "9123456780").get(0).get("text").getAsString();
        // The OTP is the SMS text with every non-digit removed.
        Response<Void> first = backend.call(api().loginWithRequestType("OTP", user("zenbank", "9123456780", sms.replaceAll("\\D", ""))));
        // The first factor returns AUTH_TYPE C with a token; the password step returns a token
        // with no AUTH_TYPE.
        assertEquals("C", first.headers().get("AUTH_TYPE"));
        assertNotNull(first.headers().get("Authorization"));
        Response<Void> second = backend.call(api().authenticate(null, user("zenbank", "9123456780", "Bank@1234")));
        assertNull(second.headers().get("AUTH_TYPE"));
        assertNotNull(second.headers().get("Authorization"));
    }
}
