/*
 * Stores and reads cached message entries in one SQLite table through a single process-wide
 * instance built on DatabaseHelper. insertEntry, updateEntry and deleteById are gated by
 * acquire(true)/release(true), and getEntry and getAllIds by acquire(false)/release(false).
 * queryByTypeAndId and queryByRange skip that gate and hand an open Cursor to the caller. Rows
 * travel as the eight columns named in the columns array, and fromCursor turns the current cursor
 * row into a CacheEntry. The extra text passes through FileCache.xorText on every write and on
 * every read, and every table, column, SQL and log string is rebuilt at run time by decode.
 */
package cn.jpush.android.cache5;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.FileCache;

public class CacheDatabase extends DatabaseHelper {
   /**
    * Monitor for the double-checked creation in getInstance; it is assigned in the static
    * initializer, which finishes before any static method can run.
    */
   private static final Object lock;
   /**
    * Volatile so that a thread passing the first null check without the lock sees a fully
    * constructed instance.
    */
   private static volatile CacheDatabase instance;
   /**
    * Projection used by getEntry, queryByTypeAndId and queryByRange; its order fixes the indexes
    * fromCursor reads (1 to 7, with index 0 never read).
    */
   private static final String[] columns;
   /**
    * Source values for decode; each call reads one slice [start, end) and combines it with its own
    * key.
    */
   private static short[] encodedChars;


   /**
    * Returns a string of end - start chars where char i is encodedChars[start + i] XOR key, cut to
    * 16 bits by the char cast; e.g. a slice of three shorts yields a three-char string. A negative
    * key such as the one in onUpgrade works because only the low 16 bits survive. end below start
    * throws NegativeArraySizeException, and a slice past the table throws
    * ArrayIndexOutOfBoundsException.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return new String(chars);
   }

   private CacheDatabase(Context context) {
      // Passes the decoded database name, no cursor factory and version 1 to DatabaseHelper.
      super(context, decode(66, 93, 3955), null, 1);
   }

   /**
    * Returns the one shared instance, creating it on first use; later calls ignore their context
    * argument.
    */
   public static CacheDatabase getInstance(Context context) {
      if(instance == null) {
         synchronized(lock) {
            if(instance == null) {
               // Stores the application context rather than the caller's, so the long-lived
               // instance does not hold on to a short-lived context.
               instance = new CacheDatabase(context.getApplicationContext());
            }
         }
      }

      return instance;
   }

   /**
    * Reads the row the cursor already points at and never moves it, so the caller must position it
    * first (getEntry calls moveToFirst). Returns null for a null or empty cursor and when any read
    * throws, for example on an unpositioned cursor or one with fewer than eight columns.
    */
   public static CacheEntry fromCursor(Cursor cursor) {
      String tag = decode(93, 112, 1267);
      if(cursor != null && cursor.getCount() != 0) {
         try {
            CacheEntry entry = new CacheEntry();
            // Indexes 1 to 7 follow the order of the columns array; the value at index 0 is not
            // copied into the entry.
            entry.setMsgId(cursor.getLong(1));
            entry.setType(cursor.getInt(2));
            entry.setStatus(cursor.getInt(3));
            entry.setPriority(cursor.getInt(4));
            // The stored text is passed through xorText again on the way out, matching the call
            // insertEntry and updateEntry make on the way in.
            entry.setExtra(FileCache.xorText(cursor.getString(5)));
            entry.setStartTime(cursor.getLong(6));
            entry.setEndTime(cursor.getLong(7));
            Logger.i(tag, entry.toString());
            return entry;
         } catch (Exception e) {
            e.getStackTrace();
            Logger.w(tag, decode(112, 150, 9259) + e.getMessage());
            return null;
         }
      } else {
         Logger.d(tag, decode(150, 164, 79));
         return null;
      }
   }

   /**
    * Returns the number of rows deleted, or 0 when acquire(true) fails or delete throws. The id is
    * concatenated straight into the where clause with no selection arguments, and release(true) in
    * finally runs on every path after a successful acquire.
    */
   public int deleteById(long id) {
      if(!this.acquire(true)) {
         return 0;
      } else {
         try {
            String selection = decode(164, 170, 341) + id;
            return this.getWritableDatabase().delete(decode(170, 189, 4414), selection, (String[])null);
         } catch (Exception e) {
            return 0;
         } finally {
            this.release(true);
         }
      }
   }

