/*
 * DAO over the InsertModel and UpdateModel tables, built around the database passed in. The
 * constructor prepares insert adapters that bind an entity's three fields, plus reusable
 * statements for delete-by-uid-and-timestamp and for rewriting update_data. Each write method
 * binds its arguments, runs inside a begin/setTransactionSuccessful/endTransaction bracket so a
 * thrown error rolls back, and returns shared statements in finally. The two read methods run a
 * SELECT over a whole table and map each row to a new entity. Every method runs synchronously on
 * the calling thread.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModelDaoImpl implements ModelDao {
  // All statements and transactions go through this database, which must be the instance whose
  // schema holds InsertModel and UpdateModel.
  private final RoomDatabase __db;

  // Compiles and binds the INSERT for one InsertModel; the adapter keeps its compiled statement
  // for reuse.
  private final EntityInsertionAdapter<InsertModel> __insertionAdapterOfInsertModel;

  private final EntityInsertionAdapter<UpdateModel> __insertionAdapterOfUpdateModel;

  private final EntityDeletionOrUpdateAdapter<InsertModel> __deletionAdapterOfInsertModel;

  private final EntityDeletionOrUpdateAdapter<UpdateModel> __deletionAdapterOfUpdateModel;

  // Each SharedSQLiteStatement compiles its query once and hands it out through acquire; callers
  // release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInsertModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdateModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUpdateModel;

  public ModelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsertModel = new EntityInsertionAdapter<InsertModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second row with an existing timestamp fail with a constraint error;
        // insertInsertModel then skips setTransactionSuccessful, so nothing is written.
        return "INSERT OR ABORT INTO `InsertModel` (`timestamp`,`uid`,`insert_data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertModel value) {
        // Parameters are 1-based and follow the column list. A null timestamp or uid is bound as
        // NULL and then rejected by the NOT NULL columns, while a null insertData is stored as
        // NULL.
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.timestamp);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.insertData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.insertData);
        }
      }
    };
    // Same binding rules as the InsertModel adapter, with updateData written to update_data.
    this.__insertionAdapterOfUpdateModel = new EntityInsertionAdapter<UpdateModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UpdateModel` (`timestamp`,`uid`,`update_data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateModel value) {
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.timestamp);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.updateData == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.updateData);
        }
      }
    };
    this.__deletionAdapterOfInsertModel = new EntityDeletionOrUpdateAdapter<InsertModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InsertModel` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsertModel value) {
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.timestamp);
        }
      }
    };
    this.__deletionAdapterOfUpdateModel = new EntityDeletionOrUpdateAdapter<UpdateModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UpdateModel` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateModel value) {
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.timestamp);
        }
      }
    };
    this.__preparedStmtOfDeleteInsertModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on both uid and timestamp; because timestamp alone is the key, one call removes
        // at most one row.
        final String _query = "Delete FROM InsertModel WHERE uid = ? AND timestamp=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpdateModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM UpdateModel WHERE uid = ? AND timestamp =? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUpdateModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only update_data of the single row, if any, whose timestamp and uid both match;
        // it never inserts a row.
        final String _query = "UPDATE UpdateModel SET update_data=? WHERE uid = ? AND timestamp=?";
        return _query;
      }
    };
  }

  @Override
  public void insertInsertModel(InsertModel insertModel) {
    // Throws if called from a context inherited from a suspending transaction, where this blocking
    // call could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back, so the table is left unchanged and the exception reaches the caller.
      __insertionAdapterOfInsertModel.insert(insertModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUpdateModel(String uid, String timestamp) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE, which is released in finally even when execution throws,
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdateModel.acquire();
    int _argIndex = 1;
    // A null uid or timestamp is bound as SQL NULL, and `uid = NULL` is never true, so such a call
    // deletes nothing instead of failing.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timestamp);
    }
    // Binding happens before the transaction starts and only the execution is wrapped, so a failed
    // delete rolls back and the error reaches the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUpdateModel.release(_stmt);
    }
  }

  @Override
  public void insertUpdateModel(UpdateModel updateModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpdateModel.insert(updateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UpdateModel> getAllUpdateModels() {
    // SQLite matches table names without regard to case, so the lowercase name reads the
    // `UpdateModel` table.
    final String _sql = "SELECT * FROM updatemodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUpdateData = CursorUtil.getColumnIndexOrThrow(_cursor, "update_data");
      // Sized from the row count. An empty table yields an empty list, never null, and with no
      // ORDER BY the rows arrive in SQLite's scan order.
      final List<UpdateModel> _result = new ArrayList<UpdateModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateModel _item;
        _item = new UpdateModel();
        _item.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.updateData = _cursor.getString(_cursorIndexOfUpdateData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InsertModel> getAllInsertModels() {
    final String _sql = "SELECT * FROM insertmodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfInsertData = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_data");
      final List<InsertModel> _result = new ArrayList<InsertModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InsertModel _item;
        _item = new InsertModel();
        _item.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.insertData = _cursor.getString(_cursorIndexOfInsertData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUpdateModel(String uid, String updateData, String timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpdateModel.acquire();
    // Positions follow the SQL text, not the parameter list: updateData goes to 1, uid to 2 and
    // timestamp to 3. For example, updateUpdateModel("u1", "x", "t1") sets update_data to x on the
    // row with uid u1 and timestamp t1.
    int _argIndex = 1;
    if (updateData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updateData);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timestamp);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is ignored, so when no row matches, the call does nothing and
      // reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUpdateModel.release(_stmt);
    }
  }

  @Override
  public void deleteInsertModel(String uid, String timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInsertModel.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timestamp);
    }
    __db.beginTransaction();
    try {
      // Same pattern as deleteUpdateModel, against InsertModel; a missing row simply removes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInsertModel.release(_stmt);
    }
  }
}
