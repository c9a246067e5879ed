/*
 * Reads a single long from the body as the timestamp; decode then returns null.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

@PacketInfo(type = 5, value = "1")
public class TimestampResponse extends Response {

    private long timestamp;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        timestamp = reader.readLong();
        return null;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
