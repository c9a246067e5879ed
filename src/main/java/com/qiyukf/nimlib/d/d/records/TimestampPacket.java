/*
 * Reads a single long from the body and returns it from getTimestamp; no other bytes are consumed.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

@PacketInfo(type = 7, value = "23")
public class TimestampPacket extends Response {

    private long timestamp;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        timestamp = in.readLong();
        return null;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
