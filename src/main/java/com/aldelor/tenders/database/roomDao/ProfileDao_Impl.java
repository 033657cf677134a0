/*
 * Implements ProfileDao over the `profile` table. insert binds a whole Profile, updateProfile
 * rewrites only phone and userName for one profileId, and getProfile reads the first row back into
 * a Profile. getNotification is a nullable Boolean stored as NULL, 1 or 0, so it can be unset as
 * well as true or false. Each write acquires its statement, runs it in a transaction and releases
 * it afterwards, and the query closes its cursor in a finally block.
 */
package com.aldelor.tenders.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldelor.tenders.model.base_object.Profile;

/**
 * Each write runs in its own transaction. getProfile maps every column of `profile` into a new
 * Profile.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      // A profileId of 0 is bound as NULL so the database picks the key.
      public String createQuery() {
        // Any nonzero profileId is kept as given, so inserting a profile whose id is already
        // stored makes OR ABORT throw, and the transaction in insert rolls back.
        return "INSERT OR ABORT INTO `profile`(`profileId`,`firstName`,`lastName`,`email`,`phone`,`country`,`countryCode`,`website`,`activity`,`getNotification`,`userName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindLong(1, value.getProfileId());
        // The array order must match columns 2 to 9 of the insert. _i + 2 maps firstName at index
        // 0 to position 2 and activity at index 7 to position 9, so a new text column must be
        // added at the same place in both the array and the query.
        final String[] _texts = {value.getFirstName(), value.getLastName(), value.getEmail(), value.getPhone(),
            value.getCountry(), value.getCountryCode(), value.getWebsite(), value.getActivity()};
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(_i + 2);
          } else {
            stmt.bindString(_i + 2, _texts[_i]);
          }
        }
        // A null getNotification stays NULL; otherwise it is stored as 1 or 0.
        if (value.getGetNotification() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getGetNotification() ? 1 : 0);
        }
        // userName takes the last position, 11, after the array's eight values and after
        // getNotification at 10.
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
      }
    };
    this.__preparedStmtOfUpdateProfile = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE profile SET phone = ?, userName = ? WHERE profileId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Profile profile) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfile(long profileId, String phone, String userName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfile.acquire();
    // phone binds to 1, userName to 2 and profileId to 3, following the order of the SET and WHERE
    // clauses in the query.
    int _argIndex = 1;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex = 2;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so an unknown profileId changes nothing and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfile.release(_stmt);
    }
  }

  @Override
  public Profile getProfile() {
    // The first stored row, or null when the table is empty.
    final String _sql = "SELECT * FROM profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Profile _item = new Profile();
      // Each column index is looked up by name as the column is read, so a missing column throws
      // IllegalArgumentException. Text columns holding NULL come back as null.
      _item.setProfileId(_cursor.getLong(_cursor.getColumnIndexOrThrow("profileId")));
      _item.setFirstName(_cursor.getString(_cursor.getColumnIndexOrThrow("firstName")));
      _item.setLastName(_cursor.getString(_cursor.getColumnIndexOrThrow("lastName")));
      _item.setEmail(_cursor.getString(_cursor.getColumnIndexOrThrow("email")));
      _item.setPhone(_cursor.getString(_cursor.getColumnIndexOrThrow("phone")));
      _item.setCountry(_cursor.getString(_cursor.getColumnIndexOrThrow("country")));
      _item.setCountryCode(_cursor.getString(_cursor.getColumnIndexOrThrow("countryCode")));
      _item.setWebsite(_cursor.getString(_cursor.getColumnIndexOrThrow("website")));
      _item.setActivity(_cursor.getString(_cursor.getColumnIndexOrThrow("activity")));
      final int _cursorIndexOfGetNotification = _cursor.getColumnIndexOrThrow("getNotification");
      // isNull is checked before getInt, because getInt returns 0 for NULL and would turn an unset
      // preference into false.
      _item.setGetNotification(_cursor.isNull(_cursorIndexOfGetNotification) ? null : _cursor.getInt(_cursorIndexOfGetNotification) != 0);
      _item.setUserName(_cursor.getString(_cursor.getColumnIndexOrThrow("userName")));
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
