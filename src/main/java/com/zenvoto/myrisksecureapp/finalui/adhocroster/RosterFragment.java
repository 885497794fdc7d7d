/*
 * Shows the signed-in user's roster entries for a window running from today to 20 days ahead, in a
 * pull-to-refresh list, and lets the user cancel single entries. onCreateView binds the views and
 * builds the date format, preferences, API client and loading dialog, then calls loadRoster.
 * loadRoster requests the report, sorts the "rosterdetails" array by its "date" string and hands
 * it to RosterAdapter. The adapter is created on the first non-empty response and later gets new
 * data through setRosters. Each row's cancel button asks for confirmation and calls cancelRoster,
 * which reloads the list through loadRoster on an HTTP 200.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RosterFragment extends Fragment {

    private RecyclerView rosterList;
    private TextView emptyText;
    private TextView messageText;
    private SwipeRefreshLayout swipeRefresh;
    private RosterAdapter rosterAdapter;

    /**
     * Pattern "yyyy-MM-dd", set in onCreateView, formats both request dates and the header text.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Preferences store that supplies the token, user type, user id and category values for every
     * request.
     */
    private AppPreferences sessionManager;
    private ApiService apiService;
    private LoadingDialog2 loadingDialog;

    /**
     * Fetches the roster for today through today plus 20 days and updates the list, the empty view
     * and the refresh indicator. Both callbacks dismiss the loading dialog and stop the swipe
     * indicator, so neither stays up after a response or a failure.
     */
    private void loadRoster() {
        loadingDialog.show(getActivity(), "Please Wait...");
        // The start date is read before cal.add changes the same Calendar, so dt stays today while
        // todate moves ahead. Calendar carries the extra days across month and year ends.
        Calendar cal = Calendar.getInstance();
        Date dt = cal.getTime();
        Date todate;
        // Roster window covers the next 20 days
        cal.add(Calendar.DATE, 20);
        todate = cal.getTime();
        String fromDate = dateFormat.format(dt);
        String toDate = dateFormat.format(todate);
        messageText.setText("View Roster From " + fromDate + " to " + toDate);
        // Token, user type and user id are read as strings and category_id as an int, each from
        // preferences at call time. A refresh therefore uses whatever the session holds then.
        apiService.getRosterEmployeeReport(sessionManager.getString("Token"),
                sessionManager.getString("userType"),
                fromDate,
                toDate,
                sessionManager.getString("UserID"),
                sessionManager.getInt("category_id")
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                loadingDialog.dismiss();

                swipeRefresh.setRefreshing(false);
                // Only HTTP 200 counts as success. Any other code shows a toast, and only while
                // the fragment still has a context.
                if (response.code() == 200) {
                    rosterList.setVisibility(View.VISIBLE);


                    // The JSON array is copied into a List so Collections.sort can reorder it. The
                    // copy is then passed to the adapter, which keeps a reference to it.
                    JsonObject object = response.body().getAsJsonObject();
                    List<JsonElement> rosters = new ArrayList<>();
                    for (int i = 0; i < object.get("rosterdetails").getAsJsonArray().size(); i++) {
                        rosters.add(object.get("rosterdetails").getAsJsonArray().get(i));
                    }

                    // Compares the "date" values as plain strings, so order is lexical. If either
                    // entry has no "date", the pair compares as 0. Collections.sort is stable, so
                    // equal pairs keep their server order.
                    Collections.sort(rosters, new Comparator<JsonElement>() {
                        @Override
                        public int compare(JsonElement lhs, JsonElement rhs) {
                            if (lhs.getAsJsonObject().get("date") != null && rhs.getAsJsonObject().get("date") != null)
                                return (lhs.getAsJsonObject().get("date").getAsString().compareTo(rhs.getAsJsonObject().get("date").getAsString()));
                            return 0;
                        }
                    });

                    Log.e("TAG SIZE", "" + object.get("rosterdetails").getAsJsonArray().size());
                    // An empty array hides the list and shows the empty-state text. The adapter
                    // keeps its old data in this case.
                    if (rosters.isEmpty()) {
                        rosterList.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        rosterList.setVisibility(View.VISIBLE);
                        // The first non-empty result sets up the adapter, layout manager and
                        // recycler settings once. Later loads only swap the data through
                        // setRosters.
                        if (rosterAdapter == null) {
                            rosterAdapter = new RosterAdapter(rosters, getContext());

                            rosterList.setHasFixedSize(true);
                            rosterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            // Caps the recycled-view pool for view type 1 at zero, so holders of
                            // that type are not kept for reuse.
                            rosterList.getRecycledViewPool().setMaxRecycledViews(1, 0);
                            rosterList.setAdapter(rosterAdapter);

                        } else {
                            rosterAdapter.setRosters(rosters);
                        }
                    }
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loadingDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                Log.e("TAG", t.toString());
                if (getContext() != null)
                    Toast.makeText(getContext(), "Server Error ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first loadRoster call happens before swipeRefresh is assigned. Retrofit delivers
        // enqueued callbacks on the Android main thread after onCreateView returns, so the field
        // is set by the time the callbacks touch it.
        View rootView = inflater.inflate(R.layout.fragment_viewroaster, container, false);
        rosterList = rootView.findViewById(R.id.rv_rolster_data);
        messageText = rootView.findViewById(R.id.tv_msg);
        emptyText = rootView.findViewById(R.id.empty_view_roster_tv);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sessionManager = AppPreferences.getInstance(getContext());
        apiService = ApiClientFactory.getApi(getContext());
        loadingDialog = new LoadingDialog2(getContext());
        loadRoster();

        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh reruns the same 20-day request. The indicator is turned off again in
        // both callbacks.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRoster();
                swipeRefresh.setRefreshing(true);
            }
        });

        return rootView;
    }


    /**
     * Binds each roster JsonObject to a row and handles cancellation. As an inner class it uses
     * the fragment's sessionManager, apiService, getContext() and loadRoster.
     */
    class RosterAdapter extends RecyclerView.Adapter<RosterAdapter.RosterViewHolder> {

        /**
         * Stores the given list by reference. The fragment's sorted copy becomes the adapter's
         * backing data.
         */
        public RosterAdapter(List<JsonElement> rosters, Context context) {
            this.rosters = rosters;
            this.context = context;
        }

        private List<JsonElement> rosters;
        private final Context context;

        @NonNull
        @Override
        public RosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roster_items, parent, false);
            return new RosterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RosterViewHolder holder, int position) {
            // "date", "time", "tower", "floorNumber", "category" and "status" are read with
            // getAsString and must be present. "site" is optional and shows "Na" when missing.
            JsonObject roster = rosters.get(position).getAsJsonObject();
            holder.dateText.setText(roster.get("date").getAsString());
            String site = "Na";
            if (roster.get("site") != null)
                site = roster.get("site").getAsString();
            holder.siteText.setText("Site: " + site);
            holder.slotsText.setText(roster.get("time").getAsString());
            holder.towerText.setText("Tower : " + roster.get("tower").getAsString());
            holder.floorText.setText("Floor : " + roster.get("floorNumber").getAsString());
            holder.categoryText.setText("Category : " + roster.get("category").getAsString());
            holder.statusText.setText("Status : " + roster.get("status").getAsString());

            // Disables cancel when the upper-cased status contains CANCELLED or CANCELED, or
            // equals REJECTED ignoring case. It is also disabled when the stored "category"
            // preference is not "category 3" ignoring case. For example, a status of "Cancelled by
            // user" upper-cases to include CANCELLED, so the button greys out whatever the
            // category.
            if (
                    roster.get("status").getAsString().toUpperCase().contains("CANCELLED") ||
                            roster.get("status").getAsString().toUpperCase().contains("CANCELED") ||
                            roster.get("status").getAsString().equalsIgnoreCase("REJECTED") ||
                            !sessionManager.getString("category").equalsIgnoreCase("category 3")
            ) {
                holder.cancelButton.setEnabled(false);
                holder.cancelButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gray_button_background));
            } else {
                holder.cancelButton.setEnabled(true);
                // Holders are reused across rows. The background captured in the holder must be
                // restored here, or a row that was once greyed would stay grey after rebinding to
                // a cancellable entry.
                holder.cancelButton.setBackground(holder.cancelBackground);
            }

            // A new listener is attached on every bind so it holds the row's current JsonObject. A
            // disabled button does not deliver clicks, so greyed rows never reach the dialog.
            holder.cancelButton.setOnClickListener(
                    new CancelRosterListener(roster)
            );

        }

        /**
         * Keeps the JsonObject of the row it was bound to. The roster id is read from it only when
         * the user confirms.
         */
        class CancelRosterListener implements View.OnClickListener {
            final JsonObject roster;

            CancelRosterListener(JsonObject roster) {
                this.roster = roster;
            }

            @Override
            public void onClick(View v) {

                // Warning dialog with No/Yes buttons. No just closes it, and Yes starts the cancel
                // request for this row's "id".
                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to cancel this roster!")
                        .setCancelText("No ")
                        .setConfirmText("Yes ")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();

                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // cancelRoster runs first so the request starts before this
                                // confirmation dialog is closed.
                                cancelRoster(roster.get("id").getAsString(), sDialog);
                                sDialog.cancel();
                            }
                        })
                        .show();


            }
        }

        /**
         * Sends the cancel request for the given roster id while a non-cancelable progress dialog
         * blocks input. A success, error or network-error dialog follows. parentDialog is the
         * confirmation dialog the request came from.
         */
        final void cancelRoster(String id, SweetAlertDialog parentDialog) {
            final SweetAlertDialog sweetDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
            sweetDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetDialog.setTitleText("Loading Please wait...");
            sweetDialog.setCancelable(false);
            sweetDialog.show();
            // The stored UserID string must parse as an int. Integer.parseInt throws
            // NumberFormatException otherwise, before any request is sent.
            int userid = Integer.parseInt(sessionManager.getString("UserID"));
            // Passes the token, roster id, numeric user id and the constant 3 to the cancel
            // endpoint.
            apiService.cancelRoster(sessionManager.getString("Token"), id, userid, 3).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    sweetDialog.cancel();
                    // On 200 the list is reloaded right away. The dialog text is the response's
                    // "status" field followed by " !", so the body must hold a string "status".
                    if (response != null && response.code() == 200) {
                        loadRoster();
                        JsonObject jsonObject = response.body().getAsJsonObject();
                        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("Cancelled!");
                        dialog.setContentText(jsonObject.get("status").getAsString() + " !");
                        dialog.setCancelable(false);
                        dialog.setConfirmText("OK");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                parentDialog.cancel();
                                sDialog.cancel();
                            }
                        });
                        dialog.setConfirmClickListener(null);
                        dialog.show();

                    } else {
                        // Any non-200 code shows a non-cancelable error dialog asking the user to
                        // try again, and the list is not reloaded.
                        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText("Server Error!");
                        dialog.setContentText("Please Try Again");
                        dialog.setCancelable(false);
                        dialog.setConfirmText("OK");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                parentDialog.cancel();
                                sDialog.cancel();
                            }
                        });
                        dialog.setConfirmClickListener(null);
                        dialog.show();


                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // Transport failure: the progress dialog is closed and a network-error dialog
                    // is shown. The list is left as it was.
                    sweetDialog.cancel();
                    SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitleText("Network Error!");
                    dialog.setContentText("Please Try Again");
                    dialog.setCancelable(false);
                    dialog.setConfirmText("OK");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            parentDialog.cancel();
                            sDialog.cancel();
                        }
                    });
                    dialog.setConfirmClickListener(null);
                    dialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count comes straight from the current backing list.
            return rosters.size();
        }


        /**
         * Replaces the backing list with the new sorted list. notifyDataSetChanged rebinds every
         * visible row, which also re-evaluates each cancel button's state.
         */
        public void setRosters(List<JsonElement> rosters) {
            this.rosters = null;
            this.rosters = rosters;
            notifyDataSetChanged();
        }

        /**
         * Caches the row's views once per inflated layout so binding needs no repeated
         * findViewById calls.
         */
        class RosterViewHolder extends RecyclerView.ViewHolder {

            TextView dateText;
            TextView slotsText;
            TextView siteText;
            TextView towerText;
            TextView floorText;
            TextView categoryText;
            TextView statusText;
            Button cancelButton;
            Drawable cancelBackground;

            public RosterViewHolder(@NonNull View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.tv_date);
                slotsText = itemView.findViewById(R.id.tv_slots);
                siteText = itemView.findViewById(R.id.tv_site);
                towerText = itemView.findViewById(R.id.tv_tower);
                floorText = itemView.findViewById(R.id.tv_floor);
                categoryText = itemView.findViewById(R.id.tv_category);
                statusText = itemView.findViewById(R.id.tv_status);
                cancelButton = itemView.findViewById(R.id.btn_cancel_roster);
                // Captures the layout's original button background once per holder.
                // onBindViewHolder restores it after the grey background has been applied.
                cancelBackground = cancelButton.getBackground();
            }
        }
    }
}
