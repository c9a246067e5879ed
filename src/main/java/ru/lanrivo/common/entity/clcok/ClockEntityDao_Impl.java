/*
 * Implements the clock DAO on a RoomDatabase. Insert and delete each run one shared prepared
 * statement inside a transaction. findAllClock binds the user id at once, then maps every matching
 * row to a ClockEntity when the returned Single2 runs its callable. Every SQL text and column name
 * is rebuilt at runtime by a decode helper that XORs array values with a key. The outer class, the
 * insertion adapter, the delete statement and the query callable each carry their own array and
 * helper. Both statements are built once in the constructor and reused by all calls.
 */
package ru.lanrivo.common.entity.clcok;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.Completable;
import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.SharedStatement;
import unnamed.Single2;
import unnamed.SqlStatementWriter;

public final class ClockEntityDao_Impl implements ClockEntityDao {
  /**
   * Source values for the outer decode, which only findAllClock calls, to build its query text.
   */
  private static short[] scrambled={-13615,-13625,-13618,-13625,-13631,-13610,-13694,-13688,-13694,-13628,-13616,-13619,-13617,-13694,-13631,-13618,-13619,-13631,-13623,-13625,-13620,-13610,-13621,-13610,-13605,-13694,-13611,-13622,-13625,-13616,-13625,-13694,-13609,-13615,-13625,-13616,-13589,-13626,-13665,-13694,-13667,-13694,-13619,-13616,-13626,-13625,-13616,-13694,-13632,-13605,-13694,-13617,-13621,-13618,-13618,-13615,-13694,-13629,-13615,-13631};

  /**
   * Database handle given to the constructor; every transaction and query below goes through it.
   */
  private final RoomDatabase __db;
  
  /**
   * Built once; supplies the insert statement text and binds one ClockEntity per insert call.
   */
  private final InsertionAdapter<ClockEntity> __insertionAdapterOfClockEntity;
  
  /**
   * Reusable delete statement; a caller must acquire it before executing and release it
   * afterwards, as delete does.
   */
  private final SharedStatement __preparedStmtOfDelete;

  /**
   * Returns len - offset chars, so len is an end index, not a count: char i is scrambled[offset +
   * i] XOR k, cut to 16 bits. For example, decode(6, 10, k) reads indices 6 to 9 and gives four
   * chars. An offset above len gives a negative array size and throws. A len past the array end
   * throws ArrayIndexOutOfBoundsException.
   */
  private static String decode(int offset,int len,int k)
  {
      char[] c=new char[len-offset];
      for (int i=0;i<len-offset;i=i+1)
      {
          c[i]=(char)(scrambled[offset+i]^k);
      }
    return new String(c);
  }
  
  /**
   * Only stores the database and builds both shared statements; the database is not touched until
   * a DAO method runs.
   */
  public ClockEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClockEntity = new InsertionAdapter<ClockEntity>(__db) {
      @Override
      public String createQuery() {
        // Decodes indices 0 to 143 of this adapter's own array with key -11423; the inner decode
        // hides the outer static one.
        return decode(0,144,-11423);
      }
      
      @Override
      public void bind(SqlStatementWriter stmt, ClockEntity value) {
        // Positions 1 to 8 are bound in a fixed order that must match the placeholders of the
        // decoded statement; null strings get an explicit bindNull.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFrequency());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        // The boolean is written as 1 or 0; findAllClock reads any non-zero value back as true.
        stmt.bindLong(5, value.isActivated() ? 1 : 0);
        // notifyStyle and mills are primitives, so they are always bound and never null.
        stmt.bindLong(6, value.getNotifyStyle());
        if (value.getAlarmId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlarmId());
        }
        stmt.bindLong(8, value.getMills());
      }
      
      private static short[] scrambled={-11480,-11473,-11470,-11484,-11469,-11467,-11455,-11474,-11469,-11455,-11469,-11484,-11471,-11475,-11488,-11486,-11484,-11455,-11480,-11473,-11467,-11474,-11455,-11519,-11486,-11507,-11506,-11518,-11510,-11484,-11505,-11499,-11512,-11499,-11496,-11519,-11455,-11447,-11519,-11500,-11502,-11516,-11501,-11480,-11515,-11519,-11443,-11519,-11505,-11520,-11508,-11516,-11519,-11443,-11519,-11513,-11501,-11516,-11504,-11500,-11516,-11505,-11518,-11496,-11519,-11443,-11519,-11499,-11512,-11508,-11516,-11519,-11443,-11519,-11512,-11502,-11488,-11518,-11499,-11512,-11497,-11520,-11499,-11516,-11515,-11519,-11443,-11519,-11505,-11506,-11499,-11512,-11513,-11496,-11470,-11499,-11496,-11507,-11516,-11519,-11443,-11519,-11520,-11507,-11520,-11501,-11508,-11480,-11515,-11519,-11443,-11519,-11508,-11512,-11507,-11507,-11502,-11519,-11448,-11455,-11465,-11488,-11475,-11468,-11484,-11470,-11455,-11447,-11426,-11443,-11426,-11443,-11426,-11443,-11426,-11443,-11426,-11443,-11426,-11443,-11426,-11443,-11426,-11448};

