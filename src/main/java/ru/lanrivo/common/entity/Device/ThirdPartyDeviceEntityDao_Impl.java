/*
 * Stores and reads ThirdPartyDeviceEntity rows through a RoomDatabase. Inserts and updates go
 * through adapters created once in the constructor, and deletes go through one shared statement;
 * each of these runs inside its own transaction. Lookups build a ReplayBuffer per call, bind
 * arguments by 1-based index (null arguments go through writeTag instead of writeString), and
 * either read the cursor at once or hand it to a Callable that runs later. Every SQL text and
 * column name is rebuilt at run time by XOR-ing a segment of a short array with a per-segment key.
 */
package ru.lanrivo.common.entity.Device;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.EmptyResultSetException;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.SharedStatement;
import unnamed.Single2;
import unnamed.SqlStatementWriter;
import unnamed.UpdateAdapter;

/**
 * Each nested class declares its own scrambled array and unscramble method, which shadow the outer
 * ones inside that class. So a call to unscramble always reads the array of the class it appears
 * in, and its ranges and keys only make sense against that array.
 */
public final class ThirdPartyDeviceEntityDao_Impl implements ThirdPartyDeviceEntityDao {
  /**
   * Shared by every method and by both callables. The callables read it when they run, not when
   * they are built.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert. It binds the same ten fields, in
   * the same order, as the update adapter.
   */
  private final InsertionAdapter<ThirdPartyDeviceEntity> insertionAdapterOfThirdPartyDeviceEntity;

  /**
   * Its bind writes eleven arguments: the ten entity fields plus the id a second time at index 11.
   */
  private final UpdateAdapter<ThirdPartyDeviceEntity> updateAdapterOfThirdPartyDeviceEntity;

  /**
   * One statement object shared by every delete call. Each call acquires it and must release it.
   */
  private final SharedStatement preparedStmtOfDeleteThirdPartyDevice;

