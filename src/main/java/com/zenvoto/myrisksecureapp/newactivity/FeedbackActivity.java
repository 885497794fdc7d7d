/*
 * Lists the user's submitted feedback fetched from the server and offers a floating button that
 * opens FeedbackActivitypost for writing a new entry. onCreate sets up the toolbar, preferences,
 * loading dialog, API service and views, then calls loadFeedback once and again each time the
 * connectivity monitor reports a connection; a lost connection opens NoInternetActivity.
 * loadFeedback shows the dialog, sends the stored token and user id, and its callback dismisses
 * the dialog before choosing between the list and a no-data image. The views must be bound before
 * loadFeedback runs, since its callback writes to them.
 */
package com.zenvoto.myrisksecureapp.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.newadapter.FeedbackAdapter;
import com.zenvoto.myrisksecureapp.pojo.Feedback.Feedbackget;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Retrofit retrofit;
    FeedbackAdapter adapter;
    ApiService apiService;

    AppPreferences session;
    /**
     * Shown when loadFeedback starts a request and dismissed as the first step of both callbacks,
     * so each load pairs one show with one dismiss.
     */
    LoadingDialog2 loadingDialog;

    ImageView noDataImage;

    /**
     * Builds the call, shows the dialog, then enqueues; enqueue returns at once and the result
     * arrives later on the main thread.
     */
    public void loadFeedback() {

        // Both values are read from preferences under "Token" and "UserID" and passed as read.
        Call<List<Feedbackget>> feedback = apiService.getFeedbackList(session.getString("Token"), session.getString("UserID"));
        loadingDialog.show(FeedbackActivity.this, "Please Wait...");

        feedback.enqueue(new Callback<List<Feedbackget>>() {
            @Override
            public void onResponse(Call<List<Feedbackget>> call, Response<List<Feedbackget>> response) {
                // Dismissed before anything else so the dialog closes whatever the status code,
                // even when the body handling below throws.
                loadingDialog.dismiss();
                if (response.code() == 200) {
                    try {
                        List<Feedbackget> feedbacklist = response.body();
                        // A null body throws here and is only printed, leaving the dialog closed
                        // but both views unchanged. An empty list shows the image and hides the
                        // list.
                        if (feedbacklist.size() == 0) {
                            noDataImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            noDataImage.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter and layout manager are made on every successful load,
                            // so a reload after reconnecting replaces the old list rather than
                            // adding to it.
                            adapter = new FeedbackAdapter(feedbacklist);
                            // Intialize recycler view
                            final LinearLayoutManager lManager = new LinearLayoutManager(getApplicationContext());

                            recyclerView.setLayoutManager(lManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any non-200 code, including ones with no toast such as 403, swaps to the
                    // no-data image.
                    noDataImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Only 401, 404 and 500 produce a message; other codes are silent.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(FeedbackActivity.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(FeedbackActivity.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(FeedbackActivity.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Feedbackget>> call, Throwable t) {
                // Network and conversion failures only close the dialog and log the error; the
                // user sees no message and the views keep their state.
                loadingDialog.dismiss();
                Log.d("response", t.toString());
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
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
        // Views are looked up before loadFeedback, whose callback changes their visibility.
        recyclerView = findViewById(R.id.recycler_view);
        noDataImage= findViewById(R.id.iv_nodatafound);
        noDataImage.setVisibility(View.GONE);
        FloatingActionButton fab = findViewById(R.id.fab);
        // Starts FeedbackActivitypost with no extras set.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FeedbackActivity.this, FeedbackActivitypost.class);
                startActivity(intent);
            }
        });
        loadFeedback();
        // Each reported connection calls loadFeedback again, which shows the dialog and refetches;
        // each disconnection starts a new NoInternetActivity.
        com.androidstudy.networkmanager.Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {

                    loadFeedback();
                } else {
                    Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the connectivity callbacks, which would otherwise keep calling loadFeedback and
        // starting activities for this finished screen.
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        super.onDestroy();
    }

}
