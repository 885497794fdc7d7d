/*
 * Shows the chosen slots, lets the user pick seats, and saves the booking after a weekly-off check
 * and a holiday check. On submit, the selected seats are matched to slots by date and the slot
 * list is replaced. checkWeeklyOff then asks about weekly offs, and bookSeats requests holidays
 * for the first-to-last slot date range. HolidayCallback, or its dialog listeners, then call
 * sendBooking. The booking field is shared by all these steps and is changed in place (slots, seat
 * ids, flags) before the save request.
 */
package com.zenvoto.myrisksecureapp.bookmyseatnew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.booking.adapter.BookingAdapter;
import com.zenvoto.myrisksecureapp.booking.dto.SeatBookingSubmitDto;
import com.zenvoto.myrisksecureapp.bookingmodel.Slots;
import com.zenvoto.myrisksecureapp.lupinmodule.BookingResponse;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class SeatBookingSummaryActivity extends BaseActivity {
    RecyclerView bookingList;
    Button submitButton;
    /**
     * Read from the launching intent's "data" extra; the first and last slots are taken as the
     * ends of the checked date range, so both checks cover only that span.
     */
    SeatBookingSubmitDto booking;
    SeatBookingSubmitDto pendingBooking;
    ApiService apiService;
    AppPreferences session;
    LoadingDialog2 loadingDialog;


    /**
     * Writes both flags onto the given booking, shows the loading dialog and posts the booking
     * with the stored token; both reply paths dismiss the dialog before reporting.
     */
    final void sendBooking(SeatBookingSubmitDto booking, Boolean holidayBooking, Boolean weeklyOffBooking) {

        booking.setHolidayBookingFlag(holidayBooking);
        booking.setWeeklyOffBookingFlag(weeklyOffBooking);
        loadingDialog.show(this, "Loading...");
        apiService.saveBookMySeat(session.getString("Token"), booking).enqueue(new Callback<BookingResponse>() {

            @Override
            public void onResponse(Call<BookingResponse> call, Response<BookingResponse> response) {
                loadingDialog.dismiss();
                // 200 and 201 both count as success, and the server's message becomes the success
                // dialog's title.
                if (response.code() == 200 || response.code() == 201) {
                    BookingResponse status = response.body();
                    showSuccessDialog(status.getMessage());
                } else {
                    Toast.makeText(SeatBookingSummaryActivity.this, "Server Error Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BookingResponse> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(SeatBookingSummaryActivity.this, "Server Error Please try again ...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds every calendar day from the first slot's date to the last slot's date and sets the
     * flag if any day's weekday number appears in the stored "weeklyoff" string. Dates are parsed
     * as yyyy-MM-dd; a parse failure, or an empty slot list at get(0), lands in the catch block,
     * which only prints the trace, so nothing is submitted.
     */
    private void checkWeeklyOff() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

        int size = booking.getSlots().size();
        try {
            List<Date> list = getDatesBetween(dateFormatter.parse(booking.getSlots().get(0).getDate()), dateFormatter.parse(booking.getSlots().get(size - 1).getDate()));

            Boolean weeklyOffBooking = false;
            for (java.util.Date date1 : list) {
                Calendar c = Calendar.getInstance();
                c.setTime(date1);

                // Calendar numbers days 1 (Sunday) to 7 (Saturday); for a Monday the text "2" is
                // searched for as a substring of the lowercased setting.
                int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
                String weeklyOff = session.getString("weeklyoff");
                if ((weeklyOff.toLowerCase()).contains("" + dayOfWeek)) {
                    weeklyOffBooking = true;
                }
            }

            if (weeklyOffBooking) {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("weeklyoff")
                        .setContentText("Selected Date has WeeklyOff still do you want to book on Weeklyoff")
                        .setCancelText("No ")
                        .setConfirmText("Yes ")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                bookSeats(true);
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
//                                Not for weeklyoff Booking
                                bookSeats(false);
                                sDialog.cancel();
                            }
                        })
                        .show();
            } else {
//                Not for weeklyoff Booking
                bookSeats(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns each day from startDate to endDate inclusive, keeping the start's time of day; a
     * start and an end two days apart yield three entries, and an end before the start yields an
     * empty list.
     */
    public static List<Date> getDatesBetween(Date startDate, Date endDate) {
        List<Date> datesInRange = new ArrayList<>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        // The equals test makes the end inclusive, but it compares the full Calendar state, so the
        // end day joins only when both times match, as with the midnight values the yyyy-MM-dd
        // parser gives.
        while (calendar.before(endCalendar) || calendar.equals(endCalendar)) {
            Date result = calendar.getTime();
            datesInRange.add(result);
            calendar.add(Calendar.DATE, 1);
        }

        return datesInRange;
    }

    /**
     * Asks the server for holidays between the first and last slot dates at the booking's site;
     * HolidayCallback gets the reply along with the weekly-off flag, which it later hands to
     * sendBooking.
     */
    private void bookSeats(Boolean weeklyOffBooking) {
        try {
            int size = booking.getSlots().size();
            apiService.getHolidayListByDateAndSiteId(session.getString("Token"), booking.getSlots().get(0).getDate(), booking.getSlots().get(size - 1).getDate(), booking.getSiteId()).enqueue(new HolidayCallback(this, weeklyOffBooking));
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Unknown Error...Try Again!!", Toast.LENGTH_SHORT).show();
            Log.d("catch", ex.toString());
        }
    }

    private void showSuccessDialog(String status) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        // Not cancelable, so OK is the only way out: it clears the task and starts HomeActivity,
        // and finish ends this screen so Back cannot return to it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setTitleText(status);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent intent = new Intent(SeatBookingSummaryActivity.this, HomeActivity.class);
                        sDialog.dismissWithAnimation();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
        );
        sweetAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_booking_summary);
        session = AppPreferences.getInstance(getApplicationContext());
        loadingDialog = new LoadingDialog2(getApplicationContext());
        apiService = ApiClientFactory.getApi(this);
        // Everything below reads this booking's slots.
        booking = (SeatBookingSubmitDto) getIntent().getSerializableExtra("data");
        bookingList = (RecyclerView) findViewById(R.id.rv_booking_list);
        submitButton = (Button) findViewById(R.id.btn_booking_submit);

        final List<Slots> allSlots = booking.getSlots();
        BookingAdapter adapter = new BookingAdapter(this, allSlots);
        bookingList.setLayoutManager(new LinearLayoutManager(this));
        // Keeps no spare views of type 1 in the pool, so such rows are created anew instead of
        // reused.
        bookingList.getRecycledViewPool().setMaxRecycledViews(1, 0);

        bookingList.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingBooking = new SeatBookingSubmitDto();
                ArrayList<Slots> bookedSlotList = new ArrayList<>();
                // Seats come from the nested seat adapter's map, keyed by slot date with the seat
                // id as value; with no selection a toast is shown instead of booking.
                if (adapter != null && adapter.seatAdapter != null && adapter.seatAdapter.getSelectedSeatsMap() != null && !adapter.seatAdapter.getSelectedSeatsMap().isEmpty()) {

                    // Each selected date is matched, ignoring case, to every slot with that date;
                    // the slot gets the chosen seat id and joins the submitted list, and slots
                    // without a selection are left out.
                    for (Map.Entry<String, Integer> entries : adapter.seatAdapter.getSelectedSeatsMap().entrySet()) {
                        for (Slots slotData : allSlots) {
                            if (slotData.getDate().equalsIgnoreCase(entries.getKey())) {
                                slotData.setSeatId(entries.getValue());
                                bookedSlotList.add(slotData);
                            }
                        }
                    }
                    // Replaces the slot list. A second press filters all the slots shown again.
                    booking.setSlots(bookedSlotList);
                    // Starts the chain: weekly-off check, then holiday check, then the save
                    // request.
                    checkWeeklyOff();

                } else {
                    Toast.makeText(SeatBookingSummaryActivity.this, "Please select the seat to do booking..", Toast.LENGTH_SHORT).show();


                }


            }
        });

    }
}