   /**
    * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails without
    * throwing; 0 is returned when acquire(true) fails or any step throws, so callers can see both
    * 0 and -1 for failure.
    */
   public long insertEntry(long msgId, int type, int status, int priority, String extra, long startTime, long endTime) {
      if(!this.acquire(true)) {
         return 0L;
      } else {
         try {
            ContentValues values = new ContentValues();
            values.put(decode(189, 194, 6934), Long.valueOf(msgId));
            values.put(decode(194, 202, 2385), Integer.valueOf(type));
            values.put(decode(202, 211, 2424), Integer.valueOf(status));
            values.put(decode(211, 218, 3205), Integer.valueOf(priority));
            // Only extra is transformed before storing; the other six values are written as given.
            values.put(decode(218, 226, 7670), FileCache.xorText(extra));
            values.put(decode(226, 241, 8087), Long.valueOf(startTime));
            values.put(decode(241, 252, 5412), Long.valueOf(endTime));
            long rowId = this.getWritableDatabase().insert(decode(252, 271, 9469), (String)null, values);
            return rowId;
         } catch (Exception e) {
         } finally {
            this.release(true);
         }

         // Reached only after an exception, which is swallowed without logging.
         return 0L;
      }
   }

   /**
    * Returns a distinct-row cursor over columns for rows matching type and id, or null if the
    * query throws. It calls neither acquire nor release, and the caller owns the cursor and must
    * close it.
    */
   public Cursor queryByTypeAndId(int type, long id) {
      String selection = decode(271, 280, 6046) + type + decode(280, 285, 221) + decode(285, 300, 4096) + decode(300, 301, 6687) + id;

      try {
         Cursor cursor = this.getReadableDatabase().query(true, decode(301, 320, 2012), columns, selection, (String[])null, (String)null, (String)null, (String)null, (String)null);
         return cursor;
      } catch (Exception e) {
         String message = decode(320, 342, 9511) + e.getMessage();
         Logger.w(decode(342, 361, 5236), message);
         return null;
      }
   }

   public Cursor queryByRange(long start, long span) {
      // The upper bound is start + span in long arithmetic; e.g. start 1000 and span 500 place
      // 1500 and 1000 into the selection. A sum past Long.MAX_VALUE wraps to a negative bound.
      String selection = decode(361, 392, 6103) + (start + span) + decode(392, 397, 7924) + decode(397, 412, 170) + decode(412, 413, 2375) + start;

      Cursor cursor;
      try {
         cursor = this.getReadableDatabase().query(true, decode(413, 432, 1100), columns, selection, (String[])null, (String)null, (String)null, (String)null, (String)null);
      } catch (Exception e) {
         String message = decode(432, 454, 5848) + e.getMessage();
         Logger.w(decode(454, 473, 9796), message);
         return null;
      }

      // The returned cursor stays open for the caller to close; like queryByTypeAndId this method
      // takes no acquire.
      return cursor;
   }

   /**
    * Throws when acquire(false) fails; query errors are not caught here and also propagate, yet
    * finally still closes the cursor and calls release(false). Returns null when no row matches,
    * because fromCursor gets an empty cursor.
    */
   public CacheEntry getEntry(long msgId, int type) throws Exception {
      Cursor cursor = null;
      if(!this.acquire(false)) {
         throw new Exception(decode(511, 531, 7748));
      } else {
         try {
            String selection = decode(473, 479, 9891) + msgId + decode(479, 484, 180) + decode(484, 491, 6340) + decode(491, 492, 6415) + type;
            cursor = this.getReadableDatabase().query(true, decode(492, 511, 412), columns, selection, (String[])null, (String)null, (String)null, (String)null, (String)null);
            if(cursor != null) {
               // Moves to the first matching row so fromCursor has one to read; on an empty result
               // the count check in fromCursor returns null instead.
               cursor.moveToFirst();
            }

            CacheEntry entry = fromCursor(cursor);
            return entry;
         } finally {
            if(cursor != null) {
               cursor.close();
            }

            this.release(false);
         }
      }
   }

