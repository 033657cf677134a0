/*
 * Supplies the concrete open helper, invalidation tracker, table clearing and DAO accessors for
 * AppDatabase. createOpenHelper wraps a RoomOpenHelper delegate that builds the four tables from
 * CREATE_QUERIES and drops them by name. On open, the delegate stores the database and starts
 * invalidation tracking before it runs the registered callbacks. TABLES is the one list of table
 * names used for dropping, tracking and clearing.
 */
package com.aldelor.tenders.database.roomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.aldelor.tenders.database.roomDao.CountryDao;
import com.aldelor.tenders.database.roomDao.CountryDao_Impl;
import com.aldelor.tenders.database.roomDao.DownloadDao;
import com.aldelor.tenders.database.roomDao.DownloadDao_Impl;
import com.aldelor.tenders.database.roomDao.NotificationDao;
import com.aldelor.tenders.database.roomDao.NotificationDao_Impl;
import com.aldelor.tenders.database.roomDao.ProfileDao;
import com.aldelor.tenders.database.roomDao.ProfileDao_Impl;

/**
 * Schema version 1. RoomOpenHelper stores IDENTITY_HASH in room_master_table on create and refuses
 * to open a file holding another hash, so a change to any CREATE statement below needs a new hash
 * and version. Each DAO is built once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String IDENTITY_HASH = "529eff019a15923fba509e1bbf108a25";

  // Each statement uses IF NOT EXISTS, so running createAllTables on a file that already has a
  // table leaves that table untouched. Only download allows a NULL id, and its INTEGER PRIMARY KEY
  // turns a NULL into a new key.
  private static final String[] CREATE_QUERIES = {
    "CREATE TABLE IF NOT EXISTS `country` (`countryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `code` INTEGER NOT NULL, `drawbleId` INTEGER NOT NULL, `isCountry` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `attachID` INTEGER, `fileName` TEXT, `Download_Url` TEXT, `Download_LocalAddress` TEXT, `Download_State` INTEGER, `Download_Length` INTEGER)",
    "CREATE TABLE IF NOT EXISTS `profile` (`profileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `phone` TEXT, `country` TEXT, `countryCode` TEXT, `website` TEXT, `activity` TEXT, `getNotification` INTEGER, `userName` TEXT)",
    "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `textMessage` TEXT, `read` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)"
  };

  // TABLES must name every table above, because a table left out here is not dropped, not tracked
  // for changes and not cleared by clearAllTables.
  private static final String[] TABLES = {"country", "download", "profile", "notification"};

  // These fields are volatile so that the double-checked null tests in the accessors see a fully
  // built DAO written by another thread.
  private volatile CountryDao _countryDao;

  private volatile DownloadDao _downloadDao;

  private volatile ProfileDao _profileDao;

  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version that RoomOpenHelper compares with the file's
    // version to decide whether a migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _query : CREATE_QUERIES) {
          _db.execSQL(_query);
        }
      }

      // Called by fallbackToDestructiveMigration before createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the builder, and the loop is then
        // skipped.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker is started before the user callbacks run, so onOpen
        // callbacks already see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }
    }, IDENTITY_HASH);
    // configuration.name becomes the file name, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // This call throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All four tables are emptied inside one transaction, so a failure partway through rolls
      // back every delete; the tables and schema remain.
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CountryDao countryDao() {
    // The first null check runs without the lock, which keeps later calls cheap. The second check,
    // inside synchronized, stops two threads from each building a DAO.
    if (_countryDao == null) {
      synchronized (this) {
        if (_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
      }
    }
    return _countryDao;
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao == null) {
      synchronized (this) {
        if (_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
      }
    }
    return _downloadDao;
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao == null) {
      synchronized (this) {
        if (_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
      }
    }
    return _profileDao;
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao == null) {
      synchronized (this) {
        if (_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
      }
    }
    return _notificationDao;
  }
}
