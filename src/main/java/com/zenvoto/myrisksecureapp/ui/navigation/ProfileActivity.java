/*
 * Shows the user's profile screen from values kept in AppPreferences: an avatar chosen from the
 * stored gender, the display name and the email address. onCreate inflates the layout, then
 * initViews looks up the views, wires clicks and decides whether the insurance card shows, and
 * only then populateUserDetails fills the views. That order is required because
 * populateUserDetails writes into view fields that initViews assigns. All clicks go through the
 * single onClick, which either goes back or opens the personal details or insurance screen.
 */
package com.zenvoto.myrisksecureapp.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

public final class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Obtained in the constructor with this activity as the argument, so it is assigned before any
     * lifecycle callback runs.
     */
    private final AppPreferences preferences;
    private Toolbar toolbar;
    private ImageView closeButton;
    private ImageView profilePic;
    private TextView nameView;
    private TextView emailView;
    private RelativeLayout personalDetailsLayout;
    private RelativeLayout insuranceLayout;
    private CardView insuranceRoot;

    public ProfileActivity() {
        preferences = AppPreferences.getInstance(this);
    }

    private void initViews() {
        // Read once here; the client code alone decides whether the insurance card is shown.
        String clientcode = preferences.getString("clientcodecal");

        toolbar = findViewById(R.id.profile_toolbar);
        closeButton = findViewById(R.id.profile_cross);
        profilePic = findViewById(R.id.profile_photo);
        nameView = findViewById(R.id.profile_name);
        emailView = findViewById(R.id.profile_email);

        personalDetailsLayout = findViewById(R.id.profile_personal_details);
        insuranceLayout = findViewById(R.id.profile_insurance);
        insuranceRoot = findViewById(R.id.profile_insurance_root);
        // The support action bar is set from the view with id toolbar, not from the
        // profile_toolbar held in the field.
        Toolbar mainToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mainToolbar);

        closeButton.setOnClickListener(this);
        personalDetailsLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);

        // Below Code is used to manage the Insurance Options for the particular clients

        if (clientcode == null || clientcode.length() == 0 ||
                !(clientcode.equalsIgnoreCase("nayara") || clientcode.equalsIgnoreCase("age")) ) {
            // Reached for a null or empty code or any code other than nayara or age; the match
            // ignores case, so "Age" keeps the card visible while "acme" hides it.
            insuranceRoot.setVisibility(View.GONE);
        }
        else {
            insuranceRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null gender falls back to the male avatar, and any non-null value other than "Male" in any
     * case gives the female one; "male" gives male, while "other" or "" give female. Name and
     * email are hidden only when null, so an empty string shows as blank text.
     */
    private void populateUserDetails() {
        if (preferences.getString("gender") != null) {
            if ("Male".equalsIgnoreCase(preferences.getString("gender"))) {
                profilePic.setImageResource(R.drawable.avatharmale);
            } else {
                profilePic.setImageResource(R.drawable.avatharfemale);
            }
        } else {
            profilePic.setImageResource(R.drawable.avatharmale);
        }

        if (preferences.getString("displayname") != null) {
            nameView.setText(preferences.getString("displayname"));
        } else {
            nameView.setVisibility(View.GONE);
        }

        if (preferences.getString("emailAddress") != null) {
            emailView.setText(preferences.getString("emailAddress"));
        } else {
            emailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three wired in initViews fall through and do nothing.
        switch (v.getId()) {
            case R.id.profile_cross:
                onBackPressed();
                break;

            case R.id.profile_personal_details:
                startActivity(new Intent(ProfileActivity.this,
                        PersonalDetailsActivity.class));
                break;

            case R.id.profile_insurance:
                startActivity(new Intent(ProfileActivity.this,
                        InsuranceActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        initViews();
        populateUserDetails();
    }
}
