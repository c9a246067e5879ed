/*
 * Stores ActionRecordEntity rows and reads them back through one RoomDatabase. Three methods
 * return a Completable and run the insert, delete-by-entity and update adapters inside a
 * transaction. Two void methods run shared statements at once on the calling thread. Six methods
 * return a Single2: each binds its arguments into a ReplayBuffer and maps cursor rows to entities
 * inside a callable. Every SQL text and column name is rebuilt at run time by XOR-decoding a slice
 * of a short array with a per-call seed. The outer array holds the six query texts, and each
 * anonymous helper keeps its own array.
 */
package ru.lanrivo.common.entity.actionRecord;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.Completable;
import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.EmptyResultSetException;
import unnamed.UpdateAdapter;
import unnamed.InsertionAdapter;
import unnamed.RoomDatabase;
import unnamed.ReplayBuffer;
import unnamed.SharedStatement;
import unnamed.Single2;
import unnamed.SqlStatementWriter;

/**
 * Implements ActionRecordEntityDao over the database passed to the constructor. Its only state is
 * the final database, adapter and shared-statement fields set there, so every method may run once
 * construction has finished.
 */
public final class ActionRecordEntityDao_Impl implements ActionRecordEntityDao {
  /**
   * Database that every adapter, shared statement and query uses; the Completable methods and the
   * two void deletes open and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used only by insert; its bind fills fifteen positions from the entity, so its
   * statement text and the entity getters must stay in the same order.
   */
  private final InsertionAdapter<ActionRecordEntity> __insertionAdapterOfActionRecordEntity;

  /**
   * Used only by delete(ActionRecordEntity); although typed as an UpdateAdapter, its bind fills
   * just position 1, from getId().
   */
  private final UpdateAdapter<ActionRecordEntity> __deletionAdapterOfActionRecordEntity;

  /**
   * Used only by update; it binds the same fifteen values as the insertion adapter and then the id
   * a second time at position 16.
   */
  private final UpdateAdapter<ActionRecordEntity> __updateAdapterOfActionRecordEntity;

  /**
   * Shared statement run by delete() with no bound values; it is acquired and released around each
   * call.
   */
  private final SharedStatement __preparedStmtOfDelete;

  /**
   * Shared statement with one position, filled from the userid argument of deleteAllClockInData
   * before it runs.
   */
  private final SharedStatement __preparedStmtOfDeleteAllClockInData;

