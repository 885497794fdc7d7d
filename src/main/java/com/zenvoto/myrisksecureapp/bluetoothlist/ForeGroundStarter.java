/*
 * Runs as a foreground Android service that advertises this device as a beacon whose id carries
 * its hex-encoded name, ranges nearby beacons with the same id prefix, and turns close sightings
 * into timed contact records. Sightings collect in scannedDevices; refreshScanState, at most once
 * per scan interval or after a 3 s quiet countdown, schedules storeNewDevices to open records for
 * new addresses in the shared AppConstants.bluetoothDevices map and reportNewDevices to close
 * records for addresses no longer seen. Both post to the server when a network is up and otherwise
 * queue rows in a Room database, which syncStoredDevices flushes when connectivity returns. Every
 * change to the shared map is broadcast in-package as BT_SERVICE_CALL and shown as a count in a
 * draggable overlay. onStartCommand must run before any pass, because it sets the preferences, API
 * client and broadcast intent those passes use.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.ble.BleGattServer;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.AppDatabase;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.InsertModel;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.UpdateModel;
import com.zenvoto.myrisksecureapp.bluetoothlist.model.BluetoothContactRecord;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * Implements BeaconConsumer so the beacon library calls onBeaconServiceConnect after bind; the
 * click-listener role is registered on the overlay's close button and expanded layout.
 */
public class ForeGroundStarter extends Service implements View.OnClickListener, BeaconConsumer {
    private BluetoothManager bluetoothManager;
    private BleGattServer detectionStore = new BleGattServer();
    private WindowManager windowManager;
    private BeaconTransmitter beaconTransmitter;
    private BeaconManager beaconManager;
    private Notification serviceNotification;
    private BluetoothLeScanner leScanner;
    private View floatingView;
    private View collapsedView;
    private View expandedView;
    private CountDownTimer countdownTimer;
    private AppPreferences sessionPrefs;
    private ApiService apiService;
    SharedPreferences prefs;
    /**
     * The my-space pair is re-read for every new contact and chooses sound, vibration, both or
     * neither for its alert.
     */
    Boolean wellSound = false, wellVibrate = false, mySpaceSound = false, mySpaceVibrate = false;
    private Integer idleTimeoutMs = 5 * 60 * 1000;
    /**
     * Minimum gap, 10 000 ms, between two scan passes started by refreshScanState.
     */
    private Integer scanIntervalMs = 10 * 1000;
    private Integer retryCount = 0;
    /**
     * Wall-clock millis of the last pass; resetting it to 0 lets the next refresh call with
     * pending sightings start a pass at once, since any current time minus 0 exceeds the interval.
     */
    private long lastScanTime = 0;
    /**
     * Sightings since the last pass, at most one entry per address by the case-insensitive
     * containsAddress check; each pass empties it.
     */
    private List<BluetoothModel> scannedDevices = new ArrayList<>();
    /**
     * Records opened in the current storeNewDevices call, sent or queued as one batch.
     */
    private List<BluetoothContactRecord> newDevices = new ArrayList<>();
    /**
     * Server-returned records from live inserts; reportNewDevices and saveMatchedDevices close the
     * entries here that match an absent contact by address and start time.
     */
    private List<BluetoothContactRecord> storedDevices = new ArrayList<>();
    private List<BluetoothContactRecord> devicesToUpload = new ArrayList<>();
    /**
     * Contacts closed by reportNewDevices and sent with isSyncOnTime; the upload reply is matched
     * against this field, so it sees whatever the latest report put there when the reply arrives.
     */
    private List<BluetoothContactRecord> staleDevices = new ArrayList<>();
    /**
     * Working lists rebuilt on every reportNewDevices call: present records, all open records and
     * the open records not sighted.
     */
    private ArrayList<BluetoothContactRecord> currentDevices;
    private ArrayList<BluetoothContactRecord> allDevices = new ArrayList<>();
    private ArrayList<BluetoothContactRecord> absentDevices = new ArrayList<>();
    /**
     * Created in onStartCommand and reused by updateAndBroadcast for each distance update, so that
     * method must not run before onStartCommand.
     */
    private Intent broadcastIntent;
    private Calendar calendar;
    /**
     * Shared listener that frees each alert MediaPlayer when it finishes, since storeNewDevices
     * creates a new player for every alert.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    /**
     * Turns raw BLE scan results into sightings. The payload is the manufacturer data under id
     * 0x0001 read as ASCII, or the advertised name when that data is absent; the whole payload is
     * the address key and the contact name is the payload minus its first two characters.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> scanResults) {
            super.onBatchScanResults(scanResults);
            // Each result refreshes the pass timer before its distance is filtered, so even far
            // devices keep the quiet countdown from finishing.
            for (ScanResult scanResult : scanResults) {
                String data = null, address;
                try {
                    byte[] bytes1 = scanResult.getScanRecord().getManufacturerSpecificData(0x0001);
                    if (bytes1 != null && bytes1.length > 0) {
                        data = new String(bytes1, StandardCharsets.US_ASCII);
                    } else {
                        data = scanResult.getScanRecord().getDeviceName();
                        address = scanResult.getDevice().getName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A result without a readable payload ends the whole batch after a refresh, and an
                // empty payload returns from the callback, so later results in the same batch are
                // skipped.
                if (scanResult != null && data != null) {
                    refreshScanState(false);
                    Integer rssi = scanResult.getRssi();
                    if (data.length() > 0) {
                        String realName = data.substring(2);
                        // Estimated distance is 10^((-69 - rssi)/30): rssi -75 gives 10^0.2 ≈ 1.58
                        // and is kept, rssi -99 gives 10^1 = 10 and is dropped; anything above
                        // 6.0, roughly rssi below -92, is skipped.
                        double power = Math.pow(10, (-69 - rssi) / (10 * 3.0));

                        if (power > 6.0) {
                            continue;
                        }
                        BluetoothModel item = new BluetoothModel();
                        item.setName(realName);
                        item.setDistance(power);
                        item.setAddress(data);
                        // A new address adds a sighting; a known one only updates the shown
                        // distance of an open contact through updateAndBroadcast.
                        if (!containsAddress(data, scannedDevices)) {
                            scannedDevices.add(item);
                        } else {
                            updateAndBroadcast(data, power);
                        }

                    } else {
                        return;
                    }
                } else {
                    refreshScanState(false);
                    break;
                }
            }

        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            String data = null, address;
            try {
                byte[] bytes1 = result.getScanRecord().getManufacturerSpecificData(0x0001);
                if (bytes1 != null && bytes1.length > 0) {
                    data = new String(bytes1, StandardCharsets.US_ASCII);
                } else {
                    data = result.getScanRecord().getDeviceName();
                    address = result.getDevice().getName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null && data != null) {
                refreshScanState(false);
                Integer rssi = result.getRssi();
                if (data.length() > 0) {
                    String realName = data.substring(2);
                    // The single-result path uses a divisor of 40 and keeps only estimates up to
                    // 2.0: rssi -77 gives 10^(8/40) ≈ 1.58 and is kept, while rssi below about -81
                    // exceeds 2.0; an empty payload does nothing beyond the refresh.
                    double power = Math.pow(10, (-69 - rssi) / (10 * 4.0));

                    if (power <= 2.0) {
                        BluetoothModel item = new BluetoothModel();
                        item.setName(realName);
                        item.setDistance(power);
                        item.setAddress(data);
                        if (!containsAddress(data, scannedDevices)) {
                            scannedDevices.add(item);
                        } else {
                            updateAndBroadcast(data, power);
                        }
                    }

                }
            } else {
                refreshScanState(false);
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan still restarts the quiet countdown through refreshScanState before the
            // error code is logged.
            refreshScanState(false);
            Log.d("onScanFailed", "" + errorCode);
        }
    };

    /**
     * lastScanTime starts at 0, so the interval check in refreshScanState passes on the first call
     * that finds sightings.
     */
    public ForeGroundStarter() {
        lastScanTime = 0;
    }


