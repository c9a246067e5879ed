/*
 * Abstract base for commands that carry a message name, a numeric message id and a signature
 * string after BaseCommand's token and sequence. writeTo and readFrom handle the inherited fields
 * first, then name, id and signature in that order, and subclasses add their own fields after
 * these. Subclasses that parse a payload in readFrom copy the id read here into it through getId,
 * so this read must come before theirs.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

/**
 * 带消息ID的命令抽象类
 */
public abstract class IdentifiedCommand extends BaseCommand {
    /**
     * 消息id
     */
    private long id;

    /**
     * 消息名字
     */
    private String name;

    /** The push service's signature (Base64) over the command's content; carried under "signature". */
    private String signature;

    /**
     * 构造方法
     *
     * @param command command id
     */
    public IdentifiedCommand(int command) {
        super(command);
    }

    @Override
    public void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        pushDataStream.putString(decode(0, 46, 5775), this.name);
        pushDataStream.putLong(decode(46, 55, 3087), this.id);
        // Unlike the other keys, the signature key is a plain literal, so writeTo and readFrom use
        // the same text by construction.
        pushDataStream.putString("signature", this.signature);
    }

    @Override
    public void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        this.name = pushDataStream.getString(decode(55, 101, 7374));
        // The second argument here is -1L, while getLong in BaseCommand-derived reads elsewhere
        // passes field values or 0.
        this.id = pushDataStream.getLong(decode(101, 110, 8226), -1L);
        this.signature = pushDataStream.getString("signature");
    }

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    public final long getId() {
        return this.id;
    }

    /**
     * 获取消息名称
     *
     * @return 消息名称
     */
    public final String getName() {
        return this.name;
    }

    private static short[] keys = {5824, 5857, 5849, 5866, 5885, 5862, 5865, 5878, 5836, 5870, 5859, 5859, 5837, 5870, 5868,
    5860, 5836, 5856, 5858, 5858, 5870, 5857, 5867, 5793, 5834, 5847, 5851, 5853, 5838, 5840, 5852, 5834, 5836, 5850, 5853,
    5830, 5851, 5846, 5840, 5836, 5824, 5825, 5851, 5834, 5825, 5851, 3169, 3168, 3195, 3174, 3177, 3190, 3152, 3174, 3179,
    7297, 7328, 7320, 7339, 7356, 7335, 7336, 7351, 7309, 7343, 7330, 7330, 7308, 7343, 7341, 7333, 7309, 7329, 7331, 7331,
    7343, 7328, 7338, 7392, 7307, 7318, 7322, 7324, 7311, 7313, 7325, 7307, 7309, 7323, 7324, 7303, 7322, 7319, 7313, 7309,
    7297, 7296, 7322, 7307, 7296, 7322, 8268, 8269, 8278, 8267, 8260, 8283, 8317, 8267, 8262,};

    /**
     * Only readFrom assigns signature; on an instance never read from a stream it stays null, and
     * writeTo passes that null to putString.
     */
    public final String getSignature() {
        return this.signature;
    }

    /**
     * Example: decode(0, 46, 5775) yields 46 chars from keys[0] through keys[45], each XOR-ed with
     * 5775.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
