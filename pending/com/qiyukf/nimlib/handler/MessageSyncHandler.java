/*
 * Handles one incoming message packet: it reads the packet's field map, checks whether the sender
 * is the logged-in account, and builds a session message from the map. If this account sent the
 * message and a local copy with the same uuid exists, the local row's status, time, server id and
 * blacklist flag are updated, and listeners hear about it only when something changed. Otherwise
 * the message is saved, and its session is stored and listeners notified when no extension keys
 * are collected. The sender's user info is refetched when the packet's field 14 is greater than
 * the local value.
 */
package com.qiyukf.nimlib.handler;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.ErrorReportPacket;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.query.UserInfoFetcher;
import com.qiyukf.nimlib.db.UserQuery;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionStore;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 接收消息handler
 */
public class MessageSyncHandler extends BaseHandler {

    @Override
    public final void handlePacket(Response packet) {
        ErrorReportPacket errorPacket = (ErrorReportPacket) packet;
        byte command = packet.getHeader().getCommand();
        // Field 0 of command 101 packets is overwritten with 2 before the record is read, so the
        // factory and later steps see that value.
        if (command == 101) {
            errorPacket.getRecord().putInt(0, 2);
        }
        SparseStringMap record = errorPacket.getRecord();
        // 判定是否为多端消息
        boolean fromMe = Objects.equals(record.getString(2), NimClient.getAccount());

        // The second argument is true only for messages from other accounts.
        SessionMessage message = MessageFactory.fromPacket(record, !fromMe);
        if (message != null) {
            if (fromMe) {
                SessionMessage oldMessage = (SessionMessage) SessionUtils.findByUuid(message.getUuid());
                if (oldMessage != null) {
                    SessionUtils.updateStatus(
                            oldMessage.getDbId(),
                            MsgStatusEnum.success.getValue(),
                            message.getTime(),
                            message.getServerId()
                    );
                    SessionUtils.updateBlackList(oldMessage.getDbId(), message.isInBlackList());
                    // Compares against the old row's state as it was read before the updates
                    // above; an old row already at success with the same blacklist flag fires no
                    // event.
                    if (oldMessage.getStatus() != MsgStatusEnum.success
                            || oldMessage.isInBlackList() != message.isInBlackList()) {
                        ServiceNotifier.notifyMessageReceived(message);
                    }
                    // Returning here skips the save, so an echo of a message this account already
                    // stored never creates a second row.
                    return;
                }
            }

            SessionStore.save(message);
            ArrayList<SessionMessage> messages = new ArrayList<>();
            messages.add(message);
            Set<String> set = ExtensionUtils.collectExtensionKeys(messages);
            // Session save and event dispatch run only when the collected extension key set is
            // null or empty; a non-empty set skips both here.
            if (set == null || set.isEmpty()) {
                SessionUtils.saveSession(message);
                ServiceNotifier.notifyEvents(MessageFactory.buildMessages(messages, record.getString(6)));
            }
            if (NimClient.hasCachedAccountFlag() && record.containsKey(14)) {
                long lastModify = record.getLong(14);
                String from = record.getString(2);
                // 检查用户信息是否需要更新
                if (lastModify > UserQuery.countUser(from) && !TextUtils.isEmpty(from)) {
                    List<String> list = new ArrayList<>(1);
                    list.add(from);
                    UserInfoFetcher.fetchUserInfos(list);
                }
            }
        }
    }

}
