/*
 * Implements CountryDao on a Room database, storing every Country in one country table whose
 * isCountry flag splits the rows into two groups. The constructor builds the insert, delete and
 * update adapters and three reusable bulk-delete statements once. Each write method then runs one
 * of these in its own transaction and commits only if no exception escapes. The four read methods
 * each run a SELECT and map every cursor row to a new Country by column name. They close the
 * cursor and release the query in finally. Boolean fields are stored as the integers 1 and 0.
 */
package com.aldelor.tenders.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldelor.tenders.model.base_object.Country;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // All transactions, queries and reusable statements here go through this one database.
  private final RoomDatabase __db;

  // Reused by insert; it binds the six columns in the order of the INSERT column list.
  private final EntityInsertionAdapter __insertionAdapterOfCountry;

  // Reused by delete; it matches rows on countryId alone, so the other fields of the passed
  // Country play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCountry;

  // Reused by update; it rewrites all six columns of the row whose countryId equals the passed
  // object's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCountry;

  // The three shared delete statements take no arguments, so each one's compiled statement can be
  // acquired, run and released again and again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountaintes;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      public String createQuery() {
        // nullif(?, 0) turns a countryId of 0 into NULL, so a 0 id is not written as a literal 0.
        // OR ABORT makes a constraint clash stop the statement and throw.
        return "INSERT OR ABORT INTO `country`(`countryId`,`name`,`code`,`drawbleId`,`isCountry`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Binding indexes follow the VALUES list: 1 id, 2 name, 3 code, 4 drawbleId, 5 isCountry, 6
      // isSelected. A null name is bound as SQL NULL.
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getCountryId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // code and drawbleId are ints widened to long for binding. The read methods use getInt, so
        // both values come back unchanged.
        stmt.bindLong(3, value.getCode());
        stmt.bindLong(4, value.getDrawbleId());
        final int _tmp;
        _tmp = value.isCountry() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      public String createQuery() {
        return "DELETE FROM `country` WHERE `countryId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getCountryId());
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      public String createQuery() {
        // The id is both set and matched. For an object with id 7, indexes 1 and 7 both receive 7,
        // so the row keeps its key and no other row is touched. If no row has id 7, nothing
        // changes.
        return "UPDATE OR ABORT `country` SET `countryId` = ?,`name` = ?,`code` = ?,`drawbleId` = ?,`isCountry` = ?,`isSelected` = ? WHERE `countryId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getCountryId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCode());
        stmt.bindLong(4, value.getDrawbleId());
        final int _tmp;
        _tmp = value.isCountry() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getCountryId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCountry = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Removes only the isCountry = 1 rows. deleteAllCountaintes removes the isCountry = 0
        // rows, so running both empties the table just as deleteAll does.
        final String _query = "DELETE FROM country WHERE isCountry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCountaintes = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM country WHERE isCountry = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(Country contacts) {
    // If setTransactionSuccessful is not reached, endTransaction rolls back. An exception from the
    // adapter therefore leaves the table unchanged and still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Country contact) {
    __db.beginTransaction();
    try {
      // Matching is by countryId only, so a Country whose id is not in the table deletes nothing,
      // and the transaction still commits.
      __deletionAdapterOfCountry.handle(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Country contacts) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCountry.handle(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows; that count is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllCountry() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountry.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCountry.release(_stmt);
    }
  }

  @Override
  public void deleteAllCountaintes() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountaintes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCountaintes.release(_stmt);
    }
  }

  @Override
  public List<Country> getCountries() {
    final String _sql = "SELECT * FROM country";
    // The query has zero bind arguments; the pooled query object is released in finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so a table missing any of these columns throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDrawbleId = _cursor.getColumnIndexOrThrow("drawbleId");
      final int _cursorIndexOfIsCountry = _cursor.getColumnIndexOrThrow("isCountry");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // Sized to the row count. An empty result gives an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpDrawbleId;
        _tmpDrawbleId = _cursor.getInt(_cursorIndexOfDrawbleId);
        _item.setDrawbleId(_tmpDrawbleId);
        final boolean _tmpIsCountry;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCountry);
        // Any nonzero stored value reads back as true, so the 1 written by insert or update gives
        // true and 0 gives false.
        _tmpIsCountry = _tmp != 0;
        _item.setCountry(_tmpIsCountry);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Country> getCountriesContry() {
    // Same mapping as getCountries, but only for rows stored with isCountry = 1.
    final String _sql = "SELECT * FROM country WHERE isCountry = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDrawbleId = _cursor.getColumnIndexOrThrow("drawbleId");
      final int _cursorIndexOfIsCountry = _cursor.getColumnIndexOrThrow("isCountry");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpDrawbleId;
        _tmpDrawbleId = _cursor.getInt(_cursorIndexOfDrawbleId);
        _item.setDrawbleId(_tmpDrawbleId);
        final boolean _tmpIsCountry;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCountry);
        _tmpIsCountry = _tmp != 0;
        _item.setCountry(_tmpIsCountry);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Country> getCountriesWithName(String name) {
    // The argument is wrapped in % wildcards for a substring match that also requires isCountry =
    // 1; for example, an matches France and Japan. SQLite LIKE ignores case for ASCII letters, and
    // a % or _ inside name also acts as a wildcard.
    final String _sql = "SELECT * FROM country WHERE name LIKE '%' || ?  || '%'AND isCountry = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes the concatenated pattern NULL, so LIKE matches no row and the method
    // returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDrawbleId = _cursor.getColumnIndexOrThrow("drawbleId");
      final int _cursorIndexOfIsCountry = _cursor.getColumnIndexOrThrow("isCountry");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpDrawbleId;
        _tmpDrawbleId = _cursor.getInt(_cursorIndexOfDrawbleId);
        _item.setDrawbleId(_tmpDrawbleId);
        final boolean _tmpIsCountry;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCountry);
        _tmpIsCountry = _tmp != 0;
        _item.setCountry(_tmpIsCountry);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Country> getAllWithName(String name) {
    // Same substring match as getCountriesWithName, but across both isCountry groups.
    final String _sql = "SELECT * FROM country WHERE name LIKE '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfDrawbleId = _cursor.getColumnIndexOrThrow("drawbleId");
      final int _cursorIndexOfIsCountry = _cursor.getColumnIndexOrThrow("isCountry");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        _item = new Country();
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpDrawbleId;
        _tmpDrawbleId = _cursor.getInt(_cursorIndexOfDrawbleId);
        _item.setDrawbleId(_tmpDrawbleId);
        final boolean _tmpIsCountry;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCountry);
        _tmpIsCountry = _tmp != 0;
        _item.setCountry(_tmpIsCountry);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
