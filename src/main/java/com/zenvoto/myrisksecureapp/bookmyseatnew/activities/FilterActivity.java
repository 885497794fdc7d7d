/*
 * Lets the user pick towers and then floors for the site whose id is stored in preferences under
 * "SELECTED_SITE_BMS", and hands the picks back to the activity that started it. onCreate starts
 * an asynchronous tower-and-floor request, and a successful response fills a horizontal tower
 * list. onTowerSelected records the current tower selection and builds or refreshes the floor
 * list. The apply button reads the floors chosen in floorAdapter's grid, groups them under the
 * selected towers, and finishes with RESULT_OK and the grouped list under "filters".
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.booking.adapter.TowerAdapter;
import com.zenvoto.myrisksecureapp.booking.adapter.TowerListAdapter;
import com.zenvoto.myrisksecureapp.booking.callback.TowerSelectListener;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements TowerSelectListener {

    RecyclerView towerList, floorList;
    LinearLayoutManager towerLayoutManager;
    ApiService api;
    LoadingDialog2 loadingDialog;
    AppPreferences session;
    List<Tower> towers;
    /**
     * Replaced by each onTowerSelected call; applyFilters reads it to decide which towers appear
     * in the result.
     */
    List<Tower> selectedTowers;
    /**
     * Created on the first tower selection only; null until then, which applyFilters treats as
     * "nothing selected".
     */
    TowerAdapter floorAdapter;
    List<Floor> floors;
    Button applyButton;
    ArrayList<Tower> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        applyButton = findViewById(R.id.btn_apply);
        
        loadingDialog = new LoadingDialog2(getApplicationContext());
        session = AppPreferences.getInstance(getApplicationContext());
        api = ApiClientFactory.getApi(this);
        towers = new ArrayList<>();
        selectedTowers = new ArrayList<>();
        // The request is asynchronous, so the tower list stays empty until the response arrives;
        // setupTowerList runs only from the callback.
        fetchTowers(session.getInt("SELECTED_SITE_BMS"));
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilters();
            }
        });
    }

    private void applyFilters() {
        // The guards run from coarse to fine (towers, then adapter, then the grid's selected
        // floors), and each stops at the first missing piece with a snackbar, so no result is set.
        if (selectedTowers == null || selectedTowers.size() <= 0) {
            Snackbar.make(findViewById(android.R.id.content), "Please Select Towers And Floor... ", Snackbar.LENGTH_LONG).show();
            return;
        }

        if (floorAdapter == null) {
            Snackbar.make(findViewById(android.R.id.content), "Please Select Towers And Floor... ", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (floorAdapter.floorGridAdapter == null || floorAdapter.floorGridAdapter.getSelectedFloors().isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), "Please Select Towers And Floor... ", Snackbar.LENGTH_LONG).show();
            return;
        }
        floors = floorAdapter.floorGridAdapter.getSelectedFloors();
        if (floors == null || floors.size() <= 0) {
            Snackbar.make(findViewById(android.R.id.content), "Please Select Floor... ", Snackbar.LENGTH_LONG).show();
            return;
        }
        
        // Group the selected floors under their towers
        filters = new ArrayList<>();
        Boolean addData = false;
        // Each selected tower becomes a fresh Tower holding only the matching floors. For example,
        // towers 1 and 2 with selected floors on towers 1 and 3 give [tower 1 with its floor,
        // tower 2 with an empty list]; the tower-3 floor is dropped. A tower with no matching
        // floor is still included.
        for (Tower tower : selectedTowers) {
            Tower t = new Tower();
            t.setTowerId(tower.getTowerId());
            t.setTowerName(tower.getTowerName());
            List<Floor> newFloors = new ArrayList<>();
            for (Floor f : floors) {
                if (tower.getTowerId() == f.getTowerId()) {
                    newFloors.add(f);
                    addData = true;
                }
            }
            t.setFloors(newFloors);
            filters.add(t);
        }
        
        // addData is true when at least one floor matched some selected tower; if none matched,
        // the user stays on the screen.
        if (addData) {
            Intent intent = new Intent();
            // The ArrayList is passed as a Serializable extra, so each Tower and Floor inside must
            // be serializable for the result to be delivered.
            intent.putExtra("filters", filters);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Please Select Towers And Floor... ", Snackbar.LENGTH_LONG).show();
        }
    }

    private void setupTowerList(List<Tower> towers) {
        towerList = (RecyclerView) findViewById(R.id.rv_tower_item);
        TowerListAdapter towerListAdapter = new TowerListAdapter(this, towers);
        towerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        towerList.setLayoutManager(towerLayoutManager);
        // A pool size of zero for view type 1 means items of that type are never reused from the
        // recycled pool and are always bound to freshly created holders.
        towerList.getRecycledViewPool().setMaxRecycledViews(1, 0);
        towerList.setAdapter(towerListAdapter);
    }

    private void fetchTowers(Integer siteId) {
        loadingDialog.show(this, "Please Wait..");

        // The session token goes with the site id; only 200 and 201 count as success, and any
        // exception while handling the body is caught and printed, leaving the screen as it was.
        api.getAllTowersAndFloorsBySiteId(session.getString("Token"), siteId).enqueue(new Callback<List<Tower>>() {
            @Override
            public void onResponse(Call<List<Tower>> call, Response<List<Tower>> response) {
                loadingDialog.dismiss();
                try {
                    if (response.code() == 200 || response.code() == 201) {
                        towers.clear();
                        // The field now points at the response list, which replaces the list
                        // created in onCreate.
                        towers = response.body();

                        setupTowerList(towers);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), "No active tower found... ", Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Tower>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(FilterActivity.this, "Server Error..", Toast.LENGTH_SHORT).show();
                Log.d("Error At Api : ", t.toString());
            }
        });
    }

    @Override
    public void onTowerSelected(List<Tower> towers, Tower tower) {
        this.selectedTowers = towers;
        // On later calls only notifyDataSetChanged runs, so the adapter keeps the list it got on
        // the first call, while selectedTowers is swapped for each new list.
        if (floorAdapter == null) {
            floorAdapter = new TowerAdapter(this, towers);
            
            floorList = findViewById(R.id.rv_floor_item);
            floorList.setLayoutManager(new LinearLayoutManager(this));
            floorList.getRecycledViewPool().setMaxRecycledViews(1, 0);
            floorList.setAdapter(floorAdapter);
        } else {
            floorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ignore the home key here
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() runs before the default up handling, so the screen closes without setting a
        // result and the caller sees a cancelled result.
        finish();
        return super.onSupportNavigateUp();
    }
}
