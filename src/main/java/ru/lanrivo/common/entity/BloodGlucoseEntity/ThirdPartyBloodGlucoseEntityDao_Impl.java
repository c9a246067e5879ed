/*
 * Writes, updates, deletes and reads ThirdPartyBloodGlucoseEntity rows through one RoomDatabase.
 * The constructor builds three statement helpers once and keeps them for the life of the object:
 * an insertion adapter and an update adapter that copy each entity field into numbered slots, and
 * a shared delete statement. The write methods run these helpers between beginTransaction and
 * endTransaction, and call setTransactionSuccessful only when the work returns without throwing.
 * The two read methods bind userId and snNo to a pooled ReplayBuffer, run the query, look up each
 * column index by name and copy every cursor row into a new entity. One read defers that work into
 * an RxRoom Single, while the other runs it on the calling thread. Every statement text and column
 * name is rebuilt at run time from a short table and a key by a local decode helper.
 */
package ru.lanrivo.common.entity.BloodGlucoseEntity;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.UpdateAdapter;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.SharedStatement;
import unnamed.SqlStatementWriter;
import unnamed.Single2;

public final class ThirdPartyBloodGlucoseEntityDao_Impl implements ThirdPartyBloodGlucoseEntityDao {
    /**
     * Character table for the outer decode. Entries 0–67 and 68–135 give the query texts of the
     * two read methods, and entries 136–214 give the thirteen column names used by
     * getAllBloodGlucose2. Each range is paired with its own key at the call site.
     */
    private static short[] encoded = {-14651, -14637, -14630, -14637, -14635, -14654, -14698, -14692, -14698, -14640, -14652,
            -14631, -14629, -14698, -14622, -14626, -14625, -14652, -14638, -14618, -14633, -14652, -14654, -14641,
            -14604, -14630, -14631, -14631, -14638, -14607, -14630, -14653, -14635, -14631, -14651, -14637, -14605,
            -14632, -14654, -14625, -14654, -14641, -14698, -14655, -14626, -14637, -14652, -14637, -14698, -14653,
            -14651, -14637, -14652, -14593, -14638, -14709, -14711, -14698, -14633, -14632, -14638, -14698, -14651,
            -14632, -14600, -14631, -14709, -14711, 25891, 25909, 25916, 25909, 25907, 25892, 25968, 25978, 25968,
            25910, 25890, 25919, 25917, 25968, 25860, 25912, 25913, 25890, 25908, 25856, 25905, 25890, 25892, 25897,
            25874, 25916, 25919, 25919, 25908, 25879, 25916, 25893, 25907, 25919, 25891, 25909, 25877, 25918, 25892,
            25913, 25892, 25897, 25968, 25895, 25912, 25909, 25890, 25909, 25968, 25893, 25891, 25909, 25890, 25881,
            25908, 25965, 25967, 25968, 25905, 25918, 25908, 25968, 25891, 25918, 25886, 25919, 25965, 25967, 29103,
            29090, 28950, 28944, 28934, 28945, 28970, 28935, 30706, 30709, 30719, 30718, 30691, 29867, 29856, 29881,
            29871, 29859, 29887, 29865, 29850, 29869, 29856, 29881, 29865, 25217, 25229, 25231, 25261, 25224, 25224,
            25246, 25225, 25247, 25247, 31412, 31418, 31411, 31384, 31415, 31419, 31411, 28859, 28838, 28806, 28839,
            30737, 30732, 30728, 30720, 27612, 27591, 27584, 27613, 28186, 28183, 28190, 28171, 25743, 25733, 25736,
            25742, 25516, 25517, 25534, 25505, 25515, 25517, 25473, 25516, 22334, 22331, 22321, 22296, 22333, 22312,
            22333, 22293, 22328};

    /**
     * Database that every method runs on. It supplies the transaction calls and is handed to each
     * adapter and statement built in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final InsertionAdapter<ThirdPartyBloodGlucoseEntity> __insertionAdapterOfThirdPartyBloodGlucoseEntity;

    /**
     * Built once in the constructor and reused by every update call.
     */
    private final UpdateAdapter<ThirdPartyBloodGlucoseEntity> __updateAdapterOfThirdPartyBloodGlucoseEntity;

    /**
     * Single shared delete statement. It is acquired and released around each
     * deleteThirdPartyBloodGlucose call instead of being built anew.
     */
    private final SharedStatement __preparedStmtOfDeleteThirdPartyBloodGlucose;

