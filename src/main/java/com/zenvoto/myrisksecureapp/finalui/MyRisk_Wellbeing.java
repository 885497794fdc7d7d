/*
 * Lets the user submit a body temperature to the server, schedule a repeating sanitize reminder,
 * and tap a coin that keeps a local count. onCreate builds the API clients, binds the views, wires
 * each listener, and finally calls loadTemperature. loadTemperature fetches the stored reading and
 * sets the send button label to Send or Update. sendTemperature posts a validated reading and
 * reloads it on success. The spinner writes intervalMillis, the alarm button reads it before
 * calling scheduleAlarm, and the clear link cancels the alarm through a PendingIntent that matches
 * the one used to set it. The coin count lives in its own SharedPreferences file, separate from
 * the AppPreferences token and user id.
 */
package com.zenvoto.myrisksecureapp.finalui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.api.ApiService;
import com.zenvoto.myrisksecureapp.finalui.alarmsanitize.MyAlarm;
import com.zenvoto.myrisksecureapp.model.Mytemperature;
import com.zenvoto.myrisksecureapp.network.ApiClientFactory;
import com.zenvoto.myrisksecureapp.network.AppConstants;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MyRisk_Wellbeing extends BaseActivity {
    TimePicker timePicker;
    CardView alarmCard;
    Retrofit retrofitPrimary, retrofitSecondary;
    ApiService api, secondaryApi;
    Button sendButton, alarmButton;
    TextView temperatureInput, coinCount, clearAlarmText;
    ImageView coinImage;

    /**
     * Repeat period in milliseconds, set by the spinner. A value of 0 means no interval has been
     * chosen, and the alarm button then refuses to schedule.
     */
    long intervalMillis=0;
    // [Add Components]
    CheckBox alarmToggle;
    /**
     * Supplies the token and the UserID; both API calls parse UserID with Integer.valueOf.
     */
    AppPreferences prefs;

    LoadingDialog2 loadingDialog;


    // [Alarm Scheduler]
    private void scheduleAlarm(long triggerAtMillis, long interval) {

        // [Setting alarm using intents]
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent myIntent = new Intent(MyRisk_Wellbeing.this, MyAlarm.class);
        // Request code 0 plus an intent for MyAlarm identify this alarm. AlarmManager cancels any
        // earlier alarm with an equal PendingIntent before setting a new one, so pressing the
        // button again replaces the reminder rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyRisk_Wellbeing.this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
        // RTC counts wall-clock time and does not wake the device. If the trigger time has already
        // passed today, the alarm fires immediately and then repeats every interval.
        manager.setRepeating(AlarmManager.RTC, triggerAtMillis, interval, pendingIntent);
        Toast.makeText(MyRisk_Wellbeing.this, "Sanitize alert set..", Toast.LENGTH_SHORT).show();
    }

    // [Load Temperature]
    public void loadTemperature() {
        Call<List<Mytemperature>> call = api.getEmployeeTemperature(prefs.getString("Token"), Integer.valueOf(prefs.getString("UserID")));
        call.enqueue(new Callback<List<Mytemperature>>() {
            @Override
            public void onResponse(Call<List<Mytemperature>> call, Response<List<Mytemperature>> response) {

                if (response.code() == 200) {
                    try {
                        // Only the first element of the list is used. A reading of exactly 0.0
                        // means nothing is stored yet, so the field is left alone and the button
                        // reads Send. An empty or null body throws into the catch below, leaving
                        // the screen unchanged.
                        if(response.body().get(0).getTemp().toString().equals("0.0"))
                        {
                            sendButton.setText(R.string.send);
                        }
                        else {
                            temperatureInput.setText("" + response.body().get(0).getTemp());
                            sendButton.setText(R.string.Update);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<List<Mytemperature>> call, Throwable t) {
                // Network failures are only logged; the screen keeps its current values.
                Log.d("response181", t.toString());
            }
        });
    }

    /**
     * Expects a string that Double.valueOf can parse; the send button's click handler validates
     * the text before calling this. The dialog is shown once the call is built and is dismissed in
     * both callbacks.
     */
    public  void sendTemperature(String _temperatureInput)
    {
        Call<Void> call = api.updateUserTemperature(prefs.getString("Token"), Integer.valueOf(prefs.getString("UserID")),Double.valueOf(_temperatureInput));
        loadingDialog.show(this,"Please Wait...");
        call.enqueue(new Callback<Void>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                loadingDialog.dismiss();

                // On 200 the label becomes Update and loadTemperature fetches again, so the field
                // shows the server's stored value. Any other status code resets the label to Send.
                if (response.code() == 200) {
                    try {
                        sendButton.setText(R.string.Update);
                        Toast.makeText(MyRisk_Wellbeing.this, "Temperature Updated Successfully.", Toast.LENGTH_SHORT).show();
                        loadTemperature();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                } else {

                    sendButton.setText(R.string.send);
                    Toast.makeText(MyRisk_Wellbeing.this, "Temperature not updated", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                loadingDialog.dismiss();
                Log.d("response181", t.toString());
            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_risk__wellbeing);
        prefs = AppPreferences.getInstance(getApplicationContext());
        // Built with the application context, but each show call passes the activity.
        loadingDialog=new LoadingDialog2(getApplicationContext());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Connect and write time out after one minute, read after three. Both Retrofit instances
        // below share this client.
        OkHttpClient client = new OkHttpClient.Builder().
                connectTimeout(1, TimeUnit.MINUTES).
                writeTimeout(1, TimeUnit.MINUTES).
                readTimeout(3, TimeUnit.MINUTES).build();

        // JSON dates are read and written in dd/MM/yyyy form.
        Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy").create();

        retrofitPrimary = new Retrofit.Builder().baseUrl(AppConstants.apiBaseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        // loadTemperature and sendTemperature send their calls through this api, which comes from
        // ApiClientFactory.
        api = ApiClientFactory.getApi(this);

        retrofitSecondary = new Retrofit.Builder().baseUrl(AppConstants.liveTrackBaseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        // Same client and Gson settings, but aimed at liveTrackBaseUrl.
        secondaryApi = retrofitSecondary.create(ApiService.class);

        // [Initialization - Send Button for Temperature]
        sendButton = (Button) findViewById(R.id.btn_sendtemperature);

        // [Initialization - Temperature Input field]
        temperatureInput = (TextView) findViewById(R.id.tv_temperatureinput);

        // [Initialization - Alarm Card]
        alarmCard = (CardView) findViewById(R.id.cv_alarm);

        // [Initialization - Alarm Button]
        alarmButton = (Button) findViewById(R.id.buttonAlarm);

        // [Initialization - Clear Alarm Link]
        clearAlarmText = (TextView) findViewById(R.id.tv_clearme);

        // [Clicking on clear me 'text' cancels the alarm and opens the notifications screen]
        clearAlarmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRisk_Wellbeing.this, MyAlarm.class);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Cancelling matches a pending intent by request code and intent: code 0, as in
                // scheduleAlarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(MyRisk_Wellbeing.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | PendingIntent.FLAG_IMMUTABLE);
                // Removes the repeating reminder, then opens the notifications screen whether or
                // not an alarm had been set.
                alarmManager.cancel(pendingIntent);
                Intent intent3 = new Intent(MyRisk_Wellbeing.this, MyRisk_Notifications.class);
                startActivity(intent3);
            }
        });

        // [Initialization - COIN Count]
        coinCount = (TextView) findViewById(R.id.tv_coincount);

        // [Initialization - COIN Image]
        coinImage = (ImageView) findViewById(R.id.iv_coin);

        // [Coin Count: storing value for Gamification System i.e. clicking coin]
        SharedPreferences prefs = getSharedPreferences("MyPrefsFilecoin", MODE_PRIVATE);

        // [COIN Count: default is 0 and increments by 1 on click]
        int restoredText = prefs.getInt("coin", 0);
        // Shows the stored count at start. The local prefs declared just above hides the
        // AppPreferences field only inside onCreate; sendTemperature and loadTemperature still use
        // the field.
        coinCount.setText("" + restoredText);

        // [On Coin Click]
        coinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // [Add 1 to the Countvalue on coin click]
                int countvalue = getSharedPreferences("MyPrefsFilecoin", MODE_PRIVATE).getInt("coin", 0);

                // Read, add one, write back: a stored 4 becomes 5. apply writes in the background,
                // so the text below uses the computed value rather than reading the file again.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFilecoin", MODE_PRIVATE)
                        .edit();
                editor.putInt("coin", countvalue + 1);
                editor.apply();

                // [Initializing the TextView with new Countvalue]
                coinCount.setText("" + (countvalue + 1));


                //  [Vibration and Sound on Coin Click]
                Vibrator v1 = (Vibrator) MyRisk_Wellbeing.this.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 400 ms. Each tap creates its own MediaPlayer, which releases itself
                // when playback ends, so quick taps play overlapping sounds.
                v1.vibrate(400);
                MediaPlayer coinPlayer = MediaPlayer.create(MyRisk_Wellbeing.this, R.raw.coinflip);
                coinPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                coinPlayer.start();

            }
        });

        // [Initialization - Time Picker]
        timePicker = (TimePicker) findViewById(R.id.timePicker);

        // [Clicking on Set Alarm button initializes the scheduleAlarm method]
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);

                // [For build versions starting from 23 i.e. Android 6.0 and above]
                if (Build.VERSION.SDK_INT >= 23) {
                    // Today's date at the picked hour and minute with seconds set to 0; the
                    // milliseconds keep their current value. Example: picking 14:30 at 09:12 gives
                    // today at 14:30:00 plus the leftover milliseconds.
                    calendar.set(year, month, day, timePicker.getHour(), timePicker.getMinute(), 00);

                } else {
                    calendar.set(year, month, day, timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 00);
                }

                // While "Choose Time" is selected, only the toast is shown and nothing is
                // scheduled.
                if(intervalMillis==0)
                {
                    Toast.makeText(MyRisk_Wellbeing.this, "Select Time interval!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    scheduleAlarm(calendar.getTimeInMillis(), intervalMillis);
                }
            }
        });

        // [Spinner Creation]
        String[] items = new String[]{"Choose Time", "15 minutes", "30 minutes", "1 hour", "2 hour"};

        final Spinner spinner = (Spinner) findViewById(R.id.Spinner01);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyRisk_Wellbeing.this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // [Updating the alarm interval according to the choice in the spinner]
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                              @Override
                                              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                  // Positions follow the items array: 1 gives
                                                  // 15*60*1000 = 900,000 ms and 4 gives 120*60*1000 =
                                                  // 7,200,000 ms. Each product fits in an int before
                                                  // it is widened to the long field.
                                                  switch (position){
                                                      case 0:
                                                         intervalMillis=0;
                                                          break;

                                                      case 1:
                                                         intervalMillis =15*60*1000;
                                                          break;
                                                      case 2:
                                                          intervalMillis=30*60*1000;
                                                          break;
                                                      case 3:
                                                          intervalMillis=60*60*1000;
                                                          break;
                                                      case 4:
                                                          intervalMillis=120*60*1000;
                                                          break;
                                                  }
                                              }

                                              @Override
                                              public void onNothingSelected(AdapterView<?> parent) {

                                              }
                                          }

        );

        // [Initialization- Alarm Interval Selection Checkbox]
        alarmToggle = (CheckBox) findViewById(R.id.btn_checkbox);

        // [Task upon clicking on the Alarm Interval Selection Checkbox]
        alarmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // [Task if alarm is checked/ON]
                if (isChecked) {
                    // The checkbox only colours itself and shows or hides the alarm card; it
                    // neither schedules nor cancels an alarm.
                    alarmToggle.setBackgroundColor(ContextCompat.getColor(MyRisk_Wellbeing.this, R.color.colorPrimary));
                    alarmCard.setVisibility(View.VISIBLE);
                }

                // [Task if alarm isn't checked/OFF]
                else {
                    alarmToggle.setBackgroundColor(ContextCompat.getColor(MyRisk_Wellbeing.this, R.color.intercom_grey_400));
                    alarmCard.setVisibility(View.GONE);
                }
            }
        });

        // [Temperature send task after clicking on Send Temperature button]
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // [Send button task if Temperature isn't empty]
                if (!temperatureInput.getText().toString().equals("") && !temperatureInput.getText().toString().equals(".") && !temperatureInput.getText().toString().equals("-")) {
                    // Empty text, a lone "." and a lone "-" are turned away by the check above
                    // before this parse.
                    Double tempvalue = Double.valueOf(temperatureInput.getText().toString());
                    // Both bounds are exclusive: 98.6 is sent, while 97.6 and 105 get the "Enter
                    // valid temperature!" toast.
                    if (tempvalue > 97.6 && tempvalue < 105){

                        sendTemperature(temperatureInput.getText().toString());

                    } else {
                        Toast.makeText(MyRisk_Wellbeing.this, "Enter valid temperature!", Toast.LENGTH_SHORT).show();
                    }
                }
                // [Send button task if Temperature field is empty]
                else {
                    Toast.makeText(MyRisk_Wellbeing.this, "Input Temperature.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called last, after every view is bound, because its response callback writes to
        // sendButton and temperatureInput.
        loadTemperature();
    }

}
