/*
 * Lets a user request an ad hoc seat roster by choosing a location, site and tower from chained
 * spinners, a date from a picker, and start and end hours, then sending them to the server.
 * Choosing a location loads its sites, choosing a site loads its towers, and choosing a tower sets
 * the towerId and towerName fields that the submit step reads. Each request shows the shared
 * loading dialog before it is enqueued and dismisses it in its callback. The submit click disables
 * its button, and submitBooking's toast branches and network callbacks enable it again. A 202
 * reply to the submit carries a roster id, which for certain categories and grades opens a floor
 * plan dialog whose close listener finishes the activity.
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

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bookingmodel.Tower;
import com.zenvoto.myrisksecureapp.bookmyseat.model.LocationName;
import com.zenvoto.myrisksecureapp.finalui.model.FloorInfo;
import com.zenvoto.myrisksecureapp.finalui.model.SlotModel;
import com.zenvoto.myrisksecureapp.model.Site;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the chosen tower and date between the spinner callbacks and the submit click; Retrofit
 * delivers enqueued callbacks on the Android main thread, so these fields are only touched from
 * that thread.
 */
public class AdhocRosterFragment extends Fragment
{

    /**
     * Shown by each request method before it enqueues its call and dismissed in every onResponse
     * and onFailure path of that call.
     */
    private LoadingDialog2 progressHelper;
    Spinner siteSpinner,towerSpinner,startTimeSpinner,endTimeSpinner,locationSpinner;
    Button  submitButton;
    /**
     * Backing lists for the tower, site and floor adapters; they are cleared and refilled in place
     * on each load, so the adapters built over them read the same list objects.
     */
    ArrayList<String> towerNames;
    ArrayList<String> siteNames;
    ArrayList<String> floorNames;
    private AppPreferences sessionManager;
    private ApiService apiService;
    /**
     * Set only by the date dialog; it keeps the time of day at which the date was picked, but
     * submitBooking sends only its yyyy-MM-dd part.
     */
    private Date selectedDate;
    /**
     * Kept as fields so the failure branch of loadSites can empty the spinners left from an
     * earlier location; both stay null until their first successful load.
     */
    ArrayAdapter<String> siteAdapter;
    ArrayAdapter<String> towerAdapter;
    /**
     * -1 means no tower is chosen; loadTowers resets it on every reply, and submitBooking refuses
     * to send while it is -1.
     */
    int towerId = -1;
    /**
     * Name of the tower last picked in the tower spinner; after a 202 reply it is passed to the
     * floor plan dialog.
     */
    private String towerName;
    TextView selectedDateView;



