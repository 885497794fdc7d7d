/*
 * Builds a screen where the signed-in user books one floor for every day of a date range at a
 * chosen time slot, then sends that roster to the server. Creating the view starts two requests.
 * One fills both time spinners with the server's slots. The other fills the location spinner, and
 * each choice then loads the next level: a location loads its sites, a site loads its towers, and
 * a tower fills the floor spinner from its own data, leaving selectedSiteId and selectedFloorId
 * set. Pressing submit runs checkWeeklyOff (only for the Category 3 session category), then
 * checkHolidays, whose HolidayCheckCallback calls submitRoster with the holiday and weekly-off
 * flags. fromDate, toDate and the two selected ids are the shared state that these steps recheck
 * before each request.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.bookmyseat.model.LocationName;
import com.zenvoto.myrisksecureapp.finalui.model.SlotModel;
import com.zenvoto.myrisksecureapp.finalui.model.SubmitRoster;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Talks to the server only through apiService, and reads the auth token, user id, category,
 * weekly-off and vaccination values from session on each use. Response handlers update views and
 * call getActivity() directly.
 */
public class CreateRosterFragment extends Fragment {

    /**
     * Kept so the tower response handler can test whether the view was inflated; set once in
     * onCreateView.
     */
    private View rootView;
    Spinner locationSpinner, siteSpinner, categorySpinner, towerSpinner, floorSpinner;
    Spinner startTimeSpinner, endTimeSpinner;
    TextView fromDateText, toDateText;
    Button submitButton;
    /**
     * Instants chosen in the two date pickers, null until picked. Each keeps the time of day at
     * which it was picked, because onDateSet only overwrites year, month and day. Comparisons
     * between them therefore use clock time as well as the day.
     */
    private Date fromDate, toDate;
    private ApiService apiService;
    /**
     * Backing lists for the tower and site adapters. ArrayAdapter works on the list it is given,
     * so clearing a list and notifying its adapter empties that spinner.
     */
    ArrayList<String> towerNames, siteNames;
    ArrayAdapter<String> siteAdapter, towerAdapter;
    /**
     * Backing list for the floor adapter; rebuilt on each tower choice with a Select Floor hint at
     * index 0.
     */
    ArrayList<String> floorNames;
    /**
     * -1 means no floor chosen. It is reset on every site or tower change, and only a floor pick
     * past the hint row sets a real id. submitRoster refuses to send while it is -1.
     */
    int selectedFloorId = -1;
    /**
     * 0 means no site chosen. Set by the site spinner and required by checkWeeklyOff and
     * checkHolidays before either goes further.
     */
    private Integer selectedSiteId = 0;
    private LoadingDialog2 loadingDialog;
    private AppPreferences session;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_createroaster, container, false);
        loadingDialog = new LoadingDialog2(getActivity());
        session = AppPreferences.getInstance(getActivity());
        // All requests below go through this service and pass the session's Token string as their
        // first argument.
        apiService = ApiClientFactory.getApi(getActivity());

        locationSpinner = rootView.findViewById(R.id.spnr_location);
        siteSpinner = rootView.findViewById(R.id.spnr_site);
        categorySpinner = rootView.findViewById(R.id.spnr_category);
        towerSpinner = rootView.findViewById(R.id.spnr_tower);
        floorSpinner = rootView.findViewById(R.id.spnr_floor);
        startTimeSpinner = rootView.findViewById(R.id.spnr_starttime);
        endTimeSpinner = rootView.findViewById(R.id.spnr_endtime);
        submitButton = rootView.findViewById(R.id.btn_submit);
        towerNames = new ArrayList<>();
        siteNames = new ArrayList<>();
        floorNames = new ArrayList<>();
        fromDateText = rootView.findViewById(R.id.tv_fromdate);
        toDateText = rootView.findViewById(R.id.tv_todate);
        // The category spinner is display only and shows the single fixed entry added below.
        categorySpinner.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A session category equal to Category 3 (in any case) goes through the weekly-off
                // check first. Any other category goes straight to the holiday check with
                // weeklyoff false. Either path can only reach submitRoster through
                // HolidayCheckCallback.
                if (session.getString("category").equalsIgnoreCase("Category 3")) {
                    checkWeeklyOff();

                } else {
                    checkHolidays(Boolean.FALSE);

                }
            }
        });


        // Fills the start and end time spinners. submitRoster reads their selected items, so the
        // slots must have loaded before a submit can get past the time check.
        loadSlots();
        checkWeeklyOff();
        ArrayList<String> categoryNames = new ArrayList<>();

        categoryNames.add("Category 3");


        // The custom row layout draws the closed spinner, and the platform dropdown layout draws
        // the open list.
        ArrayAdapter<String> catregoryadapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, categoryNames);

        catregoryadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(catregoryadapter);


        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newCalendar = Calendar.getInstance();
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // set(year, month, day) leaves the hour, minute and second from
                        // getInstance() in place. fromDate therefore holds the current clock time
                        // on the chosen day, while the text field shows only yyyy-MM-dd.
                        newDate.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        fromDate = newDate.getTime();
                        fromDateText.setText(sdf.format(fromDate));
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now. That falls within today, so earlier days
                // are blocked and today can still be picked.
                long currentTimeStamp = System.currentTimeMillis();
                currentTimeStamp -= 1000;
                fromDatePickerDialog.getDatePicker().setMinDate(currentTimeStamp);
                fromDatePickerDialog.show();
            }
        });

        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newCalendar = Calendar.getInstance();
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // Like the from picker, toDate keeps the clock time of the moment it was
                        // picked. For the same day, from is before to only if to was picked later.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        toDate = newDate.getTime();
                        toDateText.setText(sdf.format(toDate));
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // Without a from date the minimum is just before now, as in the from picker.
                long currentTimeStamp = System.currentTimeMillis();
                currentTimeStamp -= 1000;
                if (fromDate != null) {
                    // Once a from date exists, the to picker cannot go earlier than that instant.
                    // The from day itself stays selectable because the minimum falls inside it.
                    currentTimeStamp = fromDate.getTime();
                }

                toDatePickerDialog.getDatePicker().setMinDate(currentTimeStamp);
                toDatePickerDialog.show();
            }
        });


        // Starts the location → site → tower → floor chain. Each level's selection listener, set
        // in its response handler, triggers the next load.
        loadLocations();


        return rootView;
    }

    /**
     * Does nothing unless both dates are set, from is strictly before to, and a site is chosen.
     * For every day in the inclusive range it reads Calendar.DAY_OF_WEEK (1 for Sunday through 7
     * for Saturday). It flags a weekly off when the session's weeklyoff string contains that
     * number as text, so a stored value containing 1 flags any range that includes a Sunday. A
     * flagged range is confirmed through a dialog; otherwise the flow goes on to checkHolidays
     * with false.
     */
    private void checkWeeklyOff() {
        if (fromDate != null & toDate != null && fromDate.before(toDate) && selectedSiteId != 0) {
            Boolean weeklyoff = Boolean.FALSE;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String _fromDate = sdf.format(fromDate);
            String _toDate = sdf.format(toDate);
            try {

                // Days are parsed back from the text fields rather than taken from fromDate and
                // toDate. Both ends then sit at midnight, and getDatesBetween steps exactly from
                // the first day to the last.
                List<Date> datesInRange = getDatesBetween(sdf.parse(fromDateText.getText().toString().trim()), sdf.parse(toDateText.getText().toString().trim()));

                for (Date d : datesInRange) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    int day = c.get(Calendar.DAY_OF_WEEK);

                    Log.e("dayofweek", day + "");


                    // This is a plain substring test, so separators in the stored value do not
                    // matter; any occurrence of the digit counts.
                    if (session.getString("weeklyoff").toLowerCase().contains(day + "")) {
                        weeklyoff = Boolean.TRUE;

                    }


                }


                if (weeklyoff) {
                    // The flag given to checkHolidays is later sent as the roster's weekly-off
                    // value. The cancel button passes true and the confirm button passes false.
                    // Either way the dialog closes after the holiday check has been started.
                    final SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).
                            setTitleText("weeklyoff").
                            setContentText("Selected Date has WeeklyOff still do you want to create roster on Weeklyoff").
                            setCancelText("No ").
                            setConfirmText("Yes ").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            checkHolidays(Boolean.TRUE);
                            sDialog.cancel();
                        }
                    }).
                            setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    checkHolidays(Boolean.FALSE);
                                    sDialog.cancel();
                                }
                            });
                    pDialog.show();
                } else {
                    checkHolidays(Boolean.FALSE);

                }
            } catch (Exception ex) {
                // A date that fails to parse ends the flow here with only a stack trace and no
                // message to the user.
                ex.printStackTrace();

            }
        }
    }
    /**
     * Final step, called from HolidayCheckCallback. It refuses when the saved vaccination status
     * contains Restricted. It then requires both date texts, a floor, from strictly before to, and
     * a start hour below the end hour, showing a toast for the first check that fails. When all
     * pass, it posts one SubmitRoster covering every day of the range for the current user and
     * closes the host activity if the server answers 200.
     */
    final void submitRoster(final Boolean holiday, Boolean weeklyoff) {

        if (session.getString("vaccStatus")==null ||!session.getString("vaccStatus").contains("Restricted")) {
            if (!fromDateText.getText().toString().isEmpty() && !toDateText.getText().toString().isEmpty() && selectedFloorId != -1) {
                // The date texts are only ever written together with fromDate and toDate, so both
                // are non-null once the texts are non-empty.
                if (fromDate != null & toDate != null && fromDate.before(toDate)) {

                    String start = startTimeSpinner.getSelectedItem().toString();
                    String end = endTimeSpinner.getSelectedItem().toString();
                    String startlist[] = start.split(":");
                    String endlist[] = end.split(":");
                    // Only the hour before the first colon is compared. For slots such as 09:00
                    // and 17:00, 9 < 17 passes. For 10:00 and 10:30, 10 < 10 fails and shows the
                    // start-before-end message.
                    if (startlist.length > 0 && endlist.length > 0 && !startlist[0].isEmpty() && !endlist[0].isEmpty() && Integer.parseInt(startlist[0]) < Integer.parseInt(endlist[0])) {

                        // The roster names a single employee, the signed-in user from the
                        // session's UserID.
                        List<Integer> employee = new ArrayList<>();
                        employee.add(Integer.valueOf(session.getString("UserID")));
                        List<String> datesList = new ArrayList<>();


                        String dateString = "";
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {

                            // Each day from the from-day to the to-day inclusive becomes one
                            // yyyy-MM-dd string. If parsing fails, the list stays as built so far
                            // and the request is still sent.
                            List<Date> datesInRange = getDatesBetween(sdf.parse(fromDateText.getText().toString().trim()), sdf.parse(toDateText.getText().toString().trim()));

                            for (Date d : datesInRange) {

                                dateString = sdf.format(d);

                                datesList.add(dateString);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("datelist", datesList.toString());


                        SubmitRoster model = new SubmitRoster();
                        // The raw slot strings are sent as they appear in the spinners, not the
                        // parsed hours.
                        model.setStartTime(startTimeSpinner.getSelectedItem().toString());
                        model.setEndTime(endTimeSpinner.getSelectedItem().toString());
                        model.setUserId(Integer.valueOf(session.getString("UserID")));
                        model.setDates(datesList);
                        model.setFloorId(selectedFloorId);
                        model.setEmployeeIds(employee);
                        model.setHoliday(holiday);
                        model.setWeeklyOff(weeklyoff);

                        // The endpoint takes a list, so the single model is wrapped in one.
                        List<SubmitRoster> submitRosters = new ArrayList<>();

                        submitRosters.add(model);
                        Log.e("submitRoasters", submitRosters.toString());
                        Log.e("submitRoasters.size", submitRosters.size() + "");
                        loadingDialog.show(getActivity(), "Please Wait..");


                        apiService.submitRosters(session.getString("Token"), submitRosters).enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                loadingDialog.dismiss();
                                submitButton.setEnabled(true);

                                try {
                                    // Only status 200 counts as success. The body's message field
                                    // is shown and the host activity is finished. A missing body
                                    // or message field lands in the catch and shows the internal
                                    // error toast instead.
                                    if (response.code() == 200) {

                                        JsonObject remoteData = response.body().getAsJsonObject();

                                        Toast.makeText(getActivity(), remoteData.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                        getActivity().finish();

                                    } else {
                                        Toast.makeText(getActivity(), "Error Occurred: " + response.code(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Internal Error Occurred..", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                loadingDialog.dismiss();
                                submitButton.setEnabled(true);
                                Toast.makeText(getActivity(), "Submission Failed", Toast.LENGTH_SHORT).show();
                                Log.e("Error At Api : ", t.toString());
                            }
                        });


                    } else {
                        submitButton.setEnabled(true);
                        if (Integer.parseInt(startlist[0]) >= Integer.parseInt(endlist[0])) {
                            Toast.makeText(getActivity(), "Start time should be less than end time", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), " Start time or end time missing", Toast.LENGTH_SHORT).show();
                        }


                    }

                } else {
                    submitButton.setEnabled(true);
                    // Reached when from is not strictly before to. Two equal instants are neither
                    // before nor after, so they get the second message.
                    if (fromDate.after(toDate)) {
                        Toast.makeText(getActivity(), "From date should be less than to date", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "From Date or To Date missing", Toast.LENGTH_SHORT).show();
                    }
                }


            } else {
                submitButton.setEnabled(true);
                Toast.makeText(getActivity(), "Please Check input data...", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(getContext(), "You are not allowed to submit request, please update your vaccine info", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the towers of siteId and rebuilds the tower spinner with a Select Tower hint at
     * index 0. Floors come from the chosen Tower object itself, with no further request. Status
     * 200 or 201 counts as success; any other status empties the tower choices and shows a toast.
     */
    private void loadTowers(Integer siteId) {

        loadingDialog.show(getActivity(), "Please Wait..");


        apiService.getTowers(session.getString("Token"), siteId).enqueue(new Callback<List<Tower>>() {
            @Override
            public void onResponse(Call<List<Tower>> call, Response<List<Tower>> response) {
                loadingDialog.dismiss();
                try {


                    // The response list is captured as final, so the tower listener below indexes
                    // the same list the names were built from.
                    if (response.code() == 200 || response.code() == 201) {

                        final List<Tower> towers = response.body();
                        Log.e("alltowerss", towers.toString());
                        towerNames.clear();
                        for (int i = 0; i < towers.size(); i++) {

                            towerNames.add(towers.get(i).getTowerName());
                        }
                        // The hint at index 0 shifts every tower by one, so spinner position p
                        // maps to towers.get(p - 1) below.
                        towerNames.add(0, "Select Tower");
                        // Row 0 is drawn gray and reported as not enabled. It cannot be chosen
                        // from the open dropdown but still shows as the initial text of the closed
                        // spinner.
                        towerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, towerNames) {
                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);

                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    // Set the hint text color gray
                                    tv.setTextColor(Color.GRAY);
                                } else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }
                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };


                        towerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        towerSpinner.setAdapter(towerAdapter);


                        // On tower selection
                        towerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                // Any tower change clears the previous floor choice until a floor
                                // is picked again. Setting a new adapter makes the spinner report
                                // position 0, which only grays the hint text.
                                selectedFloorId = -1;
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    view.setEnabled(false);
                                    ((TextView) view).setTextColor(Color.GRAY);
                                    ((TextView) view).setEnabled(false);
                                }


                                if (position > 0) {


                                    Object item = parent.getItemAtPosition(position);


                                    // Position 1 is the first tower in the response, hence the
                                    // minus one.
                                    final Tower tower = towers.get(position - 1);


                                    // The floor list is rebuilt from the chosen tower's floors,
                                    // with the same gray, non-selectable hint row at index 0.
                                    floorNames.clear();
                                    for (int i = 0; i < tower.getFloors().size(); i++) {

                                        floorNames.add(tower.getFloors().get(i).getFloorName());
                                    }
                                    floorNames.add(0, "Select Floor");
                                    final ArrayAdapter<String> floorAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, floorNames) {
                                        @Override
                                        public View getDropDownView(int position, View convertView,
                                                                    ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);

                                            TextView tv = (TextView) view;
                                            if (position == 0) {
                                                // Set the hint text color gray
                                                tv.setTextColor(Color.GRAY);
                                            } else {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }
                                        @Override
                                        public boolean isEnabled(int position) {
                                            if (position == 0) {
                                                // Disable the first item from Spinner
                                                // First item will be use for hint
                                                return false;
                                            } else {
                                                return true;
                                            }
                                        }
                                    };


                                    floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    floorSpinner.setAdapter(floorAdapter);

                                    floorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                            if (position == 0) {
                                                // Disable the first item from Spinner
                                                // First item will be use for hint
                                                view.setEnabled(false);
                                                ((TextView) view).setTextColor(Color.GRAY);
                                                ((TextView) view).setEnabled(false);


                                            }


                                            if (position > 0) {

                                                // Position 1 is the tower's first floor, hence the
                                                // minus one. This is the only place a real floor id
                                                // is set.
                                                selectedFloorId = tower.getFloors().get(position - 1).getFloorId();
                                            }


                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                }


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } else {

                        // The site listener has already set selectedFloorId to -1 before this
                        // request, so a submit after this point fails the floor check.
                        towerNames.clear();
                        floorNames.clear();
                        if (towerAdapter != null) {
                            towerAdapter.clear();
                            towerAdapter.notifyDataSetChanged();
                        }


                        if (rootView != null) {
                            Toast.makeText(getActivity(), "Towers and floors are not found on selected site..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "Towers and floors are not found on selected site..", Toast.LENGTH_SHORT).show();
                        }


                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Tower>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Request Failed", Toast.LENGTH_SHORT).show();
                Log.e("Error At Api : ", t.toString());
            }
        });
    }

    /**
     * Uses the same guard as checkWeeklyOff, but when the guard fails it tells the user which
     * input is missing or wrong. With valid input it asks the server for holidays between the two
     * days at the selected site, sending only yyyy-MM-dd strings. The weeklyoff flag is carried in
     * HolidayCheckCallback so it reaches submitRoster unchanged.
     */
    private void checkHolidays(final Boolean weeklyoff) {
        if (fromDate != null & toDate != null && fromDate.before(toDate) && selectedSiteId != 0) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String _fromDate = sdf.format(fromDate);
            String _toDate = sdf.format(toDate);


            apiService.getHolidays(session.getString("Token"), _fromDate, _toDate, selectedSiteId).enqueue(new HolidayCheckCallback(this, weeklyoff));

        } else {

            submitButton.setEnabled(true);
            // Messages are checked in order: reversed dates first, then a missing site, else
            // missing dates. Equal from and to instants with a site set also reach the last
            // message.
            if (fromDate != null && toDate != null && fromDate.after(toDate)) {
                Toast.makeText(getActivity(), "From date should be less than to date", Toast.LENGTH_SHORT).show();
            } else if (selectedSiteId == 0) {

                Toast.makeText(getActivity(), "Please select the site", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "From Date or To Date missing", Toast.LENGTH_SHORT).show();
            }


        }
    }







    /**
     * Returns every day from startDate to endDate inclusive, one calendar day at a time, keeping
     * startDate's time of day. A Monday and a Wednesday, both at midnight, give three dates; a
     * single day gives one. If start is after end, the list is empty.
     */
    public static List<Date> getDatesBetween(
            Date startDate, Date endDate) {
        List<Date> datesInRange = new ArrayList<>();
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(startDate);


        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);


        // Calendar.equals also compares settings such as time zone and leniency. Both calendars
        // here are built the same way, so only the instant decides.
        while (startCalendar.before(endCalendar)
                || startCalendar.equals(endCalendar)) {
            Date result = startCalendar.getTime();
            datesInRange.add(result);
            // Adding a day of month rather than a fixed number of milliseconds keeps each step at
            // the same wall-clock time across daylight-saving changes.
            startCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }


        return datesInRange;
    }

    /**
     * Loads the slot strings once and gives the start and end spinners the same list, each through
     * its own adapter instance. A non-200 status shows the code, a null response shows a failure
     * message, and any error while filling shows a generic toast.
     */
    private void loadSlots() {
        loadingDialog.show(getActivity(), "Please Wait..");
        Call<List<SlotModel>> call = apiService.getSlots(session.getString("Token"));
        call.enqueue(new Callback<List<SlotModel>>() {
            @Override
            public void onResponse(Call<List<SlotModel>> call, Response<List<SlotModel>> response) {
        try {
            // Only status 200 fills the spinners. The loading dialog is dismissed on every path,
            // including the catch.
            if (response != null && response.code() == 200) {

                loadingDialog.dismiss();
                List<SlotModel> models = response.body();
                List<String> times = new ArrayList<>();


                for (int i = 0; i < models.size(); i++) {


                    times.add(models.get(i).getSlot());

                }
                ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, times);

                timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                startTimeSpinner.setAdapter(timeAdapter);
                timeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, times);
                timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                endTimeSpinner.setAdapter(timeAdapter);

            } else {
                loadingDialog.dismiss();
                if (response != null) {
                    Toast.makeText(getActivity(), "Error Occurred: " + response.code(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed to get slots", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            Toast.makeText(getActivity(), "Unexpected Error Occurred", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
            }

            @Override
            public void onFailure(Call<List<SlotModel>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Failed to get slots", Toast.LENGTH_SHORT).show();
                Log.e("Error At Api : ", t.toString());
            }
        });
    }

    /**
     * Fetches the sites of a location and refills the site spinner without a hint row, so position
     * p maps straight to sites.get(p). A new adapter normally makes the spinner report its first
     * item, so the first site is selected and its towers load without a tap. Any status other than
     * 200 empties the site and tower choices.
     */
    public void loadSites(Integer id) {
        loadingDialog.show(getActivity(), "Please Wait...");
        Call<List<Site>> sites = apiService.getSites(session.getString("Token"), id);
        sites.enqueue(new Callback<List<Site>>() {
            @Override
            public void onResponse(Call<List<Site>> call, Response<List<Site>> response) {
                loadingDialog.dismiss();
                if (response.code() == 200) {
                    final List<Site> sites = response.body();
                    siteNames.clear();
                    for (int i = 0; i < sites.size(); i++) {

                        siteNames.add(sites.get(i).getSiteName());
                    }
                    siteAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, siteNames);

                    siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    siteSpinner.setAdapter(siteAdapter);


                    //ON  Site selection
                    siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Object item = parent.getItemAtPosition(position);


                            Site site = sites.get(position);
                            // A site change clears the floor choice. It also records the site id
                            // that checkWeeklyOff and checkHolidays require.
                            selectedFloorId = -1;
                            loadTowers(site.getSiteId());
                            selectedSiteId = site.getSiteId();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    Toast.makeText(getActivity(), "No Data Found For Selected Location !!", Toast.LENGTH_SHORT).show();

                    siteNames.clear();

                    if (siteAdapter != null) {
                        siteAdapter.clear();
                        siteAdapter.notifyDataSetChanged();
                    }


                    towerNames.clear();
                    if (towerAdapter != null) {
                        towerAdapter.clear();
                        towerAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<Site>> call, Throwable t) {
                loadingDialog.dismiss();
                Log.e("error", t.toString());
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Fetches all locations and fills the location spinner; choosing position p loads the sites of
     * locations.get(p). A non-200 status leaves the spinner unchanged with no message, while a
     * network failure shows Server Error.
     */
    public void loadLocations() {
        loadingDialog.show(getActivity(), "Please Wait...");
        Call<List<LocationName>> location = apiService.getLocations(session.getString("Token"));
        location.enqueue(new Callback<List<LocationName>>() {
            @Override
            public void onResponse(Call<List<LocationName>> call, Response<List<LocationName>> response) {
                loadingDialog.dismiss();
                if (response.code() == 200) {
                    Log.e("locationname", response.body().toString());
                    final List<LocationName> locations = response.body();

                    List<String> locationNames = new ArrayList<>();
                    for (int i = 0; i < locations.size(); i++) {

                        locationNames.add(locations.get(i).getLocationName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, locationNames);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    locationSpinner.setAdapter(adapter);

                    //ON  Location selection
                    locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.e("kbjbvd", position + "");

                            final LocationName location = locations.get(position);
                            loadSites(location.getLocationId());


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            Log.e("kbjbvd3", locationSpinner.getSelectedItemPosition() + "");

                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<List<LocationName>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                Log.e("Error At Api : ", t.toString());
            }
        });
    }
}
