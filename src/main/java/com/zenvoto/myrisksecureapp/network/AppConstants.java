/*
 * Process-wide mutable state shared through public static fields: server base addresses, the
 * current token, session and auth values, selection state, and two caches keyed by string. Any
 * class can read or reassign these fields. Only callers that lock on their own do so under
 * synchronization, as the API client factories do for the token.
 */
package com.zenvoto.myrisksecureapp.network;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zenvoto.myrisksecureapp.bluetoothlist.model.BluetoothContactRecord;
import com.zenvoto.myrisksecureapp.bookingmodel.Floor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AppConstants {
    public static String emptyText="";
    public static String space=" ";
    public static String deviceAddress="";
    public static String deviceName="";
    /**
     * Starting token; the API client interceptors replace it on each login request and with any
     * token a server response returns.
     */
    public static String xsrfToken="9cc1c438-c9c1-11ea-87d0-0242ac130003";
    public static String uuidPrefix="9cc1c438-c9c1-11ea-";
    public static String apiBaseUrl="https://portal.example/risksecure/";
    public static String liveTrackBaseUrl="https://portal.example/myrisksecurelivetrack/";
    public static String liveTrackApiUrl = "https://portal.example/livetrack/api/";
    public static String floorPlanBaseUrl = "https://files.example/floorplans/";
    public static String sessionId;
    public static String authToken;
    public static Date startDate;
    public static Date endDate;
    public static String selectedSite="";
    public static Boolean loadingFlag=false;
    public static String pendingAction="";
    public static String selectedDate="";
    public static String selectedTower="";
    public static Map<String, BluetoothContactRecord> bluetoothDevices=new HashMap<>();
    public static Map<String, Floor> towerDetailsCache=new HashMap<>();
    
    
    /**
     * Returns the current local time as 24-hour HH:mm:ss, for example 14:05:09, and logs it at
     * error level under the TIME tag.
     */
    public static String currentTime(){
    
        Date cal = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String strDate = sdf.format(cal);
        Log.e("TIME",strDate);
        return strDate;
    }
}
