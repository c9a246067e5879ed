/*
 * Base for commands that carry a token string and an int sequence in addition to the command
 * number handed to PushCommand. Subclasses override writeTo and readFrom and, in the shown
 * subclasses, call these versions first, so token and sequence come before their own fields. Each
 * field is stored under a key string built by decode.
 */
package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

/**
 * 基础命令，读写token与序列号
 */
public class BaseCommand extends PushCommand {
    /**
     * token
     */
    private String token = null;

    /**
     * 序列号
     */
    private int sequence = 0;

    /**
     * 构造方法
     *
     * @param command 命令号
     */
    public BaseCommand(int command) {
        super(command);
    }

    @Override
    public void writeTo(PushDataStream pushDataStream) {
        // token is written first and sequence second; readFrom reads them in the same order.
        pushDataStream.putString(decode(0, 6, 5551), this.token);
        pushDataStream.putInt(decode(6, 21, 2001), this.sequence);
    }

    @Override
    public void readFrom(PushDataStream pushDataStream) {
        this.token = pushDataStream.getString(decode(21, 27, 5155));
        this.sequence = pushDataStream.getInt(decode(27, 42, 6314), this.sequence);
    }

    /**
     * 获取token
     *
     * @return token
     */
    public final String getToken() {
        return this.token;
    }

    /**
     * 获取序列号
     *
     * @return 命令的序列号
     */
    public final int getSequence() {
        return this.sequence;
    }

    @Override
    public String toString() {
        // Returns a fixed string from decode and includes neither token nor sequence, so it is of
        // no use for telling instances apart.
        return decode(42, 58, 17914);
    }

    private static short[] keys = {5597, 5578, 5598, 5616, 5574, 5579, 1954, 1957, 1968, 1957, 1956, 1954, 1934, 1980, 1954,
    1974, 1934, 1970, 1982, 1973, 1972, 5201, 5190, 5202, 5244, 5194, 5191, 6361, 6366, 6347, 6366, 6367, 6361, 6389, 6343,
    6361, 6349, 6389, 6345, 6341, 6350, 6351, 17845, 17812, 17832, 17823, 17817, 17823, 17811, 17804, 17823, 17849, 17813,
    17815, 17815, 17819, 17812, 17822,};

    /**
     * Example: decode(6, 21, 2001) gives a 15-character string, taking keys[6] through keys[20]
     * and XOR-ing each with 2001.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
