/*
 * Decodes the type 6, value 18 reply from one packet map, keeping the string under tag 2 as the
 * title and the long under tag 4 as the timestamp, and ignoring all other tags.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketInfo(type = 6, value = "18")
public class TitleTimestampResult extends Response {

    private String title;
    private long timestamp;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        // Both values come from this one map, so nothing more is read from the stream after it.
        SparseStringMap map = PacketUtils.readPacket(reader);
        title = map.getString(2);
        timestamp = map.getLong(4);
        return null;
    }

    public final String getTitle() {
        return title;
    }

    public final long getTimestamp() {
        return timestamp;
    }

}
