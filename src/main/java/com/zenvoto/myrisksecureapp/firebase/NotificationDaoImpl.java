/*
 * Provides SQLite-backed access to the NotificationModel table, written in Room's own style.
 * Writes go through insertion and deletion adapters, each wrapped in its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind the employee id and run it through DBUtil. The cursor
 * columns are then mapped by name onto model objects, and both the cursor and the statement are
 * released in finally.
 */
package com.zenvoto.myrisksecureapp.firebase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Shared connection; each DAO method first asserts it is not inside a suspending transaction
     * before blocking on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<NotificationModel> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<NotificationModel> deletionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationModel>(database) {
            @Override
            public String createQuery() {
            // INSERT OR ABORT throws on a constraint conflict, which skips
            // setTransactionSuccessful in insert so endTransaction rolls the write back.
            return "INSERT OR ABORT INTO `NotificationModel` (`notificationId`,`title`,`body`,`date`,`status`,`employeeid`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
            // Parameter positions 1 to 6 follow the column list above; each null field binds NULL
            // because unboxing a null Long or binding a null string would throw.
            if (value.getNotificationId() == null) {
            stmt.bindNull(1);
            } else {
            stmt.bindLong(1, value.getNotificationId());
            }
            if (value.getTitle() == null) {
            stmt.bindNull(2);
            } else {
            stmt.bindString(2, value.getTitle());
            }
            if (value.getBody() == null) {
            stmt.bindNull(3);
            } else {
            stmt.bindString(3, value.getBody());
            }
            if (value.getDate() == null) {
            stmt.bindNull(4);
            } else {
            stmt.bindString(4, value.getDate());
            }
            if (value.getStatus() == null) {
            stmt.bindNull(5);
            } else {
            stmt.bindString(5, value.getStatus());
            }
            if (value.getEmployeeId() == null) {
            stmt.bindNull(6);
            } else {
            stmt.bindString(6, value.getEmployeeId());
            }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NotificationModel>(database) {
            @Override
            public String createQuery() {
            // Rows are matched only by notificationId, so a model whose id is null deletes
            // nothing, since = NULL is never true.
            return "DELETE FROM `NotificationModel` WHERE `notificationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
            if (value.getNotificationId() == null) {
            stmt.bindNull(1);
            } else {
            stmt.bindLong(1, value.getNotificationId());
            }
            }
            };
        // SharedSQLiteStatement reuses one compiled statement across acquire and release calls.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
            return "Delete FROM NotificationModel WHERE notificationId = ?";
            }
        };
        }

    @Override
    public void insert(NotificationModel notification) {
        // Throws if the current thread is inside a suspending transaction, where a blocking write
        // is not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(notification);
            // Reached only when the insert did not throw; without it, endTransaction in finally
            // discards the write.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(NotificationModel notification) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the model's id and runs the DELETE; an id with no matching row is not
            // an error.
            this.deletionAdapter.handle(notification);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Integer countByEmployee(String employeeId) {
        final String sql = "SELECT Count(*) From NotificationModel WHERE employeeid=?";
        // Takes a pooled query sized for one argument; release in finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and employeeid=NULL matches nothing, so the count comes back as 0.
        if (employeeId == null) {
            _statement.bindNull(_argIndex);

        } else {
            _statement.bindString(_argIndex, employeeId);

        }
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final Integer _result;
            // COUNT(*) yields exactly one non-null row, so in practice the result is an integer of
            // 0 or more and the null branches are defensive.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<NotificationModel> getAllByEmployee(String employeeId) {
        final String sql = "SELECT * From NotificationModel WHERE employeeid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        if (employeeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, employeeId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Indexes are resolved by name once before the loop and throw if SELECT * lacks a
            // mapped column.
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeid");
            // Presized to the row count; a query with no matches returns an empty list, never
            // null.
            final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NotificationModel _item;
                _item = new NotificationModel();
                final Long _tmpNotificationId;
                // Only the id needs an isNull check, because getLong cannot represent NULL, while
                // getString already returns null for NULL text.
                if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                    _tmpNotificationId = null;
                } else {
                    _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
                }
                _item.setNotificationId(_tmpNotificationId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                _item.setBody(_tmpBody);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpEmployeeId;
                _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                _item.setEmployeeId(_tmpEmployeeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement lets the pooled query be reused
            // safely by the next call.
            _cursor.close();
            _statement.release();
        }
    }
}
