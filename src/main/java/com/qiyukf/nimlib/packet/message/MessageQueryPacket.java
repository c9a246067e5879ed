/*
 * Builds a message query request, command 0x07 and sub-command 0x1A, from a session id, a time
 * range, a limit, a direction, a status and five optional filter lists. encode puts the scalar
 * values under tags 1 to 6. Each non-empty list is joined into one string with a single separator
 * char and goes under tags 7 to 11. A null or empty list leaves its tag out entirely.
 */
package com.qiyukf.nimlib.packet.message;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class MessageQueryPacket extends OutboundPacket {

    @NonNull
    private final String sessionId;
    /**
     * The two bounds of the queried time range, sent as they are under tags 2 and 3.
     */
    private final long fromTime;
    private final long toTime;
    private final int limit;
    private final int direction;
    private final int status;
    @Nullable
    private final List<String> fromAccounts;
    @Nullable
    private final List<String> toAccounts;
    @Nullable
    private final List<String> sessionIds;
    @Nullable
    private final List<MsgTypeEnum> msgTypes;
    @Nullable
    private final List<Integer> msgStatuses;

    public MessageQueryPacket(@NonNull String sessionId, long fromTime, long toTime, int limit, int direction, int status,
                              @Nullable List<String> fromAccounts,
                              @Nullable List<String> toAccounts,
                              @Nullable List<String> sessionIds,
                              @Nullable List<MsgTypeEnum> msgTypes,
                              @Nullable List<Integer> msgStatuses) {
        this.sessionId = sessionId;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.limit = limit;
        this.direction = direction;
        this.status = status;
        this.fromAccounts = fromAccounts;
        this.toAccounts = toAccounts;
        this.sessionIds = sessionIds;
        this.msgTypes = msgTypes;
        this.msgStatuses = msgStatuses;
    }

    @Override
    public byte getCommandId() {
        return 0x07;
    }

    @Override
    public byte getSubCommand() {
        return 0x1A;
    }

    /**
     * A single encoded char that decode turns into the list separator.
     */
    private static short[] keys = {1613};

    private static String decode(int start, int end, int key) {
        char[] ach = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ach[i] = (char) (keys[start + i] ^ key);
        }
        return new String(ach);
    }

    @Override
    public PacketWriter encode() {
        SparseStringMap info = new SparseStringMap();
        info.putString(1, sessionId);
        info.putLong(2, fromTime);
        info.putLong(3, toTime);
        info.putInt(4, limit);
        info.putInt(5, direction);
        info.putInt(6, status);

        if (!CollectionUtils.isCollectionEmpty(this.fromAccounts)) {
            // The separator is decoded again on each use, from keys[0] with key 1633.
            info.putString(7, CollectionUtils.join(this.fromAccounts, decode(0, 1, 1633)));
        }

        if (!CollectionUtils.isCollectionEmpty(this.toAccounts)) {
            info.putString(8, CollectionUtils.join(this.toAccounts, decode(0, 1, 1633)));
        }

        if (!CollectionUtils.isCollectionEmpty(this.sessionIds)) {
            info.putString(9, CollectionUtils.join(this.sessionIds, decode(0, 1, 1633)));
        }

        if (!CollectionUtils.isCollectionEmpty(this.msgTypes)) {
            // Message types are joined by their getValue codes rather than their enum names. A
            // null element is handled by the mapper instead of calling getValue on it.
            info.putString(10, CollectionUtils.join(this.msgTypes, decode(0, 1, 1633), msgType -> String.valueOf(msgType == null ? null : msgType.getValue())));
        }

        if (!CollectionUtils.isCollectionEmpty(this.msgStatuses)) {
            info.putString(11, CollectionUtils.join(this.msgStatuses, decode(0, 1, 1633)));
        }

        // The writer holds only this one map.
        return new PacketWriter().writeMarshallable(info);
    }
}
