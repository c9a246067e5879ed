/*
 * Fetches a session's recent message history from a server and stores the new messages locally.
 * loadHistory starts a thread that builds the request with buildQueryParams and posts it through
 * UnicornApi.postForArray. On success the callback turns each JSON element into a SessionMessage
 * with parseMessage, drops those already stored or matching an attachment filter, and hands the
 * rest to storeSorted, which saves them, orders them by time and notifies listeners in one batch.
 * A boolean in UnicornPrefs is set true after each successful fetch and set false by resetState.
 * parseMessage also registers staff details with the given AgentUserInfoProvider as a side effect.
 */
package com.qiyukf.unicorn.util;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.uikit.UikitHelper;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UnicornApi;
import com.qiyukf.unicorn.config.AgentUserInfoProvider;
import com.qiyukf.unicorn.messaging.MessageUtils;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.protocol.attach.notification.HistoryQuery;
import com.qiyukf.unicorn.protocol.attach.request.ResetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HistoryLoader {

    // Decodes an XOR-obfuscated string from the table below.
    private static String decode(final int i, final int i2, final int i3) {
        // Reads the half-open range from i up to i2 of the table and XORs each entry with key i3,
        // so the result has i2 - i characters; decode(33, 35, k) yields two.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * One table serves every decode call in this class; each caller picks its string by a start
     * and end index into it.
     */
    private static short[] encodedStrings = {8018, 8013, 8016, 8022, 8016, 8003, 8011, 8022, 5048, 5055, 5045, 5053, 5048, 5047,
            5051, 5043, 8936, 8936, 5600, 5627, 5628, 5603, 5584, 5628, 5623, 5622, 2217, 2213, 2212, 2238, 2223, 2212,
            2238, 5074, 5087, 9670, 9675, 9666, 9687, 3986, 3999, 3998, 3973, 3992, 3991, 3976, 2906, 2885, 2888, 2889,
            2883, 2160, 2164, 2168, 2174, 2172, 5223, 5235, 5218, 5231, 5225, 2919, 2943, 2914, 2939, 2934, 2940, 2943,
            2919, 96, 113, 108, 96, 8802, 8813, 8808, 8801, 6046, 6019, 6042, 2040, 2041, 2024, 8058, 8042, 2187, 2179,
            2180, 2204, 2187, 2182, 2179, 2190, 4021, 4003, 4005, 4002, 4025, 4027, 4740, 4767, 4757, 4766, 4738, 4755,
            4750, 4738, 4179, 4174, 4162, 9577, 9588, 9584, 9592, 310, 296, 316, 274, 319, 280, 311, 306, 318, 309, 303,
            7323, 7311, 7314, 7312, 7336, 7310, 7320, 7311, 9818, 9798, 5231, 5217, 5218, 5233, 5384, 5401, 5386, 5387,
            5405, 5426, 5387, 5399, 5398, 5420, 5399, 5429, 5405, 5387, 5387, 5401, 5407, 5405, 5464, 5393, 5387, 5464,
            5426, 5419, 5431, 5430, 5437, 5376, 5403, 5405, 5384, 5388, 5393, 5399, 5398, 3183, 3198, 3198, 3141, 3179,
            3191, 3403, 3423, 3394, 3392, 3436, 3406, 3406, 3394, 3416, 3395, 3417, 8773, 8775, 8775, 8769, 8791, 8791,
            8816, 8779, 8783, 8769, 8778, 1840, 1847, 1845, 1851, 1852, 1798, 1851, 1855, 1847, 472, 467, 473, 489, 468,
            464, 472, 1330, 1335, 1331, 1335, 1322, 6354, 6342, 6363, 6361, 6368, 6349, 6340, 6353, 2177, 2222, 2212,
            2226, 2223, 2217, 2212, 7057, 7042, 7061, 7060, 7054, 7048, 7049, 8322, 8327, 8326};
    private static final Logger log = LoggerFactory.getLogger(HistoryLoader.class);

    /**
     * Builds one SessionMessage from one history JSON object and returns null if a JSONException
     * is thrown, which can come from building the audio extension.
     */
    public static SessionMessage parseMessage(JSONObject json, AgentUserInfoProvider agentUserInfoProvider) {
        // These keys are decoded once up front because each is read more than once below.
        String staffExtraKey = decode(0, 8, 7970);
        String staffInfoKey = decode(8, 16, 5078);
        String audioKey = decode(16, 18, 8860);
        String sessionIdKey = decode(18, 26, 5523);
        String contentKey = decode(26, 33, 2250);
        String idKey = decode(33, 35, 5051);
        try {
            SessionMessage sessionMessage = new SessionMessage();
            // The same idKey is read again from the nested staff object further down.
            sessionMessage.setServerId(JsonUtils.getLong(json, idKey));
            String type = JsonUtils.getString(json, decode(35, 39, 9650));
            // A missing type falls back to text.
            if (type == null) {
                sessionMessage.setMsgTypeValue(MsgTypeEnum.text.getValue());
            } else {
                // Any other type name, known or not, becomes a custom message.
                sessionMessage.setMsgTypeValue(((type.hashCode() == 3556653 && type.equals(decode(69, 73, 20))) ? MsgTypeEnum.text
                        : (type.hashCode() == 100313435 && type.equals(decode(51, 56, 2073))) ? MsgTypeEnum.image
                        : (type.hashCode() == 93166550 && type.equals(decode(56, 61, 5126))) ? MsgTypeEnum.audio
                        : (type.hashCode() == 3143036 && type.equals(decode(73, 77, 8708))) ? MsgTypeEnum.file
                        : (type.hashCode() == 114843 && type.equals(decode(77, 80, 6122))) ? MsgTypeEnum.tip
                        : (type.hashCode() == 112202875 && type.equals(decode(46, 51, 2860))) ? MsgTypeEnum.video
                        : (type.hashCode() == -786304394 && type.equals(decode(85, 93, 2282))) ? MsgTypeEnum.notification
                        : (type.hashCode() == 923828588 && type.equals(decode(39, 46, 4081))) ? MsgTypeEnum.notification
                        : MsgTypeEnum.custom).getValue());
            }
            // Every parsed message starts as success; audio is changed to read below.
            sessionMessage.setStatus(MsgStatusEnum.success);
            sessionMessage.setExtensionJson(JsonUtils.getString(json, decode(107, 110, 4150)));
            String content = JsonUtils.getString(json, contentKey);
            // Text, notification and tip keep the raw string as content; every other type, custom
            // included, keeps it as the attachment string with default attach status.
            if (sessionMessage.getMsgType() == MsgTypeEnum.text || sessionMessage.getMsgType() == MsgTypeEnum.notification || sessionMessage.getMsgType() == MsgTypeEnum.tip) {
                sessionMessage.setContent(content);
            } else {
                sessionMessage.setAttachStr(content);
                sessionMessage.setAttachStatus(AttachStatusEnum.def);
                if (sessionMessage.getMsgType() == MsgTypeEnum.audio) {
                    sessionMessage.setStatus(MsgStatusEnum.read);
                    // If the audio attachment parses as JSON and has audioKey, that value is
                    // copied under contentKey into a fresh extension JSON, which replaces the
                    // extension set earlier from the message.
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject attachJson = JsonUtils.parse(content);
                        if (attachJson != null && attachJson.has(audioKey)) {
                            JSONObject extensionJson = new JSONObject();
                            // put can throw JSONException here, which the catch below turns into a
                            // null result.
                            extensionJson.put(contentKey, attachJson.get(audioKey));
                            sessionMessage.setExtensionJson(extensionJson.toString());
                        }
                    }
                }
            }
            sessionMessage.setTime(JsonUtils.getLong(json, decode(110, 114, 9501)));
            sessionMessage.setSenderInfo(JsonUtils.getString(json, decode(114, 125, 347)));
            // A value of 0 maps to In; any other value maps to Out.
            sessionMessage.setDirect(JsonUtils.getInt(json, decode(125, 133, 7421)) == 0 ? MsgDirectionEnum.In : MsgDirectionEnum.Out);
            // Without a session id in the JSON, a fixed two-character id from the table is used.
            if (JsonUtils.getString(json, sessionIdKey) != null) {
                sessionMessage.setSessionId(JsonUtils.getString(json, sessionIdKey));
            } else {
                sessionMessage.setSessionId(decode(133, 135, 9847));
            }
            sessionMessage.setSessionType(SessionTypeEnum.Ysf);
            // Outgoing messages take the current account as sender; incoming ones take their
            // sender from the nested staff object.
            if (sessionMessage.getDirect() != MsgDirectionEnum.In) {
                sessionMessage.setFromAccount(NimClient.getAccount());
            } else {
                JSONObject staffJson = JsonUtils.getJSONObject(json, decode(135, 139, 5124));
                String staffId;
                if (JsonUtils.getString(staffJson, idKey) != null) {
                    staffId = JsonUtils.getString(staffJson, idKey);
                    // The sender account is the prefixed staff id followed by this message's uuid,
                    // the same suffix passed to registerUserWithSuffix below, so the two refer to
                    // one entry.
                    sessionMessage.setFromAccount(AgentUserInfoProvider.prefixKey(staffId) + sessionMessage.getUuid());
                } else {
                    staffId = null;
                }
                String staffInfo = JsonUtils.getString(staffJson, staffInfoKey) != null ? JsonUtils.getString(staffJson, staffInfoKey) : null;
                String staffExtra = JsonUtils.getString(staffJson, staffExtraKey) != null ? JsonUtils.getString(staffJson, staffExtraKey) : null;
                // Staff details are registered only when id, info and extra are all non-empty;
                // otherwise an incoming message may carry a sender account with nothing registered
                // for it.
                if (!TextUtils.isEmpty(staffId) && !TextUtils.isEmpty(staffInfo) && !TextUtils.isEmpty(staffExtra)) {
                    agentUserInfoProvider.registerUserWithSuffix(AgentUserInfoProvider.prefixKey(staffId), staffInfo, staffExtra, sessionMessage.getUuid());
                }
            }
            return sessionMessage;
        } catch (JSONException exception) {
            getLogger().error(decode(139, 174, 5496), exception);
            return null;
        }
    }

    /**
     * Returns a raw map of string keys to string values describing the time window, page size and
     * two fixed parameters for one history request.
     */
    public static Map buildQueryParams(HistoryQuery historyQuery) {
        HashMap hashMap = new HashMap();
        String appKey = Unicorn2.getAppKey();
        hashMap.put(decode(174, 180, 3086), appKey);
        String clientId = UikitHelper.getClientId();
        hashMap.put(decode(180, 191, 3373), clientId);
        String sessionKey = historyQuery.getSessionKey();
        hashMap.put(decode(191, 202, 8740), sessionKey);
        // Messages of the last seven days.
        String valueOf = String.valueOf(System.currentTimeMillis() - 604800000);
        // The window starts 604800000 ms before now, that is 7 × 24 × 3600 × 1000.
        hashMap.put(decode(202, 211, 1874), valueOf);
        // The end is read by a second clock call, so it can be a few milliseconds later than start
        // plus seven days.
        String valueOf2 = String.valueOf(System.currentTimeMillis());
        hashMap.put(decode(211, 218, 445), valueOf2);
        // The configured count is clamped: 0 becomes 20, 250 becomes 100, and 50 stays 50.
        int i = Unicorn2.getOptions().pullMessageCount;
        if (i == 0) {
            i = 20;
        } else if (i > 100) {
            i = 100;
        }
        String valueOf3 = String.valueOf(i);
        hashMap.put(decode(218, 223, 1374), valueOf3);
        // Both remaining pairs use constant keys and constant values from the table.
        hashMap.put(decode(223, 231, 6324), decode(231, 238, 2240));
        hashMap.put(decode(238, 245, 7143), decode(245, 248, 8371));
        return hashMap;
    }

    /**
     * Synchronized on the class; clears the flag that a successful load sets and sends a
     * ResetRequest notification for the current app key.
     */
    public static synchronized void resetState() {
        UnicornPrefs.putBooleanValue(Boolean.FALSE);
        MessageUtils.sendNotification(new ResetRequest(), MessageUtils.getAppKey());
    }

    /**
     * Returns at once; the request is made on a new thread, and the callback below does all later
     * work.
     */
    public static void loadHistory(HistoryQuery historyQuery, AgentUserInfoProvider agentUserInfoProvider) {
        new Thread(() -> {
            UnicornApi.postForArray(buildQueryParams(historyQuery), new RequestCallback<JSONArray>() {
                // This table and the decode method below shadow the outer ones, so every decode
                // call inside the callback reads this table.
                private final short[] encodedStrings = {4767, 4744, 4764, 4760, 4744, 4766, 4761, 4813, 4760, 4739, 4767, 4744,
                        4748, 4745, 4769, 4740, 4766, 4761, 4813, 4744, 4767, 4767, 4738, 4767, 4813, 4744, 4757,
                        4750, 4744, 4765, 4761, 4740, 4738, 4739, 4816, 4758, 4752, 31707, 31692, 31704, 31708,
                        31692, 31706, 31709, 31625, 31708, 31687, 31707, 31692, 31688, 31693, 31717, 31680, 31706,
                        31709, 31625, 31692, 31707, 31707, 31686, 31707, 31625, 31690, 31686, 31693, 31692, 31625,
                        31690, 31686, 31693, 31692, 31636, 31698, 31700, 23448, 17060, 17125, 17131, 17122, 17060,
                        17084, 17079, 17076, 17079, 24621, 24700, 24679, 24672, 24696, 24621};

                private String decode(final int i, final int i2, final int i3) {
                    char[] cArr = new char[i2 - i];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }

                @Override
                public void onSuccess(JSONArray messagesJson) {
                    // The flag is set before any element is parsed.
                    UnicornPrefs.putBooleanValue(Boolean.TRUE);
                    List<SessionMessage> messages = new ArrayList<>();
                    for (int i = 0; i < messagesJson.length(); i++) {
                        messages.add(parseMessage(JsonUtils.getJSONObject(messagesJson, i), agentUserInfoProvider));
                    }
                    // Drop messages that are already stored locally.
                    Iterator<SessionMessage> it = messages.iterator();
                    while (it.hasNext()) {
                        SessionMessage next = it.next();
                        // A non-zero id from queryMessageIdByUuid means a local message with that
                        // uuid already exists.
                        if (SessionUtils.queryMessageIdByUuid(next.getUuid()) != 0) {
                            it.remove();
                        } else if (next.getUuid().contains(decode(74, 75, 23483)) && SessionUtils.queryMessageIdByUuid(next.getUuid().substring(next.getUuid().indexOf(decode(74, 75, 23483)) + 1)) != 0) {
                            it.remove();
                        } else if (next.getUuid().contains(decode(74, 75, 23483)) && SessionUtils.queryMessageIdByUuid(next.getUuid().substring(next.getUuid().lastIndexOf(decode(74, 75, 23483)) + 1)) != 0) {
                            it.remove();
                        } else if (next.getAttachStr() != null && next.getAttachStr().contains(decode(75, 84, 17030)) && !next.getAttachStr().contains(decode(84, 90, 24591))) {
                            it.remove();
                        }
                    }
                    // storeSorted is called even when every message was dropped; it returns early
                    // on an empty list.
                    storeSorted(messages);
                }

                @Override
                public void onFailed(int i) {
                    // Only a log entry is written; the flag stays as it was.
                    HistoryLoader.getLogger().info(decode(37, 74, 31657), Integer.valueOf(i));
                }

                @Override
                public void onException(Throwable th) {
                    HistoryLoader.getLogger().info(decode(0, 37, 4845), th.toString());
                }
            });
        }).start();
    }

    /**
     * Does nothing for an empty list; otherwise saves the messages in received order, then sorts
     * the same list in place and sends it to listeners in one batch.
     */
    public static void storeSorted(List<SessionMessage> list) {
        if (list.size() != 0) {
            SessionUtils.saveMessages(list);
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    SessionMessage sessionMessage = (SessionMessage) obj;
                    SessionMessage sessionMessage2 = (SessionMessage) obj2;
                    // Earlier time sorts first: times 1000 and 2000 give -1000, so the first
                    // message stays ahead.
                    return (int) (sessionMessage.getTime() - sessionMessage2.getTime());
                }
            });
            ServiceNotifier.notifyMessagesBatch(list);
        }
    }

    /**
     * Shared logger, also used by the anonymous callback in loadHistory.
     */
    public static Logger getLogger() {
        return log;
    }
}
