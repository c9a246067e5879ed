/*
 * Routes message and notification operations into local session storage, a message sender and a
 * login-managed packet queue. The local save and update methods write through SessionUtils and can
 * broadcast the change through ServiceNotifier. sendCustomNotification validates its input, builds
 * a property map with numeric keys and submits a packet, and the response code goes back to the
 * Request that was current when the call was made. Every method that returns an InvocationFuture
 * returns null, so results are reported only by posting a code on a Request. Log and error texts
 * are built at runtime by XOR-decoding slices of a short static table.
 */
package com.qiyukf.nimlib.ysf.service;

import android.text.TextUtils;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.packet.ResponsePacket;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.dispatch2.RequestContext;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.HistoryMessage;
import com.qiyukf.nimlib.session.SessionContext;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionSender;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.ysf.protocol.SendCallback;
import com.qiyukf.nimlib.ysf.protocol.TeamNotificationPacket;
import com.qiyukf.nimlib.ysf.locale.LocaleTextProvider;

import java.util.ArrayList;

public class YsfServiceImpl extends RequestContext implements YsfService {

    /**
     * Read only by decode. Each contiguous slice, XORed with the key given at the call site,
     * yields one string.
     */
    private static short[] encodedChars = new short[] { -29157, -29171, -29178, -29172, -29112, -29173, -29155, -29157, -29156, -29177, -29179, -29112, -29178, -29177, -29156, -29183, -29170, -29183, -29173, -29175, -29156, -29183, -29177, -29178, -32580, -32583, -32583, -32592, -32590, -32588, -32583, -32523, -32601, -32592, -32586, -32592, -32580, -32605, -32592, -32601 };

    @Override
    public void registerAttachmentParser(int type, MsgAttachmentParser msgAttachmentParser) {
        // The parser is stored by its type number in the parser registry of the shared
        // SessionContext instance.
        SessionContext.getInstance().getParserRegistry().register(type, msgAttachmentParser);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage iMMessage, boolean notify) {
        // Every IMMessage passed in must really be a SessionMessage, or this cast throws
        // ClassCastException.
        SessionMessage message = (SessionMessage) iMMessage;
        SessionUtils.saveMessage(message);
        ServiceNotifier.notifyRecentContact(ExtensionUtils.toRecentContact(message));
        // The order is: save the message, notify the recent contact, post code 200, then notify
        // message listeners if asked. The code is posted before the message listeners run.
        RequestContext.get().setCode(200).post();
        if (notify) {
            // notifyMessages takes a collection, so the single message is wrapped in a list sized
            // for one element.
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(message);
            ServiceNotifier.notifyMessages(arrayList);
        }
        return null;
    }

