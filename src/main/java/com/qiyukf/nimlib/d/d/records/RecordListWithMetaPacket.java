/*
 * Decodes a varint-counted list of maps read by PacketUtils.readPacket, then a long and a single
 * byte that follow the list in the stream.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 7, value = "15")
public class RecordListWithMetaPacket extends Response {

    private List<SparseStringMap> records;
    private long version;
    private byte flag;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            records.add(PacketUtils.readPacket(in));
        }
        // These two reads must come after the loop, because the long and the byte sit behind the
        // last map; reading them earlier would misalign every field.
        version = in.readLong();
        flag = in.readByte();
        return null;
    }

    public final long getVersion() {
        return version;
    }

    public final List<SparseStringMap> getRecords() {
        return records;
    }

    public final byte getFlag() {
        return flag;
    }
}
