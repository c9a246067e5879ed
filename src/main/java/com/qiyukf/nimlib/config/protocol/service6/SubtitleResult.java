/*
 * Decodes the type 6, value 22 reply by reading one packet map and keeping only the string under
 * tag 1, discarding every other tag.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketInfo(type = 6, value = "22")
public class SubtitleResult extends Response {

    private String subtitle;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        subtitle = PacketUtils.readPacket(reader).getString(1);
        return null;
    }

    /**
     * Returns null until decode has run.
     */
    public final String getSubtitle() {
        return subtitle;
    }

}
