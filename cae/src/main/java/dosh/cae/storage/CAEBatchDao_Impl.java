/*
 * Stores and reads CAEBatchEntity rows in the cae_batch table through Room. Each row holds an id,
 * a retry counter and a nullable serialized content string. The constructor prepares three
 * statement adapters on one RoomDatabase: insert, delete by id, and full-row update by id. insert,
 * delete and update each run their adapter inside a transaction that commits only if the adapter
 * returns normally. getAll reads every row back into new entities.
 */
package dosh.cae.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CAEBatchDao_Impl implements CAEBatchDao {
  // The database shared by all three adapters and the query; every write goes through its
  // transaction calls.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CAEBatchEntity> __insertionAdapterOfCAEBatchEntity;

  private final EntityDeletionOrUpdateAdapter<CAEBatchEntity> __deletionAdapterOfCAEBatchEntity;

  private final EntityDeletionOrUpdateAdapter<CAEBatchEntity> __updateAdapterOfCAEBatchEntity;

  public CAEBatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCAEBatchEntity = new EntityInsertionAdapter<CAEBatchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so SQLite assigns the row id, while a nonzero id
        // such as 5 is stored as given. OR ABORT makes an insert with an existing id fail.
        return "INSERT OR ABORT INTO `cae_batch` (`id`,`retryCounter`,`serializedContent`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CAEBatchEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRetryCounter());
        // Null content is bound with bindNull because bindString rejects null.
        if (value.getSerializedContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerializedContent());
        }
      }
    };
    this.__deletionAdapterOfCAEBatchEntity = new EntityDeletionOrUpdateAdapter<CAEBatchEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; the entity's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `cae_batch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CAEBatchEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCAEBatchEntity = new EntityDeletionOrUpdateAdapter<CAEBatchEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at position 1 to set it and at position 4 to select the row, so the row
        // keeps its key. An unknown id updates nothing.
        return "UPDATE OR ABORT `cae_batch` SET `id` = ?,`retryCounter` = ?,`serializedContent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CAEBatchEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRetryCounter());
        if (value.getSerializedContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerializedContent());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(CAEBatchEntity entity) {
    // Fails fast if the thread is inside a suspending Room transaction, because this method
    // blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row id is the only way to learn an assigned id, since the passed entity is
      // not modified here.
      long _result = __insertionAdapterOfCAEBatchEntity.insertAndReturnId(entity);
      // Reached only when the insert did not throw; otherwise endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CAEBatchEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCAEBatchEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CAEBatchEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every column of the matching row; the change is committed only after
      // setTransactionSuccessful.
      __updateAdapterOfCAEBatchEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CAEBatchEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "select * from cae_batch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop, and a missing column throws instead of
      // being read silently.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRetryCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCounter");
      final int _cursorIndexOfSerializedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "serializedContent");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<CAEBatchEntity> _result = new ArrayList<CAEBatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CAEBatchEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpRetryCounter;
        _tmpRetryCounter = _cursor.getInt(_cursorIndexOfRetryCounter);
        final String _tmpSerializedContent;
        // SQL NULL maps back to a null String, matching how the adapters bind it.
        if (_cursor.isNull(_cursorIndexOfSerializedContent)) {
          _tmpSerializedContent = null;
        } else {
          _tmpSerializedContent = _cursor.getString(_cursorIndexOfSerializedContent);
        }
        _item = new CAEBatchEntity(_tmpId,_tmpRetryCounter,_tmpSerializedContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