    /**
     * Fetches the bookable hour slots and fills both time spinners with their labels, so start and
     * end offer the same choices. A non-200 code and any exception while reading the body, such as
     * a null body, both end in the same toast after the dialog is dismissed.
     */
    private void loadTimeSlots()
    {
        progressHelper.show(getActivity(),"Please Wait..");
        retrofit2.Call<List<SlotModel>> allHoursCall = apiService.getAllBookMySeatHours(sessionManager.getString("Token"));
        // enqueue() runs the request in the background and delivers the response on the main
        // thread.
        allHoursCall.enqueue(new retrofit2.Callback<List<SlotModel>>()
        {
            @Override
            public void onResponse(retrofit2.Call<List<SlotModel>> call, retrofit2.Response<List<SlotModel>> allHoursResponse)
            {
        try
        {
            if (allHoursResponse.code() == 200)
            {
                progressHelper.dismiss();
                List<SlotModel> timeslotlist = allHoursResponse.body();
                ArrayList<String> timeSlots = new ArrayList<>();
                // Only each slot's label is kept; submitBooking later takes the hour from the text
                // before the first colon of the chosen label.
                for (int i = 0; i < timeslotlist.size(); i++) {
                    timeSlots.add(timeslotlist.get(i).getTimeSlot());
                }
                // Each spinner needs its own adapter, but both adapters are built over the same
                // timeSlots list.
                ArrayAdapter<String> startTimeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, timeSlots);
                startTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                startTimeSpinner.setAdapter(startTimeAdapter);
                ArrayAdapter<String> endTimeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, timeSlots);
                endTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                endTimeSpinner.setAdapter(endTimeAdapter);
            }
            else
            {
                progressHelper.dismiss();
                Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();

            }
        }
        catch(Exception e)
        {
            progressHelper.dismiss();
            Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
            }

            @Override
            public void onFailure(retrofit2.Call<List<SlotModel>> call, Throwable t)
            {
                // Appending an empty string keeps a null exception message from reaching Log.e as
                // a null argument.
                progressHelper.dismiss();
                Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();
                Log.e("ViewAdhocRoasterFrag", t.getMessage()+"");
            }
        });
    }

    /**
     * Opens the floor plan for a roster the server returned, but only when the stored category is
     * Category 2, Category 1AB or Category 1AW and the grade is M9, M10, M11, M12, GH or JMD; for
     * any other pair it does nothing. Both checks ignore case, so category "category 2" with grade
     * "m10" passes, while grade M8 returns at once without a request.
     */
    private void openRoster(int towerId, String towerName, String date, String startTime, String endTime, String rosterId) {
        String careerGrade = sessionManager.getString("grade");
        String category = sessionManager.getString("category");
        if ((category.equalsIgnoreCase("Category 2") || category.equalsIgnoreCase("Category 1AB") || category.equalsIgnoreCase("Category 1AW"))  &&
                (careerGrade.equalsIgnoreCase("M9") || careerGrade.equalsIgnoreCase("M10") || careerGrade.equalsIgnoreCase("M11")|| careerGrade.equalsIgnoreCase("M12") || careerGrade.equalsIgnoreCase("GH") || careerGrade.equalsIgnoreCase("JMD"))) {
            progressHelper.show(getActivity(), "Please Wait..");
            // Asks for the tower's floors with the fixed argument "0" and the tower id that
            // submitBooking passed in.
            apiService.getFloorsBasedOnFloorManager(sessionManager.getString("Token"), "0", towerId).enqueue(new retrofit2.Callback<List<FloorInfo>>() {
                @Override
                public void onResponse(retrofit2.Call<List<FloorInfo>> call, retrofit2.Response<List<FloorInfo>> response) {
                    progressHelper.dismiss();
                    // Only 200 opens the dialog; 204 (no floors), 500 and any other code show a
                    // toast and leave the activity open.
                    if (response.code() == 200) {
                        // The dialog gets the floor list with the tower name, date, time labels
                        // and roster id; setCancelable(false) stops back presses and outside
                        // touches from dismissing it, so closing goes through the dialog's own
                        // listener.
                        FloorPlanDialog allRosters = FloorPlanDialog.newInstance(response.body(), towerName, date, startTime, endTime, rosterId, false, null);
                        allRosters.setCancelable(false);
                        allRosters.show(getChildFragmentManager(), FloorPlanDialog.TAG);
                        // The listener is registered after show(), and when the dialog reports it
                        // closed, finishActivity ends the host activity.
                        allRosters.setOnCloseListener(()->finishActivity());
                        Log.e("ViewAdhocRoasterFrag", "onResponse:" + response.body());
                    }
                    else if(response.code() == 204)
                        Toast.makeText(getContext(), "No Floors Found, Please Contact Admin", Toast.LENGTH_SHORT).show();
                    else if(response.code() == 500)
                        Toast.makeText(getContext(), "Internal Server Error", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getContext(), "Error Loading Floor Plans", Toast.LENGTH_SHORT).show();
                }
                // Ends the host activity together with the floor plan dialog, so the booking
                // screen does not remain after the roster is shown.
                private void finishActivity()
                {
                    getActivity().finish();
                }

                @Override
                public void onFailure(retrofit2.Call<List<FloorInfo>> call, Throwable t) {
                    progressHelper.dismiss();
                    // A failure here only shows the message; unlike a failed submit, it does not
                    // finish the activity.
                    Toast.makeText(getActivity(), "Error Occurred: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("ViewAdhocRoasterFrag", t.getMessage() + "");
                }
            });
        }
    }

    /**
     * Binds the views and creates the helpers that every later callback uses, then starts the time
     * slot and location requests one after the other without waiting for either reply.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_view_adhoc_roster,container,false);
        // These three must exist before loadTimeSlots and loadLocations run below, because both
        // use them as soon as they are called.
        progressHelper = new LoadingDialog2(getActivity());
        sessionManager = AppPreferences.getInstance(getActivity());
        apiService = ApiClientFactory.getApi(getActivity());
        locationSpinner=(Spinner)view.findViewById(R.id.spnr_location);
        siteSpinner=(Spinner)view.findViewById(R.id.spnr_site);
        towerSpinner=(Spinner)view.findViewById(R.id.spnr_tower);
        startTimeSpinner=(Spinner)view.findViewById(R.id.spnr_starttime);
        endTimeSpinner=(Spinner)view.findViewById(R.id.spnr_endtime);
        submitButton=(Button)view.findViewById(R.id.btn_submit);
        towerNames=new ArrayList<>();
        siteNames=new ArrayList<>();
        floorNames=new ArrayList<>();
        selectedDateView=(TextView)view.findViewById(R.id.tv_selecteddate);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Disabled before validation so a second tap cannot send a duplicate request while
                // the first is still running.
                submitButton.setEnabled(false);
                submitBooking();
            }
        });
        loadTimeSlots();
        selectedDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The picker opens on today's date.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker and Calendar both count months from zero, so month 0 is
                        // January in each and passes straight through; hour and minute stay at the
                        // current time because cal starts from now.
                        cal.set(year, month, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        selectedDate=cal.getTime();
                        // The text set here is what submitBooking checks for emptiness, while
                        // selectedDate is what it formats and sends.
                        selectedDateView.setText(sdf.format(selectedDate));
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable day is a second before now, so today stays within range
                // and earlier days cannot be picked.
                long now = System.currentTimeMillis() - 1000;
                datePickerDialog.getDatePicker().setMinDate(now);
                datePickerDialog.show();
            }
        });

        // Starts the location, site and tower chain; the lower spinners fill only once their
        // parent spinner has a selection.
        loadLocations();
        return view;
    }


    /**
     * Fetches the sites of a location and rebuilds the site spinner. The listener keeps the
     * fetched sites list, and siteNames is filled in that same order, so spinner position p is
     * sites.get(p). Any non-200 code, an empty 204 included, empties both the site and tower lists
     * and their adapters.
     */
    public void loadSites(Integer locationId)
    {
        progressHelper.show(getActivity(),"Please Wait...");
        apiService.getSitesList(sessionManager.getString("Token"),locationId).enqueue(new retrofit2.Callback<List<Site>>()
        {
            @Override
            public void onResponse(retrofit2.Call<List<Site>> call, retrofit2.Response<List<Site>> response)
            {
                progressHelper.dismiss();
                if(response.code()== 200)
                {
                    List<Site> sites = response.body();
                    // siteNames is reused across calls, so it is cleared before refilling;
                    // otherwise sites from two locations would mix and positions would no longer
                    // match sites.
                    siteNames.clear();
                    for(int i= 0; i<sites.size(); i++){
                        siteNames.add(sites.get(i).getSiteName());
                    }
                    siteAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, siteNames);
                    siteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    siteSpinner.setAdapter(siteAdapter);
                    // A Spinner reports its first selection on its own after a non-empty adapter
                    // is set, so loading sites also loads the towers of the first site without a
                    // tap.
                    siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                        {
                            Object item = parent.getItemAtPosition(position);
                            Site site = sites.get(position);
                            loadTowers(site.getSiteId());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                else
                {
                    Toast.makeText(getActivity(), "No Data Found For Selected Location !!", Toast.LENGTH_SHORT).show();
                    siteNames.clear();
                    // siteAdapter is null until a load succeeds; clear() empties the list behind
                    // it, which is siteNames itself.
                    if(siteAdapter != null)
                    {
                        siteAdapter.clear();
                        siteAdapter.notifyDataSetChanged();
                    }
                    // The towers of the previous site are emptied as well, since they no longer
                    // belong to any listed site.
                    towerNames.clear();
                    if(towerAdapter!=null)
                    {
                        towerAdapter.clear();
                        towerAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onFailure(retrofit2.Call<List<Site>> call, Throwable t)
            {
                progressHelper.dismiss();
                // Network or conversion failure: the spinners keep whatever they showed before.
                Log.e("ViewAdhocRoasterFrag", t.getMessage()+"");
                Toast.makeText(getActivity(),"Server Error",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the locations once when the view is created and fills the location spinner. Names
     * are added in list order, so spinner position i is locations.get(i); selecting one calls
     * loadSites with its id, and the first location is reported as soon as the adapter is set.
     */
    public  void loadLocations()
    {
        progressHelper.show(getActivity(),"Please Wait...");
        apiService.getLocationList(sessionManager.getString("Token")).enqueue(new retrofit2.Callback<List<LocationName>>() {
            @Override
            public void onResponse(retrofit2.Call<List<LocationName>> call, final retrofit2.Response<List<LocationName>> response) {
                progressHelper.dismiss();
                if (response.code() == 200) {
                    Log.e("locationname",response.body().toString());
                    List<LocationName> locations = response.body();
                    ArrayList<String> locationNames = new ArrayList<>();
                    for (int i = 0; i < locations.size(); i++) {
                        locationNames.add(locations.get(i).getLocationName());
                    }
                    ArrayAdapter<String> locationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, locationNames);
                    locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    locationSpinner.setAdapter(locationAdapter);
                    locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            Object item = parent.getItemAtPosition(position);
                            LocationName locationName = locations.get(position);
                            loadSites(locationName.getLocationId());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                else
                {
                    // A non-200 reply leaves the location spinner without an adapter, so no site
                    // or tower request follows.
                    Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<LocationName>> call, Throwable t) {
                progressHelper.dismiss();
                Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();
                Log.e("ViewAdhocRoasterFrag", t.getMessage()+"");
            }
        });

    }
    /**
     * Fetches the towers of a site, each with its floors, and rebuilds the tower spinner with a
     * disabled "Select Tower" hint at position 0. Both 200 and 201 count as success. Because the
     * hint shifts every tower down by one, selected position p maps to towers.get(p - 1): position
     * 3 picks towers.get(2), the third tower.
     */
    private void loadTowers(Integer siteId)
    {
        progressHelper.show(getActivity(),"Please Wait..");
        apiService.getAllTowersAndFloorsBySiteId(sessionManager.getString("Token"),siteId).enqueue(new retrofit2.Callback<List<Tower>>()
        {
            @Override
            public void onResponse(retrofit2.Call<List<Tower>> call, retrofit2.Response<List<Tower>> response)
            {
                progressHelper.dismiss();
                // On success towerId stays -1 while the hint is shown, so submitBooking refuses
                // the request until a real tower is chosen.
                towerId = -1;
               try
               {
                    if(response.code() == 200 || response.code() == 201)
                    {
                        List<Tower> towers = response.body();
                        Log.e("alltowerss", towers.toString());
                        towerNames.clear();
                        for(int i = 0; i < towers.size(); i++)
                        {
                            towerNames.add(towers.get(i).getTowerName());
                        }
                        // The hint is inserted after the loop, so the names keep the order of
                        // towers, each one index later.
                        towerNames.add(0,"Select Tower");
                        // Anonymous subclass so the hint row can be disabled and drawn differently
                        // from the real towers; the floor adapter below uses the same pattern.
                        towerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, towerNames) {
                            @Override
                            public boolean isEnabled(int position){
                                if(position == 0)
                                {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                }
                                else
                                {
                                    return true;
                                }
                            }
                            @Override
                            public View getDropDownView(int position, View convertView,
                                                        ViewGroup parent)
                            {
                                // The cast holds because the dropdown layout set below is a single
                                // TextView; the colour is set in both branches because dropdown
                                // rows are recycled and a reused row could otherwise keep the grey
                                // hint colour.
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if(position == 0){
                                    // Set the hint text color gray
                                    tv.setTextColor(Color.GRAY);
                                }
                                else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }
                        };

                        towerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        towerSpinner.setAdapter(towerAdapter);
                        towerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                // Position 0 is reported when the adapter is first set, since the
                                // spinner starts on the hint; the selected view is greyed so the
                                // hint looks inactive.
                                if(position == 0)
                                {
                                    // Set the disable item text color
                                    view.setEnabled(false);
                                    ((TextView) view).setTextColor(Color.GRAY);
                                    ((TextView) view).setEnabled(false);

                                }
                                if(position>0)
                                {
                                    Object item = parent.getItemAtPosition(position);
                                    Tower tower = towers.get(position - 1);
                                    // These two fields are what submitBooking and, after a 202
                                    // reply, openRoster read.
                                    towerId = tower.getTowerId();
                                    towerName = tower.getTowerName();
                                    // The shared floorNames list is rebuilt from the chosen
                                    // tower's floors with its own "Select Floor" hint at index 0,
                                    // in the same order as tower.getFloors().
                                    floorNames.clear();
                                    for (int i = 0; i < tower.getFloors().size(); i++)
                                    {
                                        floorNames.add(tower.getFloors().get(i).getFloorName());
                                    }
                                    floorNames.add(0,"Select Floor");
                                    ArrayAdapter<String> floorAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_text, floorNames)
                                    {
                                        @Override
                                        public boolean isEnabled(int position)
                                        {
                                            if (position == 0)
                                            {
                                                // Disable the first item from Spinner
                                                // First item will be use for hint
                                                return false;
                                            } else
                                            {
                                                return true;
                                            }
                                        }

                                        @Override
                                        public View getDropDownView(int position, View convertView,
                                                                    ViewGroup parent)
                                        {
                                            // Same recycled-row colouring as in the tower
                                            // dropdown.
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view;
                                            if (position == 0)
                                            {
                                                // Set the hint text color gray
                                                tv.setTextColor(Color.GRAY);
                                            }
                                            else
                                            {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }
                                    };
                                    floorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent)
                            {

                            }
                        });
                    }
                    else
                    {
                        // towerId was already reset to -1 above, so no tower from an earlier
                        // site stays selected.
                        towerNames.clear();
                        // floorNames is emptied as well, since its floors belong to a tower from
                        // the previous site.
                        floorNames.clear();
                        if(towerAdapter != null)
                        {
                            towerAdapter.clear();
                            towerAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(getActivity(),"Towers and floors are not found on selected site..",Toast.LENGTH_SHORT).show();
                    }
               }
               catch (Exception e)
               {
                     // An exception here, such as a null body, is only printed; the loading dialog
                     // was already dismissed at the top of onResponse, so the screen is not left
                     // blocked.
                     e.printStackTrace();
               }
            }

            @Override
            public void onFailure(retrofit2.Call<List<Tower>> call, Throwable t)
            {
                progressHelper.dismiss();
                Toast.makeText(getActivity(),"Server Error..",Toast.LENGTH_SHORT).show();
                Log.e("ViewAdhocRoasterFrag", t.getMessage()+"");
            }
        });
    }

    /**
     * Validates the form and sends the ad hoc roster request. The checks run in order: a stored
     * vaccination status containing "Restricted", then an empty date text or a towerId of -1, then
     * the hours. Only the hour before the first colon is compared: start "09:30" and end "10:00"
     * give 9 < 10 and pass, while "10:00" and "10:30" give 10 < 10 and are refused.
     */
    private void submitBooking() {

            // A missing status counts as not restricted; the null check keeps contains from
            // running on a missing value.
            if (sessionManager.getString("vaccStatus")!=null
                    && sessionManager.getString("vaccStatus").contains("Restricted")){
                Toast.makeText(getContext(), "You are not allowed to submit request, please update your vaccine info", Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
                return;
            }
        if(selectedDateView.getText().toString().isEmpty()
                || towerId == -1 )
        {
            submitButton.setEnabled(true);
            Toast.makeText(getActivity(),"Please Check input data...",Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (selectedDate != null)
            {
                // The selected item is a slot label from loadTimeSlots; "09:30".split(":") gives
                // "09" and "30", and parseInt("09") is 9.
                String startTimeV = startTimeSpinner.getSelectedItem().toString();
                String endTimeV = endTimeSpinner.getSelectedItem().toString();
                String[] startTimeArray = startTimeV.split(":");
                String[] endTimeArray = endTimeV.split(":");
                // The conditions short-circuit, so parseInt runs only once both first parts are
                // known to be non-empty.
                if(startTimeArray.length > 0 && endTimeArray.length > 0  && !startTimeArray[0].isEmpty() && !endTimeArray[0].isEmpty() && (Integer.parseInt(startTimeArray[0]) < Integer.parseInt(endTimeArray[0])))
                {
                    // Only the day is sent; the time of day held in selectedDate is dropped by
                    // this pattern.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String selectedDateVal = simpleDateFormat.format(selectedDate);
                    // The full labels are sent, not only the hours compared above.
                    String startTime = startTimeSpinner.getSelectedItem().toString();
                    String endTime = endTimeSpinner.getSelectedItem().toString();
                    progressHelper.show(getActivity(), "Please Wait..");

                    // Sends the token, the user id, the formatted day, the towerId field and the
                    // two labels.
                    apiService.addAdhocRostering(sessionManager.getString("Token"),
                            sessionManager.getString("UserID"),
                            selectedDateVal, towerId, startTime, endTime)
                            .enqueue(new retrofit2.Callback<JsonElement>() {
                                @Override
                                public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                                    progressHelper.dismiss();
                                    // Enabled before the code is read, so every reply leaves the
                                    // button usable again, even when the activity is finished
                                    // afterwards.
                                    submitButton.setEnabled(true);
                                    switch (response.code()) {
                                        case 200:
                                            // A 200 body is read as a JSON object whose "message"
                                            // string is shown unchanged.
                                            String msg = response.body().getAsJsonObject().get("message").getAsString();
                                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                            break;
                                        case 500:
                                            Toast.makeText(getContext(), "Server Error Occurred", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 202:
                                            // A 202 body carries a "message", a "rosterId" and a
                                            // "towerId"; the message is shown, then openRoster
                                            // decides from category and grade whether to open the
                                            // floor plan.
                                            JsonObject body = response.body().getAsJsonObject();
                                            String alertMsg = body.get("message").getAsString();
                                            String RosterId = body.get("rosterId").getAsString();
                                            // This local towerId hides the field of the same name,
                                            // so the openRoster call below reaches the field
                                            // through AdhocRosterFragment.this.
                                            String towerId = body.get("towerId").getAsString();
                                            Toast.makeText(getActivity(), alertMsg, Toast.LENGTH_SHORT).show();
                                            openRoster(AdhocRosterFragment.this.towerId, towerName, selectedDateVal, startTime, endTime, RosterId);
                                            break;
                                        case 400:
                                            try {
                                                // If errorBody is null, nothing is shown and the
                                                // activity stays open.
                                                if (response.errorBody() != null) {
                                                    // The error body is read as text, and its "error"
                                                    // field is shown. getActivity().finish() runs after the
                                                    // message in both this branch and the IOException
                                                    // branch.
                                                    String strMsg = JsonParser.parseString(response.errorBody().string()).getAsJsonObject().get("error").getAsString();
                                                    Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                                                    getActivity().finish();
                                                }
                                            } catch (IOException e) {
                                                Toast.makeText(getContext(), "Booking Already Exists or Multiple Booking on Same Day", Toast.LENGTH_SHORT).show();
                                                getActivity().finish();
                                                e.printStackTrace();
                                            }
                                            break;
                                        // Any other code logs both bodies, shows the numeric code,
                                        // for example "Error Occurred: 403", and closes the
                                        // activity.
                                        default:
                                            Log.e("ASDF", "non200 res body" + response.body());
                                            Log.e("ASDF", "non200 res msg" + response.errorBody());
                                            Toast.makeText(getContext(), "Error Occurred: " + response.code(), Toast.LENGTH_SHORT).show();
                                            getActivity().finish();
                                            break;
                                    }
                                }

                                @Override
                                public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                                    // A network or conversion failure shows the message and then
                                    // ends the activity, after re-enabling the button.
                                    progressHelper.dismiss();
                                    submitButton.setEnabled(true);
                                    Toast.makeText(getActivity(), "Error Occurred: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                                    getActivity().finish();
                                    Log.e("ViewAdhocRoasterFrag", t.getMessage() + "");
                                }
                            });
                }
                else
                {
                    // Reached when either first part is empty or the start hour is not below the
                    // end hour; the toast is chosen by comparing the hours again.
                    submitButton.setEnabled(true);
                    if(Integer.parseInt(startTimeArray[0]) >= Integer.parseInt(endTimeArray[0]))
                    {
                        Toast.makeText(getActivity(),"Start time should be less than end time",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(getActivity()," Start time or end time missing",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

}
