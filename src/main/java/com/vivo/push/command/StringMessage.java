/*
 * Push command 2008 carrying one string, written and read under a single key. The no-arg
 * constructor leaves the content null until readFrom fills it.
 */
package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

/**
 * Command carrying a single string.
 */
public final class StringMessage extends PushCommand {
    private String content;

    /**
     * Used for incoming messages; content stays null until readFrom runs.
     */
    public StringMessage() {
        super(2008);
    }

    /**
     * The string may be null and is then written as null.
     */
    public StringMessage(String arg) {
        super(2008);
        this.content = arg;
    }

    @Override
    public final void writeTo(PushDataStream dataStream) {
        dataStream.putString(decodeString(0, 12, 576), this.content);
    }

    @Override
    public final void readFrom(PushDataStream dataStream) {
        // Replaces the content with whatever the stream holds under this key, including null.
        this.content = dataStream.getString(decodeString(12, 24, 8698));
    }

    @Override
    public final String toString() {
        // Returns a fixed label, without the content.
        return decodeString(24, 42, 21232);
    }

    /**
     * Same per-character XOR as the other command classes, over this class's own table.
     */
    private static String decodeString(int offset, int end, int key) {
        final char[] result = new char[end - offset];
        for (int index = 0; index < (end - offset); index++) {
            result[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(result);
    }

    private static short[] encodedStrings = {560, 545, 547, 555, 545, 551, 549, 543, 558, 545, 557, 549,
            8586, 8603, 8601, 8593, 8603, 8605, 8607, 8613, 8596, 8603, 8599, 8607,
            21155, 21124, 21151, 21120, 21155, 21141, 21122, 21126, 21145, 21139, 21141, 21171, 21151, 21149, 21149, 21137, 21150, 21140
    };

}
