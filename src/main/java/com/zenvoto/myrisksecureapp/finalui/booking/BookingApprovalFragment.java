/*
 * Shows bookings that await approval for the user id stored in the session. A calendar marks each
 * day that has a booking, and a list shows one day's bookings with pending ones first, each with
 * Approve and Reject buttons. loadBookings fetches the full list into fetchedBookings, copies the
 * chosen day into allBookings, and then copies that into displayedBookings, which is the same list
 * the inner BookingAdapter renders. Calendar taps filter fetchedBookings locally with no network
 * call, and the search box narrows the adapter through its Filter. Row buttons call back into the
 * fragment, which posts the status change and reloads that day.
 */
package com.zenvoto.myrisksecureapp.finalui.booking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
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

public class BookingApprovalFragment extends Fragment implements BookingListener {
    ImageView refreshButton;
    private CompactCalendarView calendarView;
    private CardView detailsCard;
    /**
     * Created on the first successful load. The refresh button sets it back to null so that the
     * next load builds and attaches a new one. Calendar taps and search do nothing while it is
     * null.
     */
    private BookingAdapter adapter;
    private ApiService apiService;
    /**
     * Pattern yyyy-MM-dd, matching the start of each booking's date. It builds the day keys that
     * booking dates are compared against, and it parses those dates into calendar event times.
     */
    private SimpleDateFormat isoDateFormat;
    private SimpleDateFormat monthFormat;
    /**
     * Bookings of the day being shown. loadBookings and each calendar tap rebuild it, and
     * displayedBookings is copied from it.
     */
    private ArrayList<JsonElement> allBookings;
    /**
     * Full server list sorted by date. It is null until the first 200 response and is replaced by
     * a new list on each one.
     */
    private ArrayList<JsonElement> fetchedBookings;
    /**
     * Created once in onCreateView and never reassigned, so it is the same object the adapter
     * holds as its row list. Clearing or refilling it here changes the rows directly, and the
     * adapter's filter also rewrites it.
     */
    private ArrayList<JsonElement> displayedBookings;
    private AppPreferences session;
    private LoadingDialog2 loader;
    private RecyclerView recyclerView;
    private TextView emptyText;
    /**
     * Day last tapped on the calendar, as yyyy-MM-dd. The refresh button reloads this day, or
     * today while it is still null.
     */
    private String selectedDate = null;
    private TextView searchText;
    private TextView monthLabel;