  /**
   * Builds every adapter and shared statement once, all tied to the same database; no SQL runs
   * here, and each statement text comes from its createQuery when the base class asks for it.
   */
  public ActionRecordEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass declares its own decodeString and encodedString, which shadow the
    // outer static ones, so decoding inside it reads this nested array rather than the query
    // array.
    this.__insertionAdapterOfActionRecordEntity = new InsertionAdapter<ActionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Decodes the first 270 entries of this class's array with this class's seed; the bind
        // method below fills positions 1 to 15, so the text must take those values in that order.
        return decodeString(0, 270, -14759);
      }

      @Override
      public void bind(SqlStatementWriter stmt, ActionRecordEntity value) {
        // The id is a nullable object, so it is tested first: a null goes through bindNull,
        // because passing it to bindLong would unbox it and throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Nullable string fields take the same route: null becomes SQL NULL through bindNull, and
        // any other value is bound as text.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // These three values go straight to bindLong with no null test, unlike the string fields;
        // an int such as a type of 3 is widened and stored as the long 3.
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        // The user id is a string and may be null, so it follows the same null-or-text pattern as
        // the name at position 2.
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getEventDetail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDetail());
        }
        if (value.getEventConsume() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventConsume());
        }
        // Positions 10 to 12 are bound as longs without any null test, the same as type and the
        // two times.
        stmt.bindLong(10, value.getUploadService());
        stmt.bindLong(11, value.getOneHoursRepeatClockIn());
        stmt.bindLong(12, value.getWearClockIn());
        // The batch data at position 13 is nullable text like the other string fields.
        if (value.getBatchActionData() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBatchActionData());
        }
        // The scene type at position 14 is bound as a long without a null test; the action id that
        // follows is the last of the fifteen values.
        stmt.bindLong(14, value.getSceneType());
        if (value.getActionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActionId());
        }
      }

      // The parameter called length is in fact the end index: the loop copies length - start
      // entries, so (0, 270) reads indices 0 to 269 and yields 270 characters.
      private String decodeString(int start, int length, int seed) {
        // start must not exceed length, or the array size becomes negative and Java throws
        // NegativeArraySizeException.
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          // XOR with the same seed undoes itself, and the char cast keeps only the low 16 bits, so
          // negative shorts and negative seeds combine correctly.
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Only the slice named in createQuery is read from this array; it exists only to produce
      // this adapter's statement text.
      private static short[] encodedString = new short[]{-14832, -14825, -14838, -14820, -14837, -14835, -14727, -14826, -14837, -14727, -14837, -14820, -14839, -14827, -14824, -14822, -14820, -14727, -14832, -14825, -14835, -14826, -14727, -14791, -14824, -14790, -14803, -14800, -14794, -14793, -14837, -14788, -14790, -14794, -14805, -14787, -14820, -14793, -14803, -14800, -14803, -14816, -14791, -14727, -14735, -14791, -14800, -14787, -14791, -14731, -14791, -14793, -14792, -14796, -14788, -14791, -14731, -14791, -14803, -14816, -14807, -14788, -14791, -14731, -14791, -14806, -14803, -14792, -14805, -14803, -14835, -14800, -14796, -14788, -14791, -14731, -14791, -14788, -14793, -14787, -14835, -14800, -14796, -14788, -14791, -14731, -14791, -14804, -14806, -14788, -14805, -14832, -14787, -14791, -14731, -14791, -14788, -14801, -14788, -14793, -14803, -14835, -14816, -14807, -14788, -14791, -14731, -14791, -14788, -14801, -14788, -14793, -14803, -14819, -14788, -14803, -14792, -14800, -14795, -14791, -14731, -14791, -14788, -14801, -14788, -14793, -14803, -14822, -14794, -14793, -14806, -14804, -14796, -14788, -14791, -14731, -14791, -14804, -14807, -14795, -14794, -14792, -14787, -14838, -14788, -14805, -14801, -14800, -14790, -14788, -14791, -14731, -14791, -14794, -14793, -14788, -14831, -14794, -14804, -14805, -14806, -14837, -14788, -14807, -14788, -14792, -14803, -14822, -14795, -14794, -14790, -14798, -14832, -14793, -14791, -14731, -14791, -14802, -14788, -14792, -14805, -14822, -14795, -14794, -14790, -14798, -14832, -14793, -14791, -14731, -14791, -14789, -14792, -14803, -14790, -14799, -14824, -14790, -14803, -14800, -14794, -14793, -14819, -14792, -14803, -14792, -14791, -14731, -14791, -14806, -14790, -14788, -14793, -14788, -14835, -14816, -14807, -14788, -14791, -14731, -14791, -14792, -14790, -14803, -14800, -14794, -14793, -14832, -14787, -14791, -14736, -14727, -14833, -14824, -14827, -14836, -14820, -14838, -14727, -14735, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14731, -14746, -14736};
    };
    // Adapter for delete(ActionRecordEntity), built the same way as the update adapter but with a
    // bind that reads only the id.
    this.__deletionAdapterOfActionRecordEntity = new UpdateAdapter<ActionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Reads entries 0 to 46 of this adapter's own array, 47 characters, with its own seed.
        return decodeString(0, 47, -7086);
      }

      @Override
      public void bind(SqlStatementWriter stmt, ActionRecordEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }

      // Same end-exclusive decoder as in the insertion adapter, but bound to this adapter's own
      // array.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Holds the 47 entries that createQuery above decodes in one slice.
      private static short[] encodedString = new short[]{-7146, -7145, -7138, -7145, -7162, -7145, -7054, -7148, -7168, -7139, -7137, -7054, -7118, -7149, -7119, -7130, -7109, -7107, -7108, -7168, -7113, -7119, -7107, -7136, -7114, -7145, -7108, -7130, -7109, -7130, -7125, -7118, -7054, -7163, -7142, -7145, -7168, -7145, -7054, -7118, -7109, -7114, -7118, -7054, -7057, -7054, -7059};
    };
    // Adapter for update; it shares the first fifteen bindings with the insertion adapter and adds
    // the id once more at the end.
    this.__updateAdapterOfActionRecordEntity = new UpdateAdapter<ActionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Decodes 301 entries starting at index 0 with this adapter's seed.
        return decodeString(0, 301, -15554);
      }

      @Override
      public void bind(SqlStatementWriter stmt, ActionRecordEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getEventDetail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDetail());
        }
        if (value.getEventConsume() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEventConsume());
        }
        stmt.bindLong(10, value.getUploadService());
        stmt.bindLong(11, value.getOneHoursRepeatClockIn());
        stmt.bindLong(12, value.getWearClockIn());
        if (value.getBatchActionData() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBatchActionData());
        }
        stmt.bindLong(14, value.getSceneType());
        if (value.getActionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActionId());
        }
        // Second binding of the id, at position 16 after every column; the last position in the
        // statement receives it, and a null id is bound as NULL here too.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }

      // Decoder tied to the update adapter's array; the start and end rule is the same as in the
      // other nested decoders.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // The 301 entries read by createQuery in one slice.
      private static short[] encodedString = new short[]{-15509, -15506, -15494, -15489, -15510, -15493, -15586, -15503, -15508, -15586, -15489, -15492, -15503, -15508, -15510, -15586, -15522, -15489, -15523, -15542, -15529, -15535, -15536, -15508, -15525, -15523, -15535, -15540, -15526, -15493, -15536, -15542, -15529, -15542, -15545, -15522, -15586, -15507, -15493, -15510, -15586, -15522, -15529, -15526, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15536, -15521, -15533, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15542, -15545, -15538, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15539, -15542, -15521, -15540, -15542, -15510, -15529, -15533, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15525, -15536, -15526, -15510, -15529, -15533, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15541, -15539, -15525, -15540, -15497, -15526, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15525, -15544, -15525, -15536, -15542, -15510, -15545, -15538, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15525, -15544, -15525, -15536, -15542, -15494, -15525, -15542, -15521, -15529, -15534, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15525, -15544, -15525, -15536, -15542, -15491, -15535, -15536, -15539, -15541, -15533, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15541, -15538, -15534, -15535, -15521, -15526, -15507, -15525, -15540, -15544, -15529, -15523, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15535, -15536, -15525, -15498, -15535, -15541, -15540, -15539, -15508, -15525, -15538, -15525, -15521, -15542, -15491, -15534, -15535, -15523, -15531, -15497, -15536, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15543, -15525, -15521, -15540, -15491, -15534, -15535, -15523, -15531, -15497, -15536, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15524, -15521, -15542, -15523, -15530, -15489, -15523, -15542, -15529, -15535, -15536, -15494, -15521, -15542, -15521, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15539, -15523, -15525, -15536, -15525, -15510, -15545, -15538, -15525, -15522, -15586, -15613, -15586, -15615, -15598, -15522, -15521, -15523, -15542, -15529, -15535, -15536, -15497, -15526, -15522, -15586, -15613, -15586, -15615, -15586, -15511, -15498, -15493, -15508, -15493, -15586, -15522, -15529, -15526, -15522, -15586, -15613, -15586, -15615};
    };
    // Shared statement for delete(); it has no bind method, and delete() binds nothing before it
    // runs.
    this.__preparedStmtOfDelete = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // Decodes entries 0 to 29, 30 characters, with this statement's own seed.
        return decodeString(0, 30, -14691);
      }

      // Same decoder as the adapters use, reading this statement's array.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // The 30 entries decoded by createQuery above.
      private static short[] encodedString = new short[]{-14631, -14632, -14639, -14632, -14647, -14632, -14659, -14629, -14641, -14638, -14640, -14659, -14628, -14594, -14615, -14604, -14606, -14605, -14641, -14600, -14594, -14606, -14609, -14599, -14632, -14605, -14615, -14604, -14615, -14620};
    };
    // Shared statement for deleteAllClockInData; the caller binds exactly one value, at position
    // 1, after acquiring it.
    this.__preparedStmtOfDeleteAllClockInData = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // Decodes entries 0 to 46, 47 characters, with this statement's seed.
        return decodeString(0, 47, -6635);
      }

      // Same decoder again, limited to this statement's array.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // The 47 entries read by createQuery above.
      private static short[] encodedString = new short[]{-6543, -6544, -6535, -6544, -6559, -6544, -6603, -6541, -6553, -6534, -6536, -6603, -6572, -6538, -6559, -6532, -6534, -6533, -6585, -6544, -6538, -6534, -6553, -6543, -6576, -6533, -6559, -6532, -6559, -6548, -6603, -6558, -6531, -6544, -6553, -6544, -6603, -6560, -6554, -6544, -6553, -6564, -6543, -6603, -6616, -6603, -6614};
    };
  }

  /**
   * Returns at once with a Completable; the insert and its transaction run only when the callable
   * below is invoked, not during this method call.
   */
  @Override
  public Completable insert(final ActionRecordEntity actionRecordEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction comes before the try, so endTransaction in finally pairs only with a
        // transaction that was actually begun.
        __db.beginTransaction();
        try {
          // The adapter binds all fifteen values from the entity and runs the decoded statement
          // once.
          __insertionAdapterOfActionRecordEntity.insert(actionRecordEntity);
          // Reached only when the insert returns normally; an exception skips this line and goes
          // straight to endTransaction.
          __db.setTransactionSuccessful();
          // The callable is typed Void, so null is the only value it can return.
          return null;
        } finally {
          // Runs on both success and failure, so the transaction opened above is always ended.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred like insert: the delete runs inside the callable, within its own transaction, when
   * the Completable invokes it.
   */
  @Override
  public Completable delete(final ActionRecordEntity actionRecordEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle receives the whole entity, but the deletion adapter's bind reads only its id.
          __deletionAdapterOfActionRecordEntity.handle(actionRecordEntity);
          // Skipped if handle throws, which leaves the transaction unmarked when endTransaction
          // runs.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Ends the transaction whether or not handle succeeded.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred like insert and delete; the update runs inside its own transaction when the callable
   * is invoked.
   */
  @Override
  public Completable update(final ActionRecordEntity actionRecordEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The update adapter binds fifteen fields and then the id again at position 16 before
          // running its statement.
          __updateAdapterOfActionRecordEntity.handle(actionRecordEntity);
          // Marked successful only after handle returns without an exception.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always ends the transaction opened before the try.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Unlike the entity overload, this runs at once on the caller's thread and returns nothing; it
   * executes the shared statement with no bound values.
   */
  @Override
  public void delete() {
    // Checked before the statement is acquired, so a failed check leaves the shared statement
    // untouched.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens; the finally block hands it back after endTransaction.
    final SqlStatementWriter _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The count of affected rows returned here is discarded.
      _stmt.executeUpdateDelete();
      // Reached only if the statement ran without an exception.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, then the statement is released on the next line, both on
      // success and on failure.
      __db.endTransaction();
      // Released in finally so the shared statement goes back to its owner even when execution
      // throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Runs at once on the caller's thread, with the single user id bound into the shared statement.
   */
  @Override
  public void deleteAllClockInData(final String userid) {
    // Same check-then-acquire order as delete().
    __db.assertNotSuspendingTransaction();
    final SqlStatementWriter _stmt = __preparedStmtOfDeleteAllClockInData.acquire();
    // The value is bound before the transaction starts; a null userid is bound as NULL rather than
    // passed to bindString.
    if (userid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userid);
    }
    __db.beginTransaction();
    try {
      // Executes with the value bound above; the row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released, matching the order in delete().
      __db.endTransaction();
      // Returns the shared statement even if execution failed.
      __preparedStmtOfDeleteAllClockInData.release(_stmt);
    }
  }

  /**
   * Emits one entity for the given action id, or fails with EmptyResultSetException when the query
   * returns no row.
   */
  @Override
  public Single2<ActionRecordEntity> queryActionByUniqueID(final String actionId) {
    // Uses the outer array from index 414 up to 465, 51 characters, the highest slice any method
    // reads, with this method's own seed.
    final String _sql = decodeString(414, 465, 24810);
    // A new buffer for each call; its second argument, 1, matches the single position written
    // below.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 1);
    int _argIndex = 1;
    // A null id takes the writeTag branch instead of writeString, so no null string is written
    // into the buffer.
    if (actionId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, actionId);
    }
    // Nothing is queried in this method; the read happens in call() of this callable, which
    // RxRoom.createSingle wraps into the returned Single2.
    return RxRoom.createSingle(new Callable<ActionRecordEntity>() {
      // Shadows the outer decodeString, so every decode inside this callable reads the nested
      // array below, not the query array.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Holds the fifteen column names back to back in entries 0 to 140 and a 33-entry message
      // prefix in entries 141 to 173.
      private static short[] encodedString = new short[]{28791, 28794, 25710, 25697, 25709, 25701, 29324, 29313, 29320, 29341, 31117, 31114, 31135, 31116, 31114, 31146, 31127, 31123, 31131, 30343, 30348, 30342, 30390, 30347, 30351, 30343, 29886, 29880, 29870, 29881, 29826, 29871, 29299, 29280, 29299, 29304, 29282, 29250, 29295, 29286, 29299, 24638, 24621, 24638, 24629, 24623, 24607, 24638, 24623, 24634, 24626, 24631, 32084, 32071, 32084, 32095, 32069, 32114, 32094, 32095, 32066, 32068, 32092, 32084, 26554, 26559, 26531, 26528, 26542, 26539, 26524, 26538, 26557, 26553, 26534, 26540, 26538, 25851, 25850, 25841, 25820, 25851, 25825, 25830, 25831, 25798, 25841, 25828, 25841, 25845, 25824, 25815, 25848, 25851, 25847, 25855, 25821, 25850, 27041, 27059, 27063, 27044, 27029, 27066, 27065, 27061, 27069, 27039, 27064, 28427, 28424, 28445, 28426, 28417, 28456, 28426, 28445, 28416, 28422, 28423, 28461, 28424, 28445, 28424, 27961, 27945, 27951, 27940, 27951, 27934, 27955, 27962, 27951, 26644, 26646, 26625, 26652, 26650, 26651, 26684, 26641, 26956, 26984, 27000, 26991, 26980, 26941, 26991, 27000, 26985, 26984, 26991, 26995, 27000, 27001, 26941, 27000, 26992, 26989, 26985, 26980, 26941, 26991, 27000, 26990, 26984, 26993, 26985, 26941, 26990, 27000, 26985, 26919, 26941};
      @Override
      public ActionRecordEntity call() throws Exception {
        // Runs the statement bound above; once the cursor exists, the finally block closes it
        // whatever happens next.
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name, before any row is read. The slices have lengths 2,
          // 4, 4, 9, 7, 6, 9, 11, 12, 13, 21, 11, 15, 9 and 8 and sum to 141, so moving one bound
          // shifts every later name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 28702));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 25600));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 29432));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 31230));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 30434));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 29899));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 29206));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 24667));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 32049));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 26575));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 25748));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 27094));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 28521));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 27978));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 26741));
          final ActionRecordEntity _result;
          // Only the first row is mapped; any further rows the query returns are ignored.
          if (_cursor.moveToFirst()) {
            _result = new ActionRecordEntity();
            final Long _tmpId;
            // The id is the only column tested with isNull, because it maps to a nullable Long;
            // the other columns are read straight into String, int or long locals.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            // Text columns go straight to the matching setter through getString, with no separate
            // null test.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpType;
            // int columns are read with getInt and long columns with getLong, matching the setter
            // types.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _result.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _result.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _result.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _result.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _result.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _result.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _result.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _result.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _result.setActionId(_tmpActionId);
          } else {
            // No row at all leaves the result null, which the check below turns into an error.
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException whose message is the decoded prefix
          // followed by the statement's key(), instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException(decodeString(141, 174, 26909) + _statement.key());
          }
          return _result;
        } finally {
          // Closed on every path once the cursor exists, including the exception thrown just
          // above.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  /**
   * Lists every row matched by userId and tp; zero rows give an empty list rather than an error.
   */
  @Override
  public Single2<List<ActionRecordEntity>> getAllActionRecordFromType(final String userId,
      final int tp) {
    // Outer slice from 255 up to 323, 68 characters, decoded with this method's seed.
    final String _sql = decodeString(255, 323, 21179);
    // Two positions: the user id at 1 and tp at 2.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    _argIndex = 2;
    // tp is an int widened for writeInt64, so a tp of 2 is stored as 2L.
    _statement.writeInt64(_argIndex, tp);
    return RxRoom.createSingle(new Callable<List<ActionRecordEntity>>() {
      // Local decoder that shadows the outer one, so the column-name decodes below read this
      // callable's own array.
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // The column-name slices use the same bounds, 0 to 141, as in queryActionByUniqueID, with
      // their own seeds; this array has no message slice because the list form never fails on zero
      // rows.
      private static short[] encodedString = new short[]{25951, 25938, 31866, 31861, 31865, 31857, 25398, 25403, 25394, 25383, 30638, 30633, 30652, 30639, 30633, 30601, 30644, 30640, 30648, 30740, 30751, 30741, 30757, 30744, 30748, 30740, 30591, 30585, 30575, 30584, 30531, 30574, 25404, 25391, 25404, 25399, 25389, 25357, 25376, 25385, 25404, 31256, 31243, 31256, 31251, 31241, 31289, 31256, 31241, 31260, 31252, 31249, 25442, 25457, 25442, 25449, 25459, 25412, 25448, 25449, 25460, 25458, 25450, 25442, 25475, 25478, 25498, 25497, 25495, 25490, 25509, 25491, 25476, 25472, 25503, 25493, 25491, 26796, 26797, 26790, 26763, 26796, 26806, 26801, 26800, 26769, 26790, 26803, 26790, 26786, 26807, 26752, 26799, 26796, 26784, 26792, 26762, 26797, 28250, 28232, 28236, 28255, 28270, 28225, 28226, 28238, 28230, 28260, 28227, 28737, 28738, 28759, 28736, 28747, 28770, 28736, 28759, 28746, 28748, 28749, 28775, 28738, 28759, 28738, 26408, 26424, 26430, 26421, 26430, 26383, 26402, 26411, 26430, 29340, 29342, 29321, 29332, 29330, 29331, 29364, 29337};
      @Override
      public List<ActionRecordEntity> call() throws Exception {
        // Runs the two-argument statement; the finally block below closes the cursor.
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          // All fifteen indexes are resolved before the loop, so each row is read by int index
          // only.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 25910));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 31764));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 25410));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 30685));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 30833));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 30474));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 25433));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 31357));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 25351));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 25590));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 26819));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 28205));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 28707));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 26459));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 29437));
          // Capacity is set to the row count, so the list does not grow while it fills.
          final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
          // moveToNext is called from the starting position, so every row is visited once; with
          // zero rows the body never runs and the empty list is returned.
          while(_cursor.moveToNext()) {
            final ActionRecordEntity _item;
            _item = new ActionRecordEntity();
            final Long _tmpId;
            // A NULL id stays null in the entity; every other column is copied without a null
            // test.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _item.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _item.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _item.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _item.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _item.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _item.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _item.setActionId(_tmpActionId);
            // Each mapped entity is appended, so list order follows the order the cursor returns
            // rows.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether the loop finishes or a read throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  /**
   * Returns only the first row the query yields for userId and tp, and fails with
   * EmptyResultSetException when there is none.
   */
  @Override
  public Single2<ActionRecordEntity> getLastPunchData(final String userId, final int tp) {
    // Outer slice from 323 up to 414, 91 characters, decoded with this method's seed.
    final String _sql = decodeString(323, 414, 5347);
    // Two positions, written in the same order as in getAllActionRecordFromType.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    _argIndex = 2;
    // tp is widened to a long before it is written at position 2.
    _statement.writeInt64(_argIndex, tp);
    // As with the other Single2 methods, the statement runs in call(), not here.
    return RxRoom.createSingle(new Callable<ActionRecordEntity>() {
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Same layout as in queryActionByUniqueID: fifteen column-name slices in entries 0 to 140,
      // then a 33-entry message prefix in entries 141 to 173.
      private static short[] encodedString = new short[]{30137, 30132, 31482, 31477, 31481, 31473, 29871, 29858, 29867, 29886, 29987, 29988, 30001, 29986, 29988, 29956, 30009, 30013, 30005, 27873, 27882, 27872, 27856, 27885, 27881, 27873, 23188, 23186, 23172, 23187, 23208, 23173, 26579, 26560, 26579, 26584, 26562, 26594, 26575, 26566, 26579, 27451, 27432, 27451, 27440, 27434, 27418, 27451, 27434, 27455, 27447, 27442, 29386, 29401, 29386, 29377, 29403, 29420, 29376, 29377, 29404, 29402, 29378, 29386, 32133, 32128, 32156, 32159, 32145, 32148, 32163, 32149, 32130, 32134, 32153, 32147, 32149, 23623, 23622, 23629, 23648, 23623, 23645, 23642, 23643, 23674, 23629, 23640, 23629, 23625, 23644, 23659, 23620, 23623, 23627, 23619, 23649, 23622, 22781, 22767, 22763, 22776, 22729, 22758, 22757, 22761, 22753, 22723, 22756, 32568, 32571, 32558, 32569, 32562, 32539, 32569, 32558, 32563, 32565, 32564, 32542, 32571, 32558, 32571, 25997, 26013, 26011, 26000, 26011, 26026, 25991, 25998, 26011, 25854, 25852, 25835, 25846, 25840, 25841, 25814, 25851, 28904, 28876, 28892, 28875, 28864, 28825, 28875, 28892, 28877, 28876, 28875, 28887, 28892, 28893, 28825, 28892, 28884, 28873, 28877, 28864, 28825, 28875, 28892, 28874, 28876, 28885, 28877, 28825, 28874, 28892, 28877, 28803, 28825};
      @Override
      public ActionRecordEntity call() throws Exception {
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          // Column lookups use the same slice bounds as the other callables, each decoded with its
          // own seed.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 30160));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 31380));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 29915));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 30032));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 27780));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 23265));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 26550));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 27486));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 29359));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 32240));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 23592));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 22666));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 32602));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 26110));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 25759));
          final ActionRecordEntity _result;
          // moveToFirst returns false on an empty cursor, so the else branch below sets the result
          // to null.
          if (_cursor.moveToFirst()) {
            _result = new ActionRecordEntity();
            final Long _tmpId;
            // A NULL id is kept as a null Long and is not read as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _result.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _result.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _result.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _result.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _result.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _result.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _result.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _result.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _result.setActionId(_tmpActionId);
          } else {
            _result = null;
          }
          // An empty result is reported as an error built from the decoded prefix and the
          // statement key, not as a null result.
          if (_result == null) {
            throw new EmptyResultSetException(decodeString(141, 174, 28857) + _statement.key());
          }
          return _result;
        } finally {
          // The cursor is closed even after the exception above.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  /**
   * Binds userId, startTimeMill and endTimeMil at positions 1 to 3 and lists every matching row;
   * zero rows give an empty list.
   */
  @Override
  public Single2<List<ActionRecordEntity>> getActionRecord(final String userId, final long startTimeMill,
      final long endTimeMil) {
    // Outer slice from 0 up to 82, 82 characters, the first text in the query array.
    final String _sql = decodeString(0, 82, 27950);
    // Three positions, matching the three writes below.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 3);
    int _argIndex = 1;
    // A null user id goes to writeTag, as in the other query methods.
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    _argIndex = 2;
    // The two times are written at positions 2 and 3 in argument order; swapping the arguments
    // swaps the values bound.
    _statement.writeInt64(_argIndex, startTimeMill);
    _argIndex = 3;
    _statement.writeInt64(_argIndex, endTimeMil);
    // The read is deferred into call(); the buffer filled above is captured by the callable.
    return RxRoom.createSingle(new Callable<List<ActionRecordEntity>>() {
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // This callable's own array, holding the fifteen column-name slices in entries 0 to 140.
      private static short[] encodedString = new short[]{26277, 26280, 25207, 25208, 25204, 25212, 28696, 28693, 28700, 28681, 28932, 28931, 28950, 28933, 28931, 28963, 28958, 28954, 28946, 30702, 30693, 30703, 30687, 30690, 30694, 30702, 29947, 29949, 29931, 29948, 29895, 29930, 29828, 29847, 29828, 29839, 29845, 29877, 29848, 29841, 29828, 23731, 23712, 23731, 23736, 23714, 23698, 23731, 23714, 23735, 23743, 23738, 28514, 28529, 28514, 28521, 28531, 28484, 28520, 28521, 28532, 28530, 28522, 28514, 31925, 31920, 31916, 31919, 31905, 31908, 31891, 31909, 31922, 31926, 31913, 31907, 31909, 24834, 24835, 24840, 24869, 24834, 24856, 24863, 24862, 24895, 24840, 24861, 24840, 24844, 24857, 24878, 24833, 24834, 24846, 24838, 24868, 24835, 26826, 26840, 26844, 26831, 26878, 26833, 26834, 26846, 26838, 26868, 26835, 28975, 28972, 28985, 28974, 28965, 28940, 28974, 28985, 28964, 28962, 28963, 28937, 28972, 28985, 28972, 27933, 27917, 27915, 27904, 27915, 27962, 27927, 27934, 27915, 24464, 24466, 24453, 24472, 24478, 24479, 24504, 24469};
      @Override
      public List<ActionRecordEntity> call() throws Exception {
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name happens once per call(), before the loop starts.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 26316));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 25113));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 28780));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 29047));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 30603));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 29838));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 29921));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 23766));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 28423));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 31936));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 24941));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 26813));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 29005));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 28014));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 24561));
          // Sized from getCount, so the list holds every row without resizing.
          final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
          // Walks the cursor until moveToNext returns false; an empty cursor returns an empty
          // list.
          while(_cursor.moveToNext()) {
            final ActionRecordEntity _item;
            _item = new ActionRecordEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _item.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _item.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _item.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _item.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _item.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _item.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _item.setActionId(_tmpActionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on normal return and on any exception thrown while reading.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  /**
   * Lists every row matched by userId alone; zero rows give an empty list.
   */
  @Override
  public Single2<List<ActionRecordEntity>> getActionRecordListByUs(final String userId) {
    // Outer slice from 180 up to 255, 75 characters. The negative seed still works because only
    // the low 16 bits survive the char cast.
    final String _sql = decodeString(180, 255, -1609);
    // One position, for the user id.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    // The read happens inside call() of this callable, which reuses the buffer captured above.
    return RxRoom.createSingle(new Callable<List<ActionRecordEntity>>() {
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Fifteen column-name slices with the same bounds as the other callables, each under its own
      // seed.
      private static short[] encodedString = new short[]{26611, 26622, 28050, 28061, 28049, 28057, 25412, 25417, 25408, 25429, 31276, 31275, 31294, 31277, 31275, 31243, 31286, 31282, 31290, 31707, 31696, 31706, 31722, 31703, 31699, 31707, 28255, 28249, 28239, 28248, 28259, 28238, 25816, 25803, 25816, 25811, 25801, 25833, 25796, 25805, 25816, 31010, 31025, 31010, 31017, 31027, 30979, 31010, 31027, 31014, 31022, 31019, 30076, 30063, 30076, 30071, 30061, 30042, 30070, 30071, 30058, 30060, 30068, 30076, 32045, 32040, 32052, 32055, 32057, 32060, 32011, 32061, 32042, 32046, 32049, 32059, 32061, 30782, 30783, 30772, 30745, 30782, 30756, 30755, 30754, 30723, 30772, 30753, 30772, 30768, 30757, 30738, 30781, 30782, 30770, 30778, 30744, 30783, 26308, 26326, 26322, 26305, 26352, 26335, 26332, 26320, 26328, 26362, 26333, 24547, 24544, 24565, 24546, 24553, 24512, 24546, 24565, 24552, 24558, 24559, 24517, 24544, 24565, 24544, 26310, 26326, 26320, 26331, 26320, 26337, 26316, 26309, 26320, 30175, 30173, 30154, 30167, 30161, 30160, 30199, 30170};
      @Override
      public List<ActionRecordEntity> call() throws Exception {
        // Runs the single-argument statement bound above.
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 26522));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 28156));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 25392));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 31327));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 31678));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 28202));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 25789));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 31047));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 29977));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 32088));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 30801));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 26291));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 24449));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 26293));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 30142));
          // Capacity is set from the cursor's row count.
          final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
          // Each pass maps one row into a new entity and appends it.
          while(_cursor.moveToNext()) {
            final ActionRecordEntity _item;
            _item = new ActionRecordEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _item.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _item.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _item.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _item.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _item.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _item.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _item.setActionId(_tmpActionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor on every exit once it exists.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  /**
   * Four-argument overload of getActionRecord: userId, startTimeMill, endTimeMil and tp fill
   * positions 1 to 4, and every matching row is listed.
   */
  @Override
  public Single2<List<ActionRecordEntity>> getActionRecord(final String userId, final long startTimeMill,
      final long endTimeMil, final int tp) {
    // Outer slice from 82 up to 180, 98 characters; it follows the three-argument overload's slice
    // directly.
    final String _sql = decodeString(82, 180, 28257);
    // Four positions, one for each write below.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    _argIndex = 2;
    // The start and end times keep the same positions, 2 and 3, as in the three-argument overload.
    _statement.writeInt64(_argIndex, startTimeMill);
    _argIndex = 3;
    _statement.writeInt64(_argIndex, endTimeMil);
    _argIndex = 4;
    // tp is written last, at position 4, widened to a long.
    _statement.writeInt64(_argIndex, tp);
    // As in the other list methods, nothing is queried until call() runs.
    return RxRoom.createSingle(new Callable<List<ActionRecordEntity>>() {
      private String decodeString(int start, int length, int seed) {
        char[] temp = new char[length - start];
        for (int i = 0; i < length - start; i++) {
          temp[i] = (char) (encodedString[start + i] ^ seed);
        }
        return new String(temp);
      }

      // Column-name array for this callable; the decodes below read entries 0 to 140.
      private static short[] encodedString = new short[]{23242, 23239, 24203, 24196, 24200, 24192, 27186, 27199, 27190, 27171, 27775, 27768, 27757, 27774, 27768, 27736, 27749, 27745, 27753, 22713, 22706, 22712, 22664, 22709, 22705, 22713, 24641, 24647, 24657, 24646, 24701, 24656, 32292, 32311, 32292, 32303, 32309, 32277, 32312, 32305, 32292, 24312, 24299, 24312, 24307, 24297, 24281, 24312, 24297, 24316, 24308, 24305, 28718, 28733, 28718, 28709, 28735, 28680, 28708, 28709, 28728, 28734, 28710, 28718, 25480, 25485, 25489, 25490, 25500, 25497, 25518, 25496, 25487, 25483, 25492, 25502, 25496, 26475, 26474, 26465, 26444, 26475, 26481, 26486, 26487, 26454, 26465, 26484, 26465, 26469, 26480, 26439, 26472, 26475, 26471, 26479, 26445, 26474, 31015, 31029, 31025, 31010, 30995, 31036, 31039, 31027, 31035, 31001, 31038, 25068, 25071, 25082, 25069, 25062, 25039, 25069, 25082, 25063, 25057, 25056, 25034, 25071, 25082, 25071, 24266, 24282, 24284, 24279, 24284, 24301, 24256, 24265, 24284, 25451, 25449, 25470, 25443, 25445, 25444, 25411, 25454};
      @Override
      public List<ActionRecordEntity> call() throws Exception {
        // Runs the four-argument statement; the finally block below closes the cursor.
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(0, 2, 23203));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(2, 6, 24293));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(6, 10, 27206));
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(10, 19, 27660));
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(19, 26, 22748));
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(26, 32, 24628));
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(32, 41, 32321));
          final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(41, 52, 24221));
          final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(52, 64, 28747));
          final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(64, 77, 25597));
          final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(77, 98, 26372));
          final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(98, 109, 31056));
          final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(109, 124, 24974));
          final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(124, 133, 24249));
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, decodeString(133, 141, 25354));
          // Capacity is taken from the row count; zero rows give an empty list.
          final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
          // Every row is mapped in cursor order and appended.
          while(_cursor.moveToNext()) {
            final ActionRecordEntity _item;
            _item = new ActionRecordEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final String _tmpEventDetail;
            _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
            _item.setEventDetail(_tmpEventDetail);
            final String _tmpEventConsume;
            _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
            _item.setEventConsume(_tmpEventConsume);
            final int _tmpUploadService;
            _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
            _item.setUploadService(_tmpUploadService);
            final int _tmpOneHoursRepeatClockIn;
            _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
            _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
            final int _tmpWearClockIn;
            _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
            _item.setWearClockIn(_tmpWearClockIn);
            final String _tmpBatchActionData;
            _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
            _item.setBatchActionData(_tmpBatchActionData);
            final int _tmpSceneType;
            _tmpSceneType = _cursor.getInt(_cursorIndexOfSceneType);
            _item.setSceneType(_tmpSceneType);
            final String _tmpActionId;
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            _item.setActionId(_tmpActionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed whether mapping finishes or throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.recycle();
      }
    });
  }

  // XOR-decodes the slice [start, length) of the encoded table with the given seed.
  private static String decodeString(int start, int length, int seed) {
    // Same end-exclusive rule as the nested decoders: (82, 180) yields 98 characters, taken from
    // indices 82 to 179.
    char[] temp = new char[length - start];
    for (int i = 0; i < length - start; i++) {
      // Negative shorts and negative seeds both work, because the char cast keeps only the low 16
      // bits of the XOR.
      temp[i] = (char) (encodedString[start + i] ^ seed);
    }
    // A new String is built on every call; nothing is cached, so each query decodes its text again
    // on each invocation.
    return new String(temp);
  }

  /**
   * The six query texts lie back to back in this array. [0,82) and [82,180) serve the two
   * getActionRecord overloads, [180,255) getActionRecordListByUs, [255,323)
   * getAllActionRecordFromType, [323,414) getLastPunchData and [414,465) queryActionByUniqueID.
   * Each slice has its own seed, so editing one means re-encoding only that slice and updating any
   * later bounds.
   */
  private static short[] encodedString = new short[]{27997, 27979, 27970, 27979, 27981, 27994, 27918, 27908, 27918, 27976, 27996, 27969,
      27971, 27918, 28015, 27981, 27994, 27975, 27969, 27968, 28028, 27979, 27981, 27969, 27996, 27978, 28011,
      27968, 27994, 27975, 27994, 27991, 27918, 27993, 27974, 27979, 27996, 27979, 27918, 27995, 27997, 27979,
      27996, 28007, 27978, 27918, 27970, 27975, 27973, 27979, 27918, 27921, 27918, 27983, 27968, 27978, 27918,
      27997, 27994, 27983, 27996, 27994, 28026, 27975, 27971, 27979, 27918, 27980, 27979, 27994, 27993, 27979,
      27979, 27968, 27918, 27921, 27918, 27983, 27968, 27978, 27918, 27921, 28178, 28164, 28173, 28164, 28162,
      28181, 28225, 28235, 28225, 28167, 28179, 28174, 28172, 28225, 28192, 28162, 28181, 28168, 28174, 28175,
      28211, 28164, 28162, 28174, 28179, 28165, 28196, 28175, 28181, 28168, 28181, 28184, 28225, 28182, 28169,
      28164, 28179, 28164, 28225, 28180, 28178, 28164, 28179, 28200, 28165, 28225, 28173, 28168, 28170, 28164,
      28225, 28254, 28225, 28160, 28175, 28165, 28225, 28178, 28181, 28160, 28179, 28181, 28213, 28168, 28172,
      28164, 28225, 28163, 28164, 28181, 28182, 28164, 28164, 28175, 28225, 28254, 28225, 28160, 28175, 28165,
      28225, 28254, 28225, 28160, 28175, 28165, 28225, 28181, 28184, 28177, 28164, 28225, 28173, 28168, 28170,
      28164, 28225, 28254, -1596, -1582, -1573, -1582, -1580, -1597, -1641, -1635, -1641, -1583, -1595, -1576,
      -1574, -1641, -1546, -1580, -1597, -1570, -1576, -1575, -1563, -1582, -1580, -1576, -1595, -1581, -1550,
      -1575, -1597, -1570, -1597, -1586, -1641, -1600, -1569, -1582, -1595, -1582, -1641, -1598, -1596, -1582,
      -1595, -1538, -1581, -1641, -1573, -1570, -1572, -1582, -1641, -1656, -1641, -1578, -1575, -1581, -1641,
      -1598, -1593, -1573, -1576, -1578, -1581, -1564, -1582, -1595, -1599, -1570, -1580, -1582, -1641, -1654,
      -1641, -1638, -1658, 21192, 21214, 21207, 21214, 21208, 21199, 21147, 21137, 21147, 21213, 21193, 21204,
      21206, 21147, 21242, 21208, 21199, 21202, 21204, 21205, 21225, 21214, 21208, 21204, 21193, 21215, 21246,
      21205, 21199, 21202, 21199, 21186, 21147, 21196, 21203, 21214, 21193, 21214, 21147, 21198, 21192, 21214,
      21193, 21234, 21215, 21147, 21207, 21202, 21200, 21214, 21147, 21124, 21147, 21210, 21205, 21215, 21147,
      21199, 21186, 21195, 21214, 21147, 21207, 21202, 21200, 21214, 21147, 21124, 5264, 5254, 5263, 5254, 5248,
      5271, 5315, 5321, 5315, 5253, 5265, 5260, 5262, 5315, 5282, 5248, 5271, 5258, 5260, 5261, 5297, 5254, 5248,
      5260, 5265, 5255, 5286, 5261, 5271, 5258, 5271, 5274, 5315, 5268, 5259, 5254, 5265, 5254, 5315, 5270, 5264,
      5254, 5265, 5290, 5255, 5315, 5263, 5258, 5256, 5254, 5315, 5340, 5315, 5315, 5250, 5261, 5255, 5315, 5271,
      5274, 5267, 5254, 5315, 5342, 5315, 5340, 5315, 5260, 5265, 5255, 5254, 5265, 5315, 5249, 5274, 5315, 5258,
      5255, 5315, 5255, 5254, 5264, 5248, 5315, 5263, 5258, 5262, 5258, 5271, 5315, 5330, 24729, 24719, 24710,
      24719, 24713, 24734, 24778, 24768, 24778, 24716, 24728, 24709, 24711, 24778, 24747, 24713, 24734, 24707,
      24709, 24708, 24760, 24719, 24713, 24709, 24728, 24718, 24751, 24708, 24734, 24707, 24734, 24723, 24778,
      24733, 24706, 24719, 24728, 24719, 24778, 24715, 24713, 24734, 24707, 24709, 24708, 24739, 24718, 24778,
      24791, 24778, 24789};
}
