/*
 * Holds an int decoded from two bytes of a byte array and an array of OutputNode elements, with
 * plain getters and setters for both.
 */
package unnamed;

import java.util.Stack;

public abstract class AbstractByteRecord extends AbstractValue implements Describable {
    public int value;
    public OutputNode[] elements;

    // The value is stored in two consecutive bytes.
    @Override
    public int read(byte[] data, int offset) {
        this.value = ByteUtils.bytesToInt(data[offset], data[offset + 1]);
        // Returns the number of bytes consumed; offset + 1 must lie inside data or the read throws
        // ArrayIndexOutOfBoundsException.
        return 2;
    }

    public void populate(Stack stack) {
    }

    public int getKind() {
        return 5;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public void setElements(OutputNode[] elements) {
        this.elements = elements;
    }

    public OutputNode[] getElements() {
        return this.elements;
    }
}
