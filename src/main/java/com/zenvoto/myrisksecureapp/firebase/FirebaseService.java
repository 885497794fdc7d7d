/*
 * Receives Firebase push messages, stores each one for the current employee and posts a system
 * notification that opens HomeActivity. onMessageReceived skips messages whose notification title
 * is exactly "ACTION". For the rest it inserts a row through a freshly built Room database, closes
 * it, sends the "NEO_FIREBASE_NOTIFICATION" broadcast, and then calls showNotification.
 * Notification ids come from a static counter that is shared across instances in the process and
 * wraps to 0 at its limit.
 */
package com.zenvoto.myrisksecureapp.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.AppDatabase;
import com.zenvoto.myrisksecureapp.session.AppPreferences;
import com.zenvoto.myrisksecureapp.ui.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseService extends FirebaseMessagingService {



    private AppPreferences sessionManager;
    private AppDatabase database;
    /**
     * 1073741824 is 2^30, so posted ids stay in the range 0 to 1073741823.
     */
    public final int notificationIdLimit = 1073741824;
    /**
     * Static so the sequence continues across service instances within one process; it starts
     * again at 1 when the process restarts.
     */
    public static  int notificationCounter = 1;



    private void showNotification(String body, String title) {


        Intent intent = null;

        intent = new Intent(this, HomeActivity.class);


        // CLEAR_TOP returns to an existing HomeActivity by clearing activities above it rather
        // than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent fire only once; an explicit mutability flag such as
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        PendingIntent pendingIntent =PendingIntent.getActivity(FirebaseService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // On Android O and later this channel id is replaced below by the channel actually
        // created.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"Ofc_firebase");
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();


        String NOTIFICATION_CHANNEL_ID ="";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        notificationBuilder.setSmallIcon(R.drawable.agile);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSound);
        notificationBuilder.setContentIntent(pendingIntent);
        // Priority only affects devices before O; from O on, the channel's IMPORTANCE_HIGH decides
        // how intrusive the notification is.
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setStyle(bigStyle);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NOTIFICATION_CHANNEL_ID = "My App";
                CharSequence channelName = "Alarm Manager";
                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        channelName, importance);


                // Creating a channel whose id already exists performs no operation apart from
                // updating its name, so calling it on every message keeps one channel.
                notificationManager.createNotificationChannel(notificationChannel);

                notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            }
        }


        // Example: once the counter reaches 1073741824 it resets to 0, that notification gets id 0
        // and the counter moves on to 1.
        if(notificationCounter>=notificationIdLimit)
            notificationCounter = 0;


        // Post-increment uses the current value as the id, so each call posts under a new id and
        // earlier notifications are not replaced until the counter wraps.
        notificationManager.notify(notificationCounter++, notificationBuilder.build());




    }




    @Override
    public void onMessageReceived(RemoteMessage message) {

        sessionManager = AppPreferences.getInstance(getApplicationContext());


         // Messages titled "ACTION" are neither stored nor shown to the user.
         if(!"ACTION".equals(message.getNotification().getTitle())) {


             // Built per message and closed right after the insert; main-thread queries are
             // allowed, so the insert runs synchronously in this callback.
             database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database-name").fallbackToDestructiveMigration().allowMainThreadQueries().build();

             NotificationModel dbModel = new NotificationModel();


             dbModel.setTitle(message.getNotification().getTitle() != null ? message.getNotification().getTitle() : "Na");
             dbModel.setBody(message.getNotification().getBody() != null ? message.getNotification().getBody() : "Na");
             // Tagged with the current employee so the drawer activity's getAllByEmployee query
             // finds it.
             dbModel.setEmployeeId(sessionManager.getString("employeeId"));

             database.getNotificationDao().insert(dbModel);
             database.close();

             Intent intent = new Intent();
             intent.setAction("NEO_FIREBASE_NOTIFICATION");
             // Sent after the insert has committed, so a receiver that reloads sees the new row.
             getApplicationContext().sendBroadcast(intent);




             // The raw title and body are passed, so the posted notification can carry null where
             // the stored row holds "Na".
             showNotification(message.getNotification().getBody(), message.getNotification().getTitle());

         }

    }

    @Override
    public void onNewToken(String s) {
    }

}
