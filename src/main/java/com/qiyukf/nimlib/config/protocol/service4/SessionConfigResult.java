/*
 * Decodes the type 4, value 7 reply into a NoDisturbSetting built from one packet map, then reads
 * the server time long that follows the map in the stream.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.config.NoDisturbSetting;
import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketInfo(type = 4, value = "7")
public class SessionConfigResult extends Response {

    private NoDisturbSetting config;
    private long serverTime;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        config = new NoDisturbSetting();

        SparseStringMap valueMap = PacketUtils.readPacket(reader);
        // Tag 1 enables the setting only when it equals 2, while tag 2 counts as open only when it
        // equals 1; any other value, such as 0, reads as false.
        config.setEnabled(valueMap.getInt(1) == 2);
        config.setOpen(valueMap.getInt(2) == 1);
        // Tags 3 to 6 are copied into the start and stop hour and minute unchanged, with no range
        // check here.
        config.setStartHour(valueMap.getInt(3));
        config.setStartMinute(valueMap.getInt(4));
        config.setStopHour(valueMap.getInt(5));
        config.setStopMinute(valueMap.getInt(6));

        serverTime = reader.readLong();
        return null;
    }

    public final NoDisturbSetting getConfig() {
        return config;
    }

    public final long getServerTime() {
        return serverTime;
    }

}
