/*
 * Stores feed elements and tags in two SQLite tables through Room and reads them back in three
 * ways: once on the caller's thread, as LiveData that queries again whenever its table changes, or
 * from a coroutine. On write, two insertion adapters map each Element or Tag property onto a
 * positional SQL parameter, and Converters turns the nested values into text. On read, column
 * indexes are looked up by name and each object is rebuilt column by column, which reverses that
 * mapping. The seven sport columns hold one embedded Sport, which is read back as null exactly
 * when all seven are NULL. Every blocking method first asserts it is not running inside a
 * suspending transaction.
 */
package ch.rts.domain.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.rts.domain.model.Element;
import ch.rts.domain.model.PublicInteraction;
import ch.rts.domain.model.Tag;
import ch.rts.domain.model.TagFilter;
import ch.rts.domain.model.TimelineMinute;
import ch.rts.domain.model.consent.ConsentCategory;
import ch.rts.domain.model.sport.Sport;
import ch.rts.domain.model.sport.SwisstxtEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * All fields are final and set once at construction. Each method builds its own per-query
 * RoomSQLiteQuery, but the two adapters, the four delete statements and the single Converters
 * instance are shared by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ElementsDao_Impl implements ElementsDao {
  // Database handle that every adapter, statement and query in this class is bound to. Each
  // transaction begun here is begun and ended on this handle.
  private final RoomDatabase __db;

  // Turns one Element into one INSERT OR REPLACE execution. insertElements feeds it a whole list
  // inside a single transaction.
  private final EntityInsertionAdapter<Element> __insertionAdapterOfElement;

  // Does the same job for Tag rows in the tags table. Only insertTags uses it.
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  // Shared precompiled delete, handed to one caller at a time by acquire. Each delete method
  // returns it with release in a finally block, so the next acquire can reuse the compiled form
  // instead of building another.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrigin;

  // Removes an element row only when both its id and its origin match the bound values.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAndOrigin;

  // Purges element rows whose dateTime is strictly below a bound. A row with a NULL dateTime never
  // satisfies the comparison, so it survives every purge.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  // Tag counterpart of the origin delete for elements. It touches only the tags table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTagsByOrigin;

  // One converter shared by all reads and writes. Each nested Element property goes through a
  // matching pair of its methods, for example typeToString on write and stringToType on read, so
  // the two sides must stay paired.
  private final Converters __converters = new Converters();

  // Builds both adapters and all four delete statements once against the given database. The SQL
  // text is therefore fixed for the life of this object, and each method only binds arguments.
  public ElementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps an Element onto the elements table. The anonymous subclass supplies the insert SQL and
    // the binding of one object per execution.
    this.__insertionAdapterOfElement = new EntityInsertionAdapter<Element>(__db) {
      @Override
      public String createQuery() {
        // Lists 41 columns with 41 placeholders, and bind fills them by position. Adding, removing
        // or reordering a column here means shifting every bind index after it. OR REPLACE makes a
        // row that clashes on a unique or primary key overwrite the stored row, instead of failing
        // the batch.
        return "INSERT OR REPLACE INTO `elements` (`type`,`id`,`category`,`categoryUrl`,`bait`,`title`,`lead`,`url`,`imageUrl`,`imageAlt`,`imageCredit`,`pictoUrl`,`dateTime`,`channel`,`mediaUrn`,`mediaDuration`,`mediaPosterUrl`,`additionalElements`,`minutes`,`expirationDateTime`,`flags`,`origin`,`bannerPlacement`,`indexInResponse`,`webContent`,`contentId`,`mediaRatioValue`,`recoId`,`swisstxtEvent`,`tags`,`highlightedText`,`notificationId`,`publicInteractions`,`ucCategory`,`sportKey`,`name`,`swisstxtSportId`,`categoryId`,`categoryPath`,`color`,`picto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Sets all 41 placeholders on every call, each either to a value or to NULL, so each stored
      // row is written from this element alone. The indexes used below must match the column list
      // in createQuery one for one.
      @Override
      public void bind(SupportSQLiteStatement stmt, Element value) {
        // The converter's string for the enum type goes to column 1. If that result is null, for
        // whatever reason, the column is stored as SQL NULL.
        final String _tmp = __converters.typeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Plain nullable String properties all follow one pattern: null becomes SQL NULL, and
        // anything else is bound as text at its fixed position.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getCategoryUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryUrl());
        }
        if (value.getBait() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBait());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getLead() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLead());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getImageAlt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageAlt());
        }
        if (value.getImageCredit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageCredit());
        }
        if (value.getPictoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPictoUrl());
        }
        // dateTime is a nullable Long stored as an integer. deleteOld, getLiveElementCountAt and
        // the two dateTime orderings all compare this column numerically, so it must stay in one
        // unit across writers.
        if (value.getDateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDateTime());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChannel());
        }
        if (value.getMediaUrn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMediaUrn());
        }
        // mediaDuration is another nullable Long, bound as an integer and read back with getLong.
        if (value.getMediaDuration() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getMediaDuration());
        }
        if (value.getMediaPosterUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMediaPosterUrl());
        }
        // The list of additional elements is packed into one text column by the converter. Every
        // read path rebuilds it with stringToList.
        final String _tmp_1 = __converters.elementsToString(value.getAdditionalElements());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // Timeline minutes are packed into text the same way and restored by timeStringToList on
        // read.
        final String _tmp_2 = __converters.timelineToString(value.getMinutes());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // expirationDateTime stays a nullable integer. getLiveElementCountAt treats both NULL and
        // 0 in this column as no expiry.
        if (value.getExpirationDateTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getExpirationDateTime());
        }
        // The flag set becomes one text value through setToString, and stringToSet reverses it
        // when rows are read.
        final String _tmp_3 = __converters.setToString(value.getFlags());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrigin());
        }
        // The boolean is stored as an integer: true as 1 and false as 0. Reads turn any nonzero
        // value back into true.
        final int _tmp_4 = value.getBannerPlacement() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        // indexInResponse is a primitive int, so it is always bound and never NULL. getElements,
        // getElementsSync and getElementsByIds sort on it, and getNextIndexInElements takes its
        // maximum.
        stmt.bindLong(24, value.getIndexInResponse());
        if (value.getWebContent() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWebContent());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getContentId());
        }
        // mediaRatioValue is the only floating-point column. It is bound with bindDouble and read
        // back with getDouble into a boxed Double.
        if (value.getMediaRatioValue() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getMediaRatioValue());
        }
        if (value.getRecoId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRecoId());
        }
        // This toString overload takes the event object. publicInteractions and ucCategory use
        // other overloads of the same name, and each has its own string-to-object method on the
        // read side.
        final String _tmp_5 = __converters.toString(value.getSwisstxtEvent());
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_5);
        }
        // The tag filter list is written with tagFilterListToString and comes back as an ArrayList
        // through stringToTagFilterList.
        final String _tmp_6 = __converters.tagFilterListToString(value.getTags());
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_6);
        }
        if (value.getHighlightedText() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getHighlightedText());
        }
        if (value.getNotificationId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getNotificationId());
        }
        // Second toString overload, here for the list of public interactions. It is read back with
        // stringToPublicInteractions.
        final String _tmp_7 = __converters.toString(value.getPublicInteractions());
        if (_tmp_7 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_7);
        }
        // Third toString overload, for the consent category. It is read back with
        // stringToUcCategory.
        final String _tmp_8 = __converters.toString(value.getUcCategory());
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        // Sport is embedded in the elements row rather than kept in a table of its own. Its seven
        // properties fill columns 35 to 41, in the order sportKey, name, swisstxtSportId,
        // categoryId, categoryPath, color, picto.
        final Sport _tmpSport = value.getSport();
        if (_tmpSport != null) {
          if (_tmpSport.getSportKey() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpSport.getSportKey());
          }
          if (_tmpSport.getName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpSport.getName());
          }
          // The sport id is a nullable integer bound as a long. Reads narrow it back with getInt
          // into an Integer.
          if (_tmpSport.getSwisstxtSportId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindLong(37, _tmpSport.getSwisstxtSportId());
          }
          if (_tmpSport.getCategoryId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpSport.getCategoryId());
          }
          if (_tmpSport.getCategoryPath() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpSport.getCategoryPath());
          }
          if (_tmpSport.getColor() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpSport.getColor());
          }
          if (_tmpSport.getPicto() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpSport.getPicto());
          }
        } else {
          // A missing Sport writes NULL into all seven of its columns. A present Sport whose seven
          // properties are all null writes the same seven NULLs, so both cases are read back as a
          // null Sport.
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }
    };
    // Maps a Tag onto the tags table, with the same replace-on-conflict rule as for elements.
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // Six columns and six placeholders. relevance is the only column always given a value,
        // because it comes from a primitive.
        return "INSERT OR REPLACE INTO `tags` (`tagId`,`name`,`imageUrl`,`category`,`relevance`,`origin`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        if (value.getTagId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTagId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        // relevance is a primitive int and is always bound. getTags sorts on it with the highest
        // value first.
        stmt.bindLong(5, value.getRelevance());
        if (value.getOrigin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrigin());
        }
      }
    };
    // Deletes every element of one origin. A NULL origin matches nothing, because origin = NULL is
    // never true in SQL.
    this.__preparedStmtOfDeleteByOrigin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM elements WHERE origin = ?";
        return _query;
      }
    };
    // Both conditions must hold, so an id stored under several origins loses only the row for the
    // given origin.
    this.__preparedStmtOfDeleteByIdAndOrigin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM elements WHERE id = ? AND origin = ?";
        return _query;
      }
    };
    // The bound value is exclusive. With a limit of 1000, a row dated 999 is removed and a row
    // dated 1000 stays.
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM elements WHERE dateTime < ?";
        return _query;
      }
    };
    // Clears the tags of one origin without touching any element rows.
    this.__preparedStmtOfDeleteTagsByOrigin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tags WHERE origin = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. Either every element is inserted or replaced, or, if
  // any insert throws, none of them is kept.
  @Override
  public void insertElements(final List<Element> elements) {
    // Blocking writes must not run inside a suspending transaction on this database. This check
    // fails the call before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in list order. If a later element clashes on a
      // key with an earlier one in the same list, it replaces that earlier row, so the last
      // duplicate wins.
      __insertionAdapterOfElement.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful has run and rolls back otherwise, which is why it
      // sits in finally.
      __db.endTransaction();
    }
  }

  // All-or-nothing batch write for tags, following the same steps as insertElements.
  @Override
  public void insertTags(final List<Tag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // As with elements, tags are written in list order, and a later duplicate key replaces an
    // earlier one.
    try {
      __insertionAdapterOfTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement, binds the origin, runs the delete in a transaction, and returns
  // the statement on both success and failure.
  @Override
  public void deleteByOrigin(final String origin) {
    __db.assertNotSuspendingTransaction();
    // The shared statement belongs to this call until it is released. Binding is done before the
    // transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrigin.acquire();
    int _argIndex = 1;
    // A null origin is bound as SQL NULL, which makes the delete remove nothing.
    if (origin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, origin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the compiled
      // statement can be reused.
      __preparedStmtOfDeleteByOrigin.release(_stmt);
    }
  }

  // Deletes the element with this id under this origin, inside its own transaction, and releases
  // the shared statement afterwards.
  @Override
  public void deleteByIdAndOrigin(final int id, final String origin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAndOrigin.acquire();
    int _argIndex = 1;
    // Slot 1 takes the id as an integer and slot 2 the origin. A null origin again makes the
    // delete match no row.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    if (origin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, origin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction has ended, just as in deleteByOrigin.
      __preparedStmtOfDeleteByIdAndOrigin.release(_stmt);
    }
  }

  // Removes elements whose dateTime is strictly below limit, across all origins, because the
  // statement has no origin condition.
  @Override
  public void deleteOld(final Long limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    int _argIndex = 1;
    // A null limit binds NULL, and dateTime < NULL is never true, so nothing is deleted.
    if (limit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, limit);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOld.release(_stmt);
    }
  }

  // Does for the tags table what deleteByOrigin does for elements, with the same transaction and
  // release order.
  @Override
  public void deleteTagsByOrigin(final String origin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTagsByOrigin.acquire();
    int _argIndex = 1;
    if (origin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, origin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTagsByOrigin.release(_stmt);
    }
  }

  // Returns LiveData over one origin's elements in indexInResponse order. The query runs when the
  // LiveData is first observed and again whenever the elements table is invalidated.
  @Override
  public LiveData<List<Element>> getElements(final String origin) {
    // Sorts ascending by indexInResponse. For example, rows stored with indexes 2, 0, 1 come back
    // in the order 0, 1, 2.
    final String _sql = "SELECT * FROM elements WHERE origin = ? ORDER BY indexInResponse ASC";
    // The query object has one argument slot. It is shared by every re-run of the LiveData and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Because the elements table is observed, any insert, replace or delete on it, for any origin,
    // triggers a fresh query. The true flag runs each query inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"elements"}, true, new Callable<List<Element>>() {
      @Override
      public List<Element> call() throws Exception {
        // The transaction gives each run one consistent view of the table while all 41 columns of
        // every row are read.
        __db.beginTransaction();
        try {
          // Runs the bound statement. The cursor is closed in the inner finally, so it does not
          // stay open when mapping a row throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run, not once per row. If a column
            // is missing, this throws and the whole query fails.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUrl");
            final int _cursorIndexOfBait = CursorUtil.getColumnIndexOrThrow(_cursor, "bait");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAlt");
            final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCredit");
            final int _cursorIndexOfPictoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictoUrl");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfMediaUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrn");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
            final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPosterUrl");
            final int _cursorIndexOfAdditionalElements = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalElements");
            final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
            final int _cursorIndexOfExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateTime");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfBannerPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlacement");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
            final int _cursorIndexOfWebContent = CursorUtil.getColumnIndexOrThrow(_cursor, "webContent");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfMediaRatioValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaRatioValue");
            final int _cursorIndexOfRecoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recoId");
            final int _cursorIndexOfSwisstxtEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtEvent");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfHighlightedText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedText");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfPublicInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "publicInteractions");
            final int _cursorIndexOfUcCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ucCategory");
            final int _cursorIndexOfSportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sportKey");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSwisstxtSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtSportId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPath");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
            // The list is pre-sized to the row count. An empty result gives an empty list, not
            // null.
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            // Each row becomes one Element. The blocks below read every column and turn SQL NULL
            // into Java null for every boxed or reference type.
            while (_cursor.moveToNext()) {
              final Element _item;
              final Element.Type _tmpType;
              final String _tmp;
              // The type text is read only when present. A NULL is passed to stringToType as null,
              // and what that gives back depends on the converter.
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __converters.stringToType(_tmp);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpCategoryUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryUrl)) {
                _tmpCategoryUrl = null;
              } else {
                _tmpCategoryUrl = _cursor.getString(_cursorIndexOfCategoryUrl);
              }
              final String _tmpBait;
              if (_cursor.isNull(_cursorIndexOfBait)) {
                _tmpBait = null;
              } else {
                _tmpBait = _cursor.getString(_cursorIndexOfBait);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLead;
              if (_cursor.isNull(_cursorIndexOfLead)) {
                _tmpLead = null;
              } else {
                _tmpLead = _cursor.getString(_cursorIndexOfLead);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpImageAlt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImageAlt = null;
              } else {
                _tmpImageAlt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              final String _tmpImageCredit;
              if (_cursor.isNull(_cursorIndexOfImageCredit)) {
                _tmpImageCredit = null;
              } else {
                _tmpImageCredit = _cursor.getString(_cursorIndexOfImageCredit);
              }
              final String _tmpPictoUrl;
              if (_cursor.isNull(_cursorIndexOfPictoUrl)) {
                _tmpPictoUrl = null;
              } else {
                _tmpPictoUrl = _cursor.getString(_cursorIndexOfPictoUrl);
              }
              // Long columns are checked for NULL first, because getLong has no way to report a
              // missing value.
              final Long _tmpDateTime;
              if (_cursor.isNull(_cursorIndexOfDateTime)) {
                _tmpDateTime = null;
              } else {
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
              }
              final String _tmpChannel;
              if (_cursor.isNull(_cursorIndexOfChannel)) {
                _tmpChannel = null;
              } else {
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
              }
              final String _tmpMediaUrn;
              if (_cursor.isNull(_cursorIndexOfMediaUrn)) {
                _tmpMediaUrn = null;
              } else {
                _tmpMediaUrn = _cursor.getString(_cursorIndexOfMediaUrn);
              }
              final Long _tmpMediaDuration;
              if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                _tmpMediaDuration = null;
              } else {
                _tmpMediaDuration = _cursor.getLong(_cursorIndexOfMediaDuration);
              }
              final String _tmpMediaPosterUrl;
              if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
                _tmpMediaPosterUrl = null;
              } else {
                _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
              }
              // Serialized columns are read as text and passed to the matching converter,
              // reversing the bind step for column 18.
              final List<Element> _tmpAdditionalElements;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAdditionalElements)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalElements);
              }
              _tmpAdditionalElements = __converters.stringToList(_tmp_1);
              final List<TimelineMinute> _tmpMinutes;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMinutes)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMinutes);
              }
              _tmpMinutes = __converters.timeStringToList(_tmp_2);
              final Long _tmpExpirationDateTime;
              if (_cursor.isNull(_cursorIndexOfExpirationDateTime)) {
                _tmpExpirationDateTime = null;
              } else {
                _tmpExpirationDateTime = _cursor.getLong(_cursorIndexOfExpirationDateTime);
              }
              final Set<String> _tmpFlags;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfFlags);
              }
              _tmpFlags = __converters.stringToSet(_tmp_3);
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              // Stored as 1 or 0, and any nonzero integer is read as true.
              final boolean _tmpBannerPlacement;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfBannerPlacement);
              _tmpBannerPlacement = _tmp_4 != 0;
              // Read without a NULL check, because the insert side always binds a value here.
              final int _tmpIndexInResponse;
              _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
              final String _tmpWebContent;
              if (_cursor.isNull(_cursorIndexOfWebContent)) {
                _tmpWebContent = null;
              } else {
                _tmpWebContent = _cursor.getString(_cursorIndexOfWebContent);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              // A boxed Double, so a NULL ratio comes back as null instead of 0.0.
              final Double _tmpMediaRatioValue;
              if (_cursor.isNull(_cursorIndexOfMediaRatioValue)) {
                _tmpMediaRatioValue = null;
              } else {
                _tmpMediaRatioValue = _cursor.getDouble(_cursorIndexOfMediaRatioValue);
              }
              final String _tmpRecoId;
              if (_cursor.isNull(_cursorIndexOfRecoId)) {
                _tmpRecoId = null;
              } else {
                _tmpRecoId = _cursor.getString(_cursorIndexOfRecoId);
              }
              // Columns 29 to 34 each pass through the read method of their converter, mirroring
              // the toString and ToString calls in bind.
              final SwisstxtEvent _tmpSwisstxtEvent;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSwisstxtEvent)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSwisstxtEvent);
              }
              _tmpSwisstxtEvent = __converters.stringToSwisstxtEvent(_tmp_5);
              final ArrayList<TagFilter> _tmpTags;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __converters.stringToTagFilterList(_tmp_6);
              final String _tmpHighlightedText;
              if (_cursor.isNull(_cursorIndexOfHighlightedText)) {
                _tmpHighlightedText = null;
              } else {
                _tmpHighlightedText = _cursor.getString(_cursorIndexOfHighlightedText);
              }
              final String _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
              }
              final List<PublicInteraction> _tmpPublicInteractions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfPublicInteractions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfPublicInteractions);
              }
              _tmpPublicInteractions = __converters.stringToPublicInteractions(_tmp_7);
              // A NULL consent category reaches stringToUcCategory as null, and its result is
              // passed through unchanged.
              final ConsentCategory _tmpUcCategory;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUcCategory)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUcCategory);
              }
              _tmpUcCategory = __converters.stringToUcCategory(_tmp_8);
              final Sport _tmpSport;
              // A Sport is built only if at least one of its seven columns holds a value. For
              // example, a row with only color set still gets a Sport whose other six fields are
              // null.
              if (!(_cursor.isNull(_cursorIndexOfSportKey) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSwisstxtSportId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryPath) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPicto))) {
                final String _tmpSportKey;
                if (_cursor.isNull(_cursorIndexOfSportKey)) {
                  _tmpSportKey = null;
                } else {
                  _tmpSportKey = _cursor.getString(_cursorIndexOfSportKey);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                // Integer rather than int, so a NULL sport id stays distinct from 0.
                final Integer _tmpSwisstxtSportId;
                if (_cursor.isNull(_cursorIndexOfSwisstxtSportId)) {
                  _tmpSwisstxtSportId = null;
                } else {
                  _tmpSwisstxtSportId = _cursor.getInt(_cursorIndexOfSwisstxtSportId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmpCategoryId = null;
                } else {
                  _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpCategoryPath;
                if (_cursor.isNull(_cursorIndexOfCategoryPath)) {
                  _tmpCategoryPath = null;
                } else {
                  _tmpCategoryPath = _cursor.getString(_cursorIndexOfCategoryPath);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final String _tmpPicto;
                if (_cursor.isNull(_cursorIndexOfPicto)) {
                  _tmpPicto = null;
                } else {
                  _tmpPicto = _cursor.getString(_cursorIndexOfPicto);
                }
                _tmpSport = new Sport(_tmpSportKey,_tmpName,_tmpSwisstxtSportId,_tmpCategoryId,_tmpCategoryPath,_tmpColor,_tmpPicto);
              } else {
                _tmpSport = null;
              }
              // The Element constructor takes sport right after recoId and before swisstxtEvent,
              // unlike the column order, where the sport columns come last. Any change to the
              // constructor must keep these arguments aligned by position.
              _item = new Element(_tmpType,_tmpId,_tmpCategory,_tmpCategoryUrl,_tmpBait,_tmpTitle,_tmpLead,_tmpUrl,_tmpImageUrl,_tmpImageAlt,_tmpImageCredit,_tmpPictoUrl,_tmpDateTime,_tmpChannel,_tmpMediaUrn,_tmpMediaDuration,_tmpMediaPosterUrl,_tmpAdditionalElements,_tmpMinutes,_tmpExpirationDateTime,_tmpFlags,_tmpOrigin,_tmpBannerPlacement,_tmpIndexInResponse,_tmpWebContent,_tmpContentId,_tmpMediaRatioValue,_tmpRecoId,_tmpSport,_tmpSwisstxtEvent,_tmpTags,_tmpHighlightedText,_tmpNotificationId,_tmpPublicInteractions,_tmpUcCategory);
              _result.add(_item);
            }
            // Marks the read-only transaction successful, so endTransaction commits instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed before the outer finally ends the transaction.
            _cursor.close();
          }
        } finally {
          // Ends the transaction even when building a row throws.
          __db.endTransaction();
        }
      }

      // The query object outlives each run because the LiveData may run it many times. It is
      // released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getElements: the same SQL and mapping, run once, with the list returned
  // directly to the caller.
  @Override
  public List<Element> getElementsSync(final String origin) {
    final String _sql = "SELECT * FROM elements WHERE origin = ? ORDER BY indexInResponse ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Checked after binding but before any database work, so a call from inside a suspending
    // transaction fails without touching the data.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the LiveData readers, this runs on the caller's thread, inside a transaction opened
      // just above.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUrl");
        final int _cursorIndexOfBait = CursorUtil.getColumnIndexOrThrow(_cursor, "bait");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAlt");
        final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCredit");
        final int _cursorIndexOfPictoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictoUrl");
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
        final int _cursorIndexOfMediaUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrn");
        final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
        final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPosterUrl");
        final int _cursorIndexOfAdditionalElements = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalElements");
        final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
        final int _cursorIndexOfExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateTime");
        final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
        final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
        final int _cursorIndexOfBannerPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlacement");
        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
        final int _cursorIndexOfWebContent = CursorUtil.getColumnIndexOrThrow(_cursor, "webContent");
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
        final int _cursorIndexOfMediaRatioValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaRatioValue");
        final int _cursorIndexOfRecoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recoId");
        final int _cursorIndexOfSwisstxtEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtEvent");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfHighlightedText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedText");
        final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
        final int _cursorIndexOfPublicInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "publicInteractions");
        final int _cursorIndexOfUcCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ucCategory");
        final int _cursorIndexOfSportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sportKey");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSwisstxtSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtSportId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPath");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
        // Pre-sized to the row count. An origin with no rows gives an empty list.
        final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Element _item;
          final Element.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = __converters.stringToType(_tmp);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCategoryUrl;
          if (_cursor.isNull(_cursorIndexOfCategoryUrl)) {
            _tmpCategoryUrl = null;
          } else {
            _tmpCategoryUrl = _cursor.getString(_cursorIndexOfCategoryUrl);
          }
          final String _tmpBait;
          if (_cursor.isNull(_cursorIndexOfBait)) {
            _tmpBait = null;
          } else {
            _tmpBait = _cursor.getString(_cursorIndexOfBait);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpLead;
          if (_cursor.isNull(_cursorIndexOfLead)) {
            _tmpLead = null;
          } else {
            _tmpLead = _cursor.getString(_cursorIndexOfLead);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpImageAlt;
          if (_cursor.isNull(_cursorIndexOfImageAlt)) {
            _tmpImageAlt = null;
          } else {
            _tmpImageAlt = _cursor.getString(_cursorIndexOfImageAlt);
          }
          final String _tmpImageCredit;
          if (_cursor.isNull(_cursorIndexOfImageCredit)) {
            _tmpImageCredit = null;
          } else {
            _tmpImageCredit = _cursor.getString(_cursorIndexOfImageCredit);
          }
          final String _tmpPictoUrl;
          if (_cursor.isNull(_cursorIndexOfPictoUrl)) {
            _tmpPictoUrl = null;
          } else {
            _tmpPictoUrl = _cursor.getString(_cursorIndexOfPictoUrl);
          }
          final Long _tmpDateTime;
          if (_cursor.isNull(_cursorIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
          }
          final String _tmpChannel;
          if (_cursor.isNull(_cursorIndexOfChannel)) {
            _tmpChannel = null;
          } else {
            _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
          }
          final String _tmpMediaUrn;
          if (_cursor.isNull(_cursorIndexOfMediaUrn)) {
            _tmpMediaUrn = null;
          } else {
            _tmpMediaUrn = _cursor.getString(_cursorIndexOfMediaUrn);
          }
          final Long _tmpMediaDuration;
          if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
            _tmpMediaDuration = null;
          } else {
            _tmpMediaDuration = _cursor.getLong(_cursorIndexOfMediaDuration);
          }
          final String _tmpMediaPosterUrl;
          if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
            _tmpMediaPosterUrl = null;
          } else {
            _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
          }
          final List<Element> _tmpAdditionalElements;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAdditionalElements)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalElements);
          }
          _tmpAdditionalElements = __converters.stringToList(_tmp_1);
          final List<TimelineMinute> _tmpMinutes;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMinutes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMinutes);
          }
          _tmpMinutes = __converters.timeStringToList(_tmp_2);
          final Long _tmpExpirationDateTime;
          if (_cursor.isNull(_cursorIndexOfExpirationDateTime)) {
            _tmpExpirationDateTime = null;
          } else {
            _tmpExpirationDateTime = _cursor.getLong(_cursorIndexOfExpirationDateTime);
          }
          final Set<String> _tmpFlags;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfFlags)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfFlags);
          }
          _tmpFlags = __converters.stringToSet(_tmp_3);
          final String _tmpOrigin;
          if (_cursor.isNull(_cursorIndexOfOrigin)) {
            _tmpOrigin = null;
          } else {
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
          }
          final boolean _tmpBannerPlacement;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfBannerPlacement);
          _tmpBannerPlacement = _tmp_4 != 0;
          final int _tmpIndexInResponse;
          _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
          final String _tmpWebContent;
          if (_cursor.isNull(_cursorIndexOfWebContent)) {
            _tmpWebContent = null;
          } else {
            _tmpWebContent = _cursor.getString(_cursorIndexOfWebContent);
          }
          final String _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
          }
          final Double _tmpMediaRatioValue;
          if (_cursor.isNull(_cursorIndexOfMediaRatioValue)) {
            _tmpMediaRatioValue = null;
          } else {
            _tmpMediaRatioValue = _cursor.getDouble(_cursorIndexOfMediaRatioValue);
          }
          final String _tmpRecoId;
          if (_cursor.isNull(_cursorIndexOfRecoId)) {
            _tmpRecoId = null;
          } else {
            _tmpRecoId = _cursor.getString(_cursorIndexOfRecoId);
          }
          final SwisstxtEvent _tmpSwisstxtEvent;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSwisstxtEvent)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSwisstxtEvent);
          }
          _tmpSwisstxtEvent = __converters.stringToSwisstxtEvent(_tmp_5);
          final ArrayList<TagFilter> _tmpTags;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfTags);
          }
          _tmpTags = __converters.stringToTagFilterList(_tmp_6);
          final String _tmpHighlightedText;
          if (_cursor.isNull(_cursorIndexOfHighlightedText)) {
            _tmpHighlightedText = null;
          } else {
            _tmpHighlightedText = _cursor.getString(_cursorIndexOfHighlightedText);
          }
          final String _tmpNotificationId;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpNotificationId = null;
          } else {
            _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
          }
          final List<PublicInteraction> _tmpPublicInteractions;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfPublicInteractions)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfPublicInteractions);
          }
          _tmpPublicInteractions = __converters.stringToPublicInteractions(_tmp_7);
          final ConsentCategory _tmpUcCategory;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUcCategory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUcCategory);
          }
          _tmpUcCategory = __converters.stringToUcCategory(_tmp_8);
          final Sport _tmpSport;
          // The same all-NULL test as in getElements decides between a Sport and null.
          if (!(_cursor.isNull(_cursorIndexOfSportKey) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSwisstxtSportId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryPath) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPicto))) {
            final String _tmpSportKey;
            if (_cursor.isNull(_cursorIndexOfSportKey)) {
              _tmpSportKey = null;
            } else {
              _tmpSportKey = _cursor.getString(_cursorIndexOfSportKey);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSwisstxtSportId;
            if (_cursor.isNull(_cursorIndexOfSwisstxtSportId)) {
              _tmpSwisstxtSportId = null;
            } else {
              _tmpSwisstxtSportId = _cursor.getInt(_cursorIndexOfSwisstxtSportId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCategoryPath;
            if (_cursor.isNull(_cursorIndexOfCategoryPath)) {
              _tmpCategoryPath = null;
            } else {
              _tmpCategoryPath = _cursor.getString(_cursorIndexOfCategoryPath);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpPicto;
            if (_cursor.isNull(_cursorIndexOfPicto)) {
              _tmpPicto = null;
            } else {
              _tmpPicto = _cursor.getString(_cursorIndexOfPicto);
            }
            _tmpSport = new Sport(_tmpSportKey,_tmpName,_tmpSwisstxtSportId,_tmpCategoryId,_tmpCategoryPath,_tmpColor,_tmpPicto);
          } else {
            _tmpSport = null;
          }
          // Constructor arguments follow the same order as in getElements, with sport before
          // swisstxtEvent.
          _item = new Element(_tmpType,_tmpId,_tmpCategory,_tmpCategoryUrl,_tmpBait,_tmpTitle,_tmpLead,_tmpUrl,_tmpImageUrl,_tmpImageAlt,_tmpImageCredit,_tmpPictoUrl,_tmpDateTime,_tmpChannel,_tmpMediaUrn,_tmpMediaDuration,_tmpMediaPosterUrl,_tmpAdditionalElements,_tmpMinutes,_tmpExpirationDateTime,_tmpFlags,_tmpOrigin,_tmpBannerPlacement,_tmpIndexInResponse,_tmpWebContent,_tmpContentId,_tmpMediaRatioValue,_tmpRecoId,_tmpSport,_tmpSwisstxtEvent,_tmpTags,_tmpHighlightedText,_tmpNotificationId,_tmpPublicInteractions,_tmpUcCategory);
          _result.add(_item);
        }
        // Committed before returning. The list then leaves through both finally blocks, which
        // close the cursor, release the query and end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // This query object is used only once, so it is released as soon as the cursor closes. The
        // LiveData methods instead keep theirs until finalize.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same as getElements, except the rows are ordered by dateTime ascending instead of by response
  // index.
  @Override
  public LiveData<List<Element>> getElementsASC(final String origin) {
    // SQLite sorts NULL before any value in ascending order, so elements without a dateTime come
    // first. Rows with equal dateTime have no guaranteed order among themselves.
    final String _sql = "SELECT * FROM elements WHERE origin = ? ORDER BY dateTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Observes only the elements table and reads inside a transaction, exactly as getElements
    // does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"elements"}, true, new Callable<List<Element>>() {
      @Override
      public List<Element> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUrl");
            final int _cursorIndexOfBait = CursorUtil.getColumnIndexOrThrow(_cursor, "bait");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAlt");
            final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCredit");
            final int _cursorIndexOfPictoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictoUrl");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfMediaUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrn");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
            final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPosterUrl");
            final int _cursorIndexOfAdditionalElements = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalElements");
            final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
            final int _cursorIndexOfExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateTime");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfBannerPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlacement");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
            final int _cursorIndexOfWebContent = CursorUtil.getColumnIndexOrThrow(_cursor, "webContent");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfMediaRatioValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaRatioValue");
            final int _cursorIndexOfRecoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recoId");
            final int _cursorIndexOfSwisstxtEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtEvent");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfHighlightedText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedText");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfPublicInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "publicInteractions");
            final int _cursorIndexOfUcCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ucCategory");
            final int _cursorIndexOfSportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sportKey");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSwisstxtSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtSportId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPath");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
            // An origin with no rows gives an empty list, which observers receive as a value
            // rather than null.
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Element _item;
              final Element.Type _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __converters.stringToType(_tmp);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpCategoryUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryUrl)) {
                _tmpCategoryUrl = null;
              } else {
                _tmpCategoryUrl = _cursor.getString(_cursorIndexOfCategoryUrl);
              }
              final String _tmpBait;
              if (_cursor.isNull(_cursorIndexOfBait)) {
                _tmpBait = null;
              } else {
                _tmpBait = _cursor.getString(_cursorIndexOfBait);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLead;
              if (_cursor.isNull(_cursorIndexOfLead)) {
                _tmpLead = null;
              } else {
                _tmpLead = _cursor.getString(_cursorIndexOfLead);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpImageAlt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImageAlt = null;
              } else {
                _tmpImageAlt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              final String _tmpImageCredit;
              if (_cursor.isNull(_cursorIndexOfImageCredit)) {
                _tmpImageCredit = null;
              } else {
                _tmpImageCredit = _cursor.getString(_cursorIndexOfImageCredit);
              }
              final String _tmpPictoUrl;
              if (_cursor.isNull(_cursorIndexOfPictoUrl)) {
                _tmpPictoUrl = null;
              } else {
                _tmpPictoUrl = _cursor.getString(_cursorIndexOfPictoUrl);
              }
              final Long _tmpDateTime;
              if (_cursor.isNull(_cursorIndexOfDateTime)) {
                _tmpDateTime = null;
              } else {
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
              }
              final String _tmpChannel;
              if (_cursor.isNull(_cursorIndexOfChannel)) {
                _tmpChannel = null;
              } else {
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
              }
              final String _tmpMediaUrn;
              if (_cursor.isNull(_cursorIndexOfMediaUrn)) {
                _tmpMediaUrn = null;
              } else {
                _tmpMediaUrn = _cursor.getString(_cursorIndexOfMediaUrn);
              }
              final Long _tmpMediaDuration;
              if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                _tmpMediaDuration = null;
              } else {
                _tmpMediaDuration = _cursor.getLong(_cursorIndexOfMediaDuration);
              }
              final String _tmpMediaPosterUrl;
              if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
                _tmpMediaPosterUrl = null;
              } else {
                _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
              }
              final List<Element> _tmpAdditionalElements;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAdditionalElements)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalElements);
              }
              _tmpAdditionalElements = __converters.stringToList(_tmp_1);
              final List<TimelineMinute> _tmpMinutes;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMinutes)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMinutes);
              }
              _tmpMinutes = __converters.timeStringToList(_tmp_2);
              final Long _tmpExpirationDateTime;
              if (_cursor.isNull(_cursorIndexOfExpirationDateTime)) {
                _tmpExpirationDateTime = null;
              } else {
                _tmpExpirationDateTime = _cursor.getLong(_cursorIndexOfExpirationDateTime);
              }
              final Set<String> _tmpFlags;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfFlags);
              }
              _tmpFlags = __converters.stringToSet(_tmp_3);
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final boolean _tmpBannerPlacement;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfBannerPlacement);
              _tmpBannerPlacement = _tmp_4 != 0;
              final int _tmpIndexInResponse;
              _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
              final String _tmpWebContent;
              if (_cursor.isNull(_cursorIndexOfWebContent)) {
                _tmpWebContent = null;
              } else {
                _tmpWebContent = _cursor.getString(_cursorIndexOfWebContent);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final Double _tmpMediaRatioValue;
              if (_cursor.isNull(_cursorIndexOfMediaRatioValue)) {
                _tmpMediaRatioValue = null;
              } else {
                _tmpMediaRatioValue = _cursor.getDouble(_cursorIndexOfMediaRatioValue);
              }
              final String _tmpRecoId;
              if (_cursor.isNull(_cursorIndexOfRecoId)) {
                _tmpRecoId = null;
              } else {
                _tmpRecoId = _cursor.getString(_cursorIndexOfRecoId);
              }
              final SwisstxtEvent _tmpSwisstxtEvent;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSwisstxtEvent)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSwisstxtEvent);
              }
              _tmpSwisstxtEvent = __converters.stringToSwisstxtEvent(_tmp_5);
              final ArrayList<TagFilter> _tmpTags;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __converters.stringToTagFilterList(_tmp_6);
              final String _tmpHighlightedText;
              if (_cursor.isNull(_cursorIndexOfHighlightedText)) {
                _tmpHighlightedText = null;
              } else {
                _tmpHighlightedText = _cursor.getString(_cursorIndexOfHighlightedText);
              }
              final String _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
              }
              final List<PublicInteraction> _tmpPublicInteractions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfPublicInteractions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfPublicInteractions);
              }
              _tmpPublicInteractions = __converters.stringToPublicInteractions(_tmp_7);
              final ConsentCategory _tmpUcCategory;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUcCategory)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUcCategory);
              }
              _tmpUcCategory = __converters.stringToUcCategory(_tmp_8);
              final Sport _tmpSport;
              // The Sport is null only when all seven of its columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfSportKey) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSwisstxtSportId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryPath) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPicto))) {
                final String _tmpSportKey;
                if (_cursor.isNull(_cursorIndexOfSportKey)) {
                  _tmpSportKey = null;
                } else {
                  _tmpSportKey = _cursor.getString(_cursorIndexOfSportKey);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Integer _tmpSwisstxtSportId;
                if (_cursor.isNull(_cursorIndexOfSwisstxtSportId)) {
                  _tmpSwisstxtSportId = null;
                } else {
                  _tmpSwisstxtSportId = _cursor.getInt(_cursorIndexOfSwisstxtSportId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmpCategoryId = null;
                } else {
                  _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpCategoryPath;
                if (_cursor.isNull(_cursorIndexOfCategoryPath)) {
                  _tmpCategoryPath = null;
                } else {
                  _tmpCategoryPath = _cursor.getString(_cursorIndexOfCategoryPath);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final String _tmpPicto;
                if (_cursor.isNull(_cursorIndexOfPicto)) {
                  _tmpPicto = null;
                } else {
                  _tmpPicto = _cursor.getString(_cursorIndexOfPicto);
                }
                _tmpSport = new Sport(_tmpSportKey,_tmpName,_tmpSwisstxtSportId,_tmpCategoryId,_tmpCategoryPath,_tmpColor,_tmpPicto);
              } else {
                _tmpSport = null;
              }
              // Uses the same positional argument list as the other element readers.
              _item = new Element(_tmpType,_tmpId,_tmpCategory,_tmpCategoryUrl,_tmpBait,_tmpTitle,_tmpLead,_tmpUrl,_tmpImageUrl,_tmpImageAlt,_tmpImageCredit,_tmpPictoUrl,_tmpDateTime,_tmpChannel,_tmpMediaUrn,_tmpMediaDuration,_tmpMediaPosterUrl,_tmpAdditionalElements,_tmpMinutes,_tmpExpirationDateTime,_tmpFlags,_tmpOrigin,_tmpBannerPlacement,_tmpIndexInResponse,_tmpWebContent,_tmpContentId,_tmpMediaRatioValue,_tmpRecoId,_tmpSport,_tmpSwisstxtEvent,_tmpTags,_tmpHighlightedText,_tmpNotificationId,_tmpPublicInteractions,_tmpUcCategory);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query object once the LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Newest-first variant: the same mapping as getElementsASC, with the sort reversed.
  @Override
  public LiveData<List<Element>> getElementsDESC(final String origin) {
    // With DESC, NULL dateTime values sort last, so undated elements end the list.
    final String _sql = "SELECT * FROM elements WHERE origin = ? ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Any change to the elements table runs this query again, inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"elements"}, true, new Callable<List<Element>>() {
      @Override
      public List<Element> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUrl");
            final int _cursorIndexOfBait = CursorUtil.getColumnIndexOrThrow(_cursor, "bait");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAlt");
            final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCredit");
            final int _cursorIndexOfPictoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictoUrl");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfMediaUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrn");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
            final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPosterUrl");
            final int _cursorIndexOfAdditionalElements = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalElements");
            final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
            final int _cursorIndexOfExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateTime");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfBannerPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlacement");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
            final int _cursorIndexOfWebContent = CursorUtil.getColumnIndexOrThrow(_cursor, "webContent");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfMediaRatioValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaRatioValue");
            final int _cursorIndexOfRecoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recoId");
            final int _cursorIndexOfSwisstxtEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtEvent");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfHighlightedText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedText");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfPublicInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "publicInteractions");
            final int _cursorIndexOfUcCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ucCategory");
            final int _cursorIndexOfSportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sportKey");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSwisstxtSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtSportId");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPath");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
            final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Element _item;
              final Element.Type _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __converters.stringToType(_tmp);
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpCategoryUrl;
              if (_cursor.isNull(_cursorIndexOfCategoryUrl)) {
                _tmpCategoryUrl = null;
              } else {
                _tmpCategoryUrl = _cursor.getString(_cursorIndexOfCategoryUrl);
              }
              final String _tmpBait;
              if (_cursor.isNull(_cursorIndexOfBait)) {
                _tmpBait = null;
              } else {
                _tmpBait = _cursor.getString(_cursorIndexOfBait);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLead;
              if (_cursor.isNull(_cursorIndexOfLead)) {
                _tmpLead = null;
              } else {
                _tmpLead = _cursor.getString(_cursorIndexOfLead);
              }
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpImageAlt;
              if (_cursor.isNull(_cursorIndexOfImageAlt)) {
                _tmpImageAlt = null;
              } else {
                _tmpImageAlt = _cursor.getString(_cursorIndexOfImageAlt);
              }
              final String _tmpImageCredit;
              if (_cursor.isNull(_cursorIndexOfImageCredit)) {
                _tmpImageCredit = null;
              } else {
                _tmpImageCredit = _cursor.getString(_cursorIndexOfImageCredit);
              }
              final String _tmpPictoUrl;
              if (_cursor.isNull(_cursorIndexOfPictoUrl)) {
                _tmpPictoUrl = null;
              } else {
                _tmpPictoUrl = _cursor.getString(_cursorIndexOfPictoUrl);
              }
              final Long _tmpDateTime;
              if (_cursor.isNull(_cursorIndexOfDateTime)) {
                _tmpDateTime = null;
              } else {
                _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
              }
              final String _tmpChannel;
              if (_cursor.isNull(_cursorIndexOfChannel)) {
                _tmpChannel = null;
              } else {
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
              }
              final String _tmpMediaUrn;
              if (_cursor.isNull(_cursorIndexOfMediaUrn)) {
                _tmpMediaUrn = null;
              } else {
                _tmpMediaUrn = _cursor.getString(_cursorIndexOfMediaUrn);
              }
              final Long _tmpMediaDuration;
              if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                _tmpMediaDuration = null;
              } else {
                _tmpMediaDuration = _cursor.getLong(_cursorIndexOfMediaDuration);
              }
              final String _tmpMediaPosterUrl;
              if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
                _tmpMediaPosterUrl = null;
              } else {
                _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
              }
              final List<Element> _tmpAdditionalElements;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAdditionalElements)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalElements);
              }
              _tmpAdditionalElements = __converters.stringToList(_tmp_1);
              final List<TimelineMinute> _tmpMinutes;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMinutes)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMinutes);
              }
              _tmpMinutes = __converters.timeStringToList(_tmp_2);
              final Long _tmpExpirationDateTime;
              if (_cursor.isNull(_cursorIndexOfExpirationDateTime)) {
                _tmpExpirationDateTime = null;
              } else {
                _tmpExpirationDateTime = _cursor.getLong(_cursorIndexOfExpirationDateTime);
              }
              final Set<String> _tmpFlags;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfFlags)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfFlags);
              }
              _tmpFlags = __converters.stringToSet(_tmp_3);
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final boolean _tmpBannerPlacement;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfBannerPlacement);
              _tmpBannerPlacement = _tmp_4 != 0;
              final int _tmpIndexInResponse;
              _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
              final String _tmpWebContent;
              if (_cursor.isNull(_cursorIndexOfWebContent)) {
                _tmpWebContent = null;
              } else {
                _tmpWebContent = _cursor.getString(_cursorIndexOfWebContent);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final Double _tmpMediaRatioValue;
              if (_cursor.isNull(_cursorIndexOfMediaRatioValue)) {
                _tmpMediaRatioValue = null;
              } else {
                _tmpMediaRatioValue = _cursor.getDouble(_cursorIndexOfMediaRatioValue);
              }
              final String _tmpRecoId;
              if (_cursor.isNull(_cursorIndexOfRecoId)) {
                _tmpRecoId = null;
              } else {
                _tmpRecoId = _cursor.getString(_cursorIndexOfRecoId);
              }
              final SwisstxtEvent _tmpSwisstxtEvent;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSwisstxtEvent)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSwisstxtEvent);
              }
              _tmpSwisstxtEvent = __converters.stringToSwisstxtEvent(_tmp_5);
              final ArrayList<TagFilter> _tmpTags;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __converters.stringToTagFilterList(_tmp_6);
              final String _tmpHighlightedText;
              if (_cursor.isNull(_cursorIndexOfHighlightedText)) {
                _tmpHighlightedText = null;
              } else {
                _tmpHighlightedText = _cursor.getString(_cursorIndexOfHighlightedText);
              }
              final String _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
              }
              final List<PublicInteraction> _tmpPublicInteractions;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfPublicInteractions)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfPublicInteractions);
              }
              _tmpPublicInteractions = __converters.stringToPublicInteractions(_tmp_7);
              final ConsentCategory _tmpUcCategory;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfUcCategory)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfUcCategory);
              }
              _tmpUcCategory = __converters.stringToUcCategory(_tmp_8);
              final Sport _tmpSport;
              // All-NULL sport columns map to a null Sport here as well.
              if (!(_cursor.isNull(_cursorIndexOfSportKey) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSwisstxtSportId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryPath) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPicto))) {
                final String _tmpSportKey;
                if (_cursor.isNull(_cursorIndexOfSportKey)) {
                  _tmpSportKey = null;
                } else {
                  _tmpSportKey = _cursor.getString(_cursorIndexOfSportKey);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Integer _tmpSwisstxtSportId;
                if (_cursor.isNull(_cursorIndexOfSwisstxtSportId)) {
                  _tmpSwisstxtSportId = null;
                } else {
                  _tmpSwisstxtSportId = _cursor.getInt(_cursorIndexOfSwisstxtSportId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                  _tmpCategoryId = null;
                } else {
                  _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpCategoryPath;
                if (_cursor.isNull(_cursorIndexOfCategoryPath)) {
                  _tmpCategoryPath = null;
                } else {
                  _tmpCategoryPath = _cursor.getString(_cursorIndexOfCategoryPath);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final String _tmpPicto;
                if (_cursor.isNull(_cursorIndexOfPicto)) {
                  _tmpPicto = null;
                } else {
                  _tmpPicto = _cursor.getString(_cursorIndexOfPicto);
                }
                _tmpSport = new Sport(_tmpSportKey,_tmpName,_tmpSwisstxtSportId,_tmpCategoryId,_tmpCategoryPath,_tmpColor,_tmpPicto);
              } else {
                _tmpSport = null;
              }
              // Arguments are passed by position in the same order as in the ascending reader.
              _item = new Element(_tmpType,_tmpId,_tmpCategory,_tmpCategoryUrl,_tmpBait,_tmpTitle,_tmpLead,_tmpUrl,_tmpImageUrl,_tmpImageAlt,_tmpImageCredit,_tmpPictoUrl,_tmpDateTime,_tmpChannel,_tmpMediaUrn,_tmpMediaDuration,_tmpMediaPosterUrl,_tmpAdditionalElements,_tmpMinutes,_tmpExpirationDateTime,_tmpFlags,_tmpOrigin,_tmpBannerPlacement,_tmpIndexInResponse,_tmpWebContent,_tmpContentId,_tmpMediaRatioValue,_tmpRecoId,_tmpSport,_tmpSwisstxtEvent,_tmpTags,_tmpHighlightedText,_tmpNotificationId,_tmpPublicInteractions,_tmpUcCategory);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released only when the callable is collected, since every refresh of the LiveData uses the
      // same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts one origin's elements that are active at referenceTimestamp, as LiveData that updates
  // after any change to the elements table.
  @Override
  public LiveData<Integer> getLiveElementCountAt(final String origin, final long referenceTimestamp) {
    // A row counts when it has started (no dateTime, or a dateTime at or before the reference) and
    // has not expired (no expiration, an expiration of 0, or one at or after the reference). With
    // reference 1000: dateTime 900 with expiration 0 counts, dateTime 1100 does not, expiration
    // 950 does not, and expiration 1000 counts, since both bounds are inclusive.
    final String _sql = "SELECT count(*) FROM elements WHERE origin = ? AND (dateTime IS NULL OR dateTime <= ?) AND (expirationDateTime IS NULL OR expirationDateTime = 0 OR expirationDateTime >= ?)";
    // Three slots: the origin first, then the reference timestamp twice, once for each comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    _argIndex = 2;
    // Slot 2 is the bound compared with dateTime and slot 3 the bound compared with the
    // expiration, and both get the same reference value.
    _statement.bindLong(_argIndex, referenceTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, referenceTimestamp);
    // The query runs again only when the elements table changes. The timestamp is bound once here,
    // so counting at a later time needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"elements"}, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // An empty cursor or a NULL count sends null to observers rather than 0.
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getInt(0);
              }
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking count of one origin's elements, run inside a transaction. A null origin counts zero
  // rows.
  @Override
  public int countElementsByOrigin(final String origin) {
    final String _sql = "SELECT COUNT(*) FROM elements WHERE origin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // Falls back to 0 when the cursor has no row.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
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

  // Returns one more than the highest indexInResponse stored for the origin. For example, indexes
  // 0 to 4 give 5.
  @Override
  public int getNextIndexInElements(final String origin) {
    // When no row matches, MAX is NULL and NULL + 1 is still NULL, so the value read below depends
    // on how the cursor's getInt treats NULL.
    final String _sql = "SELECT MAX(indexInResponse) + 1 FROM elements  WHERE origin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike countElementsByOrigin, this read opens no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of one origin's tags, most relevant first, refreshed whenever the tags table changes.
  @Override
  public LiveData<List<Tag>> getTags(final String origin) {
    // Tags with equal relevance have no guaranteed order among themselves.
    final String _sql = "SELECT * FROM tags WHERE origin = ? ORDER BY relevance DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    // Observes tags rather than elements. The false flag runs each query without a surrounding
    // transaction, unlike the element readers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tags"}, false, new Callable<List<Tag>>() {
      @Override
      public List<Tag> call() throws Exception {
        // The six column positions are looked up by name once per run, then each row becomes one
        // Tag.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfRelevance = CursorUtil.getColumnIndexOrThrow(_cursor, "relevance");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item;
            final String _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            // relevance needs no NULL check, because it is always bound from a primitive.
            final int _tmpRelevance;
            _tmpRelevance = _cursor.getInt(_cursorIndexOfRelevance);
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            // Here the constructor arguments follow the column order exactly.
            _item = new Tag(_tmpTagId,_tmpName,_tmpImageUrl,_tmpCategory,_tmpRelevance,_tmpOrigin);
            _result.add(_item);
          }
          // No setTransactionSuccessful is needed, because no transaction was begun.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object lives as long as the LiveData's callable and is released here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending lookup of elements by id. It builds an IN list with one placeholder per id, maps
  // the rows like the other readers, and returns them through the continuation.
  @Override
  public Object getElementsByIds(final int[] playlistElements,
      final Continuation<? super List<Element>> $completion) {
    // The SQL is assembled on each call, because the number of placeholders depends on the array
    // length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM elements WHERE id IN (");
    final int _inputSize = playlistElements.length;
    // Appends comma-separated question marks. For example, three ids give ?,?,? and the clause
    // reads id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY indexInResponse ASC");
    final String _sql = _stringBuilder.toString();
    // One argument slot per id. The leading 0 counts the query's other parameters, and there are
    // none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound as integers in array order, starting at slot 1. IN is a membership test, so a
    // duplicate id still matches each row only once.
    for (int _item : playlistElements) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Lets cancelling the coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable as a suspending call, with false meaning no transaction is opened around
    // it. Results follow indexInResponse order, not the order of the ids passed in.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Element>>() {
      @Override
      public List<Element> call() throws Exception {
        // Uses the same column-by-column mapping as getElements, but without a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUrl");
          final int _cursorIndexOfBait = CursorUtil.getColumnIndexOrThrow(_cursor, "bait");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfImageAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAlt");
          final int _cursorIndexOfImageCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCredit");
          final int _cursorIndexOfPictoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictoUrl");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfMediaUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrn");
          final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
          final int _cursorIndexOfMediaPosterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaPosterUrl");
          final int _cursorIndexOfAdditionalElements = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalElements");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfExpirationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateTime");
          final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfBannerPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlacement");
          final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
          final int _cursorIndexOfWebContent = CursorUtil.getColumnIndexOrThrow(_cursor, "webContent");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfMediaRatioValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaRatioValue");
          final int _cursorIndexOfRecoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recoId");
          final int _cursorIndexOfSwisstxtEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtEvent");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHighlightedText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedText");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfPublicInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "publicInteractions");
          final int _cursorIndexOfUcCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "ucCategory");
          final int _cursorIndexOfSportKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sportKey");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSwisstxtSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "swisstxtSportId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryPath = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPath");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfPicto = CursorUtil.getColumnIndexOrThrow(_cursor, "picto");
          // Sized to the rows found. An id with no matching row is simply absent from the list.
          final List<Element> _result = new ArrayList<Element>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Element _item_1;
            final Element.Type _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __converters.stringToType(_tmp);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCategoryUrl;
            if (_cursor.isNull(_cursorIndexOfCategoryUrl)) {
              _tmpCategoryUrl = null;
            } else {
              _tmpCategoryUrl = _cursor.getString(_cursorIndexOfCategoryUrl);
            }
            final String _tmpBait;
            if (_cursor.isNull(_cursorIndexOfBait)) {
              _tmpBait = null;
            } else {
              _tmpBait = _cursor.getString(_cursorIndexOfBait);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLead;
            if (_cursor.isNull(_cursorIndexOfLead)) {
              _tmpLead = null;
            } else {
              _tmpLead = _cursor.getString(_cursorIndexOfLead);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpImageAlt;
            if (_cursor.isNull(_cursorIndexOfImageAlt)) {
              _tmpImageAlt = null;
            } else {
              _tmpImageAlt = _cursor.getString(_cursorIndexOfImageAlt);
            }
            final String _tmpImageCredit;
            if (_cursor.isNull(_cursorIndexOfImageCredit)) {
              _tmpImageCredit = null;
            } else {
              _tmpImageCredit = _cursor.getString(_cursorIndexOfImageCredit);
            }
            final String _tmpPictoUrl;
            if (_cursor.isNull(_cursorIndexOfPictoUrl)) {
              _tmpPictoUrl = null;
            } else {
              _tmpPictoUrl = _cursor.getString(_cursorIndexOfPictoUrl);
            }
            final Long _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            }
            final String _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            }
            final String _tmpMediaUrn;
            if (_cursor.isNull(_cursorIndexOfMediaUrn)) {
              _tmpMediaUrn = null;
            } else {
              _tmpMediaUrn = _cursor.getString(_cursorIndexOfMediaUrn);
            }
            final Long _tmpMediaDuration;
            if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
              _tmpMediaDuration = null;
            } else {
              _tmpMediaDuration = _cursor.getLong(_cursorIndexOfMediaDuration);
            }
            final String _tmpMediaPosterUrl;
            if (_cursor.isNull(_cursorIndexOfMediaPosterUrl)) {
              _tmpMediaPosterUrl = null;
            } else {
              _tmpMediaPosterUrl = _cursor.getString(_cursorIndexOfMediaPosterUrl);
            }
            final List<Element> _tmpAdditionalElements;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdditionalElements)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdditionalElements);
            }
            _tmpAdditionalElements = __converters.stringToList(_tmp_1);
            final List<TimelineMinute> _tmpMinutes;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMinutes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMinutes);
            }
            _tmpMinutes = __converters.timeStringToList(_tmp_2);
            final Long _tmpExpirationDateTime;
            if (_cursor.isNull(_cursorIndexOfExpirationDateTime)) {
              _tmpExpirationDateTime = null;
            } else {
              _tmpExpirationDateTime = _cursor.getLong(_cursorIndexOfExpirationDateTime);
            }
            final Set<String> _tmpFlags;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFlags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFlags);
            }
            _tmpFlags = __converters.stringToSet(_tmp_3);
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            final boolean _tmpBannerPlacement;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBannerPlacement);
            _tmpBannerPlacement = _tmp_4 != 0;
            final int _tmpIndexInResponse;
            _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
            final String _tmpWebContent;
            if (_cursor.isNull(_cursorIndexOfWebContent)) {
              _tmpWebContent = null;
            } else {
              _tmpWebContent = _cursor.getString(_cursorIndexOfWebContent);
            }
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final Double _tmpMediaRatioValue;
            if (_cursor.isNull(_cursorIndexOfMediaRatioValue)) {
              _tmpMediaRatioValue = null;
            } else {
              _tmpMediaRatioValue = _cursor.getDouble(_cursorIndexOfMediaRatioValue);
            }
            final String _tmpRecoId;
            if (_cursor.isNull(_cursorIndexOfRecoId)) {
              _tmpRecoId = null;
            } else {
              _tmpRecoId = _cursor.getString(_cursorIndexOfRecoId);
            }
            final SwisstxtEvent _tmpSwisstxtEvent;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSwisstxtEvent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSwisstxtEvent);
            }
            _tmpSwisstxtEvent = __converters.stringToSwisstxtEvent(_tmp_5);
            final ArrayList<TagFilter> _tmpTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __converters.stringToTagFilterList(_tmp_6);
            final String _tmpHighlightedText;
            if (_cursor.isNull(_cursorIndexOfHighlightedText)) {
              _tmpHighlightedText = null;
            } else {
              _tmpHighlightedText = _cursor.getString(_cursorIndexOfHighlightedText);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final List<PublicInteraction> _tmpPublicInteractions;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPublicInteractions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPublicInteractions);
            }
            _tmpPublicInteractions = __converters.stringToPublicInteractions(_tmp_7);
            final ConsentCategory _tmpUcCategory;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUcCategory)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUcCategory);
            }
            _tmpUcCategory = __converters.stringToUcCategory(_tmp_8);
            final Sport _tmpSport;
            // Seven all-NULL sport columns again give a null Sport.
            if (!(_cursor.isNull(_cursorIndexOfSportKey) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSwisstxtSportId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryPath) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfPicto))) {
              final String _tmpSportKey;
              if (_cursor.isNull(_cursorIndexOfSportKey)) {
                _tmpSportKey = null;
              } else {
                _tmpSportKey = _cursor.getString(_cursorIndexOfSportKey);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Integer _tmpSwisstxtSportId;
              if (_cursor.isNull(_cursorIndexOfSwisstxtSportId)) {
                _tmpSwisstxtSportId = null;
              } else {
                _tmpSwisstxtSportId = _cursor.getInt(_cursorIndexOfSwisstxtSportId);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpCategoryPath;
              if (_cursor.isNull(_cursorIndexOfCategoryPath)) {
                _tmpCategoryPath = null;
              } else {
                _tmpCategoryPath = _cursor.getString(_cursorIndexOfCategoryPath);
              }
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpPicto;
              if (_cursor.isNull(_cursorIndexOfPicto)) {
                _tmpPicto = null;
              } else {
                _tmpPicto = _cursor.getString(_cursorIndexOfPicto);
              }
              _tmpSport = new Sport(_tmpSportKey,_tmpName,_tmpSwisstxtSportId,_tmpCategoryId,_tmpCategoryPath,_tmpColor,_tmpPicto);
            } else {
              _tmpSport = null;
            }
            // Built with the same positional argument order as every other element reader.
            _item_1 = new Element(_tmpType,_tmpId,_tmpCategory,_tmpCategoryUrl,_tmpBait,_tmpTitle,_tmpLead,_tmpUrl,_tmpImageUrl,_tmpImageAlt,_tmpImageCredit,_tmpPictoUrl,_tmpDateTime,_tmpChannel,_tmpMediaUrn,_tmpMediaDuration,_tmpMediaPosterUrl,_tmpAdditionalElements,_tmpMinutes,_tmpExpirationDateTime,_tmpFlags,_tmpOrigin,_tmpBannerPlacement,_tmpIndexInResponse,_tmpWebContent,_tmpContentId,_tmpMediaRatioValue,_tmpRecoId,_tmpSport,_tmpSwisstxtEvent,_tmpTags,_tmpHighlightedText,_tmpNotificationId,_tmpPublicInteractions,_tmpUcCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single run, because a suspending call executes its query
          // only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converter classes for the database to supply. Converters is instead created
  // directly as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
