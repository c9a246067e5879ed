/*
 * Tracks each outgoing message from send to server response so its timing and outcome can be
 * reported. recordSend builds a ProfileRecord keyed by message UUID, filling session-specific
 * fields by session type, and holds it in pendingRecords. recordResponse removes the record for
 * the same UUID, stamps the status code and end time, adds either a status text or the server id,
 * and passes it to ItemCache.save. recordSend must run first for a UUID, otherwise the response is
 * only logged and nothing is saved. Failures in both methods are caught and logged, never thrown
 * to the caller.
 */
package com.qiyukf.nimlib.report2;

import androidx.annotation.NonNull;
import com.qiyukf.nimlib.cache.ItemCache;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.DeviceIdStore;
import com.qiyukf.nimlib.group.ProfileRecord;
import com.qiyukf.nimlib.report2.session.type.ChatRoomSessionInfo;
import com.qiyukf.nimlib.report2.session.type.P2pSessionInfo;
import com.qiyukf.nimlib.report2.session.type.SuperTeamSessionInfo;
import com.qiyukf.nimlib.report2.session.type.TeamSessionInfo;
import com.qiyukf.nimlib.status.StatusMessages;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息发送状态及响应状态上报
 */
public final class MessageTracker {

    /**
     * Character data for the log tags and messages below; decode reads one slice of it with a
     * per-call key.
     */
    private static short[] encoded = {2785, 2783, 2763, 2815, 2761, 2754, 2760, 2793, 2778, 2761, 2754, 2776, 2785, 2765,
            2754, 2765, 2763, 2761, 2782, 2741, 2738, 2746, 2751, 2742, 2743, 2803, 2727, 2748, 2803, 2736, 2748, 2749,
            2725, 2742, 2721, 2727, 2803, 2721, 2748, 2748, 2750, 2803, 2746, 2743, 2811, 2806, 2720, 2810, 2803, 2727,
            2748, 2803, 2751, 2748, 2749, 2740, 8801, 8799, 8779, 8831, 8777, 8770, 8776, 8809, 8794, 8777, 8770, 8792,
            8801, 8781, 8770, 8781, 8779, 8777, 8798, 8716, 8799, 8792, 8781, 8798, 8792, 8824, 8798, 8781, 8783, 8775,
            8809, 8794, 8777, 8770, 8792, 8716, 8769, 8771, 8776, 8777, 8768, 8716, 8721, 8716, 3207, 3284, 3283, 3270,
            3285, 3283, 3315, 3285, 3270, 3268, 3276, 3298, 3281, 3266, 3273, 3283, 3207, 3298, 3295, 3268, 3266, 3287,
            3283, 3278, 3272, 3273, 8660, 8682, 8702, 8650, 8700, 8695, 8701, 8668, 8687, 8700, 8695, 8685, 8660, 8696,
            8695, 8696, 8702, 8700, 8683, 8682, 8685, 8694, 8681, 8653, 8683, 8696, 8698, 8690, 8668, 8687, 8700, 8695,
            8685, 8633, 8683, 8700, 8682, 8684, 8693, 8685, 8666, 8694, 8701, 8700, 8633, 8612, 8633, 1918, 1893, 1888,
            1893, 1892, 1916, 1893, 1835, 1902, 1913, 1913, 1892, 1913, 615, 633, 621, 601, 623, 612, 622, 9201, 9167,
            9179, 9199, 9177, 9170, 9176, 9209, 9162, 9177, 9170, 9160, 9201, 9181, 9170, 9181, 9179, 9177, 9166, 4628,
            4679, 4672, 4699, 4676, 4704, 4678, 4693, 4695, 4703, 4721, 4674, 4689, 4698, 4672, 4628, 4721, 4684, 4695,
            4689, 4676, 4672, 4701, 4699, 4698};
    /**
     * An entry lives from recordSend until recordResponse for the same UUID; sending a duplicate
     * UUID overwrites the earlier entry.
     */
    private final Map<String, ProfileRecord> pendingRecords = new HashMap();

