/*
 * Collects a smiley rating and a text comment for one trip user and posts them as feedback.
 * onCreate reads the trip user id from the launching intent and binds the views. It wires a smiley
 * listener that stores a rating from 1 to 5 and prefills the text, and a submit button that calls
 * submitFeedback once the text is non-empty. submitFeedback Base64-encodes the trimmed text, wraps
 * it with the id, the rating and an "Updated" status, and posts it. The screen closes only when
 * the server answers 201 and echoes that status back.
 */
package com.zenvoto.myrisksecureapp.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.pojo.Feedback.FeedbackPojo;
import com.zenvoto.myrisksecureapp.pojo.FeedbackInput;
import com.zenvoto.myrisksecureapp.pojo.TripUsers;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.hsalf.smilerating.SmileRating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivitypost extends AppCompatActivity {

    Retrofit retrofit;
    ApiService apiService;
    AppPreferences session;
    LoadingDialog2 loadingDialog;

    EditText feedbackText;
    RatingBar ratingBar;
    Button submitButton;
    /**
     * Overwritten in onCreate by the "TripUserId" intent extra, which is null when the launching
     * intent carries none.
     */
    String tripUserId = "";
    SmileRating smileRating;

    /**
     * Stays 0 until a smiley is picked, so text typed without choosing one is sent with rating
     * "0".
     */
    Integer rating = 0;



    public void submitFeedback() {
        // The text is trimmed, turned into UTF-8 bytes and Base64-encoded; with Base64.DEFAULT
        // Android breaks lines every 76 output characters and adds a trailing newline, and these
        // are part of the string sent.
        String encoded = Base64.encodeToString((feedbackText.getText().toString().trim()).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

        // The id travels nested inside a TripUsers object on the payload, not as a field of
        // FeedbackInput itself.
        TripUsers tripUser = new com.zenvoto.myrisksecureapp.pojo.TripUsers();
        tripUser.setId(tripUserId);
        FeedbackInput feedbackInput = new FeedbackInput();
        feedbackInput.setTripUsers(tripUser);
        feedbackInput.setFeedBack(encoded);
        // The Integer becomes its decimal string, for example 4 gives "4".
        feedbackInput.setRating(String.valueOf(rating));
        feedbackInput.setUpdated_status("Updated");

        Call<FeedbackPojo> feedback = apiService.postFeedback(session.getString("Token"), feedbackInput);
        // Shown after the call is built but before it is enqueued; both callbacks dismiss it
        // first.
        loadingDialog.show(FeedbackActivitypost.this, "Please Wait...");

        feedback.enqueue(new Callback<FeedbackPojo>() {
            @Override
            public void onResponse(Call<FeedbackPojo> call, Response<FeedbackPojo> response) {
                loadingDialog.dismiss();
                // Success needs status 201; a 200 or any other code only closes the dialog and
                // leaves the screen open with no message.
                if (response.code() == 201) {
                    try {
                        FeedbackPojo feed = response.body();
                        // A null body or null status throws inside the try and is only printed.
                        // The match ignores case, so "updated" also counts.
                        if (feed.getUpdated_status().equalsIgnoreCase("Updated")) {
                            Toast.makeText(FeedbackActivitypost.this, "Feedback Updated Successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackPojo> call, Throwable t) {
                // Network and conversion failures close the dialog and log, keeping the user's
                // text so they can submit again.
                loadingDialog.dismiss();
                Log.d("response", t.toString());
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_activitypost);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Feedback");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smileRating = findViewById(R.id.smile_rating);

        Intent intent = getIntent();
        tripUserId = intent.getStringExtra("TripUserId");
        session = AppPreferences.getInstance(getApplicationContext());

        loadingDialog = new LoadingDialog2(getApplicationContext());

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()

                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        apiService = ApiClientFactory.getApi(this);
        feedbackText = findViewById(R.id.et_feedback);
        ratingBar = findViewById(R.id.ratingBar);
        submitButton = findViewById(R.id.btn_submit);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the raw text, so whitespace-only input passes here and then
                // submitFeedback trims it to an empty string before encoding. Picking a smiley
                // fills the text, which also satisfies this check.
                if (feedbackText.getText().toString().equals("")) {
                    Toast.makeText(FeedbackActivitypost.this, "Please rate the trip!!", Toast.LENGTH_SHORT).show();
                } else {
                    submitFeedback();
                }
            }
        });
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // smiley index 0..4 maps to a rating of 1..5
                switch (smiley) {
                    // Each selection overwrites whatever was typed with the mood word, and
                    // reselected is ignored, so picking the same smiley again resets the text
                    // again.
                    case 0:
                        rating = 1;
                        feedbackText.setText("TERRIBLE!!,");
                        break;
                    case 1:
                        rating = 2;
                        feedbackText.setText("BAD!!,");
                        break;
                    case 2:
                        rating = 3;
                        feedbackText.setText("OKAY!!,");
                        break;
                    case 3:
                        rating = 4;
                        feedbackText.setText("GOOD!!,");
                        break;
                    case 4:
                        rating = 5;
                        feedbackText.setText("GREAT!!,");
                        break;

                }
            }
        });

    }
}