    /**
     * Handles a ranged beacon whose id1 starts with the shared prefix: the text after character 19
     * is hex-decoded back into the advertiser's payload, which becomes the address key, and the
     * contact name drops its first two characters. An unreadable id leaves data null and only
     * refreshes the pass timer.
     */
    private void handleBeacon(Beacon beacon) {
        String data1 = null;
        try {
            String prefix = beacon.getId1().toString().substring(19).trim();
            data1 = decodeHexString(prefix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String data = data1, address;
        if (data != null) {
            if (beacon != null) {
                refreshScanState(false);
                Integer rssi = beacon.getRssi();
                if (data.length() > 0) {
                    double averageRssi = beacon.getRunningAverageRssi();
                    String realName = data.substring(2);
                    double power = Math.pow(10, (averageRssi - rssi) / (10 * 4.0));
                    // Uses the library's own distance estimate scaled by 0.90 and keeps sightings
                    // under 2.0: a reported 2.1 becomes 1.89 and is kept, 2.3 becomes 2.07 and is
                    // dropped.
                    double distance = beacon.getDistance() * 0.90;

                    if (distance < 2.0) {
                        BluetoothModel item = new BluetoothModel();
                        item.setName(realName);
                        item.setDistance(distance);
                        item.setAddress(data);
                        if (!containsAddress(data, scannedDevices)) {
                            scannedDevices.add(item);
                        } else {
                            updateAndBroadcast(data, distance);
                        }

                    }
                }
            } else {
                refreshScanState(false);
            }
        } else {
            refreshScanState(false);
        }
    }

    /**
     * Offline close path, used when reportNewDevices finds no network. Absent contacts are looked
     * up both in queued insert rows, which hold contacts opened offline, and in storedDevices,
     * which hold contacts opened online; each match by address and start time gets the current
     * time as its end, is written as an update row, leaves the shared map and is broadcast.
     */
    private void saveMatchedDevices(ArrayList<BluetoothContactRecord> absentDevices) {

        List<InsertModel> getAllModels = database.getModelDao().getAllInsertModels();
        ArrayList<BluetoothContactRecord> allModelsList = new ArrayList<>();
        ArrayList<BluetoothContactRecord> matchedModels = new ArrayList<>();
        Gson gson = new Gson();
        // Each insert row's JSON is decoded back into a record so its address and start time can
        // be compared.
        for (InsertModel insertModel : getAllModels) {
            String data = insertModel.insertData;
            BluetoothContactRecord model = gson.fromJson(data, BluetoothContactRecord.class);
            allModelsList.add(model);
        }
        if (absentDevices != null) {
            if (absentDevices.size() > 0) {
                for (BluetoothContactRecord fetchModel : allModelsList) {
                    for (BluetoothContactRecord currentModel : absentDevices) {
                        if (fetchModel.getBluetoothAddress().equalsIgnoreCase(currentModel.getBluetoothAddress()) && fetchModel.getDurationStart().equalsIgnoreCase(currentModel.getDurationStart())) {
                            Calendar calendar = Calendar.getInstance();
                            // End times use the same dd/MM/yyyy HH:mm:ss text as start times;
                            // start times are compared as plain strings, so an entry matches only
                            // when its start text equals the map record's exactly.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            String presentTime = simpleDateFormat.format(calendar.getTime());

                            fetchModel.setDurationEnd(presentTime);
                            matchedModels.add(fetchModel);
                        }
                    }
                }


                for (BluetoothContactRecord fetchModel : storedDevices) {
                    for (BluetoothContactRecord currentModel : absentDevices) {
                        if (fetchModel.getBluetoothAddress().equalsIgnoreCase(currentModel.getBluetoothAddress()) && fetchModel.getDurationStart().equalsIgnoreCase(currentModel.getDurationStart())) {
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            String presentTime = simpleDateFormat.format(calendar.getTime());

                            fetchModel.setDurationEnd(presentTime);
                            matchedModels.add(fetchModel);

                        }
                    }
                }


            }
        }

        // Update rows are keyed by address as uid and start time as timestamp, the same pair
        // uploadAndMergeDevices uses to find them when a server id arrives.
        if (matchedModels.size() > 0) {
            for (BluetoothContactRecord deviceRecord : matchedModels) {

                UpdateModel updateModel = new UpdateModel();
                Gson gsonInsert = new Gson();
                String insertData = gsonInsert.toJson(deviceRecord);
                updateModel.updateData = insertData;
                updateModel.uid = deviceRecord.getBluetoothAddress();
                updateModel.timestamp = deviceRecord.getDurationStart();
                database.getModelDao().insertUpdateModel(updateModel);

                // Removing the closed contact from the shared map lets the same address open a
                // fresh record at a later pass.
                AppConstants.bluetoothDevices.remove(deviceRecord.getBluetoothAddress());
                // Each change is announced with a HashMap copy of the shared map as the
                // Serializable map extra, limited to this app's package; one broadcast goes out
                // per matched record.
                Intent intent = new Intent();
                Map<String, BluetoothContactRecord> myMap = new HashMap<>();
                myMap.putAll(AppConstants.bluetoothDevices);
                intent.putExtra("map", (Serializable) myMap);
                intent.setAction("BT_SERVICE_CALL");
                intent.setPackage(getPackageName());
                getApplicationContext().sendBroadcast(intent);


            }
        }


    }

    /**
     * Starts a 3 s timer only when none is running; refreshScanState cancels and restarts it on
     * every sighting, so it finishes only after 3 s without sightings or scan events.
     */
    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("onTick", "" + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // onFinish forces the next pass: with lastScanTime 0 the interval check passes
                    // whenever scannedDevices is non-empty, and refreshScanState then restarts
                    // this countdown, so it keeps firing every 3 s while quiet.
                    lastScanTime = 0;
                    refreshScanState(true);
                    // When a consumer is bound, the beacon manager is unbound, its foreground
                    // scanning reset with the service notification under id 456, and bound to this
                    // service again.
                    if (beaconManager != null && beaconManager.isAnyConsumerBound()) {
                        if (beaconManager == null) {
                            beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
                        }
                        if (serviceNotification != null && beaconManager.isAnyConsumerBound()) {
                            beaconManager.unbind(ForeGroundStarter.this);
                            beaconManager.disableForegroundServiceScanning();
                            beaconManager.enableForegroundServiceScanning(serviceNotification, 456);
                            beaconManager.setEnableScheduledScanJobs(false);
                            beaconManager.bind(ForeGroundStarter.this);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Nulls the field after cancelling, because startCountdown only creates a timer when the field
     * is null.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Used when Bluetooth is turning off: opens records for anything sighted so far, then a second
     * later empties the sightings and runs reportNewDevices, which with nothing present treats
     * every contact in the shared map as absent.
     */
    private void clearAndRescan() {
        storeNewDevices();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scannedDevices.clear();
                reportNewDevices();
            }
        }, 1000);
    }

    /**
     * Runs when connectivity returns. Queued insert rows are posted through uploadAndMergeDevices,
     * and update rows that already carry a nonzero record id are sent through uploadDevices; rows
     * still without one wait until an insert reply merges an id in and syncPendingDevices sends
     * them.
     */
    private void syncStoredDevices() {
        List<InsertModel> getAllModels = database.getModelDao().getAllInsertModels();
        List<UpdateModel> getAllUpdateModels = database.getModelDao().getAllUpdateModels();
        List<BluetoothContactRecord> insertModels = new ArrayList<>();
        List<BluetoothContactRecord> updateModels = new ArrayList<>();
        Gson gson = new Gson();
        for (InsertModel insertModel : getAllModels) {
            String data = insertModel.insertData;
            BluetoothContactRecord modelInsert = gson.fromJson(data, BluetoothContactRecord.class);
            insertModels.add(modelInsert);
        }
        for (UpdateModel updateModel : getAllUpdateModels) {
            String data = updateModel.updateData;
            BluetoothContactRecord model = gson.fromJson(data, BluetoothContactRecord.class);
            // Rows whose record id is null or 0 are held back from this upload.
            if (model.getRecordId() != null && model.getRecordId() != 0) {
                updateModels.add(model);
            }
        }

        if (insertModels.size() > 0) {
            uploadAndMergeDevices(insertModels, false);
        }
        if (updateModels.size() > 0) {
            uploadDevices(updateModels, false);
        }
    }

    /**
     * Second half of the offline sync, called after insert replies were merged: sends the update
     * rows that now carry a nonzero record id.
     */
    private void syncPendingDevices() {
        List<UpdateModel> getAllUpdateModels = database.getModelDao().getAllUpdateModels();
        List<BluetoothContactRecord> updateModels = new ArrayList<>();
        Gson gson = new Gson();
        for (UpdateModel updateModel : getAllUpdateModels) {
            String data = updateModel.updateData;
            BluetoothContactRecord model = gson.fromJson(data, BluetoothContactRecord.class);
            if (model.getRecordId() != null && model.getRecordId() != 0) {
                updateModels.add(model);
            }
        }
        if (updateModels.size() > 0) {
            uploadDevices(updateModels, false);
        }

    }

    /**
     * Changes only the distance of a contact that is already open; addresses not in the shared map
     * are ignored. putAll copies references, so setDistance also changes the record held in
     * AppConstants.bluetoothDevices.
     */
    private void updateAndBroadcast(String address, double distance) {
        Map<String, BluetoothContactRecord> mymap = new HashMap<>();
        mymap.putAll(AppConstants.bluetoothDevices);
        BluetoothContactRecord record = mymap.get(address);
        if (record != null) {
            record.setDistance(distance);
            mymap.put(address, record);
            broadcastIntent.putExtra("map", (Serializable) mymap);
            broadcastIntent.setAction("BT_SERVICE_CALL");
            broadcastIntent.setPackage(getPackageName());
            getApplicationContext().sendBroadcast(broadcastIntent);
        }

    }

    /**
     * Reverses encodeHexId. Dashes are removed and each pair of hex digits becomes one character.
     * Trailing 'Z' padding is dropped only when more than 4 hex digits are present. For example, "4142-5a5a" gives
     * "AB".
     */
    private String decodeHexString(String hex) {
        hex = hex.replace("-", "");
        StringBuffer sb = new StringBuffer();
        char[] chars = hex.toCharArray();
        for (int i = 0; i < chars.length; i += 2) {
            // Expects an even count of hex digits once dashes are removed; each pair is parsed in
            // base 16 as one character code.
            String str = "" + chars[i] + chars[i + 1];
            char x = (char) Integer.parseInt(str, 16);
            // Trailing 'Z' is the padding added by encodeHexId
            if (chars.length > 4 && x == 'Z' && hex.substring(i).matches("(?i)(5a)+")) {
                continue;
            }
            sb.append(x);
        }
        String output = sb.toString();
        // Trimming also strips leading or trailing spaces from the decoded name.
        output = output.trim();
        return output;
    }

    /**
     * Builds the suffix of this device's beacon id1 from its upper-cased name. Each character
     * becomes its hex code, a dash follows the second character, and names under 8 characters are
     * padded with 5a pairs up to 8: AB gives 41, then 42-, then six pairs, 4142-5a5a5a5a5a5a.
     * decodeHexString reverses this on the receiving side.
     */
    private String encodeHexId(String input) {
        StringBuffer hexString = new StringBuffer();
        char[] charArray = input.toCharArray();
        for (int j = 0; j < charArray.length; j++) {
            // Integer.toHexString writes no leading zero, so only characters from 0x10 to 0xFF
            // give exactly two digits; names longer than 8 characters are not cut.
            String result = Integer.toHexString(charArray[j]);
            if (j == 1) {
                result = result + '-';
                result = result.trim();
            }
            hexString.append(result);
        }
        String outputString = hexString.toString();
        if (charArray.length < 8) {
            int missing = 8 - charArray.length;
            for (int i = 0; i < missing; i++) {
                outputString = outputString + "5a";
            }
        }
        outputString = outputString.trim();
        return outputString;

    }

    /**
     * Called on every sighting and scan event. At most once per scanIntervalMs, and only when
     * something is sighted, it stamps lastScanTime, empties scannedDevices and schedules
     * storeNewDevices after 1 s and reportNewDevices after 2 s, which read the sightings gathered
     * after the clear. With lastScanTime 0, the call from the second sighting starts a pass, since
     * the first call finds the list still empty.
     */
    private void refreshScanState(boolean force) {
        if (System.currentTimeMillis() - lastScanTime >= scanIntervalMs && !scannedDevices.isEmpty()) {
            lastScanTime = System.currentTimeMillis();
            scannedDevices.clear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    storeNewDevices();
                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportNewDevices();
                }
            }, 2000);
        }

