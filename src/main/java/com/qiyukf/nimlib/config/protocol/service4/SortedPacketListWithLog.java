/*
 * Decodes replies for type 4 values 4, 9 and 17 as a varint-counted list of packet maps. When a
 * header is present, it logs the header ids, the result code and the packets. It then sorts the
 * list by the long under tag 7.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PacketInfo(type = 4, value = {"4", "9", "17"})
public class SortedPacketListWithLog extends Response {

    // decodeString is the only reader of this character table, and each logged text is the slice
    // between a start and an end index.
    private static short[] ENCODED_CHARS = {5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5894, 6005,
            5983, 5960, 5957, 6003, 5960, 5972, 5955, 5959, 5954, 5995, 5973, 5953, 6004, 5955, 5973, 5974, 5961, 5960,
            5973, 5955, 5894, 5956, 5955, 5953, 5967, 5960, 5894, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900, 5900,
            5900, 5900, 5900, 5900, 5900, 5900, 5900, 778, 774, 781, 780, 841, 852, 841, 5261, 5263, 5266, 5261, 5272,
            5263, 5257, 5252, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3957, 3846, 3884,
            3899, 3894, 3840, 3899, 3879, 3888, 3892, 3889, 3864, 3878, 3890, 3847, 3888, 3878, 3877, 3898, 3899, 3878,
            3888, 3957, 3888, 3899, 3889, 3957, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967, 3967,
            3967, 3967, 3967, 3967};

    private List<SparseStringMap> packets;

    // Decodes an XOR-obfuscated string from ENCODED_CHARS
    private static String decodeString(int start, int end, int key) {
        // Builds end minus start characters, each the table entry at start plus i XORed with key;
        // start 57 and end 64 give seven characters, and an end below start or past the table
        // throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        final int count = PacketUtils.readVarInt(reader);
        packets = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            packets.add(PacketUtils.readPacket(reader));
        }

        // Log the received packets before sorting them
        Packet response = getHeader();
        // When getHeader returns null, all four log calls are skipped, but sorting still runs.
        if (response != null) {
            Logger3.log(decodeString(0, 57, 5926));
            // The result code from getCode is appended to a fixed prefix and logged with the
            // header's service and command ids.
            Logger3.logPacket(response.getServiceId(), response.getCommandId(),
                    decodeString(57, 64, 873) + getCode());
            // The list is logged before sorting, so its entries appear in stream order.
            Logger3.logPacketProperties(
                    response.getServiceId(),
                    response.getCommandId(),
                    decodeString(64, 72, 5373),
                    packets
            );
            Logger3.log(decodeString(72, 127, 3925));
        }

        // Sorts ascending by the long under tag 7, reducing the difference to -1, 0 or 1, so tag 7
        // values 5, 3 and 9 end as 3, 5, 9.
        Collections.sort(packets, (left, right) -> {
            long localSequence = left.getLong(7);
            long remoteSequence = right.getLong(7);
            long diff = localSequence - remoteSequence;
            if (diff == 0) {
                return 0;
            } else if (diff > 0L) {
                return 1;
            } else {
                return -1;
            }

        });
        return null;
    }

    public final List<SparseStringMap> getPackets() {
        return packets;
    }

}
