/*
 * Decodes the type 6, value 24 reply by reading one packet map and keeping only the string under
 * tag 0, discarding every other tag.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketInfo(type = 6, value = "24")
public class TitleResult extends Response {

    private String title;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        title = PacketUtils.readPacket(reader).getString(0);
        return null;
    }

    /**
     * Returns null until decode has run.
     */
    public final String getTitle() {
        return title;
    }

}
