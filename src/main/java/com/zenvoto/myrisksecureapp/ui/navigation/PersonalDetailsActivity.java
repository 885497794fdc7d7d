/*
 * Loads the stored user's profile from the API and fills a profile screen with the name, email,
 * gender, avatar, employee id, site and manager name. onCreate sets up the toolbar, binds every
 * view and creates the service, then calls loadProfile last, because the response callback writes
 * into those fields. On success, the profile id is also stored in the static
 * AppConstants.deviceAddress, which is visible throughout the process. Non-200 codes map to
 * toasts, and a network failure only closes the loading dialog. onDestroy releases the preferences
 * context and the loading dialog.
 */
package com.zenvoto.myrisksecureapp.ui.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.pojo.ProfilePojo;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDetailsActivity extends AppCompatActivity {


    private ImageView photo;
    private TextView name;
    private TextView email;
    private TextView gender;
    private TextView managerName;
    private TextView empId;
    private TextView site;
    /**
     * Holds the last successful response body and is set inside the callback.
     */
    private ProfilePojo profilePojo = null;
    private AppPreferences preferences;
    private LoadingDialog2 uiUtil;
    private ApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Profile");
        preferences = AppPreferences.getInstance(getApplicationContext());
        // The navigation arrow finishes the activity directly instead of going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDetailsActivity.this.finish();
            }
        });
        // Built with the application context, while showLoading in loadProfile is passed the
        // activity itself.
        uiUtil = new LoadingDialog2(getApplicationContext());
        photo = (ImageView) findViewById(R.id.iv_photo);
        name = (TextView) findViewById(R.id.tv_name);
        email = (TextView) findViewById(R.id.tv_email);
        gender = (TextView) findViewById(R.id.tv_gender);
        managerName = (TextView) findViewById(R.id.tv_line_manager);
        empId = (TextView) findViewById(R.id.tv_emp_id);
        site = (TextView) findViewById(R.id.tv_site);
        service = ApiClientFactory.getService(this);
        // Runs after every view and the service are assigned, since the callback fills those
        // fields.
        loadProfile();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The preferences context and the dialog are released after super.onDestroy, once this
        // screen no longer uses them.
        preferences.releaseContext();
        uiUtil.release();
    }
    public void  loadProfile(){
        // Unlike the insurance screen, this passes the stored UserID string unchanged, with no
        // integer parsing.
        final Call<ProfilePojo> call = service.getProfile(preferences.getData("Token"), preferences.getData("UserID"));
        uiUtil.showLoading(PersonalDetailsActivity.this, "Please Wait...");
        call.enqueue(new Callback<ProfilePojo>() {
            @Override
            public void onResponse(Call<ProfilePojo> call, Response<ProfilePojo> response) {
                uiUtil.hideLoading();
                if (response.code() == 200) {
                    // The try covers all of the view filling. A null body or any null nested field
                    // stops at that point, the remaining fields keep their layout text, and the
                    // exception is printed and the user is shown an error toast.
                    try{
                        profilePojo = response.body();
                        // The id is written before any view is filled, so it is stored even if a
                        // later field throws.
                        AppConstants.deviceAddress = String.valueOf(profilePojo.getId());

                        PersonalDetailsActivity.this.name.setText(profilePojo.getUserInfoDetails().getDisplayName());
                        PersonalDetailsActivity.this.email.setText(profilePojo.getUserInfoDetails().getEmailAddress());
                        PersonalDetailsActivity.this.gender.setText(profilePojo.getUserInfoDetails().getGender());
                        // The comparison is exact and case-sensitive: only "Male" gets the male
                        // avatar, while "male" or any other value gets the female one, and a null
                        // gender throws into the catch.
                        if (profilePojo.getUserInfoDetails().getGender().equals("Male")) {
                            photo.setImageResource(R.drawable.avatharmale);
                        }
                        else {
                            photo.setImageResource(R.drawable.avatharfemale);
                        }
                        // Fades from fully transparent (0.0) to opaque (1.0). The scale would grow
                        // from 0 to full size around the view's centre (0.5, 0.5).
                        AlphaAnimation fadeIn = new AlphaAnimation( 0.0f , 1.0f );
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);


                        //Enabling Fade mode
                        scaleAnimation.setDuration( 3000 ) ;
                        fadeIn.setDuration( 3000 );
                        // The photo fades in over the 3000 ms set above.
                        photo.startAnimation( fadeIn );
                        photo.startAnimation(fadeIn);
                        // The manager name comes from preferences, not from the response. When
                        // none is stored, getData returns "" and "NA" is shown.
                        PersonalDetailsActivity.this.managerName.setText(preferences.getData("reportingOfficerName").isEmpty()?"NA":preferences.getData("reportingOfficerName"));
                        PersonalDetailsActivity.this.empId.setText(profilePojo.getUserInfoDetails().getEmployeeId());
                        // The site is nested one level deeper, so a missing site throws after the
                        // name, email, gender, manager and id have already been filled.
                        PersonalDetailsActivity.this.site.setText(profilePojo.getUserInfoDetails().getSite().getSiteName());

                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(PersonalDetailsActivity.this,"Unknown Error!, Please Try Again",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Only 401, 404 and 500 get specific toasts, and every other non-200 code gets
                    // the generic one. The views keep their layout text in all of these cases.
                    switch (response.code()){
                        case 401:
                            Toast.makeText(PersonalDetailsActivity.this,"Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(PersonalDetailsActivity.this,"Server broken",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(PersonalDetailsActivity.this,"Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(PersonalDetailsActivity.this,"Unknown Error!, Please Try Again",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProfilePojo> call, Throwable t) {
                // On a network failure, only the dialog is closed. No toast is shown and the views
                // stay unfilled.
                uiUtil.hideLoading();
            }
        });
    }

}