  public ThirdPartyDeviceEntityDao_Impl(RoomDatabase __db) {
    // The adapters and the shared statement capture __db. They are created before any DAO method
    // can run, so the methods never see them null.
    this.db = __db;
    this.insertionAdapterOfThirdPartyDeviceEntity = new InsertionAdapter<ThirdPartyDeviceEntity>(__db) {
      // The characters of this adapter's statement text, each stored XOR-ed with the key that
      // createQuery passes to unscramble.
      private static short[] scrambled = {-8991, -8986, -8965, -8979, -8966, -8964, -9080, -8985, -8966, -9080, -8966,
              -8979, -8968, -8988, -8983, -8981, -8979, -9080, -8991, -8986, -8964, -8985, -9080, -9016, -8964,
              -9024, -9023, -8998, -9012, -8968, -9015, -8998, -8996, -9007, -8980, -9011, -8994, -9023, -9013,
              -9011, -8979, -9018, -8996, -9023, -8996, -9007, -9016, -9080, -9088, -9016, -9023, -9012, -9016,
              -9084, -9016, -8997, -9018, -8986, -9017, -9016, -9084, -9016, -9018, -9015, -9019, -9011, -9016,
              -9084, -9016, -9019, -9015, -9013, -8983, -9012, -9012, -8998, -9011, -8997, -8997, -9016, -9084,
              -9016, -9012, -9011, -8994, -9023, -9013, -9011, -8987, -9017, -9012, -9011, -9016, -9084, -9016,
              -8995, -8997, -9011, -8998, -8991, -9012, -9016, -9084, -9016, -9012, -9011, -8994, -9023, -9013,
              -9011, -8991, -9012, -9016, -9084, -9016, -8996, -9023, -9019, -9011, -8965, -8996, -9015, -9019,
              -9000, -9016, -9084, -9016, -9013, -9017, -9018, -9018, -9011, -9013, -8996, -8964, -9023, -9019,
              -9011, -9016, -9084, -9016, -8995, -9000, -9020, -9017, -9015, -9012, -8980, -9011, -8994, -9023,
              -9013, -9011, -8965, -8996, -9015, -8996, -8995, -8997, -9016, -9087, -9080, -8962, -8983, -8988,
              -8963, -8979, -8965, -9080, -9088, -9018, -8995, -9020, -9020, -9023, -9010, -9088, -9065, -9084,
              -9080, -9064, -9087, -9084, -9065, -9084, -9065, -9084, -9065, -9084, -9065, -9084, -9065, -9084,
              -9065, -9084, -9065, -9084, -9065, -9084, -9065, -9087};

      // Builds a string of end - start characters, where each char is scrambled[start + i] XOR
      // key. For example, (0, 201) yields a 201-character string, and a wrong key yields different
      // text of the same length.
      private static String unscramble(int start, int end, int key) {
          char [] chars = new char[end - start];
          for (int i = 0; i < end - start; i++)
              chars[i] = (char)(scrambled[start + i] ^ key);
          return new String(chars);
      }

      // Decodes the whole 201-entry array on each call. The text is never cached in a field.
      @Override
      public String createQuery() {
        return unscramble(0, 201, -9048);
      }

      @Override
      public void bind(SqlStatementWriter stmt, ThirdPartyDeviceEntity value) {
        // The bind order must match the placeholder order of the decoded query. Index 1 is the id,
        // indices 2 to 7 are the six nullable strings, and indices 8 to 10 are numeric.
        stmt.writeInt64(1, value.getId());
        // A null string is bound through writeTag instead of writeString, so a missing serial
        // number still occupies placeholder 2.
        if (value.getSnNo() == null) {
          stmt.writeTag(2);
        } else {
          stmt.writeString(2, value.getSnNo());
        }
        if (value.getName() == null) {
          stmt.writeTag(3);
        } else {
          stmt.writeString(3, value.getName());
        }
        if (value.getMacAddress() == null) {
          stmt.writeTag(4);
        } else {
          stmt.writeString(4, value.getMacAddress());
        }
        if (value.getDeviceMode() == null) {
          stmt.writeTag(5);
        } else {
          stmt.writeString(5, value.getDeviceMode());
        }
        if (value.getUserId() == null) {
          stmt.writeTag(6);
        } else {
          stmt.writeString(6, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.writeTag(7);
        } else {
          stmt.writeString(7, value.getDeviceId());
        }
        stmt.writeInt64(8, value.getTimeStamp());
        stmt.writeInt64(9, value.getConnectTime());
        // Written with writeInt64 here but read back with getInt in the lookups, so values beyond
        // int range would not survive a round trip.
        stmt.writeInt64(10, value.getUploadDeviceStatus());
      }
    };
    // Same field order as the insert adapter for indices 1 to 10. The decoded query must therefore
    // line up with those positions, plus one more at index 11.
    this.updateAdapterOfThirdPartyDeviceEntity = new UpdateAdapter<ThirdPartyDeviceEntity>(__db) {
      // This adapter's own text segment, decoded in createQuery with the key -7775.
      private static short[] scrambled = {-7692, -7695, -7707, -7712, -7691, -7708, -7807, -7698, -7693, -7807, -7712,
              -7709, -7698, -7693, -7691, -7807, -7743, -7691, -7735, -7736, -7725, -7739, -7695, -7744, -7725,
              -7723, -7720, -7707, -7740, -7721, -7736, -7742, -7740, -7708, -7729, -7723, -7736, -7723, -7720,
              -7743, -7807, -7694, -7708, -7691, -7807, -7743, -7736, -7739, -7743, -7807, -7780, -7807, -7778,
              -7795, -7743, -7726, -7729, -7697, -7730, -7743, -7807, -7780, -7807, -7778, -7795, -7743, -7729,
              -7744, -7732, -7740, -7743, -7807, -7780, -7807, -7778, -7795, -7743, -7732, -7744, -7742, -7712,
              -7739, -7739, -7725, -7740, -7726, -7726, -7743, -7807, -7780, -7807, -7778, -7795, -7743, -7739,
              -7740, -7721, -7736, -7742, -7740, -7700, -7730, -7739, -7740, -7743, -7807, -7780, -7807, -7778,
              -7795, -7743, -7724, -7726, -7740, -7725, -7704, -7739, -7743, -7807, -7780, -7807, -7778, -7795,
              -7743, -7739, -7740, -7721, -7736, -7742, -7740, -7704, -7739, -7743, -7807, -7780, -7807, -7778,
              -7795, -7743, -7723, -7736, -7732, -7740, -7694, -7723, -7744, -7732, -7727, -7743, -7807, -7780,
              -7807, -7778, -7795, -7743, -7742, -7730, -7729, -7729, -7740, -7742, -7723, -7691, -7736, -7732,
              -7740, -7743, -7807, -7780, -7807, -7778, -7795, -7743, -7724, -7727, -7731, -7730, -7744, -7739,
              -7707, -7740, -7721, -7736, -7742, -7740, -7694, -7723, -7744, -7723, -7724, -7726, -7743, -7807,
              -7780, -7807, -7778, -7807, -7690, -7703, -7708, -7693, -7708, -7807, -7743, -7736, -7739, -7743,
              -7807, -7780, -7807, -7778};

      // Shadows the outer unscramble and reads only this adapter's array.
      private static String unscramble(int start, int end, int key) {
          char [] chars = new char[end - start];
          for (int i = 0; i < end - start; i++)
              chars[i] = (char)(scrambled[start + i] ^ key);
          return new String(chars);
      }

      @Override
      public String createQuery() {
        // Produces 211 characters from the full array.
        return unscramble(0, 211, -7775);
      }

      @Override
      public void bind(SqlStatementWriter stmt, ThirdPartyDeviceEntity value) {
        // Fields 1 to 10 are bound exactly as in the insert adapter, so a new column has to be
        // added in both bind methods at matching positions.
        stmt.writeInt64(1, value.getId());
        if (value.getSnNo() == null) {
          stmt.writeTag(2);
        } else {
          stmt.writeString(2, value.getSnNo());
        }
        if (value.getName() == null) {
          stmt.writeTag(3);
        } else {
          stmt.writeString(3, value.getName());
        }
        if (value.getMacAddress() == null) {
          stmt.writeTag(4);
        } else {
          stmt.writeString(4, value.getMacAddress());
        }
        if (value.getDeviceMode() == null) {
          stmt.writeTag(5);
        } else {
          stmt.writeString(5, value.getDeviceMode());
        }
        if (value.getUserId() == null) {
          stmt.writeTag(6);
        } else {
          stmt.writeString(6, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.writeTag(7);
        } else {
          stmt.writeString(7, value.getDeviceId());
        }
        stmt.writeInt64(8, value.getTimeStamp());
        stmt.writeInt64(9, value.getConnectTime());
        stmt.writeInt64(10, value.getUploadDeviceStatus());
        // The id is written a second time after the ten field values, at the final index. Changing
        // the field count moves this index.
        stmt.writeInt64(11, value.getId());
      }
    };
    // The delete statement takes two arguments, which deleteThirdPartyDevice binds at indices 1
    // and 2.
    this.preparedStmtOfDeleteThirdPartyDevice = new SharedStatement(__db) {
      // The encoded text of the delete statement, decoded with the key -9066.
      private static short[] scrambled = {-8974, -8973, -8966, -8973, -8990, -8973, -9034, -8976, -8988, -8967, -8965,
              -9034, -9022, -8962, -8961, -8988, -8974, -9018, -8969, -8988, -8990, -8977, -9006, -8973, -8992,
              -8961, -8971, -8973, -9005, -8968, -8990, -8961, -8990, -8977, -9034, -8991, -8962, -8973, -8988,
              -8973, -9034, -8987, -8968, -9000, -8967, -9045, -9034, -9047, -9034, -8969, -8968, -8974, -9034,
              -8989, -8987, -8973, -8988, -8993, -8974, -9034, -9045, -9034, -9047};

      private static String unscramble(int start, int end, int key) {
          char [] chars = new char[end - start];
          for (int i = 0; i < end - start; i++)
              chars[i] = (char)(scrambled[start + i] ^ key);
          return new String(chars);
      }

      @Override
      public String createQuery() {
        // Produces 63 characters.
        return unscramble(0, 63, -9066);
      }
    };
  }

  @Override
  public void insert(final ThirdPartyDeviceEntity device) {
    // Runs before any transaction is opened, so a call made from a disallowed context fails
    // without touching the database.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapterOfThirdPartyDeviceEntity.insert(device);
      // Reached only when the adapter does not throw. An exception skips it, and endTransaction
      // then closes a transaction that was never marked successful.
      this.db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is ended on both the success path and the failure path.
      this.db.endTransaction();
    }
  }

  @Override
  public void update(final ThirdPartyDeviceEntity device) {
    // Same guard-then-transaction sequence as insert.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The adapter binds the entity with its id repeated at index 11 and executes the decoded
      // statement.
      this.updateAdapterOfThirdPartyDeviceEntity.handle(device);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteThirdPartyDevice(final String snNo, final String userId) {
    // The guard comes before the shared statement is acquired, so a failing guard does not leave
    // the statement held.
    this.db.assertNotSuspendingTransaction();
    // Arguments are bound to the acquired statement before the transaction begins. Executing it
    // later sends whatever was bound here.
    final SqlStatementWriter stmt = this.preparedStmtOfDeleteThirdPartyDevice.acquire();
    // Both arguments follow the same rule: null goes through writeTag, and anything else is
    // written as a string.
    if (snNo == null) {
      stmt.writeTag(1);
    } else {
      stmt.writeString(1, snNo);
    }
    if (userId == null) {
      stmt.writeTag(2);
    } else {
      stmt.writeString(2, userId);
    }
    // Only the execution is inside the transaction. Binding happens outside it.
    this.db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement goes back even
      // if the execution or the commit throws. Each acquire is paired with exactly one release.
      this.preparedStmtOfDeleteThirdPartyDevice.release(stmt);
    }
  }

  @Override
  public Single2<ThirdPartyDeviceEntity> findLastDeviceByUserId2(final String userId) {
    // Decodes 106 characters from the outer array. The segment 342..448 only reads correctly with
    // the key 11030.
    final String _sql = unscramble(342, 448, 11030);
    // The argument count passed to obtain equals the number of arguments bound below, here one.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      // A null userId is bound through writeTag, so the query still receives its one argument.
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    // Nothing is queried here. The callable owns the statement and runs the query only when its
    // call method is invoked.
    return RxRoom.createSingle(new LastDeviceCallable(_statement));
  }

  @Override
  public ThirdPartyDeviceEntity findLastDeviceByUserId(final String userId) {
    // The synchronous counterpart of findLastDeviceByUserId2. It decodes its own segment, 154..260
    // with the key 20650, which also yields 106 characters.
    final String _sql = unscramble(154, 260, 20650);
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    // Checked after binding but before the query is opened.
    this.db.assertNotSuspendingTransaction();
    // The cursor is opened outside the try block. If this call throws, nothing is closed because
    // nothing was opened.
    final Cursor _cursor = DatabaseUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up by its decoded name. The width of each range is the length
      // of that name, for example 324..342 gives 18 characters, and a name missing from the result
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(260, 262, 18312));
      final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(262, 266, 27502));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(266, 270, 23230));
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(270, 280, 24120));
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(280, 290, 19890));
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(290, 296, 19161));
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(296, 304, 19692));
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(304, 313, 27209));
      final int _cursorIndexOfConnectTime = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(313, 324, 22168));
      final int _cursorIndexOfUploadDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(324, 342, 17142));
      final ThirdPartyDeviceEntity _result;
      // Only the first row is read. Any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ThirdPartyDeviceEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setSnNo(_cursor.getString(_cursorIndexOfSnNo));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setMacAddress(_cursor.getString(_cursorIndexOfMacAddress));
        _result.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _result.setConnectTime(_cursor.getLong(_cursorIndexOfConnectTime));
        _result.setUploadDeviceStatus(_cursor.getInt(_cursorIndexOfUploadDeviceStatus));
      } else {
        // No row yields null here, whereas the Single variant fails with an exception instead.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement recycled on every exit path, including a throw from
      // a column lookup.
      _cursor.close();
      _statement.recycle();
    }
  }

  @Override
  public ThirdPartyDeviceEntity findDeviceByMacAddressAndUserId(final String macAddress,
      final String userId) {
    // Uses the first segment of the outer array, 0..72, with its own negative key.
    final String _sql = unscramble(0, 72, -29678);
    // Two arguments: the MAC address at index 1 and the user id at index 2.
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 2);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, macAddress);
    }
    // The index is reset explicitly for the second argument, so each value lands at a fixed
    // position.
    _argIndex = 2;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    this.db.assertNotSuspendingTransaction();
    // Queried synchronously on the calling thread, after the suspending-transaction guard.
    final Cursor _cursor = DatabaseUtil.query(db, _statement, false, null);
    try {
      // This method's column names come from the segment 72..154, not from the segment
      // findLastDeviceByUserId uses, so each range is paired with its own keys.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(72, 74, -31348));
      final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(74, 78, -26622));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(78, 82, -18078));
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(82, 92, -31759));
      final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(92, 102, -18337));
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(102, 108, -28020));
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(108, 116, -16733));
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(116, 125, -30808));
      final int _cursorIndexOfConnectTime = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(125, 136, -30344));
      final int _cursorIndexOfUploadDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(136, 154, -30658));
      final ThirdPartyDeviceEntity _result;
      // Returns a populated entity for the first matching row, or null when the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = new ThirdPartyDeviceEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setSnNo(_cursor.getString(_cursorIndexOfSnNo));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setMacAddress(_cursor.getString(_cursorIndexOfMacAddress));
        _result.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
        _result.setConnectTime(_cursor.getLong(_cursorIndexOfConnectTime));
        _result.setUploadDeviceStatus(_cursor.getInt(_cursorIndexOfUploadDeviceStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.recycle();
    }
  }

  @Override
  public Single2<List<ThirdPartyDeviceEntity>> getAllDeviceByUser(final String userId) {
    // Decodes 53 characters from the segment 448..501.
    final String _sql = unscramble(448, 501, 1592);
    final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.writeTag(_argIndex);
    } else {
      _statement.writeString(_argIndex, userId);
    }
    // The callable keeps the bound statement and recycles it only in its finalize method, so the
    // query text and argument stay usable until then.
    return RxRoom.createSingle(new AllDevicesCallable(_statement));
  }

  /**
   * A shared pool for the outer methods. It is laid out as query 0..72, column names 72..154,
   * query 154..260, column names 260..342, query 342..448 and query 448..501. Each segment is
   * decoded with its own key, so inserting entries shifts every later range.
   */
  private static short[] scrambled = new short[] {-29599, -29577, -29570, -29577, -29583, -29594, -29646, -29640, -29646, -29580, -29600,
          -29571, -29569, -29646, -29626, -29574, -29573, -29600, -29578, -29630, -29581, -29600, -29594, -29589,
          -29610, -29577, -29596, -29573, -29583, -29577, -29609, -29572, -29594, -29573, -29594, -29589, -29646,
          -29595, -29574, -29577, -29600, -29577, -29646, -29569, -29581, -29583, -29613, -29578, -29578, -29600,
          -29577, -29599, -29599, -29646, -29649, -29646, -29651, -29646, -29581, -29572, -29578, -29646, -29593,
          -29599, -29577, -29600, -29605, -29578, -29646, -29649, -29646, -29651, -31259, -31256, -26511, -26516,
          -26548, -26515, -18164, -18173, -18161, -18169, -31844, -31856, -31854, -31824, -31851, -31851, -31869,
          -31852, -31870, -31870, -18373, -18374, -18391, -18378, -18372, -18374, -18414, -18384, -18373, -18374,
          -27911, -27905, -27927, -27906, -27963, -27928, -16697, -16698, -16683, -16694, -16704, -16698, -16662,
          -16697, -30756, -30783, -30779, -30771, -30725, -30756, -30775, -30779, -30760, -30437, -30441, -30442,
          -30442, -30435, -30437, -30452, -30420, -30447, -30443, -30435, -30645, -30642, -30638, -30639, -30625,
          -30630, -30598, -30629, -30648, -30633, -30627, -30629, -30611, -30646, -30625, -30646, -30645, -30643,
          20697, 20687, 20678, 20687, 20681, 20702, 20618, 20608, 20618, 20684, 20696, 20677, 20679, 20618, 20734,
          20674, 20675, 20696, 20686, 20730, 20683, 20696, 20702, 20691, 20718, 20687, 20700, 20675, 20681, 20687,
          20719, 20676, 20702, 20675, 20702, 20691, 20618, 20701, 20674, 20687, 20696, 20687, 20618, 20703, 20697,
          20687, 20696, 20707, 20686, 20618, 20631, 20618, 20629, 20618, 20683, 20676, 20686, 20618, 20681, 20677,
          20676, 20676, 20687, 20681, 20702, 20734, 20675, 20679, 20687, 20619, 20631, 20634, 20618, 20677, 20696,
          20686, 20687, 20696, 20618, 20680, 20691, 20618, 20681, 20677, 20676, 20676, 20687, 20681, 20702, 20734,
          20675, 20679, 20687, 20618, 20686, 20687, 20697, 20681, 20618, 20678, 20675, 20679, 20675, 20702, 20618,
          20635, 18401, 18412, 27421, 27392, 27424, 27393, 23248, 23263, 23251, 23259, 24149, 24153, 24155, 24185,
          24156, 24156, 24138, 24157, 24139, 24139, 19926, 19927, 19908, 19931, 19921, 19927, 19967, 19933, 19926,
          19927, 19116, 19114, 19132, 19115, 19088, 19133, 19592, 19593, 19610, 19589, 19599, 19593, 19621, 19592,
          27197, 27168, 27172, 27180, 27162, 27197, 27176, 27172, 27193, 22267, 22263, 22262, 22262, 22269, 22267,
          22252, 22220, 22257, 22261, 22269, 17027, 17030, 17050, 17049, 17047, 17042, 17074, 17043, 17024, 17055,
          17045, 17043, 17061, 17026, 17047, 17026, 17027, 17029, 11109, 11123, 11130, 11123, 11125, 11106, 11062,
          11068, 11062, 11120, 11108, 11129, 11131, 11062, 11074, 11134, 11135, 11108, 11122, 11078, 11127, 11108,
          11106, 11119, 11090, 11123, 11104, 11135, 11125, 11123, 11091, 11128, 11106, 11135, 11106, 11119, 11062,
          11105, 11134, 11123, 11108, 11123, 11062, 11107, 11109, 11123, 11108, 11103, 11122, 11062, 11051, 11062,
          11049, 11062, 11127, 11128, 11122, 11062, 11125, 11129, 11128, 11128, 11123, 11125, 11106, 11074, 11135,
          11131, 11123, 11063, 11051, 11046, 11062, 11129, 11108, 11122, 11123, 11108, 11062, 11124, 11119, 11062,
          11125, 11129, 11128, 11128, 11123, 11125, 11106, 11074, 11135, 11131, 11123, 11062, 11122, 11123, 11109,
          11125, 11062, 11130, 11135, 11131, 11135, 11106, 11062, 11047, 1611, 1629, 1620, 1629, 1627, 1612, 1560,
          1554, 1560, 1630, 1610, 1623, 1621, 1560, 1644, 1616, 1617, 1610, 1628, 1640, 1625, 1610, 1612, 1601, 1660,
          1629, 1614, 1617, 1627, 1629, 1661, 1622, 1612, 1617, 1612, 1601, 1560, 1615, 1616, 1629, 1610, 1629, 1560,
          1613, 1611, 1629, 1610, 1649, 1628, 1560, 1541, 1560, 1543};

  // Decodes the characters scrambled[start..end) XOR-ed with key.
  private static String unscramble(int start, int end, int key) {
      char [] chars = new char[end - start];
      for (int i = 0; i < end - start; i++)
          chars[i] = (char)(scrambled[start + i] ^ key);
      return new String(chars);
  }

  /**
   * Supplies the row for findLastDeviceByUserId2. Unlike the synchronous lookup, it treats an
   * empty result as an error.
   */
  private final class LastDeviceCallable implements Callable<ThirdPartyDeviceEntity> {
    /**
     * The ten column names (0..82) followed by the text of the empty-result error message
     * (82..115).
     */
    private static short[] scrambled = {25666, 25679, 25384, 25397, 25365, 25396, 27483, 27476, 27480, 27472, 29767,
            29771, 29769, 29803, 29774, 29774, 29784, 29775, 29785, 29785, 30656, 30657, 30674, 30669, 30663,
            30657, 30697, 30667, 30656, 30657, 27337, 27343, 27353, 27342, 27381, 27352, 27628, 27629, 27646,
            27617, 27627, 27629, 27585, 27628, 28687, 28690, 28694, 28702, 28712, 28687, 28698, 28694, 28683,
            26754, 26766, 26767, 26767, 26756, 26754, 26773, 26805, 26760, 26764, 26756, 24490, 24495, 24499,
            24496, 24510, 24507, 24475, 24506, 24489, 24502, 24508, 24506, 24460, 24491, 24510, 24491, 24490,
            24492, 24960, 24996, 25012, 24995, 25000, 25073, 24995, 25012, 24997, 24996, 24995, 25023, 25012,
            25013, 25073, 25012, 25020, 24993, 24997, 25000, 25073, 24995, 25012, 24994, 24996, 25021, 24997,
            25073, 24994, 25012, 24997, 25067, 25073};

    /**
     * Owned by this callable from construction. It is not recycled after a query, which leaves it
     * usable for each later call.
     */
    private final ReplayBuffer _statement;

    LastDeviceCallable(ReplayBuffer _statement) {
      this._statement = _statement;
    }

    /**
     * Shadows the outer unscramble, so the ranges below index only this class's array.
     */
    private static String unscramble(int start, int end, int key) {
        char [] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char)(scrambled[start + i] ^ key);
        return new String(chars);
    }

    @Override
    public ThirdPartyDeviceEntity call() throws Exception {
      // Runs on whatever thread invokes call. There is no suspending-transaction guard here,
      // unlike in the synchronous lookups.
      final Cursor _cursor = DatabaseUtil.query(db, _statement, false, null);
      try {
        // Uses the same column order and range widths as the outer lookups, for example 64..82
        // gives 18 characters, but with this class's array and keys.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(0, 2, 25643));
        final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(2, 6, 25435));
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(6, 10, 27445));
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(10, 20, 29738));
        final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(20, 30, 30628));
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(30, 36, 27324));
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(36, 44, 27528));
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(44, 53, 28795));
        final int _cursorIndexOfConnectTime = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(53, 64, 26849));
        final int _cursorIndexOfUploadDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(64, 82, 24543));
        final ThirdPartyDeviceEntity _result;
        // Only the first row is mapped, as in the synchronous lookups.
        if(_cursor.moveToFirst()) {
          _result = new ThirdPartyDeviceEntity();
          _result.setId(_cursor.getLong(_cursorIndexOfId));
          _result.setSnNo(_cursor.getString(_cursorIndexOfSnNo));
          _result.setName(_cursor.getString(_cursorIndexOfName));
          _result.setMacAddress(_cursor.getString(_cursorIndexOfMacAddress));
          _result.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
          _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
          _result.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
          _result.setConnectTime(_cursor.getLong(_cursorIndexOfConnectTime));
          _result.setUploadDeviceStatus(_cursor.getInt(_cursorIndexOfUploadDeviceStatus));
        } else {
          _result = null;
        }
        // An empty result is turned into an exception rather than a null value.
        if (_result == null) {
          // The message is the decoded text from 82..115, which is 33 characters, followed by the
          // statement's key.
          throw new EmptyResultSetException(unscramble(82, 115, 25041) + _statement.key());
        }
        return _result;
      } finally {
        // The cursor is closed even when the exception above is thrown. The statement is left for
        // finalize.
        _cursor.close();
      }
    }

    @Override
    public void finalize() {
      // The only place this statement is recycled.
      _statement.recycle();
    }
  }

  /**
   * Supplies the list for getAllDeviceByUser. Every row becomes one entity, and no row is treated
   * as an error.
   */
  private final class AllDevicesCallable implements Callable<List<ThirdPartyDeviceEntity>> {
    private static short[] scrambled = {30858, 30855, 30732, 30737, 30769, 30736, 25991, 25992, 25988, 25996, 26188,
            26176, 26178, 26208, 26181, 26181, 26195, 26180, 26194, 26194, 30752, 30753, 30770, 30765, 30759,
            30753, 30729, 30763, 30752, 30753, 25462, 25456, 25446, 25457, 25418, 25447, 26453, 26452, 26439,
            26456, 26450, 26452, 26488, 26453, 23169, 23196, 23192, 23184, 23206, 23169, 23188, 23192, 23173,
            23623, 23627, 23626, 23626, 23617, 23623, 23632, 23664, 23629, 23625, 23617, 24952, 24957, 24929,
            24930, 24940, 24937, 24905, 24936, 24955, 24932, 24942, 24936, 24926, 24953, 24940, 24953, 24952,
            24958};

    /**
     * Kept until finalize, like the statement in LastDeviceCallable.
     */
    private final ReplayBuffer _statement;

    AllDevicesCallable(ReplayBuffer _statement) {
      this._statement = _statement;
    }

    /**
     * Reads this class's own 82-entry array of column names.
     */
    private static String unscramble(int start, int end, int key) {
        char [] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char)(scrambled[start + i] ^ key);
        return new String(chars);
    }

    @Override
    public List<ThirdPartyDeviceEntity> call() throws Exception {
      // No suspending-transaction guard is applied before this query.
      final Cursor _cursor = DatabaseUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(0, 2, 30947));
        final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(2, 6, 30847));
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(6, 10, 26089));
        final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(10, 20, 26145));
        final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(20, 30, 30788));
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(30, 36, 25347));
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(36, 44, 26417));
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(44, 53, 23285));
        final int _cursorIndexOfConnectTime = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(53, 64, 23588));
        final int _cursorIndexOfUploadDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, unscramble(64, 82, 24845));
        // Presized to the cursor's row count. An empty cursor gives an empty list.
        final List<ThirdPartyDeviceEntity> _result = new ArrayList<ThirdPartyDeviceEntity>(_cursor.getCount());
        // moveToNext starts before the first row, so every row is visited exactly once and in
        // cursor order.
        while(_cursor.moveToNext()) {
          final ThirdPartyDeviceEntity _item;
          _item = new ThirdPartyDeviceEntity();
          _item.setId(_cursor.getLong(_cursorIndexOfId));
          _item.setSnNo(_cursor.getString(_cursorIndexOfSnNo));
          _item.setName(_cursor.getString(_cursorIndexOfName));
          _item.setMacAddress(_cursor.getString(_cursorIndexOfMacAddress));
          _item.setDeviceMode(_cursor.getString(_cursorIndexOfDeviceMode));
          _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
          _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
          _item.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
          _item.setConnectTime(_cursor.getLong(_cursorIndexOfConnectTime));
          _item.setUploadDeviceStatus(_cursor.getInt(_cursorIndexOfUploadDeviceStatus));
          _result.add(_item);
        }
        // Never null. With zero rows it returns an empty list and does not throw.
        return _result;
      } finally {
        _cursor.close();
      }
    }

    @Override
    public void finalize() {
      // The only place this statement is recycled.
      _statement.recycle();
    }
  }
}
