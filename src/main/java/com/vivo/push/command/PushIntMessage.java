/*
 * Push command 2011 carrying one int, which defaults to 0 and is set only by readFrom, since no
 * setter exists. The command reports itself as persistent, and getValue exposes the value read
 * from the stream.
 */
package com.vivo.push.command;

import com.vivo.push.PushCommand;
import com.vivo.push.PushDataStream;

/**
 * 支持Integer类型的Push指令
 */
public final class PushIntMessage extends PushCommand {
    private int value;

    public PushIntMessage() {
        super(2011);
        // Starts at 0, the same default readFrom uses, so a message with no value reads as 0.
        this.value = 0;
    }

    @Override
    public final void writeTo(PushDataStream dataStream) {
        dataStream.putInt(decodeString(0, 27, 4821), this.value);
    }

    @Override
    public final void readFrom(PushDataStream dataStream) {
        // A missing key yields 0 rather than keeping a previously read value.
        this.value = dataStream.getInt(decodeString(27, 54, 5893), 0);
    }

    @Override
    public final String toString() {
        // Returns a fixed label, without the value.
        return decodeString(54, 69, 23534);
    }

    @Override
    public final boolean isPersistent() {
        // Always true for this command type, regardless of the value.
        return true;
    }

    public final int getValue() {
        return this.value;
    }

    private static String decodeString(int offset, int end, int key) {
        final char[] result = new char[end - offset];
        for (int index = 0; index < (end - offset); index++) {
            result[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(result);
    }

    private static short[] encodedStrings = {4790, 4794, 4792, 4859,
            4791, 4791, 4798, 4859,
            4773, 4768, 4774, 4797, 4859,
            4796, 4798, 4784, 4780, 4859,
            4760, 4762, 4753, 4752, 4746, 4737, 4748, 4741, 4752,
            5990, 5994, 5992, 5931,
            5991, 5991, 5998, 5931,
            6005, 6000, 6006, 5997, 5931,
            5996, 5998, 5984, 6012, 5931,
            5960, 5962, 5953, 5952, 5978, 5969, 5980, 5973, 5952,
            23486, 23451, 23453, 23430,
            23459, 23425, 23434, 23435, 23469, 23425,
            23427, 23427, 23439, 23424, 23434
    };

}
