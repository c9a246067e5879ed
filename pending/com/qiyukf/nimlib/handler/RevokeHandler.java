/*
 * Handles message revocation from three sources: the result of this client's own revoke request, a
 * single revoke notice pushed by the server, and a batch of revoke records from sync. For a server
 * record, it finds the local message by uuid or builds a stub from the record, removes it locally,
 * marks the uuid as revoked, and notifies through notifyRevoke. Records whose uuid is already
 * marked revoked are skipped. The recent contact is refreshed only when the removal hit a message
 * that ExtensionUtils.isRecentMessage reports as recent. A batch with flag 1 also sends the
 * collected server message ids in a sync request.
 */
package com.qiyukf.nimlib.handler;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.notification.StatusBarNotifier;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.packet.message.MessageSendPacket;
import com.qiyukf.nimlib.protocol.request.sync.MsgSyncRequest;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.RecordListWithMetaPacket;
import com.qiyukf.nimlib.d.d.records.ReplyRecordPacket;
import com.qiyukf.nimlib.d.d.records.RevokeResponse;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.constant.RevokeType;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class RevokeHandler extends BaseHandler {
    // maps the revoke type in field 1 to the session type
    private static SessionTypeEnum parseSessionType(SparseStringMap sparseStringMap) {
        // None is the result for any revoke type not listed in the switch.
        SessionTypeEnum sessionTypeEnum = SessionTypeEnum.None;
        switch (sparseStringMap.getInteger(1)) {
            case 7:
            case 13:
                return SessionTypeEnum.P2P;

            case 8:
                return SessionTypeEnum.Team;
            case 12:
                return SessionTypeEnum.SUPER_TEAM;
            case 14:
                return SessionTypeEnum.Team;
            default:
                return sessionTypeEnum;
        }
    }

    /**
     * Builds a stub for a revoked message that is not stored locally, stamped with the record's
     * message time. If field 2 equals the current account, the session id is the sender from field
     * 3. If field 2 is empty or another account, the session id is field 2 itself.
     */
    private static SessionMessage buildSessionMessage(SparseStringMap sparseStringMap, long time, SessionTypeEnum sessionTypeEnum) {
        String toAccount = sparseStringMap.getString(2);
        String fromAccount = sparseStringMap.getString(3);
        // for messages sent to the current account, the session is the sender
        SessionMessage sessionMessage = (SessionMessage) MessageBuilder.createEmptyMessage(!TextUtils.isEmpty(toAccount) && toAccount.equals(NimClient.getAccount()) ? fromAccount : toAccount, sessionTypeEnum, time);
        sessionMessage.setFromAccount(fromAccount);
        return sessionMessage;
    }

    /**
     * Refreshes the recent contact only when z is true. It then informs the status bar, the
     * extension layer and the revoke listeners, in that order.
     */
    private static void notifyRevoke(RevokeMsgNotification revokeMsgNotification, boolean z) {
        IMMessage message = revokeMsgNotification.getMessage();
        if (z) {
            ExtensionUtils.refreshRecent(message);
        }
        StatusBarNotifier.onRevoke(revokeMsgNotification);
        ExtensionUtils.onMessageRemoved(message);
        ServiceNotifier.notifyRevoke(revokeMsgNotification);
    }

    @Override
    public final void handle(Response response) {
        if (response instanceof RevokeResponse) {
            if (response.isSuccess()) {
                // encodePacket may return null. In that case, or when there is no session, nothing
                // changes locally, but complete still runs.
                MessageSendPacket messageSendPacket = (MessageSendPacket) LoginManager.getInstance().encodePacket(response);
                SessionMessage session = messageSendPacket != null ? messageSendPacket.getSession() : null;
                if (session != null) {
                    boolean z = false;
                    // isRecentMessage is consulted only after removeMessage reports a count above
                    // zero. The recent contact is refreshed only when both hold.
                    if (SessionUtils.removeMessage(session) > 0 && ExtensionUtils.isRecentMessage(session, true)) {
                        z = true;
                    }
                    if (z) {
                        ExtensionUtils.refreshRecent((IMMessage) session);
                    }
                    // The revoked mark is set even when nothing was removed, so a later server
                    // record for the same uuid is skipped.
                    SessionUtils.markRevoked(session.getUuid());
                    ExtensionUtils.onMessageRemoved((IMMessage) session);
                }
            }
            // complete runs for both a successful and a failed revoke request, always with a null
            // result.
            complete(response, null);

        } else if (response instanceof ReplyRecordPacket) {
            SparseStringMap record = ((ReplyRecordPacket) response).getRecord();
            String uuid = record.getString(10);
            // An empty result from queryRevoked means the uuid has not been handled yet. Anything
            // else drops the record silently.
            if (TextUtils.isEmpty(SessionUtils.queryRevoked(uuid))) {
                SessionMessage sessionMessage = (SessionMessage) SessionUtils.queryMessage(uuid);
                long msgTime = record.getLong(14);
                SessionTypeEnum parseSessionType = parseSessionType(record);
                boolean z = false;
                // A message missing locally is replaced by a stub. Nothing is removed in that
                // case, so z stays false and no recent refresh happens.
                if (sessionMessage == null) {
                    sessionMessage = buildSessionMessage(record, msgTime, parseSessionType);
                } else {
                    if (SessionUtils.removeMessage(sessionMessage) > 0 && ExtensionUtils.isRecentMessage(sessionMessage, true)) {
                        z = true;
                    }
                }
                SessionUtils.markRevoked(uuid);
                String attach = record.getString(5);
                String operator = record.getString(16);
                // Field 16 names the operator. When it is absent, the sender in field 3 is
                // reported as the revoker.
                String revokeAccount = operator == null ? record.getString(3) : operator;
                int revokeTypeValue = record.getInteger(1);
                String callbackExt = record.getString(22);
                // The single-notice path passes 0 in the position where the batch path passes the
                // packet flag.
                notifyRevoke(new RevokeMsgNotification(sessionMessage, attach, revokeAccount, record.getString(4), 0, RevokeType.typeOfValue(revokeTypeValue), callbackExt), z);
            }

        } else if (response instanceof RecordListWithMetaPacket) {
            RecordListWithMetaPacket recordListWithMetaPacket = (RecordListWithMetaPacket) response;
            // The sync version is stored before any record is processed.
            PreferenceStore.saveRevokeTime(recordListWithMetaPacket.getVersion());
            List<SparseStringMap> records = recordListWithMetaPacket.getRecords();
            ArrayList<RevokeMsgNotification> arrayList = new ArrayList<>();
            ArrayList<Long> arrayList2 = new ArrayList<>();
            // Holds the uuids whose removal hit a recent message. The refresh decision therefore
            // survives until the notifications go out after the loop.
            HashSet<String> hashSet = new HashSet<>();
            byte flag = recordListWithMetaPacket.getFlag();
            for (SparseStringMap record2 : records) {
                String uuid2 = record2.getString(10);
                if (TextUtils.isEmpty(SessionUtils.queryRevoked(uuid2))) {
                    // Only positive ids from field 6 are collected for the sync request below.
                    long msgId = record2.getLong(6);
                    long msgTime2 = record2.getLong(14);
                    SessionTypeEnum parseSessionType2 = parseSessionType(record2);
                    SessionMessage sessionMessage2 = (SessionMessage) SessionUtils.queryMessage(uuid2);
                    if (sessionMessage2 == null) {
                        sessionMessage2 = buildSessionMessage(record2, msgTime2, parseSessionType2);
                    } else if (SessionUtils.removeMessage(sessionMessage2) > 0 && ExtensionUtils.isRecentMessage(sessionMessage2, true)) {
                        hashSet.add(uuid2);
                    }
                    SessionUtils.markRevoked(uuid2);
                    String revokeAccount2 = record2.getString(16);
                    if (revokeAccount2 == null) {
                        revokeAccount2 = record2.getString(3);
                    }
                    String customInfo = record2.getString(4);
                    String attach2 = record2.getString(5);
                    int revokeTypeValue2 = record2.getInteger(1);
                    String callbackExt2 = record2.getString(22);
                    arrayList.add(new RevokeMsgNotification(sessionMessage2, attach2, revokeAccount2, customInfo, flag, RevokeType.typeOfValue(revokeTypeValue2), callbackExt2));
                    if (msgId > 0) {
                        arrayList2.add(Long.valueOf(msgId));
                    }
                }
            }
            // flag 1: send the collected message ids back
            if (flag == 1) {
                // The request uses command 7 and sub-command 15 and is sent with HIGH priority
                // before any listener is notified. Its id list can be empty when every record was
                // skipped or had no positive id.
                MsgSyncRequest msgSyncRequest = new MsgSyncRequest();
                msgSyncRequest.setCommandId((byte) 7);
                msgSyncRequest.setSubCommand((byte) 15);
                msgSyncRequest.setIds(arrayList2);
                LoginManager.getInstance().sendRequestWith(msgSyncRequest, TaskPriority.HIGH);
            }
            // Notifications go out only after the whole batch has been marked revoked. Each one
            // refreshes the recent contact only if its uuid is in hashSet.
            Iterator<RevokeMsgNotification> it = arrayList.iterator();
            while (it.hasNext()) {
                RevokeMsgNotification next = it.next();
                String uuid = next.getMessage().getUuid();
                notifyRevoke(next, !TextUtils.isEmpty(uuid) && hashSet.contains(uuid));
            }
        }
    }
}
