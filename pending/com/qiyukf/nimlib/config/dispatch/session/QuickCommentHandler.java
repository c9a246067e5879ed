/*
 * Handles quick-comment responses by runtime class: add and remove results from this client,
 * option and reply notifications from the server, and a batch query. A message is changed locally
 * only when SessionUtils finds it by uuid as a SessionMessage and it reports canModify. In that
 * case the comment list is written, and markTime stamps and saves the message's quick-comment
 * update time. Add, remove and query complete the pending call. Option and reply notifications go
 * out through ServiceNotifier whether or not storage changed. The query path merges server
 * wrappers with locally stored comments and returns one wrapper per message found locally.
 */
package com.qiyukf.nimlib.config.dispatch.session;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.config.packet.session.MessageListResponse;
import com.qiyukf.nimlib.config.packet.session.QuickCommentAddResponse;
import com.qiyukf.nimlib.config.packet.session.QuickCommentDeleteResponse;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.config.response.session.AddQuickCommentPacket;
import com.qiyukf.nimlib.config.response.session.QuickCommentOptionPacket;
import com.qiyukf.nimlib.config.response.session.QuickCommentQueryPacket;
import com.qiyukf.nimlib.config.response.session.QuickCommentRemovePacket;
import com.qiyukf.nimlib.config.response.session.QuickCommentReplyPacket;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.msg.model.HandleQuickCommentOption;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.sdk.msg.model.QuickCommentOption;
import com.qiyukf.nimlib.sdk.msg.model.QuickCommentOptionWrapper;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuickCommentHandler extends BaseHandler {
    /**
     * Character table read only by decode; each entry becomes one char after an XOR with a key.
     */
    private static short[] encodedChars = {9164, 9159, 9096, 9181, 9176, 9164, 9161, 9180, 9165, 9096, 9180, 9153, 9157, 9165,
            9096, 9180, 9161, 9167, 9092, 9096, 9180, 9153, 9157, 9165, 9109, 2797, 2761, 2773, 2783, 2775, 2815, 2771,
            2769, 2769, 2777, 2770, 2760, 2798, 2777, 2767, 2764, 2771, 2770, 2767, 2777, 2804, 2781, 2770, 2776, 2768,
            2777, 2766, 1099, 1116, 1101, 1099, 1104, 1116, 1103, 1116, 1131, 1116, 1096, 1100, 1116, 1098, 1101, 1049,
            1119, 1112, 1104, 1109, 1116, 1117, 104, 76, 80, 90, 82, 122, 86, 84, 84, 92, 87, 77, 107, 92, 74, 73, 86,
            87, 74, 92, 113, 88, 87, 93, 85, 92, 75, 8735, 8730, 8730, 8772, 8798, 8723, 8717, 8729, 8798, 8720, 8721,
            8714, 8798, 8727, 8720, 8798, 8730, 8732, 1107, 1110, 1110, 1032, 1042, 1089, 1099, 1116, 1105, 1042, 1091,
            1095, 1115, 1105, 1113, 1042, 1105, 1117, 1119, 1119, 1111, 1116, 1094, 1042, 1094, 1117, 1042, 1111, 1116,
            1107, 1104, 1118, 1111, 1042, 1094, 1114, 1111, 1042, 1094, 1107, 1104, 1118, 1111, 4973, 4986, 4978, 4976,
            4969, 4986, 4901, 4927, 4978, 4972, 4984, 4927, 4977, 4976, 4971, 4927, 4982, 4977, 4927, 4987, 4989, 4467,
            4452, 4460, 4462, 4471, 4452, 4411, 4385, 4466, 4472, 4463, 4450, 4385, 4464, 4468, 4456, 4450, 4458, 4385,
            4450, 4462, 4460, 4460, 4452, 4463, 4469, 4385, 4469, 4462, 4385, 4452, 4463, 4448, 4451, 4461, 4452, 4385,
            4469, 4457, 4452, 4385, 4469, 4448, 4451, 4461, 4452, 6738, 6739, 6728, 6741, 6746, 6725, 6684, 6749, 6744,
            6744, 6662, 6684, 6737, 6735, 6747, 6684, 6738, 6739, 6728, 6684, 6745, 6724, 6741, 6735, 6728, 6684, 6739,
            6734, 6684, 6740, 6749, 6735, 6684, 6738, 6739, 6728, 6684, 6735, 6725, 6738, 6751, 6684, 6725, 6745, 6728,
            5130, 5131, 5136, 5133, 5122, 5149, 5188, 5142, 5121, 5129, 5131, 5138, 5121, 5214, 5188, 5129, 5143, 5123,
            5188, 5130, 5131, 5136, 5188, 5121, 5148, 5133, 5143, 5136, 5188, 5131, 5142, 5188, 5132, 5125, 5143, 5188,
            5130, 5131, 5136, 5188, 5143, 5149, 5130, 5127, 5188, 5149, 5121, 5136, 9845, 9844, 9853, 9844, 9829, 9844,
            9745, 9847, 9827, 9854, 9852, 9745, 9792, 9796, 9816, 9810, 9818, 9838, 9810, 9822, 9820, 9820, 9812, 9823,
            9797, 9745, 9798, 9817, 9812, 9795, 9812, 9745, 9796, 9796, 9816, 9813, 9740, 9750, 2988};

    /**
     * Builds a string from the half-open range [start, end) by XORing each entry with key. For
     * example, decode(0, 25, 9128) gives 25 characters. A range outside the table throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for a null message, an empty uuid, or a stored message that is not a
     * SessionMessage. A missing stored message is covered too, since instanceof is false for null.
     * Callers treat all of these as not found.
     */
    private static SessionMessage findSession(IMMessage message) {
        if (message != null) {
            String uuid = message.getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                IMMessage exist = SessionUtils.getMessageByUuid(uuid);
                if (exist instanceof SessionMessage) {
                    return (SessionMessage) exist;
                }
            }
        }
        return null;
    }

    /**
     * Indexes the server's query items by message uuid. Items without a key or with an empty uuid
     * are dropped, and a later item with the same uuid replaces an earlier one. Capacity is twice
     * the item count; for example, 5 items ask for capacity 10.
     */
    private static HashMap<String, QuickCommentOptionWrapper> buildWrappers(QuickCommentQueryPacket packet) {
        List<SparseStringMap> items = packet.getItems();
        // A null item list is treated as empty and yields an empty map.
        if (items == null) {
            items = new ArrayList<>(0);
        }
        int len = items.size();
        HashMap<String, QuickCommentOptionWrapper> wrapperMap = new HashMap<>(len << 1);
        for (SparseStringMap map : items) {
            QuickCommentOptionWrapper wrapper = QuickCommentOptionWrapper.fromProperty(map);
            MessageKey key = wrapper.getKey();
            if (key != null) {
                String uuid = key.getUuid();
                if (!TextUtils.isEmpty(uuid)) {
                    wrapperMap.put(uuid, wrapper);
                }
            }
        }
        return wrapperMap;
    }

    /**
     * Logs the time, then sets the message's quick-comment update time and persists the whole
     * message. Every branch below that changes comments locally calls it, and the query path calls
     * it for each message it keeps.
     */
    private static void markTime(SessionMessage message, long time) {
        String logInfo = decode(0, 25, 9128) + time;
        LogFacade.info(decode(25, 52, 2748), logInfo);
        message.setQuickCommentUpdateTime(time);
        SessionUtils.updateMessage(message);
    }

    /**
     * Wraps the single option in a list because updateQuickComments takes a list.
     */
    private static void saveOption(String uuid, QuickCommentOption option) {
        List<QuickCommentOption> optionList = new ArrayList<>(1);
        optionList.add(option);
        SessionUtils.updateQuickComments(uuid, optionList);
    }

    @Override
    public final void handle(Response response) {
        // Failure completes with null before any cast or lookup.
        if (!response.isSuccess()) {
            complete(response, null);
            return;
        }

        // The log text and the log tag are decoded once per call and shared by the branches below.
        final String flag = decode(52, 74, 1081);
        final String tag = decode(74, 101, 57);
        // The instanceof tests run in this order; a response of none of these classes gets no
        // completion.
        if (response instanceof AddQuickCommentPacket) {
            AddQuickCommentPacket p1 = (AddQuickCommentPacket) response;

            QuickCommentAddResponse resp1 = (QuickCommentAddResponse) LoginManager.getInstance().encodePacket(p1);
            // A null decode result ends the call with the shared log line and a null result,
            // before any lookup.
            if (resp1 == null) {
                LogFacade.info(tag, flag);
                complete(p1, null);
                return;
            }

            // The packet time is used both for the stamp and for the new option, so the two carry
            // the same value.
            long updateTime = p1.getTime();
            IMMessage message = resp1.getMessage();
            SessionMessage s = findSession(message);
            if (s == null) {
                LogFacade.info(tag, decode(101, 119, 8830));
                complete(p1, null);
                return;
            }
            // A message that refuses modification is left untouched, but every path of this branch
            // still completes with null.
            if (s.canModify()) {
                markTime(s, updateTime);

                // 构造option对象
                QuickCommentOption option = new QuickCommentOption(NimClient.getAccount(), resp1.getContent(), updateTime, resp1.getType());

                // 保存点评到会话
                saveOption(s.getUuid(), option);

                complete(p1, null);
            } else {
                LogFacade.info(tag, decode(119, 162, 1074));
                complete(p1, null);
            }

        } else if (response instanceof QuickCommentRemovePacket) {
            QuickCommentRemovePacket p2 = (QuickCommentRemovePacket) response;
            // Removal proceeds only when both the decoded response and its message exist;
            // otherwise the shared line is logged and the call completes with null.
            QuickCommentDeleteResponse resp2 = (QuickCommentDeleteResponse) LoginManager.getInstance().encodePacket(p2);
            if (resp2 != null && resp2.getMessage() != null) {
                long updateTime2 = p2.getTime();
                IMMessage message2 = resp2.getMessage();
                SessionMessage sessionMessage = findSession(message2);
                if (sessionMessage == null) {
                    LogFacade.info(tag, decode(162, 183, 4895));
                    complete(p2, null);
                    return;
                }
                if (sessionMessage.canModify()) {
                    // The stamp comes first, then the comment of the current account with the
                    // response's reply type is deleted.
                    markTime(sessionMessage, updateTime2);

                    // 移除点评
                    SessionUtils.deleteQuickComment(sessionMessage.getUuid(), NimClient.getAccount(), resp2.getReplyType());

                    complete(p2, null);
                } else {
                    LogFacade.info(tag, decode(183, 229, 4353));
                    complete(p2, null);
                }

            } else {
                LogFacade.info(tag, flag);
                complete(p2, null);
            }

        } else if (response instanceof QuickCommentOptionPacket) {
            QuickCommentOptionPacket p3 = (QuickCommentOptionPacket) response;

            SparseStringMap properties = p3.getProperty();
            SparseStringMap optionProperties = p3.getOptionProperty();

            // The key and the comment option are parsed from both property maps; if either is
            // null, storage is skipped.
            HandleQuickCommentOption option = new HandleQuickCommentOption(properties, optionProperties);
            MessageKey key3 = option.getKey();
            QuickCommentOption commentOption = option.getCommentOption();
            if (key3 != null && commentOption != null) {
                final String uuid = key3.getUuid();
                // The cast assumes the stored message is a SessionMessage; a null lookup simply
                // skips the update.
                SessionMessage sessionMessage3 = (SessionMessage) SessionUtils.getMessageByUuid(uuid);
                if (sessionMessage3 != null && sessionMessage3.canModify()) {
                    LogFacade.info(tag, decode(229, 274, 6716));

                    // Unlike the add path, the option is saved before stamping, and the time comes
                    // from the comment option itself.
                    saveOption(uuid, commentOption);
                    markTime(sessionMessage3, commentOption.getTime());
                }
            }

            // Listeners are notified even when the message was not found or could not be modified.
            ServiceNotifier.notifyQuickComment(option);

        } else if (response instanceof QuickCommentReplyPacket) {
            QuickCommentReplyPacket p4 = (QuickCommentReplyPacket) response;

            SparseStringMap property4 = p4.getProperty();
            SparseStringMap optionProperty4 = p4.getOptionProperty();

            HandleQuickCommentOption option = new HandleQuickCommentOption(property4, optionProperty4);
            MessageKey key4 = option.getKey();
            QuickCommentOption commentOption = option.getCommentOption();
            if (key4 != null && commentOption != null) {
                final String uuid = key4.getUuid();
                SessionMessage sessionMessage4 = (SessionMessage) SessionUtils.getMessageByUuid(uuid);
                if (sessionMessage4 != null && sessionMessage4.canModify()) {
                    LogFacade.info(tag, decode(274, 322, 5220));

                    // The comment removed is the one matching the incoming option's sender account
                    // and reply type.
                    SessionUtils.deleteQuickComment(uuid, commentOption.getFromAccount(), commentOption.getReplyType());
                    markTime(sessionMessage4, commentOption.getTime());
                }
            }

            // As with options, the notification fires whether or not local storage changed.
            ServiceNotifier.notifyQuickCommentHandled(option);

        } else if (response instanceof QuickCommentQueryPacket) {
            QuickCommentQueryPacket p5 = (QuickCommentQueryPacket) response;

            MessageListResponse resp5 = (MessageListResponse) LoginManager.getInstance().encodePacket(p5);

            List<IMMessage> messageList = null;
            // A null decode result or a null message list leads to an empty list, so the query
            // completes with an empty result rather than null.
            if (resp5 != null) {
                messageList = resp5.getMessages();
            }
            if (messageList == null) {
                messageList = new ArrayList<>(0);
            }
            int size = messageList.size();

            // 提取更新项
            HashMap<String, QuickCommentOptionWrapper> wrapperMap = buildWrappers(p5);

            List<QuickCommentOptionWrapper> wrapperList = new ArrayList<>(size);
            // Messages not stored locally as a SessionMessage are skipped and get no wrapper, so
            // the result can be shorter than the message list.
            for (IMMessage message : messageList) {
                SessionMessage s = findSession(message);
                if (s == null) {
                    continue;
                }

                String uuid = s.getUuid();
                QuickCommentOptionWrapper wrapper = wrapperMap.get(uuid);

                // When there is no server entry, or it is not flagged modified, the wrapper is
                // rebuilt from local comments and marked not modified. Its time is the message's
                // stored stamp when the server sent nothing, and the server wrapper's time
                // otherwise. For example, a stored stamp of 100 and no server entry give a local
                // wrapper with time 100.
                if (wrapper == null || !wrapper.isModify()) {
                    // 不需要更新
                    ArrayList<QuickCommentOption> quickCommentList = SessionUtils.getQuickComments(uuid);

                    long updateTime2 = (wrapper == null) ? s.getQuickCommentUpdateTime() : wrapper.getTime();

                    wrapper = new QuickCommentOptionWrapper(s.getAccount(), quickCommentList, false, updateTime2);

                } else {
                    // For a modified entry, the decoded statement with the quote-escaped uuid runs
                    // on the recent-contacts database. The server's comment list is then stored
                    // for that uuid.
                    String sql = decode(322, 360, 9777) + SqlUtils.escapeQuotes(uuid) + decode(360, 361, 2955);
                    DatabaseManager.getInstance().getRecentContactsDb().insert(sql);
                    SessionUtils.updateQuickComments(uuid, wrapper.getQuickCommentList());
                }

                // Each kept message is stamped with the chosen wrapper's time, so unchanged
                // messages are rewritten too.
                markTime(s, wrapper.getTime());

                wrapperList.add(wrapper);
            }

            // The caller receives wrappers in the order of the decoded message list.
            complete(p5, wrapperList);
        }
    }
}
