/*
 * Room database base class offering the two DAOs, which AppDatabase_Impl builds lazily, and a
 * clearAllTables that deletes every row of all three tables inside one transaction, rolling back
 * if any delete throws.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenvoto.myrisksecureapp.firebase.NotificationDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract NotificationDao getNotificationDao();

    public abstract ModelDao getModelDao();

    /**
     * Empties the three tables AppDatabase_Impl creates, in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because three full-table deletes are blocking
        // disk work.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `InsertModel`");
            db.execSQL("DELETE FROM `UpdateModel`");
            db.execSQL("DELETE FROM `NotificationModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
