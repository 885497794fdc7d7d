/*
 * Shows the stored push notifications for the employee whose id is saved in preferences, and lets
 * the user dismiss them one at a time. onCreate opens the Room database, loads the rows matching
 * that id, reverses them and hands them to the inner adapter. If no rows come back, it shows a
 * warning dialog that cannot be cancelled, and its confirm button finishes the activity. The
 * adapter uses the activity's database field to delete a row on each close tap, then sends the
 * same broadcast action as FirebaseService so listeners can refresh.
 */
package com.zenvoto.myrisksecureapp.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.activities.BaseActivity;
import com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.AppDatabase;
import com.zenvoto.myrisksecureapp.session.AppPreferences;

import java.util.Collections;
import java.util.List;

public class FirebaseNotificationDrawerActivity extends BaseActivity {


    /**
     * Opened in onCreate and closed in onDestroy; the adapter's click handler reaches it through
     * the outer activity instance.
     */
    private AppDatabase database;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_notification_drawer);

        // Main-thread queries are allowed, so the load below and the adapter's deletes run
        // synchronously on the UI thread; the destructive fallback drops stored notifications on a
        // schema version change instead of migrating them.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database-name").fallbackToDestructiveMigration().allowMainThreadQueries().build();


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_notifications);

        AppPreferences sessionManager = AppPreferences.getInstance(getApplicationContext());


        List<NotificationModel> notification;
         // Rows are filtered by the stored employeeId; if that preference is null the DAO binds
         // NULL, which matches no rows under SQL equality.
         notification = database.getNotificationDao().getAllByEmployee(sessionManager.getString("employeeId"));


        // The list is only reversed and shown when at least one row came back; an empty or null
        // result takes the dialog branch.
        if(notification!=null && notification.size()>0)
        {

            // newest notifications first
            Collections.reverse(notification);
            // The adapter keeps this same list instance, so later removals in its click handler
            // change what it counts and shows.
            NotificationAdapter dAdapter = new NotificationAdapter(notification,FirebaseNotificationDrawerActivity.this);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
            recyclerView.setAdapter(dAdapter);

        }else {


            // Because setCancelable(false) blocks back and outside taps, the confirm button is the
            // way out, and it closes the activity.
            SweetAlertDialog pDialog = new SweetAlertDialog(FirebaseNotificationDrawerActivity.this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Alert!");
            pDialog.setContentText("No Notifications Found !!");
            pDialog.setCancelable(false);
            pDialog.setConfirmText("OK");

            pDialog.setConfirmClickListener(sweetAlertDialog -> {

                finishOnConfirm(sweetAlertDialog);

            });

            pDialog.show();

        }

    }
    /**
     * The dialog argument is not used; confirming simply ends the activity.
     */
    private void finishOnConfirm(SweetAlertDialog pDialog) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the Room connection opened in onCreate; the service builds and closes its own
        // instance separately.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }


    /**
     * Binds each NotificationModel to a notification_item row holding a title, a body and a close
     * icon.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

        private final List<NotificationModel> notifications;

        public NotificationAdapter(List<NotificationModel> notifications, Context mContext) {
            this.notifications = notifications;

        }


        private class NotificationViewHolder extends RecyclerView.ViewHolder {

            TextView titleView, bodyView;
            ImageView closeButton;

            public NotificationViewHolder(View itemView) {
                super(itemView);


                closeButton =  itemView.findViewById(R.id.iv_close);
                titleView =  itemView.findViewById(R.id.tv_noti_title);
                bodyView =  itemView.findViewById(R.id.tv_noti_body);


            }
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder holder, int position) {
            try {


                final NotificationModel notificationModel = notifications.get(position);



                // A null title or body is shown as "Na", the same fallback FirebaseService applies
                // before inserting.
                holder.bodyView.setText(notificationModel.getBody()!=null ?notificationModel.getBody():"Na");

                holder.titleView.setText(notificationModel.getTitle()!=null ?notificationModel.getTitle():"Na");



                // The listener captures this row's model rather than its position, so it still
                // removes the right entry after earlier rows were dismissed.
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Animation welcomeAnimation = AnimationUtils
                                .loadAnimation(getApplicationContext(), R.anim.img_alpha);
                        holder.closeButton.startAnimation(welcomeAnimation);

                        // The row is deleted from the database first, then from the in-memory
                        // list, so the screen and storage agree once the list is redrawn.
                        database.getNotificationDao().delete(notificationModel);
                        // remove(Object) finds the entry by object identity, since
                        // NotificationModel defines no equals; this works because it is the very
                        // object loaded into the list.
                        notifications.remove(notificationModel);

                        Intent intent = new Intent();
                        intent.setAction("NEO_FIREBASE_NOTIFICATION");
                        // Sent after the delete so a receiver that reloads or recounts sees the
                        // row already gone.
                        getApplicationContext().sendBroadcast(intent);

                        // Rebinds every row because the removed index is not tracked; getItemCount
                        // now reports one fewer.
                        notifyDataSetChanged();
                    }
                });


            }catch (Exception e)
            {
                // Any exception while binding is printed and the row keeps whatever views it
                // already had.
                e.printStackTrace();


            }
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


            // attachToRoot is false because the RecyclerView adds the item view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item, viewGroup, false);

            return new NotificationViewHolder(view);

        }
    }


}