    // XORs encodedChars[start, end) with key to build the string
    private static String decode(int start, int end, int key) {
        // The result has end minus start characters. end must not be below start and must stay
        // within the table, or the array allocation or the index access throws. For example,
        // decode(24, 40, key) reads 16 entries.
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            // The short is widened with its sign to an int, XORed with the key, and the cast to
            // char keeps only the low 16 bits.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification customNotification) {
        int typeCode;
        if (TextUtils.isEmpty(customNotification.getSessionId()) || customNotification.getSessionType() == null) {
            // The check runs before any logging or packet building, so an invalid notification
            // throws without reaching the network. The message text is the 16-character slice 24
            // to 40.
            throw new IllegalArgumentException(decode(24, 40, -32555));
        }
        // The log line is the 24-character decoded prefix followed by the notification content.
        LogFacade.logInfo(new StringBuilder(decode(0, 24, -29080)).append(customNotification.getContent()).toString());
        // The Request is taken now so that the response callback, which runs later, posts its code
        // to the request of this call.
        Request context = RequestContext.get();
        SparseStringMap sparseStringMap = new SparseStringMap();
        sparseStringMap.putString(2, customNotification.getSessionId());
        // The session type maps to a code: P2P 100, Team 101, Ysf 102, SUPER_TEAM 103, and any
        // other type 0. When the code is 0, key 1 is left out, but the packet is still built with
        // 0.
        if (customNotification.getSessionType() == SessionTypeEnum.P2P) {
            typeCode = 100;
        } else if (customNotification.getSessionType() == SessionTypeEnum.Team) {
            typeCode = 101;
        } else if (customNotification.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            typeCode = 103;
        } else {
            typeCode = customNotification.getSessionType() == SessionTypeEnum.Ysf ? 102 : 0;
        }
        if (typeCode != 0) {
            sparseStringMap.putInt(1, typeCode);
        }
        sparseStringMap.putString(5, customNotification.getContent());
        // Key 7 is written as 1 only when delivery is not limited to online users. Otherwise the
        // key is absent.
        if (!customNotification.isSendToOnlineUserOnly()) {
            sparseStringMap.putInt(7, 1);
        }
        if (!TextUtils.isEmpty(customNotification.getApnsText())) {
            sparseStringMap.putString(8, customNotification.getApnsText());
        }
        String payload = ExtensionUtils.toPayloadString(customNotification.getPushPayload());
        if (!TextUtils.isEmpty(payload)) {
            sparseStringMap.putString(9, payload);
        }
        // Only values that differ from the defaults are written. Push disabled sets key 107 to 0,
        // push nick enabled sets key 110 to 1, and unread count disabled sets key 109 to 0. A null
        // config writes none of these keys.
        if (customNotification.getConfig() != null) {
            if (!customNotification.getConfig().enablePush) {
                sparseStringMap.putInt(107, 0);
            }
            if (customNotification.getConfig().enablePushNick) {
                sparseStringMap.putInt(110, 1);
            }
            if (!customNotification.getConfig().enableUnreadCount) {
                sparseStringMap.putInt(109, 0);
            }
        }
        if (customNotification.getNIMAntiSpamOption() != null) {
            // The enable flag goes in as 1 or 0 under key 12, and the content goes under key 13
            // whether or not spam checking is enabled.
            sparseStringMap.putInt(12, customNotification.getNIMAntiSpamOption().enable ? 1 : 0);
            sparseStringMap.putString(13, customNotification.getNIMAntiSpamOption().content);
        }
        TeamNotificationPacket teamNotificationPacket = new TeamNotificationPacket(typeCode);
        teamNotificationPacket.setProperties(sparseStringMap);
        // The packet is queued at default priority. The callback passes the server response code
        // to the caller's Request unchanged.
        LoginManager.getInstance().submit(new RequestTask(teamNotificationPacket, TaskPriority.DEFAULT) {
            @Override
            public final void onPacket(ResponsePacket response) {
                context.setCode(response.getCode()).post();
            }
        });
        return null;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage iMMessage, boolean resend) {
        // A new SendCallback is created for each send. The resend flag and the current Request are
        // passed to SessionSender.
        SessionSender.send((SessionMessage) iMMessage, resend, RequestContext.get(), new SendCallback());
        return null;
    }

    @Override
    public void updateIMMessageStatus(IMMessage iMMessage, boolean notify) {
        SessionMessage message = (SessionMessage) iMMessage;
        SessionUtils.updateMessageStatus(message);
        if (notify) {
            ServiceNotifier.notifyMessage(message);
        }
        // The recent contact is refreshed only when the message has an attachment and the recent
        // contact's last message id equals this message's uuid. Otherwise the recent contact is
        // left as it was.
        if (iMMessage.getAttachment() != null) {
            HistoryMessage recent = SessionUtils.queryRecentContact(iMMessage.getSessionId(), iMMessage.getSessionType());
            if (recent != null && recent.getRecentMessageId().equals(iMMessage.getUuid())) {
                String content = LocaleTextProvider.getInstance().getMessageText((IMMessage) message);
                recent.setAttachmentJson(iMMessage.getAttachment().toJson(true));
                // Recent contacts that are not appCustom get the locale text of the message as
                // their content. appCustom ones get the attachment JSON read back from the recent
                // record.
                if (recent.getMsgType() != MsgTypeEnum.appCustom) {
                    recent.setContent(content);
                } else if (recent.getMsgType() == MsgTypeEnum.custom || recent.getMsgType() == MsgTypeEnum.appCustom) {
                    recent.setContent(recent.getAttachment().toJson(true));
                }
                // The record is saved before listeners are told, so anything they query already
                // shows the new content.
                SessionUtils.saveRecentContact((RecentContact) recent);
                ServiceNotifier.notifyRecentContact(recent);
            }
        }
    }

    @Override
    public void updateMessage(IMMessage iMMessage, boolean notify) {
        SessionMessage message = (SessionMessage) iMMessage;
        // Persists the message and can notify listeners, but unlike updateIMMessageStatus it never
        // touches the recent contact.
        SessionUtils.updateMessage(message);
        if (notify) {
            ServiceNotifier.notifyMessage(message);
        }
    }
}
