/*
 * Turns notification packets into system messages or custom notifications and hands them to
 * listeners. A single notification packet is handled directly. A sorted batch is ordered by field
 * 0 ascending and each entry is handled, then the positive ids from field 6 are sent back in one
 * request. Record types 100 to 103 become custom notifications whose session type depends on the
 * type. Other types become system messages: type 5 also updates friend data, and type 6 is neither
 * stored nor dispatched. Every successful packet ends with a session snapshot event.
 */
package com.qiyukf.nimlib.handler;

import android.text.TextUtils;

import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.friend.FriendHelper;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.TeamSyncUtil;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.protocol.request.message.MsgSyncRequest;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.protocol.response.message.NotificationPacket;
import com.qiyukf.nimlib.config.protocol.service4.SortedPacketList;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.friend.model.AddFriendNotify;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.qiyukf.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationHandler extends BaseHandler {
    /**
     * Character table that decode XORs slice by slice with a key to build fragments of the custom
     * notification log line.
     */
    private static short[] encoded = {4452, 4467, 4469, 4467, 4479, 4448, 4467, 4406, 4469, 4451, 4453, 4450, 4473, 4475,
            4406, 4472, 4473, 4450, 4479, 4464, 4479, 4469, 4471, 4450, 4479, 4473, 4472, 4396, 4406, 4453, 4467, 4453,
            4453, 4479, 4473, 4472, 4447, 4466, 4396, 4406, 4964, 4968, 4907, 4903, 4902, 4924, 4909, 4902, 4924, 4978,
            4968};

    // 将 encoded[start, end) 与 key 异或还原为字符串
    private static String decode(int start, int end, int key) {
        // The result has end minus start characters; an end below start gives a negative array
        // size and throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Uses command 7 with subcommand 3 and sends at normal priority. handlePacket calls it once
     * per sorted batch with the collected ids.
     */
    public void sendAckList(List<Long> ackList) {
        MsgSyncRequest request = new MsgSyncRequest();
        request.setCommand((byte) 7);
        request.setSubCommand((byte) 3);
        request.setIds(ackList);
        LoginManager.getInstance().sendRequestWith(request, TaskPriority.NORMAL);
    }

    @Override
    public final void handlePacket(Response packet) {
        // Failed responses stop here before any parsing, so they also produce no snapshot event.
        if (!packet.isSuccess()) {
            return;
        }
        if (packet instanceof NotificationPacket) {
            handleNotification(((NotificationPacket) packet).getRecord(), false);
        } else if (packet instanceof SortedPacketList) {
            List<SparseStringMap> packetList = ((SortedPacketList) packet).getPackets();
            // Sorts by field 0, which also becomes the message time, so entries run oldest first;
            // times 30, 10, 20 are handled as 10, 20, 30.
            Collections.sort(packetList, new Comparator<SparseStringMap>() {
                @Override
                public final int compare(SparseStringMap left, SparseStringMap right) {
                    return Long.compare(left.getLong(0), right.getLong(0));
                }
            });
            List<Long> ackList = new ArrayList<>();
            for (SparseStringMap packetMap : packetList) {
                // Passing true skips the alias and blacklist updates in handleFriendEvent for
                // batched entries.
                handleNotification(packetMap, true);
                // Only positive field 6 values are acknowledged; zero or negative ids are left out
                // of the list.
                long ackId = packetMap.getLong(6);
                if (ackId > 0) {
                    ackList.add(ackId);
                }
            }
            sendAckList(ackList);
        }
        // Sent after both packet kinds, and also after a successful packet of any other kind.
        ServiceNotifier.notifyEvents(SessionUtils.getSessionSnapshot());
    }

    private static void decodeAttach(SystemMessage message) {
        // A null or empty attach string leaves the attach object unset.
        if (!TextUtils.isEmpty(message.getAttach())) {
            message.setAttachObject(TeamSyncUtil.parseTeamJson(message.getAttach()));
        }
    }

    /**
     * 处理通知消息
     */
    private static void handleNotification(SparseStringMap record, boolean isSorted) {
        int type = record.getInt(1);
        // 自定义通知
        if (type == 100 || type == 101 || type == 103 || type == 102) {
            handleCustomNotification(record);
            return;
        }
        // 验证消息不入库
        boolean database = type != 6;

        handleSystemMessage(record, database, isSorted);

    }

    private static void handleSystemMessage(SparseStringMap record, boolean database, boolean isSorted) {
        SystemMessage message = new SystemMessage();
        message.setFromAccount(record.getString(3));
        message.setTargetId(record.getString(2));
        message.setTime(record.getLong(0));
        message.setContent(record.getString(4));
        message.setAttach(record.getString(5));
        message.setStatus(SystemMessageStatus.init);
        message.setUnread(database);
        int type = record.getInt(1);
        message.setType(type);
        decodeAttach(message);
        // Runs after decodeAttach because the friend handling reads the parsed attach object.
        handleFriendEvent(message, type, isSorted);
        if (type == 2) {
            ExtensionUtils.applySystemExtension(message);
        }
        // Type 6 messages stop here: they are neither stored nor passed to listeners.
        if (type != 6) {
            // 通知入库
            SessionUtils.storeSystemMessage(message, type);
            ServiceNotifier.notifySystemMessage(message);
        }
    }

    private static void handleFriendEvent(SystemMessage message, int type, boolean isSorted) {
        // 处理好友数据更新
        if (type == 5) {
            ExtensionUtils.applyFriendExtension(message);
            // For unsorted packets, the attach object of a type 5 message is cast to
            // AddFriendNotify; the alias update runs only for the two receive events below.
            if (!isSorted && message.getAttachObject() != null) {
                AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
                if (notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT
                        || notify.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                    FriendHelper.updateAlias(message.getFromAccount(), notify.getServerExt());
                }
            }
        } else if (!isSorted && type == 6) {
            FriendHelper.updateBlacklist(message.getFromAccount(), false);
        }
    }

    /**
     * 自定义通知
     */
    private static void handleCustomNotification(SparseStringMap t) {
        CustomNotification msg = new CustomNotification();
        msg.setTime(t.getLong(0));
        msg.setContent(t.getString(5));
        msg.setFromAccount(t.getString(3));
        // The log line joins the decoded fragments with the sender (field 3) and the content
        // (field 5).
        LogFacade.logInfo(decode(0, 40, 4374) + t.getString(3)
                + decode(40, 51, 4936) + t.getString(5));
        msg.setApnsText(t.getString(8));
        String pushPayload = t.getString(9);
        if (!TextUtils.isEmpty(pushPayload)) {
            msg.setPushPayload(ExtensionUtils.parsePushPayload(pushPayload));
        }
        // A positive field 6 clears the send-to-online-only flag; otherwise the notification keeps
        // its default.
        if (t.getLong(6) > 0) {
            msg.setSendToOnlineUserOnly(false);
        }
        int type = t.getInt(1);
        // P2P and Ysf take the session id from field 3, the sender; Team and SUPER_TEAM take it
        // from field 2, the target. Other types leave both unset.
        if (type == 100) {
            msg.setSessionType(SessionTypeEnum.P2P);
            msg.setSessionId(t.getString(3));
        } else if (type == 101) {
            msg.setSessionType(SessionTypeEnum.Team);
            msg.setSessionId(t.getString(2));
        } else if (type == 103) {
            msg.setSessionType(SessionTypeEnum.SUPER_TEAM);
            msg.setSessionId(t.getString(2));
        } else if (type == 102) {
            msg.setSessionType(SessionTypeEnum.Ysf);
            msg.setSessionId(t.getString(3));
        }
        // enablePush
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Each flag is true only when its field equals exactly 1.
        config.enablePush = t.getInt(107) == 1;
        config.enablePushNick = t.getInt(110) == 1;
        config.enableUnreadCount = t.getInt(109) == 1;
        msg.setConfig(config);
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        // One option object is attached when field 12 or field 13 is present; when both are absent
        // no anti-spam option is set.
        if (t.containsKey(12)) {
            antiSpamOption.enable = t.getInt(12) == 1;
            msg.setNIMAntiSpamOption(antiSpamOption);
        }
        if (t.containsKey(13)) {
            antiSpamOption.content = t.getString(13);
            msg.setNIMAntiSpamOption(antiSpamOption);
        }
        ServiceNotifier.notifyCustomNotification(msg);
    }
}
