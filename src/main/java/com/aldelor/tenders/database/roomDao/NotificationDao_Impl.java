/*
 * Implements NotificationDao over the `notification` table. insert binds a Notification_Object
 * into a reusable insert statement, deleteAll runs a shared DELETE, countNotification counts
 * unread rows and getAll rebuilds one object per row. The read flag is stored as 1 or 0 and read
 * back with `!= 0`, so any nonzero value reads as true. Shared statements and pooled queries are
 * released in finally blocks after each call.
 */
package com.aldelor.tenders.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.aldelor.tenders.model.base_object.Notification_Object;

import java.util.ArrayList;
import java.util.List;

/**
 * Each write runs in its own transaction. getAll maps every column of `notification` into a new
 * Notification_Object per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification_Object>(__db) {
      // An id of 0 is bound as NULL so the database picks the key.
      public String createQuery() {
        // A nonzero id is stored as given, so an id that is already stored makes OR ABORT throw
        // and insert rolls back. For example, id 0 gets the next key, while id 7 stays 7.
        return "INSERT OR ABORT INTO `notification`(`id`,`title`,`textMessage`,`read`,`notificationType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Notification_Object value) {
        // getId is bound as a plain long with no null check and goes straight into the nullif
        // above.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getTextMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTextMessage());
        }
        // read becomes 1 for true and 0 for false, which are the values countNotification compares
        // against.
        stmt.bindLong(4, value.isRead() ? 1 : 0);
        stmt.bindLong(5, value.getNotificationType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(Notification_Object notification) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after it ends, even when the
    // delete throws.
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
  public int countNotification() {
    // Only rows inserted with isRead false are counted. COUNT(*) returns one row even when the
    // table is empty, which gives 0.
    final String _sql = "SELECT COUNT(*) FROM notification WHERE read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification_Object> getAll() {
    final String _sql = "SELECT * FROM notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found once before the loop and reused for every row; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTextMessage = _cursor.getColumnIndexOrThrow("textMessage");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("notificationType");
      final List<Notification_Object> _result = new ArrayList<Notification_Object>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification_Object _item = new Notification_Object();
        // Columns declared NOT NULL are read with getInt and no isNull check, while title and
        // textMessage may be NULL and then read back as null.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setTextMessage(_cursor.getString(_cursorIndexOfTextMessage));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
        _item.setNotificationType(_cursor.getInt(_cursorIndexOfNotificationType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
