/*
 * Package command carrying a list of strings, with code 2004 or 2005 chosen by the constructor's
 * flag. Serialization writes and reads the parent's fields first, then the list, so both
 * directions use the same order.
 */
package com.vivo.push.command;

import java.io.Serializable;
import java.util.ArrayList;

import com.vivo.push.PushDataStream;

/**
 * 携带ArrayList<String>列表的Command。
 */
public final class ListMessage extends PackageCommand {
    /**
     * May be null if the caller passes null; it is written as is.
     */
    private ArrayList<String> items;

    public ListMessage(boolean isSetCommand, String topic, ArrayList<String> items) {
        // Example: isSetCommand true gives code 2004, false gives 2005; the topic goes to
        // PackageCommand.
        super(isSetCommand ? 2004 : 2005, topic);
        this.items = items;
    }

    @Override
    public final void writeTo(PushDataStream dataStream) {
        // The parent's fields must be written before the list and read in the same order in
        // readFrom.
        super.writeTo(dataStream);
        dataStream.putSerializable(decodeString(0, 4, 7745), (Serializable) this.items);
    }

    @Override
    public final void readFrom(PushDataStream dataStream) {
        super.readFrom(dataStream);
        // Read back as a string ArrayList, not a general Serializable.
        this.items = dataStream.getStringArrayList(decodeString(4, 8, 6627));
    }

    @Override
    public final String toString() {
        // Returns a fixed label, without the topic or items.
        return decodeString(8, 18, 19809);
    }

    private static String decodeString(int offset, int end, int key) {
        final char[] result = new char[end - offset];
        for (int index = 0; index < (end - offset); index++) {
            result[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(result);
    }

    private static short[] encodedStrings = {7733, 7712, 7718, 7730, 6551, 6530, 6532, 6544, 19765, 19712, 19718, 19746, 19726, 19724, 19724, 19712, 19727, 19717};

}
