/*
 * Converts chat messages to and from a flat string keyed by small integer tags, for message
 * migration. toParams copies a SessionMessage's fields into a map from tag number to value and
 * hands the map to ExtensionUtils.mapToString; it skips most empty strings and absent option
 * objects. toSessionMessage goes the other way: parsePacket reads a JSON object whose keys are tag
 * numbers into a SparseStringMap, and MessageFactory.fromPacket builds the message from it. The
 * tag numbers are the only link between the two directions, so changing a tag here changes what
 * fromPacket receives under that tag.
 */
package com.qiyukf.nimlib.message.migration;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.push.DeviceIdStore;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.msg.model.CustomMessageConfig;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.MemberPushOption;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;
import com.qiyukf.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.MessageFactory;
import com.qiyukf.nimlib.session.SessionMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息映射工具
 */
public final class MessageMapper {

    /**
     * Encoded characters read only through decode; each range is paired with its own key, so the
     * numbers and keys must change together.
     */
    private static short[] encodedStrings = {2820, 2818, 2919, 2886, 2891, 2891, 2919, 2818, 2820};

    /**
     * 将 encodedStrings 中 [start, end) 段逐个与 key 异或，还原为字符串
     */
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, and start and end must lie within encodedStrings
        // or indexing throws. Each char is the stored short XORed with key, cut to 16 bits by the
        // cast.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 由 k,v 字符串还原消息，解析失败返回 null
     */
    public static SessionMessage toSessionMessage(String msg) {
        // A null packet means the JSON could not be parsed, so the caller gets null instead of an
        // exception.
        SparseStringMap packet = parsePacket(msg);
        if (packet == null) {
            return null;
        }
        return MessageFactory.fromPacket(packet, false);
    }

