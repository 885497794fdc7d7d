/*
 * Runs a sign-in screen that accepts either a username and password or, for a 10-digit numeric
 * username, a one-time code sent by the server. The client code comes from
 * UserAccountManager.getClient, or from the "tempCC" preference when that returns null. It decides
 * the starting layout and which home screen opens after login. performLogin posts credentials
 * through ApiService and, on success, stores the Authorization header as the session token in
 * AppPreferences and AppConstants.sessionId. requestOtp counts code requests in the
 * "MY_PREFS_DATE" preferences, and checkOtpLockout clears that counter once 30 minutes have passed
 * since the third request.
 */
package com.zenvoto.myrisksecureapp.activities.Views;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.androidstudy.networkmanager.Tovuti;
import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.session.DatabaseHelper;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.lupinmodule.Lupin_Homepage;
import com.zenvoto.myrisksecureapp.model.GetOTPMessage;
import com.zenvoto.myrisksecureapp.model.Tokencreds;
import com.zenvoto.myrisksecureapp.model.User;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class LoginWithUsernameandPasswordActivity extends Activity {
    private static final String TAG =
            LoginWithUsernameandPasswordActivity.class.getSimpleName();

    /**
     * Source of the stored client code. It is read again on each login click, in applyKotakLayout
     * and in requestOtp, and each caller falls back to "tempCC" when it returns null.
     */
    private UserAccountManager credentialStore;
    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    EditText otpInput;
    LinearLayout otpLayout;
    LinearLayout passwordLayout;
    Button getOtpButton;
    TextView forgotPasswordText;
    /**
     * Receives "Token", "emailAddress" and "clientcodecal" after a successful login; onDestroy
     * releases its context.
     */
    AppPreferences sessionStore;
    TextView ssoLoginText;
    TextView changeLanguageText;
    private TextView kotakHintText;
    /**
     * Shown before each network request and dismissed first thing in both the response and the
     * failure callback, so every outcome hides it.
     */
    LoadingDialog2 loadingHelper;
    /**
     * Rebuilt on each successful login that does not go to the second-factor screen, holding the
     * Authorization header value.
     */
    public Tokencreds tokenCredentials;

    private boolean loginEnabled;
    private CheckBox rememberMeCheckBox;
    /**
     * Reset to false at the start of every performLogin and set true only on the password path
     * with the checkbox ticked, so OTP logins never save credentials.
     */
    private boolean rememberMe;
    private ProgressDialog progressDialog;
    private DatabaseHelper userPrefs;
    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    final int readPhoneStateRequestCode = 102;
    /**
     * Null until the first OTP request that stays under the limit, and replaced by a new timer on
     * each such request; cancelResendTimer checks for null before cancelling.
     */
    CountDownTimer resendTimer = null;
    TextView resendOtpText;
    /**
     * Reloaded from the stored "count" before each increment, so the preference, not this field,
     * is the real counter across restarts.
     */
    int otpAttemptCount = 0;

    ApiService apiService;
    /**
     * Set by applyKotakLayout during onCreate and read later by the username text watcher.
     */
    private String clientCode;
    /**
     * Builds the credential store at construction so it is ready before onCreate reads the client
     * code.
     */
    public LoginWithUsernameandPasswordActivity() {
        this.loginEnabled = true;
        this.rememberMe = false;
        credentialStore = new UserAccountManager();
    }


/**
 * Builds one User and sends it as a login request. An empty password with a non-empty OTP field
 * sends request type "OTP" with the code in the password slot. Any other input sends a null
 * request type with the password. The result is handled asynchronously in the callback.
 */
private void performLogin(String clientCode) {
    loadingHelper.show(LoginWithUsernameandPasswordActivity.this, "Please Wait...");

    final String userName = usernameInput.getText().toString().trim();
    final String password = passwordInput.getText().toString().trim();
    final String otpTxt=otpInput.getText().toString();

    // The login click already resolves the client code this way, so this fallback only applies
    // when a caller passes null.
    if(clientCode==null)
    {
        clientCode=AppPreferences.getInstance(this).getString("tempCC");
    }
    final User user;
    String rType=null;
    this.rememberMe = false;
    // Example: password "" with OTP "123456" takes this branch. Password "abc" with OTP "123456"
    // takes the password branch, because a typed password wins.
    if(password.equalsIgnoreCase("") && !otpTxt.equalsIgnoreCase(""))//login from otp
    {
        user = new User();
        rType="OTP";
        user.setUserName(userName);
        user.setPassword(otpTxt);
        user.setClientCode(clientCode);

    }
    else//login from username/password
    {
        user = new User();
        user.setUserName(userName);
        user.setPassword(password);
        user.setClientCode(clientCode);
        if (rememberMeCheckBox.isChecked())
        {
            this.rememberMe = true;
        }
    }
    // Copied into a final local because the parameter may have been reassigned above and the
    // anonymous callback can only capture effectively final values.
    final String finalClientCode = clientCode;

    // Retrofit on Android delivers these callbacks on the main thread, which is why they can touch
    // views and start activities directly.
    apiService.loginWithRequestType(rType,user).enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            loadingHelper.dismiss();
            // A 204 counts as successful in Retrofit, but it is excluded here and treated as
            // invalid credentials below. For example, 200 logs in, 204 rejects, and 401 rejects
            // with the same text.
            if (response.code() != 204 && (response.isSuccessful() || response.code() == 200)) {
                // Clears the OTP request counter and lockout time after a good login, so the next
                // visit starts with no limit applied.
                getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).edit().clear().apply();
                // The password saved here is later read back by fillSavedCredentials. A save
                // failure reported as IllegalStateException is only logged, and the login still
                // proceeds.
                if (rememberMe) {
                    UserAccountManager userPrefs = new UserAccountManager();
                    try {
                        userPrefs.saveCredentials(LoginWithUsernameandPasswordActivity.this,user.getUserName(),user.getPassword());
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "Credentials not saved: " + e.getMessage());
                    }
                }
                String tkn = response.headers().get("Authorization");
                String authType = response.headers().get("AUTH_TYPE");

                // An AUTH_TYPE header of "C" in any letter case sends the user to the
                // second-factor screen with the username as an extra. On this path no token is
                // stored.
                if (authType != null && authType.equalsIgnoreCase("C")) {

                    Toast.makeText(LoginWithUsernameandPasswordActivity.this, "OTP Verified", Toast.LENGTH_SHORT).show();
                    Intent homeIntent = new Intent(getApplicationContext(), TwoFactorLoginActivity.class);
                    // These three flags together start a fresh task and drop this screen, so Back
                    // cannot return to the login form.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.putExtra("username",user.getUserName());
                    startActivity(homeIntent);
                    finish();
                } else {
                    d.g.a.a.a.a.c(getApplicationContext(), "Login Successfull..", 0).show();
                    tokenCredentials = new Tokencreds();
                    tokenCredentials.tokenid = tkn;
                    Log.d("TOKEN****", "Token received");
                    // The token goes into persistent preferences and also into the static
                    // AppConstants.sessionId for in-memory use by other code.
                    sessionStore.putString("Token", tokenCredentials.tokenid);
                    sessionStore.putString("emailAddress", userName);
                    sessionStore.putString("clientcodecal", finalClientCode);
                    AppConstants.sessionId = tokenCredentials.tokenid;

                    // The client code comparison ignores case, so any capitalisation of that code
                    // opens the client-specific home page; every other code opens HomeActivity.
                    if (finalClientCode.equalsIgnoreCase("lupin")) {
                        Intent homeIntent = new Intent(getApplicationContext(), Lupin_Homepage.class);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                        finish();
                    } else {
                        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(homeIntent);
                        finish();
                    }
                }
            } else if (response.code() == 204) {
                d.g.a.a.a.a.b(getApplicationContext(), "Invalid Credentials!!", 1).show();
            } else {
                // Other failure codes are mapped to fixed messages; 404 and 500 share the same
                // text, and any unlisted code falls to the default message.
                switch (response.code()) {

                    case 401: {
                        d.g.a.a.a.a.b(getApplicationContext(), "Invalid Credentials!!", 1).show();
                        break;
                    }
                    case 404: {
                        d.g.a.a.a.a.b(getApplicationContext(), "Service not found", 1).show();
                        break;
                    }
                    case 500: {
                        d.g.a.a.a.a.b(getApplicationContext(), "Service not found", 1).show();
                        break;
                    }
                    default: {
                        d.g.a.a.a.a.b(getApplicationContext(), "Unknown Error!, Please Try Again", 1).show();
                        break;
                    }
                }
            }

        }

        // Called when no HTTP response was obtained, for example when the connection or the
        // response conversion fails.
        @Override
        public void onFailure(Call<Void> call, Throwable throwable) {
            Log.d("Error:", throwable.toString());

            loadingHelper.dismiss();
            d.g.a.a.a.a.b(getApplicationContext(), "Server is Not Responding!", 1).show();
        }
    });
}



    /**
     * Prefills the form with stored values. onCreate calls it before adding the username watcher,
     * so the setText calls here do not switch layouts.
     */
    private void fillSavedCredentials() {
        UserAccountManager userPrefs = new UserAccountManager();
        usernameInput.setText(userPrefs.getEmail(this));
        passwordInput.setText(userPrefs.getPassword(this));
    }

    /**
     * Uses the active network's info; a network that is still connecting also counts as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    private TextView versionText;


    /**
     * Inflates the layout and finds the views, then starts in password mode. It then registers the
     * listeners, prefills stored credentials and applies the client-specific layout, and only
     * after that attaches the username watcher and shows the version.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_username_password);
        sessionStore =AppPreferences.getInstance(getApplicationContext()) ;
        apiService= ApiClientFactory.getApi(this);

        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login);
        otpInput = (EditText) findViewById(R.id.otp);
        otpLayout = (LinearLayout) findViewById(R.id.ll_otp);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.login_remember_me);
        getOtpButton = (Button) findViewById(R.id.btn_getotp);
        resendOtpText = (TextView) findViewById(R.id.tv_resendotp);
        versionText = (TextView) findViewById(R.id.textView_version);
        // Initial state is password mode: the OTP row, Get OTP button and resend link are hidden,
        // and the password row and remember-me box are visible.
        resendOtpText.setVisibility(View.GONE);
        otpLayout.setVisibility(View.GONE);
        getOtpButton.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        rememberMeCheckBox.setVisibility(View.VISIBLE);

        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setCancelable(false);
        loadingHelper=new LoadingDialog2(getApplicationContext());
        userPrefs = new DatabaseHelper(getApplicationContext());

        loginButton.setEnabled(false);

        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        ssoLoginText = (TextView) findViewById(R.id.login_with_sso);
        kotakHintText = (TextView) findViewById(R.id.kotak_hint);


        loginButton.setEnabled(true);

        final ImageView passwordToggle=(ImageView) findViewById(R.id.imagepassword);
        // Shows the password in plain text while the eye icon is held down and masks it again on
        // release. Returning true consumes the touch so no click is also delivered.
        passwordToggle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    case MotionEvent.ACTION_UP:
                        passwordToggle.setImageResource(R.drawable.img_passwordeyeclose);
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        passwordToggle.setImageResource(R.drawable.img_passwordeyeopen);
                        break;
                }
                return true;
            }
        });
        // With three or more recorded OTP requests, the lockout check runs at start-up. It either
        // clears the counter once 30 minutes have passed or hides the resend link.
        int count= getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getInt("count",0);
        if(count>=3) {
            String PrevTime = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getString("Time", "NO DATA");
            checkOtpLockout(PrevTime);
        }



        // Each field takes focus on click the same way, so a tap always focuses it even when
        // another view holds focus.
        usernameInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                usernameInput.requestFocusFromTouch();
            }
        });
        otpInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                otpInput.requestFocusFromTouch();
            }
        });
        passwordInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.requestFocusFromTouch();
            }
        });


        // Get OTP and Resend OTP both run the same request, so both add to the stored request
        // counter.
        getOtpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOtp();
            }
        });

        resendOtpText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOtp();
            }
        });



        // Opens a dialog whose spinner lists a prompt entry followed by three languages.
        changeLanguageText = (TextView) findViewById(R.id.tv_changelanguage);
        changeLanguageText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(LoginWithUsernameandPasswordActivity.this);
                dialog.setContentView(R.layout.change_language);
                final Spinner dropdown = (Spinner) dialog.findViewById(R.id.spinner);
                List<String> categories = new ArrayList<String>();
                categories.add(getString(R.string.select_language));
                categories.add("English");
                categories.add("हिन्दी");
                categories.add("मराठी");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(LoginWithUsernameandPasswordActivity.this, android.R.layout.simple_spinner_item, categories);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dropdown.setAdapter(dataAdapter);
                dropdown.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String lngName=parent.getItemAtPosition(position).toString();
                        // A spinner reports its initial selection when first laid out, so the
                        // prompt entry must be skipped or the dialog would close at once.
                        if(!lngName.equalsIgnoreCase(getString(R.string.select_language)))
                        { dialog.dismiss();
                            // Maps each display name to a locale code: "en", "hi" or "mr".
                            if(lngName.equalsIgnoreCase("English"))
                            {
                                changeLanguage("en");
                            }else if(lngName.equalsIgnoreCase("हिन्दी"))
                            {
                                changeLanguage("hi");
                            }else if(lngName.equalsIgnoreCase("मराठी"))
                            {
                                changeLanguage("mr");
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                dialog.show();

            }
        });



        // Checks connectivity first. With the OTP field empty, username, password and client code
        // must all be non-empty; with an OTP typed, only username and client code are required.
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if  (isNetworkAvailable()) {
                    final String userName = usernameInput.getText().toString().trim();
                    final String password = passwordInput.getText().toString().trim();
                    // Resolves the client code again on every click instead of using the field set
                    // in applyKotakLayout.
                    String clientCode=credentialStore.getClient(LoginWithUsernameandPasswordActivity.this);
                    final String otpTxt= otpInput.getText().toString().trim();
                    if (clientCode == null) {
                        clientCode = AppPreferences.getInstance(LoginWithUsernameandPasswordActivity.this).getString("tempCC");
                    }
                    if(otpTxt.equalsIgnoreCase(""))
                    {
                        if (!userName.isEmpty() && !password.isEmpty() && !clientCode.isEmpty()) {
                            performLogin(clientCode);
                        } else {
                            d.g.a.a.a.a.b(getApplicationContext(), "Please enter the credentials!", 1).show();
                        }
                    }
                    else{
                        if (!userName.isEmpty()  && !clientCode.isEmpty()) {
                            performLogin(clientCode);
                        } else {
                            d.g.a.a.a.a.b(getApplicationContext(), "Please enter the credentials!", 1).show();
                        }
                    }

                }  else {
                    d.g.a.a.a.a.b(getApplicationContext(), "Internet is not avaliable or too slow !", 1).show();
                }
            }
        });


        // Starts the next screen without finishing this one, so Back returns to the login form;
        // the SSO link below behaves the same.
        forgotPasswordText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginWithUsernameandPasswordActivity.this,PasswordForgotActivity.class);
                startActivity(it);

            }

        });

        ssoLoginText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginWithUsernameandPasswordActivity.this,LoginWithSSOActivity.class);
                startActivity(it);

            }
        });

        // Order matters: prefill first, then the client-specific layout, which clears the password
        // field for that client.
        fillSavedCredentials();
        applyKotakLayout();
        // Added after applyKotakLayout has set the clientCode field it reads, and after prefill,
        // so only user edits trigger it. It does nothing for empty text or for the special client
        // code.
        usernameInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if(s.length()!=0) {

                    if (!clientCode.equalsIgnoreCase("kotak")) {
                        // A 10-digit numeric username switches the screen to OTP login
                        if (s.length() == 10) {

                            // matches() needs the whole text to be digits. "9876543210" switches
                            // to OTP mode, while "98765-4321" has length 10 but leaves the layout
                            // unchanged.
                            Pattern pt = Pattern.compile("[0-9]+");
                            Matcher mt = pt.matcher(usernameInput.getText().toString());
                            if (mt.matches()) {
                                int countMinus = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getInt("count", 0);
                                // With two or more requests already recorded, a blocking alert is
                                // shown whose OK button finishes the activity. The layout switch
                                // below still runs behind it.
                                if (countMinus >= 2) {
                                    View viewFocus = getCurrentFocus();
                                    if (viewFocus != null) {
                                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);

                                    }
                                    AlertDialog alertDialog = new AlertDialog.Builder(LoginWithUsernameandPasswordActivity.this).create();
                                    alertDialog.setTitle("Alert");
                                    alertDialog.setCancelable(false);
                                    alertDialog.setMessage("Please try after some time..Resend otp limit exceeded!!");
                                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            });
                                    alertDialog.show();

                                }
                                // OTP mode shows only the Get OTP button. The password is cleared
                                // so a later performLogin takes the OTP path, and any running
                                // countdown stops.
                                otpLayout.setEnabled(false);
                                otpLayout.setVisibility(View.GONE);
                                getOtpButton.setVisibility(View.VISIBLE);
                                passwordLayout.setVisibility(View.GONE);
                                rememberMeCheckBox.setVisibility(View.GONE);
                                loginButton.setVisibility(View.GONE);
                                passwordInput.setText("");
                                resendOtpText.setVisibility(View.GONE);
                                cancelResendTimer();

                            }

                        } else {
                            // Any length other than 10, such as typing an 11th digit, returns to
                            // password mode, clears the OTP field and stops the countdown.
                            otpLayout.setVisibility(View.GONE);
                            passwordLayout.setVisibility(View.VISIBLE);
                            rememberMeCheckBox.setVisibility(View.VISIBLE);
                            loginButton.setVisibility(View.VISIBLE);
                            getOtpButton.setVisibility(View.GONE);
                            otpInput.setText("");
                            resendOtpText.setVisibility(View.GONE);
                            cancelResendTimer();
                        }
                    }
                }

            }

        });

        // Shows the installed versionName; if the package lookup fails, the label keeps its layout
        // text.
        try {
            String versionNumber=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("Version: "+versionNumber);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("tag",e.getMessage());
        }
    }


    /**
     * Stores the resolved client code in the field. For the special client code it switches to an
     * OTP-only layout with a domain-style username hint and no forgot-password link or remember-me
     * box.
     */
    private void applyKotakLayout() {
        clientCode = credentialStore.getClient(this);
        if (clientCode == null) {
            clientCode = AppPreferences.getInstance(LoginWithUsernameandPasswordActivity.this).getString("tempCC");
        }
        if (clientCode.equalsIgnoreCase("kotak")) {
            kotakHintText.setVisibility(View.VISIBLE);
            otpLayout.setEnabled(false);
            otpLayout.setVisibility(View.GONE);
            getOtpButton.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            rememberMeCheckBox.setVisibility(View.GONE);
            forgotPasswordText.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            passwordInput.setText("");
            resendOtpText.setVisibility(View.GONE);
            usernameInput.setHint("Domain\\User Name");
        }

    }


    /**
     * Stops the resend countdown if one was started; a timer that already finished is unaffected
     * by cancel.
     */
    void  cancelResendTimer()
    {
        if(resendTimer!=null) {
            resendTimer.cancel();
        }
    }

    /**
     * Sends the resolved client code and the trimmed username. On success it reveals the OTP row
     * and login button and updates the stored request counter.
     */
    public void requestOtp() {
        loadingHelper.show(LoginWithUsernameandPasswordActivity.this, "Please Wait...");
        String clientCode = credentialStore.getClient(LoginWithUsernameandPasswordActivity.this);
        final String otpTxt= otpInput.getText().toString().trim();
        if (clientCode == null) {
            clientCode = AppPreferences.getInstance(LoginWithUsernameandPasswordActivity.this).getString("tempCC");
        }
        String username=usernameInput.getText().toString().trim();
        apiService.getOtp(clientCode,username).enqueue(new Callback<GetOTPMessage>() {
            @Override
            public void onResponse(Call<GetOTPMessage> call, Response<GetOTPMessage> response) {
                loadingHelper.dismiss();
                // A 400 response is reported as a bad client code before any body is read.
                if (response.code() == 400) {
                    d.g.a.a.a.a.b(getApplicationContext(), "Invalid client code!!", 1).show();
                } else if (response.code() == 200) {
                    // Success is recognised by the message text. A 200 whose message lacks this
                    // phrase is shown as an error, and the layout and counter stay unchanged.
                    if (response.body().getMessage().contains("We have sent OTP to your registered")) {
                        otpLayout.setVisibility(View.VISIBLE);
                        loginButton.setVisibility(View.VISIBLE);
                        getOtpButton.setVisibility(View.GONE);
                        d.g.a.a.a.a.c(getApplicationContext(), response.body().getMessage(), 1).show();
                        // Increments the stored counter, for example from 1 to 2. apply writes
                        // asynchronously, but the in-memory preferences see the new value at once,
                        // so the read below already returns it.
                        SharedPreferences.Editor editor =getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).edit();
                        otpAttemptCount = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getInt("count", 0);
                        editor.putInt("count", ++otpAttemptCount);
                        editor.apply();

                        int count = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getInt("count", 0);
                        // Example: the first and second requests store counts 1 and 2 and start
                        // the countdown. The third stores 3 with the current time and calls the
                        // lockout check, which hides the resend link instead.
                        if (count >= 3) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                            String CurrentTime = dateFormat.format(new Date());
                            SharedPreferences.Editor editorOtp =getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).edit();
                            editorOtp.putString("Time", CurrentTime);
                            editorOtp.putInt("count", otpAttemptCount);
                            editorOtp.apply();
                            String PrevTime = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE).getString("Time", "NO DATA");
                            checkOtpLockout(PrevTime);

                        } else {
                            resendOtpText.setVisibility(View.VISIBLE);
                            // Runs for 60000 ms with a tick every 1000 ms. The seconds shown use
                            // integer division, so 45500 ms left reads "Resend OTP in 45 sec". The
                            // link stays disabled until onFinish.
                            resendTimer = new CountDownTimer(60000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    resendOtpText.setVisibility(View.VISIBLE);
                                    resendOtpText.setEnabled(false);
                                    resendOtpText.setText("Resend OTP in " + millisUntilFinished / 1000 + " sec");
                                }

                                public void onFinish() {
                                    resendOtpText.setVisibility(View.VISIBLE);
                                    resendOtpText.setEnabled(true);
                                    resendOtpText.setText("Resend OTP");
                                }

                            };
                            resendTimer.start();
                        }
                    }else {
                            d.g.a.a.a.a.b(getApplicationContext(), response.body().getMessage(), 1).show();
                        }
                } else {
                    // Any status other than 200 or 400 maps to a short fixed message, and unlisted
                    // codes fall to the default.
                    int errorCode = response.code();
                    switch (errorCode) {
                        case 404:
                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 401:
                            Toast.makeText(getApplicationContext(), "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
            @Override
            public void onFailure(Call<GetOTPMessage> call, Throwable throwable) {
                loadingHelper.dismiss();
                d.g.a.a.a.a.b(getApplicationContext(), "Server is Not Responding!", 1).show();
            }

        });
    }

    /**
     * Formats the current time with the same pattern as the stored "Time" and parses both back. A
     * gap of at least 1800000 ms (30 minutes) clears every key in "MY_PREFS_DATE"; otherwise it
     * hides the resend link. Every path returns true.
     */
    public boolean checkOtpLockout(String PrevTime)
    {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String CurrentTime = dateFormat.format(new Date());
        Date date1 = null;
        Date date2 = null;
       try {
           date1 = dateFormat.parse(CurrentTime);
           // If no time was stored, the "NO DATA" default cannot be parsed. The ParseException is
           // caught below and the method returns without changing anything.
           date2 = dateFormat.parse(PrevTime);

           org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm:ss");
           DateTime fromDate = formatter.parseDateTime(CurrentTime);
           DateTime endDDate = formatter.parseDateTime(PrevTime);

           Minutes minutes = Minutes.minutesBetween(fromDate, endDDate);
           Minutes ten = Minutes.minutes(10);

           // After 30 minutes the stored OTP counter and lockout time are cleared
           if(date1.getTime()-date2.getTime()>=1800000) {
               SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_DATE",Context.MODE_PRIVATE).edit();
               editor.clear();
               editor.apply();
               return true;
           }
           else
           {
               // Still inside the 30-minute window: the resend link is hidden, while the stored
               // counter and time stay in place.
               resendOtpText.setVisibility(View.GONE);
               return true;
           }

       }catch (ParseException e1)
       {
           e1.printStackTrace();
       }

        return true;

    }


    /**
     * Releases the context held by AppPreferences once this activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionStore.releaseContext();
    }

    /**
     * Acts only on the phone-state request code when permission was denied. If it is still not
     * granted on API 23 or later, it asks again; if the check now finds it granted, the login
     * button is enabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == this.readPhoneStateRequestCode) {

            boolean permissionGranted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (!permissionGranted) {
                int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_PHONE_STATE);
                if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.requestPermissions(
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                this.readPhoneStateRequestCode);
                        return;
                    }
                } else {
                    this.loginButton.setEnabled(true);
                }
            }
        }
    }


    /**
     * Stops Tovuti network monitoring when the screen leaves view; any exception from stopping is
     * printed and ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            Tovuti.from(this).stop();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Stores the code under "USER_LANGUAGE"; commit writes synchronously before returning.
     */
    public void saveLanguage(String language) {
        SharedPreferences prefs = getSharedPreferences("com.zenvoto.myrisksecureapp.PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("USER_LANGUAGE",language);
        editor.commit();
    }

    /**
     * Sets the default locale and updates this activity's resources. It then relaunches this
     * screen in a new, cleared task so the layout reloads in the chosen language, and saves the
     * choice afterwards.
     */
    public void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Intent refresh = new Intent(this, LoginWithUsernameandPasswordActivity.class);
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
        saveLanguage(lang);

    }

}
