/*
 * Hub screen for scheduling. Two tiles open the schedule and alter-schedule screens when
 * AppConstants.loadingFlag is true, and otherwise show a subscribe toast. While the screen runs, a
 * Tovuti connectivity listener opens NoInternetActivity whenever the connection is lost.
 * Monitoring is registered in onCreate and onRestart and stopped in onStop and onDestroy, so it
 * runs from creation or restart until the screen is stopped.
 */
package com.zenvoto.myrisksecureapp.newactivity.Sheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.receiver.NoInternetActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.androidstudy.networkmanager.Tovuti;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ShedulingHome extends AppCompatActivity {
    Retrofit retrofit;
    ApiService apiService;
    AppPreferences sessionManager;
    LoadingDialog2 loadingDialog;
    LinearLayout roasterScheduleLayout;
    /**
     * Kept as a field so that onRestart can register the same listener again after onStop has
     * stopped monitoring.
     */
    com.androidstudy.networkmanager.Monitor.ConnectivityListener connectivityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheduling_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Scheduling");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.ll_schedule);
        LinearLayout alterScheduleLayout = (LinearLayout) findViewById(R.id.ll_alter_schedule);
        roasterScheduleLayout = (LinearLayout) findViewById(R.id.ll_roaster_schedule);
        sessionManager = AppPreferences.getInstance(getApplicationContext());
        // Built with the application context and released in onDestroy.
        loadingDialog = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptorX = new HttpLoggingInterceptor();
        interceptorX.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // As in RoasterSchedule_Activity, the ApiService comes from ApiClientFactory and not from
        // the retrofit field assigned above.
        apiService = ApiClientFactory.getApi(this);

        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time, so a change made elsewhere takes effect on the
                // next tap without recreating this screen.
                if(AppConstants.loadingFlag == false) {
                    Toast.makeText(ShedulingHome.this, "Subcribe to use this feature", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), Schedule_Activity.class);
                    startActivity(intent);
                }
            }
        });
        alterScheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same subscription gate as the schedule tile.
                if(AppConstants.loadingFlag == false) {
                    Toast.makeText(ShedulingHome.this, "Subcribe to use this feature", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), AlterSchedule_Activity.class);
                    startActivity(intent);
                }
            }
        });
        // open the no-internet screen when connectivity is lost
        connectivityListener = new com.androidstudy.networkmanager.Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                // Only a lost connection acts here, and connectionType and isFast are ignored;
                // each disconnection event starts another NoInternetActivity.
                if (!isConnected) {
                    Intent intent = new Intent(getApplicationContext(), NoInternetActivity.class);
                    startActivity(intent);
                }
            }
        };
        Tovuti.from(this).monitor(connectivityListener);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, which stopped monitoring, so the listener is registered again
        // before the screen returns to view.
        Tovuti.from(this).monitor(connectivityListener);
    }
    @Override
    protected void onDestroy() {
        // Monitoring is stopped here as well as in onStop; after super, the context held by
        // AppPreferences and the loading dialog is handed back.
        Tovuti.from(this).stop();
        super.onDestroy();
        sessionManager.releaseContext();
        loadingDialog.release();
    }
    @Override
    protected void onStop() {
        // Monitoring ends when the screen is stopped, so a connection lost while another screen is
        // in front does not open NoInternetActivity from here.
        Tovuti.from(this).stop();
        super.onStop();
    }
}
