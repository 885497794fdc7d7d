/*
 * Checks a client code against the server before the user moves on to username and password
 * sign-in. bindViews, called from onCreate after the layout is set, looks up the views, creates
 * the loading dialog, API service and preferences, shows the app version and wires the verify
 * button. On a click, verifyClientCode sends the trimmed code with a blank username and password
 * and shows a dialog until the callback dismisses it. The reply is read only as a 401: its
 * "message" text decides whether the code is rejected, or is stored and the password login screen
 * opened.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.model.User;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientCodeActivity extends AppCompatActivity {

    private EditText clientCodeEditText;
    private CheckBox rememberMeBox;
    private Button verifyButton;
    private TextView versionTextView;
    /**
     * Shown before the request is enqueued, and dismissed first thing in both onResponse and
     * onFailure.
     */
    private LoadingDialog2 progressDialog;
    private ApiService service;
    /**
     * Holds the client code under "tempCC" when "remember me" is unchecked.
     */
    private AppPreferences preferences;

    private final void bindViews() {
        View view = findViewById(R.id.client_client_code_et);
        // checkNotNullExpressionValue throws if the lookup returns null, naming the failed
        // expression. A layout without one of these ids therefore fails here rather than at first
        // use.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.client_client_code_et)");
        clientCodeEditText = (EditText) view;
        View view2 = findViewById(R.id.client_remember_me);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.client_remember_me)");
        rememberMeBox = (CheckBox) view2;
        View view3 = findViewById(R.id.client_verify);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.client_verify)");
        verifyButton = (Button) view3;
        View view4 = findViewById(R.id.client_app_version);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(R.id.client_app_version)");
        versionTextView = (TextView) view4;
        progressDialog = new LoadingDialog2(this);
        ApiService api = ApiClientFactory.getApi(this);
        Intrinsics.checkNotNullExpressionValue(api, "getService(this)");
        service = api;
        AppPreferences pref = AppPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(pref, "getInstance(this)");
        preferences = pref;

        // If the package lookup fails, the version label simply keeps its layout text, because the
        // exception is only printed.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTextView.setText(Intrinsics.stringPlus("Version: ", version));
        } catch (PackageManager.NameNotFoundException e) {
            StackTraceElement[] trace = e.getStackTrace();
            System.out.print(trace);
        }
        Button button = verifyButton;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs. The same guard pattern recurs for every field read in this class.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVerifyButton");
            button = null;
        }
        button.setOnClickListener(v -> verifyClientCode(ClientCodeActivity.this, v));
    }

    /**
     * Static and handed the activity explicitly, so the anonymous callback reads the activity's
     * fields through that reference and not through its own scope.
     */
    private static final void verifyClientCode(final ClientCodeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText editText = activity.clientCodeEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClientCode");
            editText = null;
        }
        // The text is trimmed before the check, so input of only spaces, e.g. "   ", is rejected
        // as empty without a request.
        if (StringsKt.trim((Editable) editText.getText()).toString().length() == 0) {
            Toast.makeText(activity, "Client Code cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // Username and password are deliberately blank. The server is expected to reply 401, and
        // the message text tells an unknown client code ("Not able to find tenant DB") from a
        // known one ("Bad credentials").
        User user = new User();
        EditText editText2 = activity.clientCodeEditText;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClientCode");
            editText2 = null;
        }
        user.setClientCode(StringsKt.trim(editText2.getText()).toString());
        user.setUserName("");
        user.setPassword("");
        LoadingDialog2 loadingDialog2 = activity.progressDialog;
        if (loadingDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            loadingDialog2 = null;
        }
        loadingDialog2.show(activity, "Please Wait...");
        ApiService apiService = activity.service;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mService");
            apiService = null;
        }
        Call<JsonObject> authenticateClient = apiService.authenticateClient(user);
        Intrinsics.checkNotNullExpressionValue(authenticateClient, "mService.authenticateClient(user)");
        authenticateClient.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    LoadingDialog2 loadingDialog2 = activity.progressDialog;
                    EditText editText = null;
                    if (loadingDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                        loadingDialog2 = null;
                    }
                    loadingDialog2.dismiss();
                    // Only a 401 is examined. Every other status, including 200, ends in the
                    // generic "Something Went Wrong" toast.
                    if (response.code() == 401) {
                        if (response.errorBody() != null) {
                            // The error body can be read only once. A body that is not JSON, or
                            // has no "message", is reported as a generic error.
                            String msg;
                            try {
                                String jsonString = response.errorBody().string();
                                JSONObject json = new JSONObject(jsonString);
                                msg = json.get("message").toString();
                            } catch (IOException | JSONException e) {
                                Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Case-sensitive substring matching (ignoreCase false). The tenant
                            // message is checked first; any other 401 message is shown to the user
                            // verbatim.
                            if (StringsKt.contains(msg, "Authentication Failed: Not able to find tenant DB", false)) {
                                Toast.makeText(activity, "Invalid Client Code", Toast.LENGTH_SHORT).show();
                            } else if (StringsKt.contains(msg, "Authentication Failed: Bad credentials", false)) {
                                CheckBox checkBox = activity.rememberMeBox;
                                if (checkBox == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mRememberMe");
                                    checkBox = null;
                                }
                                // A checked box hands the code to UserAccountManager.saveClient.
                                // An unchecked box keeps it only in preferences under "tempCC".
                                // Either way, the login screen starts next.
                                if (checkBox.isChecked()) {
                                    UserAccountManager userAccountManager = new UserAccountManager();
                                    Context context = activity;
                                    EditText editText2 = activity.clientCodeEditText;
                                    if (editText2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mClientCode");
                                    } else {
                                        editText = editText2;
                                    }
                                    userAccountManager.saveClient(context, StringsKt.trim((Editable) editText.getText()).toString());
                                } else {
                                    AppPreferences appPreferences = activity.preferences;
                                    if (appPreferences == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mYourPreference");
                                        appPreferences = null;
                                    }
                                    EditText editText3 = activity.clientCodeEditText;
                                    if (editText3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mClientCode");
                                    } else {
                                        editText = editText3;
                                    }
                                    appPreferences.putString("tempCC", StringsKt.trim(editText.getText()).toString());
                                }
                                Intent loginWithUserAndPass = new Intent(activity, LoginWithUsernameandPasswordActivity.class);
                                // These are FLAG_ACTIVITY_CLEAR_TOP, FLAG_ACTIVITY_CLEAR_TASK and
                                // FLAG_ACTIVITY_NEW_TASK. Together they start the login screen in
                                // a fresh task, and this activity does not stay on the back stack.
                                loginWithUserAndPass.addFlags(67108864);
                                loginWithUserAndPass.addFlags(32768);
                                loginWithUserAndPass.addFlags(268435456);
                                activity.startActivity(loginWithUserAndPass);
                            } else {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable throwable) {
                    // Rethrows any other exception unchanged.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                LoadingDialog2 loadingDialog2 = activity.progressDialog;
                if (loadingDialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                    loadingDialog2 = null;
                }
                loadingDialog2.dismiss();
                // Logs the throwable's string form (its class and message) to debug output before
                // showing the generic toast.
                Log.d("ClientCodeAct", Intrinsics.stringPlus("", t));
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            // Rethrows any exception, checked or not, without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The unchecked cast to T lets a checked exception pass through a method that
                // declares none. The RuntimeException return type exists only so callers can write
                // "throw sneakyThrow(...)".
                throw (T) thrown;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_code);
        // Must follow setContentView, because bindViews looks up views from this layout.
        bindViews();
    }
}
