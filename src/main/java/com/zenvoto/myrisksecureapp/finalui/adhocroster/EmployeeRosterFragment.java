/*
 * Shows the signed-in user's roster for a window running from today through 15 days ahead. It
 * fetches the roster days from the API and marks each day that has schedules on a month calendar,
 * then lists one day's schedules with pending entries first. loadRosters fills allRosters and
 * picks a day into dayRosters. That day's schedules go into daySchedules, which is the same list
 * object the adapter shows, so changes to it change the visible rows. Calendar clicks and the
 * search box work only after a response has created the adapter. The row buttons call back through
 * BookingListener, and after a successful call the roster reloads on the row's date.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.listener.BookingListener;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.customtoast.library.view.widget.CustomToast;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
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

/**
 * Implements BookingListener so the adapter, which receives this fragment and casts it, can route
 * its row buttons back here.
 */
public class EmployeeRosterFragment extends Fragment implements BookingListener {
    private RecyclerView rosterRecycler;
    ImageView imageRefresh;
    private TextView calendarTitle;
    private TextView emptyText;
    private AppPreferences prefs;
    private ApiService rosterApi;
    private LoadingDialog2 progressDialog;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat monthFormat;
    private CompactCalendarView calendarView;
    private CardView detailsCard;
    private TextView searchText;
    /**
     * Every roster day from the last successful response, sorted by date text; null until the
     * first response arrives, which makes day clicks do nothing before then.
     */
    private ArrayList<JsonElement> allRosters;
    /**
     * The roster day or days matching the selected date; loads keep at most one, while a calendar
     * click keeps every match but uses only the first.
     */
    private ArrayList<JsonElement> dayRosters;
    /**
     * Schedules of the selected day. This same list becomes the adapter's allItems, so clearing or
     * refilling it here changes what the RecyclerView shows.
     */
    private ArrayList<JsonElement> daySchedules;
    /**
     * Null until the first successful load builds it, and set back to null by the refresh button;
     * while null, day clicks and search typing are ignored.
     */
    private EmployeeRosterAdapter rosterAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_roster, container, false);
        rosterRecycler = view.findViewById(R.id.rv_rolster_data);
        emptyText = view.findViewById(R.id.tv_emptytext);
        imageRefresh = view.findViewById(R.id.iv_refresh);
        // One yyyy-MM-dd pattern builds the request range, matches server date strings by
        // substring, and parses dates for calendar events, so all three depend on the server using
        // this layout.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("MMM yyyy");
        dayRosters = new ArrayList<>();
        daySchedules = new ArrayList<>();
        prefs = AppPreferences.getInstance(getContext());
        rosterApi = ApiClientFactory.getApi(getContext());
        progressDialog = new LoadingDialog2(getContext());
        detailsCard = view.findViewById(R.id.cv_details);
        searchText = view.findViewById(R.id.tv_search);
        // Hidden until a load finds roster days; otherwise an empty card would show while the
        // first request is in flight.
        detailsCard.setVisibility(View.GONE);

        Date currentDate = new Date();
        calendarTitle = view.findViewById(R.id.emp_roster_calender_title);

        calendarTitle.setText(monthFormat.format(currentDate));
        calendarView = view.findViewById(R.id.compactcalendar_view);
        calendarView.setUseThreeLetterAbbreviation(true);
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShouldDrawDaysHeader(false);

        calendarView.setCurrentSelectedDayIndicatorStyle(3);
        // A null searchDate makes the load select today's roster.
        loadRosters(null);
        imageRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation changeAni = AnimationUtils.loadAnimation(getContext(), R.anim.round_refresh);
                imageRefresh.startAnimation(changeAni);
                // Dropping the adapter makes the coming response build a fresh adapter and attach
                // it to the RecyclerView, instead of only refilling the old one.
                rosterAdapter = null;
                loadRosters(null);
            }
        });
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // The clicked day is formatted to the same yyyy-MM-dd text that loadRosters uses,
                // so it can be matched against the server's date strings.
                String sDate = dateFormat.format(dateClicked);
                dayRosters.clear();
                if (allRosters != null && !allRosters.isEmpty() && rosterAdapter != null) {
                    for (JsonElement element : allRosters) {
                        // A substring match, so a server date such as the day's text followed by
                        // extra characters still matches the clicked day.
                        if (element.getAsJsonObject().get("date").getAsString().contains(sDate)) {
                            dayRosters.add(element);
                        }
                    }
                    if (dayRosters.size() > 0) {
                        detailsCard.setVisibility(View.VISIBLE);
                        daySchedules.clear();
                        // Only the first matching roster day supplies schedules; since allRosters
                        // is sorted by date text, that is the first of any duplicates.
                        for (JsonElement element : dayRosters.get(0).getAsJsonObject().get("schedules").getAsJsonArray()
                        ) {
                            daySchedules.add(element);

                        }


                        // pending schedules first
                        Collections.sort(daySchedules, new Comparator<JsonElement>() {
                            @Override
                            public int compare(JsonElement o1, JsonElement o2) {

                                // Any status whose lowercase text contains "pending" counts, so
                                // "Pending Approval" sorts ahead of "Approved". Collections.sort
                                // is stable, so equal entries keep their server order.
                                if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")
                                ) {
                                    return 0;
                                } else if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && !o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")) {
                                    return -1;
                                } else if (!o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        // A copy is passed so the adapter's visibleItems stays a separate list
                        // from daySchedules, which is already its allItems; the filter rebuilds
                        // allItems from visibleItems, so one shared list would lose unmatched rows
                        // after a narrowing search.
                        rosterAdapter.setItems((ArrayList<JsonElement>) daySchedules.clone());

                    } else {
                        // Hides the previous day's card so the rows shown are not mistaken for the
                        // clicked day's.
                        detailsCard.setVisibility(View.GONE);
                        Toast.makeText(getContext(), "Rosters are not available on selected date", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Scrolling months only changes the title; the event markers already cover every
                // loaded day.
                calendarTitle.setText(monthFormat.format(firstDayOfNewMonth));
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking moves focus into the search field so typing reaches the TextWatcher
                // below.
                searchText.requestFocusFromTouch();
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters the current day's rows by the full text typed so far.
                if (rosterAdapter != null) {
                    if (rosterAdapter.getFilter() != null) {
                        rosterAdapter.getFilter().filter(charSequence);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    /**
     * Fetches roster days from today through today plus 15 and rebuilds the calendar markers. It
     * then shows the schedules of searchDate, or of today when searchDate is null. Booking
     * callbacks pass the row's date so the list stays on the day the user acted on.
     */
    private void loadRosters(String searchDate) {
        progressDialog.show(getActivity(), "Please Wait...");
        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        // Calendar.add rolls across month ends: on the 20th of a 30-day month, the range ends on
        // the 5th of the next month.
        c.add(Calendar.DATE, 15);
        Date toDayPlus15 = c.getTime();
        String sFromDate = dateFormat.format(today);
        String sToDate = dateFormat.format(toDayPlus15);
        Log.e("Data", "sFromDate =" + sFromDate + "  sToDate" + sToDate);
        Call<JsonElement> call = rosterApi.getRosterReportForMobile(prefs.getString("Token"), prefs.getString("userType"), sFromDate, sToDate, prefs.getString("UserID"), 0);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Cleared before the status check, so even a failed response leaves no stale day
                // selected.
                dayRosters.clear();
                if (response != null && response.code() == 200) {
                    try {
                        JsonArray jsonArray = response.body().getAsJsonArray();
                        Log.e("jsonArray", "" + jsonArray.toString());
                        // A new list on each success, so days that vanish from the server response
                        // also vanish here.
                        allRosters = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            allRosters.add(jsonArray.get(i));
                        }
                        // With yyyy-MM-dd text, string order equals date order. A pair where
                        // either date is missing compares as equal and keeps its relative place.
                        Collections.sort(allRosters, new Comparator<JsonElement>() {
                            @Override
                            public int compare(JsonElement o1, JsonElement o2) {
                                if (o1.getAsJsonObject().get("date") != null && o2.getAsJsonObject().get("date") != null) {
                                    return o1.getAsJsonObject().get("date").getAsString().compareTo(o2.getAsJsonObject().get("date").getAsString());
                                }
                                return 0;
                            }
                        });
                        // Emptying daySchedules empties the adapter's rows too; the notify lets
                        // the data observer switch to the empty text until the new day's rows are
                        // added.
                        daySchedules.clear();
                        if (rosterAdapter != null) {
                            rosterAdapter.notifyDataSetChanged();
                        }

                        // only the first roster matching the requested day (or today) is taken
                        for (JsonElement element : allRosters) {
                            // The day is found by substring match on the yyyy-MM-dd text, the same
                            // as in day clicks.
                            if (searchDate == null) {
                                if (element.getAsJsonObject().get("date").getAsString().contains(sFromDate)) {
                                    dayRosters.add(element);
                                    break;
                                }
                            } else {
                                if (element.getAsJsonObject().get("date").getAsString().contains(searchDate)) {
                                    dayRosters.add(element);
                                    break;
                                }
                            }
                        }

                        // When no roster day matched, get(0) throws and is caught here, so
                        // daySchedules stays empty and the calendar markers below are still drawn.
                        try {
                            for (JsonElement element : dayRosters.get(0).getAsJsonObject().get("schedules").getAsJsonArray()
                            ) {
                                daySchedules.add(element);
                            }
                            Collections.sort(daySchedules, new Comparator<JsonElement>() {
                                @Override
                                public int compare(JsonElement o1, JsonElement o2) {

                                    if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")
                                    ) {
                                        // Unlike the click and filter sorts, two pending-like
                                        // statuses are ordered by their lowercase text here, so
                                        // "pending" comes before "pending review".
                                        return o1.getAsJsonObject().get("status").getAsString().toLowerCase().compareTo(o2.getAsJsonObject().get("status").getAsString().toLowerCase());
                                    } else if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && !o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")) {
                                        return -1;
                                    } else if (!o1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Log.e("element", "" + dayRosters.toString());
                        // Shown by default and hidden below when no day has any schedule.
                        detailsCard.setVisibility(View.VISIBLE);
                        boolean isroterAv = false;
                        // Markers are cleared first so a reload does not add duplicate events for
                        // the same days.
                        calendarView.removeAllEvents();
                        for (JsonElement element : allRosters) {
                            // DateFormat.parse(String) reads from the start of the text and may
                            // leave trailing characters unread, so a date carrying extra text
                            // after the day still yields that day's start in local time. An
                            // unparseable date throws and is caught by the outer handler.
                            long fromdt = dateFormat.parse(element.getAsJsonObject().get("date").getAsString().trim()).getTime();
                            // Only days with at least one schedule get a marker; a day whose
                            // schedules array is empty stays unmarked.
                            if (element.getAsJsonObject().get("schedules").getAsJsonArray().size() > 0) {
                                Event ev1 = new Event(getResources().getColor(R.color.ambar), fromdt, "Booking is there..... ");
                                calendarView.addEvent(ev1);
                                isroterAv = true;
                            }
                        }
                        // With no marked day there is nothing to pick, so the calendar is disabled
                        // and the card hidden.
                        if (!isroterAv) {
                            calendarView.setEnabled(false);
                            calendarView.setClickable(false);
                            detailsCard.setVisibility(View.GONE);
                        } else {
                            calendarView.setEnabled(true);
                            calendarView.setClickable(true);
                        }
                        if (rosterAdapter == null) {
                            // daySchedules is passed in directly, so the adapter and this fragment
                            // share one list from here on.
                            rosterAdapter = new EmployeeRosterAdapter(daySchedules, EmployeeRosterFragment.this);
                            rosterRecycler.setHasFixedSize(true);
                            rosterRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            rosterRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
                            // Runs only on notifyDataSetChanged calls, such as the one at the
                            // start of each load or in setItems and publishResults, and swaps
                            // between the list and the empty text by item count.
                            rosterAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    super.onChanged();
                                    if (rosterAdapter.getItemCount() == 0) {
                                        rosterRecycler.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.VISIBLE);
                                    } else {
                                        rosterRecycler.setVisibility(View.VISIBLE);
                                        emptyText.setVisibility(View.GONE);
                                    }
                                }
                            });
                            rosterRecycler.setAdapter(rosterAdapter);
                        } else {
                            // With an adapter already in place, the selected day's schedules are
                            // rebuilt and handed over; when no day matched, daySchedules was
                            // already cleared and the observer notified above.
                            if (!dayRosters.isEmpty()) {
                                daySchedules.clear();
                                for (JsonElement element : dayRosters.get(0).getAsJsonObject().get("schedules").getAsJsonArray()
                                ) {
                                    daySchedules.add(element);
                                }
                                Collections.sort(daySchedules, new Comparator<JsonElement>() {
                                    @Override
                                    public int compare(JsonElement o1, JsonElement o2) {

                                        // This sort counts only a status equal to "pending",
                                        // ignoring case, so "Pending Approval" sorts with the
                                        // non-pending rows here, unlike in the day-click sort.
                                        if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")

                                        ) {
                                            return 0;
                                        } else if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && !o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")) {
                                            return -1;
                                        } else if (!o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")) {
                                            return 1;
                                        }
                                        return 0;
                                    }
                                });
                                // A copy is passed for the same reason as in the day click:
                                // visibleItems must stay apart from daySchedules.
                                rosterAdapter.setItems((ArrayList<JsonElement>) daySchedules.clone());
                            }
                        }
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        // Any missing field, non-array body or date parse failure ends up here,
                        // after the dialog has been shown, so it is dismissed before the message.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        CustomToast.makeText(getContext(), "Something went wrong please try again..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any code other than 200, including other 2xx codes, is reported as a server
                    // error and the current view is left as it was.
                    progressDialog.dismiss();
                    CustomToast.makeText(getContext(), "Server Error..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressDialog.dismiss();
                CustomToast.makeText(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Reached from a row's cancel button with the booking type that button passes; it calls
     * cancelRoster and reloads on success.
     */
    @Override
    public void onBookingConfirmed(String siteId, Integer bookingType, String date) {
        progressDialog.show(getActivity(), "Please Wait...");
        // The stored UserID must be a decimal integer; otherwise parseInt throws here, after the
        // dialog is already showing.
        int sUserId = Integer.parseInt(prefs.getString("UserID"));
        Call<JsonElement> call = rosterApi.cancelRoster(prefs.getString("Token"), siteId, sUserId, bookingType);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // Success also requires an adapter, so a refresh that cleared it in the
                    // meantime makes this count as an error.
                    if (response != null && response.code() == 200 && rosterAdapter != null) {
                        Snackbar.make(getView(), "Roster Cancelled Sucessfully..", Snackbar.LENGTH_LONG).show();
                        // Reloading with the row's date keeps the list on the day the user acted
                        // on, rather than jumping back to today.
                        loadRosters(date);
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Log.e("response.code()", "" + response.code());
                        CustomToast.makeText(getContext(), "Server Error..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    CustomToast.makeText(getContext(), "Something went wrong please try again..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressDialog.dismiss();
                CustomToast.makeText(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reached from a row's approve button; it calls approveRoster and reloads on success. Unlike
     * the cancel path, success does not require an adapter.
     */
    @Override
    public void onBookingCancelled(String siteId, Integer bookingType, String date) {
        progressDialog.show(getActivity(), "Please Wait...");
        int sUserId = Integer.parseInt(prefs.getString("UserID"));
        Call<JsonElement> call = rosterApi.approveRoster(prefs.getString("Token"), siteId, bookingType, sUserId);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response != null && response.code() == 200) {
                        loadRosters(date);
                        Snackbar.make(getView(), "Roster Approved Sucessfully..", Snackbar.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        Log.e("response.code()", "" + response.code());
                        CustomToast.makeText(getContext(), "Server Error..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    CustomToast.makeText(getContext(), "Something went wrong please try again..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressDialog.dismiss();
                CustomToast.makeText(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows one day's schedules. allItems is the displayed list and is shared with the fragment's
     * daySchedules, while visibleItems is the unfiltered source for the search filter, so
     * filtering always starts from the full day.
     */
    public class EmployeeRosterAdapter extends RecyclerView.Adapter<EmployeeRosterAdapter.RosterViewHolder> implements Filterable {
        /**
         * The list passed in, kept by reference: the fragment refills it directly and the filter
         * replaces its contents.
         */
        private final ArrayList<JsonElement> allItems;
        private final BookingListener listener;
        /**
         * Filter source. setItems replaces it, and it is never shown directly.
         */
        private ArrayList<JsonElement> visibleItems;

        public EmployeeRosterAdapter(ArrayList<JsonElement> allItems, Fragment parentFragment) {
            this.allItems = allItems;
            this.listener = (BookingListener) parentFragment;
            // A snapshot of the day's schedules as they were when the adapter was built, so a
            // search before any setItems call works on that first day.
            this.visibleItems = new ArrayList<>(allItems);
        }

        /**
         * Clears the old visibleItems and then adopts the given list, so callers must pass a list
         * that is not allItems or the shared daySchedules. The notify only redraws allItems, which
         * the caller refills beforehand.
         */
        public void setItems(ArrayList<JsonElement> elementList) {
            this.visibleItems.clear();
            this.visibleItems = elementList;
            Log.e("elementList", "" + elementList.size());
            Log.e("this.elementList", "" + allItems.size());
            Log.e("elementListFull", "" + visibleItems.size());
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            try {
                // The count comes from allItems, so it follows both the fragment's refills and the
                // filter's results.
                return allItems.size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        @Override
        public Filter getFilter() {
            return rosterFilter;
        }

        @Override
        public void onBindViewHolder(@NonNull RosterViewHolder holder, final int position) {
            // date, time, employeeName, location, floorNumber, tower, site, category and seatNo
            // must all be present, because getAsString on a missing one throws. Only status falls
            // back, to "NA".
            final JsonObject object = allItems.get(position).getAsJsonObject();
            holder.tvDate.setText("" + object.get("date").getAsString());
            holder.tvSlots.setText("" + object.get("time").getAsString());
            holder.tvName.setText("Name : " + object.get("employeeName").getAsString());
            holder.tvLocation.setText("Location : " + object.get("location").getAsString());
            holder.tvFloor.setText("Floor : " + object.get("floorNumber").getAsString());
            holder.tvTower.setText("Tower : " + object.get("tower").getAsString());
            holder.tvSite.setText("Site : " + object.get("site").getAsString());
            holder.tvBookingStatus.setText(object.get("status") != null ? "Status : " + object.get("status").getAsString() : "Status : NA");
            holder.tvSeatType.setText("Category : " + object.get("category").getAsString());
            holder.tvSeatNo.setText("Seat No : " + object.get("seatNo").getAsString());
            // Buttons show only when category contains "Category 3" and status equals "pending",
            // ignoring case. Every branch sets all three visibilities, because recycled rows keep
            // the previous row's state.
            if (object.get("category") != null && object.get("category").getAsString().contains("Category 3")) {
                if (object.get("status") != null && object.get("status").getAsString().equalsIgnoreCase("pending")) {

                    holder.btnApprove.setVisibility(View.VISIBLE);
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    holder.llButtons.setVisibility(View.VISIBLE);
                } else {

                    holder.btnApprove.setVisibility(View.GONE);
                    holder.btnCancel.setVisibility(View.GONE);
                    holder.llButtons.setVisibility(View.GONE);
                }

            } else {
                holder.btnApprove.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                holder.llButtons.setVisibility(View.GONE);
            }

            // Listeners are replaced on each bind so they capture this row's object rather than
            // the object of the row the view last showed.
            holder.btnApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The approve button goes to onBookingCancelled, which calls approveRoster,
                    // passing booking type 8 and the row's id and date.
                    listener.onBookingCancelled(object.get("id").getAsString(), 8, object.get("date").getAsString());
                }
            });

            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel button goes to onBookingConfirmed, which calls cancelRoster,
                    // passing booking type 5 and the row's id and date.
                    listener.onBookingConfirmed(object.get("id").getAsString(), 5, object.get("date").getAsString());
                }
            });


        }


        @NonNull
        @Override
        public RosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_roster_item, parent, false);
            return new RosterViewHolder(view);
        }

        /**
         * Holds the row's views, looked up once per inflated row rather than on every bind.
         */
        private class RosterViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvSlots, tvName, tvLocation, tvFloor, tvTower, tvSite, tvBookingStatus, tvSeatNo, tvSeatType;
            Button btnCancel, btnApprove;
            LinearLayout llButtons;

            public RosterViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvSlots = itemView.findViewById(R.id.tv_slots);
                tvSite = itemView.findViewById(R.id.tv_site);
                tvTower = itemView.findViewById(R.id.tv_tower);
                tvSeatType = itemView.findViewById(R.id.tv_seatType);
                tvSeatNo = itemView.findViewById(R.id.tv_seatNo);
                tvBookingStatus = itemView.findViewById(R.id.tv_booking_status);
                tvFloor = itemView.findViewById(R.id.tv_floor);
                tvName = itemView.findViewById(R.id.tv_name);
                tvLocation = itemView.findViewById(R.id.tv_loc);
                btnCancel = itemView.findViewById(R.id.btn_cancel);
                btnApprove = itemView.findViewById(R.id.btn_approve);
                llButtons = itemView.findViewById(R.id.ll_buttons);
            }
        }

        /**
         * performFiltering runs on a background thread and publishResults on the main thread, as
         * android.widget.Filter arranges.
         */
        private final Filter rosterFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<JsonElement> filteredList = new ArrayList<>();
                Log.e("constraint", "" + constraint);
                // One character or fewer shows the whole day: typing "a" lists everything, while
                // "an" starts filtering. The length check uses the untrimmed text, so " a" filters
                // on "a".
                if (constraint == null || constraint.length() <= 1) {
                    filteredList.addAll(visibleItems);
                } else {
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (int i = 0; i < visibleItems.size(); i++) {
                        JsonObject object = visibleItems.get(i).getAsJsonObject();
                        // A row matches when the pattern appears in its employee name or its
                        // category, in lowercase, so "cat" matches every "Category 3" row.
                        if (object.get("employeeName").getAsString().toLowerCase().contains(filterPattern) || object.get("category").getAsString().toLowerCase().contains(filterPattern)) {

                            filteredList.add(object);
                        }
                    }

                    // Only filtered results are re-sorted here, with an exact "pending" match; the
                    // unfiltered branch keeps visibleItems in the order the fragment sorted it.
                    Collections.sort(filteredList, new Comparator<JsonElement>() {
                        @Override
                        public int compare(JsonElement o1, JsonElement o2) {

                            if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")

                            ) {
                                return 0;
                            } else if (o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && !o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")) {
                                return -1;
                            } else if (!o1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && o2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                }


                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the contents of allItems in place, which is also the fragment's
                // daySchedules, so that list holds the filtered rows until the next load or day
                // click refills it.
                allItems.clear();
                allItems.addAll((List<JsonElement>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
