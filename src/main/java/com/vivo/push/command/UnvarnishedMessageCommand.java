/*
 * Carries a pass-through message, as command number 3, in JSON form after IdentifiedCommand's
 * fields. writeTo serializes message with unpackToJson. readFrom builds a new UnvarnishedMessage
 * from that string, then copies in the message id read by the superclass and an event type read
 * under its own key.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushDataStream;
import com.vivo.push.model.UnvarnishedMessage;

/**
 * 透传数据命令
 */
public final class UnvarnishedMessageCommand extends IdentifiedCommand {

    /**
     * 透传数据
     */
    public UnvarnishedMessage message;

    /**
     * 无参构造方法
     */
    public UnvarnishedMessageCommand() {
        super(3);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        // message must be set before writeTo; with a null message this call throws
        // NullPointerException.
        pushDataStream.putString(decode(0, 6, 4767), this.message.unpackToJson());
    }

    /**
     * 获取序列化后的数据
     *
     * @return 序列化数据
     */
    public final String getMessageJson() {
        // Unlike writeTo this guards against null, and it serializes again on every call instead
        // of caching.
        if (this.message == null) {
            return null;
        }
        return this.message.unpackToJson();
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        String messageJson = pushDataStream.getString(decode(6, 12, 1743));
        // Empty or missing JSON leaves message as it was and skips reading the event type
        // entirely.
        if (!TextUtils.isEmpty(messageJson)) {
            this.message = new UnvarnishedMessage(messageJson);

            // 设置透传消息ID属性
            this.message.setMsgId(getId());

            // 设置透传消息事件类型属性
            int msgEventType = pushDataStream.getInt(decode(12, 43, 1302), 0);
            this.message.setTransmissionMessageEventType(msgEventType);
        }
    }

    /**
     * 获取透传数据
     *
     * @return 透传类
     */
    public final UnvarnishedMessage getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        // Returns a fixed 16-character string from decode with no message data.
        return decode(43, 59, 18690);
    }

    private static short[] keys = {4850, 4844, 4856, 4800, 4841, 4782, 1698, 1724, 1704, 1680, 1721, 1790, 1378, 1380, 1399,
            1400, 1381, 1403, 1407, 1381, 1381, 1407, 1401, 1400, 1353, 1403, 1395, 1381, 1381, 1399, 1393, 1395, 1353, 1395,
            1376, 1395, 1400, 1378, 1353, 1378, 1391, 1382, 1395, 18765, 18796, 18767, 18791, 18801, 18801, 18787, 18789, 18791,
            18753, 18797, 18799, 18799, 18787, 18796, 18790,};

    /**
     * Example: decode(12, 43, 1302) yields 31 chars from keys[12] through keys[42] XOR-ed with
     * 1302.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
