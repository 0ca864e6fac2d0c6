/*
 * Room runs createOpenHelper to build the open helper, whose delegate creates the tables on first
 * open, enables foreign keys and starts the invalidation tracker on every open, and checks the
 * schema after a migration. The invalidation tracker watches the two tables, so writes made
 * through the DAOs reach observers of either table. clearAllTables empties both tables outside the
 * cascade rules and then compacts the file. Each DAO accessor creates its implementation lazily
 * under double-checked locking and returns the same object afterwards.
 */
package com.aldatra.sticker.maker.ai.art.generator.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.stickers.db.StickerDao;
import app.stickers.db.StickerDaoImpl;
import app.stickers.db.StickerPackDao;
import app.stickers.db.StickerPackDaoImpl;

/**
 * Room database of schema version 2. Room.databaseBuilder finds this class by name; it creates the
 * tables, checks the schema after migrations and hands out one DAO instance of each kind.
 */
public final class StickerArtGenerationDatabase_Impl extends StickerArtGenerationDatabase {
  /**
   * Set lazily by stickerArtDao(); volatile so that the unlocked first read sees a fully built
   * instance.
   */
  private volatile StickerDao _stickerDao;

  /**
   * Set lazily by stickerPackDao() under the same locking pattern as the sticker DAO.
   */
  private volatile StickerPackDao _stickerPackDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 2 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's version to choose between createAllTables and the migrations, and checks
    // IDENTITY_HASH against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each sticker row points at a pack's identifier, and deleting a pack deletes its
        // stickers, but only while foreign keys are on. SQLite checks foreign keys when rows
        // change, so this table can be created before sticker_packs exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerPackId` TEXT NOT NULL, `imageFilename` TEXT NOT NULL, `emojis` TEXT NOT NULL, FOREIGN KEY(`stickerPackId`) REFERENCES `sticker_packs`(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The non-unique index on stickerPackId serves lookups of a pack's stickers and the
        // cascade delete.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stickers_stickerPackId` ON `stickers` (`stickerPackId`)");
        // The text identifier is the only key of a pack, so inserting a second pack with the same
        // identifier breaks the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_packs` (`identifier` TEXT NOT NULL, `name` TEXT NOT NULL, `trayImageFilename` TEXT NOT NULL, `fromAssets` INTEGER NOT NULL, `animatedStickerPack` INTEGER NOT NULL, `publisherEmail` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publisherWebsite` TEXT NOT NULL, `privacyPolicyWebsite` TEXT NOT NULL, `licenseAgreementWebsite` TEXT NOT NULL, `iosAppStoreLink` TEXT NOT NULL, `androidPlayStoreLink` TEXT NOT NULL, `imageDataVersion` TEXT NOT NULL, `avoidCache` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, which RoomOpenHelper reads
        // on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The child table is dropped first, so no rows referring to sticker_packs remain when that
        // table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `stickers`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_packs`");
        // Lets registered callbacks see a destructive migration.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // mCallbacks is null when no callbacks were added to the builder.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // These callbacks run only when the file is first created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign keys off per connection, and the stickers' ON DELETE CASCADE needs
        // them.
        db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up on each new connection, after foreign keys are enabled.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before migrations run; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      /**
       * Compares both tables with what the entities describe, so a migration that leaves a
       * column out fails here instead of at the first query.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity of 4 matches the four entity columns; in each Column, true means NOT NULL
        // and 1 marks id as the first primary-key column.
        final HashMap<String, TableInfo.Column> _columnsStickers = new HashMap<String, TableInfo.Column>(4);
        _columnsStickers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickers.put("stickerPackId", new TableInfo.Column("stickerPackId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickers.put("imageFilename", new TableInfo.Column("imageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickers.put("emojis", new TableInfo.Column("emojis", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickers = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are target table, ON DELETE, then ON UPDATE, matching the CREATE statement:
        // CASCADE on delete, NO ACTION on update.
        _foreignKeysStickers.add(new TableInfo.ForeignKey("sticker_packs", "CASCADE", "NO ACTION", Arrays.asList("stickerPackId"), Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesStickers = new HashSet<TableInfo.Index>(1);
        // The index is non-unique and ascending, the same as index_stickers_stickerPackId created
        // above.
        _indicesStickers.add(new TableInfo.Index("index_stickers_stickerPackId", false, Arrays.asList("stickerPackId"), Arrays.asList("ASC")));
        final TableInfo _infoStickers = new TableInfo("stickers", _columnsStickers, _foreignKeysStickers, _indicesStickers);
        // TableInfo.read reads columns, foreign keys and indices from the live file; equals
        // compares all three with the expected description.
        final TableInfo _existingStickers = TableInfo.read(db, "stickers");
        if (!_infoStickers.equals(_existingStickers)) {
          // A false result makes RoomOpenHelper throw an IllegalStateException carrying this
          // message, so the app stops on open instead of running against a wrong table.
          return new RoomOpenHelper.ValidationResult(false, "stickers(app.stickers.StickerEntity).\n"
                  + " Expected:\n" + _infoStickers + "\n"
                  + " Found:\n" + _existingStickers);
        }
        // The capacity of 15 matches the columns of sticker_packs, with identifier as the only
        // primary-key column.
        final HashMap<String, TableInfo.Column> _columnsStickerPacks = new HashMap<String, TableInfo.Column>(15);
        _columnsStickerPacks.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("trayImageFilename", new TableInfo.Column("trayImageFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("fromAssets", new TableInfo.Column("fromAssets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("animatedStickerPack", new TableInfo.Column("animatedStickerPack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("publisherEmail", new TableInfo.Column("publisherEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("publisher", new TableInfo.Column("publisher", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("publisherWebsite", new TableInfo.Column("publisherWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("privacyPolicyWebsite", new TableInfo.Column("privacyPolicyWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("licenseAgreementWebsite", new TableInfo.Column("licenseAgreementWebsite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("iosAppStoreLink", new TableInfo.Column("iosAppStoreLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("androidPlayStoreLink", new TableInfo.Column("androidPlayStoreLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("imageDataVersion", new TableInfo.Column("imageDataVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("avoidCache", new TableInfo.Column("avoidCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("time_added", new TableInfo.Column("time_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets stay empty because the live table must also have no foreign keys and no
        // indices for the tables to match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPacks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPacks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerPacks = new TableInfo("sticker_packs", _columnsStickerPacks, _foreignKeysStickerPacks, _indicesStickerPacks);
        final TableInfo _existingStickerPacks = TableInfo.read(db, "sticker_packs");
        if (!_infoStickerPacks.equals(_existingStickerPacks)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_packs(app.stickers.StickerPackEntity).\n"
                  + " Expected:\n" + _infoStickerPacks + "\n"
                  + " Found:\n" + _existingStickerPacks);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // A null config.name gives an in-memory database; the callback runs when the file is first
    // opened, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Fingerprint (MD5 of the create statements) of the version-2 schema kept in
   * room_master_table; a database written with another schema under version 2 is refused on open.
   */
  private static final String IDENTITY_HASH = "1b60b44594c2d4eb9b0ca98b6742091a";

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are registered so that invalidations for either one reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stickers", "sticker_packs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign keys are switched off while deleting, so the order of the deletes does not matter.
    try {
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stickers`");
      _db.execSQL("DELETE FROM `sticker_packs`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, endTransaction rolls back both deletes if setTransactionSuccessful was not
      // reached.
      super.endTransaction();
      // Turned back on even after a failure, so cascade deletes work again on this connection.
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      // A full checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs, so Room can check that
    // the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StickerPackDao.class, StickerPackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StickerDao.class, StickerDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public StickerPackDao stickerPackDao() {
    // Fast path: after the first call the DAO is returned without taking the lock.
    if (_stickerPackDao != null) {
      return _stickerPackDao;
    } else {
      // The second check under the database's own lock keeps two racing threads from each creating
      // a DAO.
      synchronized(this) {
        if(_stickerPackDao == null) {
          _stickerPackDao = new StickerPackDaoImpl(this);
        }
        return _stickerPackDao;
      }
    }
  }

  @Override
  public StickerDao stickerArtDao() {
    // Same lazy, double-checked creation as stickerPackDao(), here for the StickerDao that
    // stickerArtDao returns.
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDaoImpl(this);
        }
        return _stickerDao;
      }
    }
  }
}
