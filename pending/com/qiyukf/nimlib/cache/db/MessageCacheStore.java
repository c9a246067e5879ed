/*
 * Keeps report records in a local SQLite table behind one shared store. open must succeed first:
 * it builds or reuses a CacheDbHelper and sets the ready flag. While that flag is false, every
 * other method returns an empty or zero result or does nothing. Reads run raw SQL through the
 * helper and turn each cursor row into a ReportRecord carrying its id. Writes insert ContentValues
 * or run SQL text assembled from decoded fragments plus numbers.
 */
package com.qiyukf.nimlib.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.cache.model.ReportRecord;
import com.qiyukf.nimlib.sdk.msg.model.SearchOrderEnum;

import java.util.ArrayList;
import java.util.List;

public final class MessageCacheStore {

    /**
     * Created once in the static initializer and returned by getInstance; the public constructor
     * still lets other code make separate instances with their own helper.
     */
    private static MessageCacheStore instance;

    /**
     * Returns a string of limit minus offset chars, each one encodedChars[offset + i] XORed with
     * the key; for example, offset 155 and limit 158 give three chars.
     */
    private static String decodeString(int offset, int limit, int xorValue) {
        int k = 0;
        char[] buf = new char[limit - offset];
        for (int i = 0; i < limit - offset; i++) {
            buf[k] = (char) (encodedChars[offset + i] ^ xorValue);
            k++;
        }
        return new String(buf);
    }

    private static short[] encodedChars = {
            9312, 9334, 9343, 9334, 9328, 9319, 9235, 9302, 9285, 9302, 9309, 9287, 9324, 9306,
            9303, 9247, 9306, 9303, 9247, 9287, 9306, 9310, 9302, 9247, 9296, 9308, 9309, 9287, 9302,
            9309, 9287, 9235, 9333, 9313, 9340, 9342, 9235, 9302, 9285, 9302, 9309, 9287, 9324, 9307,
            9306, 9280, 9287, 9308, 9281, 9290, 9235, 9308, 9281, 9303, 9302, 9281, 9235, 9297, 9290,
            9235, 9283, 9281, 9306, 9308, 9281, 9306, 9287, 9290, 9235, 9303, 9302, 9280, 9296, 9247,
            9287, 9306, 9310, 9302, 9235, 9303, 9302, 9280, 9296, 9235, 9311, 9306, 9310, 9306, 9287,
            9235, 3526, 3536, 3545, 3536, 3542, 3521, 3509, 3568, 3555, 3568, 3579, 3553, 3530, 3580,
            3569, 3513, 3580, 3569, 3513, 3553, 3580, 3576, 3568, 3513, 3574, 3578, 3579, 3553, 3568,
            3579, 3553, 3509, 3539, 3527, 3546, 3544, 3509, 3568, 3555, 3568, 3579, 3553, 3530, 3581,
            3580, 3558, 3553, 3578, 3559, 3564, 3509, 3546, 3527, 3537, 3536, 3527, 3509, 3543, 3532,
            3509, 3553, 3580, 3576, 3568, 3509, 3866, 3848, 3864, 8656, 8657, 8647, 8663, 9636,
            9637, 9644, 9637, 9652, 9637, 9664, 9638, 9650, 9647, 9645, 9664, 9605, 9622, 9605,
            9614, 9620, 9663, 9608, 9609, 9619, 9620, 9615, 9618, 9625, 9664, 9623, 9608, 9605,
            9618, 9605, 9664, 9620, 9609, 9613, 9605, 9664, 9692, 9664, 4621, 4608, 7342, 7347,
            7351, 7359, 7149, 7137, 7136, 7162, 7147, 7136, 7162, 7423, 7421, 7398, 7392, 7421,
            7398, 7419, 7414, 1604, 1623, 1604, 1615, 1621, 1662, 1609, 1608, 1618, 1621, 1614,
            1619, 1624, 6621, 6609, 4499, 4328, 4329, 4320, 4329, 4344, 4329, 4236, 4330, 4350,
            4323, 4321, 4236, 4297, 4314, 4297, 4290, 4312, 4339, 4292, 4293, 4319, 4312, 4291,
            4318, 4309, 4236, 4315, 4292, 4297, 4318, 4297, 4236, 4297, 4314, 4297, 4290, 4312,
            4339, 4293, 4296, 4236, 4325, 4322, 4236, 4228, 4233, 4319, 4229, 7195, 7197, 4341,
            4330, 4351, 4340, 4282, 4351, 4332, 4351, 4340, 4334, 4282, 4350, 4347, 4334, 4347,
            4344, 4347, 4329, 4351, 4282, 4351, 4328, 4328, 4341, 4328, 199, 198, 207, 198,
            215, 198, 163, 197, 209, 204, 206, 163, 230, 245, 230, 237, 247,
            220, 235, 234, 240, 247, 236, 241, 250, 9380, 9394, 9403, 9394, 9396,
            9379, 9431, 9364, 9368, 9346, 9369, 9347, 9439, 9437, 9438, 9431, 9393, 9381,
            9400, 9402, 9431, 9362, 9345, 9362, 9369, 9347, 9384, 9375, 9374, 9348, 9347,
            9368, 9349, 9358
    };

