/*
 * Heartbeat command with command number 6 that carries only BaseCommand's token and sequence. Its
 * writeTo and readFrom add nothing beyond calling the superclass.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

/**
 * 心跳命令
 */
public final class HeartbeatCommand2 extends BaseCommand {
    /**
     * 无参构造函数
     */
    public HeartbeatCommand2() {
        super(6);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
    }

    @Override
    public final String toString() {
        // Returns a fixed 16-character string, keys[0] to keys[15] XOR-ed with 17507, with no
        // field values.
        return decode(0, 16, 17507);
    }

    private static short[] keys = {17452, 17421, 17459, 17430, 17409, 17423, 17418, 17424, 17419, 17440, 17420, 17422, 17422,
            17410, 17421, 17415,};

    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }

}
