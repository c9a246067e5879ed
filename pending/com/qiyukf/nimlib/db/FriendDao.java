/*
 * Reads and writes per-account mute and blacklist flags in the session database, with every SQL
 * fragment rebuilt at run time from the XOR-encoded table. queryFriend loads one BlackEntry, and
 * setMuted and setBlacklisted each do a read-modify-write through it before handing a one-element
 * list to saveRecords. saveRecords builds batched insert text. getMuteAccounts and
 * getBlacklistAccounts share queryAccounts, which returns only the first column of every matching
 * row.
 */
package com.qiyukf.nimlib.db;

import android.database.Cursor;

import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public final class FriendDao {

    /**
     * Holds the encoded characters of every SQL fragment used here; each caller picks a slice and
     * key for decodeString, so changing any entry changes the SQL that is run.
     */
    private static short[] encoded = {5665, 5667, 5667, 5679, 5685, 5678, 5684, 5740, 5677, 5685, 5684, 5669, 5740, 5666, 5676, 5665, 5667, 5675, 5740, 5667, 5682, 5669, 5665, 5684, 5669, 5684, 5673, 5677, 5669, 5740, 5685, 5680, 5668, 5665, 5684, 5669, 5684, 5673, 5677, 5669, 2637, 2635, 2653, 2634, 2663, 2636, 2649, 2655, 8253, 8235, 8226, 8235, 8237, 8250, 8270, 8267, 8221, 8270, 8232, 8252, 8225, 8227, 8270, 8267, 8221, 8270, 8217, 8198, 8203, 8220, 8203, 8270, 8207, 8205, 8205, 8193, 8219, 8192, 8218, 8275, 8265, 8267, 8221, 8265, 2744, 2742, 2747, 2745, 2737, 2791, 2795, 8657, 8662, 8651, 8669, 8650, 8652, 8632, 8663, 8650, 8632, 8650, 8669, 8648, 8660, 8665, 8667, 8669, 8632, 8657, 8662, 8652, 8663, 8632, 8685, 8683, 8701, 8682, 8647, 8684, 8697, 8703, 8632, 8624, 8697, 8699, 8699, 8695, 8685, 8694, 8684, 8628, 8693, 8685, 8684, 8701, 8628, 8698, 8692, 8697, 8699, 8691, 8628, 8699, 8682, 8701, 8697, 8684, 8701, 8684, 8689, 8693, 8701, 8628, 8685, 8680, 8700, 8697, 8684, 8701, 8684, 8689, 8693, 8701, 8625, 6670, 6749, 6731, 6722, 6731, 6733, 6746, 6670, 6665, 4780, 4857, 4834, 4837, 4835, 4834, 4780, 4863, 4841, 4832, 4841, 4847, 4856, 4780, 4779, 972, 967, 972, 9612, 1226, 1234, 1235, 1218, 1178, 1174, 1564, 1562, 1548, 1563, 1590, 1565, 1544, 1550, 7970, 7988, 7997, 7988, 7986, 7973, 8017, 7952, 7954, 7954, 7966, 7940, 7967, 7941, 8017, 7991, 7971, 7998, 7996, 8017, 8020, 7938, 8017, 7942, 7961, 7956, 7939, 7956, 8017, 8020, 7938};

    // Rebuilds a string from the encoded table slice [i, j) XOR-ed with the key s.
    private static String decodeString(int i, int j, int s) {
        char[] chars = new char[j - i];
        for (int n = 0; n < j - i; n++) {
            chars[n] = (char) (encoded[i + n] ^ s);
        }
        return new String(chars);
    }

    /**
     * Formats a select template with two decoded fragments and the quote-escaped account, then
     * maps each row's columns 0 to 4 onto a BlackEntry in the order account, mute flag, black
     * flag, create time and update time.
     */
    public static BlackEntry queryFriend(String account) {
        String sql = String.format(decodeString(48, 84, 8302), decodeString(0, 40, 5696), decodeString(40, 48, 2616), SqlUtils.escapeQuotes(account));
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        List<BlackEntry> list;
        // A null cursor is treated as no rows, so the method then returns null.
        if (cursor == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BlackEntry be = new BlackEntry();
                be.setAccount(cursor.getString(0));
                be.setMuteFlag(cursor.getInt(1));
                be.setBlackFlag(cursor.getInt(2));
                be.setCreateTime(cursor.getLong(3));
                be.setUpdateTime(cursor.getLong(4));
                list.add(be);
            }
            // The cursor is closed here only after it has been fully read; a null cursor skips
            // this block entirely.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // Only an exact single match counts: zero rows and also two or more rows both give null,
        // and callers then treat the account as having no record.
        if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The decoded argument selects which rows queryAccounts returns; getMuteAccounts uses the same
     * path with a different fragment.
     */
    public static ArrayList<String> getBlacklistAccounts() {
        return queryAccounts(decodeString(84, 91, 2778));
    }

    /**
     * When no row exists, a new entry is made with mute 0 and both times 0, so blacklisting an
     * unknown account also records it as not muted; an existing row keeps its mute flag and times.
     */
    public static void setBlacklisted(String account, boolean blacklisted) {
        BlackEntry be = queryFriend(account);
        if (be == null) {
            be = new BlackEntry(account, 0, blacklisted ? 1 : 0, 0, 0);
        } else {
            be.setBlackFlag(blacklisted ? 1 : 0);
        }
        List<BlackEntry> list = new ArrayList<>(1);
        list.add(be);
        saveRecords(list);
    }

    /**
     * Each record becomes one parenthesised group of values: an opening fragment for the first
     * group and a separator fragment for later ones, five values joined by the same
     * three-character separator, then a one-character closer; an empty list runs no SQL.
     */
    public static void saveRecords(List<BlackEntry> records) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            BlackEntry entry = records.get(i);
            // An empty builder marks the start of a statement, which happens both for the first
            // record and right after a flush.
            if (sb.length() == 0) {
                sb.append(decodeString(165, 174, 6702));
            } else {
                sb.append(decodeString(174, 189, 4748));
            }
            sb.append(SqlUtils.escapeQuotes(entry.getAccount()));
            // Booleans are written as 1 or 0 and the times as raw longs, so only the account goes
            // through quote escaping.
            String s = decodeString(189, 192, 1003);
            sb.append(s);
            sb.append(entry.isMuted() ? 1 : 0);
            sb.append(s);
            sb.append(entry.isBlacklisted() ? 1 : 0);
            sb.append(s);
            sb.append(entry.getCreateTime());
            sb.append(s);
            sb.append(entry.getUpdateTime());
            // The check below runs after a whole group is appended, so a statement never ends
            // mid-record; for example, 300 groups of about 40 characters flush once after the
            // group that passes 10000 characters, and the rest go out in the final statement.
            sb.append(decodeString(192, 193, 9643));
            // Flush large batches so a single statement does not grow without bound
            if (sb.length() > 10000) {
                DatabaseManager.getInstance().getSessionDb().execSQL(decodeString(91, 165, 8600) + sb);
                sb = new StringBuilder();
            }
        }
        // Sends whatever groups are left after the last flush, prefixed with the same statement
        // head fragment.
        if (sb.length() > 0) {
            DatabaseManager.getInstance().getSessionDb().execSQL(decodeString(91, 165, 8600) + sb);
        }
    }

    public static ArrayList<String> getMuteAccounts() {
        return queryAccounts(decodeString(193, 199, 1191));
    }

    /**
     * Formats a select template with a decoded fragment and the caller's tag; returns an empty
     * list when the cursor is null, and otherwise the string in column 0 of each row in cursor
     * order.
     */
    private static ArrayList<String> queryAccounts(String tag) {
        String sql = String.format(decodeString(207, 238, 8049), decodeString(199, 207, 1641), tag);
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor == null) {
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * Mirrors setBlacklisted: a missing row becomes a new entry with black flag 0 and zero times,
     * and an existing row only has its mute flag replaced.
     */
    public static void setMuted(String account, boolean muted) {
        BlackEntry be = queryFriend(account);
        if (be == null) {
            be = new BlackEntry(account, muted ? 1 : 0, 0, 0, 0);
        } else {
            be.setMuteFlag(muted ? 1 : 0);
        }
        List<BlackEntry> list = new ArrayList<>(1);
        list.add(be);
        saveRecords(list);
    }
}
