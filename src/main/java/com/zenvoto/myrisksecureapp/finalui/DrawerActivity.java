/*
 * Backs a host screen's overflow menu with account and location actions: changing the password,
 * logging out, rating the app, opening other screens, and turning on location tracking. Most
 * actions reach the server through Retrofit calls whose callbacks run later and update dialogs, a
 * loader and preferences. A successful password change, or a confirmed logout, runs logout(),
 * which wipes the "Safetravel" preferences, stops both services and reopens either the login
 * screen or the client-code screen. Location tracking goes from a server check, through the
 * permission check, last known location and reverse geocoding, to a Yes/No prompt and
 * sendLocation(). Tracking state is shared with other code through the "val" key of
 * "MyPrefsFilelocation", set to "YES" or "NO".
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.AboutActivity;
import com.zenvoto.myrisksecureapp.activities.Views.ClientCodeActivity;
import com.zenvoto.myrisksecureapp.activities.Views.LoginWithUsernameandPasswordActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.bluetoothlist.ForeGroundStarter;
import com.zenvoto.myrisksecureapp.employeelocationupdate.EmployeeBackgroundService;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.InitialLocationUpdate;
import com.zenvoto.myrisksecureapp.employeelocationupdate.model.PositionItem;
import com.zenvoto.myrisksecureapp.floorplan.activities.ViewFloorPlan;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.ui.navigation.PersonalDetailsActivity;
import com.zenvoto.myrisksecureapp.ui.seat_booking.BookMySeatHomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Used as a helper built around a host context, not started as an Activity of its own: every
 * dialog, toast, intent and preference goes through hostContext.
 */
public class DrawerActivity extends Activity {
	/**
	 * Several paths cast this to Activity (permission requests, location listener, loader,
	 * finish), so the caller must pass an Activity or those paths throw ClassCastException.
	 */
	Context hostContext;
	AppPreferences loginSession;

	LoadingDialog2 loader;
	private FusedLocationProviderClient locationClient;
	/**
	 * Filled by the geocoder in enableLocationUpdates() and read later by the Yes button, so they
	 * must be fields rather than locals.
	 */
	String currentAddress = "", adminArea = "", subAdminArea = "";
	/**
	 * Kept as a field so the async callback in changePassword() can dismiss the same dialog that
	 * showChangePasswordDialog() opened.
	 */
	Dialog changePasswordDialog;
	EditText currentPassword, newPassword, rePassword;

	/**
	 * Both this and loginSession come from AppPreferences.getInstance with the same context;
	 * session is the one read for Token, UserID and the other keys.
	 */
	AppPreferences session;
	Retrofit apiRetrofit;
	ApiService apiService;

	/**
	 * A second Retrofit pointed at the live-tracking base URL; locationApi serves both the
	 * track-exists check and the position upload.
	 */
	Retrofit locationRetrofit;
	ApiService locationApi;

	public DrawerActivity(Context hostContext) {
		this.hostContext = hostContext;
		loader = new LoadingDialog2(hostContext);
		loginSession = AppPreferences.getInstance(hostContext);
		locationClient = LocationServices.getFusedLocationProviderClient(hostContext);
		session = AppPreferences.getInstance(hostContext);

		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// Connect and write time out after 1 minute, reads after 3 minutes; the same client backs
		// both Retrofit instances.
		OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES)
				.writeTimeout(1, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES).build();

		// Dates are written and parsed as day/month/year by both converters.
		Gson gson = new GsonBuilder()
				.setDateFormat("dd/MM/yyyy")
				.create();

		apiRetrofit = new Retrofit.Builder()
				.baseUrl(AppConstants.apiBaseUrl)
				.client(httpClient)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();

		// Password calls use the factory's ApiService rather than one built from apiRetrofit.
		apiService = ApiClientFactory.getApi(hostContext);

