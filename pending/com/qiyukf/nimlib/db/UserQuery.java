/*
 * Reads and writes user profile rows in the session database from DatabaseManager, building each
 * SQL statement as text from strings produced by decode and from values passed through SqlUtils.
 * Every profile lookup goes through queryUsers, which maps the first ten result columns of each
 * row onto a UserProfile in a fixed order, so the select texts and that column order must stay in
 * step. saveUsers writes profiles in batches, appending one value group per user and executing
 * whenever the text passes a size limit. countUser reads a single numeric column instead of
 * profiles, and all methods draw their texts from one shared table.
 */
package com.qiyukf.nimlib.db;

import android.database.Cursor;

import com.qiyukf.nimlib.storage.db.SqlUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public final class UserQuery {
    /**
     * Returns the profile only when the query yields exactly one row; zero rows and two or more
     * rows both give null, so a duplicated account is treated the same as a missing one.
     */
    public static UserProfile findUser(String account) {
        String sql = String.format(decode(67, 103, 9729), decode(0, 62, 9836), decode(62, 67, 6057), SqlUtils.escapeQuotes(account));
        List<UserProfile> users = queryUsers(sql);
        if (users.size() != 1) {
            return null;
        }
        return users.get(0);
    }

    /**
     * The result is empty when the cursor is null or has no rows, never null.
     */
    public static List<UserProfile> getAllUsers() {
        return queryUsers(String.format(decode(170, 187, 6564), decode(103, 165, 802), decode(165, 170, 1827)));
    }

    /**
     * The first user in a batch is preceded by one text and each later user by a separator text.
     * Then the ten fields follow in the same order queryUsers reads them, joined by a repeated
     * three-character separator and closed by a final character. Gender and update time are
     * appended as raw numbers and the rest go through escapeQuotes. An empty list executes
     * nothing.
     */
    public static void saveUsers(List<UserProfile> users) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            UserProfile user = users.get(i);
            if (sb.length() == 0) {
                sb.append(decode(280, 289, 4742));
            } else {
                sb.append(decode(289, 304, 1810));
            }
            sb.append(SqlUtils.escapeQuotes(user.getAccount()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getName()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getAvatar()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getSignature()));
            sb.append(decode(304, 307, 2282));
            sb.append(user.getGender());
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getEmail()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getBirthday()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getMobile()));
            sb.append(decode(304, 307, 2282));
            sb.append(SqlUtils.escapeQuotes(user.getExtension()));
            sb.append(decode(304, 307, 2282));
            sb.append(user.getUpdateTime());
            sb.append(decode(307, 308, 8018));
            // Flush the batch once the statement grows large
            if (sb.length() > 10000) {
                // The size check runs only after a whole value group is closed, so a batch always
                // ends on a complete row and may pass 10000 characters by up to one group.
                // Resetting the builder makes its length 0, so the next user again takes the
                // first-in-batch branch.
                DatabaseManager.getInstance().getSessionDb().execSql(decode(187, 280, 1668) + sb);
                sb = new StringBuilder();
            }
        }
        // Sends the last partial batch; nothing runs when the final user triggered a flush,
        // because the builder is then empty.
        if (sb.length() > 0) {
            DatabaseManager.getInstance().getSessionDb().execSql(decode(187, 280, 1668) + sb);
        }
    }

    /**
     * Returns the first column of the first row, or 0 when the cursor is null or has no rows; a
     * non-null cursor is closed here in both cases.
     */
    public static long countUser(String account) {
        String sql = String.format(decode(313, 357, 3950), decode(308, 313, 6349), SqlUtils.escapeQuotes(account));
        long num = 0;
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                num = cursor.getLong(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return num;
    }

    public static ArrayList<UserProfile> findUsersByAccounts(List<String> accounts) {
        // The early return also keeps deleteCharAt below from running on an empty builder, where
        // index -1 would throw.
        if (accounts.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder accountIn = new StringBuilder();
        // Each account is wrapped on both sides by the same one-character text and followed by a
        // one-character separator, so two accounts give six characters of punctuation before the
        // trim.
        for (String account : accounts) {
            accountIn.append(decode(357, 358, 4015));
            accountIn.append(SqlUtils.escapeQuotes(account));
            accountIn.append(decode(357, 358, 4015));
            accountIn.append(decode(358, 359, 7868));
        }
        // Drops the separator after the last account so the list ends on a wrapper character.
        accountIn.deleteCharAt(accountIn.length() - 1);
        String sql = String.format(decode(426, 465, 5084), decode(359, 421, 6490), decode(421, 426, 2251), accountIn.toString());
        return queryUsers(sql);
    }

    public static List<UserProfile> findUsersByName(String name) {
        // The name goes into the statement through SqlUtils.quoteIdentifier, and the rows are
        // mapped by queryUsers like the other lookups.
        String sql = String.format(decode(532, 568, 1284), decode(465, 527, 6553), decode(527, 532, 7524), SqlUtils.quoteIdentifier(name));
        return queryUsers(sql);
    }

    /**
     * A null cursor yields an empty list. Otherwise the list is presized to the cursor's row count
     * and each row becomes one UserProfile read by column index 0 to 9, gender as int and update
     * time as long. The cursor is closed after the loop, and each call returns a new mutable list.
     */
    private static ArrayList<UserProfile> queryUsers(String sql) {
        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (cursor == null) {
            return new ArrayList<>();
        }
        ArrayList<UserProfile> synFetches = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            UserProfile userProfile = new UserProfile();
            userProfile.setAccount(cursor.getString(0));
            userProfile.setName(cursor.getString(1));
            userProfile.setAvatar(cursor.getString(2));
            userProfile.setSignature(cursor.getString(3));
            userProfile.setGender(cursor.getInt(4));
            userProfile.setEmail(cursor.getString(5));
            userProfile.setBirthday(cursor.getString(6));
            userProfile.setMobile(cursor.getString(7));
            userProfile.setExtension(cursor.getString(8));
            userProfile.setUpdateTime(cursor.getLong(9));
            synFetches.add(userProfile);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return synFetches;
    }

    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        // The result has len - from characters, e.g. decode(304, 307, k) gives three characters
        // built from entries 304, 305 and 306.
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }
    
    /**
     * Every statement text and separator in this class is a slice of this table; the slices the
     * methods use are adjacent, non-overlapping ranges in ascending order.
     */
    private static short[] encodedTable = new short[]{9741,9743,9743,9731,9753,9730,9752,9792,9730,9741,9729,9737,9792,9733,9743,9731,9730,9792,9759,9733,9739,9730,9792,9739,9737,9730,9736,9737,9758,9792,9737,9729,9741,9733,9728,9792,9742,9733,9758,9752,9732,9792,9729,9731,9742,9733,9728,9737,9792,9737,9748,9792,9753,9756,9736,9741,9752,9737,9752,9733,9729,9737,6108,6080,6087,6095,6086,9810,9796,9805,9796,9794,9813,9761,9764,9842,9761,9799,9811,9806,9804,9761,9764,9842,9761,9846,9833,9828,9843,9828,9761,9824,9826,9826,9838,9844,9839,9845,9788,9766,9764,9842,9766,835,833,833,845,855,844,854,782,844,835,847,839,782,843,833,845,844,782,849,843,837,844,782,837,839,844,838,839,848,782,839,847,835,843,846,782,832,843,848,854,842,782,847,845,832,843,846,839,782,839,858,782,855,850,838,835,854,839,854,843,847,839,1878,1866,1869,1861,1868,6647,6625,6632,6625,6631,6640,6532,6529,6615,6532,6626,6646,6635,6633,6532,6529,6615,1741,1738,1751,1729,1750,1744,1700,1739,1750,1700,1750,1729,1748,1736,1733,1735,1729,1700,1741,1738,1744,1739,1700,1777,1773,1770,1762,1771,1700,1708,1765,1767,1767,1771,1777,1770,1776,1704,1770,1765,1769,1761,1704,1773,1767,1771,1770,1704,1783,1773,1763,1770,1704,1763,1761,1770,1760,1761,1782,1704,1761,1769,1765,1773,1768,1704,1766,1773,1782,1776,1772,1704,1769,1771,1766,1773,1768,1761,1704,1761,1788,1704,1777,1780,1760,1765,1776,1761,1776,1773,1769,1761,1709,4774,4853,4835,4842,4835,4837,4850,4774,4769,1842,1895,1916,1915,1917,1916,1842,1889,1911,1918,1911,1905,1894,1842,1845,2253,2246,2253,8053,6328,6308,6307,6315,6306,3901,3883,3874,3883,3885,3898,3918,3867,3870,3850,3855,3866,3851,3866,3847,3843,3851,3918,3848,3868,3841,3843,3918,3915,3869,3918,3865,3846,3851,3868,3851,3918,3855,3853,3853,3841,3867,3840,3866,3923,3913,3915,3869,3913,3976,7824,6459,6457,6457,6453,6447,6452,6446,6518,6452,6459,6455,6463,6518,6451,6457,6453,6452,6518,6441,6451,6461,6452,6518,6461,6463,6452,6462,6463,6440,6518,6463,6455,6459,6451,6454,6518,6456,6451,6440,6446,6450,6518,6455,6453,6456,6451,6454,6463,6518,6463,6434,6518,6447,6442,6462,6459,6446,6463,6446,6451,6455,6463,2238,2210,2213,2221,2212,5007,5017,5008,5017,5023,5000,5116,5113,5039,5116,5018,5006,5011,5009,5116,5113,5039,5116,5035,5044,5049,5038,5049,5116,5053,5055,5055,5043,5033,5042,5032,5116,5045,5042,5116,5108,5113,5039,5109,6648,6650,6650,6646,6636,6647,6637,6581,6647,6648,6644,6652,6581,6640,6650,6646,6647,6581,6634,6640,6654,6647,6581,6654,6652,6647,6653,6652,6635,6581,6652,6644,6648,6640,6645,6581,6651,6640,6635,6637,6641,6581,6644,6646,6651,6640,6645,6652,6581,6652,6625,6581,6636,6633,6653,6648,6637,6652,6637,6640,6644,6652,7441,7437,7434,7426,7435,1367,1345,1352,1345,1351,1360,1316,1313,1399,1316,1346,1366,1355,1353,1316,1313,1399,1316,1395,1388,1377,1398,1377,1316,1386,1381,1385,1377,1316,1384,1389,1391,1377,1316,1313,1399};
}
