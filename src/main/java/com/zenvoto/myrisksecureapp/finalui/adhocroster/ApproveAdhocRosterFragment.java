/*
 * Shows the pending adhoc roster approvals for the signed-in user and runs the approve and reject
 * actions for each entry. onViewCreated wires the views, the API service and the preferences, then
 * starts loadApprovals; a swipe or a completed action loads the list again. Reject asks for
 * confirmation and then calls cancelRoster. Approve checks the cut-off when the roster is for
 * today, then resolves the roster's tower name to an id with findTowerAndLoadSeats, then
 * loadBufferSeats fetches the floors and opens AdhocRosterBottomSheet. Every request reads Token
 * and UserID from AppPreferences when it is made.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.adapters.AdhocApprovalAdapter;
import com.zenvoto.myrisksecureapp.finalui.model.AdhocRosterApproval;
import com.zenvoto.myrisksecureapp.finalui.model.FloorInfo;
import com.zenvoto.myrisksecureapp.model.TowerListModel;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements ApprovalListener so that rows in AdhocApprovalAdapter can call back into approve and
 * reject.
 */
public class ApproveAdhocRosterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ApprovalListener {

    private RecyclerView approvalsRecyclerView;
    /**
     * Replaced by a new adapter on every successful load that has entries, rather than updated in
     * place.
     */
    private AdhocApprovalAdapter approvalListAdapter;
    private TextView emptyTextView;
    private ApiService rosterApiService;
    private AppPreferences sessionManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One dialog is shared by the approve chain: approve or findTowerAndLoadSeats shows it, and
     * each path that ends the chain must hide it.
     */
    private com.zenvoto.myrisksecureapp.utilities.LoadingDialog2 loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approve_adhoc_roster, container, false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize views
        swipeRefreshLayout = view.findViewById(R.id.approve_roster_swipe_refresh);
        approvalsRecyclerView = view.findViewById(R.id.adhoc_approvals_rv);
        emptyTextView = view.findViewById(R.id.empty_approvals_tv);
        // Created once per view, so a later approve reuses the same dialog.
        loadingDialog = new com.zenvoto.myrisksecureapp.utilities.LoadingDialog2(getContext());

        // Setup RecyclerView
        approvalsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Setup SwipeRefresh
        swipeRefreshLayout.setOnRefreshListener(this);

        // Initialize API service and preferences
        rosterApiService = ApiClientFactory.getApi(getActivity());
        sessionManager = AppPreferences.getInstance(getContext());