		locationRetrofit = new Retrofit.Builder()
				.baseUrl(AppConstants.liveTrackBaseUrl)
				.client(httpClient)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();
		locationApi = locationRetrofit.create(ApiService.class);
	}

	/**
	 * Sends the old and new password with the session token and numeric user id. The loader is
	 * shown before enqueue and hidden on every outcome, and only HTTP 200 counts as success.
	 */
	private void changePassword(String oldPassword, String newPassword) {
		apiService = ApiClientFactory.getApi(hostContext);
		// UserID must hold a decimal integer string, or Integer.valueOf throws
		// NumberFormatException before any request is sent.
		Call<Void> c = apiService.changePassword(session.getString("Token"), Integer.valueOf(session.getString("UserID")), oldPassword, newPassword);
		loader.show(hostContext, "Please wait...");
		c.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// Any other status, including other 2xx codes, falls through to the failure toast.
				if (response.code() == 200) {
					loader.hide();
					changePasswordDialog.dismiss();
					new SweetAlertDialog(hostContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
							.setTitleText("Password Changed Successfully !!\n Please login again.")
							.setCustomImage(R.drawable.agile)
							.setConfirmText("OK")
							.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									// Forces a fresh sign-in after the change. logout() already
									// clears "Safetravel" and finishes the host, and the lines
									// after it run inside the same click.
									DrawerActivity.this.logout(hostContext);

									SharedPreferences appPreferences = hostContext.getSharedPreferences(
											"Safetravel", Activity.MODE_PRIVATE);
									SharedPreferences.Editor shared = appPreferences.edit();
									shared.clear();
									shared.commit();
									sDialog.dismissWithAnimation();


								}
							})
							.show();
				} else {
					loader.hide();
					Toast.makeText(hostContext, "Change password unsuccessfull..", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				loader.hide();
				Toast.makeText(hostContext, "NO Responce From Server...", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Accepts 8 to 24 characters, each a letter, digit, or one of ! @ # $. For example, "abc12345"
	 * passes, while "abc%1234" (the % sign) and "abc123" (only 6 characters) fail. Null or empty
	 * input returns false before the regex runs.
	 */
	public static boolean isValidPassword(String password) {
		Pattern pattern = Pattern.compile("[a-zA-Z0-9\\!\\@\\#\\$]{8,24}");
		return (!TextUtils.isEmpty(password) && pattern.matcher(password).matches());
	}

	/**
	 * A stored client code means the user only needs to sign in again; with none, the client-code
	 * screen comes first.
	 */
	private void openLoginOrClientCode(Context context) {
		Intent i;
		UserAccountManager userAccountManager = new UserAccountManager();
		String clientCode = userAccountManager.getClient(context);
		if (clientCode != null) {
			i = new Intent(context, LoginWithUsernameandPasswordActivity.class);
			// CLEAR_TASK together with NEW_TASK empties the existing task, so Back cannot return
			// to screens from the ended session.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			i = new Intent(context, ClientCodeActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

	public void showChangePasswordDialog() {
		changePasswordDialog = new Dialog(hostContext);
		changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so it closes only through Cancel or a successful change.
		changePasswordDialog.setCancelable(false);
		changePasswordDialog.setContentView(R.layout.changepassword);
		// The transparent window background lets the layout's own shape show instead of the
		// default dialog frame.
		changePasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		currentPassword = changePasswordDialog.findViewById(R.id.tv_currentpassword);
		newPassword = changePasswordDialog.findViewById(R.id.tv_newpassword);
		rePassword = changePasswordDialog.findViewById(R.id.et_repassword);

		Button btnSubmit = changePasswordDialog.findViewById(R.id.btn_submit);
		Button btnCancel = changePasswordDialog.findViewById(R.id.btn_cancel);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePasswordDialog.dismiss();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The match check runs first, so a mismatch reports that even when the new
				// password would also fail the format rule.
				if (!newPassword.getText().toString().equals(rePassword.getText().toString())) {
					Toast.makeText(hostContext, "Password do not match", Toast.LENGTH_SHORT).show();
				} else if (isValidPassword(newPassword.getText().toString())) {
					changePassword(currentPassword.getText().toString(), newPassword.getText().toString());
				} else
					Toast.makeText(hostContext, "Password must contain mix of upper and lower case letters as well as digits and one special charecter(8-24)!", Toast.LENGTH_LONG).show();
			}
		});
		changePasswordDialog.show();
	}

	@SuppressLint("MissingPermission")
	public void enableLocationUpdates() {
		// Asks the tracking server whether this employee already has tracking. A 202 leads to the
		// permission and location flow, a 204 turns tracking on directly, and failures are only
		// logged.
		Call<Void> call = locationApi.isEmployeeTrackExists(session.getString("Token"), session.getString("clientcodecal"), Integer.valueOf(session.getString("UserID")));
		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {

				if (response.code() == 202) {
					if (ContextCompat.checkSelfPermission(hostContext,
							Manifest.permission.ACCESS_FINE_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						// Both branches make the same request. Code 99 comes back to the host
						// Activity's onRequestPermissionsResult, and nothing here retries after a
						// grant.
						if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) hostContext,
								Manifest.permission.ACCESS_FINE_LOCATION)) {
							ActivityCompat.requestPermissions((Activity) hostContext,
									new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
									99);

						} else {
							ActivityCompat.requestPermissions((Activity) hostContext,
									new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
									99);
						}
					} else {
						// Bound to the host Activity, so the listener is dropped if that Activity
						// stops before the location arrives.
						locationClient.getLastLocation().addOnSuccessListener((Activity) hostContext, new OnSuccessListener<Location>() {
							@Override
							public void onSuccess(Location location) {
								// getLastLocation can yield null when no fix is cached; then no
								// prompt appears and nothing is sent.
								if (location != null) {
									Geocoder geocoder = new Geocoder(hostContext, Locale.getDefault());
									List<Address> addresses = null;
									// Reset first so a geocoder failure cannot leave values from
									// an earlier lookup.
									currentAddress = "";
									adminArea = "";
									subAdminArea = "";
									try {
										// An IOException leaves addresses null. The next block
										// catches the resulting NullPointerException, and an empty
										// result list gives IndexOutOfBoundsException. In both
										// cases the address fields stay "".
										addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
									try {
										currentAddress = addresses.get(0).getAddressLine(0);
										String city = addresses.get(0).getLocality();
										adminArea = addresses.get(0).getAdminArea();
										String postalCode = addresses.get(0).getPostalCode();
										String country = addresses.get(0).getCountryName();
										subAdminArea = addresses.get(0).getSubAdminArea();
									} catch (NullPointerException | IndexOutOfBoundsException n) {

									}

									// The prompt appears even when geocoding failed, and then
									// sends empty address strings with the coordinates.
									AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
									builder.setMessage("Are you sure to enable your location?");
									builder.setTitle("Alert!");
									builder.setCancelable(false);
									builder
											.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.cancel();
													// subAdminArea is passed along, but sendLocation()
													// only stores adminArea (as state) and
													// currentAddress.
													sendLocation(location.getLatitude(), location.getLongitude(), currentAddress, adminArea, subAdminArea);
												}
											}).setNegativeButton("No", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									});
									AlertDialog alert = builder.create();
									alert.show();
								}
							}
						});
					}
				} else if (response.code() == 204) {
					// The server already holds a track, so the same "YES" flag is set and the
					// background service starts without a new position upload.
					Toast.makeText(hostContext, "Location update is turned ON..", Toast.LENGTH_SHORT).show();
					SharedPreferences sharedlocationPref1 = hostContext.getSharedPreferences(
							"MyPrefsFilelocation", Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = sharedlocationPref1.edit();
					editor.putString("val", "YES");
					editor.apply();


					Intent i = new Intent(hostContext, EmployeeBackgroundService.class);
					hostContext.startService(i);
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Log.d("response181", t.toString());
			}
		});

	}


	/**
	 * Any Context is accepted, but the last step casts it to Activity and finishes it, so callers
	 * pass an Activity.
	 */
	public void logout(Context context) {
		SharedPreferences appPreferences = context.getSharedPreferences(
				"Safetravel", Activity.MODE_PRIVATE);
		SharedPreferences.Editor shared = appPreferences.edit();
		// commit() writes synchronously, so the login data is gone before the next screen starts.
		shared.clear();
		shared.commit();

		SharedPreferences sharedlocationPref1 = context.getSharedPreferences(
				"MyPrefsFilelocation", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedlocationPref1.edit();
		// Marks tracking off for other readers of this flag, in step with stopping the tracking
		// service below.
		editor.putString("val", "NO");
		editor.apply();

		// Both services are stopped so nothing keeps running for the signed-out user.
		Intent foregroundService = new Intent(context, ForeGroundStarter.class);
		context.stopService(foregroundService);

		Intent drawerIntent = new Intent(context, EmployeeBackgroundService.class);
		context.stopService(drawerIntent);

		// Shared static device list; clearing it keeps one user's devices out of the next session.
		AppConstants.bluetoothDevices.clear();
		// Started before the host finishes, so the new task replaces the current one.
		openLoginOrClientCode(context);
		((Activity) context).finish();
	}

	/**
	 * Cancelable, so Back or an outside tap dismisses it like No.
	 */
	public void confirmLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
		builder.setMessage("Are you sure to logout?");
		builder.setTitle("Alert!");
		builder.setCancelable(true);
		builder
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

						DrawerActivity.this.logout(hostContext);

						SharedPreferences appPreferences = hostContext.getSharedPreferences(
								"Safetravel", Activity.MODE_PRIVATE);
						SharedPreferences.Editor shared = appPreferences.edit();
						shared.clear();
						shared.commit();

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Builds one InitialLocationUpdate with a single PositionItem and uploads it. On HTTP 202 the
	 * "YES" flag is saved and EmployeeBackgroundService starts; other codes only hide the loader.
	 */
	public void sendLocation(double lat, double log, String currentAddress, String adminArea, String subAdminArea) {
		InitialLocationUpdate model = new InitialLocationUpdate();
		model.setClientCode(session.getString("clientcodecal"));
		// UserID, siteid and locationid must each parse as integers, or NumberFormatException is
		// thrown before the loader is shown.
		model.setUserId(Integer.valueOf(session.getString("UserID")));
		model.setEmployeeName(session.getString("displayname"));
		model.setEmployeeId(session.getString("employeeId"));
		model.setGender(session.getString("gender"));
		model.setSiteId(Integer.valueOf(session.getString("siteid")));
		PositionItem position = new PositionItem();
		position.setLatitude(lat);
		position.setLongitude(log);
		position.setState(adminArea);
		position.setLocationId(Integer.valueOf(session.getString("locationid")));
		position.setAddress(currentAddress);
		// singletonList gives a fixed one-item list, which is enough for this initial report.
		model.setPositionList(Collections.singletonList(position));

		Gson gson = new Gson();
		Call<Void> call = locationApi.saveEmployeePosition(session.getString("Token"), model);
		// The loader stays up until a response or failure arrives, and both callbacks hide it.
		loader.show((Activity) hostContext, "Sending your location...");

		call.enqueue(new Callback<Void>() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				loader.hide();

				if (response.code() == 202) {
					SharedPreferences sharedlocationPref = hostContext.getSharedPreferences("MyPrefsFilelocation", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedlocationPref.edit();
					editor.putString("val", "YES");
					editor.apply();
					Intent a = new Intent(hostContext, EmployeeBackgroundService.class);
					hostContext.startService(a);
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				loader.hide();
				Log.e("response181", t.toString());
			}
		});
	}

	/**
	 * Inflates the drawer menu anchored to the tapped view. Each item either opens a dialog here
	 * or starts another screen.
	 */
	public void menucliccked(View view) {
		PopupMenu popupMenu = new PopupMenu(hostContext, view);
		MenuInflater inflater = popupMenu.getMenuInflater();
		inflater.inflate(R.menu.myrisk_drawer, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				popupMenu.dismiss();
				// Every path, including an id with no case, returns true, so no click is passed on
				// to other handlers.
				switch (item.getItemId()) {
					case R.id.changepassword:
						showChangePasswordDialog();
						return true;
					case R.id.logout: {
						confirmLogout();
						return true;
					}
					case R.id.rateus: {
						final String appPackageName = hostContext.getPackageName();
						// The market: scheme opens the store app's page for this package.
						// NO_HISTORY keeps that page off the back stack, and the two document
						// flags let it open as its own task.
						Intent rintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
						rintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
								Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
								Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						try {
							hostContext.startActivity(rintent);
						} catch (ActivityNotFoundException anfe) {
							// Used when no app handles market: URIs; the same package id goes to
							// the store's web page in a browser.
							hostContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
						}
						return true;
					}
					case R.id.about: {
						hostContext.startActivity(new Intent(hostContext, AboutActivity.class));
						return true;
					}
					case R.id.profile:
						hostContext.startActivity(new Intent(hostContext, PersonalDetailsActivity.class));
						return true;

					case R.id.bookmyseat:
						hostContext.startActivity(new Intent(hostContext, BookMySeatHomeActivity.class));
						return true;
					case R.id.floorPlan:
						hostContext.startActivity(new Intent(hostContext, ViewFloorPlan.class));
						return true;
				}
				return true;
			}
		});
		popupMenu.show();
	}
}
