/*
 * Reads and deletes super-team and team-member rows in the session database through raw SQL built
 * at run time. Each method assembles its statement from fixed fragments decoded out of charCodes
 * by decodeText, with caller values passed through SqlUtils.escapeQuotes in between, then runs it
 * on the session database. Query methods read either the first row or all rows from the cursor and
 * then close it. Missing rows give null, zero or an empty list. fromCursor depends on the column
 * order of the query text and makes a second query per row through queryLongField.
 */
package com.qiyukf.nimlib.team.db;

import android.database.Cursor;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.superteam.SuperTeam;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public final class TeamDao {

    /**
     * Encoded text for every SQL fragment. Each fragment is a [start, end) slice XOR-ed with its
     * own key, so the slice bounds and keys passed to decodeText must stay in step with this
     * array.
     */
    private static short[] charCodes = { 6415, 6425, 6416, 6425, 6431, 6408, 6524, 6453, 6456, 6512, 6524, 6450, 6461, 6449,
            6457, 6512, 6524, 6463, 6446, 6457, 6461, 6440, 6451, 6446, 6512, 6524, 6440, 6437, 6444, 6457, 6512, 6524,
            6448, 6457, 6442, 6457, 6448, 6512, 6524, 6442, 6461, 6448, 6453, 6456, 6403, 6458, 6448, 6461, 6459, 6512,
            6524, 6463, 6451, 6441, 6450, 6440, 6512, 6524, 6449, 6457, 6449, 6462, 6457, 6446, 6403, 6440, 6440, 6512,
            6524, 6453, 6450, 6440, 6446, 6451, 6456, 6441, 6463, 6457, 6512, 6524, 6461, 6450, 6450, 6451, 6441, 6450,
            6463, 6457, 6449, 6457, 6450, 6440, 6512, 6524, 6463, 6451, 6450, 6458, 6453, 6459, 6512, 6524, 6440, 6453,
            6449, 6457, 6440, 6461, 6459, 6512, 6524, 6457, 6436, 6440, 6457, 6450, 6447, 6453, 6451, 6450, 6512, 6524,
            6463, 6446, 6457, 6461, 6440, 6457, 6403, 6440, 6453, 6449, 6457, 6512, 6524, 6454, 6451, 6453, 6450, 6403,
            6449, 6451, 6456, 6457, 6512, 6524, 6449, 6457, 6449, 6462, 6457, 6446, 6403, 6458, 6448, 6461, 6459, 6512,
            6524, 6457, 6436, 6440, 6403, 6447, 6457, 6446, 6442, 6457, 6446, 6512, 6524, 6462, 6453, 6440, 6447, 6512,
            6524, 6453, 6463, 6451, 6450, 6512, 6524, 6462, 6457, 6403, 6453, 6450, 6442, 6453, 6440, 6457, 6403, 6449,
            6451, 6456, 6457, 6512, 6524, 6453, 6450, 6442, 6453, 6440, 6457, 6403, 6449, 6451, 6456, 6457, 6512, 6524,
            6441, 6444, 6456, 6461, 6440, 6457, 6403, 6440, 6453, 6450, 6458, 6451, 6403, 6449, 6451, 6456, 6457, 6512,
            6524, 6441, 6444, 6456, 6461, 6440, 6457, 6403, 6463, 6441, 6447, 6440, 6451, 6449, 6403, 6449, 6451, 6456,
            6457, 6512, 6524, 6461, 6448, 6448, 6403, 6449, 6441, 6440, 6457, 6524, 6458, 6446, 6451, 6449, 6524, 9562,
            9564, 9561, 9548, 9563, 9590, 9565, 9548, 9544, 9540, 8999, 9072, 9071, 9058, 9077, 9058, 8999, 9070, 9059,
            9018, 8992, 4969, 797, 779, 770, 779, 781, 794, 878, 826, 807, 810, 866, 878, 815, 813, 813, 801, 827, 800,
            826, 866, 878, 826, 823, 830, 811, 866, 878, 800, 807, 813, 805, 866, 878, 812, 807, 826, 829, 866, 878,
            804, 801, 807, 800, 785, 826, 807, 803, 811, 866, 878, 824, 815, 802, 807, 810, 866, 878, 813, 827, 829,
            826, 801, 803, 866, 878, 803, 827, 826, 811, 866, 878, 807, 800, 824, 807, 826, 801, 828, 785, 815, 813,
            813, 807, 810, 878, 808, 828, 801, 803, 878, 829, 827, 830, 811, 828, 785, 826, 827, 829, 811, 828, 878,
            825, 806, 811, 828, 811, 878, 826, 807, 810, 883, 873, 3505, 3510, 3575, 3576, 3570, 3510, 3575, 3573, 3573,
            3577, 3555, 3576, 3554, 3499, 3505, 5429, 3596, 3597, 3588, 3597, 3612, 3597, 3688, 3598, 3610, 3591, 3589,
            3688, 3643, 3645, 3640, 3629, 3642, 3607, 3644, 3645, 3643, 3629, 3642, 3688, 3615, 3584, 3597, 3610, 3597,
            3688, 3644, 3617, 3628, 3688, 3617, 3622, 3688, 3680, 3695, 6132, 6143, 6132, 6092, 7849, 7871, 7862, 7871,
            7865, 7854, 7898, 7822, 7811, 7818, 7839, 7898, 7868, 7848, 7861, 7863, 7898, 7817, 7823, 7818, 7839, 7816,
            7845, 7822, 7823, 7817, 7839, 7816, 7898, 7821, 7826, 7839, 7816, 7839, 7898, 7822, 7827, 7838, 7879, 7901,
            2557, 2554, 2491, 2484, 2494, 2554, 2491, 2489, 2489, 2485, 2479, 2484, 2478, 2535, 2557, 1977, 9490, 9476,
            9485, 9476, 9474, 9493, 9569, 9512, 9509, 9581, 9569, 9519, 9504, 9516, 9508, 9581, 9569, 9506, 9523, 9508,
            9504, 9525, 9518, 9523, 9581, 9569, 9525, 9528, 9521, 9508, 9581, 9569, 9517, 9508, 9527, 9508, 9517, 9581,
            9569, 9527, 9504, 9517, 9512, 9509, 9502, 9511, 9517, 9504, 9510, 9581, 9569, 9506, 9518, 9524, 9519, 9525,
            9581, 9569, 9516, 9508, 9516, 9507, 9508, 9523, 9502, 9525, 9525, 9581, 9569, 9512, 9519, 9525, 9523, 9518,
            9509, 9524, 9506, 9508, 9581, 9569, 9504, 9519, 9519, 9518, 9524, 9519, 9506, 9508, 9516, 9508, 9519, 9525,
            9581, 9569, 9506, 9518, 9519, 9511, 9512, 9510, 9581, 9569, 9525, 9512, 9516, 9508, 9525, 9504, 9510, 9581,
            9569, 9508, 9529, 9525, 9508, 9519, 9522, 9512, 9518, 9519, 9581, 9569, 9506, 9523, 9508, 9504, 9525, 9508,
            9502, 9525, 9512, 9516, 9508, 9581, 9569, 9515, 9518, 9512, 9519, 9502, 9516, 9518, 9509, 9508, 9581, 9569,
            9516, 9508, 9516, 9507, 9508, 9523, 9502, 9511, 9517, 9504, 9510, 9581, 9569, 9508, 9529, 9525, 9502, 9522,
            9508, 9523, 9527, 9508, 9523, 9581, 9569, 9507, 9512, 9525, 9522, 9581, 9569, 9512, 9506, 9518, 9519, 9581,
            9569, 9507, 9508, 9502, 9512, 9519, 9527, 9512, 9525, 9508, 9502, 9516, 9518, 9509, 9508, 9581, 9569, 9512,
            9519, 9527, 9512, 9525, 9508, 9502, 9516, 9518, 9509, 9508, 9581, 9569, 9524, 9521, 9509, 9504, 9525, 9508,
            9502, 9525, 9512, 9519, 9511, 9518, 9502, 9516, 9518, 9509, 9508, 9581, 9569, 9524, 9521, 9509, 9504, 9525,
            9508, 9502, 9506, 9524, 9522, 9525, 9518, 9516, 9502, 9516, 9518, 9509, 9508, 9581, 9569, 9504, 9517, 9517,
            9502, 9516, 9524, 9525, 9508, 9569, 9511, 9523, 9518, 9516, 9569, 5605, 5554, 5549, 5536, 5559, 5536, 5605,
            5555, 5540, 5545, 5548, 5537, 5530, 5539, 5545, 5540, 5538, 5624, 5602, 5620, 5602, 5605, 5540, 5547, 5537,
            5605, 5544, 5536, 5544, 5543, 5536, 5559, 5530, 5539, 5545, 5540, 5538, 5624, 5602, 5620, 5602, 4403, 4389,
            4396, 4389, 4387, 4404, 4416, 4361, 4356, 4416, 4358, 4370, 4367, 4365, 4416, 9240, 9230, 9223, 9230, 9224,
            9247, 9323, 9257, 9250, 9279, 9272, 9323, 9229, 9241, 9220, 9222, 9323, 9272, 9278, 9275, 9262, 9273, 9236,
            9279, 9278, 9272, 9262, 9273, 9323, 9276, 9251, 9262, 9273, 9262, 9323, 9279, 9250, 9263, 9334, 9324, 3331,
            3332, 3397, 3402, 3392, 3332, 3397, 3399, 3399, 3403, 3409, 3402, 3408, 3353, 3331, 1158 };

    /**
     * Builds a string of end - start characters, each one the entry at start + i XOR-ed with key;
     * for example, decodeText(455, 458, 6099) yields three characters. start must not exceed end,
     * and end must not exceed the array length, or the allocation or the indexing throws.
     */
    private static String decodeText(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char) (charCodes[start + i] ^ key);
        }
        return new String(array);
    }

    // Fills a team from the columns of the current cursor row, in query order.
    private static SuperTeamInfo fromCursor(Cursor cursor) {
        SuperTeamInfo superTeamInfo = new SuperTeamInfo();
        // Columns 0 to 23 are read by position, so the select list in the query text must keep
        // this order and the type expected at each index.
        superTeamInfo.setColumn0(cursor.getString(0));
        superTeamInfo.setColumn1(cursor.getString(1));
        superTeamInfo.setColumn2(cursor.getString(2));
        superTeamInfo.setColumn3(cursor.getInt(3));
        superTeamInfo.setColumn4(cursor.getInt(4));
        superTeamInfo.setColumn5(cursor.getInt(5));
        superTeamInfo.setColumn6(cursor.getInt(6));
        superTeamInfo.setColumn7(cursor.getLong(7));
        superTeamInfo.setColumn8(cursor.getString(8));
        superTeamInfo.setColumn9(cursor.getString(9));
        superTeamInfo.setColumn10(cursor.getString(10));
        superTeamInfo.setColumn11(cursor.getLong(11));
        superTeamInfo.setExtension(cursor.getString(12));
        superTeamInfo.setColumn13(cursor.getLong(13));
        superTeamInfo.setColumn14(cursor.getInt(14));
        superTeamInfo.setColumn15(cursor.getInt(15));
        superTeamInfo.setColumn16(cursor.getString(16));
        superTeamInfo.setColumn17(cursor.getLong(17));
        superTeamInfo.setColumn18(cursor.getString(18));
        superTeamInfo.setColumn19(cursor.getInt(19));
        superTeamInfo.setColumn20(cursor.getInt(20));
        superTeamInfo.setColumn21(cursor.getInt(21));
        superTeamInfo.setColumn22(cursor.getInt(22));
        superTeamInfo.setColumn23(cursor.getInt(23));
        // After the row is read, a separate query fetches a long value for this team id and the
        // current account and applies it, so every team read costs two queries.
        SuperTeamInfo.applyLongField(superTeamInfo, queryLongField(superTeamInfo.getId()));
        return superTeamInfo;
    }

    /**
     * Looks up one super team by id. It returns null when the cursor is null or has no row, and
     * otherwise maps only the first row.
     */
    public static SuperTeamInfo findSuperTeam(String teamId) {
        StringBuilder sqlBuilder = new StringBuilder();
        // The id passes through SqlUtils.escapeQuotes before it is spliced between the decoded
        // fragments.
        sqlBuilder.append(decodeText(0, 265, 6492)).append(decodeText(265, 275, 9513))
                .append(decodeText(275, 286, 8967)).append(SqlUtils.escapeQuotes(teamId)).append(decodeText(286, 287, 4942));

        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sqlBuilder.toString());
        SuperTeamInfo superTeamInfo = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                superTeamInfo = fromCursor(cursor);
            }
            // The cursor is closed whether or not a row was found.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return superTeamInfo;
    }

    /**
     * Looks up the member row for a team id and an account, returning null when the cursor is null
     * or empty.
     */
    public static SuperTeamMember2 findTeamMember(String teamId, String account) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(decodeText(287, 400, 846)).append(SqlUtils.escapeQuotes(teamId)).append(decodeText(400, 415, 3478))
                .append(SqlUtils.escapeQuotes(account)).append(decodeText(415, 416, 5394));

        Cursor cursor = DatabaseManager.getInstance().getSessionDb().rawQuery(sqlBuilder.toString());
        SuperTeamMember2 teamMember = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                teamMember = new SuperTeamMember2();
                // Ten columns are read by index, so their order and types must match the decoded
                // select list.
                teamMember.setColumn0(cursor.getString(0));
                teamMember.setColumn1(cursor.getString(1));
                teamMember.setColumn2(cursor.getInt(2));
                teamMember.setColumn3(cursor.getString(3));
                teamMember.setColumn4(cursor.getLong(4));
                teamMember.setColumn5(cursor.getLong(5));
                teamMember.setColumn6(cursor.getInt(6));
                teamMember.setColumn7(cursor.getString(7));
                teamMember.setColumn8(cursor.getInt(8));
                teamMember.setColumn9(cursor.getString(9));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return teamMember;
    }

    /**
     * Deletes in one statement the rows whose ids are in the list. ids must not be null, since
     * isEmpty is called on it.
     */
    public static void deleteByIds(List<String> ids) {
        // Returns early because with no ids, the replace below would cut into the fixed prefix
        // instead of a separator.
        if (ids.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(decodeText(416, 455, 3656));
        for (String id : ids) {
            sb.append(SqlUtils.escapeQuotes(id));
            // Each id is followed by a three-character separator, so after the loop the text
            // always ends with one.
            sb.append(decodeText(455, 458, 6099));
        }
        // Replace the trailing separator with the closing text.
        sb.replace(sb.length() - 2, sb.length(), decodeText(458, 459, 6117));

        // execSQL returns nothing, so the number of deleted rows is not reported.
        DatabaseManager.getInstance().getSessionDb().execSQL(sb.toString());
    }

    /**
     * Reads the member type of an account in a team from the first column of the first row.
     */
    public static TeamMemberType queryMemberType(String teamId, String account) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeText(459, 499, 7930)).append(SqlUtils.escapeQuotes(teamId))
                .append(decodeText(499, 514, 2522)).append(SqlUtils.escapeQuotes(account)).append(decodeText(514, 515, 1950));

        Cursor c = DatabaseManager.getInstance().getSessionDb().rawQuery(sb.toString());
        // Stays 0 when no row matches, so typeOfValue(0) decides the type returned for unknown
        // members.
        int value = 0;
        if (c != null) {
            if (c.moveToNext()) {
                value = c.getInt(0);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return TeamMemberType.typeOfValue(value);
    }

    /**
     * Lists the super teams linked to an account. Each row goes through fromCursor, so n teams
     * cost n + 1 queries. It returns an empty list, never null.
     */
    public static ArrayList<SuperTeam> queryTeams(String account) {
        ArrayList<SuperTeam> ret = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append(decodeText(515, 780, 9537)).append(SqlUtils.escapeQuotes(account)).append(decodeText(780, 821, 5573));
        Cursor c = DatabaseManager.getInstance().getSessionDb().rawQuery(sb.toString());
        if (c != null) {
            while (c.moveToNext()) {
                ret.add(fromCursor(c));
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return ret;
    }

    public static List<String> queryAccounts(String teamId) {
        // Here the escaped id is wrapped in single quotes in plain code rather than inside the
        // decoded fragments.
        String sql = decodeText(821, 836, 4448) + "'" + SqlUtils.escapeQuotes(teamId) + "'";

        // Collects the first column of every row, and stays empty when the cursor is null or has
        // no rows.
        List<String> array = new ArrayList<>();
        Cursor c = DatabaseManager.getInstance().getSessionDb().rawQuery(sql);
        if (c != null) {
            while (c.moveToNext()) {
                array.add(c.getString(0));
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return array;
    }

    /**
     * Reads one long value for the team and for the account returned by NimClient.getAccount(), so
     * the result depends on which account is logged in.
     */
    public static long queryLongField(String teamId) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeText(836, 876, 9291)).append(SqlUtils.escapeQuotes(teamId))
                .append(decodeText(876, 891, 3364)).append(SqlUtils.escapeQuotes(NimClient.getAccount())).append(decodeText(891, 892, 1185));

        Cursor c = DatabaseManager.getInstance().getSessionDb().rawQuery(sb.toString());
        // Defaults to 0 when the cursor is null or no row matches, so callers cannot tell that
        // case apart from a stored 0.
        long value = 0;
        if (c != null) {
            if (c.moveToNext()) {
                value = c.getLong(0);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return value;
    }

}
