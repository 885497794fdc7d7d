/*
 * Fetches the user's trip history once in onCreate and shows it through HistoryFeedbackAdapter in
 * a RecyclerView. onCreate sets up the toolbar, preferences, loading dialog, list view and API
 * service before calling loadHistory, whose callback needs all of them. Unlike the other list
 * screens here, empty results and failures are reported with toasts rather than a placeholder
 * image. No connectivity monitor is set up, so the list is not fetched again while the screen
 * stays open. onDestroy releases the preferences and dialog.
 */
package com.zenvoto.myrisksecureapp.newactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.zenvoto.myrisksecureapp.newadapter.HistoryFeedbackAdapter;
import com.zenvoto.myrisksecureapp.pojo.HistoryPojo;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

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

public class HistoryFeedback extends AppCompatActivity {

    RecyclerView recyclerView;
    Retrofit retrofit;
    private HistoryFeedbackAdapter adapter;
    ApiService apiService;

    AppPreferences session;
    LoadingDialog2 loadingDialog;
    /**
     * Sends the token and user id from preferences, shows the dialog, and enqueues; both callbacks
     * dismiss the dialog before anything else.
     */
    public void loadHistory() {
        Call<List<HistoryPojo>> history = apiService.getTripHistory(session.getString("Token"), session.getString("UserID"));
        loadingDialog.show(HistoryFeedback.this, "Please Wait...");

        history.enqueue(new Callback<List<HistoryPojo>>() {
            @Override
            public void onResponse(Call<List<HistoryPojo>> call, Response<List<HistoryPojo>> response) {
                loadingDialog.dismiss();
                // Logs the raw response summary for every reply, before the status code is
                // checked.
                Log.d("response",response.raw().toString());
                if(response.code() == 200) {
                    try {
                        List<HistoryPojo> historylist = response.body();

                        // The adapter is attached even for an empty list, so the RecyclerView
                        // shows nothing and the toast below explains why.
                        adapter = new HistoryFeedbackAdapter(historylist);
                        //Intialize recycler view
                        final LinearLayoutManager lManager = new LinearLayoutManager(getApplicationContext());

                        recyclerView.setLayoutManager(lManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                        // A null body throws by this size call at the latest, and the catch then
                        // shows "Unable to load history." instead.
                        if (historylist.size() == 0) {
                            Toast.makeText(HistoryFeedback.this, "No History Details Found.", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                      e.printStackTrace();
                      Toast.makeText(HistoryFeedback.this, "Unable to load history.", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    // Only 401, 404 and 500 show a message; any other non-200 code leaves the
                    // screen silent and the list empty.
                    switch (response.code()){
                        case 401:
                            Toast.makeText(HistoryFeedback.this,"Invalid Credentials",Toast.LENGTH_SHORT).show();
                            break;
                        case 404:Toast.makeText(HistoryFeedback.this,"Service not found",Toast.LENGTH_SHORT).show();
                            break;
                        case 500:Toast.makeText(HistoryFeedback.this,"Server broken",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<HistoryPojo>> call, Throwable t) {
                loadingDialog.dismiss();
                Log.d("response",t.toString());
                // Unlike the sibling screens, a network or conversion failure is shown to the user
                // as well as logged.
                Toast.makeText(HistoryFeedback.this, "Unable to load history. Please check your connection.", Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session = AppPreferences.getInstance(getApplicationContext());

        loadingDialog = new LoadingDialog2(getApplicationContext());

        recyclerView = findViewById(R.id.recycler_view);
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

        // The only call to loadHistory, so the list reflects the server state at the moment the
        // screen was created.
        loadHistory();

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the preferences context and dialog obtained in onCreate; both fields are used
        // only while the screen is alive.
        session.releaseContext();
        loadingDialog.release();
    }

}
