/*
 * Carries a timestamp and an event type, as command number 20, after IdentifiedCommand's name, id
 * and signature. timestamp starts at -1, which getTimestampText treats as unset. Neither field has
 * a setter, so only readFrom changes them from their starting values.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

/**
 * 时间戳命令
 */
public final class TimestampCommand extends IdentifiedCommand {
    /**
     * 时间戳，未设置时为-1
     */
    private long timestamp = -1;

    /**
     * 事件类型
     */
    private int eventType;

    /**
     * 无参构造函数
     */
    public TimestampCommand() {
        super(20);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        // Both fields come after the inherited ones, timestamp first and eventType second,
        // matching the order of readFrom.
        pushDataStream.putLong(decode(0, 11, 1792), this.timestamp);
        pushDataStream.putInt(decode(11, 27, 7551), this.eventType);
    }

    /**
     * 获取时间戳
     * @return 时间戳
     */
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        // The current timestamp, -1 on a fresh instance, is passed as the second argument.
        this.timestamp = pushDataStream.getLong(decode(27, 38, 5017), this.timestamp);
        this.eventType = pushDataStream.getInt(decode(38, 54, 9480), 0);
    }

    /**
     * 获取时间戳字符串
     *
     * @return 时间戳字符串，未设置时为null
     */
    public final String getTimestampText() {
        // Example: timestamp 1000 gives "1000", while the initial -1 gives null, so a real value
        // of -1 cannot be told apart from unset.
        if (this.timestamp != -1) {
            return String.valueOf(this.timestamp);
        }
        return null;
    }

    @Override
    public final String toString() {
        return decode(54, 70, 16567);
    }

    private static short[] keys = {1909, 1902, 1892, 1903, 1887, 1901, 1907, 1895, 1887, 1910, 1841, 7434, 7441, 7451, 7440,
    7456, 7442, 7436, 7448, 7456, 7435, 7430, 7439, 7450, 7456, 7433, 7502, 5100, 5111, 5117, 5110, 5062, 5108, 5098, 5118,
    5062, 5103, 5032, 9597, 9574, 9580, 9575, 9559, 9573, 9595, 9583, 9559, 9596, 9585, 9592, 9581, 9559, 9598, 9529, 16632,
    16601, 16610, 16601, 16595, 16600, 16634, 16580, 16592, 16628, 16600, 16602, 16602, 16598, 16601, 16595,};

    /**
     * Example: decode(27, 38, 5017) takes keys[27] to keys[37], 11 chars, each XOR-ed with 5017.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }

}
