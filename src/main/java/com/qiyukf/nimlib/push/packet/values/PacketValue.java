package com.qiyukf.nimlib.push.packet.values;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

/**
 * A value that writes itself into a packet body and reads itself back.
 */
public interface PacketValue {

    void write(PacketWriter packetWriter);

    void read(PacketReader packetReader);
}
