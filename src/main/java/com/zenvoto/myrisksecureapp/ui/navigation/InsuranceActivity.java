/*
 * Fetches the signed-in user's dependents from the API and lists them, and tapping one opens the
 * details activity. onCreate calls setupViews to bind views and create the loading dialog,
 * preferences and service, then calls loadInsurance, which uses all of them. The network callback
 * switches between the empty-state text and the list depending on the response. The activity
 * itself is the InsuranceClickListener handed to each new adapter.
 */
package com.zenvoto.myrisksecureapp.ui.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDependentModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.navigation.adapter.InsuranceClickListener;
import com.zenvoto.myrisksecureapp.ui.navigation.adapter.InsuranceDetailsActivity;
import com.zenvoto.myrisksecureapp.ui.navigation.adapter.InsurancePersonAdapter;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class InsuranceActivity extends AppCompatActivity implements InsuranceClickListener {
    public static final Companion Companion = new Companion();
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private LoadingDialog2 uiUtil;
    private AppPreferences yourPreference;
    private ApiService mService;

    /**
     * The function which is used to send an API call to get dependents/beneficiaries of an employee
     */
    private void loadInsurance() {
        uiUtil.showLoading(this, "Please Wait...");
        // Token and UserID come from stored preferences. Integer.parseInt throws
        // NumberFormatException for a non-numeric UserID, and it does so after the loading dialog
        // is already showing and before any request is queued.
        Call<List<InsuranceDependentModel>> call = mService.getAllDependentRelations(yourPreference.getData("Token"), Integer.parseInt(yourPreference.getData("UserID")));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be touched directly here.
        call.enqueue(new Callback<List<InsuranceDependentModel>>() {
            @Override
            public void onResponse(Call<List<InsuranceDependentModel>> call, Response<List<InsuranceDependentModel>> response) {
                // The dialog is hidden first, so it closes whichever branch follows.
                uiUtil.hideLoading();
                if (response.code() == 200) {
                    // A 200 response with a null body or an empty list is treated as having no
                    // dependents.
                    boolean isEmptyResponse = response.body() == null || response.body().isEmpty();
                    if (isEmptyResponse) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Each successful load sets a fresh layout manager and a new adapter built
                        // from the response list.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(InsuranceActivity.this, RecyclerView.VERTICAL, false));
                        List<InsuranceDependentModel> mDependentList = response.body();
                        // The activity is passed as the click listener, so row taps come back to
                        // onInsuranceClick.
                        InsurancePersonAdapter adapter = new InsurancePersonAdapter(mDependentList, InsuranceActivity.this);
                        mRecyclerView.setAdapter(adapter);
                    }
                } else if (response.code() == 500) {
                    // For a 500 response, only a toast is shown and the visibility of both views
                    // is left as it was.
                    Toast.makeText(InsuranceActivity.this, "Internal Server Error", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code, such as 401 or 404, shows the empty view without a message.
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<InsuranceDependentModel>> call, Throwable t) {
                // Runs on network or conversion errors. The list and empty views are left
                // untouched.
                uiUtil.hideLoading();
                Toast.makeText(InsuranceActivity.this, "Failed to load Insurance Details", Toast.LENGTH_SHORT).show();
                // Appending "" turns a null message into the text "null", so Log.d always receives
                // a non-null string.
                Log.d("InsuranceActivity", t.getMessage() + "");
            }
        });
    }

    private void setupViews() {
        mToolbar = findViewById(R.id.insurance_toolbar);
        mRecyclerView = findViewById(R.id.insurance_rv);
        mEmptyView = findViewById(R.id.insurance_empty_view);
        uiUtil = new LoadingDialog2(this);
        yourPreference = AppPreferences.getInstance(this);
        mService = ApiClientFactory.getService(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.insurance_details));
        }
    }

    @Override
    public void onInsuranceClick(InsuranceDependentModel model) {
        // The model travels as an extra under "PARAM1", so InsuranceDependentModel must satisfy
        // one of putExtra's Serializable or Parcelable overloads.
        startActivity(new Intent(this, InsuranceDetailsActivity.class).putExtra("PARAM1", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        setupViews();
        loadInsurance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public static final class Companion {
        private Companion() {}
    }
}
