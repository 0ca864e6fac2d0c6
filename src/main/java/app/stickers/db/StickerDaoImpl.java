/*
 * Room-style data access for the stickers table, built on a RoomDatabase passed to the
 * constructor. The constructor prepares the insert adapter and the shared delete statements once,
 * and every public method reuses them. Each method first checks that it is not running inside a
 * suspending Room transaction, then opens a transaction, runs its statement and marks it
 * successful. endTransaction sits in a finally block, so a throw before setTransactionSuccessful
 * rolls the write back. Emoji lists pass through DatabaseTypeConverters and are stored as one
 * string column.
 */
package app.stickers.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.stickers.StickerEntity;
import converters.DatabaseTypeConverters;

public final class StickerDaoImpl implements StickerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerEntity> __insertionAdapterOfStickerEntity;

  private final EntityDeletionOrUpdateAdapter<StickerEntity> __deletionAdapterOfStickerEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStickersByPackId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSticker;

  /**
   * The insert adapter's bind step uses this to turn a sticker's emoji list into the single string
   * bound to the fourth column.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  public StickerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerEntity = new EntityInsertionAdapter<StickerEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a sticker whose id is still 0 is not written
        // under the literal id 0. Any other id, say 7, is bound as given, and OR REPLACE then
        // replaces a clashing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `stickers` (`id`,`stickerPackId`,`imageFilename`,`emojis`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StickerEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getStickerPackId());
        stmt.bindString(3, value.getImageFilename());
        final String _tmp;
        // The emoji list is flattened to one string here. StickerPackDaoImpl.loadStickers reverses
        // this with stringToEmojis when it reads stickers back, so the two converter methods must
        // stay compatible.
        _tmp = __databaseTypeConverters.emojisToString(value.getEmojis());
        stmt.bindString(4, _tmp);
      }
    };
    this.__deletionAdapterOfStickerEntity = new EntityDeletionOrUpdateAdapter<StickerEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `stickers` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StickerEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteStickersByPackId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stickers WHERE stickerPackId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSticker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stickers WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSticker(final StickerEntity sticker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerEntity.insert(sticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSticker(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed out again on each call. The release in the
    // outer finally returns it even when the delete or the commit throws, so the next call can
    // acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSticker.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSticker.release(_stmt);
    }
  }

  @Override
  public void deleteStickersByPackId(final String stickerPackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStickersByPackId.acquire();
    int _argIndex = 1;
    // Every row whose stickerPackId equals this value is removed in one statement. If no row
    // matches, the delete still commits and changes nothing.
    _stmt.bindString(_argIndex, stickerPackId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStickersByPackId.release(_stmt);
    }
  }

  @Override
  public void insertStickers(final List<StickerEntity> stickers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a throw on any element leaves none
      // of them committed. An empty list commits an empty transaction.
      __insertionAdapterOfStickerEntity.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
