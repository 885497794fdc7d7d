/*
 * Shows the help-desk contact list fetched from the server in a RecyclerView, or a no-data image
 * when nothing usable comes back. onCreate wires the toolbar, preferences, views and API service,
 * then calls loadContacts once and again each time the connectivity monitor reports a connection;
 * a lost connection opens NoInternetActivity instead. loadContacts sends the stored token, and its
 * callback chooses between the list and the image, so session, apiService, recyclerView and
 * noDataImage must all be set before the first call. onDestroy stops the monitor and releases the
 * preferences and dialog.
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
import com.zenvoto.myrisksecureapp.newadapter.EmergencyContactAdapter;
import com.zenvoto.myrisksecureapp.pojo.HelpDeskPojo;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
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

public class EmergencyContacts extends AppCompatActivity {

    /**
     * Every callback branch that changes visibility sets this and noDataImage to opposite states,
     * so exactly one of them is on screen.
     */
    RecyclerView recyclerView;
    Retrofit retrofit;
    private EmergencyContactAdapter adapter;
    ApiService apiService;

    AppPreferences session;
    LoadingDialog2 loadingDialog;
    ImageView noDataImage;

    /**
     * Fetches the contacts asynchronously, and Retrofit delivers the callback on the main thread,
     * so views are touched directly. Each successful call builds a fresh adapter and layout
     * manager, replacing whatever an earlier call showed.
     */
    public void loadContacts() {


        // The token stored under "Token" in preferences goes into the request as read, with no
        // check for absence.
        Call<List<HelpDeskPojo>> employees = apiService.getHelpDeskContacts(session.getString("Token"));
        employees.enqueue(new Callback<List<HelpDeskPojo>>() {
            @Override
            public void onResponse(Call<List<HelpDeskPojo>> call, Response<List<HelpDeskPojo>> response) {
                if (response.code() == 200) {
                    try {
                        List<HelpDeskPojo> employeesList = response.body();
                        // A null body throws here and lands in the catch, which only prints the
                        // trace and leaves both views as they were. An empty list shows the image:
                        // size 0 gives image VISIBLE and list GONE.
                        if (employeesList.size() == 0) {
                            noDataImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            noDataImage.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            adapter = new EmergencyContactAdapter(employeesList);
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
                    // Any non-200 code, including ones with no toast such as 403, hides the list
                    // and shows the image.
                    noDataImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Only 401, 404 and 500 get a message; any other code falls through with no
                    // toast.
                    switch (response.code()) {
                        case 401:
                            Toast.makeText(EmergencyContacts.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            Toast.makeText(EmergencyContacts.this, "Service not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(EmergencyContacts.this, "Server broken", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<HelpDeskPojo>> call, Throwable t) {
                // Network and conversion failures only close the dialog and log the error; the
                // views keep their previous state and the user sees no message.
                loadingDialog.dismiss();
                Log.d("response", t.toString());
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emergency_contacts);
        Toolbar toolbar = findViewById(R.id.toolbar_activity);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Emergency Contacts");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before loadContacts, which reads the token from these preferences.
        session = AppPreferences.getInstance(getApplicationContext());

        loadingDialog = new LoadingDialog2(getApplicationContext());

        recyclerView = findViewById(R.id.recycler_view);
        noDataImage= findViewById(R.id.iv_nodatafound);
        // Starts hidden so the first response alone decides which view appears.
        noDataImage.setVisibility(View.GONE);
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

        // loadContacts sends its requests through the service returned here.
        apiService = ApiClientFactory.getApi(this);
        loadContacts();
        // Each reported connection triggers another loadContacts, so the list is fetched again
        // after the network returns; each disconnection starts a new NoInternetActivity.
        com.androidstudy.networkmanager.Tovuti.from(this).monitor(new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {

                    loadContacts();
                } else {
                    Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the monitor ends the callbacks that would otherwise keep calling loadContacts
        // or starting activities after this screen is destroyed.
        com.androidstudy.networkmanager.Tovuti.from(this).stop();
        session.releaseContext();
        loadingDialog.release();
    }

}
