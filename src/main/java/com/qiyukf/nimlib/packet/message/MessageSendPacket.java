/*
 * Encodes a session message into a send request with command 0x07 and sub-command 0x0D. All tag
 * values are collected into one SparseStringMap in the constructor, so encode only writes that
 * map, and changes made to the message afterwards are not sent.
 */
package com.qiyukf.nimlib.packet.message;

import android.text.TextUtils;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class MessageSendPacket extends OutboundPacket {

    private SessionMessage session;

    private SparseStringMap attributes;

    public MessageSendPacket(SessionMessage message, String appfnid, String apptype, String appversion, boolean issafe, String appPassword, String appt) {
        this.session = message;

        attributes = new SparseStringMap();
        attributes.putLong(0x00, message.getTime());
        // Tag 1 is 7 for P2P and 8 for Team. Any other session type leaves tag 1 unset.
        if (message.getSessionType() == SessionTypeEnum.P2P)
            attributes.putInt(0x01, 0x07);
        else if (message.getSessionType() == SessionTypeEnum.Team)
            attributes.putInt(0x01, 0x08);
        attributes.putString(0x02, message.getSessionId());
        // A null or empty appfnid falls back to the message's sender account.
        if (!TextUtils.isEmpty(appfnid))
            attributes.putString(0x03, appfnid);
        else
            attributes.putString(0x03, message.getFromAccount());
        // Unlike the other optional arguments, appPassword is tested only for null, so an empty
        // string replaces the content.
        attributes.putString(0x04, appPassword == null ? message.getContent() : appPassword);

        // Tags 5, 8 and 9 are written only when their argument is non-empty.
        if (!TextUtils.isEmpty(appt))
            attributes.putString(0x05, appt);
        attributes.putLong(0x0B, message.getServerId());
        attributes.putString(0x0A, message.getUuid());

        if (!TextUtils.isEmpty(apptype))
            attributes.putString(0x08, apptype);
        if (!TextUtils.isEmpty(appversion))
            attributes.putString(0x09, appversion);
        // Tag 0x6D stores the flag as 1 or 0.
        attributes.putInt(0x6D, issafe ? 1 : 0);
        attributes.putString(0x15, message.getEnv());
    }

    @Override
    public byte getCommandId() {
        return 0x07;
    }

    @Override
    public byte getSubCommand() {
        return 0x0D;
    }

    public SessionMessage getSession() {
        return session;
    }

    @Override
    public PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeMarshallable(attributes);
        return writer;
    }


}