   /**
    * Returns null when acquire(false) fails, when no row matches, or when an exception comes
    * before the array is made. If a read fails partway through the loop, the partly filled array
    * is still returned with unread slots left at 0.
    */
   public int[] getAllIds() {
      String selection = decode(531, 532, 3138);
      int[] ids = null;
      if(this.acquire(false)) {
         Cursor cursor = null;
         boolean writeAcquired = false;
         try {
            String[] projection = new String[]{decode(532, 537, 6897)};
            cursor = this.getReadableDatabase().query(true, decode(537, 556, 2783), projection, selection, (String[])null, (String)null, (String)null, (String)null, (String)null);
            if(cursor != null && cursor.getCount() > 0) {
               // Sized from the row count, so the do-while fills exactly that many slots; getInt
               // narrows each stored value to int.
               ids = new int[cursor.getCount()];
               cursor.moveToFirst();
               int index = 0;
               do {
                  ids[index] = cursor.getInt(0);
                  index++;
               } while(cursor.moveToNext());
            }

            // the write lock is only released if it was taken
            if(this.acquire(true)) {
               writeAcquired = true;
               // This fixed statement runs only after the ids are read and only if acquire(true)
               // succeeds; if that acquire fails, the statement is skipped silently and the ids
               // are still returned.
               this.getWritableDatabase().execSQL(decode(556, 587, 5927));
            }
         } catch (Exception e) {
         } finally {
            if(cursor != null) {
               cursor.close();
            }

            // Always released, since reaching this block means acquire(false) at entry succeeded.
            this.release(false);
            if(writeAcquired) {
               this.release(true);
            }
         }
      }

      return ids;
   }

   /**
    * Rewrites all seven fields of the rows whose where clause is built from msgId, including msgId
    * itself. Returns the count of updated rows as a long, which is 0 when nothing matches, when
    * acquire(true) fails or when update throws.
    */
   public long updateEntry(long msgId, int type, int status, int priority, String extra, long startTime, long endTime) {
      if(!this.acquire(true)) {
         return 0L;
      } else {
         long result;
         try {
            String selection = decode(587, 593, 3063) + msgId;
            ContentValues values = new ContentValues();
            values.put(decode(593, 598, 5161), Long.valueOf(msgId));
            values.put(decode(598, 606, 3953), Integer.valueOf(type));
            values.put(decode(606, 615, 7713), Integer.valueOf(status));
            values.put(decode(615, 622, 8351), Integer.valueOf(priority));
            values.put(decode(622, 630, 5470), FileCache.xorText(extra));
            values.put(decode(630, 645, 8933), Long.valueOf(startTime));
            values.put(decode(645, 656, 8328), Long.valueOf(endTime));
            int updated = this.getWritableDatabase().update(decode(656, 675, 4462), values, selection, (String[])null);
            result = (long)updated;
         } catch (Exception e) {
            return 0L;
         } finally {
            // Runs before the value computed in try is returned, so the release happens on both
            // the normal and the exception path.
            this.release(true);
         }

         return result;
      }
   }

   /**
    * Runs one fixed statement when the database is first created; a failure is caught and only
    * logged at verbose level, so the helper goes on without it.
    */
   @Override
   public void onCreate(SQLiteDatabase database) {
      try {
         String sql = decode(675, 902, 27384);
         database.execSQL(sql);
      } catch (Exception e) {
         Logger.v(decode(902, 921, 32586), decode(921, 926, 30938));
      }
   }

