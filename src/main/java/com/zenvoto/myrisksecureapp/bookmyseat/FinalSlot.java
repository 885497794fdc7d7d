/*
 * Shows one row per returned day of hourly booking slots for the building and floor choices held
 * in BookMySeat. onCreate sets up the HTTP client and preferences, starts loadSlots, binds the
 * views, builds the list and registers a local receiver. The receiver stores a quantity string and
 * a SeatItem list into fields and is removed in onDestroy. loadSlots posts a SeatRequest. On a
 * non-empty 200 reply it gives the returned SlotModel list and a fixed 24-entry hour list to
 * OuterAdapter.
 */
package com.zenvoto.myrisksecureapp.bookmyseat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookmyseat.model.SeatRequest;
import com.zenvoto.myrisksecureapp.bookmyseat.adapter.InnerAdapter;
import com.zenvoto.myrisksecureapp.bookmyseat.adapter.OuterAdapter;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SeatItem;
import com.zenvoto.myrisksecureapp.bookmyseat.model2.SlotModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class FinalSlot extends AppCompatActivity {

    InnerAdapter innerAdapter;

    /**
     * Filled by ButterKnife.bind through FinalSlot_ViewBinding, so it stays null until onCreate
     * reaches the bind call.
     */
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    /**
     * Unlike rvMain, found with findViewById straight after setContentView.
     */
    Button bookNowButton;
    private OuterAdapter outerAdapter;
    /**
     * Set only by messageReceiver, together with quantity.
     */
    List<SeatItem> slots;


    ApiService api;
    Retrofit retrofit;
    LoadingDialog2 loading;
    AppPreferences prefs;
    String quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_slot);
        bookNowButton = findViewById(R.id.btn_booknow);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        // Allows up to one minute to connect or send and three minutes to read a reply.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();

        // Any Date fields this Gson handles are read and written as day/month/year, for example
        // 05/03/2024.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();
        retrofit = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        // loadSlots sends its calls through this api instance.
        api = ApiClientFactory.getApiService(this);
        loading = new LoadingDialog2(getApplicationContext());
        prefs = AppPreferences.getInstance(getApplicationContext());

        Toast.makeText(this,BookMySeat.selectedTowerId+ "    "+BookMySeat.selectedFloorNames,Toast.LENGTH_SHORT).show();

        // The call is enqueued, and Retrofit runs its callback on the main thread after onCreate
        // returns, so outerAdapter already exists when addData runs. The tower id is passed as the
        // floor id argument.
        loadSlots(BookMySeat.selectedTowerId,BookMySeat.selectedFloorNames);
        // Must run before setupRecyclerView, which dereferences rvMain.
        ButterKnife.bind(this);
        innerAdapter = new InnerAdapter();
        // Listens for the "custom-message" action. The matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(FinalSlot.this).registerReceiver(messageReceiver, new IntentFilter("custom-message"));

        setupRecyclerView();

        bookNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Removes the registration from onCreate, so the manager no longer holds this activity's
        // receiver.
        LocalBroadcastManager.getInstance(FinalSlot.this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put the "quantity" string and a bundle under "BUNDLE". Without the
            // bundle, args is null and the next line throws.
            quantity = intent.getStringExtra("quantity");
            Bundle args = intent.getBundleExtra("BUNDLE");
            // Unchecked cast. The bundle must hold a serializable List of SeatItem under
            // "ARRAYLIST".
            slots = (List<SeatItem>) args.getSerializable("ARRAYLIST");
        }
    };

    private void setupRecyclerView() {
        // Tells the RecyclerView that adapter changes will not alter its own size, so it can skip
        // a full relayout.
        rvMain.setHasFixedSize(true);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        outerAdapter = new OuterAdapter();
        rvMain.setAdapter(outerAdapter);

    }

    /**
     * Builds a request from the stored user id, the given floor id and the dates, and shows a
     * loading dialog. It then fills outerAdapter asynchronously or shows a toast.
     */
    public void loadSlots(Integer floorId,List<String> dates) {
        SeatRequest seatRequest = new SeatRequest();
        // The stored "UserID" must parse as an integer; otherwise Integer.valueOf throws before
        // any request is sent.
        seatRequest.setUserId(Integer.valueOf(prefs.getValue("UserID")));
        seatRequest.setFloorId(floorId);
        seatRequest.setDates(dates);
        Log.e("towerSend", seatRequest.toString());

        // Shown before enqueue. Both onResponse and onFailure dismiss it first thing.
        loading.show(this, "Please Wait...");

        api.getSlots(seatRequest).enqueue(new Callback<List<SlotModel>>() {
            @Override
            public void onResponse(Call<List<SlotModel>> call, Response<List<SlotModel>> response) {
                loading.dismiss();

                // Only an exact 200 counts; any other status, including other 2xx codes, goes to
                // the else branch.
                if (response.code() == 200) {
                    // One slot per hour of the day
                    List<SeatItem> slotList = new ArrayList<>();
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "00:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "01:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "02:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "03:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "04:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "05:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "06:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "07:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "08:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "09:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "10:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "11:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "12:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "13:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "14:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "15:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "16:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "17:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "18:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "19:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "20:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "21:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "22:00"));
                    slotList.add(new SeatItem(R.mipmap.ic_launcher, "23:00"));

                    // A null body and an empty list both end with the same toast, and the adapter
                    // is left untouched.
                    List<SlotModel> map = response.body();
                    if (map == null || map.isEmpty()) {
                        Toast.makeText(FinalSlot.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Item 0 is read here, so a reply without any SlotModel stops above.
                    Toast.makeText(FinalSlot.this,""+map.get(0).getDisplayDate(),Toast.LENGTH_SHORT).show();
                    // Copies the body into a new list, keeping the order of the SlotModel items.
                    List<SlotModel> stringList = new ArrayList<>();
                    for (int i = 0; i < map.size(); i++) {
                        stringList.add(map.get(i));
                    }
                    // For example, 3 returned SlotModels are passed together with the same 24 hour
                    // entries.
                    outerAdapter.addData(stringList, slotList);

                } else {
                    // Non-200 replies show the same message as an empty body.
                    Toast.makeText(FinalSlot.this, "No Data Found!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<SlotModel>> call, Throwable t) {
                // Network or conversion errors land here, with no retry.
                loading.dismiss();
                Toast.makeText(FinalSlot.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
