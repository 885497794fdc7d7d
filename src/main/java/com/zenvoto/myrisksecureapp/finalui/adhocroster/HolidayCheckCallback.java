/*
 * Takes the server's holiday list for the chosen range and turns it into the final submitRoster
 * call on the fragment. The fragment and the weekly-off flag are fixed at construction and passed
 * through unchanged. Whether any holidays came back decides whether the user is asked before the
 * roster is sent.
 */
package com.zenvoto.myrisksecureapp.finalui.adhocroster;

import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

// Asks for confirmation when the chosen range contains holidays, then submits the roster.
class HolidayCheckCallback implements Callback<List<String>> {
    /**
     * Fragment whose context, activity and submitRoster are used once the response arrives.
     */
    final CreateRosterFragment fragment;
    /**
     * Weekly-off value from checkWeeklyOff's dialog, or false, forwarded as submitRoster's second
     * argument.
     */
    final Boolean weeklyoff;

    HolidayCheckCallback(CreateRosterFragment fragment, Boolean weeklyoff) {
        this.fragment = fragment;
        this.weeklyoff = weeklyoff;
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        // Only status 200 goes on; any other status shows its code and nothing is submitted.
        if (response.code() == 200) {
            List<String> holidays = response.body();
            Log.e("list", "" + holidays.toString());
            // A non-empty list is confirmed first: the cancel button submits with holiday true and
            // the confirm button with holiday false. An empty list submits at once with false.
            if (holidays.size() > 0) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(fragment.getContext(), SweetAlertDialog.WARNING_TYPE).
                        setTitleText("Holiday List").
                        setContentText("Selected Date has holiday still do you want to  create roster").
                        setCancelText("No ").
                        setConfirmText("Yes ").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        fragment.submitRoster(Boolean.TRUE, weeklyoff);
                        sDialog.cancel();
                    }
                }).
                        setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                fragment.submitRoster(Boolean.FALSE, weeklyoff);
                                sDialog.cancel();
                            }
                        });
                pDialog.show();
            } else {

                fragment.submitRoster(Boolean.FALSE, weeklyoff);

            }


        } else {
            Toast.makeText(fragment.getActivity(), "Error Occurred: " + response.code(), Toast.LENGTH_SHORT).show();
            Log.e("code**", response.code() + "");
        }
    }

    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        // A network failure shows a toast and ends the flow without submitting.
        Toast.makeText(fragment.getActivity(), "Network Error...Please Try Again", Toast.LENGTH_SHORT).show();
        Log.e("holiday", t.toString());
    }
}
