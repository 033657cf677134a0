/*
 * Implements DownloadDao over the `download` table with one compiled statement per kind of write,
 * built once in the constructor and bound on each call, either from a Download or from the method
 * arguments. insert and update share bindColumns for positions 1 to 7, while delete and update
 * match rows on id. get and getAll share readRow to turn a cursor row into a Download. Shared
 * statements are acquired, run inside a transaction and released afterwards. Every query closes
 * its cursor and returns its RoomSQLiteQuery to the pool in a finally block.
 */
package com.aldelor.tenders.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldelor.tenders.model.base_object.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction. Each read maps every column of `download` into a new
 * Download per row; the boxed fields read back as null where NULL is stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  // All statements and transactions go through this database, and the same instance is passed to
  // every adapter and shared statement below.
  private final RoomDatabase __db;

  // insert reuses this adapter for every row; each call acquires the statement, binds it and
  // releases it.
  private final EntityInsertionAdapter __insertionAdapterOfDownload;

  // delete uses this adapter and matches on id alone, so the other fields of the passed Download
  // play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownload;

  // update uses this adapter; it rewrites all seven columns of the row whose id matches position
  // 8.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllToUrl;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownload = new EntityInsertionAdapter<Download>(__db) {
      // A null id is bound as NULL, so the database picks the key.
      public String createQuery() {
        // When a constraint is broken, for example by an id that is already stored, OR ABORT makes
        // the insert throw, and the transaction in insert is rolled back.
        return "INSERT OR ABORT INTO `download`(`id`,`attachID`,`fileName`,`Download_Url`,`Download_LocalAddress`,`Download_State`,`Download_Length`) VALUES (?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Download value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfDownload = new EntityDeletionOrUpdateAdapter<Download>(__db) {
      public String createQuery() {
        return "DELETE FROM `download` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Download value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so a Download with a null id
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownload = new EntityDeletionOrUpdateAdapter<Download>(__db) {
      public String createQuery() {
        return "UPDATE OR ABORT `download` SET `id` = ?,`attachID` = ?,`fileName` = ?,`Download_Url` = ?,`Download_LocalAddress` = ?,`Download_State` = ?,`Download_Length` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Download value) {
        bindColumns(stmt, value);
        if (value.getId() == null) {
          // Position 8 is the WHERE id and comes from the same getId as position 1, so an update
          // keeps the row's id. A null id matches no row, so nothing changes.
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM download";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllToUrl = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "UPDATE download SET Download_LocalAddress = ?, Download_State = ? WHERE Download_Url = ?";
        return _query;
      }
    };
  }

  // Positions 1 to 7 follow the column order of the insert and update queries.
  private static void bindColumns(SupportSQLiteStatement stmt, Download value) {
    // Each boxed field is checked for null first, because unboxing a null Long or Integer into
    // bindLong would throw a NullPointerException.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getAttachID() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, value.getAttachID());
    }
    if (value.getFileName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getFileName());
    }
    if (value.getDownload_Url() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDownload_Url());
    }
    if (value.getDownload_LocalAddress() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDownload_LocalAddress());
    }
    if (value.getDownload_State() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getDownload_State());
    }
    if (value.getDownload_Length() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getDownload_Length());
    }
  }

  @Override
  public void insert(Download user) {
    // endTransaction rolls the write back unless setTransactionSuccessful was reached, which
    // happens only when the adapter returns normally. The finally block ends the transaction even
    // when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownload.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Download user) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped, so deleting a row
      // that is not stored fails silently.
      __deletionAdapterOfDownload.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Download user) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDownload.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void UpdateAllToUrl(String url, String localAddress, int state) {
    // Every row of that url gets the same local address and state.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllToUrl.acquire();
    // Positions follow the SQL, not the parameter list: localAddress is 1, state is 2 and url is
    // 3. For example, UpdateAllToUrl("u", "/f", 2) sets Download_LocalAddress to '/f' and
    // Download_State to 2 where Download_Url is 'u'.
    int _argIndex = 1;
    if (localAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localAddress);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // A null url binds NULL, which no row equals, so the call then changes nothing.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllToUrl.release(_stmt);
    }
  }

  @Override
  public Download get(String url) {
    // The first row of that url, or null when there is none.
    final String _sql = "SELECT * FROM download WHERE Download_Url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false on an empty result, including the one a null url gives, so the method
      // returns null rather than a Download.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Download> getAll() {
    final String _sql = "SELECT * FROM download";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count, so an empty table gives an empty list, never null.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the row the cursor points at. Column indexes are found by name, so the column order of
  // SELECT * does not matter, and a missing column throws IllegalArgumentException.
  private static Download readRow(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfAttachID = _cursor.getColumnIndexOrThrow("attachID");
    final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
    final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("Download_Url");
    final int _cursorIndexOfDownloadLocalAddress = _cursor.getColumnIndexOrThrow("Download_LocalAddress");
    final int _cursorIndexOfDownloadState = _cursor.getColumnIndexOrThrow("Download_State");
    final int _cursorIndexOfDownloadLength = _cursor.getColumnIndexOrThrow("Download_Length");
    final Download _item = new Download();
    // isNull is checked first because getLong and getInt return 0 for NULL, which would make a
    // stored NULL read back as 0. getString already returns null for NULL.
    _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
    _item.setAttachID(_cursor.isNull(_cursorIndexOfAttachID) ? null : _cursor.getLong(_cursorIndexOfAttachID));
    _item.setFileName(_cursor.getString(_cursorIndexOfFileName));
    _item.setDownload_Url(_cursor.getString(_cursorIndexOfDownloadUrl));
    _item.setDownload_LocalAddress(_cursor.getString(_cursorIndexOfDownloadLocalAddress));
    _item.setDownload_State(_cursor.isNull(_cursorIndexOfDownloadState) ? null : _cursor.getInt(_cursorIndexOfDownloadState));
    _item.setDownload_Length(_cursor.isNull(_cursorIndexOfDownloadLength) ? null : _cursor.getLong(_cursorIndexOfDownloadLength));
    return _item;
  }
}