    /**
     * The instance is built when SingletonHolder is first loaded, so every caller shares one
     * pendingRecords map.
     */
    public static MessageTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 记录消息发送请求
     * @param message 要发送的消息
     */
    public final void recordSend(@NonNull IMMessage message) {
        // The same tag is used for both debug logs in this method.
        String tag = decode(0, 19, 2732);
        try {
            ProfileRecord profileRecord = new ProfileRecord();
            profileRecord.setEmail(message.getUuid());
            profileRecord.setStart(message.getTime());
            profileRecord.setTitle(message.getFromAccount());
            String sessionId = message.getSessionId();
            SessionTypeEnum sessionType = message.getSessionType();
            // The session id goes to a different field per type: P2P to phone, team and super team
            // to remark, chat room to timestamp after parsing as a long. Any other session type
            // sets none of these and leaves the type unset.
            switch (sessionType) {
                case P2P:
                    profileRecord.setType(P2pSessionInfo.getInstance());
                    profileRecord.setPhone(sessionId);
                    break;
                case Team:
                    profileRecord.setType(TeamSessionInfo.getInstance());
                    profileRecord.setRemark(sessionId);
                    break;
                case SUPER_TEAM:
                    profileRecord.setType(SuperTeamSessionInfo.getInstance());
                    profileRecord.setRemark(sessionId);
                    break;
                case ChatRoom:
                    profileRecord.setType(ChatRoomSessionInfo.getInstance());
                    try {
                        // A chat-room id that is not a decimal long throws NumberFormatException;
                        // it is logged and the record is still stored, just without a timestamp.
                        profileRecord.setTimestamp(Long.parseLong(sessionId));
                        break;
                    } catch (Exception e) {
                        LogFacade.debugWithCause(tag, String.format(decode(19, 56, 2771), message.getSessionId()), e);
                        break;
                    }
            }
            profileRecord.setAddress(DeviceIdStore.getOrCreateDeviceId());
            StringBuilder sb = new StringBuilder(decode(56, 100, 8748));
            sb.append(profileRecord.toLogString());
            Logger3.log(sb.toString());
            // Stored only after every field is set and logged; if anything above throws, no entry
            // is kept and the later response finds nothing to complete.
            this.pendingRecords.put(message.getUuid(), profileRecord);
        } catch (Throwable th) {
            LogFacade.debugWithCause(tag, decode(100, 126, 3239), th);
        }
    }

    /**
     * 记录消息发送请求的返回结果
     * @param message 返回的消息实体
     * @param code 响应码
     */
    public final void recordResponse(@NonNull IMMessage message, int code) {
        try {
            // The code is logged before the lookup, so responses for untracked messages still
            // leave a trace.
            Logger3.log(decode(126, 173, 8601).concat(String.valueOf(code)));
            Map<String, ProfileRecord> map = this.pendingRecords;
            ProfileRecord profileRecord = map.get(message.getUuid());
            // Removed before the null check so each UUID is completed at most once; a second
            // response for it finds null and saves nothing.
            this.pendingRecords.remove(message.getUuid());
            if (profileRecord != null) {
                profileRecord.setStatus(code);
                profileRecord.setEnd(TimeUtils.currentTimeMillis());
                // Only 200 counts as success. Any other code takes its text from StatusMessages
                // when listed, else a fixed fallback text; for example a code absent from the map
                // gets the fallback.
                if (code != 200) {
                    Map<Integer, String> map2 = StatusMessages.messages;
                    if (map2.containsKey(Integer.valueOf(code))) {
                        profileRecord.setExtra(map2.get(Integer.valueOf(code)));
                    } else {
                        profileRecord.setExtra(decode(173, 186, 1803));
                    }
                } else {
                    // On success the server id is stored as its string form instead of an error
                    // text.
                    profileRecord.setName("" + message.getServerId());
                }
                // The completed record is handed to the cache under a fixed key; records with no
                // matching send never reach here.
                ItemCache.save(decode(186, 193, 522), profileRecord);
            }
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(193, 212, 9148), decode(212, 237, 4660), th);
        }
    }

    /**
     * XORs each element from index i up to, but not including, i2 with key i3, giving i2 - i
     * chars; decode(0, 19, k) therefore returns 19 chars.
     */
    private static String decode(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i4; i5++) {
            cArr[i5] = (char) (i3 ^ encoded[i + i5]);
        }
        return new String(cArr);
    }

    public static final class SingletonHolder {
        private static final MessageTracker INSTANCE = new MessageTracker();

        public static MessageTracker getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
