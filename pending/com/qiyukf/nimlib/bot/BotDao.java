/*
 * Stores bot records in the session database and reads them back as BotInfo objects. Every read
 * goes through queryBots, which runs a query built with String.format from decoded text and caller
 * values passed through SqlUtils.escapeQuotes, then maps each row's columns 0 to 6 by position.
 * saveBots writes the same seven fields in that column order, grouping rows into large statements,
 * so the write order and the read positions must stay in step.
 */
package com.qiyukf.nimlib.bot;

import android.database.Cursor;
import android.text.TextUtils;

import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BotDao {
    /**
     * Character codes read only through decode; each call site picks its own slice and key, so
     * changing this array shifts the text of every call.
     */
    private static short[] ENCODED = {5095, 5093, 5093, 5097, 5107, 5096, 5106, 5034, 5096, 5095, 5099, 5091, 5034, 5103,
            5093, 5097, 5096, 5034, 5103, 5096, 5106, 5108, 5097, 5034, 5093, 5108, 5091, 5095, 5106, 5091, 5106, 5103,
            5099, 5091, 5034, 5107, 5110, 5090, 5095, 5106, 5091, 5106, 5103, 5099, 5091, 5034, 5092, 5097, 5106, 5103,
            5090, 4745, 4756, 4761, 4756, 4751, 8949, 8931, 8938, 8931, 8933, 8946, 8838, 8835, 8917, 8838, 8928, 8948,
            8937, 8939, 8838, 8835, 8917, 8838, 8913, 8910, 8899, 8916, 8899, 8838, 8903, 8901, 8901, 8905, 8915, 8904,
            8914, 8859, 8833, 8835, 8917, 8833, 9048, 9050, 9050, 9046, 9036, 9047, 9037, 8981, 9047, 9048, 9044, 9052,
            8981, 9040, 9050, 9046, 9047, 8981, 9040, 9047, 9037, 9035, 9046, 8981, 9050, 9035, 9052, 9048, 9037, 9052,
            9037, 9040, 9044, 9052, 8981, 9036, 9033, 9053, 9048, 9037, 9052, 9037, 9040, 9044, 9052, 8981, 9051, 9046,
            9037, 9040, 9053, 2079, 2050, 2063, 2050, 2073, 9084, 9066, 9059, 9066, 9068, 9083, 8975, 8970, 9052, 8975,
            9065, 9085, 9056, 9058, 8975, 8970, 9052, 7055, 7048, 7061, 7043, 7060, 7058, 7142, 7049, 7060, 7142, 7060,
            7043, 7062, 7050, 7047, 7045, 7043, 7142, 7055, 7048, 7058, 7049, 7142, 7092, 7081, 7076, 7081, 7090, 7142,
            7150, 7079, 7077, 7077, 7081, 7091, 7080, 7090, 7146, 7080, 7079, 7083, 7075, 7146, 7087, 7077, 7081, 7080,
            7146, 7087, 7080, 7090, 7092, 7081, 7146, 7077, 7092, 7075, 7079, 7090, 7075, 7090, 7087, 7083, 7075, 7146,
            7091, 7094, 7074, 7079, 7090, 7075, 7090, 7087, 7083, 7075, 7146, 7076, 7081, 7090, 7087, 7074, 7151, 1290,
            1369, 1359, 1350, 1359, 1353, 1374, 1290, 1293, 8039, 7986, 7977, 7982, 7976, 7977, 8039, 7988, 7970, 7979,
            7970, 7972, 7987, 8039, 8032, 9140, 9151, 9140, 4481, 5628, 7761, 8523, 8521, 8521, 8517, 8543, 8516, 8542,
            8454, 8516, 8523, 8519, 8527, 8454, 8515, 8521, 8517, 8516, 8454, 8515, 8516, 8542, 8536, 8517, 8454, 8521,
            8536, 8527, 8523, 8542, 8527, 8542, 8515, 8519, 8527, 8454, 8543, 8538, 8526, 8523, 8542, 8527, 8542, 8515,
            8519, 8527, 8454, 8520, 8517, 8542, 8515, 8526, 8745, 8756, 8761, 8756, 8751, 3831, 3809, 3816, 3809, 3815,
            3824, 3716, 3713, 3799, 3716, 3810, 3830, 3819, 3817, 3716, 3713, 3799, 3716, 3795, 3788, 3777, 3798, 3777,
            3716, 3781, 3783, 3783, 3787, 3793, 3786, 3792, 3716, 3789, 3786, 3716, 3724, 3713, 3799, 3725};

    // XOR-decodes ENCODED[i..i2) with key i3
    private static String decode(int i, int i2, int i3) {
        // The result length is i2 - i, so decode(271, 274, k) gives three characters and equal
        // bounds give an empty string.
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            // The XOR result is cast to char, keeping only its low 16 bits.
            cArr[i5] = (char) (ENCODED[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * A bot is returned only when exactly one row matches; zero rows or several rows both give
     * null.
     */
    public static BotInfo getBot(String str) {
        List<BotInfo> iQueryBots = queryBots(String.format(decode(56, 92, 8870), decode(0, 51, 4998), decode(51, 56, 4859), SqlUtils.escapeQuotes(str)));
        if (iQueryBots.size() == 1) {
            return iQueryBots.get(0);
        }
        return null;
    }

    public static List<BotInfo> listBots() {
        // Takes no caller input; the three format arguments are all decoded text.
        ArrayList<BotInfo> iQueryBots = queryBots(String.format(decode(148, 165, 9007), decode(92, 143, 9017), decode(143, 148, 2157)));
        ArrayList arrayList = new ArrayList(iQueryBots.size());
        for (BotInfo botInfo : iQueryBots) {
            // TextUtils.isEmpty is true for both null and "", so rows with either kind of missing
            // bot id are dropped.
            if (!TextUtils.isEmpty(botInfo.getBotId())) {
                arrayList.add(botInfo);
            }
        }
        return arrayList;
    }

    // Rows are batched into multi-row statements, flushed once the batch exceeds 10000 characters
    public static void saveBots(List<BotInfo> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            BotInfo botInfo = list.get(i);
            // An empty builder means this row starts a new statement, so the first row of each
            // batch gets a different prefix from the rows that follow it.
            if (sb.length() == 0) {
                sb.append(decode(247, 256, 1322));
            } else {
                sb.append(decode(256, 271, 8007));
            }
            // Text fields are escaped while both times are appended as plain numbers; the field
            // order here matches the column positions queryBots reads.
            sb.append(SqlUtils.escapeQuotes(botInfo.getAccount()));
            sb.append(decode(271, 274, 9107));
            sb.append(SqlUtils.escapeQuotes(botInfo.getName()));
            sb.append(decode(271, 274, 9107));
            sb.append(SqlUtils.escapeQuotes(botInfo.getAvatar()));
            sb.append(decode(271, 274, 9107));
            sb.append(SqlUtils.escapeQuotes(botInfo.getIntroduce()));
            sb.append(decode(271, 274, 9107));
            sb.append(botInfo.getCreateTime());
            sb.append(decode(271, 274, 9107));
            sb.append(botInfo.getUpdateTime());
            sb.append(decode(271, 274, 9107));
            sb.append(SqlUtils.escapeQuotes(botInfo.getBotId()));
            sb.append(decode(274, 275, 4518));
            // The check runs after a whole row, so a batch can pass 10000 characters by up to one
            // row: with rows of about 3000 characters, the fourth row brings it to about 12000 and
            // all four are flushed in one statement.
            if (sb.length() > 10000) {
                DatabaseManager.getInstance().getSessionDb().execSQL(decode(165, 247, 7110) + sb.toString());
                // A fresh builder has length 0, so the next row takes the first-row prefix again.
                sb = new StringBuilder();
            }
        }
        // Flushes the last partial batch; an empty list runs no statement at all.
        if (sb.length() > 0) {
            DatabaseManager.getInstance().getSessionDb().execSQL(decode(165, 247, 7110) + sb.toString());
        }
    }

    private static ArrayList<BotInfo> queryBots(String str) {
        // A null cursor gives an empty list rather than null, so callers can always call size() on
        // the result.
        Cursor cursorB = DatabaseManager.getInstance().getSessionDb().rawQuery(str);
        if (cursorB == null) {
            return new ArrayList<>();
        }
        ArrayList<BotInfo> arrayList = new ArrayList<>(cursorB.getCount());
        while (cursorB.moveToNext()) {
            BotInfo botInfo = new BotInfo();
            botInfo.setAccount(cursorB.getString(0));
            botInfo.setName(cursorB.getString(1));
            botInfo.setAvatar(cursorB.getString(2));
            botInfo.setIntroduce(cursorB.getString(3));
            // Both times are read with getLong to match the numbers saveBots writes without
            // quotes.
            botInfo.setCreateTime(cursorB.getLong(4));
            botInfo.setUpdateTime(cursorB.getLong(5));
            botInfo.setBotId(cursorB.getString(6));
            arrayList.add(botInfo);
        }
        if (!cursorB.isClosed()) {
            cursorB.close();
        }
        return arrayList;
    }

    public static ArrayList<BotInfo> queryBotsByIds(List<String> list) {
        // Returning early also keeps deleteCharAt from running on an empty builder, where index -1
        // would throw.
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // Each escaped id is enclosed by the same one-character string on both sides and
            // followed by a one-character separator.
            sb.append(decode(275, 276, 5595));
            sb.append(SqlUtils.escapeQuotes(it.next()));
            sb.append(decode(275, 276, 5595));
            sb.append(decode(276, 277, 7805));
        }
        // drop the trailing separator
        sb.deleteCharAt(sb.length() - 1);
        return queryBots(String.format(decode(333, 372, 3748), decode(277, 328, 8490), decode(328, 333, 8795), sb.toString()));
    }
}
