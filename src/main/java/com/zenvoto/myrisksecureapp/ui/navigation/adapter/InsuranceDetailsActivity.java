/*
 * Shows the insurance details of one dependent, passed in the launching Intent under "PARAM1".
 * onCreate reads that dependent, initViews sets up the toolbar, views, loading dialog, preferences
 * and API service, and then loadDetails requests the details by the dependent's id with the stored
 * "Token". The dialog stays up until the callback arrives. A 200 with a body fills the table; a
 * 204 shows the empty view; any other code or a failure shows the empty view and a toast.
 * initViews must run before loadDetails because it assigns uiUtil, service and the views the
 * callbacks use.
 */
package com.zenvoto.myrisksecureapp.ui.navigation.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDependentModel;
import com.zenvoto.myrisksecureapp.data.model.insurance.InsuranceDetailsModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InsuranceDetailsActivity extends AppCompatActivity {

    public static final Companion companion = new Companion(null);

    private LoadingDialog2 uiUtil;

    private AppPreferences preference;
    private ApiService service;

    /**
     * Null when the Intent is missing or has no PARAM1 extra; loadDetails then makes no request
     * and only shows the empty view.
     */
    private InsuranceDependentModel dependentModel;

    private TableLayout detailsTable;
    private TextView nameView;
    private TextView relationView;
    private TextView companyView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView emptyView;

    private void loadDetails(){
        if(dependentModel != null) {
            // Shown before the call is queued; every callback path dismisses it first.
            uiUtil.show(this, "Please Wait...");

            service.getInsuranceDetailByRelation(preference.getString("Token"),
                    dependentModel.getId()).enqueue(new Callback<InsuranceDetailsModel>() {
                @Override
                public void onResponse(Call<InsuranceDetailsModel> call, Response<InsuranceDetailsModel> response) {
                    uiUtil.dismiss();
                    // A 200 with a null body fails this test and is not 204, so it lands in the
                    // error branch and toasts "Error Occurred: 200".
                    if(response.code() == 200 && response.body() != null) {
                        detailsTable.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // Name and relation come from the dependent passed in; the company and the
                        // dates come from the response.
                        nameView.setText(dependentModel.getEmpName());
                        relationView.setText(dependentModel.getRelationType());
                        companyView.setText(response.body().getInsuranceCompany());
                        startDateView.setText(response.body().getStartDate());
                        endDateView.setText(response.body().getEndDate());
                    }
                    else if(response.code() == 204) {
                        detailsTable.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        // The table keeps its earlier visibility here, which is GONE on the first
                        // load.
                        emptyView.setVisibility(View.VISIBLE);
                        Toast.makeText(InsuranceDetailsActivity.this,
                                "Error Occurred: " + response.code(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<InsuranceDetailsModel> call, Throwable t) {
                    uiUtil.dismiss();
                    emptyView.setVisibility(View.VISIBLE);
                    // If the Throwable has no message, string concatenation makes the toast read
                    // "Failed to Load Details: null".
                    Toast.makeText(InsuranceDetailsActivity.this,
                            "Failed to Load Details: " + t.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.insurance_det_toolbar);

        setSupportActionBar(toolbar);
        // The action bar is fetched again and null-checked before each of the three settings, so
        // none of them applies when there is no action bar.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar1 = getSupportActionBar();
        if(actionBar1 != null)
            actionBar1.setDisplayShowHomeEnabled(true);
        ActionBar actionBar2 = getSupportActionBar();
        if(actionBar2 != null)
            actionBar2.setTitle("Insurance Details");

        detailsTable = findViewById(R.id.insurance_details_table);
        nameView = findViewById(R.id.insurance_det_name);
        relationView = findViewById(R.id.insurance_det_relation);
        companyView = findViewById(R.id.insurance_det_company);
        startDateView = findViewById(R.id.insurance_det_start_date);
        endDateView = findViewById(R.id.insurance_det_end_date);
        emptyView = findViewById(R.id.insurance_det_empty_view);


        uiUtil = new LoadingDialog2(this);

        preference = AppPreferences.getInstance(this);
        service = ApiClientFactory.getService(this);

        // Hidden until a 200 response with a body makes it visible.
        detailsTable.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_details);

        Intent intent = getIntent();
        // The cast throws ClassCastException if PARAM1 holds a Serializable of another type.
        dependentModel = (InsuranceDependentModel) (intent == null ? null :
                intent.getSerializableExtra("PARAM1"));

        initViews();
        loadDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back, and the superclass result is still returned.
        if(item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no state; its public constructor takes a DefaultConstructorMarker and delegates to the
     * private no-argument one.
     */
    public static final class Companion {
        private Companion() {
            // Default Constructor
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
