/*
 * Acts as the launch screen that decides where the user goes next. onCreate loads the saved client
 * code, shows the app version and runs the root check. A rooted device gets a blocking dialog that
 * ends the process. Otherwise the Bluetooth and camera permissions are checked and requested if
 * needed. Once they are granted, or after the user returns from the app settings screen, a check
 * delayed by 3 seconds looks for a network and saves the device ANDROID_ID. It then opens a home
 * screen if a session token exists, or the login or client code screen if not.
 */
package com.zenvoto.myrisksecureapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.Views.ClientCodeActivity;
import com.zenvoto.myrisksecureapp.activities.Views.LoginWithUsernameandPasswordActivity;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.session.UserAccountManager;
import com.zenvoto.myrisksecureapp.lupinmodule.Lupin_Homepage;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.NetworkUtils;
import com.zenvoto.myrisksecureapp.utilities.RootDetector;

import java.lang.ref.WeakReference;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA, android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN};
    /**
     * Delayed navigation is posted on this handler so that onDestroy can drop it. ActivityHandler
     * holds the activity only through a WeakReference, so a pending message does not keep a
     * destroyed activity reachable.
     */
    final ActivityHandler handler = new ActivityHandler(this);
    /**
     * Links requestPermissions to onRequestPermissionsResult; a result carrying any other code is
     * ignored.
     */
    final int permissionRequestCode = 102;
    public static String clientCode;
    public boolean permissionsRequested = false;
    AppPreferences prefs;
    boolean initialized = false;
    String statusText = "";
    int defaultCode = 100;
    private TextView versionText;
    private boolean permissionDialogShown = false;

    private static class ActivityHandler extends Handler {
        private WeakReference<MainActivity> activityRef;

        public ActivityHandler(MainActivity activity) {
            super();
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        prefs = com.zenvoto.myrisksecureapp.session.AppPreferences.getInstance(getApplicationContext());
        clientCode = prefs.getString("clientcodecal");
        // AppConstants.authToken is set from the client code here and set again just before
        // navigation in checkConnectionAndNavigate.
        AppConstants.authToken = clientCode;
        versionText = (TextView) findViewById(R.id.textView_version);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("tag", e.getMessage());
        }

        checkRootAndProceed();
    }

    private void checkConnectionAndNavigate() {
        // Runs 3000 ms later on the main thread, so the dialog and activity launches inside run on
        // the UI thread; onDestroy removes it if the activity closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    AppConstants.authToken = clientCode;
                    // The chained assignment puts the device ANDROID_ID into both the local
                    // variable and AppConstants.pendingAction. The next line copies it into
                    // AppConstants.emptyText, and the saved "androidid" preference is what
                    // ActionReciever sends as IMEI_NUMBER.
                    String androidId = AppConstants.pendingAction = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    AppConstants.emptyText = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    prefs.putString("androidid", androidId);

                    // A stored token longer than five characters counts as an existing session.
                    // For example, a six-character token goes straight to a home screen, while an
                    // empty one leads to the login or client code screen.
                    if (prefs.getString("Token").length() > 5) {
                        // The comparison ignores case, so a saved code of "lupin" also selects the
                        // Lupin home screen.
                        if (clientCode.equalsIgnoreCase("Lupin")) {
                            openLupinHome();
                        } else {
                            openHome();
                        }
                    } else {
                        navigateToLoginOrClientCode();
                    }
                } else {
                    // Without a network, both dialog buttons finish the activity and the dialog
                    // cannot be cancelled, so the user cannot go further offline.
                    new AlertDialog.Builder(MainActivity.this).setTitle(R.string.app_name).setCancelable(false).setMessage("NO Internet Connection.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                }
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this activity, the whole app process is ended
        // as well.
        System.exit(1);
    }

    private void checkPermissions() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, and all three of Bluetooth,
        // Bluetooth admin and camera must be granted to skip the request.
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_ADMIN") == 0 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {

            checkConnectionAndNavigate();
        } else {
            String[] requiredPermissions;
            // Runtime permission requests exist only from API 23; on older versions the
            // permissions are granted at install, so navigation goes ahead directly.
            if (Build.VERSION.SDK_INT >= 23) {
                // FOREGROUND_SERVICE sits third in this array, which is the position
                // onRequestPermissionsResult ignores, so reordering the array changes which
                // permission may be denied.
                requiredPermissions = new String[]{android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH, android.Manifest.permission.FOREGROUND_SERVICE, android.Manifest.permission.CAMERA};
                requestPermissions(requiredPermissions, permissionRequestCode);
            } else {
                checkConnectionAndNavigate();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so the delayed navigation
        // cannot start after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        prefs.releaseContext();
    }

    private void openHome() {
        Intent openForm = new Intent(getApplicationContext(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so the home screen becomes its root
        // and back does not return here.
        openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openForm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openForm);
    }

    private void openLupinHome() {
        Intent openForm = new Intent(getApplicationContext(), Lupin_Homepage.class);
        openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openForm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openForm);
    }

    private void checkRootAndProceed() {
        RootDetector rootDetector = new RootDetector(this);
        // The status is a string, and any value containing "true" is treated as rooted.
        String isRooted = rootDetector.getRootStatus();
        if (isRooted.contains("true")) {
            showRootedDialog();
        } else {
            checkPermissions();
        }
    }

    private void showRootedDialog() {
        SweetAlertDialog alertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("Rooted Device");
        alertDialog.setContentText("We've detected root access on this device, Please use a non-rooted device to continue");
        alertDialog.setConfirmText("CLOSE");
        // Confirming ends the process, and setCancelable(false) blocks any other way out, so a
        // rooted device never reaches the permission check.
        alertDialog.setConfirmClickListener(sweetAlertDialog -> System.exit(1));
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is ignored, leaving the screen in place without navigating.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            boolean permissionsDenied = false;
            int lastIndex = 0;
            for (int grantResult : grantResults) {
                // lastIndex is incremented before the check, so it counts from 1. For results
                // {granted, granted, denied, granted}, the denial sits at index 3 and is skipped,
                // and navigation continues.
                lastIndex++;
                // The third requested permission (FOREGROUND_SERVICE) is not required
                if (grantResult != PackageManager.PERMISSION_GRANTED && lastIndex != 3) {
                    permissionsDenied = true;
                    break;
                }
            }

            if (permissionsDenied) {
                showPermissionDialog(permissionRequestCode);
            } else {
                checkConnectionAndNavigate();
            }
        }
    }

    private void showPermissionDialog(int requestCode) {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
        alert.setTitle("Permission Request");
        alert.setMessage("To Use This App Please Allow All Requested Permission");
        alert.setCancelable(false);
        alert.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // This will open the app settings in the Settings menu
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                // Request code 1011 makes onActivityResult run checkPermissions again when the
                // user comes back from the settings screen.
                startActivityForResult(intent, 1011);
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.create().show();
    }

    private void navigateToLoginOrClientCode() {
        // A stored client leads to the username and password login; without one, the user is first
        // asked for a client code.
        if (new UserAccountManager().getClient(MainActivity.this) != null) {
            Intent openForm = new Intent(MainActivity.this, LoginWithUsernameandPasswordActivity.class);
            openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openForm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(openForm);
        } else {
            Intent intent = new Intent(this, ClientCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked because checkPermissions reads the actual permission
        // state again.
        if (requestCode == 1011) {
            checkPermissions();
        }
    }
}
