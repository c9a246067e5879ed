/*
 * Builds SQL search queries over the recent-contacts database and turns each result row into an
 * index record. The two public query methods split the keyword string with splitKeywords and
 * return null when that yields no terms. Otherwise they join a decoded opening fragment, the
 * quoted terms separated by a decoded connector, and a decoded closing fragment. queryRecords runs
 * that text through rawQuery and maps columns 0 to 6 of each row onto a new NIMIndexRecord, using
 * SearchKeys to build its session key. All SQL text lives XOR-encoded in one shared array and is
 * cut out by index range and key.
 */
package com.qiyukf.nimlib.search;

import android.database.Cursor;

import com.qiyukf.nimlib.search.key.SearchKeys;
import com.qiyukf.nimlib.search.model.NIMIndexRecord;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchIndexQuery {
    /**
     * Encoded text for every SQL fragment and for the split separator. Each decode call names its
     * own half-open slice and key, so any edit to this array must keep every used range where it
     * is.
     */
    private static short[] encodedChars = {3402, 3420, 3413, 3420, 3418, 3405, 3353, 3412, 3402, 3422, 3405, 3392, 3401, 3420,
            3349, 3412, 3420, 3402, 3402, 3416, 3422, 3420, 3408, 3421, 3349, 3402, 3420, 3402, 3402, 3408, 3414, 3415,
            3405, 3392, 3401, 3420, 3349, 3408, 3421, 3349, 3405, 3408, 3412, 3420, 3349, 3418, 3414, 3415, 3405, 3420,
            3415, 3405, 3349, 3336, 3353, 3423, 3403, 3414, 3412, 3353, 3412, 3402, 3422, 3409, 3408, 3402, 3405, 3414,
            3403, 3392, 3353, 3406, 3409, 3420, 3403, 3420, 3353, 3408, 3421, 3332, 3358, 10053, 10050, 9987, 9996,
            9990, 10050, 10001, 9991, 10001, 10001, 9995, 9997, 9996, 10006, 10011, 10002, 9991, 10079, 10053, 7376,
            7383, 7318, 7321, 7315, 7383, 7316, 7320, 7321, 7299, 7314, 7321, 7299, 7383, 7323, 7326, 7324, 7314, 7383,
            1542, 1607, 1608, 1602, 1542, 1605, 1609, 1608, 1618, 1603, 1608, 1618, 1542, 1610, 1615, 1613, 1603, 1542,
            6772, 6715, 6694, 6704, 6705, 6694, 6772, 6710, 6701, 6772, 6688, 6717, 6713, 6705, 6772, 6704, 6705, 6695,
            6711, 6772, 6712, 6717, 6713, 6717, 6688, 6772, 6777, 6757, 7406, 7416, 7409, 7416, 7422, 7401, 7357, 7408,
            7406, 7418, 7401, 7396, 7405, 7416, 7345, 7408, 7416, 7406, 7406, 7420, 7418, 7416, 7412, 7417, 7345, 7406,
            7416, 7406, 7406, 7412, 7410, 7411, 7401, 7396, 7405, 7416, 7345, 7412, 7417, 7345, 7401, 7412, 7408, 7416,
            7345, 7422, 7410, 7411, 7401, 7416, 7411, 7401, 7345, 7422, 7410, 7400, 7411, 7401, 7349, 7351, 7348, 7357,
            7419, 7407, 7410, 7408, 7357, 7408, 7406, 7418, 7413, 7412, 7406, 7401, 7410, 7407, 7396, 7357, 7402, 7413,
            7416, 7407, 7416, 7357, 7422, 7410, 7411, 7401, 7416, 7411, 7401, 7357, 7409, 7412, 7414, 7416, 7357, 9934,
            9871, 9856, 9866, 9934, 9869, 9857, 9856, 9882, 9867, 9856, 9882, 9934, 9858, 9863, 9861, 9867, 9934, 3007,
            3064, 3053, 3056, 3050, 3055, 3007, 3069, 3046, 3007, 3062, 3067, 3007, 3063, 3070, 3049, 3062, 3057, 3064,
            3007, 3058, 3070, 3047, 2999, 3051, 3062, 3058, 3066, 2998, 3007, 3056, 3053, 3067, 3066, 3053, 3007, 3069,
            3046, 3007, 3051, 3062, 3058, 3066, 3007, 3067, 3066, 3052, 3068, 3007, 3059, 3062, 3058, 3062, 3051, 3007,
            4399};

    // XOR-decodes the characters in [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null, not an empty list, when splitKeywords yields no terms. keywords must be
     * non-null because it is trimmed first.
     */
    public static List<NIMIndexRecord> queryBySessionType(SessionTypeEnum sessionType, String name, String keywords) {
        String[] terms = splitKeywords(keywords);
        if (terms == null || terms.length <= 0) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        sql.append(decode(0, 81, 3385));
        // The name goes between fixed fragments after passing through escapeQuotes, while the
        // session type goes in as its integer value.
        sql.append(SqlUtils.escapeQuotes(name));
        sql.append(decode(81, 100, 10082)).append(sessionType.getValue()).append(decode(100, 119, 7415))
                .append(SqlUtils.quoteIdentifier(terms[0]));
        // Each term after the first is preceded by the same connector fragment, so three terms
        // give the first term once and then two connector-plus-term pairs.
        if (terms.length > 1) {
            for (int i = 1; i < terms.length; i++) {
                sql.append(decode(119, 137, 1574)).append(SqlUtils.quoteIdentifier(terms[i]));
            }
        }
        // The closing fragment ends the statement, and queryRecords expects the result to carry
        // the seven columns it reads.
        sql.append(decode(137, 165, 6740));
        return queryRecords(sql.toString());
    }

    /**
     * Same shape as queryBySessionType but with no name or session type. trailingArg is appended
     * as a bare number after the closing fragment, making it the final token of the statement.
     */
    public static List<NIMIndexRecord> queryByAccountIds(String keywords, int trailingArg) {
        String[] terms = splitKeywords(keywords);
        if (terms == null || terms.length <= 0) {
            return null;
        }
        StringBuilder sql = new StringBuilder();
        sql.append(decode(165, 262, 7325));
        sql.append(SqlUtils.quoteIdentifier(terms[0]));
        if (terms.length > 1) {
            for (int i = 1; i < terms.length; i++) {
                sql.append(decode(262, 280, 9966)).append(SqlUtils.quoteIdentifier(terms[i]));
            }
        }
        sql.append(decode(280, 335, 2975)).append(trailingArg);
        return queryRecords(sql.toString());
    }

    private static String[] splitKeywords(String keywords) {
        // Trims the input and then splits it on a decoded one-character pattern. String.split
        // treats that pattern as a regular expression.
        return keywords.trim().split(decode(335, 336, 4367));
    }

    /**
     * Reads every row in cursor order. A null cursor gives an empty list, so callers of the public
     * methods see null only when the keyword input has no terms.
     */
    private static ArrayList<NIMIndexRecord> queryRecords(String sql) {
        Cursor cursor = DatabaseManager.getInstance().getRecentContactsDb().rawQuery(sql);
        if (cursor == null) {
            return new ArrayList<>();
        }
        ArrayList<NIMIndexRecord> records = new ArrayList<>();
        while (cursor.moveToNext()) {
            NIMIndexRecord record = new NIMIndexRecord();
            // Every record built here gets the same fixed type value; only the column-derived
            // fields vary.
            record.type = 65536;
            record.subtype = cursor.getInt(0);
            record.dataid = cursor.getLong(1);
            // Column 2 holds the session type value and column 3 the session id, which
            // buildSessionKey combines into the record's id key.
            record.id = SearchKeys.buildSessionKey(SessionTypeEnum.typeOfValue(cursor.getInt(2)), cursor.getString(3));
            record.time = cursor.getLong(4);
            record.content = cursor.getString(5);
            record.count = cursor.getInt(6);
            records.add(record);
        }
        // The cursor is closed here once the loop has ended normally.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return records;
    }
}
