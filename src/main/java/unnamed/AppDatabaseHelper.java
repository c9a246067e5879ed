/*
 * SQLite open helper at schema version 1 whose create and upgrade hooks are empty. When the stored
 * database reports a higher version, dropAllObjects reads two text columns from a table, builds
 * one statement per row from them and runs each, logging a SQL failure and going on with the next
 * row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabaseHelper extends SQLiteOpenHelper
    implements DatabaseCallbacks {
  public static final int DATABASE_VERSION = 1;

  private static short[] encodedStrings = { 9081, 9060, 9075, 9068, 9072, 9085, 9061, 9081, 9070, 9027, 9077, 9074, 9064, 9081,
          9070, 9074, 9085, 9072, 9010, 9080, 9086, 9531, 9526, 9535, 9514, 1234, 1245, 1233, 1241, 8987, 8985, 8964,
          8961, 8988, 8973, 9015, 8965, 8969, 8987, 8988, 8973, 8986, 6124, 6126, 6131, 6134, 6123, 6138, 6080, 6124,
          6138, 6126, 6122, 6138, 6129, 6140, 6138, 9730, 9748, 9737, 9750, 9830, 3542, 3519, 3504, 3542, 3507, 3502,
          3519, 3493, 3490, 3493, 3542, 7212, 7230, 7227, 7198, 7179, 7198, 7197, 7198, 7180, 7194, 7215, 7181, 7184,
          7177, 7190, 7195, 7194, 7181, 7318, 7329, 7329, 7356, 7329, 7411, 7350, 7339, 7350, 7344, 7334, 7335, 7354,
          7357, 7348, 7411, 9929, 9940, 9923, 9948, 9920, 9933, 9941, 9929, 9950, 9971, 9925, 9922, 9944, 9929, 9950,
          9922, 9933, 9920, 9858, 9928, 9934, 9489, 9475, 9478, 9507, 9526, 9507, 9504, 9507, 9521, 9511, 9490, 9520,
          9517, 9524, 9515, 9510, 9511, 9520 };

  public static String DATABASE_NAME = decode(107, 128, 9900);
  public static String TABLE_NAME = decode(128, 146, 9538);

  /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    int i = 0;
    while (i < end - start) {
      chars[i] = (char)(encodedStrings[start + i] ^ key);
      i++;
    }
    return new String(chars);
  }

  public AppDatabaseHelper(Context context) {
    // Passes the application context so the helper does not keep a shorter-lived context such as
    // an activity; the cursor factory is null, meaning the default one, and the version is the
    // literal 1.
    super(context.getApplicationContext(), decode(0, 21, 8988), null, 1);
  }

  @Override // android.database.sqlite.SQLiteOpenHelper
  public void onCreate(SQLiteDatabase db) {
  }

  @Override // android.database.sqlite.SQLiteOpenHelper
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  @Override // android.database.sqlite.SQLiteOpenHelper
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // SQLiteOpenHelper calls this when the file's version is above 1; its default implementation
    // throws there, so without the override the database could not be opened.
    dropAllObjects(db);
  }

  public static void dropAllObjects(SQLiteDatabase db) {
    String firstColumn = decode(21, 25, 9551);
    String secondColumn = decode(25, 29, 1212);
    // Reads two columns from a named table with no filter or order; column 0 becomes firstValue
    // and column 1 becomes secondValue below.
    Cursor query = db.query(decode(29, 42, 9064), new String[] { firstColumn, secondColumn }, null, null, null, null, null);
    try {
      while (query.moveToNext()) {
        String firstValue = query.getString(0);
        String secondValue = query.getString(1);
        // Rows whose second value equals this fixed string are skipped; a null second value does
        // not match and is processed.
        if (!decode(42, 57, 6047).equals(secondValue)) {
          // Capacity is only a size hint: String.valueOf turns null into the four-character text
          // null, so the length sum cannot throw.
          StringBuilder sb = new StringBuilder(16 + String.valueOf(firstValue).length() + String.valueOf(secondValue).length());
          sb.append(decode(57, 62, 9798));
          sb.append(firstValue);
          sb.append(decode(62, 73, 3574));
          sb.append(secondValue);
          String sql = sb.toString();
          // Each statement runs on its own; a SQLException is logged together with the statement
          // text and the loop moves on to the next row.
          try {
            db.execSQL(sql);
          }
          catch (SQLException e) {
            String tag = decode(73, 91, 7295);
            String prefix = decode(91, 107, 7379);
            String sqlText = String.valueOf(sql);
            Log2.e(tag, sqlText.length() != 0 ? prefix.concat(sqlText) : new String(prefix), e);
          }
        }
      }
    }
    catch (Throwable e) {
      // Hand-written try-with-resources: on any failure the cursor is closed, a close failure is
      // attached as suppressed, and the original is rethrown; the normal path closes after the
      // loop.
      if (query != null) {
        try {
          query.close();
        }
        catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }
      }
      throw e;
    }
    query.close();
  }
}
