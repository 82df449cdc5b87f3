/*
 * Opens the SQLite file through a RoomOpenHelper. Its version-1 delegate creates the single
 * cae_batch table and stamps the identity hash into room_master_table. On every open it compares
 * the live cae_batch layout with the expected one. onOpen records the database and starts the
 * InvalidationTracker that watches cae_batch, and caeBatchDao hands out one lazily built
 * CAEBatchDao_Impl. clearAllTables empties the table in a transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
package dosh.cae.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The implementation Room loads for CAEDatabase, written as Room's compiler writes it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CAEDatabase_Impl extends CAEDatabase {
  // Identifies the schema below; a file made under another identity fails to open.
  private static final String IDENTITY_HASH = "09e09b515f94176d3751d53bd20fd934";

  // volatile, together with the synchronized re-check in caeBatchDao, gives every thread the same
  // single DAO instance.
  private volatile CAEBatchDao _cAEBatchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version; IDENTITY_HASH is passed as both the identity and the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted batch. Both other columns
        // are NOT NULL, which onValidateSchema checks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cae_batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retryCounter` INTEGER NOT NULL, `serializedContent` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in room_master_table even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping cae_batch loses every stored batch; registered callbacks hear of it afterwards
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `cae_batch`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks run, so they can use the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape: id is the primary key (position 1), the other columns are outside it
        // (0), and all three are not null. There are no foreign keys or indices. A difference in
        // any of these fails validation with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsCaeBatch = new HashMap<String, TableInfo.Column>(3);
        _columnsCaeBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaeBatch.put("retryCounter", new TableInfo.Column("retryCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCaeBatch.put("serializedContent", new TableInfo.Column("serializedContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaeBatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaeBatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaeBatch = new TableInfo("cae_batch", _columnsCaeBatch, _foreignKeysCaeBatch, _indicesCaeBatch);
        final TableInfo _existingCaeBatch = TableInfo.read(db, "cae_batch");
        if (!_infoCaeBatch.equals(_existingCaeBatch)) {
          return new RoomOpenHelper.ValidationResult(false, "cae_batch(dosh.cae.storage.CAEBatchEntity).\n"
                  + " Expected:\n" + _infoCaeBatch + "\n"
                  + " Found:\n" + _existingCaeBatch);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // With a null config.name the helper opens an in-memory database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "cae_batch");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless Room was configured to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cae_batch`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete failed. The full checkpoint folds the write-ahead log back into
      // the file. VACUUM is skipped while an outer transaction is open, because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CAEBatchDao caeBatchDao() {
    if (_cAEBatchDao != null) {
      return _cAEBatchDao;
    } else {
      synchronized(this) {
        if(_cAEBatchDao == null) {
          _cAEBatchDao = new CAEBatchDao_Impl(this);
        }
        return _cAEBatchDao;
      }
    }
  }
}