    /**
     * 将消息字段按 k,v 序列化为字符串
     */
    public static String toParams(IMMessage innerMsg) {
        // The cast throws ClassCastException for any IMMessage that is not a SessionMessage, so
        // only SessionMessage instances may be passed.
        SessionMessage msg = (SessionMessage) innerMsg;
        HashMap<Integer, Object> localMapper = new HashMap<>();
        localMapper.put(0, msg.getSessionType().getValue());
        localMapper.put(1, msg.getSessionId());
        localMapper.put(2, msg.getFromAccount());
        localMapper.put(4, msg.getFromClientType());
        //会话 ID 为当前账号时，附上本机 deviceId
        if (msg.getSessionId().equals(NimClient.getAccount())) {
            // getSessionId must be non-null because equals is called on it; tag 5 is absent for
            // every other session.
            localMapper.put(5, DeviceIdStore.getOrCreateDeviceId());
        }
        String val;
        // Optional strings all follow this pattern: assigned to val and written only when non-null
        // and non-empty, so a missing tag means an empty value on export.
        if (!TextUtils.isEmpty(val = msg.getFromNick())) {
            localMapper.put(6, val);
        }
        localMapper.put(7, msg.getTime());
        localMapper.put(8, msg.getMsgType().getValue());
        if (!TextUtils.isEmpty(val = msg.getContent())) {
            localMapper.put(9, val);
        }
        if (!TextUtils.isEmpty(val = msg.getAttachmentJson(true))) {
            localMapper.put(10, val);
        }
        localMapper.put(11, msg.getUuid());
        localMapper.put(12, msg.getServerId());
        if (!TextUtils.isEmpty(val = msg.getRemoteExtensionJson())) {
            localMapper.put(15, val);
        }
        if (!TextUtils.isEmpty(val = msg.getLocalExtensionJson())) {
            localMapper.put(16, val);
        }
        MemberPushOption option;
        //推送相关
        if (!TextUtils.isEmpty(val = msg.getPushContent())) {
            localMapper.put(17, val);
        }
        if ((option = msg.getMemberPushOption()) != null) {
            //数组转为 string
            List<String> force_push_ids = option.getForcePushList();
            // A null force-push list is stored as a fixed decoded string rather than omitted, so
            // tag 18 is present whenever a MemberPushOption exists.
            String force_push_ids_str = force_push_ids == null ? decode(0, 9, 2855) : ExtensionUtils.listToString(force_push_ids);
            localMapper.put(18, force_push_ids_str);
            localMapper.put(19, option.getForcePushContent());
            // Booleans are written as 1 or 0 here and in tags 21, 25, 28, 39, 106, 107, 109 and
            // 110.
            localMapper.put(20, option.isForcePush() ? 1 : 0);
        }
        //反垃圾相关
        NIMAntiSpamOption nimAntiSpamOption;
        if ((nimAntiSpamOption = msg.getNIMAntiSpamOption()) != null) {
            if (!TextUtils.isEmpty(nimAntiSpamOption.content)) {
                // Tag 21 is set to 1 only together with the anti-spam content in tag 22, while tag
                // 25 is written whenever the option object exists.
                localMapper.put(21, 1);
                localMapper.put(22, nimAntiSpamOption.content);
            }
            if (!TextUtils.isEmpty(nimAntiSpamOption.antiSpamConfigId)) {
                localMapper.put(23, nimAntiSpamOption.antiSpamConfigId);
            }
            localMapper.put(25, nimAntiSpamOption.enable ? 1 : 0);
        }
        //黑名单相关
        localMapper.put(106, msg.isInBlackList() ? 1 : 0);
        //自定义配置
        CustomMessageConfig config = msg.getConfig();
        if (config != null) {
            localMapper.put(107, config.enablePush ? 1 : 0);
            localMapper.put(109, config.enableUnreadCount ? 1 : 0);
            localMapper.put(110, config.enablePushNick ? 1 : 0);
        }
        localMapper.put(28, msg.isSessionUpdate() ? 1 : 0);
        //回复消息相关
        MsgThreadOption threadOption = msg.getThreadOption();
        // Tags 29 to 38 are written only when isThread() returns false, and threadOption is
        // dereferenced in this branch without a null check.
        if (!msg.isThread()) {
            localMapper.put(29, threadOption.getReplyMsgFromAccount());
            localMapper.put(30, threadOption.getReplyMsgToAccount());
            localMapper.put(31, threadOption.getReplyMsgTime());
            localMapper.put(32, threadOption.getReplyMsgIdServer());
            localMapper.put(33, threadOption.getReplyMsgIdClient());

            localMapper.put(34, threadOption.getThreadMsgFromAccount());
            localMapper.put(35, threadOption.getThreadMsgToAccount());
            localMapper.put(36, threadOption.getThreadMsgTime());
            localMapper.put(37, threadOption.getThreadMsgIdServer());
            localMapper.put(38, threadOption.getThreadMsgIdClient());
        }
        //删除
        localMapper.put(39, msg.isDeleted() ? 1 : 0);
        //扩展字段
        if (!TextUtils.isEmpty(val = msg.getCallbackExtension())) {
            localMapper.put(40, val);
        }

        int tmpInt;
        // A subtype of zero or below leaves tag 41 out.
        if ((tmpInt = msg.getSubtype()) > 0) {
            localMapper.put(41, tmpInt);
        }
        if (!TextUtils.isEmpty(val = msg.getYidunAntiCheating())) {
            localMapper.put(42, val);
        }
        if (!TextUtils.isEmpty(val = msg.getEnv())) {
            localMapper.put(43, val);
        }
        if (!TextUtils.isEmpty(val = msg.getYidunAntiSpamExt())) {
            localMapper.put(44, val);
        }
        if (!TextUtils.isEmpty(val = msg.getYidunAntiSpamRes())) {
            localMapper.put(45, val);
        }

        //序列化 k-v
        return ExtensionUtils.mapToString(localMapper);
    }

    /**
     * 组包：JSON 字符串转 SparseStringMap
     */
    private static SparseStringMap parsePacket(String string) {
        // Keys must be decimal integer strings, since Integer.valueOf parses each one. Values of
        // any JSON type are stored as their String.valueOf text; for example, {"7":1600} stores
        // "1600" under 7.
        try {
            SparseStringMap map = new SparseStringMap();
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(Integer.valueOf(k), String.valueOf(jsonObject.get(k)));
            }
            return map;
        } catch (JSONException e) {
            // Malformed JSON is printed and becomes a null result below.
            e.printStackTrace();
        }
        return null;
    }
}