    // Decodes an XOR-masked string from the table
    private static String decode(int start, int end, int key) {
        // Start is inclusive and end is exclusive, so decode(0, 68, k) yields 68 chars taken from
        // entries 0 through 67. Each short is sign-extended, XORed with the int key and narrowed
        // to a 16-bit char, so only the low 16 bits of the key affect the output. A range that
        // runs past the table throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds all three statement helpers eagerly and passes __db to each.
     */
    public ThirdPartyBloodGlucoseEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Each anonymous helper carries its own encoded table and its own decode copy. Ranges and
        // keys used inside a helper therefore refer only to that helper's table, never to the
        // outer one.
        this.__insertionAdapterOfThirdPartyBloodGlucoseEntity = new InsertionAdapter<ThirdPartyBloodGlucoseEntity>(__db) {
            private static short[] encoded = {-6957, -6956, -6967, -6945, -6968, -6962, -6982, -6955, -6968, -6982, -6968,
                    -6945, -6966, -6954, -6949, -6951, -6945, -6982, -6957, -6956, -6962, -6955, -6982, -6918, -6962,
                    -6926, -6925, -6936, -6914, -6966, -6917, -6936, -6930, -6941, -6952, -6922, -6923, -6923, -6914,
                    -6947, -6922, -6929, -6919, -6923, -6935, -6913, -6945, -6924, -6930, -6925, -6930, -6941, -6918,
                    -6982, -6990, -6918, -6925, -6914, -6918, -6986, -6918, -6929, -6935, -6913, -6936, -6957, -6914,
                    -6918, -6986, -6918, -6925, -6924, -6914, -6913, -6942, -6918, -6986, -6918, -6915, -6922, -6929,
                    -6919, -6923, -6935, -6913, -6964, -6917, -6922, -6929, -6913, -6918, -6986, -6918, -6921, -6917,
                    -6919, -6949, -6914, -6914, -6936, -6913, -6935, -6935, -6918, -6986, -6918, -6920, -6922, -6913,
                    -6956, -6917, -6921, -6913, -6918, -6986, -6918, -6935, -6924, -6956, -6923, -6918, -6986, -6918,
                    -6930, -6925, -6921, -6913, -6918, -6986, -6918, -6929, -6924, -6925, -6930, -6918, -6986, -6918,
                    -6930, -6941, -6934, -6913, -6918, -6986, -6918, -6916, -6922, -6917, -6915, -6918, -6986, -6918,
                    -6914, -6913, -6932, -6925, -6919, -6913, -6957, -6914, -6918, -6986, -6918, -6920, -6915, -6921,
                    -6946, -6917, -6930, -6917, -6957, -6914, -6918, -6989, -6982, -6964, -6949, -6954, -6961, -6945,
                    -6967, -6982, -6990, -6924, -6929, -6922, -6922, -6925, -6916, -6990, -7003, -6986, -6982, -6998,
                    -6989, -6986, -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6986,
                    -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6986, -7003, -6989};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String createQuery() {
                // All 219 entries of this inner table form the statement text that bind below
                // fills.
                return decode(0, 219, -7014);
            }

            @Override
            public void bind(SqlStatementWriter stmt, ThirdPartyBloodGlucoseEntity value) {
                // Slots are 1-based and follow a fixed order: id, userId, index, glucoseValue,
                // macAddress, bleName, snNo, time, unit, type, flag, deviceId, bgmDataId. This
                // order must match the statement text. Swapping two lines here, or two
                // placeholders there, sends values to the wrong slot without raising any error.
                stmt.writeInt64(1, value.getId());
                // Each nullable string field is written with writeTag when null and with
                // writeString otherwise. The id, index and time fields are primitives and always
                // go through writeInt64, so they have no null case.
                if (value.getUserId() == null) {
                    stmt.writeTag(2);
                } else {
                    stmt.writeString(2, value.getUserId());
                }
                // The index is written as a 64-bit value, but both read methods fetch it back with
                // getInt.
                stmt.writeInt64(3, value.getIndex());
                if (value.getGlucoseValue() == null) {
                    stmt.writeTag(4);
                } else {
                    stmt.writeString(4, value.getGlucoseValue());
                }
                if (value.getMacAddress() == null) {
                    stmt.writeTag(5);
                } else {
                    stmt.writeString(5, value.getMacAddress());
                }
                if (value.getBleName() == null) {
                    stmt.writeTag(6);
                } else {
                    stmt.writeString(6, value.getBleName());
                }
                if (value.getSnNo() == null) {
                    stmt.writeTag(7);
                } else {
                    stmt.writeString(7, value.getSnNo());
                }
                stmt.writeInt64(8, value.getTime());
                if (value.getUnit() == null) {
                    stmt.writeTag(9);
                } else {
                    stmt.writeString(9, value.getUnit());
                }
                if (value.getType() == null) {
                    stmt.writeTag(10);
                } else {
                    stmt.writeString(10, value.getType());
                }
                if (value.getFlag() == null) {
                    stmt.writeTag(11);
                } else {
                    stmt.writeString(11, value.getFlag());
                }
                if (value.getDeviceId() == null) {
                    stmt.writeTag(12);
                } else {
                    stmt.writeString(12, value.getDeviceId());
                }
                if (value.getBgmDataId() == null) {
                    stmt.writeTag(13);
                } else {
                    stmt.writeString(13, value.getBgmDataId());
                }
            }
        };
        // Uses the same slot layout as the insertion adapter for slots 1–13, then adds a 14th
        // slot.
        this.__updateAdapterOfThirdPartyBloodGlucoseEntity = new UpdateAdapter<ThirdPartyBloodGlucoseEntity>(__db) {
            private static short[] encoded = {-11379, -11384, -11364, -11367, -11380, -11363, -11272, -11369, -11382, -11272,
                    -11367, -11366, -11369, -11382, -11380, -11272, -11336, -11380, -11344, -11343, -11350, -11332,
                    -11384, -11335, -11350, -11348, -11359, -11366, -11340, -11337, -11337, -11332, -11361, -11340,
                    -11347, -11333, -11337, -11349, -11331, -11363, -11338, -11348, -11343, -11348, -11359, -11336,
                    -11272, -11381, -11363, -11380, -11272, -11336, -11343, -11332, -11336, -11272, -11291, -11272,
                    -11289, -11276, -11336, -11347, -11349, -11331, -11350, -11375, -11332, -11336, -11272, -11291,
                    -11272, -11289, -11276, -11336, -11343, -11338, -11332, -11331, -11360, -11336, -11272, -11291,
                    -11272, -11289, -11276, -11336, -11329, -11340, -11347, -11333, -11337, -11349, -11331, -11378,
                    -11335, -11340, -11347, -11331, -11336, -11272, -11291, -11272, -11289, -11276, -11336, -11339,
                    -11335, -11333, -11367, -11332, -11332, -11350, -11331, -11349, -11349, -11336, -11272, -11291,
                    -11272, -11289, -11276, -11336, -11334, -11340, -11331, -11370, -11335, -11339, -11331, -11336,
                    -11272, -11291, -11272, -11289, -11276, -11336, -11349, -11338, -11370, -11337, -11336, -11272,
                    -11291, -11272, -11289, -11276, -11336, -11348, -11343, -11339, -11331, -11336, -11272, -11291,
                    -11272, -11289, -11276, -11336, -11347, -11338, -11343, -11348, -11336, -11272, -11291, -11272,
                    -11289, -11276, -11336, -11348, -11359, -11352, -11331, -11336, -11272, -11291, -11272, -11289,
                    -11276, -11336, -11330, -11340, -11335, -11329, -11336, -11272, -11291, -11272, -11289, -11276,
                    -11336, -11332, -11331, -11346, -11343, -11333, -11331, -11375, -11332, -11336, -11272, -11291,
                    -11272, -11289, -11276, -11336, -11334, -11329, -11339, -11364, -11335, -11348, -11335, -11375,
                    -11332, -11336, -11272, -11291, -11272, -11289, -11272, -11377, -11376, -11363, -11382, -11363,
                    -11272, -11336, -11343, -11332, -11336, -11272, -11291, -11272, -11289};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String createQuery() {
                // All 235 entries of this inner table are decoded with this helper's own key.
                return decode(0, 235, -11304);
            }

            @Override
            public void bind(SqlStatementWriter stmt, ThirdPartyBloodGlucoseEntity value) {
                // The null handling and slot order for slots 1–13 are the same as in the insertion
                // adapter's bind. A change to one bind must be mirrored in the other.
                stmt.writeInt64(1, value.getId());
                if (value.getUserId() == null) {
                    stmt.writeTag(2);
                } else {
                    stmt.writeString(2, value.getUserId());
                }
                stmt.writeInt64(3, value.getIndex());
                if (value.getGlucoseValue() == null) {
                    stmt.writeTag(4);
                } else {
                    stmt.writeString(4, value.getGlucoseValue());
                }
                if (value.getMacAddress() == null) {
                    stmt.writeTag(5);
                } else {
                    stmt.writeString(5, value.getMacAddress());
                }
                if (value.getBleName() == null) {
                    stmt.writeTag(6);
                } else {
                    stmt.writeString(6, value.getBleName());
                }
                if (value.getSnNo() == null) {
                    stmt.writeTag(7);
                } else {
                    stmt.writeString(7, value.getSnNo());
                }
                stmt.writeInt64(8, value.getTime());
                if (value.getUnit() == null) {
                    stmt.writeTag(9);
                } else {
                    stmt.writeString(9, value.getUnit());
                }
                if (value.getType() == null) {
                    stmt.writeTag(10);
                } else {
                    stmt.writeString(10, value.getType());
                }
                if (value.getFlag() == null) {
                    stmt.writeTag(11);
                } else {
                    stmt.writeString(11, value.getFlag());
                }
                if (value.getDeviceId() == null) {
                    stmt.writeTag(12);
                } else {
                    stmt.writeString(12, value.getDeviceId());
                }
                if (value.getBgmDataId() == null) {
                    stmt.writeTag(13);
                } else {
                    stmt.writeString(13, value.getBgmDataId());
                }
                // The id is bound a second time, into slot 14, after every other field. The
                // decoded statement text decides how that slot is used, so its slot numbers must
                // stay in line with this method.
                stmt.writeInt64(14, value.getId());
            }
        };
        // Its two slots take snNo first and userId second, as filled in
        // deleteThirdPartyBloodGlucose.
        this.__preparedStmtOfDeleteThirdPartyBloodGlucose = new SharedStatement(__db) {
            private static short[] encoded = {-16274, -16273, -16282, -16273, -16258, -16273, -16342, -16276, -16264, -16283,
                    -16281, -16342, -16290, -16286, -16285, -16264, -16274, -16294, -16277, -16264, -16258, -16269,
                    -16312, -16282, -16283, -16283, -16274, -16307, -16282, -16257, -16279, -16283, -16263, -16273,
                    -16305, -16284, -16258, -16285, -16258, -16269, -16342, -16259, -16286, -16273, -16264, -16273,
                    -16342, -16263, -16284, -16316, -16283, -16329, -16342, -16331, -16342, -16277, -16284, -16274,
                    -16342, -16257, -16263, -16273, -16264, -16317, -16274, -16342, -16329, -16342, -16331};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public String createQuery() {
                // All 69 entries of this helper's table form the delete statement text.
                return decode(0, 69, -16374);
            }
        };
    }

