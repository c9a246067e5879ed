/*
 * Reports a client identifier, a status code and an enabled flag, as command number 7, after
 * BaseCommand's token and sequence. Callers fill clientId and status through the setters before
 * writeTo, and readFrom overwrites all three fields after the inherited ones are read. No method
 * sets enabled to true: it becomes true only through readFrom, and disable clears it.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

/**
 * 客户端状态命令
 */
public final class ClientStateCommand extends BaseCommand {
    /**
     * 客户端标识
     */
    private String clientId;

    /**
     * 是否启用，默认为false
     */
    private boolean enabled = false;

    /**
     * 状态码
     */
    private int status = 0;

    /**
     * 无参构造函数
     */
    public ClientStateCommand() {
        // 7 is fixed as this command's number, so callers need not supply one.
        super(7);
    }

    /**
     * 设置状态码
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置客户端标识
     * @param clientId 客户端标识
     */
    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        // Order on write is clientId, status, enabled, all after the inherited token and sequence.
        pushDataStream.putString(decode(0, 7, 7072), this.clientId);
        pushDataStream.putInt(decode(7, 16, 4666), this.status);
        pushDataStream.putBoolean(decode(16, 29, 859), this.enabled);
    }

    /**
     * 获取客户端标识
     * @return 客户端标识
     */
    public final String getClientId() {
        return this.clientId;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        // super.readFrom must run first so the inherited fields are consumed before these three.
        this.clientId = pushDataStream.getString(decode(29, 36, 2101));
        // Passes a literal 0 as the second argument, where BaseCommand passes its current field
        // value.
        this.status = pushDataStream.getInt(decode(36, 45, 7453), 0);
        this.enabled = pushDataStream.getBoolean(decode(45, 58, 2952));
    }

    /**
     * 获取状态码
     * @return 状态码
     */
    public final int getStatus() {
        return this.status;
    }

    /**
     * 是否启用
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 置为禁用
     */
    public final void disable() {
        // Only changes the field; nothing reaches a stream until writeTo is called again.
        this.enabled = false;
    }

    @Override
    public final String toString() {
        // Returns a fixed string from decode, not any field values.
        return decode(58, 70, 17298);
    }

    private static short[] keys = {7107, 7119, 7118, 7124, 7109, 7118, 7124, 4694, 4693, 4701, 4709, 4694, 4703, 4684, 4703,
    4694, 818, 808, 772, 808, 830, 809, 813, 830, 809, 772, 823, 820, 828, 2134, 2138, 2139, 2113, 2128, 2139, 2113, 7537,
    7538, 7546, 7490, 7537, 7544, 7531, 7544, 7537, 3041, 3067, 3031, 3067, 3053, 3066, 3070, 3053, 3066, 3031, 3044, 3047,
    3055, 17373, 17404, 17374, 17405, 17397, 17361, 17405, 17407, 17407, 17395, 17404, 17398,};

    /**
     * Example: decode(16, 29, 859) takes keys[16] to keys[28], 13 chars, each XOR-ed with 859.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