      // Same scheme as the outer decode, but it reads this adapter's own array.
      private  String decode(int offset,int len,int k)
      {
          char[] c=new char[len-offset];
          for (int i=0;i<len-offset;i=i+1)
          {
              c[i]=(char)(scrambled[offset+i]^k);
          }
        return new String(c);
      }
    };
    this.__preparedStmtOfDelete = new SharedStatement(__db) {
      @Override
      public String createQuery() {
        // Decodes all 23 values of this statement's own array with key -15585.
        return decode(0,23,-15585);
      }
      
      private static short[] scrambled={-15525,-15526,-15533,-15526,-15541,-15526,-15553,-15527,-15539,-15536,-15534,-15553,-15524,-15501,-15504,-15492,-15500,-15526,-15503,-15509,-15498,-15509,-15514};

      private  String decode(int offset,int len,int k)
      {
          char[] c=new char[len-offset];
          for (int i=0;i<len-offset;i=i+1)
          {
              c[i]=(char)(scrambled[offset+i]^k);
          }
        return new String(c);
      }
    };
  }
  
  @Override
  public Completable insert(final ClockEntity clockEntity) {
    // The insert runs only when the callable is called, not when insert returns.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only if the adapter's insert returns normally;
        // endTransaction runs either way, and an exception then propagates out of call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfClockEntity.insert(clockEntity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }
  
  @Override
  public void delete() {
    // This method blocks its caller, so the thread check comes before the statement is acquired.
    __db.assertNotMainThread();
    // Acquired outside the try but released in finally after endTransaction, so the statement is
    // returned even if execute throws.
    final SqlStatementWriter _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
  
  @Override
  public Single2<List<ClockEntity>> findAllClock(final String userId) {
    // The query holder is built eagerly, when findAllClock is called, from the outer decode over
    // indices 0 to 59 with key -13662.
    final ReplayBuffer _sql = ReplayBuffer.obtain(decode(0,60,-13662), 1);
    // Argument positions start at 1, matching the single userId placeholder.
    int _argIndex = 1;

    // A null userId goes through writeTag instead of writeString, so the method accepts null
    // without throwing here.
    if (userId == null) {
      _sql.writeTag(_argIndex);
    } else {
      _sql.writeString(_argIndex, userId);
    }
    // RxRoom.createSingle defers the callable; the same _sql holder is read each time it runs.
    return RxRoom.createSingle(new Callable<List<ClockEntity>>() {
      @Override
      public List<ClockEntity> call() throws Exception {
        // The bound query runs on __db, and the cursor is closed in finally whether mapping
        // succeeds or throws.
        final Cursor _cursor = DatabaseUtil.query(__db, _sql, false, null);
        try {
          // Each column position is looked up once by name, from this callable's own decode over
          // its slice (indices 0 to 5 with key 30246 here), then reused for every row.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, decode(0,6,30246));
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, decode(6,10,26017));
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndex(_cursor, decode(10,19,30661));
          final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, decode(19,23,28063));
          final int _cursorIndexOfActivated = CursorUtil.getColumnIndex(_cursor, decode(23,34,27219));
          final int _cursorIndexOfNotifyStyle = CursorUtil.getColumnIndex(_cursor, decode(34,45,26181));
          final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndex(_cursor, decode(45,52,29645));
          final int _cursorIndexOfMills = CursorUtil.getColumnIndex(_cursor, decode(52,57,28255));
          // Pre-sized to the row count; no rows gives an empty list, never null.
          final List<ClockEntity> _result = new ArrayList<ClockEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClockEntity _item;
            _item = new ClockEntity();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            _item.setFrequency(_tmpFrequency);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final boolean _tmpActivated;
            final int _tmp;
            // Stored as an integer: 0 maps to false and any other value to true, matching the 1 or
            // 0 written by bind.
            _tmp = _cursor.getInt(_cursorIndexOfActivated);
            _tmpActivated = _tmp != 0;
            _item.setActivated(_tmpActivated);
            final int _tmpNotifyStyle;
            _tmpNotifyStyle = _cursor.getInt(_cursorIndexOfNotifyStyle);
            _item.setNotifyStyle(_tmpNotifyStyle);
            final String _tmpAlarmId;
            _tmpAlarmId = _cursor.getString(_cursorIndexOfAlarmId);
            _item.setAlarmId(_tmpAlarmId);
            final long _tmpMills;
            _tmpMills = _cursor.getLong(_cursorIndexOfMills);
            _item.setMills(_tmpMills);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      
      private static short[] scrambled={30291,30293,30275,30292,30319,30274,26063,26048,26060,26052,30627,30647,30624,30644,30640,30624,30635,30630,30652,28139,28150,28146,28154,27194,27168,27154,27184,27175,27194,27173,27186,27175,27190,27191,26155,26154,26161,26156,26147,26172,26134,26161,26172,26153,26144,29612,29601,29612,29631,29600,29572,29609,28210,28214,28211,28211,28204};

      // Same scheme as the outer decode, reading this callable's array for the column names.
      private String decode(int offset,int len,int k)
      {
          char[] c=new char[len-offset];
          for (int i=0;i<len-offset;i=i+1)
          {
              c[i]=(char)(scrambled[offset+i]^k);
          }
        return new String(c);
      }

      // _sql is recycled only when this callable object is finalized, not after each query run.
      @Override
      public void finalize() {
        _sql.recycle();
      }
    });
  }
}
