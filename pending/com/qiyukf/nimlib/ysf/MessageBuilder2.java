/*
 * Builds message objects for the Ysf session type without sending them: a custom notification
 * whose content is an attachment's JSON, a file message wrapping a FileAttachment, and custom
 * messages that carry any attachment. Every message built here is stamped as inbound and
 * successful. A fresh UUID is generated when none is given, and the current clock time is used
 * when no positive time is given. createCustomMessage delegates to createMessage, and
 * createFileMessage reads its scene key from the private table through decodeString.
 */
package com.qiyukf.nimlib.ysf;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.util.StringUtils2;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public final class MessageBuilder2 {

    /**
     * 创建一个新的自定义通知消息
     *
     * @param attachment 附件
     * @param sessionId  会话ID
     * @return 自定义通知
     */
    public static CustomNotification createCustomNotification(MsgAttachment attachment, String sessionId) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(SessionTypeEnum.Ysf);
        // The sender is whatever account the client holds at the moment of building, not a
        // parameter.
        notification.setFromAccount(NimClient.getAccount());
        // The attachment must be non-null, because its JSON form is read here to fill the
        // notification content.
        notification.setContent(attachment.toJson(true));
        notification.setTime(System.currentTimeMillis());
        return notification;
    }

    /**
     * 创建一个文件消息
     *
     * @param sessionId 会话ID
     * @param name      文件名
     * @param md5       文件md5
     * @param url       文件url
     * @param path      文件本地路径
     * @param size      文件大小
     * @return 消息体
     */
    public static IMMessage createFileMessage(String sessionId, String name, String md5, String url, String path, long size) {
        FileAttachment attachment = new FileAttachment();
        attachment.setDisplayName(name);
        attachment.setForceUpload(false);
        attachment.setMd5(md5);
        // The scene key is rebuilt on every call from all 14 table entries, each XORed with the
        // fixed key.
        attachment.setNosTokenSceneKey(decodeString(0, 14, 7398));
        attachment.setPath(path);
        attachment.setUrl(url);
        attachment.setSize(size);

        SessionMessage message = new SessionMessage();
        message.setSessionType(SessionTypeEnum.Ysf);
        message.setSessionId(sessionId);
        message.setMsgType(MsgTypeEnum.file.getValue());
        message.setAttachStatus(AttachStatusEnum.def);
        message.setUuid(StringUtils2.randomUuid());
        message.setAttachment(attachment);
        // Direction and status are set to the same fixed values that createMessage uses.
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    /**
     * 创建一个自定义消息体
     *
     * @param sessionId  会话ID
     * @param sessionType 会话类型
     * @param attachment 附件
     * @return 消息体
     */
    public static SessionMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        // The session id doubles as the sender. A null uuid makes createMessage generate one, and
        // a time of 0 makes it use the current clock.
        return createMessage(sessionId, sessionId, sessionType, null, attachment, 0L);
    }

    /**
     * 创建一条消息
     *
     * @param from 来自用户
     * @param sessionId 会话ID
     * @param sessionType 会话类型
     * @param uuid 消息UUID(用来标记一个唯一的消息)，为空时自动生成
     * @param attachment 自定义消息附件
     * @param time 发送时间，毫秒单位，不大于0时取当前时间
     */
    public static SessionMessage createMessage(String from, String sessionId, SessionTypeEnum sessionType, String uuid, MsgAttachment attachment, long time) {
        SessionMessage message = new SessionMessage();
        message.setSessionType(sessionType);
        message.setSessionId(sessionId);
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        // A null or empty uuid gets a random one, and any non-empty value is kept exactly as
        // given, with no check for duplicates.
        message.setUuid(TextUtils.isEmpty(uuid) ? StringUtils2.randomUuid() : uuid);
        // Only positive times are kept. For example, both 0 and -5 become
        // System.currentTimeMillis().
        message.setTime(time > 0 ? time : System.currentTimeMillis());
        message.setMsgType(MsgTypeEnum.custom.getValue());
        message.setAttachment(attachment);
        return message;
    }

    /**
     * Character table read only by decodeString; the scene key uses indices 0 to 13, which is the
     * whole table.
     */
    private static short[] encoded = {7304, 7311, 7307, 7353, 7298,
                        7299, 7296, 7303, 7315, 7306,
                        7314, 7353, 7311, 7307};

    /**
     * Returns end minus start chars, one for each index from start to end-1, each table entry
     * XORed with key and cast to char. An end past the table length throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
