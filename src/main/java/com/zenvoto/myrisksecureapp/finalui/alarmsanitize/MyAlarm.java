/*
 * Runs when its broadcast arrives and reads the hand-sanitising reminder settings from the
 * "allnotificatinon" shared preferences, then plays a sound, vibrates, posts a notification, or
 * any mix of these. Every flag defaults to false, so with no saved settings nothing happens. Sound
 * and vibration are handled in one if/else chain, while the notification is checked on its own, so
 * it can come with either, both or neither.
 */
package com.zenvoto.myrisksecureapp.finalui.alarmsanitize;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.MyRisk_Wellbeing;

public class MyAlarm extends BroadcastReceiver {
    SharedPreferences prefs;
    /**
     * Settings are read again on every broadcast, so a change in preferences applies from the next
     * alarm.
     */
    Boolean wellSound,wellVibrate,mySpaceSound,mySpaceVibrate,wellNotification;
    @Override
    public void onReceive(Context context, Intent intent) {
        prefs=context.getSharedPreferences("allnotificatinon", Context.MODE_PRIVATE);
        wellSound=prefs.getBoolean("well_sound",false);
        wellVibrate=prefs.getBoolean("well_vibrate",false);
        mySpaceSound=prefs.getBoolean("myspace_sound",false);
        mySpaceVibrate=prefs.getBoolean("myspace_vibrate",false);
        wellNotification=prefs.getBoolean("well_notification",false);
        // Both flags give sound and a 400 ms vibration; each flag alone gives only its own effect.
        if(wellSound&&wellVibrate){
            MediaPlayer mediaPlayer= MediaPlayer.create(context,R.raw.swiftly);
            // Releasing the player when playback finishes frees it, since nothing else keeps a
            // reference to it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The single-argument vibrate call runs the motor for 400 milliseconds.
            v.vibrate(400);
        }else if(wellSound){
            MediaPlayer mediaPlayer= MediaPlayer.create(context,R.raw.swiftly);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }else if(wellVibrate){
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(400);
        }if(wellNotification){
            NotificationCompat.Builder builder;
            // The channel id "notify_001" given here is replaced by "My App" on Android 8 and
            // later.
            builder = new NotificationCompat.Builder(context.getApplicationContext(), "notify_001");
            Intent notificationIntent = new Intent(context.getApplicationContext(), MyRisk_Wellbeing.class);
            // Tapping the notification opens MyRisk_Wellbeing; request code 0 means every reminder
            // builds the same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.drawable.agile);
            builder.setContentTitle("Hi!!");
            builder.setContentText("Reminder to sanitise you hands..\nPlease click on the coin to record the same.\nStay Safe..");
            // 2 is NotificationCompat.PRIORITY_MAX, which controls how prominent the notification
            // is on versions before channels existed.
            builder.setPriority(2);
            builder.setStyle(bigText);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "";
            // From Android 8 on, a notification must name a channel; creating a channel that
            // already exists does not create a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "My App";
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "Alarm Manager",
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            // Each reminder is posted under id 0, so a new one replaces the previous one instead
            // of piling up.
            mNotificationManager.notify(0,builder.build());
        }
    }
}