    private CacheDbHelper helper;
    /**
     * True only after the last open call left an open helper; every query and write checks it
     * first.
     */
    private boolean ready;

    public MessageCacheStore() {
        helper = null;
        ready = false;
    }

    public static MessageCacheStore getInstance() {
        return instance;
    }

    public final boolean open(Context context) {
        // Locked on this store so concurrent open calls do not each build a helper; a helper that
        // is still open is kept and reported ready.
        synchronized (this) {
            if (helper == null || !helper.isOpen()) {
                try {
                    helper = new CacheDbHelper(context);
                    ready = helper.open();
                    return ready;
                } catch (Exception e) {
                    LogFacade.debugWithCause(decodeString(286, 288, 7295), decodeString(288, 313, 4250), e);
                    ready = false;
                    return false;
                }
            } else {
                ready = true;
                return true;
            }
        }
    }

    public final int count() {
        if (!ready) {
            return 0;
        }

        // The count is the first column of the first row, and it stays 0 when the cursor is null
        // or has no rows.
        Cursor c = helper.rawQuery(decodeString(338, 372, 9463));
        int count = 0;
        if (c != null) {
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return count;
    }

    public final void insert(ReportRecord record) {
        if (!ready) {
            return;
        }

        ContentValues values = new ContentValues(3);
        // Each column name is decoded from its own slice, and the record's key, timestamp, content
        // and duration getters supply the values.
        values.put(decodeString(201, 203, 4708), record.getKey());
        values.put(decodeString(203, 207, 7386), record.getTimestamp());
        values.put(decodeString(207, 214, 7054), record.getContent());
        values.put(decodeString(214, 222, 7311), record.getDuration());
        helper.insert(decodeString(222, 235, 1569), null, values);
    }

    public final List<ReportRecord> queryByType(int type) {
        if (!ready) {
            return new ArrayList<>();
        }

        // The type number is appended as is to the decoded query text, so that text has to end
        // where a number can follow.
        Cursor c = helper.rawQuery(decodeString(0, 90, 9267) + type);
        List<ReportRecord> records = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                // Column 0 holds the row id, set on the record after construction; columns 1 to 3
                // are a string, a long and a string, passed to the ReportRecord constructor in
                // that order.
                long id = c.getLong(0);
                ReportRecord record = new ReportRecord(c.getString(1), c.getLong(2), c.getString(3));
                record.setId(id);
                records.add(record);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return records;
    }

    public final List<ReportRecord> queryOrdered(SearchOrderEnum order) {
        if (!ready) {
            return new ArrayList<>();
        }

        // Only SearchOrderEnum.ASC picks the three-char suffix; any other value, null included,
        // picks the four-char one.
        String sql = new StringBuilder(decodeString(90, 155, 3477))
                .append(
                order == SearchOrderEnum.ASC ? decodeString(155, 158, 3931) : decodeString(158, 162, 8596))
                .toString();

        Cursor c = helper.rawQuery(sql);
        List<ReportRecord> records = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext()) {
                long id = c.getLong(0);
                ReportRecord record = new ReportRecord(c.getString(1), c.getLong(2), c.getString(3));
                record.setId(id);
                records.add(record);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
        return records;
    }

    public final void deleteById(long id) {
        if (!ready) {
            return;
        }

        // The id is appended to the decoded statement, so one call targets rows matching that
        // single number.
        helper.execSql(decodeString(162, 201, 9696) + id);
    }

    public final void deleteByIds(List<ReportRecord> records) {
        if (!ready) {
            return;
        }

        // Builds an id list in which each id is preceded by a two-char separator and wrapped on
        // both sides by the one-char piece at slice 237. Records with a negative id are skipped.
        // With ids 4 and 7 the text runs separator, piece, 4, piece, separator, piece, 7, piece.
        StringBuilder sb = new StringBuilder();
        for (ReportRecord record : records) {
            if (record.getId() >= 0) {
                sb.append(decodeString(235, 237, 6641))
                        .append(decodeString(237, 238, 4532))
                        .append(record.getId())
                        .append(decodeString(237, 238, 4532));
            }
        }
        // substring(2) drops the leading two-char separator before the list is formatted into the
        // statement, so at least one record must have a nonnegative id.
        helper.execSql(String.format(decodeString(238, 286, 4268), sb.substring(2)));
    }

    public final void clear() {
        if (!ready) {
            return;
        }

        helper.execSql(decodeString(313, 338, 131));
    }

    static {
        // The shared instance exists as soon as the class loads, but it stays not ready until open
        // is called.
        instance = new MessageCacheStore();
    }
}
