/*
 * Reads and writes sticker packs, together with their stickers, on a RoomDatabase passed to the
 * constructor. Writes go through an insert adapter or a shared delete statement inside a
 * transaction. Each public read opens a transaction and runs its pack query. It walks the cursor
 * once to collect pack identifiers into a map of empty lists, then hands that map to loadStickers,
 * which fills the lists with one IN query on the stickers table. Finally it rewinds and walks the
 * cursor again to build one StickerPackWithStickers per row. getPacksPage and getUserPacksPage
 * differ only in their SQL and both use queryPacksPage to read.
 */
package app.stickers.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.stickers.StickerEntity;
import app.stickers.StickerPackEntity;
import converters.DatabaseTypeConverters;
import relations.StickerPackWithStickers;
import kotlin.Unit;

public final class StickerPackDaoImpl implements StickerPackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerPackEntity> __insertionAdapterOfStickerPackEntity;

  private final EntityDeletionOrUpdateAdapter<StickerPackEntity> __deletionAdapterOfStickerPackEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdentifier;

  /**
   * Only loadStickers uses this converter. It turns the stored emoji string of each sticker back
   * into a list.
   */
  private final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

  public StickerPackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPackEntity = new EntityInsertionAdapter<StickerPackEntity>(__db) {
      @Override
      protected String createQuery() {
        // All fifteen pack columns are written in this order, and bind below must use the same
        // placeholder indices 1 to 15. Under OR REPLACE, inserting a pack that clashes with an
        // existing row on a unique key, such as the same identifier, replaces the whole stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `sticker_packs` (`identifier`,`name`,`trayImageFilename`,`fromAssets`,`animatedStickerPack`,`publisherEmail`,`publisher`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`iosAppStoreLink`,`androidPlayStoreLink`,`imageDataVersion`,`avoidCache`,`time_added`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StickerPackEntity value) {
        stmt.bindString(1, value.getIdentifier());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getTrayImageFilename());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any nonzero
        // value as true. getUserPacksPage filters on fromAssets = 0, so this encoding is what
        // selects user-made packs.
        _tmp = value.getFromAssets() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAnimatedStickerPack() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindString(6, value.getPublisherEmail());
        stmt.bindString(7, value.getPublisher());
        stmt.bindString(8, value.getPublisherWebsite());
        stmt.bindString(9, value.getPrivacyPolicyWebsite());
        stmt.bindString(10, value.getLicenseAgreementWebsite());
        stmt.bindString(11, value.getIosAppStoreLink());
        stmt.bindString(12, value.getAndroidPlayStoreLink());
        stmt.bindString(13, value.getImageDataVersion());
        final int _tmp_2;
        _tmp_2 = value.getAvoidCache() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // time_added is stored as a plain long. The paging queries order by it, largest first.
        stmt.bindLong(15, value.getTimeAdded());
      }
    };
    this.__deletionAdapterOfStickerPackEntity = new EntityDeletionOrUpdateAdapter<StickerPackEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `sticker_packs` WHERE `identifier` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StickerPackEntity value) {
        stmt.bindString(1, value.getIdentifier());
      }
    };
    this.__preparedStmtOfDeleteByIdentifier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sticker_packs WHERE identifier = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPack(final StickerPackEntity pack) {
    // The single insert runs in its own transaction. endTransaction in the finally rolls it back
    // if the insert throws before setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerPackEntity.insert(pack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIdentifier(final String identifier) {
    __db.assertNotSuspendingTransaction();
    // The delete statement is compiled once and reused across calls. It is bound with the
    // identifier here and released in the outer finally, even when executing or committing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdentifier.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // Only rows of sticker_packs with this identifier are removed. A missing identifier
        // deletes nothing and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByIdentifier.release(_stmt);
    }
  }

  @Override
  public List<StickerPackWithStickers> getAllPacks() {
    // The columns are listed explicitly in a fixed order, which is why the cursor indices below
    // are constants 0 to 14 instead of lookups by name. Adding or reordering a column here means
    // renumbering all of them.
    final String _sql = "SELECT `sticker_packs`.`identifier` AS `identifier`, `sticker_packs`.`name` AS `name`, `sticker_packs`.`trayImageFilename` AS `trayImageFilename`, `sticker_packs`.`fromAssets` AS `fromAssets`, `sticker_packs`.`animatedStickerPack` AS `animatedStickerPack`, `sticker_packs`.`publisherEmail` AS `publisherEmail`, `sticker_packs`.`publisher` AS `publisher`, `sticker_packs`.`publisherWebsite` AS `publisherWebsite`, `sticker_packs`.`privacyPolicyWebsite` AS `privacyPolicyWebsite`, `sticker_packs`.`licenseAgreementWebsite` AS `licenseAgreementWebsite`, `sticker_packs`.`iosAppStoreLink` AS `iosAppStoreLink`, `sticker_packs`.`androidPlayStoreLink` AS `androidPlayStoreLink`, `sticker_packs`.`imageDataVersion` AS `imageDataVersion`, `sticker_packs`.`avoidCache` AS `avoidCache`, `sticker_packs`.`time_added` AS `time_added` FROM sticker_packs";
    // The query takes no arguments. The pooled statement is released in the inner finally once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The pack query and the sticker query in loadStickers both run inside this one transaction,
    // so the stickers read match the packs read.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdentifier = 0;
        final int _cursorIndexOfName = 1;
        final int _cursorIndexOfTrayImageFilename = 2;
        final int _cursorIndexOfFromAssets = 3;
        final int _cursorIndexOfAnimatedStickerPack = 4;
        final int _cursorIndexOfPublisherEmail = 5;
        final int _cursorIndexOfPublisher = 6;
        final int _cursorIndexOfPublisherWebsite = 7;
        final int _cursorIndexOfPrivacyPolicyWebsite = 8;
        final int _cursorIndexOfLicenseAgreementWebsite = 9;
        final int _cursorIndexOfIosAppStoreLink = 10;
        final int _cursorIndexOfAndroidPlayStoreLink = 11;
        final int _cursorIndexOfImageDataVersion = 12;
        final int _cursorIndexOfAvoidCache = 13;
        final int _cursorIndexOfTimeAdded = 14;
        // First pass: one empty list per distinct pack identifier. The containsKey check keeps a
        // repeated identifier from replacing a list that is already in the map.
        final ArrayMap<String, ArrayList<StickerEntity>> _mapStickers = new ArrayMap<String, ArrayList<StickerEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfIdentifier);
          if (!_mapStickers.containsKey(_tmpKey)) {
            _mapStickers.put(_tmpKey, new ArrayList<StickerEntity>());
          }
        }
        // The first pass leaves the cursor after the last row. Moving to position -1 puts it
        // before the first row again, so the next moveToNext loop re-reads every row from the
        // start. Without this step the second loop would end at once and the result would be
        // empty.
        _cursor.moveToPosition(-1);
        // The lists in the map are filled in place, so the second pass finds each pack's stickers
        // by looking up its identifier.
        loadStickers(_mapStickers);
        // The row count is known from the cursor, so it is used as the list's initial capacity. An
        // empty table gives an empty list, not null.
        final List<StickerPackWithStickers> _result = new ArrayList<StickerPackWithStickers>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final StickerPackEntity _item;
          final String _tmpIdentifier;
          // Text columns are read null-aware: a SQL NULL becomes a Java null instead of going
          // through getString.
          if (_cursor.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTrayImageFilename;
          if (_cursor.isNull(_cursorIndexOfTrayImageFilename)) {
            _tmpTrayImageFilename = null;
          } else {
            _tmpTrayImageFilename = _cursor.getString(_cursorIndexOfTrayImageFilename);
          }
          final boolean _tmpFromAssets;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFromAssets);
          // Any nonzero integer reads as true and 0 as false, matching how insertPack binds these
          // flags.
          _tmpFromAssets = _tmp != 0;
          final boolean _tmpAnimatedStickerPack;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedStickerPack);
          _tmpAnimatedStickerPack = _tmp_1 != 0;
          final String _tmpPublisherEmail;
          if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
            _tmpPublisherEmail = null;
          } else {
            _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
          }
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
          }
          final String _tmpPublisherWebsite;
          if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
            _tmpPublisherWebsite = null;
          } else {
            _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
          }
          final String _tmpPrivacyPolicyWebsite;
          if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
            _tmpPrivacyPolicyWebsite = null;
          } else {
            _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
          }
          final String _tmpLicenseAgreementWebsite;
          if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
            _tmpLicenseAgreementWebsite = null;
          } else {
            _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
          }
          final String _tmpIosAppStoreLink;
          if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
            _tmpIosAppStoreLink = null;
          } else {
            _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
          }
          final String _tmpAndroidPlayStoreLink;
          if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
            _tmpAndroidPlayStoreLink = null;
          } else {
            _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
          }
          final String _tmpImageDataVersion;
          if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
            _tmpImageDataVersion = null;
          } else {
            _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
          }
          final boolean _tmpAvoidCache;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAvoidCache);
          _tmpAvoidCache = _tmp_2 != 0;
          final long _tmpTimeAdded;
          _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
          _item = new StickerPackEntity(_tmpIdentifier,_tmpName,_tmpTrayImageFilename,_tmpFromAssets,_tmpAnimatedStickerPack,_tmpPublisherEmail,_tmpPublisher,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpAndroidPlayStoreLink,_tmpImageDataVersion,_tmpAvoidCache,_tmpTimeAdded);
          // A pack with no stickers still gets the empty list created in the first pass, so the
          // stickers collection is never null for a row read here.
          final ArrayList<StickerEntity> _tmpStickersCollection = _mapStickers.get(_cursor.getString(_cursorIndexOfIdentifier));
          final StickerPackWithStickers _item_1 = new StickerPackWithStickers(_item,_tmpStickersCollection);
          _result.add(_item_1);
        }
        // The transaction is marked successful before returning. The cursor close, the statement
        // release and endTransaction in the finally blocks then run in that order on both the
        // normal and the exception path.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StickerPackWithStickers getPackWithStickers(final String identifier) {
    // SELECT * gives no guaranteed column order, so the indices below are looked up by name.
    // getColumnIndexOrThrow fails at once if a column is absent, instead of reading the wrong one.
    final String _sql = "SELECT * FROM sticker_packs WHERE identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The identifier fills the single placeholder, index 1 as SQL parameters count from 1.
    _statement.bindString(_argIndex, identifier);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTrayImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFilename");
        final int _cursorIndexOfFromAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAssets");
        final int _cursorIndexOfAnimatedStickerPack = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedStickerPack");
        final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
        final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
        final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
        final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
        final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
        final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
        final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
        final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
        final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
        final ArrayMap<String, ArrayList<StickerEntity>> _mapStickers = new ArrayMap<String, ArrayList<StickerEntity>>();
        // The same two-pass pattern as getAllPacks is used, even though at most one row is turned
        // into a result here.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfIdentifier);
          if (!_mapStickers.containsKey(_tmpKey)) {
            _mapStickers.put(_tmpKey, new ArrayList<StickerEntity>());
          }
        }
        // Rewinding before loadStickers lets moveToFirst below start the read again from the first
        // row.
        _cursor.moveToPosition(-1);
        loadStickers(_mapStickers);
        final StickerPackWithStickers _result;
        // Only the first matching row is turned into a result, and any further rows are ignored.
        // If moveToFirst fails because no pack has this identifier, the method returns null.
        if (_cursor.moveToFirst()) {
          final StickerPackEntity _item;
          final String _tmpIdentifier;
          if (_cursor.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTrayImageFilename;
          if (_cursor.isNull(_cursorIndexOfTrayImageFilename)) {
            _tmpTrayImageFilename = null;
          } else {
            _tmpTrayImageFilename = _cursor.getString(_cursorIndexOfTrayImageFilename);
          }
          final boolean _tmpFromAssets;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFromAssets);
          _tmpFromAssets = _tmp != 0;
          final boolean _tmpAnimatedStickerPack;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedStickerPack);
          _tmpAnimatedStickerPack = _tmp_1 != 0;
          final String _tmpPublisherEmail;
          if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
            _tmpPublisherEmail = null;
          } else {
            _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
          }
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
          }
          final String _tmpPublisherWebsite;
          if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
            _tmpPublisherWebsite = null;
          } else {
            _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
          }
          final String _tmpPrivacyPolicyWebsite;
          if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
            _tmpPrivacyPolicyWebsite = null;
          } else {
            _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
          }
          final String _tmpLicenseAgreementWebsite;
          if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
            _tmpLicenseAgreementWebsite = null;
          } else {
            _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
          }
          final String _tmpIosAppStoreLink;
          if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
            _tmpIosAppStoreLink = null;
          } else {
            _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
          }
          final String _tmpAndroidPlayStoreLink;
          if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
            _tmpAndroidPlayStoreLink = null;
          } else {
            _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
          }
          final String _tmpImageDataVersion;
          if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
            _tmpImageDataVersion = null;
          } else {
            _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
          }
          final boolean _tmpAvoidCache;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAvoidCache);
          _tmpAvoidCache = _tmp_2 != 0;
          final long _tmpTimeAdded;
          _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
          _item = new StickerPackEntity(_tmpIdentifier,_tmpName,_tmpTrayImageFilename,_tmpFromAssets,_tmpAnimatedStickerPack,_tmpPublisherEmail,_tmpPublisher,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpAndroidPlayStoreLink,_tmpImageDataVersion,_tmpAvoidCache,_tmpTimeAdded);
          final ArrayList<StickerEntity> _tmpStickersCollection = _mapStickers.get(_cursor.getString(_cursorIndexOfIdentifier));
          _result = new StickerPackWithStickers(_item,_tmpStickersCollection);
        } else {
          // Callers must handle null here: it means no sticker_packs row matched the identifier.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StickerPackWithStickers> getPacksPage(final int limit, final int offset) {
    // Newest-style paging: rows are sorted by time_added from largest to smallest, then OFFSET
    // rows are skipped and at most LIMIT are returned. For example, limit 20 and offset 40 returns
    // the 41st to the 60th packs in that order, or fewer near the end.
    final String _sql = "SELECT * FROM sticker_packs ORDER BY time_added DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // Binding order must follow the placeholders: limit at index 1, offset at index 2. Swapping
    // them would silently return the wrong page.
    _statement.bindLong(_argIndex, offset);
    // queryPacksPage releases this statement when it is done, so it must not be used again after
    // this call.
    return queryPacksPage(_statement);
  }

  @Override
  public List<StickerPackWithStickers> getUserPacksPage(final int limit, final int offset) {
    // Same paging as getPacksPage, restricted to rows whose fromAssets flag was stored as 0, that
    // is, packs inserted with getFromAssets() false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sticker_packs WHERE fromAssets = 0 ORDER BY time_added DESC LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return queryPacksPage(_statement);
  }

  /**
   * Shared reader for both paging queries. The caller passes a fully bound statement, and this
   * method owns it from then on: it runs the statement inside a transaction and releases it in the
   * finally block.
   */
  private List<StickerPackWithStickers> queryPacksPage(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTrayImageFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "trayImageFilename");
        final int _cursorIndexOfFromAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "fromAssets");
        final int _cursorIndexOfAnimatedStickerPack = CursorUtil.getColumnIndexOrThrow(_cursor, "animatedStickerPack");
        final int _cursorIndexOfPublisherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherEmail");
        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
        final int _cursorIndexOfPublisherWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherWebsite");
        final int _cursorIndexOfPrivacyPolicyWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyWebsite");
        final int _cursorIndexOfLicenseAgreementWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseAgreementWebsite");
        final int _cursorIndexOfIosAppStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "iosAppStoreLink");
        final int _cursorIndexOfAndroidPlayStoreLink = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPlayStoreLink");
        final int _cursorIndexOfImageDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDataVersion");
        final int _cursorIndexOfAvoidCache = CursorUtil.getColumnIndexOrThrow(_cursor, "avoidCache");
        final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
        // As in the other readers, the first pass only gathers identifiers. The page's stickers
        // are then fetched in one IN query rather than one query per pack.
        final ArrayMap<String, ArrayList<StickerEntity>> _mapStickers = new ArrayMap<String, ArrayList<StickerEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfIdentifier);
          if (!_mapStickers.containsKey(_tmpKey)) {
            _mapStickers.put(_tmpKey, new ArrayList<StickerEntity>());
          }
        }
        // The cursor is rewound so the building loop below sees every row of the page again.
        _cursor.moveToPosition(-1);
        loadStickers(_mapStickers);
        // The capacity is the page's row count, at most the bound limit.
        final List<StickerPackWithStickers> _result = new ArrayList<StickerPackWithStickers>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final StickerPackEntity _item;
          final String _tmpIdentifier;
          if (_cursor.isNull(_cursorIndexOfIdentifier)) {
            _tmpIdentifier = null;
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpTrayImageFilename;
          if (_cursor.isNull(_cursorIndexOfTrayImageFilename)) {
            _tmpTrayImageFilename = null;
          } else {
            _tmpTrayImageFilename = _cursor.getString(_cursorIndexOfTrayImageFilename);
          }
          final boolean _tmpFromAssets;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFromAssets);
          _tmpFromAssets = _tmp != 0;
          final boolean _tmpAnimatedStickerPack;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAnimatedStickerPack);
          _tmpAnimatedStickerPack = _tmp_1 != 0;
          final String _tmpPublisherEmail;
          if (_cursor.isNull(_cursorIndexOfPublisherEmail)) {
            _tmpPublisherEmail = null;
          } else {
            _tmpPublisherEmail = _cursor.getString(_cursorIndexOfPublisherEmail);
          }
          final String _tmpPublisher;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _cursor.getString(_cursorIndexOfPublisher);
          }
          final String _tmpPublisherWebsite;
          if (_cursor.isNull(_cursorIndexOfPublisherWebsite)) {
            _tmpPublisherWebsite = null;
          } else {
            _tmpPublisherWebsite = _cursor.getString(_cursorIndexOfPublisherWebsite);
          }
          final String _tmpPrivacyPolicyWebsite;
          if (_cursor.isNull(_cursorIndexOfPrivacyPolicyWebsite)) {
            _tmpPrivacyPolicyWebsite = null;
          } else {
            _tmpPrivacyPolicyWebsite = _cursor.getString(_cursorIndexOfPrivacyPolicyWebsite);
          }
          final String _tmpLicenseAgreementWebsite;
          if (_cursor.isNull(_cursorIndexOfLicenseAgreementWebsite)) {
            _tmpLicenseAgreementWebsite = null;
          } else {
            _tmpLicenseAgreementWebsite = _cursor.getString(_cursorIndexOfLicenseAgreementWebsite);
          }
          final String _tmpIosAppStoreLink;
          if (_cursor.isNull(_cursorIndexOfIosAppStoreLink)) {
            _tmpIosAppStoreLink = null;
          } else {
            _tmpIosAppStoreLink = _cursor.getString(_cursorIndexOfIosAppStoreLink);
          }
          final String _tmpAndroidPlayStoreLink;
          if (_cursor.isNull(_cursorIndexOfAndroidPlayStoreLink)) {
            _tmpAndroidPlayStoreLink = null;
          } else {
            _tmpAndroidPlayStoreLink = _cursor.getString(_cursorIndexOfAndroidPlayStoreLink);
          }
          final String _tmpImageDataVersion;
          if (_cursor.isNull(_cursorIndexOfImageDataVersion)) {
            _tmpImageDataVersion = null;
          } else {
            _tmpImageDataVersion = _cursor.getString(_cursorIndexOfImageDataVersion);
          }
          final boolean _tmpAvoidCache;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfAvoidCache);
          _tmpAvoidCache = _tmp_2 != 0;
          final long _tmpTimeAdded;
          _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
          _item = new StickerPackEntity(_tmpIdentifier,_tmpName,_tmpTrayImageFilename,_tmpFromAssets,_tmpAnimatedStickerPack,_tmpPublisherEmail,_tmpPublisher,_tmpPublisherWebsite,_tmpPrivacyPolicyWebsite,_tmpLicenseAgreementWebsite,_tmpIosAppStoreLink,_tmpAndroidPlayStoreLink,_tmpImageDataVersion,_tmpAvoidCache,_tmpTimeAdded);
          // The identifier is read again from the current row to fetch that pack's list. A pack
          // with no stickers gets the empty list from the first pass.
          final ArrayList<StickerEntity> _tmpStickersCollection = _mapStickers.get(_cursor.getString(_cursorIndexOfIdentifier));
          final StickerPackWithStickers _item_1 = new StickerPackWithStickers(_item,_tmpStickersCollection);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled statement, acquired by the public page method, is given back here. This is
        // why callers must not reuse it.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in the map with the stickers whose stickerPackId equals that list's key, using
   * one SELECT ... IN query. The lists are changed in place and nothing is returned. It runs
   * inside the transaction already opened by the public reader that calls it.
   */
  private void loadStickers(final ArrayMap<String, ArrayList<StickerEntity>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // No pack rows means no keys to query, so the sticker query is skipped entirely.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks.
    if (map.size() > 999) {
      // The lambda must return Unit because RelationUtil takes a Kotlin function; each chunk map's
      // lists are the same list objects as in the full map, so filling them fills the caller's
      // results.
      RelationUtil.recursiveFetchArrayMap(map, true, (map2) -> {
        loadStickersChunk(map2);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`stickerPackId`,`imageFilename`,`emojis` FROM `stickers` WHERE `stickerPackId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder is appended per key, so 3 keys give IN (?,?,?), and the argument count below
    // is also 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order from index 1 upward, so each placeholder
    // gets exactly one identifier.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No new transaction is opened here; the query runs within the caller's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stickerPackId");
      // If the result has no stickerPackId column, the method returns with every list left empty
      // rather than failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The SELECT above lists the four sticker columns explicitly, so their positions are fixed
      // constants.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfStickerPackId = 1;
      final int _cursorIndexOfImageFilename = 2;
      final int _cursorIndexOfEmojis = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<StickerEntity> _tmpRelation = map.get(_tmpKey);
        // A row whose pack id has no list in the map is skipped instead of raising an error.
        if (_tmpRelation != null) {
          final StickerEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpStickerPackId;
          if (_cursor.isNull(_cursorIndexOfStickerPackId)) {
            _tmpStickerPackId = null;
          } else {
            _tmpStickerPackId = _cursor.getString(_cursorIndexOfStickerPackId);
          }
          final String _tmpImageFilename;
          if (_cursor.isNull(_cursorIndexOfImageFilename)) {
            _tmpImageFilename = null;
          } else {
            _tmpImageFilename = _cursor.getString(_cursorIndexOfImageFilename);
          }
          final List<String> _tmpEmojis;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfEmojis)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfEmojis);
          }
          // The stored emoji string is turned back into a list by the same converter the sticker
          // insert uses, so both directions must agree on the format.
          _tmpEmojis = __databaseTypeConverters.stringToEmojis(_tmp);
          _item_1 = new StickerEntity(_tmpId,_tmpStickerPackId,_tmpImageFilename,_tmpEmojis);
          // Stickers are appended in the order the cursor returns them. The query has no ORDER BY,
          // so that order is not fixed by the SQL.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Adapts loadStickers to the Unit-returning function RelationUtil expects. Each chunk it
   * receives has at most 999 keys, so the call takes the direct query path.
   */
  private Unit loadStickersChunk(final ArrayMap<String, ArrayList<StickerEntity>> map) {
    loadStickers(map);
    return Unit.INSTANCE;
  }
}