    /**
     * Returns whatever insertAndReturnId gives back for the new row. The suspending-transaction
     * check runs before the transaction opens. setTransactionSuccessful is reached only if the
     * insert returns normally, while endTransaction in finally runs in every case.
     */
    @Override
    public long insert(final ThirdPartyBloodGlucoseEntity thirdPartyBloodGlucoseEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfThirdPartyBloodGlucoseEntity.insertAndReturnId(thirdPartyBloodGlucoseEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the same transaction bracket as insert. handle binds the entity through the update
     * adapter's 14 slots and runs it, and no affected-row count reaches the caller.
     */
    @Override
    public void update(final ThirdPartyBloodGlucoseEntity thirdPartyBloodGlucoseEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfThirdPartyBloodGlucoseEntity.handle(thirdPartyBloodGlucoseEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds both values before the transaction opens. The slot order is snNo in slot 1 and userId
     * in slot 2, which is the reverse of the parameter order the read methods use. Null arguments
     * are written with writeTag rather than skipped.
     */
    @Override
    public void deleteThirdPartyBloodGlucose(final String snNo, final String userId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken here and must be handed back through release. That is why
        // release sits in the finally block below.
        final SqlStatementWriter _stmt = __preparedStmtOfDeleteThirdPartyBloodGlucose.acquire();
        if (snNo == null) {
            _stmt.writeTag(1);
        } else {
            _stmt.writeString(1, snNo);
        }
        if (userId == null) {
            _stmt.writeTag(2);
        } else {
            _stmt.writeString(2, userId);
        }
        __db.beginTransaction();
        try {
            // Runs the bound delete inside the transaction. setTransactionSuccessful follows only
            // when execution returns without throwing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement stays held for the whole
            // transaction. It is returned to the shared holder even when execution throws.
            __preparedStmtOfDeleteThirdPartyBloodGlucose.release(_stmt);
        }
    }

    /**
     * Binding happens at once on the calling thread. The query and the row mapping inside the
     * Callable run only when the returned Single is subscribed, through RxRoom.createSingle.
     * Unlike getAllBloodGlucose2, this method does not call assertNotSuspendingTransaction.
     */
    @Override
    public Single2<List<ThirdPartyBloodGlucoseEntity>> getAllBloodGlucose(final String userId, final String snNo) {
        // Entries 0–67 of the outer table give the query text, and obtain is told to expect 2
        // slots.
        final String _sql = decode(0, 68, -14666);
        final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 2);
        // userId fills slot 1 and snNo fills slot 2. A null argument goes through writeTag.
        if (userId == null) {
            _statement.writeTag(1);
        } else {
            _statement.writeString(1, userId);
        }
        if (snNo == null) {
            _statement.writeTag(2);
        } else {
            _statement.writeString(2, snNo);
        }
        return RxRoom.createSingle(new Callable<List<ThirdPartyBloodGlucoseEntity>>() {
            // Column-name table for this reader. Each name is decoded again on every run of
            // call().
            private static short[] encoded = {28334, 28323, 24612, 24610, 24628, 24611, 24600, 24629, 24853, 24850, 24856,
                    24857, 24836, 25241, 25234, 25227, 25245, 25233, 25229, 25243, 25256, 25247, 25234, 25227, 25243,
                    24694, 24698, 24696, 24666, 24703, 24703, 24681, 24702, 24680, 24680, 23734, 23736, 23729, 23706,
                    23733, 23737, 23729, 31033, 31012, 30980, 31013, 28422, 28443, 28447, 28439, 29736, 29747, 29748,
                    29737, 30613, 30616, 30609, 30596, 22557, 22551, 22554, 22556, 22988, 22989, 23006, 22977, 22987,
                    22989, 23009, 22988, 24396, 24393, 24387, 24426, 24399, 24410, 24399, 24423, 24394};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            // The pooled statement is recycled only when this Callable object is finalized, not at
            // the end of call(). This lets repeated runs of call() reuse the same bound statement.
            @Override
            public void finalize() {
                _statement.recycle();
            }

            @Override
            public List<ThirdPartyBloodGlucoseEntity> call() throws Exception {
                // The cursor is closed in the finally block on both success and failure, but the
                // statement stays bound for later runs.
                final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is resolved by name once per run, so the column order in
                    // the result does not matter. A missing name throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(0, 2, 28359));
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(2, 8, 24657));
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, decode(8, 13, 24956));
                    final int _cursorIndexOfGlucoseValue = CursorUtil.getColumnIndexOrThrow(_cursor, decode(13, 25, 25342));
                    final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, decode(25, 35, 24603));
                    final int _cursorIndexOfBleName = CursorUtil.getColumnIndexOrThrow(_cursor, decode(35, 42, 23764));
                    final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, decode(42, 46, 31050));
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, decode(46, 50, 28530));
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, decode(50, 54, 29789));
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decode(54, 58, 30689));
                    final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, decode(58, 62, 22651));
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(62, 70, 22952));
                    final int _cursorIndexOfBgmDataId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(70, 79, 24366));
                    // The list capacity is presized to the row count. An empty result gives an
                    // empty list, never null.
                    final List<ThirdPartyBloodGlucoseEntity> _result = new ArrayList<ThirdPartyBloodGlucoseEntity>(_cursor.getCount());
                    // Each row becomes a fresh entity. String columns are stored as read, null
                    // included. id and time are read with getLong, and index is read with getInt.
                    while(_cursor.moveToNext()) {
                        final ThirdPartyBloodGlucoseEntity _item;
                        _item = new ThirdPartyBloodGlucoseEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        _item.setIndex(_tmpIndex);
                        final String _tmpGlucoseValue;
                        _tmpGlucoseValue = _cursor.getString(_cursorIndexOfGlucoseValue);
                        _item.setGlucoseValue(_tmpGlucoseValue);
                        final String _tmpMacAddress;
                        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                        _item.setMacAddress(_tmpMacAddress);
                        final String _tmpBleName;
                        _tmpBleName = _cursor.getString(_cursorIndexOfBleName);
                        _item.setBleName(_tmpBleName);
                        final String _tmpSnNo;
                        _tmpSnNo = _cursor.getString(_cursorIndexOfSnNo);
                        _item.setSnNo(_tmpSnNo);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmpTime);
                        final String _tmpUnit;
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        _item.setUnit(_tmpUnit);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpFlag;
                        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                        _item.setFlag(_tmpFlag);
                        final String _tmpDeviceId;
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _item.setDeviceId(_tmpDeviceId);
                        final String _tmpBgmDataId;
                        _tmpBgmDataId = _cursor.getString(_cursorIndexOfBgmDataId);
                        _item.setBgmDataId(_tmpBgmDataId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Works synchronously like getAllBloodGlucose, with the same slot order (userId in slot 1,
     * snNo in slot 2) and the same row mapping. It reads entries 68–135 for its query text, uses
     * its own keys for the column names, blocks the caller until every row is copied, and recycles
     * the statement as soon as the cursor closes.
     */
    @Override
    public List<ThirdPartyBloodGlucoseEntity> getAllBloodGlucose2(final String userId, final String snNo) {
        // Entries 68–135 of the outer table give the query text for 2 bound slots.
        final String _sql = decode(68, 136, 25936);
        final ReplayBuffer _statement = ReplayBuffer.obtain(_sql, 2);
        if (userId == null) {
            _statement.writeTag(1);
        } else {
            _statement.writeString(1, userId);
        }
        if (snNo == null) {
            _statement.writeTag(2);
        } else {
            _statement.writeString(2, snNo);
        }
        // This check runs after binding but before the query. A call made from inside a suspending
        // transaction therefore fails before the database is touched, and the statement is not
        // recycled because the try block has not been entered.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            // Ranges 136–214 of the outer table hold the thirteen column names, in the same order
            // as the setters below. For example, 136–138 gives a 2-char name and 149–161 gives a
            // 12-char name.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(136, 138, 29126));
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(138, 144, 29027));
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, decode(144, 149, 30619));
            final int _cursorIndexOfGlucoseValue = CursorUtil.getColumnIndexOrThrow(_cursor, decode(149, 161, 29900));
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, decode(161, 171, 25324));
            final int _cursorIndexOfBleName = CursorUtil.getColumnIndexOrThrow(_cursor, decode(171, 178, 31446));
            final int _cursorIndexOfSnNo = CursorUtil.getColumnIndexOrThrow(_cursor, decode(178, 182, 28872));
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, decode(182, 186, 30821));
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, decode(186, 190, 27561));
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, decode(190, 194, 28270));
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, decode(194, 198, 25833));
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(198, 206, 25544));
            final int _cursorIndexOfBgmDataId = CursorUtil.getColumnIndexOrThrow(_cursor, decode(206, 215, 22364));
            // An empty result gives an empty list, never null.
            final List<ThirdPartyBloodGlucoseEntity> _result = new ArrayList<ThirdPartyBloodGlucoseEntity>(_cursor.getCount());
            // Each row maps into a fresh entity, with getLong for id and time, getInt for index
            // and getString for the rest.
            while(_cursor.moveToNext()) {
                final ThirdPartyBloodGlucoseEntity _item;
                _item = new ThirdPartyBloodGlucoseEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final String _tmpGlucoseValue;
                _tmpGlucoseValue = _cursor.getString(_cursorIndexOfGlucoseValue);
                _item.setGlucoseValue(_tmpGlucoseValue);
                final String _tmpMacAddress;
                _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                _item.setMacAddress(_tmpMacAddress);
                final String _tmpBleName;
                _tmpBleName = _cursor.getString(_cursorIndexOfBleName);
                _item.setBleName(_tmpBleName);
                final String _tmpSnNo;
                _tmpSnNo = _cursor.getString(_cursorIndexOfSnNo);
                _item.setSnNo(_tmpSnNo);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpFlag;
                _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
                _item.setFlag(_tmpFlag);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _item.setDeviceId(_tmpDeviceId);
                final String _tmpBgmDataId;
                _tmpBgmDataId = _cursor.getString(_cursorIndexOfBgmDataId);
                _item.setBgmDataId(_tmpBgmDataId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement can be recycled here because this method uses it exactly once. The
            // cursor is closed first.
            _statement.recycle();
        }
    }
}
