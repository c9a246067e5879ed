/*
 * Push command 2012, carrying a string-to-string map and a long timestamp through PushDataStream.
 * writeTo and readFrom store and restore the same two fields, map first. logExtras writes a single
 * debug line with the timestamp and one of two map entries.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

/**
 * 携带附加参数Map的指令
 */
public final class ExtrasMessage extends PushCommand {

    /**
     * Stored by reference as passed to setExtras; may be null, which logExtras handles.
     */
    private HashMap<String, String> extras;

    /**
     * Stays 0 when built with the no-arg constructor until readFrom supplies a value.
     */
    private long timestamp;

    /**
     * Calls this() first so the command code 2012 is set before the timestamp.
     */
    public ExtrasMessage(long timestamp) {
        this();
        this.timestamp = timestamp;
    }

    public final void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public final void writeTo(PushDataStream dataStream) {
        // The keys here are decoded from different table slices than in readFrom; for a round trip
        // both must decode to the same names.
        dataStream.putSerializable(decodeString(0, 28, 4440), this.extras);
        dataStream.putLong(decodeString(28, 63, 50), this.timestamp);
    }

    @Override
    public final void readFrom(PushDataStream dataStream) {
        // Unchecked cast: a stored object that is not a HashMap throws ClassCastException here.
        this.extras = (HashMap) dataStream.getSerializable(decodeString(151, 179, 5184));
        // Uses the current timestamp as the default, so a stream without this key leaves it
        // unchanged.
        this.timestamp = dataStream.getLong(decodeString(179, 214, 6420), this.timestamp);
    }

    public final void logExtras() {
        HashMap<String, String> hashMap = this.extras;
        String tag = decodeString(63, 78, 1648);
        // A null map logs a fixed message and skips the lookup.
        if (hashMap == null) {
            PushLogger.debug(tag, decodeString(78, 99, 668));
            return;
        }
        StringBuilder sb = new StringBuilder(decodeString(99, 125, 5486));
        sb.append(this.timestamp);
        sb.append(decodeString(125, 132, 3622));
        // Falls back to a second key when the first is absent or empty; if both are missing, null
        // is appended and prints as "null".
        String value = this.extras.get(decodeString(132, 141, 2344));
        if (TextUtils.isEmpty(value)) {
            value = this.extras.get(decodeString(141, 151, 7259));
        }
        sb.append(value);
        PushLogger.debug(tag, sb.toString());
    }

    @Override
    public final String toString() {
        // Shows only the timestamp, not the map contents.
        StringBuilder sb = new StringBuilder(decodeString(214, 230, 20915));
        sb.append(this.timestamp);
        sb.append(decodeString(230, 231, 29420));
        return sb.toString();
    }

    /**
     * Sets command code 2012; this is the instance that readFrom fills.
     */
    public ExtrasMessage() {
        super(2012);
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

    /**
     * Includes a negative short; after XOR with the key, the cast to char keeps only the low 16
     * bits.
     */
    private static short[] encodedStrings = {4362, 4413, 4392, 4407, 4394, 4396, 4413, 4394, 4379, 4407, 4405, 4405, 4409, 4406, 4412, 4470, 4381, 4352,
            4364, 4362, 4377, 4359, 4360, 4377, 4362, 4377, 4373, 4363,
            96, 87, 66, 93, 64, 70, 87, 64, 113, 93, 95, 95, 83, 92, 86, 28, 119, 106, 102, 96, 115, 109, 96, 119, 98, 125, 96, 102, 119, 96, 109, 102, 107, 98, 119,
            1570, 1557, 1536, 1567, 1538, 1540, 1557, 1538, 1587, 1567, 1565, 1565, 1553, 1566, 1556,
            750, 761, 748, 755, 750, 744, 716, 765, 750, 765, 753, 751, 700, 757, 751, 700, 761, 753, 748, 744, 741,
            5404, 5387, 5406, 5377, 5404, 5402, 5454, 5379, 5387, 5405, 5405, 5391, 5385, 5387, 5454, 5404, 5387, 5406, 5377, 5404, 5402, 5434, 5399,
            5406, 5387, 5460,
            3594, 3659, 3669, 3649, 3695, 3650, 3612, 2373, 2381, 2395, 2395, 2377, 2383, 2381, 2401, 2412,
            7222, 7230, 7208, 7208, 7226, 7228, 7230, 7172, 7218, 7231,
            5138, 5157, 5168, 5167, 5170, 5172, 5157, 5170, 5123, 5167, 5165, 5165, 5153, 5166, 5156, 5230, 5125, 5144, 5140, 5138, 5121, 5151, 5136, 5121, 5138, 5121, 5133, 5139,
            6470, 6513, 6500, 6523, 6502, 6496, 6513, 6502, 6487, 6523, 6521, 6521, 6517, 6522, 6512, 6458, 6481, 6476, 6464, 6470, 6485, 6475, 6470, 6481, 6468, 6491, 6470, 6464, 6481, 6470, 6475, 6464, 6477, 6468, 6481,
            20961, 20950, 20931, 20956, 20929, 20935, 20950, 20929, 20976, 20956, 20958, 20958, 20946, 20957, 20951,
            -20805,
            29381};

}
