/*
 * Turns successful message responses into SessionMessage objects and hands them back through
 * reply. Two response kinds are handled. A batch packet carries one target message plus a list of
 * others, along with a time tag and a total. A sync packet carries only a list. For both kinds,
 * the request-side packet returned by LoginManager.encodePacket(response) supplies the ack flag
 * that decides whether received messages are acknowledged through SessionUtils. Failed responses
 * are replied with a null result, and a successful response of any other type gets no reply.
 */
package com.qiyukf.nimlib.biz.handler.message;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.request.message.AckFlagPacket;
import com.qiyukf.nimlib.biz.request.message.AckFlagResponse;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.message.MessageBatchPacket;
import com.qiyukf.nimlib.biz.response.message.MessageSyncPacket;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.MessageBatchResult;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of messaging responses
 *
 */
public final class MessageHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        // A failure returns before any cast, so the packet-specific getters are only read on
        // success.
        if (!response.isSuccess()) {
            reply(response, null);
            return;
        }

        if (response instanceof MessageBatchPacket) {
            MessageBatchPacket messageBatchPacket = (MessageBatchPacket) response;
            // The ack flag is read from the packet that LoginManager pairs with this response, not
            // from the response itself; in this branch that packet is cast to AckFlagResponse.
            boolean needAck = ((AckFlagResponse) LoginManager.getInstance()
                    .encodePacket(response)).isNeedAck();
            SparseStringMap targetProperty = messageBatchPacket.getMessageProperty();
            // The target message is built apart from the list. If it cannot be built it is only
            // logged, and the batch is still processed and replied with a null target.
            SessionMessage targetMessage = MessageFactory.createMessage(targetProperty, false);
            String tag = decode(149, 174, 638);
            if (targetMessage == null) {
                LogFacade.info(tag, decode(174, 219, 5498) + targetProperty.getString(11));
            }
            List<SparseStringMap> attachments = messageBatchPacket.getMessagePropertyList();
            List<SessionMessage> ret = new ArrayList<>(attachments.size());
            // Entries that fail to build or are marked deleted are skipped, so ret can be shorter
            // than the packet list; for example, three entries with one deleted yield two
            // messages.
            for (SparseStringMap attachment : attachments) {
                SessionMessage message = MessageFactory.createMessage(attachment, false);
                if (message == null) {
                    LogFacade.info(tag, decode(219, 273, 1641) + attachment.getString(11));
                    continue;
                }
                if (message.isDeleted()) {
                    LogFacade.info(tag, decode(273, 309, 1069) + message.getServerId());
                    continue;
                }
                ret.add(message);
            }
            if (needAck) {
                // Only messages whose uuid MessageFactory.shouldAck accepts are acknowledged. The
                // target is appended separately because it is never part of ret.
                List<SessionMessage> ackMessages = CollectionUtils.filter(ret, message -> isTracked(message));
                if (targetMessage != null && MessageFactory.shouldAck(targetMessage.getUuid())) {
                    ackMessages.add(targetMessage);
                }
                // All batch acknowledgements go out in one ackMessages call, unlike the sync
                // branch, which acks each message as it is built.
                SessionUtils.ackMessages(ackMessages);
            }

            // The result bundles the possibly null target, the packet time tag and total, and the
            // filtered list.
            reply(messageBatchPacket, new MessageBatchResult(targetMessage, messageBatchPacket.getTimeTag(),
                    messageBatchPacket.getTotal(), ret));
        } else if (response instanceof MessageSyncPacket) {
            MessageSyncPacket syncPacket = (MessageSyncPacket) response;

            // The sync branch casts the paired packet to AckFlagPacket rather than AckFlagResponse
            // to read the same flag.
            boolean needAck = ((AckFlagPacket) LoginManager.getInstance()
                    .encodePacket(response)).isNeedAck();
            List<SparseStringMap> attachments = syncPacket.getMessagePropertyList();
            List<SessionMessage> result = new ArrayList<>(attachments.size());
            String tag = decode(0, 25, 4151);
            for (SparseStringMap item : attachments) {
                // Null entries in the property list are logged and skipped rather than passed to
                // MessageFactory.
                if (item == null) {
                    LogFacade.info(tag, decode(25, 64, 6366));
                    continue;
                }
                SessionMessage session = MessageFactory.createMessage(item, false);
                if (session == null) {
                    LogFacade.info(tag, decode(64, 118, 440) + item.getString(11));
                    continue;
                }

                // A message is acked before it is added to the result, and only when both the
                // packet flag and shouldAck agree.
                if (needAck && MessageFactory.shouldAck(session.getUuid())) {
                    SessionUtils.ackMessage(session);
                }
                result.add(session);
            }
            // The log line joins the uuids of all collected messages; getUuid maps a null message
            // to an empty string, so the join never sees a null uuid from a null message.
            LogFacade.info(tag, decode(118, 147, 9047) +
                CollectionUtils.join(result, decode(147, 149, 8291), message -> getUuid((IMMessage) message)));
            reply(syncPacket, result);
        }
    }

    /**
     * Predicate for the batch ack filter; a null message is never counted as tracked.
     */
    private static Boolean isTracked(SessionMessage message) {
        return message != null && MessageFactory.shouldAck(message.getUuid());
    }

    private static String getUuid(IMMessage message) {
        return message == null ? "" : message.getUuid();
    }

    /**
     * Table of character codes read by decode; the log tag and each logged text are slices of it,
     * each paired with its own key.
     */
    private static short[] encoded = {4195, 4191, 4165, 4178, 4182, 4179, 4195, 4182, 4187, 4188, 4197, 4178, 4164, 4167,
            4184, 4185, 4164, 4178, 4223, 4182, 4185, 4179, 4187, 4178, 4165, 6313, 6327, 6314, 6326, 6398, 6320, 6315,
            6322, 6322, 6398, 6327, 6320, 6398, 6314, 6326, 6331, 6398, 6316, 6331, 6333, 6331, 6327, 6312, 6331, 6330,
            6398, 6318, 6316, 6321, 6318, 6331, 6316, 6314, 6311, 6398, 6322, 6327, 6317, 6314, 478, 473, 465, 468, 477,
            476, 408, 460, 471, 408, 475, 471, 470, 462, 477, 458, 460, 408, 478, 458, 471, 469, 408, 488, 458, 471,
            456, 477, 458, 460, 449, 408, 460, 471, 408, 497, 501, 501, 477, 459, 459, 473, 479, 477, 404, 408, 461,
            461, 465, 476, 408, 465, 459, 408, 9016, 9017, 8966, 8994, 9010, 8997, 9006, 8991, 9022, 8996, 8995, 9016,
            8997, 9006, 8981, 9006, 8990, 9011, 8996, 8965, 9010, 8996, 8999, 9016, 9017, 8996, 9010, 9083, 9079, 8271,
            8259, 554, 534, 524, 539, 543, 538, 554, 543, 530, 533, 556, 539, 525, 526, 529, 528, 525, 539, 566, 543,
            528, 538, 530, 539, 524, 5404, 5403, 5395, 5398, 5407, 5406, 5466, 5390, 5397, 5466, 5401, 5397, 5396, 5388,
            5407, 5384, 5390, 5466, 5404, 5384, 5397, 5399, 5466, 5418, 5384, 5397, 5386, 5407, 5384, 5390, 5379, 5466,
            5390, 5397, 5466, 5462, 5466, 5391, 5391, 5395, 5406, 5466, 5395, 5385, 5466, 1551, 1544, 1536, 1541, 1548,
            1549, 1609, 1565, 1542, 1609, 1546, 1542, 1543, 1567, 1548, 1563, 1565, 1609, 1551, 1563, 1542, 1540, 1609,
            1593, 1563, 1542, 1561, 1548, 1563, 1565, 1552, 1609, 1565, 1542, 1609, 1568, 1572, 1572, 1548, 1562, 1562,
            1544, 1550, 1548, 1605, 1609, 1564, 1564, 1536, 1549, 1609, 1536, 1562, 1609, 1124, 1120, 1120, 1096, 1118,
            1118, 1100, 1098, 1096, 1037, 1092, 1118, 1037, 1129, 1096, 1089, 1096, 1113, 1096, 1097, 1025, 1037, 1118,
            1096, 1119, 1115, 1096, 1119, 1037, 1092, 1097, 1037, 1037, 1092, 1118, 1037};

    /**
     * Rebuilds a string from encoded[start, end) by XORing each value with key and narrowing it to
     * char. The length is end - start, so decode(149, 174, 638) yields 25 characters. start must
     * not exceed end, and end must not exceed the table length, or array creation or indexing
     * throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
