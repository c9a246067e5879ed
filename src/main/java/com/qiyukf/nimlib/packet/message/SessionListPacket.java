/*
 * Collects session ids, each prefixed by its session type, and encodes them as one collection in a
 * request with command 0x07 and sub-command 0x09. Callers add ids with addSession and can check
 * isEmpty before sending.
 */
package com.qiyukf.nimlib.packet.message;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class SessionListPacket extends OutboundPacket {

    private List<String> sessionIds;

    public SessionListPacket() {
        sessionIds = new ArrayList<>(1);
    }

    /**
     * P2P, Team and Ysf each get their own decoded prefix. Any other type, including null, throws
     * IllegalArgumentException before anything is added.
     */
    public void addSession(String sessionId, SessionTypeEnum sessionType) {
        StringBuilder sb = new StringBuilder();
        // each id is prefixed according to its session type
        if (sessionType == SessionTypeEnum.P2P) {
            sb.append(decode(0, 4, 5519));
        } else if (sessionType == SessionTypeEnum.Team) {
            sb.append(decode(4, 9, 7205));
        } else if (sessionType == SessionTypeEnum.Ysf) {
            sb.append(decode(9, 13, 3551));
        } else {
            throw new IllegalArgumentException(decode(13, 39, 5345));
        }
        // An id added twice is kept twice, because the list does no de-duplication.
        sessionIds.add(sb.append(sessionId).toString());
    }

    @Override
    public byte getCommandId() {
        return 0x07;
    }

    @Override
    public byte getSubCommand() {
        return 0x9;
    }

    @Override
    public PacketWriter encode() {
        PacketWriter out = new PacketWriter();
        // Ids are written in the order they were added.
        PacketUtils.writeCollection(out, sessionIds);
        return out;
    }


    /**
     * Encoded prefixes and the error message, read in the slices [0,4), [4,9), [9,13) and [13,39).
     */
    private static short[] keys = {5631, 5565, 5631, 5619, 7249, 7232, 7236, 7240, 7257, 3494, 3500, 3513, 3491, 5262,
            5263, 5261, 5272, 5313, 5266, 5268, 5265, 5265, 5262, 5267, 5269, 5313, 5265, 5331, 5265, 5313, 5248, 5263,
            5253, 5313, 5269, 5252, 5248, 5260, 5327};

    private static String decode(int start, int end, int key) {
        char[] ach = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ach[i] = (char) (keys[start + i] ^ key);
        }
        return new String(ach);
    }


    /**
     * Returns true until the first successful addSession.
     */
    public boolean isEmpty() {
        return sessionIds.isEmpty();
    }
}