    /**
     * Fetches every booking for approval and shows those of date (yyyy-MM-dd), or of today when
     * date is null. The result arrives later in the callback, so the caller returns before the
     * list, calendar or adapter change.
     */
    private void loadBookings(final String date) {

        Calendar c = Calendar.getInstance();
        Date sFromDate = c.getTime();
        c.add(Calendar.DATE, 15);
        Date sToDate = c.getTime();

        // Today's yyyy-MM-dd key, used as the day to show when date is null.
        String tempFromDate = isoDateFormat.format(sFromDate);



        Log.e("Data","sFromDate ="+tempFromDate+"  sToDate"+isoDateFormat.format(sToDate));



        Call<JsonElement> bookingsCall = apiService.getBookingsForApproval(session.getString("Token"),
                session.getString("UserID"));//fetch data
        bookingsCall.enqueue(new Callback<JsonElement>() {//async api call
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // Cleared on every response, including error codes. On an error the rows stay as
                // they were while allBookings is empty.
                allBookings.clear();
                if (response != null && response.code() == 200) {
                    try {
                        // A null or non-array body throws here and is handled by the outer catch
                        // below.
                        JsonArray jsonArray = response.body().getAsJsonArray();
                        Log.e("jsonArray", jsonArray.toString());
                        fetchedBookings = new ArrayList<>();

                        for (int i = 0; i < jsonArray.size(); i++) {
                            fetchedBookings.add(jsonArray.get(i));
                        }
                        // Orders bookings by the first 11 characters of their date string, using a
                        // plain string compare. A booking without a date compares equal to every
                        // other booking.
                        Collections.sort(fetchedBookings, new Comparator<JsonElement>() {
                            //override function since we have used Collection.sort need to ovveride its function
                            @Override
                            public int compare(JsonElement t1, JsonElement t2) {

                                if (t1.getAsJsonObject().get("date") == null || t2.getAsJsonObject().get("date") == null)
                                    return 0;

                                return t1.getAsJsonObject().get("date").getAsString().substring(0, 11).compareTo(t2.getAsJsonObject().get("date").getAsString().substring(0, 11));
                            }
                        });

                        displayedBookings.clear();

                        // every booking on the requested day is kept here
                        for (JsonElement booking : fetchedBookings) {
                            if (date == null) {
                                // The 11-character date prefix contains the 10-character day key
                                // whenever the booking falls on that day, so contains works as a
                                // day match here.
                                if (booking.getAsJsonObject().get("date").getAsString().substring(0, 11).contains(tempFromDate)) {
                                    allBookings.add(booking);
                                }
                            } else {
                                if (booking.getAsJsonObject().get("date").getAsString().substring(0, 11).contains(date)) {
                                    allBookings.add(booking);
                                }
                            }

                        }
                        try {

                            for (JsonElement bookingElement : allBookings) { //here we have populated the all bookings
                                displayedBookings.add(bookingElement);

                            }

                            Collections.sort(displayedBookings, new Comparator<JsonElement>() {//pending bookings first
                                @Override
                                public int compare(JsonElement t1, JsonElement t2) {

                                    // Two pending bookings are ordered by their lowercased status
                                    // text, so "pending" comes before "pending review". A pending
                                    // booking goes before a non-pending one. Two non-pending
                                    // bookings compare equal, and because Collections.sort is
                                    // stable they keep their date order from fetchedBookings.
                                    if ((t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")))
                                        return t1.getAsJsonObject().get("status").getAsString().toLowerCase().compareTo(t2.getAsJsonObject().get("status").getAsString().toLowerCase());
                                    else if (t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && !t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending"))
                                        return -1;
                                    else if (!t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending"))
                                        return 1;
                                    else
                                        return 0;

                                }
                            });



                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e("element", allBookings.toString());

                        // The card is shown whenever the body parses, even if the chosen day has
                        // no bookings. Below, it is hidden again only when the server returned no
                        // bookings at all.
                        detailsCard.setVisibility(View.VISIBLE);
                        // Events are rebuilt from scratch, so days whose bookings have gone lose
                        // their marker.
                        calendarView.removeAllEvents();
                        boolean flag = false;
                        // Every fetched booking is marked on the calendar, not just those kept
                        // for the list.
                        for (JsonElement bookingElement : fetchedBookings) {

                            // Parses the trimmed date prefix into a time for the marker. A prefix
                            // that does not start with yyyy-MM-dd throws ParseException, which
                            // skips the rest of this handler and goes to the outer catch.
                            long date = isoDateFormat.parse(bookingElement.getAsJsonObject().get("date").getAsString().substring(0, 11).trim()).getTime();

                            Event ev1 = new Event(getResources().getColor(R.color.ambar), date, "Booking is there..... ");
                            flag = true;
                            calendarView.addEvent(ev1);

                        }
                        // flag stays false only when the array was empty. In that case the
                        // calendar stops taking taps and the card is hidden.
                        if (!flag) {
                            calendarView.setEnabled(false);
                            calendarView.setClickable(false);
                            detailsCard.setVisibility(View.GONE);
                        } else {
                            calendarView.setEnabled(true);
                            calendarView.setClickable(true);
                        }

                        // Covers the first load and the first load after a refresh. The new
                        // adapter wraps displayedBookings itself, so the rows filled above show
                        // without another copy.
                        if (adapter == null) {
                            adapter = new BookingAdapter(displayedBookings, BookingApprovalFragment.this);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
                            // Switches between the list and the empty text on each
                            // notifyDataSetChanged. The adapter notifies after each filter result
                            // and each updateBookings.
                            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    super.onChanged();

                                    if (adapter.getItemCount() == 0) {
                                        recyclerView.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        emptyText.setVisibility(View.GONE);
                                    }

                                }
                            });
                            recyclerView.setAdapter(adapter);

                        } else {
                            // displayedBookings already holds the sorted day from above. This
                            // branch refills it and re-sorts it with an exact "pending" match,
                            // then hands the adapter's filter its own copy through updateBookings.
                            if (!allBookings.isEmpty()) {
                                displayedBookings.clear();
                                for (JsonElement bookingElement : allBookings) {
                                    displayedBookings.add(bookingElement);
                                }

                                Collections.sort(displayedBookings, new Comparator<JsonElement>() {

                                    public int compare(JsonElement t1, JsonElement t2) {


                                        // Only a status equal to "pending", ignoring case, counts
                                        // here. So "Pending" moves ahead but "pending review" does
                                        // not. Pending pairs compare equal and keep their current
                                        // order.
                                        if ((t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")))
                                            return 0;
                                        else if (t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && !t2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending"))
                                            return -1;
                                        else if (!t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending"))
                                            return 1;
                                        else
                                            return 0;


                                    }

                                });
                                // Passing a clone means later filtering, which rewrites
                                // displayedBookings, cannot change the filter's own source list.
                                adapter.updateBookings((ArrayList<JsonElement>) displayedBookings.clone());
                            }


                            // Redraws from displayedBookings, which is the adapter's row list, and
                            // triggers the empty-text observer.
                            adapter.notifyDataSetChanged();

                        }

                        loader.dismiss();


                    } catch (Exception e) {
                        // Reached for a non-array body, a booking with no date or status field, or
                        // a date prefix that cannot be parsed.
                        e.printStackTrace();
                        loader.dismiss();
                        d.g.a.a.a.a.b(getContext(), "Something went wrong please try again..", Toast.LENGTH_SHORT).show();
                    }

                } else if (response.code() == 204) {

                    // A 204 response clears the rows. If an adapter exists, the list is also
                    // redrawn and the calendar markers are removed. fetchedBookings keeps its
                    // previous contents, so later calendar taps still find the old bookings.
                    displayedBookings.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // After this call the filter source and the row list are the same object.
                        adapter.updateBookings(displayedBookings);
                        calendarView.removeAllEvents();
                    }

                } else {


                    loader.dismiss();

                    d.g.a.a.a.a.b(getContext(), "Server Errors..", Toast.LENGTH_SHORT).show();

                    Log.e("ERRR", "" + response.code());
                }

            }

            // Called for transport failures such as no connection. The lists and the calendar are
            // left as they were.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loader.dismiss();
                d.g.a.a.a.a.b(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Called by a row's Reject button with status 4. It posts that status for the booking, and on
     * a 200 it shows the rejection message and reloads that booking's day so the new status
     * appears.
     */
    @Override
    public void onBookingConfirmed(String bookingCode, Integer status, String date) {

        loader.show(getActivity(), "Please Wait...");

        // UserID is stored as text. A non-numeric value throws NumberFormatException here, before
        // any request is sent, while the loader is already showing.
        int id = Integer.parseInt(session.getString("UserID"));

        Call<JsonElement> changeStatus = apiService.changeBookingStatus(session.getString("Token"),
                status,
                bookingCode,
                id);

        changeStatus.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // Any code other than 200, or having no adapter yet, is treated as a failure. The loader
        // is dismissed and nothing is reloaded.
        try {

            // The call runs asynchronously and this callback arrives on the main thread. Any
            // exception thrown while handling it is caught below and only logged.


            if (response == null || response.code() != 200 || adapter == null) {

                loader.dismiss();
                Log.e("response.code()", "" + response.code());
                d.g.a.a.a.a.b(getContext(), "Server Error..", Toast.LENGTH_SHORT).show();

            } else {


                Snackbar.make(getView(), "Booking Rejected Sucessfully..", Snackbar.LENGTH_LONG).show();

                // Reloads only the booking's own day, passed as its 11-character date prefix.
                // loadBookings matches with contains, so an identical prefix still finds the day.
                // selectedDate is not changed.
                loadBookings(date);

                // The loader closes as soon as the reload is queued, not when the reload's
                // response arrives.
                loader.dismiss();
            }

        } catch (Exception e) {
            loader.dismiss();
            e.printStackTrace();
        }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loader.dismiss();
                d.g.a.a.a.a.b(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Called by a row's Approve button with status 2. It sends the same request as
     * onBookingConfirmed but does not require an adapter, and it shows the approval message after
     * starting the reload.
     */
    @Override
    public void onBookingCancelled(String bookingCode, Integer status, String date) {

        loader.show(getActivity(), "Please Wait...");

        int id = Integer.parseInt(session.getString("UserID"));

        Call<JsonElement> changeStatus = apiService.changeBookingStatus(session.getString("Token"),
                status,
                bookingCode,
                id);

        changeStatus.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        try {

            if (response == null || response.code() != 200) {
                loader.dismiss();
                Log.e("response.code()", "" + response.code());
                d.g.a.a.a.a.b(getContext(), "Server Error..", Toast.LENGTH_SHORT).show();
            } else {

                loadBookings(date);

                Snackbar.make(getView(), "Booking Approve Sucessfully..", Snackbar.LENGTH_LONG).show();
                loader.dismiss();
            }

        } catch (Exception e) {
            loader.dismiss();
            e.printStackTrace();
        }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loader.dismiss();
                d.g.a.a.a.a.b(getContext(), "Network Error..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the layout and creates the formats, lists, session, service and loader before the
     * first loadBookings call, because its callback uses all of them. It then sets up the
     * calendar, starts the load for today, and wires the refresh, calendar and search listeners.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.booking_approval_frag, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_booking_appr_data);
        emptyText = (TextView) view.findViewById(R.id.tv_emptytext);

        refreshButton = (ImageView) view.findViewById(R.id.iv_refresh);
        // Both formats use the device's default locale and time zone, so today's key and the
        // parsed event times follow the device clock.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        monthFormat = new SimpleDateFormat("MMM yyyy");
        allBookings = new ArrayList<>();
        displayedBookings = new ArrayList<>();
        session = AppPreferences.getInstance(getContext());
        apiService = ApiClientFactory.getApiService(getContext());
        loader = new LoadingDialog2(getContext());

        detailsCard = (CardView) view.findViewById(R.id.cv_details);
        searchText = (TextView) view.findViewById(R.id.tv_search);
        // Stays hidden until a load finds bookings.
        detailsCard.setVisibility(View.GONE);

        Date currentDate = new Date();
        monthLabel = (TextView) view.findViewById(R.id.booking_approval_cal_tv);
        monthLabel.setText(monthFormat.format(currentDate));


        calendarView = (CompactCalendarView) view.findViewById(R.id.compactcalendar_view);
        calendarView.setUseThreeLetterAbbreviation(true);
        // 2 is Calendar.MONDAY, so weeks start on Monday.
        calendarView.setFirstDayOfWeek(2);
        calendarView.setShouldDrawDaysHeader(false);
        calendarView.setCurrentSelectedDayIndicatorStyle(3);


        // Loads today, because selectedDate is still null at this point.
        loadBookings(null);


        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.round_refresh);

                refreshButton.startAnimation(rotation);
                // Setting the adapter to null makes the next response build and attach a new
                // adapter instead of updating the old one.
                adapter = null;

                if (selectedDate == null) {
                    loadBookings(null);
                } else {
                    loadBookings(selectedDate);
                }

            }

        });

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
                // The tapped day becomes the key compared with each booking's date prefix. It is
                // also stored so that refresh reloads this day.
                String date1 = isoDateFormat.format(date);
                Log.e("date", date1);
                selectedDate = date1;

                allBookings.clear();

                // Works only on data already fetched. Before the first successful load, or while
                // the adapter is null after a refresh, a tap records the day and changes nothing
                // else.
                if (fetchedBookings != null && !fetchedBookings.isEmpty()) {
                    if (adapter != null) {
                        for (JsonElement bookingValue : fetchedBookings) {
                            if (bookingValue.getAsJsonObject().get("date").getAsString().substring(0, 11).contains(date1)) {

                                allBookings.add(bookingValue);
                            }

                        }
                        if (allBookings.size() > 0) {

                            detailsCard.setVisibility(View.VISIBLE);
                            // displayedBookings is refilled right after this on the same thread,
                            // so the next layout pass already sees the new day. updateBookings
                            // then notifies again.
                            adapter.notifyDataSetChanged();
                            displayedBookings.clear();
                            for (JsonElement bookingElement : allBookings) {
                                displayedBookings.add(bookingElement);
                            }

                            Collections.sort(displayedBookings, new Comparator<JsonElement>() {
                                @Override
                                public int compare(JsonElement t1, JsonElement t2) {

                                    // Uses contains, as the first load does. A pending pair
                                    // compares equal and keeps its date order.
                                    if ((t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending")))
                                        return 0;
                                    else if (t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && !t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending"))
                                        return -1;
                                    else if (!t1.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending") && t2.getAsJsonObject().get("status").getAsString().toLowerCase().contains("pending"))
                                        return 1;
                                    else
                                        return 0;


                                }
                            });
                            adapter.updateBookings((ArrayList<JsonElement>) displayedBookings.clone());


                        } else {
                            // An empty day hides the card but leaves displayedBookings and the
                            // visible rows unchanged.
                            detailsCard.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Bookings are not available on selected date", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Only the label follows month swipes. Bookings are not fetched again per month.
                BookingApprovalFragment.this.monthLabel.setText(monthFormat.format(firstDayOfNewMonth));
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field gives it focus so that typing can start the filter.
                searchText.requestFocusFromTouch();
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change filters the current adapter. While there is no adapter the
                // change is ignored, and nothing re-applies it after a load.
                if (adapter != null)
                    if ((adapter.getFilter() != null)) {
                        adapter.getFilter().filter(s);


                    }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Renders the list passed to its constructor directly as its rows. It keeps a second list,
     * filteredBookings, as the source that searches read from. Search results are written back
     * into the row list, and the row buttons call the listener, which the constructor casts from
     * the fragment.
     */
    public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingViewHolder> implements Filterable {
        /**
         * The same object the fragment passed in, so both the fragment's edits and the filter's
         * results land here.
         */
        private final ArrayList<JsonElement> bookings;
        private final BookingListener listener;
        /**
         * Source list for searches. It starts as a copy of the rows and is later replaced by
         * updateBookings.
         */
        private ArrayList<JsonElement> filteredBookings;
        /**
         * Android's Filter runs performFiltering on a worker thread and publishResults on the main
         * thread, so only publishResults changes the rows.
         */
        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                List filteredList = new ArrayList<>();
                Log.e("constraint", "" + charSequence);
                // With one character or none, every source booking is shown. From two characters
                // on, a booking matches when its lowercased createdByName or employeeId contains
                // the lowercased, trimmed text. For example, " a" has length 2, so it filters, and
                // it matches on "a" after trimming.
                if (charSequence != null && charSequence.length() > 1) {
                    String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (int i = 0; i < filteredBookings.size(); i++) {
                        JsonObject bookingsModelItem = filteredBookings.get(i).getAsJsonObject();
                        if (bookingsModelItem.get("createdByName").getAsString().toLowerCase().contains(filterPattern) ||
                                bookingsModelItem.get("employeeId").getAsString().toLowerCase().contains(filterPattern))
                            filteredList.add(bookingsModelItem);
                    }

                    // Matches are reordered with exact "pending" first. The unfiltered branch
                    // keeps the source order.
                    Collections.sort(filteredList, new Comparator<JsonElement>() {
                        @Override
                        public int compare(JsonElement t1, JsonElement t2) {

                            if ((t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending")) && t2
                                    .getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending"))
                                return 0;
                            else if (t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && !t2
                                    .getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending"))
                                return -1;
                            else if (!t1.getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending") && t2.
                                    getAsJsonObject().get("status").getAsString().toLowerCase().equalsIgnoreCase("pending"))
                                return 1;
                            else
                                return 0;


                        }
                    });
                } else {
                    filteredList.addAll(filteredBookings);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Overwrites the row list in place, and that list is also the fragment's
                // displayedBookings.
                bookings.clear();
                bookings.addAll((List) filterResults.values);
                notifyDataSetChanged();
            }


        };


        public BookingAdapter(ArrayList<JsonElement> myDataset, Fragment fragment) {
            this.bookings = myDataset;
            // Throws ClassCastException unless the fragment implements BookingListener.
            this.listener = (BookingListener) fragment;
            this.filteredBookings = new ArrayList<>(myDataset);
        }

        /**
         * Replaces the search source and redraws. The rows themselves stay until the fragment or a
         * filter rewrites the row list. The old source list is emptied first, so anything else
         * holding it sees it cleared.
         */
        public void updateBookings(ArrayList<JsonElement> elementList) {

            this.filteredBookings.clear();
            this.filteredBookings = elementList;

            Log.e("elementList", "" + elementList.size());
            Log.e("this.elementList", "" + this.bookings.size());
            Log.e("elementListFull", "" + filteredBookings.size());

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            try {

                return bookings.size();

            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public void onBindViewHolder(BookingViewHolder holder, final int position) {

            // Only status is checked for absence. Any other missing field returns null from get,
            // and getAsString then throws while the row is bound.
            final JsonObject booking = bookings.get(position).getAsJsonObject();

            holder.rejectButton.setText("Reject");
            // Shows the first 11 characters of the date, the same prefix used for filtering and
            // reloads.
            holder.dateText.setText(booking.get("date").getAsString()
                    .substring(0, 11) + "");
            holder.slotsText.setText(booking
                    .get("startHour").getAsString() + "-" + booking
                    .get("endHour").getAsString());

            holder.nameText.setText("Name : " +
                    booking.get("createdByName").getAsString());
            holder.locText.setText("EmployeeId : " +
                    booking.get("employeeId").getAsString());

            holder.floorText.setText("Floor : " +
                    booking.get("floorNumber").getAsString() + "");
            holder.towerText.setText("Tower : " +
                    booking.get("tower").getAsString());
            holder.siteText.setText("Site : " +
                    booking.get("site").getAsString());
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.updatedByText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.statusText.setText(booking.get("status") != null ? "Status : " +
                    booking.get("status").getAsString() : "Status : " + "NA");

            holder.seatTypeText.setText("Booking Type : " + booking.get
                    ("BookingType").getAsString());
            holder.updatedByText.setText("Updatedby : " + booking.get
                    ("updatedbyName").getAsString());


            // Visibility is set again on every bind because rows are recycled.
            holder.approveButton.setVisibility(View.VISIBLE);
            holder.rejectButton.setVisibility(View.VISIBLE);
            holder.buttonsLayout.setVisibility(View.VISIBLE);

            // Approve sends status 2 through onBookingCancelled. The date prefix lets the fragment
            // reload that day.
            holder.approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onBookingCancelled(booking.get("bookingId").getAsString(),
                            2, booking.get("date").getAsString()
                                    .substring(0, 11));
                }
            });

            // Reject sends status 4 through onBookingConfirmed, again with the booking's date
            // prefix.
            holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBookingConfirmed(booking.get("bookingId").getAsString(),
                            4, booking.get("date").getAsString()
                                    .substring(0, 11));

                }
            });
        }

        @Override
        public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.employee_roster_item, parent, false);

            return new BookingViewHolder(v);
        }

        private class BookingViewHolder extends RecyclerView.ViewHolder {
            TextView dateText, slotsText, siteText, towerText, floorText,
                    locText, seatTypeText, updatedByText, statusText,
                    nameText;
            Button rejectButton, approveButton;
            LinearLayout buttonsLayout;

            public BookingViewHolder(View v) {
                super(v);
                dateText = (TextView) v.findViewById(R.id.tv_date);
                slotsText = (TextView) v.findViewById(R.id.tv_slots);
                siteText = (TextView) v.findViewById(R.id.tv_site);
                towerText = (TextView) v.findViewById(R.id.tv_tower);
                seatTypeText = (TextView) v.findViewById(R.id.tv_seatType);
                updatedByText = (TextView) v.findViewById(R.id.tv_seatNo);
                statusText = (TextView) v.findViewById(R.id.tv_booking_status);
                floorText = (TextView) v.findViewById(R.id.tv_floor);
                nameText = (TextView) v.findViewById(R.id.tv_name);
                locText = (TextView) v.findViewById(R.id.tv_loc);

                rejectButton = (Button) v.findViewById(R.id.btn_cancel);
                approveButton = (Button) v.findViewById(R.id.btn_approve);

                buttonsLayout = (LinearLayout) v.findViewById(R.id.ll_buttons);
            }


        }
    }
}