        // The countdown is restarted on every call, whether or not a pass started.
        cancelCountdown();
        startCountdown();
    }

    /**
     * Case-insensitive linear search over sighting addresses; an empty list gives false.
     */
    private Boolean containsAddress(String currectAddress, List<BluetoothModel> addresses) {
        for (BluetoothModel address : addresses) {
            if (address.address.equalsIgnoreCase(currectAddress)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Channels exist only from API 26; the id My App must equal the one buildNotification uses
     * there. Sound, lights and badge are off so the ongoing service notification stays silent.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = "Custome";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("My App", name, importance);
            mChannel.enableLights(false);
            mChannel.setSound(null, null);
            mChannel.setShowBadge(false);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            mChannel.setDescription(description);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    /**
     * Builds the ongoing notification that keeps the scanning service in the foreground. Below API
     * 26 the channel id stays empty, which NotificationCompat ignores there; tapping opens the
     * given intent as an activity through an immutable PendingIntent.
     */
    private Notification buildNotification(String text, Intent intent) {
        String CHANNEL_ID = "";
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CHANNEL_ID = "My App";
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(text);
        Notification notification = notificationBuilder.setStyle(notificationStyle)
                .setContentTitle(getResources().getString(R.string.app_name)).setContentText(text)
                .setContentIntent(pendingIntent).setOngoing(true).setSound(null).setCategory("service")
                .setColor(getResources().getColor(R.color.colorPrimary)).setSmallIcon(R.drawable.agile)
                .build();
        return notification;
    }


    /**
     * Counts a connecting network as available, so an upload may start before the link is up; its
     * onFailure only logs.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Closes contacts no longer sighted. Present addresses come from scannedDevices and open
     * contacts from the shared map; absentDevices keeps map entries whose address nobody sighted,
     * so with A and B open and only A sighted it is [B]. Online, absent contacts found in
     * storedDevices get an end time and go out with isSyncOnTime; offline, saveMatchedDevices
     * queues them. Exceptions are caught and printed.
     */
    public void reportNewDevices() {
        try {
            devicesToUpload.clear();
            staleDevices.clear();
            currentDevices = null;
            currentDevices = new ArrayList<>();
            currentDevices.clear();
            for (int i = 0; i < scannedDevices.size(); i++) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String formattedDate = df.format(c.getTime());
                BluetoothContactRecord bluetoothContactRecord = new BluetoothContactRecord();
                // Only the address of these present records is used in the comparison below; their
                // start stays null.
                bluetoothContactRecord.setEmployeeId(sessionPrefs.getString("UserID"));
                bluetoothContactRecord.setContactEmployeeId(scannedDevices.get(i).getName());
                bluetoothContactRecord.setDurationStart(null);
                bluetoothContactRecord.setBluetoothAddress(scannedDevices.get(i).getAddress());
                currentDevices.add(bluetoothContactRecord);

            }

            allDevices.clear();
            absentDevices.clear();

            // Open contacts are copied out of the shared map so the removals below leave the map
            // untouched.
            for (Map.Entry<String, BluetoothContactRecord> entry : AppConstants.bluetoothDevices.entrySet()) {
                allDevices.add(entry.getValue());
            }


            // The clone is shallow, so remove takes out the very record instances that came from
            // the map list.
            absentDevices = (ArrayList<BluetoothContactRecord>) allDevices.clone();
            for (BluetoothContactRecord contactRecord : allDevices) {
                for (BluetoothContactRecord record1 : currentDevices) {
                    if (record1.getBluetoothAddress().equalsIgnoreCase(contactRecord.getBluetoothAddress())) {
                        absentDevices.remove(contactRecord);
                    }
                }
            }
            if (isNetworkAvailable()) {
                if (absentDevices != null && absentDevices.size() > 0) {
                    // storedDevices holds every live-inserted contact that is not yet confirmed closed.
                    for (BluetoothContactRecord fetchModel : storedDevices) {
                        for (BluetoothContactRecord currentModel : absentDevices) {
                            // Matching needs both address and start time, so an older
                            // storedDevices entry for the same address cannot close a contact
                            // reopened later.
                            if (fetchModel.getBluetoothAddress().equalsIgnoreCase(currentModel.getBluetoothAddress()) && fetchModel.getDurationStart().equalsIgnoreCase(currentModel.getDurationStart())) {
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                String presentTime = simpleDateFormat.format(calendar.getTime());

                                fetchModel.setDurationEnd(presentTime);
                                staleDevices.add(fetchModel);
                            }
                        }
                    }


                }
                // An absent contact is closed online only if its insert reply landed in
                // storedDevices.
                if (staleDevices != null && staleDevices.size() > 0) {
                    uploadDevices(staleDevices, true);
                }
            } else {
                // Without a network the absent list goes to saveMatchedDevices, which writes
                // update rows for the next sync.
                saveMatchedDevices(absentDevices);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends closed contacts to the update endpoint. Only HTTP 200 is handled; any other reply or a
     * failure leaves queued rows for the next connectivity event. With isSyncOnTime set, the reply
     * is matched by record id against staleDevices, which leave the map and storedDevices.
     * Otherwise each returned record is dropped from the map and its insert row is deleted by
     * address and start time.
     */
    public void uploadDevices(List<BluetoothContactRecord> devices, Boolean isSyncOnTime) {
        // Sends with the stored session token; the call is asynchronous, so its callbacks run
        // after later passes may already have changed the fields they read.
        Call<List<BluetoothContactRecord>> call = apiService.updateBluetoothData(sessionPrefs.getString("Token"), devices);

        call.enqueue(new Callback<List<BluetoothContactRecord>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<List<BluetoothContactRecord>> call, Response<List<BluetoothContactRecord>> response) {
                if (response.code() == 200) {
                    List<BluetoothContactRecord> uploadedDevices = response.body();
                    if (isSyncOnTime) {
                        for (int i = 0; i < uploadedDevices.size(); i++) {
                            for (int j = 0; j < staleDevices.size(); j++) {
                                // Record ids are compared with equals, so boxed ids match by
                                // value; an entry sent but missing from the reply stays in the map
                                // and in storedDevices.
                                if (uploadedDevices.get(i).getRecordId().equals(staleDevices.get(j).getRecordId())) {

                                    // The stale entries are the storedDevices instances
                                    // themselves, so this remove finds them directly.
                                    AppConstants.bluetoothDevices.remove(staleDevices.get(j).getBluetoothAddress());
                                    storedDevices.remove(staleDevices.get(j));
                                    Intent intent = new Intent();
                                    Map<String, BluetoothContactRecord> myMap = new HashMap<>();
                                    myMap.putAll(AppConstants.bluetoothDevices);
                                    intent.putExtra("map", (Serializable) myMap);
                                    intent.setAction("BT_SERVICE_CALL");
                                    intent.setPackage(getPackageName());
                                    getApplicationContext().sendBroadcast(intent);
                                }
                            }
                        }
                        // The overlay count is refreshed only when an overlay can exist: always
                        // below API 23, otherwise with the draw-over-apps permission.
                        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getApplicationContext())) {
                            updateCountView();

                        }
                        staleDevices.clear();
                    } else {
                        for (BluetoothContactRecord deviceRecord : uploadedDevices) {
                            AppConstants.bluetoothDevices.remove(deviceRecord.getBluetoothAddress());
                            Intent intent = new Intent();
                            Map<String, BluetoothContactRecord> myMap = new HashMap<>();
                            myMap.putAll(AppConstants.bluetoothDevices);
                            intent.putExtra("map", (Serializable) myMap);
                            intent.setAction("BT_SERVICE_CALL");
                            intent.setPackage(getPackageName());
                            getApplicationContext().sendBroadcast(intent);
                            database.getModelDao().deleteInsertModel(deviceRecord.getBluetoothAddress(), deviceRecord.getDurationStart());
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<List<BluetoothContactRecord>> call, Throwable t) {
                Log.d("response181", "" + t.toString());
            }
        });
    }

    /**
     * Shows the size of the shared map in the overlay's tv_count; does nothing until
     * createFloatingWidget has run.
     */
    @SuppressLint("SetTextI18n")
    public void updateCountView() {
        if (floatingView == null) return;
        TextView tv_count = floatingView.findViewById(R.id.tv_count);
        tv_count.setText("" + AppConstants.bluetoothDevices.size());
    }

    /**
     * Called by the beacon library after bind. Clearing notifiers first keeps one range and one
     * monitor notifier however often the countdown or onStartCommand rebinds. Ranging uses a
     * region with every id null, covering every beacon the parsers read, and only beacons whose
     * id1 starts with AppConstants.uuidPrefix reach handleBeacon.
     */
    @Override
    public void onBeaconServiceConnect() {
        beaconManager.removeAllRangeNotifiers();
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    for (Beacon beacon : beacons) {
                        // The first 19 characters of the id1 text are compared with the prefix;
                        // handleBeacon decodes the characters after them.
                        String prefix = beacon.getId1().toString().substring(0, 19);
                        if (prefix.equalsIgnoreCase(AppConstants.uuidPrefix)) {
                            handleBeacon(beacon);
                        }
                    }
                }
            }
        });

        try {
            beaconManager.startRangingBeaconsInRegion(new Region("TAG", null, null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        // Monitoring runs on a second region with every id null; its notifier only logs and resets
        // the pass timer.
        beaconManager.removeAllMonitorNotifiers();
        beaconManager.addMonitorNotifier(new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Log.i("RangingActivity", "I just saw an beacon for the first time!");
            }

            @Override
            public void didExitRegion(Region region) {
                Log.i("RangingActivity", "I no longer see an beacon");
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                Log.i("RangingActivity", "I have just switched from seeing/not seeing beacons: " + state);
                // Any region state change resets lastScanTime on the main thread a second later,
                // so the next sighting with pending entries starts a pass without waiting out the
                // interval.
                new Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastScanTime = 0;
                    }
                }, 1000);

            }
        });
        try {
            beaconManager.startMonitoringBeaconsInRegion(new Region("TAG1", null, null, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Bluetooth turning on only restarts the countdown; turning off forces a pass through
     * clearAndRescan while the adapter goes down.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                if (state == BluetoothAdapter.STATE_ON) {
                    refreshScanState(false);
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    lastScanTime = 0;
                    clearAndRescan();
                }
            }
        }
    };
    /**
     * Room database opened in onCreate; main-thread queries are allowed, so every DAO call here
     * runs synchronously on the calling thread, including inside Retrofit callbacks.
     */
    AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Two parser layouts are registered so ranging reads both advertisement formats; the
        // transmitter below uses the second one.
        beaconManager = BeaconManager.getInstanceForApplication(this);
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"));
        bluetoothManager = (BluetoothManager) (getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE));

        // Both receivers are registered on the Application context, so onDestroy must unregister
        // them there.
        getApplication().registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplication().registerReceiver(networkReceiver, intentFilter);

        // With destructive fallback, a schema version change without a migration recreates the
        // tables, which drops any queued insert and update rows.
        database = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "database-name").allowMainThreadQueries().fallbackToDestructiveMigration().build();

        Log.d("RangingActivity", AppConstants.deviceName);
        calendar = Calendar.getInstance();

        // The advertised id1 is the shared prefix followed by encodeHexId of the upper-cased,
        // trimmed device name, which peers split off and decode in handleBeacon.
        String suffix = AppConstants.deviceName.toUpperCase().trim();
        String uuidSuffix = encodeHexId(suffix);
        String id1 = AppConstants.uuidPrefix + uuidSuffix;
        Log.d("RangingActivity", id1);
        Beacon beacon = new Beacon.Builder()
                .setId1(id1.trim())
                .setId2("1")
                .setId3("2")
                .setTxPower(-59)
                .setBluetoothName("Jordan")
                .setDataFields(Arrays.asList(new Long[]{0L}))
                .build();

        BeaconParser beaconParser = new BeaconParser()
                .setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25");


        // A transmitter is created on each onCreate; advertising starts only if it is not already
        // running.
        beaconTransmitter = new BeaconTransmitter(getApplicationContext(), beaconParser);
        /*
         * start advertising
         */
        if (!beaconTransmitter.isStarted()) {
            beaconTransmitter.startAdvertising(beacon);
        }
        try {
            // The overlay is created only when the app may draw over other apps: always below API
            // 23, otherwise with that permission.
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getApplicationContext())) {
                createFloatingWidget();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Tears down in an order the state needs: advertising and beacon callbacks stop first, then
     * open contacts are closed while the shared map still holds them, then the map is cleared and
     * receivers are released. The overlay is removed in finally even when a step throws.
     */
    @Override
    public void onDestroy() {

        if (beaconTransmitter != null) {
            if (beaconTransmitter.isStarted()) {
                /*
                 * stop advertising
                 */
                beaconTransmitter.stopAdvertising();
            }
        }

        // The manager outlives this service: its notifiers go with it, or the last scan's beacons reach it.
        beaconManager.removeAllRangeNotifiers();
        beaconManager.removeAllMonitorNotifiers();
        // Unbinding comes before disabling foreground scanning, the same order used when rebinding
        // elsewhere.
        beaconManager.unbind(this);
        beaconManager.disableForegroundServiceScanning();
        Toast.makeText(ForeGroundStarter.this, "Bluetooth detection stopped!!", Toast.LENGTH_LONG).show();
        Log.d("Service", "Bluetooth detection stopped!!");
        try {
            if (bluetoothStateReceiver != null) {
                getApplication().unregisterReceiver(bluetoothStateReceiver);
            }
            // A start time of 1 makes the interval check pass; the passes it schedules run only
            // after the map is cleared below.
            lastScanTime = 1;
            refreshScanState(true);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // With nothing counted as present, every tracked contact is closed now.
            scannedDevices.clear();
            reportNewDevices();
            // Cleared after reportNewDevices has read it; an upload reply arriving later removes
            // entries from a map that is already empty.
            AppConstants.bluetoothDevices.clear();
            // The scanner is stopped only while the adapter is enabled and a scanner and callback
            // exist.
            if (bluetoothManager.getAdapter().isEnabled()) {
                if (leScanner != null && scanCallback != null) {
                    leScanner.stopScan(scanCallback);
                }


            }
            getApplication().unregisterReceiver(networkReceiver);
            super.onDestroy();
            // Passing true also removes the foreground notification.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (floatingView != null) windowManager.removeView(floatingView);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on every start request and sets what the scan passes depend on: the notification
     * channel, the reusable broadcast intent, session preferences, the API client and the
     * foreground notification. The beacon manager is bound with foreground scanning under
     * notification id 456; if a consumer is already bound it is unbound first so the new
     * notification is applied before binding again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            createNotificationChannel();

            broadcastIntent = new Intent();
            sessionPrefs = AppPreferences.getInstance(getApplicationContext());
            apiService = ApiClientFactory.getApi(this);
            // A restart after START_STICKY can deliver a null intent, so a fresh intent for this
            // service is used for the notification tap instead.
            serviceNotification = buildNotification("NeoOffice", intent != null ? intent : new Intent(this, ForeGroundStarter.class));
            if (beaconManager != null && !beaconManager.isAnyConsumerBound()) {
                beaconManager.enableForegroundServiceScanning(serviceNotification, 456);
                beaconManager.setEnableScheduledScanJobs(false);
                beaconManager.bind(this);
            } else {
                if (beaconManager == null) {
                    beaconManager = BeaconManager.getInstanceForApplication(this);
                }
                if (beaconManager.isAnyConsumerBound()) {
                    beaconManager.unbind(this);
                    beaconManager.disableForegroundServiceScanning();
                    beaconManager.enableForegroundServiceScanning(serviceNotification, 456);
                    beaconManager.setEnableScheduledScanJobs(false);
                    beaconManager.bind(this);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set the service to run sticky.
            return Service.START_STICKY;
        }

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Adds a draggable overlay that shows the open-contact count. The window type is
     * TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it; FLAG_NOT_FOCUSABLE leaves key
     * input to the app underneath.
     */
    public void createFloatingWidget() {
        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        final WindowManager.LayoutParams layoutParams;
        // Setting the parameters of the layout.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        // Starting offsets in pixels; the touch listener moves the window by changing these same
        // params.
        layoutParams.x = 577;
        layoutParams.y = 262;


        // Get window manager for the creation of floating action button.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        //Top view for the floating action button.
        windowManager.addView(floatingView, layoutParams);

        // Look up the collapsed view.
        collapsedView = floatingView.findViewById(R.id.layoutCollapsed);

        // Look up the expanded view.
        expandedView = floatingView.findViewById(R.id.layoutExpanded);

        View buttonClose = floatingView.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(this);
        expandedView.setOnClickListener(this);

        final WindowManager.LayoutParams finalLayoutParams = layoutParams;
        floatingView.findViewById(R.id.relativeLayoutParent).setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            // Dragging moves the window by the finger's raw-screen delta from the press: pressed
            // at (100, 200) with the window at (577, 262), a move to (130, 180) puts it at (607,
            // 242). Returning true for down, move and up consumes the whole gesture.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        initialX = finalLayoutParams.x;
                        initialY = finalLayoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        finalLayoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        finalLayoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);


                        //Update the layout with new X & Y coordinate
                        windowManager.updateViewLayout(floatingView, finalLayoutParams);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a contact record for each sighted address not already in the shared map, stamping the
     * start time now; that address and start pair is the key every later close and sync uses. Each
     * new contact is broadcast, counted in the overlay and announced by sound, a 400 ms vibration
     * or both, per the my-space preferences. The batch is posted at once when online, otherwise
     * each record is queued as an insert row.
     */
    public void storeNewDevices() {
        try {
            newDevices.clear();
            for (int i = 0; i < scannedDevices.size(); i++) {
                if (!AppConstants.bluetoothDevices.containsKey(scannedDevices.get(i).getAddress())) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    String formattedDate = df.format(c.getTime());
                    BluetoothContactRecord bluetoothContactRecord = new BluetoothContactRecord();
                    bluetoothContactRecord.setEmployeeId(sessionPrefs.getString("UserID"));
                    bluetoothContactRecord.setContactEmployeeId(scannedDevices.get(i).getName());
                    bluetoothContactRecord.setDurationStart(formattedDate);
                    bluetoothContactRecord.setBluetoothAddress(scannedDevices.get(i).getAddress());
                    bluetoothContactRecord.setDistance(scannedDevices.get(i).getDistance());


                    // The map key is the sighting address, the same key updateAndBroadcast and the
                    // close paths look up.
                    AppConstants.bluetoothDevices.put(bluetoothContactRecord.getBluetoothAddress(), bluetoothContactRecord);

                    Intent intent = new Intent();
                    Map<String, BluetoothContactRecord> myMap = new HashMap<>();
                    myMap.putAll(AppConstants.bluetoothDevices);
                    intent.putExtra("map", (Serializable) myMap);
                    intent.setAction("BT_SERVICE_CALL");
                    intent.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(intent);


                    newDevices.add(bluetoothContactRecord);

                    try {
                        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getApplicationContext())) {
                            updateCountView();
                        }
                        // Preferences are re-read for every new contact, so a settings change
                        // applies from the next contact on.
                        prefs = getSharedPreferences("allnotificatinon",
                                0);
                        wellSound = prefs.getBoolean("well_sound", false);
                        wellVibrate = prefs.getBoolean("well_vibrate", false);
                        mySpaceSound = prefs.getBoolean("myspace_sound", false);
                        mySpaceVibrate = prefs.getBoolean("myspace_vibrate", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //Playing sound and vibratory notification.
                    if (mySpaceSound && mySpaceVibrate) {
                        MediaPlayer mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.buzzersound);
                        // Each alert gets its own player, released by releaseOnCompletion when
                        // playback ends.
                        mediaplayer.setOnCompletionListener(releaseOnCompletion);
                        mediaplayer.start();

                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(400);
                    } else if (mySpaceSound) {
                        MediaPlayer mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.buzzersound);
                        mediaplayer.setOnCompletionListener(releaseOnCompletion);
                        mediaplayer.start();
                    } else if (mySpaceVibrate) {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(400);

                    }
                }

            }
            if (newDevices.size() > 0) {
                if (isNetworkAvailable()) {
                    uploadAndMergeDevices(newDevices, true);
                } else {
                    for (BluetoothContactRecord deviceRecord : newDevices) {

                        InsertModel insertModel = new InsertModel();
                        Gson gsonInsert = new Gson();
                        String insertData = gsonInsert.toJson(deviceRecord);
                        // Insert rows carry the address as uid and the start time as timestamp,
                        // the pair used to delete or merge them later.
                        insertModel.timestamp = deviceRecord.getDurationStart();
                        insertModel.insertData = insertData;
                        insertModel.uid = deviceRecord.getBluetoothAddress();
                        database.getModelDao().insertInsertModel(insertModel);


                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a CONNECTED state starts syncStoredDevices; a DISCONNECTED state is only logged.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    // We have internet connection
                    Log.d("BONUSPACK", "We have internet connection. Good to go.");
                    syncStoredDevices();
                } else if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    Log.d("BONUSPACK", "We have lost internet connection");
                }
            }
        }
    };

    /**
     * Posts new contacts. The reply is sorted by record id. For a live insert it is added to
     * storedDevices, which later closes contacts online. For a queued upload each returned
     * record's insert row is removed, the server id and names are merged into the matching update
     * row by address and start time, and then pending updates are sent.
     */
    public void uploadAndMergeDevices(List<BluetoothContactRecord> devices, Boolean isInsert) {
        Call<List<BluetoothContactRecord>> call = apiService.postBluetoothData(sessionPrefs.getString("Token"), devices);

        call.enqueue(new Callback<List<BluetoothContactRecord>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<List<BluetoothContactRecord>> call, Response<List<BluetoothContactRecord>> response) {
                if (response.code() == 200) {
                    List<BluetoothContactRecord> uploadedDevices = response.body();
                    // The reply is sorted by ascending record id before it is stored or merged.
                    Collections.sort(uploadedDevices, new Comparator<BluetoothContactRecord>() {
                        @Override
                        public int compare(BluetoothContactRecord o1, BluetoothContactRecord o2) {
                            return o1.getRecordId().compareTo(o2.getRecordId());
                        }
                    });

                    if (isInsert) {

                        // Earlier inserts stay until their close is confirmed.
                        storedDevices.addAll(uploadedDevices);
                    } else {
                        // Update rows are read once before the loop; each returned record deletes
                        // its insert row and rewrites every update row with the same address and
                        // start time.
                        List<UpdateModel> fetchUpdateModels = database.getModelDao().getAllUpdateModels();
                        Gson gson = new Gson();
                        BluetoothContactRecord deviceRecord;

                        for (BluetoothContactRecord recordUpload : uploadedDevices) {

                            database.getModelDao().removeInsertModel(recordUpload.getBluetoothAddress(), recordUpload.getDurationStart());
                            for (UpdateModel updateModel1 : fetchUpdateModels) {

                                if (recordUpload.getBluetoothAddress().equalsIgnoreCase(updateModel1.uid) && recordUpload.getDurationStart().equalsIgnoreCase(updateModel1.timestamp)) {
                                    String data = updateModel1.updateData;
                                    deviceRecord = gson.fromJson(data, BluetoothContactRecord.class);
                                    // Server fields are copied onto the queued close record so
                                    // syncPendingDevices finds a nonzero record id and can send
                                    // it.
                                    deviceRecord.setRecordId(recordUpload.getRecordId());
                                    deviceRecord.setContactName(recordUpload.getContactName());
                                    deviceRecord.setDistance(recordUpload.getDistance());
                                    deviceRecord.setEmployeeName(recordUpload.getEmployeeName());
                                    String insertData = gson.toJson(deviceRecord);
                                    database.getModelDao().updateInsertModel(updateModel1.uid, insertData, updateModel1.timestamp);

                                }
                            }

                        }
                        // Called after the merge loop so the rows that just received ids are
                        // included in the upload.
                        syncPendingDevices();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<BluetoothContactRecord>> call, Throwable t) {
                Log.d("response181", "" + t.toString());
            }
        });
    }


}