        // Initial load
        swipeRefreshLayout.setRefreshing(true);
        // setRefreshing only draws the spinner and does not call onRefresh, so the first load must
        // be started directly.
        loadApprovals();
    }

    @Override
    public void onRefresh() {
        // Sets the spinner itself because refreshApprovals and rejectRoster call this method
        // without any swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        loadApprovals();
    }

    private void loadApprovals() {
        // Both values are read from preferences on each load, not cached in fields.
        Call<List<AdhocRosterApproval>> call = rosterApiService.getAdhocPendingRosters(
                sessionManager.getString("Token"),
                sessionManager.getString("UserID"));

        call.enqueue(new Callback<List<AdhocRosterApproval>>() {
            @Override
            public void onResponse( Call<List<AdhocRosterApproval>> call, Response<List<AdhocRosterApproval>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    // Only a non-null empty list shows the empty state; any other 200 body, null
                    // included, goes to the else branch and is given to a new adapter.
                    if (response.body() != null && response.body().isEmpty()) {
                        approvalsRecyclerView.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText("No Approvals Pending");
                    } else {
                        approvalsRecyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        // Passes this fragment as the listener, which links row buttons to approve
                        // and reject.
                        approvalListAdapter = new AdhocApprovalAdapter(response.body(), ApproveAdhocRosterFragment.this);
                        approvalsRecyclerView.setAdapter(approvalListAdapter);
                    }
                } else {
                    // Any status other than 200 hides the list and shows the message in its place.
                    approvalsRecyclerView.setVisibility(View.GONE);
                    emptyTextView.setText("Data Not Found");
                    emptyTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure( Call<List<AdhocRosterApproval>> call,  Throwable t) {
                // The list's visibility is not changed here, so rows from an earlier load stay
                // visible under the error text.
                swipeRefreshLayout.setRefreshing(false);
                emptyTextView.setText("Error Fetching Data");
                emptyTextView.setVisibility(View.VISIBLE);
                Log.e("ApproveAdhocRosterFrag", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void reject(AdhocRosterApproval rosterInfo) {
        // Only the Yes button starts the request; the dialog is passed on so rejectRoster can
        // close it when a response arrives.
        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Are you sure ?")
                .setContentText("You want to reject adhoc roster")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(dialog -> dialog.cancel())
                .setConfirmClickListener(sDialog -> {
                    rejectRoster(rosterInfo, sDialog);
                })
                .show();
    }

    @Override
    public void approve(AdhocRosterApproval rosterInfo) {
        // Approve the roster
        String pattern = "yyyy-MM-dd";
        Date date = new Date();
        String currentDate = new SimpleDateFormat(pattern).format(date);
        String currentd = new SimpleDateFormat("yyyy/MM/dd").format(date);

        // The roster time must hold a start and an end joined by "-"; for example "09:00 - 18:00"
        // splits to "09:00 " and " 18:00", which are trimmed where used.
        String[] times = rosterInfo.getTime().split("-");

        // The cut-off check runs only for a roster dated today; other dates go straight to the
        // tower lookup.
        if(currentDate.equals(rosterInfo.getDate())) {
            loadingDialog.showLoading(getActivity(), "Loading...");

            // projectID must parse as an integer, otherwise Integer.valueOf throws before the
            // request is sent.
            rosterApiService.validateBmsCutoff(sessionManager.getString("Token"), Integer.valueOf(sessionManager.getString("projectID")),
                    currentd, times[0].trim(), rosterInfo.getSiteId()).enqueue(new Callback<JsonElement>() {

                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    loadingDialog.hideLoading();
                    // A 200 whose message is not TRUE (the cut-off has passed) shows that message
                    // and stops here; TRUE or any other status code goes on to the tower lookup.
                    if(response.code() == 200 && !response.body().getAsJsonObject().get("message").getAsString().equalsIgnoreCase("TRUE")) {
                        String message = response.body().getAsJsonObject().get("message").getAsString();
                        Toast.makeText(getContext(), ""+message, Toast.LENGTH_SHORT).show();
                    } else {
                        // The loading dialog was hidden above, and findTowerAndLoadSeats shows it
                        // again.
                        findTowerAndLoadSeats(rosterInfo);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    loadingDialog.hideLoading();
                    Toast.makeText(getContext(), "Failed to validate time: "+t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            findTowerAndLoadSeats(rosterInfo);
        }
    }

    /**
     * Resolves the roster's tower name to a tower id by a case-insensitive match against the
     * towers of the roster's site.
     */
    private void findTowerAndLoadSeats(AdhocRosterApproval rosterInfo) {
        loadingDialog.showLoading(getActivity(), "Loading...");
        rosterApiService.getTowersBySite(sessionManager.getString("Token"), rosterInfo.getSiteId()).enqueue(new Callback<List<TowerListModel>>() {
            @Override
            public void onResponse( Call<List<TowerListModel>> call,  Response<List<TowerListModel>> response) {
                if(response.code() == 200) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        // -1 marks "not found"; if several towers share the name, the loop stops
                        // at the first match.
                        int towerId = -1;
                        for (TowerListModel tower : response.body()) {
                            if ( tower.getTowerName().equalsIgnoreCase(rosterInfo.getTower())) {
                                towerId = tower.getId();
                                break;
                            }
                        }

                        if (towerId != -1) {
                            // The loading dialog stays visible here; loadBufferSeats hides it when
                            // its own request completes.
                            loadBufferSeats(rosterInfo, towerId);
                        } else {
                            loadingDialog.hideLoading();
                            Toast.makeText(getContext(), "No towers found, Please contact admin", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loadingDialog.hideLoading();
                        Toast.makeText(getContext(), "No towers found, Please contact admin", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loadingDialog.hideLoading();
                    Toast.makeText(getContext(), "Problem loading tower information, Error: "+response.code(), Toast.LENGTH_SHORT).show();
                    // Logs the parsed body, which on a non-200 response is normally null in
                    // Retrofit, not the error body.
                    Log.e("ApproveAdhocRosterFrag", "getBySite non-200: " + response.body());
                }
            }

            @Override
            public void onFailure( Call<List<TowerListModel>> call,  Throwable t) {
                loadingDialog.hideLoading();
                Toast.makeText(getContext(), "Error loading towers, "+t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("ApproveAdhocRosterFrag", "getBySite onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Fetches the floors assigned to this user as floor manager in the given tower, then opens the
     * bottom sheet for seat selection.
     */
    private void loadBufferSeats(AdhocRosterApproval rosterInfo, int towerId) {
        rosterApiService.getFloorsBasedOnFloorManager(sessionManager.getString("Token"),
                sessionManager.getString("UserID"), towerId).enqueue(new Callback<List<FloorInfo>>() {
            @Override
            public void onResponse(Call<List<FloorInfo>> call, Response<List<FloorInfo>> response) {
                if(response.code() == 200) {
                    loadingDialog.hideLoading();
                    if(response.body() != null && !response.body().isEmpty()) {
                        // Split again from the roster time; times[1] needs a "-" in the value, or
                        // an ArrayIndexOutOfBoundsException is thrown.
                        String[] times = rosterInfo.getTime().split("-");
                        AdhocRosterBottomSheet adhocRosterBottomSheet = AdhocRosterBottomSheet.newInstance(response.body(), rosterInfo.getTower(),
                                rosterInfo.getDate(), times[0].trim(), times[1].trim(),
                                String.valueOf(rosterInfo.getRosterId()), true, String.valueOf(rosterInfo.getUserId()));

                        // Not cancelable, so back presses and taps outside do not close the sheet.
                        adhocRosterBottomSheet.setCancelable(false);
                        adhocRosterBottomSheet.show(getChildFragmentManager(), AdhocRosterBottomSheet.TAG);
                        // The callback is set after show(), and refreshApprovals then reloads the
                        // pending list.
                        adhocRosterBottomSheet.setBufferSeatsAdapter(ApproveAdhocRosterFragment.this::refreshApprovals);
                        Log.e("ApproveAdhocRosterFrag", "getFloorBasedOnFloorManager: onResponse: "+response.body());
                    } else {
                        loadingDialog.hideLoading();
                        Toast.makeText(getContext(), "No buffer seats found, Please contact admin", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    loadingDialog.hideLoading();
                    Toast.makeText(getContext(), "Problem loading seats, Error: "+response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<FloorInfo>> call, Throwable t) {
                loadingDialog.hideLoading();
                Toast.makeText(getContext(), "Error loading buffer seats, Error: "+t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("ApproveAdhocRosterFrag", "getFloorBasedOnFloorManager: onFailure"+t.getMessage());
            }
        });
    }

    /**
     * A named method so it can be passed as a method reference to the bottom sheet.
     */
    private void refreshApprovals() {
        onRefresh();
    }


    /**
     * Sends the cancel request for the roster; UserID must parse as an int, otherwise
     * NumberFormatException is thrown before the call is made.
     */
    private void rejectRoster(AdhocRosterApproval rosterInfo, SweetAlertDialog dialog) {
        Call<JsonElement> call = rosterApiService.cancelRoster(sessionManager.getString("Token"), String.valueOf(rosterInfo.getRosterId()),
                Integer.parseInt(sessionManager.getString("UserID")), 5);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse( Call<JsonElement> call,  Response<JsonElement> response) {
                // The confirmation dialog closes on any HTTP response; on a network failure in
                // onFailure it stays open.
                dialog.cancel();
                Log.e("ApproveAdhocRosterFrag", "onResponseCode: "+response.code());
                if(response.code() == 200) {
                    Toast.makeText(getContext(), "Rejected Successfully", Toast.LENGTH_SHORT).show();
                    // Reloads the whole list from the server after a successful reject.
                    onRefresh();
                } else {
                    Toast.makeText(getContext(), "Error occurred while perferming action: "+response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure( Call<JsonElement> call,  Throwable t) {
                Toast.makeText(getContext(), "Error occurred: "+t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("ApproveAdhocRosterFrag", "onFailure: "+t.getMessage());
            }
        });
    }
}
