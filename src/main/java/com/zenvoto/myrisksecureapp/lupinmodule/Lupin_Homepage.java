/*
 * Shows the signed-in user's profile and decides whether the questionnaire button can be used,
 * with its user-facing text translated into the saved language. onCreate binds the views and
 * starts a chain of enqueued calls. loadUserInfo stores the account fields in AppPreferences and
 * calls loadProfile. loadProfile fills the profile views and, for the Volunteer role only, calls
 * loadFormId, which calls loadQuestionStatus to fill the public static form id, question list,
 * count and status. Logout clears stored entries, stops two services and opens a login screen.
 * Both a refresh and a language change take effect by relaunching this activity in a cleared task.
 */
package com.zenvoto.myrisksecureapp.lupinmodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.ClientCodeActivity;
import com.zenvoto.myrisksecureapp.activities.Views.LoginWithUsernameandPasswordActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bluetoothlist.ForeGroundStarter;
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService;
import com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionItem;
import com.zenvoto.myrisksecureapp.lupinmodule.model.QuestionStatusResponse;
import com.zenvoto.myrisksecureapp.model.UserInfo;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.pojo.ProfilePojo;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.snackbar.Snackbar;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Lupin_Homepage extends AppCompatActivity {
    Retrofit retrofit;

    LoadingDialog2 progressHelper;
    ApiService apiService;
    TextView displayNameView;
    TextView emailView;
    TextView employeeIdView;
    TextView contactView;
    TextView companyAddressView;
    ImageView photoView;
    ImageView logoutView;
    Button questionsButton;
    TextView alertView,detailsView;
    AppPreferences prefs;
    /**
     * Role name set in loadUserInfo just before loadProfile runs. loadProfile compares it with
     * "Volunteer", ignoring case, to decide between hiding the questions button and requesting the
     * form.
     */
    public String userRole;
    /**
     * Clause id from the question status reply. It is written only when the status is "Success".
     */
    public static int questionCount;
    /**
     * Static, so it outlives this instance and its relaunches within the process. A value from an
     * earlier instance stays until a new 200 status reply overwrites it. The questions button
     * opens QuestionSet only while this is non-null.
     */
    public static List<QuestionItem> questions;
    /**
     * Id from the form id reply, stored just before loadQuestionStatus is called with the same id.
     */
    public static int formId;
    /**
     * Status string from the question status reply. loadQuestionStatus matches it
     * case-insensitively to choose the button state and messages.
     */
    public static String approvalStatus;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Language code read in onCreate. It is the target of every translation request in this class.
     */
    String language;

    /**
     * Order matters here: the language is read before any translation thread starts, and the views
     * are bound before loadUserInfo, whose callbacks write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupin__homepage);
        prefs = AppPreferences.getInstance(getApplicationContext());
        progressHelper = new LoadingDialog2(getApplicationContext());
        // This local shadows the prefs field for the rest of onCreate. The other methods still use
        // the AppPreferences field. It is the same file and key that saveLanguage writes.
        SharedPreferences prefs = getSharedPreferences("com.zenvoto.myrisksecureapp.PREFERENCES", MODE_PRIVATE);
        // Falls back to "en" until a language has been picked in the dialog.
        language = prefs.getString("USER_LANGUAGE", "en");

        PlayStoreVersionTask task = new PlayStoreVersionTask();
        task.execute();

        // The translation calls in this class are synchronous network requests; each runs on a
        // thread of its own and posts its text back. Everything is permitted in the thread policy.
        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        try {
            // Every entry in this file is cleared on each creation, including the relaunches done
            // by a refresh or a language change. Any exception while clearing is ignored.
            SharedPreferences timeSharedPrefs = getSharedPreferences("MY_PREFS_DATE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = timeSharedPrefs.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
        }
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // A refresh relaunches this activity with CLEAR_TASK and NEW_TASK. That finishes the
        // current task and reruns onCreate, so every request and translation is repeated. The
        // spinner is stopped right after the relaunch is requested.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Intent i = new Intent(Lupin_Homepage.this, Lupin_Homepage.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                swipeRefresh.setRefreshing(false);
            }
        });

        // showLanguageDialog stores "true" here once a language is picked. Any other value shows
        // the dialog again, including the default when the key is absent, so a first launch always
        // shows it. logout writes only "val" in this file and leaves this flag in place.
        SharedPreferences data = this.getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE);
        String languageStatus = data.getString("languagestatus", "No name defined");//"No name defined" is the default value.
        if (!languageStatus.equalsIgnoreCase("true")) {

            showLanguageDialog();
        }

        displayNameView = (TextView) findViewById(R.id.tv_displayname);
        emailView = (TextView) findViewById(R.id.tv_emailid);

        employeeIdView = (TextView) findViewById(R.id.tv_employeeid);
        contactView = (TextView) findViewById(R.id.tv_contactnumber);
        companyAddressView = (TextView) findViewById(R.id.tv_companyaddress);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        logoutView = (ImageView) findViewById(R.id.iv_logout);
        questionsButton = (Button) findViewById(R.id.btn_questions);

        alertView = (TextView) findViewById(R.id.tv_alertmsg);
        detailsView=(TextView)findViewById(R.id.tv_yourdetails);

        CardView cardView = (CardView) findViewById(R.id.cv_card);
        Animation animation = AnimationUtils.loadAnimation(Lupin_Homepage.this.getApplicationContext(), R.anim.slide_layout);
        cardView.startAnimation(animation);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();


        // Date fields in replies parsed by this Gson are read in day/month/year form.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();

        retrofit = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        // Requests in this class go through the service from ApiClientFactory, which loadUserInfo
        // fetches again before each call.
        apiService = ApiClientFactory.getApi(Lupin_Homepage.this);

        // Starts the request chain. Everything the screen shows about the user and the
        // questionnaire comes from its callbacks.
        loadUserInfo();

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the item's visible title. "Logout", in any case, asks
                // for confirmation, and any other item reopens the language dialog.
                PopupMenu pop = new PopupMenu(Lupin_Homepage.this, v);
                pop.getMenuInflater().inflate(R.menu.menu_val, pop.getMenu());
                pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        pop.dismiss();
                        if (item.getTitle().toString().equalsIgnoreCase("Logout")) {

                            confirmLogout();


                        } else {
                            showLanguageDialog();

                        }
                        return true;
                    }


                });


                pop.show();
            }
        });

        questionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // Taps do nothing until a 200 status reply has assigned a non-null list. A
                    // reply whose list is null also leaves the tap inert.
                    if (questions != null) {
                        Intent intent = new Intent(Lupin_Homepage.this, QuestionSet.class);

                        startActivity(intent);
                    }
                }
        });

        // Translates the "Your Details" heading. If the request throws, the heading keeps the text
        // from the layout.
        new Thread(() -> { try {
            final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
            final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

            final Translation translation1 = options.getService().translate("Your Details", Translate.TranslateOption.targetLanguage(language));
            runOnUiThread(() -> detailsView.setText(translation1.getTranslatedText()));
        } catch (Exception exp) {
            exp.printStackTrace();
        } }).start();
    }

    public void showLanguageDialog() {

        // The dialog cannot be cancelled, so it closes only when a radio button is checked.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dailog);
        dialog.show();
        dialog.setCancelable(false);

        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // checkedId is -1 when the group's selection is cleared. In that case, or if no
                // button is found for the id, nothing happens.
                boolean isChecked = checkedRadioButton != null && checkedId > -1;
                if (isChecked) {
                    dialog.dismiss();
                    SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE).edit();
                    // The flag is stored before the language switch, so the relaunched instance
                    // does not show the dialog again.
                    editor.putString("languagestatus", "true");
                    editor.apply();
                    // Matching is on the button's visible label: English maps to "en", Hindi to
                    // "hi" and Marathi to "mr". Any other label closes the dialog and sets the
                    // flag, but leaves the language unchanged.
                    if (checkedRadioButton.getText().toString().equalsIgnoreCase("English")) {
                        changeLanguage("en");
                    } else if (checkedRadioButton.getText().toString().equalsIgnoreCase("हिन्दी")) {
                        changeLanguage("hi");
                    } else if (checkedRadioButton.getText().toString().equalsIgnoreCase("मराठी")) {
                        changeLanguage("mr");
                    }
                }
            }
        });


    }

    public void confirmLogout() {
        // Asks before logging out. OK logs out and clears the Safetravel file, and Cancel only
        // closes the dialog.
        SweetAlertDialog pDialog = new SweetAlertDialog(Lupin_Homepage.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setTitleText("Do you want to Logout?")
                .setCustomImage(R.drawable.agile)
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // logout starts the login screen and finishes this activity before the
                        // dialog is dismissed.
                        logout();
                        SharedPreferences settings = getSharedPreferences("Safetravel", Context.MODE_PRIVATE);
                        SharedPreferences.Editor settingsEditor = settings.edit();
                        settingsEditor.clear();
                        settingsEditor.commit();
                        sDialog
                                .dismissWithAnimation();
                    }
                })
                .setCancelButton(
                        "Cancel",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                .show();
    }

    /**
     * Also called from loadUserInfo on a 401 reply. It clears the Safetravel file, sets "val" to
     * "NO", stops both services and opens a login screen before finishing.
     */
    private void logout() {

        SharedPreferences prefsclear = Lupin_Homepage.this.getSharedPreferences("Safetravel", Context.MODE_PRIVATE);
        SharedPreferences.Editor settingsEditorclear = prefsclear.edit();
        settingsEditorclear.clear();
        settingsEditorclear.commit();

        SharedPreferences sp = this.getSharedPreferences("MyPrefsFilelocation", MODE_PRIVATE);
        SharedPreferences.Editor myEditor = sp.edit();
        myEditor.putString("val", "NO");
        myEditor.apply();


        // stopService on a service that is not running returns false without throwing, so both
        // stops are harmless when tracking is already off.
        Intent intent = new Intent(this, EmployeeBackgroundService.class);
        stopService(intent);
        Intent foregroundIntent = new Intent(this, ForeGroundStarter.class);
        stopService(foregroundIntent);

        startLoginActivity();
        finish();
    }

    private void startLoginActivity() {
        // The next screen depends on whether UserAccountManager returns a client. With one, the
        // user goes to username and password login; without one, to client code entry. The flags
        // start a fresh task, so Back does not return here.
        if (new UserAccountManager().getClient(Lupin_Homepage.this) != null) {
            Intent launch = new Intent(Lupin_Homepage.this, LoginWithUsernameandPasswordActivity.class);
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        } else {
            Intent launch = new Intent(Lupin_Homepage.this, ClientCodeActivity.class);

            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
    }

    /**
     * The progress dialog shown here is dismissed by loadProfile on success, or here on an error
     * reply, a bad reply body or onFailure. The retry action in the snackbar calls this method again.
     */
    private void loadUserInfo() {

        // The service is fetched again, so a retry from the snackbar uses a fresh instance as
        // well.
        apiService = ApiClientFactory.getApi(Lupin_Homepage.this);
        // The stored token is sent with the request. A 401 reply leads to logout below.
        Call<UserInfo> call = apiService.getCurrentUserInfo(prefs.getString("Token"));
        progressHelper.show(Lupin_Homepage.this, "Please Wait...");
        call.enqueue(new Callback<UserInfo>() {

            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                response.body();
                UserInfo loginVerifyResponseObj = response.body();
                // Only 200 counts as success. Another 2xx code, such as 204, falls through to the
                // default toast.
                if (response.code() == 200) {
                    // Any null in these chains throws into the catch below. That leaves earlier
                    // entries stored, skips the rest, and never calls loadProfile.
                    try {
                        prefs.putString("Uname", loginVerifyResponseObj.getUserName());
                        prefs.putString("UserID", loginVerifyResponseObj.getId().toString());
                        prefs.putString("siteid", loginVerifyResponseObj.getUserInfoDetails().getSite().getSiteId().toString());
                        prefs.putString("roleid", loginVerifyResponseObj.getUserInfoDetails().getRole().getId().toString());
                        prefs.putString("userType", loginVerifyResponseObj.getUserInfoDetails().getRole().getName());
                        prefs.putString("employeeId", loginVerifyResponseObj.getUserInfoDetails().getEmployeeId());
                        prefs.putString("contactNumber", loginVerifyResponseObj.getUserInfoDetails().getContactNumber());
                        prefs.putString("displayname", loginVerifyResponseObj.getUserInfoDetails().getDisplayName());
                        prefs.putString("emailAddress", loginVerifyResponseObj.getUserInfoDetails().getEmailAddress());
                        prefs.putString("sitename", loginVerifyResponseObj.getUserInfoDetails().getSite().getSiteName());
                        prefs.putString("locationid", loginVerifyResponseObj.getUserInfoDetails().getSite().getLocation().getLocationId().toString());
                        prefs.putString("locationname", loginVerifyResponseObj.getUserInfoDetails().getSite().getLocation().getLocationName());
                        prefs.putString("gender", loginVerifyResponseObj.getUserInfoDetails().getGender());
                        prefs.putString("userInfoDetailsId", String.valueOf(loginVerifyResponseObj.getUserInfoDetails().getId()));
                        // The comparison is exact and case-sensitive. "male" or any other value
                        // leaves the image from the layout.
                        if (loginVerifyResponseObj.getUserInfoDetails().getGender().equals("Male")) {
                            photoView.setImageResource(R.drawable.avatharmale);
                        } else if (loginVerifyResponseObj.getUserInfoDetails().getGender().equals("Female")) {
                            photoView.setImageResource(R.drawable.avatharfemale);
                        }
                        // userRole must be set before loadProfile, whose callback reads it.
                        userRole = loginVerifyResponseObj.getUserInfoDetails().getRole().getName();
                        loadProfile();
                    }catch(Exception e){
                        progressHelper.dismiss();
                        e.printStackTrace();
                    }



                } else {
                    progressHelper.dismiss();
                    switch (response.code()) {
                        case 400:
                            Toast.makeText(getApplicationContext(), "Bad Request ", Toast.LENGTH_SHORT).show();
                            break;
                        case 401:
                            Toast.makeText(getApplicationContext(), "Session time out! Please Login again", Toast.LENGTH_SHORT).show();
                            // After the toast, logout sends the user to a login screen and
                            // finishes this activity.
                            logout();
                            break;
                        case 404:
                            Toast.makeText(getApplicationContext(), "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(getApplicationContext(), "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(getApplicationContext(), "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                progressHelper.dismiss();
                Toast.makeText(getApplicationContext(), "NO Responce From Server...", Toast.LENGTH_LONG).show();
                // The snackbar stays until RETRY is tapped, and each failed attempt shows a new
                // one. The retry starts the whole chain again, including the progress dialog.
                Snackbar.make(findViewById(android.R.id.content), "NO Responce From Server...", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();


                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))

                        .show();

            }
        });

    }

    /**
     * Needs the UserID stored by loadUserInfo. It is only called from there, after that value has
     * been saved.
     */
    public void loadProfile() {

        Call<ProfilePojo> call = apiService.getProfile(prefs.getString("Token"),prefs.getString("UserID"));
        call.enqueue(new Callback<ProfilePojo>() {

            @Override
            public void onResponse(Call<ProfilePojo> call, Response<ProfilePojo> response) {
                // The dialog shown by loadUserInfo is closed on every reply here, whatever its
                // code.
                progressHelper.dismiss();
                if(response.code() == 200)
                {

                    try {
                        ProfilePojo data = response.body();
                        displayNameView.setText(data.getUserInfoDetails().getDisplayName());
                        emailView.setText(data.getUserInfoDetails().getEmailAddress());
                        employeeIdView.setText(data.getUserInfoDetails().getEmployeeId());
                        contactView.setText(data.getUserInfoDetails().getContactNumber());
                        // Each chain throws on a missing link into the catch below. The views
                        // after that point stay unfilled, and the role check and any form request
                        // are skipped.
                        companyAddressView.setText(data.getUserInfoDetails().getSite().getLocation().getCompany().getCompanyAddress());
                        // For any role other than Volunteer, the button is disabled and hidden,
                        // and no more requests are made. Only the translated notice and button
                        // text are set.
                        if(!userRole.equalsIgnoreCase("Volunteer")){
                            questionsButton.setEnabled(false);
                            questionsButton.setVisibility(View.GONE);
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation = options.getService().translate("This Module is only for Volunteers to submit their responses.Please log into the web portal for accessing the details.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation.getTranslatedText()));

                                Translation translation2 = options.getService().translate("No question set", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));

                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();

                        }else {
                            // Only Volunteers continue the chain to the form id and question
                            // status requests.
                            loadFormId();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
                else
                {
                    // Unlike loadUserInfo, a 401 here only shows a toast and does not log out. A
                    // 400 reply gets the default message.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(Lupin_Homepage.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(Lupin_Homepage.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(Lupin_Homepage.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(Lupin_Homepage.this, "Unknown Error!, Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfilePojo> call, Throwable t) {
                progressHelper.dismiss();
                // A failure is only logged. The screen keeps whatever the profile views already
                // show.
                Log.d("response", t.toString());
            }
        });
    }

    public void loadFormId() {

        // A non-numeric UserID makes Integer.valueOf throw before the call is sent. The exception
        // returns to loadProfile's catch, so no form request is made.
        Call<FormIdResponse> call = apiService.getUserStudyCode(prefs.getString("Token"), Integer.valueOf(prefs.getString("UserID")));
        call.enqueue(new Callback<FormIdResponse>() {

            @Override
            public void onResponse(Call<FormIdResponse> call, Response<FormIdResponse> response) {

                try {
                    if (response.code() == 200) {
                        // formId is stored before the status request. A null body throws here into
                        // the catch below, and the button keeps its current state.
                        formId = response.body().getId();

                        loadQuestionStatus(response.body().getId(), Integer.parseInt(prefs.getString("UserID")));

                    } else {
                        // Any reply code other than 200 disables the button and shows the "no
                        // active question set" texts.
                        questionsButton.setEnabled(false);
                        new Thread(() -> { try {
                            final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                            final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                            Translation translation = options.getService().translate("No active question set present.", Translate.TranslateOption.targetLanguage(language));
                            runOnUiThread(() -> alertView.setText(translation.getTranslatedText()));

                            Translation translation2 = options.getService().translate("No question set", Translate.TranslateOption.targetLanguage(language));
                            runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));

                        } catch (Exception exp) {
                            exp.printStackTrace();

                        } }).start();
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }

            // On failure nothing on screen changes, so the button keeps the state set by the
            // layout.
            @Override
            public void onFailure(Call<FormIdResponse> call, Throwable t) {


            }
        });
    }
    /**
     * Called only with the form id from loadFormId and the stored user id. A 200 reply fills the
     * static fields and then sets the button and notice.
     */
    public void loadQuestionStatus(int formId, int userID) {

        Call<QuestionStatusResponse> call = apiService.getQuestionPool(prefs.getString("Token"), formId,
                userID);
        call.enqueue(new Callback<QuestionStatusResponse>() {

            @Override
            public void onResponse(Call<QuestionStatusResponse> call, Response<QuestionStatusResponse> response) {

                if (response.code() == 200) {
                    try {
                        approvalStatus=response.body().getStatus();
                        approvalStatus=response.body().getStatus();
                        // The list is stored whatever the status is. With "Pending" it is
                        // non-null, but the button stays disabled, so the click handler is never
                        // reached.
                        questions=response.body().getQuestList();
                        // Matching ignores case, so "PENDING" takes the Pending branch. An
                        // unmatched value, such as "Closed", takes the final branch. A null status
                        // throws into the catch below and leaves the button as it was.
                        if(approvalStatus.equalsIgnoreCase("Success")) {
                            // questionCount is set only on this branch. Other statuses keep the
                            // value from an earlier reply or zero.
                            questionCount = response.body().getClauseId();
                            // This is the only place the button is enabled.
                            questionsButton.setEnabled(true);
                            questionCount = response.body().getClauseId();
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation1 = options.getService().translate("You can start answering the questions.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation1.getTranslatedText()));

                                Translation translation2 = options.getService().translate("Start questionnaire", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));

                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();
                        }else if(approvalStatus.equalsIgnoreCase("Pending")){
                            questionsButton.setEnabled(false);
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation = options.getService().translate("Admin has Not-approved!! You Can't start answering the question.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation.getTranslatedText()));

                                Translation translation2 = options.getService().translate("Review pending", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));


                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();

                        }else if(approvalStatus.equalsIgnoreCase("Rejected")){
                            questionsButton.setEnabled(false);
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation = options.getService().translate("No active question set present.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation.getTranslatedText()));

                                Translation translation2 = options.getService().translate("Your Form is Rejected", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));

                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();


                        }else if(approvalStatus.equalsIgnoreCase("No forms exist")){
                            questionsButton.setEnabled(false);
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation1 = options.getService().translate("No active question set present.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation1.getTranslatedText()));

                                Translation translation2 = options.getService().translate("No forms exist", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();

                        }else{
                            questionsButton.setEnabled(false);
                            new Thread(() -> { try {
                                final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                                final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                                Translation translation1 = options.getService().translate("No active question set present.", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> alertView.setText(translation1.getTranslatedText()));

                                Translation translation2 = options.getService().translate("No question set", Translate.TranslateOption.targetLanguage(language));
                                runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            } }).start();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Any non-200 reply disables the button and shows the same texts as an
                    // unmatched status.
                    questionsButton.setEnabled(false);
                    new Thread(() -> { try {
                        final TranslateOptions.Builder optionsBuilder = TranslateOptions.newBuilder();
                        final TranslateOptions options = optionsBuilder.setApiKey("YOUR_TRANSLATE_API_KEY").build();

                        Translation translation = options.getService().translate("No active question set present.", Translate.TranslateOption.targetLanguage(language));
                        runOnUiThread(() -> alertView.setText(translation.getTranslatedText()));

                        Translation translation2 = options.getService().translate("No question set", Translate.TranslateOption.targetLanguage(language));
                        runOnUiThread(() -> questionsButton.setText(translation2.getTranslatedText()));

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    } }).start();

                }
            }

            // On failure nothing changes on screen.
            @Override
            public void onFailure(Call<QuestionStatusResponse> call, Throwable t) {
            }
        });


    }

    /**
     * The default locale and the resource configuration are switched first. The relaunch then
     * inflates the new instance with the matching resources, and its translations target the saved
     * code.
     */
    public void changeLanguage(String languageToLoad) {
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Intent i = new Intent(this, Lupin_Homepage.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // The new instance's onCreate runs on the main thread after this method returns, so it
        // reads the code saved here.
        saveLanguage(languageToLoad); //to save to shared preferences
    }

    /**
     * Writes the same file and key that onCreate reads. commit writes synchronously.
     */
    public void saveLanguage(String lang) {
        SharedPreferences prefs = getSharedPreferences("com.zenvoto.myrisksecureapp.PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("USER_LANGUAGE", lang);
        editor.commit();
    }





    // Reads the version shown on the app's Play Store page
    @SuppressLint("StaticFieldLeak")
    class PlayStoreVersionTask extends AsyncTask<Void, String, String> {

        /**
         * Runs off the main thread, so the blocking Jsoup request is allowed here.
         */
        @Override
        protected String doInBackground(Void... voids) {

            // Stays null when the request throws an IOException or no label text is found.
            String newVersion = null;
            try {

                // The page is built from this app's package name with hl=en, so the English
                // "Current Version" label can be matched. The timeout of 30000 ms is 30 seconds.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // Finds elements whose own text contains the label. Each sibling's own text
                    // overwrites newVersion, so the last sibling of the last match wins. For a
                    // label with siblings A and B, B's text is returned.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            for (Element versionElement : ele.siblingElements()) {
                                newVersion = versionElement.ownText();
                            }
                        }
                    }
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }


    }

}
