/*
 * Reads one keyed map from the body and keeps only the long stored under key 7, which
 * getExpireTime returns.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = "11")
public class ExpireTimePacket extends Response {

    private long expireTime;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        SparseStringMap record = PacketUtils.readPacket(in);
        // All other entries are dropped, and the map itself is not retained.
        expireTime = record.getLong(7);
        return null;
    }

    public final long getExpireTime() {
        return expireTime;
    }
}
