/*
 * Reads a sequence number and an embedded packet, and sets the packet's type from the header mode.
 * It then logs the packet and builds a new reader holding the re-marshalled packet followed by the
 * original reader's data. The caller can keep decoding from that reader.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.config.protocol.Command;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

@Command(type = 4, cmd = {"1", "2", "10", "11"})
public class ErrorReportResponse extends Response {

    // 加密字符串表
    private static short[] encodedStrings = {4476, 4468, 4475, 4476, 4477, 4477, 4476, 4477, 4409, 4457, 4472, 4474,
            4466, 4476, 4461, 4387, 4409};

    private long sequence;

    private Packet packet;

    // 按异或解码字符串表中的一段
    private static String decodeString(int start, int end, int key) {
        // Each entry from start (inclusive) to end (exclusive) is XORed with key. end must be at
        // least start and must stay within the table, or array creation or indexing throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        sequence = reader.readLong();
        packet = new Packet();
        packet.readFrom(reader);
        // Header mode 2 gives packet type 0; any other mode gives type 1.
        if (header.getMode() == 2) {
            packet.setType((short) 0);
        } else {
            packet.setType((short) 1);
        }
        String prefix = decodeString(0, 17, 4377);
        if (packet.getType() == 13) {
            Logger3.info(prefix + packet.toString());
        } else {
            Logger3.error(prefix + packet.toString());
        }
        // The returned reader starts at the packet as written back here, followed by the buffer
        // that duplicateBuffer gives from the original reader.
        PacketWriter writer = new PacketWriter();
        writer.writeMarshallable(packet);
        writer.writeBuffer(reader.duplicateBuffer());
        return new PacketReader(writer.toReadBuffer());
    }

    public final long getSequence() {
        return sequence;
    }

    public final Packet getPacket() {
        return packet;
    }
}
