/*
 * Carries two string lists, aliases and topics, after the token and sequence handled by
 * BaseCommand. writeTo and readFrom call the superclass first, so the inherited fields go through
 * PushDataStream before the two lists. Each list then moves under its own key string built by
 * decode. The command number comes from the caller, because this class fixes none of its own.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

import java.util.ArrayList;
import java.util.List;

/**
 * 别名与主题命令
 */
public final class AliasTopicCommand extends BaseCommand {
    /**
     * 别名集合
     */
    private ArrayList<String> aliases = null;
    /**
     * 主题列表
     */
    private ArrayList<String> topics = null;

    /**
     * 构造方法
     *
     * @param command command id
     */
    public AliasTopicCommand(int command) {
        super(command);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        pushDataStream.putStringArrayList(decode(0, 7, 2698), this.aliases);
        pushDataStream.putStringArrayList(decode(7, 16, 142), this.topics);
    }

    /**
     * 获取别名集合
     *
     * @return 别名集合
     */
    public final ArrayList<String> getAliases() {
        return this.aliases;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        // Both lists are replaced with whatever the stream returns, so a read overwrites values
        // held before.
        this.aliases = pushDataStream.getStringArrayList(decode(16, 23, 3493));
        this.topics = pushDataStream.getStringArrayList(decode(23, 32, 2457));
    }

    /**
     * 获取主题列表
     *
     * @return 主题列表
     */
    public final List<String> getTopics() {
        // Returns the same list object that readFrom stored, typed as List, so a caller's changes
        // to it show up in the next writeTo.
        return this.topics;
    }

    @Override
    public final String toString() {
        return decode(32, 48, 17098);
    }

    private static short[] keys = {2793, 2789, 2788, 2814, 2799, 2788, 2814, 235, 252, 252, 225, 252, 209, 227, 253, 233,
    3526, 3530, 3531, 3537, 3520, 3531, 3537, 2556, 2539, 2539, 2550, 2539, 2502, 2548, 2538, 2558, 17029, 17060, 17049,
    17071, 17086, 17054, 17067, 17069, 17081, 17033, 17061, 17063, 17063, 17067, 17060, 17070,};

    /**
     * Builds a key string by XOR-ing keys[a] up to but not including keys[b] with c, one char per
     * entry; b - a is the length, so a must not exceed b and b must not exceed keys.length.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
