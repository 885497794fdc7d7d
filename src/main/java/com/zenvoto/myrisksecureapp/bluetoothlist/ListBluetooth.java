/*
 * Screen that switches the ForeGroundStarter service and the device's Bluetooth on and off, and
 * shows up to five entries of a BluetoothContactRecord map as animated initials around a central
 * badge. The switch listener, the platform Bluetooth state broadcast and the result of the enable
 * prompt all drive the same shared state: the "val" entry in "MyPrefsFile", whether
 * ForeGroundStarter runs, the ripple animation and the five device images. Entries arrive through
 * the app-local "BT_SERVICE_CALL" broadcast, and showDevices redraws all slots from each map it
 * receives. onCreate restores the saved switch state before it attaches the switch listener. Both
 * receivers are registered on the application context in onCreate and removed from it in
 * onDestroy.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.amulyakhare.textdrawable.TextDrawable;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.bluetoothlist.model.BluetoothContactRecord;
import com.zenvoto.myrisksecureapp.network.ServiceUtils;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListBluetooth extends BaseActivity {


    /**
     * Set from the layout and disabled by the delayed task four seconds after onCreate.
     */
    ToggleButton bluetoothToggle;
    ImageView settingsIcon;
    /**
     * Five fixed slots, filled in map order by showDevices; every path that turns tracking off
     * hides all five.
     */
    ImageView deviceImage1, deviceImage2, deviceImage3, deviceImage4, deviceImage5;
    /**
     * Checked means tracking is wanted. The listener attached at the end of onCreate reacts to
     * every change, including changes made from code by the state receiver and by
     * onActivityResult.
     */
    Switch bluetoothSwitch;
    AppPreferences userSession;
    RecyclerView deviceList;
    RippleBackground rippleBackground;
    LoadingDialog2 loadingDialog;
    /**
     * Takes the map from the "map" extra of the app-local "BT_SERVICE_CALL" broadcast and hands it
     * to showDevices; the filter registered in onCreate holds only this action.
     */
    BroadcastReceiver serviceCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("BT_SERVICE_CALL")) {


                // The cast is unchecked. A missing extra gives null, which makes showDevices throw
                // inside its own try after hiding all five images.
                HashMap<String, BluetoothContactRecord> map = (HashMap<String, BluetoothContactRecord>) intent.getSerializableExtra("map");

                showDevices(map);


            }
        }
    };

    /**
     * Opens the system screen where the user can let this package draw over other apps. The
     * outcome returns to onActivityResult under REQUEST_CODE_OVERLAY.
     */
    private void requestOverlayPermission() {

        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }

    /**
     * Redraws the slots from a full snapshot. It hides all five first, so a map smaller than the
     * previous one leaves no stale images, then fills slot i+1 for the entry at index i, up to
     * index 4. HashMap iteration order is unspecified, so the same keys can land in different
     * slots on different calls. Example: a map with seven keys makes slots 1 to 5 visible, and the
     * last two keys in iteration order are not shown.
     */
    private void showDevices(HashMap<String, BluetoothContactRecord> map) {

        try {
            deviceImage1.setVisibility(View.GONE);
            deviceImage2.setVisibility(View.GONE);
            deviceImage3.setVisibility(View.GONE);
            deviceImage4.setVisibility(View.GONE);
            deviceImage5.setVisibility(View.GONE);

            Set<Map.Entry<String, BluetoothContactRecord>> entrySet = map.entrySet();
            Iterator<Map.Entry<String, BluetoothContactRecord>> iterator = entrySet.iterator();
            List<String> stringArrayList = new ArrayList<>();
            // Index of the current entry. Only values 0 to 4 match a slot below; larger values
            // fall through every branch.
            int i = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, BluetoothContactRecord> next = iterator.next();
                stringArrayList.add(next.getKey());


                // Each branch runs the same steps for its own image: build a 400 ms scale-up, make
                // the image visible, label it, then start the animation.
                if (i == 0) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(400);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    // Keyframes 0, 1, 1 make the image reach full size at the midpoint of the
                    // animation and then hold it. Under the symmetric accelerate-decelerate curve
                    // that midpoint falls at 200 ms of the 400 ms.
                    ObjectAnimator scaleXplus = ObjectAnimator.ofFloat(deviceImage1, "ScaleX", 0f, 1f, 1f);
                    animatorList.add(scaleXplus);
                    ObjectAnimator scaleYplus = ObjectAnimator.ofFloat(deviceImage1, "ScaleY", 0f, 1f, 1f);
                    animatorList.add(scaleYplus);

                    set.playTogether(animatorList);
                    deviceImage1.setVisibility(View.VISIBLE);

                    try {
                        // The label is the first two characters of the key in upper case, so a key
                        // starting "ab" shows "AB" in a round purple badge. A key shorter than two
                        // characters throws here; the catch logs it, and the slot stays visible
                        // with the image it held before.
                        TextDrawable drawable = TextDrawable.builder().round().build(next.getKey().substring(0, 2).toUpperCase(), Color.parseColor("#6f2da8"));
                        deviceImage1.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    deviceImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    set.start();


                }


                // Second entry. The branches for i equal to 2, 3 and 4 repeat these steps for
                // deviceImage3 to deviceImage5.
                if (i == 1) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(400);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    ObjectAnimator scaleXplus = ObjectAnimator.ofFloat(deviceImage2, "ScaleX", 0f, 1f, 1f);
                    animatorList.add(scaleXplus);
                    ObjectAnimator scaleYplus = ObjectAnimator.ofFloat(deviceImage2, "ScaleY", 0f, 1f, 1f);
                    animatorList.add(scaleYplus);

                    set.playTogether(animatorList);
                    deviceImage2.setVisibility(View.VISIBLE);

                    try {
                        TextDrawable drawable = TextDrawable.builder().round().build(next.getKey().substring(0, 2).toUpperCase(), Color.parseColor("#6f2da8"));
                        deviceImage2.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    deviceImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    set.start();


                }

                if (i == 2) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(400);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    ObjectAnimator scaleXplus = ObjectAnimator.ofFloat(deviceImage3, "ScaleX", 0f, 1f, 1f);
                    animatorList.add(scaleXplus);
                    ObjectAnimator scaleYplus = ObjectAnimator.ofFloat(deviceImage3, "ScaleY", 0f, 1f, 1f);
                    animatorList.add(scaleYplus);

                    set.playTogether(animatorList);
                    deviceImage3.setVisibility(View.VISIBLE);

                    try {
                        TextDrawable drawable = TextDrawable.builder().round().build(next.getKey().substring(0, 2).toUpperCase(), Color.parseColor("#6f2da8"));
                        deviceImage3.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    deviceImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    set.start();


                }

                if (i == 3) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(400);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    ObjectAnimator scaleXplus = ObjectAnimator.ofFloat(deviceImage4, "ScaleX", 0f, 1f, 1f);
                    animatorList.add(scaleXplus);
                    ObjectAnimator scaleYplus = ObjectAnimator.ofFloat(deviceImage4, "ScaleY", 0f, 1f, 1f);
                    animatorList.add(scaleYplus);

                    set.playTogether(animatorList);
                    deviceImage4.setVisibility(View.VISIBLE);

                    try {
                        TextDrawable drawable = TextDrawable.builder().round().build(next.getKey().substring(0, 2).toUpperCase(), Color.parseColor("#6f2da8"));
                        deviceImage4.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    deviceImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    set.start();


                }

                if (i == 4) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(400);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList<Animator> animatorList = new ArrayList<Animator>();
                    ObjectAnimator scaleXplus = ObjectAnimator.ofFloat(deviceImage5, "ScaleX", 0f, 1f, 1f);
                    animatorList.add(scaleXplus);
                    ObjectAnimator scaleYplus = ObjectAnimator.ofFloat(deviceImage5, "ScaleY", 0f, 1f, 1f);
                    animatorList.add(scaleYplus);

                    set.playTogether(animatorList);
                    deviceImage5.setVisibility(View.VISIBLE);

                    try {
                        TextDrawable drawable = TextDrawable.builder().round().build(next.getKey().substring(0, 2).toUpperCase(), Color.parseColor("#6f2da8"));
                        deviceImage5.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    deviceImage5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    set.start();


                }

                // The counter grows for every entry, so after the fifth entry no branch matches
                // and each later key is only added to the list.
                i += 1;
            }
        } catch (Exception e) {
            // A failure anywhere in the loop is logged, and the slots keep whatever state they had
            // reached.
            e.printStackTrace();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1313: result of the Bluetooth enable request
        if (requestCode == 1313) {
            // Runs only if the user accepted the enable prompt; a refusal turns the switch back
            // off. The running check avoids starting ForeGroundStarter again when it is already running.
            if (resultCode == RESULT_OK) {
                if (!ServiceUtils.isServiceRunning(getApplicationContext(), ForeGroundStarter.class)) {
                    Intent intent = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                    ListBluetooth.this.startService(intent);
                }
            } else if (bluetoothSwitch != null) {
                // setChecked(false) fires the switch listener, which saves "NO", stops
                // ForeGroundStarter, hides the slots and stops the ripple. The listener fires only
                // if the switch was still checked.
                bluetoothSwitch.setChecked(false);
            }
        }

        // Only a result other than RESULT_OK is reported; a success changes nothing here.
        if (requestCode == REQUEST_CODE_OVERLAY) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Cannot use Over Lay", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes to HomeActivity in a fresh task. NEW_TASK with CLEAR_TASK removes every
        // activity of the old task, so back from home does not return here; super then finishes
        // this activity.
        Intent intent = new Intent(ListBluetooth.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();

    }


    /**
     * Request code that links requestOverlayPermission to its branch in onActivityResult; 1313
     * does the same for the Bluetooth enable prompt.
     */
    private static final int REQUEST_CODE_OVERLAY = 2084;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_bluetooth);
        // Without overlay permission the user is asked first: OK opens the settings screen and
        // CANCEL only closes the dialog. The dialog does not block, so the rest of onCreate runs
        // either way.
        if (!Settings.canDrawOverlays(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Alert!!")
                    .setIcon(R.drawable.neoround)
                    .setMessage("You will get a screen overlay with Active User Count.\n\nClick on OK and enable toggle in DeskGuard.")
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The permission may have changed while the dialog was open, so it is checked
                    // again before settings are opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(ListBluetooth.this))
                            requestOverlayPermission();
                    }
                }
            }).show();


        }


        userSession = AppPreferences.getInstance(getApplicationContext());
        loadingDialog = new LoadingDialog2(getApplicationContext());
        // The dialog stays up until the delayed task below dismisses it, four seconds later.
        loadingDialog.show(ListBluetooth.this, "Please wait...");


        bluetoothSwitch = findViewById(R.id.switch1);
        deviceList = findViewById(R.id.recycler_view);
        rippleBackground = findViewById(R.id.content);
        // The ripple stays hidden until the delayed task makes it visible, even when the saved
        // state starts its animation earlier.
        rippleBackground.setVisibility(View.GONE);
        settingsIcon = findViewById(R.id.iv_settings);

        deviceImage1 = findViewById(R.id.foundDevice);
        deviceImage2 = findViewById(R.id.foundDevice1);
        deviceImage3 = findViewById(R.id.foundDevice2);
        deviceImage4 = findViewById(R.id.foundDevice3);
        deviceImage5 = findViewById(R.id.foundDevice4);

        // bluetoothStateReceiver is a field initialized when the object is constructed, so it is
        // already non-null here even though it is declared below onCreate.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getApplication().registerReceiver(bluetoothStateReceiver, intentFilter);
        android.content.IntentFilter btServiceCal = new IntentFilter();
        btServiceCal.addAction("BT_SERVICE_CALL");

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        getApplication().registerReceiver(serviceCallReceiver, btServiceCal, Context.RECEIVER_NOT_EXPORTED);


        bluetoothToggle = findViewById(R.id.tb_bluetooth);

        // The handler is created on the main thread, so the task runs on the UI thread. By the
        // time it fires, every view it touches has been assigned above.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                bluetoothToggle.setEnabled(false);
                rippleBackground.setVisibility(View.VISIBLE);
            }
        }, 4000);


        try {
            // The saved display name supplies the centre badge, so a name starting "ro" shows
            // "RO". If the lookup or the substring throws, for example on a name shorter than two
            // characters, the catch leaves the image from the layout.
            String substring = userSession.getString("displayname").substring(0, 2);
            TextDrawable drawable = TextDrawable.builder().buildRect(substring.toUpperCase(), Color.parseColor("#ED4343"));
            ImageView image = findViewById(R.id.centerImage);
            image.setImageDrawable(drawable);
        } catch (Exception e) {

        }


        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ListBluetooth.this, com.zenvoto.myrisksecureapp.finalui.MyRisk_Notifications.class));
            }
        });


        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // "YES" means on. The default text and any other value, including "NO", mean off.
        String restoredText = prefs.getString("val", "No name defined");//"No name defined" is the default value.
        if (!(restoredText.equals("YES"))) {
            // This runs before the listener is attached below, so restoring the state does not
            // write preferences, stop the service or disable Bluetooth.
            bluetoothSwitch.setChecked(false);
        } else {
            bluetoothSwitch.setChecked(true);
            // A saved "YES" starts ForeGroundStarter again when it is not already running, and
            // restarts the ripple.
            if (!ServiceUtils.isServiceRunning(getApplicationContext(), ForeGroundStarter.class)) {
                Intent intent = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                ListBluetooth.this.startService(intent);
            }
            rippleBackground.startRippleAnimation();
        }


        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "BLE Not Supported In Device", Toast.LENGTH_SHORT).show();
            // finish does not end onCreate at this point, so the switch listener below is still
            // attached.
            finish();
        }


        // Fires on every change of the checked state, whether from the user or from setChecked
        // calls in the receiver and onActivityResult. It does not fire when the value set equals
        // the current one.
        bluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("val", "YES");
                    editor.apply();
                    rippleBackground.startRippleAnimation();
                    // When the adapter is off, the service start waits for the enable prompt.
                    // onActivityResult starts it on RESULT_OK, and the STATE_ON broadcast also
                    // starts it if it is still not running.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {


                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1313);
                    } else {
                        if (!ServiceUtils.isServiceRunning(getApplicationContext(), ForeGroundStarter.class)) {
                            Intent intent = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                            ListBluetooth.this.startService(intent);
                        }
                    }


                } else {
                    // The off path undoes what the on path set up: the ripple, the device slots,
                    // Bluetooth itself, the saved state and the service.
                    rippleBackground.stopRippleAnimation();
                    deviceImage1.setVisibility(View.GONE);
                    deviceImage2.setVisibility(View.GONE);
                    deviceImage3.setVisibility(View.GONE);
                    deviceImage4.setVisibility(View.GONE);
                    deviceImage5.setVisibility(View.GONE);

                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter.isEnabled()) {
                        // Disabling the adapter later delivers STATE_OFF, and the receiver repeats
                        // these steps. The switch is already unchecked by then, so its
                        // setChecked(false) does not call this listener again.
                        mBluetoothAdapter.disable();
                    }


                    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("val", "NO");
                    editor.apply();
                    Intent intent = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                    // The stop request is sent whether or not the service is running.
                    ListBluetooth.this.stopService(intent);
                    List<BluetoothModel> names = new ArrayList<>();
                    names.clear();

                }
            }
        });
    }

    /**
     * Keeps the screen in step with the platform Bluetooth state, including changes made outside
     * the app. Only the final ON and OFF states act here; the turning-on and turning-off states
     * fall through the switch.
     */
    BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR as the default means a broadcast without the extra matches neither case.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        if (rippleBackground != null) {
                            rippleBackground.startRippleAnimation();
                        }

                        if (!ServiceUtils.isServiceRunning(getApplicationContext(), ForeGroundStarter.class)) {
                            Intent intent2 = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                            ListBluetooth.this.startService(intent2);

                        }


                        if (bluetoothSwitch != null) {
                            // setChecked(true) fires the switch listener, which saves "YES" and,
                            // with the adapter now on, starts the service only if it is still not
                            // running, so this path does not start it twice.
                            bluetoothSwitch.setChecked(true);
                        }

                        break;
                    case BluetoothAdapter.STATE_OFF:
                        try {
                            try {


                                // This path runs for every adapter shutdown, including one
                                // triggered by this screen's own switch.
                                Toast.makeText(context, "Bluetooth is OFF", Toast.LENGTH_SHORT).show();


                                // Saving "NO" makes the next onCreate show the switch off.
                                SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("val", "NO");
                                editor.apply();
                                Intent intent2 = new Intent(ListBluetooth.this, ForeGroundStarter.class);
                                ListBluetooth.this.stopService(intent2);
                                rippleBackground.stopRippleAnimation();
                                deviceImage1.setVisibility(View.GONE);
                                deviceImage2.setVisibility(View.GONE);
                                deviceImage3.setVisibility(View.GONE);
                                deviceImage4.setVisibility(View.GONE);
                                deviceImage5.setVisibility(View.GONE);

                                List<BluetoothModel> names = new ArrayList<>();
                                names.clear();


                                // Runs last, after the service stop. It fires the listener only
                                // when the switch was still checked, which is the case when
                                // Bluetooth was turned off outside this screen.
                                if (bluetoothSwitch != null) {
                                    bluetoothSwitch.setChecked(false);
                                }


                            } catch (Exception e) {
                                // Any exception is logged, and the steps after the one that threw
                                // are skipped.
                                e.printStackTrace();
                            }
                        } finally {
                        }


                        break;
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // The receivers are removed from the application context because that is where onCreate
        // registered them. While registered there, their references to this activity keep it
        // reachable.
        try {
            getApplication().unregisterReceiver(serviceCallReceiver);
            getApplication().unregisterReceiver(bluetoothStateReceiver);

        } catch (Exception e) {
            // If the first unregister throws, the second is skipped. super.onDestroy runs either
            // way through finally.
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

}
