/*
 * Concrete Room database for three tables. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates the tables in a fresh file, drops them on destructive migration, and checks the on-disk
 * schema against the expected columns. After the checks pass, onOpen hands the open database to
 * the invalidation tracker. createInvalidationTracker lists the same three tables, so writes made
 * through this database notify observers. The two DAO getters share this instance's monitor and
 * build each DAO at most once, passing this database in. Table names must stay identical across
 * createAllTables, dropAllTables, onValidateSchema, the tracker and AppDatabase.clearAllTables.
 */
package com.zenvoto.myrisksecureapp.bluetoothlist.datatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvoto.myrisksecureapp.firebase.NotificationDao;
import com.zenvoto.myrisksecureapp.firebase.NotificationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until the first getModelDao call; volatile so a thread that sees it non-null
  // outside the lock also sees the fully built object.
  private volatile ModelDao modelDao;

  private volatile NotificationDao notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares schema version 7 with the version stored in the file to choose
    // between create, migrate and plain open. If the version is raised with no matching migration,
    // Room fails, or calls dropAllTables and then createAllTables when destructive fallback is
    // configured.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs for a database file with no tables yet. Because timestamp alone is the primary key,
        // two InsertModel rows can never share a timestamp, even with different uid values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InsertModel` (`timestamp` TEXT NOT NULL, `uid` TEXT NOT NULL, `insert_data` TEXT, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateModel` (`timestamp` TEXT NOT NULL, `uid` TEXT NOT NULL, `update_data` TEXT, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationModel` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT, `date` TEXT, `status` TEXT, `employeeid` TEXT)");
        // The identity string stored here is the first string passed to RoomOpenHelper below; the
        // helper compares the two on later opens, so both must change together with any schema
        // edit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ef7c2e1b4b770bbd13dc7ec28c914bb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `InsertModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UpdateModel`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationModel`");
        // Lets registered callbacks react after a destructive migration has wiped all three
        // tables; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle for the base class and starts change tracking before user
        // callbacks run, so the tracker is ready when they first touch the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Library step for full-text tables; none of the three tables created here is one.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Checks run in the order InsertModel, UpdateModel, NotificationModel and
        // stop at the first mismatch, so only one bad table is ever reported.
        final HashMap<String, TableInfo.Column> _columnsInsertModel = new HashMap<String, TableInfo.Column>(3);
        // Arguments are column name, SQL type, NOT NULL flag, position in the primary key (1 for
        // the first key column, 0 for none) and default value. Here timestamp is a non-null key
        // column at position 1, while insert_data may be null and is outside the key.
        _columnsInsertModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsertModel.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInsertModel.put("insert_data", new TableInfo.Column("insert_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsertModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsertModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsertModel = new TableInfo("InsertModel", _columnsInsertModel, _foreignKeysInsertModel, _indicesInsertModel);
        final TableInfo _existingInsertModel = TableInfo.read(_db, "InsertModel");
        // A failed result makes the open fail with this Expected/Found text, which shows which
        // column differs from the entity definition.
        if (! _infoInsertModel.equals(_existingInsertModel)) {
          return new RoomOpenHelper.ValidationResult(false, "InsertModel(com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.InsertModel).\n"
                  + " Expected:\n" + _infoInsertModel + "\n"
                  + " Found:\n" + _existingInsertModel);
        }
        final HashMap<String, TableInfo.Column> _columnsUpdateModel = new HashMap<String, TableInfo.Column>(3);
        _columnsUpdateModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateModel.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateModel.put("update_data", new TableInfo.Column("update_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateModel = new TableInfo("UpdateModel", _columnsUpdateModel, _foreignKeysUpdateModel, _indicesUpdateModel);
        final TableInfo _existingUpdateModel = TableInfo.read(_db, "UpdateModel");
        if (! _infoUpdateModel.equals(_existingUpdateModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UpdateModel(com.zenvoto.myrisksecureapp.bluetoothlist.datatabase.UpdateModel).\n"
                  + " Expected:\n" + _infoUpdateModel + "\n"
                  + " Found:\n" + _existingUpdateModel);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationModel = new HashMap<String, TableInfo.Column>(6);
        // Declared in createAllTables as AUTOINCREMENT NOT NULL, the key is compared only as an
        // INTEGER, non-null column at key position 1; the TableInfo comparison does not include
        // AUTOINCREMENT.
        _columnsNotificationModel.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationModel.put("employeeid", new TableInfo.Column("employeeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationModel = new TableInfo("NotificationModel", _columnsNotificationModel, _foreignKeysNotificationModel, _indicesNotificationModel);
        final TableInfo _existingNotificationModel = TableInfo.read(_db, "NotificationModel");
        if (! _infoNotificationModel.equals(_existingNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationModel(com.zenvoto.myrisksecureapp.firebase.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationModel + "\n"
                  + " Found:\n" + _existingNotificationModel);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ef7c2e1b4b770bbd13dc7ec28c914bb", "57975eb94a9bac9ca023c610bd34211f");
    // The file name comes from the configuration, and the helper factory chosen there, not this
    // class, decides how the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches just these three names, and an
    // observer of any of them is told about writes made through this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InsertModel","UpdateModel","NotificationModel");
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked lazy creation: the unsynchronized read is the fast path once the DAO is
    // built, and the second null check inside the lock stops two racing threads from each building
    // a NotificationDaoImpl.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public ModelDao getModelDao() {
    // Same scheme as getNotificationDao and the same lock object, so a first call to either getter
    // briefly blocks the other.
    if (modelDao != null) {
      return modelDao;
    } else {
      synchronized(this) {
        if(modelDao == null) {
          modelDao = new ModelDaoImpl(this);
        }
        return modelDao;
      }
    }
  }
}
