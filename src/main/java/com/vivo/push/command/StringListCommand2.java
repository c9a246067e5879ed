/*
 * Carries one list of tag strings, as command number 8, after BaseCommand's token and sequence.
 * Only readFrom assigns tags and no setter exists, so writeTo on a fresh instance passes a null
 * list to putStringArrayList.
 */
package com.vivo.push.command;

import com.vivo.push.PushDataStream;

import java.util.ArrayList;

/**
 * 携带字符串列表的命令
 */
public final class StringListCommand2 extends BaseCommand {
    /**
     * 标签集合
     */
    private ArrayList<String> tags;

    /**
     * 无参构造函数
     */
    public StringListCommand2() {
        super(8);
    }

    @Override
    public final void writeTo(PushDataStream pushDataStream) {
        super.writeTo(pushDataStream);
        // The list follows the inherited token and sequence because super.writeTo runs first.
        pushDataStream.putStringArrayList(decode(0, 9, 9198), this.tags);
    }

    /**
     * 获取标签集合
     */
    public final ArrayList<String> getTags() {
        // Returns the stored list itself, not a copy, so a caller's edits appear in the next
        // writeTo.
        return this.tags;
    }

    @Override
    public final void readFrom(PushDataStream pushDataStream) {
        super.readFrom(pushDataStream);
        this.tags = pushDataStream.getStringArrayList(decode(9, 18, 8059));
    }

    @Override
    public final String toString() {
        // Returns a fixed string from decode, not the tags.
        return decode(18, 34, 30669);
    }

    private static short[] keys = {9114, 9103, 9097, 9117, 9137, 9090, 9095, 9117, 9114, 7951, 7962, 7964, 7944, 7972, 7959,
            7954, 7944, 7951, 30594, 30627, 30593, 30628, 30654, 30649, 30617, 30636, 30634, 30606, 30626, 30624, 30624, 30636,
            30627, 30633};

    /**
     * Example: decode(9, 18, 8059) gives 9 chars from keys[9] through keys[17] XOR-ed with 8059.
     */
    private static String decode(int a, int b, int c) {
        char[] chars = new char[b - a];
        for (int i = 0; i < b - a; i++) {
            chars[i] = (char) (keys[a + i] ^ c);
        }
        return new String(chars);
    }
}
