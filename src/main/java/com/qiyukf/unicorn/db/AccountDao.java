/*
 * Stores and looks up display names and avatars for two kinds of accounts, contacts and users,
 * each in its own table of the database opened through AccountDbHelper. init must run first to
 * create the shared static helper; until then every query returns null and every save does
 * nothing. Each save first queries by account to choose between insert and replace. Each query
 * reads only the first matching row into a model.
 */
package com.qiyukf.unicorn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.qiyukf.unicorn.config.ShopInfoModel;
import com.qiyukf.unicorn.config.UserInfoModel;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountDao {
    private static short[] decodeTable = new short[]{3792, 3797, 3776, 3797, 3798, 3797, 3783, 3793, 3732, 3805, 3783,
            3732, 3802, 3803, 3776, 3732, 3805, 3802, 3805, 3776, 3805, 3797, 3800, 3805, 3790, 3793, 3792, 2453, 2455,
            2438, 2469, 2432, 2459, 2438, 2451, 2448, 2462, 2455, 2486, 2451, 2438, 2451, 2448, 2451, 2433, 2455, 2514,
            2455, 2432, 2432, 2461, 2432, 8337, 8342, 8323, 8324, 8324, 8364, 8331, 8335, 8363, 8326, 8398, 8337, 8342,
            8323, 8324, 8324, 8364, 8323, 8335, 8327, 8398, 8337, 8342, 8323, 8324, 8324, 8355, 8340, 8323, 8342, 8323,
            8336, 5418, 5436, 5429, 5436, 5434, 5421, 5465, 5468, 5448, 5469, 5386, 5465, 5439, 5419, 5430, 5428, 5465,
            5386, 5389, 5400, 5407, 5407, 5424, 5399, 5407, 5398, 5465, 5422, 5425, 5436, 5419, 5436, 5465, 5386, 5389,
            5400, 5407, 5407, 5431, 5392, 5396, 5424, 5405, 5444, 5470, 5468, 5451, 5469, 5386, 5470, 201, 210, 213,
            202, 243, 222, 6557, 6534, 6529, 6558, 6560, 6543, 6531, 6539, 8408, 8387, 8388, 8411, 8426, 8413, 8394,
            8415, 8394, 8409, 6601, 6610, 6613, 6602, 6643, 6612, 6620, 6613, 2191, 2184, 2205, 2202, 2202, 2226, 2197,
            2193, 2229, 2200, 7041, 7046, 7059, 7060, 7060, 7100, 7059, 7071, 7063, 5669, 5666, 5687, 5680, 5680, 5655,
            5664, 5687, 5666, 5687, 5668, 1639, 1632, 1653, 1650, 1650, 1629, 1658, 1650, 1659, 5804, 5815, 5808, 5807,
            5782, 5819, 5875, 5804, 5815, 5808, 5807, 5777, 5822, 5810, 5818, 5875, 5804, 5815, 5808, 5807, 5790, 5801,
            5822, 5803, 5822, 5805, 2099, 2085, 2092, 2085, 2083, 2100, 2112, 2117, 2129, 2116, 2067, 2112, 2086, 2098,
            2095, 2093, 2112, 2067, 2056, 2063, 2064, 2089, 2062, 2054, 2063, 2112, 2103, 2088, 2085, 2098, 2085, 2112,
            2067, 2056, 2063, 2064, 2089, 2052, 2141, 2119, 2117, 2130, 2116, 2067, 2119};

    /**
     * Builds a string from decodeTable entries start through end - 1, XOR-ing each with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; ; i++) {
            if (i >= end - start) {
                return new String(chars);
            }
            chars[i] = ((char) (key ^ decodeTable[(i + start)]));
        }
    }

    private static final Logger logger = LoggerFactory.getLogger(AccountDao.class);

    /**
     * Set by init and shared by all methods; null means the database cannot be used yet.
     */
    private static AccountDbHelper helper;

    /**
     * Returns null when init has not run or when the database cannot be opened for writing. Every
     * caller treats null as a signal to return without doing anything.
     */
    private static SQLiteDatabase openDatabase() {
        if (helper == null) {
            logger.info(decodeString(0, 27, 3764));
            return null;
        }
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            logger.error(decodeString(27, 52, 2546), e);
            return null;
        }
    }

    public static void init(Context context) {
        helper = new AccountDbHelper(context);
    }

    /**
     * 查询
     *
     * @param account 查询的账号
     * @return account account对应的记录，不存在的话返回null
     */
    public static UserInfoModel queryContact(String account) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        UserInfoModel model = null;
        // The table name and the account value are formatted straight into the SQL text using the
        // default locale; no selection arguments are passed.
        Cursor cursor = db.rawQuery(String.format(Locale.getDefault(), decodeString(84, 134, 5497),
                decodeString(52, 84, 8418), account), null);
        // Only the first row is read, and columns are read by position, so the query must return
        // name at index 1 and avatar at index 2. When no row matches, model stays null.
        if (cursor != null && cursor.moveToNext()) {
            try {
                String name = cursor.getString(1);
                String avatar = cursor.getString(2);
                model = new UserInfoModel(account, name, avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Closes the cursor in both the found and not-found cases before returning.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return model;
    }

    /**
     * 保存联系人信息，已存在则替换
     */
    public static void saveContact(UserInfoModel model) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return;
        }
        // Three values: account, name and avatar, under this table's column names.
        ContentValues values = new ContentValues(3);
        values.put(decodeString(166, 176, 2300), model.getAccount());
        values.put(decodeString(176, 185, 7154), model.getName());
        values.put(decodeString(185, 196, 5718), model.getAvatar());

        // Example: saving account A the first time finds no row and inserts it; saving A again
        // finds the row and replaces it with the new name and avatar. If the lookup cannot read
        // the row, it returns null and an insert is attempted instead.
        UserInfoModel oldPerson = queryContact(model.getAccount());
        if (oldPerson == null) {
            db.insert(decodeString(196, 205, 1556), null, values);
        } else {
            db.replace(decodeString(196, 205, 1556), null, values);
        }
    }

    /**
     * Same insert-or-replace flow as saveContact, but for ShopInfoModel, using its own column
     * names and table and queryUser for the existence check.
     */
    public static void saveUser(ShopInfoModel model) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues(3);
        values.put(decodeString(134, 140, 186), model.getAccount());
        values.put(decodeString(140, 148, 6638), model.getName());
        values.put(decodeString(148, 158, 8363), model.getAvatar());

        ShopInfoModel oldPerson = queryUser(model.getAccount());
        if (oldPerson == null) {
            db.insert(decodeString(158, 166, 6586), null, values);
        } else {
            db.replace(decodeString(158, 166, 6586), null, values);
        }
    }

    /**
     * Mirrors queryContact for the user table. It reads the first row only, takes name from column
     * 1 and avatar from column 2, and returns null when the row is missing or unreadable, or when
     * the database is unavailable.
     */
    public static ShopInfoModel queryUser(String account) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        ShopInfoModel model = null;
        Cursor cursor = db.rawQuery(String.format(Locale.getDefault(), decodeString(231, 276, 2144),
                decodeString(205, 231, 5855), account), null);

        if (cursor != null && cursor.moveToNext()) {
            try {
                String name = cursor.getString(1);
                String avatar = cursor.getString(2);
                model = new ShopInfoModel(account, name, avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return model;
    }
}
