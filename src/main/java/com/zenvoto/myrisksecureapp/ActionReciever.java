/*
 * Handles the confirm and cancel actions from a trip authorization notification. onReceive matches
 * the action case-insensitively, reads the trip id extra, passes ACCEPT or DENY to
 * sendAuthResponse and removes the notification. sendAuthResponse builds a JSON body from stored
 * preferences and queues it as a Volley request on the shared request queue.
 */
package com.zenvoto.myrisksecureapp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvoto.myrisksecureapp.app.AppController;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ActionReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent notifintent) {
		AppPreferences.getInstance(context);
		// Any action other than CONFIRM or CANCEL falls through and does nothing, leaving the
		// notification in place.
		if (notifintent.getAction().equalsIgnoreCase("CONFIRM")) {
			String tripId = notifintent.getExtras().getString("tripid");
			Toast.makeText(context, "ACCEPTED! Thank you", 0).show();
			sendAuthResponse("ACCEPT", context, tripId);
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Removes the notification posted under id 11111; the id must match the one used when
			// it was shown, or it stays visible.
			manager.cancel(11111);
		} else if (notifintent.getAction().equalsIgnoreCase("CANCEL")) {
			String tripId = notifintent.getExtras().getString("tripid");
			sendAuthResponse("DENY", context, tripId);
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(11111);
		}
	}

	public void sendAuthResponse(final String actionTake, final Context context, final String tripId) {
		try {
			AppPreferences p= com.zenvoto.myrisksecureapp.session.AppPreferences.getInstance(context);
			JSONObject data = new JSONObject();
			// The device id comes from the "androidid" preference, which MainActivity stores at
			// startup once a network is available.
			data.put("IMEI_NUMBER",p.getString("androidid") );
			data.put("ACTION", "AUTH_ACCEPT_DENY");
			data.put("ACTION_TAKEN", actionTake);
			data.put("TRIP_ID", tripId);

			// A JsonObjectRequest with a non-null body is sent as POST, here to the URL read from
			// the "URL" preference.
			Request<JSONObject> req = new JsonObjectRequest(p.getString("URL"), data,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								String result = response.getString("RESULT");
								result.equalsIgnoreCase("TRUE");

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
			// Each attempt waits up to 50000 ms, and retry rethrows the error, so a failed request
			// ends instead of being tried again.
			req.setRetryPolicy(new RetryPolicy() {
				@Override
				public int getCurrentRetryCount() {
					return 50000;
				}

				@Override
				public int getCurrentTimeout() {
					return 50000;
				}

				@Override
				public void retry(VolleyError error) throws VolleyError {
					throw error;
				}
			});

			AppController.getInstance().addToRequestQueue(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
