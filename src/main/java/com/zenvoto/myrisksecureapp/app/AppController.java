/*
 * Application subclass that sets up shared services when the process starts. It then exposes them
 * through static accessors, a lazily built Volley queue and analytics exception reporting.
 * onCreate starts a one-shot logcat dump and sets up analytics. After that it drains the dump
 * through saveLogcat, loads preferences and builds the HTTP client, Gson, Retrofit and the
 * ApiService. AnalyticsTrackers must be initialized in onCreate before getDefaultTracker or
 * logException is used. A Handler on the creating thread drives a self-reposting runnable.
 */
package com.zenvoto.myrisksecureapp.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import androidx.lifecycle.LifecycleObserver;

import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.ForegroundTracker;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppController extends Application implements LifecycleObserver {
    /**
     * This tag is set on every request queued through addToRequestQueue, so those requests can be
     * cancelled as a group with Volley's cancelAll(TAG).
     */
    public static final String TAG = AppController.class
            .getSimpleName();
    /**
     * Both instance and current are set to this in onCreate. getInstance returns current, which is
     * null until onCreate has run.
     */
    public static AppController instance;
    private static AppController current;
    AppPreferences repository;
    ApiService component;
    Retrofit retrofit;
    Handler handler = new Handler();
    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return current;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing in attachBaseContext makes classes from secondary dex files loadable before
        // onCreate runs.
        MultiDex.install(this);

    }

    /**
     * Tags the request with TAG and queues it, creating the queue on first use.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Each run calls scheduleLogcat, which posts this same runnable again, so once started it
     * repeats every 10 seconds on the handler's thread.
     */
    Runnable periodicRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleLogcat();
        }
    };
    private Process logProcess;
    private BufferedReader logReader;

    @SuppressLint("WrongConstant")
    public void scheduleLogcat() {
        // The delay is 10 * 1000 ms, which is 10 seconds. The runnable keeps reposting itself
        // until it is removed from the handler.
        handler.postDelayed(periodicRunnable, 10 * 1000);
    }

    /**
     * getInstance2 throws IllegalStateException if called before onCreate has called initialize2.
     */
    synchronized public Tracker getDefaultTracker() {
        AnalyticsTrackers analyticsTrackers2 = AnalyticsTrackers.getInstance2();
        return analyticsTrackers2.getTracker(AnalyticsTrackers.TrackerTarget.APP);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the application context, so it outlives any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public void logException(Exception e) {
        // A null exception is ignored. Otherwise a non-fatal exception hit is sent, described from
        // the current thread's name and the exception.
        if (e != null) {
            Tracker tracker = getDefaultTracker();
            tracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(new StandardExceptionParser(this, null)
                                            .getDescription(Thread.currentThread().getName(), e)
                            )
                            .setFatal(false)
                            .build()
            );
        }
    }

    /**
     * Needs logProcess to be non-null, and onCreate checks this before calling. The finally block
     * closes the reader and destroys the process whether or not reading succeeded.
     */
    public void saveLogcat() {
        try {
            logReader = new BufferedReader(new InputStreamReader(logProcess.getInputStream()));
            StringBuilder logBuilder = new StringBuilder();
            String line;
            // The -d flag makes logcat dump and exit, so readLine eventually returns null and the
            // loop ends.
            while ((line = logReader.readLine()) != null) {
                logBuilder.append(line).append("\n");
            }

            // Drain the logcat output and make sure the log directory exists
            String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CEPA";
            File directory = new File(directoryPath);
            // mkdirs also creates any missing parent directories, and its result is not checked.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (logReader != null) {
                    logReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (logProcess != null) {
                logProcess.destroy();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The flags are -b all for every log buffer, -d to dump and exit, and -v threadtime
            // for the line format. If exec throws, logProcess stays null, the ForegroundTracker
            // call below is skipped and saveLogcat is not run.
            logProcess = Runtime.getRuntime().exec("logcat -b all -d -v  threadtime");
            logReader = new BufferedReader(new InputStreamReader(logProcess.getInputStream()));
            ForegroundTracker.getInstance(this);
        } catch (IOException e) {
            e.printStackTrace();

        }
        current = this;
        MultiDex.install(this);
        // This must come before getInstance2 on the next line. A second initialize2 in the same
        // process would throw.
        AnalyticsTrackers.initialize2(AppController.this);
        AnalyticsTrackers analyticsTrackers2 = AnalyticsTrackers.getInstance2();
        // Forces the APP tracker to be created and cached now, instead of on the first
        // getDefaultTracker call.
        Tracker googleAnalytics = analyticsTrackers2.getTracker(AnalyticsTrackers.TrackerTarget.APP);
        if (logProcess != null) {
            saveLogcat();
        }
        instance = this;
        repository = AppPreferences.getInstance(getApplicationContext());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and write time out after 1 minute and read after 3 minutes, which suits slow
        // responses.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES).build();
        // Date fields are parsed and written as day/month/year.
        Gson gson = new GsonBuilder()
                .setDateFormat("dd/MM/yyyy")
                .create();
        // The base URL comes from AppConstants, and responses are converted with the Gson built
        // above.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The ApiService is obtained from ApiClientFactory with this application, not from the
        // retrofit field built above.
        component = ApiClientFactory.getApi(AppController.this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
