/*
 * Loads the signed-in user's tickets for their company and shows them in a list. onCreate finds
 * the views, takes session and API objects and then calls loadTickets, which needs both. The
 * request's callback dismisses the progress dialog and, on a 200 response with at least one
 * ticket, attaches a TicketAdapter; other results end in a toast or nothing.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.adapters.TicketAdapter;
import com.zenvoto.myrisksecureapp.finalui.model.TicketModule;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRisk_TicketList extends BaseActivity {
    AppPreferences session;
    RecyclerView ticketList;
    ApiService api,legacyApi;
    Retrofit retrofit,legacyRetrofit;
    LoadingDialog2 progress;
    /**
     * Hidden on this screen right after lookup.
     */
    ImageView ticketIcon;
    @Override
    public void onBackPressed() {
        // Back always goes to HomeActivity in a fresh task; NEW_TASK with CLEAR_TASK clears every
        // activity beneath it.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk__ticket_list);

        ticketList=(RecyclerView)findViewById(R.id.rv_ticketlist);

        ticketIcon = (ImageView) findViewById(R.id.iv_tickets);
        ticketIcon.setVisibility(View.GONE);
        session = AppPreferences.getInstance(getApplicationContext());
        // Built with the application context; show is passed this activity when called.
        progress = new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = null;

        // Shared by both Retrofit instances: 1 minute to connect or write, 3 minutes to read.
        client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        // The requests below use this factory instance, not the retrofit built just above.
        api = ApiClientFactory.getApi(this);
        legacyRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.liveTrackBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        legacyApi = legacyRetrofit.create(ApiService.class);
        // Runs last, after session, progress and api are set, since loadTickets uses all three.
        loadTickets();

    }
    public void loadTickets(){
        progress.show(MyRisk_TicketList.this,"Please wait...");
        // UserID and companyId go through Integer.valueOf, which throws on a missing or
        // non-numeric value before the call is enqueued.
        Call<List<TicketModule>> call= api.getTicketsMobile(session.getString("Token"),Integer.valueOf(session.getString("UserID")),Integer.valueOf(session.getString("companyId")));
        call.enqueue(new Callback<List<TicketModule>>() {
            @Override
            public void onResponse(Call<List<TicketModule>> call, Response<List<TicketModule>> response) {
                progress.dismiss();
                // A 200 with an empty list shows neither list nor toast; only non-200 codes get
                // "No Ticket found."
                if(response.code()==200){
                    // This local hides the RecyclerView field of the same name, hence the
                    // qualified MyRisk_TicketList.this.ticketList below.
                    List<TicketModule> ticketList=response.body();
                    if(ticketList.size()>0){
                        TicketAdapter ticketAdapter=new TicketAdapter(ticketList);
                        MyRisk_TicketList.this.ticketList.setHasFixedSize(true);
                        MyRisk_TicketList.this.ticketList.setLayoutManager(new LinearLayoutManager(MyRisk_TicketList.this));
                        MyRisk_TicketList.this.ticketList.setAdapter(ticketAdapter);
                    }
                }
                else{
                    Toast.makeText(MyRisk_TicketList.this, "No Ticket found.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TicketModule>> call, Throwable t) {
                // Any transport or parse failure gets the same generic toast, with no detail
                // logged.
                progress.dismiss();
                Toast.makeText(MyRisk_TicketList.this, "Error!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
