/*
 * Builds a message search request, command 0x07 and sub-command 0x1B, with the same inputs as
 * MessageQueryPacket minus the status value. The tag layout also differs: limit goes under tag 5,
 * direction under tag 6, and tag 4 is never written. Optional lists under tags 7 to 11 are joined
 * with a single decoded separator and left out when null or empty.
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

public final class MessageSearchPacket extends OutboundPacket {

    @NonNull
    private final String sessionId;
    private final long fromTime;
    private final long toTime;
    private final int limit;
    private final int direction;
    @Nullable
    private final List<String> fromAccounts;
    @Nullable
    private final List<String> toAccounts;
    @Nullable
    private final List<String> sessionIds;
    @Nullable
    private final List<MsgTypeEnum> msgTypes;
    /**
     * Written under tag 11, the tag that carries msgStatuses in MessageQueryPacket.
     */
    @Nullable
    private final List<Integer> statuses;

    public MessageSearchPacket(@NonNull String sessionId, long fromTime, long toTime, int limit, int direction,
                               @Nullable List<String> fromAccounts,
                               @Nullable List<String> toAccounts,
                               @Nullable List<String> sessionIds,
                               @Nullable List<MsgTypeEnum> msgTypes,
                               @Nullable List<Integer> statuses) {
        this.sessionId = sessionId;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.limit = limit;
        this.direction = direction;

        this.fromAccounts = fromAccounts;
        this.toAccounts = toAccounts;
        this.sessionIds = sessionIds;
        this.msgTypes = msgTypes;
        this.statuses = statuses;
    }

    @Override
    public byte getCommandId() {
        return 0x07;
    }

    @Override
    public byte getSubCommand() {
        return 0x1B;
    }

    /**
     * A single encoded char, decoded with key 6454 into the list separator.
     */
    private static short[] keys = {6426};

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
        // Tag 4 is skipped here, unlike in MessageQueryPacket, which puts limit there; moving
        // these values changes which tags are sent.
        info.putInt(5, limit);
        info.putInt(6, direction);

        if (!CollectionUtils.isCollectionEmpty(this.fromAccounts)) {
            info.putString(7, CollectionUtils.join(this.fromAccounts, decode(0, 1, 6454)));
        }
        if (!CollectionUtils.isCollectionEmpty(this.toAccounts)) {
            info.putString(8, CollectionUtils.join(this.toAccounts, decode(0, 1, 6454)));
        }
        if (!CollectionUtils.isCollectionEmpty(this.sessionIds)) {
            info.putString(9, CollectionUtils.join(this.sessionIds, decode(0, 1, 6454)));
        }
        if (!CollectionUtils.isCollectionEmpty(this.msgTypes)) {
            // As in MessageQueryPacket, types are joined by getValue code, and null elements are
            // handled by the mapper.
            info.putString(10, CollectionUtils.join(this.msgTypes, decode(0, 1, 6454), msgType -> String.valueOf(msgType == null ? null : msgType.getValue())));
        }
        if (!CollectionUtils.isCollectionEmpty(this.statuses)) {
            info.putString(11, CollectionUtils.join(this.statuses, decode(0, 1, 6454)));
        }

        return new PacketWriter().writeMarshallable(info);
    }
}
