package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

import androidx.room.RoomDatabase;

import com.zenvoto.myrisksecureapp.firebase.NotificationDao;

/**
 * Each DAO getter hands out one shared instance per database.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();

    public abstract ModelDao getModelDao();
}
