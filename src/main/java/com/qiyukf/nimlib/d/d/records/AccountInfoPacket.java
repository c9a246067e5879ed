/*
 * Reads a single keyed map from the body and copies three of its entries into typed fields, which
 * the getters return as stored.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = "12")
public class AccountInfoPacket extends Response {
    private String account;
    private String nickname;
    private long timestamp;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        SparseStringMap record = PacketUtils.readPacket(in);
        // Keys 2 and 11 are read as strings and key 7 as a long. The map itself is not kept once
        // these three values are taken.
        account = record.getString(2);
        nickname = record.getString(11);
        timestamp = record.getLong(7);
        return null;
    }

    public final String getAccount() {
        return account;
    }

    public final String getNickname() {
        return nickname;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