   /**
    * Ignores oldVersion and newVersion, runs one fixed statement and then onCreate. An exception
    * from that first statement is not caught here and propagates, while failures inside onCreate
    * are swallowed.
    */
   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      String sql = decode(926, 966, -26437);
      database.execSQL(sql);
      this.onCreate(database);
   }

   static {
      // Must be filled before columns is built, because decode reads this table.
      encodedChars = new short[]{3061, 3011, 3022, 7298, 7296, 7345, 7303, 7306, 5611, 5609, 5592, 5604, 5608, 5618,
            5609, 5619, 3173, 3175, 3158, 3195, 3180, 3172, 3174, 3199, 3180, 7225, 7227, 7178, 7201, 7212, 7205, 7216,
            4074, 4072, 4057, 4067, 4094, 4082, 4084, 4071, 7254, 7252, 7269, 7246, 7240, 7251, 7261, 7261, 7263, 7240,
            7269, 7246, 7251, 7255, 7263, 479, 477, 492, 466, 471, 471, 492, 455, 474, 478, 470, 3865, 3843, 3846, 3840,
            3867, 3884, 3871, 3868, 3856, 3858, 3871, 3884, 3869, 3868, 3847, 3866, 3861, 3866, 3856, 3858, 3847, 3866,
            3868, 3869, 3933, 3863, 3857, 1215, 1180, 1168, 1170, 1183, 1213, 1180, 1159, 1178, 1173, 1178, 1168, 1170,
            1159, 1178, 1180, 1181, 1207, 1169, 9282, 9285, 9282, 9311, 9319, 9284, 9288, 9290, 9287, 9317, 9284, 9311,
            9282, 9293, 9282, 9288, 9290, 9311, 9282, 9284, 9285, 9327, 9321, 9327, 9290, 9311, 9290, 9227, 9294, 9299,
            9288, 9294, 9307, 9311, 9282, 9284, 9285, 9233, 44, 58, 61, 60, 32, 61, 111, 38, 60, 111, 33, 58, 35, 35,
            313, 315, 266, 316, 305, 360, 4426, 4449, 4434, 4433, 4445, 4447, 4434, 4432, 4433, 4426, 4439, 4440, 4439,
            4445, 4447, 4426, 4439, 4433, 4432, 7034, 7032, 6985, 7039, 7026, 2365, 2367, 2318, 2354, 2366, 2340, 2367,
            2341, 2324, 2326, 2343, 2314, 2333, 2325, 2327, 2318, 2333, 3305, 3307, 3290, 3313, 3324, 3317, 3296, 7578,
            7576, 7593, 7571, 7566, 7554, 7556, 7575, 8187, 8185, 8136, 8163, 8165, 8190, 8176, 8176, 8178, 8165, 8136,
            8163, 8190, 8186, 8178, 5448, 5450, 5499, 5445, 5440, 5440, 5499, 5456, 5453, 5449, 5441, 9353, 9378, 9361,
            9362, 9374, 9372, 9361, 9363, 9362, 9353, 9364, 9371, 9364, 9374, 9372, 9353, 9364, 9362, 9363, 6130, 6128,
            6081, 6141, 6129, 6123, 6128, 6122, 6051, 253, 188, 179, 185, 253, 4204, 4206, 4191, 4212, 4210, 4201, 4199,
            4199, 4197, 4210, 4191, 4212, 4201, 4205, 4197, 6691, 1960, 1923, 1968, 1971, 1983, 1981, 1968, 1970, 1971,
            1960, 1973, 1978, 1973, 1983, 1981, 1960, 1973, 1971, 1970, 9536, 9538, 9555, 9576, 9554, 9555, 9571, 9542,
            9555, 9542, 9556, 9479, 9538, 9567, 9540, 9538, 9559, 9555, 9550, 9544, 9545, 9501, 5176, 5147, 5143, 5141,
            5144, 5178, 5147, 5120, 5149, 5138, 5149, 5143, 5141, 5120, 5149, 5147, 5146, 5168, 5142, 6075, 6073, 6024,
            6068, 6072, 6050, 6073, 6051, 6121, 6119, 6135, 6070, 6073, 6067, 6135, 6075, 6073, 6024, 6051, 6053, 6078,
            6064, 6064, 6066, 6053, 6024, 6051, 6078, 6074, 6066, 6123, 7892, 7829, 7834, 7824, 7892, 198, 196, 245,
            222, 216, 195, 205, 205, 207, 216, 245, 222, 195, 199, 207, 2425, 1080, 1043, 1056, 1059, 1071, 1069, 1056,
            1058, 1059, 1080, 1061, 1066, 1061, 1071, 1069, 1080, 1061, 1059, 1058, 5823, 5821, 5804, 5770, 5804, 5819,
            5788, 5817, 5804, 5817, 5803, 5880, 5821, 5792, 5819, 5821, 5800, 5804, 5809, 5815, 5814, 5858, 9736, 9771,
            9767, 9765, 9768, 9738, 9771, 9776, 9773, 9762, 9773, 9767, 9765, 9776, 9773, 9771, 9770, 9728, 9766, 9935,
            9933, 9980, 9930, 9927, 9886, 148, 213, 218, 208, 148, 6312, 6314, 6299, 6320, 6333, 6324, 6305, 6450, 488,
            451, 496, 499, 511, 509, 496, 498, 499, 488, 501, 506, 501, 511, 509, 488, 501, 499, 498, 7723, 7732, 7713,
            7722, 7780, 7712, 7717, 7728, 7717, 7718, 7717, 7735, 7713, 7780, 7714, 7717, 7725, 7720, 7713, 7712, 3187,
            6813, 6815, 6830, 6808, 6805, 2731, 2688, 2739, 2736, 2748, 2750, 2739, 2737, 2736, 2731, 2742, 2745, 2742,
            2748, 2750, 2731, 2742, 2736, 2737, 5955, 5954, 5963, 5954, 5971, 5954, 5895, 5953, 5973, 5960, 5962, 5895,
            5971, 6008, 5963, 5960, 5956, 5958, 5963, 5961, 5960, 5971, 5966, 5953, 5966, 5956, 5958, 5971, 5966, 5960,
            5961, 2971, 2969, 2984, 2974, 2963, 3018, 5189, 5191, 5238, 5184, 5197, 3869, 3871, 3886, 3858, 3870, 3844,
            3871, 3845, 7757, 7759, 7806, 7763, 7748, 7756, 7758, 7767, 7748, 8435, 8433, 8384, 8427, 8422, 8431, 8442,
            5426, 5424, 5377, 5435, 5414, 5418, 5420, 5439, 8841, 8843, 8890, 8849, 8855, 8844, 8834, 8834, 8832, 8855,
            8890, 8849, 8844, 8840, 8832, 8420, 8422, 8407, 8425, 8428, 8428, 8407, 8444, 8417, 8421, 8429, 4378, 4401,
            4354, 4353, 4365, 4367, 4354, 4352, 4353, 4378, 4359, 4360, 4359, 4365, 4367, 4378, 4359, 4353, 4352, 27323,
            27306, 27325, 27321, 27308, 27325, 27352, 27308, 27321, 27322, 27316, 27325, 27352, 27276, 27303, 27284,
            27287, 27291, 27289, 27284, 27286, 27287, 27276, 27281, 27294, 27281, 27291, 27289, 27276, 27281, 27287,
            27286, 27352, 27344, 27303, 27281, 27292, 27352, 27313, 27318, 27308, 27325, 27327, 27325, 27306, 27352,
            27304, 27306, 27313, 27317, 27321, 27306, 27297, 27352, 27315, 27325, 27297, 27352, 27321, 27309, 27308,
            27319, 27313, 27318, 27323, 27306, 27325, 27317, 27325, 27318, 27308, 27352, 27348, 27284, 27286, 27303,
            27281, 27292, 27352, 27284, 27287, 27286, 27295, 27352, 27286, 27287, 27276, 27352, 27286, 27277, 27284,
            27284, 27348, 27284, 27286, 27303, 27291, 27287, 27277, 27286, 27276, 27352, 27281, 27286, 27276, 27293,
            27295, 27293, 27274, 27352, 27286, 27287, 27276, 27352, 27286, 27277, 27284, 27284, 27348, 27284, 27286,
            27303, 27274, 27293, 27285, 27287, 27278, 27293, 27352, 27281, 27286, 27276, 27293, 27295, 27293, 27274,
            27352, 27286, 27287, 27276, 27352, 27286, 27277, 27284, 27284, 27348, 27284, 27286, 27303, 27276, 27265,
            27272, 27293, 27352, 27281, 27286, 27276, 27293, 27295, 27293, 27274, 27352, 27286, 27287, 27276, 27352,
            27286, 27277, 27284, 27284, 27348, 27284, 27286, 27303, 27293, 27264, 27276, 27274, 27289, 27352, 27276,
            27293, 27264, 27276, 27352, 27348, 27284, 27286, 27303, 27276, 27274, 27281, 27295, 27295, 27293, 27274,
            27303, 27276, 27281, 27285, 27293, 27352, 27284, 27287, 27286, 27295, 27352, 27348, 27284, 27286, 27303,
            27289, 27292, 27292, 27303, 27276, 27281, 27285, 27293, 27352, 27284, 27287, 27286, 27295, 27352, 27345,
            27331, 32518, 32549, 32553, 32555, 32550, 32516, 32549, 32574, 32547, 32556, 32547, 32553, 32555, 32574,
            32547, 32549, 32548, 32526, 32552, -3918, 9512, 1557, 9090, 12274, -26369, -26391, -26380, -26389, -26469,
            -26385, -26374, -26375, -26377, -26370, -26469, -26382, -26371, -26469, -26370, -26397, -26382, -26392,
            -26385, -26392, -26469, -26417, -26396, -26409, -26412, -26408, -26406, -26409, -26411, -26412, -26417,
            -26414, -26403, -26414, -26408, -26406, -26417, -26414, -26412, -26411};
      columns = new String[]{decode(0, 3, 2986), decode(3, 8, 7406), decode(8, 16, 5511), decode(16, 25, 3081), decode(25, 32, 7253), decode(32, 40, 3974), decode(40, 55, 7226), decode(55, 66, 435)};
      // Created in the same initializer, so it exists before getInstance can first be called.
      lock = new Object();
   }
}
