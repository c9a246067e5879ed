/*
 * Stores friend records in the session database from DatabaseManager and reads them back as
 * FriendInfo objects. Read methods format an SQL string and pass it to queryFriends, which maps
 * each cursor row to a FriendInfo by column position. Write methods build statement text and pass
 * it to execute. saveFriends is the only method that writes whole rows; saveFriend wraps one
 * record and calls it. Every SQL fragment and log message comes from decodeString, which reads a
 * slice of encodedShorts.
 */
package com.qiyukf.nimlib.friend;

import android.database.Cursor;
import android.text.TextUtils;

import com.qiyukf.nimlib.storage.db.SqlUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

public final class FriendDao {
    /**
     * 查询好友
     *
     * @param account 账号
     * @return 好友
     */
    public static FriendInfo getFriend(String account) {
        // A null or empty account is logged and gives null without a database query.
        if (TextUtils.isEmpty(account)) {
            LogHelper.log(decodeString(0, 33, 561) + account);
            return null;
        }
        // The account is put into the SQL text itself and not bound as a parameter, so it goes
        // through SqlUtils.escapeQuotes first.
        String sql = String.format(decodeString(110, 146, 4917), decodeString(33, 104, 5932), decodeString(104, 110, 9143), SqlUtils.escapeQuotes(account));
        List<FriendInfo> list = queryFriends(sql);
        // Only a result of exactly one row gives a friend; zero rows or several rows both give
        // null.
        if (list.size() == 1) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 查询所有好友
     *
     * @return 所有好友
     */
    public static ArrayList<FriendInfo> getAllFriends() {
        // This goes through queryFriends, so a null cursor gives an empty list, never null.
        String sql = String.format(decodeString(152, 185, 1569), decodeString(146, 152, 5129), 0);
        return queryFriends(sql);
    }

    /**
     * 保存好友
     *
     * @param friend 好友
     */
    public static void saveFriend(FriendInfo friend) {
        // A one-element list lets a single save use the same batched path as a bulk save.
        List<FriendInfo> friends = new ArrayList<>(1);
        friends.add(friend);
        saveFriends(friends);
    }

    /**
     * 按标志更新好友记录
     *
     * @param account 账号
     * @param flag    标志
     */
    public static void updateFlag(String account, boolean flag) {
        String sql;
        // The flag selects one of two statement templates; both take the same arguments, a decoded
        // string and the escaped account.
        if (flag) {
            sql = String.format(decodeString(191, 252, 4680), decodeString(185, 191, 1764), SqlUtils.escapeQuotes(account));
        } else {
            sql = String.format(decodeString(252, 304, 7565), decodeString(185, 191, 1764), SqlUtils.escapeQuotes(account));
        }

        // The statement runs directly without reading the row first, so nothing here checks
        // whether a matching friend exists.
        DatabaseManager.getInstance().getSessionDb().execute(sql);
    }

    /**
     * 保存好友
     *
     * @param friends 好友
     */
    public static void saveFriends(List<FriendInfo> friends) {
        // sb holds the tuples of the current batch; an empty sb marks the start of a new batch.
        StringBuilder sb = new StringBuilder();
        final int size = friends.size();
        for (int i = 0; i < size; i++) {
            FriendInfo f = friends.get(i);
            // The first tuple of a batch gets one leading fragment and each later tuple gets a
            // separator fragment, so each batch forms one statement.
            if (sb.length() == 0) {
                sb.append(decodeString(407, 416, 706));
            } else {
                sb.append(decodeString(416, 431, 270));
            }
            // The fields are appended in the column order that queryFriends reads: account,
            // relationship, type, source, alias, createTime, extension text, updateTime,
            // serverTime, server extension. Strings are escaped; numbers are appended as they are,
            // and a null Integer or Long becomes the text null.
            sb.append(SqlUtils.escapeQuotes(f.getAccount()));
            // s3 is the separator placed between the fields of one tuple.
            final String s3 = decodeString(431, 434, 7718);
            sb.append(s3).append(f.getRelationshipValue());
            sb.append(s3).append(f.getType());
            // getSource turns the stored byte into a FriendSource, and getValue turns it back into
            // the number that is stored.
            sb.append(s3).append(f.getSource().getValue());
            sb.append(s3).append(SqlUtils.escapeQuotes(f.getAlias()));
            sb.append(s3).append(f.getCreateTime());
            sb.append(s3).append(SqlUtils.escapeQuotes(f.getExtensionString()));
            sb.append(s3).append(f.getUpdateTime());
            sb.append(s3).append(f.getServerTime());
            sb.append(s3).append(SqlUtils.escapeQuotes(f.getServerExtension()));
            sb.append(decodeString(434, 435, 9179));
            // flush in batches to keep a single statement bounded
            if (sb.length() > 10000) {
                DatabaseManager.getInstance().getSessionDb().execute(decodeString(304, 407, 8065) + sb);
                sb = new StringBuilder();
            }
        }
        // This sends whatever the last flush left behind; an empty list never reaches execute.
        if (sb.length() > 0) {
            DatabaseManager.getInstance().getSessionDb().execute(decodeString(304, 407, 8065) + sb);
        }
    }

    /**
     * 根据账号组查询好友
     *
     * @param accounts 账号组
     * @return 好友
     */
    public static List<FriendInfo> queryFriendsByAccount(String accounts) {
        // The accounts string goes through SqlUtils.quoteIdentifier, not escapeQuotes, before it
        // is formatted into the query with a decoded string and 0.
        String sql = String.format(decodeString(441, 492, 8394), decodeString(435, 441, 360), 0, SqlUtils.quoteIdentifier(accounts));
        return queryFriends(sql);
    }

    /**
     * Any query passed here must select the ten columns in the order read below. A null cursor
     * gives an empty list, so callers never get null.
     */
    private static ArrayList<FriendInfo> queryFriends(String sql) {
        Cursor c = DatabaseManager.getInstance().getSessionDb().query(sql);
        if (c == null) {
            return new ArrayList<>();
        }

        ArrayList<FriendInfo> list = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
            FriendInfo f = new FriendInfo();
            f.setAccount(c.getString(0));
            f.setRelationship(c.getInt(1));
            f.setType(c.getInt(2));
            // The source column is read as an int and narrowed to a byte.
            f.setSource((byte) c.getInt(3));
            f.setAlias(c.getString(4));
            f.setCreateTime(c.getLong(5));
            // setExtensionString also parses the text into the extension map.
            f.setExtensionString(c.getString(6));
            f.setUpdateTime(c.getLong(7));
            f.setServerTime(c.getLong(8));
            f.setServerExtension(c.getString(9));
            list.add(f);
        }
        // The cursor is closed only after every row has been read.
        if (!c.isClosed()) {
            c.close();
        }
        return list;
    }
    /**
     * This builds a string of length i2 - i by XOR-ing each short from encodedShorts[i] up to
     * encodedShorts[i2 - 1] with i3 and narrowing it to a char. For example, the range 104 to 110
     * gives six characters.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr;
        cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            char c = (char) (encodedShorts[i + i4] ^ i3);
            cArr[i4] = c;
            i4++;
        }
        return new String(cArr);
    }
    /**
     * This is the shared table for decodeString; each call site reads its own index range with its
     * own key.
     */
    private static short[] encodedShorts={576, 580, 596, 579, 584, 631, 579, 600, 596, 607, 597, 529, 594, 592, 607, 594, 596,
            605, 596, 597, 541, 529, 592, 594, 594, 606, 580, 607, 581, 529, 600, 578, 529, 5965, 5967, 5967, 5955,
            5977, 5954, 5976, 5888, 5962, 5952, 5965, 5963, 5888, 5966, 5961, 5962, 5952, 5965, 5963, 5888, 5983, 5955,
            5977, 5982, 5967, 5961, 5888, 5965, 5952, 5957, 5965, 5983, 5888, 5966, 5957, 5976, 5983, 5888, 5961, 5972,
            5888, 5967, 5982, 5961, 5965, 5976, 5961, 5976, 5957, 5953, 5961, 5888, 5977, 5980, 5960, 5965, 5976, 5961,
            5976, 5957, 5953, 5961, 5888, 5983, 5961, 5982, 5978, 5961, 5982, 5961, 5972, 9169, 9157, 9182, 9170, 9177,
            9171, 4966, 4976, 4985, 4976, 4982, 4961, 4885, 4880, 4934, 4885, 4979, 4967, 4986, 4984, 4885, 4880, 4934,
            4885, 4930, 4957, 4944, 4935, 4944, 4885, 4948, 4950, 4950, 4954, 4928, 4955, 4929, 4872, 4882, 4880, 4934,
            4882, 5231, 5243, 5216, 5228, 5223, 5229, 1650, 1636, 1645, 1636, 1634, 1653, 1537, 1547, 1537, 1639, 1651,
            1646, 1644, 1537, 1540, 1618, 1537, 1622, 1609, 1604, 1619, 1604, 1537, 1607, 1613, 1600, 1606, 1536, 1564,
            1542, 1540, 1618, 1542, 1666, 1686, 1677, 1665, 1674, 1664, 4637, 4632, 4620, 4617, 4636, 4621, 4712, 4717,
            4667, 4712, 4635, 4621, 4636, 4712, 4654, 4644, 4649, 4655, 4725, 4719, 4728, 4719, 4708, 4650, 4653, 4654,
            4644, 4649, 4655, 4725, 4719, 4728, 4719, 4708, 4649, 4644, 4641, 4649, 4667, 4725, 4719, 4719, 4712, 4671,
            4640, 4653, 4666, 4653, 4712, 4649, 4651, 4651, 4647, 4669, 4646, 4668, 4725, 4719, 4717, 4667, 4719, 7640,
            7645, 7625, 7628, 7641, 7624, 7597, 7592, 7678, 7597, 7646, 7624, 7641, 7597, 7659, 7649, 7660, 7658, 7600,
            7594, 7613, 7594, 7585, 7663, 7656, 7659, 7649, 7660, 7658, 7600, 7594, 7613, 7594, 7597, 7674, 7653, 7656,
            7679, 7656, 7597, 7660, 7662, 7662, 7650, 7672, 7651, 7673, 7600, 7594, 7592, 7678, 7594, 8136, 8143, 8146,
            8132, 8147, 8149, 8097, 8142, 8147, 8097, 8147, 8132, 8145, 8141, 8128, 8130, 8132, 8097, 8136, 8143, 8149,
            8142, 8097, 8167, 8179, 8168, 8164, 8175, 8165, 8097, 8105, 8160, 8162, 8162, 8174, 8180, 8175, 8181, 8109,
            8167, 8173, 8160, 8166, 8109, 8163, 8164, 8167, 8173, 8160, 8166, 8109, 8178, 8174, 8180, 8179, 8162, 8164,
            8109, 8160, 8173, 8168, 8160, 8178, 8109, 8163, 8168, 8181, 8178, 8109, 8164, 8185, 8109, 8162, 8179, 8164,
            8160, 8181, 8164, 8181, 8168, 8172, 8164, 8109, 8180, 8177, 8165, 8160, 8181, 8164, 8181, 8168, 8172, 8164,
            8109, 8178, 8164, 8179, 8183, 8164, 8179, 8164, 8185, 8104, 738, 689, 679, 686, 679, 673, 694, 738, 741,
            302, 379, 352, 359, 353, 352, 302, 381, 363, 354, 363, 365, 378, 302, 297, 7681, 7690, 7681, 9212, 270, 282,
            257, 269, 262, 268, 8345, 8335, 8326, 8335, 8329, 8350, 8426, 8416, 8426, 8332, 8344, 8325, 8327, 8426,
            8431, 8377, 8426, 8381, 8354, 8367, 8376, 8367, 8426, 8364, 8358, 8363, 8365, 8427, 8439, 8429, 8431, 8377,
            8429, 8426, 8363, 8356, 8366, 8426, 8363, 8358, 8355, 8363, 8377, 8426, 8358, 8355, 8353, 8367, 8426, 8431,
            8377};}
